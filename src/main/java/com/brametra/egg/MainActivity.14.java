package com.brametra.egg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.renvovik.subtitle.FilmSubtitle;
import com.renvovik.subtitle.MySubtitleAdmin;
import com.renvovik.subtitle.SubtitleAdapter;
import com.renvovik.subtitle.SubtitleContent;
import com.renvovik.subtitle.SubtitleString1;
import com.renvovik.subtitle.SubtitleString2;
import com.renvovik.subtitle.SubtitleString3;
import com.renvovik.subtitle.SubtitleString4;
import com.renvovik.subtitle.SubtitleString5;
import com.renvovik.subtitle.SubtitleString6;
import com.renvovik.subtitle.SubtitleString7;
import com.renvovik.subtitle.SubtitleString8;
import com.my.filter.ImageUtil_Japan;
import com.my.filter.ImageUtil_Jiaopian;
import com.my.filter.ImageUtil_Ku_ai;
import com.my.filter.ImageUtil_gray_simple_ku_ai;
import com.my.filter.ImageUtil_ink;
import com.my.filter.ImageUtil_jiaopian2;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import java.util.ArrayList;

public class MainActivity extends Activity implements
		IWeiboHandler.Response {
	
	public static int imageView_w;


	ImageButton mImgBtnDeleteCh;
	ImageButton mImgBtnDeleteEn;
	/**
	 * Rebuilds the adapter and list for one subtitle group. Group 0 is the user's saved list from
	 * MySubtitleAdmin; groups 1 to 8 read from the matching SubtitleString class. Any other number
	 * gives an empty list without showing the empty-favourites layout.
	 */
	public static void fillListView(int num, ListView mLstV) {
		SubtitleAdapter mSubtitleAdapter = null;
		if (num == 0) {
			mSubtitleAdapter = new SubtitleAdapter(mLstV, mContext,
					screenHeight, true);
		} else {
			mSubtitleAdapter = new SubtitleAdapter(mLstV, mContext,
					screenHeight, false);
		}
		ArrayList<SubtitleContent> mSubtitleData = new ArrayList<SubtitleContent>();
		// Each entry is a Bundle whose "s1", "s2" and "s3" strings become one SubtitleContent.
		switch (num) {
		case 0:
			mSubtitleData = new MySubtitleAdmin().getDataOfMyEnshrine();
			break;
		case 1:
			SubtitleString1 mSubtitleString1 = new SubtitleString1();
			for (int i = 0;i < mSubtitleString1.getStringCount(); i++) {
				Bundle b = mSubtitleString1.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 2:
			SubtitleString2 mSubtitleString2 = new SubtitleString2();
			for (int i = 0;i < mSubtitleString2.getStringCount(); i++) {
				Bundle b = mSubtitleString2.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 3:
			SubtitleString3 mSubtitleString3 = new SubtitleString3();
			for (int i = 0;i < mSubtitleString3.getStringCount(); i++) {
				Bundle b = mSubtitleString3.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 4:
			SubtitleString4 mSubtitleString4 = new SubtitleString4();
			for (int i = 0;i < mSubtitleString4.getStringCount(); i++) {
				Bundle b = mSubtitleString4.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 5:
			SubtitleString5 mSubtitleString5 = new SubtitleString5();
			for (int i = 0;i < mSubtitleString5.getStringCount(); i++) {
				Bundle b = mSubtitleString5.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 6:
			SubtitleString6 mSubtitleString6 = new SubtitleString6();
			for (int i = 0;i < mSubtitleString6.getStringCount(); i++) {
				Bundle b = mSubtitleString6.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 7:
			SubtitleString7 mSubtitleString7 = new SubtitleString7();
			for (int i = 0;i < mSubtitleString7.getStringCount(); i++) {
				Bundle b = mSubtitleString7.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 8:
			SubtitleString8 mSubtitleString8 = new SubtitleString8();
			for (int i = 0;i < mSubtitleString8.getStringCount(); i++) {
				Bundle b = mSubtitleString8.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;

		default:
			break;
		}
		
		// The empty-favourites layout is shown only for group 0 with no entries. Every other case
		// hides it.
		if (mSubtitleData.size() == 0 && num == 0) {
			mLayoutMyenhrineEmpty.setVisibility(LinearLayout.VISIBLE);
			mSubtitleAdapter.setData(mSubtitleData);
			mLstV.setAdapter(mSubtitleAdapter);
		} else {
			mLayoutMyenhrineEmpty.setVisibility(LinearLayout.INVISIBLE);
			mSubtitleAdapter.setData(mSubtitleData);
			mLstV.setAdapter(mSubtitleAdapter);
			
			// Only saved entries get a width check, because user-saved lines may be longer than
			// the line can hold. Built-in groups always reset both fields to black.
			if (num == 0) {
				mLstV.setOnItemClickListener(new mSubtitleOnItemClickListener(
						mSubtitleData) {

					TextPaint mTextPaint1 = null;
					TextPaint mTextPaint2 = null;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The two paints are built once per listener, on the first click, because
						// imageView_w and the typeface must be ready by then.
						if (mTextPaint1 == null || mTextPaint2 == null) {
							// createFromAsset is called again until it returns a typeface. The
							// result is kept in the shared static, so later paints reuse it.
							while (mTypefaceInDialog == null) {
								mTypefaceInDialog = Typeface
										.createFromAsset(mContext.getAssets(),
												"fonts/fz.TTF");
							}
							mTextPaint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
							// The size scales with the image width: 0.0317460317460317 × 630 px
							// gives a text size of about 20 px. The English paint uses 0.9 of
							// that, about 18 px.
							mTextPaint1
							.setTextSize(0.0317460317460317F * imageView_w);
							mTextPaint1.setShadowLayer(8f, 2.5f, 2.5f,
									0xA8000000);
							mTextPaint1.setTypeface(mTypefaceInDialog);
							
							mTextPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
							mTextPaint2
							.setTextSize(0.0317460317460317F * imageView_w * 0.9F);
							mTextPaint2.setShadowLayer(8f, 2.5f, 2.5f,
									0xA8000000);
							mTextPaint2.setTypeface(mTypefaceInDialog);
						}
						mEdtTxt_Chi
								.setText(mSubtitleData_.get(position)
										.getString1());
						// A line is coloured 0xFFB33103 once its measured width reaches the image
						// width minus 8 px. For a 630 px image, that is at 622 px.
						if (mTextPaint1
								.measureText((mSubtitleData_.get(position)
										.getString1())) >= imageView_w - 8) {
							mEdtTxt_Chi.setTextColor(0xFFB33103);
						} else {
							mEdtTxt_Chi.setTextColor(Color.BLACK);
						}

						mEdtTxt_Eng
								.setText(mSubtitleData_.get(position)
										.getString2());
						if (mTextPaint2
								.measureText((mSubtitleData_.get(position)
										.getString2())) >= imageView_w - 8) {
							mEdtTxt_Eng.setTextColor(0xFFB33103);
						} else {
							mEdtTxt_Eng.setTextColor(Color.BLACK);
						}

					}

				});
			} else {
				mLstV.setOnItemClickListener(new mSubtitleOnItemClickListener(
						mSubtitleData) {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						mEdtTxt_Chi
								.setText(mSubtitleData_.get(position)
										.getString1());
						mEdtTxt_Eng
								.setText(mSubtitleData_.get(position)
										.getString2());
						mEdtTxt_Chi.setTextColor(Color.BLACK);
						mEdtTxt_Eng.setTextColor(Color.BLACK);
					}

				});
			}
		}

	}

	/**
	 * Carries the list the adapter was filled with, so a clicked position reads from that same
	 * list even if fillListView runs again for another group.
	 */
	static abstract class mSubtitleOnItemClickListener implements
			AdapterView.OnItemClickListener {
		ArrayList<SubtitleContent> mSubtitleData_;

		mSubtitleOnItemClickListener(ArrayList<SubtitleContent> s) {
			mSubtitleData_ = s;
		}
	}

	static EditText mEdtTxt_Chi;
	static EditText mEdtTxt_Eng;
	/**
	 * The clear buttons are visible only while their field has text.
	 */
	private void setDeleteBtnVisibility() {
		if (mEdtTxt_Chi.getText().toString().isEmpty()) {
			mImgBtnDeleteCh.setVisibility(View.INVISIBLE);
		} else {
			mImgBtnDeleteCh.setVisibility(View.VISIBLE);
		}
		if (mEdtTxt_Eng.getText().toString().isEmpty()) {
			mImgBtnDeleteEn.setVisibility(View.INVISIBLE);
		} else {
			mImgBtnDeleteEn.setVisibility(View.VISIBLE);
		}
	}



	/**
	 * Adds watchers to both subtitle fields. Each watcher keeps its clear button in step with the
	 * text and recolours the field when the text would overflow the image width. The paint sizes
	 * are the same as in fillListView.
	 */
	private void limitSubtitleEdtTxtLength() {
		mEdtTxt_Chi.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private TextPaint mTextPaint = null;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// The CharSequence handed to beforeTextChanged is kept and then measured in
				// afterTextChanged.
				temp = s;
				if (mEdtTxt_Chi.getText().toString().isEmpty()) {
					mImgBtnDeleteCh.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteCh.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mEdtTxt_Chi.getText().toString().isEmpty()) {
					mImgBtnDeleteCh.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteCh.setVisibility(View.VISIBLE);
				}

				// Built lazily on the first edit, so imageView_w is read at that time and not when
				// the watcher is attached.
				if (mTextPaint == null) {
					mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					mTextPaint.setTextSize(0.0317460317460317F * (imageView_w));
					mTextPaint.setShadowLayer(8f, 2.5f, 2.5f, 0xA8000000);

					while (mTypefaceInDialog == null) {
						mTypefaceInDialog = Typeface.createFromAsset(mContext
								.getAssets(), "fonts/fz.TTF");
					}
					mTextPaint.setTypeface(mTypefaceInDialog);
				}

				if (mTextPaint.measureText(temp.toString()) >= imageView_w - 8) {
					mEdtTxt_Chi.setTextColor(0xFFB33103);
				} else {
					mEdtTxt_Chi.setTextColor(Color.BLACK);
				}
			}
		});

		mEdtTxt_Eng.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private TextPaint mTextPaint = null;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
				if (mEdtTxt_Eng.getText().toString().isEmpty()) {
					mImgBtnDeleteEn.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteEn.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mEdtTxt_Eng.getText().toString().isEmpty()) {
					mImgBtnDeleteEn.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteEn.setVisibility(View.VISIBLE);
				}

				if (mTextPaint == null) {
					mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					mTextPaint
							.setTextSize(0.0317460317460317F * imageView_w * 0.9F);
					mTextPaint.setShadowLayer(8f, 2.5f, 2.5f, 0xA8000000);
					while (mTypefaceInDialog == null) {
						mTypefaceInDialog = Typeface.createFromAsset(mContext
								.getAssets(), "fonts/fz.TTF");
					}
					mTextPaint.setTypeface(mTypefaceInDialog);
				}
				if (mTextPaint.measureText(temp.toString()) >= imageView_w - 8) {
					mEdtTxt_Eng.setTextColor(0xFFB33103);
				} else {
					mEdtTxt_Eng.setTextColor(Color.BLACK);
				}
			}
		});

	}
	
	/**
	 * Adds one filter button with its label to the dialog row. The child index in
	 * mLytSubttFltContainer is used as the filter number, so buttons must be added in order from 0
	 * upward.
	 */
	private void addFilmFilterButtonInDialog(
			LinearLayout mLytSubttFltContainer, final ImageView mImageView,
			int mFilterNum, final LinearLayout mLytFlterIntst) {
		LinearLayout mView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.filter_text_icon, null);
		// The cell is 1.35 × param_100_h wide. The icon is a square of param_100_h + param_10_w,
		// so with 100 and 10 the cell is 135 px and the icon 110 px.
		LinearLayout.LayoutParams mViewParams = new LinearLayout.LayoutParams(
				(int) ((param_100_h) * 1.35F),
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mView.setLayoutParams(mViewParams);
		ImageButton filter_icon = (ImageButton) mView
				.findViewById(R.id.filter_icon);
		LinearLayout.LayoutParams filter_icon_params = new LinearLayout.LayoutParams(
				(int) (param_100_h + param_10_w),
				(int) (param_100_h + param_10_w));
		filter_icon_params.gravity = Gravity.CENTER_HORIZONTAL;
		filter_icon.setLayoutParams(filter_icon_params);
		filter_icon.setPadding(param_5_w, param_5_w, param_5_w, param_5_w);
		filter_icon.setImageBitmap(mBmpFilmFilterIcon);
		filter_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		class FilterOnClickListener implements View.OnClickListener {
			int mFilterNum_;
			ImageView mImageView_;
			LinearLayout mTxtLinearLyt;
			LinearLayout mLytFilterIntensity;

			FilterOnClickListener(int filterNum, ImageView mImgV,
					LinearLayout txtLinearLyt, LinearLayout lytFilterIntensity) {
				mFilterNum_ = filterNum;
				mImageView_ = mImgV;
				mTxtLinearLyt = txtLinearLyt;
				mLytFilterIntensity = lytFilterIntensity;
			}

			@Override
			public void onClick(View v) {
				// A click on the current filter does nothing. filmFilterLock makes a click that
				// arrives during a switch get dropped rather than run twice.
				if (mFilmFilterNumInDialog != mFilterNum_) {
					if (filmFilterLock == false) {
						filmFilterLock = true;
						// The old selection is found by its child index and reset before
						// mFilmFilterNumInDialog changes. The new index then gets the highlight
						// colour.
						LinearLayout LinrLyt = (LinearLayout) mTxtLinearLyt
								.getChildAt(mFilmFilterNumInDialog);
						((ImageButton) LinrLyt.getChildAt(0))
								.setBackgroundColor(Color.TRANSPARENT);
						((TextView) LinrLyt.getChildAt(1))
								.setTextColor(Color.BLACK);
						mFilmFilterNumInDialog = mFilterNum_;
						LinearLayout LinrLyt1 = (LinearLayout) mTxtLinearLyt
								.getChildAt(mFilmFilterNumInDialog);
						((ImageButton) LinrLyt1.getChildAt(0))
								.setBackgroundColor(0xFFB33103);
						((TextView) LinrLyt1.getChildAt(1))
								.setTextColor(0xFFB33103);

						// Filter 0 is the unfiltered image, so the intensity panel is hidden. Any
						// other filter shows the panel and resets it to 100, with a rate of 1.0.
						if (mFilterNum_ == 0) {
							if (mLytFilterIntensity.getVisibility() == LinearLayout.VISIBLE) {
								Animation top_out = AnimationUtils
										.loadAnimation(mContext,
												(R.anim.anim_top_out));
								mLytFilterIntensity.setAnimation(top_out);
								mLytFilterIntensity
										.setVisibility(LinearLayout.INVISIBLE);
							}
						} else {
							if (mLytFilterIntensity.getVisibility() == LinearLayout.INVISIBLE) {
								Animation top_in = AnimationUtils.loadAnimation(mContext,
										(R.anim.anim_top_in));
								mLytFilterIntensity.setAnimation(top_in);
								mLytFilterIntensity
										.setVisibility(LinearLayout.VISIBLE);
							}
							((TextView) mLytFilterIntensity.getChildAt(0))
									.setText("100");
							((SeekBar) mLytFilterIntensity.getChildAt(1))
									.setProgress(100);
							mSubttFilterRateInDialog = 1.0f;
						}
						
						// The preview is redrawn from mBmpFilmST with the stored subtitle text,
						// the new filter and a fixed intensity of 1.0.
						mImageView_.setImageBitmap(new FilmSubtitle()
						.filmSubtitle(subtitleChi, subtitleEng,
								mBmpFilmST, mFilterNum_,
								scale_mode, 1, 1.0F));
						filmFilterLock = false;
					}
				}
			}
		}

		filter_icon.setOnClickListener(new FilterOnClickListener(mFilterNum,
				mImageView, mLytSubttFltContainer, mLytFlterIntst));

		// The handler is created on the calling thread, so handleMessage sets the icon bitmap
		// there and not on the worker.
		Handler h = new SubtitleFilterIconRefreshHandler(filter_icon) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				mSubtitleFilterIconRefreshImgBtn
						.setImageBitmap((Bitmap) msg.obj);
			}
		};
		// Filter 0 keeps the plain icon, so no worker is started for it.
		if (mFilterNum != 0) {
			// Builds the filtered preview icon off the UI thread; the copy of the
			// shared icon bitmap is guarded by SubtitleFilterIconRefreshCopyLock.
			new SubtitleFilterIconRefreshThread(h, mFilterNum) {
				@Override
				public void run() {
					// Workers share mBmpFilmFilterIcon. A worker waits until the flag is true,
					// clears it while copying, and sets it back afterwards, so only one copy runs
					// at a time.
					while (SubtitleFilterIconRefreshCopyLock != true) {
					}
					SubtitleFilterIconRefreshCopyLock = false;
					Bitmap mSubtitleFilterIcon = null;
					// copy is called again until it returns a bitmap. The copy is mutable
					// ARGB_8888 so that the filters can work on it.
					while (mSubtitleFilterIcon == null) {
						mSubtitleFilterIcon = mBmpFilmFilterIcon.copy(
								Bitmap.Config.ARGB_8888, true);
					}
					SubtitleFilterIconRefreshCopyLock = true;
					Message msg = new Message();

					// Filter numbers here match the labels in addSubtitleFilterTxt: 1 电影效果, 2
					// 日系效果, 3 苦涩风沙, 4 胶片效果, 5 岁月无声, 6 黑白艺术.
					switch (mSubtitleFilterNum) {
					case 0:
						break;
					case 1:
						msg.obj = new ImageUtil_jiaopian2()
								.ttpt_jiaopian(mSubtitleFilterIcon);
						break;
					case 2:
						msg.obj = new ImageUtil_Japan().japan(
								mSubtitleFilterIcon, 0.7F);
						break;
					case 3:
						msg.obj = new ImageUtil_Ku_ai().ku_ai(
								mSubtitleFilterIcon, 1.0F);
						break;
					case 4:
						msg.obj = new ImageUtil_Jiaopian().jiaopian(
								mSubtitleFilterIcon, 0.7F);
						break;
					case 5:
						msg.obj = new ImageUtil_gray_simple_ku_ai()
								.gray_ku_ai(mSubtitleFilterIcon, 0.7F);
						break;
					case 6:
						msg.obj = new ImageUtil_ink().ink(mSubtitleFilterIcon);
						break;

					default:
						msg.obj = mSubtitleFilterIcon;
						break;
					}

					mSubtitleFilterIcon.recycle();
					
					mSubtitleFilterIconRefreshHandler.sendMessage(msg);
				}
			}.start();
		}

		TextView mTxtV = (TextView) mView.findViewById(R.id.filter_descpt);
		addSubtitleFilterTxt(mTxtV, filter_icon, mFilterNum);
		// The label uses 0.9 of mTextSize, in pixels.
		mTxtV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9F);
		mLytSubttFltContainer.addView(mView);
	}


	// subtitle filter txt描述
	private void addSubtitleFilterTxt(TextView t, ImageButton mIB, int num) {
		switch (num) {
		case 0:
			t.setText("原图");
			break;
		case 1:
			t.setText("电影效果");
			break;
		case 2:
			t.setText("日系效果");
			break;
		case 3:
			t.setText("苦涩风沙");
			break;
		case 4:
			t.setText("胶片效果");
			break;
		case 5:
			t.setText("岁月无声");
			break;
		case 6:
			t.setText("黑白艺术");
			break;
		}
		if (mFilmFilterNumInDialog == num) {
			mIB.setBackgroundColor(0xFFB33103);
			t.setTextColor(0xFFB33103);
		}
	}

	
	public static Typeface mTypefaceInDialog = null;
	
	private float mTextSize;
	
	/**
	 * The child index in the filter row that is highlighted now. It is also the filter applied to
	 * the preview.
	 */
	private int mFilmFilterNumInDialog;
	
	Bitmap mBmpFilmST;
	
	/**
	 * True while a filter switch is being applied. Clicks that arrive meanwhile are ignored.
	 */
	boolean filmFilterLock;
	
	/**
	 * Icon workers proceed only while this is true. Each one sets it false during its own copy of
	 * mBmpFilmFilterIcon.
	 */
	private boolean SubtitleFilterIconRefreshCopyLock;

	
	public static Context mContext;

	
	
	private class SubtitleFilterIconRefreshHandler extends Handler {
		ImageButton mSubtitleFilterIconRefreshImgBtn;

		SubtitleFilterIconRefreshHandler(ImageButton i) {
			mSubtitleFilterIconRefreshImgBtn = i;
		}
	}
	
	
	class SubtitleFilterIconRefreshThread extends Thread{
		Handler mSubtitleFilterIconRefreshHandler;
		int mSubtitleFilterNum;
				
		SubtitleFilterIconRefreshThread(Handler h,int filterNum){
			mSubtitleFilterIconRefreshHandler = h;
			mSubtitleFilterNum = filterNum;
		}
	}
	
	
	private int scale_mode;
	
	float mSubttFilterRateInDialog;
	
	static RelativeLayout mLayoutMyenhrineEmpty;
	
	Bitmap mBmpFilmFilterIcon;
	
	private String subtitleChi;
	private String subtitleEng;
	
	private int param_5_w;
	private int param_10_w;
	private int param_100_h;
	
	public static int screenHeight;

}
