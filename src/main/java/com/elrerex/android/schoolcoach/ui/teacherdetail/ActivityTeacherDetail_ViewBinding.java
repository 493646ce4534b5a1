/*
 * Connects the views of a teacher detail screen to fields of an ActivityTeacherDetail and sends
 * their clicks back to it. The constructor looks up every view from the given root and stores it
 * on the target. Clickable views also get listeners that forward to the target's onViewClicked or
 * onBottomClicked handlers, and the binding keeps them in its own private fields. unbind must come
 * after construction and only once: it nulls the target's view fields, strips the listeners from
 * the kept views and drops the target, so a second call fails.
 */
package com.elrerex.android.schoolcoach.ui.teacherdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityTeacherDetail_ViewBinding<T extends ActivityTeacherDetail> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  protected T target;

  /**
   * This and the seven fields below hold the views that received click listeners, so unbind can
   * later detach exactly those listeners.
   */
  private View view2131690185;

  private View view2131690186;

  private View view2131690190;

  private View view2131690188;

  private View view2131690191;

  private View view2131690194;

  private View view2131690197;

  private View view2131690202;

  /**
   * Must run on the UI thread before any click can arrive. source is the root view searched for
   * each id, and target is final because the listener classes below capture it.
   */
  @UiThread
  public ActivityTeacherDetail_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a typed field and a listener, since each
    // listener is set on the untyped view returned by the lookup.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, so the layout must contain every id bound here; the quoted text only names the
    // field in that error.
    target.teachernewImg = Utils.findRequiredViewAsType(source, R.id.teachernew_img, "field 'teachernewImg'", RoundedImageView.class);
    target.teachernewName = Utils.findRequiredViewAsType(source, R.id.teachernew_name, "field 'teachernewName'", TextView.class);
    target.teachernewSign = Utils.findRequiredViewAsType(source, R.id.teachernew_sign, "field 'teachernewSign'", TextView.class);
    target.teachernewLevel = Utils.findRequiredViewAsType(source, R.id.teachernew_level, "field 'teachernewLevel'", TextView.class);
    // For clickable views the lookup and the cast are split: the view is found once, cast for the
    // target's field, then kept in a binding field and given its listener.
    view = Utils.findRequiredView(source, R.id.teachernew_btnfavorite, "field 'teachernewBtnfavorite' and method 'onViewClicked'");
    target.teachernewBtnfavorite = Utils.castView(view, R.id.teachernew_btnfavorite, "field 'teachernewBtnfavorite'", TextView.class);
    view2131690185 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one onViewClicked(View) handler can tell
        // teachernewBtnfavorite, teachernewBtndashang, teachernewDetailtv and
        // teachernewLayoutintro apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teachernew_btndashang, "field 'teachernewBtndashang' and method 'onViewClicked'");
    target.teachernewBtndashang = Utils.castView(view, R.id.teachernew_btndashang, "field 'teachernewBtndashang'", TextView.class);
    view2131690186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teachernewLayouttop = Utils.findRequiredViewAsType(source, R.id.teachernew_layouttop, "field 'teachernewLayouttop'", LinearLayout.class);
    target.teachernewLayoutphotos = Utils.findRequiredViewAsType(source, R.id.teachernew_layoutphotos, "field 'teachernewLayoutphotos'", LinearLayout.class);
    target.teachernewJianjie = Utils.findRequiredViewAsType(source, R.id.teachernew_jianjie, "field 'teachernewJianjie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teachernew_detailtv, "field 'teachernewDetailtv' and method 'onViewClicked'");
    target.teachernewDetailtv = Utils.castView(view, R.id.teachernew_detailtv, "field 'teachernewDetailtv'", TextView.class);
    view2131690190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teachernewRefresh = Utils.findRequiredViewAsType(source, R.id.teachernew_refresh, "field 'teachernewRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.teachernew_layoutintro, "field 'teachernewLayoutintro' and method 'onViewClicked'");
    target.teachernewLayoutintro = Utils.castView(view, R.id.teachernew_layoutintro, "field 'teachernewLayoutintro'", LinearLayout.class);
    view2131690188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.teacherdetail_lv, "field 'mListView'", NoScrollListView.class);
    target.teacherdetailTrendstv = Utils.findRequiredViewAsType(source, R.id.teacherdetail_trendstv, "field 'teacherdetailTrendstv'", TextView.class);
    // The three line views are bound as plain View, so no cast or type check is done for them.
    target.teacherdetailTrendsline = Utils.findRequiredView(source, R.id.teacherdetail_trendsline, "field 'teacherdetailTrendsline'");
    // The trends, works and ask-reply layouts share onBottomClicked(View), which receives the
    // tapped layout so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.teacherdetail_layouttrends, "field 'teacherdetailLayouttrends' and method 'onBottomClicked'");
    target.teacherdetailLayouttrends = Utils.castView(view, R.id.teacherdetail_layouttrends, "field 'teacherdetailLayouttrends'", RelativeLayout.class);
    view2131690191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
    target.teacherdetailWorkstv = Utils.findRequiredViewAsType(source, R.id.teacherdetail_workstv, "field 'teacherdetailWorkstv'", TextView.class);
    target.teacherdetailWorksline = Utils.findRequiredView(source, R.id.teacherdetail_worksline, "field 'teacherdetailWorksline'");
    view = Utils.findRequiredView(source, R.id.teacherdetail_layoutworks, "field 'teacherdetailLayoutworks' and method 'onBottomClicked'");
    target.teacherdetailLayoutworks = Utils.castView(view, R.id.teacherdetail_layoutworks, "field 'teacherdetailLayoutworks'", RelativeLayout.class);
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
    target.teacherdetailAsktv = Utils.findRequiredViewAsType(source, R.id.teacherdetail_asktv, "field 'teacherdetailAsktv'", TextView.class);
    target.teacherdetailAskline = Utils.findRequiredView(source, R.id.teacherdetail_askline, "field 'teacherdetailAskline'");
    view = Utils.findRequiredView(source, R.id.teacherdetail_layoutaskreply, "field 'teacherdetailLayoutaskreply' and method 'onBottomClicked'");
    target.teacherdetailLayoutaskreply = Utils.castView(view, R.id.teacherdetail_layoutaskreply, "field 'teacherdetailLayoutaskreply'", RelativeLayout.class);
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClicked(p0);
      }
    });
    target.mInputedit = Utils.findRequiredViewAsType(source, R.id.teachernew_inputedit, "field 'mInputedit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.teachernew_btnsend, "field 'mBtnsend' and method 'onViewClicked'");
    target.mBtnsend = Utils.castView(view, R.id.teachernew_btnsend, "field 'mBtnsend'", TextView.class);
    view2131690202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, the send button calls the no-argument onViewClicked overload,
        // so that method gets no view.
        target.onViewClicked();
      }
    });
    target.mLayoutinput = Utils.findRequiredViewAsType(source, R.id.teachernew_layoutinput, "field 'mLayoutinput'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the views be released with the screen instead of being held
    // through the target.
    target.teachernewImg = null;
    target.teachernewName = null;
    target.teachernewSign = null;
    target.teachernewLevel = null;
    target.teachernewBtnfavorite = null;
    target.teachernewBtndashang = null;
    target.teachernewLayouttop = null;
    target.teachernewLayoutphotos = null;
    target.teachernewJianjie = null;
    target.teachernewDetailtv = null;
    target.teachernewRefresh = null;
    target.teachernewLayoutintro = null;
    target.mListView = null;
    target.teacherdetailTrendstv = null;
    target.teacherdetailTrendsline = null;
    target.teacherdetailLayouttrends = null;
    target.teacherdetailWorkstv = null;
    target.teacherdetailWorksline = null;
    target.teacherdetailLayoutworks = null;
    target.teacherdetailAsktv = null;
    target.teacherdetailAskline = null;
    target.teacherdetailLayoutaskreply = null;
    target.mInputedit = null;
    target.mBtnsend = null;
    target.mLayoutinput = null;

    // Each kept view loses its listener before its field is cleared; the listeners capture the
    // target, so a view still holding one would keep the target reachable.
    view2131690185.setOnClickListener(null);
    view2131690185 = null;
    view2131690186.setOnClickListener(null);
    view2131690186 = null;
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131690188.setOnClickListener(null);
    view2131690188 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690202.setOnClickListener(null);
    view2131690202 = null;

    // Cleared last, which arms the null check at the top of this method.
    this.target = null;
  }
}
