/*
 * Recolors an image by turning each pixel into a gray level, optionally shifting it by brightness
 * and stretching it around mid-gray by contrast, then looking that level up in a 256-entry palette
 * built from the Gradient. The input image is only read; a clone, first cleared to white, receives
 * the opaque results.
 */
package com.ralvoRio;

public class NewGradientMapFilter implements IImageFilter {
	public Gradient Map;   //渐变映射
	public float ContrastFactor;		//对比度
	public float BrightnessFactor = 0;		//亮度

	public NewGradientMapFilter() {
		/*设置好渐变属性*/
		Map =new Gradient();
	}
	
	public NewGradientMapFilter(Gradient gradient) {
		Map =gradient;
		ContrastFactor=0f;
		BrightnessFactor=0f;
	}

	/** 渐变映射！*/
	@Override
	public Image process(Image imageIn) {

		//生成渐变色板
		Palette palette = Map.CreatePalette(256);
		int[] Red = palette.Red;
		int[] Green = palette.Green;
		int[] Blue = palette.Blue;

		int i, index, r, g, b;
		int bfactor = (int) (BrightnessFactor * 255);		//亮度
		float cfactor = 1.0f + ContrastFactor;		//对比度
		cfactor *= cfactor;
		// Contrast uses 15-bit fixed point: the factor is squared and scaled by 32768, e.g.
		// ContrastFactor 0.5 gives 2.25 and a lut of 73729; at 0 the lut is 32769, which the loop
		// treats as no change.
		int contrastLut = (int) ((cfactor * 32768.0f)) + 1;		//对比度调整

		Image bitmap = imageIn.clone();
		bitmap.clearImage(0xFFFFFFFF);


		/*分别算出各个数组对应像素元素，赋予相应的色彩值*/
		for (i = 0; i < imageIn.colorArray.length; i++) {
			r = (imageIn.colorArray[i] & 0x00FF0000) >>> 16;
			g = (imageIn.colorArray[i] & 0x0000FF00) >>> 8;
			b = (imageIn.colorArray[i] & 0x000000FF);
			// The weights sum to 32768, so white (255, 255, 255) maps to exactly 255 and black to
			// 0.
			index = (r * 6966 + g * 23436 + b * 2366) >> 15;		//灰度度公式  red * 0.212671f + green * 0.715160f + blue   * 0.072169f		

			/*换算亮度*/
			if (bfactor != 0) {
				index += bfactor;		//亮度
				if (index > 255) {
					index = 255;
				} else if (index < 0) {
					index = 0;
				}
			}

			/*换算对比度*/
			if (contrastLut != 32769) {
				index -= 128; //目标灰度
				index *= contrastLut;		//对比度
				// Example with lut 73729: gray 200 becomes 72*73729>>15 = 162, plus 128 gives 290,
				// clamped to 255.
				index = (index >> 15) + 128;
				if (index > 255) {
					index = 255;
				} else if (index < 0) {
					index = 0;
				}
			}

			//根据灰度应用渐变颜色图
			bitmap.colorArray[i] = 0xFF000000 + (Red[index] << 16) + (Green[index] << 8) + Blue[index];
		}
		return bitmap;
	}

}
