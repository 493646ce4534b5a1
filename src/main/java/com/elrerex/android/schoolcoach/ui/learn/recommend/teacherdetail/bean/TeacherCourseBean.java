/*
 * Models the course-list response that the teacher detail fragment requests: an int result, a
 * message and a list of DataBean course records, with one getter and setter per field. The
 * fragment reads getResult and treats 1 as success, then reads getData and goes on only when that
 * list is non-empty. Its adapter also holds whole TeacherCourseBean objects as rows. DataBean
 * carries the same fields as TB.DataBean plus courseId, which has a getter but no setter.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.bean;

import java.util.List;

public class TeacherCourseBean {

    /**
     * The fragment compares this with 1, and any other value, including the default 0 when it was
     * never set, makes it skip the update.
     */
    private int result;
    private String message;
    /**
     * Null when never set; the fragment checks for both null and empty before passing it on.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    /**
     * Any int is kept here, and values other than 1 are simply passed over later by the fragment.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so updateUI receives the same object held here.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the reference given, null included, and a later getData returns exactly that.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records are built without an outer bean, as new
     * TeacherCourseBean.DataBean().
     */
    public static class DataBean {

        /**
         * Unset int and long fields read 0 and unset String fields read null, so callers cannot
         * tell a missing number from zero.
         */
        private int id;
        private String teacherId;
        private String courseTitle;
        private String courseCover;
        private String courseTagId;
        private String courseTypeId;
        private String courseIntro;
        private String courseContent;
        private int orderFlag;
        private String courseAddress;
        private String courseAddressDetail;
        /**
         * The long fields (courseBeginTime, courseEndTime, createTime, courseFbTime) hold values
         * up to 9,223,372,036,854,775,807, past the int limit of 2,147,483,647.
         */
        private long courseBeginTime;
        private long courseEndTime;
        /**
         * costPrice and vipPrice are int, so only whole numbers are stored.
         */
        private int costPrice;
        private int vipPrice;
        private int status;
        private int seqno;
        private long createTime;
        /**
         * fcreateTime is a String kept apart from createTime, and setting one leaves the other
         * unchanged.
         */
        private String fcreateTime;
        private int attentionFlag;
        private int collectFlag;
        private int iSCanOpenLive;
        private String objName;
        private String videoId;
        private String wyUrlVal;
        private String zbType;
        private int viewFinishStatus;
        private String imRoomid;
        private int pauseDuration;
        private int orderNumber;
        private String courseOrderNo;
        private int courseIntegral;
        private long courseFbTime;
        private String photo;
        private String signature;
        private String tname;
        private String tyname;
        private String ctName;
        private String tyval;
        /**
         * This is the only field without a setter, so code outside the class can read it through
         * getCourseId but cannot assign it.
         */
        private String courseId;

        /**
         * Each getter returns its field as stored, without defaults or formatting.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public String getCourseTagId() {
            return courseTagId;
        }

        public void setCourseTagId(String courseTagId) {
            this.courseTagId = courseTagId;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public String getCourseIntro() {
            return courseIntro;
        }

        public void setCourseIntro(String courseIntro) {
            this.courseIntro = courseIntro;
        }

        public String getCourseContent() {
            return courseContent;
        }

        /**
         * Setting one field never changes another, so fields may be set in any order.
         */
        public void setCourseContent(String courseContent) {
            this.courseContent = courseContent;
        }

        public int getOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(int orderFlag) {
            this.orderFlag = orderFlag;
        }

        public String getCourseAddress() {
            return courseAddress;
        }

        public void setCourseAddress(String courseAddress) {
            this.courseAddress = courseAddress;
        }

        public String getCourseAddressDetail() {
            return courseAddressDetail;
        }

        public void setCourseAddressDetail(String courseAddressDetail) {
            this.courseAddressDetail = courseAddressDetail;
        }

        /**
         * Begin and end times are set on their own, and nothing here compares them.
         */
        public long getCourseBeginTime() {
            return courseBeginTime;
        }

        public void setCourseBeginTime(long courseBeginTime) {
            this.courseBeginTime = courseBeginTime;
        }

        public long getCourseEndTime() {
            return courseEndTime;
        }

        public void setCourseEndTime(long courseEndTime) {
            this.courseEndTime = courseEndTime;
        }

        public int getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(int costPrice) {
            this.costPrice = costPrice;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status, seqno and the flag fields are plain ints with no set of allowed values enforced.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getSeqno() {
            return seqno;
        }

        public void setSeqno(int seqno) {
            this.seqno = seqno;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFcreateTime() {
            return fcreateTime;
        }

        public void setFcreateTime(String fcreateTime) {
            this.fcreateTime = fcreateTime;
        }

        public int getAttentionFlag() {
            return attentionFlag;
        }

        public void setAttentionFlag(int attentionFlag) {
            this.attentionFlag = attentionFlag;
        }

        public int getCollectFlag() {
            return collectFlag;
        }

        public void setCollectFlag(int collectFlag) {
            this.collectFlag = collectFlag;
        }

        /**
         * The accessors keep the capital IS of their name, while the field starts with a lowercase
         * i.
         */
        public int getISCanOpenLive() {
            return iSCanOpenLive;
        }

        public void setISCanOpenLive(int iSCanOpenLive) {
            this.iSCanOpenLive = iSCanOpenLive;
        }

        public String getObjName() {
            return objName;
        }

        public void setObjName(String objName) {
            this.objName = objName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getWyUrlVal() {
            return wyUrlVal;
        }

        public void setWyUrlVal(String wyUrlVal) {
            this.wyUrlVal = wyUrlVal;
        }

        public String getZbType() {
            return zbType;
        }

        public void setZbType(String zbType) {
            this.zbType = zbType;
        }

        public int getViewFinishStatus() {
            return viewFinishStatus;
        }

        public void setViewFinishStatus(int viewFinishStatus) {
            this.viewFinishStatus = viewFinishStatus;
        }

        /**
         * String identifiers here are kept as given, including empty text or null.
         */
        public String getImRoomid() {
            return imRoomid;
        }

        public void setImRoomid(String imRoomid) {
            this.imRoomid = imRoomid;
        }

        public int getPauseDuration() {
            return pauseDuration;
        }

        public void setPauseDuration(int pauseDuration) {
            this.pauseDuration = pauseDuration;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCourseOrderNo() {
            return courseOrderNo;
        }

        public void setCourseOrderNo(String courseOrderNo) {
            this.courseOrderNo = courseOrderNo;
        }

        public int getCourseIntegral() {
            return courseIntegral;
        }

        public void setCourseIntegral(int courseIntegral) {
            this.courseIntegral = courseIntegral;
        }

        /**
         * Returns 0 when courseFbTime was never set, like the other long getters.
         */
        public long getCourseFbTime() {
            return courseFbTime;
        }

        public void setCourseFbTime(long courseFbTime) {
            this.courseFbTime = courseFbTime;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public String getTyname() {
            return tyname;
        }

        public void setTyname(String tyname) {
            this.tyname = tyname;
        }

        public String getCtName() {
            return ctName;
        }

        public void setCtName(String ctName) {
            this.ctName = ctName;
        }

        public String getTyval() {
            return tyval;
        }

        /**
         * Setters only assign, and none checks for null, empty text or range.
         */
        public void setTyval(String tyval) {
            this.tyval = tyval;
        }

        /**
         * Returns null unless the field was filled some other way, since the class offers no
         * setter for it.
         */
        public String getCourseId() {
            return courseId;
        }
    }
}
