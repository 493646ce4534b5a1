/*
 * Runs a full-screen text editor that opens with the keyboard up and, if given, the caller's text
 * with the cursor at its end. startActivityForResult stores the proxy in a static field before
 * launching, so it must be the entry point. The send button reads and clears that field, closes
 * the screen, then gives the text to the proxy. onDestroy also clears it, but only when the screen
 * is really ending. Starting again before sending replaces the waiting proxy.
 */
package com.elrerex.android.schoolcoach.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.im.input.InputConfig;
import com.elrerex.android.schoolcoach.live.ui.TActivity;

/**
 * Full-screen text input. "发送" closes the screen and hands the text to the proxy given at start;
 * the callers check it for emptiness themselves. None of them reads a result, so the proxy is kept
 * here until the screen is finished.
 */
public class InputActivity extends TActivity {
    private static final String EXTRA_TEXT = "text";
    private static final int REQUEST_CODE = 0x10;
    /**
     * Static so the launcher and the new screen share it. Only one caller can wait at a time.
     */
    private static InputActivityProxy sProxy;

    public interface InputActivityProxy {
        void onSendMessage(String text);
    }

    public static void startActivityForResult(Activity activity, String text, InputConfig config, InputActivityProxy proxy) {
        sProxy = proxy;
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_input_activity);
        // Asks for the soft keyboard as soon as the window shows, so the user can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputText = (EditText) findViewById(R.id.live_input_text);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        if (text != null) {
            inputText.setText(text);
            // Puts the cursor after the last character: for "abc" the selection is 3.
            inputText.setSelection(text.length());
        }
        findViewById(R.id.live_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputActivityProxy proxy = sProxy;
                // Cleared before the callback runs, so a second tap while the screen is closing
                // finds null and sends nothing. Each start delivers the text at most once.
                sProxy = null;
                finish();
                if (proxy != null) {
                    proxy.onSendMessage(inputText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation destroys the screen without finishing it. Keeping the proxy then lets the
        // recreated screen still deliver the text.
        if (isFinishing()) {
            sProxy = null;
        }
    }
}
