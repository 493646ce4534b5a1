/*
 * Connects the fields of a BrotherhoodCourseActivity to the views of its layout and releases them
 * again. The constructor finds each view by resource id under the source root and stores it, cast
 * to its declared class, in the matching field of the target. The fields cover toolbar views,
 * coach and course texts, prices, a WebView with its LinearLayout, an address text, a Button, the
 * comment list, the scroll and refresh views and the comment input bar. unbind nulls the same
 * fields in the same order and then drops the target. Construction has to happen on the UI thread
 * after the layout is inflated, and unbind works only once per instance.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.NoScrollView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BrotherhoodCourseActivity_ViewBinding<T extends BrotherhoodCourseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Views are resolved one at a time in the order listed. ButterKnife's required-view helper
   * throws when an id is not found under source or the view is not of the requested class, naming
   * the field from the quoted string. Any fields assigned before that failure stay set.
   */
  @UiThread
  public BrotherhoodCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These title ids carry no screen suffix and are the same ones the audio course binding looks
    // up, so both layouts must contain views with these ids for binding to succeed.
    target.titleTvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_tv_tool_bar_layout, "field 'titleTvToolBarLayout'", TextView.class);
    target.titleImgbackToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_imgback_tool_bar_layout, "field 'titleImgbackToolBarLayout'", ImageView.class);
    target.titleRighttvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_righttv_tool_bar_layout, "field 'titleRighttvToolBarLayout'", TextView.class);
    target.titleRightivToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_rightiv_tool_bar_layout, "field 'titleRightivToolBarLayout'", ImageView.class);
    target.imgFaceBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.img_face_brotherhood_course, "field 'imgFaceBrotherhoodCourse'", RoundedImageView.class);
    target.coachNameBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.coach_name_brotherhood_course, "field 'coachNameBrotherhoodCourse'", TextView.class);
    target.coachSingantureBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.coach_singanture_brotherhood_course, "field 'coachSingantureBrotherhoodCourse'", TextView.class);
    target.concernBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.concern_brotherhood_course, "field 'concernBrotherhoodCourse'", TextView.class);
    target.courseTitleBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.course_title_brotherhood_course, "field 'courseTitleBrotherhoodCourse'", TextView.class);
    target.thumbPlayerBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.thumb_player_brotherhood_course, "field 'thumbPlayerBrotherhoodCourse'", ImageView.class);
    target.timeCourseBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.time_course_brotherhood_course, "field 'timeCourseBrotherhoodCourse'", TextView.class);
    target.nomalPriceBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.nomal_price_brotherhood_course, "field 'nomalPriceBrotherhoodCourse'", TextView.class);
    target.buyCourseNomalBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.buy_course_nomal_brotherhood_course, "field 'buyCourseNomalBrotherhoodCourse'", TextView.class);
    target.memberPriceBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.member_price_brotherhood_course, "field 'memberPriceBrotherhoodCourse'", TextView.class);
    // Unlike the other course views, map is typed as a WebView, so the view with this id must be a
    // WebView or one of its subclasses.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", WebView.class);
    target.ll_mapfragment = Utils.findRequiredViewAsType(source, R.id.ll_mapfragment, "field 'll_mapfragment'", LinearLayout.class);
    target.tvJhdkAddress = Utils.findRequiredViewAsType(source, R.id.tv_jhdk_address, "field 'tvJhdkAddress'", TextView.class);
    // toApp is the only Button bound here; a view under this id that is not a Button fails the
    // type check.
    target.toApp = Utils.findRequiredViewAsType(source, R.id.to_app, "field 'toApp'", Button.class);
    target.toDetail = Utils.findRequiredViewAsType(source, R.id.to_detail, "field 'toDetail'", TextView.class);
    target.courseDetailBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.course_detail_brotherhood_course, "field 'courseDetailBrotherhoodCourse'", TextView.class);
    target.numCommentBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.num_comment_brotherhood_course, "field 'numCommentBrotherhoodCourse'", TextView.class);
    target.commentListBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.comment_list_brotherhood_course, "field 'commentListBrotherhoodCourse'", NoScrollListView.class);
    target.sllvBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.sllv_brotherhood_course, "field 'sllvBrotherhoodCourse'", NoScrollView.class);
    target.refreshBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.refresh_brotherhood_course, "field 'refreshBrotherhoodCourse'", TwinklingRefreshLayout.class);
    target.commentInputBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.comment_input_brotherhood_course, "field 'commentInputBrotherhoodCourse'", EditText.class);
    target.commentNumBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_brotherhood_course, "field 'commentNumBrotherhoodCourse'", TextView.class);
    target.commentNumLayoutBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_layout_brotherhood_course, "field 'commentNumLayoutBrotherhoodCourse'", RelativeLayout.class);
    target.commentShoucangBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.comment_shoucang_brotherhood_course, "field 'commentShoucangBrotherhoodCourse'", ImageView.class);
    target.sendInputBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.send_input_brotherhood_course, "field 'sendInputBrotherhoodCourse'", TextView.class);
    target.commentBottomBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.comment_bottom_brotherhood_course, "field 'commentBottomBrotherhoodCourse'", LinearLayout.class);
    target.coachIntroBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.coach_intro_brotherhood_course, "field 'coachIntroBrotherhoodCourse'", LinearLayout.class);
    // Bound last, after the comment bar; the lookup order matters only for which missing view is
    // reported first.
    target.buyCourseMemberBrotherhoodCourse = Utils.findRequiredViewAsType(source, R.id.buy_course_member_brotherhood_course, "field 'buyCourseMemberBrotherhoodCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and each assignment use one reference.
    T target = this.target;
    // target is null here only after unbind has run, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, 32 in all, so the activity stops
    // referencing the views; a field bound above but left out here would keep its view referenced.
    target.titleTvToolBarLayout = null;
    target.titleImgbackToolBarLayout = null;
    target.titleRighttvToolBarLayout = null;
    target.titleRightivToolBarLayout = null;
    target.imgFaceBrotherhoodCourse = null;
    target.coachNameBrotherhoodCourse = null;
    target.coachSingantureBrotherhoodCourse = null;
    target.concernBrotherhoodCourse = null;
    target.courseTitleBrotherhoodCourse = null;
    target.thumbPlayerBrotherhoodCourse = null;
    target.timeCourseBrotherhoodCourse = null;
    target.nomalPriceBrotherhoodCourse = null;
    target.buyCourseNomalBrotherhoodCourse = null;
    target.memberPriceBrotherhoodCourse = null;
    // Clearing map drops only this field's reference to the WebView; nothing else is done to the
    // WebView here.
    target.map = null;
    target.ll_mapfragment = null;
    target.tvJhdkAddress = null;
    target.toApp = null;
    target.toDetail = null;
    target.courseDetailBrotherhoodCourse = null;
    target.numCommentBrotherhoodCourse = null;
    target.commentListBrotherhoodCourse = null;
    target.sllvBrotherhoodCourse = null;
    target.refreshBrotherhoodCourse = null;
    target.commentInputBrotherhoodCourse = null;
    target.commentNumBrotherhoodCourse = null;
    target.commentNumLayoutBrotherhoodCourse = null;
    target.commentShoucangBrotherhoodCourse = null;
    target.sendInputBrotherhoodCourse = null;
    target.commentBottomBrotherhoodCourse = null;
    target.coachIntroBrotherhoodCourse = null;
    target.buyCourseMemberBrotherhoodCourse = null;

    // Cleared last so the guard above rejects any further unbind.
    this.target = null;
  }
}
