/*
 * Feeds a list of ContributionModel into a ListView, one row per entry showing its rank, user
 * name, total gift worth and photo. getView reuses rows through a ViewHolder kept in the row's
 * tag, and setColor tints the rank text by position. The list is given once in the constructor,
 * and the activity replaces the whole adapter instead of updating this one.
 */
package com.elrerex.android.schoolcoach.live;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ContributionModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterContributionList extends BaseAdapter {
	private Context mContext;
	/**
	 * The constructor overwrites this default, so passing null leaves mList null.
	 */
	private List<ContributionModel> mList = new ArrayList<ContributionModel>();


	public AdapterContributionList(Context context,List<ContributionModel> list) {
		mContext = context;
		mList = list;
	}
	

	@Override
	public int getCount() {
		// When CollectionUtil.isEmpty reports the list empty, the count is 0 and the ListView asks
		// for no rows.
		return !CollectionUtil.isEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public ContributionModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null; 
		// A new row is inflated only when the ListView has none to recycle; the holder saved in
		// its tag spares later findViewById calls.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contribution, null);
			viewHolder.no = (TextView)convertView.findViewById(R.id.item_contrino);
			viewHolder.name = (TextView)convertView.findViewById(R.id.item_contriname);
			viewHolder.value = (TextView)convertView.findViewById(R.id.item_contrivalue);
			viewHolder.img = (RoundedImageView)convertView.findViewById(R.id.item_contriimg);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		ContributionModel bean = getItem(position);

		// The font is loaded from the app assets each time a row is bound.
		Typeface mTypeFace = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/livefont.ttf");
		viewHolder.no.setTypeface(mTypeFace);
      	// Ranks are 1-based: position 0 shows NO.1 and position 4 shows NO.5.
      	viewHolder.no.setText("NO."+(position+1));
      	setColor(position,viewHolder.no);
        viewHolder.name.setText(bean.getUserName());
        // String.valueOf prints the worth with no formatting.
        viewHolder.value.setText(String.valueOf(bean.getGiftAllWorth()));
        // Loading the photo, including a missing one, is left to ImageLoadUtils.
        ImageLoadUtils.setImageForError(mContext,viewHolder.img,bean.getPhoto());
		return convertView;
	}

	/**
	 * Each case repeats the one before and adds one position, so for a list of one to ten entries
	 * position p gets the same color whatever the size. For example, with 3 entries position 2
	 * gets 0xffe66001, just as it would with 10 entries. A list longer than ten falls to default,
	 * so no row gets a color from here.
	 */
	private void setColor(int position, TextView tv) {
		if(!CollectionUtil.isEmpty(mList)){
			int size = mList.size();
			switch (size) {
				case 1:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					break;
				case 2:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					break;
				case 3:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					break;
				case 4:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					break;
				case 5:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					if (position == 4)
						tv.setTextColor(0xffcf0037);
					break;
				case 6:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					if (position == 4)
						tv.setTextColor(0xffcf0037);
					if (position == 5)
						tv.setTextColor(0xff9ff012);
					break;
				case 7:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					if (position == 4)
						tv.setTextColor(0xffcf0037);
					if (position == 5)
						tv.setTextColor(0xff9ff012);
					if (position == 6)
						tv.setTextColor(0xffa69e11);
					break;
				case 8:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					if (position == 4)
						tv.setTextColor(0xffcf0037);
					if (position == 5)
						tv.setTextColor(0xff9ff012);
					if (position == 6)
						tv.setTextColor(0xffa69e11);
					if (position == 7)
						tv.setTextColor(0xfff86f45);
					break;
				case 9:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					if (position == 4)
						tv.setTextColor(0xffcf0037);
					if (position == 5)
						tv.setTextColor(0xff9ff012);
					if (position == 6)
						tv.setTextColor(0xffa69e11);
					if (position == 7)
						tv.setTextColor(0xfff86f45);
					if (position == 8)
						tv.setTextColor(0xffc02c54);
					break;
				case 10:
					if (position == 0)
						tv.setTextColor(0xffffa42f);
					if (position == 1)
						tv.setTextColor(0xfffdcb0c);
					if (position == 2)
						tv.setTextColor(0xffe66001);
					if (position == 3)
						tv.setTextColor(0xffff9a00);
					if (position == 4)
						tv.setTextColor(0xffcf0037);
					if (position == 5)
						tv.setTextColor(0xff9ff012);
					if (position == 6)
						tv.setTextColor(0xffa69e11);
					if (position == 7)
						tv.setTextColor(0xfff86f45);
					if (position == 8)
						tv.setTextColor(0xffc02c54);
					if (position == 9)
						tv.setTextColor(0xff30c4e9);
					break;
				default:
					break;
			}
		}


	}

	/**
	 * Holds the four child views of a row so a recycled row can be rebound without looking them up
	 * again.
	 */
	class ViewHolder{
		TextView no;
		TextView name;
		TextView value;
		RoundedImageView img;
	}



}
