/*
 * Supplies rows for a list of teacher course entries held in an ArrayList the caller owns, reading
 * from it by position on every call. getView inflates a row only when no recycled view is given,
 * caches its child views in a holder stored as the view tag, then fills the holder from the entry
 * at that position. Two view types are declared, and getItemViewType picks the layout branch. It
 * returns 0 for every position, which selects the teacher_one_allmsg layout and ViewHolderOne.
 * getCount reads the list size each time, so changes to the list show on the next refresh.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.bean.TeacherCourseBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.ArrayList;

public class AdapterOne extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied. getCount, getItem and getView all index into it
     * directly, so it must not be null.
     */
    private ArrayList<TeacherCourseBean.DataBean> mAlTwo;

    public AdapterOne(Context teacherDetailActivity, ArrayList<TeacherCourseBean.DataBean> mAlTwo) {
        this.context = teacherDetailActivity;
        this.mAlTwo = mAlTwo;
    }

    @Override
    public int getCount() {
        return mAlTwo.size();
    }

    @Override
    public TeacherCourseBean.DataBean getItem(int position) {
        return mAlTwo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the course when
        // the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {

        // Tells the list to keep two recycle pools; every value getItemViewType returns must
        // therefore be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position maps to type 0, the full layout with start time, publish time and booking
        // count.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type chooses both the layout and the holder class. A recycled convertView comes from
        // the same type's pool, which keeps the tag cast below matching the holder class.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                ViewHolderOne viewHolderO;
                // Inflation and findViewById run only for a fresh row; later binds reuse the
                // cached child views through the tag.
                if (convertView == null) {
                    viewHolderO = new ViewHolderOne();

                    convertView = LayoutInflater.from(context).inflate(R.layout.teacher_one_allmsg, null);
                    viewHolderO.iv = (RoundedImageView) convertView.findViewById(R.id.t_one_all_icon);
                    viewHolderO.name = (TextView) convertView.findViewById(R.id.t_one_all_name);
                    // courseNameYl and courseNamePro both receive the same course title during
                    // binding.
                    viewHolderO.courseNameYl = (TextView) convertView.findViewById(R.id.name);
                    viewHolderO.time = (TextView) convertView.findViewById(R.id.t_one_all_time);
                    viewHolderO.courseNamePro = (TextView) convertView.findViewById(R.id.t_one_all_coursename);
                    viewHolderO.personNum = (TextView) convertView.findViewById(R.id.t_one_all_ordernum);
                    viewHolderO.time_pro = (TextView) convertView.findViewById(R.id.t_one_all_timepro);

                    convertView.setTag(viewHolderO);
                } else {
                    viewHolderO = (ViewHolderOne) convertView.getTag();
                }
                //绑定数据
                if (!CollectionUtil.isEmpty(mAlTwo)) {
                    TeacherCourseBean.DataBean dataBean = mAlTwo.get(position);
                    if (dataBean != null) {
                        // Concatenation turns the number into text, e.g. an order number of 12
                        // gives "12", and the row then reads 已预约：12人.
                        String orderNumber = "" + dataBean.getOrderNumber();
                        if (!StringUtil.isEmpty(orderNumber)) {
                            viewHolderO.personNum.setText("已预约：" + orderNumber + "人");
                        }
                        String ctName = dataBean.getTname();
                        // The name is reset to empty when missing, so a recycled row does not keep
                        // showing the previous teacher.
                        if (!StringUtil.isEmpty(ctName)) {
                            viewHolderO.name.setText(ctName);
                        } else {
                            viewHolderO.name.setText("");
                        }
                        String courseCover = dataBean.getPhoto();
                        // Clearing the drawable when there is no photo URL keeps a reused row from
                        // showing an older image.
                        if (!StringUtil.isEmpty(courseCover)) {
                            ImageLoadUtils.setImageForError(context, viewHolderO.iv, courseCover);
                        } else {
                            viewHolderO.iv.setImageDrawable(null);
                        }
                        String courseTitle = dataBean.getCourseTitle();
                        if (!StringUtil.isEmpty(courseTitle)) {
                            viewHolderO.courseNameYl.setText(courseTitle);
                            viewHolderO.courseNamePro.setText(courseTitle);
                        }
                        // Start time and publish time are both raw long values formatted by
                        // DateUtil.toStringDefault.
                        long courseBeginTime = dataBean.getCourseBeginTime();
                        if (!StringUtil.isEmpty(courseBeginTime + "")) {
                            viewHolderO.time.setText(DateUtil.toStringDefault(courseBeginTime));
                        }
                        long courseFbTime = dataBean.getCourseFbTime();
                        if (!StringUtil.isEmpty(courseFbTime + "")) {
                            viewHolderO.time_pro.setText(DateUtil.toStringDefault(courseFbTime));
                        }
                    }
                }
                break;
            // Type 1 binds the shorter teacher_one_notall layout, which has no start time or
            // booking count views. It reads getCtName and getCourseCover where type 0 reads
            // getTname and getPhoto.
            case 1:
                ViewHolderTwo viewHolderT;
                if (convertView == null) {
                    viewHolderT = new ViewHolderTwo();

                    convertView = LayoutInflater.from(context).inflate(R.layout.teacher_one_notall, null);
                    viewHolderT.iv = (RoundedImageView) convertView.findViewById(R.id.t_one_all_icon);
                    viewHolderT.name = (TextView) convertView.findViewById(R.id.t_one_all_name);
                    viewHolderT.courseNameYl = (TextView) convertView.findViewById(R.id.name);
                    viewHolderT.courseNamePro = (TextView) convertView.findViewById(R.id.t_one_all_coursename);
                    viewHolderT.time_pro = (TextView) convertView.findViewById(R.id.t_one_all_timepro);
                    convertView.setTag(viewHolderT);
                } else {
                    viewHolderT = (ViewHolderTwo) convertView.getTag();
                }
                //绑定数据
                if (!CollectionUtil.isEmpty(mAlTwo)) {
                    TeacherCourseBean.DataBean dataBean = mAlTwo.get(position);
                    if (dataBean != null) {
                        String ctName = dataBean.getCtName();
                        if (!StringUtil.isEmpty(ctName)) {
                            viewHolderT.name.setText(ctName);
                        }
                        String courseCover = dataBean.getCourseCover();
                        if (!StringUtil.isEmpty(courseCover)) {
                            ImageLoadUtils.setImageForError(context, viewHolderT.iv, courseCover);
                        }
                        String courseTitle = dataBean.getCourseTitle();
                        if (!StringUtil.isEmpty(courseTitle)) {
                            viewHolderT.courseNameYl.setText(courseTitle);
                            viewHolderT.courseNamePro.setText(courseTitle);
                        }
                        long courseFbTime = dataBean.getCourseFbTime();
                        if (!StringUtil.isEmpty(courseFbTime + "")) {
                            viewHolderT.time_pro.setText(DateUtil.toStringDefault(courseFbTime));
                        }
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Holds the seven child views of a full row so that binding skips repeated findViewById
     * lookups.
     */
    class ViewHolderOne {
        RoundedImageView iv;
        TextView name;
        TextView courseNameYl;
        TextView time;
        TextView courseNamePro;
        TextView personNum;
        TextView time_pro;
    }

    /**
     * Holds the five child views of the shorter layout, which lacks the time and booking count
     * fields.
     */
    class ViewHolderTwo {
        RoundedImageView iv;
        TextView name;
        TextView courseNameYl;
        TextView courseNamePro;
        TextView time_pro;
    }
}
