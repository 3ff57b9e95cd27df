/*
 * Smooths only the luminance of skin-coloured pixels with a Lee filter, which blends each pixel
 * with the mean of its square window according to the local variance, and leaves Cb and Cr
 * untouched. Pixels are split into Y, Cb and Cr through the YCbCr helper. Summed-area tables of Y
 * and of Y squared then give window sums in constant time for interior pixels, while pixels near
 * the edges fall back to a direct loop over the clipped window. Non-skin pixels keep their Y,
 * except those touching skin, which get a 3x3 mean of the smoothed Y to soften the seam. The
 * channels are finally recombined into an opaque ARGB_8888 bitmap.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_LeeOptimized {
    //Lee滤波 + 积分图像
    //intensity为平滑强度
    public Bitmap mLeeSmoother(Bitmap input, int intensity) {
        int level = intensity;
        // 将原始位图获取长、宽
        int width = input.getWidth();
        int height = input.getHeight();
        //处理窗口的大小
        int windowL = Math.min(Math.max((int) ((width+height) * 0.005), 1),5);
        //原始图像的像素点值
        int[] pixels = new int[width * height];
        // 处理后图像的像素数组
        int[] pixelsOutput = new int[width * height];

        //彩色图像分解
        int Y[] = new int[width * height];
        //降噪后的亮度
        int _Y[] = new int[width * height];
        //边界平滑后的亮度
        int __Y[] = new int[width * height];

        int Cb[] = new int[width * height];
        int Cr[] = new int[width * height];
        //灰度积分图像
        int integral[] = new int[width * height];
        //亮度平方积分图像
        long integral2[] = new long[width * height];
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
       //计算灰度的积分图像
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++) {
                int pos = i * width + k;
                if(k==0){
                    integral[pos] = Y[pos];
                }else{
                    integral[pos] = integral[pos-1] + Y[pos];
                }
            }
        }
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++) {
                int pos = i * width + k;
                if(i!=0){
                    integral[pos] = integral[(i-1)*width + k] + integral[pos];
                }

            }
        }

        //计算亮度平方积分图像
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++) {
                int pos = i * width + k;
                if(k==0){
                    integral2[pos] = Y[pos] * Y[pos];
                }else{
                    integral2[pos] = integral2[pos-1] + Y[pos] * Y[pos];
                }
            }
        }
        // The column pass must run after the whole row pass and top-down, because each entry reads
        // the already completed entry directly above it.
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++) {
                int pos = i * width + k;
                if(i!=0){
                    integral2[pos] = integral2[(i-1)*width + k] + integral2[pos];
                }

            }
        }

        boolean skin[] = new boolean[width * height];
        for(int i = 0; i < height; i++){
            for(int k = 0; k < width; k++){
                //intg数组
                int itg1,itg2, itg3, itg4;
                int i1 = i * width + k;
                //窗口内像素点个数
                int windowN = 0;
                //设置这个窗口(window)里的像素,初始化
                int [] windowY = new int[(windowL*2+1)*(windowL*2+1)];
                //亮度均值
                int mY = 0;
                //亮度方差
                int vY = 0;
                int pos = i * width + k;
                int pixColor = pixels[pos];
                //如果是皮肤区域
                if(Color.blue(pixColor)>20 && Color.green(pixColor)>40 && Color.red(pixColor)>50){
                    skin[pos] = true;
                    //check border
                    if(i-windowL-1<0||k-windowL-1<0||k+windowL>=width||i+windowL>=height){
                        for(int m = -windowL ;m <= windowL;m ++){
                            for(int n = -windowL;n <=windowL;n ++){
                                //窗口像素点的坐标
                                int _i = i + m;
                                int _k = k + n;
                                //如果没超出图像本身
                                if(_i >= 0 && _i< height && _k >= 0 && _k < width ){
                                    int _pos= _i * width + _k;
                                    windowY[windowN] = Y[_pos];
                                    mY+=windowY[windowN];
                                    windowN ++;
                                }
                            }
                        }
                        // windowN is at least 1 because the centre pixel always lies inside the
                        // image.
                        mY/=windowN;
                        for(int a = 0; a < windowN; a++){
                            vY+=(windowY[a]-mY)*(windowY[a]-mY);
                        }
                        vY/=windowN;
                    }else{
                        //查看积分情况
                        itg1=integral[(i-windowL-1)*width+(k-windowL-1)];
                        itg2=integral[(i-windowL-1)*width+(k+windowL)];
                        itg3=integral[(i+windowL)*width+(k-windowL-1)];
                        itg4=integral[(i+windowL)*width+(k+windowL)];
                        //平方积分
                        long itg11,itg22, itg33, itg44;
                        itg11 = integral2[(i-windowL-1)*width+(k-windowL-1)];
                        itg22 = integral2[(i-windowL-1)*width+(k+windowL)];
                        itg33 = integral2[(i+windowL)*width+(k-windowL-1)];
                        itg44 = integral2[(i+windowL)*width+(k+windowL)];

                        mY = ((itg4-itg2-itg3+itg1)/((windowL*2+1)*(windowL*2+1)));
                        //平方均值
                        int mY2= (int) ((itg44-itg22-itg33+itg11)/((windowL*2+1)*(windowL*2+1)));
                        //方差
                        vY = mY2 - mY * mY;

                    }
                    //计算系数K
                    float k1 = (float)vY /(vY+10+level*level*5);
                    //灰阶的降噪值
                    _Y[pos] = (int) ((1-k1)*mY+Y[pos]*k1);
                    // __Y starts as a copy of _Y. Only non-skin pixels bordering skin are
                    // overwritten later.
                    __Y[pos] = _Y[pos];
                }else{
                    _Y[pos] = Y[pos];
                    __Y[pos] = _Y[pos];
                    //非皮肤区域不去噪
                    skin[pos] = false;
                }

            }
        }
        //边界处理：对与皮肤相邻的非皮肤像素点进行3x3均值滤波
        for(int i = 1; i < height - 1; i++) {
            for (int k = 1; k < width - 1; k++) {
                int pos = i * width + k;
                if(!skin[pos] && (skin[(i-1)*width +k-1]||skin[(i-1)*width +k]||skin[(i-1)*width +k+1]||skin[i*width +k-1]||
                        skin[i*width +k+1]||skin[(i+1)*width +k-1]||skin[(i+1)*width +k]||skin[(i+1)*width +k+1]))
                    __Y[pos] = (_Y[(i-1)*width +k-1] + _Y[(i-1)*width +k] + _Y[(i-1)*width +k+1]
                            + _Y[i*width +k-1]+_Y[i*width +k]+_Y[i*width +k+1]
                            + _Y[(i+1)*width +k-1] + _Y[(i+1)*width +k] + _Y[(i+1)*width +k+1])/9;
            }
        }


        for(int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                //像素信息整合成RGB
               int color = new YCbCr().YCbCr2RGB1(__Y[pos],Cb[pos],Cr[pos]);
                int newR = Color.red(color);
                int newG = Color.green(color);
                int newB = Color.blue(color);
                pixelsOutput[pos] = Color.argb(255,newR, newG, newB);
           }
        }


        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixelsOutput, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
