/*
 * Builds a captioned "film still" bitmap. It scales the source picture to the view width held in
 * MainActivity and optionally runs it through one of six filter classes. It then paints the
 * picture on a dark frame of the chosen aspect and draws up to two centered caption lines in a
 * bundled font, just above the picture's lower edge. The typeface is shared static state on
 * MainActivity: it is loaded lazily from assets once and reused by later calls. createThumbBmp and
 * the width helpers are separate utilities; in filmSubtitle the width helpers only feed log
 * output.
 */
package com.renvovik.subtitle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.brametra.egg.MainActivity;
import com.my.filter.ImageUtil_Japan;
import com.my.filter.ImageUtil_Jiaopian;
import com.my.filter.ImageUtil_Ku_ai;
import com.my.filter.ImageUtil_gray_simple_ku_ai;
import com.my.filter.ImageUtil_ink;
import com.my.filter.ImageUtil_jiaopian2;

public class FilmSubtitle {
	/**
	 * Fill color of the whole frame; any area the picture does not cover stays this color as
	 * letterbox bands.
	 */
	int mColorBlackBelt = 0xff181818;
	int mTextColor = 0xfff2f2f2;

	/**
	 * Sums the rounded-up advance of each character measured with a default Paint, not the
	 * caption's size or typeface. The result is an int at least the float measureText value, and 0
	 * for null or empty input.
	 */
	private int getTextWidth(String str)// 获取字符串的宽度
	{

		Paint p = new Paint();
		int iRet = 0;

		if (str != null && str.length() > 0) {
			int iLen =str.length();
			float[] widths = new float[iLen];
			p.getTextWidths(str, widths);
			for (int j = 0; j < iLen; j++) {
				// Rounding each glyph up means two glyphs of 3.2 and 4.1 give 4 + 5 = 9, not 7.3.
				iRet += (int) Math.ceil(widths[j]);
			}

		}
		return iRet;
	}

	/**
	 * Returns the width of the inked bounding box rather than the advance, using a default
	 * TextPaint; text must be non-null.
	 */
	public static int getTextWidth2(String text) {
		TextPaint paint = new TextPaint();
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}

