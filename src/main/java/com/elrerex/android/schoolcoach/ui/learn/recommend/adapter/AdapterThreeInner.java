/*
 * Supplies the reply rows shown inside one question row, backed by the reply list that
 * AdapterThree passes in. Each row uses the item_right layout with an avatar and the reply text,
 * whose views are cached in a holder kept as the view tag. AdapterThree builds a new instance on
 * every bind of its parent row, so the adapter's whole life spans one display of one question's
 * replies.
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
import com.elrerex.android.schoolcoach.ui.learn.bean.QuesAnsBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterThreeInner extends BaseAdapter {

    private Context context;
    /**
     * The same list object the question entry holds; getCount reads its size on every call.
     */
    private List<QuesAnsBean.DataBean.ReplyListBean> mal;

    public AdapterThreeInner(Context context, List<QuesAnsBean.DataBean.ReplyListBean> replyList) {
        this.context = context;
        this.mal = replyList;
    }

    @Override
    public int getCount() {
        return mal.size();
    }

    @Override
    public QuesAnsBean.DataBean.ReplyListBean getItem(int position) {
        return mal.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderThreeRight viewHolderRight;
        // A fresh row is inflated and its views looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolderRight = new ViewHolderThreeRight();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_right, null);
            viewHolderRight.imageView = (ImageView) convertView.findViewById(R.id.iv);
            viewHolderRight.textView = (TextView) convertView.findViewById(R.id.tv);

            convertView.setTag(viewHolderRight);
        } else {
            viewHolderRight = (ViewHolderThreeRight) convertView.getTag();
        }
        //绑定数据
        if (!CollectionUtil.isEmpty(mal)) {
            // Position comes from the list view and stays below getCount, which makes this lookup
            // in range.
            QuesAnsBean.DataBean.ReplyListBean replyListBean = mal.get(position);
            if (replyListBean != null) {
                String photo = replyListBean.getPhoto();
                // The avatar and reply text are cleared when the value is empty.
                if (!StringUtil.isEmpty(photo)) {
                    ImageLoadUtils.setImageForError(context, viewHolderRight.imageView, photo);
                } else {
                    viewHolderRight.imageView.setImageDrawable(null);
                }
                String reply = replyListBean.getReply();
                if (!StringUtil.isEmpty(reply)) {
                    viewHolderRight.textView.setText(reply);
                } else {
                    viewHolderRight.textView.setText("");
                }
            }
        }
        return convertView;
    }
    /**
     * Caches the avatar and text views of one reply row.
     */
    class ViewHolderThreeRight {
        ImageView imageView;
        TextView textView;
        ListView listView;
    }
}
