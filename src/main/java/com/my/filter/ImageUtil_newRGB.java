/*
 * Bends each colour channel separately with a logarithmic curve whose strength comes from r, g and
 * b. A factor above 1 brightens midtones, one below -1 darkens them by mirroring the same curve,
 * and anything from -1 to 1 leaves the channel untouched. Results are clamped to 0..255 and
 * written to a new ARGB_8888 bitmap the size of the input.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_newRGB {
	
	public Bitmap manipulate_RGB  (Bitmap  bm,  float r,  float g,  float b) {
		
		final int Max=255;
		
		int  w_width=bm.getWidth(); //原始图像宽
		int	  w_height=bm.getHeight(); //原始图像高
		
		Bitmap bitmap;

		//新建图片，依据输入图片的大小
		bitmap=Bitmap.createBitmap(w_width,w_height,Bitmap.Config.ARGB_8888);
				
		int []  pixarray	= new int [w_width*w_height];
		
		 float newR, newG,newB;
		 // Channels are held as float so that pixR/Max is a fraction between 0 and 1; with ints
		 // that division would truncate to 0 for every value below 255.
		 float pixR, pixG,pixB;
		
		bm.getPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
		
		 newR=0; newG=0; newB=0;
		
		for (int i=0; i<w_height;i++)
		{
			for (int k=0; k<w_width;k++)
			{
				int  p_color=pixarray[i*w_width+k];
				
				     pixR=Color.red(p_color); 
				     pixG=Color.green(p_color);
				     pixB=Color.blue(p_color);
				     
					// For r above 1, the curve 255*ln(p/255*(r-1)+1)/ln(r) keeps 0 at 0 and 255 at
					// 255. With r = 3, a midtone of 128 rises to about 161.
					if (r>1){  
						newR= (float) (Max* (Math.log(pixR/Max* (r-1) +1 ) / (Math.log(r) ) ) )  ;
						}	
					else if (r<-1){
   						 // For r below -1, the result is 2p minus the brightening curve for -r, so
   						 // r = -3 turns 128 into about 95 while 0 and 255 stay fixed.
   						 newR= (float) (2*pixR-Max*(Math.log( pixR/Max* (-r-1) +1 ) /(Math.log(-r)) )) ;
                       }
                          else{
   						newR=  pixR ;                                                 
                              }  
					
					if (g>1){  
							newG= (float) (Max* (Math.log(pixG/Max* ( g-1) +1 ) / (Math.log(g ) ) ) )  ;
						}	
						else if (g<-1){
								 newG= (float) (2*pixG-Max*(Math.log( pixG/Max* (-g-1) +1 ) /(Math.log(-g)) )) ;
	                       }
                              else{
									newG=  pixG ;                                                 
	                              }
					
					if (b>1){
							newB= (float) (Max* (Math.log(pixB/Max* (b-1) +1 ) / (Math.log( b ) ) ) )  ;
						}	
						else if (b<-1){
								 newB= (float) (2*pixB-Max*(Math.log( pixB/Max* (-b-1) +1 ) /(Math.log(-b)) )) ;
	                       }
                              else{
									newB=  pixB ;                                                 
	                              }
					

				    	// Clamping comes before the int casts below, which truncate toward zero.
				    	newR=Math.min(Max, Math.max(0,newR));
		            	newG=Math.min(Max, Math.max(0,newG));
		            	newB=Math.min(Max, Math.max(0, newB));            	
					    	
		            	int color= Color.argb(Max, (int) newR, (int) newG , (int) newB) ;
					
						pixarray[i*w_width+k]=color;
				
			}
		}
		bitmap.setPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
		
		return  bitmap;
		
		
	}

	

}
