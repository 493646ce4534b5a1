package com.elrerex.android.schoolcoach.model;

// A business model row (GETBUSINESSLIST); no field is read.
public class BusinessListBean {
}
