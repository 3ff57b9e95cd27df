/*
 * Binds a list of SubtitleContent entries to ListView rows, building each row from the
 * subtitle_items layout with every size scaled from the screen height. getView inflates and sizes
 * a row's views only when no recycled view is offered, caches them in a ViewHolder stored as the
 * view's tag, then on every call sets padding, visibility and text by the mode flag given to the
 * constructor. With the flag false, rows show a third text line; with it true, they show an image
 * button whose click passes the row position to deleteSubtitle and then calls
 * MainActivity.fillListView on the same ListView. Until setData is called, getCount reports zero
 * rows.
 */
package com.renvovik.subtitle;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;
import com.spring.menu.control.BtnPressedDrawable;

import java.util.ArrayList;

public class SubtitleAdapter extends BaseAdapter {
	private LayoutInflater inflator;
	private ArrayList<SubtitleContent> mData = null;
	private Context mContext = null;
	private ListView mListView = null;
	/**
	 * Fixed for the adapter's life: true shows the delete button and hides the third line, false
	 * does the reverse.
	 */
	private boolean isMyEnshrinement = false;
	/**
	 * Every padding, text size and button side in getView is a fixed fraction of this value.
	 */
	private int mScreenHeight = 0;
	
	public SubtitleAdapter(ListView listView, Context context, int screenHeight,boolean flag) {
		mListView = listView;
		mContext = context;
		inflator = LayoutInflater.from(mContext);
		mScreenHeight = screenHeight;
		isMyEnshrinement = flag;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing, so the adapter can be attached before
		// setData.
		return (mData == null) ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置adapter 的数据
	 * @param data
	 */
	public void setData(ArrayList<SubtitleContent> data) {
		// Keeps the caller's list reference itself, so later changes to that list are what the
		// next getView reads.
		mData = data;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holdView = null;
		//convertView new 进视图，存入manager中，利于滑动加快显示条目速度
		if (convertView == null) {
			// 0.00078125 is 1/1280, so with a screen height of 1280 padding_v1 is 5 px and
			// mTextSize is 0.02109375 * 1280 = 27 px.
			int padding_v1 = (int) (mScreenHeight * 0.00078125f * 5);
			int padding_v2 = (int) (mScreenHeight * 0.00078125f * 9);
			float mTextSize = mScreenHeight*0.02109375f;

			holdView = new ViewHolder();
			convertView = inflator.inflate(R.layout.subtitle_items, null);
			holdView.tv1 = (TextView) convertView.findViewById(R.id.subtite_content_1);
			holdView.tv1.setPadding(0, padding_v1, 0, 0);
			holdView.tv2 = (TextView) convertView.findViewById(R.id.subtite_content_2);
			holdView.tv2.setPadding(0, 0, 0, padding_v1);
			holdView.tv3 = (TextView) convertView.findViewById(R.id.subtite_content_3);
			holdView.tv3.setPadding(0, 0, 0, padding_v1);
			holdView.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			holdView.tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			// The third line is drawn at 90% of the main size, e.g. 24.3 px at height 1280, in
			// grey.
			holdView.tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize*0.9f);
			holdView.tv3.setTextColor(0xff9f9f9f);
			// Square button side, 50 px at height 1280; the new RelativeLayout params replace
			// whatever the layout file set.
			int imgbtnL = (int)(0.00078125f * mScreenHeight * 50);
			holdView.ib = (ImageButton) convertView.findViewById(R.id.delete_item_of_enshrine);
			RelativeLayout.LayoutParams imagebtn_params = new RelativeLayout.LayoutParams(imgbtnL, imgbtnL);
			imagebtn_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			imagebtn_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			holdView.ib.setLayoutParams(imagebtn_params);
			holdView.ib.setImageDrawable(new BtnPressedDrawable().pressedButtonDrawable2(mContext, R.drawable.delete_text, 1));
			// The holder rides on the view, so a recycled row skips inflation and every
			// findViewById.
			convertView.setTag(holdView);
		}
		else {
			holdView = (ViewHolder) convertView.getTag();
		}
		// Set on every call, not only at inflation, because a recycled view may last have shown
		// another position; this binds the click to the row now shown.
		holdView.ib.setOnClickListener(new MyenshrineDeleteOnClickListener(position){
			@Override
			public void onClick(View v) {
				new MySubtitleAdmin().deleteSubtitle(mPosition);
				MainActivity.fillListView(0, mListView);
			}
		});
		//根据字幕页的不同设置不同的padding和不同的部件的可见性
		if (isMyEnshrinement) {
			int float_padding_v2 = (int) (mScreenHeight * 0.00078125f * 15);
			int float_padding_h2 = (int) (mScreenHeight * 0.00078125f * 15);
			convertView.setPadding(float_padding_h2, float_padding_v2, float_padding_h2, float_padding_v2);
			holdView.ib.setVisibility(View.VISIBLE);
			holdView.tv3.setVisibility(View.GONE);
		}
		else {
			int float_padding_v = (int) (mScreenHeight * 0.00078125f * 5);
			int float_padding_h = (int) (mScreenHeight * 0.00078125f * 15);
			convertView.setPadding(float_padding_h, float_padding_v, float_padding_h, float_padding_v);
			holdView.tv3.setVisibility(View.VISIBLE);
			// mString3 starts as an empty string in SubtitleContent, so entries built with two
			// strings show a blank third line.
			holdView.tv3.setText(mData.get(position).mString3);
			holdView.ib.setVisibility(View.GONE);
		}
		/* 显示信息框中的内容 */
		holdView.tv1.setText(mData.get(position).mString1);
		holdView.tv2.setText(mData.get(position).mString2);

		return convertView;
	}
	
	/**
	 * Its own onClick does nothing; getView uses an anonymous subclass that overrides onClick, so
	 * this class only carries the position into mPosition.
	 */
	class MyenshrineDeleteOnClickListener implements android.view.View.OnClickListener{
		int mPosition = 0;
		MyenshrineDeleteOnClickListener(int position){
			mPosition = position;
		}
		@Override
		public void onClick(View v) {
			
		}
	}
	
	/**
	 * Cached child views of one inflated row; tv3 and ib are both kept because the mode decides
	 * which one is visible.
	 */
	public final class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public ImageButton ib;
	}
}
