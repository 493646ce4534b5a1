/*
 * Shows comments on a news item with the rows built in getView from ZXpinglunBean.DataBean
 * entries. getItemViewType returns 1 for every position, so rows are built from
 * item_pinglun_noreplay and show the commenter's name, comment text, avatar, signature and an
 * identity badge. getViewTypeCount declares two types, matching the two branches of the switch in
 * getView; the other branch binds item_pinglun. Each branch inflates its layout only when the
 * convert view is null and keeps the child views in its own holder class stored as the tag. The
 * list view recycles views by type, which keeps that tag matched to the branch.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXpinglunBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.ArrayList;

/**
 * 最新 Adapter
 *
 */
public class ZXPinglunAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ZXpinglunBean.DataBean> mAL ;
    private String comTime;

    /**
     * Keeps the context for inflation and image loading, and keeps the list as given rather than a
     * copy.
     */
    public ZXPinglunAdapter( Context context,ArrayList<ZXpinglunBean.DataBean> mAl) {
        this.mContext = context;
        this.mAL = mAl;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, the no-reply layout, whatever its bean contains.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list view keep separate recycled views for each layout; any type
        // returned must stay below this count.
        return 2;
    }

    @Override
    public int getCount() {
        return mAL.size();
    }

    @Override
    public ZXpinglunBean.DataBean getItem(int position) {
        return mAL.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The switch dispatches on the row type, so the recycled view and the holder cast both
        // match the layout for that type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                ViewHolder viewHolder;
                if (convertView == null) {
                    // This branch binds the reply layout and looks up its two reply text views
                    // alongside the commenter views.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pinglun, null);
                    viewHolder = new ViewHolder();
                    viewHolder.name=(TextView)convertView.findViewById(R.id.tv_pinglun_name);
                    viewHolder.time=(TextView)convertView.findViewById(R.id.tv_pinglun_time);
                    viewHolder.innertext=(TextView)convertView.findViewById(R.id.tv_pinglun_innertext);
                    viewHolder.jiaotoupinglu=(TextView)convertView.findViewById(R.id.tv_replay);//教头评论
                    viewHolder.jiaotouname=(TextView)convertView.findViewById(R.id.name);//回复的用户名

                    viewHolder.iv=(ImageView) convertView.findViewById(R.id.course_icon_pinglun);
                    viewHolder.course_icon_imgvip=(ImageView) convertView.findViewById(R.id.course_icon_imgvip);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }



                if (!CollectionUtil.isEmpty(mAL)){
                    ZXpinglunBean.DataBean dataBean = getItem(position);
                    if ( dataBean != null ){
                        String accname = dataBean.getNewsUsername();

                        String commentContent = dataBean.getNewsContent();
                        String photo = dataBean.getPhoto();

                        int userIdentity = dataBean.getUserIdentity();



                        if (viewHolder != null){


                            //是否是教头
                            if(userIdentity==1){
                                // Identity 1 hides the badge with INVISIBLE, which keeps its space
                                // in the layout; every other identity value shows it.
                                viewHolder.course_icon_imgvip.setVisibility(View.INVISIBLE);
                            }else {
                                viewHolder.course_icon_imgvip.setVisibility(View.VISIBLE);
                            }
                            if ( !StringUtil.isEmpty( accname ) ){
                                viewHolder.name.setText( accname );
                            }

                            if ( !StringUtil.isEmpty( commentContent ) ){
                                viewHolder.innertext.setText( commentContent );
                            }

                            if ( !StringUtil.isEmpty( photo ) ){
                                ImageLoadUtils.setImageForError(mContext,viewHolder.iv,photo);
                            }
                        }
                    }
                }

                break;

            case 1:
                NoResponseViewHolder noResponseViewHolder;//没有回复的Item

                if (convertView == null) {
                    // Rows of type 1 use the no-reply layout, whose holder class has no reply
                    // views.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pinglun_noreplay, null);
                    noResponseViewHolder = new NoResponseViewHolder();
                    noResponseViewHolder.name=(TextView)convertView.findViewById(R.id.nor_name);
                    noResponseViewHolder.time=(TextView)convertView.findViewById(R.id.nor_time);
                    noResponseViewHolder.innertext=(TextView)convertView.findViewById(R.id.nor_innertext);

                    noResponseViewHolder.iv=(ImageView) convertView.findViewById(R.id.course_icon_pinglun);
                    noResponseViewHolder.course_icon_imgvip=(ImageView) convertView.findViewById(R.id.course_icon_imgvip);

                    convertView.setTag(noResponseViewHolder);
                } else {
                    noResponseViewHolder = (NoResponseViewHolder) convertView.getTag();
                }

                if (!CollectionUtil.isEmpty(mAL)){
                    ZXpinglunBean.DataBean dataBean = getItem(position);
                    if ( dataBean != null ){
                        String accname = dataBean.getNewsUsername();

                        String commentContent = dataBean.getNewsContent();
                        String photo = dataBean.getPhoto();
                        long commentTime = dataBean.getCommentTime();

                        //是否是教头
                        int userIdentity = dataBean.getUserIdentity();

                        // Same rule as the reply branch: only identity 1 hides the badge, and the
                        // hidden badge still reserves its space.
                        if(userIdentity==1){
                            noResponseViewHolder.course_icon_imgvip.setVisibility(View.INVISIBLE);
                        }else {
                            noResponseViewHolder.course_icon_imgvip.setVisibility(View.VISIBLE);
                        }
                        // Each field is reset in its else branch, because a recycled row would
                        // otherwise keep the previous comment's name.
                        if ( !StringUtil.isEmpty( accname ) ){
                            noResponseViewHolder.name.setText( accname );

                        } else {
                            noResponseViewHolder.name.setText( "" );
                        }


                        if ( !StringUtil.isEmpty( commentContent ) ){
                            noResponseViewHolder.innertext.setText( commentContent );
                        } else {
                            noResponseViewHolder.innertext.setText( "" );
                        }

                        if ( !StringUtil.isEmpty( photo ) ){
                            ImageLoadUtils.setImageForError(mContext,noResponseViewHolder.iv,photo);
                        } else {
                            // Clearing the drawable keeps an earlier commenter's avatar off a
                            // recycled row.
                            noResponseViewHolder.iv.setImageDrawable(null);
                        }

                        //签名
                        String signature = dataBean.getSignature();
                        // The nor_time view shows the signature, and it is cleared when the
                        // signature is empty.
                        if (!StringUtil.isEmpty(signature)){
                            noResponseViewHolder.time.setText( signature );
                        } else {
                            noResponseViewHolder.time.setText( "" );
                        }
                    }
                }

                break;
        }

        return convertView;
    }

    /**
     * Holds the reply layout's views, including the two reply text views.
     */
    class ViewHolder{//有回复的Item

        ImageView course_icon_imgvip;
        ImageView iv;
        TextView name;
        TextView time;
        TextView innertext;
        TextView jiaotouname;
        TextView jiaotoupinglu;
    }
    /**
     * Holds the no-reply layout's views, found once when the row is inflated.
     */
    class NoResponseViewHolder{//没有回复的Item
        ImageView course_icon_imgvip;
        ImageView iv;
        TextView name;
        TextView time;
        TextView innertext;
    }
}
