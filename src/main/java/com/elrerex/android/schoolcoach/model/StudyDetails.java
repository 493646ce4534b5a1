/*
 * Read-only holder for one study item: an int result and a message around a nested record. The
 * record holds a course id, coach photo and name, cover, a room id, title, intro, content, a video
 * address and a type string. It also holds a long begin time and int fields for finish status,
 * paused duration and two flags.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.getTodayStudyDetails; REPORTLEARNDETAIL gives the DataBean alone.
public class StudyDetails {

    private int result;
    private String message;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A public static nested class, so it can stand alone without an outer StudyDetails instance.
     */
    public static class DataBean {

        private String courseId;
        private String photo;
        private String courseCover;
        private String tname;
        private String imRoomid;
        private String courseTitle;
        private String courseIntro;
        private String courseContent;
        private String wyUrlVal;
        private String zbType;
        private long courseBeginTime;
        private int viewFinishStatus;
        /**
         * An int whose unit is not fixed here; an unset value reads as 0.
         */
        private int pauseDuration;
        /**
         * Int flags; an unset flag reads as 0, so a 0 cannot tell a missing flag from a real one.
         */
        private int ktYnFlag;
        private int dtFlag;

        public String getCourseId() {
            return courseId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public String getTname() {
            return tname;
        }

        public String getImRoomid() {
            return imRoomid;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getCourseIntro() {
            return courseIntro;
        }

        public String getCourseContent() {
            return courseContent;
        }

        public String getWyUrlVal() {
            return wyUrlVal;
        }

        public String getZbType() {
            return zbType;
        }

        public long getCourseBeginTime() {
            return courseBeginTime;
        }

        public int getViewFinishStatus() {
            return viewFinishStatus;
        }

        public int getPauseDuration() {
            return pauseDuration;
        }

        public int getKtYnFlag() {
            return ktYnFlag;
        }

        public int getDtFlag() {
            return dtFlag;
        }
    }
}
