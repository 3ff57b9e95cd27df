package com.image.decoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;
import com.image.crop.CropImageViewOrign;
import com.image.crop.ImageMoveView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFrameAdder{
	
   /**
    * The overlay currently installed on the image view. Every doodle_* and set* call replaces it,
    * and the combinate_* methods read its getLeft/getTop as the decoration's top-left corner in
    * view coordinates.
    */
   public ImageMoveView mMoveView;
	
   /**
    * Poster colour layer, drawn right after the bottom_color fill and under the photo in
    * combinate_Poster, which then recycles it and sets it to null.
    */
   Bitmap theColor;
   /**
    * Every scale and rotation rebuild starts from this bitmap, so transforms are absolute, not
    * cumulative; the combinate_* methods recycle it and set it to null.
    */
   private Bitmap mWatermark;//the backup of the mark part of whole image

   /**
    * Decoration placed on the mouth by doodleOfFace, while mWatermark is placed on both eyes.
    */
   private Bitmap mWatermark2;
   /**
    * Solid fill painted first in combinate_Poster and passed to every setup_Poster call so the
    * move view can preview the same colour.
    */
   int bottom_color;
   /**
    * The transformed decoration as it is currently shown; its width and height locate the
    * decoration's current center before each rescale or rotation. Several doodle_* methods make it
    * the same object as mWatermark until a set* call replaces it.
    */
   Bitmap scaledWatermark = null;
   float decoration_left;			//the left position of the decoration in the canvas
   float decoration_top;
   /**
    * Both are reset to 1 and 0 by every doodle_* entry point except doodle_color_text, which keeps
    * the user's current scale and rotation for the new text bitmap.
    */
   float local_rate = 1;				//the local rate of decoration scaling
   int	 local_degree = 0; 				//the local degree of decoration rotating 

   ///////the attributes for the new type of decoration//////////
   public static final int FRAME_BIG = 1;
   /**
    * Mode values understood by if_deco_inside; any other value leaves the decoration's right and
    * bottom edges at 0.
    */
   public static final int FRAME_SMALL =2;
   int length_of_scale_rotation_button;	//the length of the scale(rotation) button
   int icon_number;						//the number for the icon
   ///////the attributes for the new type of poster decoration//////////
   private Bitmap the_background;//the backup of the background part of whole image  
   
   ///////the attributes for the face------decoration//////////////
   public static float DECORATION_X;			//the horizontal position of the decoration in the view 
   public static float DECORATION_y;			//the vertical position of the decoration in the view
   /**
    * Landmarks are static, so they survive new instances and are shared by all of them. They are
    * in face-detector-view coordinates, that is bitmap coordinates plus the edge that centers the
    * bitmap in that view. doodleOfFace clamps them into the view, and doodle_new_2 may swap eye1
    * and eye2 so that eye1 is the leftmost.
    */
   public static float eye1_X = 0;			    //the horizontal position of the central point of the eye1 in the view 
   public static float eye2_X = 0;				//the horizontal position of the central point of the eye2 in the view 
   public static float eye1_Y = 0;			    //the vertical position of the central point of the eye1 in the view
   public static float eye2_Y = 0;				//the vertical position of the central point of the eye2 in the view 
   public static float mouth_X = 0;			    //the horizontal position of the central point of the mouth in the view
   public static float mouth_Y = 0;			    //the vertical position of the central point of the mouth in the view

   float theta;								//the angle between the line of two eyes and x-axis
   /**
    * doodle_new_2 overwrites both values with the size of the composed background; the 630 and 840
    * divisors it uses are fixed literals, not these fields.
    */
   public static float background_Comics_Width = 630;//the width of the background_comics
   public static float background_Comics_Heigth = 840;//the heigth of the background_comics
   /**
    * Sums of the three side lengths of the eye-eye-mouth triangle, in the background and in the
    * face; their ratio sets the face scale in doodle_new_2.
    */
   public static float perimeter_background = 0;
   public static float perimeter_face=0;

   /**
    * Replaced by the result of every combinate_* call, so it holds the latest composite;
    * doodleOfFace runs face detection on it and uses its size to compute the centering edges.
    */
   public Bitmap mBitmap_FrameAdder = null;// the backup of the origin bitmap
   
   private CropImageViewOrign mImageView;//crop image view
   
   private Context mContext;//the context of activity

   
   /**
    * Stores the collaborators and sizes the scale/rotation button. If the face has not been moved,
    * it seeds the landmarks: eyes one third down at the left and right thirds, mouth two thirds
    * down at the middle, each shifted by half the gap between the face detector view and the
    * bitmap. Example: a 600x800 bitmap in a 720x1000 view gives w_edge 60 and h_edge 100, so eye1
    * is (260,366), eye2 is (460,366) and the mouth is (360,632).
    */
   public ImageFrameAdder(Context context, CropImageViewOrign mCropImageView, Bitmap bitmap){

	    this.mContext = context;
	    mImageView = mCropImageView;
	    mBitmap_FrameAdder = bitmap;
	    // Scales a 40 px button to the screen width relative to 720 px; a 1080 px wide screen
	    // gives 60 px, and the cast truncates any fraction.
	    length_of_scale_rotation_button = (int)((MainActivity.screenWidth/720f)*40);
	    
	    // Skipped when the face has already been moved, so landmarks the user placed are not
	    // overwritten by the default thirds.
	    if(MainActivity.sign_of_face_if_moved==false){	    	
	    	float w_edge = (float)(MainActivity.face_detector_view_w-mBitmap_FrameAdder.getWidth())/2f;
		    float h_edge = (float)(MainActivity.face_detector_view_h-mBitmap_FrameAdder.getHeight())/2f; 
		    int w = mBitmap_FrameAdder.getWidth();
		    int h = mBitmap_FrameAdder.getHeight();
		    // w/3 and h/3 are integer divisions done before the multiply, so for h = 800, h/3*2 is
		    // 266*2 = 532, not 533.
		    eye1_X = w/3+w_edge;
	    	eye1_Y = h/3+h_edge;
	    	eye2_X = w/3*2+w_edge;
	    	eye2_Y = h/3+h_edge;
	    	mouth_X = w/2+w_edge;
	    	mouth_Y = h/3*2+h_edge;
	    }    
   }
   /**
    * Decodes a drawable resource with the platform's default density handling; BitmapFactory
    * returns null when the resource cannot be decoded.
    */
   private Bitmap decodeBitmap(int source_id){
	        return  BitmapFactory.decodeResource(mContext.getResources(), source_id);
	   }	
   /**
    * Stretches the bitmap to exactly w by h with independent x and y factors, so the aspect ratio
    * is not kept. Example: 200x100 resized to 100x100 uses scales 0.5 and 1.0. Filtering is on,
    * which smooths the result.
    */
   public Bitmap resize(Bitmap bitmap,int w, int h)
    {    
       	Bitmap BitmapOrg = bitmap;
 
    	int width = BitmapOrg.getWidth();
    	int height = BitmapOrg.getHeight();
    	int newWidth = w;
    	int newHeight = h;
 
    	float scaleWidth = ((float) newWidth) / width;
    	float scaleHeight = ((float) newHeight) / height;
 
    	Matrix matrix = new Matrix();
    	matrix.postScale(scaleWidth, scaleHeight);
    	Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
    			height, matrix, true);
 
    	return resizedBitmap;
   }
   /**
    * Sets up an icon decoration centered in the image view at scale 1 and rotation 0. It records
    * the icon number so that setScaleOfDecoration_icon and setRotation_icon can pass it again when
    * they rebuild the move view.
    */
   public void doodle_icon(Bitmap bitmap, int icon){   
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		icon_number = icon;
		////////////////////////////////////////////////////
		//get the bitmap
		//get the copy bitmap for the possible scaling and rotating of decoration
		////////////////////////////////////////////////////
		mWatermark = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// A second, separate mutable copy, so later rebuilds can read the shown size from
		// scaledWatermark while mWatermark keeps the original pixels.
		scaledWatermark = mWatermark.copy(Bitmap.Config.ARGB_8888, true);

		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);		
		mMoveView = moveView;
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		// The decoration is centered on the view; if it is larger than the view, the start
		// position is negative and it overhangs the top-left corner.
		moveView.setup_icon( 
				(float)(mImageView.getWidth()-mWatermark.getWidth())/2,
				(float)(mImageView.getHeight()-mWatermark.getHeight())/2, 
				mWatermark, icon);	

		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
   /**
    * Builds a poster. It decodes the colour layer and the frame background from resources,
    * stretches the background to the view size, fits the photo into the view by the smaller of the
    * two axis ratios multiplied by scale_rate, and centers it on the point given by the fractions
    * center_x and center_y of the view size.
    */
   public void doodle_poster(
	   Bitmap bitmap, 
	   int bottom_color0,
	   int color, 
	   int background,
	   float center_x, 
	   float center_y,
	   float scale_rate,
	   boolean if_color_image){		
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		bottom_color = bottom_color0;
		////////////////////////////////////////////////////
		//get the original bitmap of color image and background
		////////////////////////////////////////////////////
		if(if_color_image){
			theColor = decodeBitmap(color);
			// createScaledBitmap is static and only called through the instance; the trailing copy
			// makes the stretched layer mutable.
			theColor = theColor.createScaledBitmap(theColor, mImageView.getWidth(),mImageView.getHeight(),true).copy(theColor.getConfig(),true);
		}else{
			theColor = decodeBitmap(color);
		}
		the_background = decodeBitmap(background);
		the_background = the_background.createScaledBitmap(the_background, mImageView.getWidth(),mImageView.getHeight(),true).copy(the_background.getConfig(),true);
		////////////////////////////////////////////////////
		//scale the image according to the size of background
		////////////////////////////////////////////////////
		mWatermark = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		int w_mWatermark = mWatermark.getWidth();
		int h_mWatermark = mWatermark.getHeight();
		float w_rate = (float)mImageView.getWidth()/(float)w_mWatermark;
		float h_rate = (float)mImageView.getHeight()/(float)h_mWatermark;
		float min_rate = 1;
		// Uses the smaller ratio so the whole photo fits inside the view. Example: view 720x960
		// and photo 1440x1440 give w_rate 0.5 and h_rate 0.667, so min_rate is 0.5; with
		// scale_rate 0.8, final_rate is 0.4 and the photo becomes 576x576.
		if(w_rate<h_rate){min_rate = w_rate;}else{min_rate = h_rate;}
		float final_rate = scale_rate*min_rate;
		int w = (int)(w_mWatermark*final_rate);
		int h = (int)(h_mWatermark*final_rate);
		mWatermark = mWatermark.createScaledBitmap(mWatermark, w, h, true).copy(mWatermark.getConfig(),true);
		// combinate_Poster draws scaledWatermark, so this copy is what ends up in the result
		// unless a later poster scale or rotation replaces it.
		scaledWatermark = mWatermark.copy(mWatermark.getConfig(), true);
		
				
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);		
		mMoveView = moveView;
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		// Left is view_w*center_x minus half the photo width, with that half taken by integer
		// division. Continuing the example, 720*0.5 - 288 = 72, and the int cast truncates any
		// fraction.
		moveView.setup_Poster(
				(int)(mImageView.getWidth()*center_x-mWatermark.getWidth()/2), 
				(int)(mImageView.getHeight()*center_y-mWatermark.getHeight()/2),
				bottom_color,
				theColor, 
				mWatermark, 
				the_background);

		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
   /**
    * Swaps in a new text bitmap while keeping the current on-screen center, local_rate and
    * local_degree. It reads mMoveView and the old scaledWatermark, so an earlier doodle_* call
    * must have set them.
    */
   public void doodle_color_text(Bitmap text_bmp){
		//////////////////////////////////////////////////
		//get the ceter of the scaledWatermark with respect to the whole canvas
		/////////////////////////////////////////////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		////////////////////////////////////////////////////
		//get the original bitmap of watermark
		////////////////////////////////////////////////////
		mWatermark = text_bmp.copy(text_bmp.getConfig(), true);
		////////////////////////////////////////////////////
		//scale the original watermark by the local rate
		////////////////////////////////////////////////////
			scaledWatermark = mWatermark.createScaledBitmap(mWatermark,
					(int)(mWatermark.getWidth()*local_rate), (int)(mWatermark.getHeight()*local_rate), true);
		////////////////////////////////////////////////////
		//rotate the watermark (from horizontal to the desired angle)
		////////////////////////////////////////////////////
				
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    scaledWatermark = Bitmap.createBitmap(scaledWatermark, 
			   0, 0, scaledWatermark.getWidth(), scaledWatermark.getHeight(), matrix,true);

		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		// New top-left is the old center minus half the new size. Example: center (300,200) and a
		// 120x60 result give left 240 and top 170.
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		moveView.setup_Big( (int)decoration_left, (int)decoration_top,scaledWatermark);

		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
   /**
    * Plain big decoration with no border or handle, centered in the view, with scale and rotation
    * reset. scaledWatermark is the same object as mWatermark until the first set* call builds a
    * separate one.
    */
   public void doodle_big(Bitmap bitmap){
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		////////////////////////////////////////////////////
		//get the original bitmap of watermark
		////////////////////////////////////////////////////
		mWatermark = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			scaledWatermark = mWatermark;

		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		
		mMoveView = moveView;
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		// Integer centering: (view width - decoration width)/2 truncates toward zero and is
		// negative when the decoration is wider than the view.
		moveView.setup_Big((
				mImageView.getWidth()-mWatermark.getWidth())/2, 
				(mImageView.getHeight()-mWatermark.getHeight())/2,
				mWatermark);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
   /**
    * Same as the bitmap overload, but the decoration is decoded from a resource id and used as
    * decoded, without an ARGB_8888 copy.
    */
   public void doodle_big(int bitmap_id){
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		////////////////////////////////////////////////////
		//get the original bitmap of watermark
		////////////////////////////////////////////////////

		mWatermark = decodeBitmap(bitmap_id);
			scaledWatermark = mWatermark;

		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		
		mMoveView = moveView;
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		moveView.setup_Big(
				(mImageView.getWidth()-mWatermark.getWidth())/2, 
				(mImageView.getHeight()-mWatermark.getHeight())/2,
				mWatermark);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
   /**
    * Small decoration with an editing frame. The plain mWatermark goes to the move view together
    * with a framed copy that has the scale/rotation button in its top-right corner and gray border
    * lines, plus the button size so the move view can size that handle.
    */
   public void doodle_small(Bitmap bitmap){
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		////////////////////////////////////////////////////
		//get the original bitmap of watermark
		////////////////////////////////////////////////////
		mWatermark = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		scaledWatermark = mWatermark;

		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		
		
		mMoveView = moveView;
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
				////////////////////////////////////////////////////
		// to create frame symbols
		///////////////////////////////////////////////////
		Bitmap scaledWatermark_frame = mWatermark.copy(Bitmap.Config.ARGB_8888, true);
		
		Canvas canvas_frame = new Canvas(scaledWatermark_frame);
		
		//get the button for scale and rotation
	    Bitmap decoration_scale_rotation_button = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.decoration_scale_rotation_button);
	    decoration_scale_rotation_button = decoration_scale_rotation_button.createScaledBitmap(decoration_scale_rotation_button, 		    		
	    		length_of_scale_rotation_button, length_of_scale_rotation_button, true);

	    // The button's x is the frame width minus the button length, so it sits flush with the
	    // right edge at y 0; if the decoration is narrower than the button, x is negative and the
	    // button is partly clipped.
	    canvas_frame.drawBitmap(decoration_scale_rotation_button, (scaledWatermark_frame.getWidth()-length_of_scale_rotation_button), 0.0f, new Paint(Paint.ANTI_ALIAS_FLAG) );
	    // The button pixels are already on the frame canvas, so the scaled button can be released
	    // right away.
	    decoration_scale_rotation_button.recycle();
	    //draw the frame lines
	    Paint paint_line = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paint_line.setColor(Color.GRAY);
	    paint_line.setStrokeWidth(3.0f);
	
	    // The four lines follow the bitmap edges (x 0 and width, y 0 and height), so about half of
	    // each 3 px stroke falls outside the bitmap and is clipped.
	    canvas_frame.drawLine(0, 0, 0, scaledWatermark_frame.getHeight(), paint_line);
	    canvas_frame.drawLine(0, 0, scaledWatermark_frame.getWidth(), 0, paint_line);
	    canvas_frame.drawLine(0, scaledWatermark_frame.getHeight(), scaledWatermark_frame.getWidth(), scaledWatermark_frame.getHeight(), paint_line);
	    canvas_frame.drawLine(scaledWatermark_frame.getWidth(), 0, scaledWatermark_frame.getWidth(), scaledWatermark_frame.getHeight(), paint_line);
	    
	    // Takes a fresh ARGB_8888 copy of the framed bitmap before handing it to setup.
	    scaledWatermark_frame = scaledWatermark_frame.copy(Bitmap.Config.ARGB_8888, true);
		moveView.setup( 
		(mImageView.getWidth()-mWatermark.getWidth())/2,
		(mImageView.getHeight()-mWatermark.getHeight())/2,
		mWatermark, scaledWatermark_frame, length_of_scale_rotation_button);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
   /**
    * Same as doodle_small(Bitmap), but decodes a resource subsampled by shrink. For example, 4
    * gives a quarter of the width and height; values of 1 or less decode at full size, and the
    * decoder may round other values down to a power of two.
    */
   public void doodle_small(int bitmap_id, int shrink){
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		// Decoding real pixels, not just bounds, is required here because the result is copied and
		// drawn on immediately.
		options.inJustDecodeBounds = false; 
		/////the sample size has been determined
		 
		options.inSampleSize = shrink; 
		mWatermark = BitmapFactory.decodeResource(mContext.getResources(), bitmap_id,options).copy(Bitmap.Config.ARGB_8888, true);
		scaledWatermark = mWatermark;

		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		
		
		mMoveView = moveView;
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
				////////////////////////////////////////////////////
		// to create frame symbols
		///////////////////////////////////////////////////
		Bitmap scaledWatermark_frame = mWatermark.copy(Bitmap.Config.ARGB_8888, true);
		
		Canvas canvas_frame = new Canvas(scaledWatermark_frame);
		
		//get the button for scale and rotation
	    Bitmap decoration_scale_rotation_button = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.decoration_scale_rotation_button);
	    decoration_scale_rotation_button = decoration_scale_rotation_button.createScaledBitmap(decoration_scale_rotation_button, 		    		
	    		length_of_scale_rotation_button, length_of_scale_rotation_button, true);

	    canvas_frame.drawBitmap(decoration_scale_rotation_button, (scaledWatermark_frame.getWidth()-length_of_scale_rotation_button), 0.0f, new Paint(Paint.ANTI_ALIAS_FLAG) );
	    decoration_scale_rotation_button.recycle();
	    //draw the frame lines
	    Paint paint_line = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paint_line.setColor(Color.GRAY);
	    paint_line.setStrokeWidth(3.0f);
	
	    canvas_frame.drawLine(0, 0, 0, scaledWatermark_frame.getHeight(), paint_line);
	    canvas_frame.drawLine(0, 0, scaledWatermark_frame.getWidth(), 0, paint_line);
	    canvas_frame.drawLine(0, scaledWatermark_frame.getHeight(), scaledWatermark_frame.getWidth(), scaledWatermark_frame.getHeight(), paint_line);
	    canvas_frame.drawLine(scaledWatermark_frame.getWidth(), 0, scaledWatermark_frame.getWidth(), scaledWatermark_frame.getHeight(), paint_line);
	    
	    scaledWatermark_frame = scaledWatermark_frame.copy(Bitmap.Config.ARGB_8888, true);
		moveView.setup( 
		(mImageView.getWidth()-mWatermark.getWidth())/2,
		(mImageView.getHeight()-mWatermark.getHeight())/2,
		mWatermark, scaledWatermark_frame, length_of_scale_rotation_button);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}	
   /**
    * Places the first resource on both eyes and the second on the mouth. Before that, it
    * downsamples mBitmap_FrameAdder, runs FaceDetector for one face, and, unless the user has
    * moved the face, rewrites the static landmarks from the detected eye midpoint and eye
    * distance. It then clamps the landmarks to the face detector view and hands the face data to
    * the move view.
    */
   public void doodleOfFace(int mWatermarkID, int mWatermarkID2){
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
	    // Same centering edges as in the constructor, so detected bitmap coordinates can be turned
	    // into view coordinates by adding them.
	    float w_edge = (float)(MainActivity.face_detector_view_w-mBitmap_FrameAdder.getWidth())/2f;
	    float h_edge = (float)(MainActivity.face_detector_view_h-mBitmap_FrameAdder.getHeight())/2f;
		////////////////////////////////////////////////////
		//get the original bitmap of watermark
		////////////////////////////////////////////////////
		mWatermark = decodeBitmap(mWatermarkID);
		mWatermark2 = decodeBitmap(mWatermarkID2);
		scaledWatermark = mWatermark;
		
        //To scale the bitmap
		float mScale =1;
		if(mBitmap_FrameAdder!=null){      			
			// Limit
	        if (mBitmap_FrameAdder.getWidth()>256) {
	        	mScale = (float)256/(float)mBitmap_FrameAdder.getWidth();
	        }

	        // scale
            Matrix matrix = new Matrix();
            matrix.setScale(mScale, mScale);
            // The scaled copy is converted to RGB_565 because that is the format
            // FaceDetector.findFaces accepts.
            Bitmap faceBitmap = Bitmap.createBitmap(
	        		mBitmap_FrameAdder, 
	        		0, 0, 
	        		mBitmap_FrameAdder.getWidth(), mBitmap_FrameAdder.
	        		getHeight(), matrix, true).copy(Bitmap.Config.RGB_565, true);
	        /////////////////////////////////////////////////////
	        ////////// face detection of the sample bitmap////////
	        /////////////////////////////////////////////////////
	        FaceDetector.Face[] mFace = new FaceDetector.Face[1];
			FaceDetector mFaceDetector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(),mFace.length);
			
	    	int num_face = mFaceDetector.findFaces(faceBitmap, mFace);
	    	faceBitmap.recycle(); 
	   
	    	// With no face found, the landmarks keep their previous values, either the
	    	// constructor's thirds or the result of an earlier detection.
	    	if(num_face!=0){
	    	    if(MainActivity.sign_of_face_if_moved==false){
				    PointF eyes_mp = new PointF();
					mFace[0].getMidPoint(eyes_mp);
					// Dividing by mScale maps the detection results back to full bitmap size; an
					// eye distance of 30 at mScale 0.25 becomes 120.
					float face_eyes_distance = mFace[0].eyesDistance()/mScale;

					float mEyes_x = eyes_mp.x/mScale;
					float mEyes_y = eyes_mp.y/mScale;

					// The eyes sit at the midpoint minus and plus half the eye distance on the
					// same row, and the mouth sits under the midpoint at 1.13 times the eye
					// distance. Example: midpoint (400,300), distance 120 and edges (60,100) give
					// eye1 (400,400), eye2 (520,400) and mouth (460,535.6).
					float resize_leftEye_x = mEyes_x-face_eyes_distance/2+w_edge;	    	
			    	float resize_leftEye_y= mEyes_y+h_edge;
			    	////////set the new eye1_X, eye1_Y ////
			    	eye1_X = resize_leftEye_x;
			    	eye1_Y = resize_leftEye_y;			    	

					float resize_rightEye_x = mEyes_x+face_eyes_distance/2+w_edge;
					float resize_rightEye_y= mEyes_y+h_edge;
			    	////////set the new eye2_X, eye2_Y ////
			    	eye2_X = resize_rightEye_x;
			    	eye2_Y = resize_rightEye_y;
			    	
					float resize_mouth_x = mEyes_x+w_edge;
					float resize_mouth_y= mEyes_y + face_eyes_distance*1.13f+h_edge;
			    	////////set the new mouth_X, mouth_Y //
			    	mouth_X = resize_mouth_x;
			    	mouth_Y = resize_mouth_y;   
	    	    }
	    	 }
	    	
		}//end if(mBitmap_FrameAdder !=null){ 
		////////////////////////////////////////////////////
		//create the movable view 
		//////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);

	
		mMoveView = moveView;
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		//keep the eyes and mouth inside the face detector view
		if (eye1_X<0){ eye1_X=0;}else{
			if(eye1_X>MainActivity.face_detector_view_w){eye1_X=MainActivity.face_detector_view_w;}
		}
		if (eye2_X<0){ eye2_X=0;}else{
			if(eye2_X>MainActivity.face_detector_view_w){eye2_X=MainActivity.face_detector_view_w;}
		}
		if (mouth_X<0){ mouth_X=0;}else{
			if(mouth_X>MainActivity.face_detector_view_w){mouth_X=MainActivity.face_detector_view_w;}
		}		
		if (eye1_Y<0){ eye1_Y=0;}else{
			if(eye1_Y>MainActivity.face_detector_view_h){eye1_Y=MainActivity.face_detector_view_h;}
		}
		if (eye2_Y<0){ eye2_Y=0;}else{
			if(eye2_Y>MainActivity.face_detector_view_h){eye2_Y=MainActivity.face_detector_view_h;}
		}
		if (mouth_Y<0){ mouth_Y=0;}else{
			if(mouth_Y>MainActivity.face_detector_view_h){mouth_Y=MainActivity.face_detector_view_h;}
		}
		// Each decoration is centered on its landmark by subtracting half its size in floating
		// point. The eyes share mWatermark's size; the mouth uses mWatermark2's size.
		moveView.setup( 
			eye1_X-mWatermark.getWidth()/2f,
			eye1_Y-mWatermark.getHeight()/2f,
			mWatermark, 
			eye2_X-mWatermark.getWidth()/2f,
			eye2_Y-mWatermark.getHeight()/2f,
			mWatermark,
			mouth_X-mWatermark2.getWidth()/2f,
			mouth_Y-mWatermark2.getHeight()/2f,
			mWatermark2);	
		// The move view gets the face bitmap, the centering edges and MainActivity.magnify_l, so
		// it can work with the face in the same coordinates used here.
		moveView.set_localFace_bitmap(mBitmap_FrameAdder);
		moveView.set_edge_w(w_edge);
		moveView.set_edge_h(h_edge);
		moveView.set_real_length(MainActivity.magnify_l);
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);
		
	}
    /**
     * Builds a caricature. It stacks a head image above a body image into a view-sized background
     * split at boundary, scales the face bitmap so its eye-mouth triangle perimeter matches the
     * target perimeter sum_eyes_mouth_triangle mapped into the background, rotates it by the
     * eye-line angle plus degree_eyes, and places its center at the mapped face center.
     */
    public void doodle_new_2(
    	Bitmap bitmap,
    	int head, 
    	int body,
    	float boundary,
    	float sum_eyes_mouth_triangle,
    	float degree_eyes, 
    	float X_face_center, float Y_face_center){     
	    ////////////////////////////////////////////////////
		//initialize the local attributes
		////////////////////////////////////////////////////
		local_rate = 1;
		local_degree = 0;
		////////////////////////////////////////////////////
		//get the original bitmap of background image and head
		////////////////////////////////////////////////////
		the_background = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap the_background_head = decodeBitmap(head);
		Bitmap the_background_body = decodeBitmap(body);
		Canvas canvas_head_body = new Canvas(the_background);
		Paint  paint_head_body = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The boundary is mapped by view width over 630. Example: view width 720 and boundary 315
		// give b 360, so the head is stretched to 720x360 and the body to 720x(height-360) drawn
		// at y 360.
		int b = (int)(mImageView.getWidth()*boundary/630f);
		the_background_head = the_background_head.createScaledBitmap(the_background_head, mImageView.getWidth(), b, true);
		canvas_head_body.drawBitmap(the_background_head, 0, 0, paint_head_body);
		the_background_body = the_background_body.createScaledBitmap(the_background_body, mImageView.getWidth(), mImageView.getHeight()-b, true);
		canvas_head_body.drawBitmap(the_background_body, 0, b, paint_head_body);

		// After the copy, the local head and body bitmaps are no longer needed and are recycled.
		the_background  = the_background.copy(Bitmap.Config.ARGB_8888, true);
		the_background_head.recycle();
		the_background_body.recycle();		
		background_Comics_Width = the_background.getWidth();
		background_Comics_Heigth= the_background.getHeight();
		////////////////calculate the perimeter for the triangle of eyes and mouth in the background//////////
		perimeter_background = background_Comics_Heigth*sum_eyes_mouth_triangle/840f;
		////////////////calculate the perimeter for the triangle of eyes and mouth in the face//////////
        ////////eye1_X, eye1_Y, eye2_X, eye2_Y, and mouth_X, mouth_Y are located respect to the whole view/////////
		perimeter_face = (float)Math.sqrt(Math.pow((double)(eye1_X-eye2_X), 2)+Math.pow((double)(eye1_Y-eye2_Y), 2))
		+  (float)Math.sqrt(Math.pow((double)(eye1_X-mouth_X), 2)+Math.pow((double)(eye1_Y-mouth_Y), 2)) 
		+  (float)Math.sqrt(Math.pow((double)(eye2_X-mouth_X), 2)+Math.pow((double)(eye2_Y-mouth_Y), 2));
		///////////////////////scale rate of the perimeter/////////////////////////////
		float scaled_rate = perimeter_background/perimeter_face;

		mWatermark = bitmap.copy(bitmap.getConfig(), true);	
		
			////////////////////////////////////////////////////
			//scale the original watermark according to the size of tailored background
			////////////////////////////////////////////////////
		if(scaled_rate>=1){//making the result bigger
			mWatermark = mWatermark.createScaledBitmap(mWatermark, (int)(mWatermark.getWidth()*scaled_rate), (int)(mWatermark.getHeight()*scaled_rate),true);
		}else{if(scaled_rate<1){ //making the result smaller
			mWatermark = mWatermark.createScaledBitmap(mWatermark, (int)(mWatermark.getWidth()*scaled_rate), (int)(mWatermark.getHeight()*scaled_rate),true);		
		}}
	
		/////////////To resume the face to the right direction////////////////////
		if (eye2_X<eye1_X){
			float temp = eye1_X;
			eye1_X = eye2_X;
			eye2_X = temp;
			temp = eye1_Y;
			eye1_Y = eye2_Y;
			eye2_Y = temp;
		}
		
		// atan of the eye slope gives the eye line's tilt, from -90 to 90 degrees, and degree_eyes
		// is added before negating. Example: eyes (260,366) and (460,346) give atan(-0.1) = -5.71
		// degrees, so with degree_eyes 0, theta is 5.71. In screen coordinates that turns the
		// upward-sloping eye line back to level. Equal eye positions make the quotient 0/0.
		theta = (float) (degree_eyes + Math.atan((eye2_Y-eye1_Y)/(eye2_X-eye1_X))/Math.PI*180);
			
		theta = theta*-1;

		////////////////////////////////////////////////////
		//adaptively rotate the watermark (from horizontal to the desired angle)
		////////////////////////////////////////////////////
			Matrix matrix = new Matrix();
		////additional 180 degree rotation in these cases
			if(eye2_Y<eye1_Y && mouth_Y<eye1_Y && mouth_X<eye2_X){
				matrix.setRotate(theta+180);
			}
			else{if(eye2_Y>eye1_Y && mouth_Y < eye2_Y && mouth_X> eye1_X){
				matrix.setRotate(theta+180);
				}else{
					matrix.setRotate(theta);
				}
			}
			// Rotation with filtering produces a bitmap whose bounds grow to hold the rotated
			// face, so the center below is taken from the rotated size.
			mWatermark = Bitmap.createBitmap(mWatermark, 0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true);

			//get the center point of the face part after rotation
			float X_center_face_background = background_Comics_Heigth*X_face_center/840f;
			float Y_center_face_background =background_Comics_Heigth*Y_face_center/840f;
			
			float X_center_face = mWatermark.getWidth()/2;
			float Y_center_face = mWatermark.getHeight()/2;
			scaledWatermark = mWatermark.copy(Bitmap.Config.ARGB_8888, true);
			
			////////////////////////////////////////////////////
			//create the movable view
			////////////////////////////////////////////////////
			ImageMoveView moveView = new ImageMoveView(mImageView);
			
			mMoveView = moveView;
			int[] imageview_location = new int[2];	   
			mImageView.getLocationInWindow(imageview_location);	
			// Top-left is the mapped face center minus half the rotated face size, so the face's
			// center lands on the target point.
			moveView.setup_caricature(
					X_center_face_background-X_center_face,
					Y_center_face_background-Y_center_face,
					mWatermark, the_background);
			
			///////////////////////////////////////////////////
			//activate the movable view
			//////////////////////////////////////////////////
			mImageView.setMoveView(moveView);			
    }
