/*
 * Shows the comments under a live course using two row layouts, chosen per item: item_pinglun for
 * comments that carry replies and item_pinglun_noreplay for comments that do not. getItemViewType
 * inspects each bean's reply list, and getViewTypeCount declares two types. With both in place,
 * the list view only hands back recycled views of the matching type, which keeps the holder cast
 * in getView consistent. Both branches fill the commenter's name, signature, comment text and
 * avatar, plus an identity badge. The reply branch also shows the first reply's user name and
 * content.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchCcList;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程下面的评论Adapter
 *
 */
public class ZBCourseAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SearchCcList.DataBean> mAL ;

    /**
     * Stores the context, which is used for inflation and image loading, and keeps the list as
     * given rather than a copy.
     */
    public ZBCourseAdapter( Context context,ArrayList<SearchCcList.DataBean> mAl) {
        this.mContext = context;
        this.mAL = mAl;

    }

    /**
     * Type 0 means the bean's reply list is not empty according to CollectionUtil, and type 1
     * means it is empty. The values must stay in the range 0 to getViewTypeCount() minus 1,
     * because the list view sorts its recycled views by them.
     */
    @Override
    public int getItemViewType(int position) {
        SearchCcList.DataBean dataBean = mAL.get(position);
        List<SearchCcList.DataBean.CrListBean> crList = dataBean.getCrList();

        if (CollectionUtil.isEmpty(crList)){//没有回复
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns; with a count of 1, a view built from one
        // layout could be recycled into a row of the other.
        return 2;
    }

    @Override
    public int getCount() {
        return mAL.size();
    }

    @Override
    public SearchCcList.DataBean getItem(int position) {
        return mAL.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is recomputed here, so the layout that is built or reused matches the type the
        // list view used when picking the recycled view.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                ViewHolder viewHolder;
                if (convertView == null) {
                    // Inflated with a null parent; the list view attaches the returned row itself.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pinglun, null);
                    viewHolder = new ViewHolder();
                    viewHolder.name=(TextView)convertView.findViewById(R.id.tv_pinglun_name);
                    viewHolder.time=(TextView)convertView.findViewById(R.id.tv_pinglun_time);
                    viewHolder.innertext=(TextView)convertView.findViewById(R.id.tv_pinglun_innertext);
                    viewHolder.jiaotoupinglu=(TextView)convertView.findViewById(R.id.tv_replay);//教头评论
                    viewHolder.jiaotouname=(TextView)convertView.findViewById(R.id.name);//回复的用户名

                    viewHolder.iv=(RoundedImageView) convertView.findViewById(R.id.course_icon_pinglun);
                    viewHolder.course_icon_imgv=(RoundedImageView) convertView.findViewById(R.id.course_icon_imgv);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }



                // Name, comment text and avatar are reset when their values are empty, since a
                // recycled row would otherwise keep the previous comment's values.
                if (!CollectionUtil.isEmpty(mAL)){
                    SearchCcList.DataBean dataBean = getItem(position);
                    if ( dataBean != null ){
                        String accname = dataBean.getAccname();
                        long commentTime = dataBean.getCommentTime();
                        String commentContent = dataBean.getCommentContent();
                        String photo = dataBean.getPhoto();

                        if (viewHolder != null){
                            if ( !StringUtil.isEmpty( accname ) ){
                                viewHolder.name.setText( accname );
                            } else {
                                viewHolder.name.setText( "" );
                            }

                            // The time view receives the signature, not the comment time;
                            // commentTime is only turned into text for this check.
                            if ( !StringUtil.isEmpty( commentTime +"" ) ){
                                viewHolder.time.setText( dataBean.getSignature() );//签名
                            }

                            if ( !StringUtil.isEmpty( commentContent ) ){
                                viewHolder.innertext.setText( commentContent );
                            } else {
                                viewHolder.innertext.setText( "" );
                            }

                            if ( !StringUtil.isEmpty( photo ) ){
                                ImageLoadUtils.setImageForError(mContext,viewHolder.iv,photo);
                            } else {
                                // Clearing the drawable keeps an earlier user's avatar from
                                // showing on a recycled row.
                                viewHolder.iv.setImageDrawable( null );
                            }
                            //是否是教头
                            int userIdentity = dataBean.getUserIdentity();
                            // Only identity value 2 shows the badge. Any other value uses GONE,
                            // which also removes the space the badge would take, and it resets a
                            // badge left visible on a recycled row.
                            viewHolder.course_icon_imgv.setVisibility( userIdentity==2?View.VISIBLE:View.GONE );

                            List<SearchCcList.DataBean.CrListBean> crList = dataBean.getCrList();
                            // getItemViewType picks this layout only for a non-empty reply list,
                            // so both reply fields are rewritten for each row of this type. Only
                            // the first reply is shown: its user name followed by ": ", then its
                            // content.
                            if (!CollectionUtil.isEmpty(crList)){//有回复才显示
                                if (crList.size()>0){
                                    SearchCcList.DataBean.CrListBean crListBean = crList.get(0);
                                    String replayUserName = crListBean.getReplayUserName();
                                    String replayContent = crListBean.getReplayContent();


                                    viewHolder.jiaotouname.setText( replayUserName+": " );
                                    viewHolder.jiaotoupinglu.setText( replayContent );

                                }
                            }
                        }
                    }
                }

                break;

            case 1:
                NoResponseViewHolder noResponseViewHolder;//没有回复的Item

                if (convertView == null) {
                    // Rows without replies use a layout that lacks the reply views, and their
                    // holder is a separate class, so the tag cast matches the layout.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pinglun_noreplay, null);
                    noResponseViewHolder = new NoResponseViewHolder();
                    noResponseViewHolder.name=(TextView)convertView.findViewById(R.id.nor_name);
                    noResponseViewHolder.time=(TextView)convertView.findViewById(R.id.nor_time);
                    noResponseViewHolder.innertext=(TextView)convertView.findViewById(R.id.nor_innertext);

                    noResponseViewHolder.iv=(RoundedImageView) convertView.findViewById(R.id.course_icon_pinglun);
                    noResponseViewHolder.course_icon_imgvip=(RoundedImageView) convertView.findViewById(R.id.course_icon_imgvip);

                    convertView.setTag(noResponseViewHolder);
                } else {
                    noResponseViewHolder = (NoResponseViewHolder) convertView.getTag();
                }

                if (!CollectionUtil.isEmpty(mAL)){
                    SearchCcList.DataBean dataBean = getItem(position);
                    if ( dataBean != null ){
                        String accname = dataBean.getAccname();
                        long commentTime = dataBean.getCommentTime();

                        String commentContent = dataBean.getCommentContent();
                        String photo = dataBean.getPhoto();

                        if ( !StringUtil.isEmpty( accname ) ){
                            noResponseViewHolder.name.setText( accname );
                        } else {
                            noResponseViewHolder.name.setText( "" );
                        }

                        // The signature is set without an emptiness check, so it always replaces
                        // whatever a recycled row last showed in this view.
                        noResponseViewHolder.time.setText( dataBean.getSignature() );//签名
                        //是否是教头

                        int userIdentity = dataBean.getUserIdentity();
                        // Same rule as the reply row: identity 2 shows the badge and any other
                        // value hides it with GONE.
                        noResponseViewHolder.course_icon_imgvip.setVisibility( userIdentity==2?View.VISIBLE:View.GONE );


                        if ( !StringUtil.isEmpty( commentContent ) ){
                            noResponseViewHolder.innertext.setText( commentContent );
                        } else {
                            noResponseViewHolder.innertext.setText( "" );
                        }

                        if ( !StringUtil.isEmpty( photo ) ){
                            ImageLoadUtils.setImageForError(mContext,noResponseViewHolder.iv,photo);
                        } else {
                            noResponseViewHolder.iv.setImageDrawable( null );
                        }
                    }
                }

                break;
        }

        return convertView;
    }

    /**
     * Holds the views of the reply layout, including the two reply text views that the no-reply
     * holder does not have.
     */
    class ViewHolder{//有回复的Item

        RoundedImageView course_icon_imgv;
        RoundedImageView iv;
        TextView name;
        TextView time;
        TextView innertext;
        TextView jiaotouname;
        TextView jiaotoupinglu;
    }
    /**
     * Holds the views of the no-reply layout, found once when the row is inflated.
     */
    class NoResponseViewHolder{//没有回复的Item
        RoundedImageView course_icon_imgvip;
        RoundedImageView iv;
        TextView name;
        TextView time;
        TextView innertext;
    }
}