	/**
	 * Same as above but with the caller's paint, so size and typeface match what will be drawn.
	 */
	public static int getTextWidth2(TextPaint paint, String text) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.width();
	}

	/**
	 * Crops a centered h×h square at x = (w - h) / 2 and scales it by length / h, giving a
	 * length×length thumbnail. For example, 800×600 with length 120 gives rate 0.2, crops x 100 to
	 * 700, and returns 120×120. The bitmap must be at least as wide as it is tall, or the crop
	 * offset is negative.
	 */
	public static Bitmap createThumbBmp(Bitmap mBmp, int length) {
		int w = mBmp.getWidth();
		int h = mBmp.getHeight();
		float rate = (float) length / h;
		Matrix m = new Matrix();
		m.setScale(rate, rate);
		Bitmap b = Bitmap.createBitmap(
				mBmp.copy(Bitmap.Config.ARGB_8888, true), (w - h) / 2,
				0, h, h, m, true);
		return b;
	}

	/**
	 * aspectRatioIndex 1 gives a 16:9 frame, 2 a 4:3 frame and 3 a pillarboxed frame; any other
	 * value returns null. filterIndex 1 to 6 picks a filter, and any other value keeps the scaled
	 * picture as is. Both caption strings must be non-null, and an empty one is skipped.
	 */
	public Bitmap filmSubtitle(String subTitle, String subTitle2,
			Bitmap mOriBmp, int filterIndex, int aspectRatioIndex,
			int shadowSelected, float filterTransperacy) {

		// Sizes follow a 630-pixel reference: 0.03174603 is about 20/630, so a 630-wide view gets
		// 20 px titles and a 2 px gap. At 1080 wide, title 34.3, subtitle 30.9 and blank (int)3.43
		// = 3.
		float title_textSize = MainActivity.imageView_w * 0.03174603f;
		float subTitle_textSize = title_textSize * 0.9f;
		float blank = (int) (MainActivity.imageView_w * 2 / 630f);

		// Clamps strength to 0..1; filters 2, 4 and 5 are then passed at most 0.7.
		filterTransperacy = Math.max(Math.min(filterTransperacy, 1f), 0);

		switch (aspectRatioIndex) {
		case 1:// 16:9
		{

			int w = MainActivity.imageView_w;
			// Keeps the source aspect at width w; for example, 1920×800 at w = 1080 gives 450.
			int bmp_h = (int) (mOriBmp.getHeight() / (float) mOriBmp.getWidth() * w);

			Bitmap bmp = Bitmap.createScaledBitmap(mOriBmp, w, bmp_h, true);
			switch (filterIndex) {
			case 1:
				bmp = new ImageUtil_jiaopian2().ttpt_jiaopian(bmp,
						filterTransperacy);
				break;
			case 2:
				bmp = new ImageUtil_Japan().japan(bmp, filterTransperacy * 0.7f);
				break;
			case 3:
				bmp = new ImageUtil_Ku_ai().ku_ai(bmp, filterTransperacy);
				break;
			case 4:
				bmp = new ImageUtil_Jiaopian().jiaopian(bmp,
						filterTransperacy * 0.7f);
				break;
			case 5:
				bmp = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp,
						filterTransperacy * 0.7f);
				break;
			case 6:
				bmp = new ImageUtil_ink()
						.ink(bmp, filterTransperacy);
				break;

			default:
				break;
			}
			// 9/16 of the width: 1080 gives 607. The 450-high picture above is then drawn at y =
			// (607 - 450) / 2 = 78.5, leaving equal bands.
			int out_h = (int) (w * 0.5625f);
			
			Bitmap outBmp = Bitmap.createBitmap(w, out_h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(outBmp);
			canvas.drawColor(mColorBlackBelt);
			canvas.drawBitmap(bmp, 0, (outBmp.getHeight() - bmp_h) / 2f,
					new Paint(Paint.ANTI_ALIAS_FLAG));

			TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextSize(title_textSize);
			textPaint.setColor(mTextColor);
			if (shadowSelected == 1) {
				textPaint.setShadowLayer(8F, 2.5f, 2.5f, 0xa8000000);
			}
			// Diagnostic only; these widths come from default paints and are not used for layout.
			Log.e("w1:",
					getTextWidth(subTitle) + " "
							+ new Paint().measureText(subTitle) + " "
							+ getTextWidth2(subTitle));

			Log.e("w2:",
					getTextWidth(subTitle2) + " "
							+ new Paint().measureText(subTitle2) + " "
							+ getTextWidth2(subTitle2));
			// Loads the font into the shared static field only when it is still null, repeating
			// the load until the field is set; later calls and the other branches reuse it.
			if (MainActivity.mTypefaceInDialog == null) {
				while (MainActivity.mTypefaceInDialog == null) {
					MainActivity.mTypefaceInDialog = Typeface
							.createFromAsset(MainActivity.mContext
									.getAssets(), "fonts/fz.TTF");
				}
			}
			textPaint.setTypeface(MainActivity.mTypefaceInDialog);
			float textLength, textStartX, textStartY;
			if (subTitle.isEmpty() == false) {
				textLength = textPaint.measureText(subTitle);
				textStartX = (w - textLength) / 2f;
				// (outH + bmp_h) / 2 is the picture's bottom edge. With a 1920×1080 source at 1080
				// wide, both heights are 607, so the baseline is 607 - 44.6 - 6 = 556.4.
				textStartY = (outBmp.getHeight() + bmp_h) / 2f
						- (title_textSize) * 1.3f - blank * 2;

				canvas.drawText(subTitle, textStartX, textStartY, textPaint);
			}
			if (subTitle2.isEmpty() == false) {
				// The size switches only after the title is drawn, because both lines share one
				// paint. The baseline sits 0.3 sizes plus one gap above the bottom edge: 607 - 9.3
				// - 3 = 594.7.
				textPaint.setTextSize(subTitle_textSize);
				textLength = textPaint.measureText(subTitle2);
				textStartX = (w - textLength) / 2f;
				textStartY = (outBmp.getHeight() + bmp_h) / 2f
						- (subTitle_textSize) * 0.3f - blank;
				canvas.drawText(subTitle2, textStartX, textStartY, textPaint);
			}
			return outBmp;
		}
		case 2:// 4:3
		{

			int w = MainActivity.imageView_w;
			int bmp_h = (int) (mOriBmp.getHeight() / (float) mOriBmp.getWidth() * w);

			Bitmap bmp = Bitmap.createScaledBitmap(mOriBmp, w, bmp_h, true);

			switch (filterIndex) {
			case 1:
				bmp = new ImageUtil_jiaopian2().ttpt_jiaopian(bmp,
						filterTransperacy);
				break;
			case 2:
				bmp = new ImageUtil_Japan().japan(bmp, filterTransperacy * 0.7f);
				break;
			case 3:
				bmp = new ImageUtil_Ku_ai().ku_ai(bmp, filterTransperacy);
				break;
			case 4:
				bmp = new ImageUtil_Jiaopian().jiaopian(bmp,
						filterTransperacy * 0.7f);
				break;
			case 5:
				bmp = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp,
						filterTransperacy * 0.7f);
				break;
			case 6:
				bmp = new ImageUtil_ink()
						.ink(bmp, filterTransperacy);
				break;

			default:
				break;
			}

			// 3/4 of the width, so 1080 gives 810; the layout is otherwise the same as the 16:9
			// branch.
			int out_h = (int) (w * 0.75f);
			
			Bitmap outBmp = Bitmap.createBitmap(w, out_h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(outBmp);
			canvas.drawColor(mColorBlackBelt);
			canvas.drawBitmap(bmp, 0, (outBmp.getHeight() - bmp_h) / 2f,
					new Paint(Paint.ANTI_ALIAS_FLAG));

			TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

			textPaint.setTextSize(title_textSize);
			textPaint.setColor(mTextColor);

			if (shadowSelected == 1) {
				textPaint.setShadowLayer(8F, 2.5f, 2.5f, 0xa8000000);
			}

			if (MainActivity.mTypefaceInDialog == null) {
				while (MainActivity.mTypefaceInDialog == null) {
					MainActivity.mTypefaceInDialog = Typeface
							.createFromAsset(MainActivity.mContext
									.getAssets(), "fonts/fz.TTF");
				}
			}
			textPaint.setTypeface(MainActivity.mTypefaceInDialog);
			float textLength, textStartX, textStartY;
			if (subTitle.isEmpty() == false) {

				textLength = textPaint.measureText(subTitle);
				textStartX = (w - textLength) / 2f;
				textStartY = (outBmp.getHeight() + bmp_h) / 2f
						- (title_textSize) * 1.3f - blank * 2;

				canvas.drawText(subTitle, textStartX, textStartY, textPaint);
			}
			if (subTitle2.isEmpty() == false) {
				textPaint.setTextSize(subTitle_textSize);
				textLength = textPaint.measureText(subTitle2);
				textStartX = (w - textLength) / 2f;
				textStartY = (outBmp.getHeight() + bmp_h) / 2f
						- (subTitle_textSize) * 0.3f - blank;
				canvas.drawText(subTitle2, textStartX, textStartY, textPaint);
			}
			return outBmp;
		}
		case 3:
		{
			// The picture is forced to 3/4 of the view width and a 4:3 shape whatever the source
			// aspect: 1080 gives 810×607.
			int w = (int) (MainActivity.imageView_w * 0.75f);
			int bmp_h = (int) (w * 0.75f);

			Bitmap bmp = Bitmap.createScaledBitmap(mOriBmp, w, bmp_h, true);

			switch (filterIndex) {
			case 1:
				bmp = new ImageUtil_jiaopian2().ttpt_jiaopian(bmp,
						filterTransperacy);
				break;
			case 2:
				bmp = new ImageUtil_Japan().japan(bmp, filterTransperacy * 0.7f);
				break;
			case 3:
				bmp = new ImageUtil_Ku_ai().ku_ai(bmp, filterTransperacy);
				break;
			case 4:
				bmp = new ImageUtil_Jiaopian().jiaopian(bmp,
						filterTransperacy * 0.7f);
				break;
			case 5:
				bmp = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp,
						filterTransperacy * 0.7f);
				break;
			case 6:
				bmp = new ImageUtil_ink()
						.ink(bmp, filterTransperacy);
				break;

			default:
				break;
			}

			// The frame takes the full view width and the picture's height. Drawing the picture at
			// x = 0.125 × width (135 at 1080) leaves equal 135 px bands at each side.
			Bitmap outBmp = Bitmap.createBitmap(MainActivity.imageView_w, bmp_h,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(outBmp);
			canvas.drawColor(mColorBlackBelt);
			canvas.drawBitmap(bmp, MainActivity.imageView_w * 0.125f, 0,
					new Paint(Paint.ANTI_ALIAS_FLAG));

			TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

			// Text sizes and gaps shrink by 0.75 to match the narrower picture: the title becomes
			// 25.7 and the subtitle 23.1 at 1080.
			title_textSize = title_textSize * 0.75f;
			subTitle_textSize = title_textSize * 0.9f;

			textPaint.setTextSize(title_textSize);
			textPaint.setColor(mTextColor);

			if (shadowSelected == 1) {
				textPaint.setShadowLayer(8F, 2.5f, 2.5f, 0xa8000000);
			}
			if (MainActivity.mTypefaceInDialog == null) {
				while (MainActivity.mTypefaceInDialog == null) {
					MainActivity.mTypefaceInDialog = Typeface
							.createFromAsset(MainActivity.mContext
									.getAssets(), "fonts/fz.TTF");
				}
			}
			textPaint.setTypeface(MainActivity.mTypefaceInDialog);
			float textLength, textStartX, textStartY;
			if (subTitle.isEmpty() == false) {

				textLength = textPaint.measureText(subTitle);
				// Centered on the full frame width, not the picture's width.
				textStartX = (MainActivity.imageView_w - textLength) / 2f;
				// The picture fills the frame height, so baselines are measured from bmp_h: the
				// title at 607 - 46.3 - 4.5 = 556.2 and the subtitle at 607 - 18.5 - 2.25 = 586.2.
				textStartY = bmp_h - (title_textSize) * 1.8f - blank * 2 * 0.75f;

				canvas.drawText(subTitle, textStartX, textStartY, textPaint);
			}
			if (subTitle2.isEmpty() == false) {
				textPaint.setTextSize(subTitle_textSize);
				textLength = textPaint.measureText(subTitle2);
				textStartX = (MainActivity.imageView_w - textLength) / 2f;
				textStartY = bmp_h - (subTitle_textSize) * 0.8f - blank * 0.75f;
				canvas.drawText(subTitle2, textStartX, textStartY, textPaint);
			}

			return outBmp;
		}

		}

		// Reached only when aspectRatioIndex is not 1, 2 or 3.
		return null;

	}
}
