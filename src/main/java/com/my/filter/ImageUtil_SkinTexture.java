/*
 * Smooths skin by blending a blurred difference layer back onto the source. A smoothed copy is
 * made first; only mode 3 changes it, using ImageUtil_LeeOptimized.mLeeSmoother with smoothRate.
 * The per-channel difference (copy minus original) is stored offset to mid-grey 128, passed
 * through GaussianBlurFilter with 0.65, and then blended onto the original with a linear-light
 * formula weighted by rate. The original's pixels are read once and reused by both passes, and the
 * output is a new opaque ARGB_8888 bitmap of the same size.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvoRio.GaussianBlurFilter;

public class ImageUtil_SkinTexture {
	
	public Bitmap process(Bitmap BmpOriginal,float rate,int smoothRate,int mode){
		Bitmap BmpCopy;
		int width=BmpOriginal.getWidth();
		int height=BmpOriginal.getHeight();
		
		// Copies as a mutable ARGB_8888 bitmap because setPixels below throws on an immutable
		// bitmap; the smoother's result is copied the same way.
		BmpCopy=BmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
		switch (mode) {
		case 3:
			ImageUtil_LeeOptimized util = new ImageUtil_LeeOptimized();
			BmpCopy = util.mLeeSmoother(BmpCopy, smoothRate).copy(Bitmap.Config.ARGB_8888, true);
			break;
		// With any other mode the copy equals the original, so every difference is 128 and the
		// final blend returns the original: 90 + 2*128 - 256 = 90.
		default:
			break;
		}

		int[] pixelsOri=new int[width*height];//用于记录原图像素
		int[] pixelsCopy=new int[width * height];//储存处理之后的图像素
		int[] pixelsOutput=new int[width * height];//计算最终图片的像素
		
		
		BmpCopy.getPixels(pixelsCopy, 0, width, 0, 0, width, height);
		BmpOriginal.getPixels(pixelsOri, 0, width, 0, 0, width, height);
		//计算处理图与原图的差值，并偏移到中间灰
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pos = y * width + x;
                
                int pixColorOri = pixelsOri[pos];
                int pixColorCopy = pixelsCopy[pos];
                
                int pixR_O = Color.red(pixColorOri);
                int pixG_O = Color.green(pixColorOri);
                int pixB_O = Color.blue(pixColorOri);
                
                int pixR_C = Color.red(pixColorCopy);
                int pixG_C = Color.green(pixColorCopy);
                int pixB_C = Color.blue(pixColorCopy);
                
                // Example: a copy red of 100 against an original red of 90 gives 138, and equal
                // channels give 128; the clamp only cuts a difference of +128, which would reach
                // 256.
                int newR = (pixR_C-pixR_O)+128;
                int newG = (pixG_C-pixG_O)+128;
                int newB = (pixB_C-pixB_O)+128;

                newR=Math.min(255, Math.max(0, newR));
                newG=Math.min(255, Math.max(0, newG));
                newB=Math.min(255, Math.max(0, newB));
                pixelsCopy[pos] = Color.argb(255,newR,newG,newB);
            }
        }
        BmpCopy.setPixels(pixelsCopy, 0, width, 0, 0, width, height);
        
        BmpCopy = new GaussianBlurFilter(BmpCopy,(float)0.65).imageProcess().getDstBitmap();
		
		// Reuses pixelsCopy with the original width and height, so the blurred bitmap must keep
		// the source's dimensions.
		BmpCopy.getPixels(pixelsCopy, 0, width, 0, 0, width, height);
		
		//线性光叠加
		for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pos = y * width + x;
                
                int pixColorOri = pixelsOri[pos];
                int pixColorCopy = pixelsCopy[pos];
                
                int pixR_O = Color.red(pixColorOri);
                int pixG_O = Color.green(pixColorOri);
                int pixB_O = Color.blue(pixColorOri);
                
                int pixR_C = Color.red(pixColorCopy);
                int pixG_C = Color.green(pixColorCopy);
                int pixB_C = Color.blue(pixColorCopy);
                
                // Linear light: the full effect is O + 2C - 256, mixed with O by rate. With O=90
                // and C=138 the full effect is 110, so rate 0.5 gives 45 + 55 = 100 and rate 0
                // leaves 90.
                int newR = (int) (pixR_O*(1-rate)+(pixR_O+pixR_C*2-256)*rate);
                int newG = (int) (pixG_O*(1-rate)+(pixG_O+pixG_C*2-256)*rate);
                int newB = (int) (pixB_O*(1-rate)+(pixB_O+pixB_C*2-256)*rate);
                        
                newR=Math.min(255, Math.max(0, newR));
                newG=Math.min(255, Math.max(0, newG));
                newB=Math.min(255, Math.max(0, newB));
                pixelsOutput[pos] = Color.argb(255,newR,newG,newB);
            }
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixelsOutput, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
