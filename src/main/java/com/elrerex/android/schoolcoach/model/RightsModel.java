package com.elrerex.android.schoolcoach.model;

// Placeholder row (title only) of several list screens.
public class RightsModel {

    private String title;

    public RightsModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
