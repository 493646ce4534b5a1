/*
 * Robolectric tests for the My area: settings, profile editing, and login and pay passwords. Each
 * test signs in a backend user, opens the My tab through MyScreens, drives the screens by view id,
 * then checks toasts and the backend's Store.User fields. They also check what the app keeps
 * locally: CacheHelper's user and token, the IM login and the push binding. Web-backed settings
 * screens are checked by the URL their WebView last loaded.
 */
package com.elrerex.android.schoolcoach.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elrerex.android.schoolcoach.my.MyScreens.choose;
import static com.elrerex.android.schoolcoach.my.MyScreens.fill;
import static com.elrerex.android.schoolcoach.my.MyScreens.openMy;
import static com.elrerex.android.schoolcoach.my.MyScreens.tabHost;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.my.friend.ActivityRequestFriend;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityAbout;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityChangePass;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityChangePayPass;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityCommunity;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityHelp;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivitySetPayPassWord;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivitySettings;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityUserMsg;
import com.elrerex.android.schoolcoach.ui.my.settings.findpaypass.ActivityFindPayPass;
import com.elrerex.android.schoolcoach.ui.my.settings.findpaypass.ActivityResetPayPass;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** My area: settings, profile and passwords, from the My tab (tab 2) of the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    /**
     * JUnit 4 makes a new instance per test, so each test has its own Host.
     */
    private final Host host = new Host();

    private String loadedUrl(String id) {
        // Robolectric's WebView shadow records load calls, so this gives the URL last requested
        // rather than a page that was rendered.
        return shadowOf(((ProgressWebView) host.view(id)).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void settingsRowsClearTheCacheAndLogOut() throws Exception {
        Store.User u = Host.signIn("settings");
        // The IM and push services are logged in first, so that logout can be shown to clear both.
        NimCloud.autoLogin(new LoginInfo(u.accid, u.accidToken));
        PushServiceFactory.getCloudPushService().bindAccount(u.userName, null);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // A 65,536-byte file makes the shown cache size non-zero before clearing.
        Files.write(cached.toPath(), new byte[64 * 1024]);
        openMy(host);
        host.tap("my_imgset");
        host.top(ActivitySettings.class);
        assertEquals("设置支付密码", host.text("setting_issetpay"));
        assertEquals("no real name and e-mail yet", View.VISIBLE, host.view("setting_redpoint").getVisibility());
        assertNotEquals("0KB", host.text("setting_cachesize"));

        host.tap("setting_layoutcache");
        // Confirming 清理 resets the shown size to 0KB and deletes the cached file.
        host.tapText("清理");
        assertEquals("0KB", host.text("setting_cachesize"));
        assertFalse(cached.exists());

        host.tap("setting_layoutabout");
        assertEquals("关于教头", host.text("title_tv"));
        // About, community and help each load a fixed page into their web view. Back returns to
        // settings.
        assertEquals("http://app.example//ios/about_coach.html", loadedUrl("about"));
        host.back();
        host.tap("setting_layoutsocialpact");
        host.top(ActivityCommunity.class);
        assertEquals("http://learnapp.example//ios/convention.html", loadedUrl("community"));
        host.back();
        host.tap("setting_layouthelp");
        host.top(ActivityHelp.class);
        assertEquals("http://learnapp.example//wap/app/help", loadedUrl("help"));
        host.back();
        host.tap("setting_layoutuser");
        host.top(ActivityUserMsg.class);
        host.back();
        host.tap("setting_layoutfiends");
        host.top(ActivityRequestFriend.class);
        host.back();

        // Logout lands on login and clears the cached user, sets the token to "", and drops the IM
        // account and the push binding.
        host.tap("setting_btnlogout");
        host.top(ActivityLogin.class);
        assertNull(CacheHelper.getUserInfo());
        assertEquals("", CacheHelper.getUserToken());
        assertNull(NimCloud.getAccount());
        assertNull(PushServiceFactory.getCloudPushService().getBoundAccount());
    }

    @Test
    public void profileLoadsEditsPicksARegionAndAnAvatarAndSaves() throws Exception {
        Store.User u = Host.newUser("profile");
        // The region is set on the user before sign-in, so the profile shows it as 中国 北京市 东城区.
        u.countriesId = "1";
        u.countries = "中国";
        u.provinceId = "11";
        u.province = "北京市";
        u.cityId = "1101";
        u.city = "东城区";
        Host.signIn(u);
        // Camera and storage permissions are granted up front, so the head-picture flow is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMy(host);
        host.tap("my_img_userface");
        Activity a = host.top(ActivityUserMsg.class);
        assertEquals(u.userName, host.text("usermsg_name"));
        assertEquals(u.phone, host.text("usermsg_mobile"));
        assertEquals("中国 北京市 东城区", host.text("tv_addressdes"));

        fill(host, "usermsg_name", u.userName + "x");
        fill(host, "usermsg_realname", "张三");
        // The delete icon empties the real-name field.
        host.tap("usermsg_imgdelname");
        assertEquals("", host.text("usermsg_realname"));
        fill(host, "usermsg_realname", "李四");
        fill(host, "usermsg_email", "bad");
        // A bad e-mail blocks the save with a toast, and nothing is saved yet.
        host.tap("save_userInfo");
        assertEquals("请输入正确的邮箱", Host.toast());
        fill(host, "usermsg_email", "li@example.com");
        fill(host, "usermsg_editsign", "天天向上");

        // Offline, the country list fails: its progress goes away again.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the country request fails, and its progress dialog must be gone
        // afterwards. The saved network is then restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        host.tap("usermsg_layoutaddress");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);

        host.tap("usermsg_layoutaddress");
        // Country, province and city are each picked by their shown text.
        choose(host, "美国");
        choose(host, "加利福尼亚州");
        choose(host, "旧金山");
        assertEquals("美国加利福尼亚州旧金山", host.text("tv_addressdes"));

        host.tap("usermsg_layouthead");
        host.tap("dialog_button_album");
        // host.external records intents meant for other apps, and the last one is the picker's.
        Intent picker = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = File.createTempFile("face", ".png");
        // The picture is copied from the store's data directory into a temp file, whose file Uri
        // is handed back as the result.
        Files.copy(Paths.get(Store.get().dataDir().toString(), "files", "coach.png"), png.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The system picker answers the album request (code 1001) with the chosen picture.
        shadowOf(a).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        host.tap("save_userInfo");
        host.settle();
        assertEquals("修改成功", Host.toast());
        // After a save the app is back on the My tab (2). The backend user now holds the new name,
        // profile fields and region ids 2/21/2102.
        assertEquals(2, tabHost(host).getCurrentTab());
        assertEquals(u.userName, CacheHelper.getUserInfo().getUserName());
        assertTrue(u.userName.endsWith("x"));
        assertEquals("李四", u.realName);
        assertEquals("li@example.com", u.email);
        assertEquals("天天向上", u.signature);
        assertEquals("2/21/2102", u.countriesId + "/" + u.provinceId + "/" + u.cityId);
        assertEquals("旧金山", u.city);
        // The avatar is stored on the server under avatar/.
        assertTrue(u.photo, u.photo.startsWith(Host.backend().baseUrl() + "avatar/"));
    }

    @Test
    public void loginPasswordChangeChecksTheOldOneAndSignsOut() {
        Store.User u = Host.signIn("loginpass");
        String token = CacheHelper.getUserToken();
        openMy(host);
        host.tap("my_imgset");
        host.tap("settings_layoutpass");
        host.top(ActivityChangePass.class);
        fill(host, "changepass_oldpass", "000000");
        fill(host, "changepass_newpass", "abcdef");
        // A confirmation that does not match is rejected before the old password is checked.
        fill(host, "changepass_confirmpass", "abcdeg");
        host.tap("changepass_btnfinish");
        assertEquals("两次输入密码不一致", Host.toast());
        fill(host, "changepass_confirmpass", "abcdef");
        host.tap("changepass_btnfinish");
        assertEquals("原密码错误", Host.toast());
        // 123456 is taken as the old password the server accepts for this user.
        fill(host, "changepass_oldpass", "123456");
        host.tap("changepass_btnfinish");
        assertEquals("登录密码修改成功,请重新登录", Host.toast());
        assertEquals("abcdef", u.password);
        // The old token no longer resolves to a user, and the local user info is cleared.
        assertNull("the session ended", Host.backend().store().userByToken(token));
        assertNull(CacheHelper.getUserInfo());
        host.top(ActivityLogin.class);
    }

    @Test
    public void payPasswordIsSetChangedAndRecoveredBySms() {
        Store.User u = Host.signIn("paypass");
        openMy(host);
        host.tap("my_imgset");
        host.tap("settings_layoutpaypass");
        host.top(ActivitySetPayPassWord.class);
        // The pay password is first set by entering it twice, and the settings row then offers
        // changing it instead.
        fill(host, "setpass_oldpass", "112233");
        fill(host, "setpass_newpass", "112233");
        host.tap("setpass_btnfinish");
        assertEquals("支付密码设置成功", Host.toast());
        assertEquals("112233", u.payPassword);
        assertEquals("back on settings, the row offers the change", "修改支付密码", host.text("setting_issetpay"));
        host.tap("settings_layoutpaypass");
        host.top(ActivityChangePayPass.class);
        // A wrong old pay password is refused with a toast before the correct one succeeds.
        fill(host, "changepass_oldpass", "999999");
        fill(host, "changepass_newpass", "445566");
        fill(host, "changepass_confirmpass", "445566");
        host.tap("changepass_btnfinish");
        assertEquals("原支付密码错误", Host.toast());
        fill(host, "changepass_oldpass", "112233");
        host.tap("changepass_btnfinish");
        assertEquals("支付密码修改成功", Host.toast());
        assertEquals("445566", u.payPassword);

        host.tap("settings_layoutpaypass");
        host.tap("changepass_layoutforgetpass");
        host.top(ActivityFindPayPass.class);
        host.tap("findpass_countrycodetv");
        choose(host, "中国 +86");
        fill(host, "findpass_mobileinput", u.phone);
        host.tap("findpass_btngetcode");
        // The SMS code is read from the backend's record of the last code sent to that phone.
        fill(host, "findpass_codeinput", Host.backend().store().lastCode(u.phone));
        host.tap("findpass_btnnext");
        host.top(ActivityResetPayPass.class);
        fill(host, "resetpass_payoldinput", "778899");
        fill(host, "resetpass_paynewinput", "778899");
        host.tapText("完成");
        assertEquals("支付密码重置成功", Host.toast());
        assertEquals("778899", u.payPassword);
        // After the reset the app returns to the My tab (2).
        assertEquals(2, tabHost(host).getCurrentTab());
    }
}
