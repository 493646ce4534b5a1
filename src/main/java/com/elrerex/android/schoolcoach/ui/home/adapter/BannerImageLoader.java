/*
 * Feeds banner images to the banner library by casting each path to a String URL and handing it to
 * ImageLoadUtils; a path of any other type fails the cast.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = (String) path;
        // 网络图片
        ImageLoadUtils.setImageForError(context, imageView, url);
    }
}