////////**************************************************************
/////////decide whether the decoration lies inside the source image---1,frame(big), 2,frame(small)
////////**************************************************************
    public boolean if_deco_inside(Bitmap src, int mode){
    	// Checks whether the decoration lies within the source image centered in the view. For
    	// FRAME_BIG the shown size is rebuilt from the move view's scale and rotation; for
    	// FRAME_SMALL it is scaledWatermark's size. The check on each axis only applies when the
    	// source is smaller than the view on that axis. It returns false on the first axis that
    	// overflows, otherwise true.
    	float deco_left = mMoveView.getLeft();
		float deco_top = mMoveView.getTop();
		float deco_right = 0;
		float deco_bottom = 0;

	////////define the deco_right and deco_bottom according to the type//////////////////	
	    if(mode == FRAME_BIG){
			////////////////////////////////////////////////////////////
			///////// to obtain the corresponding rate of scaling and rotation///////////
			////////////////////////////////////////////////////////////
	    	float scale_rate = mMoveView.get_scale_rate();
	    	int rotate_degree = mMoveView.get_degree_of_rotation();
	    	// A scaled, then rotated, scratch bitmap is built only to measure the rotated bounding
	    	// box; only its width and height are used before it is recycled.
	    	Bitmap b0 = Bitmap.createScaledBitmap(mWatermark,
	    			(int)(this.mWatermark.getWidth()*scale_rate), 
	    			(int)(this.mWatermark.getHeight()*scale_rate),
					true);
	    	Bitmap b = b0.copy(Bitmap.Config.ARGB_8888, true);
          	Matrix matrix = new Matrix();
    	    matrix.setRotate(rotate_degree);
    	    b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
			
			deco_right = deco_left + b.getWidth();
			deco_bottom = deco_top + b.getHeight();
			b.recycle();
		}else{if(mode ==FRAME_SMALL){
				Bitmap b = scaledWatermark.copy(Bitmap.Config.ARGB_8888, true);			
				deco_right = deco_left + b.getWidth();
				deco_bottom = deco_top + b.getHeight();
				b.recycle();
			}
		}
		/////////////////////if it is beyond the source image/////////////////////////////////
			float src_left = (float)(mImageView.getWidth()-src.getWidth())/2f;
			float src_right = src_left + src.getWidth();
			float src_top = (float)(mImageView.getHeight()-src.getHeight())/2f;	
			float src_bottom = src_top + src.getHeight();
			
			// Example: view width 720 and source width 600 give bounds 60 to 660, so a decoration
			// with left 50 fails. When the source is at least as wide as the view, src_left is 0
			// or less and the horizontal test is skipped.
			if((deco_left <src_left || deco_right > src_right)&& src_left>0){return false;}
			if((deco_top <src_top || deco_bottom > src_bottom)&& src_top>0){return false;}
			
			return true;
    }
   
    
    /**
     * Composes at view size on white: the source is centered if it fits, otherwise fitted with its
     * aspect ratio kept. The decoration is then transformed with the move view's own scale rate
     * and rotation and drawn at the move view's top-left. The result replaces mBitmap_FrameAdder,
     * the decoration bitmaps are released, and the view goes back to STATE_NONE.
     */
    public Bitmap combinate_small(Bitmap src){   	
		//get the bitmap canvas
	    Bitmap newb = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);				        
	    
	    Canvas canvas = new Canvas(newb);
		
	    canvas.drawColor(Color.WHITE);
	    
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    // The source fits on both axes, so it is drawn unscaled with its center at the view's
	    // center.
	    if((mImageView.getWidth()-src.getWidth())>=0&&(mImageView.getHeight()-src.getHeight())>=0){
	    		canvas.drawBitmap(src, (float)(mImageView.getWidth()-src.getWidth())/2f, (float)(mImageView.getHeight()-src.getHeight())/2f, paint);
	    }
	    else{
	    		//fit the source image into the view keeping its aspect ratio
	    		float rectLeft = (float)(mImageView.getWidth()-src.getWidth())/2f;
	    		float rectTop = (float)(mImageView.getHeight()-src.getHeight())/2f;
	    		float rectRight = (float)(mImageView.getWidth()-src.getWidth())/2f+(float)src.getWidth();
	    		float rectBottom = (float)(mImageView.getHeight()-src.getHeight())/2f+(float)src.getHeight();
	    		// Both axes overflow, so the larger ratio decides the fit. Example: view 720x960
	    		// and source 1440x1440 give rate1 2 and rate2 1.5, so width 720, height 720, top
	    		// (960-720)/2 = 120.
	    		if((mImageView.getWidth()-src.getWidth())<0&&(mImageView.getHeight()-src.getHeight())<0){
	    			float rate1 = (float)src.getWidth()/(float)mImageView.getWidth();
		    		float rate2= (float)src.getHeight()/(float)mImageView.getHeight();
		    		if(rate1>=rate2){
	        			rectLeft = 0;
	    		        rectRight = (float)mImageView.getWidth();
	    		        rectTop = (mImageView.getHeight()-src.getHeight()/rate1)/2f;
	    		        rectBottom = rectTop + (float)src.getHeight()/rate1;
		        	}else{
		    		    if(rate1<rate2){
		    		        rectTop = 0;
		    		        rectBottom = (float)mImageView.getHeight();
		    		        rectLeft = (mImageView.getWidth()-src.getWidth()/rate2)/2f;
		    		        rectRight = rectLeft + (float)src.getWidth()/rate2;
		    		        	    		        
		            	}
		        	}	    			    			
	    		}	
	    		// Only the width overflows, so the source is scaled to the view width and centered
	    		// vertically. Example: 1080x600 in 720x960 gives rate 1.5, height 400 and top 280.
	    		if((mImageView.getWidth()-src.getWidth())<0&&(mImageView.getHeight()-src.getHeight())>=0)
	    		{
	        		float rate = (float)src.getWidth()/(float)mImageView.getWidth();
	    		    rectLeft = 0;
	    		    rectRight = (float)mImageView.getWidth();
	    		    rectTop = (mImageView.getHeight()-src.getHeight()/rate)/2f;
	    		    rectBottom = (mImageView.getHeight()-src.getHeight()/rate)/2f
	    		    +(float)src.getHeight()/rate;
	    		}
	    		// Only the height overflows, so the source is scaled to the view height and
	    		// centered horizontally.
	    		if((mImageView.getHeight()-src.getHeight())<0&&(mImageView.getWidth()-src.getWidth())>=0)
	    		{
	        		float rate =  (float)src.getHeight()/(float)mImageView.getHeight();
	    		    rectTop = 0;
	    			rectBottom = (float)mImageView.getHeight();
	    		    rectLeft = (mImageView.getWidth()-src.getWidth()/rate)/2f;
	    		    rectRight = rectLeft + (float)src.getWidth()/rate;
	    		    		    		    	
	    		}	    		
	      
	        RectF dst = new RectF(rectLeft, rectTop, rectRight, rectBottom);		    
	        canvas.drawBitmap(src, null, dst, paint);
	    }

		/////////////////////////////////////////////////////////////	
		//get the top and left of the decoration in the canvas
		////////////////////////////////////////////////////////////
		decoration_left = mMoveView.getLeft();
		decoration_top = mMoveView.getTop();
		
		/////////////////////////////////////////////////////////////
		///////// to obtain the corresponding rate of scaling and rotation///////////
		////////////////////////////////////////////////////////////
		float scale_rate = mMoveView.get_scale_rate();
		int rotate_degree = mMoveView.get_degree_of_rotation();

		// Rotation is applied, then a uniform scale. The result is drawn at the move view's
		// top-left without recentering, so the rotated bounding box starts at that corner.
		Matrix matrix = new Matrix();
	    matrix.setRotate(rotate_degree);	    
	    matrix.postScale(scale_rate, scale_rate);
	  
		// mWatermark now points to the transformed bitmap, which is what gets recycled below.
		mWatermark = Bitmap.createBitmap(mWatermark, 0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true);
	    canvas.drawBitmap(mWatermark, decoration_left, decoration_top, paint);
	   
	    canvas.save( Canvas.ALL_SAVE_FLAG );
		canvas.restore();

		// After this, mWatermark and scaledWatermark are null, so a new doodle_* call is needed
		// before any set* or combinate_* call.
		mWatermark.recycle();
		scaledWatermark.recycle();
		mWatermark = null;
		scaledWatermark = null;
		// The result is copied into mBitmap_FrameAdder and the working canvas bitmap is recycled,
		// so callers get the stored copy.
		mBitmap_FrameAdder = newb.copy(Bitmap.Config.ARGB_8888, true);
	    mImageView.setState(CropImageViewOrign.STATE_NONE);
	    newb.recycle();
		return mBitmap_FrameAdder;        
    } 
    /**
     * Like combinate_small, but the canvas is the source's own size with the source at 0,0. The
     * move view's position is turned into source coordinates by subtracting the centering offset;
     * view width 720, source width 600 and move-view left 100 give 40.
     */
    public Bitmap combinate_small2(Bitmap src){
		//get the bitmap canvas	
	    Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);				 
	    Canvas canvas = new Canvas(newb);		
	    canvas.drawColor(Color.WHITE);	    
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    canvas.drawBitmap(src, 0.0f, 0.0f, paint);

		/////////////////////////////////////////////////////////////	
		//get the top and left of the decoration in the canvas
		////////////////////////////////////////////////////////////
		decoration_left = mMoveView.getLeft()-(mImageView.getWidth()-src.getWidth())/2f;
		decoration_top = mMoveView.getTop()-(mImageView.getHeight()-src.getHeight())/2f;
		/////////////////////////////////////////////////////////////
		///////// to obtain the corresponding rate of scaling and rotation///////////
		////////////////////////////////////////////////////////////
		float scale_rate = mMoveView.get_scale_rate();
		int rotate_degree = mMoveView.get_degree_of_rotation();

		Matrix matrix = new Matrix();
	    matrix.setRotate(rotate_degree);	    
	    matrix.postScale(scale_rate, scale_rate);
		mWatermark = Bitmap.createBitmap(mWatermark, 0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true);
	    canvas.drawBitmap(mWatermark, decoration_left, decoration_top, paint);
	    canvas.save( Canvas.ALL_SAVE_FLAG );
		canvas.restore();

		mWatermark.recycle();
		scaledWatermark.recycle();
		mWatermark = null;
		scaledWatermark = null;
		mBitmap_FrameAdder = newb.copy(Bitmap.Config.ARGB_8888, true);
	    mImageView.setState(CropImageViewOrign.STATE_NONE);
		newb.recycle();
		return mBitmap_FrameAdder;
    }
    
    /**
     * Layers, bottom to top: the bottom_color fill, the colour layer, the photo at the move view's
     * position, then the frame background. The background drawn last covers the photo wherever its
     * pixels are opaque. All three decoration bitmaps are released afterwards.
     */
    public Bitmap combinate_Poster(){
		//get the bitmap canvas
	    Bitmap newb = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);				 
	    Canvas canvas = new Canvas(newb);	
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    /////paint the background color manually, rather than by the figure/////
	    canvas.drawColor(bottom_color);
	    canvas.drawBitmap(theColor, 0, 0, paint);
	    theColor.recycle();
	    theColor=null;
		/////////////////////////////////////////////////////////////			  
	    decoration_left = mMoveView.getLeft();
		decoration_top = mMoveView.getTop();
		// scaledWatermark already carries any poster scale or rotation from setScaleOfPoster or
		// setRotation_poster, so it is drawn as is.
		canvas.drawBitmap(scaledWatermark, decoration_left, decoration_top, paint);
		scaledWatermark.recycle();
		scaledWatermark = null;
	    // Drawn last so that the frame sits on top of the photo.
	    canvas.drawBitmap(the_background, 0, 0, paint);
		the_background.recycle();
		the_background = null;
	    canvas.save( Canvas.ALL_SAVE_FLAG );
		canvas.restore();
		mBitmap_FrameAdder = newb.copy(Bitmap.Config.ARGB_8888, true);
		newb.recycle();
	    mImageView.setState(CropImageViewOrign.STATE_NONE);
		mWatermark.recycle();
		mWatermark = null;
	    return mBitmap_FrameAdder;
    }   

    /**
     * Same source placement as combinate_small, but the decoration drawn is scaledWatermark, which
     * already carries the scale and rotation applied by setScaleOfDecoration or setRotation; the
     * move view's own scale and rotation are not read here.
     */
    public Bitmap combinate_Big(Bitmap src){		
		//get the bitmap canvas
	    Bitmap newb = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);				 
	    Canvas canvas = new Canvas(newb);		
	    canvas.drawColor(Color.WHITE);       
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    
	    if((mImageView.getWidth()-src.getWidth())>=0&&(mImageView.getHeight()-src.getHeight())>=0){
		    canvas.drawBitmap(src, (float)(mImageView.getWidth()-src.getWidth())/2f, (float)(mImageView.getHeight()-src.getHeight())/2f, paint);
	    }
	    else{
	    		//fit the source image into the view keeping its aspect ratio
	    		float rectLeft = (float)(mImageView.getWidth()-src.getWidth())/2f;
	    		float rectTop = (float)(mImageView.getHeight()-src.getHeight())/2f;
	    		float rectRight = (float)(mImageView.getWidth()-src.getWidth())/2f+(float)src.getWidth();
	    		float rectBottom = (float)(mImageView.getHeight()-src.getHeight())/2f+(float)src.getHeight();
	    		if((mImageView.getWidth()-src.getWidth())<0&&(mImageView.getHeight()-src.getHeight())<0){
	    			float rate1 = (float)src.getWidth()/(float)mImageView.getWidth();
		    		float rate2= (float)src.getHeight()/(float)mImageView.getHeight();
		    		if(rate1>=rate2){
	        			rectLeft = 0;
	    		        rectRight = (float)mImageView.getWidth();
	    		        rectTop = (mImageView.getHeight()-src.getHeight()/rate1)/2f;
	    		        rectBottom = rectTop + (float)src.getHeight()/rate1;
		        	}else{
		    		    if(rate1<rate2){
		    		        rectTop = 0;
		    		        rectBottom = (float)mImageView.getHeight();
		    		        rectLeft = (mImageView.getWidth()-src.getWidth()/rate2)/2f;
		    		        rectRight = rectLeft + (float)src.getWidth()/rate2;
		    		        	    		        
		            	}
		        	}	    			    			
	    		}	
	    		if((mImageView.getWidth()-src.getWidth())<0&&(mImageView.getHeight()-src.getHeight())>=0)
	    		{
	        		float rate = (float)src.getWidth()/(float)mImageView.getWidth();
	    		    rectLeft = 0;
	    		    rectRight = (float)mImageView.getWidth();
	    		    rectTop = (mImageView.getHeight()-src.getHeight()/rate)/2f;
	    		    rectBottom = (mImageView.getHeight()-src.getHeight()/rate)/2f
	    		    +(float)src.getHeight()/rate;
	    		}
	    		if((mImageView.getHeight()-src.getHeight())<0&&(mImageView.getWidth()-src.getWidth())>=0)
	    		{
	        		float rate =  (float)src.getHeight()/(float)mImageView.getHeight();
	    		    rectTop = 0;
	    			rectBottom = (float)mImageView.getHeight();
	    		    rectLeft = (mImageView.getWidth()-src.getWidth()/rate)/2f;
	    		    rectRight = rectLeft + (float)src.getWidth()/rate;
	    		    		    		    	
	    		}	    		
	      
	        RectF dst = new RectF(rectLeft, rectTop, rectRight, rectBottom);		    
	        canvas.drawBitmap(src, null, dst, paint);
	    }

		/////////////////////////////////////////////////////////////	
		//get the top and left of the decoration in the canvas
		////////////////////////////////////////////////////////////
		decoration_left = mMoveView.getLeft();
		decoration_top = mMoveView.getTop();
		
        // Drawn at the move view's top-left, which the set* methods chose so that the decoration's
        // center stays put.
        canvas.drawBitmap(scaledWatermark, decoration_left, decoration_top, paint);
	 
	    canvas.save( Canvas.ALL_SAVE_FLAG );
		canvas.restore();

		mWatermark.recycle();
		scaledWatermark.recycle();
		mWatermark = null;
		scaledWatermark = null;
		mBitmap_FrameAdder = newb.copy(Bitmap.Config.ARGB_8888, true);
	    mImageView.setState(CropImageViewOrign.STATE_NONE);
		newb.recycle();
		return mBitmap_FrameAdder;
    }   
    /**
     * Source-sized variant of combinate_Big: the canvas matches the source and the move view's
     * position is shifted by the centering offset, with that offset computed in double.
     */
    public Bitmap combinate_Big2(Bitmap src){		
		//get the bitmap canvas	
	    Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);				 
	    Canvas canvas = new Canvas(newb);		
	    canvas.drawColor(Color.WHITE);	    
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    canvas.drawBitmap(src, 0.0f, 0.0f, paint);

		/////////////////////////////////////////////////////////////	
		//get the top and left of the decoration in the canvas
		////////////////////////////////////////////////////////////
		decoration_left = (float)(mMoveView.getLeft()-(mImageView.getWidth()-src.getWidth())/2.0);
		decoration_top = (float)(mMoveView.getTop()-(mImageView.getHeight()-src.getHeight())/2.0);
		
        canvas.drawBitmap(scaledWatermark, decoration_left, decoration_top, paint);
	 
	    canvas.save( Canvas.ALL_SAVE_FLAG );
		canvas.restore();

		mWatermark.recycle();
		scaledWatermark.recycle();
		mWatermark = null;
		scaledWatermark = null;
		mBitmap_FrameAdder = newb.copy(Bitmap.Config.ARGB_8888, true);
	    mImageView.setState(CropImageViewOrign.STATE_NONE);
		newb.recycle();
		return mBitmap_FrameAdder;
    }   
 ////////////combination for frame_face/////////////////////
    public Bitmap combinate_face(){
		//create the bitmap canvas
	    Bitmap newb = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);
	    // Caricature composite at view size: a fixed colour literal as the base, the face bitmap
	    // at the move view's position, then the head-and-body background on top, which covers the
	    // face wherever it is opaque. mWatermark, scaledWatermark and the_background are recycled
	    // afterwards.
	    Canvas canvas = new Canvas(newb);
		//create the paint
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    /////paint the background color manually, rather than by the figure/////
	    canvas.drawColor(0xfff8fcf8);
		/////////////////////////////////////////////////////////////
		//paint the mark pattern (or watermark) onto the canvas
		////////////////////////////////////////////////////////////
		decoration_left = mMoveView.getLeft();
		decoration_top = mMoveView.getTop();
	    canvas.drawBitmap(scaledWatermark, decoration_left, decoration_top, paint);
	    
		canvas.drawBitmap(the_background, 0, 0, paint);
	    
	    canvas.save( Canvas.ALL_SAVE_FLAG );
		canvas.restore();
		mBitmap_FrameAdder = newb.copy(Bitmap.Config.ARGB_8888, true);
	    mImageView.setState(CropImageViewOrign.STATE_NONE);
		mWatermark.recycle();
		scaledWatermark.recycle();
		the_background.recycle();
		mWatermark = null;
		scaledWatermark = null;
		newb.recycle();
		return mBitmap_FrameAdder;

    }       
