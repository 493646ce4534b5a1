/*
 * Read-only holder for one exam entry: the exam id, the course's id, image and title, a real name,
 * and the course begin time as a long.
 */
package com.elrerex.android.schoolcoach.model;

// An exam of a course (GETMYANSWERLIST).
public class CourseTopicExamList {

    private String courseTopicExaminationId;
    private String courseId;
    private String courseImg;
    private String courseTitle;
    private String realName;
    /**
     * Reads as 0 when never set.
     */
    private long courseBeginTime;

    public String getCourseTopicExaminationId() {
        return courseTopicExaminationId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getRealName() {
        return realName;
    }

    public long getCourseBeginTime() {
        return courseBeginTime;
    }
}
