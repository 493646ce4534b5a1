/*
 * Binds the views of a video course screen, including a NiceVideoPlayer, to the fields of a
 * VideoCourseActivity, and releases them again through the Butter Knife Unbinder interface.
 * Construction resolves each view id inside the source root and writes the result into the
 * matching target field. unbind writes null into the same fields in the same order and then
 * forgets the target. Binding happens once in the constructor and unbinding is allowed once; a
 * repeated unbind throws.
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
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Generic over the activity type so that a subclass of VideoCourseActivity can be bound with
 * target keeping its exact type.
 */
public class VideoCourseActivity_ViewBinding<T extends VideoCourseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind relies on it being null to reject a
   * second call.
   */
  protected T target;

  /**
   * Must be called on the UI thread once the activity's views exist under source. Every lookup is
   * required: an id missing from source, or a view of another class, makes findRequiredViewAsType
   * throw an IllegalStateException that names the quoted field.
   */
  @UiThread
  public VideoCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each result goes straight into a target field, so those fields cannot be private.
    target.imgFaceVideoCourse = Utils.findRequiredViewAsType(source, R.id.img_face_video_course, "field 'imgFaceVideoCourse'", RoundedImageView.class);
    target.coachNameVideoCourse = Utils.findRequiredViewAsType(source, R.id.coach_name_video_course, "field 'coachNameVideoCourse'", TextView.class);
    target.coachSingantureVideoCourse = Utils.findRequiredViewAsType(source, R.id.coach_singanture_video_course, "field 'coachSingantureVideoCourse'", TextView.class);
    target.concernVideoCourse = Utils.findRequiredViewAsType(source, R.id.concern_video_course, "field 'concernVideoCourse'", TextView.class);
    target.courseTitleVideoCourse = Utils.findRequiredViewAsType(source, R.id.course_title_video_course, "field 'courseTitleVideoCourse'", TextView.class);
    // The player view must be a NiceVideoPlayer or a subclass of it; that type comes from a video
    // player library.
    target.playerVideoCourse = Utils.findRequiredViewAsType(source, R.id.player_video_course, "field 'playerVideoCourse'", NiceVideoPlayer.class);
    target.nomalPriceVideoCourse = Utils.findRequiredViewAsType(source, R.id.nomal_price_video_course, "field 'nomalPriceVideoCourse'", TextView.class);
    target.buyCourseNomalVideoCourse = Utils.findRequiredViewAsType(source, R.id.buy_course_nomal_video_course, "field 'buyCourseNomalVideoCourse'", TextView.class);
    target.memberPriceVideoCourse = Utils.findRequiredViewAsType(source, R.id.member_price_video_course, "field 'memberPriceVideoCourse'", TextView.class);
    // These toolbar ids are the same ones the text course binder looks up, so both course layouts
    // must contain these shared toolbar views.
    target.titleTvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_tv_tool_bar_layout, "field 'titleTvToolBarLayout'", TextView.class);
    target.titleImgbackToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_imgback_tool_bar_layout, "field 'titleImgbackToolBarLayout'", ImageView.class);
    target.titleRighttvToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_righttv_tool_bar_layout, "field 'titleRighttvToolBarLayout'", TextView.class);
    target.titleRightivToolBarLayout = Utils.findRequiredViewAsType(source, R.id.title_rightiv_tool_bar_layout, "field 'titleRightivToolBarLayout'", ImageView.class);
    target.courseDetailVideoCourse = Utils.findRequiredViewAsType(source, R.id.course_detail_video_course, "field 'courseDetailVideoCourse'", TextView.class);
    target.commentListVideoCourse = Utils.findRequiredViewAsType(source, R.id.comment_list_video_course, "field 'commentListVideoCourse'", NoScrollListView.class);
    // The comment bar ids from here on carry no video_course suffix, unlike their counterparts in
    // the text course binder. Renaming them in the layout means renaming them here.
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentNumLayout = Utils.findRequiredViewAsType(source, R.id.comment_num_layout, "field 'commentNumLayout'", RelativeLayout.class);
    target.commentShoucang = Utils.findRequiredViewAsType(source, R.id.comment_shoucang, "field 'commentShoucang'", ImageView.class);
    target.timeCourseVideoCourse = Utils.findRequiredViewAsType(source, R.id.time_course_video_course, "field 'timeCourseVideoCourse'", TextView.class);
    target.refreshVideoCourse = Utils.findRequiredViewAsType(source, R.id.refresh_video_course, "field 'refreshVideoCourse'", TwinklingRefreshLayout.class);
    target.numComment = Utils.findRequiredViewAsType(source, R.id.num_comment, "field 'numComment'", TextView.class);
    target.sendInput = Utils.findRequiredViewAsType(source, R.id.send_input, "field 'sendInput'", TextView.class);
    target.sllv = Utils.findRequiredViewAsType(source, R.id.sllv, "field 'sllv'", NoScrollView.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.playOrStop = Utils.findRequiredViewAsType(source, R.id.play_or_stop, "field 'playOrStop'", ImageView.class);
    target.thumbPlayer = Utils.findRequiredViewAsType(source, R.id.thumb_player, "field 'thumbPlayer'", ImageView.class);
    // Final lookup; after it each field assigned above holds a view.
    target.coachIntroVideoCourse = Utils.findRequiredViewAsType(source, R.id.coach_intro_video_course, "field 'coachIntroVideoCourse'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super.unbind() so that these fields and the target are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, reads of these fields in the activity return null rather than the old views.
    target.imgFaceVideoCourse = null;
    target.coachNameVideoCourse = null;
    target.coachSingantureVideoCourse = null;
    target.concernVideoCourse = null;
    target.courseTitleVideoCourse = null;
    target.playerVideoCourse = null;
    target.nomalPriceVideoCourse = null;
    target.buyCourseNomalVideoCourse = null;
    target.memberPriceVideoCourse = null;
    target.titleTvToolBarLayout = null;
    target.titleImgbackToolBarLayout = null;
    target.titleRighttvToolBarLayout = null;
    target.titleRightivToolBarLayout = null;
    target.courseDetailVideoCourse = null;
    target.commentListVideoCourse = null;
    target.commentInput = null;
    target.commentNum = null;
    target.commentNumLayout = null;
    target.commentShoucang = null;
    target.timeCourseVideoCourse = null;
    target.refreshVideoCourse = null;
    target.numComment = null;
    target.sendInput = null;
    target.sllv = null;
    target.commentBottom = null;
    target.playOrStop = null;
    target.thumbPlayer = null;
    target.coachIntroVideoCourse = null;

    // Done after the fields are cleared so that the null check above can catch any repeat call.
    this.target = null;
  }
}
