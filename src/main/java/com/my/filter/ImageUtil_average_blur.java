/*
 * Box-blurs a bitmap. Each output pixel is the integer mean of red, green and blue over an
 * amount-by-amount window around it, skipping window positions outside the image, and the result
 * is an opaque RGB_565 bitmap.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_average_blur {
	
    public Bitmap average_blur(Bitmap bmp,int amount) {
        int width = bmp.getWidth();//这里使用的是原始的bitmap
        int height = bmp.getHeight();
        int pixels[] =new int[width * height]; 
        int new_pixels[] =new int[width * height]; 
        
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        
        for(int i=0;i<height;i++)
        	for(int k=0;k<width;k++){
        		int pos=i*width+k;
        		int count=0;
        		int average_r=0,average_g=0,average_b=0;
        		for(int n=0;n<amount;n++){
        			for(int m=0;m<amount;m++){
        				// The window starts (amount-1)/2 before the pixel, so amount 3 covers k-1
        				// to k+1 while amount 4 covers k-1 to k+2; rows are handled the same way.
        				int adjacent_w=k-(amount-1)/2+n;
        				int adjacent_h=i-(amount-1)/2+m;
        				if(adjacent_w<0||adjacent_h<0||adjacent_w>=width||adjacent_h>=height)
        					continue;
        				int adjacent_pos=adjacent_h*width+adjacent_w;
        				count++;
        				int average_pixColor = pixels[adjacent_pos];
        				int average_pixR = Color.red(average_pixColor);
        				int average_pixG = Color.green(average_pixColor);
        				int average_pixB = Color.blue(average_pixColor);
        				average_r+=average_pixR;
        				average_g+=average_pixG;
        				average_b+=average_pixB;
        				
					}
        		}
        		// count includes only in-image samples, so a corner pixel with amount 3 averages 4
        		// values rather than 9.
        		average_r/=count;
				average_g/=count;
				average_b/=count;
        		new_pixels[pos]=Color.argb(255,average_r,average_g,average_b);
			}
        
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(new_pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
}
