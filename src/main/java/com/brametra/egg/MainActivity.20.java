package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.image.crop.CropImageViewOrign;
import com.my.filter.ImageUtil_pop_art_mul_thrd;
import com.renn.sharecomponent.RennShareComponent;
import com.renn.sharecomponent.ShareMessageError;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.spring.menu.control.ImageButtonExtend;
import com.tencent.tauth.Tencent;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends Activity implements IWeiboHandler.Response{
	
	
	//1.定义变量
	
	// -- IWeiboAPI 是第三方应用和微博客户端交互的接口
    private IWeiboShareAPI mWeiboShareAPI;
    
	//-分享到qq界面  相关
	private Tencent mTencent;

    RennShareComponent mRennShareComponent; //人人
    boolean if_find_renren_client;

    
    public static Context mContext;
    
    //截图参数     
    public static int imageView_w;  	//图片控件宽度
    public static int imageView_h; 
    public static CropImageViewOrign imageView = null;		//图片控件对象
   
    //底部图标条 
    LinearLayout filter_Container = null;
    int mPositonOfFilterBtn;			//最后一次点击的文字标签的位置
    
    //屏幕参数
    public static int screenHeight;
    private int param_30_h;				//取一点间距
    private int param_20_h;				//取一点间距
    private float mTextSize;
    
    Bitmap filter_max_bmp;

    
    //保存文件的参数
	String photo_name;
	
	//pop_art 相关
	private boolean if_need_to_set_pop_seekbar50;
	Bitmap mBitmap;										//要处理的图片
	Bitmap pop_bmp1;
	private int pop_boundry;
	Bitmap pop_bmp2;
	Bitmap pop_bmp3;
	Bitmap pop_bmp4;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;
	
    Runnable mRunnable_save;
    boolean share_already_put_to_local = false;
     

	private void add_button(int button_icon, OnClickListener mOnClickListener) 
	{
		LinearLayout scroll_text_colorcontainer = (LinearLayout) findViewById(R.id.scroll_text_colorcontainer);
		// Sizes scale with screen height: 7.8125e-4 is 1/1280, so on a 1280 px screen a button is
		// 80x75 px.
		int elements_w = (int) (80 * screenHeight * 7.8125e-4f);
		int elements_h = (int) (75 * screenHeight * 7.8125e-4f);

		LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(
				elements_w, elements_h);
		elements_params.gravity = Gravity.CENTER_VERTICAL;

		// 滚动条里面添加按钮
		ImageButtonExtend color1 = new ImageButtonExtend(this);
		// 0xfff5ee has no alpha byte, so this background is fully transparent.
		color1.setBackgroundColor(0xfff5ee);
		color1.setLayoutParams(elements_params);
		color1.setImageDrawable(pressedButtonDrawable(button_icon));
		color1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	
		scroll_text_colorcontainer.addView(color1);

		color1.setOnClickListener(mOnClickListener);	
	}

	private Bitmap scale_when_adding_background(Bitmap bitmap)
	{
		// The longer side of the bitmap is limited to 78.2% of the view width. A 1000x500 bitmap
		// in a 640 px view scales by 500.48 / 1000, to about 500x250. Bitmaps already within the
		// limit are returned unchanged.
		float myLengthOfPicture = 0.782f * imageView.getWidth();
		float rate;
		Matrix m;
		if(bitmap.getWidth() > bitmap.getHeight()){
			if(bitmap.getWidth() > myLengthOfPicture){
				rate = myLengthOfPicture / bitmap.getWidth();
				m = new Matrix();
				m.setScale(rate, rate);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			}
		}else if(bitmap.getWidth() <= bitmap.getHeight()){
			if(bitmap.getHeight() > myLengthOfPicture){
				rate = myLengthOfPicture / bitmap.getHeight();
				m = new Matrix();
				m.setScale(rate, rate);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			}
		}
		return bitmap;
	}
	

	// 设置饱和度
	private Bitmap setSaturation(Bitmap bmp, float saturation) 
	{
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ColorMatrix Saturation_before_hue = new ColorMatrix();
		Saturation_before_hue.setSaturation(saturation);
		paint.setColorFilter(new ColorMatrixColorFilter(Saturation_before_hue));

		canvas.drawBitmap(bmp, 0, 0, paint);
		return mBitmap;
	}
	
	/**
	 * Crops a width x height region starting at (left, top) by drawing the source shifted up and
	 * left. Parts outside the source stay transparent.
	 */
	private Bitmap sectionalImage(Bitmap bmp, int width, int height, int left, int top) 
	{
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCanvas.drawBitmap(bmp, -left, -top, mPaint);

		return mBitmap;
	}
	
	private Bitmap sectionalImage1(Bitmap bmp, int width, int height, int left, int top) 
	{
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCanvas.drawBitmap(bmp, -left, -top, mPaint);

		return mBitmap;
	}
	
	private Bitmap sectionalImage2(Bitmap bmp, int width, int height, int left, int top) 
	{
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCanvas.drawBitmap(bmp, -left, -top, mPaint);

		return mBitmap;
	}
	
	private Bitmap sectionalImage3(Bitmap bmp, int width, int height, int left, int top) 
	{
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCanvas.drawBitmap(bmp, -left, -top, mPaint);

		return mBitmap;
	}
	
	private Bitmap sectionalImage4(Bitmap bmp, int width, int height, int left, int top) 
	{
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCanvas.drawBitmap(bmp, -left, -top, mPaint);

		return mBitmap;
	}

	/**
	 * Safe to call repeatedly; the field is nulled so a later call does not recycle twice.
	 */
	private void recycle_filter_max_bmp()
	{
		if(filter_max_bmp != null){
			filter_max_bmp.recycle();
			filter_max_bmp = null;
		}
	}
	
	/**
	 * A negative pos clears the highlight; pos 0 or more moves it to that filter button.
	 * mPositonOfFilterBtn is -1 when nothing is highlighted. Each child of filter_Container must
	 * be a LinearLayout with the ImageButton at index 0 and the TextView at index 1.
	 */
	private void setFilterBtnTextBold(int pos)
	{
		ImageButton mImgBtn;
		TextView mTextView;
		LinearLayout l;
		if(pos >= 0){
			if(mPositonOfFilterBtn >= 0){
				l = (LinearLayout) filter_Container.getChildAt(mPositonOfFilterBtn);
				mImgBtn = (ImageButton) (l).getChildAt(0);
				mImgBtn.setBackgroundColor(Color.TRANSPARENT);
				mTextView =  (TextView) (l).getChildAt(1);
				mTextView.setTextColor(Color.BLACK);
			}	
			
			l = (LinearLayout) filter_Container.getChildAt(pos);
			mImgBtn = (ImageButton) (l).getChildAt(0);
			mImgBtn.setBackgroundColor(0xffb33103);
			mTextView =  (TextView) (l).getChildAt(1);
			mTextView.setTextColor(0xffb33103);

			mPositonOfFilterBtn = pos;
		}else{
			if(mPositonOfFilterBtn >= 0){
				l = (LinearLayout) filter_Container.getChildAt(mPositonOfFilterBtn);				
				mImgBtn = (ImageButton) (l).getChildAt(0);
				mImgBtn.setBackgroundColor(Color.TRANSPARENT);
				mTextView =  (TextView) (l).getChildAt(1);
				mTextView.setTextColor(Color.BLACK);
				mPositonOfFilterBtn = -1;
			}
		}
	}
	
	/**
	 * Builds four working tiles from mBitmap, starts one filter thread per tile, and posts the
	 * results to mHandler_4Thread_filter. mBitmap, imageView_w, imageView_h and the handler must
	 * be set before this is called.
	 */
	private void pop_art()
	{
		int w = mBitmap.getWidth();
		int h = mBitmap.getHeight();
		
		// If two copies already fit across and down the view, no scaling is done; the four tiles
		// are plain mutable copies of mBitmap.
		if(w * 2 <= imageView_w && h * 2 <= imageView_h){	
			pop_bmp1 = mBitmap.copy(mBitmap.getConfig(), true);
			pop_bmp2 = mBitmap.copy(mBitmap.getConfig(), true);
			pop_bmp3 = mBitmap.copy(mBitmap.getConfig(), true);
			pop_bmp4 = mBitmap.copy(mBitmap.getConfig(), true);
		}
		else{
			// Images narrower than 3:4 are scaled to fit half the view height, all others to half
			// the view width, so two tiles fit side by side and two stacked. For a 600x1000 image
			// and imageView_h 800, rate is 800 / 2 / 1000 = 0.4, giving a 240x400 tile.
			if(((double)w / h) < 0.75){
				Matrix m = new Matrix();
				float rate = imageView_h / 2.0f / h;
				m.setScale(rate, rate);
				pop_bmp1 = Bitmap.createBitmap(mBitmap, 0, 0, w, h, m, true);
				pop_bmp2 = pop_bmp1.copy(pop_bmp1.getConfig(), true);
				pop_bmp3 = pop_bmp1.copy(pop_bmp1.getConfig(), true);
				pop_bmp4 = pop_bmp1.copy(pop_bmp1.getConfig(), true);
				
			}else{
				Matrix m = new Matrix();
				float rate = imageView_w / 2.0f / w;
				m.setScale(rate, rate);
				pop_bmp1 = Bitmap.createBitmap(mBitmap, 0, 0, w, h, m, true);
				pop_bmp2 = pop_bmp1.copy(pop_bmp1.getConfig(), true);
				pop_bmp3 = pop_bmp1.copy(pop_bmp1.getConfig(), true);	
				pop_bmp4 = pop_bmp1.copy(pop_bmp1.getConfig(), true);
			}
		}
		
		// 用四份pop_bmp1拼出2x2的大图
		if(if_need_to_set_pop_seekbar50){ 
			// The preview is a 2x2 grid of pop_bmp1, so it is twice the tile size, e.g. a 300x400
			// tile gives a 600x800 bitmap. It is drawn before the threads start, because the first
			// thread recycles pop_bmp1.
			filter_max_bmp = Bitmap.createBitmap(pop_bmp1.getWidth() * 2, pop_bmp1.getHeight() * 2, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(filter_max_bmp);
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);		
			c.drawBitmap(pop_bmp1, 0.0f, 0.0f, p);
			c.drawBitmap(pop_bmp1, 0.0f, pop_bmp1.getHeight(), p);
			c.drawBitmap(pop_bmp1, pop_bmp1.getWidth(), 0.0f, p);
			c.drawBitmap(pop_bmp1, pop_bmp1.getWidth(), pop_bmp1.getHeight(), p);
		}	
		
		// The four threads run in parallel and finish in any order; msg.what 1 to 4 tells the
		// handler which tile each result belongs to.
		new Thread(){
			public void run(){
				// Message 0 is sent before any filter work starts, and only by this thread, so the
				// handler sees it once per pop_art call ahead of results 1 to 4.
				mHandler_4Thread_filter.sendEmptyMessage(0);
				Message msg = new Message();
			    // pop1 runs on a worker thread; the result is copied to a mutable ARGB_8888 bitmap
			    // before it goes to the handler, so the main thread receives its own bitmap, not
			    // the one the filter returned.
			    msg.obj = new ImageUtil_pop_art_mul_thrd().pop1(pop_bmp1, pop_boundry).copy(Bitmap.Config.ARGB_8888, true);
			    msg.what = 1;
			    mHandler_4Thread_filter.sendMessage(msg);
			    // pop_bmp1 is recycled only after the message is sent, so it must not be read
			    // again; a second pop_art call before all four threads finish reassigns these
			    // fields while the old threads may still use or null them.
			    pop_bmp1.recycle();
			    pop_bmp1 = null; 
			};	
		}.start();
		
		new Thread(){
			public void run(){
				Message msg = new Message();
			    msg.obj = new ImageUtil_pop_art_mul_thrd().pop2(pop_bmp2, pop_boundry).copy(Bitmap.Config.ARGB_8888, true);
			    msg.what = 2;
			    mHandler_4Thread_filter.sendMessage(msg);
			    pop_bmp2.recycle();
			    pop_bmp2 = null;
			};
		}.start();
		
		new Thread(){
			public void run(){
				Message msg = new Message();
			    msg.obj = new ImageUtil_pop_art_mul_thrd().pop3(pop_bmp3, pop_boundry).copy(Bitmap.Config.ARGB_8888, true);
			    msg.what = 3;
			    mHandler_4Thread_filter.sendMessage(msg);
			    pop_bmp3.recycle();
			    pop_bmp3 = null;
			};
		}.start();
		
		new Thread(){
			public void run(){
				Message msg = new Message();
			    msg.obj = new ImageUtil_pop_art_mul_thrd().pop4(pop_bmp4, pop_boundry).copy(Bitmap.Config.ARGB_8888, true);
			    msg.what = 4;
			    mHandler_4Thread_filter.sendMessage(msg);
			    pop_bmp4.recycle();
			    pop_bmp4 = null;
			};
		}.start();
		
	}
	
	private void save_and_share()
	{
		// Reset before every dialog, so each share session starts as not yet saved locally.
		share_already_put_to_local = false;
		View saveProcessed = getLayoutInflater().inflate(R.layout.process_save, null);
		// hh is a 12-hour clock without AM/PM, so names taken 12 hours apart in the same day can
		// collide.
		photo_name = (String) DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
		LinearLayout share_lyt_all = (LinearLayout) saveProcessed.findViewById(R.id.share_lyt_all);
		LinearLayout share_lyt_2 = (LinearLayout) saveProcessed.findViewById(R.id.share_lyt_2);
		LinearLayout share_lyt_3 = (LinearLayout) saveProcessed.findViewById(R.id.share_lyt_3);
		LinearLayout share_lyt_1_2 = (LinearLayout) saveProcessed.findViewById(R.id.share_lyt_1_2);
		LinearLayout share_lyt_2_2 = (LinearLayout) saveProcessed.findViewById(R.id.share_lyt_2_2);	
		LinearLayout share_lyt_3_2 = (LinearLayout) saveProcessed.findViewById(R.id.share_lyt_3_2);	
		
		LinearLayout.LayoutParams share_lyt_all_params = new LinearLayout.LayoutParams((int)LinearLayout.LayoutParams.WRAP_CONTENT, (int)LinearLayout.LayoutParams.WRAP_CONTENT);
		share_lyt_all_params.gravity = Gravity.CENTER_HORIZONTAL; 
		share_lyt_all_params.setMargins(0, 0, 0, param_30_h);
		share_lyt_all.setLayoutParams(share_lyt_all_params);
		
		LinearLayout.LayoutParams share_lyt_2_params = new LinearLayout.LayoutParams((int)LinearLayout.LayoutParams.WRAP_CONTENT, (int)LinearLayout.LayoutParams.WRAP_CONTENT);
		share_lyt_2_params.setMargins(param_30_h, 0, 0, 0);
		share_lyt_2.setLayoutParams(share_lyt_2_params);	
		share_lyt_3.setLayoutParams(share_lyt_2_params); 

		LinearLayout.LayoutParams share_lyt_1_2_params = new LinearLayout.LayoutParams((int)LinearLayout.LayoutParams.WRAP_CONTENT, (int)LinearLayout.LayoutParams.WRAP_CONTENT);
		share_lyt_1_2_params.setMargins(0, param_20_h, 0, 0);
		share_lyt_1_2_params.gravity = Gravity.CENTER_HORIZONTAL;
		share_lyt_1_2.setLayoutParams(share_lyt_1_2_params);	
		share_lyt_2_2.setLayoutParams(share_lyt_1_2_params);
		share_lyt_3_2.setLayoutParams(share_lyt_1_2_params);
	
		TextView txt_weibo = (TextView) saveProcessed.findViewById(R.id.share_txt_weibo);
		TextView txt_zhifubao = (TextView) saveProcessed.findViewById(R.id.share_txt_zhifubao);
		TextView txt_weixin_frd = (TextView) saveProcessed.findViewById(R.id.share_txt_weixin_frd);
		TextView txt_renren = (TextView) saveProcessed.findViewById(R.id.share_txt_renren);
		TextView txt_qq = (TextView) saveProcessed.findViewById(R.id.share_txt_qq);
		TextView txt_weixin_circle = (TextView) saveProcessed.findViewById(R.id.share_txt_weixin_circle);
		
		txt_weibo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_zhifubao.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_weixin_frd.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_renren.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_qq.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_weixin_circle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		
		ImageButton sina_weibo = (ImageButton) saveProcessed.findViewById(R.id.sina_weibo);
		int sina_weibo_l = (int)(0.073437504f * screenHeight);
		LinearLayout.LayoutParams sina_weibo_params = new LinearLayout.LayoutParams(sina_weibo_l, sina_weibo_l);
		sina_weibo_params.gravity = Gravity.CENTER_HORIZONTAL;
		sina_weibo.setLayoutParams(sina_weibo_params);
		sina_weibo.setImageDrawable(pressedButtonDrawable(R.drawable.sina_weibo));
		sina_weibo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				
				// 创建微博 SDK 接口实例
		        mWeiboShareAPI =  WeiboShareSDK.createWeiboAPI(mContext, "YOUR_WEIBO_APP_KEY");
		        mWeiboShareAPI.registerApp(); 
				SinaWeiboSendMultiMessage();				
			}		
		});
		
		ImageButton weixin_friend = (ImageButton) saveProcessed.findViewById(R.id.weixin_friend);
		weixin_friend.setLayoutParams(sina_weibo_params);
		weixin_friend.setImageDrawable(pressedButtonDrawable(R.drawable.weixin_friend));
		weixin_friend.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				share2weixin(2);
			}
		});
		
		ImageButton weixin_circle = (ImageButton) saveProcessed.findViewById(R.id.weixin_circle);
		weixin_circle.setLayoutParams(sina_weibo_params);
		weixin_circle.setImageDrawable(pressedButtonDrawable(R.drawable.weixin_circle));
		weixin_circle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				share2weixin(1);
			}
		});
		
		ImageButton qq_share = (ImageButton) saveProcessed.findViewById(R.id.qq_share);	
		qq_share.setLayoutParams(sina_weibo_params);
		qq_share.setImageDrawable(pressedButtonDrawable(R.drawable.qq));
		qq_share.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				//2.得到实例
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",mContext);
				share2qq();
			}
		});
		
		ImageButton zhifubao_friend = (ImageButton) saveProcessed.findViewById(R.id.zhifubao_friend);
		zhifubao_friend.setLayoutParams(sina_weibo_params);
		zhifubao_friend.setImageDrawable(pressedButtonDrawable(R.drawable.zhifubao_friend));
		zhifubao_friend.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				share2zhifubao();						
			}
		});
		
		// Reset to true on every dialog. The renren failure listener can set it to false, but only
		// after an earlier share attempt has failed.
		if_find_renren_client = true;
		ImageButton renren_share = (ImageButton) saveProcessed.findViewById(R.id.renren_share);
		renren_share.setLayoutParams(sina_weibo_params);
		renren_share.setImageDrawable(pressedButtonDrawable(R.drawable.renren));
		renren_share.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				mRennShareComponent = RennShareComponent.getInstance(MainActivity.this);
				mRennShareComponent.init("YOUR_RENREN_APP_ID", "YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY"); 
				mRennShareComponent.setSendMessageListener(new RennShareComponent.SendMessageListener(){
													@Override
													public void onSendMessageSuccess(String messageKey,
															Bundle bundle) {	}
													@Override
													public void onSendMessageCanceled(String messageKey) { }
													@Override
													public void onSendMessageFailed(String arg0,
															ShareMessageError arg1) {
														if(arg1.getCode() == 1000){
															if_find_renren_client = false;
														}
													}});
				
				// Checked right after the listener is set, so only a failure from an earlier
				// attempt, code 1000, shows the toast instead of sharing.
				if(if_find_renren_client){
					share2Renren();					 
				}else{
					Toast.makeText(mContext, "未安装人人客户端或版本太低", Toast.LENGTH_SHORT).show();
				}			
			}		
		});
		

		AlertDialog mAlertDialog = new AlertDialog.Builder(this).setMessage("分享到").setView(saveProcessed)
				.setPositiveButton("保存本地", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{	
				// The save runs on its own thread so the main thread is not blocked while writing
				// the file.
				Thread mThread_save = new Thread(mRunnable_save);							
				mThread_save.start();
				
				// Share clients are dropped after either button so each share click creates them
				// afresh.
				mWeiboShareAPI = null;
				mTencent = null;
				mRennShareComponent = null;
			}
			
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{	
				mWeiboShareAPI = null;
				mTencent = null;
				mRennShareComponent = null;
			}
		}).create();
		  		
		mAlertDialog.setCanceledOnTouchOutside(true);	
		mAlertDialog.show(); 
		// Set after show(), because the dialog window only gets its final size once shown; this
		// makes it full width.
		mAlertDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);  
	}	
}
