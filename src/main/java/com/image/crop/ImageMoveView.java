/*
 * Draws one or three bitmaps at stored positions on a host view's canvas, and lets touch input
 * select, drag, scale and rotate them. A setup method stores the bitmaps and their hit rectangles.
 * A getHit method then decides from the touch-down point whether anything moves and which bitmap
 * it is. The matching handleMotion method updates the position and calls invalidate on the host
 * view, so one of the draw methods repaints. In the three-bitmap path each drag also rebuilds a
 * zoomed face patch into MainActivity's magnifier view and moves that view out of the finger's
 * way.
 */
package com.image.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

/**
 * The pairs getHit_Big/handleMotion_Big, getHit/handleMotion and
 * getHit_Of_Multi_Bitmap/handleMotion_Multi_Bitmap each read the offsets and selection that their
 * own hit method writes, so they must be used together.
 */
public class ImageMoveView {
	/**
	 * Set by the hit methods when the touch lands inside a bitmap; the motion methods move nothing
	 * while it is false, and draw shows the framed copy while it is true.
	 */
	public boolean mCanMove;
	public boolean mIsEdge;
	private Paint mPaint;
	private float mLeft;
	private float mTop;
	/**
	 * Offset from the bitmap's top-left corner to the touch-down point, so a drag keeps the
	 * grabbed pixel under the finger instead of snapping the corner to it.
	 */
	private float mDeltaLeft;
	private float mDeltaTop;
	/**
	 * Hit rectangle in view coordinates; after a scale or rotate it becomes the axis-aligned
	 * bounding box of the transformed bitmap.
	 */
	private RectF mRect;
	private Bitmap mBitmap;
	/**
	 * Overlay drawn above the movable bitmap in the poster and big-head drawings, so it masks the
	 * bitmap's outer parts.
	 */
	private Bitmap background;
	private boolean mIsHide;
	private View mView;
	
	/**
	 * The _2 and _3 fields are only set by the nine-argument setup and only read by the
	 * three-bitmap hit, motion and magnifier code.
	 */
	private float mLeft_2;
	private float mTop_2;
	private float mDeltaLeft_2;
	private float mDeltaTop_2;
	private RectF mRect_2;
	private Bitmap mBitmap_2;
	
	private float mLeft_3;
	private float mTop_3;
	private float mDeltaLeft_3;
	private float mDeltaTop_3;
	private RectF mRect_3;
	private Bitmap mBitmap_3;
	
	/**
	 * Framed copy of the bitmap that draw shows while the item is selected; draw_icon uses it as
	 * the corner overlay instead.
	 */
	private Bitmap mBitmap_frame;
	
	int bottom_color;
	Bitmap Color_bg;
	
	/**
	 * Face image that facemoveBy crops the magnifier patch from; its origin sits at (edge_w,
	 * edge_h) in view coordinates.
	 */
	Bitmap localFace;
	
	/**
	 * Stays true until a touch lands inside the bitmap, so the first grab always drags even if it
	 * falls on the handle; a touch outside sets it true again.
	 */
	boolean if_first_hit = true;
	/**
	 * Pivot for scaling and rotating; it stays fixed while the handle is dragged and moves only
	 * when the whole bitmap is dragged.
	 */
	float decoration_center_X;//mRect.middle_X
	float decoration_center_Y;//mRect.middle_Y
	/**
	 * Always kept between 0.3 and 1.45 by handleMotion.
	 */
	float decoration_scaled_rate = 1.0f;
	int decoration_degree = 0;
	/**
	 * Once true, draw and dragging use the size of scale_rota_bit instead of mBitmap.
	 */
	boolean if_scaled_and_rotated = false;
	Bitmap scale_rota_bit;
	/**
	 * Chosen by getHit: true when the touch falls near the rotated top-right handle, so
	 * handleMotion scales and rotates instead of translating.
	 */
	boolean can_scale_and_rotate = false;
	int length_of_scale_rotation_button_000;
	int degree_center_to_righttop;// middle point to right_top_scale_rotation_button
	/**
	 * Whole degrees, truncated from atan(height/width) of the unscaled bitmap.
	 */
	float distance_center_and_right_top;//distance从中间到scale_rota_button
	/**
	 * Subtracted from a feature's view-coordinate centre in facemoveBy to locate that point inside
	 * localFace.
	 */
	float edge_w = -1;
	float edge_h = -1;
	/**
	 * Side of the square patch cut from localFace; it is 0.7 times real_length, so scaling by
	 * 1/0.7 brings the patch back to about real_length.
	 */
	float length = -1;
	int real_length = -1;
	float view_w;
	float view_h;
	float w_edge;
	float h_edge;
	int face_detecter_imgview_w;
	int face_detecter_imgview_h;
	/**
	 * Which bitmap the last hit picked: 0 before any hit, otherwise FIRST, SECOND or THIRD.
	 */
	int NumOfBitmap = 0;
	static final int FIRST = 1;
	static final int SECOND = 2;
	static final int THIRD = 3;
	/**
	 * Side of the square magnifier view; changeParamOfMagnify also uses 1.1 times it as the size
	 * of the corner zone that triggers a move.
	 */
	int magnify_length;
	//this is used to position the magnifyview
	int positionOfMagnifyView = 1;

