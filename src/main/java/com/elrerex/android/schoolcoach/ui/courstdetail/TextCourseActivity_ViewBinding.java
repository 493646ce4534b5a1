/*
 * Connects the views of a text course screen to the fields of a TextCourseActivity, and later
 * disconnects them, under the Butter Knife Unbinder contract. The constructor looks up each view
 * by resource id inside the given root view and stores it straight into a field of the target.
 * unbind then sets those same fields back to null and drops its own reference to the target. The
 * two methods must run in that order and once each: a second unbind call fails because the stored
 * target is already null.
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
 * The type parameter lets a subclass of TextCourseActivity use this binder while target stays
 * typed as that subclass.
 */
public class TextCourseActivity_ViewBinding<T extends TextCourseActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the activity's layout is in place, so that source contains
   * every view listed below. Each lookup uses findRequiredViewAsType, which throws an
   * IllegalStateException naming the quoted field when the id is absent from source or the view is
   * not of the given class. One missing or retyped view in the layout therefore stops the whole
   * bind.
   */
  @UiThread
  public TextCourseActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can later clear the fields on this same instance.
    this.target = target;

    // Fields are written directly, so every one of them on the target must be visible from this
    // package, not private.
    target.titleTvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_tv_tool_bar_layout, "field 'titleTvToolBarLayout'", TextView.class);
    target.titleImgbackToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_imgback_tool_bar_layout, "field 'titleImgbackToolBarLayout'", ImageView.class);
    target.titleRighttvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_righttv_tool_bar_layout, "field 'titleRighttvToolBarLayout'", TextView.class);
    target.titleRightivToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_rightiv_tool_bar_layout, "field 'titleRightivToolBarLayout'", ImageView.class);
    target.imgFaceTextCourse = Utils.findRequiredViewAsType(source, R.id.img_face_text_course, "field 'imgFaceTextCourse'", RoundedImageView.class);
    target.coachNameTextCourse = Utils.findRequiredViewAsType(source, R.id.coach_name_text_course, "field 'coachNameTextCourse'", TextView.class);
    target.coachSingantureTextCourse = Utils.findRequiredViewAsType(source, R.id.coach_singanture_text_course, "field 'coachSingantureTextCourse'", TextView.class);
    target.concernTextCourse = Utils.findRequiredViewAsType(source, R.id.concern_text_course, "field 'concernTextCourse'", TextView.class);
    target.courseTitleTextCourse = Utils.findRequiredViewAsType(source, R.id.course_title_text_course, "field 'courseTitleTextCourse'", TextView.class);
    target.thumbPlayerTextCourse = Utils.findRequiredViewAsType(source, R.id.thumb_player_text_course, "field 'thumbPlayerTextCourse'", ImageView.class);
    target.timeCourseTextCourse = Utils.findRequiredViewAsType(source, R.id.time_course_text_course, "field 'timeCourseTextCourse'", TextView.class);
    target.nomalPriceTextCourse = Utils.findRequiredViewAsType(source, R.id.nomal_price_text_course, "field 'nomalPriceTextCourse'", TextView.class);
    target.buyCourseNomalTextCourse = Utils.findRequiredViewAsType(source, R.id.buy_course_nomal_text_course, "field 'buyCourseNomalTextCourse'", TextView.class);
    target.memberPriceTextCourse = Utils.findRequiredViewAsType(source, R.id.member_price_text_course, "field 'memberPriceTextCourse'", TextView.class);
    target.courseDetailTextCourse = Utils.findRequiredViewAsType(source, R.id.course_detail_text_course, "field 'courseDetailTextCourse'", TextView.class);
    target.numCommentTextCourse = Utils.findRequiredViewAsType(source, R.id.num_comment_text_course, "field 'numCommentTextCourse'", TextView.class);
    // The list and scroll containers use the app's own NoScrollListView and NoScrollView classes,
    // so the layout must declare views of those types (or subclasses) for the type check to pass.
    target.commentListTextCourse = Utils.findRequiredViewAsType(source, R.id.comment_list_text_course, "field 'commentListTextCourse'", NoScrollListView.class);
    target.sllvTextCourse = Utils.findRequiredViewAsType(source, R.id.sllv_text_course, "field 'sllvTextCourse'", NoScrollView.class);
    // TwinklingRefreshLayout comes from a pull-to-refresh library; the same type check applies to
    // it.
    target.refreshTextCourse = Utils.findRequiredViewAsType(source, R.id.refresh_text_course, "field 'refreshTextCourse'", TwinklingRefreshLayout.class);
    target.commentInputTextCourse = Utils.findRequiredViewAsType(source, R.id.comment_input_text_course, "field 'commentInputTextCourse'", EditText.class);
    target.commentNumTextCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_text_course, "field 'commentNumTextCourse'", TextView.class);
    target.commentNumLayoutTextCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_layout_text_course, "field 'commentNumLayoutTextCourse'", RelativeLayout.class);
    target.commentShoucangTextCourse = Utils.findRequiredViewAsType(source, R.id.comment_shoucang_text_course, "field 'commentShoucangTextCourse'", ImageView.class);
    target.sendInputTextCourse = Utils.findRequiredViewAsType(source, R.id.send_input_text_course, "field 'sendInputTextCourse'", TextView.class);
    target.commentBottomTextCourse = Utils.findRequiredViewAsType(source, R.id.comment_bottom_text_course, "field 'commentBottomTextCourse'", LinearLayout.class);
    target.intoContent = Utils.findRequiredViewAsType(source, R.id.into_content, "field 'intoContent'", TextView.class);
    // Last lookup; once it returns, every listed field on the target holds a non-null view.
    target.coachIntroTextCourse = Utils.findRequiredViewAsType(source, R.id.coach_intro_text_course, "field 'coachIntroTextCourse'", LinearLayout.class);
  }

  /**
   * Overriding subclasses must call super.unbind(), because this method is the one that clears the
   * field references and the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first unbind the target is null, so repeating the
    // call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer holds the views through these fields, and any
    // later use of them sees null.
    target.titleTvToolBarLayout = null;
    target.titleImgbackToolBarLayout = null;
    target.titleRighttvToolBarLayout = null;
    target.titleRightivToolBarLayout = null;
    target.imgFaceTextCourse = null;
    target.coachNameTextCourse = null;
    target.coachSingantureTextCourse = null;
    target.concernTextCourse = null;
    target.courseTitleTextCourse = null;
    target.thumbPlayerTextCourse = null;
    target.timeCourseTextCourse = null;
    target.nomalPriceTextCourse = null;
    target.buyCourseNomalTextCourse = null;
    target.memberPriceTextCourse = null;
    target.courseDetailTextCourse = null;
    target.numCommentTextCourse = null;
    target.commentListTextCourse = null;
    target.sllvTextCourse = null;
    target.refreshTextCourse = null;
    target.commentInputTextCourse = null;
    target.commentNumTextCourse = null;
    target.commentNumLayoutTextCourse = null;
    target.commentShoucangTextCourse = null;
    target.sendInputTextCourse = null;
    target.commentBottomTextCourse = null;
    target.intoContent = null;
    target.coachIntroTextCourse = null;

    // Cleared last so that the guard above detects repeat calls.
    this.target = null;
  }
}
