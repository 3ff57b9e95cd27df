package com.brametra.egg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.my.filter.ImageUtil;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.spring.menu.control.ImageButtonExtend;

import java.io.File;

public class MainActivity extends Activity implements IWeiboHandler.Response {
	public static int imageView_h = 0;
	public static int imageView_w = 0;
	public static Context mContext;
	public static CropImageViewOrign imageView;
	public static int screenHeight;
	Bitmap mBitmap;
	Bitmap tmpBitmap;
	Bitmap initial_Bitmap;

	// 控件
	HorizontalScrollView Scroll_decoration1;
	HorizontalScrollView Scroll_decoration2;
	RelativeLayout Scroll_decoration3; // 饰品
	HorizontalScrollView Scroll_decoration4;
	HorizontalScrollView Scroll_decoration5;
	ImageButton mImgBtnPalette;
	RelativeLayout decoration_Layout;
	LinearLayout decoration_secondary_container;
	private RelativeLayout frameView4;
	LinearLayout layout_decoration_menu0;
	LinearLayout layout_decoration_menu6;
	LinearLayout layout_decoration_menu8;
	RelativeLayout layout_of_bottom_buttons;
	LinearLayout layout_of_filter_intensity;
	private EditImage mEditImage;
	ImageFrameAdder mImageFrameAdder;
	private RelativeLayout regulateView3;
	HorizontalScrollView scollFilterView1;
	HorizontalScrollView scrollFrameView4;
	SeekBar seekBar_widget_rotation;
	SeekBar seekBar_widget_scale;
	private RelativeLayout subtitleView5;
	private RelativeLayout toneView2;
	// 变量
	int the_num_add_menu = -1;
	private int statusOfBasicPro = 0;// 等于0不显示基本调整菜单，等于1，等于2显示基本调整菜单。
	private boolean small_decoration_showing = false;
	boolean if_adding_other_iamge;// 是否正在添加其他图片
	boolean decoration_new_mode;
	/* Aperture/camera */
	File extra;
	String photo_name;
	Matrix matrix;// 说明这个类包含一个3*3的矩阵，这个矩阵用于Android中的图形变换，即平移，缩放，旋转和斜切。
	int processed;
	// 天气信息
	boolean weatherInfo;
	String weather_string0;
	String weather_string1;
	String weather_string2;
	String weather_string3;
	int the_weather1;
	int the_weather2;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)// 相当于一个中断，从startActivityForResult中断回来
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == MainActivity.RESULT_OK) {

			// Gallery result: releases the working bitmaps and filter/subtitle buffers before
			// decoding, so only the new photo's copies stay alive afterwards.
			if (requestCode == 0) { // 由相册返回后处理

				hideBasicView(false, false);
				if (layout_of_filter_intensity.getVisibility() == View.VISIBLE)
					layout_of_filter_intensity.setVisibility(View.GONE);
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				if (mBitmap != null) {
					mBitmap.recycle();
					mBitmap = null;
				}
				clearSubtitleBuffer();
				recycle_filter_max_bmp();
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					String pathImg = cursor.getString(cursor.getColumnIndex("_data")); // 获取照片路径
					System.out.println("filepath:" + pathImg);

					// 读取图片长宽
					BitmapFactory.Options options_getWH = new BitmapFactory.Options();
					options_getWH.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pathImg, options_getWH);
					int mFile_w = options_getWH.outWidth;
					int mFile_h = options_getWH.outHeight;
					Log.e("w", "" + mFile_w);
					Log.e("h", "" + mFile_h);

					// 缩放，使图片大小不大于imageView
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Long side is measured against imageView_h and short side against
					// imageView_w, so the view is treated as portrait whatever the photo's
					// orientation.
					float n_max = 1.0f * Math.max(mFile_w, mFile_h) / imageView_h;
					float n_min = 1.0f * Math.min(mFile_w, mFile_h) / imageView_w;
					// Truncation to int gives a sample size of 0 or 1 (no subsampling) when the
					// photo already fits; e.g. 3264x2448 into 480x800 gives max(4.08, 5.1) = 5.
					opts.inSampleSize = (int) Math.max(n_max, n_min);
					// The decoded bitmap is copied as mutable ARGB_8888 because later filters and
					// drawing write into it; the immutable decode result is not kept.
					mBitmap = BitmapFactory.decodeFile(pathImg, opts).copy(Bitmap.Config.ARGB_8888, true);
					int mBitmapLong = Math.max(mBitmap.getWidth(), mBitmap.getHeight());
					int mBitmapShort = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
					// Subsampling only divides by an integer, so the result can still exceed the
					// view; this step scales it down to fit exactly, keeping the aspect ratio.
					if (mBitmapShort > imageView.getWidth() || mBitmapLong > imageView.getHeight()) {
						float rateWidth = (float) (imageView.getWidth()) / (float) (mBitmapShort);
						float rateHeigth = (float) (imageView.getHeight()) / (float) (mBitmapLong);
						// The smaller ratio is taken so both sides fit; e.g. a 960x720 bitmap in a
						// 480x800 view gives min(480/720, 800/960) = 0.667.
						float rate = Math.min(rateWidth, rateHeigth);
						Matrix m = new Matrix();
						m.setScale(rate, rate);
						mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);

					}
					// A landscape bitmap wider than the view is turned 90 degrees so it is shown
					// in portrait and fills more of the view.
					if (mBitmap.getWidth() > mBitmap.getHeight())
						if (mBitmap.getWidth() > MainActivity.imageView_w) {
							Matrix m = new Matrix();
							m.setRotate(90, (float) mBitmap.getWidth() / 2, (float) mBitmap.getHeight() / 2);
							mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m,
									true);
						}

					// Three separate copies are kept: tmpBitmap is what is shown and edited,
					// mBitmap is the base to restore from, and initial_Bitmap is the state to fall
					// back to if a later load fails.
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);

				} catch (Exception e) {
					Toast.makeText(mContext, "获取相片失败", Toast.LENGTH_SHORT).show();
					// On failure the display falls back to initial_Bitmap, the last photo that
					// loaded correctly; this relies on it having been set by an earlier load.
					tmpBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					mBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
				} finally {
					if (cursor != null)
						cursor.close();
					finishActivity(0);
					// Marks that no processing has been applied to the image now on screen.
					processed = -1;
				}

				setTemperarySaveOrLocalSave(2);
			}

			else if (requestCode == 1) { // 这是加载饰品库图片软抠后再回来。
				// Result of picking a decoration image: only tmpBitmap is released, because
				// mBitmap remains the base photo being decorated.
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					String pathImg = cursor.getString(cursor.getColumnIndex("_data")); // 获取照片路径

					// 读取图片长宽
					BitmapFactory.Options options_getWH = new BitmapFactory.Options();
					options_getWH.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pathImg, options_getWH);
					int mFile_w = options_getWH.outWidth;
					int mFile_h = options_getWH.outHeight;

					// 缩放，使图片大小不大于imageView
					BitmapFactory.Options opts = new BitmapFactory.Options();
					float n_max = 1.0f * Math.max(mFile_w, mFile_h) / imageView_h;
					float n_min = 1.0f * Math.min(mFile_w, mFile_h) / imageView_w;
					opts.inSampleSize = (int) Math.max(n_max, n_min);
					tmpBitmap = BitmapFactory.decodeFile(pathImg, opts).copy(Bitmap.Config.ARGB_8888, true);
					// The decoration is scaled to suit the background before the shadow is added
					// and it is handed to the frame adder.
					tmpBitmap = scale_when_adding_background(tmpBitmap);

					if_adding_other_iamge = true;
					// Existing highlight boxes are cleared and the view is put into state 5 before
					// the new decoration is attached, so the new one becomes the only editable
					// item.
					imageView.mHighlightViews.clear();
					mEditImage.mSaving = false;
					imageView.hideHighlightView();
					imageView.invalidate();
					imageView.setState(5);// 进入添加图片状态
					tmpBitmap = new ImageUtil().add_shadow_new(tmpBitmap);
					mImageFrameAdder.doodle_big(tmpBitmap);
					decoration_constant(true, true, true, false);
					decoration_new_mode = false;
					small_decoration_showing = true;
					// Once the decoration has been handed over, the display is reset to a fresh
					// copy of the base photo, and the decoration is drawn on top of it.
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);// 这句保证图像复位
					imageView.setImageBitmap(tmpBitmap);
					// Both seek bars are set to 45 so a new decoration starts from the same scale
					// and rotation positions.
					seekBar_widget_scale.setProgress(45);
					seekBar_widget_rotation.setProgress(45);

				} catch (Exception e) {
					Toast.makeText(mContext, "获取相片失败", Toast.LENGTH_SHORT).show();
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
				} finally {
					if (cursor != null)
						cursor.close();
					finishActivity(1);
					processed = -1;

				}
				// Mode 1 is used after adding a decoration, while mode 2 is used after loading a
				// new base photo.
				setTemperarySaveOrLocalSave(1);
			}

			else if (requestCode == 2) // 由相机返回后处理
			{
				hideBasicView(false, false);
				if (layout_of_filter_intensity.getVisibility() == View.VISIBLE)
					layout_of_filter_intensity.setVisibility(View.GONE);
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				if (mBitmap != null) {
					mBitmap.recycle();
					mBitmap = null;
				}
				clearSubtitleBuffer();
				recycle_filter_max_bmp();

				// Camera result: the photo is read from the fixed folder under external storage
				// using photo_name, which was set before the camera was launched, not from the
				// returned intent.
				try {
					// 通知媒体库扫描新拍的照片
					Uri localUri = Uri.fromFile(extra);
					Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
					// The media-scan broadcast makes the new photo appear in the gallery; decoding
					// below does not depend on it.
					sendBroadcast(localIntent);
					String pathImg = Environment.getExternalStorageDirectory() + "/GarraVioMito/" + photo_name;

					// 读取图片长宽
					BitmapFactory.Options options_getWH = new BitmapFactory.Options();
					options_getWH.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pathImg, options_getWH);
					int mFile_w = options_getWH.outWidth;
					int mFile_h = options_getWH.outHeight;

					// 缩放，使图片尺寸不大于imageView
					BitmapFactory.Options opts = new BitmapFactory.Options();
					float n_max = 1.0f * Math.max(mFile_w, mFile_h) / imageView_h;
					float n_min = 1.0f * Math.min(mFile_w, mFile_h) / imageView_w;
					opts.inSampleSize = (int) Math.max(n_max, n_min);
					mBitmap = BitmapFactory.decodeFile(pathImg, opts).copy(Bitmap.Config.ARGB_8888, true);

					int mBitmapLong = Math.max(mBitmap.getWidth(), mBitmap.getHeight());
					int mBitmapShort = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
					if (mBitmapShort > imageView.getWidth() || mBitmapLong > imageView.getHeight()) {
						float rateWidth = (float) (imageView.getWidth()) / (float) (mBitmapShort);
						float rateHeigth = (float) (imageView.getHeight()) / (float) (mBitmapLong);
						float rate = Math.min(rateWidth, rateHeigth);
						Matrix m = new Matrix();
						m.setScale(rate, rate);
						mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);
					}
					if (mBitmap.getWidth() > mBitmap.getHeight())
						if (mBitmap.getWidth() > MainActivity.imageView_w) {
							Matrix m = new Matrix();
							m.setRotate(90, (float) mBitmap.getWidth() / 2, (float) mBitmap.getHeight() / 2);
							mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m,
									true);
						}

					initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

					imageView.setImageBitmap(tmpBitmap);

				} catch (Exception e) {
					Toast.makeText(mContext, "获取相片失败", Toast.LENGTH_SHORT).show();
					mBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					tmpBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
				} finally {
					processed = -1;
					finishActivity(2);
				}
				setTemperarySaveOrLocalSave(2);
			} else if (requestCode == 100) {
				// Weather result: the four strings and two ints are copied from the extras, and
				// weatherInfo is set so other code knows they are filled in.
				weather_string0 = data.getExtras().getString("s0");
				weather_string1 = data.getExtras().getString("s1");
				weather_string2 = data.getExtras().getString("s2");
				weather_string3 = data.getExtras().getString("s3");
				the_weather1 = data.getExtras().getInt("w1");
				the_weather2 = data.getExtras().getInt("w2");
				weatherInfo = true;
				finishActivity(100);
			}
		}

	}

	/**
	 * Returns bm unchanged when the angle is 0; otherwise returns a new rotated bitmap and leaves
	 * the input as it is.
	 */
	public Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

		if (orientationDegree != 0) {

			Matrix m = new Matrix();

			// Rotating about the centre with createBitmap swaps width and height for 90 and 270
			// degrees, and the output is sized to the rotated bounds.
			m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
			Bitmap out = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			bm = out;

		}

		return bm;

	}

	private ProgressDialog mProgress;

	/**
	 * ProgressDialog.show already displays the dialog, and the reference is kept so closeProgress
	 * can dismiss it.
	 */
	private void showProgress(String msg) {
		mProgress = ProgressDialog.show(mContext, null, msg);
		mProgress.show();
	}

	private void closeProgress() {
		// Spins until showProgress has stored the dialog, and it never returns if no dialog was
		// shown.
		while (mProgress == null)
			;
		mProgress.dismiss();
		mProgress = null;
	}

	/**
	 * 获得镜像的图片，flag为0时水平镜像，为1时垂直镜像，其他值返回null
	 */
	public Bitmap reverse(Bitmap bmp, int flag) {
		float[] floats = null;
		switch (flag) {
		case 0: // 水平镜像
			// Row-major 3x3 matrix: -1 in the x scale flips left to right. createBitmap moves the
			// result back into positive coordinates.
			floats = new float[] { -1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };
			break;
		case 1: // 垂直镜像
			// -1 in the y scale flips top to bottom.
			floats = new float[] { 1f, 0f, 0f, 0f, -1f, 0f, 0f, 0f, 1f };
			break;

		default:
			break;
		}

		Bitmap bitmap = null;
		if (floats != null) {
			Matrix matrix = new Matrix();
			matrix.setValues(floats);
			bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		}
		// Returns null for any flag other than 0 or 1, so callers must check the result.
		return bitmap;
	}

	/**
	 * Hides every editing panel so the image can be seen alone; button_reappear undoes this.
	 */
	public void button_miss() {
		layout_of_bottom_buttons.setVisibility(View.GONE);
		mImgBtnPalette.setVisibility(View.GONE);
		decoration_Layout.setVisibility(View.GONE);
		regulateView3.setVisibility(View.GONE);
		subtitleView5.setVisibility(View.GONE);

		toneView2.setVisibility(View.GONE);
		scrollFrameView4.setVisibility(View.GONE);
		scollFilterView1.setVisibility(View.GONE);

	}

	public void button_reappear() {
		layout_of_bottom_buttons.setVisibility(View.VISIBLE);
		mImgBtnPalette.setVisibility(View.VISIBLE);
		decoration_Layout.setVisibility(View.VISIBLE);
		regulateView3.setVisibility(View.VISIBLE);
		subtitleView5.setVisibility(View.VISIBLE);

		// The tone panel and the filter strip come back only for their matching statusOfBasicPro
		// value (2 and 1), and with 0 both stay hidden.
		if (statusOfBasicPro == 2)
			toneView2.setVisibility(View.VISIBLE);
		frameView4.setVisibility(View.VISIBLE);// 在原子水印编辑模式和render模式下，都需要显示框镜。
		if (statusOfBasicPro == 1)
			scollFilterView1.setVisibility(View.VISIBLE);

	}

	/**
	 * the_num_add_menu selects which decoration menu slides out: -1, 7 or any other value not
	 * listed does nothing.
	 */
	void flyLeftOut() {

		Animation mAnimLeftOut = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
		switch (the_num_add_menu) {
		case 0:
			mAnimLeftOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});

			layout_decoration_menu0.startAnimation(mAnimLeftOut);
			break;
		case 1:

			Scroll_decoration1.startAnimation(mAnimLeftOut);
			break;
		case 2:

			Scroll_decoration2.startAnimation(mAnimLeftOut);
			break;
		case 3:

			Scroll_decoration3.startAnimation(mAnimLeftOut);
			break;
		case 4:

			Scroll_decoration4.startAnimation(mAnimLeftOut);
			break;
		case 5:

			Scroll_decoration5.startAnimation(mAnimLeftOut);
			break;
		case 6:

			layout_decoration_menu6.startAnimation(mAnimLeftOut);
			break;
		case 8:

			layout_decoration_menu8.startAnimation(mAnimLeftOut);
			break;

		}
	}

	private void addCatalogIcon(int imgResource, View.OnClickListener mOnClickListener) {
		// Button size and padding follow the screen height, e.g. at 1280 px this gives a width of
		// 130 and padding of 5; -1 is MATCH_PARENT for the height.
		int sec_button_w = (int) (0.1015625f * MainActivity.screenHeight);
		int padding = (int) (0.00390625f * MainActivity.screenHeight);
		android.widget.LinearLayout.LayoutParams sec_button_params = new android.widget.LinearLayout.LayoutParams(
				sec_button_w, -1);

		ImageButtonExtend button = new ImageButtonExtend(this);
		button.setBackgroundResource(R.drawable.back12);
		button.setLayoutParams(sec_button_params);
		button.setPadding(padding, padding, padding, padding);
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		button.setImageDrawable(pressedButtonDrawable(imgResource));
		decoration_secondary_container.addView(button);
		button.setOnClickListener(mOnClickListener);
	}
}
