/*
 * Produces a pencil-sketch grayscale image: the source is turned gray, softened with a 3x3 mean,
 * and the Sobel gradient magnitude of the softened image is drawn as dark strokes on white,
 * fainter in brighter areas. The one-pixel border is always white.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_profile {
	
	public Bitmap profile(Bitmap bmp) {

		int width = bmp.getWidth();
		int height = bmp.getHeight();

		int pixColor;
		int r_t;
		int g_t, b_t;

		int[] pixels = new int[width * height];
		int[] pixels_soft = new int[width * height];
		int[] profile_pixels = new int[width * height];

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
                int pos = y * width + x;						
				pixColor = pixels[pos];
				r_t = Color.red(pixColor);
				g_t = Color.green(pixColor);
				b_t = Color.blue(pixColor);
				// All three channels end up equal, so later passes read only the red component.
				r_t =(r_t + g_t + b_t) / 3;
				pixels[pos] = Color.argb(255, r_t, r_t, r_t);
			}
		}
		// 3x3 box blur of the grayscale image
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
                int pos = y * width + x;
				// Border pixels lack a full 3x3 neighbourhood, so they pass through unblurred; the
				// same test below keeps the Sobel step inside the array.
				if (y == 0 || y == height-1 || x == 0 || x == width-1)
					r_t = Color.red(pixels[pos]);
				else {
					r_t = (Color.red(pixels[(y-1)*width + x-1]) + Color.red(pixels[(y-1)*width + x]) + Color.red(pixels[(y-1)*width + x+1])
							+ Color.red(pixels[y*width + x-1]) + Color.red(pixels[y*width + x]) + Color.red(pixels[y*width + x+1])
							+ Color.red(pixels[(y+1)*width + x-1]) + Color.red(pixels[(y+1)*width + x]) + Color.red(pixels[(y+1)*width + x+1]))/9;
				}
				pixels_soft[pos] = Color.argb(255, r_t, r_t, r_t);
			}
		}
				
		// Sobel edge magnitude, inverted and weighted by local brightness
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
                int pos = y * width + x;
                int color;
				if (y == 0 || y == height-1 || x == 0 || x == width-1)
					color = 255;
				else {					
					// Row below minus row above, and right column minus left column, each with
					// weights 1, 2, 1; the length can reach about 1442, so the cap to 255 also
					// keeps 255 minus any weighted r1 at or above zero.
					int r1 = (int)Math.sqrt(
							Math.pow((Color.red(pixels_soft[(y+1)*width + x-1])+ Color.red(pixels_soft[(y+1)*width + x]) *2+ Color.red(pixels_soft[(y+1)*width + x+1])) 
									-(Color.red(pixels_soft[(y-1)*width + x-1])+ Color.red(pixels_soft[(y-1)*width + x])*2+ Color.red(pixels_soft[(y-1)*width + x+1])), 2)
							+Math.pow((Color.red(pixels_soft[(y-1)*width + x+1])+ Color.red(pixels_soft[y*width + x+1]) *2+ Color.red(pixels_soft[(y+1)*width + x+1])) 
									-(Color.red(pixels_soft[(y-1)*width + x-1])+ Color.red(pixels_soft[y*width + x-1])*2+ Color.red(pixels_soft[(y+1)*width + x-1])), 2));
				r1 = Math.min(255, r1);

				int gray_pos5 = Color.red(pixels_soft[pos]);
				// Brighter softened pixels weaken the stroke: r1 100 at gray 20 gives 155, r1 200
				// at gray 90 gives 95, only gray 170 uses 0.08, and gray 171 or more stays white.
				if(gray_pos5 < 30) 	   
					color = 255-r1;								
				else if(gray_pos5 < 50) 
					color = (int) (255 - r1* 0.95);
				else if(gray_pos5 < 80)
					color = (int) (255 - r1* 0.85);
				else if(gray_pos5 < 100)
					color = (int) (255 - r1* 0.8);
				else if(gray_pos5 < 138) 
					color = (int)(255 - r1 * 0.65);
				else if(gray_pos5 < 145) 
					color = (int)(255 - r1 * 0.55);
				else if(gray_pos5 < 170) 
					color = (int)(255 - r1 * 0.28);
				else if(gray_pos5 < 171) 
					color = (int)(255 - r1* 0.08);
				else 
					color = 255 - r1 * 0;
				}
                profile_pixels[pos] = Color.argb(255, color, color, color);
			}
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		result.setPixels(profile_pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
