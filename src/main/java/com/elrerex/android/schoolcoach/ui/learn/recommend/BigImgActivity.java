/*
 * Shows the image URLs passed in the IMG_URL intent extra as swipeable pages in a Banner, with
 * autoplay turned off. onCreate binds the view, runs initView to load the images and then
 * initClick to add a long-press handler that shows a toast.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.home.adapter.BannerImageLoader;
import com.elrerex.android.schoolcoach.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BigImgActivity extends BaseActivity {

    @BindView(R.id.big_img)
    Banner bigImg;
    private ArrayList<String> img_urls;
    private List<ImageView> imageViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img, false);
        ButterKnife.bind(this);
        initView();
        initClick();
    }

    private void initClick() {
        bigImg.setLongClickable(true);
        bigImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(BigImgActivity.this, "长按", Toast.LENGTH_SHORT).show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


    private void saveImg() {
    }




    @Override
    protected void initView() {
        // The intent must carry the IMG_URL string list; without it img_urls is null and the size
        // call below throws.
        img_urls = getIntent().getStringArrayListExtra("IMG_URL");
        //设置图片加载器
        bigImg.setImageLoader(new BannerImageLoader());
        //设置图片加载器
        bigImg.setImageLoader(new GlideImageLoader());
        // The URLs are copied into a new list before being handed to the banner.
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < img_urls.size(); i++) {
            imgs.add(img_urls.get(i));
        }
        bigImg.setImages(imgs);
        // Autoplay is off, so the pages do not turn on their own.
        bigImg.isAutoPlay(false);
        bigImg.start();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOper() {

    }
}
