/*
 * Builds the app's pop-up dialogs and starts social-share sheets, all as static helpers. Each
 * dialog method inflates a layout, wraps it in a Dialog with a style from resources, and wires its
 * buttons to dismiss the dialog after calling back through one of the nested listener interfaces.
 * Bottom-sheet dialogs pass through dialogDisplayDown, which reshapes the window before show() is
 * called. The share methods build a web or image payload from a course or teacher, fall back to
 * the app logo and placeholder text when fields are empty, and open a ShareAction offering the
 * same five platforms. shareCourseNew also reports the share to the server.
 */
package com.elrerex.android.schoolcoach.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.ShareCourse;
import com.elrerex.android.schoolcoach.model.TeacherDetail;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.model.VideoCourseBean;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.StartLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.bean.CourseDetailBean;
import com.elrerex.android.schoolcoach.widget.MyDialog;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Holds no state: every method builds its views fresh from the Context passed in, so each call
 * yields an independent dialog.
 */
public class DialogUtils {

    /**
     * 显示确定取消按钮的dialog
     * @param context
     * @param mess
     * @param onDialogClickListener
     * @return
     */
    public static Dialog showDialog(Context context, String mess, String title, String cancletext, String buttontext, final OnDialogClickListener onDialogClickListener) {
        // The layout is inflated with a null parent because the Dialog becomes its window root
        // once setContentView is called below.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setText(R.id.dialog_title, mess, dialog_view);
        setText(R.id.dialog_message, title, dialog_view);
        setText(R.id.dialog_cancle_text, cancletext, dialog_view);
        setText(R.id.dialog_confirm_text, buttontext, dialog_view);

        // The listeners below capture this final reference so that each button can dismiss the
        // same dialog it belongs to.
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(dialog_view);
        LinearLayout cancle = (LinearLayout) dialog_view.findViewById(R.id.dialog_cancle_button);
        LinearLayout confirm = (LinearLayout) dialog_view.findViewById(R.id.dialog_confirm_button);
        // The listener is optional, and the dialog is dismissed on either button whether or not a
        // callback was supplied.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancleClick();
                }
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirmClick();
                }
                dialog.dismiss();
            }
        });
        // A tap outside cancels the dialog without calling either callback, so callers cannot rely
        // on one of the two always firing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 只显示一个按钮的dialog
     * @param context
     * @param onDialogClickListener
     * @return
     */
    public static Dialog showDialogOnlyBtn(Context context, final OnDialogClickListener onDialogClickListener) {
        // This variant has a single button, which reports through onConfirmClick; onCancleClick is
        // never called from here.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_onlybtncommon, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(dialog_view);
        LinearLayout confirm = (LinearLayout) dialog_view.findViewById(R.id.layoutdialog_canclebutton);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirmClick();
                }
                dialog.dismiss();
            }
        });
        // Disabling both back-key cancel and outside-touch cancel leaves the button as the only
        // way to close the dialog, so onConfirmClick runs before every close.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a bottom sheet with up to two action buttons whose visible text also decides the
     * callback, through doChoose, so up and down must be exactly one of the labels matched there
     * for a callback to fire. The context must be an Activity, because dialogDisplayDown casts it.
     */
    public static Dialog showGuanliDialog(Context context, String up, String down,
                                          final OnManagerUserIdentityDoneListener listener) {
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_common_guanli, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog_TransparentFrameWindowStyle);
        dialog.setContentView(dialog_view);
        Button album = (Button) dialog_view.findViewById(R.id.dialog_button_album);
        // An empty up label hides the first button entirely, leaving only the down action and
        // cancel.
        if (StringUtil.isEmpty(up)) {
            album.setVisibility(View.GONE);
        } else {
            album.setText(up);
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        doChoose(up, listener);
                    }
                    dialog.dismiss();
                }
            });
        }
        // The second button is always shown and is not checked for empty text, unlike the first.
        Button camera = (Button) dialog_view.findViewById(R.id.dialog_button_camera);
        camera.setText(down);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    doChoose(down, listener);
                }
                dialog.dismiss();
            }
        });

        // Cancel only dismisses the sheet; the listener hears nothing.
        Button cancle = (Button) dialog_view.findViewById(R.id.dialog_button_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Reshaping the window must happen before show() so that the sheet opens already pinned to
        // the bottom at full width.
        dialogDisplayDown(context, dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Maps a button label to one listener method by exact string equality; a label that matches
     * none of the five cases returns without any callback.
     */
    private static void doChoose(String type, OnManagerUserIdentityDoneListener listener) {
        switch (type) {
            case "设为管理员":
                listener.onNORMALToAdminClick();
                break;
            case "取消管理员":
                listener.onADMINToCanalAdminClick();
                break;
            case "设为普通用户":
                listener.onSetNORMALClick();
                break;
            case "取消禁言":
                listener.onLIMITEDClick();
                break;
            case "禁言":
                listener.onMutedClick();
                break;
        }
    }

    /**
     * 直播课条目的删除dialog
     *
     * @param context
     * @param mess
     * @param onDialogClickListener
     * @return
     */
    public static Dialog showManagerDialog(Context context, String mess, String title, String cancletext, String buttontext, final OnDialogClickListener onDialogClickListener) {
        // Uses a layout with a rounded icon; mess is read as an image URL for that icon, not as
        // text.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_common_zhibo, null);
        RoundedImageView iv_icon = (RoundedImageView) dialog_view.findViewById(R.id.iv_icon);
        setText(R.id.dialog_message, title, dialog_view);
        setText(R.id.dialog_cancle_text, cancletext, dialog_view);
        setText(R.id.dialog_confirm_text, buttontext, dialog_view);
        // With an empty URL the icon keeps whatever the layout shows by default, and no image load
        // is started.
        if (!StringUtil.isEmpty(mess)) {
            ImageLoadUtils.setImageForError(context, iv_icon, mess);
        }
        // The dialog is built after the view is filled in, but the image load above may still
        // finish later, after the dialog is already visible.
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(dialog_view);
        LinearLayout cancle = (LinearLayout) dialog_view.findViewById(R.id.dialog_cancle_button);
        LinearLayout confirm = (LinearLayout) dialog_view.findViewById(R.id.dialog_confirm_button);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancleClick();
                }
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirmClick();
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 打赏
     */
    public static Dialog showRewardDialog(Context context, final OnRewardListener listener) {
        // The reward dialog collects an amount as free text and returns it to the listener
        // unparsed, as the trimmed string.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_reward, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(dialog_view);
        LinearLayout cancle = (LinearLayout) dialog_view.findViewById(R.id.reward_cancel);
        LinearLayout confirm = (LinearLayout) dialog_view.findViewById(R.id.reward_ok_button);
        final EditText input = (EditText) dialog_view.findViewById(R.id.reward_input);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Only afterTextChanged does work; the other two TextWatcher methods are required by the
        // interface and left empty.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // Stops a lone leading zero: typing "0" into an empty field clears it at once, so
                // the amount can never start with 0, while "10" stays because its length is 2.
                // Because the text is trimmed first, " 0" is also cleared.
                if (input.length() == 1 && "0".equals(input)) {
                    s.clear();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time rather than tracking it, so the value is whatever
                // the watcher above has left in place.
                String amount = input.getText().toString().trim();
                // An empty amount shows a toast and keeps the dialog open so the user can retry.
                if (CollectionUtil.isEmpty(amount)) {
                    SchoolCoachHelper.toast("金额不能为空");
                    return;
                }
                // Without a listener the confirm button does nothing at all, not even dismiss; the
                // dialog then closes only by cancel or an outside tap.
                if (listener!=null && (dialog!=null && dialog.isShowing())){
                    listener.onReward(amount);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 订单选择收货时间段
     *
     * @param context
     * @param listener
     * @return
     */
    public static Dialog showDialogChooseData(Context context, final OnDialogClickListenerStr listener) {
        // Offers three fixed delivery-time choices and returns the chosen one's text to the
        // listener as the string to store; onCancleClick of OnDialogClickListenerStr is never
        // called from here.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.choose_time, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(dialog_view);

        TextView view1 = (TextView) dialog_view.findViewById(R.id.quxiao);
        TextView cancle = (TextView) dialog_view.findViewById(R.id.quxiao);

        RelativeLayout rl_one = (RelativeLayout) dialog_view.findViewById(R.id.rl_one);
        RelativeLayout rl_two = (RelativeLayout) dialog_view.findViewById(R.id.rl_two);
        RelativeLayout rl_three = (RelativeLayout) dialog_view.findViewById(R.id.rl_three);


        // Each row passes a hard-coded Chinese phrase, so callers receive display text, not a code
        // or index.
        rl_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick("工作日/双休日/节假日均可送货");
                }
                dialog.dismiss();
            }
        });
        rl_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick("仅工作日收货");
                }
                dialog.dismiss();
            }
        });
        rl_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick("仅双休日/节假日收货");
                }
                dialog.dismiss();
            }
        });

        // Cancel closes without a callback, the same as an outside tap.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 打卡dialog
     * @param context
     * @return
     */
    public static Dialog showDialogPunch(Context context,final OnDialogClickListener onDialogClickListener){
        // Shows only the inflated layout with no button wiring; the listener parameter is not
        // used, so nothing is reported back.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_punch, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(dialog_view);
        dialog.show();
        return dialog;
    }

    /**
     * Overload for a string resource id; the int is resolved by TextView.setText(int).
     */
    private static void setText(int viewId, int titleId, View view) {
        TextView text = (TextView) view.findViewById(viewId);
        text.setText(titleId);
    }

    /**
     * Fills a TextView found by id in the given view; a null content makes the TextView empty.
     */
    private static void setText(int viewId, String content, View view) {
        TextView text = (TextView) view.findViewById(viewId);
        text.setText(content);
    }

    /**
     * 更换/选择头像时候用的dialog
     *
     * @param context
     * @param listener
     */
    public static void showPhotoDialog(Context context, final OnPhotoDialogClickListener listener, final boolean iscancel) {
        // The photo picker is a bottom sheet like showGuanliDialog, so the context must be an
        // Activity.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_selectpicture, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog_TransparentFrameWindowStyle);
        dialog.setContentView(dialog_view);
        Button album = (Button) dialog_view.findViewById(R.id.dialog_button_album);
        Button camera = (Button) dialog_view.findViewById(R.id.dialog_button_camera);
        Button cancle = (Button) dialog_view.findViewById(R.id.dialog_button_cancle);

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick();
                }
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCameraClick();
                }
                dialog.dismiss();
            }
        });
        // When iscancel is false, cancel also calls onCancelClick before dismissing, so the caller
        // can react to the user backing out.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iscancel) {//如果有取消按钮,直接关闭dialog
                    dialog.dismiss();
                } else {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                    dialog.dismiss();
                }
            }
        });

        // Reshapes the window to the bottom before show(); the method returns nothing, so callers
        // cannot dismiss this dialog from code.
        dialogDisplayDown(context, dialog);
        dialog.show();
    }

    /**
     * Shorthand for a content-height bottom sheet: the 0 passed on makes the window wrap its
     * content.
     */
    public static void dialogDisplayDown(Context context, Dialog dialog) {
        dialogDisplayDown(context, dialog, 0);
    }

    /**
     * Turns a dialog into a full-width bottom sheet with a slide animation. Precondition: the
     * context must be an Activity, or the cast below throws ClassCastException. Call it before
     * show() so the first layout uses these attributes.
     */
    public static void dialogDisplayDown(Context context, Dialog dialog, int height) {
        Window window = dialog.getWindow();
        // The window animation comes from a style resource and is set before any attribute change,
        // so both opening and closing use it.
        window.setWindowAnimations(R.style.show_dialogdown_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full screen height pushes the window as far down as it can go, so it
        // sits against the bottom edge.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Any positive height is a fixed pixel height, for example 600 gives a 600 px sheet. Zero
        // or a negative value falls back to WRAP_CONTENT, which is what the two-argument
        // dialogDisplayDown asks for.
        if (height > 0) {
            wl.height = height;
        } else {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Pushes the edited attributes back to the window; editing wl alone would not relayout the
        // dialog.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds a loading spinner dialog without showing it; the caller calls show() and dismiss()
     * itself.
     */
    public static MyDialog createLoadingDialog(Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.dialog_loading, null);
        LinearLayout localLinearLayout = (LinearLayout) localView.findViewById(R.id.dialog_view);

        MyDialog localMyDialog = new MyDialog(paramContext, R.style.loading_dialog);
        localMyDialog.setContentView(localLinearLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        // Outside taps are ignored so that the spinner stays up until code dismisses it; the back
        // key can still cancel because cancelable is left unchanged.
        localMyDialog.setCanceledOnTouchOutside(false);
        return localMyDialog;
    }

    /**
     * Builds the VIP purchase prompt without showing it; only the ll_buyvip subtree of the
     * inflated layout becomes the content.
     */
    public static MyDialog createBuyVipDialog(Context paramContext) {
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.buyvip, null);
        LinearLayout localLinearLayout = (LinearLayout) localView
                .findViewById(R.id.ll_buyvip);

        MyDialog localMyDialog = new MyDialog(paramContext, R.style.loading_dialog);
        // Unlike the loading dialog, back-key cancel is explicitly allowed here.
        localMyDialog.setCancelable(true);
        localMyDialog.setContentView(localLinearLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return localMyDialog;
    }


    /**
     * 课程详情页的share方法
     * @param context
     * @param activity
     * @param entity
     */
    public static void shareCourse(final Context context, Activity activity, final CourseDetailBean.DataBean entity) {
        // Precondition: entity must be non-null, since its getters are called without a check. A
        // missing cover falls back to the bundled logo image.
        UMImage image;
        if (!StringUtil.isEmpty(entity.getCourseCover())) {
            image = new UMImage(context, entity.getCourseCover());
        } else {
            image = new UMImage(context, R.mipmap.icon_logo);
        }
        // The course content field is used directly as the share link, with no empty check, unlike
        // the other fields here.
        UMWeb web = new UMWeb(entity.getCourseContent());
        web.setThumb(image);
        if (!StringUtil.isEmpty(entity.getCourseIntro())) {
            web.setDescription(entity.getCourseIntro());
        } else {
            web.setDescription("教头学院");
        }
        if (!StringUtil.isEmpty(entity.getCourseTitle())){
            web.setTitle(entity.getCourseTitle());
        }else {
            web.setTitle("海报分享");
        }
        // Logs the four raw fields before fallbacks, so empty values show up in the log as they
        // arrived.
        LogWrapper.e("share", entity.getCourseCover() + "\n" + entity.getCourseContent() + "\n"
                + entity.getCourseIntro() + "\n" + entity.getCourseTitle());
        // The share sheet lists five targets; each callback here both logs and toasts, so the user
        // sees the outcome.
        new ShareAction(activity)
                .withMedia(web)
                .withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "分享成功");
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogWrapper.e("share", "分享失败");
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "取消分享");
                        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                }).open();

    }

    /**
     * 首页课程的share方法
     *
     * @param context
     * @param activity
     * @param entity
     */
    public static void shareCourseNew(final Context context, Activity activity, VideoCourseBean entity) {
        // Unlike shareCourse, a null entity is a silent no-op, and no share count is sent.
        if (entity == null) {
            return;
        }
        UMImage image;
        if (!StringUtil.isEmpty(entity.getCourseCover())) {
            image = new UMImage(context, entity.getCourseCover());
        } else {
            image = new UMImage(context, R.mipmap.icon_logo);
        }
        // The share link is built from the course type and id, so an empty id still yields a link,
        // just one with an empty courseId.
        String shareCourse;
        if (entity != null) {
            shareCourse = "http://course.example//wap/course/courseDetail?courseType=" + entity.getTyval() + "&courseId=" + entity.getCourseId();
        } else {
            shareCourse = "http://zhushou.360.cn/detail/index/soft_id/3894190?recrefer=SE_D_%E6%95%99%E5%A4%B4%E5%AD%A6%E9%99%A2";
        }
        // Prints the final link so that a wrong type or id can be seen before the share sheet
        // opens.
        LogWrapper.print("shareCourse==" + shareCourse);
        UMWeb web = new UMWeb(shareCourse);
        web.setThumb(image);
        if (!StringUtil.isEmpty(entity.getCourseIntro())) {
            web.setDescription(entity.getCourseIntro());
        } else {
            web.setDescription("");
        }
        if (!StringUtil.isEmpty(entity.getCourseTitle())) {
            web.setTitle(entity.getCourseTitle());
        } else {
            web.setTitle("");
        }
        new ShareAction(activity)
                .withMedia(web)
                .withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                }).open();

        // 分享统计
        statisticsShareCounts(entity.getCourseId());
    }

    // 分享统计
    private static void statisticsShareCounts(String id) {
        // Fire-and-forget report of one share: empty token and course id are sent as "", and
        // userId stays "" when no user info is cached.
        String token = CacheHelper.getUserToken();
        UserInfo userInfo = CacheHelper.getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        HashMap<String, String> map = new HashMap<>();
        // The same three keys are always sent, so the request shape does not change with login
        // state.
        map.put("token", StringUtil.isEmpty(token) ? "" : token);
        map.put("courseId", StringUtil.isEmpty(id) ? "" : id);
        map.put("userId", userId);
        // The request runs on the io scheduler and lands on the main thread; both consumers are
        // empty, so success and failure are both dropped and the user never sees them.
        DataUtils.API_SERVICE.shareCourse(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareCourse>() {
                    @Override
                    public void accept(ShareCourse shareCourse) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 讲师/直播bg的share - 分享(镜头)
     * @param mActivity
     * @param url
     * @param teachDetail
     */
    public static void shareLink(Activity mActivity, String url, TeacherDetail teachDetail) {
        // Precondition: teachDetail must be non-null. The icon is chosen before the URL check, so
        // an empty URL still builds the image before returning.
        UMImage image;
        if (!StringUtil.isEmpty(teachDetail.getPhoto())) {//设置分享的图标
            image = new UMImage(mActivity, teachDetail.getPhoto());
        } else {
            image = new UMImage(mActivity, R.mipmap.icon_logo);
        }
        // An empty URL shows a long toast and returns before any share sheet opens.
        if (StringUtil.isEmpty(url)) {
            SchoolCoachHelper.toastL("分享的网址无效,取消分享中...");
            return;
        }
        // The URL goes through StringUtil.translateUrl before use, and the teacher's real name is
        // used as the title, with no fallback if it is empty.
        UMWeb web = new UMWeb(StringUtil.translateUrl(url));
        web.setDescription("教头学院");
        web.setTitle(teachDetail.getRealName());
        web.setThumb(image);
        new ShareAction(mActivity)
                .withMedia(web)
                .withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogWrapper.e("share", "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "取消分享");
                    }
                }).open();
    }

    /**
     * 课程图片分享
     * @param context
     * @param url
     */
    public static void shareImg(Activity context, String url) {//分享web图片
        // Shares a bare image with no callback, so the result is neither logged nor shown; the
        // image is scaled and encoded as PNG before upload.
        UMImage image = new UMImage(context, url);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(context)
                .withText("")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(image).open();
    }

    /**
     * 直播课 - 分享(镜头)
     *
     * @param mContext
     * @param mActivity
     */
    public static void shareLiveCourse(final Context mContext, StartLiveActivity mActivity, String courseId, String tyVal, String icon, String courseIntro, String courseTitle) {
        // Same link building as shareCourseNew but from loose fields. Only a null courseId selects
        // the fallback link, while an empty one still builds the course link.
        UMImage image;
        if (!StringUtil.isEmpty(icon)) {//设置分享的图标
            image = new UMImage(mContext, icon);
        } else {
            image = new UMImage(mContext, R.mipmap.icon_logo);
        }
        // tyVal is joined into the link as given, so a null value shows up in the link as "null".
        String shareCourse;
        if (courseId != null) {
            shareCourse = "http://course.example//wap/course/courseDetail?courseType=" + tyVal + "&courseId=" + courseId;
        } else {
            shareCourse = "http://zhushou.360.cn/detail/index/soft_id/3894190?recrefer=SE_D_%E6%95%99%E5%A4%B4%E5%AD%A6%E9%99%A2";
        }
        LogWrapper.print("shareCourse==" + shareCourse);
        UMWeb web = new UMWeb(shareCourse);
        web.setThumb(image);
        if (!StringUtil.isEmpty(courseIntro)) {
            web.setDescription(courseIntro);
        } else {
            web.setDescription("");
        }
        if (!StringUtil.isEmpty(courseTitle)) {
            web.setTitle(courseTitle);
        } else {
            web.setTitle("");
        }
        // The share sheet is tied to the live activity passed in, and the toasts use mContext, so
        // both must still be alive when the callbacks fire.
        new ShareAction(mActivity)
                .withMedia(web)
                .withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogWrapper.e("share", "开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                }).open();

    }

    //==============================Interface================================

    /**
     * 选择图片弹窗
     */
    public interface OnPhotoDialogClickListener {
        /**
         * Called after the album button is tapped; the dialog is dismissed right after this
         * returns.
         */
        void onAlbumClick();

        void onCameraClick();

        void onCancelClick();
    }


    /**
     * Shared by the two-button dialogs; the single-button and punch dialogs never call
     * onCancleClick.
     */
    public interface OnDialogClickListener {
        void onCancleClick();

        void onConfirmClick();
    }

    /**
     * Carries the chosen option's text on confirm, such as the delivery-time phrase from
     * showDialogChooseData.
     */
    public interface OnDialogClickListenerStr {
        void onCancleClick();

        void onConfirmClick(String content);
    }

    /**
     * Receives the amount as the trimmed text the user typed; it is never empty, and any numeric
     * check is left to the implementer.
     */
    public interface OnRewardListener {
        void onReward(String money);
    }

    /**
     * One method per action label handled in doChoose; at most one is called per tap.
     */
    public interface OnManagerUserIdentityDoneListener {//管理员设置dialog
        void onLIMITEDClick();

        void onNORMALToAdminClick();

        void onADMINToCanalAdminClick();

        void onSetNORMALClick();

        void onMutedClick();
    }


}
