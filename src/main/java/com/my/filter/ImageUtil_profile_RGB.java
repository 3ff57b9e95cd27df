/*
 * Colour-aware variant of the sketch filter: each channel is softened with a 3x3 mean, a Sobel
 * gradient magnitude is taken per channel and averaged, and the result is drawn as gray strokes on
 * white. Edges between colours of similar brightness still appear because each channel contributes
 * its own gradient. Stroke strength is scaled down in brighter areas, and the one-pixel border is
 * always white.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageUtil_profile_RGB {
	
	public Bitmap profileRGB(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		int pixColor;
		int r;
		int g;
		int b;

		int[] pixels = new int[width * height];
		int[] pixels_soft = new int[width * height];
		int[] profile_pixels = new int[width * height];

		
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		// 3x3 box blur per channel
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
                int pos = y * width + x;
				// Border pixels keep their original channels because the 3x3 mean would index past
				// the image edge.
				if (y == 0 || y == height-1 || x == 0 || x == width-1) {
					pixColor = pixels[pos];
					r = Color.red(pixColor);
					g = Color.green(pixColor);
					b = Color.blue(pixColor);
				}
				else {
					// Each channel is averaged separately over the nine neighbours with integer
					// division; for example, red values summing to 1000 give 111.
					r = (Color.red(pixels[(y-1)*width + x-1]) + Color.red(pixels[(y-1)*width + x]) + Color.red(pixels[(y-1)*width + x+1])
							+ Color.red(pixels[y*width + x-1]) + Color.red(pixels[y*width + x]) + Color.red(pixels[y*width + x+1])
							+ Color.red(pixels[(y+1)*width + x-1]) + Color.red(pixels[(y+1)*width + x]) + Color.red(pixels[(y+1)*width + x+1]))/9;
					g = (Color.green(pixels[(y-1)*width + x-1]) + Color.green(pixels[(y-1)*width + x]) + Color.green(pixels[(y-1)*width + x+1])
							+ Color.green(pixels[y*width + x-1]) + Color.green(pixels[y*width + x]) + Color.green(pixels[y*width + x+1])
							+ Color.green(pixels[(y+1)*width + x-1]) + Color.green(pixels[(y+1)*width + x]) + Color.green(pixels[(y+1)*width + x+1]))/9;
					b = (Color.blue(pixels[(y-1)*width + x-1]) + Color.blue(pixels[(y-1)*width + x]) + Color.blue(pixels[(y-1)*width + x+1])
							+ Color.blue(pixels[y*width + x-1]) + Color.blue(pixels[y*width + x]) + Color.blue(pixels[y*width + x+1])
							+ Color.blue(pixels[(y+1)*width + x-1]) + Color.blue(pixels[(y+1)*width + x]) + Color.blue(pixels[(y+1)*width + x+1]))/9;
				}
				pixels_soft[pos] = Color.argb(255, r, g, b);
			}
		}
		
		// Sobel edge magnitude per channel, averaged, inverted and weighted by local brightness
		int color;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
                int pos = y * width + x;
				if (y == 0 || y == height-1 || x == 0 || x == width-1)
					color = 255;
				else {					
					// Same Sobel kernels as the grayscale filter, applied to red, green and blue
					// in turn: row below minus row above, and right column minus left column, with
					// weights 1, 2, 1.
					int r1 = (int)Math.sqrt(
							Math.pow((Color.red(pixels_soft[(y+1)*width + x-1])+ Color.red(pixels_soft[(y+1)*width + x]) *2+ Color.red(pixels_soft[(y+1)*width + x+1])) 
									-(Color.red(pixels_soft[(y-1)*width + x-1])+ Color.red(pixels_soft[(y-1)*width + x])*2+ Color.red(pixels_soft[(y-1)*width + x+1])), 2)
							+Math.pow((Color.red(pixels_soft[(y-1)*width + x+1])+ Color.red(pixels_soft[y*width + x+1]) *2+ Color.red(pixels_soft[(y+1)*width + x+1])) 
									-(Color.red(pixels_soft[(y-1)*width + x-1])+ Color.red(pixels_soft[y*width + x-1])*2+ Color.red(pixels_soft[(y+1)*width + x-1])), 2));
					int g1 = (int)Math.sqrt(
							Math.pow((Color.green(pixels_soft[(y+1)*width + x-1])+ Color.green(pixels_soft[(y+1)*width + x]) *2+ Color.green(pixels_soft[(y+1)*width + x+1])) 
									-(Color.green(pixels_soft[(y-1)*width + x-1])+ Color.green(pixels_soft[(y-1)*width + x])*2+ Color.green(pixels_soft[(y-1)*width + x+1])), 2)
							+Math.pow((Color.green(pixels_soft[(y-1)*width + x+1])+ Color.green(pixels_soft[y*width + x+1]) *2+ Color.green(pixels_soft[(y+1)*width + x+1])) 
									-(Color.green(pixels_soft[(y-1)*width + x-1])+ Color.green(pixels_soft[y*width + x-1])*2+ Color.green(pixels_soft[(y+1)*width + x-1])), 2));
					int b1 = (int)Math.sqrt(
							Math.pow((Color.blue(pixels_soft[(y+1)*width + x-1])+ Color.blue(pixels_soft[(y+1)*width + x]) *2+ Color.blue(pixels_soft[(y+1)*width + x+1])) 
									-(Color.blue(pixels_soft[(y-1)*width + x-1])+ Color.blue(pixels_soft[(y-1)*width + x])*2+ Color.blue(pixels_soft[(y-1)*width + x+1])), 2)
							+Math.pow((Color.blue(pixels_soft[(y-1)*width + x+1])+ Color.blue(pixels_soft[y*width + x+1]) *2+ Color.blue(pixels_soft[(y+1)*width + x+1])) 
									-(Color.blue(pixels_soft[(y-1)*width + x-1])+ Color.blue(pixels_soft[y*width + x-1])*2+ Color.blue(pixels_soft[(y+1)*width + x-1])), 2));
					// Each channel magnitude can exceed 255, so the mean is capped afterwards; for
					// example, 300, 240 and 180 give 240, which is kept.
					int r_g_b = (r1 + g1 + b1) / 3;	
					r_g_b = Math.min(255, r_g_b);
					// Local brightness is the mean of the softened channels; gray 60 with r_g_b
					// 240 falls in the 0.85 band and gives 255 - 204 = 51, a dark stroke, while
					// gray 171 or more leaves the pixel white.
					int gray_pos5 = (Color.red(pixels_soft[pos]) + Color.green(pixels_soft[pos]) + Color.blue(pixels_soft[pos]))/3;
					if(gray_pos5 < 30) 		
						color = 255-r_g_b;								
					else if(gray_pos5 < 50) 
						color = (int) (255 - r_g_b * 0.95);
					else if(gray_pos5 < 80)
						color = (int) (255 - r_g_b * 0.85);
					else if(gray_pos5 < 100)
						color = (int) (255 - r_g_b * 0.80);
					else if(gray_pos5 < 138) 
						color = (int)(255 - r_g_b * 0.65);
					else if(gray_pos5 < 145) 
						color = (int)(255 - r_g_b * 0.55);
					else if(gray_pos5 < 170) 
						color = (int)(255 - r_g_b * 0.28);
					else if(gray_pos5 < 171) 
						color = (int)(255 - r_g_b * 0.08);
					else 
						color = 255 - r_g_b * 0;
					}
				profile_pixels[pos] = Color.argb(255, color, color, color);
			}
		}
		// RGB_565 keeps 5 or 6 bits per channel, so the stored gray levels are quantized.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		result.setPixels(profile_pixels, 0, width, 0, 0, width, height);				
		return result;
	}
}