	/**
	 * Reads sizes from MainActivity's static fields, so they must be set before construction. Both
	 * margins use view_w*0.7 because the crop area is a square: for a 1000x1200 view,
	 * w_edge=(1000-700)*0.5=150 and h_edge=(1200-700)*0.5=250.
	 */
	public ImageMoveView(View view) {
		mView = view;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		view_w = MainActivity.imageView_w;
		view_h = MainActivity.imageView_h;
		w_edge = (view_w - (int)(view_w*0.7f))*0.5f;
		h_edge = (view_h - (int)(view_w*0.7f))*0.5f;
		face_detecter_imgview_w = MainActivity.face_detector_view_w;
		face_detecter_imgview_h = MainActivity.face_detector_view_h;
		magnify_length = MainActivity.magnify_l;
		
	}

	public void setHide(boolean isHide) {
		mIsHide = isHide;
	}
    
	/**
	 * Stores a mutable ARGB_8888 copy, so later drawing onto or recycling the caller's bitmap does
	 * not affect it.
	 */
	public void setBitmap(Bitmap bitmap){
		mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}
	
	
	public void draw_Big(Canvas canvas) {
		if (mIsHide || mBitmap == null) {
			return;
		}
		canvas.drawBitmap(mBitmap, mLeft, mTop, mPaint);
	}
	
	/**
	 * Paint order sets the layering: a solid bottom_color, then Color_bg, then the movable bitmap,
	 * then background drawn on top of it.
	 */
	public void draw_poster(Canvas canvas) {
		if (mIsHide || mBitmap == null) {
			return;
		}
		canvas.drawColor(bottom_color);
		canvas.drawBitmap(Color_bg, 0, 0, mPaint);
		canvas.drawBitmap(mBitmap, mLeft, mTop, mPaint);
		canvas.drawBitmap(background, 0, 0, mPaint);
	}
	
