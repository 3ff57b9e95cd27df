/*
 * Applies a fixed tone curve to each of R, G and B of every pixel on its own, then blends the
 * curved value with the original by rate and writes the result, fully opaque, into a new ARGB_8888
 * bitmap of the same size while the input bitmap is only read. Each channel's curve is piecewise,
 * with a flat bottom segment that lifts every dark value to one constant.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_Jiaopian{
	public Bitmap jiaopian(Bitmap bmp,float rate) {	
		int width=bmp.getWidth();
		int height=bmp.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int[] pixels=new int[width*height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		int pixColor, pixR, pixG, pixB,newR,newG,newB;
		for(int i=0;i<height;i++){
			for(int k=0;k<width;k++){
				int pos=i*width+k;  
				pixColor=pixels[pos];
				//得到r ，g ，b值
				pixR = Color.red(pixColor);
				pixG = Color.green(pixColor);
				pixB = Color.blue(pixColor);
				//关键代码，处理图片			
				//对于r
				if(pixR < 50){
					newR = 26 ;
				}else if(pixR >= 50 && pixR <= 125){
					newR = (int)(1.36f*pixR-41.0f-3.0f*(125-pixR)*(pixR-50)*0.00071109f) ;
				}else if(pixR > 125 && pixR <= 190){
					newR = (int)(1.3231f*pixR-36.3875f+3.0f*(190-pixR)*(pixR-125)*0.0009467f) ;
				}else{
					newR = (int)(0.615385f*pixR+98.077f+10.0f*(255-pixR)*(pixR-190)*0.0009467f) ;
				}
				
				//对于g
				if(pixG < 70){
					newG = 49;
				}else if(pixG >= 70 && pixG <= 175){
					// The middle green segment is linear. For example, pixG=100 gives
					// (int)(141.904-49.33)=92.
					newG = (int)(1.41904f*pixG-49.33f);
				}else{
					newG = (int)(0.7f*pixG+76.5f+15.0f*(255-pixG)*(pixG-175)*0.000625f);
				}
				//对于b
				if(pixB < 90){
					newB = 67;
				}else if(pixB >= 90 && pixB <= 180){
					newB = (int)(1.44445f*pixB-63);
				}else{
					newB = (int)(0.773334f*pixB+57.8f+11.0f*(255-pixB)*(pixB-180)*0.00071109f);
				}
				//加上与原像素点的比率
				newR = (int)(newR*rate+(1-rate)*pixR);
				newG = (int)(newG*rate+(1-rate)*pixG);
				newB = (int)(newB*rate+(1-rate)*pixB);
				pixels[pos] = Color.argb(255, newR, newG,newB);		
			}
		}
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
