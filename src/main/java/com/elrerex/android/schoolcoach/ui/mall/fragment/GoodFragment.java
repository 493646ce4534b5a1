/*
 * Shows one good's details inside GoodDetailActivity and casts its host to that class, so any
 * other host makes it throw. Once the view exists, it reads the good id from the host and asks the
 * server for the details. In requestDone it parses the reply into mGoodBean, loads the picture,
 * publishes the bean on the shared GuiGeBean and fills the text views. Until that reply arrives
 * mGoodBean is null, which the add-to-cart and buy handlers check for. Other taps toggle a
 * favourite mark, open a specification dialog, switch the host's pager to page 2 or open the cart.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.ActivityCart;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodsCache;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * GoodFragment 商品介绍界面
 */
public class GoodFragment extends StackFragment implements DataManager.ResponseListener {
    @BindView(R.id.favorite_ll)
    LinearLayout favorite;

    private View inflate;
    @BindView(R.id.ll_begin)
    AutoLinearLayout llBegin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_transtype)
    TextView tvTranstype;
    @BindView(R.id.tv_saleNum)
    TextView tvSaleNum;
    @BindView(R.id.tv_vipp)
    TextView tvVipp;
    @BindView(R.id.tv_normalp)
    TextView tvNormalp;
    @BindView(R.id.tv_pricep)
    TextView tvPricep;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.ll_specification)
    AutoLinearLayout llSpecification;
    @BindView(R.id.tv_saveNum)
    TextView tvSaveNum;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.joincart)
    LinearLayout joincart;
    @BindView(R.id.pingjia)
    RelativeLayout pingjia;
    @BindView(R.id.tv_judge)
    TextView tvJudge;
    @BindView(R.id.iv_good)
    ImageView iv_good;
    @BindView(R.id.ll_gouwuche)
    LinearLayout ll_gouwuche;
    Unbinder unbinder;
    /**
     * Null until a GETGOODSDETAIL reply has been parsed, and set again on each detail reply.
     */
    private GoodBean mGoodBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = View.inflate(getActivity(), R.layout.fragment_good, null);
        LogWrapper.e(getTag(), "GoodFragment onCreateView");
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView only wires listeners, so it can run before any data exists; initData then
        // starts the request.
        initView();
        initData();
    }


    private void initData() {
        // An empty or missing id sends no request, and the views keep their layout defaults.
        String goodId = ((GoodDetailActivity) getActivity()).getGoodId();
        if (!StringUtil.isEmpty(goodId)) {
            // The goods arrive in requestDone, which fills mGoodBean and then the views.
            requestGoodsDetail(goodId);
        }
    }

    /**
     * Must run only after mGoodBean is set, since it reads every field without a null check.
     */
    private void updateUI() {
        mGoodBean.getId();
        String judgeNum = mGoodBean.getJudgeNum();
        String name = mGoodBean.getName();
        String normalP = mGoodBean.getNormalP();
        mGoodBean.getPicStr();
        String preP = mGoodBean.getPreP();
        mGoodBean.getPrice();
        String rating = mGoodBean.getRating();
        String saleNum = mGoodBean.getSaleNum();
        String specification = mGoodBean.getSpecification();
        String saveNum = mGoodBean.getSaveNum();
        String transMoney = mGoodBean.getTransMoney();
        String vipP = mGoodBean.getVipP();
        String weight = mGoodBean.getWeight();


        tvName.setText(name);
        tvTranstype.setText(transMoney);
        tvSaleNum.setText("月销量：" + saleNum);
        // Values are shown as received, with only a prefix or suffix added, so a vipP of "9.9"
        // appears as ￥9.9.
        tvVipp.setText("￥" + vipP);
        tvNormalp.setText("￥" + normalP);
        tvPricep.setText("￥" + preP);
        tvSpecification.setText(specification);
        tvSaveNum.setText(saveNum);
        tvWeight.setText(weight);
        tvRating.setText(rating);
        tvJudge.setText(judgeNum + "人评价");

        // ORing the strike-through bit into the current flags keeps the paint's other flags as
        // they were.
        tvPricep.getPaint().setFlags(tvPricep.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void requestGoodsDetail(String goodsId) {
        // Asks the server for the goods of this id (GETGOODSDETAIL); the reply is a GoodBean.
        send(Config.GETGOODSDETAIL, "goodsId", goodsId);
    }

    private void send(String path, String... keyValues) {
        // The path serves as both the request tag and the URL, which lets requestDone tell replies
        // apart by comparing the tag with the same constant.
        DataRepeater repeater = new DataRepeater(path);
        repeater.setRequestTag(path);
        repeater.setRequestUrl(path);
        Map<String, String> params = new HashMap<>();
        // Arguments are read as key-value pairs, so ("goodsId", "7") becomes {goodsId=7}. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps
        // its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        repeater.setRequestParameter(params);
        // This fragment is the listener, so every reply to either request comes back through
        // requestDone.
        new DataManager(getActivity(), this, getTAG()).sendRequest(repeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Any status other than 1 only shows the server message, whichever request it answers, and
        // changes no other state.
        if (rpt.getStatusInfo().getStatus() != 1) {
            SchoolCoachHelper.toast(msg);
        } else if (Config.GETGOODSDETAIL.equals(rpt.getRequestTag())) {
            // Assigned first because the picture load, publishToSpecBean and updateUI all read
            // mGoodBean.
            mGoodBean = ParseUtils.parseJson(rpt.getResponseValue(), GoodBean.class);
            Glide.with(getActivity()).load(mGoodBean.getPicStr()).into(iv_good);
            // Publishes the bean and its three prices on the shared GuiGeBean instance. Each
            // good opened overwrites what the previous one left there.
            publishToSpecBean();
            updateUI();
        } else if (Config.ADDCART.equals(rpt.getRequestTag())) {
            Toast.makeText(getActivity(), "添加购物车成功", Toast.LENGTH_SHORT).show();
        }
    }

    private GoodsCache initPreData() {
        return SchoolCoachApp.getApplication().getGoodsCache();
    }


    private void initView() {
        //规格弹窗
        llSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new dialog instance and shows it through the activity's
                // fragment manager under the tag "payDetailFragment".
                GoodDetailFragment payDetailFragment = new GoodDetailFragment();
                payDetailFragment.show(getActivity().getSupportFragmentManager(), "payDetailFragment");
            }
        });

        initClick();
    }

    private void publishToSpecBean() {
        GuiGeBean instance = GuiGeBean.getInstance();
        instance.setGoodBean(mGoodBean);
        instance.setVipP(mGoodBean.getVipP());
        instance.setNormalP(mGoodBean.getNormalP());
        instance.setPreP(mGoodBean.getPreP());
    }

    private void initClick() {
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the view's selected state; nothing is sent or saved, so the mark
                // resets when the view is recreated.
                favorite.setSelected(!favorite.isSelected());
            }
        });

        joincart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one of the current goods to the user's server cart (ADDCART).
                if (mGoodBean == null) {
                    return;
                }
                // The quantity sent is the bean's cart count, and requestDone reports success when
                // the reply comes back.
                send(Config.ADDCART, "userId", CacheHelper.getUserInfo().getUserId(),
                        "goodsId", String.valueOf(mGoodBean.getId()), "goodsNum", String.valueOf(mGoodBean.getCartNum()));
            }
        });

        // Tapping this area switches the host activity's pager to index 2, which again relies on
        // GoodDetailActivity being the host.
        pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GoodDetailActivity) getActivity()).setCurrentPage(2);
            }
        });

        ll_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityCart.class));
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.pay_buy_buttom)
    public void onViewClicked() {
        // Buying before the details have loaded does nothing.
        if (mGoodBean == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SettlementActivity.class);
        // Passing the bean as an extra requires GoodBean to be Serializable or Parcelable.
        intent.putExtra("goodbean", mGoodBean);
        startActivity(intent);
    }
}
