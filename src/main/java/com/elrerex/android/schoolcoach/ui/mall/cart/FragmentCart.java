/*
 * Shows the signed-in user's cart and lets the user check items, change counts, delete or collect
 * items, and open settlement with the checked ones. Each action sends a request through one
 * DataManager. Every reply arrives in requestDone, which switches on the request tag and fetches
 * the cart list again for each change that succeeds. That fetch goes through upData, which refills
 * mTemList, resets both select-all boxes, recomputes totalPrice and builds a new adapter, so the
 * screen shows the server's copy rather than local edits. The title's right button swaps the
 * settle bar for the delete bar.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.Cart;
import com.elrerex.android.schoolcoach.model.CartProduct;
import com.elrerex.android.schoolcoach.ui.mall.fragment.SettlementActivity;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the DataManager response listener and as the CartAdapter row listener, so network
 * replies and row taps (add, down, check, delete) all come back to this fragment.
 */
public class FragmentCart extends StackFragment implements DataManager.ResponseListener, CartAdapter.OnCartListener {

    @BindView(R.id.cart_listview)
    RecyclerView cartListview;
    @BindView(R.id.cart_selectcb)
    CheckBox cartSelectcb;
    @BindView(R.id.cart_deletetab)
    CheckBox cartDeletetab;
    @BindView(R.id.cart_totalprice)
    TextView cartTotalprice;
    @BindView(R.id.cart_delete_tv)
    TextView cartDeleteTv;
    @BindView(R.id.cart_coll_tv)
    TextView cartCollTv;
    @BindView(R.id.cart_btnsettle)
    TextView cartBtnsettle;
    @BindView(R.id.cart_layoutselect)
    RelativeLayout cartLayoutselect;
    @BindView(R.id.cart_delete)
    RelativeLayout cartDelete;

    Unbinder unbinder;
    private ArrayList<GoodBean> cartDataAl;
    private AdapterCart mAdapter;
    private LinearLayoutManager manager;
    private List<CartProduct> mCartList = new ArrayList<>();
    /**
     * Items as last returned by the server. The adapter is built over this same list, so every row
     * position from the adapter and every checked-flag scan indexes into it.
     */
    private List<CartProduct> mTemList = new ArrayList<>();
    /**
     * Checked items handed to settlement; onViewClicked replaces it with a new list on each tap.
     */
    private List<CartProduct> mSelectedList = new ArrayList<>();
    private DataManager mDataManager;
    private List<CartProduct> temList;
    private CartAdapter cartAdapter;
    /**
     * Sum of price times count over the checked items. getSelectedPrice writes it, and
     * onViewClicked reads it when opening settlement.
     */
    private double totalPrice;
    private DataRepeater mDataRepeater;
    private int mTotalP;
    private TextView tv_edit;
    /**
     * Scratch value for the new count in onAdd and down; it is reloaded from the item before each
     * change.
     */
    private int goodsNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set only while no content view exists yet, so a view created again keeps
        // the existing content.
        if (mContentView == null) {
            setContentView(R.layout.fragment_cart, true);
        }
        // Binding happens here, on the root view, before onActivityCreated touches any bound
        // field.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once and reused by every adapter rebuild in initRecycleView.
        manager = new LinearLayoutManager(getContext());
        setTitleText("购物车");
        setLeftBack();

