/*
 * Supplies list rows for RightsModel items in a course list. Each row shows the item's title,
 * while its image comes from Config.ImgUrl. A source string, compared with
 * ActivityCourse.KEYSOURSEMY, picks the time suffix and whether the count view shows. Price
 * visibility depends on the cached user's identity, read again each time a row is bound.
 */
package com.elrerex.android.schoolcoach.ui.my.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterCourse extends ArrayAdapter<RightsModel> {

    private Context mContext;
    //是来自于我的课程还是首页直接进入的
    private String mSource = "";

    public AdapterCourse(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }


    /**
     * Appends and redraws only when CollectionUtil.isEmpty reports the list as non-empty;
     * otherwise it does nothing.
     */
    public void addData(List<RightsModel> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Row views are reused: a holder is built once per new view and stored as its tag, and
        // later binds fetch it back.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_courseimg);
            holder.title = (TextView) convertView.findViewById(R.id.item_coursetitle);
            holder.author = (TextView) convertView.findViewById(R.id.item_courseauthor);
            holder.time = (TextView) convertView.findViewById(R.id.item_coursetime);
            holder.price = (TextView) convertView.findViewById(R.id.item_courseprice);
            holder.count = (TextView) convertView.findViewById(R.id.item_coursecount);
            // These first values hold only until the bind below, which sets count visibility and
            // time text again for every row.
            holder.count.setVisibility(View.GONE);
            holder.time.setText("");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind, both ways, so a reused row never keeps the state left
        // by an earlier one.
        if (CacheHelper.getUserInfo().getUserIdentity() == 2) {  //如果是会员的话就不显示价格
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
        }
        RightsModel man = getItem(position);
        ImageLoadUtils.setImageForError(mContext, holder.img, Config.ImgUrl);
        holder.title.setText(man.getTitle());
        holder.author.setText("发布者：" + "xxx");
        // Rows reached from the "my courses" source get the published text and no count; all
        // others get the start text and a visible count.
        holder.time.setText(ActivityCourse.KEYSOURSEMY.equals(mSource) ? "2017 0801发布" : "2017 0801开始");
        holder.count.setVisibility(ActivityCourse.KEYSOURSEMY.equals(mSource) ? View.GONE : View.VISIBLE);
        holder.price.setText("免费" );
        return convertView;
    }


    class ViewHolder {
        ImageView img;
        TextView title;
        TextView author;
        TextView time;
        TextView price;
        TextView count;
    }
}
