/*
 * Runs a Lee filter on R, G and B separately for every pixel, with no skin test, by looping
 * directly over the clipped square window around each pixel. For each channel it computes the
 * window mean and variance with integer division, turns the variance into a gain k, and outputs
 * (1-k)*mean + k*pixel. The result goes into a new RGB_565 bitmap, so channel precision drops to
 * 5, 6 and 5 bits.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_LeeSmoothSkin {
    //Lee滤波
    //intensity为平滑强度
    public Bitmap mLeeSmoother(Bitmap input, int intensity) {
        int level = intensity;
        // 将原始位图获取长、宽
        int width = input.getWidth();
        int height = input.getHeight();
        //windowL是滤波要处理的窗口的大小
        int windowL = Math.min(Math.max((int) ((width+height) * 0.005), 1),5);
        //原始图像的像素点值
        int[] pixels = new int[width * height];
        // 处理后图像的像素数组
        int[] pixelsOutput = new int[width * height];
        //获得原始图像的RGB值数组
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++){
                int pos = i * width + k;
                //获得原始颜色
                int pixColor = pixels[pos];
                //窗口内像素点个数,初始化
                int windowN = 0;
                //设置这个窗口(window)里的像素
                int [] windowR = new int[(windowL*2+1)*(windowL*2+1)];
                int [] windowG = new int[(windowL*2+1)*(windowL*2+1)];
                int [] windowB = new int[(windowL*2+1)*(windowL*2+1)];
                //均值,窗口总值
                int mR = 0 , mG = 0, mB = 0;
                //方差
                int vR =0,vG = 0,vB = 0;
                for(int m = -windowL ;m <= windowL;m ++){
                    for(int n = -windowL;n <=windowL;n ++){
                        //窗口中的像素点
                        int _i = i + m;
                        int _k = k + n;
                        // Window positions outside the image are skipped, so a corner pixel with
                        // windowL 1 averages only 4 samples.
                        if(_i >= 0 && _i< height && _k >= 0 && _k < width ){
                            int _pos= _i * width + _k;
                            windowR[windowN] = Color.red(pixels[_pos]);
                            windowG[windowN] = Color.green(pixels[_pos]);
                            windowB[windowN] = Color.blue(pixels[_pos]);
                            mR+=windowR[windowN];
                            mG+=windowG[windowN];
                            mB+=windowB[windowN];
                            windowN ++;
                        }
                    }
                }
                // windowN is at least 1 because the centre pixel is always counted.
                mR/=windowN;
                mG/=windowN;
                mB/=windowN;
                //方差
                for(int a = 0; a < windowN; a++){
                    vR+=(windowR[a]-mR)*(windowR[a]-mR);
                    vG+=(windowG[a]-mG)*(windowG[a]-mG);
                    vB+=(windowB[a]-mB)*(windowB[a]-mB);
                }
                vR/=windowN;
                vG/=windowN;
                vB/=windowN;
                //计算系数K
                float kR = (float)vR /(vR+10+level*level*5);
                float kG = (float)vG /(vG+10+level*level*5);
                float kB = (float)vB /(vB+10+level*level*5);
                //获得红 绿色 蓝
                int  pixR, pixG, pixB;
                pixR = Color.red(pixColor);
                pixG = Color.green(pixColor);
                pixB = Color.blue(pixColor);
                //降噪后的R G B
                int newR = (int) ((1-kR)*mR+pixR*kR);
                int newG = (int) ((1-kG)*mG+pixG*kG);
                int newB = (int) ((1-kB)*mB+pixB*kB);
                pixelsOutput[pos] = Color.argb(255,newR, newG, newB);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixelsOutput, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
