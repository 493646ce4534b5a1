package com.elrerex.android.schoolcoach.live.im.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

// Message text display. The app sends plain text only (no emoji panel), so the text is shown as it is.
public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(value);
    }
}
