/*
 * Holds one reply whose data object bundles four lists: today's recommendations, a second course
 * list sharing their fields through a subclass, articles and ordered courses. The course rows all
 * carry id, tyval, image and title. The first two kinds add a cover and a zbType string, while
 * ordered courses have only those four fields. Articles hold a title, a cover and a content URL.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

import java.util.List;

// Reply of ApiService.studyLearnTodayList.
public class StudioTodayList {

    private int result;
    private String message;
    /**
     * A single object that is null until filled; each of its four lists can also be null.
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

        private List<TodayrecomlistBean> todayrecomlist;
        /**
         * Each element is a TodayrecomlistBean, but generics are invariant, so this list is not a
         * List<TodayrecomlistBean>.
         */
        private List<ExcecourlistBean> excecourlist;
        private List<GoodArticleListBean> goodArticleList;
        private List<CourseOrderListBean> courseOrderList;

        public List<TodayrecomlistBean> getTodayrecomlist() {
            return todayrecomlist;
        }

        public List<ExcecourlistBean> getExcecourlist() {
            return excecourlist;
        }

        public List<GoodArticleListBean> getGoodArticleList() {
            return goodArticleList;
        }

        public List<CourseOrderListBean> getCourseOrderList() {
            return courseOrderList;
        }

        public static class TodayrecomlistBean {

            private String courseId;
            private String tyval;
            private String courseImg;
            private String courseTitle;
            private String courseCover;
            private String zbType;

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

            public String getCourseCover() {
                return courseCover;
            }

            public String getZbType() {
                return zbType;
            }
        }

        /** The same fields as TodayrecomlistBean. */
        public static class ExcecourlistBean extends TodayrecomlistBean {
        }

        /**
         * Shares four field names with TodayrecomlistBean but is not a subclass of it, so the two
         * cannot be handled through one type.
         */
        public static class CourseOrderListBean {

            private String courseId;
            private String tyval;
            private String courseImg;
            private String courseTitle;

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
        }

        public static class GoodArticleListBean {

            private String title;
            private String cover;
            private String contentUrl;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getContentUrl() {
                return contentUrl;
            }
        }
    }
}
