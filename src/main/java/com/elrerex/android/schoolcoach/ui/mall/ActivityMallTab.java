/*
 * Builds the four-tab mall screen on a FragmentTabHost. init adds one tab per entry in imageIds,
 * each with an inflated icon-and-label indicator and its own fragment class, and then highlights
 * the start tab. A tab-change listener swaps the selected and normal icon and text colour between
 * the new tab and lastSelectedTab, and records the new index in Config.CURRENT_TAB. Each tab's tag
 * is its index as text, which is how the listener maps a change back to array positions.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.mall.cart.FragmentCart;
import com.elrerex.android.schoolcoach.ui.mall.category.FragmentCategory;
import com.elrerex.android.schoolcoach.ui.mall.special.FragmentSpecial;
import com.elrerex.android.schoolcoach.ui.mall.store.FragmentStore;

/**
 * 商城Tab
 */
public class ActivityMallTab extends BaseActivity {

    private FragmentTabHost mTabHost;

    /**
     * Normal icons by tab index. imageIdsSelected must list the selected icons in the same order,
     * since changeTab picks from either array with the same index.
     */
    private int[] imageIds = new int[]{
            R.mipmap.icon_mall,
            R.mipmap.icon_category,
            R.mipmap.icon_special,
            R.mipmap.icon_shopping
    };

    private int[] imageIdsSelected = new int[]{
            R.mipmap.icon_shopselected,
            R.mipmap.icon_categoryselected,
            R.mipmap.icon_specialselected,
            R.mipmap.icon_shoppingselected};

    /**
     * Index of the tab currently drawn as selected. It starts equal to hostTab because init
     * highlights that tab before any change event.
     */
    private int lastSelectedTab = 0;

    /**
     * Passed to FragmentStore as the "tab" argument, and a value of -1 leaves out the bundle. It
     * stays 0 in this class, so the store tab always gets a bundle with tab 0.
     */
    private int viewPagerTab = 0;
    private int hostTab = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall, false);
        init();
    }

    private void init() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.mymallcontent);
        for (int i = 0; i < imageIds.length; i++) {
            addTabs(i);
        }

        // The listener is attached only afterwards, so the start tab's highlight has to be applied
        // here directly.
        changeTab(hostTab, true);

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String index) {
                int indexInt = Integer.valueOf(index);
                Config.CURRENT_TAB = indexInt;
                // Reselecting the current tab changes nothing but Config.CURRENT_TAB. For a move
                // from 0 to 2, tab 2 gets the selected icon and colour, tab 0 returns to normal,
                // and lastSelectedTab becomes 2. Updating it last keeps the old index available
                // for the deselect call.
                if (indexInt != lastSelectedTab) {
                    changeTab(indexInt, true);
                    changeTab(lastSelectedTab, false);
                    lastSelectedTab = indexInt;
                }
            }
        });
        mTabHost.setCurrentTab(hostTab);
    }

    private void changeTab(int index, boolean isSelected) {
        // getChildAt returns null for an index with no tab, and then nothing is restyled. A
        // non-null child still needs the index to fit both icon arrays.
        View v = mTabHost.getTabWidget().getChildAt(index);
        if (v != null) {
            TextView tv = (TextView) v.findViewById(R.id.tabNameTv);
            ImageView img = (ImageView) v.findViewById(R.id.tabImg);

            int color = R.color.tab_narmal;
            int imgRes = imageIds[index];
            if (isSelected) {
                color = R.color.tab_selected;
                imgRes = imageIdsSelected[index];
            }
            tv.setTextColor(getResources().getColor(color));
            img.setImageResource(imgRes);
        }
    }

    private void addTabs(int index){
        // R.array.malltabs needs at least as many labels as imageIds has entries, or this lookup
        // throws.
        String[] tabStr = getResources().getStringArray(R.array.malltabs);
        View indicator = getIndicateView(tabStr[index],imageIds[index]);
        Class<?> clazz = null;
        Bundle b = null;
        // Only the store tab receives arguments; the other tabs are created without a bundle.
        switch (index){
            case 0:
                clazz = FragmentStore.class;
                if (viewPagerTab != -1) {
                    b = new Bundle();
                    b.putInt("tab", viewPagerTab);
                }
                break;
            case 1:
                clazz = FragmentCategory.class;
                break;
            case 2:
                clazz = FragmentSpecial.class;
                break;
            case 3:
                clazz = FragmentCart.class;
                break;
        }
        // The tag is the index as a string, for example "2", which onTabChanged parses back into
        // an int.
        mTabHost.addTab(mTabHost.newTabSpec(index + "").setIndicator(indicator), clazz, b);
    }

    private View getIndicateView(String tag, int drawableRes) {
        // Inflated without a parent; the tab widget attaches it when the tab is added.
        View tab = getLayoutInflater().inflate(R.layout.fragment_tabbar, null);
        TextView v = (TextView) tab.findViewById(R.id.tabNameTv);
        ImageView img = (ImageView) tab.findViewById(R.id.tabImg);
        v.setText(tag);
        img.setImageResource(drawableRes);
        return tab;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    private void back(){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }
}