	/**
	 * Draws the bitmap over white and covers the four strips around the crop square. With the
	 * 1000x1200 example, the square spans x 150..850 and y 250..950.
	 */
	public void draw_icon(Canvas canvas) {
		if (mIsHide || mBitmap == null) {
			return;
		}
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(mBitmap, mLeft, mTop, p);
		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);  
		// Colour of the strips drawn around the crop square.
		paint.setColor(0x77222222);
		canvas.drawRect(0, 0, view_w, h_edge, paint);
		canvas.drawRect(0, h_edge, w_edge, view_h, paint);
		canvas.drawRect(view_w*0.85f, h_edge, view_w, view_h, paint);
		canvas.drawRect(w_edge, h_edge+view_w*0.7f, view_w*0.85f, view_h, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1.5f);
		canvas.drawLine(w_edge, h_edge, view_w*0.85f, h_edge, paint);
		canvas.drawLine(w_edge, h_edge, w_edge, h_edge+view_w*0.7f, paint);
		canvas.drawLine(w_edge, h_edge+view_w*0.7f, view_w*0.85f, h_edge+view_w*0.7f, paint);
		canvas.drawLine(view_w*0.85f, h_edge, view_w*0.85f, h_edge+view_w*0.7f, paint);
		// Scales the frame to 0.28*view_w and draws it at x=0.57*view_w, so its right edge falls
		// at 0.85*view_w, flush with the square's top-right corner.
		mBitmap_frame = Bitmap.createScaledBitmap(mBitmap_frame, (int)(view_w*0.28f), (int)(view_w*0.28f), true);
		Paint p_ = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(mBitmap_frame, view_w*0.57f, h_edge, p_);

	}
	
	/**
	 * While selected (mCanMove) the framed copy is drawn; otherwise the scaled and rotated copy is
	 * used once a transform has happened, or the plain bitmap if not.
	 */
	public void draw(Canvas canvas) {
		if (mIsHide || mBitmap == null) {
			return;
		}
		if (!mCanMove) {
			if(if_scaled_and_rotated){
				canvas.drawBitmap(scale_rota_bit, mLeft, mTop, mPaint);
				
			}else{
				canvas.drawBitmap(mBitmap, mLeft, mTop, mPaint);
			}
		} else {
			canvas.drawBitmap(mBitmap_frame, mLeft, mTop, mPaint);
		}
	}
	
	/**
	 * Needs the nine-argument setup first, because the second and third bitmaps are drawn without
	 * null checks.
	 */
	public void draw_eyes_mouth(Canvas canvas) {
		if (mIsHide || mBitmap == null) {
			return;
		}
		
			canvas.drawBitmap(mBitmap, mLeft, mTop, mPaint);
		
			canvas.drawBitmap(mBitmap_2, mLeft_2, mTop_2, mPaint);
		
			canvas.drawBitmap(mBitmap_3, mLeft_3, mTop_3, mPaint);
		
	}
	
	public void drawBigHead(Canvas canvas) {
		if (mIsHide || mBitmap == null) {
			return;
		}
		    canvas.drawColor(0xfff8fcf8);
			canvas.drawBitmap(mBitmap, mLeft, mTop, mPaint);
			canvas.drawBitmap(background, 0, 0, mPaint);
	
	}

	/**
	 * Only requests a redraw; the arguments do not affect the result, since callers store the new
	 * position in the fields before calling.
	 */
	void moveBy(float dx, float dy) {
		mView.invalidate();
	}
	
	void getDataOfFace(){
		
	}

	/**
	 * Stored as a mutable RGB_565 copy; facemoveBy draws it onto an RGB_565 patch.
	 */
	public void set_localFace_bitmap(Bitmap bmp) {
		localFace = bmp.copy(Bitmap.Config.RGB_565, true);
	}
	public void set_edge_w(float w) {
		edge_w = w;
	}
	public void set_edge_h(float h) {
		edge_h = h;
	}
	/**
	 * Example: 200 gives length 140; facemoveBy cuts a 140-pixel patch and scales it by 1/0.7 back
	 * to 200.
	 */
	public void set_real_length(int l) {
		real_length = l;
		length = l*0.7f;
	}
	
	/**
	 * Called on every drag step of the three-bitmap path, after the selected position has been
	 * updated, so the get_X/get_Y centres it reads are current.
	 */
	void facemoveBy(float dx, float dy) {
		
		mView.invalidate();
		
		//draw face for magnified imageview
		Bitmap bitmap = Bitmap.createBitmap((int)(length),(int)(length), Bitmap.Config.RGB_565);
		Canvas mCanvas=new Canvas(bitmap);
		mCanvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Shifts localFace so the selected feature's centre lands in the middle of the patch. For
		// a centre at x=300 with edge_w=50 and length=140, the offset is -(300-50-70)=-180, so
		// localFace pixel 250 appears at x=70.
		if(NumOfBitmap == FIRST){
			mCanvas.drawBitmap(localFace, -(get_X_Of_Bitmap_1()-edge_w-(length/2)),-(get_Y_Of_Bitmap_1()-edge_h-(length/2)), paint);
		}else if(NumOfBitmap == SECOND){
			mCanvas.drawBitmap(localFace, -(get_X_Of_Bitmap_2()-edge_w-(length/2)),-(get_Y_Of_Bitmap_2()-edge_h-(length/2)), paint);
		}else if(NumOfBitmap == THIRD){
			mCanvas.drawBitmap(localFace, -(get_X_Of_Bitmap_3()-edge_w-(length/2)),-(get_Y_Of_Bitmap_3()-edge_h-(length/2)), paint);
		}
		// Enlarges the patch by 1/0.7, which zooms the face while the feature bitmap drawn next
		// keeps its own size.
		Matrix m = new Matrix();
		float tmp = 1f / 0.7f;
		m.setScale(tmp, tmp);
		bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

		//draw mBitmap(eyes/mouth) to magnified face
		Canvas mCanvas2=new Canvas(bitmap);
		// Centres the feature on the enlarged patch at its unscaled size. Example: real_length 200
		// and width 60 gives an x of (200-60)/2=70.
		if(NumOfBitmap == FIRST){
			mCanvas2.drawBitmap(mBitmap, (real_length-mBitmap.getWidth())/2f, (real_length-mBitmap.getHeight())/2f, paint);
		}else if(NumOfBitmap == SECOND){
			mCanvas2.drawBitmap(mBitmap_2, (real_length-mBitmap_2.getWidth())/2f, (real_length-mBitmap_2.getHeight())/2f, paint);
		}else if(NumOfBitmap == THIRD){
			mCanvas2.drawBitmap(mBitmap_3, (real_length-mBitmap_3.getWidth())/2f, (real_length-mBitmap_3.getHeight())/2f, paint);
		}
		
		// Runs before the new image is set, so the magnifier may change sides within the same drag
		// step.
		changeParamOfMagnify();
		
		MainActivity.magnify.setImageBitmap(bitmap);

	}
	
	/**
	 * Flips the magnifier between the detector view's right edge (positionOfMagnifyView 1) and
	 * left edge (0). It moves only when the feature centre enters the top corner zone where the
	 * magnifier currently sits. Example: detector width 720 and magnify_length 200 give a
	 * right-side move when x>500 and y<220.
	 */
	private void changeParamOfMagnify(){
		
		if(NumOfBitmap == FIRST){
			
			if((get_X_Of_Bitmap_1()> face_detecter_imgview_w-magnify_length*1.1f) 
					&& (get_Y_Of_Bitmap_1()<magnify_length*1.1f) && (positionOfMagnifyView == 1)){
				
				RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_length,magnify_length);
				magnify_params.addRule(RelativeLayout.ALIGN_LEFT, R.id.face_detector_view);
				MainActivity.magnify.setLayoutParams(magnify_params);
				positionOfMagnifyView = 0;
				 
			}else if((get_X_Of_Bitmap_1()<magnify_length*1.1f) 
					&& (get_Y_Of_Bitmap_1()<magnify_length*1.1f) && (positionOfMagnifyView == 0)){
				
				RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_length,magnify_length);
				magnify_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.face_detector_view);
				MainActivity.magnify.setLayoutParams(magnify_params);
				positionOfMagnifyView = 1;
				
			}
			
		}else if(NumOfBitmap == SECOND){
			
			if((get_X_Of_Bitmap_2()> face_detecter_imgview_w-magnify_length*1.1f) 
					&& (get_Y_Of_Bitmap_2()<magnify_length*1.1f) && (positionOfMagnifyView == 1)){
				
				RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_length,magnify_length);
				magnify_params.addRule(RelativeLayout.ALIGN_LEFT, R.id.face_detector_view);
				MainActivity.magnify.setLayoutParams(magnify_params);
				positionOfMagnifyView = 0;
				 
			}else if((get_X_Of_Bitmap_2()<magnify_length*1.1f) 
					&& (get_Y_Of_Bitmap_2()<magnify_length*1.1f) && (positionOfMagnifyView == 0)){
				
				RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_length,magnify_length);
				magnify_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.face_detector_view);
				MainActivity.magnify.setLayoutParams(magnify_params);
				positionOfMagnifyView = 1;
				
			}
			
		}else if(NumOfBitmap == THIRD){
			
			if((get_X_Of_Bitmap_3()> face_detecter_imgview_w-magnify_length*1.1f) 
					&& (get_Y_Of_Bitmap_3()<magnify_length*1.1f) && (positionOfMagnifyView == 1)){
				
				RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_length,magnify_length);
				magnify_params.addRule(RelativeLayout.ALIGN_LEFT, R.id.face_detector_view);
				MainActivity.magnify.setLayoutParams(magnify_params);
				positionOfMagnifyView = 0;
				 
			}else if((get_X_Of_Bitmap_3()<magnify_length*1.1f) 
					&& (get_Y_Of_Bitmap_3()<magnify_length*1.1f) && (positionOfMagnifyView == 0)){
				
				RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_length,magnify_length);
				magnify_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.face_detector_view);
				MainActivity.magnify.setLayoutParams(magnify_params);
				positionOfMagnifyView = 1;
				
			}
			
		}
	}
	
	
	
	
	/**
	 * The hit rectangle is built from the bitmap's size at its top-left position; only getHit_Big
	 * and handleMotion_Big use it.
	 */
	public void setup_Big(int left, int top, Bitmap bitmap) {
		mLeft = left;
		mTop = top;
		mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRect = new RectF(left, top, left + bitmap.getWidth(), top
				+ bitmap.getHeight());
		}
	
	/**
	 * Copies every bitmap, so the caller may recycle its own. Color_bg keeps the source bitmap's
	 * config.
	 */
	public void setup_Poster(int left, int top, int bottom_color0, Bitmap Color, Bitmap bitmap, Bitmap bg) {
		mLeft = left;
		mTop = top;
		mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		background = bg.copy(Bitmap.Config.ARGB_8888, true); 
		bottom_color = bottom_color0;
		Color_bg = Color.copy(Color.getConfig(), true);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRect = new RectF(left, top, left + bitmap.getWidth(), top
				+ bitmap.getHeight());	
		}

	
	/**
	 * icon_material is a drawable resource id decoded through MainActivity.mContext, which must be
	 * set before this is called.
	 */
	public void setup_icon(float left, float top, Bitmap bitmap, int icon_material) {
		
		mLeft = left;
		mTop = top;
		mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		mBitmap_frame =BitmapFactory.decodeResource(MainActivity.mContext.getResources(), icon_material);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRect = new RectF(left, top, left + bitmap.getWidth(), top
				+ bitmap.getHeight());
		}
	
	/**
	 * Sets up the single decoration for scaling and rotation. The handle button sits in the
	 * bitmap's top-right corner, and its size fixes the reference distance and angle that
	 * handleMotion compares against.
	 */
	public void setup(int left, int top, Bitmap bitmap, Bitmap bitmap_with_frame, int length_scale_rotation_button) {
		mLeft = left;
		mTop = top;
		length_of_scale_rotation_button_000 = length_scale_rotation_button;
		int semi_button_l = length_of_scale_rotation_button_000/2;
		decoration_center_X = left + bitmap.getWidth()/2f;
		decoration_center_Y = top + bitmap.getHeight()/2f;
		
		mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		mBitmap_frame = bitmap_with_frame.copy(Bitmap.Config.ARGB_8888, true); 
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRect = new RectF(left, top, left + bitmap.getWidth(), top
				+ bitmap.getHeight());
		// Distance from the bitmap centre to the handle centre. For a 200x100 bitmap with a
		// 40-pixel button (semi 20): sqrt(80²+30²)≈85.4.
		distance_center_and_right_top = (float) Math.sqrt((bitmap.getWidth()/2f - semi_button_l)*(bitmap.getWidth()/2f - semi_button_l) + 
				(bitmap.getHeight()/2f - semi_button_l)*(bitmap.getHeight()/2f - semi_button_l));
		
		// For the 200x100 example, atan(0.5)=26.57 degrees, stored as 26; handleMotion adds it so
		// the handle's starting direction means zero rotation.
		degree_center_to_righttop = (int) (Math.atan(((float)mBitmap.getHeight())/mBitmap.getWidth())*180/Math.PI);
	}
	
	
	/**
	 * Copies to ARGB_4444, which halves the memory of ARGB_8888; the three rectangles are
	 * hit-tested in order by getHit_Of_Multi_Bitmap.
	 */
	public void setup(float left_b, float top_b, Bitmap bitmap_b, float left_2_b, float top_2_b, Bitmap bitmap_2_b,
			float left_3_b, float top_3_b, Bitmap bitmap_3_b) {
		mLeft = left_b;
		mTop = top_b;
		mBitmap = bitmap_b.copy(Bitmap.Config.ARGB_4444, true);
		
		mLeft_2 = left_2_b;
		mTop_2 = top_2_b;
		mBitmap_2 = bitmap_2_b.copy(Bitmap.Config.ARGB_4444, true);
		
		mLeft_3 = left_3_b;
		mTop_3 = top_3_b;
		mBitmap_3 = bitmap_3_b.copy(Bitmap.Config.ARGB_4444, true);
		
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRect = new RectF(left_b, top_b, left_b + bitmap_b.getWidth(), top_b
				+ bitmap_b.getHeight());
		mRect_2 = new RectF(left_2_b, top_2_b, left_2_b + bitmap_2_b.getWidth(), top_2_b
				+ bitmap_2_b.getHeight());
		mRect_3 = new RectF(left_3_b, top_3_b, left_3_b + bitmap_3_b.getWidth(), top_3_b
				+ bitmap_3_b.getHeight());
	}
	
	
	public void setup_caricature(float left, float top, Bitmap bitmap, Bitmap back) {
		mLeft = left;
		mTop = top;
		mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		background = back.copy(Bitmap.Config.ARGB_8888, true);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRect = new RectF(left, top, left + bitmap.getWidth(), top
				+ bitmap.getHeight());
	}
	
	/**
	 * Edges count as hits, since only points strictly outside the rectangle are rejected.
	 */
	public void getHit_Big(float dx, float dy) {

		float left = mRect.left;
		float top = mRect.top;
		float right = mRect.right;
		float bottom = mRect.bottom;
		if (dx > right || dx < left || dy < top || dy > bottom) {
			mCanMove = false;
		} else {
			mCanMove = true;
			NumOfBitmap = FIRST;
			mDeltaLeft = dx - left;
			mDeltaTop = dy - top;
		}
	}
	
	/**
	 * A miss deselects and redraws. A hit chooses between dragging and scale/rotate depending on
	 * how close the touch is to the rotated top-right handle.
	 */
	public void getHit(float dx, float dy) {
		
		float left = mRect.left;
		float top = mRect.top;
		float right = mRect.right;
		float bottom = mRect.bottom;
		if (dx > right || dx < left || dy < top || dy > bottom) {
			mCanMove = false;
			can_scale_and_rotate = false;
			moveBy(mLeft, mTop);
			if_first_hit = true;
		} else {
			mCanMove = true;
			
			// Finds the handle corner after the current scale and rotation. For 200x100 at rate 1
			// and 0 degrees: semi diagonal 111.8, and the corner lies about (+100,-49) from the
			// centre.
			float semi_diagonal = (float) (0.5*Math.sqrt((mBitmap.getWidth()*mBitmap.getWidth() + mBitmap.getHeight()*mBitmap.getHeight())));
			float scaled_semi_diagonal = semi_diagonal*decoration_scaled_rate;
			float right_top_point_X = (float) (decoration_center_X + Math.cos(((degree_center_to_righttop - decoration_degree)/180.0*Math.PI))*scaled_semi_diagonal);
			float right_top_point_Y = (float) (decoration_center_Y - Math.sin(((degree_center_to_righttop - decoration_degree)/180.0*Math.PI))*scaled_semi_diagonal);
			
			// Tolerance on each side of the corner; with a 40-pixel button it is (int)58.0=58
			// pixels.
			int double_button_l = (int) (1.45f*length_of_scale_rotation_button_000);
			
			// A touch outside the tolerance square, or the first touch after a deselect, records
			// drag offsets from the current hit rectangle instead of entering scale/rotate.
			if(if_first_hit || (dx > right_top_point_X + double_button_l) || (dx < right_top_point_X - double_button_l) 
					|| (dy < right_top_point_Y - double_button_l) || (dy > right_top_point_Y + double_button_l)){
				
				can_scale_and_rotate = false;
				NumOfBitmap = FIRST;
				mDeltaLeft = dx - left;
				mDeltaTop = dy - top;
				moveBy(mLeft, mTop);
			}else{
				can_scale_and_rotate = true;
			}
			
			if_first_hit = false;
			
		}
	}
	
	/**
	 * When rectangles overlap, the first bitmap wins, then the second, then the third.
	 */
	public void getHit_Of_Multi_Bitmap(float dx, float dy) {
		
		float left = mRect.left;
		float top = mRect.top;
		float right = mRect.right;
		float bottom = mRect.bottom;
		
		float left_2 = mRect_2.left;
		float top_2 = mRect_2.top;
		float right_2 = mRect_2.right;
		float bottom_2 = mRect_2.bottom;
		
		float left_3 = mRect_3.left;
		float top_3 = mRect_3.top;
		float right_3 = mRect_3.right;
		float bottom_3 = mRect_3.bottom;
		
		// Each rectangle is widened by 3 pixels on every side, so touches just beside a small
		// feature still select it.
		if ( ((dx > right + 3) || dx < left - 3) || ((dy < top - 3) || dy > bottom + 3) ) {
			if( ((dx > right_2 + 3) || dx < left_2 - 3) || ((dy < top_2 - 3) || dy > bottom_2 + 3) ){
				if( ((dx > right_3 + 3) || dx < left_3 - 3) || ((dy < top_3 - 3) || dy > bottom_3 + 3) ){
					mCanMove = false;
				}else{
				mCanMove = true;
				NumOfBitmap = THIRD;
				mDeltaLeft_3 = dx - left_3;
				mDeltaTop_3 = dy - top_3;
				}
			}else{
			mCanMove = true;
			NumOfBitmap = SECOND;
			mDeltaLeft_2 = dx - left_2;
			mDeltaTop_2 = dy - top_2;
			}
		} else {
			mCanMove = true;
			NumOfBitmap = FIRST;
			mDeltaLeft = dx - left;
			mDeltaTop = dy - top;
		}
	}
	
	
	public void handleMotion_Big(float dx, float dy) {
		if (mCanMove) {
			mLeft = dx - mDeltaLeft;
			mTop = dy - mDeltaTop;
			moveBy(mLeft, mTop);
			
			// Casts to int truncate toward zero, so the rectangle can differ from mLeft/mTop by
			// under a pixel.
			mRect.left = (int) (dx - mDeltaLeft);
			mRect.top = (int) (dy - mDeltaTop);
			mRect.right = (int) (mBitmap.getWidth() + dx - mDeltaLeft);
			mRect.bottom = (int) (mBitmap.getHeight() + dy - mDeltaTop);
		}
	}

	/**
	 * Either translates the current image (plain or transformed) by the drag offsets, or rebuilds
	 * the scaled and rotated image around the fixed centre.
	 */
	public void handleMotion(float dx, float dy) {
		if (mCanMove) {
			
			if(!can_scale_and_rotate){
			
			mLeft = dx - mDeltaLeft;
			mTop = dy - mDeltaTop;
			moveBy(mLeft, mTop);
			
			mRect.left = (int) (dx - mDeltaLeft);
			mRect.top = (int) (dy - mDeltaTop);
			
			if(if_scaled_and_rotated){
				mRect.right = (int) (scale_rota_bit.getWidth() + dx - mDeltaLeft);
				mRect.bottom = (int) (scale_rota_bit.getHeight() + dy - mDeltaTop);
			}else{
				mRect.right = (int) (mBitmap.getWidth() + dx - mDeltaLeft);
				mRect.bottom = (int) (mBitmap.getHeight() + dy - mDeltaTop);
			}
			// Moves the pivot with the dragged rectangle, so later scaling and rotation turn about
			// the new middle.
			decoration_center_X = (mRect.left + mRect.right)/2f;
			decoration_center_Y = (mRect.top + mRect.bottom)/2f;
			
			}else{
			if_scaled_and_rotated = true;	
			float distance_center_and_button_new = (float) Math.sqrt((dx-decoration_center_X)*(dx-decoration_center_X) + 
					(dy - decoration_center_Y)*(dy - decoration_center_Y));
			// Ratio of the finger's distance from the centre to the handle's original distance.
			// Example: 170.8/85.4 gives 2.0, which the clamp then reduces to 1.45.
			decoration_scaled_rate = distance_center_and_button_new/distance_center_and_right_top;
			if(decoration_scaled_rate > 1.45f){
				decoration_scaled_rate = 1.45f;
			}else if(decoration_scaled_rate < 0.3f){
				decoration_scaled_rate = 0.3f;
			}
			// The screen angle of the finger (y axis flipped by atan2's arguments) is negated,
			// then the starting handle angle is added. A finger at 26 degrees above horizontal
			// gives -26+26=0, and moving it clockwise gives a positive, clockwise rotation.
			decoration_degree = (int)(-Math.atan2((decoration_center_Y - dy), (dx - decoration_center_X))*180/Math.PI) + degree_center_to_righttop;
			
			//scale
			Matrix m = new Matrix();
			m.postScale(decoration_scaled_rate, decoration_scaled_rate);
			// Rebuilt from the untouched mBitmap each time, so repeated drags do not pile up
			// resampling blur.
			scale_rota_bit = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true).copy(Bitmap.Config.ARGB_8888, true);
			
			// The frame is added after scaling but before rotating, so the border and handle turn
			// with the image and keep their on-screen button size.
			mBitmap_frame = add_scale_rotate_frame(scale_rota_bit);
			
			//rotate
			Matrix matrix=new Matrix();
			matrix.setRotate(decoration_degree);
			scale_rota_bit = Bitmap.createBitmap(scale_rota_bit, 0, 0, scale_rota_bit.getWidth(), scale_rota_bit.getHeight(), matrix, true);
			
			mBitmap_frame = Bitmap.createBitmap(mBitmap_frame, 0, 0, mBitmap_frame.getWidth(), mBitmap_frame.getHeight(), matrix, true);
			
			// The rotated bitmap's bounding box grows, so the top-left is recomputed to keep the
			// same centre; mRect is replaced with that box.
			mLeft = decoration_center_X - scale_rota_bit.getWidth()/2f;
			mTop =	decoration_center_Y - scale_rota_bit.getHeight()/2f;
			mRect = new RectF(mLeft, mTop, decoration_center_X + scale_rota_bit.getWidth()/2f, decoration_center_Y +
					scale_rota_bit.getHeight()/2f);
			
			moveBy(mLeft, mTop);
			
			}
		}
		else {
			moveBy(mLeft, mTop);
		}
	}
	
	
	public void handleMotion_Multi_Bitmap(float dx, float dy) {
		if ((mCanMove) && (NumOfBitmap == FIRST)) {
			mLeft = dx - mDeltaLeft;
			mTop = dy - mDeltaTop;
			// The new position is stored before facemoveBy runs, because the magnifier reads the
			// centre through the get_X/get_Y methods.
			facemoveBy(mLeft, mTop);
			
			mRect.left = (int) (dx - mDeltaLeft);
			mRect.top = (int) (dy - mDeltaTop);
			mRect.right = (int) (mBitmap.getWidth() + dx - mDeltaLeft);
			mRect.bottom = (int) (mBitmap.getHeight() + dy - mDeltaTop);
			
		}else if((mCanMove) && (NumOfBitmap == SECOND)){
			
			mLeft_2 = dx - mDeltaLeft_2;
			mTop_2 = dy - mDeltaTop_2;
			facemoveBy(mLeft_2, mTop_2);
			
			mRect_2.left = (int) (dx - mDeltaLeft_2);
			mRect_2.top = (int) (dy - mDeltaTop_2);
			mRect_2.right = (int) (mBitmap_2.getWidth() + dx - mDeltaLeft_2);
			mRect_2.bottom = (int) (mBitmap_2.getHeight() + dy - mDeltaTop_2);
			
		}else if((mCanMove) && (NumOfBitmap == THIRD)){
			
			mLeft_3 = dx - mDeltaLeft_3;
			mTop_3 = dy - mDeltaTop_3;
			facemoveBy(mLeft_3, mTop_3);
			
			mRect_3.left = (int) (dx - mDeltaLeft_3);
			mRect_3.top = (int) (dy - mDeltaTop_3);
			mRect_3.right = (int) (mBitmap_3.getWidth() + dx - mDeltaLeft_3);
			mRect_3.bottom = (int) (mBitmap_3.getHeight() + dy - mDeltaTop_3);
			
			
		}
	}

	private void checkBound(float dx, float dy) {
		int[] location = new int[2];
		mView.getLocationInWindow(location);
		int left = location[0];
		int top = location[1];
		int width = mView.getWidth();
		int height = mView.getHeight();
		int right = left + width;
		int bottom = top + height;
		if (dx - mDeltaLeft < 0 || dy - mDeltaTop < 0
				|| (left + dx + mBitmap.getWidth() - mDeltaLeft) > right
				|| (top + dy + mBitmap.getHeight() - mDeltaTop) > bottom) {
		}
	}
	
	/**
	 * Stops dragging if the bitmap at the proposed position would cross any edge of the host view
	 * (its own coordinates, not window coordinates).
	 */
	private void checkBound_Face_Detector(float dx, float dy) {
		int right = mView.getWidth();
		int bottom = mView.getHeight();
		
		if(dx - mDeltaLeft < 0 || dy - mDeltaTop < 0
				|| (mBitmap.getWidth() + dx - mDeltaLeft) > right
				|| (mBitmap.getHeight() + dy - mDeltaTop) > bottom) {
			mCanMove = false;
		}
		
	}

	public float getLeft() {
		return mLeft;
	}

	public float getTop() {
		return mTop;
	}

	/**
	 * The get_X/get_Y methods return the centre of each bitmap from its stored top-left and
	 * unscaled size.
	 */
	public float get_X_Of_Bitmap_1() {
		return mLeft + mBitmap.getWidth()/2f;
	}

	public float get_Y_Of_Bitmap_1() {
		return mTop + mBitmap.getHeight()/2f;
	}
	
	public float get_X_Of_Bitmap_2() {
		return mLeft_2 + mBitmap_2.getWidth()/2f;
	}

	public float get_Y_Of_Bitmap_2() {
		return mTop_2 + mBitmap_2.getHeight()/2f;
	}
	
	public float get_X_Of_Bitmap_3() {
		return mLeft_3 + mBitmap_3.getWidth()/2f;
	}

	public float get_Y_Of_Bitmap_3() {
		return mTop_3 + mBitmap_3.getHeight()/2f;
	}
	
	/**
	 * Both values reflect the most recent scale/rotate drag; they keep their last values after
	 * later plain drags.
	 */
	public int get_degree_of_rotation() {
		return decoration_degree;
	}
	
	public float get_scale_rate() {
		return decoration_scaled_rate;
	}
	
	/**
	 * Returns a framed copy and leaves the input unchanged; the handle button is drawn at the
	 * copy's top-right corner, where getHit looks for it.
	 */
	Bitmap add_scale_rotate_frame(Bitmap bmp0){
		
		Bitmap bmp = bmp0.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas=new Canvas(bmp);
		//add boundary line
		
		Bitmap decoration_scale_rotation_button = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),R.drawable.decoration_scale_rotation_button);
		// Resized to the same side length used in getHit's tolerance and in the setup distance.
		decoration_scale_rotation_button = Bitmap.createScaledBitmap(decoration_scale_rotation_button, length_of_scale_rotation_button_000, length_of_scale_rotation_button_000, true);
		canvas.drawBitmap(decoration_scale_rotation_button, bmp.getWidth() - length_of_scale_rotation_button_000, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
		// The button has already been drawn into bmp, so freeing its pixels here does not affect
		// the result.
		decoration_scale_rotation_button.recycle();
		Paint paint_line = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint_line.setColor(Color.GRAY);
		paint_line.setStrokeWidth(3);
		// Gray lines along each of the four edges of the copy mark the selection border.
		canvas.drawLine(0, 0, 0, bmp.getHeight(), paint_line);//left
		canvas.drawLine(0, 0, bmp.getWidth(), 0, paint_line);//top
		canvas.drawLine(0, bmp.getHeight(), bmp.getWidth(), bmp.getHeight(), paint_line);//bottom
		canvas.drawLine(bmp.getWidth(), 0, bmp.getWidth(), bmp.getHeight(), paint_line);//right
		
		return bmp;
		
	}
	
	

}
