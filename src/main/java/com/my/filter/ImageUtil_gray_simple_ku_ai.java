/*
 * Gives a photo a tinted monochrome look. Each pixel is reduced to one luma value, and three
 * piecewise curves turn that value into new red, green and blue. The result is mixed with the
 * original pixel by level and written to a new ARGB_8888 bitmap.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_gray_simple_ku_ai {
	
	public Bitmap gray_ku_ai(Bitmap bmp , float level) {
		
		int	  width=bmp.getWidth(); //原始图像宽
		int	  height=bmp.getHeight(); //原始图像高
		Bitmap bitmap;
		
		int[] pix = new int[width*height];
		
		bmp.getPixels(pix, 0, width, 0, 0, width, height);
					
		for (int i=0; i<height;i++)
		{
			
			for (int k=0; k<width;k++)
			{
				
				int pixcolor= pix[i*width+k];

				int pixR= Color.red(pixcolor);
				int pixG= Color.green(pixcolor);
				int pixB= Color.blue(pixcolor);
				
				int  gray;
			  int	newR,newG,newB;
			
				// The luma weights 0.299/0.587/0.114 sum to 1, so after truncation gray stays
				// within 0..255, with green weighted most.
				gray = (int) (pixR * 0.299f + pixG * 0.587f + pixB * 0.114f);
				
				// The luma band selects each channel's curve. For example, luma 120 gives red
				// -29.5+1.5*120 = 150, green about 154 and blue about 138.
				if (gray<115)
					newR=(int) (36+0.93043476f*gray -7.5614367f*(115-gray)*gray*0.001f );
	    			 else if (gray<125)
							newR=(int) (-29.5f+1.5f*gray);
						      else if (gray<210)
									newR=(int) (18.295f+1.117647f*gray+9.688581f*(210-gray)*(gray-125)*0.001f);
						  else
								newR=253;
				
				if (gray<=117)
					newG=(int) (1.282051f*gray-9.788882f*(117-gray)*gray*0.001f);
					else	
				newG=(int) (64.37f+0.731884f*gray+5.461038f*(255-gray)*(gray-117)*0.001f);  
						
	
				if (gray<65)
					newB=(int) (33+0.4307692f*gray);
					else if (gray<95)
							newB=(int) (-25.666f+1.333333f*gray);
						      else if (gray<190)
									newB=(int) (1.063158f*gray+5.98338f*(190-gray)*(gray-95)*0.001f);
									else if (gray<210)
									newB=(int) (40.5f+0.85f*gray);
					else
							newB=(int) (125.667f+0.4444444f*gray);
				
				// 按 level 与原图混合
					newR=(int) ( newR*level +(1-level)*pixR);
					// level 1 gives the pure curve colour and 0 gives the original. For example,
					// level 0.5 mixes curve red 150 with original red 200 into 175.
					newG=(int) ( newG*level +(1-level)*pixG);
			        newB=(int) ( newB*level +(1-level)*pixB);
			
				int color= Color.argb(255, newR, newG, newB) ;
				pix[i*width+k]=color;				
			}
							
		}
		
		bitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);	
				
		//存入像素阵列
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);
		
		return  bitmap;	
		
		
	}

}
