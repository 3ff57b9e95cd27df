package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.renn.sharecomponent.MessageTarget;
import com.renn.sharecomponent.RennShareComponent;
import com.renn.sharecomponent.message.RennImageMessage;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements IWeiboHandler.Response{

	
	public static Context mContext;
	
	public static int screenWidth;
	public static int screenHeight;
	
	public static int face_detector_view_w;
	public static int face_detector_view_h;
	
	public static int imageView_w;
	public static int imageView_h;

	RelativeLayout layout_of_filter;

	private float mTextSize;
	private int mCropMinLength;
	private int param_10_h;
	private int param_15_h;
	private int param_20_h;
	private int param_30_h;
	private int param_75_h;
	private int param_80_h;
	private int param_100_h;
	private int param_5_w;
	private int param_10_w;
	private int param_90_w;
	private int param_100_w;
	
	Bitmap mBitmap;
	Bitmap tmpBitmap;
	Bitmap initial_Bitmap;
	
	private boolean isFaceWatermarkImgBtnsLoaded = false;
	private boolean isMoodWatermarkImgBtnsLoaded = false;
	private boolean isObsessiveIconImgBtnsLoaded = false;
	private boolean isCartoonImgBtnsLoaded = false;
	
	boolean share_already_put_to_local = false;
	
	private int UI_num = 0;
	LinearLayout decoration_Container2 = null;
	LinearLayout decoration_Container4 = null;
	LinearLayout decoration_Container5 = null;
	LinearLayout decoration_Container8 = null;
	
	// 微博SDK
	 private IWeiboShareAPI mWeiboShareAPI;
	 
	 // 腾讯SDK
	 private Tencent mTencent;
     private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onCancel() {
		}

     }
     
     // 人人网开放平台SDK
     RennShareComponent mRennShareComponent;
     
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，
        // 在此接收微博客户端返回的数据
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
	 * 接收微博客户端返回的分享结果。
	 * 
	 * @param baseResp 微博返回的数据对象
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only codes 0, 1 and 2 show a toast. Any other code is ignored.
		switch (baseResp.errCode) {
		case 0:	// 成功
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			break;
		case 1:	// 取消
			Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
			break;
		case 2:	// 失败
			Toast.makeText(this, 
							baseResp.errMsg+"分享失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
     
	private void SinaWeiboSendMultiMessage() {
         // 1. 初始化微博的分享消息
         WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

         // 2. 初始化从第三方到微博的消息请求
         ImageObject imageobj = new ImageObject();
         imageobj.setImageObject(tmpBitmap); 
         
         TextObject textobj = new TextObject();
         textobj.text = "囧囧美图宝";
         
         weiboMessage.textObject = textobj;
         weiboMessage.imageObject = imageobj;
         
         SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
         // A timestamp serves as the request's transaction id.
         request.transaction = String.valueOf(System.currentTimeMillis());
         request.multiMessage = weiboMessage;
         
         // 3. 发送请求消息到微博，唤起微博分享界面
       mWeiboShareAPI.sendRequest(this, request);

     }

	@SuppressLint("HandlerLeak")
	private Handler mHandler2;

	
	private void share2qq() {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This runs on a worker thread so the PNG compress and the file write stay off the
				// UI thread.
				File file1 = new File(Environment.getExternalStorageDirectory(),
					      "/GarraVioTemp/");
				if (!file1.exists())
				file1.mkdir();
				
				File file = new File(file1,
						      "jonjontemp.png");
				
				// Once the PNG has been written, later shares reuse it as long as the flag is set
				// and the file exists. This flag alone decides whether a changed tmpBitmap gets
				// written to the file again.
				if(!share_already_put_to_local || !file.exists()){
					// Messages with what=1 and what=2 bracket the write. msg1 is still sent if the
					// write throws, but then the flag stays false.
					Message msg0 = new Message();
					msg0.what = 1;
					msg0.arg1 = 2;
					mHandler2.sendMessage(msg0);
				
						
						FileOutputStream outStream;
						try {
							
							outStream = new FileOutputStream(file);
											
							tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
									
							outStream.close();
									
							Uri localUri = Uri.fromFile(file);
							Intent localIntent = new Intent(
							        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
							// Asks the media scanner to index the new file so it shows up for
							// other apps.
							sendBroadcast(localIntent);
							
							share_already_put_to_local = true;
						} catch (IOException e) {
							e.printStackTrace();
						}
								
					Message msg1 = new Message();
					msg1.what = 2;
					msg1.arg1 = 2;
					mHandler2.sendMessage(msg1);
				}
				
				// The QQ share is built even when the write above failed. In that case the path
				// may point to no file or to an old file.
				final Bundle params = new Bundle();
				params.putString("imageLocalUrl", file.getPath().toString());
				params.putString("appName", "囧囧美图宝");
				params.putInt("req_type", 5);	// 纯图片分享
				mTencent.shareToQQ(MainActivity.this, params, new BaseUiListener());
			}
		}).start();

	}
	private void share2Renren() {
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file1 = new File(Environment.getExternalStorageDirectory(),
					      "/GarraVioTemp/");
				if (!file1.exists())
				file1.mkdir();
				
				File file = new File(file1,
						      "jonjontemp.png");
				
				// Same reuse rule as in share2qq. Both methods share the same file and the same
				// flag.
				if(!share_already_put_to_local || !file.exists()){
					Message msg0 = new Message();
					msg0.what = 1;
					msg0.arg1 = 2;
					mHandler2.sendMessage(msg0);
				
						
						FileOutputStream outStream;
						try {
							
							outStream = new FileOutputStream(file);
											
							tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
									
							outStream.close();
									
							Uri localUri = Uri.fromFile(file);
							Intent localIntent = new Intent(
							        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
							sendBroadcast(localIntent);
							
							share_already_put_to_local = true;
						} catch (IOException e) {
							e.printStackTrace();
						}
								
					Message msg1 = new Message();
					msg1.what = 2;
					msg1.arg1 = 2;
					mHandler2.sendMessage(msg1);
				}
				
				RennImageMessage message = new RennImageMessage();
				float imageIconMaxLength = 260.0f;  // 缩略图边长
				// The thumbnail is built from tmpBitmap directly, not from the saved file.
				Bitmap renrenImage = crop_to_squar_renren(tmpBitmap, imageIconMaxLength);
				message.setThumbData(renrenImage);  //设置缩略图数据
				message.setImageLocalPath(file.getPath().toString());  //设置图片的本地路径
				message.setTitle("囧囧美图宝");  //设置标题
				mRennShareComponent.sendMessage(message, MessageTarget.TO_RENREN);
			}
		}).start();

	}
	
	private Bitmap crop_to_squar_renren(Bitmap bmp, float size) {
		// The output is always a size x size square, with size truncated to int, so 260.0f gives
		// 260x260.
		Bitmap image = Bitmap.createBitmap((int)size,(int)size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap tmp_bmp = null;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		if (w > h){
			tmp_bmp = Bitmap.createScaledBitmap(bmp, (int) (w * size / h),
					(int) size, true);
			// Centers the scaled image horizontally. For a 400x300 source and size 260, the scaled
			// width is (int)(400*260/300) = 346, so the offset is -(346-260)/2 = -43. Only the
			// middle 260 columns land on the canvas.
			canvas.drawBitmap(tmp_bmp, -( ((int) (w * size / h)) - size ) / 2.0f, 0,
					mPaint);
		}else{
			tmp_bmp = Bitmap.createScaledBitmap(bmp, (int) size,
					(int) (h * size / w), true);
			// Same centering on the vertical axis for portrait or square sources.
			canvas.drawBitmap(tmp_bmp, 0, -( ((int) (h * size / w)) - size ) / 2.0f,
					mPaint);
		}
		// The scaled copy has already been drawn into image, so only image is returned and kept.
		tmp_bmp.recycle();
		return image;
	}
	
	/**
	 * 分享到微信的图片：长边超过maxL时按比例缩小到maxL，否则复制原图
	 */
	private Bitmap thumbBmpWX(Bitmap bmp, double maxL) {
		Bitmap tmp_bmp = null;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Scales only when a side exceeds maxL and keeps the aspect ratio. For example, 2000x1000
		// with maxL 500 becomes 500x250.
		if ( w > maxL || h >maxL) {
			if (w > h) {
				tmp_bmp = Bitmap.createScaledBitmap(bmp, (int) maxL,
						(int) (h * maxL / w), true);
			} else {
				tmp_bmp = Bitmap.createScaledBitmap(bmp,
						(int) (w * maxL / h), (int) maxL, true);
			}
		} else {
			tmp_bmp = bmp.copy(bmp.getConfig(), true);
		}
		return tmp_bmp;
	}
	/**
	 * 分享到微信的图片：按像素数据大小(kb)计算缩小比例，再乘以scale，
	 * 不需要缩小时复制原图；结果为ARGB_8888
	 */
	private Bitmap thumbBmpWX2(Bitmap bmp, int kb, double scale) {
		Bitmap tmp_bmp = null;
		int pixel_size = bmp.getByteCount();
		// Both divisions here are integer divisions, so rate is the square root of a truncated
		// quotient. For example, a 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes, which is 3906
		// KB. With kb 32 that gives 122, so rate is about 11.05, and with scale 0.95 the result is
		// about 85x85. When the bitmap holds fewer KB than kb, the quotient is 0, rate is 0, and
		// the copy branch runs.
		double rate = Math.sqrt((pixel_size/1024) / kb);
		if (rate >= 1.0){
			// Each side is divided by rate, so the pixel count shrinks by rate squared and lands
			// near kb kilobytes before scale is applied.
			tmp_bmp = Bitmap.createScaledBitmap(bmp,
					(int) (bmp.getWidth()*scale / rate), (int) (bmp.getHeight()*scale / rate), true)
					.copy(Bitmap.Config.ARGB_8888, true);
		}else{
			tmp_bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
		}
		return tmp_bmp;
	}
	
	private void share2weixin(int conversation_or_circle) {
		final String Weixin_App_id = "YOUR_WEIXIN_APP_ID";
		// 通过WXAPIFactory工厂，获得IWXAPI的实例
		final IWXAPI WeixinAPI = WXAPIFactory.createWXAPI(mContext,
				Weixin_App_id, true);
		//将应用的appId注册到微信
		 WeixinAPI.registerApp(Weixin_App_id);
		 
		switch (conversation_or_circle) {
		case 1:	//微信朋友圈
				//检测微信版本是否支持朋友圈
				if(WeixinAPI.isWXAppInstalled()){
					// The image is only sent when the installed client reports at least this API
					// level. Otherwise a toast is shown.
					if(WeixinAPI.getWXAppSupportAPI() >= 553779201){
						 WXImageObject imgObj;
						// Timeline images with more than 1 MiB of pixel data are scaled toward
						// 1024 KB. The friend share below always sends tmpBitmap at full size.
						if(tmpBitmap.getByteCount() > 1024*1024){
							imgObj = new WXImageObject(
									thumbBmpWX2(tmpBitmap, 1024, 1.0));
						}
						else
							 imgObj = new WXImageObject(tmpBitmap);
						 WXMediaMessage msg = new WXMediaMessage();
				         msg.mediaObject = imgObj;
				         // The thumbnail targets roughly 32 KB of pixel data, then shrinks by a
				         // further 0.95.
				         msg.setThumbImage(thumbBmpWX2(tmpBitmap, 32, 0.95) );
				         
				         SendMessageToWX.Req req = new SendMessageToWX.Req();
				         req.scene = SendMessageToWX.Req.WXSceneTimeline;
				         req.transaction = String.valueOf(System.currentTimeMillis());
				         req.message = msg;
				         WeixinAPI.sendReq(req);
					}
					else
						Toast.makeText(mContext, "微信版本太低", Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(mContext, "微信未安装", Toast.LENGTH_SHORT).show();
			
			break;
		case 2:   //好友
			if(WeixinAPI.isWXAppInstalled()){
			 WXImageObject imgObj = new WXImageObject(tmpBitmap);
			 WXMediaMessage msg = new WXMediaMessage();
	         msg.mediaObject = imgObj;
	         msg.setThumbImage(thumbBmpWX2(tmpBitmap, 32, 0.95) );
	         
	         SendMessageToWX.Req req = new SendMessageToWX.Req();
	         req.scene = SendMessageToWX.Req.WXSceneSession;
	         req.transaction = String.valueOf(System.currentTimeMillis());
	         req.message = msg;
	         WeixinAPI.sendReq(req);
			}
			else
				Toast.makeText(mContext, "微信未安装", Toast.LENGTH_SHORT).show();
			
			break;		
		}
	}
	
	private void share2zhifubao() {

		// 1、创建IAPApi
		IAPApi api = APAPIFactory.createZFBApi(
				mContext, "YOUR_ALIPAY_APP_ID", false);
		if (api.isZFBAppInstalled()) {

			if (api.isZFBSupportAPI()) {

				// 2、创建APImageObject
				APImageObject imageObject = new APImageObject(tmpBitmap);

				// 3、创建APMediaMessage
				APMediaMessage mediaMessage = new APMediaMessage();

				// 4、添加 图片数据
				mediaMessage.mediaObject = imageObject;

				// 5、构造一个Req
				SendMessageToZFB.Req req = new SendMessageToZFB.Req();
				req.message = mediaMessage;
				req.transaction = String.valueOf(System.currentTimeMillis());

				// 6、调用api接口发送数据到支付宝
				api.sendReq(req);
			} else{
				Toast.makeText(mContext, "支付宝版本不支持分享", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(mContext, "未安装支付宝", Toast.LENGTH_SHORT).show();
		}
	}
		
	private boolean isExit;
	Runnable runnable_save_pic;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		
		{ //去除系统任务栏      全屏模式
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		
		setContentView(R.layout.main_page);
		layout_of_filter = (RelativeLayout) findViewById(R.id.layout_of_filter);
		
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		
    	// Sizes are fixed fractions of screenHeight. For a 1280-high screen: face view 756x567,
    	// imageView 630x840, text size 30, param_10_h 10, param_100_h 100. The int casts truncate.
    	face_detector_view_h = (int) ( 0.590625f * screenHeight );
    	face_detector_view_w = (int) ( 0.44296876f * screenHeight );
		
		imageView_w = (int) (630*screenHeight*0.00078125f);
		imageView_h = (int) (840*screenHeight*0.00078125f);
		
		mTextSize  = ( screenHeight * 0.0234375f ) ;
		mCropMinLength = (int) ( 0.18750015f * screenWidth ) ;
		
		param_10_h = (int) ( 0.0078125f * screenHeight ) ;
		param_15_h = (int) ( 0.01171875f * screenHeight ) ;
		param_20_h = (int) ( 0.015625f * screenHeight ) ;
		param_30_h = (int) ( screenHeight * 0.0234375f ) ;
		param_75_h = (int) ( 0.05859375f * screenHeight ) ;
		param_80_h = (int) ( 0.0625f * screenHeight ) ;
		param_100_h = (int) ( 0.078125f * screenHeight ) ;
		// Width fractions. For a 720-wide screen: param_5_w 5, param_10_w 10, param_90_w 90,
		// param_100_w 100, mCropMinLength 135.
		param_5_w = (int) ( 0.0069444496f * screenWidth ) ;
		param_10_w = (int) ( 0.013888899f * screenWidth ) ;
		param_90_w = (int) ( 0.1250001f * screenWidth ) ;
		param_100_w = (int) ( 0.138889f * screenWidth ) ;
		
			String photopath_Jiong = Environment.getExternalStorageDirectory() + "/GarraVioMito/";
			
			File jongleAlbum = new File(Environment.getExternalStorageDirectory(),
				      "/GarraVioMito/");
			if (!jongleAlbum.exists())
				jongleAlbum.mkdir();
			
			File file_initial_bitmap = new File( photopath_Jiong +"initial_Bitmap.png" );
			if(file_initial_bitmap.exists()){
				try{
					// Releases any earlier bitmaps before the three fields are replaced.
					if(tmpBitmap != null){
						tmpBitmap.recycle();
						tmpBitmap = null;
					}
					if(initial_Bitmap != null){
						initial_Bitmap.recycle();
						initial_Bitmap = null;
					}
					// decodeFile returns null for an unreadable file. The resulting
					// NullPointerException is caught below, and the sample drawable is used
					// instead.
					mBitmap = BitmapFactory.decodeFile( photopath_Jiong +"initial_Bitmap.png" )
						      .copy(Bitmap.Config.ARGB_8888, true);
					// mBitmap, tmpBitmap and initial_Bitmap are three separate mutable copies, so
					// editing one leaves the others unchanged.
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
				}catch(Exception e){
					e.printStackTrace();
					
					if(tmpBitmap != null){
						tmpBitmap.recycle();
						tmpBitmap = null;
					}
					if(initial_Bitmap != null){
						initial_Bitmap.recycle();
						initial_Bitmap = null;
					}
					mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sample).copy(Bitmap.Config.ARGB_8888, true);
					// The fallback path recomputes imageView_w (630 for a 1280-high screen). A
					// sample wider than that is scaled to a square of that side, whatever its
					// aspect ratio.
					imageView_w = (int) ( screenHeight * 0.4921875f );
					if(mBitmap.getWidth() > imageView_w)
					mBitmap = Bitmap.createScaledBitmap(mBitmap, imageView_w, imageView_w, true).copy(Bitmap.Config.ARGB_8888, true);
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
				}
			}
			else{
				if(tmpBitmap != null){
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				if(initial_Bitmap != null){
					initial_Bitmap.recycle();
					initial_Bitmap = null;
				}
				// Same fallback as the catch branch, used when no saved initial_Bitmap.png exists.
				mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sample).copy(Bitmap.Config.ARGB_8888, true);
				imageView_w = (int) ( screenHeight * 0.4921875f );
				if(mBitmap.getWidth() > imageView_w)
				mBitmap = Bitmap.createScaledBitmap(mBitmap, imageView_w, imageView_w, true).copy(Bitmap.Config.ARGB_8888, true);
				tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
				initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

			}
			
		findView();
		initViews();
	}
	
	@Override
	protected void onStart() {
	super.onStart();
	Log.e("Main", "start onStart~~~");
	}

	@Override
	protected void onRestart() {
	super.onRestart();
	Log.e("Main", "start onRestart~~~");
	}

	@Override
	protected void onResume() {
	super.onResume();
	Log.e("Main", "start onResume~~~");
	
	MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() 
	{
	super.onPause();
	Log.e("Main", "start onPause~~~");
	MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
	super.onStop();
	Log.e("Main", "start onStop~~~");
	}

	@Override
	protected void onDestroy() {
	super.onDestroy();
	Log.e("Main", "start onDestroy~~~");
	}
	
	/**
	 * Clearing the flags lets each decoration container's buttons be loaded again the next time it
	 * is shown.
	 */
	private void removeViewsOfDecoration(){
		decoration_Container2.removeAllViews();
		isFaceWatermarkImgBtnsLoaded = false;
		
		decoration_Container4.removeAllViews();
		isMoodWatermarkImgBtnsLoaded = false;

		decoration_Container5.removeAllViews();
		isObsessiveIconImgBtnsLoaded = false;
		
		decoration_Container8.removeAllViews();
		isCartoonImgBtnsLoaded = false;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			// The back key clears all three SDK references before any branch runs, whatever UI_num
			// is.
			mWeiboShareAPI = null;
			mTencent = null;
			mRennShareComponent = null;
			// UI_num 0 is the default screen. Values 2 and 1 return from their sub-screens, and
			// any other value only consumes the key.
			if(UI_num == 0){
			exitBy2Click();
			}
			else if(UI_num == 2){
				decorationUIBack2DefaultUI();
			}
			else if(UI_num == 1){
				paletteUIBack2DefaultUI();
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitBy2Click() {
	// A first press arms isExit for 1800 ms. A second press inside that window saves the picture
	// on a new thread and opens NewMainPage. This activity is not finished here.
	if (!isExit) {
		isExit = true;
		Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
		Timer tExit = new Timer();
		tExit.schedule(new TimerTask() {
		@Override
		public void run() {
			isExit = false;
		}
		}, 1800);
	} 
	else {
		
		// runnable_save_pic is passed as it stands. If it is null, Thread.run does nothing.
		Thread t = new Thread(runnable_save_pic);
		t.start();
		
		Intent intent = new Intent(MainActivity.this, com.brametra.egg.NewMainPage.class);
		startActivity(intent);
    	
	}
	}
	
}
