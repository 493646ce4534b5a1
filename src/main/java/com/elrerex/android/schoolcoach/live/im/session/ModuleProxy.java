/*
 * Declares four callbacks: sending an IMMessage with a boolean result, two input-panel
 * notifications, and a long-click flag.
 */
package com.elrerex.android.schoolcoach.live.im.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();
}
