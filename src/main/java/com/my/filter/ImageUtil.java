package com.my.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ralvoRio.GaussianBlurFilter;
import com.ralvoRio.Image;
import com.ralvoRio.SepiaFilter;

/**
 * Filters of the strip that need no class of their own, and the helpers they share.
 */
public class ImageUtil {

	/** Blue pencil: white stays white and dark strokes turn deep blue. */
	public Bitmap blue(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			// ink is the darkness from the luma weights, 0..255. White gives ink 0 and stays
			// white; black gives ink 255 and becomes (0, 51, 178).
			int ink = 255 - (int) (Color.red(c) * 0.299f + Color.green(c) * 0.587f + Color.blue(c) * 0.114f);
			pix[pos] = Color.argb(255, 255 - ink, (int) (255 - ink * 0.8f), (int) (255 - ink * 0.3f));
		}
		return fromPixels(pix, width, height);
	}

	/** Memory (回忆): colours half way to grey, softer contrast and a warm cast, blended by rate. */
	public Bitmap memory(Bitmap bmp, float rate) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = pixels(bmp);
		int[] warm = { 22, 8, -12 };
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			int[] rgb = { Color.red(c), Color.green(c), Color.blue(c) };
			float gray = rgb[0] * 0.299f + rgb[1] * 0.587f + rgb[2] * 0.114f;
			for (int k = 0; k < 3; k++) {
				// Colour and grey are averaged, contrast is cut to 0.8 around 128, then the warm
				// offset is added. rate 0 keeps the pixel. Example: grey 128 with rate 1 becomes
				// red 150, green 136, blue 116.
				float faded = ((gray + rgb[k]) / 2 - 128) * 0.8f + 128 + warm[k];
				rgb[k] = clamp(rgb[k] + (faded - rgb[k]) * rate);
			}
			pix[pos] = Color.argb(255, rgb[0], rgb[1], rgb[2]);
		}
		return fromPixels(pix, width, height);
	}

	/** An old photograph: the sepia tone. */
	public Bitmap oldRemeber(Bitmap bmp) {
		Image image = new SepiaFilter().process(new Image(bmp));
		image.copyPixelsFromBuffer();
		return image.getImage();
	}

	/** Pink lady: lighter, with red and a little blue raised, blended by rate. */
	public Bitmap pinklady(Bitmap bmp, float rate) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
			// Red moves 30% of the way to 255 and blue 15%. Example: r 100 gives pinkR 146.5.
			float pinkR = r + (255 - r) * 0.3f, pinkG = g * 0.95f + 6, pinkB = b + (255 - b) * 0.15f;
			pix[pos] = Color.argb(255, clamp(r + (pinkR - r) * rate), clamp(g + (pinkG - g) * rate),
					clamp(b + (pinkB - b) * rate));
		}
		return fromPixels(pix, width, height);
	}

	/**
	 * Pencil sketch: the grey picture colour-dodged with its blurred negative; radius is the blur's
	 * reach in pixels.
	 */
	public Bitmap sketch(Bitmap bmp, double radius) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] gray = pixels(bmp);
		int[] negative = new int[gray.length];
		for (int pos = 0; pos < gray.length; pos++) {
			int c = gray[pos];
			// gray holds the grey levels here and the finished colours below.
			gray[pos] = (int) (Color.red(c) * 0.299f + Color.green(c) * 0.587f + Color.blue(c) * 0.114f);
			negative[pos] = Color.argb(255, 255 - gray[pos], 255 - gray[pos], 255 - gray[pos]);
		}
		// radius / 3 is the blur's sigma, and GaussianBlurFilter reaches 3 sigma, so the blur
		// spreads about radius pixels.
		Bitmap blurred = new GaussianBlurFilter(fromPixels(negative, width, height), (float) (radius / 3))
				.imageProcess().getDstBitmap();
		negative = pixels(blurred);
		for (int pos = 0; pos < gray.length; pos++) {
			// The blurred negative is grey, so its red is its level.
			int blur = Color.red(negative[pos]);
			// Colour dodge. A blur of 255 would divide by zero, so it gives white. Example: gray
			// 100 with blur 55 gives 25500 / 200 = 127.
			int v = blur >= 255 ? 255 : Math.min(255, gray[pos] * 255 / (255 - blur));
			gray[pos] = Color.argb(255, v, v, v);
		}
		return fromPixels(gray, width, height);
	}

	/** The decoration with a soft translucent shadow below and to its right. */
	public Bitmap add_shadow_new(Bitmap bmp) {
		// One fortieth of the shorter side, at least 2 pixels; a 400x300 decoration gives 7. The
		// result grows by offset so the shadow is not cut off.
		int offset = Math.max(2, Math.min(bmp.getWidth(), bmp.getHeight()) / 40);
		Bitmap result = Bitmap.createBitmap(bmp.getWidth() + offset, bmp.getHeight() + offset,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Alpha 0x66, about 40% black. The alpha mask is painted in this colour.
		shadow.setColor(0x66000000);
		canvas.drawBitmap(bmp.extractAlpha(), offset, offset, shadow);
		// Drawn after the shadow, so the decoration lies on top of it.
		canvas.drawBitmap(bmp, 0, 0, null);
		return result;
	}

	/** Equalizes the histogram of the luminance, keeping the colours, blended by rate. */
	public Bitmap histogram_equalization(Bitmap bmp, float rate) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = pixels(bmp);
		YCbCr ycbcr = new YCbCr();
		int[] histogram = new int[256];
		for (int c : pix) {
			// Y is clamped to 0..255, so it always indexes the histogram.
			histogram[ycbcr.RGB2YCbCr1(c)[0]]++;
		}
		int[] map = equalization(histogram, pix.length);
		for (int pos = 0; pos < pix.length; pos++) {
			int[] yuv = ycbcr.RGB2YCbCr1(pix[pos]);
			// Only Y is remapped, blended by rate; Cb and Cr are kept, so the hues stay.
			pix[pos] = ycbcr.YCbCr2RGB1(clamp(yuv[0] + (map[yuv[0]] - yuv[0]) * rate), yuv[1], yuv[2]);
		}
		return fromPixels(pix, width, height);
	}

	public static Bitmap readBitMap(Context context, int resId) {
		// decodeStream returns null when the resource cannot be decoded.
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId));
	}

	/** The level each of 256 levels moves to so that the levels' counts spread evenly. */
	static int[] equalization(int[] histogram, int total) {
		int[] map = new int[256];
		int sum = 0;
		for (int level = 0; level < 256; level++) {
			sum += histogram[level];
			// The cumulative count is scaled to 0..255. long keeps 255 * sum from overflowing past
			// about 8.4 million pixels, and Math.max avoids dividing by zero for an empty picture.
			// Example: total 4 with 2 pixels at level 0 gives map[0] = 127.
			map[level] = (int) (255L * sum / Math.max(1, total));
		}
		return map;
	}

	/** The bitmap's pixels. */
	static int[] pixels(Bitmap bmp) {
		int[] pix = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pix, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		return pix;
	}

	/** A new ARGB_8888 bitmap of the pixels. */
	static Bitmap fromPixels(int[] pix, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		return bitmap;
	}

	static int clamp(float v) {
		// Clamps to 0..255, then truncates toward zero.
		return (int) Math.min(255, Math.max(0, v));
	}
}
