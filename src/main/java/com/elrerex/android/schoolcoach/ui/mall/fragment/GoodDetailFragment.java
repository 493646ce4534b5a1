/*
 * Shows a spec dialog that reads the shared GuiGeBean instance, not its arguments, so GoodFragment
 * must fill GuiGeBean before the dialog opens. It fills the goods name, specification and the VIP,
 * normal and previous prices, then closes on the sure button.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

/**
 * 规格弹窗：shows the goods and the three prices that GoodFragment left in GuiGeBean.
 */
public class GoodDetailFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goodspec, container, false);
        GuiGeBean instance = GuiGeBean.getInstance();
        GoodBean goodBean = instance.getGoodBean();
        // With no goods chosen yet (empty id) the dialog shows only its labels.
        if (goodBean != null) {
            ((TextView) view.findViewById(R.id.goodspec_name)).setText(goodBean.getName());
            ((TextView) view.findViewById(R.id.goodspec_specification)).setText(goodBean.getSpecification());
            ((TextView) view.findViewById(R.id.goodspec_vipp)).setText("￥" + instance.getVipP());
            ((TextView) view.findViewById(R.id.goodspec_normalp)).setText("￥" + instance.getNormalP());
            TextView tvPreP = (TextView) view.findViewById(R.id.goodspec_prep);
            tvPreP.setText("￥" + instance.getPreP());
            // ORs the strike-through flag into the paint's existing flags, so flags already set,
            // such as anti-aliasing, are kept and the old price is shown crossed out.
            tvPreP.getPaint().setFlags(tvPreP.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        view.findViewById(R.id.goodspec_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only closes here; nothing is written back to GuiGeBean.
                dismiss();
            }
        });
        return view;
    }
}
