/*
 * Binds FragmentLearnRecommendPro's view fields to views in its inflated layout and wires its
 * three section headers to the fragment's onClick, then undoes both on unbind. Each lookup uses
 * ButterKnife's required-view helpers, which throw if an id is absent or the view has another
 * type, so the layout must contain every id listed here. The header views are also kept here
 * because unbind needs them to detach their listeners after the fragment's fields are cleared.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.widget.MyGridView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoRelativeLayout;

public class FragmentLearnRecommendPro_ViewBinding<T extends FragmentLearnRecommendPro> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View rlOneView;

  private View rlTwoView;

  private View rlThreeView;

  @UiThread
  public FragmentLearnRecommendPro_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text only names the field and method in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onClick'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", AutoRelativeLayout.class);
    rlOneView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvOne = Utils.findRequiredViewAsType(source, R.id.gv_one, "field 'gvOne'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onClick'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", AutoRelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recomendIv = Utils.findRequiredViewAsType(source, R.id.recomend_iv, "field 'recomendIv'", ImageView.class);
    target.recomentTitle = Utils.findRequiredViewAsType(source, R.id.recoment_title, "field 'recomentTitle'", TextView.class);
    target.priceTwo = Utils.findRequiredViewAsType(source, R.id.price_two, "field 'priceTwo'", TextView.class);
    target.priceThree = Utils.findRequiredViewAsType(source, R.id.price_three, "field 'priceThree'", TextView.class);
    target.priceFour = Utils.findRequiredViewAsType(source, R.id.price_four, "field 'priceFour'", TextView.class);
    target.gvTwo = Utils.findRequiredViewAsType(source, R.id.gv_two, "field 'gvTwo'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onClick'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", AutoRelativeLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvThree = Utils.findRequiredViewAsType(source, R.id.gv_three, "field 'gvThree'", MyGridView.class);
    target.t_rl_one = Utils.findRequiredViewAsType(source, R.id.t_rl_one, "field 't_rl_one'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'banner'", Banner.class);
    target.learnTuijian = Utils.findRequiredViewAsType(source, R.id.learn_tuijian, "field 'learnTuijian'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields is what the fragment's null checks test to tell that its view is gone.
    target.rlOne = null;
    target.gvOne = null;
    target.rlTwo = null;
    target.recomendIv = null;
    target.recomentTitle = null;
    target.priceTwo = null;
    target.priceThree = null;
    target.priceFour = null;
    target.gvTwo = null;
    target.rlThree = null;
    target.gvThree = null;
    target.t_rl_one = null;
    target.banner = null;
    target.learnTuijian = null;

    // Listeners are removed before the references are dropped so the header views no longer call
    // back into the fragment.
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;

    this.target = null;
  }
}
