/*
 * Applies the same Lee filter only to luminance, on every pixel. Each pixel is split into Y, Cb
 * and Cr with the YCbCr helper, Y is smoothed by a direct loop over the clipped window, and the
 * new Y is recombined with the original Cb and Cr into an opaque RGB_565 bitmap.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_LeeSmoothSkinL {
    //Lee滤波(仅处理亮度)
    //intensity为平滑强度
    public Bitmap mLeeSmoother(Bitmap input, int intensity) {
        int level = intensity;
        // 将原始位图获取长、宽
        int width = input.getWidth();
        int height = input.getHeight();
        //windowL是滤波要处理的窗口的大小
        int windowL = Math.max((int) (Math.max(width,height)*0.01), 1);
        //原始图像的像素点值
        int[] pixels = new int[width * height];
        // 处理后图像的像素数组
        int[] pixelsOutput = new int[width * height];

        //彩色图像分解
        int Y[] = new int[width * height];
        //降噪后的亮度
        int _Y[] = new int[width * height];
        int Cb[] = new int[width * height];
        int Cr[] = new int[width * height];
        //获得原始图像的RGB值数组
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        //图像分解
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++) {
                int pos = i * width + k;
                //获得原始颜色
                int pixColor = pixels[pos];
                int [] ycbcr = new YCbCr().RGB2YCbCr1(pixColor);
                Y[pos] = ycbcr[0];
                Cb[pos] = ycbcr[1];
                Cr[pos] = ycbcr[2];

            }
        }
        int windowN ;
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++){
                int pos = i * width + k;
                // windowN is declared outside the loops and must be reset for each pixel, because
                // it indexes windowY and is the divisor for the mean.
                windowN = 0;
                //设置这个窗口(window)里的像素,初始化
                int [] windowY = new int[(windowL*2+1)*(windowL*2+1)];
                //均值,窗口总值
                int mY = 0 ;
                //方差
                int vY =0;
                for(int m = -windowL ;m <= windowL;m ++){
                    for(int n = -windowL;n <=windowL;n ++){
                        //窗口中的像素点
                        int _i = i + m;
                        int _k = k + n;
                        // Positions outside the image are skipped, so edge pixels average fewer
                        // samples.
                        if(_i >= 0 && _i < height && _k >= 0 && _k < width){
                            int _pos= _i * width + _k;
                            windowY[windowN] = Y[_pos];
                            mY+=windowY[windowN];
                            windowN ++;
                        }
                    }
                }
                mY/=windowN;
                //平方差之和
                for(int a = 0; a < windowN; a++){
                    vY+=(windowY[a]-mY)*(windowY[a]-mY);
                }
                //方差
                vY/=windowN;
                //计算系数K
                float kY= (float)vY /(vY+10+level*level*5);
                //灰阶的降噪值
                _Y[pos] = (int) ((1-kY)*mY+Y[pos]*kY);
            }
        }

        for(int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                //像素信息整合成RGB
                int color = new YCbCr().YCbCr2RGB1(_Y[pos],Cb[pos],Cr[pos]);
                int newR = Color.red(color);
                int newG = Color.green(color);
                int newB = Color.blue(color);
                pixelsOutput[pos] = Color.argb(255,newR, newG, newB);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixelsOutput, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
