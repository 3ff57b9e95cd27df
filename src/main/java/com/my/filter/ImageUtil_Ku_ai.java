/*
 * Runs every pixel through a per-channel curve and then shifts each channel by scaled, capped
 * differences to the other two channels, so the change to a channel depends on the pixel's hue and
 * not just on its own value. The corrected channels are mixed back with the originals using fixed
 * weights, blended again by rate, clamped to 0..255 and written, fully opaque, into a new
 * ARGB_8888 bitmap. Each pixel is read and written at the same index and no neighbour is
 * consulted, so the pixel array is safely reused as the output buffer.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 使用库爱(RYUAI)滤镜处理图片，利用曲线等工具
 * @param bmp     原始位图
 * @param rate    处理强度，在[0.0,1.0]之间
 * @return        返回处理后的位图
 */

public class ImageUtil_Ku_ai {
	public Bitmap ku_ai(Bitmap bmp, float rate){
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		int pixColor, pixR, pixG, pixB, newR, newG, newB;

		for(int i = 0; i < height; i++){
			for(int k = 0; k < width; k++){
				int pos = i * width + k;
				pixColor = pixels[pos];
				pixR = Color.red(pixColor);
				pixG = Color.green(pixColor);
				pixB = Color.blue(pixColor);

				// 处理红色
				if(pixR < 115){
		    		newR = (int)(0.93043476f * pixR + 36 - 7.5614367f * (115 - pixR) * pixR * 0.001f);
		    	}else if(pixR < 125){
		    		newR = (int)(1.5f * pixR-29.5f);
		    	}else if(pixR < 210){
		    		newR = (int)(1.117647f * pixR + 18.295f + 9.688581f * (210 - pixR) * (pixR - 125) * 0.001f);
		    	}else{
		        	newR = 253;
		    	}

				// 用g、b与r的差值修正红色
				int differ_Rg = pixG - pixR;// g-r
				int differ_Rb = pixB - pixR;// b-r

				// 处理红色(正差)
				if(differ_Rg > 0){
		    		if(pixR > 200){
		    			differ_Rg = 0;
		    		}else{
		    			int range = (int)(0.38f * (200 - pixR));
		        		differ_Rg = (int)(0.5f * differ_Rg);
		        		if(differ_Rg > range){
		        			differ_Rg = range;
		        		}
		        	}
		        			        	
		    		differ_Rb = (int)(0.038f * differ_Rb);// 压缩权重因子
		    		newR = newR + differ_Rg + differ_Rb;
		    	}else{
		    	// 处理红色(负差)	
		    		if(pixR < 150){
		    			int range = (int)(-0.33f * pixR);
			    		differ_Rg = (int)(0.35f * differ_Rg);
			    		if(differ_Rg < range){
			    			differ_Rg = range;
			    		}
		    		}else{
		    			differ_Rg = (int)(0.28f * differ_Rg);
		    			if(differ_Rg < -50){
		    				differ_Rg = -50;
		    			}
		    		}
		    		
		    		differ_Rb = (int)(0.038f * differ_Rb);
		    		newR = newR + differ_Rg + differ_Rb;
		    	}
	        
				if(pixG <= 117){
		    		newG = (int)(1.2820513f * pixG - 9.788881f * (117 - pixG) * pixG * 0.001f);
		    	}else{
		        	newG = (int)(0.731884f * pixG + 64.37f + 5.4610376f * (255 - pixG) * (pixG -117) * 0.001f);
		    	}
		    	// differ_Rg is reused here to hold r-g, the pull of red on green.
		    	differ_Rg = pixR - pixG;
		    	
		    	// 处理绿色( r-g < 0 )
		    	if(differ_Rg < 0){
		    		differ_Rg = (int)(0.25f * differ_Rg);
		    		if(differ_Rg < -0.17f * pixG){
		    			differ_Rg = (int)(-0.17f * pixG);
		    		}
		    	}else{
		    		differ_Rg = (int)(0.13f * differ_Rg);
		    		if(differ_Rg > 0.07f * (255 - pixG)){
		    			differ_Rg = (int)(0.07f * (255 - pixG));
		    		}
		    	}
		    	
		    	differ_Rb = pixB - pixG;// b-g
			    // 处理绿色( b-g > 0 )
		    	if(differ_Rb > 0){
		    		differ_Rb = (int)(0.03f * differ_Rb);
		    	}else{
		    		if(pixG > 160){
		        		differ_Rb = (int)(0.05f * differ_Rb);
		        	}else if(pixG > 80){
		        		differ_Rb = (int)(0.08f * differ_Rb);
		        	}else{
		        		differ_Rb = (int)(0.11f * differ_Rb);
		        	}
		    	}
		    	newG = newG + differ_Rg + differ_Rb;
		    	
		        // 处理蓝色(分段函数)
		       	if(pixB < 65){
		    		newB = (int)(0.43076923f * pixB + 33);
		    	}else if(pixB < 95){
		    		newB = (int)(1.3333333f * pixB - 25.666f);
		    	}else if(pixB < 190){
		    		newB = (int)(1.0631579f * pixB + 5.98338f * (190 - pixB) *(pixB - 95) * 0.001f);
		    	}else if(pixB < 210){
		    		newB = (int)(0.85f * pixB + 40.5f);
		    	}else{
		    		newB = (int)(0.4444444f * pixB + 125.667f);
		    	}

		    	differ_Rb = pixR - pixB;// r-b(b系加色列)
		       	// A negative r-b means the pixel leans blue. The pull then grows with blue's own
		       	// brightness, and above 125 it is limited to 18% of pixB.
		       	if(differ_Rb < 0){// 加蓝
		        	if(pixB < 65){
		        		differ_Rb = (int)(0.05f * differ_Rb);
		        	}else if(pixB < 125){
		        		differ_Rb = (int)(0.12f * differ_Rb);
		        	}else{
		        		differ_Rb = (int)(0.27f * differ_Rb);
		        		if(-differ_Rb > 0.18f * pixB){
		        			differ_Rb = (int)(-0.18f * pixB);
		        		}
		        	}
		    	}else{// 加色
		    		if(pixB < 65){
		    			differ_Rb = (int)(0.085f * differ_Rb);
		    		}else if (pixB < 125){
		    			differ_Rb = (int)(0.30f * differ_Rb);
		    			if(differ_Rb > 0.13f * (255 - pixB)){
		    				differ_Rb = (int)(0.13f * (255 - pixB));
		    			}
		    		}else{
		    			differ_Rb = (int)(0.15f * differ_Rb);
		    			if(differ_Rb > 0.09f * (255 - pixB)){
		    				differ_Rb = (int)(0.09f * (255 - pixB));
		    			}
		    		}
		    	}

		       	differ_Rg = pixG - pixB;// g-b(同样进行b系加色处理)
		       	if(differ_Rg > 0){// 加蓝
		        	if(pixB < 128){
		        		differ_Rg = (int)(0.33f * differ_Rg);
		        		// The cap fraction grows as blue darkens. At pixB=0 maxrate is
		        		// 0.0336+0.2244=0.258, so the shift is capped at about 65.
		        		float maxrate = 0.0336f + 0.00088f * (255 - pixB);
		        		if(differ_Rg > maxrate * (255 - pixB)){
		        			differ_Rg = (int)(maxrate * (255 - pixB));
		        		}
		        	}else{
		       			differ_Rg = (int)(0.15f * differ_Rg);
		       			if(differ_Rg > 0.09f * (255 - pixB)){
		       				differ_Rg = (int)(0.09f * (255 - pixB));
		       			}
		        	}
		    	}else{// 加色
		    		if(pixB < 65){
		    			differ_Rg = 0;
		    		}else{
		    			// sub_rate falls linearly from 0.535 at b=65 to 0.345 at b=255. The result
		    			// is then floored at -0.24*b below 128 and at -0.35*b above.
		    			float sub_rate = -0.001f * pixB + 0.6f;
		    			differ_Rg = (int)(differ_Rg * sub_rate);
		    			if(pixB < 128){
		    				if(-differ_Rg > 0.24f * pixB){
		    					differ_Rg = (int)(-0.24f * pixB);
		    				}
		    			}else if(-differ_Rg > 0.35f * pixB){
		    				differ_Rg = (int)(-0.35f * pixB);
		    			}
		    		}
		    	}
		       	newB = newB + differ_Rb + differ_Rg; 
		       
		       	// The curved and offset channel is first mixed with the original (73/27 for red
		       	// and blue, 63/37 for green) and then blended by rate, so a rate of 0 returns the
		       	// original channel exactly.
		       	newR = (int)((0.73f * newR + 0.27f * pixR) * rate + (1-rate) * pixR);
		       	newG = (int)((0.63f * newG + 0.37f * pixG) * rate + (1-rate) * pixG);
		       	newB = (int)((0.73f * newB + 0.27f * pixB) * rate + (1-rate) * pixB);
		       	
				// Each channel is clamped so that Color.argb always receives values in 0..255.
				newR = Math.min(255,Math.max(0, newR));//最后控制下范围
				newG = Math.min(255,Math.max(0, newG));
				newB = Math.min(255,Math.max(0, newB));
		        pixels[pos] = Color.argb(255,newR,newG,newB);
			}
		}

	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	   
		return bitmap;
	}
}
