/*
 * Applies an S-shaped contrast curve to the average of each pixel's three channels. Values below
 * 127 are pushed darker and values above it brighter, while 0, 127 and 255 stay fixed. The
 * one-argument ink returns the curved gray as a grayscale image, and the overload taking
 * silk_level mixes that gray back with the original colours. Both write into a new bitmap with the
 * input's size and config.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_ink {
	
	public Bitmap ink(Bitmap bt) {
			
			int	  t_width=bt.getWidth(); //原始图像宽
			int	  t_height=bt.getHeight(); //原始图像高
			
			int[] t_pix = new int[t_width*t_height];
			bt.getPixels(t_pix, 0, t_width, 0, 0, t_width, t_height);
		 
		 int pixR,pixG,pixB;
			
			for (int i=0; i<t_height;i++)
			{
				for (int k=0; k<t_width;k++)
				{
					int pixcolor= t_pix[i*t_width+k];

					pixR= Color.red(pixcolor);
					pixG= Color.green(pixcolor);
					pixB= Color.blue(pixcolor);
                    
					int newR;
					// This is an integer mean, so the remainder is dropped: (10,20,31) gives 20.
					int  gray = (pixR+pixG+pixB)/3;
					
					// Worked values: gray 64 becomes 64 - 2.48016*63*64/1000, about 54, and gray
					// 191 becomes 191 + 6.83594*64*64/1000, about 219.
					if (gray<127)
						newR=(int) (gray-2.48016f*(127-gray)*gray*0.001f );
						else	
					newR=(int) (gray+6.83594f*(255-gray)*(gray-127)*0.001f);
					
					// The same curved value goes into all three channels, and alpha is forced
					// opaque.
					t_pix[i*t_width+k]= Color.argb(0xFF, newR, newR, newR); 
				}
			}

			//新建图片，依据输入图片的大小
			
			 Bitmap	bitmap = Bitmap.createBitmap(t_width, t_height,bt.getConfig());
			
			//存入像素阵列
			bitmap.setPixels(t_pix, 0, t_width, 0, 0, t_width, t_height);
			
			return  bitmap;	
			
		}
	
     public Bitmap ink(Bitmap bt, float silk_level) {
			
			int	  t_width=bt.getWidth(); //原始图像宽
			int	  t_height=bt.getHeight(); //原始图像高
			
			int[] t_pix = new int[t_width*t_height];
			bt.getPixels(t_pix, 0, t_width, 0, 0, t_width, t_height);
	
		 int pixR,pixG,pixB;
			
			for (int i=0; i<t_height;i++)
			{
				for (int k=0; k<t_width;k++)
				{
					int pixcolor= t_pix[i*t_width+k];

					pixR= Color.red(pixcolor);
					pixG= Color.green(pixcolor);
					pixB= Color.blue(pixcolor);
                    
					int newR,newG,newB;
					int  gray = (pixR+pixG+pixB)/3;
					
					// This is the same curve as the grayscale version, but its result replaces
					// gray so that it can be mixed per channel below.
					if (gray<127)
						gray=(int) (gray-2.48016f*(127-gray)*gray*0.001f );
						else	
					gray=(int) (gray+6.83594f*(255-gray)*(gray-127)*0.001f);
					
					// 按 silk_level 与原图混合
					newR=(int) (gray*silk_level +pixR*(1-silk_level));
					// silk_level 1 yields the pure curved gray and 0 the original colour; values
					// in between move each channel toward the gray in proportion.
					newG=(int) (gray*silk_level +pixG*(1-silk_level));
			        newB=(int) (gray*silk_level +pixB*(1-silk_level));
			
					
					t_pix[i*t_width+k]= Color.argb(0xFF, newR, newG, newB); 
				}
			}

			//新建图片，依据输入图片的大小
			
			 Bitmap	bitmap = Bitmap.createBitmap(t_width, t_height,bt.getConfig());
			
			//存入像素阵列
			bitmap.setPixels(t_pix, 0, t_width, 0, 0, t_width, t_height);
			
			return  bitmap;	
			
		}
	
	
}
