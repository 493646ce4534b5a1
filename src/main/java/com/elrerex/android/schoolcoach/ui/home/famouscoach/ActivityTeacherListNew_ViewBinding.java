/*
 * Binds the four @BindView fields of ActivityTeacherListNew to their views by id, then clears them
 * again when unbind is called.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActivityTeacherListNew_ViewBinding<T extends ActivityTeacherListNew> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityTeacherListNew_ViewBinding(T target, View source) {
    this.target = target;

    target.gridList = Utils.findRequiredViewAsType(source, R.id.grid_list, "field 'gridList'", GridView.class);
    target.gridRefresh = Utils.findRequiredViewAsType(source, R.id.grid_refresh, "field 'gridRefresh'", TwinklingRefreshLayout.class);
    target.storehomeSearchiv = Utils.findRequiredViewAsType(source, R.id.storehome_searchiv, "field 'storehomeSearchiv'", ImageView.class);
    target.storehomeSearchedit = Utils.findRequiredViewAsType(source, R.id.storehome_searchedit, "field 'storehomeSearchedit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridList = null;
    target.gridRefresh = null;
    target.storehomeSearchiv = null;
    target.storehomeSearchedit = null;

    this.target = null;
  }
}
