/*
 * Shows a detail screen for a GoodBean passed in the intent, with a circular avatar that carries a
 * drawable badge and a favourite toggle. The "kaituannum" extra sets the starting state. When it
 * converts to 0, an info panel is shown, and its begin button hides the panel and starts a
 * countdown. Otherwise the countdown starts at once and tapping tv_cantuan reveals iv_newpeople.
 * initView drives the whole setup, running initTest before initClick.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

public class MissionToFightActivity extends BaseActivity {


    @BindView(R.id.favorite_ll)
    LinearLayout favorite;
    @BindView(R.id.iv_title)
    ImageView imageView;
    @BindView(R.id.ll_kaituan_xuzhi)
    LinearLayout ll_kaituan_xuzhi;
    @BindView(R.id.ll_begin)
    LinearLayout ll_begin;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.ll_daojishi)
    LinearLayout ll_daojishi;
    @BindView(R.id.tv_cantuan)
    TextView tv_cantuan;
    @BindView(R.id.iv_newpeople)
    ImageView iv_newpeople;


    /**
     * Looked up with findViewById in initView rather than through the binding.
     */
    private BGABadgeImageView mCircleBiv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missiontofight, true);
        initView();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("拼团");
        mCircleBiv = (BGABadgeImageView) findViewById(R.id.biv_main_circle);


        Bitmap avatarBadgeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_v);
        Bitmap avatarBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.avator);
        // Wraps the avatar bitmap in a rounded drawable; with the radius set to half the larger
        // side, a square bitmap is drawn as a circle, e.g. 120×120 gives radius 60.
        RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), avatarBitmap);
        circleDrawable.getPaint().setAntiAlias(true);
        circleDrawable.setCornerRadius(Math.max(avatarBitmap.getWidth(), avatarBitmap.getHeight()) / 2.0f);
        mCircleBiv.setImageDrawable(circleDrawable);
        // The second decoded bitmap is drawn as a badge over the avatar.
        mCircleBiv.showDrawableBadge(avatarBadgeBitmap);
        initTest();
        initClick();

    }

    private void initTest() {
        Intent intent = getIntent();
        // The intent must carry a GoodBean under "bean", because getPicStr is called on the result
        // without a check.
        GoodBean bean = (GoodBean) intent.getSerializableExtra("bean");
        String picStr = bean.getPicStr();
        // picStr is converted to an int before loading, so Glide receives an Integer, which it
        // treats as a resource id.
        Glide.with(this).load(StringUtil.string2Int(picStr)).into(imageView);

        String kaituannum = intent.getStringExtra("kaituannum");
        int i = StringUtil.string2Int(kaituannum);
        // Branches on the converted count: 0 shows the info panel and waits for a tap on ll_begin,
        // while any other value starts the countdown immediately.
        if(i ==0)
        {
            ll_kaituan_xuzhi.setVisibility(View.VISIBLE);
            ll_begin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ll_kaituan_xuzhi.setVisibility(View.GONE);
                    // 5,550,000 ms is a countdown of 1 h 32 min 30 s; both branches use the same
                    // value.
                    ll_daojishi.setVisibility(View.VISIBLE);
                    ((CountdownView)findViewById(R.id.tv_endtime)).start(5550000);
                }
            });
        }else
        {
            ll_daojishi.setVisibility(View.VISIBLE);
            ((CountdownView) findViewById(R.id.tv_endtime)).start(5550000);
            // Tapping tv_cantuan only makes iv_newpeople visible; nothing in this class hides it
            // again.
            tv_cantuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_newpeople.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    private void initClick() {
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the selected state of the favourite layout.
                favorite.setSelected(!favorite.isSelected());
            }
        });
    }

    /**
     * Nothing to load here; all setup runs from initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

}
