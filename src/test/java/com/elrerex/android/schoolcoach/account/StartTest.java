package com.elrerex.android.schoolcoach.account;

import static org.junit.Assert.assertTrue;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.splash.NewSplashActivity;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToTheLoginGate() {
        Host host = new Host();
        host.start(NewSplashActivity.class);
        host.run(5500);
        assertTrue(host.top() instanceof ActivityLogin);
    }
}
