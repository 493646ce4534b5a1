// Stand-in for the AMap location SDK's AMapLocation: a fix (error code 0) with its country, or a
// failed attempt (non-zero error code).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** AMap's code for "no fix: no GPS, Wi-Fi or cell information available". */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    private int errorCode;
    private String country = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
