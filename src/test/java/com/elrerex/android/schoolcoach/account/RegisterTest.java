/*
 * Robolectric tests that drive the app's register screens through Host, tapping views by id name,
 * reading toasts and then checking what the backend Store saved. The quick-register test walks
 * from the login gate through the agreement page and each form check in the order the screen
 * raises them. The second test starts the profile screen directly with a filled RegisterInfo and
 * carries on into the exam screen. Both take their phone number from newPhone, whose static
 * counter gives each call a different number.
 */
package com.elrerex.android.schoolcoach.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.model.RegisterInfo;
import com.elrerex.android.schoolcoach.ui.account.ActivityBindData;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.account.ActivityRegister;
import com.elrerex.android.schoolcoach.ui.account.ActivityUserAgreement;
import com.elrerex.android.schoolcoach.ui.account.exam.ActivityRegisterExam;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.widget.ProgressWebView;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Quick register with its agreement page and checks, and register with profile and exam. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Only ever incremented in newPhone, so no two calls in a run return the same number while it
     * stays below 100000000.
     */
    private static int phones;

    private static String newPhone() {
        // Pre-increment, then zero-pad to eight digits: the first call gives "137" + "00000001" =
        // "13700000001", eleven digits in all.
        return "137" + String.format("%08d", ++phones);
    }

    @Test
    public void quickRegisterChecksTheFormSendsTheSmsCodeRegistersAndLogsIn() {
        Host host = LoginTest.openLoginGate();
        host.tap("login_registertv");
        host.top(ActivityRegister.class);
        host.tap("register_agreement");
        host.top(ActivityUserAgreement.class);
        assertEquals("用户协议", host.text("title_tv"));
        ProgressWebView page = host.view("progressWebView");
        assertEquals("http://schoolapp.example//ios/user_agreement.html", shadowOf(page.getWebView()).getLastLoadedUrl());
        // Back to the register form, which the rest of the test fills.
        host.back();

        String phone = newPhone();
        // With nothing filled in, the phone check is the one that fails first.
        host.tap("register_btnnext");
        assertEquals("请输入正确的手机号", Host.toast());
        LoginTest.fill(host, "register_mobile", phone);
        host.tap("register_btngetcode");
        assertEquals("请选择地区！", Host.toast());
        LoginTest.pickRegion(host, "register_countrycodetv");
        host.tap("register_btngetcode");
        assertTrue(host.text("register_btngetcode").endsWith("秒后重新发送"));
        // The code is read from the backend's record for this phone rather than from an SMS.
        String code = Host.backend().store().lastCode(phone);
        assertNotNull("the server sent an SMS code", code);

        String name = "new" + phone;
        LoginTest.fill(host, "register_editcode", code);
        LoginTest.fill(host, "register_username", name);
        LoginTest.fill(host, "register_password", "abc123");
        // The confirmation differs by one character, so the password match check fails before
        // anything is sent.
        LoginTest.fill(host, "register_confirmpassword", "abc124");
        host.tap("register_btnnext");
        assertEquals("两次输入密码不一致", Host.toast());
        LoginTest.fill(host, "register_confirmpassword", "abc123");
        // A referrer name makes the referrer's region required too.
        LoginTest.fill(host, "register_commendname", "demo");
        host.tap("register_btnnext");
        assertEquals("请选择推荐人区号！", Host.toast());
        LoginTest.pickRegion(host, "tuijian_dizhi");
        host.tap("register_btnnext");

        Store.User u = Host.backend().store().userByName(name);
        assertEquals(phone, u.phone);
        assertEquals("demo", u.commendname);
        assertEquals(name, CacheHelper.getUserInfo().getUserName());
        // The cached token must resolve to the very same stored user, not just one with the same
        // name.
        assertSame(u, Host.backend().store().userByToken(CacheHelper.getUserToken()));
        // Only the register screen closes: the app leaves the user on the login screen.
        host.top(ActivityLogin.class);
    }

    @Test
    public void registerWithProfileAndExamKeepsEachQuestionsOwnAnswer() {
        String phone = newPhone();
        RegisterInfo info = new RegisterInfo();
        info.setUsername("exam" + phone);
        info.setPassword("abc123");
        info.setPhone(phone);
        // sendCode issues a register code for the phone directly, so this test skips the SMS step
        // of the form.
        info.setCode(Host.backend().store().sendCode("register", phone));
        info.setRecommendname("");
        info.setCounttries_code("86");
        Host host = new Host();
        // The profile screen gets the RegisterInfo under the exam screen's key, the key the
        // screens pass it on with.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityBindData.class)
                .putExtra(ActivityRegisterExam.KEYREGISTERINFO, info));
        // The phone is shown with its country code in front, e.g. "86" + "13700000001" gives
        // "8613700000001".
        assertEquals("86" + phone, host.text("bind_userphone"));
        host.tap("bind_btnnext");
        assertEquals("请输入正确的姓名", Host.toast());
        LoginTest.fill(host, "bind_username", "张三");
        LoginTest.fill(host, "bind_useremail", "zhangsan");
        host.tap("bind_btnnext");
        assertEquals("请输入正确的邮箱", Host.toast());
        LoginTest.fill(host, "bind_useremail", "zhangsan@example.com");
        host.tap("bind_useraddress");
        // One confirm per step of the region picker; the chosen place shows as 中国北京市东城区 and is
        // saved as city id 1101.
        host.tapText("确定");
        host.tapText("确定");
        host.tapText("确定");
        assertEquals("中国北京市东城区", host.text("bind_useraddress"));
        host.tap("bind_btnnext");

        host.top(ActivityRegisterExam.class);
        ListView list = host.view("exam_list");
        assertEquals(4, list.getCount());
        // Row 0 gets A then C, row 1 gets B, and a second tap on C of row 0 unticks it, so
        // question 1 ends with "A," and question 2 with "B," only if each row keeps its own ticks.
        tick(host, 0, "item_checkA");
        tick(host, 0, "item_checkC");
        tick(host, 1, "item_checkB");
        tick(host, 0, "item_checkC");
        host.tap("exam_btnfinish");
        assertEquals("注册成功", Host.toast());
        // No activity is left: finishing the exam closes the register screens.
        assertNull(host.top());

        Store.User u = Host.backend().store().userByName("exam" + phone);
        assertEquals("zhangsan@example.com", u.email);
        assertEquals("1101", u.cityId);
        assertEquals("A,", u.examAnswers.get("1"));
        assertEquals("B,", u.examAnswers.get("2"));
    }

    /** Taps a checkbox of the row shown at that position of the exam list. */
    private static void tick(Host host, int row, String id) {
        ListView list = host.view("exam_list");
        // getChildAt counts only laid-out rows, so the list position is shifted by the first
        // visible one; row 1 with first visible 0 is child 1.
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(Host.id(id)).performClick();
        // Lets the click's effects run before the next tick reads the list again.
        host.settle();
    }
}
