/*
 * Builds a four-panel pop-art poster: the source is scaled to a tile, each pixel's gray level is
 * put into one of three bands, and each band maps to a fixed colour in four palettes. The four
 * recoloured tiles are drawn into a 2x2 grid, so the result is about the source size times rate.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ImageUtil_pop_art {
	
	/**
	 * With rate 1 and an 800x600 source, each tile is 400x300 and the poster 800x600; a rate that
	 * rounds width or height to zero makes createBitmap throw.
	 */
	public Bitmap pop_art(Bitmap bmp, float rate) {

		int width = (int)(bmp.getWidth() / 2f * rate);
		int height = (int)(bmp.getHeight() / 2f * rate);

		Bitmap bt1 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

		int red;
		int green;
		int blue;

		int[] pixels1 = new int[width * height];
		int[] pixels2 = new int[width * height];
		int[] pixels3 = new int[width * height];
		int[] pixels4 = new int[width * height];
		int[] pixels5 = new int[width * height];
		int[] pixels6 = new int[width * height];
		int[] pixels7 = new int[width * height];
		int[] pixels8 = new int[width * height];

		Bitmap temp = Bitmap.createScaledBitmap(bmp, width, height, true);
		// pixels1 holds the scaled source and is then overwritten in place with panel one's
		// colours, which works because each position is read before it is written.
		temp.getPixels(pixels1, 0, width, 0, 0, width, height);

		int boundary0 = 83;
		int boundary1 = 90;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				int pos = y * width + x;
				int pixColor = pixels1[pos];
				red = Color.red(pixColor);
				green = Color.green(pixColor);
				blue = Color.blue(pixColor);

				// Truncated channel mean: (100, 80, 60) gives 80, which is in the dark band (at
				// most 83); 84 to 89 is the narrow middle band, and 90 and up the light band.
				int grayLevel = (int) ((red + green + blue) / 3.0);

				if (grayLevel <= boundary0) {
					red = 220;
					green = 82;
					blue = 33;
				} else if (grayLevel > boundary0 && grayLevel < boundary1) {
					red = 200;
					green = 102;
					blue = 53;
				} else {
					red = 28;
					green = 183;
					blue = 151;
				}
				pixels1[pos] = Color.argb(255, red, green, blue);

				if (grayLevel <= boundary0) {
					red = 29;
					green = 124;
					blue = 204;
				} else if (grayLevel > boundary0 && grayLevel < boundary1) {
					red = 49;
					green = 134;
					blue = 184;
				} else {
					red = 245;
					green = 145;
					blue = 34;
				}
				pixels2[pos] = Color.argb(255, red, green, blue);

				if (grayLevel <= boundary0) {
					red = 112;
					green = 30;
					blue = 203;
				} else if (grayLevel > boundary0 && grayLevel < boundary1) {
					red = 132;
					green = 50;
					blue = 183;
				} else {
					red = 248;
					green = 191;
					blue = 24;
				}
				pixels3[pos] = Color.argb(255, red, green, blue);

				if (grayLevel <= boundary0) {
					red = 40;
					green = 40;
					blue = 58;
				} else if (grayLevel > boundary0 && grayLevel < boundary1) {
					red = 60;
					green = 45;
					blue = 78;
				} else {
					red = 210;
					green = 51;
					blue = 186;
				}
				pixels4[pos] = Color.argb(255, red, green, blue);
			}
		}

		// Four tinted copies arranged in a 2x2 grid
		Bitmap result = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The one scratch tile is refilled for each panel, so each setPixels must come right
		// before its drawBitmap.
		bt1.setPixels(pixels1, 0, width, 0, 0, width, height);
		canvas.drawBitmap(bt1, 0, 0, paint);
		bt1.setPixels(pixels2, 0, width, 0, 0, width, height);
		canvas.drawBitmap(bt1, width, 0, paint);
		bt1.setPixels(pixels3, 0, width, 0, 0, width, height);
		canvas.drawBitmap(bt1, 0, height, paint);
		bt1.setPixels(pixels4, 0, width, 0, 0, width, height);
		canvas.drawBitmap(bt1, width, height, paint);
		result = result.copy(Bitmap.Config.RGB_565, true);

		bt1.recycle();
		return result;
	}
}