////////////////////////////////////////////////////////////////////////////////////////////////////
//set the scale rate of the bitmap image, and traslate that into the move_view
////////////////////////////////////////////////////////////////////////////////////////////////////
   public void setScaleOfDecoration_icon(float rate){
		
		// Rebuilds an icon decoration at an absolute scale. The center is taken from the move view
		// and the old shown size; scaledWatermark is rebuilt from mWatermark with local_degree and
		// the new rate, drawn onto a white bitmap and recentered. Example: a 100x100 shown icon at
		// left 50 has center 100; rate 1.5 with no rotation gives 150x150 and left 25.
		local_rate = rate;
		
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform scaling on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    // Built from mWatermark each time, so rates do not compound: 1.5 followed by 1.2 leaves
	    // the icon at 1.2 times its original size.
	    scaledWatermark = Bitmap.createBitmap(mWatermark.copy(Bitmap.Config.ARGB_8888, true), 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true);
	   
		Bitmap b = Bitmap.createBitmap(scaledWatermark.getWidth(), scaledWatermark.getHeight(), Bitmap.Config.ARGB_8888);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With PorterDuff SRC, the drawn pixels, alpha included, replace the white fill instead of
		// blending over it.
		PorterDuffXfermode x =new PorterDuffXfermode(PorterDuff.Mode.SRC);
		p.setXfermode( x);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		c.drawBitmap(scaledWatermark, 0, 0, p);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		// The new move view keeps the icon_number saved by doodle_icon, and the truncating int
		// casts can shift the position by up to one pixel.
		moveView.setup_icon( (int)decoration_left, (int)decoration_top,b, icon_number);
		b.recycle();
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}   

  public void setRotation_icon(int degree){
		
		// Same rebuild as setScaleOfDecoration_icon, but it stores an absolute angle in
		// local_degree and keeps local_rate; rotating 90 degrees twice leaves the icon at 90, not
		// 180.
		local_degree = degree;
		
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform rotation on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    scaledWatermark = Bitmap.createBitmap(mWatermark.copy(Bitmap.Config.ARGB_8888, true), 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true);

		Bitmap b = Bitmap.createBitmap(scaledWatermark.getWidth(), scaledWatermark.getHeight(), Bitmap.Config.ARGB_8888);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		PorterDuffXfermode x =new PorterDuffXfermode(PorterDuff.Mode.SRC);
		p.setXfermode( x);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		c.drawBitmap(scaledWatermark, 0, 0, p);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		moveView.setup_icon( (int)decoration_left, (int)decoration_top,b, icon_number);
		b.recycle();
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
    
    public void setScaleOfDecoration(float rate){
		
		// Absolute rescale for big and small decorations using setup_Big. Example: a 100x40 source
		// at degree 90 and rate 2 becomes about 80x200, centered where the old shown bitmap was
		// centered.
		local_rate = rate;
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform scaling on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    // The trailing copy gives an ARGB_8888 mutable bitmap for the move view and for the later
	    // combinate_Big draw.
	    scaledWatermark = Bitmap.createBitmap(mWatermark, 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		moveView.setup_Big( (int)decoration_left, (int)decoration_top, scaledWatermark);
	
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}   
   public void setScaleOfFace(float rate){		
		// Rescale for the caricature face. The same rebuild passes the current head-and-body
		// background to setup_caricature, so it assumes doodle_new_2 has set the_background.
		local_rate = rate;
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform scaling on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    scaledWatermark = Bitmap.createBitmap(mWatermark, 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		moveView.setup_caricature( (int)decoration_left, (int)decoration_top, scaledWatermark, the_background);
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}    
   
   public void setRotation(int degree){

		// Absolute rotation for big and small decorations; it keeps local_rate and recenters on
		// the shown decoration's center.
		local_degree = degree;
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform rotation on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    scaledWatermark = Bitmap.createBitmap(mWatermark, 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];	   
		mImageView.getLocationInWindow(imageview_location);	
		moveView.setup_Big( (int)decoration_left, (int)decoration_top, scaledWatermark);
	
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		

	}
    
    public void setRotation_poster(int degree){
    	
		// Absolute rotation of the poster photo. The move view is rebuilt with the same bottom
		// colour, colour layer and background so the preview keeps all the poster layers.
		local_degree = degree;
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform rotation on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    scaledWatermark = Bitmap.createBitmap(mWatermark, 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];
		mImageView.getLocationInWindow(imageview_location);
		moveView.setup_Poster( (int)decoration_left, (int)decoration_top, bottom_color, theColor, scaledWatermark, the_background);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);
    }   
  public void setScaleOfPoster(float rate){
		
		// Absolute rescale of the poster photo, relative to the size fitted by doodle_poster,
		// since mWatermark already holds that fitted copy.
		local_rate = rate;
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform scaling on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    scaledWatermark = Bitmap.createBitmap(mWatermark, 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];
		mImageView.getLocationInWindow(imageview_location);

		moveView.setup_Poster( (int)decoration_left, (int)decoration_top, bottom_color, theColor, scaledWatermark, the_background);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
  public void setRotationOfFace(int degree){
		
		// Absolute rotation of the caricature face, keeping local_rate and the current background
		// layer.
		local_degree = degree;
		//////where the scaledWatermark still remains the value before scaling//////////
		float centerX = mMoveView.getLeft()+scaledWatermark.getWidth()/2;
		float centerY = mMoveView.getTop()+scaledWatermark.getHeight()/2;
		/////to perform rotation on the bitmap
		Matrix matrix = new Matrix();
	    matrix.setRotate(local_degree);
	    matrix.postScale(local_rate, local_rate);
	    scaledWatermark = Bitmap.createBitmap(mWatermark, 
	    		   0, 0, mWatermark.getWidth(), mWatermark.getHeight(), matrix,true).copy(Bitmap.Config.ARGB_8888, true);
		
		////////////////////////////////////////////////////
		//create the movable view
		////////////////////////////////////////////////////
		ImageMoveView moveView = new ImageMoveView(mImageView);
		decoration_left = centerX - scaledWatermark.getWidth()/2;
		decoration_top = centerY - scaledWatermark.getHeight()/2;
		
		mMoveView = moveView;
		
		
		int[] imageview_location = new int[2];
		mImageView.getLocationInWindow(imageview_location);
		moveView.setup_caricature( (int)decoration_left, (int)decoration_top, scaledWatermark, the_background);
		
		///////////////////////////////////////////////////
		//activate the movable view
		//////////////////////////////////////////////////
		mImageView.setMoveView(moveView);		
	}
    
    public void cancelCombinate()
    {
  	  // Returns the view to STATE_NONE and redraws it without composing; the decoration bitmaps
  	  // and mMoveView are left as they are.
  	  mImageView.setState(CropImageViewOrign.STATE_NONE);
  	  mImageView.invalidate();
    }
    
    private void saveBitmap(Bitmap bm) {
		
    try {
		FileOutputStream fos = new FileOutputStream("/sdcard/pictures/aa.jpg");		
		bm.compress(Bitmap.CompressFormat.JPEG, 75, fos);
		fos.flush();
		fos.close();
		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	} 
    private byte[] Bitmap2Bytes(Bitmap bm) {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
    	return baos.toByteArray();
	} 
}
