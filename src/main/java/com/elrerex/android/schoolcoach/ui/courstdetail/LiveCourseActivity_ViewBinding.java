/*
 * Connects the live-course screen's fields to the views in its layout, then disconnects them
 * again. The constructor looks up each view by id under a given root view, casts it to the field's
 * type and stores it in the matching field of the activity. unbind() sets those same fields back
 * to null and then drops the activity reference. Calls must therefore come in one order: construct
 * once, then unbind once; a second unbind throws.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

/**
 * The bound on T lets this binder fill the fields of LiveCourseActivity or any subclass of it, and
 * keeps the stored target typed as that subclass.
 */
public class LiveCourseActivity_ViewBinding<T extends LiveCourseActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind(), and
   * null afterwards; unbind() uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * View lookups and field writes touch the view hierarchy, so the constructor is marked to run on
   * the UI thread.
   */
  @UiThread
  public LiveCourseActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup runs, so unbind() can reach it later.
    this.target = target;

    // Each lookup searches source's subtree for the id and casts the result to the given class. If
    // the id is absent or the view has another type, Butter Knife throws IllegalStateException and
    // uses the quoted field description in the message. The first failure stops the constructor,
    // so fields assigned before it stay set.
    target.titleTvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_tv_tool_bar_layout, "field 'titleTvToolBarLayout'", TextView.class);
    target.titleImgbackToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_imgback_tool_bar_layout, "field 'titleImgbackToolBarLayout'", ImageView.class);
    target.titleRighttvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_righttv_tool_bar_layout, "field 'titleRighttvToolBarLayout'", TextView.class);
    target.titleRightivToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_rightiv_tool_bar_layout, "field 'titleRightivToolBarLayout'", ImageView.class);
    // The class argument must match the declared field type, here RoundedImageView. A layout
    // element of a different view class fails the cast check.
    target.imgFaceLiveCourse = Utils.findRequiredViewAsType(source, R.id.img_face_live_course, "field 'imgFaceLiveCourse'", RoundedImageView.class);
    target.coachNameLiveCourse = Utils.findRequiredViewAsType(source, R.id.coach_name_live_course, "field 'coachNameLiveCourse'", TextView.class);
    target.coachSingantureLiveCourse = Utils.findRequiredViewAsType(source, R.id.coach_singanture_live_course, "field 'coachSingantureLiveCourse'", TextView.class);
    target.concernLiveCourse = Utils.findRequiredViewAsType(source, R.id.concern_live_course, "field 'concernLiveCourse'", TextView.class);
    target.courseTitleLiveCourse = Utils.findRequiredViewAsType(source, R.id.course_title_live_course, "field 'courseTitleLiveCourse'", TextView.class);
    target.thumbPlayerLiveCourse = Utils.findRequiredViewAsType(source, R.id.thumb_player_live_course, "field 'thumbPlayerLiveCourse'", ImageView.class);
    target.playOrStopLiveCourse = Utils.findRequiredViewAsType(source, R.id.play_or_stop_live_course, "field 'playOrStopLiveCourse'", ImageView.class);
    target.timeCourseLiveCourse = Utils.findRequiredViewAsType(source, R.id.time_course_live_course, "field 'timeCourseLiveCourse'", TextView.class);
    target.nomalPriceLiveCourse = Utils.findRequiredViewAsType(source, R.id.nomal_price_live_course, "field 'nomalPriceLiveCourse'", TextView.class);
    target.buyCourseNomalLiveCourse = Utils.findRequiredViewAsType(source, R.id.buy_course_nomal_live_course, "field 'buyCourseNomalLiveCourse'", TextView.class);
    target.memberPriceLiveCourse = Utils.findRequiredViewAsType(source, R.id.member_price_live_course, "field 'memberPriceLiveCourse'", TextView.class);
    target.courseDetailLiveCourse = Utils.findRequiredViewAsType(source, R.id.course_detail_live_course, "field 'courseDetailLiveCourse'", TextView.class);
    target.numCommentLiveCourse = Utils.findRequiredViewAsType(source, R.id.num_comment_live_course, "field 'numCommentLiveCourse'", TextView.class);
    // The list and the scroll container are both custom widget types. Their layout entries must
    // use exactly these classes or the cast check throws.
    target.commentListLiveCourse = Utils.findRequiredViewAsType(source, R.id.comment_list_live_course, "field 'commentListLiveCourse'", NoScrollListView.class);
    target.sllvLiveCourse = Utils.findRequiredViewAsType(source, R.id.sllv_live_course, "field 'sllvLiveCourse'", NoScrollView.class);
    // The pull-to-refresh container comes from the tkrefreshlayout library and is bound like the
    // other views.
    target.refreshLiveCourse = Utils.findRequiredViewAsType(source, R.id.refresh_live_course, "field 'refreshLiveCourse'", TwinklingRefreshLayout.class);
    target.commentInputLiveCourse = Utils.findRequiredViewAsType(source, R.id.comment_input_live_course, "field 'commentInputLiveCourse'", EditText.class);
    target.commentNumLiveCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_live_course, "field 'commentNumLiveCourse'", TextView.class);
    target.commentNumLayoutLiveCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_layout_live_course, "field 'commentNumLayoutLiveCourse'", RelativeLayout.class);
    target.commentShoucangLiveCourse = Utils.findRequiredViewAsType(source, R.id.comment_shoucang_live_course, "field 'commentShoucangLiveCourse'", ImageView.class);
    target.sendInputLiveCourse = Utils.findRequiredViewAsType(source, R.id.send_input_live_course, "field 'sendInputLiveCourse'", TextView.class);
    target.commentBottomLiveCourse = Utils.findRequiredViewAsType(source, R.id.comment_bottom_live_course, "field 'commentBottomLiveCourse'", LinearLayout.class);
    target.coachIntroLiveCourse = Utils.findRequiredViewAsType(source, R.id.coach_intro_live_course, "field 'coachIntroLiveCourse'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind() must call super. Otherwise these fields stay set and this
   * binder's target is never cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the rest of the method use target while this.target is cleared at the end.
    T target = this.target;
    // A second unbind() finds this.target already null and throws here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset to null here, one for one. This stops the
    // activity from holding references to the views it was bound to.
    target.titleTvToolBarLayout = null;
    target.titleImgbackToolBarLayout = null;
    target.titleRighttvToolBarLayout = null;
    target.titleRightivToolBarLayout = null;
    target.imgFaceLiveCourse = null;
    target.coachNameLiveCourse = null;
    target.coachSingantureLiveCourse = null;
    target.concernLiveCourse = null;
    target.courseTitleLiveCourse = null;
    target.thumbPlayerLiveCourse = null;
    target.playOrStopLiveCourse = null;
    target.timeCourseLiveCourse = null;
    target.nomalPriceLiveCourse = null;
    target.buyCourseNomalLiveCourse = null;
    target.memberPriceLiveCourse = null;
    target.courseDetailLiveCourse = null;
    target.numCommentLiveCourse = null;
    target.commentListLiveCourse = null;
    target.sllvLiveCourse = null;
    target.refreshLiveCourse = null;
    target.commentInputLiveCourse = null;
    target.commentNumLiveCourse = null;
    target.commentNumLayoutLiveCourse = null;
    target.commentShoucangLiveCourse = null;
    target.sendInputLiveCourse = null;
    target.commentBottomLiveCourse = null;
    target.coachIntroLiveCourse = null;

    // Clearing the target last makes any later unbind() call fail at the guard, and drops this
    // binder's reference to the activity.
    this.target = null;
  }
}
