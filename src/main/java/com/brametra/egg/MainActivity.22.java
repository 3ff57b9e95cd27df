package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.edmodo.cropper.CropImageView;
import com.image.crop.CropImageViewOrign;
import com.my.filter.ImageUtil;
import com.my.filter.Rotate_Crop;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements IWeiboHandler.Response {

	/** Elements Definition */
	public static Context mContext;

	/** image */
	Bitmap mBitmap;
	Bitmap tmpBitmap;
	public static CropImageViewOrign imageView;

	/** fitting bottom and top layouts */
	public static int screenWidth;
	public static int screenHeight;
	private int mCropMinLength;

	Matrix matrix;

	/** rotation processing */
	SeekBar rotate_seekbar;
	ImageView rotate_imgview;
	int rotateDegree;
	int rotateDegree90;
	TextView txt_rotate_dgr;
	ImageButton rotate90;

	/** cropping processing */
	private CropImageView mCropViewInDialog;
	private LinearLayout mCropsizeContainer;
	private int mChoosedCropBtnId;

	/** filter processing */
	int processed;

	// handler for filter threads
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;

	/**
	 * Each quadrant bitmap is a field of the listener rather than a local, because the anonymous
	 * threads read and clear it after onClick returns.
	 */
	class mClickFilterListener1 implements OnClickListener {
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		int mPosition;

		mClickFilterListener1(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			// processed is set to 1 after the four threads start, so the filter runs once; later
			// clicks do nothing while it stays 1.
			if (processed != 1) {
				setFilterBtnTextBold(mPosition);
				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();
				// Splits mBitmap into four quadrants; the right and bottom pieces take w - w / 2
				// and h - h / 2 so odd sizes lose no pixel, e.g. w = 7 gives widths 3 and 4
				// starting at x = 0 and x = 3.
				bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() {
					@Override
					public void run() {
						// Message 0 goes out before any quadrant result, so the handler sees it
						// ahead of messages 1 to 4 from this thread; the other three threads may
						// post in any order.
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						// The result is copied as mutable ARGB_8888 before bmp1 is recycled below,
						// so the bitmap in the message outlives the recycled source.
						msg.obj = new ImageUtil().memory(bmp1, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						// Recycling happens on the worker thread after the message is sent; bmp1
						// must not be touched again after this point.
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil().memory(bmp2, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();
				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil().memory(bmp3, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();
				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil().memory(bmp4, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();
				processed = 1;

			}
		}
	}

	private class ThreadRefreshFilterBtn extends Thread {
		int mFilterNum;
		int mPosition;

		ThreadRefreshFilterBtn(int filterNum, int position) {
			mFilterNum = filterNum;
			mPosition = position;
		}
	}

	private class SubtitleFilterIconRefreshHandler extends Handler {
		ImageButton mSubtitleFilterIconRefreshImgBtn;

		SubtitleFilterIconRefreshHandler(ImageButton i) {
			mSubtitleFilterIconRefreshImgBtn = i;
		}
	}

	class SubtitleFilterIconRefreshThread extends Thread {
		Handler mSubtitleFilterIconRefreshHandler;
		int mSubtitleFilterNum;

		SubtitleFilterIconRefreshThread(Handler h, int i) {
			mSubtitleFilterIconRefreshHandler = h;
			mSubtitleFilterNum = i;
		}
	}

	/** Cache's Variables */
	private ProgressDialog mProgress;
	private float mTextSize;

	/** fit resolutions */
	private int param_10_w;
	private int param_10_h;
	Timer timer;
	private Handler mHandlerWeatherError;

	boolean weatherInfo;

	class TimeTask extends Thread {

		public void run() {
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					// Message 5 goes out only if no weather info arrived within the delay and the
					// progress dialog is still showing.
					if (weatherInfo == false) {
						if (mProgress.isShowing()) {
							mHandlerWeatherError.sendEmptyMessage(5);
						}
					}
				}
			};
			// A daemon timer does not keep the process alive; the task fires once, 8000 ms after
			// scheduling.
			timer = new Timer(true);
			timer.schedule(task, 8000L);
		}
	}

	private class SpringMenuLauncher implements OnClickListener {
		private final Class<?> cls;

		/**
		 * 0 - horizontal flip; 1 - rotate; 2 - crop
		 */
		private int resource;

		private SpringMenuLauncher(Class<?> _class, int _resource) {
			cls = _class;
			resource = _resource;
		}

		@Override
		public void onClick(View v) {
			switch (resource) {
			case 0:
				try {
					// Matrix values scale x by -1 and keep y, a horizontal mirror; createBitmap
					// applies it over the full bitmap size.
					float a[] = new float[] { -1f, 0, 0, 0, 1f, 0, 0, 0, 1f };
					Matrix matrix = new Matrix();
					matrix.setValues(a);
					tmpBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(),
							matrix, true);
					imageView.setImageBitmap(tmpBitmap);
					// Marks that the edited image differs from the saved one.
					setTemperarySaveOrLocalSave(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// Both angles reset on each open, so a cancelled rotation leaves nothing behind
				// for the next dialog.
				rotateDegree = 0;
				rotateDegree90 = 0;
				// mBitmap is a mutable copy taken when the dialog opens; all previews build from
				// it, and tmpBitmap changes only on OK.
				mBitmap = tmpBitmap.copy(tmpBitmap.getConfig(), true);
				View rotate_view = getLayoutInflater().inflate(R.layout.rotate_view, null);
				rotate_imgview = (ImageView) rotate_view.findViewById(R.id.rotate_imgview);
				changeRotateImgViewParam2(mBitmap.getWidth(), mBitmap.getHeight(), 1);
				RelativeLayout lyt_rotate = (RelativeLayout) rotate_view.findViewById(R.id.lyt_rotate);// 包含90旋转键的水平布局
				RelativeLayout.LayoutParams lyt_rotate_params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.138889f * MainActivity.screenWidth));
				lyt_rotate_params.addRule(RelativeLayout.BELOW, R.id.rotate_imgview);
				lyt_rotate.setLayoutParams(lyt_rotate_params);// 设置好底部的参数
				// Padding is one and a half times param_10_w and is reused as the vertical margin
				// of the fine rotate row.
				int temp = (int) ((float) param_10_w * 1.5f);
				lyt_rotate.setPadding(temp, 0, temp, 0);

				LinearLayout lyt_rotate_45 = (LinearLayout) rotate_view.findViewById(R.id.lyt_rotate_45);
				RelativeLayout.LayoutParams lyt_rotate_45_params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lyt_rotate_45_params.addRule(RelativeLayout.LEFT_OF, R.id.lyt_rotate_90_in_dialog);
				lyt_rotate_45_params.setMargins(0, temp, 0, temp);
				lyt_rotate_45.setLayoutParams(lyt_rotate_45_params);

				txt_rotate_dgr = (TextView) rotate_view.findViewById(R.id.txt_rotate_dgr);
				LinearLayout.LayoutParams rotate_txt_params = new LinearLayout.LayoutParams(
						(int) (0.111111194f * MainActivity.screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
				rotate_txt_params.gravity = Gravity.CENTER_VERTICAL;
				txt_rotate_dgr.setLayoutParams(rotate_txt_params);
				// Padding is about 3 px per 720 px of screen width.
				int temp2 = (int) (3.0f * MainActivity.screenWidth * 0.00138889f);
				txt_rotate_dgr.setPadding(temp2, temp2, temp2, temp2);
				txt_rotate_dgr.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

				final int sweepMargins = param_10_w / 3;
				ImageButton button_minus_rotate = (ImageButton) rotate_view.findViewById(R.id.button_minus_rotate);
				LinearLayout.LayoutParams button_minus_rotate_params = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				button_minus_rotate_params.gravity = Gravity.CENTER_VERTICAL;
				button_minus_rotate_params.weight = 1.0f;
				button_minus_rotate_params.setMargins(param_10_w, sweepMargins, 0, sweepMargins);
				button_minus_rotate.setLayoutParams(button_minus_rotate_params);

				/** 减号按钮的监听器 */
				class mRotateMinusClickListener implements OnClickListener {
					@Override
					public void onClick(View v) {
						startSpringMenuAnimations(v);
						// The bounds stop at ±45 so progress stays inside 0 to 90.
						if (rotateDegree > -45) {
							rotateDegree--;
							rotate_seekbar.setProgress(rotateDegree + 45);
						}
					}
				}
				button_minus_rotate.setOnClickListener(new mRotateMinusClickListener());
				button_minus_rotate.setImageDrawable(pressedButtonDrawable(R.drawable.button_minus_intensity));

				ImageButton button_plus_rotate = (ImageButton) rotate_view.findViewById(R.id.button_plus_rotate);
				LinearLayout.LayoutParams button_plus_rotate_params = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				button_plus_rotate_params.gravity = Gravity.CENTER_VERTICAL;
				button_plus_rotate_params.weight = 1.0f;
				button_plus_rotate_params.setMargins(param_10_w, sweepMargins, param_10_w * 2, sweepMargins);
				button_plus_rotate.setLayoutParams(button_plus_rotate_params);

				/** 加号按钮的监听器 */
				class mRotatePlusClickListener implements OnClickListener {
					@Override
					public void onClick(View v) {
						startSpringMenuAnimations(v);
						if (rotateDegree < 45) {
							rotateDegree++;
							rotate_seekbar.setProgress(rotateDegree + 45);
						}
					}
				}
				button_plus_rotate.setOnClickListener(new mRotatePlusClickListener());
				button_plus_rotate.setImageDrawable(pressedButtonDrawable(R.drawable.button_plus_intensity));

				ImageButton rotate_img90 = (ImageButton) rotate_view.findViewById(R.id.rotate_img90);
				int l = (int) (0.083333395f * MainActivity.screenWidth);
				LinearLayout.LayoutParams rotate90params = new LinearLayout.LayoutParams(l, l);
				rotate90params.gravity = Gravity.CENTER_VERTICAL;
				rotate90params.setMargins(param_10_h, 0, 0, 0);
				rotate_img90.setLayoutParams(rotate90params);

				/** 90径向图标的监听器 */
				class mRotate90ClickListener implements OnClickListener {
					@Override
					public void onClick(View v) {
						startSpringMenuAnimations(v);// 弹簧菜单动画开始
						// rotateDegree90 cycles 0, 90, 180, 270 and back to 0, so it never grows
						// past one full turn.
						if (rotateDegree90 == 270) {
							rotateDegree90 = 0;
						} else {
							rotateDegree90 += 90;
						}
						// Setting progress to 45 runs onProgressChanged with a zero fine angle,
						// which also redraws the preview.
						rotate_seekbar.setProgress(45);// 一改变图标旋转模式，就要使进度条的读数归为零，不然显示好怪
						// 让同rotate_view中的原始图片做对应改变
						Matrix m = new Matrix();
						m.setRotate(rotateDegree90, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
						Bitmap bb = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);
						rotate_imgview.setImageBitmap(bb);
					}
				}
				rotate_img90.setOnClickListener(new mRotate90ClickListener());
				rotate_img90.setImageDrawable(pressedButtonDrawable(R.drawable.rotate90));

				TextView descrpt_r_90_dialog = (TextView) rotate_view.findViewById(R.id.descrpt_r_90_dialog);
				descrpt_r_90_dialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.75f);

				rotate_imgview.setImageBitmap(tmpBitmap);
				rotate_seekbar = (SeekBar) rotate_view.findViewById(R.id.rotate_seekbar);

				/** 滑动读条的监听 */
				rotate_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Seek bar progress 0 to 90 maps to degrees -45 to 45, so progress 45 is
						// 0°; the plus and minus buttons keep the same offset.
						rotateDegree = progress - 45;
						// 进度条滑动时，将改变图标旋转也加入，不然出现双重效果
						Matrix m = new Matrix();
						// The 90° step is applied first about the bitmap centre, then the fine
						// angle, so the preview matches what the OK button commits.
						m.setRotate(rotateDegree90, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
						rotate_imgview.setImageBitmap(
								new Rotate_Crop().rotate(rotateDegree, Bitmap.createBitmap(mBitmap, 0, 0,
										mBitmap.getWidth(), mBitmap.getHeight(), m, true)));
						txt_rotate_dgr.setText(progress - 45 + "°");
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

				});
				class mRotateClickListenerY implements DialogInterface.OnClickListener {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 不需要干预一个dialog的dismiss(),它固定为是显示最小化
						// 但当然，也可以在dialog.button.OnClick(...)中直接调用dialog.dismiss()
						Matrix m = new Matrix();
						m.setRotate(rotateDegree90, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
						tmpBitmap = new Rotate_Crop()
								.rotate(rotateDegree, Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
										mBitmap.getHeight(), m, true))
								.copy(Config.ARGB_8888, true);
						// mBitmap is refreshed from the committed result so that later operations
						// start from the rotated image.
						mBitmap = tmpBitmap.copy(Config.ARGB_8888, true);
						imageView.setImageBitmap(tmpBitmap);
					}
				}
				class mRotateClickListenerN implements DialogInterface.OnClickListener {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}
				class mRotateOnKeyListener implements DialogInterface.OnKeyListener {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Returning false leaves key handling, including back, to the dialog's
						// default.
						return false;
					}
				}
				AlertDialog mAlertDialogRotate = new AlertDialog.Builder(MainActivity.this).setView(rotate_view)
						.setPositiveButton("确定", new mRotateClickListenerY())
						.setNegativeButton("取消", new mRotateClickListenerN())
						.setOnKeyListener(new mRotateOnKeyListener()).create();
				// Touching outside dismisses without the OK action, the same as cancel.
				mAlertDialogRotate.setCanceledOnTouchOutside(true);
				mAlertDialogRotate.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Clearing the preview view on dismiss drops the reference to the dialog
						// layout held by the activity field.
						rotate_imgview = null;
					}
				});
				mAlertDialogRotate.show();
				// setLayout is called after show so the full width takes hold on the created
				// window.
				mAlertDialogRotate.getWindow()
						.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				break;

			case 2:
				// Images with either side below mCropMinLength are rejected before the crop view
				// is set up with that same minimum.
				if (tmpBitmap.getWidth() < mCropMinLength || tmpBitmap.getHeight() < mCropMinLength) {
					Toast.makeText(mContext, "图片尺寸太小", Toast.LENGTH_SHORT).show();
				} else {
					// Resets the chosen crop size button before addCropBtn rebuilds the buttons
					// for this dialog.
					mChoosedCropBtnId = 0;

					View crop_view = getLayoutInflater().inflate(R.layout.crop_view, null);
					mCropViewInDialog = (CropImageView) crop_view.findViewById(R.id.cropview_in_dialog);
					LinearLayout.LayoutParams mCropViewInDialog_params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					mCropViewInDialog_params.setMargins(param_10_w, param_10_w * 2, param_10_w, 0);
					mCropViewInDialog_params.gravity =Gravity.CENTER_HORIZONTAL;
					mCropViewInDialog.setLayoutParams(mCropViewInDialog_params);

					mCropViewInDialog.setMinlen(mCropMinLength);
					mCropViewInDialog.setImageBitmap(tmpBitmap);
					mCropViewInDialog.setFixedAspectRatio(false);
					mCropViewInDialog.setGuidelines(1);

					HorizontalScrollView mScrollCropsize = (HorizontalScrollView) crop_view.findViewById(R.id.scroll_cropsize);
			        LinearLayout.LayoutParams mScrollCropsizeParam = new LinearLayout.LayoutParams(
			                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (0.1015625f * MainActivity.screenHeight));
			        mScrollCropsizeParam.gravity = Gravity.CENTER_HORIZONTAL;
			        mScrollCropsize.setLayoutParams(mScrollCropsizeParam);
					
			        mCropsizeContainer=(LinearLayout)crop_view.findViewById(R.id.cropsize_container);
					addCropBtn();

					class mCropClickListener implements DialogInterface.OnClickListener {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The cropped image is copied to a mutable ARGB_8888 bitmap, and
							// mBitmap gets its own copy so the two never share pixels.
							tmpBitmap = mCropViewInDialog.getCroppedImage().copy(Config.ARGB_8888, true);
							mBitmap = tmpBitmap.copy(Config.ARGB_8888, true);
							imageView.setImageBitmap(tmpBitmap);
						}
					}
					AlertDialog mAlertDialogCrop = new AlertDialog.Builder(MainActivity.this).setView(crop_view)
							.setPositiveButton("确定", new mCropClickListener()).setNegativeButton("取消", null).create();
					mAlertDialogCrop.setCanceledOnTouchOutside(true);
					mAlertDialogCrop.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Clearing both fields on dismiss lets the dialog views be freed; code
							// using them afterwards must check for null.
							mCropsizeContainer = null;
							mCropViewInDialog = null;
						}
					});
					mAlertDialogCrop.show();
					mAlertDialogCrop.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				break;
			}
		}
	}

}
