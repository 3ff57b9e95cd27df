package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.image.crop.CropImageViewOrign;
import com.image.decoration.ImageFrameAdder;
import com.my.filter.Simple_merge;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response{
  //+ Photo
	long startMili = 0;// 当前毫秒时间   
	long endMili = 0;// 当前毫秒时间
	Bitmap mBitmap;
	Bitmap tmpBitmap;// 保存这张图
	Bitmap filter_max_bmp;
	Bitmap face_of_sketch;
	Bitmap max_bmp1;
	Bitmap max_bmp2;
	Bitmap max_bmp3;
	Bitmap max_bmp4;
	 private RelativeLayout toneView2;
  //+ Image View
	public static CropImageViewOrign imageView;
	public static ImageView magnify;//放大镜view
	public static int imageView_w, imageView_h, screenWidth;
	private float mTextSize;  //字体大小
	LinearLayout layout_of_filter_intensity;
	SeekBar seekbar_filter_intensity;
	TextView text_filter_intensity;
	int progress_of_intensity = 100;
	RelativeLayout hue_RelativeLayout;
  //+ Decoration
	HorizontalScrollView Scroll_decoration1;
	HorizontalScrollView Scroll_decoration2;
	RelativeLayout Scroll_decoration3;
	HorizontalScrollView Scroll_decoration4;
	HorizontalScrollView Scroll_decoration5;
	LinearLayout layout_adjust_decoration;
	LinearLayout layout_decoration_menu0;
	LinearLayout layout_decoration_menu6;
	LinearLayout layout_decoration_menu8;
	ImageFrameAdder mImageFrameAdder;
	boolean decoration_new_mode;
	boolean if_adding_other_iamge;
	private boolean small_decoration_showing = false;
	private boolean decoration_menu_showing = false;
	private boolean making_icon = false;
	private boolean adding_face = false;
	private boolean creating_poster = false;
	int processed;
	

private int pop_boundry;
private boolean if_need_to_set_pop_seekbar50;
@SuppressLint("HandlerLeak")
private Handler mHandler_4Thread_no_modulation;

boolean if_ready_to_modulate_filter;

private void setFilterIntensityLayout() {
	// Sizes are fractions of the screen width so the bar scales with the device. At 720 px the bar
	// is 450 by 60 px and the label is 80 px wide.
	RelativeLayout.LayoutParams layout_flt_intst_param = new RelativeLayout.LayoutParams((int) (screenWidth * 0.6250005f),
			(int) (screenWidth * 0.083333395f));
	layout_flt_intst_param.addRule(RelativeLayout.BELOW, R.id.imageView2);
	layout_flt_intst_param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	layout_of_filter_intensity.setLayoutParams(layout_flt_intst_param);
	
	  LinearLayout.LayoutParams text_filter_intensity_param = new LinearLayout.LayoutParams(
	  (int) (screenWidth*0.111111194f), LinearLayout.LayoutParams.WRAP_CONTENT);
	  text_filter_intensity_param.gravity=Gravity.CENTER_VERTICAL;
	  text_filter_intensity.setLayoutParams(text_filter_intensity_param);
	  
	  text_filter_intensity.setTextSize(TypedValue.COMPLEX_UNIT_PX,
	  (float) (mTextSize)); 
	
	ImageButton button_minus_intensity = (ImageButton)findViewById(R.id.button_minus_intensity);
	ImageButton button_plus_intensity = (ImageButton)findViewById(R.id.button_plus_intensity);
	button_minus_intensity.setImageDrawable(pressedButtonDrawable(R.drawable.button_minus_intensity));
	button_plus_intensity.setImageDrawable(pressedButtonDrawable(R.drawable.button_plus_intensity));
	
	button_minus_intensity.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			startSpringMenuAnimations(v);
			// The decrement never goes below 0, and if_ready_to_modulate_filter stops repeated
			// taps while a render is still running.
			if (progress_of_intensity>0&&if_ready_to_modulate_filter) {
				
				if (processed==55) {
					seekbar_filter_intensity.setEnabled(false);
					if_ready_to_modulate_filter=false;
					progress_of_intensity--;
					seekbar_filter_intensity.setProgress(progress_of_intensity);
					text_filter_intensity.setText(""+progress_of_intensity);
					// Maps intensity to a pop-art threshold: 50 gives 118, 0 gives 68, and 100
					// gives 168.
					pop_boundry= (progress_of_intensity-50)*1+118;
					if_need_to_set_pop_seekbar50=false;
					pop_art();
					
				}else {
					seekbar_filter_intensity.setEnabled(false);
					if_ready_to_modulate_filter=false;
					progress_of_intensity--;
					seekbar_filter_intensity.setProgress(progress_of_intensity);
					text_filter_intensity.setText(""+progress_of_intensity);
					modulate_filter_intensity();
				}
				
			}
			
		}
	});
	button_plus_intensity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startSpringMenuAnimations(v);
				// Mirrors the minus button, with the upper bound at 100.
				if (progress_of_intensity<100&&if_ready_to_modulate_filter) {
					if (processed==55) {
						seekbar_filter_intensity.setEnabled(false);
						if_ready_to_modulate_filter=false;
						progress_of_intensity++;
						seekbar_filter_intensity.setProgress(progress_of_intensity);
						text_filter_intensity.setText(""+progress_of_intensity);
						pop_boundry= (progress_of_intensity-50)*1+118;
						if_need_to_set_pop_seekbar50=false;
						pop_art();
						
					}else {
						seekbar_filter_intensity.setEnabled(false);
						if_ready_to_modulate_filter=false;
						progress_of_intensity++;
						seekbar_filter_intensity.setProgress(progress_of_intensity);
						text_filter_intensity.setText(""+progress_of_intensity);
						modulate_filter_intensity();
						
					}
					
				}
				
			}
		});
	
	
	
	seekbar_filter_intensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		Bitmap bmp1 = null, bmp2 = null, bmp3 = null, bmp4 = null;
		Bitmap max_bmp1 = null, max_bmp2 = null, max_bmp3 = null, max_bmp4 = null;
		float rate = 1f;
		boolean if_changed = false;
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
			// A drag that ends without a progress change does nothing. Input is ignored while a
			// previous modulation is still pending, and pop art (processed==55) takes the separate
			// branch below.
			if (if_changed &&if_ready_to_modulate_filter&&processed!=55) {	
				if_changed = false;
				
				// Disabled until the result comes back, so a second release cannot start another
				// set of threads over the same fields.
				seekbar_filter_intensity.setEnabled(false);
				
				// 将原图和滤镜图各切成四块，分线程合成
				 int w = mBitmap.getWidth(); int h = mBitmap.getHeight();
				 // Splits the image into four quadrants; the right and bottom pieces take the odd
				 // pixel, so for w=101 the left half is 50 wide and the right half is 51.
				 // merge4Sectionimage relies on these widths adding back to the full size.
				 bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0,
				 0).copy(Bitmap.Config.ARGB_8888, true); bmp2 =
				 sectionalImage(mBitmap, w - w / 2, h / 2, w / 2,
				 0).copy(Bitmap.Config.ARGB_8888, true); bmp3 =
				 sectionalImage(mBitmap, w / 2, h - h / 2, 0,
				 h / 2).copy(Bitmap.Config.ARGB_8888, true); bmp4 =
				 sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2, h /
				 2).copy(Bitmap.Config.ARGB_8888, true);
				 
				// The filtered image is cut with the same sizes and offsets as mBitmap, so each
				// pair handed to a merge thread covers the same region; this assumes
				// filter_max_bmp has the same dimensions as mBitmap.
				max_bmp1 = sectionalImage1(filter_max_bmp, w / 2, h / 2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
				max_bmp2 = sectionalImage2(filter_max_bmp, w - w / 2, h / 2, w / 2,
						0).copy(Bitmap.Config.ARGB_8888, true);
				max_bmp3 = sectionalImage3(filter_max_bmp, w / 2, h - h / 2, 0,
						h / 2).copy(Bitmap.Config.ARGB_8888, true);
				max_bmp4 = sectionalImage4(filter_max_bmp, w - w / 2, h - h / 2, w / 2, h / 2)
						.copy(Bitmap.Config.ARGB_8888, true);
				// Each worker merges one quadrant pair at the current rate and posts the result
				// with what = 1..4 so the handler can tell quadrants apart; the four threads may
				// finish in any order.
				new Thread() {
					public void run() {

						Message msg = new Message();
						msg.obj = new Simple_merge().merge(bmp1, max_bmp1, rate).copy(Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_no_modulation.sendMessage(msg);
						// The inputs are recycled only after the message is sent; the message
						// carries a copy of the merge result, so that copy does not depend on
						// these bitmaps.
						bmp1.recycle();
						bmp1 = null;
						max_bmp1.recycle();
						max_bmp1 = null;
					}
				}.start();
				new Thread() {
					public void run() {

						Message msg = new Message();
						msg.obj = new Simple_merge().merge(bmp2, max_bmp2, rate).copy(Bitmap.Config.ARGB_8888, true);

						msg.what = 2;
						mHandler_4Thread_no_modulation.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
						max_bmp2.recycle();
						max_bmp2 = null;
					}
				}.start();
				new Thread() {
					public void run() {

						Message msg = new Message();
						msg.obj = new Simple_merge().merge(bmp3, max_bmp3, rate).copy(Bitmap.Config.ARGB_8888, true);

						msg.what = 3;
						mHandler_4Thread_no_modulation.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
						max_bmp3.recycle();
						max_bmp3 = null;
					}
				}.start();
				new Thread() {
					public void run() {

						Message msg = new Message();
						msg.obj = new Simple_merge().merge(bmp4, max_bmp4, rate).copy(Bitmap.Config.ARGB_8888, true);

						msg.what = 4;
						mHandler_4Thread_no_modulation.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
						max_bmp4.recycle();
						max_bmp4 = null;
					}
				}.start();	
				
				
			}else if (if_changed && processed==55) {
				if_changed = false;
				seekbar_filter_intensity.setEnabled(false);
				pop_boundry= (progress_of_intensity-50)*1+118;
				if_need_to_set_pop_seekbar50=false;
				pop_art();	
			} 

		};

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			
			progress_of_intensity = progress;
			text_filter_intensity.setText("" + progress_of_intensity);
			
			// rate is read when the drag ends, so it carries the last value set during the drag;
			// 73 gives 0.73.
			rate = progress / 100f;
			if_changed = true;
			
			

		}
	});
}

