// Stand-in for Umeng social's UMImage: an image to share, by address or by resource id (nothing is
// loaded or compressed here; the settings are kept).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image address, or null for a resource image. */
    public String toUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
