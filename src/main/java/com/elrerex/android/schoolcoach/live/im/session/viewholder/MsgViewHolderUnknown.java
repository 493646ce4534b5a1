/*
 * Row holder that inflates one fixed layout and binds no message data to it, so every message it
 * renders looks the same.
 */
package com.elrerex.android.schoolcoach.live.im.session.viewholder;

import com.elrerex.android.schoolcoach.R;

/**
 * 不支持的消息类型，在这里提示
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

    }

}
