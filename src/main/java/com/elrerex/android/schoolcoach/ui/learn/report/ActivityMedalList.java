/*
 * Shows a grid of medal entries under a titled screen with a back button. onCreate sets the
 * layout, binds views, then runs initView, initData and initOper in that order, so the grid view
 * exists before initData attaches an adapter. The inner adapter inflates one item layout per cell,
 * caches its child views in a holder stored as the view's tag, and writes each model's title into
 * the cell.
 */
package com.elrerex.android.schoolcoach.ui.learn.report;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.RightsModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityMedalList extends BaseActivity {

    @BindView(R.id.medal_lv)
    GridView medalLv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medallist, true);
        // Binding must come after setContentView because the views are looked up in the content
        // view; reversed, medalLv would stay null and initData would throw.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("勋章列表");
        setLeftBack();
    }

    @Override
    protected void initData() {
        // Fills the grid with 13 empty placeholder medals
        List<RightsModel> list = new ArrayList<>();
        // One instance is added thirteen times, so every cell shows the same object and a change
        // to it shows in all cells.
        RightsModel model = new RightsModel("");
        for (int i = 0; i < 13; i++) {
            list.add(model);
        }
        AdapterMedal adapter = new AdapterMedal(this);
        adapter.addData(list);
        medalLv.setAdapter(adapter);
    }

    @Override
    protected void initOper() {

    }

    public class AdapterMedal extends ArrayAdapter<RightsModel> {
        public AdapterMedal(@NonNull Context context) {
            // Resource id 0 is passed because getView is overridden and inflates its own layout,
            // so the base class never builds item views itself.
            super(context, 0);
        }

        public void addData(List<RightsModel> list) {
            addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            // A null convertView means no recycled cell is available, so a new one is inflated and
            // its holder attached; otherwise the holder is read back from the tag and findViewById
            // is skipped.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ActivityMedalList.this)
                        .inflate(R.layout.item_medal, null);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.img_medal);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.img_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            RightsModel item = getItem(position);
            viewHolder.tv.setText(item.getTitle());
            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView tv;
        }
    }
}