Animation left_out;
private void setImgViewOnTouchListener() {
	imageView.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (layout_of_filter_intensity.getVisibility() == View.VISIBLE || toneView2.getVisibility() == View.VISIBLE 
					|| hue_RelativeLayout.getVisibility() == View.VISIBLE) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// While an adjustment panel is open, pressing shows the unprocessed image for
					// comparison; pop art compares against filter_max_bmp instead. Releasing
					// restores the working result.
					if(processed==55) imageView.setImageBitmap(filter_max_bmp);
					else imageView.setImageBitmap(mBitmap);
					break;
				case MotionEvent.ACTION_UP:
					imageView.setImageBitmap(tmpBitmap);
					break;
				default:
					break;
				} /* switch */
			} /* if */
			// Always consumes the event, so the image view gets the ACTION_UP that restores
			// tmpBitmap.
			return true;
		} // end onTouch
	});
}

private void common_tem_save() {
	small_decoration_showing=false;
	making_icon=false;
	adding_face=false;
	if_adding_other_iamge=false;
	creating_poster=false;
	// A result larger than the image view is scaled down by the smaller of the two ratios, which
	// keeps the aspect ratio. For example, 2000x1000 shown in an 800x600 view gives min(0.4, 0.6)
	// = 0.4, so the image becomes 800x400. This is skipped while the decoration menu is showing.
	if (!decoration_menu_showing&&(tmpBitmap.getWidth()>imageView_w||tmpBitmap.getHeight()>imageView_h)) {
		float rateWidth=((float)imageView.getWidth())/((float)tmpBitmap.getWidth());
		float rateHeigth=((float)imageView.getHeight())/((float)tmpBitmap.getHeight());
		float rate=Math.min(rateWidth, rateHeigth);
		Matrix m = new Matrix();
		m.setScale(rate, rate);
		tmpBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), m, true);
		}
	
	// mBitmap becomes an independent copy of the committed result, so later edits made to
	// tmpBitmap leave the base image unchanged.
	mBitmap = tmpBitmap.copy(Bitmap.Config.ARGB_8888, true);
	imageView.setImageBitmap(tmpBitmap);
	setTemperarySaveOrLocalSave(2);
	 // -1 clears the current effect mode, so the pop-art paths (55) stop applying.
	 processed=-1;
}

