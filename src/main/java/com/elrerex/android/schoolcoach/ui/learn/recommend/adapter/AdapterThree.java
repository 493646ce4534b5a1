/*
 * Lists question-and-answer entries, each shown as a question with an avatar and its replies in a
 * nested ListView. getView reuses rows through a holder kept as the view tag and sets the question
 * text. It takes the avatar from the photo passed to the constructor, or from the cached user info
 * when that is empty. It then builds an AdapterThreeInner over the entry's reply list.
 * getItemViewType returns 0 for every position, which selects the item_left branch.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.learn.bean.QuesAnsBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterThree extends BaseAdapter {

    private Context context;
    private ArrayList<QuesAnsBean.DataBean> mAlThree;
    /**
     * Avatar URL applied to every question row. When it is empty, getView falls back to the photo
     * in the cached UserInfo.
     */
    private String photo;
    public AdapterThree(Context teacherDetailActivity, ArrayList<QuesAnsBean.DataBean> mAlThree,String photo) {
        this.context = teacherDetailActivity;
        this.mAlThree = mAlThree;
        this.photo = photo;
    }

    @Override
    public int getCount() {
        return mAlThree.size();
    }

    @Override
    public QuesAnsBean.DataBean getItem(int position) {
        return mAlThree.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow slots rather than entries.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        // Two recycle pools are declared; the value from getItemViewType chooses between the
        // item_left and item_right branches.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ViewHolderThree viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolderThree();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_left, null);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv);
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);
                    // Nested list that shows the replies to this question.
                    viewHolder.listView = (ListView) convertView.findViewById(R.id.inner_listview);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolderThree) convertView.getTag();
                }

                //绑定数据
                if (!CollectionUtil.isEmpty(mAlThree)) {
                    QuesAnsBean.DataBean dataBean = mAlThree.get(position);
                    if (dataBean != null) {
                        //绑定内容
                        String question = dataBean.getQuestion();
                        if (!StringUtil.isEmpty(question)) {
                            viewHolder.textView.setText(question);
                        } else {
                            // The text is reset when the question is empty, so a recycled row does
                            // not keep an older question.
                            viewHolder.textView.setText("");
                        }
                        //绑定头像
                        if (!StringUtil.isEmpty(photo)) {
                            ImageLoadUtils.setImageForError(context, viewHolder.imageView, photo);
                        }else {
                            UserInfo userInfo = CacheHelper.getUserInfo();
                            if (userInfo != null) {
                                // This local shadows the photo field inside the fallback branch.
                                String photo = userInfo.getPhoto();
                                if (!StringUtil.isEmpty(photo)) {
                                    ImageLoadUtils.setImageForError(context, viewHolder.imageView, photo);
                                }
                            }
                        }
                        //绑定回复
                        List<QuesAnsBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
                        if (!CollectionUtil.isEmpty(replyList)) {
                            ListView listView = viewHolder.listView;
                            // A new inner adapter is created on every bind, so a recycled row
                            // always shows the replies of its current position.
                            AdapterThreeInner adapterThreeInner = new AdapterThreeInner(context,replyList);
                            listView.setAdapter(adapterThreeInner);
                        } else {
                            // Removing the adapter clears any replies left from the entry this row
                            // showed before.
                            viewHolder.listView.setAdapter(null);
                        }
                    }
                }
                break;
            // The item_right branch only inflates the view and caches its children; it binds no
            // data.
            case 1:
                ViewHolderThreeRight viewHolderRight;
                if (convertView == null) {
                    viewHolderRight = new ViewHolderThreeRight();

                    convertView = LayoutInflater.from(context).inflate(R.layout.item_right, null);
                    viewHolderRight.imageView = (ImageView) convertView.findViewById(R.id.iv);
                    viewHolderRight.textView = (TextView) convertView.findViewById(R.id.tv);

                    convertView.setTag(viewHolderRight);
                } else {
                    viewHolderRight = (ViewHolderThreeRight) convertView.getTag();
                }
                break;

        }
        QuesAnsBean.DataBean dataBean = mAlThree.get(position);
        if (dataBean != null) {
            List<QuesAnsBean.DataBean.ReplyListBean> replyList = dataBean.getReplyList();
            if (replyList != null && !CollectionUtil.isEmpty(replyList)) {
            }
        }
        return convertView;
    }

    /**
     * Caches the avatar, question text and nested reply list of a left-hand row.
     */
    class ViewHolderThree {
        ImageView imageView;
        TextView textView;
        ListView listView;
    }

    class ViewHolderThreeRight {
        ImageView imageView;
        TextView textView;
        ListView listView;
    }

}
