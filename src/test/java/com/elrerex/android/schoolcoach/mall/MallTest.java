/*
 * Robolectric tests that drive the mall's screens through a shared Host helper and check the
 * backend state they change. Each test signs a user in, starts the mall tab host or one of its
 * screens, and acts on views by their id names. It then asserts on texts, on list rows read back
 * with column, and on the backend's store through MallApi. Some state cannot be made from a mall
 * screen, such as addresses or a filled cart; those tests seed it first with form POSTs that must
 * answer "result":1. The private helpers stand in for device actions: picking a tab, waiting out a
 * pager's slide and tapping a banner ad.
 */
package com.elrerex.android.schoolcoach.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Host;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.Cart;
import com.elrerex.android.schoolcoach.ui.mall.ActivityCart;
import com.elrerex.android.schoolcoach.ui.mall.ActivityMallTab;
import com.elrerex.android.schoolcoach.ui.mall.ActivityStoreNull;
import com.elrerex.android.schoolcoach.ui.mall.CategoryMoreActivity;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.ui.mall.GoodsListActivity;
import com.elrerex.android.schoolcoach.ui.mall.MissionToFightActivity;
import com.elrerex.android.schoolcoach.ui.mall.cart.InvoiceActivity;
import com.elrerex.android.schoolcoach.ui.mall.cart.creatorder.ActivityChooseAddress;
import com.elrerex.android.schoolcoach.ui.mall.cart.creatorder.ActivityProductList;
import com.elrerex.android.schoolcoach.ui.mall.cart.creatorder.ActivitySelectCoupon;
import com.elrerex.android.schoolcoach.ui.mall.fragment.SettlementActivity;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddNewAddress;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.MallApi;
import backend.Store;

