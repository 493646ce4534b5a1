package com.elrerex.android.schoolcoach.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.elrerex.android.schoolcoach.Host;
import com.youth.banner.Banner;

/** What the home tests do with a finger beyond Host's gestures: banner slides, typed searches. */
final class Gestures {

    private Gestures() {
    }

    /** Swipes the banner with that id to slide `position` (its paging held) and taps the slide. */
    static void tapSlide(Host host, String id, int position) {
        Banner b = host.view(id);
        b.stopAutoPlay();
        ((ViewPager) b.getChildAt(0)).setCurrentItem(position, false);
        host.touch(b);
    }

    static int rows(Host host, String listId) {
        RecyclerView rv = host.view(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Types into a field and presses the keyboard's action key. */
    static void send(Host host, String id, String text) {
        host.type(id, text);
        host.enter(id);
    }
}
