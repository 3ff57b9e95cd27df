package com.brametra.egg;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.google.gson.Gson;
import com.image.decoration.ImageFrameAdder;
import com.garravio.weather.WeatherAuxFunc;
import com.garravio.weather.WeatherHttpUtils;
import com.garravio.weather.WeatherPerWeekResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import java.net.URLEncoder;

public class MainActivity extends Activity implements IWeiboHandler.Response{
	
	public static int imageView_h;
	public static int imageView_w;
	public static Context mContext;
	boolean decoration_new_mode;
	int icon_drawable_id;
	LinearLayout layout_adjust_decoration;
	LinearLayout layout_of_filter_intensity;
	Animation left_out;
	ImageFrameAdder mImageFrameAdder;
	Bitmap tmpBitmap;
		
	ImageButton mImgBtnTemporarySaveAndShare;//暂存按钮
	private boolean save2local_and_share = true;
		
	SeekBar seekBar_saturation, seekBar_lightness, seekBar_scale,//饱和度 亮度 艺术字字号
	seekbar_contrast,//对比度
	seekbar_red_rgb, seekbar_green_rgb, seekbar_blue_rgb; 
	
	private boolean small_decoration_showing = false;
	private boolean making_icon = false;//记录所做装饰类型 true表示制作头像
	private boolean adding_face = false;//true表示该加贴纸脸上
	private boolean creating_poster = false;

	
	private void temperary_save(){
		clearSubtitleBuffer();
		 
		recycle_filter_max_bmp();
		if(layout_of_filter_intensity.getVisibility() == View.VISIBLE){
			Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
			layout_of_filter_intensity.setAnimation(top_out);
			layout_of_filter_intensity.setVisibility(View.GONE);
		}//如果滤镜强度条状栏目显示， 将其收起
		// Filter resources and any visible intensity bar are cleared before the decoration is
		// merged, so the saved bitmap is built without them.
		hideBasicView(false, true);//false表示不需要将小装饰部分保存 传入true表示保存。 true表示需要隐藏动画
		// With no small decoration showing, only common_tem_save runs and the adjustment sliders
		// go back to their defaults.
		if(small_decoration_showing){
			if(!adding_face){
				if(decoration_new_mode){
					// When the decoration lies inside the image, combinate_small2 is used with no
					// prompt. Otherwise an image at least as large as the view also skips the
					// prompt.
					if(mImageFrameAdder.if_deco_inside(tmpBitmap, 1)){
						tmpBitmap = mImageFrameAdder.combinate_small2(tmpBitmap);
						common_tem_save();
					}else{
						if( (imageView_w <= tmpBitmap.getWidth() ) && (imageView_h <= tmpBitmap.getHeight())){
							tmpBitmap = mImageFrameAdder.combinate_small(tmpBitmap);
							common_tem_save();
						}else{
							// The user picks whether sticker parts outside the original are kept
							// (combinate_small) or cut (combinate_small2). Because the dialog can
							// be cancelled by touching outside, neither listener may run, and then
							// common_tem_save is not called.
							AlertDialog mAlertDialog = new AlertDialog.Builder(mContext) 
						    .setMessage("是否保留超出原图的贴图部分？")
						    .setNegativeButton("保留", new DialogInterface.OnClickListener() { 
						        public void onClick(DialogInterface dialog, int which) { 
						        	tmpBitmap = mImageFrameAdder.combinate_small(tmpBitmap);
									common_tem_save();
						        } 
						    })
						    .setPositiveButton("不保留", new DialogInterface.OnClickListener() { 
						        public void onClick(DialogInterface dialog, int which) {
						        	tmpBitmap = mImageFrameAdder.combinate_small2(tmpBitmap);
									common_tem_save();
						        } 
						    }).create();
							mAlertDialog.setCanceledOnTouchOutside(true);
						    mAlertDialog.show();
						    // setLayout must follow show(). -1 and -2 are MATCH_PARENT width and
						    // WRAP_CONTENT height, so the dialog spans the screen.
						    final android.view.Window mWindow = mAlertDialog.getWindow();
						    mWindow.setLayout(-1,-2);
						}
					}
					

				}else if(!decoration_new_mode){//即拼图模式
					if(making_icon){
						tmpBitmap = mImageFrameAdder.combinate_Big(tmpBitmap);

						// The icon canvas is a square 0.7 times the view width, and the merged
						// image is shifted so its centre stays in view. With imageView_w 1000 and
						// imageView_h 800, output is 700x700 and the image is drawn at (-150,
						// -50).
						int width = imageView_w , height = imageView_w;
						Bitmap output = Bitmap.createBitmap((int)(width * 0.7f),(int)(height * 0.7f), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(output);

						final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

						canvas.drawColor(Color.WHITE);
						canvas.drawBitmap(tmpBitmap,//原料
								-0.5f * (width - (int)(width * 0.7f)), 
									0.5f * (-imageView_h + (int)(height * 0.7f)), //缺角大小
									paint);
						Bitmap _tmpBitmap = BitmapFactory.decodeResource(mContext.getResources(), icon_drawable_id);
						// The badge is 0.28 times the view width. With width 1000 it is 280 px,
						// drawn at x = -150 + 570 = 420, so its right edge meets the 700 px canvas
						// edge.
						tmpBitmap = Bitmap.createScaledBitmap(_tmpBitmap, (int)(imageView_w * 0.28f), (int)(imageView_w * 0.28f), true);
												
						canvas.drawBitmap(tmpBitmap, 
								-0.5f * (width - (int)(width * 0.7f)) + 0.57f * width,
								0.0f, 
								paint);
						// The drawing is copied into a mutable bitmap before output is recycled,
						// so tmpBitmap never refers to the recycled one.
						tmpBitmap =  output.copy(Bitmap.Config.ARGB_8888, true);
						output.recycle();
						
						layout_adjust_decoration.setVisibility(View.GONE);
						layout_adjust_decoration.startAnimation(left_out);
						common_tem_save();
						
					}else if(creating_poster){
						tmpBitmap = mImageFrameAdder.combinate_Poster();
						layout_adjust_decoration.setVisibility(View.GONE);
						layout_adjust_decoration.startAnimation(left_out);
						common_tem_save();
					}else{
						// Same choice as in the new mode, using the Big combinators: inside means
						// combinate_Big2; large enough or "保留" means combinate_Big; "不保留" means
						// combinate_Big2.
						if(mImageFrameAdder.if_deco_inside(tmpBitmap, 2)){
							tmpBitmap = mImageFrameAdder.combinate_Big2(tmpBitmap);
							layout_adjust_decoration.setVisibility(View.GONE);
							layout_adjust_decoration.startAnimation(left_out);
							common_tem_save();
						}else{
							if( (imageView_w <= tmpBitmap.getWidth() ) && (imageView_h <= tmpBitmap.getHeight())){
								tmpBitmap = mImageFrameAdder.combinate_Big(tmpBitmap);
								layout_adjust_decoration.setVisibility(View.GONE);
								layout_adjust_decoration.startAnimation(left_out);
								common_tem_save();
							}else{								
								AlertDialog mAlertDialog = new AlertDialog.Builder(mContext) 
							    .setMessage("是否保留超出原图的贴图部分？") 
							    .setNegativeButton("保留", new DialogInterface.OnClickListener(){ 
							        public void onClick(DialogInterface dialog, int which) { 
							        	tmpBitmap = mImageFrameAdder.combinate_Big(tmpBitmap);
							        	layout_adjust_decoration.setVisibility(View.GONE);
										layout_adjust_decoration.startAnimation(left_out);
										common_tem_save();
							        } 
							    })
							    .setPositiveButton("不保留", new DialogInterface.OnClickListener(){ 
							        public void onClick(DialogInterface dialog, int which) {
							        	tmpBitmap = mImageFrameAdder.combinate_Big2(tmpBitmap);
							        	layout_adjust_decoration.setVisibility(View.GONE);
										layout_adjust_decoration.startAnimation(left_out);
										common_tem_save();
							        } 
							    }).create();
								 mAlertDialog.setCanceledOnTouchOutside(true);
							    mAlertDialog.show();
							    android.view.Window mWindow = mAlertDialog.getWindow();
							    mWindow.setLayout(-1, -2);
							}
						}
					}
				}
			}else if(adding_face){
				// The face result is copied as mutable ARGB_8888 before it becomes the working
				// bitmap.
				tmpBitmap = mImageFrameAdder.combinate_face().copy(Bitmap.Config.ARGB_8888, true);
				layout_adjust_decoration.setVisibility(View.GONE);
				layout_adjust_decoration.startAnimation(left_out);
				common_tem_save();
			}
		}else{
			common_tem_save();
			// Sliders reset only after the save: 127 for saturation, lightness, scale and
			// contrast, 55 for each RGB channel.
			seekBar_saturation.setProgress(127);
			seekBar_lightness.setProgress(127);
			seekBar_scale.setProgress(127);
			seekbar_contrast.setProgress(127);
			seekbar_blue_rgb.setProgress(55);
			seekbar_green_rgb.setProgress(55);
			seekbar_red_rgb.setProgress(55);
		}
	}//temperary_save
	
	
	/**
	 * Every callback is empty, so results from this listener are ignored.
	 */
	private class BaseUiListener implements IUiListener{

		@Override
		public void onCancel() {
		}

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError e) {
		}
		
	}//BaseUiListener
		
	
	/**
	 * Only 1 or 2 change the button; any other value does nothing. The drawable is replaced only
	 * when the mode actually changes.
	 */
	private void setTemperarySaveOrLocalSave(int t_l){//t_l == 1 时变成暂存  == 2时变成保存并分享
		if(t_l == 1){
			if(save2local_and_share == true){
				mImgBtnTemporarySaveAndShare.setImageDrawable(pressedButtonDrawable(R.drawable.temporary_save0));
				save2local_and_share = false;
			}
		}else if(t_l == 2){
			if(!save2local_and_share){
				mImgBtnTemporarySaveAndShare.setImageDrawable(pressedButtonDrawable(R.drawable.save_and_share));
				save2local_and_share = true;
			}
		}
	}//setTemperatrySaveOrLocalSave
	
			
	String weather_string0, weather_string1, weather_string2, weather_string3;	
	int the_weather1, the_weather2;
	boolean weatherInfo;
	
	
		