/** The mall's screens, from its tab host (nothing in the app starts it: opened as `am start` would). */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * JUnit 4 builds a new MallTest for each test method, so each test gets its own Host and
     * starts from no open screen.
     */
    private final Host host = new Host();

    // ---- helpers: the device's part ----

    /** Taps a mall tab's indicator (Robolectric keeps them after the TabHost's content). */
    private void tab(int index) {
        // Child 0 is skipped as the TabHost's content, so tab(0) taps child 1 and tab(3) taps
        // child 4.
        host.tap(((TabHost) host.top().findViewById(android.R.id.tabhost)).getChildAt(index + 1));
    }

    /** The texts of a text view id in each shown row of a list. */
    private List<String> column(String listId, String textId) {
        ViewGroup list = host.view(listId);
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, not the adapter's full count, so rows scrolled
        // out of view are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without the given text id makes findViewById return null, and the test fails
            // with a NullPointerException.
            out.add(((TextView) list.getChildAt(i).findViewById(Host.id(textId))).getText().toString());
        }
        return out;
    }

    /** The page a ViewPager shows, once its slide has ended (the display's frames drive the slide). */
    private View shownPage(String pagerId) {
        // The id may name the pager itself or a wrapper whose first child is the pager, as with
        // storehome_banner.
        ViewPager pager = host.view(pagerId) instanceof ViewPager ? host.view(pagerId)
                : (ViewPager) ((ViewGroup) host.view(pagerId)).getChildAt(0);
        // The slide has ended when scrollX reaches currentItem × width; item 2 of a 1080-pixel
        // pager ends at 2160. Each frame idles the main looper 16 ms and lets computeScroll step
        // the scroller. After 100 frames (1.6 s) the loop stops either way.
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        host.settle();
        // Child order need not follow page order, so the shown page is the child whose left edge
        // equals the pager's scroll position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown by " + pagerId);
    }

    /** A finger holds the store's banner (its paging stops), swipes to the ad and taps it. */
    private void tapAd(int index) {
        View banner = host.view("storehome_banner");
        long t = SystemClock.uptimeMillis();
        // An ACTION_DOWN with no matching UP leaves the finger on the banner, which is what stops
        // its paging.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // The jump is made without smooth scrolling, and the looper is idled so that queued work
        // runs before shownPage looks for the page.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        host.tap(shownPage("storehome_banner"));
    }

    private static int shownRes(ImageView v) {
        // This gives the resource id the drawable was inflated from, so a test can tell which
        // mipmap an ImageView shows.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** A form POST to the backend as the signed-in app sends it (state no mall screen makes: addresses, a filled cart). */
    private static void post(String path, String... kv) throws Exception {
        String reply = Host.post(path, kv);
        // On failure the whole reply becomes the assertion message.
        assertTrue(reply, reply.contains("\"result\":1"));
    }

    private static Store store() {
        return Host.backend().store();
    }

    // ---- one test per flow ----

    @Test
    public void tabHostShowsItsFourTabsAndTheStoreNullScreenOpens() {
        Host.signIn("tabs");
        host.start(ActivityMallTab.class);
        assertEquals("商城", host.text("title_tv"));
        // Each tab sets its own title, and going back to tab 0 restores 商城.
        tab(1);
        assertEquals("分类", host.text("title_tv"));
        tab(2);
        assertEquals("特惠", host.text("title_tv"));
        tab(3);
        assertEquals("购物车", host.text("title_tv"));
        tab(0);
        assertEquals("商城", host.text("title_tv"));

        host.start(ActivityStoreNull.class);
        assertTrue(host.screen().contains("商城暂未开放，敬请期待"));
        assertEquals("商城", host.text("title_tv"));
        // The title's back image and the system back both return to the tab host.
        host.tap("title_imgback");
        host.top(ActivityMallTab.class);
        host.start(ActivityStoreNull.class);
        host.back();
        host.top(ActivityMallTab.class);
    }

    @Test
    public void storeHomePagesSearchesAndOpensTheAdsGoods() {
        Host.signIn("store");
        host.start(ActivityMallTab.class);
        // Page 1 holds 5 goods. With false, each pull appends a page: 5, then 10, then 11. The
        // third false pull is not checked, and a true pull reloads page 1 alone.
        assertEquals(5, ((ListView) host.view("storehome_listview")).getCount());
        assertEquals("一颗糖就能把我哄出来？没门", column("storehome_listview", "homeproduct_name").get(0));

        host.pull("refresh", false);
        assertEquals(10, ((ListView) host.view("storehome_listview")).getCount());
        host.pull("refresh", false);
        assertEquals(11, ((ListView) host.view("storehome_listview")).getCount());
        host.pull("refresh", false);
        host.pull("refresh", true);
        assertEquals("refresh shows page 1 alone", 5, ((ListView) host.view("storehome_listview")).getCount());

        // Typing into the search field replaces the list with the matches; it does not append
        // them.
        host.type("storehome_searchedit", "手机");
        assertEquals("the search replaces the list", List.of("华为手机 Mate", "小米手机 Redmi"),
                column("storehome_listview", "homeproduct_name"));

        // the second ad names goods 8
        tapAd(1);
        host.top(GoodDetailActivity.class);
        assertEquals("每日坚果礼盒", host.text("tv_name"));
    }

    @Test
    public void categoriesLeadToTheSortedPagedGoodsList() {
        Host.signIn("category");
        host.start(ActivityMallTab.class);
        tab(1);
        // The left list holds the top categories and the right list the sub-categories of the
        // picked one. Picking right row 0 after left row 1 opens the goods of 书籍.
        assertEquals(List.of("电子产品", "教育资料", "生活用品"), column("category_left", "item_categorytv"));
        assertEquals(List.of("电脑", "手机"), column("category_right", "sorts_right_item2_tv"));
        host.pick("category_left", 1);
        assertEquals(List.of("书籍", "文具"), column("category_right", "sorts_right_item2_tv"));
        host.pick("category_right", 0);

        host.top(GoodsListActivity.class);
        assertEquals(List.of("卡耐基 人性的弱点", "英语词汇手册", "数学思维练习册"), column("goods_list", "goods_title"));
        assertEquals("￥49.0", column("goods_list", "goods_price").get(0));
        assertEquals("699人已购买", column("goods_list", "goods_buyed").get(0));
        // The goods list is sorted by sales.
        host.tap("orderSales");
        assertEquals(List.of("英语词汇手册", "数学思维练习册", "卡耐基 人性的弱点"), column("goods_list", "goods_title"));
        // The first price tap gives one order and the second gives exactly its reverse, as the
        // next two assertions show.
        host.tap("orderPrice");
        assertEquals(List.of("卡耐基 人性的弱点", "英语词汇手册", "数学思维练习册"), column("goods_list", "goods_title"));
        host.tap("orderPrice");
        assertEquals(List.of("数学思维练习册", "英语词汇手册", "卡耐基 人性的弱点"), column("goods_list", "goods_title"));
        // Page 2 is empty, so load-more keeps the 3 items, and a refresh also leaves 3.
        host.pull("refresh", false);
        assertEquals("page 2 is empty: nothing added", 3, ((RecyclerView) host.view("goods_list")).getAdapter().getItemCount());
        host.pull("refresh", true);
        assertEquals(3, ((RecyclerView) host.view("goods_list")).getAdapter().getItemCount());
        host.tap("goodlist_back");
        host.top(ActivityMallTab.class);
    }

    @Test
    public void goodsDetailShowsTheServersGoodsPageCommentsAndAddsToTheCart() {
        Store.User u = Host.signIn("detail");
        host.start(ActivityMallTab.class);
        // Ad 0 leads to goods 0, which the web page URL and the cart's goodsId confirm below.
        tapAd(0);

        host.top(GoodDetailActivity.class);
        assertEquals("苹果电脑 MacBookPro", host.text("tv_name"));
        assertEquals("￥8320", host.text("tv_vipp"));
        assertEquals("13英寸 8GB 256GB", host.text("tv_specification"));
        assertEquals("4人评价", host.text("tv_judge"));
        assertEquals("50%", host.text("tv_rating"));

        // the 详情 page is the goods' web page on the server
        WebView web = host.top().findViewById(Host.id("agentWebView"));
        assertEquals(Host.backend().baseUrl() + "app/goodsdetailpage?goodsId=0", web.getUrl());

        // 评论: all four, then the ones with pictures, whose cells show the images
        host.tap("pingjia");
        // The detail screen's pages slide, so the test waits for the comments page before reading
        // its list.
        shownPage("goodsdetail_viewpager");
        assertEquals(4, ((ListView) host.view("comment_kind_lv")).getCount());
        host.tapText("晒图");
        // The comment filters are themselves pages of a pager, so the list is looked up inside the
        // page on screen rather than by id across the whole screen.
        ListView withPictures = shownPage("comment_viewpager").findViewById(Host.id("comment_kind_lv"));
        assertEquals(2, withPictures.getCount());
        GridView pictures = withPictures.getChildAt(0).findViewById(Host.id("comment_all_gv"));
        assertEquals(2, pictures.getCount());
        // The pictures get 500 ms to load before the second cell's drawable is checked.
        host.run(500);
        assertNotNull(((ImageView) pictures.getChildAt(1).findViewById(Host.id("comment_iv"))).getDrawable());

        host.tapText("商品");
        shownPage("goodsdetail_viewpager");
        host.tap("joincart");
        assertEquals("添加购物车成功", Host.toast());
        // A second add of the same goods raises that cart line's quantity to 2 instead of adding a
        // second line.
        host.tap("joincart");
        List<MallApi.CartItem> cart = MallApi.cart(store(), u.userId);
        assertEquals(1, cart.size());
        assertEquals("0", cart.get(0).goodsId);
        assertEquals(2, cart.get(0).goodsNum);

        host.tap("ll_gouwuche");
        host.top(ActivityCart.class);
        assertEquals(List.of("苹果电脑 MacBookPro"), column("cart_listview", "name_tv"));
        assertEquals("2", column("cart_listview", "number_tv").get(0));
        // After the activity is recreated, cart_frame must still hold a single child and not a
        // second copy of the cart.
        host.top().recreate(); // the device turns
        host.settle();
        assertEquals("one cart after turning", 1, ((ViewGroup) host.view("cart_frame")).getChildCount());
        host.back();
        host.top(GoodDetailActivity.class);
    }

    @Test
    public void goodsScreenWithoutItsGoodsNeitherAddsNorBuys() {
        Host.signIn("nogoods");
        host.start(GoodDetailActivity.class); // no goods id, as `am start` would open it
        // Neither add-to-cart nor buy leaves the screen, so the detail screen stays on top.
        host.tap("joincart");
        host.tap("ll_begin");
        host.top(GoodDetailActivity.class);
    }

    @Test
    public void specialOffersOpenGoodsMoreAndGroupBuy() {
        Host.signIn("special");
        host.start(ActivityMallTab.class);
        tab(2);
        assertEquals("特惠专区", column("fs_lv", "item_right_sortname").get(0));
        // Picking cell 0 of the first section's grid opens the MacBook's detail, and
        // startlive_back returns to the offers.
        host.pick("item_right_gridview", 0);
        host.top(GoodDetailActivity.class);
        assertEquals("苹果电脑 MacBookPro", host.text("tv_name"));
        host.tap("startlive_back");

        // The first section's 更多 opens CategoryMoreActivity under that section's name.
        host.tap(host.inRow("fs_lv", 0, "tv_more"));
        host.top(CategoryMoreActivity.class);
        assertEquals("特惠专区", host.text("title_tv"));
        host.back();

        ListView sections = host.view("fs_lv");
        // Scrolling to position 2 lays out the 拼团专区 row. Child index is not adapter position, so
        // the row is then found by its name, and the last match wins.
        sections.setSelection(2);
        host.settle();
        View groupBuy = null;
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView name = sections.getChildAt(i).findViewById(Host.id("item_right_sortname"));
            groupBuy = "拼团专区".equals(name.getText().toString()) ? sections.getChildAt(i) : groupBuy;
        }
        assertNotNull(groupBuy);
        GridView cells = groupBuy.findViewById(Host.id("item_right_gridview"));
        host.tap(cells.getChildAt(0).findViewById(Host.id("tv_mission")));
        host.top(MissionToFightActivity.class);
        assertEquals("拼团", host.text("title_tv"));
        host.tap("ll_begin");
        // Starting the group buy shows its countdown.
        assertTrue(host.view("ll_daojishi").isShown());
    }

    @Test
    public void cartChangesQuantitiesChecksDeletesCollectsAndSettlesTheCheckedItems() throws Exception {
        Store.User u = Host.signIn("cart");
        // The three goods are seeded in order 0, 8, 5, one of each, and the cart lists them in
        // that order.
        post("app/addcart", "goodsId", "0", "goodsNum", "1");
        post("app/addcart", "goodsId", "8", "goodsNum", "1");
        post("app/addcart", "goodsId", "5", "goodsNum", "1");
        host.start(ActivityMallTab.class);
        tab(3);
        assertEquals(List.of("苹果电脑 MacBookPro", "每日坚果礼盒", "英语词汇手册"), column("cart_listview", "name_tv"));
        // Unchecking row 0 drops the total from 8753.0 to 163.0, the sum of the other two rows.
        assertEquals("合计：¥ 8753.0", host.text("cart_totalprice"));

        host.tap(host.inRow("cart_listview", 1, "numberAdd_ib"));
        assertEquals("2", column("cart_listview", "number_tv").get(1));
        // The first minus brings row 1 back to 1. The second is refused at 1 with a toast, and the
        // backend keeps quantity 1.
        host.tap(host.inRow("cart_listview", 1, "numberReduce_ib"));
        host.tap(host.inRow("cart_listview", 1, "numberReduce_ib"));
        assertEquals("not below 1", "不能再少了哦", Host.toast());
        assertEquals(1, MallApi.cart(store(), u.userId).get(1).goodsNum);

        host.tap(host.inRow("cart_listview", 0, "select_cb"));
        assertEquals("合计：¥ 163.0", host.text("cart_totalprice"));
        // Unchecking any one row clears the select-all box.
        assertFalse(((CheckBox) host.view("cart_selectcb")).isChecked());

        // settle hands over the checked items
        host.tap("cart_btnsettle");
        // The "CART" extra carries only the checked goods: two items, total 163.0.
        Cart handed = (Cart) host.top(SettlementActivity.class).getIntent().getSerializableExtra("CART");
        assertEquals(163.0, handed.getTotal(), 0.001);
        assertEquals(2, handed.getGoodsList().size());
        host.back();

        host.tap("cart_selectcb");
        assertTrue(((CheckBox) host.inRow("cart_listview", 0, "select_cb")).isChecked());
        // This switches the cart into edit mode, and the right title text becomes 完成.
        host.tap("title_righttv");
        assertEquals("完成", host.text("title_righttv"));
        host.tap("cart_coll_tv");
        assertEquals("收藏成功", Host.toast());
        // After select-all, collecting adds every cart item, in cart order.
        assertEquals(List.of("0", "8", "5"), new ArrayList<>(MallApi.collected(store(), u.userId)));

        // A long press on a row opens a menu with 删除商品, which deletes only that row.
        host.hold(host.row("cart_listview", 2));
        host.tapText("删除商品");
        assertEquals("删除成功", Host.toast());
        assertEquals(List.of("苹果电脑 MacBookPro", "每日坚果礼盒"), column("cart_listview", "name_tv"));
        host.tap(host.inRow("cart_listview", 0, "select_cb"));
        host.tap(host.inRow("cart_listview", 1, "select_cb"));
        // With both rows unchecked, deleting is refused with a toast and the backend keeps both
        // items.
        host.tap("cart_delete_tv");
        assertEquals("nothing checked: nothing deleted", "请选择要删除的商品", Host.toast());
        assertEquals(2, MallApi.cart(store(), u.userId).size());
        host.tap("cart_deletetab");
        host.tap("cart_delete_tv");
        host.tap("title_righttv");
        // After cart_deletetab and a second delete, leaving edit mode shows a total of 0.0.
        assertEquals("an empty cart totals 0", "合计：¥ 0.0", host.text("cart_totalprice"));
    }

    @Test
    public void settlementShowsTheDefaultAddressChoosesAndPaysTheTotal() throws Exception {
        Store.User u = Host.signIn("settle");
        // Two addresses are seeded: 张三 is the default (isDefault 1) and 李四 is not.
        post("app/add_address", "userId", u.userId, "userName", "张三", "phone", "13812345678",
                "coun_id", "1", "pro_id", "11", "city_id", "1101", "address", "长安街1号", "isDefault", "1");
        post("app/add_address", "userId", u.userId, "userName", "李四", "phone", "13987654321",
                "coun_id", "1", "pro_id", "13", "city_id", "1302", "address", "深南大道2号", "isDefault", "0");
        post("app/addcart", "goodsId", "8", "goodsNum", "2");
        host.start(ActivityMallTab.class);
        tab(3);
        host.tap("cart_btnsettle");

        host.top(SettlementActivity.class);
        assertEquals("张三", host.text("create_name"));
        assertEquals("13812345678", host.text("create_phone"));
        // The default address's ids 1/11/1101 are shown as the names 中国, 北京市 and 东城区, joined
        // together.
        assertEquals("中国北京市东城区", host.text("createaddressdetail"));

        // choose address: the user's addresses; edit opens one, 添加新地址 the form; a picked row comes back
        host.tap("settlement_address");
        host.top(ActivityChooseAddress.class);
        assertEquals(List.of("张三", "李四"), column("addresslist", "item_choose_addressname"));
        // Editing a listed address opens the same form as adding, titled 修改收货地址.
        host.tap(host.inRow("addresslist", 1, "item_choose_edit"));
        host.top(ActivityAddNewAddress.class);
        assertEquals("修改收货地址", host.text("title_tv"));
        host.back();
        host.tap("address_addbtn");
        host.top(ActivityAddNewAddress.class);
        host.type("add_name", "王五");
        host.type("add_phonenum", "13700000000");
        host.type("add_detail", "深南大道3号");
        host.tap("add_area");
        for (int level = 0; level < 3; level++) {
            host.tapText("确定"); // the first country, province and city
        }
        host.tap("add_btnsave");
        assertEquals("收货地址保存成功", Host.toast());
        // On return from the form the chooser lists the new address third.
        assertEquals("listed on return", List.of("张三", "李四", "王五"), column("addresslist", "item_choose_addressname"));
        host.pick("addresslist", 1);
        host.top(SettlementActivity.class);
        assertEquals("李四", host.text("create_name"));
        assertEquals("13987654321", host.text("create_phone"));
        assertEquals("the chooser's result leaves the invoice", "不开发票", host.text("tv_invoice"));

        host.tap("settlement_youhui");
        host.top(ActivitySelectCoupon.class);
        host.back();

        // invoice: 公司 after a 劳保 pick marks only 办公用品
        host.tap("settlecomment_fapiao");
        host.top(InvoiceActivity.class);
        host.tap("ll_two");
        host.tap("ll_five");
        host.tap("ll_three");
        host.tap("ll_two");
        // Each ImageView is compared by the mipmap it was built from: change marks the picked
        // kind, change_norm an unpicked one.
        assertEquals(R.mipmap.change_norm, shownRes((ImageView) host.top().findViewById(Host.id("iv_five"))));
        assertEquals(R.mipmap.change, shownRes((ImageView) host.top().findViewById(Host.id("iv_four"))));
        host.tap("tv_sure");
        assertEquals("公司（办公用品）", host.text("tv_invoice"));

        host.tap("settlement_time");
        // Choosing rl_two sets the delivery time to workdays only.
        host.tap("rl_two");
        assertEquals("仅工作日收货", host.text("tv_data"));

        host.tap("tv_num");
        host.top(ActivityProductList.class);
        assertEquals("商品清单", host.text("title_tv"));
        host.back();

        // Two of goods 8 were seeded. The pay screen's amount extra is checked as 2560.0 and its
        // shown price as ¥ 256.00.
        host.tap("settlement_commitorder");
        ActivityOrderPay pay = host.top(ActivityOrderPay.class);
        assertEquals(2560.0, pay.getIntent().getDoubleExtra(ActivityOrderPay.KEYAMOUNT, 0), 0.001);
        assertEquals("¥ 256.00", host.text("orderpay_price"));
    }

    // ---- rules ----

    @Test
    public void settlementWithoutAnAddressOffersToCreateOne() throws Exception {
        Store.User u = Host.signIn("noaddress");
        post("app/addcart", "goodsId", "1", "goodsNum", "1");
        host.start(ActivityMallTab.class);
        tab(3);
        host.tap("cart_btnsettle");
        host.top(SettlementActivity.class);
        // With no address on the account, settlement shows the create-address hint.
        assertTrue(host.view("create_addressnull").isShown());

        // The address is added only after the settlement screen has opened, so it is the chooser
        // that picks it up.
        post("app/add_address", "userId", u.userId, "userName", "张三", "phone", "13812345678",
                "coun_id", "1", "pro_id", "11", "city_id", "1101", "address", "长安街1号", "isDefault", "1");
        host.tap("settlement_address");
        host.back();
        assertEquals("backing out leaves the invoice", "不开发票", host.text("tv_invoice"));
        host.tap("settlement_address");
        // Picking row 0 brings the address back to settlement and hides the hint.
        host.pick("addresslist", 0);
        host.top(SettlementActivity.class);
        assertFalse("a chosen address hides the hint", host.top().findViewById(Host.id("create_addressnull")).isShown());
        assertEquals("张三", host.text("create_name"));
    }
}
