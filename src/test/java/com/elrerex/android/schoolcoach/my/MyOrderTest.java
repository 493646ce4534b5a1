/*
 * Robolectric tests drive the app's My area through one Host: each test signs in a named backend
 * user, opens the My tab with MyScreens.openMy, then taps views by id name and checks the top
 * activity, toasts and texts. Some results are also read straight from the backend's Store through
 * MyApi: stored addresses and payment records. The address test opens and fills the add-address
 * screen with form. The order test reads each ViewPager page's list with orders and titles. Steps
 * follow the screen flow, with host.top called after a tap that should change the foreground
 * activity.
 */
package com.elrerex.android.schoolcoach.my;

import static com.elrerex.android.schoolcoach.my.MyScreens.choose;
import static com.elrerex.android.schoolcoach.my.MyScreens.fill;
import static com.elrerex.android.schoolcoach.my.MyScreens.openMy;
import static com.elrerex.android.schoolcoach.my.MyScreens.rows;
import static com.elrerex.android.schoolcoach.my.MyScreens.tabHost;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddNewAddress;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddress;
import com.elrerex.android.schoolcoach.ui.my.backmoney.ActivityBackMoney;
import com.elrerex.android.schoolcoach.ui.my.clazz.ActivityClass;
import com.elrerex.android.schoolcoach.ui.my.coupon.ActivityCoupon;
import com.elrerex.android.schoolcoach.ui.my.order.ActivityEvaluate;
import com.elrerex.android.schoolcoach.ui.my.order.ActivityOrder;
import com.elrerex.android.schoolcoach.ui.my.order.ActivityOrderDetail;
import com.elrerex.android.schoolcoach.ui.my.order.FragmentOrder;
import com.elrerex.android.schoolcoach.ui.my.order.delivery.ActivityDelivery;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPayResult;
import com.elrerex.android.schoolcoach.ui.my.rights.ActivityRightsList;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityRecharge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MyApi;
import backend.Store;