void deco_sec_manipulation() {
	magnify = null;
	if(face_of_sketch!=null){
		face_of_sketch.recycle();face_of_sketch=null;}
	layout_decoration_menu0.setVisibility(View.GONE);
	Scroll_decoration1.setVisibility(View.GONE);
	Scroll_decoration2.setVisibility(View.GONE);
	Scroll_decoration3.setVisibility(View.GONE);
	Scroll_decoration4.setVisibility(View.GONE);
	Scroll_decoration5.setVisibility(View.GONE);
	layout_decoration_menu6.setVisibility(View.GONE);
	layout_decoration_menu8.setVisibility(View.GONE);
	mImageFrameAdder.cancelCombinate();
	layout_adjust_decoration.setVisibility(View.GONE);
	if (small_decoration_showing) {if (adding_face) layout_adjust_decoration.startAnimation(left_out);
		else if (!decoration_new_mode&&!decoration_new_mode)
			layout_adjust_decoration.startAnimation(left_out);}
	small_decoration_showing = false;
	processed = -1;
	// When leaving icon mode, the icon preview is thrown away and the view goes back to mBitmap
	// before mBitmap is rebuilt from tmpBitmap below.
	if (making_icon) {
		tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
		imageView.setImageBitmap(tmpBitmap);
		making_icon = false;
	}
	adding_face = false;
	creating_poster = false;
	if_adding_other_iamge=false;
	// This must run after the icon reset above; otherwise mBitmap would pick up the discarded icon
	// preview.
	mBitmap = tmpBitmap.copy(Bitmap.Config.ARGB_8888, true);
}

