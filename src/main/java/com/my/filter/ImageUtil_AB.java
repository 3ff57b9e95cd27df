/*
 * Lowers the strength of a bitmap's colour along the a* axis by working in CIE L*a*b*. For each
 * pixel, RGB2LAB converts the colour through XYZ to Lab and leaves the result in the fields lab_L,
 * lab_A and lab_B. AB then shrinks a* by a factor chosen from its magnitude, replaces b* with a
 * fixed fraction of the new a*, keeps L*, and converts back with LAB2RGB. Because the conversion
 * reports through instance fields, AB reads them right after each RGB2LAB call, before the next
 * pixel overwrites them.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_AB {

    /**
     * Output of the most recent RGB2LAB call; AB rewrites lab_A and lab_B before converting back.
     */
    float lab_L = 0.0f;  
    float lab_A = 0.0f;  
    float lab_B = 0.0f;

    float BLACK = 10.0f;
    float YELLOW = 70.0f;
    
    /* 
     *  RGB -- > L*a*b(CIE color space transform) 
     */  
    public void RGB2LAB(int thepixColor){  
        int R,G,B;  
        R = Color.red(thepixColor);  
        G = Color.green(thepixColor);  
        B = Color.blue(thepixColor);  
        
        /* 
         *  RGB -- > XYZ(CIE空间变换) 
         */  
        float X = 0.412453f*R + 0.357580f*G + 0.180423f*B;  
        float Y = 0.212671f*R + 0.715160f*G + 0.072169f*B;  
        float Z = 0.019334f*R + 0.119193f*G + 0.950227f*B;  
        
        /* 
         *  XYZ -- > L*a*b(CIE) 
         */  
        /* Normalise for D65 white point */  
        X /= 242.36629f;  
        // The divisors are the D65 white point times 255 (0.950456 * 255 = 242.366, 1.088754 * 255
        // = 277.632), so white 255,255,255 maps to X = Y = Z = 1 and then to L = 100, a = b = 0.
        // No gamma step is applied; channel values are treated as linear.
        Y /= 255.0f;  
        Z /= 277.6323f;
        
        float fY;  
        // Above the 0.008856 threshold L uses the cube root; below it, the linear segments 903.3 *
        // Y and 7.787 * Y + 16/116 take over near black.
        if (Y > 0.008856){  
            fY		= (float) Math.pow(Y, (float)1.0/3.0);  
            lab_L	= 116*fY - 16.0f;  
        }  
        else{  
               fY		= (float) (7.787 * Y + 16.0/116);  
               lab_L	= 903.3f * Y;  
        }  
       
        float fX;  
        if ( X > 0.008856 )  fX = (float) Math.pow( X, 1.0/3.0); 
        else   fX = (float) (7.787 * X + 16.0/116);
        
        float fZ;  
           if ( Z > 0.008856 ) 
        	   fZ = (float) Math.pow( Z, 1.0/3.0);
           else  fZ = (float) (7.787 * Z + 16.0/116);  
        
        // a* compares X with Y, and b* compares Y with Z.
        lab_A	= (500 * (fX-fY));  
        lab_B	= (200 * (fY-fZ));  
        
    }  
    
    /* 
     *  L*a*b -- > RGB(CIE空间变换) 
     */  
    public int  LAB2RGB(float lab_L,float lab_A,float lab_B){  
        int RR,GG,BB;  
        float Y,fY;  
          
        // Recovers Y by cubing; for very dark L the linear inverse L / 903.3 replaces the cube.
        fY 		= (float) ((lab_L + 16.0)/116.0);  
        fY   	= fY*fY*fY;  
          
        if(fY < 0.008856)  
        	 fY	= (float) (lab_L / 903.3);  
        Y	= fY;  
          
        if(fY>0.008856)  
        	fY  	= (float) Math.pow(fY, (double)1/3);  
        else  
        	fY 	= (float) (7.787*fY + 16.0/116);  
          
        float  fX = (float) (lab_A/500.0 + fY);  
        float  X ;  
        // 0.206893 is the cube root of 0.008856, the same break point as in RGB2LAB, applied on
        // the f side.
        if(fX > 0.206893){  
        	X 	= (float) Math.pow(fX, 3.0);  
        }else{  
        	X	= (float) ((fX - 16.0/116)/7.787);  
        }  
          
        float  fZ = fY -  lab_B/200.0f;  
        float  Z;  
        if(fZ > 0.206893){  
           Z	= (float) Math.pow(fZ, 3.0);  
        }else{  
            Z	= (float) ((fZ - 16.0/116)/7.787);  
        }  
        
        /*
         *  XYZ -- > RGB(CIE空间变换) 
         */  
        X = (float) (X * 0.950456 * 255);  
        // Undoes the white-point and 255 scaling applied in RGB2LAB.
        Y = (float) (Y * 255.0);  
        Z =(float)  (Z * 1.088754 * 255);  
  
        // These coefficients invert the RGB-to-XYZ matrix in RGB2LAB; the casts truncate toward
        // zero.
        RR = (int) (3.240479 * X - 1.537150 * Y - 0.498535 * Z);  
        GG = (int) (-0.969256  * X + 1.875992 * Y + 0.041556 * Z);  
        BB = (int) (0.055648 * X - 0.204043 * Y + 1.057311 * Z);  
          
        //超出范围的分量会溢出到相邻通道，先截断到0~255
        RR = Math.min(255, Math.max(0, RR));
        GG = Math.min(255, Math.max(0, GG));
        BB = Math.min(255, Math.max(0, BB));
          
        return Color.argb(255, RR, GG, BB);  
    }  

	public Bitmap AB(Bitmap bmp) {
		 int height = bmp.getHeight();
	     int width = bmp.getWidth();	
	     
	     // A new bitmap is filled, and the source bitmap's pixels are only read.
	     Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
	        
	     int[] pixels = new int[width * height];  
	        
	     bmp.getPixels(pixels, 0, width, 0, 0, width, height);
	     
	     for (int i = 0; i < height; i++) {  
	            for (int k = 0; k < width; k++) {  
	                int pos = i * width + k;  
	                int pixColor = pixels[pos];  
	                
	                RGB2LAB(pixColor);
                    
	                // Stronger colour is compressed harder: with |a| above 17, a keeps 58%, so a =
	                // 20 becomes 11.6 and b becomes 0.25 * 11.6 = 2.9. With |a| below 1, a keeps
	                // 70% and b = 0.5 * a. The original b* is discarded in every branch.
	                if(lab_A > 17 || lab_A < -17){
	                	lab_A *= 0.58f;
		            	lab_B  = 0.25f * lab_A;
	                }
	                else if(lab_A > 6 || lab_A < -6){
	                	lab_A *= 0.6f;
		            	lab_B  = 0.3f * lab_A;
	                }
	                else if(lab_A > 2 || lab_A < -2){
	                	lab_A *= 0.65f;
		            	lab_B  = 0.32f * lab_A;
	                }
	                else if(lab_A >= 1 || lab_A <= -1){
	                	// Reached for 1 <= |a| <= 2.
	                	lab_A *= 0.68f;
		            	lab_B  = 0.4f * lab_A;
	                }else{
		            	lab_A *= 0.7f;
		            	lab_B  = 0.5f * lab_A;
		            }
                    int the_new_pixel = LAB2RGB(lab_L,lab_A,lab_B);  
                    
                    int newR = Color.red(the_new_pixel);
                    int newG = Color.green(the_new_pixel);
                    int newB = Color.blue(the_new_pixel);
                    newR=Math.min(255,Math.max(0, newR));  
                    newG=Math.min(255,Math.max(0, newG));  
                    newB=Math.min(255,Math.max(0, newB));	
                    // Alpha is forced to 255, so any transparency in the source is lost even
                    // though the ARGB_8888 output has an alpha channel.
                    pixels[pos] = Color.argb(255, newR, newG, newB);
	            }
	     }
	     bitmap.setPixels(pixels,0,width,0,0,width,height);
	     return bitmap;
	}
}