/** My area: addresses, goods orders, paying, and the My tab's entries to them. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Host.
     */
    private final Host host = new Host();

    /**
     * Starts from the address list and leaves the add-address form filled. It never picks a region
     * or saves, so each caller does both.
     */
    private void form(String name, String phone, String detail) {
        host.tap("address_addbtn");
        host.top(ActivityAddNewAddress.class);
        fill(host, "add_name", name);
        fill(host, "add_phonenum", phone);
        fill(host, "add_detail", detail);
    }

    @Test
    public void addressesAreAddedEditedToANewRegionMadeDefaultAndDeleted() {
        // The zero-row check below needs this user to start with no addresses.
        Store.User u = Host.signIn("address");
        openMy(host);
        host.tap("my_layout_adress");
        host.top(ActivityAddress.class);
        assertEquals(0, rows(host, "addresslist"));

        form("张三", "13911112222", "Orchard Road 1");
        assertEquals("添加收货地址", host.text("title_tv"));
        // Saving with no region picked is refused with a toast, and the form stays open.
        host.tap("add_btnsave");
        assertEquals("请选择收货地址", Host.toast());
        host.tap("add_area");
        choose(host, "中国");
        choose(host, "北京市");
        choose(host, "海淀区");
        host.tap("add_area"); // a new country clears the province and city picked before it
        choose(host, "新加坡"); // a country without provinces
        assertEquals("没有省级", Host.toast());
        // A country alone is enough to save. So the first address keeps only 新加坡 as its area,
        // which the edit below reads back.
        host.tap("add_btnsave");
        assertEquals("收货地址保存成功", Host.toast());
        host.top(ActivityAddress.class);
        assertEquals(1, rows(host, "addresslist"));

        form("李四", "13933334444", "中关村大街1号");
        host.tap("add_area");
        choose(host, "中国");
        host.tapText("取消"); // the province picker closed: no crash, the server asks for the rest
        host.tap("add_btnsave");
        // Only the country was picked before the province picker closed, so saving is refused as
        // an incomplete region.
        assertEquals("请选择完整的所在地区", Host.toast());
        host.tap("add_area");
        choose(host, "中国");
        choose(host, "北京市");
        choose(host, "海淀区");
        // Ticking check_box makes this address the default, which moves it to row 0. That is why
        // item_address_name shows 李四 next.
        host.tap("check_box");
        host.tap("add_btnsave");
        assertEquals("收货地址保存成功", Host.toast());
        assertEquals(2, rows(host, "addresslist"));
        assertEquals("the new default comes first", "李四", host.text("item_address_name"));

        // Row 1 is now the first address, 张三 in Singapore, because the default took row 0. Editing
        // it checks the stored area and then moves it to a New York city.
        host.tap(host.inRow("addresslist", 1, "item_address_edit"));
        assertEquals("修改收货地址", host.text("title_tv"));
        assertEquals("新加坡", host.text("add_area"));
        host.tap("add_area");
        choose(host, "美国");
        choose(host, "纽约州");
        choose(host, "纽约市");
        host.tap("add_btnsave");
        assertEquals("地址修改成功", Host.toast());
        List<Map<String, Object>> stored = MyApi.addresses(Host.backend().store(), u.userId);
        // The backend list keeps the same order as the screen: index 0 is the Beijing default
        // (海淀区, isDefault 1), and index 1 is the edited address (纽约市).
        assertEquals(Arrays.asList("海淀区", "纽约市"), Arrays.asList(stored.get(0).get("city"), stored.get(1).get("city")));
        assertEquals(1, stored.get(0).get("isDefault"));

        // Deleting row 0, the default 李四, after confirming with 删除 leaves only 张三 in the list.
        host.tap(host.inRow("addresslist", 0, "item_address_delete"));
        host.tapText("删除");
        assertEquals("删除成功", Host.toast());
        assertEquals(1, rows(host, "addresslist"));
        assertEquals("张三", host.text("item_address_name"));
    }

    /** The order list of tab i, shown. */
    private ListView orders(int i) {
        // The page is selected and then settled so its fragment's view is laid out before
        // normal_list is looked up. getChildAt on the returned list depends on that layout.
        ViewPager pager = host.view("order_viewpager");
        pager.setCurrentItem(i);
        host.settle();
        return (ListView) ((FragmentOrder) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(i)).getView().findViewById(R.id.normal_list);
    }

    /**
     * Each adapter item is cast to RightsModel, so this works only on lists whose items are of
     * that type. Titles come back in list order.
     */
    private static List<String> titles(ListView l) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < l.getCount(); i++) {
            t.add(((RightsModel) l.getItemAtPosition(i)).getTitle());
        }
        return t;
    }

    @Test
    public void ordersAreListedPerStatusTrackedDetailedReviewedAndNotPaidWithoutAnAmount() {
        Host.signIn("orders");
        openMy(host);
        // This entry opens the order screen on page 3. The last test checks each status entry
        // against its page.
        host.tap("my_noconfirm");
        host.top(ActivityOrder.class);
        assertEquals(3, ((ViewPager) host.view("order_viewpager")).getCurrentItem());
        // Page 0 holds all four orders of this user, and pages 1 to 4 hold one each. Page 1
        // carries the pay button, page 3 the delivery button, and page 4 the review button.
        assertEquals(4, orders(0).getCount());
        assertEquals(Arrays.asList("教头定制笔记本"), titles(orders(1)));
        assertEquals(Arrays.asList("商业模式画布挂图"), titles(orders(2)));
        assertEquals(Arrays.asList("精力管理手账"), titles(orders(4)));
        ListView shipped = orders(3);
        assertEquals(Arrays.asList("教头学堂保温杯"), titles(shipped));

        // The delivery button of the shipped order's first row opens its tracking: state, company
        // and three tracking rows.
        host.tap(shipped.getChildAt(0).findViewById(R.id.item_orderbtndelevery));
        host.top(ActivityDelivery.class);
        assertEquals("运输中", host.text("delivery_state"));
        assertEquals("运输公司：顺丰速运", host.text("delivery_company"));
        assertEquals(3, rows(host, "delivery_list"));
        host.back();
        // A click on row 0 opens the order detail; settle lets the new activity start before
        // host.top.
        shipped.performItemClick(shipped.getChildAt(0), 0, 0);
        host.settle();
        host.top(ActivityOrderDetail.class);
        host.tap("orderdetail_layoutdelivery");
        assertEquals("运输公司：顺丰速运", host.text("delivery_company"));
        host.back();
        // The first back leaves the delivery screen reached from the detail, and the second leaves
        // the detail itself.
        host.back();

        host.tap(orders(4).getChildAt(0).findViewById(R.id.item_orderbtnevaluate));
        host.top(ActivityEvaluate.class);
        // Tapping the title bar's right text with nothing entered still ends on ActivityOrder.
        host.tap("title_righttv");
        host.top(ActivityOrder.class);

        host.tap(orders(1).getChildAt(0).findViewById(R.id.item_orderbtnpay));
        host.top(ActivityOrderPay.class);
        // Paying with no payment type chosen is refused with 支付类型无效, and the pay screen stays on
        // top.
        host.tap("orderpay_btnpay");
        assertEquals("支付类型无效", Host.toast());
        host.top(ActivityOrderPay.class);
    }

    @Test
    public void aRechargeIsPaidThroughAlipayWhichAnswersUnpaid() {
        Store.User u = Host.signIn("pay");
        openMy(host);
        host.tap("my_layout_rmb");
        host.tap("banlance_btnin");
        host.top(ActivityRecharge.class);
        // With the recharge screen's defaults the amount is ¥ 6.00, and the recorded subject is
        // 充值60学分.
        host.tap("recharge_btnpay");
        host.top(ActivityOrderPay.class);
        assertEquals("¥ 6.00", host.text("orderpay_price"));
        assertEquals("支付宝", ((TextView) ((ListView) host.view("orderpay_lv")).getChildAt(0)
                .findViewById(R.id.item_paymentname)).getText());
        host.tap("orderpay_btnpay");
        // Runs for 500 so the payment request and its answer finish before the result screen is
        // checked.
        host.run(500);
        host.top(ActivityOrderPayResult.class);
        assertEquals("支付失败!", host.text("orderpay_resulttv"));
        List<MyApi.Payment> paid = MyApi.payments(Host.backend().store(), u.userId);
        assertEquals(1, paid.size());
        assertEquals("充值60学分", paid.get(0).subject);
        // The payment stays at WAIT_BUYER_PAY, so the app reports 支付失败! and the user's money stays
        // 0.
        assertEquals("WAIT_BUYER_PAY", paid.get(0).status);
        assertEquals(0.0, u.money, 0);
        host.tap("orderpay_btngo");
        // The go button returns to the main screen on tab 2, the tab openMy selects for My.
        assertEquals(2, tabHost(host).getCurrentTab());
    }

    @Test
    public void theMyTabsNewEntriesOpenTheirScreens() {
        Host.signIn("entries");
        openMy(host);
        // Each pair is an id to tap on the My tab and the activity it should open. Back returns to
        // the My tab before the next pair.
        Object[][] entries = {{"my_layout_adress", ActivityAddress.class}, {"my_layout_rights", ActivityRightsList.class},
                {"my_layout_coupon", ActivityCoupon.class}, {"my_layout_class", ActivityClass.class},
                {"my_backrmb", ActivityBackMoney.class}, {"myjoin_layoutorder", ActivityOrder.class}};
        for (Object[] e : entries) {
            host.tap((String) e[0]);
            // asSubclass throws ClassCastException if an entry's class is not an Activity.
            host.top(((Class<?>) e[1]).asSubclass(Activity.class));
            host.back();
        }
        // Entry i opens ActivityOrder on page i + 1. For example, my_nopay gives 1 and my_evaluete
        // gives 4, while page 0 is reached from myjoin_layoutorder.
        String[] tabs = {"my_nopay", "my_nodelivery", "my_noconfirm", "my_evaluete"};
        for (int i = 0; i < tabs.length; i++) {
            host.tap(tabs[i]);
            assertEquals(i + 1, ((ViewPager) host.view("order_viewpager")).getCurrentItem());
            host.back();
        }
    }
}
