/*
 * Turns a photo into a pencil-sketch bitmap by layering several pencil-stroke textures over a
 * white canvas according to each pixel's gray level. sketch copies the input and grays it in
 * place. Every helper then reads the red channel of that gray copy as the brightness that picks or
 * weights a stroke texture. Each texture resource is scaled by one shared factor so it covers the
 * image, then padded onto a white bitmap of the image size and, for the last two, mirrored per
 * id_section. Each result becomes a layer drawn onto the final canvas at a fixed alpha; style only
 * changes how black assigns per-pixel alpha.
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

public class ImageUtil_sketch_zp3 {
	/**
	 * black checks only for SMOOTH, so any style value other than SMOOTH follows the LINE alpha
	 * rule.
	 */
	public final int SMOOTH = 1, LINE = 2;//SMOOTH为稍微粗糙的铅笔效果，LINE为线条
	
	public int style = SMOOTH;
	/**
	 * Sets the mirroring of the fourth and fifth textures in sketch: 2 flips left-right, 3 flips
	 * top-bottom and 4 does both, while 1 or any other value leaves them as loaded.
	 */
	public int id_section = 1;//默认为一象限
	
	/**
	 * No range check is made here; an out-of-range id_section simply means no flip, and an unknown
	 * style behaves as LINE.
	 */
	public ImageUtil_sketch_zp3(int style, int id_section)
	{
		this.id_section = id_section;//4个象限中的任一个
		this.style = style;
	}
	
	/**
	 * Layers are drawn in this order: the banded block texture at full opacity, the blended middle
	 * texture at alpha 145, the profile layer at alpha 140, then the two mirrored layers from
	 * black at alpha 145 each. The returned bitmap is a new opaque RGB_565 image of the input's
	 * size. MainActivity.mContext must hold a context before this runs, since every texture decode
	 * reads it.
	 */
	public Bitmap sketch(Bitmap bmp)
	{
		// Mutable copy, so gray can write pixels back into it without changing the caller's
		// bitmap.
		Bitmap sketch = bmp.copy(bmp.getConfig(), true);
		
		int w = sketch.getWidth();
		int h = sketch.getHeight();
		
		// Must run before any helper, because they all read this copy's red channel as the gray
		// level; after this step R, G and B are equal.
		gray(sketch);//灰度图
		Bitmap pencil_line;
		int pencil_w, pencil_h;
		float rate_w, rate_h;
		float pencil_scaled_rate;
		// 获得第一张铅笔线条 pencil_line
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_0);
		pencil_w = pencil_line.getWidth();
		pencil_h = pencil_line.getHeight();
		// 将pencil image放大到能填满图片，多余部分裁剪
		rate_w = (float)w/pencil_w;
		rate_h = (float)h/pencil_h;
		// The larger ratio makes the scaled texture cover both dimensions, and whatever lies past
		// w or h is cut off when it is drawn at (0,0). Example: an 800x600 photo and a 400x400
		// texture give ratios 2.0 and 1.5, so the texture becomes 800x800 and its bottom 200 rows
		// fall outside.
		pencil_scaled_rate = Math.max(rate_w, rate_h);
		// 处理后的pencil_line
		Matrix m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true);
		pencil_line = pencil_line.copy(Bitmap.Config.RGB_565, true);
		// 转换后的铅笔图 扩充到和bmp相同大小，底色为白色
		Bitmap scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);  //Bitmap.Config.RGB_565 表示16位图；每个像素占2byte
		Canvas canvas = new Canvas(scaled_pencil);
		// The white fill backs any area the scaled texture leaves uncovered.
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));  //Paint.ANTI_ALIAS_FLAG 开启抗锯齿
		
		/********** 准备第2张铅笔图 ***********/
		Bitmap scaled_pencil_thin = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		// This texture and the later ones reuse pencil_scaled_rate, which comes from pencil1_0, so
		// a texture smaller than pencil1_0 can leave white margins at the right or bottom.
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_1);
		// 处理后的pencil_line
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true);
		pencil_line = pencil_line.copy(Bitmap.Config.RGB_565, true);
		// 转换后的铅笔图 扩充到和bmp相同大小，底色为白色
		canvas = new Canvas(scaled_pencil_thin);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
		
		/********** 准备第3张铅笔图 ***********/
		Bitmap scaled_pencil_middle = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_2);
		// 处理后的pencil_line
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true);
		pencil_line = pencil_line.copy(Bitmap.Config.RGB_565, true);
		// 转换后的铅笔图 扩充到和bmp相同大小，底色为白色
		canvas = new Canvas(scaled_pencil_middle);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
		
		// 回收图片
		pencil_line.recycle();
		
		// 最终画布
		Bitmap bmp_canvas = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas canvas_sketch = new Canvas(bmp_canvas);// 绘制画布
		canvas_sketch.drawColor(Color.WHITE);
	
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// 两张铅笔图按灰度分区的叠加效果 --显示
		p.setAlpha(255);
		// Full-opacity base layer: dark pixels take pencil1_0 strokes, mid tones take pencil1_1
		// and highlights stay white.
		Bitmap sketch_render = add_pencil_lines_block(sketch, scaled_pencil, scaled_pencil_thin).copy(Bitmap.Config.RGB_565, true);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		// Both textures can be recycled at this point because the layer has already been drawn and
		// neither texture is read again.
		scaled_pencil.recycle();
		scaled_pencil_thin.recycle();
		// 单张铅笔图与灰度图的混合效果 --显示
		sketch_render = add_pencil_lines_1(sketch, scaled_pencil_middle).copy(Bitmap.Config.RGB_565, true);
		// 145 of 255 is about 57% opacity, so the blended middle texture tints the base instead of
		// covering it.
		p.setAlpha(145);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		// 对sketch的正像片效果 --显示
		sketch_render = new ImageUtil_profile().profile(sketch).copy(Bitmap.Config.RGB_565, true);
		p.setAlpha(140);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		/** 增加第4张铅笔效果 带颜色 **/
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Fourth layer: the texture goes onto a white bitmap of the image size so it can be
		// mirrored before black combines it with the gray copy.
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_3);
		// 处理后的pencil_line
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true);
		pencil_line = pencil_line.copy(Bitmap.Config.RGB_565, true);
		// 转换后的铅笔图 扩充到和bmp相同大小，底色为白色
		canvas = new Canvas(scaled_pencil);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
		// Case 1 falls through to default, so 1 and every unmatched value leave the texture
		// unflipped. Case 4 applies a vertical and then a horizontal flip, which equals a
		// 180-degree turn.
		switch(id_section)     // 按象限翻转铅笔图
		{
		case 2:
			//第二象限
			scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
			break;
		case 3:
			//第三象限
			scaled_pencil = reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
			break;
		case 4:
			//第四象限
			scaled_pencil = reverse_horizontal(reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true)).copy(Bitmap.Config.RGB_565, true);
			break;
		case 1:
			//默认为第一象限， 不做处理
		default:
			break;
		}
		// sketch:黑白图 scaled_pencil：铅笔白底图  获取两张图片的叠加效果
		sketch_render = black(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		scaled_pencil.recycle();
		p.setAlpha(145);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		
		/** 增加第5张铅笔效果 带颜色 **/
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_4);
		// 处理后的pencil_line  缩放图片
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true);
		pencil_line = pencil_line.copy(Bitmap.Config.RGB_565, true);
		// 转换后的铅笔图 扩充到和bmp相同大小，底色为白色
		canvas = new Canvas(scaled_pencil);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
		// 回收图片
		pencil_line.recycle();
		// Uses the same flip rule as the fourth texture, so both coloured layers mirror together.
		switch(id_section)     // 按象限翻转铅笔图
		{
		case 2:
			//第二象限
			scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
			break;
		case 3:
			//第三象限
			scaled_pencil = reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
			break;
		case 4:
			//第四象限
			scaled_pencil = reverse_horizontal(reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true)).copy(Bitmap.Config.RGB_565, true);
			break;
		case 1:
			//默认为第一象限， 不做处理
		default:
			break;
		}
		// sketch:黑白图 scaled_pencil：铅笔白底图
		sketch_render = black(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);   //黑色部分加上铅笔线条
		scaled_pencil.recycle();
		p.setAlpha(145);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		// 回收图片
		sketch.recycle();
		sketch_render.recycle();
		return bmp_canvas;
	}
	/**
	 * Builds an ARGB_8888 layer in which each pencil pixel is first lightened toward white by the
	 * source brightness. Below gray 120 it is then multiplied by a band factor, rising from 0.04
	 * to 0.93, so dark areas come out near black. Example: gray 10 lands in the below-16 band
	 * (factor 0.12), rate is 1-10/255, about 0.961, and a pencil red of 100 gives 255-155*0.961,
	 * about 106.1, times 0.12, which truncates to 12. pencil must be at least bmp's size, since it
	 * is read with bmp's dimensions.
	 */
	private Bitmap black(Bitmap bmp, Bitmap pencil)
	{
		// 获取源图片的宽和高.  
		int width = bmp.getWidth();  
		int height = bmp.getHeight();  
		int[] pixels = new int[width * height];  
		int[] pixels_log = new int[width * height];  
		int[] pixels_pencil = new int[width * height];  
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);  
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height); 
		for (int i = 0; i < height; i++) {  
			for (int k = 0; k < width; k++) {  
				int idx = i * width + k;
				int pixGrayColor = pixels[idx];  
				int gray = Color.red(pixGrayColor);
				int pixColor = pixels_pencil[idx];
				int pixR = Color.red(pixColor);
				int pixG = Color.green(pixColor);
				int pixB = Color.blue(pixColor);
				float rate;
				
				int newR, newG, newB;
				
				// 以灰度为强度叠加铅笔线条，灰度越低颜色压得越暗
				if(gray<5)
				{
					// Since rate lies in 0..1 and every band factor is below 1, the banded results
					// stay within 0..255 without clamping.
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.04f); newG=(int)((255.0f-(255-pixG)*rate)*0.04f); newB=(int)((255.0f-(255-pixB)*rate)*0.04f);
				}
				else if(gray<8)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.06f); newG=(int)((255.0f-(255-pixG)*rate)*0.06f); newB=(int)((255.0f-(255-pixB)*rate)*0.06f);
				}
				else if(gray<16)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.12f); newG=(int)((255.0f-(255-pixG)*rate)*0.12f); newB=(int)((255.0f-(255-pixB)*rate)*0.12f);
				}
				else if(gray<24)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.18f); newG=(int)((255.0f-(255-pixG)*rate)*0.18f); newB=(int)((255.0f-(255-pixB)*rate)*0.18f);
				}
				else if(gray<32)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.24f); newG=(int)((255.0f-(255-pixG)*rate)*0.24f); newB=(int)((255.0f-(255-pixB)*rate)*0.24f);
				}
				else if(gray<40)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.30f); newG=(int)((255.0f-(255-pixG)*rate)*0.30f); newB=(int)((255.0f-(255-pixB)*rate)*0.30f);
				}
				else if(gray<48)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.36f); newG=(int)((255.0f-(255-pixG)*rate)*0.36f); newB=(int)((255.0f-(255-pixB)*rate)*0.36f);
				}
				else if(gray<56)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.42f); newG=(int)((255.0f-(255-pixG)*rate)*0.42f); newB=(int)((255.0f-(255-pixB)*rate)*0.42f);
				}
				else if(gray<64) 
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.48f); newG=(int)((255.0f-(255-pixG)*rate)*0.48f); newB=(int)((255.0f-(255-pixB)*rate)*0.48f);
				}
				else if(gray<72) 
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.54f); newG=(int)((255.0f-(255-pixG)*rate)*0.54f); newB=(int)((255.0f-(255-pixB)*rate)*0.54f);
				}
				else if(gray<80) 
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.60f); newG=(int)((255.0f-(255-pixG)*rate)*0.60f); newB=(int)((255.0f-(255-pixB)*rate)*0.60f);
				}
				else if(gray<88)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.66f); newG=(int)((255.0f-(255-pixG)*rate)*0.66f); newB=(int)((255.0f-(255-pixB)*rate)*0.66f);
				}
				else if(gray<96) 
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.72f); newG=(int)((255.0f-(255-pixG)*rate)*0.72f); newB=(int)((255.0f-(255-pixB)*rate)*0.72f);
				}
				else if(gray<104) 
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.79f); newG=(int)((255.0f-(255-pixG)*rate)*0.79f); newB=(int)((255.0f-(255-pixB)*rate)*0.79f);
				}
				else if(gray<112)
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.86f); newG=(int)((255.0f-(255-pixG)*rate)*0.86f); newB=(int)((255.0f-(255-pixB)*rate)*0.86f);
				}
				else if(gray<120) 
				{
					rate  = 1.0f-gray/255.0f;newR=(int)((255.0f-(255-pixR)*rate)*0.93f); newG=(int)((255.0f-(255-pixG)*rate)*0.93f); newB=(int)((255.0f-(255-pixB)*rate)*0.93f);
				}
				else
				{
					// From gray 120 upward only the red result is kept and copied to G and B, so
					// bright areas lose the pencil colour. Example: gray 200 gives a rate of about
					// 0.216, and a pencil red of 0 yields 255-55=200.
					rate  = 1.0f-gray/255.0f;newR=(int)(255.0f-(255-pixR)*rate);
					newR=Math.min(255,Math.max(0, newR)); newG=newR; newB=newR;
				}
				// SMOOTH makes darker source pixels more opaque, so gray 10 gives alpha 245. LINE
				// uses 255 minus the mean of the new channels, so darker output is more opaque and
				// pure white output gets alpha 0.
				if(style==SMOOTH)
				{
					pixels[idx] = Color.argb(255-gray, newR, newG, newB);
				}
				else
				{
					pixels[idx] = Color.argb(255-(newR+newG+newB)/3, newR, newG, newB);
				} 
				
			}
		}
		Bitmap bmp1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
		bmp1.setPixels(pixels, 0, width,  
				0, 0, width, height);
		return bmp1;
	}
	/**
	 * Blends the texture toward white by brightness: a black source pixel keeps the pencil pixel
	 * and a white one becomes pure white. Example: gray 51 gives a rate of 0.8, and a pencil red
	 * of 55 becomes 255-200*0.8=95. pencil must be at least bmp0's size.
	 */
	private Bitmap add_pencil_lines_1(Bitmap bmp0, Bitmap pencil)
	{
		// 显示铅笔效果
		// 获取源图片的宽和高.  
		int width = bmp0.getWidth();  
		int height = bmp0.getHeight();  
		int[] pixels = new int[width * height];  
		int[] pixels_pencil = new int[width * height]; 
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height); 
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height); 
		// 以灰度值作为强度，将铅笔图与灰度图混合
		for (int i = 0; i < height; i++) {  
			for (int k = 0; k < width; k++) {  
				int idx = i * width + k;
				// 获取像素灰色值
				int pixGrayColor = pixels[idx];  
				int gray = Color.red(pixGrayColor);

				int pixColor = pixels_pencil[idx];  
				int pixR_pencil = Color.red(pixColor);
				int pixG_pencil = Color.green(pixColor);
				int pixB_pencil = Color.blue(pixColor);
				int newR, newG, newB;
				float rate_pencil = 1.0f-gray/255.0f;
				newR=(int)(255.0f-(255-pixR_pencil)*rate_pencil); 
				 newG=(int)(255.0f-(255-pixG_pencil)*rate_pencil); 
				newB=(int)(255.0f-(255-pixB_pencil)*rate_pencil);
				// 不能超过255与0
				newR=Math.min(255,Math.max(0, newR)); newG=Math.min(255,Math.max(0, newG)); newB=Math.min(255,Math.max(0, newB)); 
				// Alpha is 255 and the result is RGB_565, so sketch controls this layer's strength
				// only through the paint alpha.
				pixels[idx] = Color.argb(255, newR, newG, newB);
			}
		}
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);  
		bmp.setPixels(pixels, 0, width,  
				0, 0, width, height);
		return bmp;
	}
	/**
	 * Picks one texture per pixel by gray band, with no blending: 0..55 uses pencil, 56..134 uses
	 * pencil_thin, and 135 and above becomes white. Both textures must be at least bmp0's size,
	 * because they are read with its width and height.
	 */
	private Bitmap add_pencil_lines_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin)
	{
		//bmp0 src
		// 获取源图片的宽和高.  
		int width = bmp0.getWidth();  
		int height = bmp0.getHeight();  
		int[] pixels = new int[width * height];  
		int[] pixels_pencil = new int[width * height]; 
		int[] pixels_pencil_thin = new int[width * height];
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height); 
		pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height); 
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height); 
		// 按灰度分3段【用于与原图片混合】
		int idx;
		for (int i = 0; i < height; i++) {  
			for (int k = 0; k < width; k++) {  
				idx = i * width + k;
				int pixR;
				int pixG;
				int pixB;
				int pixGrayColor = pixels[idx];  
				int gray = Color.red(pixGrayColor);
				if(gray<=55)
				{
					// 暗部使用 pencil
					int pixColor = pixels_pencil[idx];
					pixR = Color.red(pixColor);
					pixG = Color.green(pixColor);
					pixB = Color.blue(pixColor);
				}
				else if(gray<135)
				{
					// 中间调使用 pencil_thin
					int pixColor = pixels_pencil_thin[idx];
					pixR = Color.red(pixColor);
					pixG = Color.green(pixColor);
					pixB = Color.blue(pixColor);
				}
				else 
				{
					// 亮部留白
					pixR = 255;
					pixG = 255;
					pixB = 255;
				}
				// 不能超过255与0
				pixR=Math.min(255,Math.max(0, pixR)); pixG=Math.min(255,Math.max(0, pixG)); pixB=Math.min(255,Math.max(0, pixB)); 
				pixels[idx] = Color.argb(255, pixR, pixG, pixB);
			}
		}
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);  
		bmp.setPixels(pixels, 0, width,  
				0, 0, width, height);
		return bmp;
	}
	/**
	 * 按灰度分4段：前3段分别取3张铅笔图的红色分量作为灰度，其余留白
	 */
	private Bitmap add_pencil_lines_3_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin, Bitmap pencil_thinnest)
	{
		//bmp0 src
		// 获取源图片的宽和高.  
		int width = bmp0.getWidth();  
		int height = bmp0.getHeight();  
		int[] pixels = new int[width * height];  
		int[] pixels_pencil = new int[width * height];
		int[] pixels_pencil_thin = new int[width * height];
		int[] pixels_pencil_thinnest = new int[width * height];
		pencil_thinnest.getPixels(pixels_pencil_thinnest, 0, width, 0, 0, width, height); 
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height); 
		pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height); 
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height); //bmp0
		for (int i = 0; i < height; i++) {  
			for (int k = 0; k < width; k++) {  
				int idx = i * width + k;
				// 获取像素灰色值
				int pixGrayColor = pixels[idx];  
				int gray = Color.red(pixGrayColor);
				int newR, newG, newB;
				// The bands are 0..49, 50..89 and 90..134, and each band copies only its texture's
				// red value into all three channels, so any colour in the textures is dropped.
				if(gray<50)   //第1张铅笔图
				{
					int pixColor = pixels_pencil[idx];
					newR = Color.red(pixColor);
					newG=newR; newB=newR; 
				}
				else if(gray<90)   //第2张铅笔图
				{
					int pixColor = pixels_pencil_thin[idx];
					newR = Color.red(pixColor);
					newG=newR; newB=newR; 
				}
				else if(gray<135)   //第3张铅笔图
				{
					int pixColor = pixels_pencil_thinnest[idx];
					newR = Color.red(pixColor);
					newG=newR; newB=newR; 
				}
				else 
				{
					// 表示白色部分
					newR = newG = newB = 255;
					
				}
				// 不能超过255与0
				newR=Math.min(255,Math.max(0, newR)); newG=Math.min(255,Math.max(0, newG)); newB=Math.min(255,Math.max(0, newB)); 
				
				pixels[idx] = Color.argb(255, newR, newG, newB);
			}
		}
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);  
		bmp.setPixels(pixels, 0, width,  
				0, 0, width, height);
		return bmp;
	}
	/**
	 * 将图片转化为灰度图片
	 */
	private void gray(Bitmap bmp)
	{
		// 获取源图片的宽和高.  
		int width = bmp.getWidth();  
		int height = bmp.getHeight();  
		int[] pixels = new int[width * height];  
		int[] pixels_log = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height); 
		int new_color = 0;
		for (int i = 0; i < height; i++) {  
			for (int k = 0; k < width; k++) {  
				int idx = i * width + k;
				int pixColor = pixels[idx];  
				// 灰化
				int pixR = Color.red(pixColor);
				int pixG = Color.green(pixColor);
				int pixB = Color.blue(pixColor);
				// This is a plain average with integer truncation, so (200,100,30) gives 110;
				// alpha is forced to 255 whatever the input held.
				new_color = (pixR+pixG+pixB)/3;
				pixels[idx] = Color.argb(255, new_color, new_color, new_color);
			}
		}
		// Writes back into the same bitmap, so bmp must be mutable, as the copy made in sketch is.
		bmp.setPixels(pixels, 0, width,  
				0, 0, width, height); 
	}
	private Bitmap reverse_horizontal(Bitmap bmp)
	{
		// 水平镜像
		Matrix matrix = new Matrix();
		// An x scale of -1 mirrors left to right; createBitmap returns a new bitmap of the same
		// size and leaves bmp unchanged.
		matrix.setValues(new float[]{-1,0,0,0,1,0,0,0,1});
		// 从源图左上角(0,0)开始取整张图
		Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);  
		bmp = bitmap;
		return bmp;
	}
	private Bitmap reverse_vertical(Bitmap bmp)
	{
		// 垂直镜像
		Matrix matrix = new Matrix();
		// A y scale of -1 mirrors top to bottom, and a new bitmap of the same size is returned.
		matrix.setValues(new float[]{1,0,0,0,-1,0,0,0,1});
		// 从源图左上角(0,0)开始取整张图
		Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);  
		bmp = bitmap;
		return bmp;
	}

}