    private Handler mHandlerWeatherError;

	
	/**
	 * Runs off the UI thread. Results go back through mHandlerWeatherError: 2 means the weather
	 * fields are filled, 3 means the request failed.
	 */
	class ObtainWeatherTask extends Thread{

		@Override
		public void run() {
			String url;
			try {
				// The district is URL-encoded as UTF-8 because it may contain non-ASCII text.
				url = "http://api.36wu.com/Weather/GetMoreWeather?district=" +  URLEncoder.encode(weather_string0, "UTF-8");
				String content  = WeatherHttpUtils.readJsonFromUrl(url);
	    		Log.v("[weather]", content);
	    		// Empty content sends no message at all, so the handler hears neither 2 nor 3.
	    		if(!TextUtils.isEmpty(content)){
	    			Gson gson = new Gson();
	    			WeatherPerWeekResponse mResponse = gson.fromJson(content, WeatherPerWeekResponse.class);
	    		
	    			if(mResponse.getmStatus() == 200){
	    				WeatherPerWeekResponse.WeatherPerWeek w = mResponse.getmData();
	    				weather_string1 =	w.getDate(1);
	    				WeatherAuxFunc mWeatherAuxFunc = new WeatherAuxFunc();
	    				weather_string2 = mWeatherAuxFunc.transformTempFormat(w.getTemp(1));
	    				weather_string3 = w.getWeather(1);

	    				the_weather1 = w.getImg1(1);
	    				the_weather2 = w.getImg2(1);


	    				// weatherInfo and the fields are set before message 2 is sent, so the
	    				// handler sees the filled values.
	    				weatherInfo = true;
	    				mHandlerWeatherError.sendEmptyMessage(2);

	    			}else{

	    				mHandlerWeatherError.sendEmptyMessage(3);
	    			}
	    		}
			} catch (Exception e) {
				 mHandlerWeatherError.sendEmptyMessage(3);
			}
			
		}
		
	}//ObtainWeatherTask
	
	
	
}
