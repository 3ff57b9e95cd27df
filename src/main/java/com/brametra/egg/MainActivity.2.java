package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.image.crop.CropImageViewOrign;
import com.my.filter.ImageUtil_beep_smooth_2thread;
import com.my.filter.strength_detail_merge;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements IWeiboHandler.Response {
	
	Timer timer;
	public static Context mContext;
	public static CropImageViewOrign imageView;
	
	/*滤镜*/
	private final float MIDDLE_VALUE = 127;
	float red_rate = 0; 
	float green_rate = 0; 
	float blue_rate = 0; 
	/**
	 * Here processed holds the number of the last filter applied, and -1 means none. The handlers
	 * compare it with 55 to choose how the intensity bar is set.
	 */
	boolean processing = false;
	int processed = -1;
	private final String Tencent_APP_KEY = "YOUR_TENCENT_APP_KEY"; // 腾讯开发者APP_KEY 	
	private boolean isFilterImgBtnsLoaded = false;
	
	private boolean isExit = false;
	
	Bitmap tmpBitmap;
	Bitmap initial_Bitmap;
	Bitmap mBitmap;
	Bitmap filter_max_bmp;
	Bitmap face_of_sketch;
	int rotateDegree = 0;
	int rotateDegree90 = 0;
	int design_num;
	private int mChoosedCropBtnId = 0;
	
	/*滤镜强度*/
	LinearLayout layout_of_filter_intensity;
	SeekBar seekbar_filter_intensity;
	TextView text_filter_intensity;
	/**
	 * This is the intensity as a percentage, 0 to 100, mirroring seekbar_filter_intensity. The
	 * handlers reset it together with the bar and its label.
	 */
	int progress_of_intensity = 100;
	LinearLayout filter_Container = null;
	
	String photo_name;
	// 保存原图并通知相册刷新
	Runnable runnable_save_pic = new Runnable() {
		@Override
		public void run() {
			// Only the last directory level is created. If the storage root is missing, mkdir
			// fails and the FileOutputStream below throws, which ends in the catch.
			String path_Jiong = Environment.getExternalStorageDirectory() + "/GarraVioMito/";
			File latest = new File(Environment.getExternalStorageDirectory(), "/GarraVioMito/");
	    	if (!latest.exists()){ //若该文件夹不存在，则创建，已存在则不创建
	    		latest.mkdir();
	    	} 
	    	// The fixed name means each save replaces the previous initial_Bitmap.png.
	    	File latest_file_jiong = new File(path_Jiong, "initial_Bitmap.png");
	    	try {
				FileOutputStream fout = new FileOutputStream(latest_file_jiong);
					initial_Bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
					// The stream is closed before the scan broadcast, so the gallery indexes the
					// finished file. If compress throws, the stream stays open and no broadcast is
					// sent.
					fout.close();
					Uri localUri = Uri.fromFile(latest_file_jiong);
					Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
					sendBroadcast(localIntent); // 调用Intent广播，通知相册刷新	
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	
		}
	};
	
    
    /**
     * Every result lands here on the main thread, so the fields below are only touched from one
     * thread even though the filter itself ran in the background.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				showProgress("正在处理中...");
				break;
			case 2:
				// The incoming bitmap is copied into a mutable ARGB_8888 bitmap, and a second copy
				// is kept in filter_max_bmp. The intensity seekbar later blends from that
				// full-strength copy while tmpBitmap is the one on screen.
				tmpBitmap = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
				imageView.setImageBitmap(tmpBitmap);
				closeProgress();
				// The intensity bar slides in only the first time it is hidden. If it is already
				// visible, it is just reset to 100 below, so the new filter starts at full
				// strength.
				if(layout_of_filter_intensity.getVisibility() == View.GONE)
				{
					Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
					layout_of_filter_intensity.setVisibility(View.VISIBLE);
					layout_of_filter_intensity.setAnimation(top_in);
				}
				seekbar_filter_intensity.setProgress(100); 
				text_filter_intensity.setText("100");
				progress_of_intensity = 100;
				
				setTemperarySaveOrLocalSave(1);
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler_no_modulation = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				showProgress("正在处理中...");
				break;
			case 2:
				// This path shows the result without touching filter_max_bmp or the seekbar, so
				// the stored full-strength image from the last filter stays the base for further
				// adjustment.
				tmpBitmap = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				imageView.setImageBitmap(tmpBitmap);
				closeProgress();
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Here msg.what is used as the child index inside filter_Container. Each child is a
	 * LinearLayout whose first child is the button. Messages that arrive before
	 * isFilterImgBtnsLoaded is set are dropped rather than applied to missing views.
	 */
	private Handler mHandlerRefreshFilterBtn = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(isFilterImgBtnsLoaded)
			{
				ImageButton mImgBtn = (ImageButton) ((LinearLayout)filter_Container.getChildAt(msg.what)).getChildAt(0);
				mImgBtn.setImageBitmap((Bitmap)msg.obj);
			}
		}
	};
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler2=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Here arg1 selects the action: 1 is save and 2 is share. Any other value leaves the
			// progress dialog unchanged.
			case PROGRESS_WAIT_VISIBLE:
				if(msg.arg1==1)
				{
					showProgress("保存中...");
				}
				else if(msg.arg1==2)
				{
					showProgress("准备分享...");
				}				
				break;
			case PROGRESS_WAIT_GONE:
				// Only a save (arg1 == 1) reports the path. The name shown assumes photo_name was
				// set before this message was sent.
				if(msg.arg1==1)
				{
					closeProgress();
					Toast.makeText(mContext, "成功保存到\n/GarraVioMito/"+photo_name+".png", Toast.LENGTH_SHORT).show();
				}
				else if(msg.arg1==2)
				{
					closeProgress();
				}
				break;
			}
			
		}
	};
	
	/**
	 * These are compile-time constants, which is what lets them appear as case labels in mHandler2
	 * even though they are declared after it.
	 */
	private final int PROGRESS_WAIT_VISIBLE = 1;
	private final int PROGRESS_WAIT_GONE = 2;
	int m_count = 0;
	private boolean mutexLock_mBmpFilterBtn = true;
	
	
	private String subtitleChi="";
	private String subtitleEng="";
	float subTitleFilterRate = 1f;
	
	
	private int mFilmFilterNum = 0;
	private int mFilmFilterNumInDialog = 0;
	Bitmap mBmpFilmST = null;
	Bitmap mBmpFilmFilterIcon = null;
	private int selectedSubtitleCatalogBtn = -1;
	boolean filmFilterLock = false;
	private boolean SubtitleFilterIconRefreshCopyLock = true;
				
	private int scale_mode = 1;
	private int focusedSubtitleCropBtn = 1;
	
	

	float mSubttFilterRateInDialog = 1f;
	
	
	boolean weatherInfo = true;
	boolean locationInfo = true;
	String weather_string0 = "上海";
	String weather_string1 = "2015年9月4日"; //showDate
	String weather_string2 = "24~31℃"; //weather_degree
	String weather_string3 = "多云转大雨";//weatherDesc
	int the_weather1 = 3;
	int the_weather2 = 99;
	Thread obtainWeatherThread = null;
	private Handler mHandlerWeatherError = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 1 shows the dialog and starts the timeout timer. Message 2 means success.
			// Messages 3 and 4 mean weather or location failure. Message 5 is the timeout sent by
			// TimeTask.
			case 1: // start thread调用
				showProgress("正在处理中...");
				TimeTask t = new TimeTask();
				t.start();
				break;
			case 2: // 正确
				closeProgress();
				// Cancelling here stops the 8-second timeout from firing after the request has
				// already finished.
				timer.cancel();
				if(weatherInfo)
				{
					drawParticularWeather(design_num);
				}
				break;
			case 3: 
				closeProgress();
				timer.cancel();
				if(!weatherInfo)
				{
					Toast.makeText(MainActivity.this, "获取天气失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 4: 
				closeProgress();
				timer.cancel();
				if(!locationInfo)
				{
					Toast.makeText(MainActivity.this, "获取定位失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 5: 
				closeProgress();
				// On timeout the fetch thread is interrupted only if it is still running. The
				// toast is shown either way.
				if(obtainWeatherThread.isAlive())
				{
					obtainWeatherThread.interrupt();
				}
				Toast.makeText(MainActivity.this, "获取天气超时", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	  // 8秒后仍未获取到天气则发送超时消息
	  class TimeTask extends Thread {
		    @Override
		    public void run() {
		      TimerTask task = new TimerTask() {
		        @Override
		        public void run() {
		        	if(!weatherInfo)
		        	{
		        		if(mProgress.isShowing())
		        			mHandlerWeatherError.sendEmptyMessage(5);
		        	}
		        }
		      };
		      // A new Timer is created on each start, and the handler's cancel calls act on
		      // whichever timer was created last.
		      timer = new Timer(true);
		      timer.schedule(task, 1000 * 8);  
		    }
		  }
	  
	  
	    @SuppressLint("HandlerLeak")
		private Handler mHandler_of_caricature = new Handler(){
			
			Bitmap   face_sketch1 = null;
			Bitmap   face_sketch2 = null;
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					showProgress("正在处理中...");
					break;
				case 1:
					face_sketch1 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
					// Each thread gets its own copy, so the two passes never read or recycle the
					// same bitmap.
					face_sketch2 = face_sketch1.copy(Bitmap.Config.ARGB_8888, true);  
					// 两个平滑长耗时，分开进行
					new Thread(){
						public void run() {
							Message msg = new Message();		
							msg.obj =new ImageUtil_beep_smooth_2thread().beep_smooth_vh(face_sketch1, 0.9, 18).copy(Bitmap.Config.ARGB_8888, true);						
							msg.what = 1;
							mHandler_caricature_smooth.sendMessage(msg);
							// The input is recycled only after the result has been copied into the
							// message, so the copy that was sent stays valid.
							face_sketch1.recycle();
							face_sketch1 = null;
						}
					}.start();
					new Thread(){
						public void run() {
							Message msg = new Message();		
							msg.obj =new ImageUtil_beep_smooth_2thread().beep_smooth_hv(face_sketch2, 0.9, 18).copy(Bitmap.Config.ARGB_8888, true);						
							msg.what = 2;
							mHandler_caricature_smooth.sendMessage(msg);
							face_sketch2.recycle();
							face_sketch2 = null;
						}
					}.start();
					break;
			}
		}
	};
	   @SuppressLint("HandlerLeak")
		private Handler mHandler_caricature_smooth = new Handler(){
		   Bitmap face_sketch1,face_sketch2;
		   boolean if_ready = false;
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					face_sketch1 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
					if(if_ready)
					{
						if_ready = false;				
						// The merge result is copied before the inputs are recycled, so
						// face_of_sketch does not depend on them.
						face_of_sketch = new ImageUtil_beep_smooth_2thread().merge(face_sketch1, face_sketch2).copy(Bitmap.Config.ARGB_8888, true);
						face_sketch1.recycle();
						face_sketch1 = null;
						face_sketch2.recycle();
						face_sketch2 = null;
						closeProgress();
					}
					else
						if_ready = true;
					break;
				case 2:
					face_sketch2 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
					if(if_ready)
					{
						if_ready = false;	
						face_of_sketch = new ImageUtil_beep_smooth_2thread().merge(face_sketch1, face_sketch2).copy(Bitmap.Config.ARGB_8888, true);
						face_sketch1.recycle();
						face_sketch1 = null;
						face_sketch2.recycle();
						face_sketch2 = null;
						closeProgress();
					}
					else
						if_ready = true;
					break;
			}
		}
	};
	
	int mPositonOfFilterBtn = -1;
	Bitmap pop_bmp1 = null;
	Bitmap pop_bmp2 = null;
	Bitmap pop_bmp3 = null;
	Bitmap pop_bmp4 = null;
	private int pop_boundry = 118;
	private final int pop_step = 1;
	private boolean if_need_to_set_pop_seekbar50 = true;
	
	/*滤镜*/
	Bitmap bmp1_modulate = null;
	Bitmap bmp2_modulate = null;
	Bitmap bmp3_modulate = null;
	Bitmap bmp4_modulate = null;
	Bitmap max_bmp1 = null;
	Bitmap max_bmp2 = null;
	Bitmap max_bmp3 = null;
	Bitmap max_bmp4 = null;
	boolean if_ready_to_modulate_filter = true;
	
    
	@SuppressLint("HandlerLeak")
	private Handler mHandler_strength_detail = new Handler(){
		Bitmap bmp1;
		Bitmap bmp2;
		
		boolean if_ready_to_merge = false;
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showProgress("正在处理中...");
				break;
			case 1:
				bmp1 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(if_ready_to_merge)
				{
					if_ready_to_merge = false;
					tmpBitmap =new ImageUtil_beep_smooth_2thread().merge(bmp1, bmp2).copy(Bitmap.Config.ARGB_8888, true);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					
					// This step reads mBitmap, so mBitmap must still hold the unfiltered source
					// when the second half arrives.
					tmpBitmap =new strength_detail_merge().selective_merge(tmpBitmap, mBitmap, (float)1.34, 7).copy(Bitmap.Config.ARGB_8888, true);

					filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					closeProgress();
					
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					seekbar_filter_intensity.setProgress(100); 
					text_filter_intensity.setText("100");
					progress_of_intensity = 100;
				}
				else
					if_ready_to_merge = true;
				break;
			case 2:
				bmp2 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(if_ready_to_merge)
				{
					if_ready_to_merge = false;
					tmpBitmap = new ImageUtil_beep_smooth_2thread().merge(bmp1, bmp2).copy(Bitmap.Config.ARGB_8888, true);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					
					tmpBitmap =new strength_detail_merge().selective_merge(tmpBitmap, mBitmap, (float)1.34, 7).copy(Bitmap.Config.ARGB_8888, true);

					filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					closeProgress();
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					seekbar_filter_intensity.setProgress(100); 
					text_filter_intensity.setText("100");
					progress_of_intensity = 100;
				}
				else
					if_ready_to_merge = true;
				break;
			default:
				break;
			}
		}
	};
	
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler_smooth_skin = new Handler(){
		Bitmap bmp1;
		Bitmap bmp2;
		
		boolean if_ready_to_merge = false;
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showProgress("正在处理中...");
				break;
			case 1:
				bmp1 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(if_ready_to_merge)
				{
					if_ready_to_merge = false;
					tmpBitmap =new ImageUtil_beep_smooth_2thread().merge(bmp1, bmp2).copy(Bitmap.Config.ARGB_8888, true);
					filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					closeProgress();
					// The halves are recycled only after the merged copy is made and shown.
					// Recycling them earlier would make merge read recycled bitmaps.
					bmp1.recycle();
					bmp1 = null;
					bmp2.recycle();
					bmp2 = null;
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					
					seekbar_filter_intensity.setProgress(100); 
					text_filter_intensity.setText("100");
					progress_of_intensity = 100;
					
					setTemperarySaveOrLocalSave(1);
				}
				else
					if_ready_to_merge = true;
				break;
			case 2:
				bmp2 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(if_ready_to_merge)
				{
					if_ready_to_merge = false;
					tmpBitmap =new ImageUtil_beep_smooth_2thread().merge(bmp1, bmp2).copy(Bitmap.Config.ARGB_8888, true);
					filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					closeProgress();
					bmp1.recycle();
					bmp1 = null;
					bmp2.recycle();
					bmp2 = null;
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					seekbar_filter_intensity.setProgress(100); 
					text_filter_intensity.setText("100");
					progress_of_intensity = 100;
					setTemperarySaveOrLocalSave(1);
				}
				else
					if_ready_to_merge = true;
				break;
			default:
				break;
			}
		}
		
	};
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter = new Handler(){
		Bitmap bmp1;
		Bitmap bmp2;
		Bitmap bmp3;
		Bitmap bmp4;
		int ready_num = 0;
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showProgress("正在处理中...");
				break;
			case 1:
				bmp1 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					// When processed is 55, filter_max_bmp keeps its earlier content instead of
					// taking the new result, so the seekbar keeps blending from the previous
					// full-strength image.
					if(processed != 55)
					{
						filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					}											
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					closeProgress();
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					if(processed == 55)
					{
						// With processed 55, the first result sets the bar to 50 when
						// if_need_to_set_pop_seekbar50 is true. Otherwise the bar is only
						// re-enabled and modulation is allowed again, and its current position is
						// kept.
						if(if_need_to_set_pop_seekbar50) 
						{
							seekbar_filter_intensity.setProgress(50);
							text_filter_intensity.setText("50");
							progress_of_intensity = 50;
						}
						else
						{
							seekbar_filter_intensity.setEnabled(true);
							if_ready_to_modulate_filter = true;
						}
					}
					else
					{
						// Every other filter starts again at full strength, 100.
						seekbar_filter_intensity.setProgress(100); 
						text_filter_intensity.setText("100");
						progress_of_intensity = 100;
					}
						
					
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;
			case 2:
				bmp2 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					if(processed != 55)
					{
						filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					}
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					closeProgress();
					
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					if(processed == 55)
					{
						if(if_need_to_set_pop_seekbar50) 
						{
							seekbar_filter_intensity.setProgress(50);
							text_filter_intensity.setText("50");
							progress_of_intensity = 50;
						}
						else
						{
							seekbar_filter_intensity.setEnabled(true);
							if_ready_to_modulate_filter = true;
						}
					}
					else
					{
						seekbar_filter_intensity.setProgress(100); 
						text_filter_intensity.setText("100");
						progress_of_intensity = 100;
					}
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;
			case 3:
				bmp3 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					if(processed != 55)
					{
						filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					}
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					closeProgress();
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					if(processed == 55)
					{
						if(if_need_to_set_pop_seekbar50) 
						{
							seekbar_filter_intensity.setProgress(50);
							text_filter_intensity.setText("50");
							progress_of_intensity = 50;
						}
						else
						{
							seekbar_filter_intensity.setEnabled(true);
							if_ready_to_modulate_filter = true;
						}
					}
					else
					{
						seekbar_filter_intensity.setProgress(100); 
						text_filter_intensity.setText("100");
						progress_of_intensity = 100;
					}
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;
			case 4:
				bmp4 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					if(processed != 55)
					{
						filter_max_bmp = tmpBitmap.copy(Config.ARGB_8888, true);
					}
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					closeProgress();
					if(layout_of_filter_intensity.getVisibility() == View.GONE)
					{
						Animation top_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
						layout_of_filter_intensity.setVisibility(View.VISIBLE);
						layout_of_filter_intensity.setAnimation(top_in);
					}
					if(processed == 55)
					{
						if(if_need_to_set_pop_seekbar50) 
						{
							seekbar_filter_intensity.setProgress(50);
							text_filter_intensity.setText("50");
							progress_of_intensity = 50;
						}
						else
						{
							seekbar_filter_intensity.setEnabled(true);
							if_ready_to_modulate_filter = true;
						}
					}
					else
					{
						seekbar_filter_intensity.setProgress(100); 
						text_filter_intensity.setText("100");
						progress_of_intensity = 100;
					}
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;

			default:
				break;
			}
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_no_modulation = new Handler(){
		Bitmap bmp1;
		Bitmap bmp2;
		Bitmap bmp3;
		Bitmap bmp4;
		int ready_num = 0;
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				bmp1 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);					
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					
					if_ready_to_modulate_filter = true;
					seekbar_filter_intensity.setEnabled(true);
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;
			case 2:
				bmp2 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					
					if_ready_to_modulate_filter = true;
					seekbar_filter_intensity.setEnabled(true);
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;
			case 3:
				bmp3 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					
					
					if_ready_to_modulate_filter = true;
					seekbar_filter_intensity.setEnabled(true);
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;
			case 4:
				bmp4 = ((Bitmap)msg.obj).copy(Config.ARGB_8888, true);
				if(ready_num == 3)
				{
					ready_num = 0;
					tmpBitmap = merge4Sectionimage(bmp1, bmp2, bmp3, bmp4).copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
					bmp1.recycle() ;
					bmp1 = null;
					bmp2.recycle() ;
					bmp2 = null;
					bmp3.recycle() ;
					bmp3 = null;
					bmp4.recycle() ;
					bmp4 = null;
					
					
					if_ready_to_modulate_filter = true;
					seekbar_filter_intensity.setEnabled(true);
					setTemperarySaveOrLocalSave(1);
				}
				else
				{
					ready_num = ready_num + 1;
				}
				break;

			default:
				break;
			}
		}
	};

}
