/*
 * Contract for turning an image URL string into a Bitmap, with loading failures reported as
 * IOException.
 */
package com.elrerex.android.schoolcoach.view.richtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {

    Bitmap getBitmap(String imageUrl) throws IOException;

}
