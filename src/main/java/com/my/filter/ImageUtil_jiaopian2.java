/*
 * Recolours an image with three independent per-channel tone curves, each a chain of linear pieces
 * with a quadratic bump in one middle band. The two ttpt_jiaopian overloads share the same curves,
 * and the one taking level blends the curved colour with the original. Pixels are read into one
 * int array with stride equal to the width, rewritten in place, and then copied into a new
 * ARGB_8888 bitmap of the same size.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_jiaopian2 {
	
	public Bitmap ttpt_jiaopian(Bitmap bm) {
		
		int  w_width=bm.getWidth(); //原始图像宽
		int	  w_height=bm.getHeight(); //原始图像高
		
		Bitmap bitmap;
		// The output bitmap is allocated before the loop but receives pixels only after every
		// pixel has been rewritten.
		bitmap=Bitmap.createBitmap(w_width,w_height,Bitmap.Config.ARGB_8888);
		
		int []  pixarray	= new int [w_width*w_height];
		bm.getPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
		
		// Worked example for input (100,100,100): red falls in the 91..160 band, where -62+154.29
		// minus 13*60*10/1225 gives about 85. Green uses -14+1.2*100 = 106. Blue falls in its bump
		// band, where -20+119.23 plus 17*125*5/4225 gives about 101. Red therefore drops while
		// green and blue rise.
		int newR, newG,newB;
		int pixR, pixG,pixB;
		
		for (int i=0; i<w_height;i++)
		{
			for (int k=0; k<w_width;k++)
			{
				// The blue chain tests its bands from the top down, unlike red and green. Green
				// holds a flat 34 for inputs 35..39, and blue holds a flat 93 for inputs 90..95.
				int  p_color=pixarray[i*w_width+k];

				pixR=Color.red(p_color);
				pixG=Color.green(p_color);
				pixB=Color.blue(p_color);
				
				
				//红
				if (pixR <15)
					newR=(int) (2+0.1334f*pixR);
					else if (pixR <=75)
						newR=(int) (-9+0.866667f*pixR);
						else if (pixR <=90)
							newR=(int) (-49+1.4f*pixR);
							else if (pixR <=160)
								newR=(int) (-62+1.542857f*pixR-(160-pixR)*13*(pixR-90)/1225f);
								else if (pixR <=210)
									newR=(int) (1.16f*pixR);
									else
									newR=(int) (204+0.2f*pixR);
		
				
				//绿
				if (pixG <35)
					newG=(int) (2+0.885715f*pixG);
					else if(pixG <40)
						newG=34;
						else if (pixG <105)
						    newG=(int) (-14+1.2f*pixG);
							else if (pixG <195)
							newG=(int) (-2+1.088889f*pixG +(195-pixG)*15*(pixG-105)/(2025f));
							else if (pixG <240)
									newG=(int) (28+0.9333334f*pixG);  
									else
									newG=(int) (204+0.2f*pixG);  
				//蓝
				if (pixB >225)
					newB=(int) (195.5f+0.233334f*pixB);
					else if (pixB >95)
						newB=(int) (-20+1.1923f*pixB+(225-pixB)*17*(pixB-95)/(4225f) );
						else if (pixB >=90)
							newB=93;
							else 
								newB=(int) (pixB+3-(90-pixB)*11*pixB/(2025f) );
		
			
				// Alpha is forced to 255, so any transparency in the input is dropped.
				pixarray[i*w_width+k]=Color.argb(255, newR, newG , newB);
				
			}
		}
		
		bitmap.setPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
		
		return  bitmap;	
		
		
		
	}
	
	

 /**
  * The curves are identical to those of the one-argument overload, with a blend toward the
  * original added at the end.
  */
 public Bitmap ttpt_jiaopian(Bitmap bm  ,float  level) {
						
			int  w_width=bm.getWidth(); //原始图像宽
			int	  w_height=bm.getHeight(); //原始图像高
			
			Bitmap bitmap;
			bitmap=Bitmap.createBitmap(w_width,w_height,Bitmap.Config.ARGB_8888);
			
			int []  pixarray	= new int [w_width*w_height];
 
			bm.getPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
		
		 int newR, newG,newB;
		 int pixR, pixG,pixB;
			
			for (int i=0; i<w_height;i++)
			{
				for (int k=0; k<w_width;k++)
				{
					int  p_color=pixarray[i*w_width+k];
					
					pixR=Color.red(p_color);
					pixG=Color.green(p_color);
					pixB=Color.blue(p_color);
					
					
					//红
					if (pixR <15)
						newR=(int) (2+0.1334f*pixR);
						else if (pixR <=75)
							newR=(int) (-9+0.866667f*pixR);
							else if (pixR <=90)
								newR=(int) (-49+1.4f*pixR);
								else if (pixR <=160)
									newR=(int) (-62+1.542857f*pixR-(160-pixR)*13*(pixR-90)/1225f);
									else if (pixR <=210)
										newR=(int) (1.16f*pixR);
										else
										newR=(int) (204+0.2f*pixR);
			
					
					//绿
					if (pixG <35)
						newG=(int) (2+0.885715f*pixG);
						else if(pixG <40)
							newG=34;
							else if (pixG <105)
							    newG=(int) (-14+1.2f*pixG);
								else if (pixG <195)
								newG=(int) (-2+1.088889f*pixG +(195-pixG)*15*(pixG-105)/(2025f));
								else if (pixG <240)
										newG=(int) (28+0.9333334f*pixG);  
										else
										newG=(int) (204+0.2f*pixG);  
					//蓝
					if (pixB >225)
						newB=(int) (195.5f+0.233334f*pixB);
						else if (pixB >95)
							newB=(int) (-20+1.1923f*pixB+(225-pixB)*17*(pixB-95)/(4225f) );
							else if (pixB >=90)
								newB=93;
								else 
									newB=(int) (pixB+3-(90-pixB)*11*pixB/(2025f) );
			
				
					// 按 level 与原图混合
					newR=(int) (level *newR+(1-level)*pixR);
					// level 1 keeps the curve result and 0 returns the original channel. For
					// example, level 0.5 on curved red 85 from original 100 gives 92.
					newG=(int) (level *newG+(1-level)*pixG);
			        newB=(int) (level *newB+(1-level)*pixB);
			
				
					pixarray[i*w_width+k]=Color.argb(255, newR, newG , newB);
					
				}
			
			}
			
			bitmap.setPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
			
			return  bitmap;	
			
			
		}
	
	

}
