/*
 * Feeds each banner image through ImageLoadUtils.setImageForError and keeps the library's default
 * ImageView creation.
 */
package com.elrerex.android.schoolcoach.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public  class GlideImageLoader extends ImageLoader {
  //重写父类 实现自定义的显示图片行为
  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    // The banner path must be a String, or this cast throws.
    ImageLoadUtils.setImageForError(context, imageView, (String) path);
  }

  //重写父类 实现自定义的创建图片组建行为
  @Override
  public ImageView createImageView(Context context) {
    return super.createImageView(context);
  }
}
