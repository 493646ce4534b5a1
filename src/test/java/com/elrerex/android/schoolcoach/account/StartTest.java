/*
 * Robolectric tests of app start: the splash's launch video and countdown leading to the login
 * gate, a splash left and resumed, a tap that skips ahead for a signed-in user to the tab screen
 * with its double-back exit, and the version check the tab screen makes against the backend. Time
 * is moved forward with host.run in milliseconds.
 */
package com.elrerex.android.schoolcoach.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.VideoView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.splash.NewSplashActivity;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.common.ActivityWebView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash, the login gate of the tab screen and its update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashPlaysTheLaunchVideoCountsDownThenTheLoginGateOpens() {
        Host host = new Host();
        host.start(NewSplashActivity.class);
        VideoView video = host.view("video_view_splash");
        assertEquals(Host.backend().baseUrl() + "files/launch.mp4", shadowOf(video).getVideoURIString());
        // After 1.5 s the countdown shows and the splash is still on top.
        host.run(1500);
        assertTrue(host.text("countdown_view").endsWith("秒后结束"));
        assertTrue(host.top() instanceof NewSplashActivity);
        // Another 4 s, 5.5 s in all, and the splash has handed over to the login gate.
        host.run(4000);
        ActivityLogin login = host.top(ActivityLogin.class);
        assertFalse("the gate has no way back", login.findViewById(Host.id("title_imgback")).isShown());
    }

    @Test
    public void aSplashLeftAndReturnedToStillCountsDownAndGoesOn() {
        Host host = new Host();
        host.start(NewSplashActivity.class);
        // Leaving for a web view and coming back must not stop the countdown.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class).putExtra("url", "about:blank"));
        host.back();
        assertTrue(host.top() instanceof NewSplashActivity);
        // The same 5.5 s as the first test still reaches the gate.
        host.run(5500);
        host.top(ActivityLogin.class);
    }

    @Test
    public void aTapOnTheSplashGoesOnAtOnceASignedInUserSeesTheTabsAndTwoBacksLeave() {
        // Signed in first, so the skip tap lands on the tabs instead of the gate.
        Host.signIn("splash");
        Host host = new Host();
        host.start(NewSplashActivity.class);
        host.tap("splash_in_app");
        FragmentTabActivity tabs = host.top(FragmentTabActivity.class);
        assertEquals(0, ((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertNotEquals("有新版本请前往商店更新哦", Host.toast());

        // The first back only warns; the second, soon after, closes the tab screen.
        host.back();
        assertEquals("再次点击退出应用", Host.toast());
        assertSame(tabs, host.top());
        host.back(); // within a second
        assertNull(host.top());
    }

    @Test
    public void aNewerServerVersionIsAnnouncedAndAnEnforcedOneAsksToUpdate() {
        // The version entry "1" of the stored core.json is edited in place; the finally block sets
        // it to "1.0" and "false" so later tests see those values.
        JsonObject version = Host.backend().store().data("core.json")
                .getAsJsonObject("appVersions").getAsJsonObject("1");
        try {
            version.addProperty("version", "1.1");
            Host.signIn("update");
            Host host = new Host();
            host.start(FragmentTabActivity.class);
            assertEquals("有新版本请前往商店更新哦", Host.toast());

            // With the update enforced, a new tab screen asks in a dialog instead of a toast.
            version.addProperty("isEnforceUpdate", "true");
            host = new Host();
            host.start(FragmentTabActivity.class);
            assertEquals("是否前往应用商店更新？", host.text("dialog_message"));
            host.tapText("确定");
            // Confirming sends exactly one intent outside the app, to the app store's host.
            assertEquals(1, host.external.size());
            assertEquals("zhushou.360.cn", host.external.get(0).getData().getHost());
        } finally {
            version.addProperty("version", "1.0");
            version.addProperty("isEnforceUpdate", "false");
        }
    }
}
