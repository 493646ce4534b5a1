/*
 * Keeps one ApiService, built once when this class loads, with the application context from
 * SchoolCoachApp.
 */
package com.elrerex.android.schoolcoach.netutils;

import com.elrerex.android.schoolcoach.application.SchoolCoachApp;

/**
 * 获取数据的帮助类
 */

public class DataUtils {
    public static final ApiService API_SERVICE =
            NetServiceFactory.getInstance().createService(ApiService.class, SchoolCoachApp.getContext());

}
