package com.elrerex.android.schoolcoach.ui.home.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Dialog asking for the pay password; the host activity, when it is a PayPwdView.InputCallBack,
 * gets the entered password and dismisses the dialog.
 */
public class PayFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PayPwdView pwdView = new PayPwdView(getActivity());
        if (getActivity() instanceof PayPwdView.InputCallBack) {
            pwdView.setInputCallBack((PayPwdView.InputCallBack) getActivity());
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("请输入支付密码")
                .setView(pwdView)
                .create();
    }
}
