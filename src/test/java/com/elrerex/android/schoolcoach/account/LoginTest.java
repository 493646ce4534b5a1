/*
 * Drives the login screens end to end through Host against the backend Store. Each test reaches
 * ActivityLogin either from the splash through openLoginGate or by a redirect, then sets fields
 * with fill and pickRegion. It checks the toasts, the user cached by CacheHelper, the Store's
 * token-to-user mapping, and the accounts bound for push and chat. Putting a null user into
 * CacheHelper signs the app out locally before the gate is opened again.
 */
package com.elrerex.android.schoolcoach.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.datacenter.RequestManager;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.splash.NewSplashActivity;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.account.findpass.ActivityFindPass;
import com.elrerex.android.schoolcoach.ui.account.findpass.ActivityResetPass;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.netease.nimlib.NimCloud;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password login, social login and bind, forgotten password, and the redirect of an expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** From the launcher to the login gate, as a user who taps the splash. */
    static Host openLoginGate() {
        Host host = new Host();
        host.start(NewSplashActivity.class);
        host.tap("splash_in_app");
        host.top(ActivityLogin.class);
        return host;
    }

    /** Types into a field; unlike Host.type it does not wait for the server (typing sends nothing here). */
    static void fill(Host host, String id, String text) {
        ((TextView) host.view(id)).setText(text);
    }

    /** Region picker: the first code (+86) is preselected, so 确定 takes it. */
    static void pickRegion(Host host, String id) {
        // Fails at once if the picker did not apply the code, before any later step depends on it.
        host.tap(id);
        host.tapText("确定");
        assertEquals("+86", host.text(id));
    }

    @Test
    public void passwordLoginChecksTheFieldsShowsTheServersRefusalThenCachesTheUserAndOpensTheTabs() {
        // newUser only creates the account in the Store; signIn, used further down, also leaves a
        // cached token.
        Store.User u = Host.newUser("login");
        Host host = openLoginGate();
        // Back does not leave the gate: a toast appears and the next line checks that
        // ActivityLogin is still on top.
        host.back();
        assertEquals("the gate stays", "请您登录后再进行操作", Host.toast());
        host.top(ActivityLogin.class);
        // The checks come in order: region, username, password. Each tap with one more field
        // filled brings out the next refusal, so the order of the fills matters.
        host.tap("login_btn");
        assertEquals("请选择地区！", Host.toast());
        pickRegion(host, "diqu");
        host.tap("login_btn");
        assertEquals("用户名不能为空", Host.toast());
        fill(host, "login_username", u.phone);
        host.tap("login_btn");
        assertEquals("密码不能为空", Host.toast());
        // A wrong password reaches the server, and after its refusal no user is cached.
        fill(host, "login_password", "654321");
        host.tap("login_btn");
        assertEquals("用户名或密码错误", Host.toast());
        assertNull(CacheHelper.getUserInfo());

        fill(host, "login_password", u.password);
        host.tap("login_btn");
        host.top(FragmentTabActivity.class);
        UserInfo cached = CacheHelper.getUserInfo();
        assertEquals(u.userName, cached.getUserName());
        // assertSame proves the cached token maps to this very Store.User object, so it came from
        // this login.
        assertSame(u, Host.backend().store().userByToken(CacheHelper.getUserToken()));
        // Push is bound to the userId and chat to the accid.
        assertEquals(u.userId, PushServiceFactory.getCloudPushService().getBoundAccount());
        assertEquals(u.accid, NimCloud.getAccount());
    }

    @Test
    public void socialLoginTellsAUserWithoutAccountThenBindsAndLaterLogsInWithTheOpenId() {
        Store.User u = Host.newUser("wx");
        Host host = openLoginGate();
        host.tap("login_btnwechat");
        // With no WEIXIN account set on UMShareAPI, the tap ends in a toast and the button keeps
        // its plain label.
        assertEquals("请先安装WEIXIN客户端", Host.toast());
        assertEquals("登录", host.text("login_btn"));

        String openId = "wx-" + u.userId;
        // The open id is built from the userId (userId 7 gives "wx-7") and returned as "uid"; the
        // Store does not know it yet, so the app reports it as unbound.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", openId));
        // finally clears the WEIXIN account again, so later tests start with none set.
        try {
            host.tap("login_btnwechat");
            assertEquals("该微信账号尚未绑定，请输入用户名和密码进行绑定", host.text("dialog_message"));
            // Cancel closes the dialog and switches the login button into bind mode.
            host.tapText("取消");
            assertEquals("绑定微信", host.text("login_btn"));
            pickRegion(host, "diqu");
            fill(host, "login_username", u.userName);
            fill(host, "login_password", u.password);
            host.tap("login_btn");
            host.top(FragmentTabActivity.class);
            // Binding sets wxOpenId on the Store's own user object, so u shows the change
            // directly.
            assertEquals(openId, u.wxOpenId);
            assertEquals(u.userId, CacheHelper.getUserInfo().getUserId());
            assertEquals("push and chat sign in as after a password login",
                    u.userId, PushServiceFactory.getCloudPushService().getBoundAccount());
            assertEquals(u.accid, NimCloud.getAccount());

            CacheHelper.putUserInfo(null);
            // The second tap logs in at once with the open id now bound, without a dialog.
            host = openLoginGate();
            host.tap("login_btnwechat");
            host.top(FragmentTabActivity.class);
            assertSame(u, Host.backend().store().userByToken(CacheHelper.getUserToken()));
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCodeAndTheNextLoginLandsOnMyTab() {
        // The session token left by signIn is kept so the test can check that the reset revokes
        // it.
        Store.User u = Host.signIn("forgot");
        String oldToken = CacheHelper.getUserToken();
        CacheHelper.putUserInfo(null);
        Host host = openLoginGate();
        host.tap("login_fogettv");
        host.top(ActivityFindPass.class);
        fill(host, "findpass_mobileinput", "13999999999");
        host.tap("findpass_btngetcode");
        // The region check comes before any request; once the region is picked, the server refuses
        // the unknown number.
        assertEquals("请选择地区", Host.toast());
        pickRegion(host, "findpass_countrycodetv");
        host.tap("findpass_btngetcode");
        assertEquals("该手机号未注册", Host.toast());
        assertTrue(host.view("findpass_btngetcode").isEnabled());
        // Advances 1.5 seconds; the button then shows the resend label instead of a running
        // countdown.
        host.run(1500);
        assertEquals("the countdown stops with the refusal", "再次发送验证码", host.text("findpass_btngetcode"));
        fill(host, "findpass_mobileinput", u.phone);
        host.tap("findpass_btngetcode");
        // The Store keeps the last code it sent to each phone, so the test types the real one.
        fill(host, "findpass_codeinput", Host.backend().store().lastCode(u.phone));
        host.tap("findpass_btnnext");

        host.top(ActivityResetPass.class);
        fill(host, "resetpass_oldinput", "newpass");
        // Both fields hold the new password and its repeat; "newpas" differs by one letter to
        // trigger the mismatch toast.
        fill(host, "resetpass_newinput", "newpas");
        host.tap("resetpass_btnfinish");
        assertEquals("两次输入密码不一致", Host.toast());
        fill(host, "resetpass_newinput", "newpass");
        host.tap("resetpass_btnfinish");
        assertEquals("登录密码重置成功", Host.toast());
        // The reset changes the password on the Store's user object in place.
        assertEquals("newpass", u.password);
        assertNull("the reset ends the old session", Host.backend().store().userByToken(oldToken));

        // The tab screen is opened anew (hostTab 3 = My) and, with nobody signed in, asks for a login.
        host.top(ActivityLogin.class);
        pickRegion(host, "diqu");
        fill(host, "login_username", u.userName);
        fill(host, "login_password", "newpass");
        host.tap("login_btn");
        FragmentTabActivity tabs = host.top(FragmentTabActivity.class);
        // getCurrentTab counts from zero; this login must land on index 2.
        assertEquals(2, ((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void anExpiredSessionLeadsToTheLoginGateAndANewLoginGoesBack() throws Exception {
        // The redirect happens once per RequestManager (process); start from a fresh one.
        Field instance = RequestManager.class.getDeclaredField("instance");
        // setAccessible allows the write. For a static field the target is null, and setting null
        // drops the instance so the next use makes a new RequestManager.
        instance.setAccessible(true);
        instance.set(null, null);
        Store.User u = Host.signIn("expired");
        // Dropping the tokens makes the cached one invalid, so the tab screen's first request
        // redirects to the login gate.
        Host.backend().store().dropTokens(u);
        Host host = new Host();
        host.start(FragmentTabActivity.class);
        host.top(ActivityLogin.class);
        pickRegion(host, "diqu");
        fill(host, "login_username", u.userName);
        fill(host, "login_password", u.password);
        host.tap("login_btn");
        host.top(FragmentTabActivity.class);
        // The new login issues a fresh token that maps back to the same user.
        assertSame(u, Host.backend().store().userByToken(CacheHelper.getUserToken()));
    }
}
