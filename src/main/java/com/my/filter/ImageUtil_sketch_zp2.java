/*
 * Turns a colour photo into a pencil-sketch look by layering several hatch textures over a white
 * sheet. sketch first copies the input and grays it in place, so red, green and blue are equal and
 * the helpers read only the red channel of that copy. Each texture resource is scaled to cover the
 * photo and drawn onto a white w×h bitmap. For the black passes it is then mirrored according to
 * id_section. A per-pixel helper blends each texture with the gray tones, and the results are
 * drawn in a fixed order and with fixed paint alphas onto one RGB_565 canvas, which is returned.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

public class ImageUtil_sketch_zp2 {
	/**
	 * Style codes compared against style in black: SMOOTH gives each pixel an alpha from the
	 * blurred gray tone, and any other value gives an alpha from the blended colour's brightness.
	 */
	public final int SMOOTH = 1, LINE = 2;
	public int style = SMOOTH;
	/**
	 * Picks how the hatch textures of the four black passes are mirrored: 2 horizontally, 3
	 * vertically, 4 both (a half turn). 1 and any other value leave them as drawn, and the final
	 * black2 pair does not read it.
	 */
	public int id_section = 1;
    /**
     * Stores both settings as given with no range check, so an unknown style falls to the
     * non-SMOOTH alpha rule and an unknown id_section means no mirroring.
     */
    public ImageUtil_sketch_zp2(int style, int id_section){
    	this.style = style;
    	this.id_section = id_section;
    }
    
    /**
     * Returns a new RGB_565 bitmap the size of bmp and leaves bmp itself unchanged, since all work
     * happens on a copy. It reads texture resources through MainActivity.mContext, which must be
     * set before the call, and it recycles the gray copy and its last temporaries before
     * returning.
     */
    public Bitmap sketch(Bitmap bmp) {
    	//color
    	Bitmap sketch = bmp.copy(bmp.getConfig(), true);    	
    	int w = sketch.getWidth();
    	int h = sketch.getHeight();
    	//sketch
    	gray(sketch);
    	//canvas
    	///pencils_block
		////normal block
    	Bitmap pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_0); 
		int pencil_w = pencil_line.getWidth();
		int pencil_h = pencil_line.getHeight();		
		// One scale factor, the larger of the two ratios, keeps the texture's aspect and makes it
		// cover the whole photo, with the overhang clipped by the w×h canvas. Example: photo
		// 800×600 and texture 400×400 give rates 2 and 1.5, so the texture becomes 800×800 and its
		// bottom 200 rows fall outside.
		float rate_w = (float) w / (float) pencil_w, rate_h = (float) h / (float) pencil_h;
		float pencil_scaled_rate = Math.max(rate_w, rate_h);
		Matrix m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		// Filtering smooths the enlarged texture, and the RGB_565 copy drops any alpha so the
		// texture is drawn opaque over the white fill.
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
		Bitmap scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
	    Canvas canvas = new Canvas(scaled_pencil); 		
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
		////thin block
		Bitmap scaled_pencil_thin = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		// The factor computed from the first texture is reused for every later one, so each layer
		// lines up with the others, and a texture covers the photo only if it is at least as large
		// as that first one.
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_1); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
	    Canvas canvas1 = new Canvas(scaled_pencil_thin); 		
	    canvas1.drawColor(Color.WHITE);
	    canvas1.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
	    ////middle block
		Bitmap scaled_pencil_middle = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_2); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
	    Canvas canvas2 = new Canvas(scaled_pencil_middle); 		
	    canvas2.drawColor(Color.WHITE);
	    canvas2.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
	    // The middle texture now lives in scaled_pencil_middle, so its scaled source can be
	    // released.
	    pencil_line.recycle();
	   
	    
    	//paper
		Bitmap bmp_canvas=Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		// Every layer below is painted onto this white bitmap in order, each with its own paint
		// alpha, so later layers partly cover earlier ones.
		Canvas canvas_sketch = new Canvas(bmp_canvas); 
		canvas_sketch.drawColor(Color.WHITE);
		Paint p = new Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		p.setAlpha(255);
		// Base layer at full alpha: gray values below 135 show the thin texture and brighter ones
		// stay white.
		Bitmap sketch_render = add_pencil_lines_block(sketch, scaled_pencil, scaled_pencil_thin).copy(Bitmap.Config.RGB_565, true);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		// These are recycled only after the block pass has read their pixels; getPixels on a
		// recycled bitmap would fail, so these calls must stay after that pass.
		scaled_pencil.recycle();
		scaled_pencil_thin.recycle();
		// Middle texture screened by the gray tone at alpha 145, adding tone across the whole
		// image rather than only in the dark areas.
		sketch_render = add_pencil_lines_1(sketch, scaled_pencil_middle).copy(Bitmap.Config.RGB_565, true);
		p.setAlpha(145);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);		
		// ImageUtil_profile's result from the same gray copy is laid on at alpha 140.
		sketch_render = new ImageUtil_profile().profile(sketch).copy(Bitmap.Config.RGB_565, true);
		p.setAlpha(140);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		// Four textured passes follow. Each builds a white canvas, mirrors it per id_section and
		// blends it through black; the ARGB_8888 copy of black's output keeps its per-pixel alpha,
		// so pale regions stay see-through when the layer is drawn.
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_6); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
		Canvas canvas3 = new Canvas(scaled_pencil); 		
		canvas3.drawColor(Color.WHITE);
		canvas3.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
			// Case 4 flips vertically and then horizontally, which equals a half turn. Each flip
			// returns a new bitmap of the same size, copied to RGB_565 because black reads only
			// its colour channels.
			switch(this.id_section)
			{
				case 2:
					scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
					break;
				case 3:
					scaled_pencil = reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
					break;
				case 4:
					scaled_pencil = reverse_horizontal(reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true)).copy(Bitmap.Config.RGB_565, true);
					break;
				default:
					break;
			}
		// black copies the texture's pixels into its own array, so scaled_pencil can be recycled
		// right after.
		sketch_render = black(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		scaled_pencil.recycle();
		p.setAlpha(130);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
	
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_3); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
		Canvas canvas4 = new Canvas(scaled_pencil); 		
		canvas4.drawColor(Color.WHITE);
		canvas4.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));   
		switch(this.id_section)
		{
			case 2:
				scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
				break;
			case 3:
				scaled_pencil = reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
				break;
			case 4:
				scaled_pencil = reverse_horizontal(reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true)).copy(Bitmap.Config.RGB_565, true);
				break;
			default:
				break;
		}
		sketch_render = black(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		scaled_pencil.recycle();		
		p.setAlpha(180);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_4); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
		Canvas canvas5 = new Canvas(scaled_pencil); 		
		canvas5.drawColor(Color.WHITE);
		canvas5.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));   
		switch(this.id_section)
		{
			case 2:
				scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
				break;
			case 3:
				scaled_pencil = reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
				break;
			case 4:
				scaled_pencil = reverse_horizontal(reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true)).copy(Bitmap.Config.RGB_565, true);
				break;
			default:
				break;
		}
		sketch_render = black(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		scaled_pencil.recycle();		
		p.setAlpha(130);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_5); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
		Canvas canvas6 = new Canvas(scaled_pencil); 		
		canvas6.drawColor(Color.WHITE);
		canvas6.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG)); 
		switch(this.id_section)
		{
			case 2:
				scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
				break;
			case 3:
				scaled_pencil = reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
				break;
			case 4:
				scaled_pencil = reverse_horizontal(reverse_vertical(scaled_pencil).copy(Bitmap.Config.RGB_565, true)).copy(Bitmap.Config.RGB_565, true);
				break;
			default:
				break;
		}		
		sketch_render = black(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		scaled_pencil.recycle();		
		p.setAlpha(180);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		
		scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		pencil_line = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.pencil1_2); 
		m = new Matrix();
		m.setScale(pencil_scaled_rate, pencil_scaled_rate);
		pencil_line = Bitmap.createBitmap(pencil_line, 0, 0, pencil_line.getWidth(), pencil_line.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);		
		Canvas canvas7 = new Canvas(scaled_pencil); 		
		canvas7.drawColor(Color.WHITE);
		canvas7.drawBitmap(pencil_line, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));   
		// Last pair: pencil1_2 through black2, first unmirrored at alpha 188 and then mirrored
		// left to right at alpha 100, so two crossing copies of the same strokes overlap;
		// id_section does not apply here.
		sketch_render = black2(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		p.setAlpha(188);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		scaled_pencil = reverse_horizontal(scaled_pencil).copy(Bitmap.Config.RGB_565, true);
		sketch_render = black2(sketch, scaled_pencil).copy(Bitmap.Config.ARGB_8888, true);
		p.setAlpha(100);
		canvas_sketch.drawBitmap(sketch_render, 0, 0, p);
		scaled_pencil.recycle();	
		pencil_line.recycle();
		// The gray copy is released only here because every pass above reads it.
		sketch.recycle();
		sketch_render.recycle();
		return bmp_canvas;
    }
	
		/**
		 * Blurs the gray tone with a 3×3 mean, then screens the texture by it: out = 255 - (255 -
		 * texture) × (1 - gray/255), so white gray gives white and black gray gives the texture
		 * colour. Tones below 45 are further darkened in bands of 10 by factors 0.6 to 0.9. The
		 * texture is read with bmp's width and height, so it must be at least that large.
		 */
		private Bitmap black (Bitmap bmp, Bitmap pencil) {
		int r, a;
		int pix = 0;
		int pixColor_pencil = 0;
		int pixR_pencil = 0;
		int pixG_pencil = 0;
		int pixB_pencil = 0;
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int pixels[] = new int[width * height];
		int pixels_soft[] = new int[width * height];
		int pixels_pencil[] = new int[width * height];
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		// soften the gray image with a 3x3 mean, borders kept as they are
		for (int i = 0; i < height; i++)
		for (int k = 0; k < width; k++) {
			pix = width * i + k;
			// Edge pixels lack a full neighbourhood, so they keep their own value; an image one
			// pixel wide or high is therefore not blurred at all.
			if(i == 0 || i == height - 1 || k == 0 || k == width - 1)
			{
				r = Color.red(pixels[pix]);				
			}
			else
			{
				// Integer mean of the nine red values; e.g. eight neighbours at 90 and the centre
				// at 180 give 900/9 = 100.
				r = (Color.red(pixels[(i - 1) * width + k - 1]) + Color.red(pixels[(i - 1) * width + k]) + Color.red(pixels[(i - 1) * width + k + 1]) + Color.red(pixels[i * width + k - 1]) + Color.red(pixels[i * width + k]) + Color.red(pixels[i * width + k + 1]) + Color.red(pixels[(i + 1) * width + k - 1]) + Color.red(pixels[(i + 1) * width + k]) + Color.red(pixels[(i + 1) * width + k + 1])) / 9;				
			}
			a = 255 - r;
			// The second loop reads back only the red channel of this soft array.
			pixels_soft[pix] = Color.argb(a, r, r, r);
		}
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				pix = width * i + k;
				r = Color.red(pixels_soft[pix]);		
				pixColor_pencil = pixels_pencil[pix];
				pixR_pencil = Color.red(pixColor_pencil);
				pixG_pencil = Color.green(pixColor_pencil);
				pixB_pencil = Color.blue(pixColor_pencil);
				int newR = 0, newG = 0, newB = 0;
				// Worked example: gray 20 and texture 100 give 255 - 155 × 0.9216 ≈ 112.16, then ×
				// 0.7 ≈ 78.5, truncated to 78. The result stays within 0..255 because (1 -
				// gray/255) and the band multipliers are at most 1.
				if(r < 15)
				{		
					newR = (int) (0.6f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
					newG = (int) (0.6f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
					newB = (int) (0.6f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
				}
				else if(r < 25)
				{
					newR = (int) (0.7f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
					newG = (int) (0.7f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
					newB = (int) (0.7f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
				}
				else if(r < 35)
				{
					newR = (int) (0.8f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
					newG = (int) (0.8f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
					newB = (int) (0.8f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
				}
				else if(r < 45)
				{
					newR = (int) (0.9f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
					newG = (int) (0.9f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
					newB = (int) (0.9f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
				}
				else
				{
					newR = (int) (255 - (255 - pixR_pencil) *(1 - r/255f));
					newG = (int) (255 - (255 - pixG_pencil) *(1 - r/255f));
					newB = (int) (255 - (255 - pixB_pencil) *(1 - r/255f));
				}
					
				// SMOOTH: alpha is 255 minus the blurred gray, so dark areas show strongly and
				// white areas become fully transparent. Otherwise alpha is 255 minus the mean of
				// the new colour, which follows the texture's strokes; e.g. a new colour (78, 78,
				// 78) gives alpha 177.
				if(this.style == SMOOTH)
					pixels[pix] = Color.argb(255 - r, newR, newG, newB);
				else
					pixels[pix] = Color.argb(255 - (newR + newG + newB) / 3, newR, newG, newB);
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bitmap.setPixels(pixels, 0 , width, 0, 0, width, height);
		return bitmap;		
	}

		/**
		 * Same screen blend and dark-tone bands as black, but on the unblurred gray, with 0.5
		 * instead of 0.6 for tones below 15, and always with the brightness-based alpha, so style
		 * has no effect here.
		 */
		private Bitmap black2 (Bitmap bmp, Bitmap pencil) {
			int r;
			int pix = 0;
			int pixColor_pencil = 0;
			int pixR_pencil = 0;
			int pixG_pencil = 0;
			int pixB_pencil = 0;
			int width = bmp.getWidth();
			int height = bmp.getHeight();
			int pixels[] = new int[width * height];
			int pixels_soft[] = new int[width * height];
			int pixels_pencil[] = new int[width * height];
			bmp.getPixels(pixels, 0, width, 0, 0, width, height);
			pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
			for (int i = 0; i < height; i++) {
				for (int k = 0; k < width; k++) {
					pix = width * i + k;
					r = Color.red(pixels[pix]);		
					pixColor_pencil = pixels_pencil[pix];
					pixR_pencil = Color.red(pixColor_pencil);
					pixG_pencil = Color.green(pixColor_pencil);
					pixB_pencil = Color.blue(pixColor_pencil);
					int newR = 0, newG = 0, newB = 0;
					if(r < 15)
					{		
						newR = (int) (0.5f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
						newG = (int) (0.5f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
						newB = (int) (0.5f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
					}
					else if(r < 25)
					{
						newR = (int) (0.7f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
						newG = (int) (0.7f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
						newB = (int) (0.7f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
					}
					else if(r < 35)
					{
						newR = (int) (0.8f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
						newG = (int) (0.8f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
						newB = (int) (0.8f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
					}
					else if(r < 45)
					{
						newR = (int) (0.9f * (255 - (255 - pixR_pencil) *(1f - r/255f)));
						newG = (int) (0.9f * (255 - (255 - pixG_pencil) *(1f - r/255f)));
						newB = (int) (0.9f * (255 - (255 - pixB_pencil) *(1f - r/255f)));
					}
					else
					{
						newR = (int) (255 - (255 - pixR_pencil) *(1 - r/255f));
						newG = (int) (255 - (255 - pixG_pencil) *(1 - r/255f));
						newB = (int) (255 - (255 - pixB_pencil) *(1 - r/255f));
					}
					// A pure white result (255, 255, 255) gets alpha 0, so only the strokes show
					// when this layer is drawn.
					pixels[pix] = Color.argb(255 - (newR + newG + newB) / 3, newR, newG, newB);
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			bitmap.setPixels(pixels, 0 , width, 0, 0, width, height);
			return bitmap;		
		}
	
	/**
	 * Screens the texture by the gray tone with no darkening bands and returns an opaque RGB_565
	 * bitmap. Example: gray 128 and texture 60 give 255 - 195 × (1 - 128/255) ≈ 157.9, truncated
	 * to 157.
	 */
	private Bitmap add_pencil_lines_1(Bitmap bmp0, Bitmap pencil) {
		int pixels[];
		int pix = 0;
		int pixR;
		int pixColor;
		int pixR_pencil = 0;
		int pixG_pencil = 0;
		int pixB_pencil = 0;
		int pixColor_pencil = 0;
		int width = bmp0.getWidth();
		int height = bmp0.getHeight();
		pixels = new int[width * height];
		int pixels_pencil[] = new int[width * height];
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
		int newR = 0;
		int newG = 0;
		int newB = 0;
		for (int i = 0; i < height; i++)
			for (int k = 0; k < width; k++) {
				pix = i * width + k;
				pixColor = pixels[pix];
				pixR = Color.red(pixColor);		
				pixColor_pencil = pixels_pencil[pix];
				pixR_pencil = Color.red(pixColor_pencil);
				pixG_pencil = Color.green(pixColor_pencil);
				pixB_pencil = Color.blue(pixColor_pencil);
				newR = (int) (255 - (255 - pixR_pencil) *(1 - pixR/255f));
				newG = (int) (255 - (255 - pixG_pencil) *(1 - pixR/255f));
				newB = (int) (255 - (255 - pixB_pencil) *(1 - pixR/255f));
				newR = Math.min(255, Math.max(0, newR));
				newG = Math.min(255, Math.max(0, newG));
				newB = Math.min(255, Math.max(0, newB));
				pixels[pix] = Color.argb(255, newR, newG, newB);										
			}
		Bitmap bmp=Bitmap.createBitmap(width, height, Config.RGB_565);
		bmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmp;

	}
	
	/**
	 * Thresholds the gray tone at 135: darker pixels take the thin texture's colour, and 135 or
	 * brighter become white, so gray 134 shows the texture while gray 135 is white. The output is
	 * opaque RGB_565.
	 */
	private Bitmap add_pencil_lines_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin) {
		int pixels[];
		int pix = 0;
		int pixR;
		int pixColor;
		int pixR_pencil_thin = 0;
		int pixG_pencil_thin = 0;
		int pixB_pencil_thin = 0;
		int pixColor_pencil_thin = 0;
		int width = bmp0.getWidth();
		int height = bmp0.getHeight();
		pixels = new int[width * height];
		int pixels_pencil[] = new int[width * height];
		int pixels_pencil_thin[] = new int[width * height];
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height);
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
		int newR = 0;
		int newG = 0;
		int newB = 0;
		int threshold = 135;
		for (int i = 0; i < height; i++)
			for (int k = 0; k < width; k++) {
					pix = i * width + k;
					pixColor = pixels[pix];
					pixR = Color.red(pixColor);	
					if(pixR < threshold)
					{	
						pixColor_pencil_thin = pixels_pencil_thin[pix];
						pixR_pencil_thin = Color.red(pixColor_pencil_thin);
						pixG_pencil_thin = Color.green(pixColor_pencil_thin);
						pixB_pencil_thin = Color.blue(pixColor_pencil_thin);						
						newR = pixR_pencil_thin;
						newG = pixG_pencil_thin;
						newB = pixB_pencil_thin;
						newR = Math.min(255, Math.max(0, newR));
						newG = Math.min(255, Math.max(0, newG));
						newB = Math.min(255, Math.max(0, newB));
					}
					else
					{
						newR = 255;
						newG = 255;
						newB = 255;
					}
					pixels[pix] = Color.argb(255, newR, newG, newB);										
				}
		Bitmap bmp=Bitmap.createBitmap(width, height, Config.RGB_565);
		bmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmp;

	}
	
	/**
	 * Three-band variant: gray below 50 takes the red channel of pencil, 50 to 89 that of
	 * pencil_thin, 90 to 134 that of pencil_thinnest, and the rest is white. Each chosen value is
	 * copied to all three channels, giving a gray, opaque RGB_565 result.
	 */
	private Bitmap add_pencil_lines_3_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin, Bitmap pencil_thinnest) {
		int pixels[];
		int pix = 0;
		int pixR;
		int pixColor;
		int pixR_pencil = 0;
		int pixR_pencil_thin = 0;
		int pixR_pencil_thinnest = 0;
		int width = bmp0.getWidth();
		int height = bmp0.getHeight();
		pixels = new int[width * height];
		int pixels_pencil[] = new int[width * height];
		int pixels_pencil_thin[] = new int[width * height];
		int pixels_pencil_thinnest[] = new int[width * height];
		pencil_thinnest.getPixels(pixels_pencil_thinnest, 0, width, 0, 0, width, height);
		pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
		pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height);
		bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
		int newR = 0;
		int newG = 0;
		int newB = 0;
		for (int i = 0; i < height; i++)
			for (int k = 0; k < width; k++) {
					pix = i * width + k;
					pixColor = pixels[pix];
					pixR = Color.red(pixColor);		
					if(pixR < 50)
					{	
						pixR_pencil = Color.red(pixels_pencil[pix]);
						newR = pixR_pencil;
						newG = newR;
						newB = newR;						
					}
					else if(pixR < 90)
					{
						pixR_pencil_thin = Color.red(pixels_pencil_thin[pix]);
						newR = pixR_pencil_thin;
						newG = newR;
						newB = newR;
					}
					else if(pixR < 135)
					{
						pixR_pencil_thinnest = Color.red(pixels_pencil_thinnest[pix]);
						newR = pixR_pencil_thinnest;
						newG = newR;
						newB = newR;
					}
					else
					{
						newR = 255;
						newG = 255;
						newB = 255;
					}
					newR = Math.min(255, Math.max(0, newR));
					newG = Math.min(255, Math.max(0, newG));
					newB = Math.min(255, Math.max(0, newB));
					pixels[pix] = Color.argb(255, newR, newG, newB);										
				}
		Bitmap bmp=Bitmap.createBitmap(width, height, Config.RGB_565);
		bmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmp;

	}
	
	/**
	 * Replaces each pixel in place by the integer mean of its red, green and blue and forces full
	 * alpha; e.g. (200, 100, 50) becomes 116 because 350/3 truncates. The bitmap must be mutable.
	 */
	private void gray(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int pixels[] = new int[width * height];
		int pixels_soft[] = new int[width * height];
		int pix = 0;
		int r = 0, a = 0;
		int pixR = 0, pixG = 0, pixB = 0;
		int pixColor = 0;
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				pix = i * width + k;
				pixColor = pixels[pix];
				pixR = Color.red(pixColor);
				pixG = Color.green(pixColor);
				pixB = Color.blue(pixColor);
				r = (pixR + pixG + pixB) / 3;
				a =255;	
				pixels[pix] = Color.argb(a, r, r, r);
			}
		}
		bmp.setPixels(pixels, 0 , width, 0, 0, width, height);
	}
	
	/**
	 * Mirrors left to right with an x-scale of -1; Bitmap.createBitmap shifts the transformed
	 * bounds back to the origin, so the result has the same size as the input.
	 */
	private Bitmap reverse_horizontal(Bitmap bmp) {
		Bitmap bmp1;
		float[] floats = {-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };   
		Matrix matrix = new Matrix();
		matrix.setValues(floats);
		bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		return bmp1;
	}
	
	/**
	 * Mirrors top to bottom with a y-scale of -1, and the result keeps the input's size in the
	 * same way as reverse_horizontal.
	 */
	private Bitmap reverse_vertical(Bitmap bmp) {
		Bitmap bmp1;		
		float[] floats = { 1f,   0f,   0f,    0f,  -1f,   0f,   0f,    0f,    1f };   
		Matrix matrix = new Matrix();		
		matrix.setValues(floats);		
		bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		return bmp1;
	}
}
