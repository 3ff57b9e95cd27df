package com.brametra.egg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import com.image.crop.CropImageViewOrign;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response  {

	public static CropImageViewOrign imageView;
	private RelativeLayout toneView2;

	SeekBar seekBar_lightness;
	private int param_100_h;
	private int param_100_w;
	private float mTextSize;
	SeekBar seekBar_saturation;

	private ColorMatrix mSaturationMatrix;
	private float mSaturationValue = 1.0f;

	private float mLightnessValue = 0.0f;
	private ColorMatrix mLightnessMatrix;

	private ColorMatrix mAllMatrix;
	private ColorMatrix mLightness_mContrast_Matrix;
	private int param_10_w;
	private float mContrast = 1.0f;
	SeekBar seekbar_contrast;
	private int param_15_h;
	private int param_20_h;
	private int param_30_h;
	private float mScaleValue = 1.0f;
	SeekBar seekBar_scale;

	Bitmap tone_SeekBar_Bmp;

	// Lays out the tone panel and makes each seek bar redraw the preview with the
	// combined saturation, lightness/contrast and scale settings.
	private void setToneViewLayout() {
		RelativeLayout tone_menus_layout = (RelativeLayout) MainActivity.this
				.findViewById(R.id.tone_menus_layout);

		// The panel height is 2.4 times param_100_h and is pinned to the bottom, with side margins
		// of param_10_w and a bottom margin of param_100_w.
		RelativeLayout.LayoutParams tone_menus_layout_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (param_100_h * 2.4f));

		tone_menus_layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		tone_menus_layout_params.setMargins(param_10_w, 0, param_10_w,
				this.param_100_w);
		tone_menus_layout.setLayoutParams(tone_menus_layout_params);

		RelativeLayout.LayoutParams toneView2_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		toneView2_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		toneView2_params.setMargins(0, 0, 0, param_30_h);
		toneView2.setLayoutParams(toneView2_params);

		TextView text_saturation = (TextView) this
				.findViewById(R.id.text_saturation);
		TextView text_lightness = (TextView) this
				.findViewById(R.id.text_lightness);
		TextView text_scale = (TextView) this.findViewById(R.id.text_scale_1);
		TextView text_contrast = (TextView) this
				.findViewById(R.id.text_contrast);

		text_saturation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_lightness.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_scale.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_contrast.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_saturation.setPadding(param_20_h, param_15_h, 0, param_15_h);
		text_lightness.setPadding(param_20_h, param_15_h, 0, param_15_h);
		text_scale.setPadding(param_20_h, param_15_h, 0, param_15_h);
		text_contrast.setPadding(param_20_h, param_15_h, 0, param_15_h);
		// 饱和度
		mSaturationMatrix = new ColorMatrix();
		mAllMatrix = new ColorMatrix();
		mLightnessMatrix = new ColorMatrix();
		mLightness_mContrast_Matrix = new ColorMatrix();
		seekBar_saturation
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					} 

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress 127 gives saturation 1.0, the original colours. Progress 0
						// gives greyscale.
						mSaturationValue = progress / 127f;

						// Every change renders again from the unmodified mBitmap, so adjustments
						// never accumulate on an already filtered image.
						tone_SeekBar_Bmp = Bitmap.createBitmap(
								mBitmap.getWidth(), mBitmap.getHeight(),
								Config.ARGB_8888);
						Canvas canvas = new Canvas(tone_SeekBar_Bmp);
						Paint paint = new Paint();
						paint.setAntiAlias(true);

						mSaturationMatrix.reset();
						mSaturationMatrix.setSaturation(mSaturationValue);
						mAllMatrix.reset();
						// Saturation is concatenated first and lightness/contrast after it, so the
						// brightness and contrast act on the desaturated colours. Every listener
						// must use this same order, or the preview changes depending on which bar
						// moved last.
						mAllMatrix.postConcat(mSaturationMatrix);
						mAllMatrix.postConcat(mLightness_mContrast_Matrix);

						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
								mAllMatrix);
						paint.setColorFilter(filter);
						canvas.drawBitmap(mBitmap, 0, 0, paint);

						tone_SeekBar_Bmp = Bitmap.createScaledBitmap(
								tone_SeekBar_Bmp,
								(int) (tone_SeekBar_Bmp
										.getWidth() * mScaleValue),
								(int) (tone_SeekBar_Bmp
										.getHeight() * mScaleValue),
								true);
						// A mutable copy is handed to the view so that the working bitmap can be
						// recycled right after without affecting what is displayed.
						tmpBitmap = tone_SeekBar_Bmp
								.copy(Config.ARGB_8888, true);
						imageView.setImageBitmap(tmpBitmap);
						// The scaled bitmap is released on each move to limit memory while
						// dragging. It must not be used after this point.
						tone_SeekBar_Bmp.recycle();
						tone_SeekBar_Bmp = null;
						setTemperarySaveOrLocalSave(1);
					}
				});
		// 亮度
		seekBar_lightness
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress 127 gives offset 0. Lower values darken and higher values
						// brighten each channel by up to about 128 levels.
						mLightnessValue = progress - 127;

						tone_SeekBar_Bmp = Bitmap.createBitmap(
								mBitmap.getWidth(), mBitmap.getHeight(),
								Config.ARGB_8888);

						Canvas canvas = new Canvas(tone_SeekBar_Bmp);

						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);

						mLightnessMatrix.reset();

						// ColorMatrix rows are R, G, B and A, each with four factors and an
						// offset. Contrast is on the diagonal, lightness is added as the offset to
						// R, G and B, and alpha is passed through unchanged. Contrast and
						// lightness share this one matrix, so it is rebuilt from both current
						// values.
						mLightness_mContrast_Matrix.set(new float[] {
								mContrast, 0, 0, 0, mLightnessValue, 0,
								mContrast, 0, 0, mLightnessValue, 0, 0,
								mContrast, 0, mLightnessValue, 0, 0, 0, 1, 0, });

						mAllMatrix.reset();
						mAllMatrix.postConcat(mSaturationMatrix);
						mAllMatrix.postConcat(mLightness_mContrast_Matrix);

						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
								mAllMatrix);
						paint.setColorFilter(filter);
						canvas.drawBitmap(mBitmap, 0, 0, paint);

						tone_SeekBar_Bmp = Bitmap.createScaledBitmap(
								tone_SeekBar_Bmp,
								(int) (tone_SeekBar_Bmp
										.getWidth() * mScaleValue),
								(int) (tone_SeekBar_Bmp
										.getHeight() * mScaleValue),
								true);
						tmpBitmap = tone_SeekBar_Bmp
								.copy(Config.ARGB_8888, true);
						imageView.setImageBitmap(tmpBitmap);
						tone_SeekBar_Bmp.recycle();
						tone_SeekBar_Bmp = null;
						setTemperarySaveOrLocalSave(1);
					}
				});
		//缩放
		seekBar_scale.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {


			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// The scale is derived from the view size, so this listener relies on imageView
				// having been laid out (non-zero width and height).
				tone_SeekBar_Bmp = Bitmap.createBitmap(mBitmap.getWidth(),
						mBitmap.getHeight(), Config.ARGB_8888);

				if (mBitmap.getWidth()<imageView.getWidth()*1f&&mBitmap.getHeight()<imageView.getHeight()*1f) {
					float rateWidth=imageView.getWidth()*1f/mBitmap.getWidth();
					float rateHeigth=imageView.getHeight()*1f/mBitmap.getHeight();
					float rate=Math.min(rateWidth, rateHeigth);
					if (progress>=127) {
						// When the image fits inside the view, progress 127 keeps scale 1 and the
						// upper half rises linearly to the fit rate. For a rate of 2, progress 191
						// gives 1 + 1 × 64/128 = 1.5.
						mScaleValue=(float) (1+(rate-1)*(progress-127f)/128);
					}
					else {
						// Below 127 the image shrinks by 1/170 per step, so progress 0 gives 1 −
						// 127/170 ≈ 0.25 and the image never reaches zero size here.
						mScaleValue = (float) (1 + (progress - 127f) / 170);
					}
				}
				else {
					float rateWidth=imageView.getWidth()*1f/mBitmap.getWidth();
					float rateHeigth=imageView.getHeight()*1f/mBitmap.getHeight();
					float rate=Math.min(rateWidth, rateHeigth);	
					if (progress>=127) {
						// When the image is larger than the view in either direction, the upper
						// half of the bar does not enlarge it. It is only fitted, with the smaller
						// of the two ratios, so the whole image stays visible.
						mScaleValue=rate;
					}
					else {
						// Shrinking here is relative to the fitted size. Progress 0 gives about
						// 0.25 × rate.
						mScaleValue = (float) (1 + (progress - 127f) / 170)*rate;
					}
				}
				
				Canvas canvas = new Canvas(tone_SeekBar_Bmp);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				mAllMatrix.reset();
				mAllMatrix.postConcat(mSaturationMatrix);
				mAllMatrix.postConcat(mLightness_mContrast_Matrix);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mAllMatrix);
				paint.setColorFilter(filter);
				canvas.drawBitmap(mBitmap, 0, 0, paint);

				// Scaling is skipped unless both scaled sides exceed one pixel, because
				// createScaledBitmap rejects a width or height of zero. The unscaled render is
				// shown instead.
				if (tone_SeekBar_Bmp.getHeight()*mScaleValue>1&&tone_SeekBar_Bmp.getWidth()*mScaleValue>1) {
					tone_SeekBar_Bmp = Bitmap.createScaledBitmap(
							tone_SeekBar_Bmp,
							(int) (tone_SeekBar_Bmp.getWidth() * mScaleValue),
							(int) (tone_SeekBar_Bmp.getHeight() * mScaleValue),
							true);
				}
				tmpBitmap = tone_SeekBar_Bmp.copy(Config.ARGB_8888, true);
				imageView.setImageBitmap(tmpBitmap);
				tone_SeekBar_Bmp.recycle();
				tone_SeekBar_Bmp = null;
				setTemperarySaveOrLocalSave(1);
			}
		});
		//对比实现
		seekbar_contrast.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				tone_SeekBar_Bmp = Bitmap.createBitmap(mBitmap.getWidth(),
						mBitmap.getHeight(), Config.ARGB_8888);

				// Progress 127 gives (127 + 128) / 255 = 1.0, which is unchanged contrast.
				// Progress 0 gives about 0.5.
				mContrast = progress + 128f;
				mContrast /= 255f;
				mLightness_mContrast_Matrix.reset();
				// The matrix is rebuilt with the current lightness so that changing contrast keeps
				// the lightness offset.
				mLightness_mContrast_Matrix.set(new float[] {
						mContrast, 0, 0, 0, mLightnessValue, 0, mContrast, 0,
						0, mLightnessValue, 0, 0, mContrast, 0, mLightnessValue,
						0, 0, 0, 1, 0, });
				mAllMatrix.reset();
				mAllMatrix.postConcat(mSaturationMatrix);
				mAllMatrix.postConcat(mLightness_mContrast_Matrix);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mAllMatrix);
				paint.setColorFilter(filter);
				Canvas canvas = new Canvas(tone_SeekBar_Bmp);

				canvas.drawBitmap(mBitmap, 0, 0, paint);
				tone_SeekBar_Bmp = Bitmap.createScaledBitmap(tone_SeekBar_Bmp,
						(int) (tone_SeekBar_Bmp
								.getWidth() * mScaleValue),
						(int) (tone_SeekBar_Bmp
								.getHeight() * mScaleValue),
						true);
				tmpBitmap = tone_SeekBar_Bmp.copy(Config.ARGB_8888, true);
				imageView.setImageBitmap(tmpBitmap);
				tone_SeekBar_Bmp.recycle();
				tone_SeekBar_Bmp = null;
				setTemperarySaveOrLocalSave(1);
			}
		});

		
	}
	Bitmap mBitmap;
	Bitmap tmpBitmap;
}