        // The button's current label decides the mode. Tapping 编辑 switches it to 完成 and shows the
        // delete bar; tapping 完成 switches back and shows the settle bar.
        setTitleRightBtn("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv_deit = (TextView) findViewById(R.id.title_righttv);
                if (tv_deit.getText().toString().trim().equals("编辑")) {
                    setRightText("完成");
                    changeTab(true);
                } else {
                    setRightText("编辑");
                    changeTab(false);
                }
            }

        });
        // The DataManager has to exist before the first request and before any click handler set
        // up below can fire.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        requestCartList();
        initClick();
    }

    private void initClick() {
        cartSelectcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // Select-all is a server call: the box's final state comes from the re-fetched
                // list in upData, not from this tap.
                DataRepeater mDataRepeater = new DataRepeater(Config.ALLSELECT);
                mDataRepeater.setRequestUrl(Config.ALLSELECT);
                mDataRepeater.setRequestTag(Config.ALLSELECT);
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", CacheHelper.getUserInfo().getUserId());
                // Sends the inverse of the current state. If every item is checked, isAllSelected
                // gives 1 and ckFlag is 0 (uncheck all); if any item is unchecked, ckFlag is 1.
                params.put("ckFlag", String.valueOf(isAllSelected() == 1 ? 0 : 1) + "");
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }
        });
        // The delete bar's box sends the same select-all request, so both bars act on one shared
        // set of checked flags.
        cartDeletetab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                DataRepeater mDataRepeater = new DataRepeater(Config.ALLSELECT);
                mDataRepeater.setRequestUrl(Config.ALLSELECT);
                mDataRepeater.setRequestTag(Config.ALLSELECT);
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", CacheHelper.getUserInfo().getUserId());
                params.put("ckFlag", String.valueOf(isAllSelected() == 1 ? 0 : 1) + "");
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }
        });
        cartDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // Builds a comma-terminated id list: checked carts 12 and 15 give "12,15,".
                // delItem sends single ids in the same form.
                String cartIds = "";
                for (CartProduct cartProduct : mTemList) {
                    if (cartProduct.isChecked() == 1) {
                        // onViewClicked refills mSelectedList from the checked rows, so this add
                        // does not reach settlement.
                        mSelectedList.add(cartProduct);
                        cartIds += cartProduct.getCartId() + ",";
                    }
                }
                DataRepeater mDataRepeater = new DataRepeater(Config.DELODER);
                mDataRepeater.setRequestUrl(Config.DELODER);
                mDataRepeater.setRequestTag(Config.DELODER);
                Map<String, String> params = new HashMap<String, String>();
                params.put("cartIds", cartIds);
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }
        });
        cartCollTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the goods ids (not cart ids) of the checked items, in the same
                // comma-terminated form, for the collect request.
                String goodsIds = "";
                for (CartProduct cartProduct : mTemList) {
                    if (cartProduct.isChecked() == 1) {
                        mSelectedList.add(cartProduct);
                        goodsIds += cartProduct.getGoodsId() + ",";
                    }
                }
                showProgress();
                DataRepeater mDataRepeater = new DataRepeater(Config.COLLECT);
                mDataRepeater.setRequestUrl(Config.COLLECT);
                mDataRepeater.setRequestTag(Config.COLLECT);
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", CacheHelper.getUserInfo().getUserId());
                params.put("goodsIdStr", goodsIds);
                params.put("isCollect", "1");
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }
        });
    }

    /**
     * Fetches the full cart for the current user. Its reply, through upData, is the only path that
     * changes mTemList.
     */
    private void requestCartList() {
        showProgress();
        DataRepeater mDataRepeater = new DataRepeater(Config.GETCARTLIST);
        mDataRepeater.setRequestUrl(Config.GETCARTLIST);
        mDataRepeater.setRequestTag(Config.GETCARTLIST);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {
    }

    private boolean couldEdit() {
        boolean isTrue = true;
        if (tv_edit.getText().toString().equals("完成")) {
            changeTab(false);
        } else {
            isTrue = false;
            changeTab(true);
        }
        return isTrue;
    }

    /**
     * 切换删除栏与结算栏的显示
     */
    private void changeTab(boolean can) {
        // true shows the delete bar and hides the select and settle bar; false does the reverse.
        if (can) {
            cartDelete.setVisibility(View.VISIBLE);
            cartLayoutselect.setVisibility(View.GONE);
        } else {
            cartDelete.setVisibility(View.GONE);
            cartLayoutselect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.cart_btnsettle)
    public void onViewClicked() {
        // Settlement receives the checked items and totalPrice as last computed by getSelectedPrice.
        mSelectedList = new ArrayList<>();
        for (CartProduct cartProduct : mTemList) {
            if (cartProduct.isChecked() == 1) {
                mSelectedList.add(cartProduct);
            }
        }
        // With no checked item the user gets a toast and settlement is not opened.
        if (!CollectionUtil.isEmpty(mSelectedList)) {
            Cart cart = new Cart();
            cart.setTotal(totalPrice);
            cart.setGoodsList(mSelectedList);
            Intent intent = new Intent(getActivity(), SettlementActivity.class);
            intent.putExtra("CART", cart);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "请先选中商品！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        String result = rpt.getResponseValue();
        // The progress is hidden before dispatch, so each request's showProgress is matched
        // whatever the tag or outcome.
        hideProgress();
        if (Config.GETCARTLIST.equals(tag)) {
            // Status 1 marks success in each branch; any other status shows the server's message.
            if (code == 1) {
                upData(result);
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.UPDATAGOODSNUM.equals(tag)) {
            //更新商品数量

            if (code == 1) {
                //更新成功，重新请求购物车列表
                requestCartList();
            } else {
                SchoolCoachHelper.toast(msg);
            }

        } else if (Config.DELODER.equals(tag)) {

            if (code == 1) {
                SchoolCoachHelper.toast("删除成功");
                requestCartList();
            } else {
                SchoolCoachHelper.toast(msg);
            }

        } else if (Config.ISCHECKED.equals(tag)) {
            if (code == 1) {
                requestCartList();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.COLLECT.equals(tag)) {
            if (code == 1) {
                SchoolCoachHelper.toast("收藏成功");
                requestCartList();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.ALLSELECT.equals(tag)) {
            // On failure the message is shown and both checkboxes are reset from the item flags.
            if (code == 1) {
                requestCartList();
            } else {
                SchoolCoachHelper.toast(msg);
                cartSelectcb.setChecked(isAllSelected() == 1);
                cartDeletetab.setChecked(isAllSelected() == 1);
            }
        }
    }

    /**
     * Checkbox states are only updated when the parsed list has items. An empty or null result
     * clears the list. The total is updated in both cases.
     */
    private void upData(String result) {
        temList = ParseUtils.parseJson(result, new TypeToken<List<CartProduct>>() {
        }.getType());
        if (!CollectionUtil.isEmpty(temList)) {
            mTemList.clear();
            mTemList.addAll(temList);
            // Both boxes are set only after mTemList is refilled, because isAllSelected scans that
            // list.
            cartSelectcb.setChecked(isAllSelected() == 1);
            cartDeletetab.setChecked(isAllSelected() == 1);
            getSelectedPrice();
        } else {
            mTemList.clear();
            getSelectedPrice();
        }
        // A new adapter is built on every refresh, including an empty one, so stale rows are
        // dropped.
        initRecycleView();
    }

    /**
     * 全选check
     */
    private int isAllSelected() {
        // Returns 0 at the first unchecked item. Flags 1, 1, 0 give 0, and an empty list gives 1.
        for (CartProduct cartProduct : mTemList) {
            if (cartProduct.isChecked() == 0) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * 选中价格总和
     */
    private double getSelectedPrice() {
        // Reset before summing so repeated calls don't accumulate.
        totalPrice = 0;
        for (CartProduct cartProduct : mTemList) {
            if (cartProduct.isChecked() == 1) {
                // Only checked items count. A checked item at 12.5 with count 2 and another at 3.0
                // with count 1 give 28.0, shown as 合计：¥ 28.0.
                totalPrice += (cartProduct.getMktPrice() * cartProduct.getGoodsNum());
            }
        }
        LogWrapper.e("totalPrice", String.valueOf(totalPrice));
        cartTotalprice.setText("合计：¥ " + totalPrice);
        return totalPrice;
    }

    private void initRecycleView() {
        // Passes mTemList itself, so positions reported back by the adapter match indexes in
        // mTemList.
        cartAdapter = new CartAdapter(getContext(), R.layout.cart_item, mTemList);
        cartAdapter.setListener(this);
        cartListview.setLayoutManager(manager);
        cartListview.setAdapter(cartAdapter);
    }

    @Override
    public void onAdd(int position) {
        // The new count is derived from the server's value: count 2 sends 3. mTemList is not
        // changed here, only by the re-fetch after UPDATAGOODSNUM succeeds.
        goodsNum = mTemList.get(position).getGoodsNum();
        goodsNum++;
        requestGoodsNum(goodsNum, position);
    }

    @Override
    public void down(int position) {
        goodsNum = mTemList.get(position).getGoodsNum();
        // A count of 1 is refused: the count never goes below 1.
        if (goodsNum > 1) {
            goodsNum--;
            requestGoodsNum(goodsNum, position);
        } else {
            Toast.makeText(getContext(), "不能再少了哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheck(int position) {
        showProgress();
        DataRepeater mDataRepeater = new DataRepeater(Config.ISCHECKED);
        mDataRepeater.setRequestUrl(Config.ISCHECKED);
        mDataRepeater.setRequestTag(Config.ISCHECKED);
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartId", mTemList.get(position).getCartId());
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        // ckFlag is the inverse of the row's current flag: 1 sends 0, and 0 sends 1.
        params.put("ckFlag", String.valueOf(mTemList.get(position).isChecked() == 1 ? 0 : 1) + "");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void delItem(final int position) {
        // The dialog's cancel side is 加入收藏 and its confirm side is 删除商品. position is final, so
        // both callbacks act on the row that was tapped.
        DialogUtils.showDialog(getContext(), "", "请选择您的操作", "加入收藏", "删除商品", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onCancleClick() {
                showProgress();
                DataRepeater mDataRepeater = new DataRepeater(Config.COLLECT);
                mDataRepeater.setRequestUrl(Config.COLLECT);
                mDataRepeater.setRequestTag(Config.COLLECT);
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", CacheHelper.getUserInfo().getUserId());
                // A single goods id with a trailing comma, matching the batch form built for
                // cartCollTv.
                params.put("goodsIdStr", (mTemList.get(position).getGoodsId() + ","));
                params.put("isCollect", "1");
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }

            @Override
            public void onConfirmClick() {
                showProgress();
                DataRepeater mDataRepeater = new DataRepeater(Config.DELODER);
                mDataRepeater.setRequestUrl(Config.DELODER);
                mDataRepeater.setRequestTag(Config.DELODER);
                Map<String, String> params = new HashMap<String, String>();
                params.put("cartIds", (mTemList.get(position).getCartId() + ","));
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            }
        });


    }

    /**
     * 更改商品数量
     */
    private void requestGoodsNum(int goodsNum, int p) {
        showProgress();
        DataRepeater mDataRepeater = new DataRepeater(Config.UPDATAGOODSNUM);
        mDataRepeater.setRequestUrl(Config.UPDATAGOODSNUM);
        mDataRepeater.setRequestTag(Config.UPDATAGOODSNUM);
        Map<String, String> params = new HashMap<String, String>();
        // The cart id is read from temList, the list last parsed in upData, at the same position
        // the adapter reported.
        params.put("cartId", temList.get(p).getCartId());
        params.put("goodsNum", String.valueOf(goodsNum) + "");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }
}
