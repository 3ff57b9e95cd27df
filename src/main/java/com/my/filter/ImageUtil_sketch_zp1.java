/*
 * Turns a color bitmap into a pencil-sketch image built from four stacked layers. sketch() grays a
 * mutable copy of the input and scales four drawable pencil textures by one shared factor so that
 * each covers the image. It then draws onto a white canvas: a texture picked per pixel by gray
 * band, a gray-weighted blend with a middle texture, the ImageUtil_profile result, and a blurred,
 * band-darkened texture from black() that id_section may flip. Every helper reads whole pixel
 * arrays using the gray copy's width as stride, so each texture passed in must be at least as
 * large as that copy. The gray copy is shared by all layers and is recycled only after the last
 * layer is built.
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

 /**
  * Each instance carries two settings from its constructor: style, read by black(), and
  * id_section, read by sketch().
  */
 public class ImageUtil_sketch_zp1{  
	 
	 /**
	  * Picks the alpha rule in black(): SMOOTH takes alpha from the blurred gray, and any other
	  * value takes it from the mean of the output color.
	  */
	 public int style = 1;
	 public final int SMOOTH = 1;
	 public final int LINE = 2;
	 /**
	  * Picks the flip of the fourth texture in sketch(): 2 is horizontal, 3 is vertical, 4 is
	  * both, and any other value leaves it unflipped.
	  */
	 public int id_section = 1;
	 
     /**
      * The first two assignments are overwritten by the arguments, so the fields end as the caller
      * passed them; _style is not checked against SMOOTH or LINE.
      */
     public ImageUtil_sketch_zp1(int _style, int _random_id_section)
     {
    	  style = SMOOTH;
    	  id_section = 1;
    	  id_section = _random_id_section;
    	  style = _style;
     }
	 
   /**
    * Returns a new RGB_565 bitmap of the input's size and leaves the input itself unchanged; the
    * four textures are decoded through MainActivity.mContext, so that field must be set before the
    * call.
    */
   public Bitmap sketch(Bitmap bmp){
      // A mutable copy lets gray() rewrite pixels in place without altering the caller's bitmap.
      Bitmap sketch = bmp.copy(bmp.getConfig(), true);
      int w = sketch.getWidth();
      int h = sketch.getHeight();
      gray(sketch);
      Bitmap pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_0); 
      int pencil_w = pencil.getWidth();
      int pencil_h = pencil.getHeight();
      // The larger of the two ratios makes the texture cover both dimensions: for an 800x600 image
      // and a 400x400 texture, rate_w is 2.0 and rate_h is 1.5, so the texture is scaled by 2 to
      // 800x800.
      float rate_w = (float) w / pencil_w;
      float rate_h = (float) h / pencil_h;
      float pencil_scaled_rate = Math.max(rate_w, rate_h);
      
      Matrix m = new Matrix();
      m.setScale(pencil_scaled_rate, pencil_scaled_rate);
      // The final true asks for filtering while scaling, which smooths the enlarged texture.
      Bitmap x_updated = Bitmap.createBitmap(pencil, 0, 0, pencil.getWidth(), pencil.getHeight(), m, true);
      pencil = x_updated.copy(Bitmap.Config.RGB_565, true);
      Bitmap  scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);;
      Canvas canvas = new Canvas(scaled_pencil);
      // The white fill matters wherever the scaled texture falls short of w or h; those pixels
      // stay white.
      canvas.drawColor(Color.WHITE);
      // Drawn at the origin, so any overflow is cropped, such as the bottom 200 rows in the
      // 800x800 example.
      canvas.drawBitmap(pencil, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
      
      Bitmap  scaled_pencil_thin = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);	  
	  // The thin texture uses the same scale factor, so all textures line up pixel for pixel with
	  // the image.
	  pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_1);
	  m = new Matrix();
      m.setScale(pencil_scaled_rate, pencil_scaled_rate);
      x_updated = Bitmap.createBitmap(pencil, 0, 0, pencil.getWidth(), pencil.getHeight(), m, true);
      pencil = x_updated.copy(Bitmap.Config.RGB_565, true);
      canvas = new Canvas(scaled_pencil_thin);
      canvas.drawColor(Color.WHITE);
      canvas.drawBitmap(pencil, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
     
      
      Bitmap  scaled_pencil_middle = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);	  
 	  pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_2);
 	  m = new Matrix();
      m.setScale(pencil_scaled_rate, pencil_scaled_rate);
      x_updated = Bitmap.createBitmap(pencil, 0, 0, pencil.getWidth(), pencil.getHeight(), m, true);
      pencil = x_updated.copy(Bitmap.Config.RGB_565, true);
      canvas = new Canvas(scaled_pencil_middle);
      canvas.drawColor(Color.WHITE);
      canvas.drawBitmap(pencil, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
      
      pencil.recycle();//释放存储空间
      
      // The result canvas; each later layer is drawn over it with its own paint alpha.
      Bitmap bmp_canvas = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
      canvas = new Canvas(bmp_canvas);
      canvas.drawColor(Color.WHITE);
      Paint paint_mask = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint_mask.setAlpha(255);
      // Base layer, drawn fully opaque: dense texture in dark areas, thin texture in middle tones,
      // white elsewhere.
      Bitmap sketch_render = add_pencil_lines_block(sketch, scaled_pencil, scaled_pencil_thin);
      sketch_render = sketch_render.copy(Bitmap.Config.RGB_565, true);
      canvas.drawBitmap(sketch_render, 0, 0, paint_mask);
      // Both textures are read only by add_pencil_lines_block, so they can be recycled once its
      // result exists.
      scaled_pencil.recycle();
      scaled_pencil_thin.recycle();
      // Second layer, drawn at alpha 145 of 255, or about 57 percent, over the base layer.
      sketch_render = add_pencil_lines_1(sketch, scaled_pencil_middle);
      sketch_render = sketch_render.copy(Bitmap.Config.RGB_565, true);
      paint_mask.setAlpha(145);
      canvas.drawBitmap(sketch_render, 0, 0, paint_mask);
      // Third layer comes from ImageUtil_profile applied to the grayscale copy and is drawn at
      // alpha 140.
      sketch_render = new ImageUtil_profile().profile(sketch);
      sketch_render = sketch_render.copy(Bitmap.Config.RGB_565, true);
      paint_mask.setAlpha(140);
      canvas.drawBitmap(sketch_render, 0, 0, paint_mask); 

      // Fourth texture, scaled like the others onto its own white w by h bitmap.
      scaled_pencil = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);	
      pencil = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.pencil1_3);
      m = new Matrix();
      m.setScale(pencil_scaled_rate, pencil_scaled_rate);
      x_updated = Bitmap.createBitmap(pencil, 0, 0, pencil.getWidth(), pencil.getHeight(), m, true);
      pencil = x_updated.copy(Bitmap.Config.RGB_565, true);
      canvas = new Canvas(scaled_pencil);
      canvas.drawColor(Color.WHITE);
      canvas.drawBitmap(pencil, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));  
      pencil.recycle();//释放存储空间
      
      // Cases 3 and 4 flip vertically; 2 and 4 flip horizontally, so 4 yields a 180 degree turn.
      // Each flipped result is copied back to RGB_565.
      switch(id_section) {
          
          case 2:
         	       scaled_pencil = reverse_horizontal(scaled_pencil); 
         	       scaled_pencil = scaled_pencil.copy(Bitmap.Config.RGB_565, true);
                   break;
          case 3:
                   scaled_pencil = reverse_vertical(scaled_pencil);
                   scaled_pencil = scaled_pencil.copy(Bitmap.Config.RGB_565, true);
                   break;
          case 4:
        	       scaled_pencil = reverse_vertical(scaled_pencil);   
       			   scaled_pencil = scaled_pencil.copy(Bitmap.Config.RGB_565, true);
       			   scaled_pencil = reverse_horizontal(scaled_pencil);
       			   scaled_pencil = scaled_pencil.copy(Bitmap.Config.RGB_565, true);
                   break;
          default: break;
      }
   
      // black() still reads the grayscale copy, so sketch.recycle() has to come after this call.
      x_updated = black(sketch, scaled_pencil);
      sketch_render = x_updated.copy(Bitmap.Config.ARGB_8888, true);
      scaled_pencil.recycle();
      sketch.recycle();
      
      // The paint alpha 188 is combined with the per-pixel alpha from black(): a pixel with alpha
      // 200 lands at about 200*188/255, or 147.
      paint_mask.setAlpha(188);
      canvas.drawBitmap(sketch_render, 0, 0, paint_mask);
      
      sketch_render.recycle();

      return bmp_canvas;
   }
   
   // Blends the pencil texture with the smoothed gray image, darkening by gray level
   private Bitmap black(Bitmap bmp, Bitmap pencil) {  
      int width, height; 
      height = bmp.getHeight();  
      width = bmp.getWidth();  
         
      // pixels holds the gray input for the blur pass and is then reused for the output;
      // pixels_soft holds the blurred values.
      int[] pixels = new int[width * height];
      int[] pixels_soft = new int[width * height];
      int[] pixels_pencil = new int[width * height];
      bmp.getPixels(pixels, 0, width, 0, 0, width, height);
      // pencil must be at least width by height, or getPixels throws.
      pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);

     
      int color = 0, red = 0;
      int smooth_color = 0;

      // For smoothing image
      for (int i = 0; i < height; i++)
         for (int k = 0; k < width; k++) {
              int pos = i * width + k;
              color = pixels[pos];  
              // Only red is read because gray() left R, G and B equal. The 3x3 mean reads only
              // from pixels, which this loop never writes, so each average uses unblurred
              // neighbours. For example, eight neighbours at 90 plus one at 180 give 900/9 = 100.
              // Edge pixels keep their own value because they lack a full neighbourhood.
              red = Color.red(color);
              
          if (   i==0 || i==(height-1) || k==0 || k==(width-1)) // border pixels are not averaged
              smooth_color = red;  
          else
              smooth_color = (Color.red(pixels[(i-1)*width+k-1])
                               + Color.red(pixels[(i-1)*width+k])
                               + Color.red(pixels[(i-1)*width+k+1])
                               + Color.red(pixels[i*width+k-1])
                               + Color.red(pixels[i*width+k])
                               + Color.red(pixels[i*width+k+1])
                               + Color.red(pixels[(i+1)*width+k-1])
                               + Color.red(pixels[(i+1)*width+k])
                               + Color.red(pixels[(i+1)*width+k+1])
                               ) / 9; // mvg with 3X3
 
              // Inverted alpha makes dark areas nearly opaque; the next loop uses only the red
              // channel of this value.
              color = Color.argb(255-smooth_color, smooth_color, smooth_color, smooth_color);  
              pixels_soft[pos] = color;  
          }
      
      // The second pass may overwrite pixels because the blur pass above has finished reading it.
      for (int i = 0; i < height; i++)
          for (int k = 0; k < width; k++) {
               int pos = i * width + k;
               
               int pixController_soft_Color = pixels_soft[pos]; 
               int new_R_soft = Color.red(pixController_soft_Color);
               
                int red0 = Color.red(pixels_pencil[pos]);  
                int green0 = Color.green(pixels_pencil[pos]);  
                int blue0 = Color.blue(pixels_pencil[pos]);    
                int red1 = red0;
                int green1 = green0, blue1 = blue0;
                
               // Each band first blends the texture toward white by gray level (c becomes 255 -
               // (255 - c)(1 - g/255), so g = 0 keeps c and g = 255 gives white) and then
               // multiplies by a factor that rises with gray. For example, g = 100 and red0 = 200
               // give about 221.6, and the factor 0.79 for the band below 104 gives 175. Below 120
               // the factor is at most 0.93, so results stay within 0 to 237 without clamping.
               if (new_R_soft<5) {
            	   red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.04f);
            	   green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.04f);
            	   blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.04f);
               }
               else if (new_R_soft<8) {
            	   red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.06f);
            	   green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.06f);
            	   blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.06f);
               }
            else if (new_R_soft<16) {
               red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.12f);
               green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.12f);
               blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.12f);
            }
            else if (new_R_soft < 24) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.18f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.18f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.18f);
             }             
            else if (new_R_soft < 32)
            {
               red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.24f);
               green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.24f);
               blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.24f);
            }
               else if (new_R_soft < 40) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.30f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.30f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.30f);
             }
               else if (new_R_soft < 48) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.36f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.36f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.36f);
             }
               else if (new_R_soft < 56) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.42f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.42f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.42f);
             }
               else if (new_R_soft < 64) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.48f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.48f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.48f);
             }
               else if (new_R_soft < 72) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.54f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.54f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.54f);
             }
               else if (new_R_soft < 80) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.60f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.60f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.60f);
             }
               else if (new_R_soft < 88) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.66f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.66f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.66f);
             }
               else if (new_R_soft < 96) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.72f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.72f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.72f);
             }
               else if (new_R_soft < 104) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.79f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.79f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.79f);
             }
               else if (new_R_soft < 112) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.86f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.86f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.86f);
             }
               else if (new_R_soft < 120) {
                 red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 0.93f);
                 green1 = (int)((255.0F - (255 - green0) * (1.0F - new_R_soft/255.0F)) * 0.93f);
                 blue1 = (int)((255.0F - (255 - blue0) * (1.0F - new_R_soft/255.0F)) * 0.93f);
             }
            else {
             // From 120 up the factor is 1.12, so red is clamped to 255 and copied to green and
             // blue, which makes the lightest areas neutral. For example, g = 200 and red0 = 100
             // give about 221.6 times 1.12, or 248.
             red1 = (int)((255.0F - (255 - red0) * (1.0F - new_R_soft/255.0F)) * 1.12f);
             red1 = Math.min(255, Math.max(0, red1));
             green1 = red1;
             blue1 = red1;
            }            
    
            // With SMOOTH, alpha is 255 minus blurred gray. Otherwise it is 255 minus the output
            // mean, so a result of 60,60,60 gets alpha 195.
            if (style == SMOOTH)
              pixels[pos] = Color.argb(255-new_R_soft, red1, green1, blue1);
            else
              pixels[pos] = Color.argb(255-(red1+green1+blue1)/3, red1, green1, blue1);
          }

    // ARGB_8888 keeps the per-pixel alpha set above, which sketch() relies on when it draws this
    // layer.
    Bitmap x_updated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    x_updated.setPixels(pixels, 0, width, 0, 0, width, height);  
        
   return x_updated;
  }  
   
   // add pencil lines to original image
   private Bitmap add_pencil_lines_1(Bitmap bmp0, Bitmap pencil) {
       // Blends the texture toward white by gray level with no banding or darkening factor, and
       // returns an opaque RGB_565 bitmap.
       int width, height; 
       height = bmp0.getHeight(); 
       width = bmp0.getWidth();  
       
       int[] pixels = new int[width * height];
       int[] pixels_pencil = new int[width * height];   // each int save for argb
       // pencil must be at least as large as bmp0, or getPixels throws.
       pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
       bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
       
       // Merge bmp with pencil image
       for (int i = 0; i < height; i++)
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                
                // edit color according to gray
                int pixColor = pixels[pos]; 
                int pix_R = Color.red(pixColor);              
                // Gray is taken from red alone, which assumes R, G and B are equal, as gray()
                // leaves them.
                int gray = pix_R;
                int pixColor_pencil = pixels_pencil[pos];
                int new_R_pencil = Color.red(pixColor_pencil);  
                int new_G_pencil = Color.green(pixColor_pencil);  
                int new_B_pencil = Color.blue(pixColor_pencil);
                
                int red0 = new_R_pencil;
                int green0 = new_G_pencil;
                int blue0 = new_B_pencil;
                
                int alpha = 255;
                int new_A0 = alpha;
                // Gray 0 keeps the texture color and gray 255 gives white; gray 128 over a black
                // texture pixel gives about 128.
                int new_R = (int) (255.0F - (255 - red0) * (1.0F - gray / 255.0F));
                int new_G = (int) (255.0F - (255 - green0) * (1.0F - gray / 255.0F));
                int new_B = (int) (255.0F - (255 - blue0) * (1.0F - gray / 255.0F));
                
                new_R = Math.min(255, Math.max(0, new_R));           
                new_G = Math.min(255, Math.max(0, new_G));
                new_B = Math.min(255, Math.max(0, new_B));   
                // Alpha is forced to 255; the RGB_565 bitmap below has no alpha channel in any
                // case.
                pixels[pos] = Color.argb(new_A0, new_R, new_G, new_B);
            }
  
       Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
       bmp.setPixels(pixels, 0, width, 0, 0, width, height);
       
       return bmp;
   }
   
   
   
  /**
   * Picks a texture per pixel by gray: 0 to 55 takes the dense texture, 56 to 134 the thin one,
   * and 135 or more gives white. Both textures must be at least as large as bmp0. Returns an
   * opaque RGB_565 bitmap.
   */
  private Bitmap add_pencil_lines_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin) {
      int width, height; 
      height = bmp0.getHeight(); 
      width = bmp0.getWidth();  
      
      int[] pixels = new int[width * height];
      int[] pixels_pencil = new int[width * height];   // each int save for argb
      int[] pixels_pencil_thin = new int[width * height];
      pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
      pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height);
      bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
      
      int white = 255;
      
      // Merge bmp with pencil image
      for (int i = 0; i < height; i++)
           for (int k = 0; k < width; k++) {
               int pos = i * width + k;
               
               // edit color according to gray
               int pixColor = pixels[pos]; 
               int pix_R = Color.red(pixColor);              
               int gray = pix_R;

               int new_R = 0;
               int new_G = 0;
               int new_B = 0;
               // For example, gray 40 takes the dense texture's color, gray 100 the thin texture's
               // color, and gray 200 gives white.
               if (gray<=55) {
                   int pixColor_pencil = pixels_pencil[pos];
                   new_R = Color.red(pixColor_pencil);  
                   new_G = Color.green(pixColor_pencil);  
                   new_B = Color.blue(pixColor_pencil);               
               }
               else if (gray < 135){
                   int pixColor_pencil_thin = pixels_pencil_thin[pos];
                   new_R = Color.red(pixColor_pencil_thin);  
                   new_G = Color.green(pixColor_pencil_thin);  
                   new_B = Color.blue(pixColor_pencil_thin);    
               }
               else {
                   new_R = white;  
                   new_G = white;  
                   new_B = white;                  
               }
              
               new_R = Math.min(255, Math.max(0, new_R));           
               new_G = Math.min(255, Math.max(0, new_G));
               new_B = Math.min(255, Math.max(0, new_B));   
               pixels[pos] = Color.argb(255, new_R, new_G, new_B); 
           }

      Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
      bmp.setPixels(pixels, 0, width, 0, 0, width, height);
      
      return bmp;
  }
   
   /**
    * Four-band variant: below 50 takes the dense texture, 50 to 89 the thin one, 90 to 134 the
    * thinnest, and 135 or more gives white. Only each texture's red channel is used and copied to
    * green and blue, so the output is always gray.
    */
   private Bitmap add_pencil_lines_3_block(Bitmap bmp0, Bitmap pencil, Bitmap pencil_thin,Bitmap pencil_thinnest) {
       int width, height; 
       height = bmp0.getHeight(); 
       width = bmp0.getWidth();  
       
       int[] pixels = new int[width * height];
       int[] pixels_pencil = new int[width * height];   // each int save for argb
       int[] pixels_pencil_thin = new int[width * height];
       int[] pixels_pencil_thinnest = new int[width * height]; 
       pencil_thinnest.getPixels(pixels_pencil_thinnest, 0, width, 0, 0, width, height );
       pencil.getPixels(pixels_pencil, 0, width, 0, 0, width, height);
       pencil_thin.getPixels(pixels_pencil_thin, 0, width, 0, 0, width, height);
       bmp0.getPixels(pixels, 0, width, 0, 0, width, height);
       
       int white = 255;
       
       // Merge bmp with pencil image
       for (int i = 0; i < height; i++)
            for (int k = 0; k < width; k++) {
                int pos = i * width + k;
                
                // edit color according to gray
                int pixColor = pixels[pos]; 
                int pix_R = Color.red(pixColor);              
                int gray = pix_R;
 
                int new_R = 0;
                int new_G = 0;
                int new_B = 0;
                if (gray < 50) {
                    int pixColor_pencil = pixels_pencil[pos];
                    new_R = Color.red(pixColor_pencil);  
                    new_G = new_R;  
                    new_B = new_R;               
                  
                }
                else if (gray < 90){
                    int pixColor_pencil_thin = pixels_pencil_thin[pos];
                    new_R = Color.red(pixColor_pencil_thin);  
                    new_G = new_R; 
                    new_B = new_R; 
                }
                else if (gray < 135) {
                    int pixColor_pencil_thinnest = pixels_pencil_thinnest[pos];
                    new_R = Color.red(pixColor_pencil_thinnest);  
                    new_G = new_R; 
                    new_B = new_R; 
                    
                }
                else {
                    new_R = white;  
                    new_G = white;  
                    new_B = white;                  
                }
               
                new_R = Math.min(255, Math.max(0, new_R));           
                new_G = Math.min(255, Math.max(0, new_G));
                new_B = Math.min(255, Math.max(0, new_B));   
                pixels[pos] = Color.argb(255, new_R, new_G, new_B); 
            }
 
       Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
       bmp.setPixels(pixels, 0, width, 0, 0, width, height);
       
       return bmp;
   }
   
   /**
    * Replaces every pixel in place with the integer mean of its channels. bmp must be mutable,
    * because setPixels throws on an immutable bitmap.
    */
   private void gray(Bitmap bmp) {  
	      int width, height;  
	      height = bmp.getHeight();  
	      width = bmp.getWidth();  
	     
	      int[] pixels = new int[width * height];
	      int[] pixels_copy = new int[width * height];
	      bmp.getPixels(pixels, 0, width, 0, 0, width, height);
 
    
	      int pixColor = 0;  
	      int pixR = 0;  
	      int pixG = 0;  
	      int pixB = 0;  
	      int newR = 0;  
	      int newG = 0;  
	      int newB = 0;  
	      
	      int alpha = 0;
	      int pix = 0;
	      int pos = 0;
	      
	      int i = 0, k = 0;  
	      for (i = 0; i < height; i++)  
	        for (k = 0; k < width; k++) {  
	            pos = i * width + k;
	            pixColor = pixels[pos];  
	            pixR = Color.red(pixColor);  
	            pixG = Color.green(pixColor);  
	            pixB = Color.blue(pixColor);  
	            // Integer division truncates: (200, 100, 51) sums to 351 and gives 117.
	            pix = (pixR + pixG + pixB) / 3;
	            
	            // Alpha is forced to 255, so any transparency in the input is lost.
	            alpha = 255;
	            newR = pix;  
	            newG = pix;  
	            newB = pix;
	             
	            pixels[pos] = Color.argb(alpha, newR, newG, newB);           
	        }   
	     bmp.setPixels(pixels, 0, width, 0, 0, width, height);
	}
    
   /**
    * The matrix negates x. Bitmap.createBitmap shifts the transformed result back to the origin,
    * so the new bitmap has the same size, mirrored left to right, and the input is left unchanged.
    */
   private Bitmap reverse_horizontal(Bitmap bmp) {
         Matrix matrix = new Matrix();  
         matrix.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 }); //水平反转  
         Bitmap bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp  
                   .getHeight(), matrix, true);  
         return bmp1;
   }
     
   /**
    * The matrix negates y and returns a new bitmap of the same size, mirrored top to bottom; the
    * input is left unchanged.
    */
   private Bitmap reverse_vertical(Bitmap bmp) {
      Matrix matrix = new Matrix();  
      matrix.setValues(new float[] {1, 0, 0,0, -1, 0, 0, 0, 1 }); //垂直反转  
      return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);  
   }

}
