/*
 * Holds a course category's id, name and image address with getters only; a field never set reads
 * as null.
 */
package com.elrerex.android.schoolcoach.model;

// A course category (GETCOURSECATEGORYLIST).
public class CourseCategory {

    private String courseTypeId;
    private String typeName;
    private String typeUrl;

    public String getCourseTypeId() {
        return courseTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeUrl() {
        return typeUrl;
    }
}