/**
 * Reassembles the quadrants in the order top-left, top-right, bottom-left, bottom-right. The
 * output width is the first width plus the second, and the height is the first height plus the
 * third, so the pieces must come from the same split.
 */
private Bitmap merge4Sectionimage(Bitmap mBmp1, Bitmap mBmp2, Bitmap mBmp3, Bitmap mBmp4) {

	int w1 = mBmp1.getWidth();
	int h1 = mBmp1.getHeight();
	int w = w1 + mBmp2.getWidth();
	int h = h1 + mBmp3.getHeight();
	Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Canvas mCanvas = new Canvas(newBitmap);
	mCanvas.drawBitmap(mBmp1, 0, 0, mPaint);
	mCanvas.drawBitmap(mBmp2, w1, 0, mPaint);
	mCanvas.drawBitmap(mBmp3, 0, h1, mPaint);
	mCanvas.drawBitmap(mBmp4, w1, h1, mPaint);
	return newBitmap;
}

private void showUsingTime() {
	// 提示处理用时
	endMili = System.currentTimeMillis();
	// Elapsed time since startMili. The cast to int is fine for any realistic processing time.
	int t = (int) (endMili - startMili);
	showToast("用时" + t + "毫秒");
}

public void showToast(CharSequence msg) {
	Toast t = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
	t.setGravity(Gravity.CENTER,0,0);
	t.show();
}
}
