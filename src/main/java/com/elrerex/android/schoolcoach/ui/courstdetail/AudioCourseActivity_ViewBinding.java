/*
 * Connects the fields of an AudioCourseActivity to the views of its layout and later releases
 * them. The constructor looks up each view by resource id under the given root view and stores it,
 * cast to its declared class, in the matching field of the target. The fields cover toolbar views,
 * coach and course texts, player images, prices, the rounded image, the non-scrolling list and
 * scroll views, the refresh layout and the comment input bar. unbind reverses this by nulling
 * every one of those fields and then dropping the target, so a second call fails. The binding has
 * to be built on the UI thread after the layout is inflated.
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

public class AudioCourseActivity_ViewBinding<T extends AudioCourseActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each lookup goes through ButterKnife's required-view helper, which throws when the id is
   * absent under source or the view is not of the requested class; the quoted field string only
   * labels that error. A missing view stops construction partway and leaves the fields assigned
   * before it set.
   */
  @UiThread
  public AudioCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The four toolbar views come first and use ids without a screen suffix, the same ids the
    // brotherhood course binding looks up; the rest carry the _audio_course suffix.
    target.titleTvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_tv_tool_bar_layout, "field 'titleTvToolBarLayout'", TextView.class);
    target.titleImgbackToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_imgback_tool_bar_layout, "field 'titleImgbackToolBarLayout'", ImageView.class);
    target.titleRighttvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_righttv_tool_bar_layout, "field 'titleRighttvToolBarLayout'", TextView.class);
    target.titleRightivToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_rightiv_tool_bar_layout, "field 'titleRightivToolBarLayout'", ImageView.class);
    target.imgFaceAudioCourse = Utils.findRequiredViewAsType(source, R.id.img_face_audio_course, "field 'imgFaceAudioCourse'", RoundedImageView.class);
    target.coachNameAudioCourse = Utils.findRequiredViewAsType(source, R.id.coach_name_audio_course, "field 'coachNameAudioCourse'", TextView.class);
    target.coachSingantureAudioCourse = Utils.findRequiredViewAsType(source, R.id.coach_singanture_audio_course, "field 'coachSingantureAudioCourse'", TextView.class);
    target.concernAudioCourse = Utils.findRequiredViewAsType(source, R.id.concern_audio_course, "field 'concernAudioCourse'", TextView.class);
    target.courseTitleAudioCourse = Utils.findRequiredViewAsType(source, R.id.course_title_audio_course, "field 'courseTitleAudioCourse'", TextView.class);
    target.thumbPlayerAudioCourse = Utils.findRequiredViewAsType(source, R.id.thumb_player_audio_course, "field 'thumbPlayerAudioCourse'", ImageView.class);
    target.playOrStopAudioCourse = Utils.findRequiredViewAsType(source, R.id.play_or_stop_audio_course, "field 'playOrStopAudioCourse'", ImageView.class);
    target.timeCourseAudioCourse = Utils.findRequiredViewAsType(source, R.id.time_course_audio_course, "field 'timeCourseAudioCourse'", TextView.class);
    target.nomalPriceAudioCourse = Utils.findRequiredViewAsType(source, R.id.nomal_price_audio_course, "field 'nomalPriceAudioCourse'", TextView.class);
    target.buyCourseNomalAudioCourse = Utils.findRequiredViewAsType(source, R.id.buy_course_nomal_audio_course, "field 'buyCourseNomalAudioCourse'", TextView.class);
    target.memberPriceAudioCourse = Utils.findRequiredViewAsType(source, R.id.member_price_audio_course, "field 'memberPriceAudioCourse'", TextView.class);
    target.courseDetailAudioCourse = Utils.findRequiredViewAsType(source, R.id.course_detail_audio_course, "field 'courseDetailAudioCourse'", TextView.class);
    target.numCommentAudioCourse = Utils.findRequiredViewAsType(source, R.id.num_comment_audio_course, "field 'numCommentAudioCourse'", TextView.class);
    target.commentListAudioCourse = Utils.findRequiredViewAsType(source, R.id.comment_list_audio_course, "field 'commentListAudioCourse'", NoScrollListView.class);
    target.sllvAudioCourse = Utils.findRequiredViewAsType(source, R.id.sllv_audio_course, "field 'sllvAudioCourse'", NoScrollView.class);
    target.refreshAudioCourse = Utils.findRequiredViewAsType(source, R.id.refresh_audio_course, "field 'refreshAudioCourse'", TwinklingRefreshLayout.class);
    target.commentInputAudioCourse = Utils.findRequiredViewAsType(source, R.id.comment_input_audio_course, "field 'commentInputAudioCourse'", EditText.class);
    target.commentNumAudioCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_audio_course, "field 'commentNumAudioCourse'", TextView.class);
    target.commentNumLayoutAudioCourse = Utils.findRequiredViewAsType(source, R.id.comment_num_layout_audio_course, "field 'commentNumLayoutAudioCourse'", RelativeLayout.class);
    target.commentShoucangAudioCourse = Utils.findRequiredViewAsType(source, R.id.comment_shoucang_audio_course, "field 'commentShoucangAudioCourse'", ImageView.class);
    target.commentBottomAudioCourse = Utils.findRequiredViewAsType(source, R.id.comment_bottom_audio_course, "field 'commentBottomAudioCourse'", LinearLayout.class);
    target.sendInputAudioCourse = Utils.findRequiredViewAsType(source, R.id.send_input_audio_course, "field 'sendInputAudioCourse'", TextView.class);
    target.coachIntroAudioCourse = Utils.findRequiredViewAsType(source, R.id.coach_intro_audio_course, "field 'coachIntroAudioCourse'", LinearLayout.class);
    // The last field is taken as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind fails here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views so the activity no longer holds the layout after
    // unbind; the list matches the constructor's assignments one for one, 28 in all.
    target.titleTvToolBarLayout = null;
    target.titleImgbackToolBarLayout = null;
    target.titleRighttvToolBarLayout = null;
    target.titleRightivToolBarLayout = null;
    target.imgFaceAudioCourse = null;
    target.coachNameAudioCourse = null;
    target.coachSingantureAudioCourse = null;
    target.concernAudioCourse = null;
    target.courseTitleAudioCourse = null;
    target.thumbPlayerAudioCourse = null;
    target.playOrStopAudioCourse = null;
    target.timeCourseAudioCourse = null;
    target.nomalPriceAudioCourse = null;
    target.buyCourseNomalAudioCourse = null;
    target.memberPriceAudioCourse = null;
    target.courseDetailAudioCourse = null;
    target.numCommentAudioCourse = null;
    target.commentListAudioCourse = null;
    target.sllvAudioCourse = null;
    target.refreshAudioCourse = null;
    target.commentInputAudioCourse = null;
    target.commentNumAudioCourse = null;
    target.commentNumLayoutAudioCourse = null;
    target.commentShoucangAudioCourse = null;
    target.commentBottomAudioCourse = null;
    target.sendInputAudioCourse = null;
    target.coachIntroAudioCourse = null;
    target.view = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
