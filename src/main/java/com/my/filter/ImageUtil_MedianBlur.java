/*
 * Softens brightness while keeping each pixel's hue and saturation. Every pixel's HSV value is
 * first stored in a brightness array. Each interior pixel then keeps its own hue and saturation
 * and takes the mean brightness of its 3x3 neighbourhood, read from that array so that pixels
 * already changed never feed later ones. Border pixels are copied with alpha forced to 255, and
 * the result is a new RGB_565 bitmap.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_MedianBlur {
	
    public Bitmap blur(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        
        float[] value_abutting= new float[9];//储存相邻九个像素点的亮度
        
        int[] pixels = new int[width * height];
        int[] new_pixels = new int[width * height];
        
        // Brightness (HSV V, 0 to 1) of every source pixel, indexed like pixels; it is filled
        // completely before any output pixel is computed.
        float [] value = new float[width * height];
        
        float[] hsv = new float[3];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        
        //灰度化
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pos = y * width + x;
                int pixColor = pixels[pos];
                Color.colorToHSV(pixColor, hsv);
                value[pos]=hsv[2];
            }
        }
        
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pos = y * width + x;
                int pixColor = pixels[pos];
                
                int newR,newG,newB;//新的RGB颜色
                
                // Edge pixels lack a full 3x3 neighbourhood, so they keep their colour and only
                // alpha is reset to opaque.
                if(x==0 || y==0 || x==width-1 || y ==height-1){
                    //图像边界的像素点
                	 newR = Color.red(pixColor);
                	 newG = Color.green(pixColor);
                	 newB = Color.blue(pixColor);
                	new_pixels[pos]=Color.argb(255,newR,newG,newB);
                	continue;
                }
                // Reloads hsv from this pixel so that its hue and saturation survive; only hsv[2]
                // is replaced below.
                Color.colorToHSV(pixColor, hsv);
                
                //取目标像素周围九个像素
                value_abutting[0]=value[(y-1)*width+x-1];
                value_abutting[1]=value[(y-1)*width+x];
                value_abutting[2]=value[(y-1)*width+x+1];
                value_abutting[3]=value[y*width+x-1];
                value_abutting[4]=value[y*width+x];
                value_abutting[5]=value[y*width+x+1];
                value_abutting[6]=value[(y+1)*width+x-1];
                value_abutting[7]=value[(y+1)*width+x];
                value_abutting[8]=value[(y+1)*width+x+1];
                
                //计算均值
                hsv[2]=0;
                for(int i=0;i<9;i++)
                	hsv[2]+=value_abutting[i];
                // Example: eight neighbours at 0.5 and the centre at 0.95 sum to 4.95, giving V =
                // 0.55.
                hsv[2]/=9;
                
                int newColor=Color.HSVToColor(hsv);
                newR = Color.red(newColor);
                newG = Color.green(newColor);
                newB = Color.blue(newColor);
                new_pixels[pos]=Color.argb(255,newR,newG,newB);
            }
        }
        // RGB_565 stores no alpha and 5 or 6 bits per channel, so colours are quantised when the
        // pixels are written.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(new_pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
}
