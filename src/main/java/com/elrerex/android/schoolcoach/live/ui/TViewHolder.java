package com.elrerex.android.schoolcoach.live.ui;

import android.content.Context;
import android.view.View;

// One list row: TAdapter inflates getResId() into view, calls inflate() once and refresh(item) on each bind.
public abstract class TViewHolder {
    protected Context context;
    protected View view;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected View findView(int id) {
        return view.findViewById(id);
    }
}
