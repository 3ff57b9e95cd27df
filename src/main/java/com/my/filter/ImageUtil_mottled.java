/*
 * Produces a mottled look in two passes: a SepiaFilter pass over the input, then fixed tone curves
 * applied to the red, green and blue channels of the sepia result. The bitmap returned by
 * Image.getImage() replaces the one allocated first, supplies the sepia pixels, and is then
 * overwritten with the curved pixels and returned.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvoRio.Image;
import com.ralvoRio.SepiaFilter;

public class ImageUtil_mottled {  // 斑驳陆离
	
	public Bitmap mottled(Bitmap bm  ) {
						
			int  w_width=bm.getWidth(); //原始图像宽
			int	  w_height=bm.getHeight(); //原始图像高
			
			Bitmap bitmap;									
			bitmap=Bitmap.createBitmap(w_width,w_height,Bitmap.Config.ARGB_8888);
				
			int []  pixarray	= new int [w_width*w_height];
			int []  pixSepia	= new int [w_width*w_height];
												
			bm.getPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
			
			// 先做一次怀旧(Sepia)处理, 结果图同时作为输出图
			Image image = new Image( bm ); 
			image = (new SepiaFilter()).process( image );
			image.copyPixelsFromBuffer();
			bitmap=image.getImage(); 

			// pixSepia holds the sepia pass with the same stride as pixarray, so one index reads
			// matching pixels from both.
			bitmap.getPixels(pixSepia, 0, w_width, 0, 0, w_width, w_height);
			
			
            int newR,newG,newB;
			int pixR, pixG,pixB;
			
			int SepiaR,SepiaG,SepiaB;
			
			for (int i=0; i<w_height;i++)
			{
				for (int k=0; k<w_width;k++)
				{
					int  p_color=pixarray[i*w_width+k];
				               
					pixR=Color.red(p_color);
					pixG=Color.green(p_color);
					pixB=Color.blue(p_color);
					
					 p_color=pixSepia[i*w_width+k];
					 SepiaR=Color.red(p_color);
					 SepiaG=Color.green(p_color);
					 SepiaB=Color.blue(p_color);

					//red
					 newR=SepiaR;
					// The red curve is linear below 55 and above it a line plus a bump. For
					// example, sepia red 155 becomes 1.02*155-11.1 plus 52.1*100*100/24025, about
					// 168.
					if (newR <55){
						newR=(int) (8+0.6727f*newR );
					}	
					
					 else 
						newR= (int) (1.02f*newR-11.1 + 52.1f*( 255-newR )*(newR-55)/(24025f) ) ;
					
					 
					 //green
					 newG=SepiaG;
					 	// The green curve bends down slightly below 40 and adds a bump above it
					 	// that vanishes at 40 and at 255.
					 	if (newG <40){
								newG=(int) (25+0.625f*newG -newG*(40-newG)*8/400f) ;
							  }	
							else 
							  newG= (int) (0.8558*newG+15.772 + 25.1f*( 255- newG )*(newG-40)/(21756.3f) ) ;
							
				
				
					//blue							
					newB=SepiaB;
					// Blue is lifted and compressed: 0 maps to 62, 128 to about 150 and 255 to
					// about 196.
					newB=(int) (62+0.5255f*newB +newB* (255-newB)*21f/16256);
						
						pixarray[i*w_width+k]=Color.argb(255, newR, newG , newB);
				}
				
				
			}
			
							
			
			bitmap.setPixels(pixarray, 0, w_width, 0, 0, w_width, w_height);
			return  bitmap;	
			
			
		}
	

}
