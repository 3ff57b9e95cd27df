/*
 * Smooths the brightness of a bitmap with a local-statistics filter while keeping its colour. Each
 * pixel is split into Y, Cb and Cr. Y is blended between its own value and the mean of a square
 * window around it, weighted by that window's variance, and the result is recombined with the
 * untouched Cb and Cr. Window mean and variance come from two summed-area tables, one of Y and one
 * of Y squared, built once per call. Near the borders, where a table corner would fall outside the
 * image, a direct per-pixel loop is used instead.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 优化版Lee2滤镜
 */
public class ImageOpimizedLee2 {

    /**
     * intensity enlarges the noise term in the blend weight, so larger values smooth more; no
     * range is enforced here.
     */
    public Bitmap mLeeSmoother(Bitmap input,int intensity){
        final int level=intensity;
        int width=input.getWidth();
        int height=input.getHeight();
        // A 640x480 image gives 1120 * 0.005 = 5.6, cast to 5; a 200x100 image gives 1.5, cast to
        // 1, a 3x3 window.
        int windowL=Math.min(Math.max((int) ((width+height)*0.005),1),5);//窗口半径，取1~5
        final int pixels[]=new int[width*height];
        final int[] pixelsOutput=new int[width*height];
        final int Y[]=new int[width*height];      //计算需要
        final int _Y[]=new int[width*height];     //计算需要
        final int Cb[]=new int[width*height];
        final int Cr[]=new int[width*height];
        final int integral[]=new int[width*height];//积分数组
        final long[] integral2=new long[width*height];//积分2数组

        input.getPixels(pixels,0,width,0,0,width,height);

        for(int i=0;i<height;i++)//RGB2YCbCr
        {
            for(int k=0;k<width;k++)
            {
                int pos=i*width+k;
                int pixColor=pixels[pos];
                int[] ycbcr=new YCbCr().RGB2YCbCr1(pixColor);
                Y[pos]=ycbcr[0];
                Cb[pos]=ycbcr[1];
                Cr[pos]=ycbcr[2];
            }
        }
        //积分图像
        for (int i = 0; i < height; i++) {
            // The first pass makes running sums along each row, and the second adds the entry
            // above, so integral[pos] ends as the sum of Y over the rectangle from (0,0) to (i,k)
            // inclusive.
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                if (k == 0) {
                    integral[pos] = Y[pos];
                } else {
                    integral[pos] = integral[pos - 1] + Y[pos];
                }
            }
        }
        for (int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                if (i != 0) {
                    integral[pos] = integral[(i - 1) * width + k] + integral[pos];
                }
            }
        }
        //积分图像2（平方和）
        for (int i = 0; i < height; i++) {
            // Same two-pass build over Y squared, stored as long because sums of squares grow much
            // faster than sums.
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                if (k == 0) {
                    integral2[pos] = Y[pos] * Y[pos];
                } else {
                    integral2[pos] = integral2[pos - 1] + Y[pos] * Y[pos];
                }
            }
        }
        for (int i = 0; i < height; i++) {
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                if (i != 0) {
                    integral2[pos] = integral2[(i - 1) * width + k] + integral2[pos];
                }
            }
        }

        for(int i=0;i<height;i++)
        {
            for(int k=0;k<width;k++)
            {
                int pos=i*width+k;
                int windowN=0;
                // Sized for a full window and filled only by the border path; it is allocated anew
                // for each pixel.
                int windowY[]=new int[(2*windowL+1)*(2*windowL+1)];//存空间

                int mY=0;
                int vY=0;
                int pixColor=pixels[pos];
                //较暗的背景像素保持不变
                if(Color.blue(pixColor)>20&&Color.green(pixColor)>40&&Color.red(pixColor)>50)
                {
                    ///////Local_Statistics////////////
                    //边界处窗口超出积分图范围，直接逐点计算
                    if(i-windowL-1<0||k-windowL-1<0||k+windowL>=width||i+windowL>=height)
                    {
                        // Counts only positions inside the image, so windowN is at least 1, for
                        // the centre pixel, and the divisions below cannot be by zero. At corner
                        // (0,0) with radius 1, only 4 of the 9 positions count.
                        for(int m=-windowL;m<=windowL;m++)
                        {
                            for(int n=-windowL;n<=windowL;n++)
                            {
                                int _i=i+m;
                                int _k=k+n;
                                if(_i>=0&&_i<height&&_k>=0&&_k<width)//判断实际数据
                                {
                                    int _pos=_i*width+_k;
                                    windowY[windowN]=Y[_pos];
                                    mY+=windowY[windowN];
                                    windowN++;
                                }
                            }
                        }

                        mY/=windowN;

                        for(int a=0;a<windowN;a++)//方差算法原理
                        {
                            vY+=(windowY[a]-mY)*(windowY[a]-mY);
                        }

                        vY/=windowN;
                    }
                    else//此处使用积分加速计算
                    {
                        // Box sum = itg4 - itg2 - itg3 + itg1, using corners one row above and one
                        // column left of the window. That extra row and column is why the border
                        // test subtracts windowL + 1.
                        int itg1=integral[(i-windowL-1)*width+(k-windowL-1)];
                        int itg2=integral[(i-windowL-1)*width+(k+windowL)];
                        int itg3=integral[(i+windowL)*width+(k-windowL-1)];
                        int itg4=integral[(i+windowL)*width+(k+windowL)];
                        long itg11=integral2[(i-windowL-1)*width+(k-windowL-1)];
                        long itg22=integral2[(i-windowL-1)*width+(k+windowL)];
                        long itg33=integral2[(i+windowL)*width+(k-windowL-1)];
                        long itg44=integral2[(i+windowL)*width+(k+windowL)];

                        // Mean and mean of squares both use integer division by the full window
                        // area, 9 for radius 1; the variance is then mean of squares minus squared
                        // mean, truncated.
                        mY=(itg4-itg2-itg3+itg1)/((2*windowL+1)*(2*windowL+1));//均值
                        int mY2=(int) ((itg44-itg22-itg33+itg11)/((2*windowL+1)*(2*windowL+1)));//均方
                        vY=mY2-mY*mY;
                    }

                    // With vY = 100 and intensity 2, the weight is 100 / (100 + 10 + 20) ≈ 0.77,
                    // so the pixel keeps 77% of itself. A flat window with vY = 0 gives 0, and the
                    // pixel becomes the window mean.
                    float kY=(float) vY/(vY+10+level*level*5);

                    _Y[pos] = (int) ((1 - kY) * mY + Y[pos] * kY);//Y
                }
                else
                {
                    // Pixels failing the colour thresholds keep their Y unchanged.
                    _Y[pos]=Y[pos];
                }
            }
        }
        for(int i=0;i<height;i++)//YCbCr2RGB
        {
            for(int k=0;k<width;k++)
            {
                int pos=i*width+k;
                // Chroma comes from the original Cb and Cr, so only brightness changes.
                int color=new YCbCr().YCbCr2RGB1(_Y[pos],Cb[pos],Cr[pos]);
                int newR=Color.red(color);
                int newG=Color.green(color);
                int newB=Color.blue(color);
                pixelsOutput[pos]=Color.argb(255,newR, newG,newB);
            }
        }

        // RGB_565 stores 5, 6 and 5 bits per channel, and the input's alpha is not kept.
        Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
        bitmap.setPixels(pixelsOutput,0,width,0,0,width,height);
        return bitmap;
    }
}
