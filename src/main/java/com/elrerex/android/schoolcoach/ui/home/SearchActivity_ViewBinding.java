/*
 * Binds SearchActivity's thirteen view fields from the source view and wires click listeners on
 * seven of them. The search button goes to gotoSearchDetailPage, the selector and its three items
 * go to onViewClicked, and the two clear buttons go to onClicked. Every listener is a
 * DebouncingOnClickListener that forwards to the target. Each clickable view is also kept in its
 * own private field, so unbind() can detach its listener after clearing the target's fields;
 * unbind() may run only once.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the seven private View fields holds one clickable view, kept only so unbind() can
   * remove its listener.
   */
  private View view2131691232;

  private View view2131691233;

  private View view2131691248;

  private View view2131691249;

  private View view2131691250;

  private View view2131691242;

  private View view2131691246;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the source lacks that id, so
   * the layout must contain every id bound here; the description string names the field and method
   * for that error.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'gotoSearchDetailPage'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    view2131691232 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after a click, so a rapid double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearchDetailPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_layoutchoose, "field 'searchLayoutchoose' and method 'onViewClicked'");
    target.searchLayoutchoose = Utils.castView(view, R.id.search_layoutchoose, "field 'searchLayoutchoose'", LinearLayout.class);
    view2131691233 = view;
    // The four views sharing onViewClicked each get a separate listener calling the same method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_choose_course, "field 'searchChooseCourse' and method 'onViewClicked'");
    target.searchChooseCourse = Utils.castView(view, R.id.search_choose_course, "field 'searchChooseCourse'", LinearLayout.class);
    view2131691248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sreach_choose_shop, "field 'sreachChooseShop' and method 'onViewClicked'");
    target.sreachChooseShop = Utils.castView(view, R.id.sreach_choose_shop, "field 'sreachChooseShop'", LinearLayout.class);
    view2131691249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sreach_choose_goods, "field 'sreachChooseGoods' and method 'onViewClicked'");
    target.sreachChooseGoods = Utils.castView(view, R.id.sreach_choose_goods, "field 'sreachChooseGoods'", LinearLayout.class);
    view2131691250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and cast in a single call and need no private field.
    target.sreachChoose = Utils.findRequiredViewAsType(source, R.id.sreach_choose, "field 'sreachChoose'", RelativeLayout.class);
    target.tvchooes = Utils.findRequiredViewAsType(source, R.id.tvchooes, "field 'tvchooes'", TextView.class);
    target.keywordTv = Utils.findRequiredViewAsType(source, R.id.keyword_tv, "field 'keywordTv'", AutoCompleteTextView.class);
    target.historyLv = Utils.findRequiredViewAsType(source, R.id.history_lv, "field 'historyLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", Button.class);
    view2131691242 = view;
    // clear_btn and shop_clear_btn both forward to onClicked, each passing its own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.shopHistoryLv = Utils.findRequiredViewAsType(source, R.id.shop_history_lv, "field 'shopHistoryLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.shop_clear_btn, "field 'shopClearBtn' and method 'onClicked'");
    target.shopClearBtn = Utils.castView(view, R.id.shop_clear_btn, "field 'shopClearBtn'", Button.class);
    view2131691246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all thirteen target fields so the activity no longer references the bound views.
    target.searchBtn = null;
    target.searchLayoutchoose = null;
    target.searchChooseCourse = null;
    target.sreachChooseShop = null;
    target.sreachChooseGoods = null;
    target.sreachChoose = null;
    target.tvchooes = null;
    target.keywordTv = null;
    target.historyLv = null;
    target.clearBtn = null;
    target.shopHistoryLv = null;
    target.shopClearBtn = null;
    target.shop = null;

    // Removes the listeners from the kept views so they stop forwarding clicks to the activity.
    view2131691232.setOnClickListener(null);
    view2131691232 = null;
    view2131691233.setOnClickListener(null);
    view2131691233 = null;
    view2131691248.setOnClickListener(null);
    view2131691248 = null;
    view2131691249.setOnClickListener(null);
    view2131691249 = null;
    view2131691250.setOnClickListener(null);
    view2131691250 = null;
    view2131691242.setOnClickListener(null);
    view2131691242 = null;
    view2131691246.setOnClickListener(null);
    view2131691246 = null;

    this.target = null;
  }
}
