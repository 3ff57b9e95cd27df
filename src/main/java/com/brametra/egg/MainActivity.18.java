package com.brametra.egg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.renvovik.subtitle.FilmSubtitle;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.spring.menu.control.ImageButtonExtend;

/**
 * Activity for decorating an image with typed text, mood stickers and "obsessive" icons. Its
 * pressed-state button helpers all draw the pressed look as the same picture shrunk to 88% and
 * centred.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response {
	
	private boolean small_decoration_showing = false;
	private boolean making_icon = false;
	
	private int param_100_h;
	
	//add text//////////////////////////
		EditText edittext_add_text;
		ImageButton delete_text;
		int icon_drawable_id;
		String text_doodling;
		ImageButton add_text_confirm;
		////////////////////////////////
	
////////////////////////////////////////////////////update doodle

	private void add_decoration_other2(){
			//add text	
	
			edittext_add_text.addTextChangedListener(new TextWatcher(){
				private TextPaint mTextPaintInMainAddText = null;
				private CharSequence temp;
				private int selectionStart;
		        private int selectionEnd;
				@Override
				public void beforeTextChanged(CharSequence s,
						int start, int count, int after) {
					// afterTextChanged measures this saved sequence, not the Editable it is
					// handed.
					temp = s;
					// The delete button is shown only while there is text to clear. The same check
					// is repeated after the change so the state is right both before and after an
					// edit.
					if(edittext_add_text.getText().toString().isEmpty()){delete_text.setVisibility(View.INVISIBLE);}
					else{delete_text.setVisibility(View.VISIBLE);}
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					//do nothing
				}
	
				@Override
				public void afterTextChanged(Editable s) {
	
					// The paint is built once, on the first edit, and then reused. Loading the
					// font asset on every keystroke would be repeated work.
					if(mTextPaintInMainAddText == null){
						// The text size scales with screen height: 80 * 0.00078125 is 80/1280, so
						// a 1280-pixel-high screen gets 80 px text and a 720-pixel-high one gets
						// 45 px.
						float textSize_add_text = screenHeight * 80 * 0.00078125f;
						mTextPaintInMainAddText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
						mTextPaintInMainAddText.setTextSize(textSize_add_text);
					    mTextPaintInMainAddText.setShadowLayer(5, 2, 2, 0x48050505);
						Typeface mTypeface1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
						mTextPaintInMainAddText.setTypeface(mTypeface1);	
					}
					if(edittext_add_text.getText().toString().isEmpty()){delete_text.setVisibility(View.INVISIBLE);}
					else{delete_text.setVisibility(View.VISIBLE);}
					selectionStart = edittext_add_text.getSelectionStart();          
	                selectionEnd = edittext_add_text.getSelectionEnd();
	                Log.e("selectionStart",""+selectionStart);
	                Log.e("selectionEnd",""+selectionEnd);
	                Log.e("measureText",""+ FilmSubtitle.getTextWidth2(temp.toString()));
	                // drop the last typed character when the text gets too wide for the image
	                if (mTextPaintInMainAddText.measureText(temp.toString()) > imageView_w*1.68f) { 
	                	// This removes the character just before the cursor, so it relies on
	                	// selectionStart being at least 1. Deleting from the Editable fires this
	                	// watcher again, so one over-long insertion keeps being trimmed until the
	                	// measured width fits.
	                	s.delete(selectionStart-1, selectionEnd);  
	                }  
	                // This puts the cursor back where it was read. After a deletion the text is
	                // one character shorter, so a cursor that was at the end stays valid.
	                edittext_add_text.setSelection(selectionStart); 
				}
				
			});
			
			delete_text.setOnClickListener(new OnClickListener(){
	
				@Override
				public void onClick(View v) {
					startSpringMenuAnimations(v);
					edittext_add_text.setText("");
				}
			});
			
			add_text_confirm.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					if(!edittext_add_text.getText().toString().isEmpty()){
						text_doodling = edittext_add_text.getText().toString();
						decoration_constant(true,true,true,true);
						decoration_new_mode = false;
						
						float textSize_add_text = screenHeight * 80 * 0.00078125f;
						TextPaint  mTextPaintInMainAddText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
						mTextPaintInMainAddText.setTextSize(textSize_add_text);
						mTextPaintInMainAddText.setColor(0xFFFFFFFF);
						mTextPaintInMainAddText.setShadowLayer(5, 2, 2, 0x48050505);
						Typeface mTypeface1 = Typeface.createFromAsset(MainActivity.mContext.getAssets(), "fonts/fz.TTF");
						mTextPaintInMainAddText.setTypeface(mTypeface1);
							
						int text_width = (int) mTextPaintInMainAddText.measureText(text_doodling);
						// The height is 1.3 times the text size so that glyph parts below the
						// baseline (drawn at y = textSize) still fit. The extra 8 px of width
						// leaves room for the shadow's 2 px offset.
						Bitmap textBitmap = Bitmap.createBitmap(text_width+8, (int)(textSize_add_text*1.3f), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(textBitmap);
						canvas.drawText(text_doodling, 0, textSize_add_text, mTextPaintInMainAddText);
						
						small_decoration_showing = true;
						if_adding_other_iamge = true;
						imageView.mHighlightViews.clear();
						mEditImage.mSaving = false;
						imageView.hideHighlightView();
						imageView.invalidate();
						imageView.setState(5);
						mImageFrameAdder.doodle_big(textBitmap);
						// textBitmap is recycled straight after doodle_big, so doodle_big must not
						// keep using this bitmap afterwards.
						textBitmap.recycle();
						seekBar_widget_scale.setProgress(45);
						seekBar_widget_rotation.setProgress(45);
						setTemperarySaveOrLocalSave(1);
					}
					
				}
				
			});
			
	}
	
	
	private StateListDrawable pressedButtonDrawable(int res) { 
		StateListDrawable mSLDrawable = new StateListDrawable();  
		Drawable mDrawableNormal = mContext.getResources().getDrawable(res);  
		Bitmap mBitmapPress = BitmapFactory.decodeResource(mContext.getResources(), res);
		int w = mBitmapPress.getWidth();  
		int h = mBitmapPress.getHeight();  
		Bitmap mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
		Canvas mCanvas = new Canvas(mBmp);  
		mCanvas.drawColor(0);  
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  
		// pressed state: the icon shrunk and centred
		float scaleWidth = 0.88f;
		float scaleHeight = 0.88f;
		Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight);
		mBitmapPress = Bitmap.createBitmap(mBitmapPress, 0, 0, 
				mBitmapPress.getWidth(), mBitmapPress.getHeight(), m, true);
		mCanvas.drawBitmap(mBitmapPress, w*0.06f, h*0.06f, paint);
		
		
		// The drawable gets a copy because mBmp is recycled before returning; handing over mBmp
		// itself would leave a recycled bitmap inside the drawable.
		Drawable mDrawablePressed = new BitmapDrawable(mContext.getResources(), mBmp.copy(Bitmap.Config.ARGB_8888, true) );  
		
		// StateListDrawable uses the first state set that matches, so the pressed entry must come
		// first. The empty set at the end is the fallback for any other state.
		mSLDrawable.addState(new int[]{android.R.attr.state_pressed}, mDrawablePressed);  
		mSLDrawable.addState(new int[]{-android.R.attr.state_pressed}, mDrawableNormal);  
		mSLDrawable.addState(new int[]{}, mDrawableNormal);  
		// This recycles the scaled bitmap, not the decoded one; mBitmapPress was reassigned above.
		// Both recycled bitmaps were only used for drawing, never placed into a drawable.
		mBitmapPress.recycle(); mBmp.recycle();
		return mSLDrawable;  
	}  
	
	/**
	 * Builds normal and pressed drawables from a caller-supplied bitmap. The ifTransparent flag
	 * only changes the pressed background: clear, or opaque near-white 0xFFFCFCFC.
	 */
	private StateListDrawable pressedButtonDrawable3(Bitmap bmp, boolean ifTransparent) { 
		StateListDrawable mSLDrawable = new StateListDrawable();  
		Bitmap mBmpPressed;
		Bitmap mBmpNormal;
		Drawable mDrawableNormal ;
		Bitmap.Config mConfig;
		if(ifTransparent){
			mConfig = Bitmap.Config.ARGB_8888;
		}else{
			mConfig = Bitmap.Config.ARGB_8888;
		}
		// The copy keeps the caller's bmp untouched: mBmpNormal and its scaled replacement are
		// recycled here, and the normal drawable holds a further copy of its own.
		mBmpNormal = bmp.copy(Bitmap.Config.ARGB_8888,true);
		mDrawableNormal = new BitmapDrawable(mContext.getResources(), mBmpNormal.copy(Bitmap.Config.ARGB_8888,true));  
		int w = mBmpNormal.getWidth();  
		int h = mBmpNormal.getHeight();  
		mBmpPressed = Bitmap.createBitmap(w, h, mConfig);  
		Canvas mCanvas = new Canvas(mBmpPressed);  
		if(ifTransparent){
			mCanvas.drawColor(0);
		}else{
			mCanvas.drawColor(0xFFFCFCFC); 
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  
		
	    float scaleWidth = 0.88f;
	    float scaleHeight = 0.88f;
		Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight);
        mBmpNormal = Bitmap.createBitmap(mBmpNormal, 0, 0, 
				mBmpNormal.getWidth(), mBmpNormal.getHeight(), m, true);
		mCanvas.drawBitmap(mBmpNormal, w*0.06f, h*0.06f, paint);
		
		Drawable mDrawablePressed = new BitmapDrawable(mContext.getResources(), mBmpPressed.copy(mConfig, true) );  

		mSLDrawable.addState(new int[]{android.R.attr.state_pressed}, mDrawablePressed);  
		mSLDrawable.addState(new int[]{-android.R.attr.state_pressed}, mDrawableNormal);  
		mSLDrawable.addState(new int[]{}, mDrawableNormal);  
		mBmpNormal.recycle(); 
		mBmpPressed.recycle();
		return mSLDrawable;  
	}  
	
	// like pressedButtonDrawable, but decodes the resource with the given sample size
	private StateListDrawable pressedButtonDrawable2(int res, int shrink) { 
		StateListDrawable mSLDrawable = new StateListDrawable();  
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inSampleSize = shrink;
		Bitmap mBmpNormal = BitmapFactory.decodeResource(mContext.getResources(), res, options);
		// The normal drawable is built from the full decoded size, before mBmpNormal is replaced
		// by its 88% version.
		Drawable mDrawableNormal = new BitmapDrawable(mContext.getResources(), mBmpNormal.copy(Bitmap.Config.ARGB_8888,true));  
		int w = mBmpNormal.getWidth();  
		int h = mBmpNormal.getHeight();  
		Bitmap mBmpPressed = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
		Canvas mCanvas = new Canvas(mBmpPressed);  
		mCanvas.drawColor(0);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  
		
	    float scaleWidth = 0.88f;
	    float scaleHeight = 0.88f;
		Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight);
        mBmpNormal = Bitmap.createBitmap(mBmpNormal, 0, 0, 
				mBmpNormal.getWidth(), mBmpNormal.getHeight(), m, true);
		mCanvas.drawBitmap(mBmpNormal, w*0.06f, h*0.06f, paint);
		
		Drawable mDrawablePressed = new BitmapDrawable(mContext.getResources(), mBmpPressed.copy(Bitmap.Config.ARGB_8888, true) );  

		mSLDrawable.addState(new int[]{android.R.attr.state_pressed}, mDrawablePressed);  
		mSLDrawable.addState(new int[]{-android.R.attr.state_pressed}, mDrawableNormal);  
		mSLDrawable.addState(new int[]{}, mDrawableNormal);  
		mBmpNormal.recycle(); 
		mBmpPressed.recycle();
		return mSLDrawable;  
	}  
	
	public static Context mContext;
	public static int screenWidth,screenHeight,imageView_w;
	public static CropImageViewOrign imageView;
	ImageFrameAdder mImageFrameAdder;
	Bitmap mBitmap;
	private EditImage mEditImage;
	
	//seekBar
	SeekBar seekBar_widget_scale;
	SeekBar seekBar_widget_rotation;
	
	/////////////////////////////////////////////////////////////weather
		String weather_string0;
		String weather_string1;
		String weather_string2;
		String weather_string3;
		int the_weather1,the_weather2;
	/////////////////////////////////////////////////////////////other
	boolean processing,decoration_new_mode;
	/////////////////////////////////////////////////////////////Obsessive
	LinearLayout decoration_Container5 = null;
	ImageButton comparison;
	
    /////////////////////////////////////////////////////////////mood 
	LinearLayout decoration_Container4 = null;
	Bitmap tmpBitmap;
	
		/////////////////////////////////////////////////////////////other
		boolean if_adding_other_iamge;
	
	private void mood_listener(int mood_drawing, int shrink){
		comparison.setVisibility(View.GONE);
		decoration_new_mode = true;
		small_decoration_showing = true;
		// This makes the working bitmap the copy saved by Add_obssesive_icon. tmpBitmap must
		// already be set, or the image view is given null.
		mBitmap = tmpBitmap;
		imageView.setImageBitmap(tmpBitmap);
		imageView.mHighlightViews.clear();
		mEditImage.mSaving = false;
		imageView.hideHighlightView();
		imageView.invalidate();
		// Mood stickers use state 1, text uses state 5 and icons use state 18. The handling for
		// each state lives in the image view.
		imageView.setState(1);
		mImageFrameAdder.doodle_small( mood_drawing, shrink);
		setTemperarySaveOrLocalSave(1);
	}

	//add mood ///////////////////////////////////////////
    private void add_mood_button(int icon, View.OnClickListener mOnClickListener){
    	// 0.09375 and 0.1015625 are 120/1280 and 130/1280, so each mood button is 120 x 130 px on
    	// a 1280-pixel-high screen and scales in proportion elsewhere.
    	int elements_w =  (int)(0.09375f * screenHeight);
		int elements_h =  (int)(0.1015625f * screenHeight);	
    	LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);
    	ImageButton decoration_mood = new ImageButton(this);
    	decoration_mood.setBackgroundColor(0x00FFF5EE); 
    	decoration_mood.setLayoutParams(elements_params);
    	// Each button gets its own StateListDrawable, so a resource is decoded again every time a
    	// button is added.
    	decoration_mood.setImageDrawable(pressedButtonDrawable(icon));
    	decoration_mood.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	decoration_Container4.addView(decoration_mood);
    	decoration_mood.setOnClickListener(mOnClickListener);
    }
    
    
    
    //mood /////////////////////////////////////
	private void add_decoration_other3(){


		add_mood_button(R.drawable.widget_mood_button12,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood12,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button1,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood1,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button2,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood2,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button3,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood3,1);
			}
		});
		
		add_mood_button(R.drawable.widget_mood_button5,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood5,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button6,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood6,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button8,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood8,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button10,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood10,1);
			}
		});
		add_mood_button(R.drawable.widget_mood_button11,new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				mood_listener(R.drawable.widget_mood11,1);
			}
		});
		
	}
	
	/////////////////////////////////////////////////Obsessive
	
	//add button ///////////////////////////////////////////
    private void add_obsessive_button(int icon,  View.OnClickListener mOnClickListener){
    	int elements_w =  param_100_h;
		// The height is 132/1280 of the screen height, so 132 px on a 1280-pixel-high screen. The
		// width comes from param_100_h, which must be set before any obsessive button is added.
		int elements_h =  (int)(132 * screenHeight * 0.00078125f);	
    	LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);
    	ImageButtonExtend obsessive_button = new ImageButtonExtend(this);
    	obsessive_button.setBackgroundColor(0x00FFF5EE); 
    	obsessive_button.setLayoutParams(elements_params);
    	obsessive_button.setImageDrawable(pressedButtonDrawable(icon));
    	obsessive_button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	decoration_Container5.addView(obsessive_button);
    	obsessive_button.setOnClickListener(mOnClickListener);
    }
    
	private void add_decoration_other4(){
	//obsessive ///////////////////////////////////////
		add_obsessive_button(R.drawable.decoration_obsessive_icon_01_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(501,R.drawable.decoration_obsessive_icon_01);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_05_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(505,R.drawable.decoration_obsessive_icon_05);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_02_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(502,R.drawable.decoration_obsessive_icon_02);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_03_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(503,R.drawable.decoration_obsessive_icon_03);
		}
		});

		add_obsessive_button(R.drawable.decoration_obsessive_icon_04_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(504,R.drawable.decoration_obsessive_icon_04);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_06_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(506,R.drawable.decoration_obsessive_icon_06);
		}
		});

		add_obsessive_button(R.drawable.decoration_obsessive_icon_07_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(507,R.drawable.decoration_obsessive_icon_07);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_08_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(508,R.drawable.decoration_obsessive_icon_08);
		}
		});

		add_obsessive_button(R.drawable.decoration_obsessive_icon_09_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(509,R.drawable.decoration_obsessive_icon_09);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_10_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(510,R.drawable.decoration_obsessive_icon_10);
		}
		});

		add_obsessive_button(R.drawable.decoration_obsessive_icon_11_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(510,R.drawable.decoration_obsessive_icon_11);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_17_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(517,R.drawable.decoration_obsessive_icon_17);
		}
		});

		add_obsessive_button(R.drawable.decoration_obsessive_icon_18_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(518,R.drawable.decoration_obsessive_icon_18);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_19_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(519,R.drawable.decoration_obsessive_icon_19);
		}
		});
		add_obsessive_button(R.drawable.decoration_obsessive_icon_20_small,new OnClickListener(){
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			Add_obssesive_icon(520,R.drawable.decoration_obsessive_icon_20);
		}
		});
	}
	
	private void Add_obssesive_icon(int processed_num,int drawable_id){
		// The processing flag turns away a second icon request while one is being set up. It is
		// cleared only at the end of this same block, so a call that throws leaves further icons
		// blocked.
		if(processing == false){
		processing = true;
		decoration_constant(true,true,true,false);
		decoration_new_mode = false;
		making_icon = true;

		small_decoration_showing = true;
		// Icons work on a copy so that mBitmap itself stays as it was. mood_listener later puts
		// this copy back as mBitmap.
		tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888,true);
		imageView.mHighlightViews.clear();
		mEditImage.mSaving = false;
		imageView.hideHighlightView();
		imageView.invalidate();
		imageView.setState(18);
		// doodle_icon receives tmpBitmap before it is painted white. Only what it reads during
		// this call sees the photo; afterwards the bitmap is plain white.
		mImageFrameAdder.doodle_icon(tmpBitmap,drawable_id);
		
		// This records the icon that was placed last. It is overwritten on each call that gets
		// past the processing guard.
		icon_drawable_id = drawable_id;
		Canvas canvas = new Canvas(tmpBitmap);
		canvas.drawColor(0xFFFFFFFF); 
		
		imageView.setImageBitmap(tmpBitmap);
		
		
		// Both seek bars go back to 45, the same values the text path sets, so every new
		// decoration starts from the same scale and rotation.
		seekBar_widget_scale.setProgress(45);
		seekBar_widget_rotation.setProgress(45);
		processing = false;
		setTemperarySaveOrLocalSave(1);
		}
	}

	
	/**
	 * Packs the weather strings, the two weather values and the view and screen sizes under short
	 * keys. Whoever reads the bundle must use these exact key names.
	 */
	private android.os.Bundle createWeatherBundle(){
		android.os.Bundle b = new android.os.Bundle();
		b.putString("s0", weather_string0);
		b.putString("s1", weather_string1);
		b.putString("s2", weather_string2);
		b.putString("s3", weather_string3);
				
		b.putInt("w1",the_weather1);
		b.putInt("w2",the_weather2);
		
		// getWidth and getHeight return 0 until the image view has been laid out.
		b.putInt("imageViewW",imageView.getWidth());
		b.putInt("imageViewH",imageView.getHeight());
		b.putInt("screenW", screenWidth);
		b.putInt("screenH", screenHeight);
		return b;
	}
	

	
}
