/*
 * Screen-blends two bitmaps pixel by pixel and returns a new RGB_565 bitmap, so each channel is
 * cut to 5 or 6 bits on output. Width and height come from blur, so original must be at least that
 * large.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Soft_merge {
	public Bitmap mSoft_merge(Bitmap blur,Bitmap original)
	{

		int r,c;
		int pos;
		int pixColor;
		int newR,newG,newB;
		int width = blur.getWidth();
		int height = blur.getHeight();
		int pixR = 0;
		int pixG = 0;
		int pixB = 0;
		int pixR_origin = 0;
		int pixG_origin = 0;
		int pixB_origin = 0;
		int pixR_temp = 0;
		int pixG_temp = 0;
		int pixB_temp = 0;
		int[] pixels_blur = new int[width * height];
		int[] pixels_original = new int[width * height];
		blur.getPixels(pixels_blur, 0, width, 0, 0, width, height);
		original.getPixels(pixels_original, 0, width, 0, 0, width, height);
		for (r = 0; r < height; r++) {
			for (c = 0; c < width; c++) {
				pos = r * width + c;
				pixColor = pixels_blur[pos];
				pixR = Color.red(pixColor);
				pixG = Color.green(pixColor);
				pixB = Color.blue(pixColor);
				pixColor = pixels_original[pos];
				pixR_origin = Color.red(pixColor);
				pixG_origin = Color.green(pixColor);
				pixB_origin = Color.blue(pixColor);
				//screen 混合
				pixR_temp = ( (255-pixR_origin)*(255-pixR) ) / 255;
				pixG_temp = ( (255-pixG_origin)*(255-pixG) ) / 255;
				pixB_temp = ( (255-pixB_origin)*(255-pixB) ) / 255;

				newR = 255-pixR_temp;
				newG = 255-pixG_temp;
				newB = 255-pixB_temp;
				newR = Math.min(255,Math.max(0,newR));
				newG = Math.min(255,Math.max(0,newG));
				newB = Math.min(255,Math.max(0,newB));
				pixels_blur[pos] = Color.argb(255, newR, newG, newB);
			}
		}

		Bitmap targetBmp = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
		targetBmp.setPixels(pixels_blur, 0, width, 0, 0, width, height);
		return targetBmp;
	}
}
