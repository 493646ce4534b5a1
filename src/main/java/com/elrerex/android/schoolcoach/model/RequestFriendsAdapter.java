/*
 * Shows a list of image URLs as pages of a PagerAdapter, with one ImageView per URL built up
 * front. instantiateItem and destroyItem add and remove the view at the same index, so a position
 * always indexes both viewLists and urlList. Each page loads its image with Glide and, on a long
 * press, offers to save the displayed bitmap.
 */
package com.elrerex.android.schoolcoach.model;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SuperKotlin.pictureviewer.ImageUtil;
import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.ui.my.friend.ActivityRequestFriend;
import com.elrerex.android.schoolcoach.utils.DialogUtils;

import java.util.ArrayList;

public class RequestFriendsAdapter extends PagerAdapter {

    /**
     * Filled once in the constructor, in the same order as urlList.
     */
    private ArrayList<ImageView> viewLists = new ArrayList<>();
    private Context context;
    private ArrayList<String> urlList = new ArrayList<>();
    private OnImgClickListener mListener;


    public RequestFriendsAdapter(ArrayList<String> imgUrl, ActivityRequestFriend activity, OnImgClickListener listener) {
        this.urlList = imgUrl;
        this.context = activity;
        this.mListener = listener;
        // The views are created only here, one for each URL in the list at construction time.
        for (int i = 0; i < urlList.size(); i++) {
            ImageView imageView = new ImageView(context);
            viewLists.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the ImageView itself, because instantiateItem returns that view as
        // the page object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = viewLists.get(position);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.removeView(imageView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = viewLists.get(position);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // As a bitmap, so the view holds the BitmapDrawable that saving casts to.
        Glide.with(context).load(urlList.get(position)).asBitmap().into(imageView);
        container.addView(imageView, 0);
        // The long-press listener is set again each time the page is instantiated, replacing any
        // earlier listener on the reused view.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A null listener turns off the save dialog; onImgClick itself is not called
                // anywhere in this class.
                if (mListener != null) {
                    DialogUtils.showDialog(context, "是否保存图片", "", "取消", "保存", new DialogUtils.OnDialogClickListener() {
                        @Override
                        public void onCancleClick() {
                        }

                        @Override
                        public void onConfirmClick() {
                            // The save is skipped when no BitmapDrawable is set yet, for example
                            // while Glide is still loading the image.
                            if (imageView.getDrawable() instanceof BitmapDrawable) {
                                ImageUtil.saveImage(context, urlList.get(position), ((BitmapDrawable) imageView.getDrawable()).getBitmap());
                            }
                        }
                    });
                }
                // Returning true consumes the long press.
                return true;
            }
        });
        return viewLists.get(position);
    }

    public interface OnImgClickListener {
        void onImgClick();
    }
}
