/*
 * Holds one reply whose data object bundles three lists: recommended courses, teachers and
 * selected courses. The selected-course rows reuse the recommended-course fields by extending that
 * class, so either kind can be handled as a RecommCourListBean. Each teacher carries an id, a
 * photo, a real name and three int course counts.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

import java.util.List;

// Reply of ApiService.recommentHome.
public class RecommentHome {

    private int result;
    private String message;
    /**
     * A single object that is null until filled, and each of its three lists can also be null on
     * its own.
     */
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

    public static class DataBean {

        private List<RecommCourListBean> recommCourList;
        private List<TeacherListBean> teacherList;
        /**
         * Its element type extends RecommCourListBean, but List generics are invariant. This list
         * therefore cannot be passed where a List<RecommCourListBean> is expected without a
         * wildcard or a copy.
         */
        private List<GoodselectCourListBean> goodselectCourList;

        public List<RecommCourListBean> getRecommCourList() {
            return recommCourList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<GoodselectCourListBean> getGoodselectCourList() {
            return goodselectCourList;
        }

        public static class RecommCourListBean {

            private String courseId;
            private String tyval;
            private String courseImg;
            private String courseTitle;
            private String tname;
            /**
             * Prices here are strings, unlike the double prices of the course row beans. Any
             * arithmetic must parse them first, and a malformed value fails at that point.
             */
            private String costPrice;
            private String vipPrice;
            /**
             * Begin time as a long; it is 0 when absent.
             */
            private long courseBeginTime;

            public String getCourseId() {
                return courseId;
            }

            public String getTyval() {
                return tyval;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getTname() {
                return tname;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public long getCourseBeginTime() {
                return courseBeginTime;
            }
        }

        /** The same fields as RecommCourListBean. */
        public static class GoodselectCourListBean extends RecommCourListBean {
        }

        public static class TeacherListBean {

            private String userId;
            private String photo;
            private String realName;
            /**
             * Three separate int counts, each 0 when absent; a total must be computed by summing
             * them.
             */
            private int spkcNum;
            private int ypkcNum;
            private int wzkcNum;

            public String getUserId() {
                return userId;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRealName() {
                return realName;
            }

            public int getSpkcNum() {
                return spkcNum;
            }

            public int getYpkcNum() {
                return ypkcNum;
            }

            public int getWzkcNum() {
                return wzkcNum;
            }
        }
    }
}
