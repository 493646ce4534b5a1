/*
 * Supplies the mall layout to StackFragment. It sets the layout only while mContentView is null,
 * so a view recreated from the same fragment instance reuses the existing content, and then defers
 * to the parent's onCreateView for the returned view.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;

public class FragmentMall extends StackFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            setContentView(R.layout.fragment_mall, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
