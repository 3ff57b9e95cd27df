/*
 * Builds a filtered image in layers: the input is blurred, the blurred copy is recoloured by a
 * filter class chosen by filter_number, and the fine detail the blur removed (original minus blur)
 * is scaled by prmt_detail_rate and added back on top. All three layers are read into int arrays
 * of width*height with row stride width, so one index i*width+k addresses the same pixel in each.
 * The result is a new RGB_565 bitmap of the input's size.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvoRio.GaussianBlurFilter;

public class ImageUtil_blurlayer_filter {
	
	public  Bitmap  strengthen_contrast( Bitmap bmp , float   blur_rate,  float prmt_detail_rate , int  filter_number)      //strengthen_contrast 增塑滤镜
	{
				
				  final	int  width=bmp.getWidth(); //原始图像宽
				  final	int  height=bmp.getHeight(); //原始图像高
					
					 int pixels_blur[]= new int[width*height];  //模糊图像像素
					 int pixels_ori[]= new int[width*height];  //原始图像像素
					 int pixels_newblur[]= new int[width*height]; //滤镜处理后的模糊图像像素
					
			// The blurred result is copied to a mutable RGB_565 bitmap, so the blur layer and
			// every filter result built from it carry 16-bit colour precision.
			Bitmap  bmp_blur = new GaussianBlurFilter(bmp,blur_rate).imageProcess().getDstBitmap().copy( Bitmap.Config.RGB_565, true);
			
					bmp_blur.getPixels(pixels_blur, 0, width, 0, 0, width, height); //首先对 blur 后的原始图像进行取样
					bmp.getPixels(pixels_ori,0,width,0,0,width,height);  // 也对原始图进行采样
					
					Bitmap  newbmp1;
		
			// Values 1 to 3 pick a filter class, and each result is again copied to mutable
			// RGB_565; any other value uses the blurred bitmap as it is, so the detail layer is
			// then added onto a plain blur.
			switch( filter_number ) {
			   case 1 :  newbmp1=new ImageUtil_ColdBlue().cold_blue(bmp_blur).copy( Bitmap.Config.RGB_565, true);
				break ;
                case 2 :    newbmp1 = new ImageUtil_Color_Histogram().Color_Histogram( bmp_blur, 1.0f ).copy( Bitmap.Config.RGB_565, true);
                break;
                case 3  :  newbmp1 =	new ImageUtil().histogram_equalization(bmp_blur,0.3f).copy( Bitmap.Config.RGB_565, true);     // 直方图均衡化
                break;
				default: newbmp1= bmp_blur; 
			}
						
	         newbmp1.getPixels(pixels_newblur, 0, width, 0, 0, width, height); //对滤镜处理后的模糊图像进行取样
							
							// From here on the loop reads only the three int arrays, so the
							// intermediate bitmaps are recycled before the per-pixel pass.
							newbmp1.recycle();
							bmp_blur.recycle() ;//到此处时,可以消灭新产生的两个图片				
									
		final  float	  level2= prmt_detail_rate ;
		
				int pixColor;
				int addR,addG,addB;
				int pixR_blur,pixG_blur,pixB_blur;
				int pixR_ori,pixG_ori,pixB_ori;
				int pixR_newblur,pixG_newblur,pixB_newblur;
							 
				for(int i=0;i<height;i++)  {					
					for(int k=0;k<width;k++){
						
						// Each pixel is unpacked three times from the same index: blur, original
						// and filtered blur.
						pixColor=pixels_blur[i*width+k];                   //取样值取整个图像的RGB
						
						pixR_blur=Color.red(pixColor);    //  blur trial   原始色要从原图中读， 此处的取样值为 blur 后的结果
	                    pixG_blur=Color.green(pixColor);                    //此处在blur中取颜色值更改  
				        pixB_blur=Color.blue(pixColor);
				        
				        pixColor=pixels_ori[i*width+k];  //原图的数值
				        
				        pixR_ori=Color.red(pixColor);     
	                    pixG_ori=Color.green(pixColor);                     
				        pixB_ori=Color.blue(pixColor);
				        
				        pixColor=pixels_newblur[i*width+k]; //filter 后的数值
				        
				        pixR_newblur=Color.red(pixColor);     
	                    pixG_newblur=Color.green(pixColor);                     
				        pixB_newblur=Color.blue(pixColor);
				        
				        // 滤镜结果加上按比例放大的细节(原图减模糊图)
						addR = (int) ( pixR_newblur  + (pixR_ori - pixR_blur)*level2) ;
	                    addG = (int) ( pixG_newblur  + (pixG_ori - pixG_blur)*level2) ;
				        addB = (int) ( pixB_newblur  + ( pixB_ori - pixB_blur)*level2)  ;
				        		
				        
						// Each channel is clamped to 0..255 after the detail is added. For
						// example, filtered 120, original 200, blur 150 and rate 0.5 give 120 +
						// 50*0.5 = 145, and a large rate or difference is cut off at the bounds.
						int color = Color.argb(255, Math.min(255, Math.max(0, addR)),Math.min(255, Math.max(0, addG)),
								Math.min(255, Math.max(0, addB)));
						// pixels_blur doubles as the output buffer, because each entry has already
						// been read earlier in the same iteration and is not needed again.
						pixels_blur[i*width+k]= color;//结果写回 pixels_blur
				
					}
				}

	          Bitmap sharpen_bitmap;
			  sharpen_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	
			  sharpen_bitmap.setPixels(pixels_blur, 0, width, 0, 0, width, height);  	
			  return sharpen_bitmap;  
	}
	
		

}
