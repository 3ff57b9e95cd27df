/*
 * Mixes an original bitmap back into a blurred one, channel by channel, and returns a new opaque
 * ARGB_8888 bitmap. Both methods read the size from blur and copy both bitmaps into int arrays.
 * They write results over the blur array before it fills the output. merge applies one mix
 * everywhere. selective_merge keeps the original value wherever a channel differs little from the
 * blur.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class strength_detail_merge {
	/**
	 * prmt_detail_rate is the fraction of the way from blur to original: 0 returns the blur and 1
	 * returns the original. Values above 1 push past the original until the clamp stops them at 0
	 * or 255.
	 */
	public Bitmap merge(Bitmap blur,Bitmap original,float prmt_detail_rate)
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
				//按比例把原图细节加回模糊图
				pixR_temp = (int) (pixR + (pixR_origin-pixR)*prmt_detail_rate);
				pixG_temp = (int) (pixG + (pixG_origin-pixG)*prmt_detail_rate);
				pixB_temp = (int) (pixB + (pixB_origin-pixB)*prmt_detail_rate);
				newR = pixR_temp;
				newG = pixG_temp;
				newB = pixB_temp;
				newR = Math.min(255,Math.max(0,newR));
				newG = Math.min(255,Math.max(0,newG));
				newB = Math.min(255,Math.max(0,newB));
				pixels_blur[pos] = Color.argb(255, newR, newG, newB);
			}
		}

		Bitmap targetBmp = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		targetBmp.setPixels(pixels_blur, 0, width, 0, 0, width, height);
		return targetBmp;
	}
	/**
	 * Per channel, a difference larger than threshold gets the same mix as merge, while a
	 * difference at or below it keeps the original value. With threshold 10 and rate 0.5, blur 100
	 * against original 105 yields 105, and against 150 yields 125.
	 */
	public Bitmap selective_merge(Bitmap blur,Bitmap original,float prmt_detail_rate,float threshold)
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
				//差值超过阈值时按比例混合，否则直接取原图
				if(Math.abs(pixR_origin-pixR)>threshold)
				pixR_temp = (int) (pixR + (pixR_origin-pixR)*prmt_detail_rate);
				else
				pixR_temp = pixR_origin;

				if(Math.abs(pixG_origin-pixG)>threshold)
				pixG_temp = (int) (pixG + (pixG_origin-pixG)*prmt_detail_rate);
				else
				pixG_temp = pixG_origin;

				if(Math.abs(pixB_origin-pixB)>threshold)
				pixB_temp = (int) (pixB + (pixB_origin-pixB)*prmt_detail_rate);
				else
				pixB_temp = pixB_origin;

				newR = pixR_temp;
				newG = pixG_temp;
				newB = pixB_temp;
				// Only the mixed branch can leave 0–255, and only when the rate lies outside [0,
				// 1]. Copied original values are already in range.
				newR = Math.min(255,Math.max(0,newR));
				newG = Math.min(255,Math.max(0,newG));
				newB = Math.min(255,Math.max(0,newB));
				pixels_blur[pos] = Color.argb(255, newR, newG, newB);
			}
		}

		Bitmap targetBmp = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		targetBmp.setPixels(pixels_blur, 0, width, 0, 0, width, height);
		return targetBmp;
	}
}
