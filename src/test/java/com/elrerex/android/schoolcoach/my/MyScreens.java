package com.elrerex.android.schoolcoach.my;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;

import org.robolectric.shadows.ShadowDialog;

/** What the My area's tests do on the device beyond Host (not a test). */
final class MyScreens {

    private MyScreens() {
    }

    /** The app's start with the user signed in, on the My tab (2). */
    static void openMy(Host host) {
        host.start(FragmentTabActivity.class);
        tabHost(host).setCurrentTab(2);
        host.settle();
    }

    static FragmentTabHost tabHost(Host host) {
        return (FragmentTabHost) host.top(FragmentTabActivity.class).findViewById(android.R.id.tabhost);
    }

    /** Types into a field (no request follows typing on these screens, so nothing to wait for). */
    static void fill(Host host, String id, String text) {
        ((TextView) host.view(id)).setText(text);
    }

    static int rows(Host host, String listId) {
        return ((ListView) host.view(listId)).getCount();
    }

    /** Picks the option with that text in the shown picker (OptionsPickerView) and confirms it. */
    static void choose(Host host, String text) {
        ListView list = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                host.tapText("确定");
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static ListView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            ListView l = v instanceof ListView ? (ListView) v : v instanceof ViewGroup ? find((ViewGroup) v) : null;
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
