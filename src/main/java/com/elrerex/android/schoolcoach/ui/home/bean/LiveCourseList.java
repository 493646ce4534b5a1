/*
 * Holds a reply with a result code, a message and a list of CourseList rows. The list field stays
 * null unless it is filled, so callers must check it.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import com.elrerex.android.schoolcoach.model.CourseList;
import java.util.List;

// Reply of ApiService.searchLivecList.
public class LiveCourseList {

    private int result;
    private String message;
    private List<CourseList> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseList> getData() {
        return data;
    }
}
