/*
 * Builds the special-offers screen from hard-coded sample data. Three GoodBean items are wrapped
 * in ChildrenBean3 entries and grouped into five ChildrenBean2 sections, and that section list is
 * handed to SpecialRightAdapter for the ListView. onCreateView lets StackFragment supply the
 * content view and binds ButterKnife to it. onActivityCreated then runs init, and onDestroyView
 * releases the binding. The same entries and child lists are shared between sections, so a change
 * to one shows in every section that holds it.
 */
package com.elrerex.android.schoolcoach.ui.mall.special;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.model.ChildrenBean3;
import com.elrerex.android.schoolcoach.model.Sorts;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 特惠
 */
public class FragmentSpecial extends StackFragment{
    @BindView(R.id.fs_lv)
    ListView fsLv;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set only while mContentView is null, so later calls keep the existing
        // content view.
        if (mContentView == null) {
            setContentView(R.layout.fragment_special,true);
        }
        // Binding and the return value each come from a separate super.onCreateView call. The
        // bound fsLv is correct only if both calls yield the same view.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound fsLv, because init sets fsLv's adapter.
        init();
    }

    private void init() {
        setLeftBack();
        setTitleText("特惠");
        //all good
        GoodBean goodBean = new GoodBean();
        goodBean.setPrice(20);
        goodBean.setName("一颗糖就能把我哄出来？没门");
        goodBean.setId(1);
        goodBean.setJudgeNum("120");
        goodBean.setNormalP("59");
        // The picture is stored as a drawable resource id converted to a decimal string, not as a
        // URL.
        goodBean.setPicStr(R.drawable.glide1+"");
        goodBean.setPreP("69");
        goodBean.setRating("97%");
        goodBean.setSaleNum("699");
        goodBean.setSaved(true);
        goodBean.setTransMoney("免运费");
        goodBean.setWeight("150.00g");
        goodBean.setVipP("18.98");
        goodBean.setSpecification("1");
        goodBean.setSaveNum("6");
        // Group-buy limits are set for the first two goods. goodBean3 leaves them at GoodBean's
        // defaults.
        goodBean.setMaxKaiTuanNum(10);
        goodBean.setNowKaiTuanNum(0);
        GoodBean goodBean2 = new GoodBean();
        goodBean2.setPrice(8590);
        goodBean2.setName("苹果电脑 MacBookPro");
        goodBean2.setId(0);
        goodBean2.setSaveNum("1006");
        goodBean2.setJudgeNum("120000");
        goodBean2.setNormalP("8990");
        goodBean2.setPicStr(R.drawable.glide+"");
        goodBean2.setPreP("8888");
        goodBean2.setRating("99%");
        goodBean2.setSaleNum("16935");
        goodBean2.setSaved(true);
        goodBean2.setTransMoney("免运费");
        goodBean2.setWeight("1800.00g");
        goodBean2.setVipP("8320");
        goodBean2.setSpecification("1");
        goodBean2.setMaxKaiTuanNum(10);
        goodBean2.setNowKaiTuanNum(3);
        GoodBean goodBean3 = new GoodBean();
        goodBean3.setPrice(49);
        goodBean3.setName("卡耐基 人性的弱点");
        goodBean3.setSaveNum("13");
        // The ids 1, 0 and -1 reach GoodDetailActivity as strings. For example, tapping this book
        // sends "-1" under the key fragmentstoreid.
        goodBean3.setId(-1);
        goodBean3.setJudgeNum("120");
        goodBean3.setNormalP("59");
        goodBean3.setPicStr(R.drawable.merchant_default+"");
        goodBean3.setPreP("69");
        goodBean3.setRating("97%");
        goodBean3.setSaleNum("699");
        goodBean3.setSaved(true);
        goodBean3.setTransMoney("免运费");
        goodBean3.setWeight("100.00g");
        goodBean3.setVipP("29");
        goodBean3.setSpecification("1");
        //子数据--数据
        List<ChildrenBean3> list3 = new ArrayList<>();
        List<ChildrenBean3> list33 = new ArrayList<>();
        List<ChildrenBean3> list44 = new ArrayList<>();
        ChildrenBean3 child1  = new ChildrenBean3("苹果电脑 MacBookPro");
        ChildrenBean3 child11 = new ChildrenBean3("卡耐基 人性的弱点");
        ChildrenBean3 child111  = new ChildrenBean3("一颗糖就能把我哄出来？没门");
        child1.setGoodBean(goodBean2);
        child11.setGoodBean(goodBean3);
        child111.setGoodBean(goodBean);
        // list3 holds the laptop and the book, list33 only the book, and list44 the candy and the
        // laptop. child1 and child11 each sit in more than one list.
        list3.add(child1);
        list3.add(child11);
        list33.add(child11);
        list44.add(child111);
        list44.add(child1);
        //子数据--标题
        List<ChildrenBean2> list2 = new ArrayList<>();
        List<ChildrenBean2> list22 = new ArrayList<>();
        ChildrenBean2 child2 = new ChildrenBean2("特惠专区");
        ChildrenBean2 child22 = new ChildrenBean2("学分换购专区");
        ChildrenBean2 child23 = new ChildrenBean2("拼团专区");
        ChildrenBean2 child24 = new ChildrenBean2("优惠券专区");
        ChildrenBean2 child25 = new ChildrenBean2("推荐专区");
        list2.add(child2);
        list2.add(child22);
        list2.add(child23);
        list2.add(child24);
        list2.add(child25);
        // list22 is list2 without its first section, holding the same section objects.
        list22.add(child22);
        list22.add(child23);
        list22.add(child24);
        list22.add(child25);
        //在标题里面添加商品
        child2.setChildren(list3);
        child22.setChildren(list33);
        child23.setChildren(list44);
        child24.setChildren(list33);
        child25.setChildren(list44);

        //数据集合
        Sorts.DataBean data = new Sorts.DataBean("电子产品");
        Sorts.DataBean data2 = new Sorts.DataBean("教育资料");
        List<Sorts.DataBean> list1 = new ArrayList<>();
        list1.add(data);
        //在电子产品里面添加标题
        data.setChildren(list2);
        list1.add(data2);
        data2.setChildren(list22);
        ArrayList<Sorts.DataBean> dataBeen = new ArrayList<>();
        dataBeen.add(data);
        dataBeen.add(data2);
        Sorts sorts = new Sorts(list1);
        // Only list2 goes to the adapter. ListView positions 0 to 4 follow list2's order, and
        // position decides each row's grid type: 学分换购专区 at 1 and 拼团专区 at 2 get their own grid
        // adapters.
        SpecialRightAdapter right = new SpecialRightAdapter(list2,getActivity());
        fsLv.setAdapter(right);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, ButterKnife clears fsLv, so nothing may use it until onCreateView binds
        // again.
        unbinder.unbind();
    }
}
