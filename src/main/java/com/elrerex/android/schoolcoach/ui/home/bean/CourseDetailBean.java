/*
 * Holds one course-detail reply as plain data: an outer envelope with a result code, a message and
 * a nested DataBean of course fields. Every field is reached only through a getter and setter with
 * no checks or conversion. Both classes implement Serializable, so a whole reply can travel in an
 * Android Intent or Bundle extra. Whatever a caller or parser sets is returned unchanged.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.io.Serializable;

/**
 * Serializing this object also serializes data, which works only because DataBean implements
 * Serializable too; a non-Serializable type there would throw NotSerializableException at write
 * time when data is non-null. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding, removing or retyping fields makes earlier serialized copies unreadable.
 */
public class CourseDetailBean implements Serializable {

    private DataBean data;
    private String message;
    /**
     * An int, so it reads 0 until set, and an unset result can't be told apart from an explicit 0.
     */
    private int result;

    /**
     * Returns null until setData is called, so callers reading course fields must check it first.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the nested object outright and keeps the reference it is given, not a copy.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null until setMessage is called.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Course fields carried by the reply. It is static nested, so it holds no reference to an
     * outer CourseDetailBean and can be created or serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * The int flag fields (attentionFlag, collectFlag, orderFlag, dtFlag, ktYnFlag,
         * iSCanOpenLive) start at 0, so 0 also stands for a value that was never set.
         */
        private int attentionFlag;
        private int collectFlag;
        /**
         * Prices are double here, while RecommendBean keeps costPrice and vipPrice as String, so
         * moving values between the two beans needs a conversion in one direction or the other.
         */
        private double costPrice;
        private String courseAddress;
        private String courseAddressDetail;
        /**
         * The long time fields read 0 when unset; fcreateTime, by contrast, is a String and stays
         * null until set.
         */
        private long courseBeginTime;
        private String courseContent;
        private String courseCover;
        private long courseEndTime;
        private long courseFbTime;
        /**
         * courseId is a String and id is a separate int, so the two are independent values and
         * this class derives neither from the other.
         */
        private String courseId;
        private int courseIntegral;
        private String courseIntro;
        private String courseOrderNo;
        private String courseTagId;
        private String courseTitle;
        private String courseTopicId;
        private String courseTypeId;
        private long createTime;
        private String ctName;
        private String fcreateTime;
        private int id;
        private String objName;
        private int orderFlag;
        /**
         * orderNumber is an int here but a String in RecommendBean.
         */
        private int orderNumber;
        private String photo;
        private int seqno;
        private String signature;
        /**
         * status is an int with no range check, and it is independent of the outer result code.
         */
        private int status;
        private String teacherId;
        private String tname;
        private String tyname;
        private String tyval;
        /**
         * version is an ordinary int with no locking or comparison logic here; it is only stored
         * and returned.
         */
        private int version;
        /**
         * String identifier fields such as videoId and imRoomid stay null until set, so callers
         * using them in requests or views need a null check.
         */
        private String videoId;
        private int dtFlag;
        private int ktYnFlag;
        /**
         * Has two accessor pairs below, getiSCanOpenLive/setiSCanOpenLive and
         * getISCanOpenLive/setISCanOpenLive; both read and write this same field, so a value set
         * through either pair is seen by both.
         */
        private int iSCanOpenLive;
        private double vipPrice;
        private String zbType;
        private String imRoomid;
        private String wyUrlVal;

        public int getDtFlag() {
            return dtFlag;
        }

        public void setDtFlag(int dtFlag) {
            this.dtFlag = dtFlag;
        }

        public int getKtYnFlag() {
            return ktYnFlag;
        }

        public void setKtYnFlag(int ktYnFlag) {
            this.ktYnFlag = ktYnFlag;
        }

        /**
         * First of the two getters for iSCanOpenLive; it returns the same value as
         * getISCanOpenLive further down.
         */
        public int getiSCanOpenLive() {
            return iSCanOpenLive;
        }

        public void setiSCanOpenLive(int iSCanOpenLive) {
            this.iSCanOpenLive = iSCanOpenLive;
        }

        public String getImRoomid() {
            return imRoomid;
        }

        public void setImRoomid(String imRoomid) {
            this.imRoomid = imRoomid;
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

        public double getCostPrice() {
            return costPrice;
        }

        /**
         * Stores the value as given; negative or NaN amounts are not rejected.
         */
        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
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

        public long getCourseBeginTime() {
            return courseBeginTime;
        }

        public void setCourseBeginTime(long courseBeginTime) {
            this.courseBeginTime = courseBeginTime;
        }

        public String getCourseContent() {
            return courseContent;
        }

        public void setCourseContent(String courseContent) {
            this.courseContent = courseContent;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public long getCourseEndTime() {
            return courseEndTime;
        }

        public void setCourseEndTime(long courseEndTime) {
            this.courseEndTime = courseEndTime;
        }

        public long getCourseFbTime() {
            return courseFbTime;
        }

        public void setCourseFbTime(long courseFbTime) {
            this.courseFbTime = courseFbTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCourseIntegral() {
            return courseIntegral;
        }

        public void setCourseIntegral(int courseIntegral) {
            this.courseIntegral = courseIntegral;
        }

        public String getCourseIntro() {
            return courseIntro;
        }

        public void setCourseIntro(String courseIntro) {
            this.courseIntro = courseIntro;
        }

        public String getCourseOrderNo() {
            return courseOrderNo;
        }

        public void setCourseOrderNo(String courseOrderNo) {
            this.courseOrderNo = courseOrderNo;
        }

        public String getCourseTagId() {
            return courseTagId;
        }

        public void setCourseTagId(String courseTagId) {
            this.courseTagId = courseTagId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getCourseTopicId() {
            return courseTopicId;
        }

        public void setCourseTopicId(String courseTopicId) {
            this.courseTopicId = courseTopicId;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCtName() {
            return ctName;
        }

        public void setCtName(String ctName) {
            this.ctName = ctName;
        }

        public String getFcreateTime() {
            return fcreateTime;
        }

        public void setFcreateTime(String fcreateTime) {
            this.fcreateTime = fcreateTime;
        }

        /**
         * Same field as getiSCanOpenLive; keep both pairs in step if the field is renamed or
         * retyped, since code may call either spelling.
         */
        public int getISCanOpenLive() {
            return iSCanOpenLive;
        }

        public void setISCanOpenLive(int iSCanOpenLive) {
            this.iSCanOpenLive = iSCanOpenLive;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getObjName() {
            return objName;
        }

        public void setObjName(String objName) {
            this.objName = objName;
        }

        public int getOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(int orderFlag) {
            this.orderFlag = orderFlag;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getSeqno() {
            return seqno;
        }

        public void setSeqno(int seqno) {
            this.seqno = seqno;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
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

        public String getTyval() {
            return tyval;
        }

        public void setTyval(String tyval) {
            this.tyval = tyval;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getWyUrlVal() {
            return wyUrlVal;
        }

        public void setWyUrlVal(String wyUrlVal) {
            this.wyUrlVal = wyUrlVal;
        }

        /**
         * RecommendBean also has a String zbType, so this value can be copied between the two
         * beans directly.
         */
        public String getZbType() {
            return zbType;
        }

        public void setZbType(String zbType) {
            this.zbType = zbType;
        }
    }
}
