/*
 * Lifts shadows toward blue by passing each channel through its own piecewise tone curve, then
 * mixing 68% of the curved value with 32% of the original. The loop rewrites the pixel array in
 * place, and a new ARGB_8888 bitmap of the input size receives it at the end.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_ori_japan {
	

		public Bitmap ori_japan(Bitmap bm) {
				
			Bitmap bitmap;
			int  w_width=bm.getWidth(); //原始图像宽
			int	  w_height=bm.getHeight(); //原始图像高
					
			int []  pixarray	= new int [w_width*w_height];
										
			bm.getPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);


            int newR,newG,newB;
			int pixR, pixG,pixB;
			
			for (int i=0; i<w_height;i++)
			{
				for (int k=0; k<w_width;k++)
				{
					int  p_color=pixarray[i*w_width+k];
					               
					pixR=Color.red(p_color);
					pixG=Color.green(p_color);
					pixB=Color.blue(p_color);
					
				    // Red below 65 starts at 25 and bends slightly down; above 65 it follows a
				    // line plus a bump.
				    if  (pixR<65)
				    	newR=(int) (25+1.0153847f*pixR -  (65-pixR)*pixR*7.5f /( 1056.25f ) );
					   else 
						newR= (int)(0.75789475f *pixR + 41.740f +   (255-pixR)*(pixR-65)*47.0f / (9025f) );
				
				    
				    if  (pixG<45)
				   newG=(int) (25+1.2f *pixG -  (45-pixG)*pixG*9/( 506.25f ) );
				    
				    else if (pixG<140)
				    	newG=(int) (28.32f+ 1.1263158f*pixG );
				    
				    else 
				    	newG= (int) (109.310f +  0.5478261f* pixG +(255-pixG)*(pixG-140)*14.5f/(3306.25f));
				    
				   
				    // Blue starts high: input 0 maps to 105, and every input from 195 up maps
				    // straight to 255.
				    if  (pixB<50)
				   newB=(int) (105 +0.660f *pixB -  9.8f*(50-pixB)*pixB /( 625.0f ) );
				    
				    else if (pixB<115)
				    	newB=(int) (85.7f+ 1.0461539f*pixB  );
				    
				    else if (pixB<195)
				    	newB= (int) (135.563f + 0.6125f* pixB + (195-pixB)*(pixB-115)*8.5f/(1600.0f));
				
				    else newB=255;
				   
				    // Green and blue are limited to 255 before the blend.
				    newG=Math.min(255, newG);
				    newB=Math.min(255, newB);
				    
				    // 按 0.68 : 0.32 与原图混合
					newR=(int) (0.68f*newR+0.32f*pixR);
				    // Worked example: black (0,0,0) curves to (25,25,105) and blends to
				    // (17,17,71), so black becomes a dark blue.
				    newG=(int) (0.68f*newG+0.32f*pixG);
				    newB=(int) (0.68f*newB+0.32f*pixB);
					
					int color= Color.argb(255, newR, newG , newB) ;
					pixarray[i*w_width+k]=color;
					
				}
			}
			
			
			
			bitmap=Bitmap.createBitmap(w_width,w_height,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
			
			return  bitmap;	
			
			
		}
	
}
