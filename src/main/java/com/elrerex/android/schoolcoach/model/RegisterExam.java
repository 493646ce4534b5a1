/*
 * Read-only holder for one exam question: its id and exam id, the question text, four option texts
 * labelled A to D, an answer rate string and the user's chosen answer.
 */
package com.elrerex.android.schoolcoach.model;

// One exam question (GETRIGISEREXAM, GETMYANSWERDETAIL, COMMITTOPIC).
public class RegisterExam {

    private String courseTopicId;
    private String courseTopicExaminationId;
    private String topicName;
    private String topicAvalue;
    private String topicBvalue;
    private String topicCvalue;
    private String topicDvalue;
    /**
     * Kept as text, so any numeric use needs parsing; nothing here fixes the shape of the string.
     */
    private String answerRate;
    private String userChooseAnswer;

    public String getCourseTopicId() {
        return courseTopicId;
    }

    public String getCourseTopicExaminationId() {
        return courseTopicExaminationId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicAvalue() {
        return topicAvalue;
    }

    public String getTopicBvalue() {
        return topicBvalue;
    }

    public String getTopicCvalue() {
        return topicCvalue;
    }

    public String getTopicDvalue() {
        return topicDvalue;
    }

    public String getAnswerRate() {
        return answerRate;
    }

    public String getUserChooseAnswer() {
        return userChooseAnswer;
    }
}
