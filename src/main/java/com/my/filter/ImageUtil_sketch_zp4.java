/*
 * Turns a bitmap into a pencil-sketch image. It grays a mutable copy of the input, then loads
 * pencil-texture drawables through MainActivity.mContext and scales them to cover the image. It
 * blends five layers onto a white RGB_565 canvas: a texture picked by gray band, a texture
 * lightened by gray, the output of ImageUtil_profile, and two layers from black() whose textures
 * are mirrored according to id_section. Each helper reads only the red channel of the grayed copy.
 * The style field decides how black() sets per-pixel alpha.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

public class ImageUtil_sketch_zp4 {
	
	/**
	 * black() compares style with the literal 1, so only style equal to 1 (the value of SMOOTH)
	 * takes the soft-alpha branch; LINE or any other value takes the stroke-alpha branch.
	 */
	public final int SMOOTH = 1;
	public final int LINE = 2;
	public int style = SMOOTH;
	
	/*
	 * 图片分区 ---- 决定叠加的铅笔纹理如何翻转
	 * */
	public int id_section = 1;
	/*
	 * @param style : 选择线条柔和 还是 明显
	 * 
	 * @param id_section : 铅笔纹理翻转方式 (2 水平, 3 垂直, 4 水平加垂直)
	 * */
	public ImageUtil_sketch_zp4(int style, int id_section){
		// Neither argument is checked: an id_section outside 2-4 matches no flipping case, so the
		// textures are drawn unflipped, exactly as for 1.
		this.style = style;
		this.id_section = id_section;
	}
	/*
	 * 多层铅笔纹理叠加生成素描效果
	 * 边缘笔画叠加 黑色   调整图片深浅区域
	 * */
	public Bitmap sketch(Bitmap bmp) {
		Bitmap out_color;
		// A mutable copy is needed because gray() writes its pixels back in place; the caller's
		// bitmap is left untouched.
		out_color = bmp.copy(bmp.getConfig(), true);
		int w = out_color.getWidth();
		int h = out_color.getHeight();
		// After this every pixel has R = G = B, which is why the helpers read Color.red alone as
		// the gray level.
		gray(out_color);
		
		/*
		 * 凸版铅笔画 叠加
		 * */
		Bitmap bmp_pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_0);
		int pencil_w = bmp_pencil.getWidth();
		int pencil_h = bmp_pencil.getHeight();
		// The larger of the two ratios makes the scaled texture cover both dimensions: an 800x600
		// image with a 400x400 texture gives rate_w 2 and rate_h 1.5, so scale 2 yields 800x800,
		// and the extra 200 rows fall outside the w by h canvas when drawn at 0,0.
		float rate_w = w / (float)pencil_w;
		float rate_h = h / (float)pencil_h;
		float pencil_scaled_rate = rate_w >= rate_h ? rate_w : rate_h;
		Matrix matrix = new Matrix();
		matrix.setScale(pencil_scaled_rate, pencil_scaled_rate);
		bmp_pencil = Bitmap.createBitmap(bmp_pencil, 0, 0, bmp_pencil.getWidth(), bmp_pencil.getHeight(), matrix, true);
		bmp_pencil = bmp_pencil.copy(Bitmap.Config.RGB_565, true);
		
		Bitmap pencil = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(pencil);
		// Filling with white first means any transparent texture pixels composite over white
		// rather than over black.
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(); 
		paint.setAntiAlias(true);
		canvas.drawBitmap(bmp_pencil, 0, 0, paint);
		
		/*
		 * 各种程度的铅笔画
		 * */
		Bitmap pencil_thin = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		// pencil_scaled_rate comes from pencil1_0's size alone, so each later texture covers the
		// image only if its decoded size is at least that large.
		bmp_pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_1);
		matrix = new Matrix();
		matrix.setScale(pencil_scaled_rate, pencil_scaled_rate);
		bmp_pencil = Bitmap.createBitmap(bmp_pencil, 0, 0, bmp_pencil.getWidth(), bmp_pencil.getHeight(), matrix, true);
		bmp_pencil = bmp_pencil.copy(Bitmap.Config.RGB_565, true);
		
		canvas = new Canvas(pencil_thin);
		canvas.drawColor(Color.WHITE);
		paint.setAntiAlias(true);
		canvas.drawBitmap(bmp_pencil, 0, 0, paint);

		
		Bitmap pencil_middle = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bmp_pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_2);
		matrix = new Matrix();
		matrix.setScale(pencil_scaled_rate, pencil_scaled_rate);
		bmp_pencil = Bitmap.createBitmap(bmp_pencil, 0, 0, bmp_pencil.getWidth(), bmp_pencil.getHeight(), matrix, true);
		bmp_pencil = bmp_pencil.copy(Bitmap.Config.RGB_565, true);
		
		canvas = new Canvas(pencil_middle);
		canvas.drawColor(Color.WHITE);
		paint.setAntiAlias(true);
		canvas.drawBitmap(bmp_pencil, 0, 0, paint);
		bmp_pencil.recycle();
		
		
		// out_forStroke is the returned result; the layers are drawn onto it in the order below,
		// with paint alphas 255, 145, 140, 148 and 148, so each later layer is blended over
		// everything drawn before it.
		Bitmap out_forStroke = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		canvas = new Canvas(out_forStroke);
		canvas.drawColor(Color.WHITE);
		paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		// The first layer is drawn fully opaque, so it replaces the white fill completely.
		Bitmap out_forStroke2 = add_pencil_lines_block(out_color, pencil, pencil_thin);
		out_forStroke2 = out_forStroke2.copy(Bitmap.Config.RGB_565, true);
		canvas.drawBitmap(out_forStroke2, 0, 0, paint);
		pencil.recycle();
		pencil_thin.recycle();
		
		
		out_forStroke2 = add_pencil_lines_1(out_color, pencil_middle);
		out_forStroke2 = out_forStroke2.copy(Bitmap.Config.RGB_565, true);
		paint = new Paint(); 
		paint.setAntiAlias(true);
		// Alpha 145 of 255 lets about 57 percent of this texture layer show over the banded layer.
		paint.setAlpha(145);
		canvas.drawBitmap(out_forStroke2, 0, 0, paint);
		
		
		/*
		 * 区分深浅  笔触浅
		 * */
		ImageUtil_profile sketch1 = new ImageUtil_profile();
		Bitmap sketch1_bmp = sketch1.profile(out_color);
		sketch1_bmp = sketch1_bmp.copy(Bitmap.Config.RGB_565, true);
		paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setAlpha(140);
		canvas.drawBitmap(sketch1_bmp, 0, 0, paint);

		
		// ARGB_8888 is used for the canvas, but every flip path converts the texture to RGB_565
		// before it reaches black().
		pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp_pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_3);
		matrix = new Matrix();
		matrix.setScale(pencil_scaled_rate, pencil_scaled_rate);
		bmp_pencil = Bitmap.createBitmap(bmp_pencil, 0, 0, bmp_pencil.getWidth(), bmp_pencil.getHeight(), matrix, true);
		bmp_pencil = bmp_pencil.copy(Bitmap.Config.RGB_565, true);
		
		Canvas canvas_pencil = new Canvas(pencil);
		canvas_pencil.drawColor(Color.WHITE);
		Paint paint_pencil = new Paint(); 
		paint_pencil.setAntiAlias(true);
		canvas_pencil.drawBitmap(bmp_pencil, 0, 0, paint_pencil);
		
		/*
		 * 加深笔触3
		 * */
		switch (id_section) {
		case 1:
			break;
		case 2:
			pencil = reverse_horizontal(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			break;
		case 3:
			pencil = reverse_vertical(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			break;
		case 4:
			pencil = reverse_vertical(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			pencil = reverse_horizontal(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			break;
		}
		
		
		Bitmap out_forColor2 = black(out_color, pencil);
		// black() returns per-pixel alpha, and keeping ARGB_8888 preserves it, so paint alpha 148
		// multiplies each pixel's own alpha instead of replacing it.
		out_forColor2 = out_forColor2.copy(Bitmap.Config.ARGB_8888, true);
		pencil.recycle();
		
		paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setAlpha(148);
		canvas.drawBitmap(out_forColor2, 0, 0, paint);
		
		
		// The second darkening layer repeats the steps above with the pencil1_4 texture and the
		// same flipping rule.
		pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp_pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_4);
		matrix = new Matrix();
		matrix.setScale(pencil_scaled_rate, pencil_scaled_rate);
		bmp_pencil = Bitmap.createBitmap(bmp_pencil, 0, 0, bmp_pencil.getWidth(), bmp_pencil.getHeight(), matrix, true);
		bmp_pencil = bmp_pencil.copy(Bitmap.Config.RGB_565, true);
		
		canvas_pencil = new Canvas(pencil);
		canvas_pencil.drawColor(Color.WHITE);
		paint_pencil = new Paint(); 
		paint_pencil.setAntiAlias(true);
		canvas_pencil.drawBitmap(bmp_pencil, 0, 0, paint_pencil);
		 
		bmp_pencil.recycle();
		/*
		 * 加深笔触4
		 * */
		switch (id_section) {
		case 1:
			break;
		case 2:
			pencil = reverse_horizontal(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			break;
		case 3:
			pencil = reverse_vertical(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			break;
		case 4:
			pencil = reverse_vertical(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			pencil = reverse_horizontal(pencil);
			pencil = pencil.copy(Bitmap.Config.RGB_565, true);
			break;
		}
		
		Bitmap out_forColor = black(out_color, pencil);
		out_forColor = out_forColor.copy(Bitmap.Config.ARGB_8888, true);
		pencil.recycle();
		
		paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setAlpha(148);
		canvas.drawBitmap(out_forColor, 0, 0, paint);
		
		// out_color is no longer needed after the last black() call, and out_forStroke is the only
		// bitmap handed back.
		out_color.recycle();
		out_forColor.recycle();
		
		return out_forStroke;
	}


	 
	/*
	 * 图像颜色分量反向  作为铅笔画的黑色线条
	 * 包含柔和部分和剧烈变化部分
	 * 并根据所选style 模式进行笔画调整
	 * */
	private Bitmap black(Bitmap bmp, Bitmap pencil) {
		// Builds a stroke layer whose darkness and alpha follow a blurred gray level. The first
		// pass stores a softened gray in pixels_soft. The second pass lightens the texture by that
		// gray and darkens it by a band factor. The texture must have at least the width and
		// height of bmp, or getPixels throws.
		Bitmap out;
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = new int[width * height];
		int[] pixels_soft = new int[width * height];
		int[] pixels_pencil = new int[width * height];
		
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);

		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;

				/*
				 * 图像柔和反色  内部像素取 3x3 邻域均值
				 * */
				int gray = 0;
				// Border pixels have no full 3x3 neighbourhood, so they keep their own red value;
				// interior pixels take the integer mean of the nine neighbours.
				if(i == 0 || i == height-1 || k == 0 || k == width -1){
					gray = Color.red(pixels[pos]);
				}
				else{
					int pixR_up00 = Color.red(pixels[(i-1) * width + k - 1]);
					int pixR_up01 = Color.red(pixels[(i-1) * width + k]);
					int pixR_up02 = Color.red(pixels[(i-1) * width + k + 1]);
					int pixR_up10 = Color.red(pixels[(i) * width + k - 1]);
					int pixR_up11 = Color.red(pixels[(i) * width + k]);
					int pixR_up12 = Color.red(pixels[(i) * width + k + 1]);
					int pixR_up20 = Color.red(pixels[(i+1) * width + k - 1]);
					int pixR_up21 = Color.red(pixels[(i+1) * width + k]);
					int pixR_up22 = Color.red(pixels[(i+1) * width + k + 1]);
					gray = (pixR_up00 + pixR_up01 +pixR_up02 + pixR_up10
								+ pixR_up11 +pixR_up12 + pixR_up20 + pixR_up21 +pixR_up22) / 9;
				}
				// The blurred gray goes into RGB so the next pass can read it back with Color.red;
				// the alpha set here is never read.
				pixels_soft[pos] = Color.argb(255 - gray, gray, gray, gray);
			}			
		} 
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				// Writing the result into pixels is possible because this pass reads only
				// pixels_soft and the texture, never the original pixels.
				int gray = Color.red(pixels_soft[pos]);
				int pixR_pencil = Color.red(pixels_pencil[pos]);
				int pixG_pencil = Color.green(pixels_pencil[pos]);
				int pixB_pencil = Color.blue(pixels_pencil[pos]);

				/*
				 * 根据柔和程度对笔触深浅进行调整
				 * */
				int newR;
				int newG;
				int newB;
				// The base value 255 - (255 - p) * (1 - g/255) moves the texture toward white as g
				// grows. Below 85 it is scaled by a factor from 0.1 up to 0.9 in bands, so dark
				// regions give near-black strokes. For g = 40 and p = 100 it is 255 - 155 * 0.843
				// = 124.3, and the 35-44 band halves it to 62.
				if(gray < 8){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.1f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.1f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.1f);
				}
				else if(gray < 15){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.2f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.2f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.2f);
				}
				else if(gray < 25){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.3f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.3f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.3f);
				}
				else if(gray < 35){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.4f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.4f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.4f);
				}
				else if(gray < 45){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.5f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.5f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.5f);
				}
				else if(gray < 55){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.6f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.6f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.6f);
				}
				else if(gray < 65){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.7f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.7f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.7f);
				}
				else if(gray < 75){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.8f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.8f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.8f);
				}
				else if(gray < 85){
					newR = (int) ((255 - (255-pixR_pencil) * (1-gray/(float)255)) * 0.9f);
					newG = (int) ((255 - (255-pixG_pencil) * (1-gray/(float)255)) * 0.9f);
					newB = (int) ((255 - (255-pixB_pencil) * (1-gray/(float)255)) * 0.9f);
				}
				else{
					newR = (int) (255 - (255-pixR_pencil) * (1-gray/(float)255));
					newG = (int) (255 - (255-pixG_pencil) * (1-gray/(float)255));
					newB = (int) (255 - (255-pixB_pencil) * (1-gray/(float)255));
				}
				
				
				/*
				 * 选择模式
				 * style 为 1 时透明度取柔和灰度
				 * 否则透明度取笔画颜色
				 * */
				if(style == 1){
					pixels[pos] = Color.argb(255 - gray, newR, newG, newB);
				}
				else{
					pixels[pos] = Color.argb(255 - (newR + newG + newB)/3, newR, newG, newB);
				}
			}			
		} 
		
		out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, width, 0, 0, width, height);  
		return out;
	}
	/*
	 * 铅笔画画在图片之上
	 * */
	private Bitmap add_pencil_lines_1(Bitmap bmp0, Bitmap pencil) {
		// Blends the texture with the gray image so that dark pixels show the texture and light
		// pixels fade it to white. For g = 0 the texture is unchanged; for g = 255 the result is
		// 255; for g = 51 and a black texture pixel, 255 - 255 * 0.8 = 51. The texture must be at
		// least as large as bmp0.
		Bitmap out;
		int width = bmp0.getWidth();
		int height = bmp0.getHeight();
		int[] pixels = new int[width * height];
		int[] pixels_pencil = new int[width * height];
		
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				int pixColor = pixels[pos];
				/*
				 * 图像已灰度化 所以只需要单一颜色分量 作为笔画的颜色强度
				 * */
				int gray = Color.red(pixColor);
				int pixPencilColor = pixels_pencil[pos];
				int pixR_pencil = Color.red(pixPencilColor);
				int pixG_pencil = Color.green(pixPencilColor);
				int pixB_pencil = Color.blue(pixPencilColor);
				int newR = (int) (255 - (255-pixR_pencil) * (1-gray/(float)255));
				int newG = (int) (255 - (255-pixG_pencil) * (1-gray/(float)255));
				int newB = (int) (255 - (255-pixB_pencil) * (1-gray/(float)255));

				/*
				 * 结果 限制在 0-255 之间
				 * */
				newR = Math.min(255, Math.max(0, newR));
				newG = Math.min(255, Math.max(0, newG));
				newB = Math.min(255, Math.max(0, newB));
				// The RGB_565 output drops the alpha, so this layer is opaque when drawn.
				pixels[pos] = Color.argb(255, newR, newG, newB);
			}			
		} 
		out = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		out.setPixels(pixels, 0, width, 0, 0, width, height);  
		return out;
	}
	/*
	 * 按灰度分区选择粗细不同的铅笔纹理，使得需要笔画叠加的区域 明显差异
	 * */
	private Bitmap add_pencil_lines_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin) {
		// Picks, for each pixel, a texture by gray band with no blending: gray 0-55 takes the
		// pencil texture, 56-134 takes pencil_thin, and 135 and above becomes pure white. For
		// example, gray 100 copies pencil_thin's color at that position. Both textures must be at
		// least the size of bmp0.
		Bitmap out;
		int width = bmp0.getWidth();
		int height = bmp0.getHeight();
		int[] pixels = new int[width * height];
		int[] pixels_pencil = new int[width * height];
		int[] pixels_pencil_thin = new int[width * height];
		
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height);
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				int pixColor = pixels[pos];
				/*
				 * 图像已灰度化 所以只需要单一颜色分量 作为笔画的颜色强度
				 * */
				int gray = Color.red(pixColor);
				int newR;
				int newG;
				int newB;
				if(gray <= 55){
					int pixPencilColor = pixels_pencil[pos];
					int pixR_pencil = Color.red(pixPencilColor);
					int pixG_pencil = Color.green(pixPencilColor);
					int pixB_pencil = Color.blue(pixPencilColor);
					newR = pixR_pencil;
					newG = pixG_pencil;
					newB = pixB_pencil;
				}
				else if(gray < 135){
					int pixPencilColorThin = pixels_pencil_thin[pos];
					int pixR_pencil_thin = Color.red(pixPencilColorThin);
					int pixG_pencil_thin = Color.green(pixPencilColorThin);
					int pixB_pencil_thin = Color.blue(pixPencilColorThin);
					newR = pixR_pencil_thin;
					newG = pixG_pencil_thin;
					newB = pixB_pencil_thin;
				}
				else{
					newR = 255;
					newG = 255;
					newB = 255;
				}
				/*
				 * 结果 限制在 0-255 之间
				 * */
				newR = Math.min(255, Math.max(0, newR));
				newG = Math.min(255, Math.max(0, newG));
				newB = Math.min(255, Math.max(0, newB));
				pixels[pos] = Color.argb(255, newR, newG, newB);
			}			
		} 
		out = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		out.setPixels(pixels, 0, width, 0, 0, width, height);  
		return out;
	}
	/*
	 * 按灰度分区选择铅笔纹理，使得需要笔画叠加的区域 明显差异
	 * 但是从三张图片中选择灰色程度
	 * */
	private Bitmap add_pencil_lines_3_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin, Bitmap pencil_thinnest) {
		// A four-band variant of the block selector: gray below 50 uses pencil, 50-89 uses
		// pencil_thin, 90-134 uses pencil_thinnest, and 135 and above is white. Only each
		// texture's red channel is copied into all three channels, so the output is gray even if a
		// texture is tinted.
		Bitmap out;
		int width = bmp0.getWidth();
		int height = bmp0.getHeight();
		int[] pixels = new int[width * height];
		int[] pixels_pencil = new int[width * height];
		int[] pixels_pencil_thin = new int[width * height];
		int[] pixels_pencil_thinnest = new int[width * height];
		
		pencil_thinnest.getPixels(pixels_pencil_thinnest, 0, width, 0, 0, width, height);
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height);
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				int pixColor = pixels[pos];

				/*
				 * 图像已灰度化 所以只需要单一颜色分量 作为笔画的颜色强度
				 * */
				int gray = Color.red(pixColor);
				int newR;
				int newG;
				int newB;
				if(gray < 50){
					int pixR_pencil = Color.red(pixels_pencil[pos]);
					newR = pixR_pencil;
					newG = newR;
					newB = newR;
				}
				else if(gray < 90){
					int pixR_pencil_thin = Color.red(pixels_pencil_thin[pos]);
					newR = pixR_pencil_thin;
					newG = newR;
					newB = newR;
				}
				else if(gray < 135){
					int pixR_pencil_thinnest = Color.red(pixels_pencil_thinnest[pos]);
					newR = pixR_pencil_thinnest;
					newG = newR;
					newB = newR;
				}
				else{
					newR = 255;
					newG = 255;
					newB = 255;
				}
				/*
				 * 结果 限制在 0-255 之间
				 * */
				newR = Math.min(255, Math.max(0, newR));
				newG = Math.min(255, Math.max(0, newG));
				newB = Math.min(255, Math.max(0, newB));
				pixels[pos] = Color.argb(255, newR, newG, newB);
			}			
		} 
		out = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		out.setPixels(pixels, 0, width, 0, 0, width, height);  
		return out;
	}
	/*
	 * 图像灰度化
	 * */
	private void gray(Bitmap bmp) {
		// Replaces each pixel with the integer mean of its channels and forces alpha to 255; for
		// example (200, 100, 50) becomes 116. The bitmap must be mutable, because setPixels writes
		// back into it.
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = new int[width * height];
		int[] pixels_out = new int[width * height];
		
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				int pixColor = pixels[pos];
				int pixR = Color.red(pixColor);
				int pixG = Color.green(pixColor);
				int pixB = Color.blue(pixColor);
				int gray = (pixR + pixG + pixB) / 3;
				pixels[pos] = Color.argb(255, gray, gray, gray);
			}			
		} 

		bmp.setPixels(pixels, 0, width, 0, 0, width, height);
	}
	/*
	 * 图片翻转
	 * */
	private Bitmap reverse_horizontal(Bitmap bmp){
		// The matrix is a scale of -1 on x; Bitmap.createBitmap maps the source through it and
		// places the result at the origin, so the output keeps the same size, mirrored left to
		// right, with filtering on.
		Matrix matrix = new Matrix();
		matrix.setValues(new float[]{ 
		        -1, 0, 0, 0, 1, 0, 0, 0, 1 }); 
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true); 
	}
	private Bitmap reverse_vertical(Bitmap bmp){
		// Same as the horizontal flip with y scaled by -1, so rows come out in reverse order.
		Matrix matrix = new Matrix();
		matrix.setValues(new float[]{ 
		        1, 0, 0, 0, -1, 0, 0, 0, 1 }); 
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true); 
	}
}
