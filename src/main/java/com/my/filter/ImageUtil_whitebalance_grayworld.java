/*
 * Returns a new opaque ARGB_8888 bitmap with each channel pulled toward the gray-world balance,
 * and leaves the input unchanged. A first pass collects each channel's value probabilities and
 * sum, which give its mean and entropy. Each channel then gets a gain from its mean against the
 * three-channel mean, scaled by entropy and rate. A second pass rewrites the same pixel array with
 * a midtone-weighted correction.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_whitebalance_grayworld {

	public Bitmap grayworld( Bitmap bmp, float rate){

		//灰度世界算法：统计各通道直方图与均值，按信息熵调整各通道

		int r,c;
		int pos;
		int pixColor;
		int newR,newG,newB;
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// Kept as float so the per-pixel 1/amount_pix sums and the channel averages are fractional; an
		// empty bitmap makes these NaN or infinite.
		float amount_pix = (width * height);
		int pixR = 0;
		int pixG = 0;
		int pixB = 0;
		float R_aver=0;
		float G_aver=0;
		float B_aver=0;
		long R_sum=0, G_sum=0, B_sum=0;
		double[ ] P_R   = new double[256];
		double[ ] P_G   = new double[256];
		double[ ] P_B   = new double[256];
		double H_r = 0;
		double H_g = 0;
		double H_b = 0;
		// 灰度数组初始化
		for(int m = 0 ; m< 256 ; m++){
			P_R[m] = 0;
			P_G[m] = 0;
			P_B[m] = 0;
		}
		int[] pixels = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		for (r = 0; r < height; r++) {
			for (c = 0; c < width; c++) {
				pos = r * width + c;
				pixColor = pixels[pos];
				pixR = Color.red(pixColor);
				pixG = Color.green(pixColor);
				pixB = Color.blue(pixColor);
				// Each pixel adds 1/N, so each array sums to about 1 and holds the probability of
				// every 0–255 value.
				P_R[pixR] += (1.0/amount_pix);
				P_G[pixG] += (1.0/amount_pix);
				P_B[pixB] += (1.0/amount_pix);
				R_sum += pixR;
				G_sum += pixG;
				B_sum += pixB;
			}
		}

		R_aver = R_sum/amount_pix;
		G_aver = G_sum/amount_pix;
		B_aver = B_sum/amount_pix;

		//计算三通道的信息熵
		for(int n = 0; n < 256; n++)
		{
			// Empty bins are skipped because log(0) is negative infinity and 0 times it would turn
			// the sum into NaN.
			if(P_R[n] != 0)
				H_r = H_r-P_R[n]*Math.log(P_R[n])/Math.log(2);
			if(P_G[n] != 0)
				H_g = H_g-P_G[n]*Math.log(P_G[n])/Math.log(2);
			if(P_B[n] != 0)
				H_b = H_b-P_B[n]*Math.log(P_B[n])/Math.log(2);
		}
		// Entropy over 256 levels is at most 8 bits, so dividing by 8 maps it into [0, 1].
		H_r = H_r/8; //normalize
		H_g = H_g/8;
		H_b = H_b/8;

		//每个通道的饱和度增益系数
		float K_ = (R_aver+G_aver+B_aver)/3;
		// Example: means R=100, G=120, B=140 give K_=120, so K_r=0.2, K_g=0 and K_b≈-0.143. A
		// channel averaging zero takes the 0.28 cap.
		float  K_r = (R_aver!=0)? K_/R_aver-1: 0.28f;
		float  K_g = (G_aver!=0)? K_/G_aver-1: 0.28f;
		float  K_b = (B_aver!=0)? K_/B_aver-1: 0.28f;
		//把增益系数限制在 [-0.28, 0.28]
		K_r = (K_r>0.28f)? 0.28f : K_r;
		K_g = (K_g>0.28f)? 0.28f : K_g;
		K_b = (K_b>0.28f)? 0.28f : K_b;
		K_r = (K_r<-0.28f)? -0.28f : K_r;
		K_g = (K_g<-0.28f)? -0.28f : K_g;
		K_b = (K_b<-0.28f)? -0.28f : K_b;
		//乘以各通道的信息熵和基本系数
		K_r = (float) (rate*K_r*H_r*127);
		K_g = (float) (rate*K_g*H_g*127);
		K_b = (float) (rate*K_b*H_b*127);

		System.out.println(K_r+"\n"+K_g+"\n"+K_b+"\n");
		System.out.println(H_r+"\n"+H_g+"\n"+H_b);
		//饱和度加深系数  乘系数
		for (r = 0; r < height; r++) {
			for (c = 0; c < width; c++) {
				pos = r * width + c;
				pixColor = pixels[pos];
				pixR = Color.red(pixColor);
				pixG = Color.green(pixColor);
				pixB = Color.blue(pixColor);
				// pix*(255-pix) is zero at 0 and 255 and largest in the midtones, so extremes stay
				// put. With rate 1, entropy 1 and gain 0.28 (K≈35.56), a value of 128 gains 34
				// after truncation.
				int add_r = (int) (pixR * K_r*(255-pixR)/16561.0f);
				int add_g = (int) (pixG * K_g*(255-pixG)/16561.0f);
				int add_b = (int) (pixB * K_b*(255-pixB)/16561.0f);
				newR = pixR + add_r;
				newG = pixG + add_g;
				newB = pixB + add_b;
				newR = Math.min(255,Math.max(0,newR));
				newG = Math.min(255,Math.max(0,newG));
				newB = Math.min(255,Math.max(0,newB));
				pixels[pos] = Color.argb(255, newR, newG, newB);
			}
		}

		Bitmap targetBmp = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		targetBmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return targetBmp;
	}
}
