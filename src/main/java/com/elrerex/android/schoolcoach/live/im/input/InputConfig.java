package com.elrerex.android.schoolcoach.live.im.input;

// Options of the input screen: voice switch, "more" panel, emoji button. Every caller turns all
// three off, and InputActivity offers plain text only, so nothing is kept.
public class InputConfig {

    public InputConfig(boolean isTextAudioSwitchShow, boolean isMoreFunctionShow, boolean isEmojiButtonShow) {
    }
}
