package com.elrerex.android.schoolcoach.live.im.session.viewholder;

import com.elrerex.android.schoolcoach.live.ui.TViewHolder;

// A message row drawn from one content layout: inflateContentView() once, bindContentView() on each bind.
public abstract class MsgViewHolderBase extends TViewHolder {

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    @Override
    protected int getResId() {
        return getContentResId();
    }

    @Override
    protected void inflate() {
        inflateContentView();
    }

    @Override
    protected void refresh(Object item) {
        bindContentView();
    }
}
