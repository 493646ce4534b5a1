package com.elrerex.android.schoolcoach.ui.mall.special;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: "更多"页面的分类列表，同 SpecialRightAdapter，没有"更多"入口
 */
public class SpecialRightMoreAdapter extends SpecialRightAdapter {

    /**
     * The list comes from GuiGeBean and may be null (a caller that set no data): no rows then.
     */
    public SpecialRightMoreAdapter(List<ChildrenBean2> array_ad, Context context) {
        super(array_ad == null ? new ArrayList<ChildrenBean2>() : array_ad, context);
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        View row = super.getView(index, view, viewGroup);
        row.findViewById(R.id.tv_more).setVisibility(View.GONE);
        return row;
    }
}
