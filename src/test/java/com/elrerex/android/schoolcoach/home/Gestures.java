package com.elrerex.android.schoolcoach.home;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;

/** What the home tests do with a finger beyond Host's taps: presses, banner slides, recycler rows, IME keys. */
final class Gestures {

    private Gestures() {
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 20, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A short press (the floating buttons act on touch, not on click). */
    static void press(Host host, String id) {
        View v = host.view(id);
        touch(v, MotionEvent.ACTION_DOWN, 20);
        touch(v, MotionEvent.ACTION_UP, 20);
        host.settle();
    }

    /** Taps slide `position` of the banner with that id (the stand-in hands taps to its OnBannerListener). */
    static void tapSlide(Host host, String id, int position) throws Exception {
        Banner b = host.view(id);
        Field f = Banner.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((OnBannerListener) f.get(b)).OnBannerClick(position);
        host.settle();
    }

    /** Row `position` of a RecyclerView, laid out. */
    static View row(Host host, String listId, int position) {
        RecyclerView rv = host.view(listId);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " in " + listId, vh);
        return vh.itemView;
    }

    /** Taps the view `clickId` in row `position` of a RecyclerView. */
    static void tapRow(Host host, String listId, int position, String clickId) {
        View item = row(host, listId, position);
        host.tap(item.getId() == Host.id(clickId) ? item : item.findViewById(Host.id(clickId)));
    }

    static int rows(Host host, String listId) {
        RecyclerView rv = host.view(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Types into a field and presses the keyboard's action key (send or search). */
    static void submit(Host host, String id, String text, int action) {
        host.type(id, text);
        ((TextView) host.view(id)).onEditorAction(action);
        host.settle();
    }

    static void send(Host host, String id, String text) {
        submit(host, id, text, EditorInfo.IME_ACTION_SEND);
    }
}
