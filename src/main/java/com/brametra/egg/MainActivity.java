package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap.Config;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.baidu.location.BDLocation;
import com.edmodo.cropper.CropImageView;
import com.garravio.weather.ConnectionDetector;
import com.garravio.weather.Location;
import com.garravio.weather.WeatherAuxFunc;
import com.garravio.weather.WeatherDesign;
import com.garravio.weather.WeatherHttpUtils;
import com.garravio.weather.WeatherPerWeekResponse;
import com.google.gson.Gson;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.my.filter.ImageUtil;
import com.my.filter.ImageUtil_AB;
import com.my.filter.ImageUtil_Aesthetic;
import com.my.filter.ImageUtil_ColdBlue;
import com.my.filter.ImageUtil_Goths;
import com.my.filter.ImageUtil_Japan;
import com.my.filter.ImageUtil_Jiaopian;
import com.my.filter.ImageUtil_Ku_ai;
import com.my.filter.ImageUtil_SkinTexture;
import com.my.filter.ImageUtil_beep_smooth_2thread;
import com.my.filter.ImageUtil_colorful_old_no_scratch;
import com.my.filter.ImageUtil_gray_simple_ku_ai;
import com.my.filter.ImageUtil_ice;
import com.my.filter.ImageUtil_ink;
import com.my.filter.ImageUtil_jiaopian2;
import com.my.filter.ImageUtil_lomo_old;
import com.my.filter.ImageUtil_meitu_classicYellow;
import com.my.filter.ImageUtil_mottled;
import com.my.filter.ImageUtil_newRGB;
import com.my.filter.ImageUtil_ori_japan;
import com.my.filter.ImageUtil_pop_art_mul_thrd;
import com.my.filter.ImageUtil_simple_ku_ai;
import com.my.filter.ImageUtil_simple_summer;
import com.my.filter.ImageUtil_sketch_zp1;
import com.my.filter.ImageUtil_sketch_zp2;
import com.my.filter.ImageUtil_sketch_zp3;
import com.my.filter.ImageUtil_sketch_zp4;
import com.my.filter.ImageUtil_whitebalance_grayworld;
import com.my.filter.Rotate_Crop;
import com.my.filter.Simple_merge;
import com.my.filter.Soft_merge;
import com.my.filter.strength_detail_merge;
import com.my.frame.Frame_lip;
import com.my.frame.Frame_magezine;
import com.my.frame.Frame_newday;
import com.my.frame.Frame_rabbit;
import com.my.frame.Frame_translucence;
import com.ralvoRio.GaussianBlurFilter;
import com.ralvoRio.Image;
import com.ralvoRio.InvertFilter;
import com.ralvoRio.NewFeatherFilter;
import com.ralvoRio.VintageFilter;
import com.renn.sharecomponent.MessageTarget;
import com.renn.sharecomponent.RennShareComponent;
import com.renn.sharecomponent.ShareMessageError;
import com.renn.sharecomponent.message.RennImageMessage;
import com.renvovik.subtitle.BaiduTranslate;
import com.renvovik.subtitle.CheckNetWork;
import com.renvovik.subtitle.FilmSubtitle;
import com.renvovik.subtitle.MySubtitleAdmin;
import com.renvovik.subtitle.SubtitleAdapter;
import com.renvovik.subtitle.SubtitleContent;
import com.renvovik.subtitle.SubtitleString1;
import com.renvovik.subtitle.SubtitleString2;
import com.renvovik.subtitle.SubtitleString3;
import com.renvovik.subtitle.SubtitleString4;
import com.renvovik.subtitle.SubtitleString5;
import com.renvovik.subtitle.SubtitleString6;
import com.renvovik.subtitle.SubtitleString7;
import com.renvovik.subtitle.SubtitleString8;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.spring.menu.control.ImageButtonExtend;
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing IWeiboHandler.Response lets this activity receive the result callback of a Weibo
 * share request.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response{
	private static final String SINA_WEIBO_APP_KEY = "YOUR_SINA_WEIBO_APP_KEY";// 新浪微博 APP_KEY
        /**
         * ARGB value. The leading 0xff alpha byte makes the color fully opaque.
         */
        final static int mPressedColor = 0xffb33103;	
    public static CropImageViewOrign imageView = null;		//图片控件对象
		public static ImageView magnify;
		public static int magnify_l=160;

		boolean if_find_renren_client;
		public static float the_eye1_X;
		public static float the_eye1_Y;
		public static float the_eye2_X;
		public static float the_eye2_Y;
		public static float the_mouth_X;
		public static float the_mouth_Y;
		public static boolean  sign_of_face_if_moved=false;
		/**
		 * Static Context shared by every instance. It keeps whatever Context was last stored
		 * reachable until it is replaced.
		 */
		public static Context mContext;
		boolean share_already_put_to_local=false;
		int the_num_add_menu=-1;
		public static int screenHeight;

	/**
	 * Shared screen width in pixels. All width-based sizes below are 0 until it is assigned.
	 */
	public static int screenWidth = 0;
	    public static int face_detector_view_w;
	    public static int face_detector_view_h;
	public static int imageView_w = 0;
	public static int imageView_h = 0;
	    int design_num;
	    int degree_decoration;
	    int icon_drawable_id;
	    TextView mTxtSubtitleCrop1;
	    TextView mTxtSubtitleCrop2;
	    TextView mTxtSubtitleCrop3;
	    TextView txt_rotate_dgr;
	    //给字幕添加的字符获得
	    static EditText mEdtTxt_Chi;
	    static EditText mEdtTxt_Eng;
	    static RelativeLayout mLayoutMyenhrineEmpty;
	    ImageView mBtnMainText1;
	    ImageView mBtnMainText2;
	    ImageView mBtnMainText3;
	    ImageView mBtnMainText4;
	    ImageView mBtnMainText5;
    boolean decoration_new_mode = false;
		public final static String RENREN_SECRET="YOUR_RENREN_SECRET";
		public final static String RENREN_APP_KEY="YOUR_RENREN_APP_KEY";
		public final static String RENREN_APPID="YOUR_RENREN_APP_ID";
		RennShareComponent mRennShareComponent;
		

	
	 
							/**
							 * Starts at 100, the top of the intensity range this field tracks.
							 */
							int progress_of_intensity=100;
	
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
	public static Typeface mTypefaceInDialog=null;
	int processed = -1;

	long startMili = 0;
	long endMili = 0;
    
	
	ImageButton rotate90;
	ImageButton comparison;
	ImageButton facedetector;
	ImageButton add_text_confirm;
	ImageButton mImgBtnCancel;
	ImageButton mImgBtnDecoration;
	ImageButton mImgBtnDeleteCh;
	ImageButton mImgBtnPalette;
	ImageButton mImgBtnTemporarySaveAndShare;
	ImageButton mImgBtnUndo;
	
	/**
	 * These are compile-time constants, which is what lets them appear as case labels in mHandler2
	 * even though they are declared after it.
	 */
	private final int PROGRESS_WAIT_VISIBLE = 1;
	private final int PROGRESS_WAIT_GONE = 2;
	private final String Tencent_APP_KEY = "YOUR_TENCENT_APP_KEY"; // 腾讯开发者APP_KEY 	
	private IWeiboShareAPI mWeiboShareAPI ;
	
	File extra;
	int m_count = 0;

	
	
	
	 



	private Tencent mTencent;
	boolean if_ready_to_modulate_filter = true;
	boolean if_adding_other_iamge = false;

	Runnable mRunnable_save;
	Runnable mRunnable_save_and_share;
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
	 * Starts false for every new activity instance.
	 */
	private boolean isExit=false;


	
	    Animation left_in,right_out,left_out,right_in;
	    Animation alpha_in,alpha_out;
	    Animation out_right_left;
		Animation show_in,show_out;
	
	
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
		LinearLayout layout_adjust_decoration;
		
	
	ImageFrameAdder mImageFrameAdder;


	ImageButtonExtend to_gallery;
	ImageButton delete_text;
	ImageButtonExtend city;
	ImageButton mImgBtnDeleteEn;
	
	
	
	RelativeLayout layout_of_below_image;
	RelativeLayout layout_of_bottom_buttons;
	RelativeLayout layout_of_bottom_secondary_menu;
	RelativeLayout layout_of_filter;
	LinearLayout layout_of_filter_intensity;
	RelativeLayout outlayout_of_3btn;
	RelativeLayout outlayout_of_subtitle;
	RelativeLayout hue_RelativeLayout;
	RelativeLayout decoration_Layout;
	
	
	HorizontalScrollView Scroll_decoration0;
	HorizontalScrollView Scroll_decoration1;
	HorizontalScrollView Scroll_decoration2;
	RelativeLayout Scroll_decoration3;
	HorizontalScrollView Scroll_decoration4;
	HorizontalScrollView Scroll_decoration5;
	HorizontalScrollView Scroll_decoration8;
	HorizontalScrollView scollFilterView1;
	HorizontalScrollView scrollFrameView4;
	HorizontalScrollView scroll_decoration_menu6;
	HorizontalScrollView decoration_secondary_menu;
	
	LinearLayout layout_decoration_menu0;
	LinearLayout layout_decoration_menu6;
	LinearLayout layout_decoration_menu8;
	LinearLayout decoration_Container6;
	LinearLayout decoration_secondary_container;
	/**
	 * Object fields already default to null. The explicit initialisers here change nothing.
	 */
	LinearLayout filter_Container=null;
	LinearLayout frame_Container=null;
	LinearLayout decoration_Container1=null;
	LinearLayout decoration_Container2=null;
	LinearLayout decoration_Container4=null;
	LinearLayout decoration_Container5=null;
	LinearLayout decoration_Container8=null;
	
	
	SeekBar seekBar_lightness;
	SeekBar seekBar_saturation;
	SeekBar seekBar_scale;
	SeekBar seekBar_widget_rotation;
	SeekBar seekBar_widget_scale;
	SeekBar seekbar_blue_rgb;
	SeekBar seekbar_contrast;
	SeekBar seekbar_filter_intensity;
	SeekBar seekbar_green_rgb;
	SeekBar seekbar_red_rgb;
	SeekBar rotate_seekbar;
	ImageView rotate_imgview;
	TextView text_filter_intensity;
	

	private boolean save2local_and_share=true;
	Bitmap initial_Bitmap;
	
	
	/**
	 * All load flags start false. A true value marks the matching part as already built for this
	 * instance.
	 */
	private boolean isSecondaryWidgetLoaded=false;
	private boolean isFilterImgBtnsLoaded=false;
	private boolean isFrameImgBtnsLoaded=false;
	private boolean isFaceWatermarkImgBtnsLoaded=false;
	private boolean isMoodWatermarkImgBtnsLoaded=false;
	private boolean isObsessiveIconImgBtnsLoaded=false;
	private boolean isFilmSubtitleImgBtnsLoaded=false;
	private boolean isCartoonImgBtnsLoaded=false;
	private boolean isAddTextLoaded=false;
	private boolean isRegulateViewLoaded=false;
	private boolean isHueLoaded=false;
	private boolean isToneLayoutLoaded=false;

	
	String photo_name;
	String text_doodling;
	Timer timer;
	Drawable mDrawable;
	Bitmap tone_SeekBar_Bmp;
	Bitmap bmp_rgb_1=null;
	Bitmap bmp_rgb_2=null;
	Bitmap bmp_rgb_3=null;
	Bitmap bmp_rgb_4=null;
	private int statusOfBasicPro=0;
	private boolean creating_poster=false;
	boolean if_scale_the_face=false;
	private int mChoosedCropBtnId = 0;
	private final int pop_step = 1;
	private int pop_boundry = 118;
	private View tone;
	private View subtitle;
	private int focusedSubtitleCropBtn = 1;
	private int selectedSubtitleCatalogBtn = -1;
	
	
	private ColorMatrix mSaturationMatrix;	

	private ColorMatrix mLightness_mContrast_Matrix;
	private ColorMatrix mLightnessMatrix;
	private ColorMatrix mAllMatrix;
	private RelativeLayout regulateView3;
	private RelativeLayout toneView2;
	private RelativeLayout filterView1;
	private View frame;
	private RelativeLayout frameView4;
	private View revsRotateCrop;
	private View new_filter;
	private RelativeLayout subtitleView5;
	
    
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
	
			
	boolean weatherInfo = false;
	int the_weather1 = 3;
	int the_weather2 = 99;
	String weather_string0 = "上海";
	String weather_string1 = "2015年9月4日"; //showDate
	String weather_string2 = "24~31℃"; //weather_degree
	String weather_string3 = "多云转大雨";//weatherDesc
	boolean locationInfo = false;
	Thread obtainWeatherThread = null;
	       private int numOfFilterBtnBatch=1;
	
	int mPositonOfFilterBtn = -1;
		   
	Bitmap mBitmap;
		    private Bitmap mBmpFilterBtn=null;
	private boolean mutexLock_mBmpFilterBtn = true;
	
	
	private String subtitleChi="";
	private String subtitleEng="";
	float subTitleFilterRate = 1f;
	
	
	private int mFilmFilterNum = 0;
	private int mFilmFilterNumInDialog = 0;
	
	

	float mSubttFilterRateInDialog = 1f;
	Bitmap mBmpFilmST = null;
	Bitmap mBmpFilmFilterIcon = null;
	private boolean SubtitleFilterIconRefreshCopyLock = true;
			boolean filmFilterLock = false;
				
	private int scale_mode = 1;

			
			
			private int UI_num=0;
			/**
			 * Start values are the neutral settings: lightness offset 0 and multipliers of 1 for
			 * saturation, contrast and scale. With these the image is unchanged until a control
			 * moves.
			 */
			private float mLightnessValue = 0;
			private float mSaturationValue = 1f;
			private float mContrast=1f;
			private float mScaleValue=1f;

			private float mTextSize;
			EditText edittext_add_text;
			 Bitmap tmpBitmap;
			private boolean  decoration_menu_showing=false;
			private boolean making_icon=false;
			private boolean small_decoration_showing=false;
			private boolean adding_face=false;
			private ProgressDialog mProgress;

			Matrix matrix;
		    Bitmap face_of_sketch;
			Bitmap max_bmp1, max_bmp2, max_bmp3, max_bmp4;
			Bitmap bmp1_modulate, bmp2_modulate, bmp3_modulate, bmp4_modulate;
            Bitmap filter_max_bmp;
			Bitmap pop_bmp1, pop_bmp2, pop_bmp3, pop_bmp4;
	private boolean if_need_to_set_pop_seekbar50 = true;
	int rotateDegree = 0;
	int rotateDegree90 = 0;
			private int param_10_w;
			private int param_15_h;
			private int param_10_h;
			private int param_20_h;
			private int param_30_h;
			private int param_80_h;
			private int param_90_w;
			private int param_5_w;
			private int param_100_w;
			private int param_100_h;
			private int param_75_h;

			private int mCropMinLength;
			private LinearLayout mCropsizeContainer;
			private EditImage mEditImage;
			private CropImageView mCropViewInDialog;
			private CropImageView mCropViewInSubtitle;
     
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


    private void initViews() {

        regulateView3 = (RelativeLayout) findViewById(R.id.menus_wrapper);
        outlayout_of_3btn = (RelativeLayout) findViewById(R.id.outlayout_of_3btn);
        subtitleView5 = (RelativeLayout) findViewById(R.id.menus_subtitle);
        outlayout_of_subtitle = (RelativeLayout) findViewById(R.id.outlayout_of_subtitle);
        toneView2 = (RelativeLayout) findViewById(R.id.tone_menus);

        // 开始贴图菜单的布局
        frameView4 = (RelativeLayout) findViewById(R.id.decorate_menus);
        // Menu panels are two button heights tall and raised by param_100_w so they sit directly
        // above the bottom button row.
        int frameView_height = param_100_h * 2;
        int frameView_marginBottpm = param_100_w;

        // 有关贴图菜单容器的布局
        RelativeLayout.LayoutParams frameView_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, frameView_height);
        frameView_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        frameView_params1.setMargins(0, 0, 0, frameView_marginBottpm);
        frameView4.setLayoutParams(frameView_params1);

        // 有关新的过滤器具体参数的布局
        filterView1 = (RelativeLayout) findViewById(R.id.new_filter_menus);
        int newFilterView_height = param_100_h * 2;
        int newFilterView_marginBottom = param_100_w;

        // 有关 New_filter_Wrapper 的布局
        RelativeLayout.LayoutParams newFilterView_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, newFilterView_height);
        newFilterView_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        newFilterView_params1.setMargins(0, 0, 0, newFilterView_marginBottom);
        filterView1.setLayoutParams(newFilterView_params1);

        // 有关过滤器的水平滚动 HorizontalScrollView 部分
        scollFilterView1 = (HorizontalScrollView) findViewById(R.id.scroll_new_filter);
        filter_Container = (LinearLayout) findViewById(R.id.filter_container);
        // Both scroll strips start hidden; they only appear through the show...Menus methods.
        scollFilterView1.setVisibility(View.GONE);
        
        // 有关贴图的布局
        scrollFrameView4 = (HorizontalScrollView) findViewById(R.id.scroll_frame);
        frame_Container = (LinearLayout) findViewById(R.id.frame_container);
        scrollFrameView4.setVisibility(View.GONE);

        new_filter = findViewById(R.id.new_filters);
        int new_filter_length = param_100_w;
        // The background image fills 58% of the square button height, e.g. a 100 px button gets a
        // 58 px tall background.
        int new_filter_h = (int)(new_filter_length * 0.58f);

        RelativeLayout.LayoutParams new_filter_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        new_filter_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The bottom buttons chain from revs_rotate_crop in the centre: tone left of it,
        // new_filter left of tone, frame right of it, subtitle right of frame. Changing one anchor
        // moves all buttons beyond it.
        new_filter_params1.addRule(RelativeLayout.LEFT_OF, R.id.tone);
        new_filter.setLayoutParams(new_filter_params1);

        // One LayoutParams instance is shared by all five background images, so changing it
        // changes every one of them.
        RelativeLayout.LayoutParams inner_2_imageview_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, new_filter_h);
        ImageView new_filters_background = (ImageView) findViewById(R.id.new_filters_background);
        new_filters_background.setLayoutParams(inner_2_imageview_params1);
        new_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewFilterMenus();
            }
        });
        // 以上为初始化 filter 按钮图标的布局

        revsRotateCrop = findViewById(R.id.revs_rotate_crop);
        RelativeLayout.LayoutParams filter_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        filter_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        filter_params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        revsRotateCrop.setLayoutParams(filter_params1);
        ImageView new_revs_rotate_crop_background = (ImageView) findViewById(R.id.revs_rotate_crop_background);
        new_revs_rotate_crop_background.setLayoutParams(inner_2_imageview_params1);
        revsRotateCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRevsRotateCropMenus();
            }
        });
        // 以上为初始化 Rotate Flip Crop的布局

        tone = findViewById(R.id.tone);
        RelativeLayout.LayoutParams tone_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        tone_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tone_params1.addRule(RelativeLayout.LEFT_OF, R.id.revs_rotate_crop);
        tone.setLayoutParams(tone_params1);
        ImageView tone_background = (ImageView) findViewById(R.id.tone_background);
        tone_background.setLayoutParams(inner_2_imageview_params1);
        tone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToneMenus();
            }
        });
        // 以上为 tone 调节的布局

        frame = findViewById(R.id.frame);
        RelativeLayout.LayoutParams decorations_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        decorations_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        decorations_params1.addRule(RelativeLayout.RIGHT_OF, R.id.revs_rotate_crop);
        frame.setLayoutParams(decorations_params1);
        ImageView frame_background = (ImageView) findViewById(R.id.frame_background);
        frame_background.setLayoutParams(inner_2_imageview_params1);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrameMenus();
            }
        });
        // 以上为初始化贴图图标的布局

        subtitle = findViewById(R.id.subtitle);
        RelativeLayout.LayoutParams subtitle_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        subtitle_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_params1.addRule(RelativeLayout.RIGHT_OF, R.id.frame);
        subtitle.setLayoutParams(subtitle_params1);
        ImageView subtitle_background = (ImageView) findViewById(R.id.subtitle_background);
        subtitle_background.setLayoutParams(inner_2_imageview_params1);
        subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubtitleMenus();
            }
        });
    }

    //加载字幕菜单的布局
    private void setSubtitleViewLayout() {

        // 有关 字幕左 MenusChange_Wrapper 的布局
        RelativeLayout.LayoutParams
                outlayout_of_subtitle_params1 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.148437500000f));
        outlayout_of_subtitle_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The panel sits one button height (param_100_w) above the bottom so it clears the main
        // button row.
        outlayout_of_subtitle_params1.setMargins(0, 0, 0, param_100_w);
        outlayout_of_subtitle.setLayoutParams(outlayout_of_subtitle_params1);

        // 有关 字幕中 menus_wrapper 的布局
        RelativeLayout.LayoutParams menusWrapper_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        menusWrapper_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        menusWrapper_params1.setMargins(0, 0, 0, param_10_w);
        subtitleView5.setLayoutParams(menusWrapper_params1);

        //有关 字幕中 menusChange_button_wrapper 的布局

        ImageButton subtitle_crop = (ImageButton) findViewById(R.id.subtitle_crop);
        ImageButton subtitle_text = (ImageButton) findViewById(R.id.subtitle_text);
        ImageButton subtitle_filter = (ImageButton) findViewById(R.id.subtitle_filter);
        // 5 * 0.00078125 = 1/256 of the screen height, e.g. 1280 px gives 5 px padding on each
        // side.
        int reverse_padding = (int) (screenHeight * 5f * 0.000781250000f);
        int button_length = param_100_w;

        RelativeLayout.LayoutParams subtitle_crop_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        subtitle_crop_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_crop_params1.addRule(RelativeLayout.LEFT_OF, R.id.subtitle_text);
        subtitle_crop.setLayoutParams(subtitle_crop_params1);
        subtitle_crop.setImageDrawable(pressedButtonDrawable(R.drawable.subtitle_crop_btn));
        subtitle_crop.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);
        subtitle_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOfFilmStCropClcLsnr();
            }
        });

        RelativeLayout.LayoutParams subtitle_text_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        subtitle_text_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_text_params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        subtitle_text.setLayoutParams(subtitle_text_params1);
        subtitle_text.setImageDrawable(pressedButtonDrawable(R.drawable.subtitle_text_btn));
        subtitle_text.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);
        subtitle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOfFilmStTextClcLsnr();
            }
        });

        RelativeLayout.LayoutParams subtitle_filter_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        subtitle_filter_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_filter_params1.addRule(RelativeLayout.RIGHT_OF, R.id.subtitle_text);
        subtitle_filter.setLayoutParams(subtitle_filter_params1);
        subtitle_filter.setImageDrawable(pressedButtonDrawable(R.drawable.subtitle_filter_btn));
        subtitle_filter.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);
        subtitle_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOfFilmStFilterClcLsnr();
            }
        });
    }

    //加载左右翻转、旋转、裁剪的按钮
    private void setRegulateViewLayout() {

        // 有关 MenusChange_Wrapper 的布局
        RelativeLayout.LayoutParams
                outlayout_of_3btn_params1 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.148437500000f));
        outlayout_of_3btn_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        outlayout_of_3btn_params1.setMargins(0, 0, 0, param_100_w);
        outlayout_of_3btn.setLayoutParams(outlayout_of_3btn_params1);

        // 有关 MenusChange 的布局
        RelativeLayout.LayoutParams menusWrapper_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        menusWrapper_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        menusWrapper_params1.setMargins(0, 0, 0, param_10_w);
        regulateView3.setLayoutParams(menusWrapper_params1);

        //有关 menusChange_button_wrapper 的布局
        ImageButton main2reverse = (ImageButton) findViewById(R.id.main2reverse);
        ImageButton main2rotation = (ImageButton) findViewById(R.id.main2rotation);
        ImageButton main2crop = (ImageButton) findViewById(R.id.main2crop);
        int reverse_padding = (int) (screenHeight * 5f * 0.000781250000f);

        int button_length = param_100_w;

        RelativeLayout.LayoutParams main2reverse_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        main2reverse_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        main2reverse_params1.addRule(RelativeLayout.LEFT_OF, R.id.main2rotation);
        main2reverse.setLayoutParams(main2reverse_params1);
        main2reverse.setImageDrawable(pressedButtonDrawable(R.drawable.reverse_small));
        main2reverse.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);

        RelativeLayout.LayoutParams main2rotation_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        main2rotation_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        main2rotation_params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        main2rotation.setLayoutParams(main2rotation_params1);
        main2rotation.setImageDrawable(pressedButtonDrawable(R.drawable.rotate_small));
        main2rotation.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);

        RelativeLayout.LayoutParams main2crop_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        main2crop_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        main2crop_params1.addRule(RelativeLayout.RIGHT_OF, R.id.main2rotation);
        main2crop.setLayoutParams(main2crop_params1);
        main2crop.setImageDrawable(pressedButtonDrawable(R.drawable.crop_small));
        main2crop.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);

        // Each child's index in regulateView3 is passed to SpringMenuLauncher, so the child order
        // in the layout decides which action a button gets.
        for (int i = 0; i < regulateView3.getChildCount(); i++) {
            regulateView3.getChildAt(i).setOnClickListener(
                    new SpringMenuLauncher(null, i)
            );
        }
    }

    //修改main的标题
    private void setMainBtnDefaultTextType() {
        mBtnMainText1.setImageResource(R.drawable.text_bottom1);
        mBtnMainText2.setImageResource(R.drawable.text_bottom2);
        mBtnMainText3.setImageResource(R.drawable.text_bottom3);
        mBtnMainText4.setImageResource(R.drawable.text_bottom4);
        mBtnMainText5.setImageResource(R.drawable.text_bottom5);
    }

    // 隐藏当前打开的菜单；ScaledAndBack2mBitmap 为真时把图片缩放后重新显示
    private void hideBasicView(boolean ScaledAndBack2mBitmap, boolean ifShowAnim) {
        // Called first so any subtitle state is dropped whichever menu is open, including when
        // statusOfBasicPro is 0.
        clearSubtitleBuffer();
        // statusOfBasicPro names the open menu: 1 filter, 2 tone, 3 rotate/flip/crop, 4 frame, 5
        // subtitle, 0 none. The default branch hides nothing.
        switch (statusOfBasicPro) {

            case 1:
                recycle_filter_max_bmp();//回收recycle_filter_mBitmap
                if (layout_of_filter_intensity.getVisibility() == View.VISIBLE) {
                    Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
                    layout_of_filter_intensity.setAnimation(top_out);
                    layout_of_filter_intensity.setVisibility(View.GONE);
                }
                if (ifShowAnim) {
                    Animation mAnimFilterShowOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_out);
                    mAnimFilterShowOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // With animation the filter thumbnails are removed only when the
                            // slide-out ends, so the strip is not emptied while it is still
                            // visible on screen.
                            removeAllViewFromFilterContainer();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    scollFilterView1.startAnimation(mAnimFilterShowOut);
                } else removeAllViewFromFilterContainer();
                // Visibility goes to GONE at once; the started animation still plays on the view.
                scollFilterView1.setVisibility(View.GONE);
                break;
            case 2:
                if (ifShowAnim) {
                    toneView2.startAnimation(show_out);
                }
                toneView2.setVisibility(View.GONE);
                break;
            case 3:
                if (ifShowAnim) {
                    regulateView3.startAnimation(show_out);
                }
                regulateView3.setVisibility(View.GONE);
                break;
            case 4:
                if (ifShowAnim) {
                    Animation mAnimFrameShowOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_out);
                    mAnimFrameShowOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Clearing the flag together with the children makes the next
                            // showFrameMenus rebuild the frame thumbnails instead of showing an
                            // empty strip.
                            frame_Container.removeAllViews();
                            isFrameImgBtnsLoaded = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    scrollFrameView4.startAnimation(mAnimFrameShowOut);
                } else {
                    frame_Container.removeAllViews();
                    isFrameImgBtnsLoaded = false;
                }
                scrollFrameView4.setVisibility(View.GONE);
                break;
            case 5:
                if (ifShowAnim)
                    subtitleView5.startAnimation(show_out);
                subtitleView5.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (ScaledAndBack2mBitmap) {
            // Only a bitmap larger than the measured view bounds is shrunk; a smaller one is shown
            // at its own size and never enlarged.
            if (mBitmap.getWidth() > imageView_w || mBitmap.getHeight() > imageView_h) {
                // The ratio uses imageView.getWidth()/getHeight() while the test above uses
                // imageView_w/imageView_h, so both must describe the same view size for the fit to
                // hold.
                float s_w_rate = (float) imageView.getWidth() / (float) mBitmap.getWidth();
                float s_h_rate = (float) imageView.getHeight() / (float) mBitmap.getHeight();
                // The smaller of the two ratios keeps the aspect and fits both sides, e.g. a
                // 2000x1000 bitmap in an 800x800 view gives min(0.4, 0.8) = 0.4, so 800x400.
                float rate = Math.min(s_w_rate, s_h_rate);
                Matrix m = new Matrix();
                m.setScale(rate, rate);
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                        mBitmap.getHeight(), m, true);
            }

            tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            imageView.setImageBitmap(tmpBitmap);
        }
        setMainBtnDefaultTextType();
        // Reset together with statusOfBasicPro so nothing counts as open or pending after a hide.
        processed = -1;
        statusOfBasicPro = 0;
    }

    private void showNewFilterMenus() {
        // Filter thumbnails are built lazily on first open; the flag is set before building so it
        // is already true while the elements are added.
        if (!isFilterImgBtnsLoaded) {
            isFilterImgBtnsLoaded = true;
            add_newFilter_element();
            setFilterIntensityLayout();
        }
        // Tapping the button of the menu already open just closes it; any other state first closes
        // the open menu and then opens this one.
        if (statusOfBasicPro == 1)
            hideBasicView(true, true);

        else {
            // hideBasicView sets statusOfBasicPro to 0, so the new status must be assigned after
            // this call, not before.
            hideBasicView(true, true);
            statusOfBasicPro = 1;
            mBtnMainText1.setImageResource(R.drawable.text_bottom1p);
            scollFilterView1.setVisibility(View.VISIBLE);
            scollFilterView1.startAnimation(show_in);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showRevsRotateCropMenus() {
        if (!isRegulateViewLoaded) {
            setRegulateViewLayout();
            isRegulateViewLoaded = true;
        }
        if (statusOfBasicPro == 3) {
            hideBasicView(true, true);
        } else {
            hideBasicView(true, true);
            statusOfBasicPro = 3;
            mBtnMainText3.setImageResource(R.drawable.text_bottom3p);
            regulateView3.setVisibility(View.VISIBLE);
            regulateView3.startAnimation(show_in);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showToneMenus() {
        if (!isToneLayoutLoaded) {
            setToneViewLayout();
            isToneLayoutLoaded = true;
        }
        if (statusOfBasicPro == 2) {
            hideBasicView(true, true);
        } else {
            hideBasicView(true, true);
            statusOfBasicPro = 2;
            mBtnMainText2.setImageResource(R.drawable.text_bottom2p);
            toneView2.setVisibility(View.VISIBLE);
            toneView2.startAnimation(show_in);
            // The four sliders restart at 127 each time the tone menu opens, which is the centre
            // of a 0–255 range if the bars use that maximum.
            seekBar_saturation.setProgress(127);
            seekBar_lightness.setProgress(127);
            seekBar_scale.setProgress(127);
            seekbar_contrast.setProgress(127);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showFrameMenus() {
        // isFrameImgBtnsLoaded is cleared again in hideBasicView, so the frame elements are
        // rebuilt on every open, unlike the other menus whose flags stay set.
        if (!isFrameImgBtnsLoaded) {
            add_frames_element();
            isFrameImgBtnsLoaded = true;
        }
        if (statusOfBasicPro == 4)
            hideBasicView(true, true);

        else {
            hideBasicView(true, true);
            statusOfBasicPro = 4;
            mBtnMainText4.setImageResource(R.drawable.text_bottom4p);
            // The animation starts before the view becomes visible here, the reverse of the other
            // menus.
            scrollFrameView4.startAnimation(show_in);
            scrollFrameView4.setVisibility(View.VISIBLE);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showSubtitleMenus() {
        if (!isFilmSubtitleImgBtnsLoaded) {
            setSubtitleViewLayout();
            isFilmSubtitleImgBtnsLoaded = true;
        }
        if (statusOfBasicPro == 5)
            hideBasicView(true, true);
        else {
            hideBasicView(true, true);
            statusOfBasicPro = 5;
            mBtnMainText5.setImageResource(R.drawable.text_bottom5p);
            subtitleView5.setVisibility(View.VISIBLE);
            subtitleView5.startAnimation(show_in);
        }
        setTemperarySaveOrLocalSave(2);
    }

    /**
     * Picks the rotate preview size from the larger side of w×h against the imageView bounds
     * scaled by rate: large images take the full scaled box, medium ones keep their long side as
     * height at the scaled width, small ones become a square of their long side.
     */
    private void changeRotateImgViewParam2(int w, int h, float rate) {
        int imgV_h, imgV_w;
        // e.g. imageView 600x800 with rate 0.5: a long side of 500 gives 300x400; 350 gives
        // 300x350; 200 gives 200x200.
        if (Math.max(w, h) >= imageView_h * rate) {
            imgV_h = (int) (imageView_h * rate);
            imgV_w = (int) (imageView_w * rate);

        } else if (Math.max(w, h) > imageView_w * rate) {
            imgV_h = Math.max(w, h);
            imgV_w = (int) (imageView_w * rate);
        } else {
            imgV_h = Math.max(w, h);
            imgV_w = Math.max(w, h);
        }

        RelativeLayout.LayoutParams rotate_imgview_params = new RelativeLayout.LayoutParams(imgV_w, imgV_h);
        rotate_imgview_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The preview is centred horizontally with side margins of param_10_w and twice that at
        // the top.
        rotate_imgview_params.setMargins(param_10_w, param_10_w * 2, param_10_w, 0);
        rotate_imgview.setLayoutParams(rotate_imgview_params);
    }




    /**
     * Adds the seven crop ratio buttons in a fixed order: free, same as the image, 1:1, 4:3, 3:4,
     * 16:9, 9:16. Their child indices 0 to 6 are the ids that the listeners and setAllCropBtmBlack
     * rely on, so the order must not change.
     */
    private void addCropBtn()
    {
        addCropBtn2Lyt(65, 57, R.drawable.crop_btn2, new View.OnClickListener() {
            public void onClick(View v) {
            	// Pressing the button that is already chosen does nothing; otherwise the old one
            	// is restored first and then this one is highlighted.
            	if (mChoosedCropBtnId != 0) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                    ((ImageButton) mCropsizeContainer.getChildAt(0)).setImageResource(R.drawable.crop_btn2);
                    mCropViewInDialog.setFixedAspectRatio(false);
                    mChoosedCropBtnId = 0;
            	}
            }
        });
    	
    	addCropBtn2Lyt(65, 57, R.drawable.crop_btn3, new View.OnClickListener() {
            public void onClick(View v) {
            	if (mChoosedCropBtnId != 1) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                	((ImageButton) mCropsizeContainer.getChildAt(1)).setImageResource(R.drawable.crop_btn4);
                	mCropViewInDialog.setFixedAspectRatio(true);
                	// Locks the crop to the current working bitmap's own aspect, so tmpBitmap must
                	// be non-null when the button is pressed.
                	mCropViewInDialog.setAspectRatio(tmpBitmap.getWidth(), tmpBitmap.getHeight());
                	mChoosedCropBtnId = 1;
            	}
            }
        });
    	
    	addCropBtn2Lyt(65, 51, R.drawable.crop_btn5, new View.OnClickListener() {
            public void onClick(View v) {
            	if (mChoosedCropBtnId != 2) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                	((ImageButton) mCropsizeContainer.getChildAt(2)).setImageResource(R.drawable.crop_btn6);
                	mCropViewInDialog.setFixedAspectRatio(true);
                	mCropViewInDialog.setAspectRatio(1, 1);
                	mChoosedCropBtnId = 2;
            	}
            }
        });

    	addCropBtn2Lyt(65, 46, R.drawable.crop_btn7, new View.OnClickListener() {
            public void onClick(View v) {
            	if (mChoosedCropBtnId != 3) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                	((ImageButton) mCropsizeContainer.getChildAt(3)).setImageResource(R.drawable.crop_btn8);
                	mCropViewInDialog.setFixedAspectRatio(true);
                	mCropViewInDialog.setAspectRatio(4, 3);
                	mChoosedCropBtnId = 3;
            	}
            }
        });
    	
    	addCropBtn2Lyt(65, 54, R.drawable.crop_btn9, new View.OnClickListener() {
            public void onClick(View v) {
            	if (mChoosedCropBtnId != 4) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                	((ImageButton) mCropsizeContainer.getChildAt(4)).setImageResource(R.drawable.crop_btn10);
                    mCropViewInDialog.setFixedAspectRatio(true);
                    mCropViewInDialog.setAspectRatio(3, 4);
                    mChoosedCropBtnId = 4;
            	}
            }
        });
    	
    	addCropBtn2Lyt(70, 57, R.drawable.crop_btn11, new View.OnClickListener() {
            public void onClick(View v) {
            	if (mChoosedCropBtnId != 5) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                	((ImageButton) mCropsizeContainer.getChildAt(5)).setImageResource(R.drawable.crop_btn12);
                	mCropViewInDialog.setFixedAspectRatio(true);
                	mCropViewInDialog.setAspectRatio(16, 9);
                	mChoosedCropBtnId = 5;
            	}
            }
        });

    	addCropBtn2Lyt(65, 61, R.drawable.crop_btn13, new View.OnClickListener() {
            public void onClick(View v) {
            	if (mChoosedCropBtnId != 6) {
                	setAllCropBtmBlack(mChoosedCropBtnId);
                	((ImageButton) mCropsizeContainer.getChildAt(6)).setImageResource(R.drawable.crop_btn14);
                	mCropViewInDialog.setFixedAspectRatio(true);
                	mCropViewInDialog.setAspectRatio(9, 16);
                	mChoosedCropBtnId = 6;
            	}
            }
        });
    }
    
    
    /**
     * Restores the normal icon of the button with the given id; any id outside 0 to 6 is ignored.
     */
    private void setAllCropBtmBlack(int index)
    {
    	switch (index) {
		case 0:
			((ImageButton) mCropsizeContainer.getChildAt(0)).setImageResource(R.drawable.crop_btn1);
			break;
		case 1:
			((ImageButton) mCropsizeContainer.getChildAt(1)).setImageResource(R.drawable.crop_btn3);
			break;
		case 2:
			((ImageButton) mCropsizeContainer.getChildAt(2)).setImageResource(R.drawable.crop_btn5);
			break;
		case 3:
			((ImageButton) mCropsizeContainer.getChildAt(3)).setImageResource(R.drawable.crop_btn7);
			break;
		case 4:
			((ImageButton) mCropsizeContainer.getChildAt(4)).setImageResource(R.drawable.crop_btn9);
			break;
		case 5:
			((ImageButton) mCropsizeContainer.getChildAt(5)).setImageResource(R.drawable.crop_btn11);
			break;
		case 6:
			((ImageButton) mCropsizeContainer.getChildAt(6)).setImageResource(R.drawable.crop_btn13);
			break;

		default:
			break;
		}
    }
    
    private void addCropBtn2Lyt(int w, int h, int mImageRes, View.OnClickListener mOnClickListener) {
        ImageButton mImgBtmCrop = new ImageButton(mContext);
        // Sizes scale with screen height: w * 2 * screenHeight / 1280, so a 65 px base on a 1280
        // px tall screen becomes 130 px and on a 640 px screen 65 px. screenHeight must be set
        // before this runs or every button is zero sized.
        LinearLayout.LayoutParams mImgBtmCrop1Param = new LinearLayout.LayoutParams(
        		(int)(w * 2.f * screenHeight * 0.00078125f), 
        		(int)(h * 2.f * screenHeight * 0.00078125f));
        mImgBtmCrop1Param.gravity = Gravity.CENTER_VERTICAL;
        mImgBtmCrop1Param.setMargins(0, 0, 0, 0);
        mImgBtmCrop.setLayoutParams(mImgBtmCrop1Param);
        mImgBtmCrop.setImageResource(mImageRes);
        mImgBtmCrop.setBackgroundColor(Color.TRANSPARENT);
        mImgBtmCrop.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImgBtmCrop.setOnClickListener(mOnClickListener);
        // Buttons are added in call order, so the child index in mCropsizeContainer equals the id
        // used by mChoosedCropBtnId and setAllCropBtmBlack.
        mCropsizeContainer.addView(mImgBtmCrop);
    }

	


    private void startSpringMenuAnimations(View view)
    {
    }
    
    
    /**
     * 0 plays the hide animation for the panel named by statusOfBasicPro (1 filter, 2 tone, 3
     * regulate, 4 frame, 5 subtitle); any other value plays the show animation.
     */
    private void setInOrOutof4BasicView(int InOrOut)
    {
    	switch (InOrOut) {
		case 0:
			if (statusOfBasicPro == 3)
			{
				regulateView3.startAnimation(alpha_out);
			} else if (statusOfBasicPro == 2)
			{
				toneView2.startAnimation(alpha_out);
			} else if (statusOfBasicPro == 4)
			{
				Animation mAnimFrameShowOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_show_out);
				mAnimFrameShowOut.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}
					
					// Frame buttons are dropped only after the hide animation ends, and the loaded
					// flag is cleared so the buttons are built again the next time the panel
					// opens.
					@Override
					public void onAnimationEnd(Animation arg0) {
						frame_Container.removeAllViews();
						isFrameImgBtnsLoaded = false;
					}
				});
				scrollFrameView4.startAnimation(mAnimFrameShowOut);
				
			} else if (statusOfBasicPro == 1)
			{
				Animation mAnimFilterShowOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_show_out);
				mAnimFilterShowOut.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation arg0) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation arg0) {
						removeAllViewFromFilterContainer();
					}
				});
				scollFilterView1.startAnimation(mAnimFilterShowOut);
			} else if(statusOfBasicPro == 5){
				subtitleView5.startAnimation(alpha_out);
			}
			break;
		default:
			if (statusOfBasicPro == 3)
			{
				regulateView3.startAnimation(alpha_in);
			} else if (statusOfBasicPro == 2)
			{
				toneView2.startAnimation(alpha_in);
			} else if (statusOfBasicPro == 4)
			{
				scrollFrameView4.startAnimation(alpha_in);
			} else if (statusOfBasicPro == 1){
				scollFilterView1.startAnimation(alpha_in);
			} else if (statusOfBasicPro == 5){
				subtitleView5.startAnimation(alpha_in);
			}
			break;
		}
    }
    
    
    private void paletteUIBack2DefaultUI ()
    {
    	UI_num = 0;
    	layout_of_bottom_buttons.setVisibility(View.VISIBLE);
    	mImgBtnPalette.setVisibility(View.VISIBLE);
    	layout_of_bottom_buttons.startAnimation(left_in);
    	mImgBtnPalette.startAnimation(left_in);
    	hue_RelativeLayout.startAnimation(right_out);
    	hue_RelativeLayout.setVisibility(View.GONE);
    	// Drops the palette preview by copying the committed mBitmap back into tmpBitmap, and
    	// resets the three RGB bars to 55.
    	tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
    	imageView.setImageBitmap(tmpBitmap);
    	seekbar_blue_rgb.setProgress(55);
    	seekbar_green_rgb.setProgress(55);
    	seekbar_red_rgb.setProgress(55);
    	// Marks that there is no pending edit.
    	processed = -1;
    	setTemperarySaveOrLocalSave(2);
    }
    
    
    /**
     * Leaves the decoration screen and commits the result: tmpBitmap becomes the new mBitmap, then
     * tmpBitmap may be scaled down for display only.
     */
    private void decorationUIBack2DefaultUI()
	{
    	UI_num = 0;
    	setImgViewOnTouchListener();
    	if (face_of_sketch != null) {
			face_of_sketch.recycle();
			face_of_sketch = null;
		}
    	processed = -1;
    	layout_of_bottom_buttons.setVisibility(View.VISIBLE);
    	mImgBtnPalette.setVisibility(View.VISIBLE);
    	mImgBtnPalette.startAnimation(left_in);
    	layout_of_bottom_buttons.startAnimation(left_in);
    	decoration_Layout.setVisibility(View.GONE);
    	Animation mAnimDecoRightOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_out);
    	mAnimDecoRightOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// Decoration views are removed only after the slide out ends, so they stay visible
				// during the animation.
				removeViewsOfDecoration();
			}
		});
    	decoration_Layout.startAnimation(mAnimDecoRightOut);
    	mImageFrameAdder.cancelCombinate();
    	small_decoration_showing = false;
    	decoration_menu_showing = false;
    	if_adding_other_iamge = false;
    	// An icon in progress is discarded by restoring tmpBitmap from the committed mBitmap
    	// before the commit below.
    	if (making_icon) {
			tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
			imageView.setImageBitmap(tmpBitmap);
			making_icon = false;
		}
    	if (adding_face) {
			adding_face = false;
		}
    	if (creating_poster) {
			creating_poster = false;
		}
    	imageView.setState(CropImageViewOrign.STATE_NONE);
    	mImageFrameAdder = null;
    	magnify = null;
    	// Copies tmpBitmap into mBitmap before any downscale, so mBitmap keeps full resolution
    	// while only the displayed bitmap shrinks.
    	mBitmap = tmpBitmap.copy(Bitmap.Config.ARGB_8888, true);
    	// Fits the image inside the view without changing its aspect, e.g. 2000x1000 in a
    	// 1000x1000 view gives rate 0.5 and 1000x500.
    	if (tmpBitmap.getWidth() > imageView.getWidth() || tmpBitmap.getHeight() > imageView.getHeight()) {
			float rateWidth = imageView.getWidth() * 1.f / tmpBitmap.getWidth();
			float rateHeigth = imageView.getHeight() * 1.f / tmpBitmap.getHeight();
			float rate = Math.min(rateWidth, rateHeigth);
			tmpBitmap = Bitmap.createScaledBitmap(tmpBitmap, (int)(tmpBitmap.getWidth() * rate), 
					(int)(tmpBitmap.getHeight() * rate), true);
			imageView.setImageBitmap(tmpBitmap);
			imageView.invalidate();
		}
    	setTemperarySaveOrLocalSave(2);
	}
    
	/**
	 * 将图片分成四块，分别在线程中按强度合成
	 */
	private void modulate_filter_intensity() 
	{
		int w = mBitmap.getWidth();
		int h = mBitmap.getHeight();
		// Splits mBitmap into four quadrants; odd sizes go to the right and bottom pieces, e.g.
		// w=101 gives widths 50 and 51, so the four pieces always cover every pixel.
		bmp1_modulate = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
		bmp2_modulate = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
		bmp3_modulate = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
		bmp4_modulate = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2, h / 2).copy(Bitmap.Config.ARGB_8888, true);
		// filter_max_bmp is cut with the same offsets and sizes as mBitmap, so it must be at least
		// mBitmap's size for each merge to pair matching pixels.
		max_bmp1 = sectionalImage1(filter_max_bmp, w / 2, h / 2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
		max_bmp2 = sectionalImage2(filter_max_bmp, w - w / 2, h / 2, w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
		max_bmp3 = sectionalImage3(filter_max_bmp, w / 2, h - h / 2, 0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
		max_bmp4 = sectionalImage4(filter_max_bmp, w - w / 2, h - h / 2, w / 2, h / 2)
				.copy(Bitmap.Config.ARGB_8888, true);
		new Thread() {
			public void run() {
				Message msg = new Message();
				// progress_of_intensity is read when the thread runs, not when it starts, so the
				// four quadrants can use different strengths if it changes meanwhile; 100 gives a
				// factor of 1.0, 50 gives 0.5.
				msg.obj = new Simple_merge().merge(bmp1_modulate, max_bmp1, progress_of_intensity/100f)
						.copy(Bitmap.Config.ARGB_8888, true);
				msg.what = 1;
				// The message is sent before the inputs are recycled, so msg.obj holds a separate
				// copy of the merged result and stays valid after the recycle below.
				mHandler_4Thread_no_modulation.sendMessage(msg);
				// The quadrant fields are nulled after use, so calling this method again before
				// the threads finish would let an older thread recycle bitmaps the newer call just
				// stored.
				bmp1_modulate.recycle();
				bmp1_modulate = null;
				max_bmp1.recycle();
				max_bmp1 = null;
			};
		}.start();
		
		new Thread() {
			public void run() {
				Message msg = new Message();
				msg.obj = new Simple_merge().merge(bmp2_modulate, max_bmp2, progress_of_intensity/100f)
						.copy(Bitmap.Config.ARGB_8888, true);
				msg.what = 2;
				mHandler_4Thread_no_modulation.sendMessage(msg);
				bmp2_modulate.recycle();
				bmp2_modulate = null;
				max_bmp2.recycle();
				max_bmp2 = null;
			};
		}.start();
		
		new Thread() {
			public void run() {
				Message msg = new Message();
				msg.obj = new Simple_merge().merge(bmp3_modulate, max_bmp3, progress_of_intensity/100f)
						.copy(Bitmap.Config.ARGB_8888, true);
				msg.what = 3;
				mHandler_4Thread_no_modulation.sendMessage(msg);
				bmp3_modulate.recycle();
				bmp3_modulate = null;
				max_bmp3.recycle();
				max_bmp3 = null;
			};
		}.start();
		
		new Thread() {
			public void run() {
				Message msg = new Message();
				msg.obj = new Simple_merge().merge(bmp4_modulate, max_bmp4, progress_of_intensity/100f)
						.copy(Bitmap.Config.ARGB_8888, true);
				msg.what = 4;
				mHandler_4Thread_no_modulation.sendMessage(msg);
				bmp4_modulate.recycle();
				bmp4_modulate = null;
				max_bmp4.recycle();
				max_bmp4 = null;
			};
		}.start();
	}

	////////////////////// 控件 && 变量声明 ENDS/////////////////////////////

	private void findView() {


		//////////////////////一级菜单－按钮和分页(模块) ///////////////////////////////	
		mBtnMainText1 = (ImageView) findViewById(R.id.text_filter);
		mBtnMainText2 = (ImageView) findViewById(R.id.text_tone);
		mBtnMainText3 = (ImageView) findViewById(R.id.text_adjust);
		mBtnMainText4 = (ImageView) findViewById(R.id.text_frame);
		mBtnMainText5 = (ImageView) findViewById(R.id.text_subtitle);
		
		rotate90 = (ImageButton) findViewById(R.id.rotate90);
 //////////////////////滤镜各项功能的取值设置///////////////////////////////	
		// 滤镜拖动栏
		layout_of_filter_intensity = (LinearLayout) findViewById(R.id.layout_of_filter_intensity);
		seekbar_filter_intensity = (SeekBar) findViewById(R.id.seekbar_filter_intensity);
		text_filter_intensity = (TextView) findViewById(R.id.text_filter_intensity);

		right_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_in);
		right_out = AnimationUtils.loadAnimation(mContext,
				R.anim.anim_right_out);
		show_out = AnimationUtils
				.loadAnimation(mContext, R.anim.anim_down_out);
		show_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_in);
		left_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_out);
		left_in = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in);

		layout_of_bottom_buttons = (RelativeLayout) findViewById(R.id.layout_of_bottom_buttons);

   //////////////////////中部菜单－初始界面 ///////////////////////////////
		layout_of_bottom_secondary_menu = (RelativeLayout) findViewById(R.id.layout_of_bottom_secondary_menu);
		// Layout sizes are scaled from a 1280-pixel-high design: a value of 90 on that design
		// becomes 90/1280 of screenHeight, so 90 on a 1920-high screen gives 135 px. Integer casts
		// truncate, so small design values can round down to zero on short screens.
		int layout_of_bottom_secondary_menu_h = (int) (90d / 1280 * screenHeight);
		RelativeLayout.LayoutParams layout_of_bottom_secondary_menu_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, layout_of_bottom_secondary_menu_h);
		layout_of_bottom_secondary_menu_params
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout_of_bottom_secondary_menu
				.setLayoutParams(layout_of_bottom_secondary_menu_params);

		//上部初始照片显示界面
		imageView = (CropImageViewOrign) findViewById(R.id.imageView2);
		int imageView2_margin_top = (int) (50d / 1280 * screenHeight);
		RelativeLayout.LayoutParams imageView2_params1 = new RelativeLayout.LayoutParams(
				imageView_w, imageView_h);
		imageView2_params1.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		imageView2_params1.setMargins(0, imageView2_margin_top, 0, 0);
		imageView.setLayoutParams(imageView2_params1);

		// mEditImage is built from tmpBitmap as it is at this point, so tmpBitmap must already
		// hold the working image before findView is called.
		mEditImage = new EditImage(this, imageView, tmpBitmap);
		imageView.setEditImage(mEditImage);
		imageView.setScaleType(ScaleType.CENTER_INSIDE);
		imageView.setBackgroundColor(Color.WHITE);
		mDrawable = imageView.getDrawable();
		//第一级菜单－按钮区
		//撤销键＆保存键
		mImgBtnUndo = (ImageButton) findViewById(R.id.imgbtn_undo);
		mImgBtnTemporarySaveAndShare = (ImageButton) findViewById(R.id.temporary_save);
		comparison = (ImageButton) findViewById(R.id.comparison);


		// 撤销键＆保存键的大小适配调整
		int undo_l = (int) (70d / 1280 * (float) screenHeight);
		int undo_top = param_10_h;

		//撤销键位置
		RelativeLayout.LayoutParams cancel_params1 = new RelativeLayout.LayoutParams(
				undo_l, undo_l);
		cancel_params1
				.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		cancel_params1.setMargins(0, undo_top, 0, 0);
		mImgBtnUndo.setLayoutParams(cancel_params1);
		mImgBtnUndo.setImageDrawable(pressedButtonDrawable(R.drawable.undo_small));
		
		// 保存键位置
		RelativeLayout.LayoutParams temporary_save_params1 = new RelativeLayout.LayoutParams(
				undo_l, undo_l);
		temporary_save_params1
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		temporary_save_params1.setMargins(0, undo_top, 0, 0);
		mImgBtnTemporarySaveAndShare.setLayoutParams(temporary_save_params1);
		mImgBtnTemporarySaveAndShare.setImageDrawable(pressedButtonDrawable(R.drawable.save_and_share));
		
		comparison.setVisibility(View.GONE);

	
		//照片界面的下部
		layout_of_below_image = (RelativeLayout) findViewById(R.id.layout_of_below_image);
		// The negative top margin pulls this strip up so it overlaps the bottom of the image view
		// by 20 design units.
		int layout_of_below_image_top = (int) (-20d / 1280 * screenHeight);// 缩进了，与图片重叠
		RelativeLayout.LayoutParams layout_of_below_image_params1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout_of_below_image_params1
				.addRule(RelativeLayout.BELOW, R.id.imageView2);
		layout_of_below_image_params1.setMargins(0,
				layout_of_below_image_top, 0, 0);
		// Placed BELOW imageView2, so the image view's layout params have to be set first for the
		// position to resolve as intended.
		layout_of_below_image.setLayoutParams(layout_of_below_image_params1);

		mImgBtnCancel = (ImageButton) findViewById(R.id.imgbtn_cancel);
		RelativeLayout.LayoutParams undo_params1 = new RelativeLayout.LayoutParams(
				undo_l, undo_l);
		undo_params1
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		undo_params1.setMargins(0, 0,
				0, 0);
		mImgBtnCancel.setLayoutParams(undo_params1);
		
		mImgBtnCancel.setImageDrawable(pressedButtonDrawable(R.drawable.cancel));

		// 0.00078125 is 1/1280, so this is the same design-to-screen scaling written as a
		// multiplier; 5 design units on a 1280-high screen gives 5 px.
		int gallery_padding = (int) (5.0F * screenHeight * 0.00078125F);

		to_gallery = (ImageButtonExtend) findViewById(R.id.to_gallery);
		to_gallery.setScaleType(ScaleType.CENTER_INSIDE);
		RelativeLayout.LayoutParams to_gallery_params1 = new RelativeLayout.LayoutParams(
				(int) (param_90_w * 1.062F), param_90_w);
		to_gallery_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM ,RelativeLayout.TRUE);
		to_gallery_params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		to_gallery.setLayoutParams(to_gallery_params1);
		to_gallery.setImageDrawable(pressedButtonDrawable(R.drawable.to_gallery_small));
		to_gallery.setPadding(gallery_padding, gallery_padding, gallery_padding,
				gallery_padding);

//////////////////////二级菜单－色调控件( 模块) ///////////////////////////////	
		// 饱和度
		seekBar_saturation = (SeekBar) findViewById(R.id.seekbar_saturation);
		// 明度
		seekBar_lightness = (SeekBar) findViewById(R.id.seekbar_lightness);
		// 缩放
		seekBar_scale = (SeekBar) findViewById(R.id.seekbar_scale_1);
		// 对比度
		seekbar_contrast = (SeekBar) findViewById(R.id.seekbar_contrast);


		hue_RelativeLayout = (RelativeLayout) findViewById(R.id.hue_layout);
		RelativeLayout.LayoutParams hue_Layout_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		hue_Layout_params.setMargins(0, 0, 0, param_10_h*5);
		hue_Layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		hue_RelativeLayout.setLayoutParams(hue_Layout_params);
		// 红,绿,蓝
		seekbar_red_rgb = (SeekBar) findViewById(R.id.seekbar_red_rgb);
		seekbar_green_rgb = (SeekBar) findViewById(R.id.seekbar_green_rgb);
		seekbar_blue_rgb = (SeekBar) findViewById(R.id.seekbar_blue_rgb);

		
		//////////////////////二级菜单－初始界面 ///////////////////////////////

		// 中部菜单－初始界面
		mImgBtnPalette = (ImageButton) findViewById(R.id.palette);
		RelativeLayout.LayoutParams palette_params = new RelativeLayout.LayoutParams(
				undo_l, undo_l);
		palette_params.setMargins(0, 0,
				0, 0);
		mImgBtnPalette.setLayoutParams(palette_params);
		mImgBtnPalette.setImageDrawable(pressedButtonDrawable(R.drawable.palette01));
		
        //////////////////////三级菜单－装饰 ///////////////////////////////
		decoration_secondary_menu = (HorizontalScrollView) findViewById(R.id.decoration_secondary_menu);

		int decoration_secondary_menu_h = (int) (90d / 1280 * screenHeight);
		RelativeLayout.LayoutParams decoration_secondary_menu_params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, decoration_secondary_menu_h);
		decoration_secondary_menu_params
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		decoration_secondary_menu
				.setLayoutParams(decoration_secondary_menu_params);
		decoration_secondary_container = (LinearLayout) findViewById(R.id.decoration_secondary_container);
		
		decoration_Layout = (RelativeLayout) findViewById(R.id.decoration_layout);
		// Twice the scaled 188-unit height, so on a 1280-high screen the decoration panel is 376
		// px tall.
		int decoration_Layout_h = (int) (screenHeight * 188.0F * 0.00078125F * 2.0F);
		RelativeLayout.LayoutParams decoration_Layout_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, decoration_Layout_h);
		decoration_Layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		decoration_Layout.setLayoutParams(decoration_Layout_params);

		layout_decoration_menu0 = (LinearLayout) findViewById(R.id.layout_decoration_menu0);

		int layout_decoration_menu0_h = (int) (135d / 1280 * screenHeight);
		Scroll_decoration1=(HorizontalScrollView) findViewById(R.id.scroll_decoration_menu1);
		RelativeLayout.LayoutParams Scroll_decoration1_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, layout_decoration_menu0_h);
		// One params object is shared by several scroll views below; changing it later changes all
		// of them together.
		Scroll_decoration1_params.addRule(RelativeLayout.ABOVE, R.id.layout_of_bottom_secondary_menu);
		Scroll_decoration1.setLayoutParams(Scroll_decoration1_params);
		decoration_Container1 = (LinearLayout) findViewById(R.id.decoration_container1);
		Scroll_decoration2=(HorizontalScrollView) findViewById(R.id.scroll_decoration_menu2);
		Scroll_decoration2.setLayoutParams(Scroll_decoration1_params);
		decoration_Container2 = (LinearLayout) findViewById(R.id.decoration_container2);
		Scroll_decoration3=(RelativeLayout) findViewById(R.id.scroll_decoration_menu3);
		RelativeLayout.LayoutParams Scroll_decoration3_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, layout_decoration_menu0_h);
		Scroll_decoration3_params.addRule(RelativeLayout.ABOVE, R.id.layout_of_bottom_secondary_menu);
		Scroll_decoration3.setLayoutParams(Scroll_decoration3_params);
		edittext_add_text=(EditText) findViewById(R.id.edittext_add_text);
		// 0.00138889 is about 1/720, so widths scale from a 720-pixel-wide design: 630 units on a
		// 1080-wide screen gives about 945 px.
		int edittext_add_text_w = (int) (630.0F * screenWidth * 0.00138889F);
		int edittext_add_text_h = (int) (70.0F * screenHeight * 0.00078125F);
		RelativeLayout.LayoutParams edittext_add_text_params = new RelativeLayout.LayoutParams(
				edittext_add_text_w, edittext_add_text_h);
		edittext_add_text_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		edittext_add_text.setLayoutParams(edittext_add_text_params);
		edittext_add_text.setPadding(param_30_h, 0, (int) (80.0F * screenWidth * 0.00138889F), 0);
		edittext_add_text.setGravity(Gravity.CENTER_VERTICAL);
		edittext_add_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.2f);
		
		delete_text=(ImageButton) findViewById(R.id.delete_text);
		int delete_text_l = (int) (45.0F * screenWidth * 0.00138889F);
		RelativeLayout.LayoutParams delete_text_params = new RelativeLayout.LayoutParams(
				delete_text_l, delete_text_l);
		delete_text_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.edittext_add_text);
		delete_text_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		delete_text_params.setMargins(0, 0, param_10_w*2, 0);
		delete_text.setLayoutParams(delete_text_params);
		// Integer division by param_10_h: the result is 1 once param_10_h exceeds 10 and larger on
		// smaller screens. If param_10_h is zero this throws ArithmeticException, so it must be
		// computed as a positive value before findView.
		int shrink = 10/param_10_h+1;
		delete_text.setImageDrawable(pressedButtonDrawable2(R.drawable.delete_text, shrink));
		int p = (int) (6.0F * screenWidth * 0.00138889F);
		delete_text.setPadding(p, p, p, p);
		delete_text.setVisibility(View.INVISIBLE);


		add_text_confirm=(ImageButton) findViewById(R.id.add_text_confirm);
		// 0.08888896 of the screen width is about 64 units on a 720-wide design.
		int add_text_confirm_l = (int) (0.08888896F * screenWidth);
		RelativeLayout.LayoutParams add_text_confirm_params = new RelativeLayout.LayoutParams(
				add_text_confirm_l, add_text_confirm_l);
		add_text_confirm_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		add_text_confirm_params.addRule(RelativeLayout.RIGHT_OF, R.id.edittext_add_text);
		// The left margin is one seventh of the button's side.
		add_text_confirm_params.setMargins(add_text_confirm_l/7,0,0,0);
		add_text_confirm.setLayoutParams(add_text_confirm_params);
		
		Scroll_decoration4=(HorizontalScrollView) findViewById(R.id.scroll_decoration_menu4);
		Scroll_decoration4.setLayoutParams(Scroll_decoration1_params);
		decoration_Container4 = (LinearLayout) findViewById(R.id.decoration_container4);
		Scroll_decoration5=(HorizontalScrollView) findViewById(R.id.scroll_decoration_menu5);
		Scroll_decoration5.setLayoutParams(Scroll_decoration1_params);
		decoration_Container5 = (LinearLayout) findViewById(R.id.decoration_container5);
		
		layout_decoration_menu6 = (LinearLayout) findViewById(R.id.layout_decoration_menu6);
		RelativeLayout.LayoutParams layout_decoration_menu6_params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, layout_decoration_menu0_h);
		layout_decoration_menu6_params.addRule(RelativeLayout.ABOVE, R.id.layout_of_bottom_secondary_menu);
		layout_decoration_menu6.setLayoutParams(layout_decoration_menu6_params);

		city = (ImageButtonExtend) findViewById(R.id.city);
		int city_h = (int) (110.0F * screenHeight * 0.00078125F);
		LinearLayout.LayoutParams city_params = new LinearLayout.LayoutParams(
				city_h, city_h);
		city_params.setMargins(param_10_h, 0, 0, 0);
		city_params.gravity = Gravity.CENTER_VERTICAL;

		city.setLayoutParams(city_params);
		city.setImageDrawable(pressedButtonDrawable(R.drawable.city));

		scroll_decoration_menu6 = (HorizontalScrollView) findViewById(R.id.scroll_decoration_menu6);
		int scroll_decoration_menu6_left = (int) (40d / 1280 * screenHeight);
		LinearLayout.LayoutParams scroll_decoration_menu6_params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		scroll_decoration_menu6_params.setMargins(scroll_decoration_menu6_left,
				0, 0, 0);
		scroll_decoration_menu6.setLayoutParams(scroll_decoration_menu6_params);
		decoration_Container6 = (LinearLayout) findViewById(R.id.decoration_container6);

		layout_decoration_menu8 = (LinearLayout) findViewById(R.id.layout_decoration_menu8);
		// Reuses the params object built for layout_decoration_menu6, so both panels stay the same
		// size and position.
		layout_decoration_menu8.setLayoutParams(layout_decoration_menu6_params);

		Scroll_decoration8 = (HorizontalScrollView) findViewById(R.id.scroll_decoration_menu8);
		Scroll_decoration8.setLayoutParams(scroll_decoration_menu6_params);

		decoration_Container8 = (LinearLayout) findViewById(R.id.decoration_container8);

		facedetector = (ImageButton) findViewById(R.id.face_detector_icon);
		int facedetector_h = (int) (130d / 1280 * screenHeight);
		LinearLayout.LayoutParams facedetector_params = new LinearLayout.LayoutParams(
				facedetector_h, facedetector_h);
		facedetector_params.gravity = Gravity.CENTER_VERTICAL;

		facedetector.setLayoutParams(facedetector_params);
		facedetector.setImageDrawable(pressedButtonDrawable(R.drawable.facedetectoricon));

		// Poster decorations are added here, after all containers have been looked up.
		add_decoration_poster();

		////////////////////////四级菜单－装饰调整 ///////////////////////////////
		layout_adjust_decoration = (LinearLayout) findViewById(R.id.layout_adjust_decoration);
		seekBar_widget_scale = (SeekBar) findViewById(R.id.seekbar_widget_scale);
		seekBar_widget_rotation = (SeekBar) findViewById(R.id.seekbar_widget_rotation);

		mImgBtnDecoration = (ImageButton) findViewById(R.id.decoration);
		RelativeLayout.LayoutParams decoration_button_params = new RelativeLayout.LayoutParams(
				((int) (param_90_w * 1.062F)), param_90_w);
		decoration_button_params
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mImgBtnDecoration.setLayoutParams(decoration_button_params);
		mImgBtnDecoration.setImageDrawable(pressedButtonDrawable(R.drawable.decoration));
		mImgBtnDecoration.setPadding(gallery_padding, gallery_padding,
				gallery_padding, gallery_padding);

		alpha_in = AnimationUtils.loadAnimation(this, R.anim.anim_show_in);
		alpha_out = AnimationUtils.loadAnimation(this, R.anim.anim_show_out);

		// The image view first shows tmpBitmap; touch handling is attached only after the bitmap
		// is set.
		imageView.setImageBitmap(tmpBitmap);
		imageView.invalidate();
		setImgViewOnTouchListener();


			// 装饰

		mImgBtnDecoration.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Secondary decoration widgets are built lazily on the first tap only;
				// isSecondaryWidgetLoaded keeps them from being added to their containers twice.
				clearSubtitleBuffer();
				if(isSecondaryWidgetLoaded == false){
					add_decoration_sec_menu();
					setWidgetScaleRotateColorLayout();
					add_button_to_container();
					isSecondaryWidgetLoaded = true;
				}
				// Touch on the image is turned off while decorating so that gestures do not move
				// the base picture.
				MainActivity.imageView.setOnTouchListener(null);

				// A new frame adder is created on each tap, bound to the current tmpBitmap, so
				// decorations start over from the latest working image.
				mImageFrameAdder = new ImageFrameAdder(mContext,
						MainActivity.imageView, tmpBitmap);
				recycle_filter_max_bmp();
				if(layout_of_filter_intensity.getVisibility()==View.VISIBLE){
					Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
					layout_of_filter_intensity.setAnimation(top_out);
					layout_of_filter_intensity.setVisibility(View.GONE);
				}
				sign_of_face_if_moved = false;
				UI_num = 2;
				button_miss();

				processed = -1;
				decoration_Layout.setVisibility(View.VISIBLE);
				the_num_add_menu = -1;
				decoration_secondary_menu.setVisibility(View.VISIBLE);
				layout_of_bottom_secondary_menu.startAnimation(right_in);
				layout_of_bottom_buttons.startAnimation(left_out);
				mImgBtnPalette.startAnimation(left_out);
				setInOrOutof4BasicView(0);
				setMainBtnDefaultTextType();
				statusOfBasicPro = 0;
				layout_decoration_menu0.setVisibility(View.GONE);
				Scroll_decoration1.setVisibility(View.GONE);
				Scroll_decoration2.setVisibility(View.GONE);
				Scroll_decoration3.setVisibility(View.GONE);
				Scroll_decoration4.setVisibility(View.GONE);
				Scroll_decoration5.setVisibility(View.GONE);
				layout_decoration_menu6.setVisibility(View.GONE);
				layout_decoration_menu8.setVisibility(View.GONE);
				layout_adjust_decoration.setVisibility(View.GONE);
				adding_face = false;
				making_icon = false;
				creating_poster = false;
				if_adding_other_iamge = false;
				small_decoration_showing = false;
				// 图片超出显示区域时按比例缩小
				if (mBitmap.getWidth() > imageView_w
						|| mBitmap.getHeight() > imageView_h) {
					float rateWidth = (float) imageView.getWidth()
							/ (float) mBitmap.getWidth();
					float rateHeigth = (float) imageView.getHeight()
							/ (float) mBitmap.getHeight();
					float rate = Math.min(rateWidth, rateHeigth);
					Matrix m = new Matrix();
					m.setScale(rate, rate);
					mBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
							mBitmap.getWidth(), mBitmap.getHeight(), m, true);
				}
				// tmpBitmap is a mutable ARGB_8888 copy, so edits never touch mBitmap; mBitmap
				// stays the base that Cancel goes back to.
				tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

				imageView.setImageBitmap(tmpBitmap);
				// 127 is taken as the neutral midpoint of the tone sliders; every reset path uses
				// the same value.
				seekBar_saturation.setProgress(127);
				seekBar_lightness.setProgress(127);
				seekBar_scale.setProgress(127);
				seekbar_contrast.setProgress(127);
				decoration_menu_showing = true;
				setTemperarySaveOrLocalSave(2);
			}
		});

		mImgBtnPalette.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Hue controls are set up on the first palette tap only.
				if(isHueLoaded == false){
					setHueLayout();
					isHueLoaded = true;
					}
				startSpringMenuAnimations(v);
				recycle_filter_max_bmp();
				clearSubtitleBuffer();
				if(layout_of_filter_intensity.getVisibility()==View.VISIBLE){
					Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
					layout_of_filter_intensity.setAnimation(top_out);
					layout_of_filter_intensity.setVisibility(View.GONE);
				}
				button_miss();
				hue_RelativeLayout.setVisibility(View.VISIBLE);
				hue_RelativeLayout.startAnimation(right_in);
				
				layout_of_bottom_buttons.startAnimation(left_out);
				mImgBtnPalette.startAnimation(left_out);
				setInOrOutof4BasicView(0);
				setMainBtnDefaultTextType();
				statusOfBasicPro = 0;

			
				if (mBitmap.getWidth() > imageView_w
						|| mBitmap.getHeight() > imageView_h) {
					float rateWidth = (float) imageView.getWidth()
							/ (float) mBitmap.getWidth();
					float rateHeigth = (float) imageView.getHeight()
							/ (float) mBitmap.getHeight();
					float rate = Math.min(rateWidth, rateHeigth);
					Matrix m = new Matrix();
					m.setScale(rate, rate);
					mBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
							mBitmap.getWidth(), mBitmap.getHeight(), m, true);
				}
				tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

				imageView.setImageBitmap(tmpBitmap);
				seekBar_saturation.setProgress(127);
				seekBar_lightness.setProgress(127);
				seekBar_scale.setProgress(127);
				seekbar_contrast.setProgress(127);
				// 55 is the neutral value for the RGB sliders in each reset path.
				seekbar_blue_rgb.setProgress(55);
				seekbar_green_rgb.setProgress(55);
				seekbar_red_rgb.setProgress(55);
				
				
				processed = -1;
				UI_num = 1;
				setTemperarySaveOrLocalSave(2);
			}
		});

		mImgBtnUndo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				clearSubtitleBuffer();
				recycle_filter_max_bmp();
				if(layout_of_filter_intensity.getVisibility()==View.VISIBLE){
					Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
					layout_of_filter_intensity.setAnimation(top_out);
					layout_of_filter_intensity.setVisibility(View.GONE);
				}
				hideBasicView(false,true);
				// Any decoration still being placed is discarded before the image is reset.
				if (small_decoration_showing == true) {
					mImageFrameAdder.cancelCombinate();
					if (adding_face) {
						layout_adjust_decoration.setVisibility(View.GONE);
						layout_adjust_decoration.startAnimation(left_out);
					}
					else {
						if ((decoration_new_mode != true)) {
							if (decoration_new_mode != true) {
								layout_adjust_decoration.setVisibility(View.GONE);
								layout_adjust_decoration.startAnimation(left_out);
							}
						}
					}
					small_decoration_showing = false;
				}
				making_icon = false;
				adding_face = false;
				if_adding_other_iamge = false;
				creating_poster = false;
				// Undo goes back to initial_Bitmap and makes fresh copies for both mBitmap and
				// tmpBitmap, so initial_Bitmap itself is never edited.
				imageView.setImageBitmap(initial_Bitmap);
				imageView.invalidate();
				tmpBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
				mBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
				seekBar_saturation.setProgress(127);
				seekBar_lightness.setProgress(127);
				seekBar_scale.setProgress(127);
				seekbar_contrast.setProgress(127);
				seekbar_blue_rgb.setProgress(55);
				seekbar_green_rgb.setProgress(55);
				seekbar_red_rgb.setProgress(55);
				processed = -1;
				setTemperarySaveOrLocalSave(2);
			}
		});

		mImgBtnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				recycle_filter_max_bmp();
				if(layout_of_filter_intensity.getVisibility()==View.VISIBLE){
					Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
					layout_of_filter_intensity.setAnimation(top_out);
					layout_of_filter_intensity.setVisibility(View.GONE);
				}
				setFilterBtnTextBold(-1);
				if (small_decoration_showing == true) {
					mImageFrameAdder.cancelCombinate();
					if (adding_face) {
						layout_adjust_decoration.setVisibility(View.GONE);
						layout_adjust_decoration.startAnimation(left_out);
					} else {
						if (decoration_new_mode != true) {
							if (decoration_new_mode != true) {
								layout_adjust_decoration
										.setVisibility(View.GONE);
								layout_adjust_decoration.startAnimation(left_out);
							}
						}
					}
					small_decoration_showing = false;
				}
				making_icon = false;
				adding_face = false;
				if_adding_other_iamge = false;
				creating_poster = false;

				// Cancel drops only the uncommitted edits in tmpBitmap and keeps the changes
				// already folded into mBitmap.
				imageView.setImageBitmap(mBitmap);
				tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
				seekBar_saturation.setProgress(127);
				seekBar_lightness.setProgress(127);
				seekBar_scale.setProgress(127);
				seekbar_contrast.setProgress(127);
				seekbar_blue_rgb.setProgress(55);
				seekbar_green_rgb.setProgress(55);
				seekbar_red_rgb.setProgress(55);
				processed = -1;
				setTemperarySaveOrLocalSave(2);
			}
		});
		// 添加照片
		
		to_gallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The source dialog opens only while no processing is running.
				if (processing == false) {
					// 创建对话框
					AlertDialog mAlertDialog = new AlertDialog.Builder(
							MainActivity.this)
							.setMessage("请选择获取相片方式")
							.setPositiveButton("相册",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent picture = new Intent(
													Intent.ACTION_PICK,
													MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
											// Request code 0 is the gallery pick; the camera
											// capture below uses 2. Result handling has to tell
											// the two apart by these codes.
											startActivityForResult(picture, 0);
										}
									})
							.setNegativeButton("相机",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent imageCaptureIntent = new Intent(
													"android.media.action.IMAGE_CAPTURE");
											DateFormat df = new DateFormat();
											// The file name comes from a timestamp whose hour
											// field is 12-hour "hh" with no AM/PM marker, so shots
											// taken twelve hours apart on the same day get the
											// same name and the later one overwrites the earlier.
											photo_name = df
													.format("yyyyMMdd_hhmmss",
															Calendar.getInstance(Locale.CHINA))
													+ ".png";
											File file = new File(
													Environment
															.getExternalStorageDirectory(),
													"/GarraVioMito/");
											// mkdir creates only this last folder level, and its
											// failure is ignored.
											if (!file.exists()) {
												file.mkdir();
											}
											// The camera writes its output to this file; extra is
											// kept so the result can be read back from it after
											// the camera returns.
											extra = new File(file, photo_name);
											imageCaptureIntent.putExtra(
													MediaStore.EXTRA_OUTPUT,
													Uri.fromFile(extra));
											startActivityForResult(
													imageCaptureIntent, 2);
										}
									}).create();

					mAlertDialog.setCanceledOnTouchOutside(true);

					// 弹框
					mAlertDialog.show();
					mAlertDialog.getWindow()
							.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
				}
			}
		});

////////////////////////下面是保存tmpBitmap的线程
		mRunnable_save = new Runnable() {

			@Override
			public void run() {
				// Message what=1 marks the start of the save and what=2 marks the end; both carry
				// arg1=1. The handler is expected to show and then clear a progress state in that
				// order.
				Message msg0 = new Message();
				msg0.what = 1;
				msg0.arg1 = 1;
				mHandler2.sendMessage(msg0);
				File file = new File(Environment.getExternalStorageDirectory(),
						"/GarraVioMito/");
				if (!file.exists()) {
					file.mkdir();
				}
				// ".png" is added to photo_name. After a camera capture, photo_name already ends
				// in ".png", so the saved file ends in ".png.png".
				File file1 = new File(file, photo_name + ".png");
				FileOutputStream outStream;
				try {
					outStream = new FileOutputStream(file1);

					// PNG is lossless, so the quality value of 100 has no effect.
					tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100,
							outStream);
					outStream.close();

					Uri localUri = Uri.fromFile(file1);
					Intent localIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
					// The media scanner broadcast makes the saved file show up in the gallery.
					sendBroadcast(localIntent);
				} catch (IOException e) {
					e.printStackTrace();
				}// FileNotFoundException也在此捕获
				// The end message is sent even if writing failed, so the UI always leaves the
				// saving state.
				Message msg1 = new Message();
				msg1.what = 2;
				msg1.arg1 = 1;
				mHandler2.sendMessage(msg1);
			}
		};

		mImgBtnTemporarySaveAndShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The same button either saves and shares or saves temporarily, depending on
				// save2local_and_share.
				if (save2local_and_share == true) {
					save_and_share();
				} else
					temperary_save();
			}
		});
	}

	// Lays out the tone panel and makes each seek bar redraw the preview with the
	// combined saturation, lightness/contrast and scale settings.
	private void setToneViewLayout() {
		RelativeLayout tone_menus_layout = (RelativeLayout) MainActivity.this
				.findViewById(R.id.tone_menus_layout);

		// The panel height is 2.4 times param_100_h and is pinned to the bottom, with side margins
		// of param_10_w and a bottom margin of param_100_w.
		RelativeLayout.LayoutParams tone_menus_layout_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (param_100_h * 2.4f));

		tone_menus_layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		tone_menus_layout_params.setMargins(param_10_w, 0, param_10_w,
				this.param_100_w);
		tone_menus_layout.setLayoutParams(tone_menus_layout_params);

		RelativeLayout.LayoutParams toneView2_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		toneView2_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		toneView2_params.setMargins(0, 0, 0, param_30_h);
		toneView2.setLayoutParams(toneView2_params);

		TextView text_saturation = (TextView) this
				.findViewById(R.id.text_saturation);
		TextView text_lightness = (TextView) this
				.findViewById(R.id.text_lightness);
		TextView text_scale = (TextView) this.findViewById(R.id.text_scale_1);
		TextView text_contrast = (TextView) this
				.findViewById(R.id.text_contrast);

		text_saturation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_lightness.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_scale.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_contrast.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		text_saturation.setPadding(param_20_h, param_15_h, 0, param_15_h);
		text_lightness.setPadding(param_20_h, param_15_h, 0, param_15_h);
		text_scale.setPadding(param_20_h, param_15_h, 0, param_15_h);
		text_contrast.setPadding(param_20_h, param_15_h, 0, param_15_h);
		// 饱和度
		mSaturationMatrix = new ColorMatrix();
		mAllMatrix = new ColorMatrix();
		mLightnessMatrix = new ColorMatrix();
		mLightness_mContrast_Matrix = new ColorMatrix();
		seekBar_saturation
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					} 

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress 127 gives saturation 1.0, the original colours. Progress 0
						// gives greyscale.
						mSaturationValue = progress / 127f;

						// Every change renders again from the unmodified mBitmap, so adjustments
						// never accumulate on an already filtered image.
						tone_SeekBar_Bmp = Bitmap.createBitmap(
								mBitmap.getWidth(), mBitmap.getHeight(),
								Config.ARGB_8888);
						Canvas canvas = new Canvas(tone_SeekBar_Bmp);
						Paint paint = new Paint();
						paint.setAntiAlias(true);

						mSaturationMatrix.reset();
						mSaturationMatrix.setSaturation(mSaturationValue);
						mAllMatrix.reset();
						// Saturation is concatenated first and lightness/contrast after it, so the
						// brightness and contrast act on the desaturated colours. Every listener
						// must use this same order, or the preview changes depending on which bar
						// moved last.
						mAllMatrix.postConcat(mSaturationMatrix);
						mAllMatrix.postConcat(mLightness_mContrast_Matrix);

						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
								mAllMatrix);
						paint.setColorFilter(filter);
						canvas.drawBitmap(mBitmap, 0, 0, paint);

						tone_SeekBar_Bmp = Bitmap.createScaledBitmap(
								tone_SeekBar_Bmp,
								(int) (tone_SeekBar_Bmp
										.getWidth() * mScaleValue),
								(int) (tone_SeekBar_Bmp
										.getHeight() * mScaleValue),
								true);
						// A mutable copy is handed to the view so that the working bitmap can be
						// recycled right after without affecting what is displayed.
						tmpBitmap = tone_SeekBar_Bmp
								.copy(Config.ARGB_8888, true);
						imageView.setImageBitmap(tmpBitmap);
						// The scaled bitmap is released on each move to limit memory while
						// dragging. It must not be used after this point.
						tone_SeekBar_Bmp.recycle();
						tone_SeekBar_Bmp = null;
						setTemperarySaveOrLocalSave(1);
					}
				});
		// 亮度
		seekBar_lightness
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress 127 gives offset 0. Lower values darken and higher values
						// brighten each channel by up to about 128 levels.
						mLightnessValue = progress - 127;

						tone_SeekBar_Bmp = Bitmap.createBitmap(
								mBitmap.getWidth(), mBitmap.getHeight(),
								Config.ARGB_8888);

						Canvas canvas = new Canvas(tone_SeekBar_Bmp);

						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);

						mLightnessMatrix.reset();

						// ColorMatrix rows are R, G, B and A, each with four factors and an
						// offset. Contrast is on the diagonal, lightness is added as the offset to
						// R, G and B, and alpha is passed through unchanged. Contrast and
						// lightness share this one matrix, so it is rebuilt from both current
						// values.
						mLightness_mContrast_Matrix.set(new float[] {
								mContrast, 0, 0, 0, mLightnessValue, 0,
								mContrast, 0, 0, mLightnessValue, 0, 0,
								mContrast, 0, mLightnessValue, 0, 0, 0, 1, 0, });

						mAllMatrix.reset();
						mAllMatrix.postConcat(mSaturationMatrix);
						mAllMatrix.postConcat(mLightness_mContrast_Matrix);

						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
								mAllMatrix);
						paint.setColorFilter(filter);
						canvas.drawBitmap(mBitmap, 0, 0, paint);

						tone_SeekBar_Bmp = Bitmap.createScaledBitmap(
								tone_SeekBar_Bmp,
								(int) (tone_SeekBar_Bmp
										.getWidth() * mScaleValue),
								(int) (tone_SeekBar_Bmp
										.getHeight() * mScaleValue),
								true);
						tmpBitmap = tone_SeekBar_Bmp
								.copy(Config.ARGB_8888, true);
						imageView.setImageBitmap(tmpBitmap);
						tone_SeekBar_Bmp.recycle();
						tone_SeekBar_Bmp = null;
						setTemperarySaveOrLocalSave(1);
					}
				});
		//缩放
		seekBar_scale.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {


			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// The scale is derived from the view size, so this listener relies on imageView
				// having been laid out (non-zero width and height).
				tone_SeekBar_Bmp = Bitmap.createBitmap(mBitmap.getWidth(),
						mBitmap.getHeight(), Config.ARGB_8888);

				if (mBitmap.getWidth()<imageView.getWidth()*1f&&mBitmap.getHeight()<imageView.getHeight()*1f) {
					float rateWidth=imageView.getWidth()*1f/mBitmap.getWidth();
					float rateHeigth=imageView.getHeight()*1f/mBitmap.getHeight();
					float rate=Math.min(rateWidth, rateHeigth);
					if (progress>=127) {
						// When the image fits inside the view, progress 127 keeps scale 1 and the
						// upper half rises linearly to the fit rate. For a rate of 2, progress 191
						// gives 1 + 1 × 64/128 = 1.5.
						mScaleValue=(1+(rate-1)*(progress-127f)/128);
					}
					else {
						// Below 127 the image shrinks by 1/170 per step, so progress 0 gives 1 −
						// 127/170 ≈ 0.25 and the image never reaches zero size here.
						mScaleValue = (1 + (progress - 127f) / 170);
					}
				}
				else {
					float rateWidth=imageView.getWidth()*1f/mBitmap.getWidth();
					float rateHeigth=imageView.getHeight()*1f/mBitmap.getHeight();
					float rate=Math.min(rateWidth, rateHeigth);	
					if (progress>=127) {
						// When the image is larger than the view in either direction, the upper
						// half of the bar does not enlarge it. It is only fitted, with the smaller
						// of the two ratios, so the whole image stays visible.
						mScaleValue=rate;
					}
					else {
						// Shrinking here is relative to the fitted size. Progress 0 gives about
						// 0.25 × rate.
						mScaleValue = (1 + (progress - 127f) / 170)*rate;
					}
				}
				
				Canvas canvas = new Canvas(tone_SeekBar_Bmp);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				mAllMatrix.reset();
				mAllMatrix.postConcat(mSaturationMatrix);
				mAllMatrix.postConcat(mLightness_mContrast_Matrix);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mAllMatrix);
				paint.setColorFilter(filter);
				canvas.drawBitmap(mBitmap, 0, 0, paint);

				// Scaling is skipped unless both scaled sides exceed one pixel, because
				// createScaledBitmap rejects a width or height of zero. The unscaled render is
				// shown instead.
				if (tone_SeekBar_Bmp.getHeight()*mScaleValue>1&&tone_SeekBar_Bmp.getWidth()*mScaleValue>1) {
					tone_SeekBar_Bmp = Bitmap.createScaledBitmap(
							tone_SeekBar_Bmp,
							(int) (tone_SeekBar_Bmp.getWidth() * mScaleValue),
							(int) (tone_SeekBar_Bmp.getHeight() * mScaleValue),
							true);
				}
				tmpBitmap = tone_SeekBar_Bmp.copy(Config.ARGB_8888, true);
				imageView.setImageBitmap(tmpBitmap);
				tone_SeekBar_Bmp.recycle();
				tone_SeekBar_Bmp = null;
				setTemperarySaveOrLocalSave(1);
			}
		});
		//对比实现
		seekbar_contrast.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				tone_SeekBar_Bmp = Bitmap.createBitmap(mBitmap.getWidth(),
						mBitmap.getHeight(), Config.ARGB_8888);

				// Progress 127 gives (127 + 128) / 255 = 1.0, which is unchanged contrast.
				// Progress 0 gives about 0.5.
				mContrast = progress + 128f;
				mContrast /= 255f;
				mLightness_mContrast_Matrix.reset();
				// The matrix is rebuilt with the current lightness so that changing contrast keeps
				// the lightness offset.
				mLightness_mContrast_Matrix.set(new float[] {
						mContrast, 0, 0, 0, mLightnessValue, 0, mContrast, 0,
						0, mLightnessValue, 0, 0, mContrast, 0, mLightnessValue,
						0, 0, 0, 1, 0, });
				mAllMatrix.reset();
				mAllMatrix.postConcat(mSaturationMatrix);
				mAllMatrix.postConcat(mLightness_mContrast_Matrix);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mAllMatrix);
				paint.setColorFilter(filter);
				Canvas canvas = new Canvas(tone_SeekBar_Bmp);

				canvas.drawBitmap(mBitmap, 0, 0, paint);
				tone_SeekBar_Bmp = Bitmap.createScaledBitmap(tone_SeekBar_Bmp,
						(int) (tone_SeekBar_Bmp
								.getWidth() * mScaleValue),
						(int) (tone_SeekBar_Bmp
								.getHeight() * mScaleValue),
						true);
				tmpBitmap = tone_SeekBar_Bmp.copy(Config.ARGB_8888, true);
				imageView.setImageBitmap(tmpBitmap);
				tone_SeekBar_Bmp.recycle();
				tone_SeekBar_Bmp = null;
				setTemperarySaveOrLocalSave(1);
			}
		});

		
	}

	/**
	 * Sizes and pads the six hue labels and attaches the red, green and blue listeners. The seek
	 * bars and mBitmap must already be set.
	 */
	private void setHueLayout() {
		TextView txt_cyan_rgb = (TextView) findViewById(R.id.txt_cyan_rgb);
		TextView txt_red_rgb = (TextView) findViewById(R.id.txt_red_rgb);
		TextView txt_violet_rgb = (TextView) findViewById(R.id.txt_violet_rgb);
		TextView txt_green_rgb = (TextView) findViewById(R.id.txt_green_rgb);
		TextView txt_yellow_rgb = (TextView) findViewById(R.id.txt_yellow_rgb);
		TextView txt_blue_rgb = (TextView) findViewById(R.id.txt_blue_rgb);

		// Sizes are applied in raw pixels because mTextSize is already a pixel value.
		txt_cyan_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_red_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_violet_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_green_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_yellow_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_blue_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

		// Labels in the left column get the wider padding on their left, and labels in the right
		// column get it on their right. This keeps each pair away from the screen edges.
		txt_cyan_rgb.setPadding(param_30_h, param_15_h, param_15_h, param_15_h);
		txt_red_rgb.setPadding(param_15_h, param_15_h, param_30_h, param_15_h);

		txt_violet_rgb.setPadding(param_30_h, param_15_h, param_15_h, param_15_h);
		txt_green_rgb.setPadding(param_15_h, param_15_h, param_30_h, param_15_h);

		txt_yellow_rgb.setPadding(param_30_h, param_15_h, param_15_h, param_15_h);
		txt_blue_rgb.setPadding(param_15_h, param_15_h, param_30_h, param_15_h);

		seekbar_red_rgb
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					boolean if_changed = false;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						// Filtering runs only when the progress actually moved during this drag. A
						// touch released without movement starts no threads.
						if (if_changed) {
							// The flag is cleared first, so the next drag must change the progress
							// again before the image is reprocessed.
							if_changed = false;
							final int w = mBitmap.getWidth();
							final int h = mBitmap.getHeight();
							// split the image into four quarters, each filtered on its own thread
							bmp_rgb_1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0)
									.copy(Bitmap.Config.ARGB_8888, true);
							// Top-right quarter: the remaining width, starting where the left half
							// ends.
							bmp_rgb_2 = sectionalImage(mBitmap, w - w / 2, h / 2,
									w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_3 = sectionalImage(mBitmap, w / 2, h - h / 2,
									0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
							// Bottom-right quarter takes the remainder in both directions, so the
							// four pieces tile the whole bitmap exactly.
							bmp_rgb_4 = sectionalImage(mBitmap, w - w / 2, h - h
									/ 2, w / 2, h / 2).copy(
									Bitmap.Config.ARGB_8888, true);

							// All three rates are read when each thread runs, so every quarter is
							// filtered with the current red, green and blue values, not just the
							// channel that moved.
							Thread thread1 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_1, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									// The what value 1 to 4 tells the handler which quarter this
									// result is, so it can place it back at the matching offset.
									msg.what = 1;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									// The source quarter is recycled only after sendMessage. The
									// message carries a separate copy of the filtered result, so
									// recycling the input does not touch what the handler
									// receives.
									bmp_rgb_1.recycle();
									bmp_rgb_1 = null;
								}
							};
							thread1.start();

							Thread thread2 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_2, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 2;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_2.recycle();
									bmp_rgb_2 = null;
								}
							};
							thread2.start();

							Thread thread3 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_3, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 3;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_3.recycle();
									bmp_rgb_3 = null;
								}
							};
							thread3.start();

							Thread thread4 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_4, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 4;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_4.recycle();
									bmp_rgb_4 = null;
								}
							};
							thread4.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Progress 55 gives a rate of 0 for this channel. Lower progress gives a
						// negative rate, for example progress 0 gives -55.
						red_rate = progress - 55;
						if_changed = true;
					}
				});

		seekbar_green_rgb
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					boolean if_changed = false;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						if (if_changed) {
							if_changed = false;
							final int w = mBitmap.getWidth();
							final int h = mBitmap.getHeight();
							bmp_rgb_1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0)
									.copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_2 = sectionalImage(mBitmap, w - w / 2, h / 2,
									w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_3 = sectionalImage(mBitmap, w / 2, h - h / 2,
									0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_4 = sectionalImage(mBitmap, w - w / 2, h - h
									/ 2, w / 2, h / 2).copy(
									Bitmap.Config.ARGB_8888, true);

							Thread thread1 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_1, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 1;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_1.recycle();
									bmp_rgb_1 = null;
								}
							};
							thread1.start();

							Thread thread2 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_2, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 2;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_2.recycle();
									bmp_rgb_2 = null;
								}
							};
							thread2.start();

							Thread thread3 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_3, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 3;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_3.recycle();
									bmp_rgb_3 = null;
								}
							};
							thread3.start();

							Thread thread4 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_4, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 4;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_4.recycle();
									bmp_rgb_4 = null;
								}
							};
							thread4.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Same offset as red: progress 55 means no change to green.
						green_rate = progress - 55;
						if_changed = true;
					}
				});

		seekbar_blue_rgb
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					boolean if_changed = false;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						if (if_changed) {
							if_changed = false;
							final int w = mBitmap.getWidth();
							final int h = mBitmap.getHeight();
							bmp_rgb_1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0)
									.copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_2 = sectionalImage(mBitmap, w - w / 2, h / 2,
									w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_3 = sectionalImage(mBitmap, w / 2, h - h / 2,
									0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_4 = sectionalImage(mBitmap, w - w / 2, h - h
									/ 2, w / 2, h / 2).copy(
									Bitmap.Config.ARGB_8888, true);

							Thread thread1 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_1, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 1;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_1.recycle();
									bmp_rgb_1 = null;
								}
							};
							thread1.start();

							Thread thread2 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_2, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 2;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_2.recycle();
									bmp_rgb_2 = null;
								}
							};
							thread2.start();

							Thread thread3 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_3, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 3;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_3.recycle();
									bmp_rgb_3 = null;
								}
							};
							thread3.start();

							Thread thread4 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_4, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 4;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_4.recycle();
									bmp_rgb_4 = null;
								}
							};
							thread4.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Same offset as red: progress 55 means no change to blue.
						blue_rate = progress - 55;
						if_changed = true;
					}
				});
	}

	/**
	 * Lays out the rotate button and the adjustment row and wires the scale and rotation sliders.
	 * The rotate90 button, the seek bars and mImageFrameAdder must already be set.
	 */
	private void setWidgetScaleRotateColorLayout() {
		// rotate 90
		LinearLayout.LayoutParams rotate90_params = new LinearLayout.LayoutParams(
				(int) (screenWidth * 30.0F * 0.00138889F * 2),
				(int) (screenWidth * 30.0F * 0.00138889F * 2));

		rotate90_params.gravity = Gravity.CENTER_VERTICAL;
		rotate90_params.setMargins(param_10_w, 0, param_10_w, 0);
		rotate90.setLayoutParams(rotate90_params);
		rotate90.setImageDrawable(pressedButtonDrawable(R.drawable.rotate90));

		rotate90.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				// The angle cycles through 0, 90, 180 and 270 and wraps back to 0 after 270.
				degree_decoration = degree_decoration + 90;
				if (degree_decoration == 360) {
					degree_decoration = 0;
				}
				// Each angle is turned into the slider position that the rotation listener maps
				// back to it: 45 gives 0, 67 gives 90, 90 gives 180, and 22 gives -90, which is
				// the same orientation as 270. The setProgress call fires that listener, which
				// applies the rotation.
				switch (degree_decoration) {
				case 0:
					seekBar_widget_rotation.setProgress(45);
					break;
				case 90:
					seekBar_widget_rotation.setProgress(67);
					break;
				case 180:
					seekBar_widget_rotation.setProgress(90);
					break;
				case 270:
					seekBar_widget_rotation.setProgress(22);
					break;
				}
			}
		});

		RelativeLayout.LayoutParams layout_adjust_decoration_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout_adjust_decoration_params.setMargins(
				(int) (param_10_w * 1.5F), 0,
				(int) (screenWidth * 48.0F * 0.00138889F * 2), 0);
		layout_adjust_decoration.setLayoutParams(layout_adjust_decoration_params);

		final TextView txt_widget_scale = (TextView) findViewById(R.id.text_widget_scale);
		TextView txt_widget_rotation = (TextView) findViewById(R.id.text_widget_rotation);
		final TextView txt_widget_color = (TextView) findViewById(R.id.color_text);

		txt_widget_scale.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_widget_rotation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_widget_color.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

		txt_widget_scale.setPadding(param_15_h, param_10_h, 0, param_10_h);
		txt_widget_rotation.setPadding(param_15_h, param_10_h, 0, param_10_h);
		txt_widget_color.setPadding(param_15_h, param_10_h, param_10_h, param_10_h);

		seekBar_widget_scale
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// progress 45 is the neutral scale; each mode uses its own step
						float rate = 1;
						// Above 45 the divisor sets how fast each mode grows. For the default
						// mode, progress 90 gives 1 + 45 / 220, about 1.20.
						if (progress >= 45) {
							if (adding_face) {
								rate = 1 + (float) (progress - 45) / 300;
							} 
							 else if (making_icon) {
								rate = 1 + (float) (progress - 45) / 335;
							} else if (creating_poster) {
								rate = 1 + (float) (progress - 45) / 480;
							} else {
								rate = 1 + (float) (progress - 45) / 220;
							}
						} else if (progress < 45) {
							if (adding_face) {
								rate = 1 + (float) (progress - 45) / 250;
							} else if (making_icon) {
								rate = 1 + (float) (progress - 45) / 100;
							} else if (creating_poster) {
								rate = 1 + (float) (progress - 45) / 166;
							} else if (if_adding_other_iamge) {
								rate = 1 + (float) (progress - 45) / 78;
							} else {
								rate = 1 + (float) (progress - 45) / 115;
							}
						}
						// The setter is chosen in a different order from the rate. Here
						// making_icon is checked before adding_face, so when both are set the icon
						// setter receives the face rate.
						if (making_icon) {
							mImageFrameAdder.setScaleOfDecoration_icon(rate);
						} else if (adding_face) {
							mImageFrameAdder.setScaleOfFace(rate);		
						} else if (creating_poster) {
							mImageFrameAdder.setScaleOfPoster(rate);	
						} else {
							mImageFrameAdder.setScaleOfDecoration(rate);
						}
					}
				});

		seekBar_widget_rotation
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// snap to -90 / 90 degrees around the quarter positions
						int degree = (progress - 45) * 4;
						// Plain scaling would give -92 or -88 at 22 and 23, and 88 or 92 at 67 and
						// 68. These positions snap to exactly -90 and 90 so the rotate button's
						// settings land on a right angle.
						if (progress == 22 || progress == 23) {
							degree = -90;
						} else if (progress == 67 || progress == 68) {
							degree = 90;
						}
						// The setter follows the priority making_icon, adding_face,
						// if_adding_other_iamge, creating_poster. The first true flag wins.
						if (making_icon) {
							mImageFrameAdder.setRotation_icon(degree);
						} else if (adding_face) {
							// Face rotation gets one eighth of the angle, so the full slider spans
							// only -22 to 22 degrees. For example, 180 becomes 22 under integer
							// division.
							mImageFrameAdder.setRotationOfFace(degree / 8);
						} else if (if_adding_other_iamge) {
							mImageFrameAdder.setRotation(degree);
						} else if (creating_poster) {
							mImageFrameAdder.setRotation_poster(degree);
						} else {
							mImageFrameAdder.setRotation(degree);
						}
					}
				});

	}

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
	  mTextSize); 
	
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)// 相当于一个中断，从startActivityForResult中断回来
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == MainActivity.RESULT_OK) {

			// Gallery result: releases the working bitmaps and filter/subtitle buffers before
			// decoding, so only the new photo's copies stay alive afterwards.
			if (requestCode == 0) { // 由相册返回后处理

				hideBasicView(false, false);
				if (layout_of_filter_intensity.getVisibility() == View.VISIBLE)
					layout_of_filter_intensity.setVisibility(View.GONE);
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				if (mBitmap != null) {
					mBitmap.recycle();
					mBitmap = null;
				}
				clearSubtitleBuffer();
				recycle_filter_max_bmp();
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					String pathImg = cursor.getString(cursor.getColumnIndex("_data")); // 获取照片路径
					System.out.println("filepath:" + pathImg);

					// 读取图片长宽
					BitmapFactory.Options options_getWH = new BitmapFactory.Options();
					options_getWH.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pathImg, options_getWH);
					int mFile_w = options_getWH.outWidth;
					int mFile_h = options_getWH.outHeight;
					Log.e("w", "" + mFile_w);
					Log.e("h", "" + mFile_h);

					// 缩放，使图片大小不大于imageView
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Long side is measured against imageView_h and short side against
					// imageView_w, so the view is treated as portrait whatever the photo's
					// orientation.
					float n_max = 1.0f * Math.max(mFile_w, mFile_h) / imageView_h;
					float n_min = 1.0f * Math.min(mFile_w, mFile_h) / imageView_w;
					// Truncation to int gives a sample size of 0 or 1 (no subsampling) when the
					// photo already fits; e.g. 3264x2448 into 480x800 gives max(4.08, 5.1) = 5.
					opts.inSampleSize = (int) Math.max(n_max, n_min);
					// The decoded bitmap is copied as mutable ARGB_8888 because later filters and
					// drawing write into it; the immutable decode result is not kept.
					mBitmap = BitmapFactory.decodeFile(pathImg, opts).copy(Bitmap.Config.ARGB_8888, true);
					int mBitmapLong = Math.max(mBitmap.getWidth(), mBitmap.getHeight());
					int mBitmapShort = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
					// Subsampling only divides by an integer, so the result can still exceed the
					// view; this step scales it down to fit exactly, keeping the aspect ratio.
					if (mBitmapShort > imageView.getWidth() || mBitmapLong > imageView.getHeight()) {
						float rateWidth = (float) (imageView.getWidth()) / (float) (mBitmapShort);
						float rateHeigth = (float) (imageView.getHeight()) / (float) (mBitmapLong);
						// The smaller ratio is taken so both sides fit; e.g. a 960x720 bitmap in a
						// 480x800 view gives min(480/720, 800/960) = 0.667.
						float rate = Math.min(rateWidth, rateHeigth);
						Matrix m = new Matrix();
						m.setScale(rate, rate);
						mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);

					}
					// A landscape bitmap wider than the view is turned 90 degrees so it is shown
					// in portrait and fills more of the view.
					if (mBitmap.getWidth() > mBitmap.getHeight())
						if (mBitmap.getWidth() > MainActivity.imageView_w) {
							Matrix m = new Matrix();
							m.setRotate(90, (float) mBitmap.getWidth() / 2, (float) mBitmap.getHeight() / 2);
							mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m,
									true);
						}

					// Three separate copies are kept: tmpBitmap is what is shown and edited,
					// mBitmap is the base to restore from, and initial_Bitmap is the state to fall
					// back to if a later load fails.
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);

				} catch (Exception e) {
					Toast.makeText(mContext, "获取相片失败", Toast.LENGTH_SHORT).show();
					// On failure the display falls back to initial_Bitmap, the last photo that
					// loaded correctly; this relies on it having been set by an earlier load.
					tmpBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					mBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
				} finally {
					if (cursor != null)
						cursor.close();
					finishActivity(0);
					// Marks that no processing has been applied to the image now on screen.
					processed = -1;
				}

				setTemperarySaveOrLocalSave(2);
			}

			else if (requestCode == 1) { // 这是加载饰品库图片软抠后再回来。
				// Result of picking a decoration image: only tmpBitmap is released, because
				// mBitmap remains the base photo being decorated.
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					String pathImg = cursor.getString(cursor.getColumnIndex("_data")); // 获取照片路径

					// 读取图片长宽
					BitmapFactory.Options options_getWH = new BitmapFactory.Options();
					options_getWH.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pathImg, options_getWH);
					int mFile_w = options_getWH.outWidth;
					int mFile_h = options_getWH.outHeight;

					// 缩放，使图片大小不大于imageView
					BitmapFactory.Options opts = new BitmapFactory.Options();
					float n_max = 1.0f * Math.max(mFile_w, mFile_h) / imageView_h;
					float n_min = 1.0f * Math.min(mFile_w, mFile_h) / imageView_w;
					opts.inSampleSize = (int) Math.max(n_max, n_min);
					tmpBitmap = BitmapFactory.decodeFile(pathImg, opts).copy(Bitmap.Config.ARGB_8888, true);
					// The decoration is scaled to suit the background before the shadow is added
					// and it is handed to the frame adder.
					tmpBitmap = scale_when_adding_background(tmpBitmap);

					if_adding_other_iamge = true;
					// Existing highlight boxes are cleared and the view is put into state 5 before
					// the new decoration is attached, so the new one becomes the only editable
					// item.
					imageView.mHighlightViews.clear();
					mEditImage.mSaving = false;
					imageView.hideHighlightView();
					imageView.invalidate();
					imageView.setState(CropImageViewOrign.STATE_BIG);// 进入添加图片状态
					tmpBitmap = new ImageUtil().add_shadow_new(tmpBitmap);
					mImageFrameAdder.doodle_big(tmpBitmap);
					decoration_constant(true, true, true, false);
					decoration_new_mode = false;
					small_decoration_showing = true;
					// Once the decoration has been handed over, the display is reset to a fresh
					// copy of the base photo, and the decoration is drawn on top of it.
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);// 这句保证图像复位
					imageView.setImageBitmap(tmpBitmap);
					// Both seek bars are set to 45 so a new decoration starts from the same scale
					// and rotation positions.
					seekBar_widget_scale.setProgress(45);
					seekBar_widget_rotation.setProgress(45);

				} catch (Exception e) {
					Toast.makeText(mContext, "获取相片失败", Toast.LENGTH_SHORT).show();
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
				} finally {
					if (cursor != null)
						cursor.close();
					finishActivity(1);
					processed = -1;

				}
				// Mode 1 is used after adding a decoration, while mode 2 is used after loading a
				// new base photo.
				setTemperarySaveOrLocalSave(1);
			}

			else if (requestCode == 2) // 由相机返回后处理
			{
				hideBasicView(false, false);
				if (layout_of_filter_intensity.getVisibility() == View.VISIBLE)
					layout_of_filter_intensity.setVisibility(View.GONE);
				if (tmpBitmap != null) {
					tmpBitmap.recycle();
					tmpBitmap = null;
				}
				if (mBitmap != null) {
					mBitmap.recycle();
					mBitmap = null;
				}
				clearSubtitleBuffer();
				recycle_filter_max_bmp();

				// Camera result: the photo is read from the fixed folder under external storage
				// using photo_name, which was set before the camera was launched, not from the
				// returned intent.
				try {
					// 通知媒体库扫描新拍的照片
					Uri localUri = Uri.fromFile(extra);
					Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
					// The media-scan broadcast makes the new photo appear in the gallery; decoding
					// below does not depend on it.
					sendBroadcast(localIntent);
					String pathImg = Environment.getExternalStorageDirectory() + "/GarraVioMito/" + photo_name;

					// 读取图片长宽
					BitmapFactory.Options options_getWH = new BitmapFactory.Options();
					options_getWH.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(pathImg, options_getWH);
					int mFile_w = options_getWH.outWidth;
					int mFile_h = options_getWH.outHeight;

					// 缩放，使图片尺寸不大于imageView
					BitmapFactory.Options opts = new BitmapFactory.Options();
					float n_max = 1.0f * Math.max(mFile_w, mFile_h) / imageView_h;
					float n_min = 1.0f * Math.min(mFile_w, mFile_h) / imageView_w;
					opts.inSampleSize = (int) Math.max(n_max, n_min);
					mBitmap = BitmapFactory.decodeFile(pathImg, opts).copy(Bitmap.Config.ARGB_8888, true);

					int mBitmapLong = Math.max(mBitmap.getWidth(), mBitmap.getHeight());
					int mBitmapShort = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
					if (mBitmapShort > imageView.getWidth() || mBitmapLong > imageView.getHeight()) {
						float rateWidth = (float) (imageView.getWidth()) / (float) (mBitmapShort);
						float rateHeigth = (float) (imageView.getHeight()) / (float) (mBitmapLong);
						float rate = Math.min(rateWidth, rateHeigth);
						Matrix m = new Matrix();
						m.setScale(rate, rate);
						mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);
					}
					if (mBitmap.getWidth() > mBitmap.getHeight())
						if (mBitmap.getWidth() > MainActivity.imageView_w) {
							Matrix m = new Matrix();
							m.setRotate(90, (float) mBitmap.getWidth() / 2, (float) mBitmap.getHeight() / 2);
							mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m,
									true);
						}

					initial_Bitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
					tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

					imageView.setImageBitmap(tmpBitmap);

				} catch (Exception e) {
					Toast.makeText(mContext, "获取相片失败", Toast.LENGTH_SHORT).show();
					mBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					tmpBitmap = initial_Bitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageView.setImageBitmap(tmpBitmap);
				} finally {
					processed = -1;
					finishActivity(2);
				}
				setTemperarySaveOrLocalSave(2);
			} else if (requestCode == 100) {
				// Weather result: the four strings and two ints are copied from the extras, and
				// weatherInfo is set so other code knows they are filled in.
				weather_string0 = data.getExtras().getString("s0");
				weather_string1 = data.getExtras().getString("s1");
				weather_string2 = data.getExtras().getString("s2");
				weather_string3 = data.getExtras().getString("s3");
				the_weather1 = data.getExtras().getInt("w1");
				the_weather2 = data.getExtras().getInt("w2");
				weatherInfo = true;
				finishActivity(100);
			}
		}

	}

	/**
	 * Returns bm unchanged when the angle is 0; otherwise returns a new rotated bitmap and leaves
	 * the input as it is.
	 */
	public Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

		if (orientationDegree != 0) {

			Matrix m = new Matrix();

			// Rotating about the centre with createBitmap swaps width and height for 90 and 270
			// degrees, and the output is sized to the rotated bounds.
			m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
			Bitmap out = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			bm = out;

		}

		return bm;

	}

	/**
	 * ProgressDialog.show already displays the dialog, and the reference is kept so closeProgress
	 * can dismiss it.
	 */
	private void showProgress(String msg) {
		mProgress = ProgressDialog.show(mContext, null, msg);
		mProgress.show();
	}

	private void closeProgress() {
		// Spins until showProgress has stored the dialog, and it never returns if no dialog was
		// shown.
		while (mProgress == null)
			;
		mProgress.dismiss();
		mProgress = null;
	}

	/**
	 * 获得镜像的图片，flag为0时水平镜像，为1时垂直镜像，其他值返回null
	 */
	public Bitmap reverse(Bitmap bmp, int flag) {
		float[] floats = null;
		switch (flag) {
		case 0: // 水平镜像
			// Row-major 3x3 matrix: -1 in the x scale flips left to right. createBitmap moves the
			// result back into positive coordinates.
			floats = new float[] { -1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };
			break;
		case 1: // 垂直镜像
			// -1 in the y scale flips top to bottom.
			floats = new float[] { 1f, 0f, 0f, 0f, -1f, 0f, 0f, 0f, 1f };
			break;

		default:
			break;
		}

		Bitmap bitmap = null;
		if (floats != null) {
			Matrix matrix = new Matrix();
			matrix.setValues(floats);
			bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		}
		// Returns null for any flag other than 0 or 1, so callers must check the result.
		return bitmap;
	}

	/**
	 * Hides every editing panel so the image can be seen alone; button_reappear undoes this.
	 */
	public void button_miss() {
		layout_of_bottom_buttons.setVisibility(View.GONE);
		mImgBtnPalette.setVisibility(View.GONE);
		decoration_Layout.setVisibility(View.GONE);
		regulateView3.setVisibility(View.GONE);
		subtitleView5.setVisibility(View.GONE);

		toneView2.setVisibility(View.GONE);
		scrollFrameView4.setVisibility(View.GONE);
		scollFilterView1.setVisibility(View.GONE);

	}

	public void button_reappear() {
		layout_of_bottom_buttons.setVisibility(View.VISIBLE);
		mImgBtnPalette.setVisibility(View.VISIBLE);
		decoration_Layout.setVisibility(View.VISIBLE);
		regulateView3.setVisibility(View.VISIBLE);
		subtitleView5.setVisibility(View.VISIBLE);

		// The tone panel and the filter strip come back only for their matching statusOfBasicPro
		// value (2 and 1), and with 0 both stay hidden.
		if (statusOfBasicPro == 2)
			toneView2.setVisibility(View.VISIBLE);
		frameView4.setVisibility(View.VISIBLE);// 在原子水印编辑模式和render模式下，都需要显示框镜。
		if (statusOfBasicPro == 1)
			scollFilterView1.setVisibility(View.VISIBLE);

	}

	/**
	 * the_num_add_menu selects which decoration menu slides out: -1, 7 or any other value not
	 * listed does nothing.
	 */
	void flyLeftOut() {

		Animation mAnimLeftOut = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
		switch (the_num_add_menu) {
		case 0:
			mAnimLeftOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});

			layout_decoration_menu0.startAnimation(mAnimLeftOut);
			break;
		case 1:

			Scroll_decoration1.startAnimation(mAnimLeftOut);
			break;
		case 2:

			Scroll_decoration2.startAnimation(mAnimLeftOut);
			break;
		case 3:

			Scroll_decoration3.startAnimation(mAnimLeftOut);
			break;
		case 4:

			Scroll_decoration4.startAnimation(mAnimLeftOut);
			break;
		case 5:

			Scroll_decoration5.startAnimation(mAnimLeftOut);
			break;
		case 6:

			layout_decoration_menu6.startAnimation(mAnimLeftOut);
			break;
		case 8:

			layout_decoration_menu8.startAnimation(mAnimLeftOut);
			break;

		}
	}

	private void addCatalogIcon(int imgResource, View.OnClickListener mOnClickListener) {
		// Button size and padding follow the screen height, e.g. at 1280 px this gives a width of
		// 130 and padding of 5; -1 is MATCH_PARENT for the height.
		int sec_button_w = (int) (0.1015625f * MainActivity.screenHeight);
		int padding = (int) (0.00390625f * MainActivity.screenHeight);
		android.widget.LinearLayout.LayoutParams sec_button_params = new android.widget.LinearLayout.LayoutParams(
				sec_button_w, -1);

		ImageButtonExtend button = new ImageButtonExtend(this);
		button.setBackgroundResource(R.drawable.back12);
		button.setLayoutParams(sec_button_params);
		button.setPadding(padding, padding, padding, padding);
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		button.setImageDrawable(pressedButtonDrawable(imgResource));
		decoration_secondary_container.addView(button);
		button.setOnClickListener(mOnClickListener);
	}
	
	private void add_decoration_sec_menu()
	{
		addCatalogIcon(R.drawable.secondary_widget_2, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				
				// Each panel's buttons are built on first use only; the flag keeps a later tap
				// from adding them a second time.
				if(!isFaceWatermarkImgBtnsLoaded) { add_decoration_other1(); isFaceWatermarkImgBtnsLoaded=true; }
				
				// The setup runs only when switching from another menu, so deco_sec_manipulation()
				// and the right_in animation are not replayed on the open panel.
				if(the_num_add_menu!=2)
				{	
					deco_sec_manipulation();
					Scroll_decoration2.setVisibility(View.VISIBLE); Scroll_decoration2.startAnimation(right_in);
					flyLeftOut();
					setTemperarySaveOrLocalSave(2);
				}
				
				the_num_add_menu=2;
			}
		});
		
		addCatalogIcon(R.drawable.secondary_widget_4, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				
				if(!isMoodWatermarkImgBtnsLoaded) { add_decoration_other3(); isMoodWatermarkImgBtnsLoaded=true; }
				
				if(the_num_add_menu!=4)
				{	
					deco_sec_manipulation();
					Scroll_decoration4.setVisibility(View.VISIBLE); Scroll_decoration4.startAnimation(right_in);
					flyLeftOut();
					setTemperarySaveOrLocalSave(2);
				}
				
				the_num_add_menu=4;
			}
		});
		
		addCatalogIcon(R.drawable.secondary_widget_5, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				
				if(!isObsessiveIconImgBtnsLoaded) { add_decoration_other4(); isObsessiveIconImgBtnsLoaded=true; }
				
				if(the_num_add_menu!=5)
				{	
					deco_sec_manipulation();
					Scroll_decoration5.setVisibility(View.VISIBLE); Scroll_decoration5.startAnimation(right_in);
					flyLeftOut();
					setTemperarySaveOrLocalSave(2);
				}
				
				the_num_add_menu=5;
			}
		});
		
		addCatalogIcon(R.drawable.secondary_widget_8, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				
				if(!isCartoonImgBtnsLoaded) { add_decoration_other8(); isCartoonImgBtnsLoaded=true; }
				
				if(the_num_add_menu!=8)
				{	
					deco_sec_manipulation();
					// Here flyLeftOut() runs before the animation starts, unlike the other
					// branches; the ordering is kept as written.
					layout_decoration_menu8.setVisibility(View.VISIBLE); flyLeftOut(); layout_decoration_menu8.startAnimation(right_in);
					setTemperarySaveOrLocalSave(2);
				}
				
				the_num_add_menu=8;
			}
		});
		
		// The poster and weather panels (menus 1 and 6 of flyLeftOut) get their catalog icons too.
		addCatalogIcon(R.drawable.secondary_widget_1, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				if(the_num_add_menu!=1)
				{	
					deco_sec_manipulation();
					Scroll_decoration1.setVisibility(View.VISIBLE); Scroll_decoration1.startAnimation(right_in);
					flyLeftOut();
					setTemperarySaveOrLocalSave(2);
				}
				the_num_add_menu=1;
			}
		});
		
		addCatalogIcon(R.drawable.secondary_widget_6, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				if(decoration_Container6.getChildCount()==0) add_decoration_other5();
				if(the_num_add_menu!=6)
				{	
					deco_sec_manipulation();
					layout_decoration_menu6.setVisibility(View.VISIBLE); layout_decoration_menu6.startAnimation(right_in);
					flyLeftOut();
					setTemperarySaveOrLocalSave(2);
				}
				the_num_add_menu=6;
			}
		});
		
		addCatalogIcon(R.drawable.secondary_widget_3, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				
				if(!isAddTextLoaded) { add_decoration_other2(); isAddTextLoaded=true; }
				
				if(the_num_add_menu!=3)
				{	
					deco_sec_manipulation();
					Scroll_decoration3.setVisibility(View.VISIBLE); Scroll_decoration3.startAnimation(right_in);
					flyLeftOut();
					setTemperarySaveOrLocalSave(2);
				}
				
				the_num_add_menu=3;
			}
		});
		
		addCatalogIcon(R.drawable.secondary_widget_7, new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startSpringMenuAnimations(v);
				
				flyLeftOut();
				
				// The photo item opens no panel, so the state goes back to -1 and the next tap on
				// any menu icon runs its full setup.
				the_num_add_menu=-1;
				
				deco_sec_manipulation();
				
				AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
				.setMessage("请您选取要添加的相片")
				.setPositiveButton("进入相册", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// Request code 1 identifies the gallery pick when the result comes back.
						startActivityForResult(picture, 1);
					}
				})
				.setNegativeButton("取消", null).create();
				// Tapping outside the dialog or pressing Cancel closes it without starting the
				// picker.
				mAlertDialog.setCanceledOnTouchOutside(true);
				mAlertDialog.show();
				// The width is set after show(), since the dialog window is laid out when shown;
				// this makes it span the screen.
				mAlertDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				
				setTemperarySaveOrLocalSave(2);
			}
		});
	}
	
	///////////////////////////////////////////////side effect (reverse)///////////////////////////////
	
	private void removeAllViewFromFilterContainer()
	{
		// Resets the filter state so the next load rebuilds the buttons from the first batch with
		// no selection (-1).
		isFilterImgBtnsLoaded = false;
		filter_Container.removeAllViews();
		mPositonOfFilterBtn = -1;
		numOfFilterBtnBatch = 1;
		if(mBmpFilterBtn!=null)
		{
			// The filter button bitmap is recycled and its reference dropped, so it cannot be
			// drawn or recycled again.
			mBmpFilterBtn.recycle();
			mBmpFilterBtn = null;
		}
	}
    /**
     * Carries the filter number and button position into each anonymous worker; mPosition is what
     * the worker reports back as Message.what, while mFilterNum is stored but no case reads it.
     */
    private class ThreadRefreshFilterBtn extends Thread {
        int mPosition = 0;
        int mFilterNum = 0;
        ThreadRefreshFilterBtn(int iFilterNum, int iPosition){
            mFilterNum =iFilterNum ;
            mPosition = iPosition;
        }
    }

    // Renders the preview for filter button "position" on a worker thread and posts
    // the result (what = position) to mHandlerRefreshFilterBtn.
    // The copy loop retries until Bitmap.copy succeeds.
    private void refreshFilterBtn(final int mFilterNum, final int position) {
        // One case per filter button; a position outside 0 to 35 falls to default, so nothing is
        // posted and that button keeps its old preview.
        switch(position){
            case 0:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        // Each worker copies the shared preview so the filter never writes into
                        // mBmpFilterBtn itself; the copy is mutable ARGB_8888 because the filters
                        // below read and write its pixels.
                        Bitmap bmp = null;
                        // Bitmap.copy returns null when it cannot allocate, so this loop spins
                        // until memory frees up; if mBmpFilterBtn is null or recycled it never
                        // returns null, it throws, and the thread dies without posting.
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        GaussianBlurFilter mGaussianBlurFilter = new GaussianBlurFilter(bmp, 8.8f);
                        // The blurred result is copied before merging so the merge gets its own
                        // mutable bitmap rather than the filter's internal destination; bmp is the
                        // unblurred second input.
                        msg.obj = new Soft_merge().mSoft_merge(mGaussianBlurFilter.imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true),bmp );
                        // what carries the button position, which is how the handler knows which
                        // preview this bitmap belongs to; every case must set it before sending.
                        msg.what = mPosition;
                        // bmp is recycled only after the filter has returned its result, so each
                        // filter here is expected to return a bitmap other than bmp; a filter that
                        // returned its input would post a recycled bitmap.
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 1:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_newRGB mImageUtil_newRGB = new ImageUtil_newRGB();
                        msg.obj = mImageUtil_newRGB.manipulate_RGB(bmp, 3.0f, 3.0f, 3.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 2:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_jiaopian2 mImageUtil_jiaopian2 = new ImageUtil_jiaopian2();
                        msg.obj = mImageUtil_jiaopian2.ttpt_jiaopian(bmp);

                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 3:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil mImageUtil = new ImageUtil();
                        msg.obj = mImageUtil.memory(bmp, 0.75f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 4:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil mImageUtil = new ImageUtil();
                        msg.obj =  mImageUtil.pinklady(bmp, 0.95f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 5:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        // This case recycles bmp right after wrapping it, earlier than the other
                        // cases, so Image must already hold the pixels it needs; moving the
                        // recycle later is harmless, moving it before the wrap is not.
                        Image image = new Image(bmp);
                        bmp.recycle();

                        InvertFilter inverti = new InvertFilter();
                        // The chain is invert, then vintage, then invert again, so the vintage
                        // toning works on the negative and the second inversion turns the result
                        // back toward a positive image.
                        image = inverti.process(image);
                        // Each filter stage writes into the Image buffer, and copyPixelsFromBuffer
                        // must run before getImage, or the next stage reads the unfiltered bitmap.
                        image.copyPixelsFromBuffer();

                        // Each stage is wrapped around a fresh copy, so later stages never share a
                        // bitmap with earlier ones; the intermediate images are not recycled here.
                        Image image2 = new Image(image.getImage().copy(Bitmap.Config.ARGB_8888, true));

                        VintageFilter vtg = new VintageFilter();
                        image2 = vtg.process(image2);
                        image2.copyPixelsFromBuffer();

                        Image image3 = new Image(image2.getImage().copy(Bitmap.Config.ARGB_8888, true));
                        InvertFilter inverti3 = new InvertFilter();
                        image3 = inverti3.process(image3);
                        image3.copyPixelsFromBuffer();

                        // No recycle follows, because the posted bitmap is image3's own and the
                        // handler takes it over.
                        msg.obj = image3.getImage();
                        msg.what = mPosition;
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 6:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Japan mImageUtil_Japan = new ImageUtil_Japan();
                        msg.obj = mImageUtil_Japan.japan(bmp, 0.55f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 7:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ice mImageUtil_ice = new ImageUtil_ice();
                        msg.obj =  mImageUtil_ice.ice(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 8:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Aesthetic mImageUtil_Aesthetic = new ImageUtil_Aesthetic();
                        msg.obj =  mImageUtil_Aesthetic.aesthetic(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 9:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_simple_summer mImageUtil_simple_summer = new ImageUtil_simple_summer();
                        msg.obj = mImageUtil_simple_summer.simple_summer(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 10:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_colorful_old_no_scratch mImageUtil_colorful_old_no_scratch = new ImageUtil_colorful_old_no_scratch();
                        msg.obj =  mImageUtil_colorful_old_no_scratch.no_scratch(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 11:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_lomo_old mImageUtil_lomo_old = new ImageUtil_lomo_old();
                        msg.obj = mImageUtil_lomo_old.lomo_old(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 12:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_AB mImageUtil_AB = new ImageUtil_AB();
                        // The AB output is copied to a mutable ARGB_8888 bitmap before saturation
                        // is raised by a factor of 1.38, for example a channel offset of 50 from
                        // gray growing to about 69.
                        msg.obj =  setSaturation(mImageUtil_AB.AB(bmp).copy(Bitmap.Config.ARGB_8888, true), 1.38f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 13:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                       Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ori_japan mImageUtil_ori_japan = new ImageUtil_ori_japan();
                        msg.obj = mImageUtil_ori_japan.ori_japan(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 14:
                new ThreadRefreshFilterBtn(mFilterNum, position) {
                    public void run() {
                        Bitmap bmp = null;
                        while (bmp == null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ColdBlue mImageUtil_ColdBlue = new ImageUtil_ColdBlue();
                        msg.obj = mImageUtil_ColdBlue.cold_blue(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 15:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Ku_ai mImageUtil_Ku_ai = new ImageUtil_Ku_ai();
                        msg.obj = mImageUtil_Ku_ai.ku_ai(bmp, 1.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 16:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_simple_ku_ai mImageUtil_simple_ku_ai = new ImageUtil_simple_ku_ai();
                        msg.obj = mImageUtil_simple_ku_ai.ku_ai(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 17:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                       Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Jiaopian mImageUtil_Jiaopian = new ImageUtil_Jiaopian();
                        msg.obj = mImageUtil_Jiaopian.jiaopian(bmp, 0.85f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 18:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Goths mImageUtil_Goths = new ImageUtil_Goths();
                        msg.obj = mImageUtil_Goths.goths_filter(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 19:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_meitu_classicYellow mImageUtil_meitu_classicYellow = new ImageUtil_meitu_classicYellow();
                        msg.obj = mImageUtil_meitu_classicYellow.yellow(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 20:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil mImageUtil = new ImageUtil();
                        msg.obj = mImageUtil.oldRemeber(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 21:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        GaussianBlurFilter mGaussianBlurFilter = new GaussianBlurFilter(bmp, 5.0f);
                        // The blur radius here is 5.0, lighter than the 8.8 of case 0, and the
                        // blurred copy is the first argument to selective_merge with the original
                        // second, followed by the two tuning values.
                        Bitmap bmp2 = mGaussianBlurFilter.imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        strength_detail_merge mstrength_detail_merge = new strength_detail_merge();

                        // bmp is still live here as the detail source, so its recycle has to stay
                        // after this call.
                        msg.obj = mstrength_detail_merge.selective_merge(bmp2, bmp, 1.35f ,10.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 22:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_vh = new ImageUtil_beep_smooth_2thread();
                        // The vertical-then-horizontal and horizontal-then-vertical passes both
                        // read the same unmodified bmp; each result is copied so the two outputs
                        // stay independent before merge combines them.
                        Bitmap bmpT = mImageUtil_beep_smooth_vh.beep_smooth_vh(bmp, 0.96, 10).copy(Bitmap.Config.ARGB_8888, true);
                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_hv = new ImageUtil_beep_smooth_2thread();
                        Bitmap bmpT2 = mImageUtil_beep_smooth_hv.beep_smooth_hv(bmp, 0.96, 10).copy(Bitmap.Config.ARGB_8888, true);

                        ImageUtil_beep_smooth_2thread mMerge = new ImageUtil_beep_smooth_2thread();
                        // merge takes the two smoothed bitmaps, not bmp, so the original can be
                        // recycled right after; bmpT and bmpT2 are not recycled here.
                        msg.obj = mMerge.merge(bmpT, bmpT2);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 23:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_SkinTexture mImageUtil_SkinTexture = new ImageUtil_SkinTexture();
                        msg.obj = mImageUtil_SkinTexture.process(bmp, 0.88f, 8, 3);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 24:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_whitebalance_grayworld mImageUtil_whitebalance_grayworld = new ImageUtil_whitebalance_grayworld();
                        msg.obj = mImageUtil_whitebalance_grayworld.grayworld(bmp, 1.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 25:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_vh = new ImageUtil_beep_smooth_2thread();
                        // Same two-pass smoothing as case 22 but with a lower first factor, 0.88
                        // against 0.96, and a larger second value, 28 against 10.
                        Bitmap bmpT = mImageUtil_beep_smooth_vh.beep_smooth_vh(bmp, 0.88, 28).copy(Bitmap.Config.ARGB_8888, true);
                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_hv = new ImageUtil_beep_smooth_2thread();
                        Bitmap bmpT2 = mImageUtil_beep_smooth_hv.beep_smooth_hv(bmp, 0.88, 28).copy(Bitmap.Config.ARGB_8888, true);


                        ImageUtil_beep_smooth_2thread mMerge = new ImageUtil_beep_smooth_2thread();
                        msg.obj = mMerge.merge(bmpT, bmpT2);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 26:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        // As in case 5, bmp is recycled right after wrapping, so the Image must
                        // not depend on bmp afterwards.
                        Image image = new Image(bmp);
                        bmp.recycle();

                        NewFeatherFilter fther = new NewFeatherFilter();
                        image = fther.process(image);
                        // The buffer has to be copied back before getImage, or the posted preview
                        // would show the unfeathered pixels.
                        image.copyPixelsFromBuffer();


                        msg.obj = image.getImage();
                        msg.what = mPosition;
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 27:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ink mImageUtil_ink = new ImageUtil_ink();
                        msg.obj =  mImageUtil_ink.ink(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 28:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_gray_simple_ku_ai mImageUtil_gray_simple_ku_ai = new ImageUtil_gray_simple_ku_ai();
                        msg.obj = mImageUtil_gray_simple_ku_ai.gray_ku_ai(bmp, 0.7f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);

                    }
                }.start();
                break;
            case 29:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_mottled mImageUtil_mottled = new ImageUtil_mottled();
                        msg.obj = mImageUtil_mottled.mottled(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 30:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        // All sketch variants here are built with the same two constructor
                        // arguments, 2 and 1, so the previews differ only in the sketch class
                        // used.
                        ImageUtil_sketch_zp4 mImageUtil_sketch_zp4 = new ImageUtil_sketch_zp4(2, 1);
                        // The zp4 sketch result is tinted by blue, so this button differs from
                        // case 34 only in that final tint.
                        msg.obj = new ImageUtil().blue(mImageUtil_sketch_zp4.sketch(bmp));
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 31:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp2 mImageUtil_sketch_zp2 = new ImageUtil_sketch_zp2(2, 1);
                        ImageUtil_Jiaopian mImageUtil_Jiaopian = new ImageUtil_Jiaopian();
                        // The sketch result feeds the film filter directly at 0.85, the same
                        // strength as case 17, so this is case 17 applied to the zp2 sketch.
                        msg.obj = mImageUtil_Jiaopian.jiaopian(mImageUtil_sketch_zp2.sketch(bmp), 0.85f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 32:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp1 mImageUtil_sketch_zp1 = new ImageUtil_sketch_zp1(2,1);
                        msg.obj =  mImageUtil_sketch_zp1.sketch(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 33:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp3 mImageUtil_sketch_zp3 = new ImageUtil_sketch_zp3(2,1);
                        msg.obj =  mImageUtil_sketch_zp3.sketch(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 34:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp4 mImageUtil_sketch_zp4 = new ImageUtil_sketch_zp4(2,1);
                        msg.obj = mImageUtil_sketch_zp4.sketch(bmp);

                        msg.what =mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 35:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_pop_art_mul_thrd mImageUtil_pop_art_mul_thrd = new ImageUtil_pop_art_mul_thrd();
                        // The 100 passed here is a tuning argument to createTotalPopResult; this
                        // case, like the others, posts whatever bitmap that call returns.
                        msg.obj = mImageUtil_pop_art_mul_thrd.createTotalPopResult(bmp, 100);
                        msg.what =mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    /**
     * Returns a square, centre-cropped thumbnail of mBitmap whose side is length units on a
     * 720-unit-wide layout (0.00138889 is about 1/720). For example, screenWidth 1080 and length
     * 115 give a side of 172 px. The copy makes the result a mutable ARGB_8888 bitmap.
     */
    private Bitmap createThumbBmpOfmBitmap(int length) {
        int l = (int)(screenWidth * 0.00138889f * length);
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int minWH = Math.min(w, h);
        // The scale maps the shorter side onto l. For example, a 1600x1200 source and l = 172 give
        // a rate of about 0.143.
        float rate = (float)l / minWH ;
        Matrix m = new Matrix();
        m.setScale(rate, rate);
        Bitmap bmp;
        // The square is cut from the middle of the longer side. For example, w = 1600 and h = 1200
        // give x offset (1600 - 1200) / 2 = 200 and a 1200x1200 square.
        if(w > h) {
            bmp = Bitmap.createBitmap(mBitmap, (w - h) / 2, 0, h, h, m, true).copy(Bitmap.Config.ARGB_8888, true);
        }
        else {
            bmp = Bitmap.createBitmap(mBitmap, 0, (h - w) / 2, w, w, m, true).copy(Bitmap.Config.ARGB_8888, true);
        }
        return bmp;
    }
    /**
     * Filter buttons are added in batches as the strip scrolls, so only the first batch is built
     * up front. The shared icon must exist before any batch is loaded, because every button shows
     * mBmpFilterBtn.
     */
    private void add_newFilter_element() {
        mBmpFilterBtn = createThumbBmpOfmBitmap(115);
        loadingFilterBtnInBatches(numOfFilterBtnBatch);

        scollFilterView1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        // 滚动接近末端时加载下一批滤镜按钮
                        if (((HorizontalScrollView) v).getChildAt(0).getMeasuredWidth() <= v.getScrollX() + v.getWidth() + param_10_w * 7) {
                            Log.e("scoll", "end");
                            // Batch 9 is the last one. Batches 4 and 6 have no case in
                            // loadingFilterBtnInBatches, so reaching them adds nothing. The next
                            // move event near the end then advances to the following batch.
                            if (numOfFilterBtnBatch != 9) {
                                numOfFilterBtnBatch++;
                                loadingFilterBtnInBatches(numOfFilterBtnBatch);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling and flinging
                // still work.
                return false;//为了不屏蔽手势
            }
        });

    }

    /**
     * Positions 0 to 35 run in loading order across the batches. The position passed to each
     * button must match the order in which the buttons are added to filter_Container.
     */
    private void loadingFilterBtnInBatches(int batch_num) {
        switch (batch_num) {
            case 1:
                // 柔化美白
                addFilterButton("柔化美白", 1, new mClickFilterListener4(0), 4, 0);
                // 自然亮白
                addFilterButton("自然亮白", 1, new mClickFilterListener6(1), 6, 1);
                // 电影效果
                addFilterButton("电影效果", 1, new mClickFilterListener60(2), 60, 2);
                // 似水流年
                addFilterButton("似水流年", 1, new mClickFilterListener1(3), 1, 3);
                // 粉红佳人
                addFilterButton("粉红佳人", 1, new mClickFilterListener2(4), 2, 4);
                // 冰雪美人
                addFilterButton("冰雪美人", 1, new mClickFilterListener5(5), 5, 5);
                // 日系效果
                addFilterButton("日系效果", 1, new mClickFilterListener7(6), 7, 6);
                // 冰灵冷艳
                addFilterButton("冰灵冷艳", 1, new mClickFilterListener8(7), 8, 7);

                break;
            case 2:
                // 唯美效果
                addFilterButton("唯美效果", 1, new mClickFilterListener16(8), 16, 8);
                // 宁夏时光
                addFilterButton("宁夏时光", 1, new mClickFilterListener9(9), 9, 9);
                // 往事记忆
                addFilterButton("往事记忆", 1, new mClickFilterListener11(10), 11, 10);
                // 复古风格
                addFilterButton("复古风格", 1, new mClickFilterListener13(11), 13, 11);
                // 淡雅清新
                addFilterButton("淡雅清新", 1, new mClickFilterListener3(12), 3, 12);
                break;
            case 3:
                // 紫色迷情
                addFilterButton("紫色迷情", 1, new mClickFilterListener20(13), 20, 13);
                // 冷蓝效果
                addFilterButton("冷蓝效果", 1, new mClickFilterListener26(14), 26, 14);
                // 苦涩风沙
                addFilterButton("苦涩风沙", 1, new mClickFilterListener28(15), 28, 15);
                // 青涩年华
                addFilterButton("青涩年华", 1, new mClickFilterListener27(16), 27, 16);
                // 胶片效果
                addFilterButton("胶片效果", 1, new mClickFilterListener15(17), 15, 17);
                break;
            case 5:
                // 哥特风格
                addFilterButton("哥特风格", 1, new mClickFilterListener14(18), 14, 18);
                // 经典怀旧
                addFilterButton("经典怀旧", 1, new mClickFilterListener19(19), 19, 19);
                // 泛黄暗角
                addFilterButton("泛黄暗角", 1, new mClickFilterListener24(20), 24, 20);
                // 细节强化
                addFilterButton("细节强化", 1, new mClickFilterListener25(21), 25, 21);
                // 魔幻美肤
                addFilterButton("魔幻美肤", 1, new mClickFilterListener10(22), 10, 22);
                break;
            case 7:
                // 肤质磨皮
                addFilterButton("肤质磨皮", 1, new mClickFilterListener61(23), 61, 23);
                // 色彩平衡
                addFilterButton("色彩平衡", 1, new mClickFilterListener12(24), 12, 24);
                // 水彩效果
                addFilterButton("水彩效果", 1, new mClickFilterListener45(25), 45, 25);
                addFilterButton("明媚阳光", 1, new mClickFilterListener18(26), 18, 26);
                addFilterButton("黑白艺术", 1, new mClickFilterListener47(27), 47, 27);
                break;
            case 8:
                // 岁月无声
                addFilterButton("岁月无声", 1, new mClickFilterListener31(28), 31, 28);
                // 蓝色忧郁
                addFilterButton("蓝色忧郁", 1, new mClickFilterListener30(29), 30, 29);
                // 圆珠笔
                addFilterButton("圆珠笔", 1, new mClickFilterListener54(30), 54, 30);
                addFilterButton("素描1", 1, new mClickFilterListener50(31), 50, 31);
                addFilterButton("素描2", 1, new mClickFilterListener49(32), 49, 32);
                break;
            case 9:
                addFilterButton("素描3", 1, new mClickFilterListener52(33), 52, 33);
                addFilterButton("素描4", 1, new mClickFilterListener53(34), 53, 34);
                addFilterButton("波普艺术", 1, new mClickFilterListener55(35), 55, 35);
                break;
            default:
                break;
        }
    }

    /**
     * iconId is not read here. Every button shows the shared thumbnail mBmpFilterBtn. The icon is
     * 125 units square and the side margins are 5 units each, on the same 720-unit width scale.
     */
    private void addFilterButton(String descpt, int iconId, View.OnClickListener mOnClickListener,
                                 int mFilterNum, int position) {
        int buttonContainer_img_w = (int) (125 * screenWidth * 0.00138889f);
        int viewMargin = (int) (5 * screenWidth * 0.00138889f);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout mLinearLytOfFilterBtn = (LinearLayout) inflater.inflate(
                R.layout.filter_text_icon, null);

        LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view_params.gravity = Gravity.CENTER_VERTICAL;
        view_params.setMargins(viewMargin, 0, viewMargin, 0);

        mLinearLytOfFilterBtn.setLayoutParams(view_params);
        // 按钮描述添加
        TextView mTextView = (TextView) mLinearLytOfFilterBtn.findViewById(R.id.filter_descpt);
        mTextView.setText(descpt);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // 为滤镜图标添加点击监听器
        ImageButton filter_icon = (ImageButton) mLinearLytOfFilterBtn.findViewById(R.id.filter_icon);
        filter_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams filter_icon_params = new LinearLayout.LayoutParams(
                buttonContainer_img_w, buttonContainer_img_w);
        filter_icon_params.gravity = Gravity.CENTER_HORIZONTAL;
        filter_icon.setLayoutParams(filter_icon_params);
        filter_icon.setPadding(param_5_w, param_5_w, param_5_w, param_5_w);
        filter_icon.setImageBitmap(mBmpFilterBtn);
        filter_icon.setOnClickListener(mOnClickListener);

        filter_Container.addView(mLinearLytOfFilterBtn);
        // This runs after addView, so the new button is already a child of filter_Container when
        // refreshFilterBtn runs for this position.
        refreshFilterBtn(mFilterNum, position);
    }

    /**
     * Frame buttons scale from screenHeight on a 1280-unit scale (0.00078125 = 1/1280). For
     * example, a height of 1920 gives 225x262 px.
     */
    private void add_frame_button(int icon, View.OnClickListener mOnClickListener) {

        int filter_params_w = (int) (150 * screenHeight * 0.00078125f);
        int filter_params_h = (int) (175 * screenHeight * 0.00078125f);
        LinearLayout.LayoutParams buttonContainer_img_params = new LinearLayout.LayoutParams(
                filter_params_w, filter_params_h);
        ImageButtonExtend frame = new ImageButtonExtend(this);
        frame.setBackgroundColor(0xFFF5EE);
        frame.setLayoutParams(buttonContainer_img_params);
        frame.setImageDrawable(pressedButtonDrawable(icon));
        frame.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        frame_Container.addView(frame);
        frame.setOnClickListener(mOnClickListener);
    }

    /**
     * Each frame uses its own processed code from 101 to 106. Clicking the frame already shown
     * does nothing, which avoids rebuilding the same bitmap.
     */
    void add_frames_element() {
        // 杂志边框
        add_frame_button(R.drawable.frame5_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 105) {
                    processed = 105;

                    tmpBitmap = new Frame_magezine().magezine(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 嘴唇边框
        add_frame_button(R.drawable.frame1_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 101) {
                    processed = 101;
                    // Unlike the other frames, this result is not copied, and it is built for the
                    // current view size instead of the bitmap's own size.
                    tmpBitmap = new Frame_lip().lip(mBitmap, imageView_w, imageView_h);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 兔子边框
        add_frame_button(R.drawable.frame3_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 103) {
                    processed = 103;
                    tmpBitmap = new Frame_rabbit().rabbit(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 新的一天边框
        add_frame_button(R.drawable.frame6_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 106) {
                    processed = 106;
                    tmpBitmap = new Frame_newday().newdayframe(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 透亮边框
        add_frame_button(R.drawable.frame2_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 102) {
                    processed = 102;
                    tmpBitmap = new Frame_translucence().translucence(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
    }


    /**
     * Each bitmap is nulled right after it is recycled, so a second call finds nothing left to
     * recycle.
     */
    private void clearSubtitleBuffer() {
        mFilmFilterNum = 0;
        if (mBmpFilmST != null) {
            mBmpFilmST.recycle();
            mBmpFilmST = null;
        }
        if (mBmpFilmFilterIcon != null) {
            mBmpFilmFilterIcon.recycle();
            mBmpFilmFilterIcon = null;
        }
        mTypefaceInDialog = null;
        mLayoutMyenhrineEmpty = null;
    }

    /**
     * The button's width comes from w and its height is fixed at param_75_h. Its text is 5% larger
     * than the filter labels.
     */
    private void add_subtitle_catalog_imagebtn(LinearLayout l, int w, String s, View.OnClickListener mOnClickListener) {
        Button mButton = new Button(mContext);
        RelativeLayout.LayoutParams mImgBtnDeleteEn_params = new RelativeLayout.LayoutParams(w, param_75_h);
        mButton.setLayoutParams(mImgBtnDeleteEn_params);
        mButton.setBackgroundResource(R.drawable.back0);
        mButton.setText(s);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.05f);
        mButton.setGravity(Gravity.CENTER);

        mButton.setOnClickListener(mOnClickListener);
        l.addView(mButton);
    }

    /**
     * previous_position is below zero when nothing is highlighted yet. Choosing the button already
     * selected changes nothing. Both positions are used as child indexes of l, so they only hold
     * while the catalog buttons are the only children, in the order they were added.
     */
    private void setColorOfSubtitleCatalog(LinearLayout l, int previous_position, int current_position) {
        if(previous_position != current_position) {
            if(previous_position >= 0) {
                Button mButton = (Button)l.getChildAt(previous_position);
                mButton.setTextColor(Color.BLACK);
            }
            Button mButton = (Button) l.getChildAt(current_position);
            mButton.setTextColor(0xFFB33103);
            selectedSubtitleCatalogBtn = current_position;
        }
    }
    /**
     * The index given to each listener equals the order in which its button is added, because
     * setColorOfSubtitleCatalog looks the button up by child index. It also equals the category
     * number passed to fillListView.
     */
    private void add_subtitle_catalog_imagebtns(final LinearLayout l, final ListView mListView1) {
        // The first button is wider than the rest, at param_100_h + param_75_h instead of
        // param_30_h + param_100_h.
        add_subtitle_catalog_imagebtn(l, param_100_h+param_75_h, "我的收藏", new mSubtitleCatalogOnClickListener(l, 0, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(0, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h + param_100_h, "幽默", new mSubtitleCatalogOnClickListener(l, 1, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(1, mListView1_);
            }
        });
        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "爱情", new mSubtitleCatalogOnClickListener(l, 2, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(2, mListView1_);
            }
        });
        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "励志", new mSubtitleCatalogOnClickListener(l, 3, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(3, mListView1_);
            }
        });
        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "无奈", new mSubtitleCatalogOnClickListener(l, 4, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(4, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "歌词", new mSubtitleCatalogOnClickListener(l, 5, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(5, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "诗歌", new mSubtitleCatalogOnClickListener(l, 6, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(6, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "文学", new mSubtitleCatalogOnClickListener(l, 7, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(7, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "其他", new mSubtitleCatalogOnClickListener(l, 8, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(8, mListView1_);
            }
        });
    }

    /**
     * This filter runs on a worker thread. Message 1 is sent first and the result follows as
     * message 2, carrying the filter number in arg1.
     */
    class mClickFilterListener12 implements View.OnClickListener {
        int mPosition;

        mClickFilterListener12(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            startSpringMenuAnimations(v);
            // processed is set before the thread starts, so further clicks are ignored while the
            // filter is still being computed.
            if (processed != 12) {
                processed = 12;
                setFilterBtnTextBold(mPosition);
                new Thread() {
                    @Override
                    public void run() {

                        mHandler.sendEmptyMessage(1);
                        Message msg = new Message();
                        // The copy gives the handler a mutable ARGB_8888 bitmap of its own.
                        msg.obj = new ImageUtil_whitebalance_grayworld().grayworld(mBitmap, 1.0f)
                                .copy(Bitmap.Config.ARGB_8888, true);
                        msg.arg1 = 12;
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }.start();
            }
        }
    }
	/**
	 * Rebuilds the adapter and list for one subtitle group. Group 0 is the user's saved list from
	 * MySubtitleAdmin; groups 1 to 8 read from the matching SubtitleString class. Any other number
	 * gives an empty list without showing the empty-favourites layout.
	 */
	public static void fillListView(int num, ListView mLstV) {
		SubtitleAdapter mSubtitleAdapter = null;
		if (num == 0) {
			mSubtitleAdapter = new SubtitleAdapter(mLstV, mContext,
					screenHeight, true);
		} else {
			mSubtitleAdapter = new SubtitleAdapter(mLstV, mContext,
					screenHeight, false);
		}
		ArrayList<SubtitleContent> mSubtitleData = new ArrayList<SubtitleContent>();
		// Each entry is a Bundle whose "s1", "s2" and "s3" strings become one SubtitleContent.
		switch (num) {
		case 0:
			mSubtitleData = new MySubtitleAdmin().getDataOfMyEnshrine();
			break;
		case 1:
			SubtitleString1 mSubtitleString1 = new SubtitleString1();
			for (int i = 0;i < mSubtitleString1.getStringCount(); i++) {
				Bundle b = mSubtitleString1.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 2:
			SubtitleString2 mSubtitleString2 = new SubtitleString2();
			for (int i = 0;i < mSubtitleString2.getStringCount(); i++) {
				Bundle b = mSubtitleString2.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 3:
			SubtitleString3 mSubtitleString3 = new SubtitleString3();
			for (int i = 0;i < mSubtitleString3.getStringCount(); i++) {
				Bundle b = mSubtitleString3.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 4:
			SubtitleString4 mSubtitleString4 = new SubtitleString4();
			for (int i = 0;i < mSubtitleString4.getStringCount(); i++) {
				Bundle b = mSubtitleString4.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 5:
			SubtitleString5 mSubtitleString5 = new SubtitleString5();
			for (int i = 0;i < mSubtitleString5.getStringCount(); i++) {
				Bundle b = mSubtitleString5.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 6:
			SubtitleString6 mSubtitleString6 = new SubtitleString6();
			for (int i = 0;i < mSubtitleString6.getStringCount(); i++) {
				Bundle b = mSubtitleString6.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 7:
			SubtitleString7 mSubtitleString7 = new SubtitleString7();
			for (int i = 0;i < mSubtitleString7.getStringCount(); i++) {
				Bundle b = mSubtitleString7.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;
		case 8:
			SubtitleString8 mSubtitleString8 = new SubtitleString8();
			for (int i = 0;i < mSubtitleString8.getStringCount(); i++) {
				Bundle b = mSubtitleString8.getString(i);
				SubtitleContent mSubtitleContent1 = new SubtitleContent(
						b.getString("s1"), b.getString("s2"), b.getString("s3"));
				mSubtitleData.add(mSubtitleContent1);
			}
			break;

		default:
			break;
		}
		
		// The empty-favourites layout is shown only for group 0 with no entries. Every other case
		// hides it.
		if (mSubtitleData.size() == 0 && num == 0) {
			mLayoutMyenhrineEmpty.setVisibility(LinearLayout.VISIBLE);
			mSubtitleAdapter.setData(mSubtitleData);
			mLstV.setAdapter(mSubtitleAdapter);
		} else {
			mLayoutMyenhrineEmpty.setVisibility(LinearLayout.INVISIBLE);
			mSubtitleAdapter.setData(mSubtitleData);
			mLstV.setAdapter(mSubtitleAdapter);
			
			// Only saved entries get a width check, because user-saved lines may be longer than
			// the line can hold. Built-in groups always reset both fields to black.
			if (num == 0) {
				mLstV.setOnItemClickListener(new mSubtitleOnItemClickListener(
						mSubtitleData) {

					TextPaint mTextPaint1 = null;
					TextPaint mTextPaint2 = null;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The two paints are built once per listener, on the first click, because
						// imageView_w and the typeface must be ready by then.
						if (mTextPaint1 == null || mTextPaint2 == null) {
							// createFromAsset is called again until it returns a typeface. The
							// result is kept in the shared static, so later paints reuse it.
							while (mTypefaceInDialog == null) {
								mTypefaceInDialog = Typeface
										.createFromAsset(mContext.getAssets(),
												"fonts/fz.TTF");
							}
							mTextPaint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
							// The size scales with the image width: 0.0317460317460317 × 630 px
							// gives a text size of about 20 px. The English paint uses 0.9 of
							// that, about 18 px.
							mTextPaint1
							.setTextSize(0.0317460317460317F * imageView_w);
							mTextPaint1.setShadowLayer(8f, 2.5f, 2.5f,
									0xA8000000);
							mTextPaint1.setTypeface(mTypefaceInDialog);
							
							mTextPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
							mTextPaint2
							.setTextSize(0.0317460317460317F * imageView_w * 0.9F);
							mTextPaint2.setShadowLayer(8f, 2.5f, 2.5f,
									0xA8000000);
							mTextPaint2.setTypeface(mTypefaceInDialog);
						}
						mEdtTxt_Chi
								.setText(mSubtitleData_.get(position)
										.getString1());
						// A line is coloured 0xFFB33103 once its measured width reaches the image
						// width minus 8 px. For a 630 px image, that is at 622 px.
						if (mTextPaint1
								.measureText((mSubtitleData_.get(position)
										.getString1())) >= imageView_w - 8) {
							mEdtTxt_Chi.setTextColor(0xFFB33103);
						} else {
							mEdtTxt_Chi.setTextColor(Color.BLACK);
						}

						mEdtTxt_Eng
								.setText(mSubtitleData_.get(position)
										.getString2());
						if (mTextPaint2
								.measureText((mSubtitleData_.get(position)
										.getString2())) >= imageView_w - 8) {
							mEdtTxt_Eng.setTextColor(0xFFB33103);
						} else {
							mEdtTxt_Eng.setTextColor(Color.BLACK);
						}

					}

				});
			} else {
				mLstV.setOnItemClickListener(new mSubtitleOnItemClickListener(
						mSubtitleData) {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						mEdtTxt_Chi
								.setText(mSubtitleData_.get(position)
										.getString1());
						mEdtTxt_Eng
								.setText(mSubtitleData_.get(position)
										.getString2());
						mEdtTxt_Chi.setTextColor(Color.BLACK);
						mEdtTxt_Eng.setTextColor(Color.BLACK);
					}

				});
			}
		}

	}

	/**
	 * Carries the list the adapter was filled with, so a clicked position reads from that same
	 * list even if fillListView runs again for another group.
	 */
	static abstract class mSubtitleOnItemClickListener implements
			AdapterView.OnItemClickListener {
		ArrayList<SubtitleContent> mSubtitleData_;

		mSubtitleOnItemClickListener(ArrayList<SubtitleContent> s) {
			mSubtitleData_ = s;
		}
	}
	/**
	 * The clear buttons are visible only while their field has text.
	 */
	private void setDeleteBtnVisibility() {
		if (mEdtTxt_Chi.getText().toString().isEmpty()) {
			mImgBtnDeleteCh.setVisibility(View.INVISIBLE);
		} else {
			mImgBtnDeleteCh.setVisibility(View.VISIBLE);
		}
		if (mEdtTxt_Eng.getText().toString().isEmpty()) {
			mImgBtnDeleteEn.setVisibility(View.INVISIBLE);
		} else {
			mImgBtnDeleteEn.setVisibility(View.VISIBLE);
		}
	}



	/**
	 * Adds watchers to both subtitle fields. Each watcher keeps its clear button in step with the
	 * text and recolours the field when the text would overflow the image width. The paint sizes
	 * are the same as in fillListView.
	 */
	private void limitSubtitleEdtTxtLength() {
		mEdtTxt_Chi.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private TextPaint mTextPaint = null;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// The CharSequence handed to beforeTextChanged is kept and then measured in
				// afterTextChanged.
				temp = s;
				if (mEdtTxt_Chi.getText().toString().isEmpty()) {
					mImgBtnDeleteCh.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteCh.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mEdtTxt_Chi.getText().toString().isEmpty()) {
					mImgBtnDeleteCh.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteCh.setVisibility(View.VISIBLE);
				}

				// Built lazily on the first edit, so imageView_w is read at that time and not when
				// the watcher is attached.
				if (mTextPaint == null) {
					mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					mTextPaint.setTextSize(0.0317460317460317F * (imageView_w));
					mTextPaint.setShadowLayer(8f, 2.5f, 2.5f, 0xA8000000);

					while (mTypefaceInDialog == null) {
						mTypefaceInDialog = Typeface.createFromAsset(mContext
								.getAssets(), "fonts/fz.TTF");
					}
					mTextPaint.setTypeface(mTypefaceInDialog);
				}

				if (mTextPaint.measureText(temp.toString()) >= imageView_w - 8) {
					mEdtTxt_Chi.setTextColor(0xFFB33103);
				} else {
					mEdtTxt_Chi.setTextColor(Color.BLACK);
				}
			}
		});

		mEdtTxt_Eng.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private TextPaint mTextPaint = null;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
				if (mEdtTxt_Eng.getText().toString().isEmpty()) {
					mImgBtnDeleteEn.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteEn.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mEdtTxt_Eng.getText().toString().isEmpty()) {
					mImgBtnDeleteEn.setVisibility(View.INVISIBLE);
				} else {
					mImgBtnDeleteEn.setVisibility(View.VISIBLE);
				}

				if (mTextPaint == null) {
					mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					mTextPaint
							.setTextSize(0.0317460317460317F * imageView_w * 0.9F);
					mTextPaint.setShadowLayer(8f, 2.5f, 2.5f, 0xA8000000);
					while (mTypefaceInDialog == null) {
						mTypefaceInDialog = Typeface.createFromAsset(mContext
								.getAssets(), "fonts/fz.TTF");
					}
					mTextPaint.setTypeface(mTypefaceInDialog);
				}
				if (mTextPaint.measureText(temp.toString()) >= imageView_w - 8) {
					mEdtTxt_Eng.setTextColor(0xFFB33103);
				} else {
					mEdtTxt_Eng.setTextColor(Color.BLACK);
				}
			}
		});

	}
	
	/**
	 * Adds one filter button with its label to the dialog row. The child index in
	 * mLytSubttFltContainer is used as the filter number, so buttons must be added in order from 0
	 * upward.
	 */
	private void addFilmFilterButtonInDialog(
			LinearLayout mLytSubttFltContainer, final ImageView mImageView,
			int mFilterNum, final LinearLayout mLytFlterIntst) {
		LinearLayout mView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.filter_text_icon, null);
		// The cell is 1.35 × param_100_h wide. The icon is a square of param_100_h + param_10_w,
		// so with 100 and 10 the cell is 135 px and the icon 110 px.
		LinearLayout.LayoutParams mViewParams = new LinearLayout.LayoutParams(
				(int) ((param_100_h) * 1.35F),
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mView.setLayoutParams(mViewParams);
		ImageButton filter_icon = (ImageButton) mView
				.findViewById(R.id.filter_icon);
		LinearLayout.LayoutParams filter_icon_params = new LinearLayout.LayoutParams(
				(param_100_h + param_10_w),
				(param_100_h + param_10_w));
		filter_icon_params.gravity = Gravity.CENTER_HORIZONTAL;
		filter_icon.setLayoutParams(filter_icon_params);
		filter_icon.setPadding(param_5_w, param_5_w, param_5_w, param_5_w);
		filter_icon.setImageBitmap(mBmpFilmFilterIcon);
		filter_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		class FilterOnClickListener implements View.OnClickListener {
			int mFilterNum_;
			ImageView mImageView_;
			LinearLayout mTxtLinearLyt;
			LinearLayout mLytFilterIntensity;

			FilterOnClickListener(int filterNum, ImageView mImgV,
					LinearLayout txtLinearLyt, LinearLayout lytFilterIntensity) {
				mFilterNum_ = filterNum;
				mImageView_ = mImgV;
				mTxtLinearLyt = txtLinearLyt;
				mLytFilterIntensity = lytFilterIntensity;
			}

			@Override
			public void onClick(View v) {
				// A click on the current filter does nothing. filmFilterLock makes a click that
				// arrives during a switch get dropped rather than run twice.
				if (mFilmFilterNumInDialog != mFilterNum_) {
					if (filmFilterLock == false) {
						filmFilterLock = true;
						// The old selection is found by its child index and reset before
						// mFilmFilterNumInDialog changes. The new index then gets the highlight
						// colour.
						LinearLayout LinrLyt = (LinearLayout) mTxtLinearLyt
								.getChildAt(mFilmFilterNumInDialog);
						((ImageButton) LinrLyt.getChildAt(0))
								.setBackgroundColor(Color.TRANSPARENT);
						((TextView) LinrLyt.getChildAt(1))
								.setTextColor(Color.BLACK);
						mFilmFilterNumInDialog = mFilterNum_;
						LinearLayout LinrLyt1 = (LinearLayout) mTxtLinearLyt
								.getChildAt(mFilmFilterNumInDialog);
						((ImageButton) LinrLyt1.getChildAt(0))
								.setBackgroundColor(0xFFB33103);
						((TextView) LinrLyt1.getChildAt(1))
								.setTextColor(0xFFB33103);

						// Filter 0 is the unfiltered image, so the intensity panel is hidden. Any
						// other filter shows the panel and resets it to 100, with a rate of 1.0.
						if (mFilterNum_ == 0) {
							if (mLytFilterIntensity.getVisibility() == LinearLayout.VISIBLE) {
								Animation top_out = AnimationUtils
										.loadAnimation(mContext,
												(R.anim.anim_top_out));
								mLytFilterIntensity.setAnimation(top_out);
								mLytFilterIntensity
										.setVisibility(LinearLayout.INVISIBLE);
							}
						} else {
							if (mLytFilterIntensity.getVisibility() == LinearLayout.INVISIBLE) {
								Animation top_in = AnimationUtils.loadAnimation(mContext,
										(R.anim.anim_top_in));
								mLytFilterIntensity.setAnimation(top_in);
								mLytFilterIntensity
										.setVisibility(LinearLayout.VISIBLE);
							}
							((TextView) mLytFilterIntensity.getChildAt(0))
									.setText("100");
							((SeekBar) mLytFilterIntensity.getChildAt(1))
									.setProgress(100);
							mSubttFilterRateInDialog = 1.0f;
						}
						
						// The preview is redrawn from mBmpFilmST with the stored subtitle text,
						// the new filter and a fixed intensity of 1.0.
						mImageView_.setImageBitmap(new FilmSubtitle()
						.filmSubtitle(subtitleChi, subtitleEng,
								mBmpFilmST, mFilterNum_,
								scale_mode, 1, 1.0F));
						filmFilterLock = false;
					}
				}
			}
		}

		filter_icon.setOnClickListener(new FilterOnClickListener(mFilterNum,
				mImageView, mLytSubttFltContainer, mLytFlterIntst));

		// The handler is created on the calling thread, so handleMessage sets the icon bitmap
		// there and not on the worker.
		Handler h = new SubtitleFilterIconRefreshHandler(filter_icon) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				mSubtitleFilterIconRefreshImgBtn
						.setImageBitmap((Bitmap) msg.obj);
			}
		};
		// Filter 0 keeps the plain icon, so no worker is started for it.
		if (mFilterNum != 0) {
			// Builds the filtered preview icon off the UI thread; the copy of the
			// shared icon bitmap is guarded by SubtitleFilterIconRefreshCopyLock.
			new SubtitleFilterIconRefreshThread(h, mFilterNum) {
				@Override
				public void run() {
					// Workers share mBmpFilmFilterIcon. A worker waits until the flag is true,
					// clears it while copying, and sets it back afterwards, so only one copy runs
					// at a time.
					while (SubtitleFilterIconRefreshCopyLock != true) {
					}
					SubtitleFilterIconRefreshCopyLock = false;
					Bitmap mSubtitleFilterIcon = null;
					// copy is called again until it returns a bitmap. The copy is mutable
					// ARGB_8888 so that the filters can work on it.
					while (mSubtitleFilterIcon == null) {
						mSubtitleFilterIcon = mBmpFilmFilterIcon.copy(
								Bitmap.Config.ARGB_8888, true);
					}
					SubtitleFilterIconRefreshCopyLock = true;
					Message msg = new Message();

					// Filter numbers here match the labels in addSubtitleFilterTxt: 1 电影效果, 2
					// 日系效果, 3 苦涩风沙, 4 胶片效果, 5 岁月无声, 6 黑白艺术.
					switch (mSubtitleFilterNum) {
					case 0:
						break;
					case 1:
						msg.obj = new ImageUtil_jiaopian2()
								.ttpt_jiaopian(mSubtitleFilterIcon);
						break;
					case 2:
						msg.obj = new ImageUtil_Japan().japan(
								mSubtitleFilterIcon, 0.7F);
						break;
					case 3:
						msg.obj = new ImageUtil_Ku_ai().ku_ai(
								mSubtitleFilterIcon, 1.0F);
						break;
					case 4:
						msg.obj = new ImageUtil_Jiaopian().jiaopian(
								mSubtitleFilterIcon, 0.7F);
						break;
					case 5:
						msg.obj = new ImageUtil_gray_simple_ku_ai()
								.gray_ku_ai(mSubtitleFilterIcon, 0.7F);
						break;
					case 6:
						msg.obj = new ImageUtil_ink().ink(mSubtitleFilterIcon);
						break;

					default:
						msg.obj = mSubtitleFilterIcon;
						break;
					}

					mSubtitleFilterIcon.recycle();
					
					mSubtitleFilterIconRefreshHandler.sendMessage(msg);
				}
			}.start();
		}

		TextView mTxtV = (TextView) mView.findViewById(R.id.filter_descpt);
		addSubtitleFilterTxt(mTxtV, filter_icon, mFilterNum);
		// The label uses 0.9 of mTextSize, in pixels.
		mTxtV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9F);
		mLytSubttFltContainer.addView(mView);
	}


	// subtitle filter txt描述
	private void addSubtitleFilterTxt(TextView t, ImageButton mIB, int num) {
		switch (num) {
		case 0:
			t.setText("原图");
			break;
		case 1:
			t.setText("电影效果");
			break;
		case 2:
			t.setText("日系效果");
			break;
		case 3:
			t.setText("苦涩风沙");
			break;
		case 4:
			t.setText("胶片效果");
			break;
		case 5:
			t.setText("岁月无声");
			break;
		case 6:
			t.setText("黑白艺术");
			break;
		}
		if (mFilmFilterNumInDialog == num) {
			mIB.setBackgroundColor(0xFFB33103);
			t.setTextColor(0xFFB33103);
		}
	}

	
	
	private class SubtitleFilterIconRefreshHandler extends Handler {
		ImageButton mSubtitleFilterIconRefreshImgBtn;

		SubtitleFilterIconRefreshHandler(ImageButton i) {
			mSubtitleFilterIconRefreshImgBtn = i;
		}
	}
	
	
	class SubtitleFilterIconRefreshThread extends Thread{
		Handler mSubtitleFilterIconRefreshHandler;
		int mSubtitleFilterNum;
				
		SubtitleFilterIconRefreshThread(Handler h,int filterNum){
			mSubtitleFilterIconRefreshHandler = h;
			mSubtitleFilterNum = filterNum;
		}
	}

    /**
     * All three labels are reset to black before one is highlighted. A crop_mode outside 1..3
     * leaves every label black and keeps the previous ratio and focusedSubtitleCropBtn. The method
     * relies on the dialog fields, which are non-null only while the dialog is shown.
     */
    private void clickOfSubtitleCropBtn(int crop_mode) {
        mTxtSubtitleCrop1.setTextColor(Color.BLACK);
        mTxtSubtitleCrop2.setTextColor(Color.BLACK);
        mTxtSubtitleCrop3.setTextColor(Color.BLACK);
        switch (crop_mode) {
            case 1:
                mTxtSubtitleCrop1.setTextColor(0xffb33103);
                // 47:20 equals 2.35, matching the 2.35 minimum-width checks above. 37:20 equals
                // 1.85.
                mCropViewInSubtitle.setAspectRatio(47, 20);
                focusedSubtitleCropBtn=1;
                break;
            case 2:
                mTxtSubtitleCrop2.setTextColor(0xffb33103);
                mCropViewInSubtitle.setAspectRatio(37, 20);
                focusedSubtitleCropBtn=2;
                break;
            case 3:
                mTxtSubtitleCrop3.setTextColor(0xffb33103);
                mCropViewInSubtitle.setAspectRatio(4, 3);
                focusedSubtitleCropBtn=3;
                break;
        }
    }

    /**
     * If the long side is more than 4/3 of the short side, the long side is fitted to imageView_h;
     * otherwise the short side is fitted to imageView_w. For 4000x1000, 12000 > 4000, so rate =
     * imageView_h / 4000. For 1000x900, 3000 < 3600, so rate = imageView_w / 900.
     */
    private float subtitle_bmp_scale_rate(int w, int h) {
        float rate;
        if (Math.max(w, h) * 3 > Math.min(w, h) * 4) {
            rate = imageView_h / (float) Math.max(w, h);
        } else {
            rate = imageView_w / (float) Math.min(w, h);
        }
        return rate;
    }

    private void contentOfFilmStCropClcLsnr() {
        float scaleRate = subtitle_bmp_scale_rate(mBitmap.getWidth(), mBitmap.getHeight());
        Log.e("SubtitleScaleRate", scaleRate+ "");


        // picture too narrow to hold the smallest crop frame
        if (mBitmap.getWidth() * scaleRate < 2.35f * mCropMinLength||((float)mBitmap.getWidth()/mBitmap.getHeight())*mCropMinLength/ imageView_w>1) {
            Toast.makeText(mContext, "相片过于细长", Toast.LENGTH_SHORT).show();
        } else {
            View crop_view = getLayoutInflater().inflate(
                    R.layout.subtitle_crop_view, null);
            mCropViewInSubtitle = (CropImageView) crop_view
                    .findViewById(R.id.subtitle_cropview_in_dialog);

            LinearLayout.LayoutParams mCropViewInSubtitleParam = new LinearLayout.LayoutParams(
                    imageView_w, imageView_h);
            mCropViewInSubtitleParam.gravity = Gravity.CENTER_HORIZONTAL;
            mCropViewInSubtitleParam.setMargins(param_10_w, param_10_h*2, param_10_w, 0);
            mCropViewInSubtitle.setLayoutParams(mCropViewInSubtitleParam);
            // The served cropper (com.edmodo:cropper 1.0.1) has no setMinlen: its crop window
            // keeps its own minimum side, CropOverlayView.MIN_CROP_LENGTH_PX.

            // Only pictures smaller than the view are scaled up. The scaled result is copied as a
            // mutable ARGB_8888 bitmap. Otherwise mBitmap itself is handed to the crop view, so
            // the crop view shares the source bitmap.
            if (scaleRate> 1) {
                Matrix matrix=new Matrix();
                matrix.postScale(scaleRate,scaleRate);
                mCropViewInSubtitle.setImageBitmap(Bitmap.createBitmap(mBitmap, 0,0,mBitmap.getWidth(),mBitmap.getHeight(),matrix, true).copy(Bitmap.Config.ARGB_8888, true));
            } else {
                mCropViewInSubtitle.setImageBitmap(mBitmap);
            }
            mCropViewInSubtitle.setFixedAspectRatio(true);
            // The starting ratio 47:20 (2.35) must stay matched with focusedSubtitleCropBtn = 1
            // and the highlight on mTxtSubtitleCrop1. The confirm handler reads only
            // focusedSubtitleCropBtn.
            mCropViewInSubtitle.setAspectRatio(47, 20);
            mCropViewInSubtitle.setGuidelines(1);
            focusedSubtitleCropBtn=1;
            // The rotate row is hidden when the scaled height cannot hold a 2.35 * mCropMinLength
            // wide frame. After a 90 degree turn that height becomes the width the frame needs.
            if (mBitmap.getHeight()*scaleRate < 2.35 * mCropMinLength) {
                ((LinearLayout) crop_view.findViewById(R.id.subtitle_crop_lyt0))
                        .setVisibility(View.GONE);
            } else {
                ImageButton mImgBtnRotate = (ImageButton) crop_view
                        .findViewById(R.id.imgbtn_subtitle_rotate);
                LinearLayout.LayoutParams mImgBtnRotateParam = new LinearLayout.LayoutParams(
                        (int)(0.037500028f * screenWidth* 2), (int)(0.037500028f * screenWidth* 2));
                mImgBtnRotateParam.gravity = Gravity.CENTER_HORIZONTAL;
                mImgBtnRotateParam.setMargins(0,
                        param_10_w*2, 0, 0);
                mImgBtnRotate.setLayoutParams(mImgBtnRotateParam);
                mImgBtnRotate.setImageDrawable(pressedButtonDrawable(R.drawable.rotate90));
                mImgBtnRotate
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCropViewInSubtitle.rotateImage(90);
                            }
                        });
            }
            ImageButton mImgBtnCrop1 = (ImageButton) crop_view
                    .findViewById(R.id.crop_scale_1);
            ImageButton mImgBtnCrop2 = (ImageButton) crop_view
                    .findViewById(R.id.crop_scale_2);
            ImageButton mImgBtnCrop3 = (ImageButton) crop_view
                    .findViewById(R.id.crop_scale_3);
            LinearLayout.LayoutParams mImgBtnCrop1Param = new LinearLayout.LayoutParams(
                    (int)(0.06666672f * screenWidth* 2), (int)(0.037500028f * screenWidth* 2));
            mImgBtnCrop1Param.gravity = Gravity.CENTER_HORIZONTAL;
            mImgBtnCrop1Param.setMargins(0,
                    param_10_w * 2, 0, 0);

            mImgBtnCrop1.setLayoutParams(mImgBtnCrop1Param);
            mImgBtnCrop3.setLayoutParams(mImgBtnCrop1Param);
            LinearLayout.LayoutParams mImgBtnCrop2Param = new LinearLayout.LayoutParams(
                    (int)(0.050000038f * screenWidth* 2), (int)(0.037500028f * screenWidth* 2));
            mImgBtnCrop2Param.gravity = Gravity.CENTER_HORIZONTAL;
            mImgBtnCrop2Param.setMargins(0,
                    param_10_w * 2, 0, 0);
            mImgBtnCrop2.setLayoutParams(mImgBtnCrop2Param);

            mImgBtnCrop1
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(1);
                        }
                    });
            mImgBtnCrop2
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(2);
                        }
                    });
            mImgBtnCrop3
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(3);
                        }
                    });

            // The text padding is 70% of param_10_w, truncated to int.
            int p = (int) (param_10_w * 0.7f);
            TextView mTxtSubtitleRotate = (TextView) crop_view
                    .findViewById(R.id.txt_subtitle_rotate);
            mTxtSubtitleCrop1 = (TextView) crop_view
                    .findViewById(R.id.subtitle_crop_txt1);
            mTxtSubtitleCrop2 = (TextView) crop_view
                    .findViewById(R.id.subtitle_crop_txt2);
            mTxtSubtitleCrop3 = (TextView) crop_view
                    .findViewById(R.id.subtitle_crop_txt3);
            mTxtSubtitleRotate.setPadding(p, p, p, p);
            mTxtSubtitleCrop1.setPadding(p, p, p, p);
            mTxtSubtitleCrop2.setPadding(p, p, p, p);
            mTxtSubtitleCrop3.setPadding(p, p, p, p);
            mTxtSubtitleRotate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop1.setTextColor(0xffb33103);
            mTxtSubtitleCrop1
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(1);
                        }
                    });
            mTxtSubtitleCrop2
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(2);
                        }
                    });
            mTxtSubtitleCrop3
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(3);
                        }
                    });

            // The crop mode is read when Confirm is pressed, not when the dialog opens, so the
            // last tapped ratio wins.
            class mCropClickListener implements
                    DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBmpFilmST = mCropViewInSubtitle.getCroppedImage();
                    scale_mode=focusedSubtitleCropBtn;
                    // The trailing arguments 1 and subTitleFilterRate are passed straight through
                    // to FilmSubtitle. The result replaces the image shown in the main view.
                    tmpBitmap = new FilmSubtitle().filmSubtitle(subtitleChi,
                            subtitleEng, mBmpFilmST, mFilmFilterNum,
                            scale_mode, 1, subTitleFilterRate);
                    imageView.setImageBitmap(tmpBitmap);
                    setTemperarySaveOrLocalSave(1);

                }
            }
            AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("截取",
                            new mCropClickListener()).setNegativeButton("取消",
                            null)
                    .create();

            // Tapping outside also dismisses the dialog, which runs the dismiss listener below
            // just as Cancel does.
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.e("crop", "dismiss");
                            // The dialog-owned views are dropped on every dismissal, including
                            // after Confirm. They are recreated on the next open.
                            mCropViewInSubtitle = null;
                            mTxtSubtitleCrop1 = null;
                            mTxtSubtitleCrop2 = null;
                            mTxtSubtitleCrop3 = null;
                        }
                    });
            mAlertDialog.setView(crop_view);
            mAlertDialog.show();
            // The window layout is set after show(). -1 is MATCH_PARENT width and -2 is
            // WRAP_CONTENT height, so the dialog spans the screen width.
            Window dialogWindow = mAlertDialog.getWindow();
            dialogWindow.setLayout(-1, -2);
        }
    }
    /**
     * 内容对话框
     */
    @SuppressWarnings("deprecation")
    private void contentOfFilmStTextClcLsnr() {
        // listener that keeps the list view of the subtitle catalog
        class MyenshrineDeleteOnClickListener implements View.OnClickListener {
            ListView mListView_;

            MyenshrineDeleteOnClickListener(ListView l) {
                mListView_ = l;
            }

            @Override
            public void onClick(View v) {
            }
        }
        // listener that keeps the handler receiving the translation result
        class OnClickListenerTranslate implements View.OnClickListener {
            Handler mHandler;

            OnClickListenerTranslate(Handler h) {
                mHandler = h;
            }

            @Override
            public void onClick(View v) {
            }
        }
        // Cropping comes first: with no cropped bitmap there is nothing to caption, so the crop
        // flow is opened and the dialog is not built.
        if (mBmpFilmST == null) {
            contentOfFilmStCropClcLsnr();
            Toast.makeText(mContext, "请先截取相片", Toast.LENGTH_SHORT).show();
        } else {
            // Integer division, so any param_10_h of 11 or more gives 1, and 5 gives 10/5 + 1 = 3.
            // param_10_h must be nonzero or this throws ArithmeticException.
            int shrinkscale = 10 / param_10_h + 1;
            final int param_10_h_3 = param_10_h / 3;
            final int param_10_h_2 = param_10_h / 2;

            View mView = getLayoutInflater().inflate(R.layout.subtitle_selection_dialog, null);
            final HorizontalScrollView mScrollSubtitleCatalog = (HorizontalScrollView) mView.findViewById(R.id.scroll_subtitle_catalog);
            RelativeLayout.LayoutParams mScrollSubtitleCatalogParams;
            mScrollSubtitleCatalogParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, param_75_h);
            mScrollSubtitleCatalogParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            mScrollSubtitleCatalog.setLayoutParams(mScrollSubtitleCatalogParams);
            final ListView mListView1 = (ListView) mView.findViewById(R.id.subtitle_selections1);
            // Scales a height of 662 by screenHeight / 1280 (0.00078125 = 1/1280). For example,
            // screenHeight 1920 gives 662 * 1.5 = 993 px.
            final float list1_height = 662.0f * screenHeight * 0.00078125f;
            RelativeLayout.LayoutParams listview_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) list1_height);
            listview_params.addRule(RelativeLayout.BELOW, R.id.subtitle_line1);
            mListView1.setLayoutParams(listview_params);

            final LinearLayout subtitleCatalogContainer = (LinearLayout) mView.findViewById(R.id.subtitle_catalog_container);
            add_subtitle_catalog_imagebtns(subtitleCatalogContainer, mListView1);
            // Child 1 is highlighted and recorded as selected so that it matches the
            // fillListView(1, ...) call below. The container must already hold at least two
            // children here.
            final Button b = (Button) subtitleCatalogContainer.getChildAt(1);
            b.setTextColor(0xffb33103);
            selectedSubtitleCatalogBtn = 1;


            int EdtTxt_h = param_30_h * 3;
            mEdtTxt_Chi = (EditText) mView.findViewById(R.id.et_subtitle_ch);
            RelativeLayout.LayoutParams mEdtTxt_Chi_params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, EdtTxt_h);
            mEdtTxt_Chi_params.addRule(RelativeLayout.BELOW, R.id.subtitle_line2);
            //this for translate button
            mEdtTxt_Chi_params.addRule(RelativeLayout.LEFT_OF, R.id.subtitle_trans_btn);
            mEdtTxt_Chi_params.setMargins(param_10_h, param_15_h, 0, 0);
            mEdtTxt_Chi.setLayoutParams(mEdtTxt_Chi_params);
            //right padding leaves room for the delete text button
            mEdtTxt_Chi.setPadding(param_20_h, param_10_h_2, param_10_h * 7, param_10_h_2);
            mEdtTxt_Chi.setText(subtitleChi);
            mEdtTxt_Chi.setTextColor(Color.BLACK);

            // Created on the UI thread, so results sent from the worker threads are handled there
            // and may touch the edit texts. What 1 turns the Chinese text red and what 2 turns the
            // English text red, marking text too wide for the image. The null checks cover a
            // dialog dismissed before the message arrives.
            Handler mHandlerLoadTypeface = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            if (mEdtTxt_Chi != null) {
                                mEdtTxt_Chi.setTextColor(0xffb33103);
                            }
                            break;
                        case 2:
                            if (mEdtTxt_Eng != null) {
                                mEdtTxt_Eng.setTextColor(0xffb33103);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            //loads the dialog typeface off the UI thread and reports subtitles too wide for the image
            class ThreadLoadTypeface extends Thread {
                Handler mHandler;

                ThreadLoadTypeface(Handler h) {
                    mHandler = h;
                }

                public void run() {
                    TextPaint mTextPaintInContentDia = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    // The size is imageView_w * 0.03174603; for a 630 px wide image that is 20 px.
                    // The English size is 0.9 of it (18 px), the same ratio the translate handler
                    // uses, so both checks agree.
                    mTextPaintInContentDia.setTextSize(imageView_w * 0.03174603f);
                    mTextPaintInContentDia.setShadowLayer(8, 2.5f, 2.5f, 0xa8000000);
                    // Retries until the asset loads. The typeface is static and shared with the
                    // translate handler, so whichever runs first fills it and the other skips the
                    // loop.
                    while (mTypefaceInDialog == null) {
                        mTypefaceInDialog = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
                    }
                    mTextPaintInContentDia.setTypeface(mTypefaceInDialog);
                    // Measures the stored subtitleChi and subtitleEng fields, not the edit texts,
                    // so this can run before mEdtTxt_Eng is assigned below. The limit is the image
                    // width less 8 px.
                    if (mTextPaintInContentDia.measureText(subtitleChi) >= MainActivity.imageView_w - 8) {
                        Message msg = new Message();
                        msg.what = 1;
                        // This mHandler is the field of this local class, which hides the
                        // activity's mHandler.
                        mHandler.sendMessage(msg);
                    }
                    mTextPaintInContentDia.setTextSize(imageView_w * 0.03174603f * 0.9f);
                    if (mTextPaintInContentDia.measureText(subtitleEng) >= MainActivity.imageView_w - 8) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }
            }
            // Started before mEdtTxt_Eng is looked up. The handler's null checks and the
            // field-based measuring keep that order harmless.
            new ThreadLoadTypeface(mHandlerLoadTypeface).start();

            mEdtTxt_Eng = (EditText) mView.findViewById(R.id.et_subtitle_en);
            RelativeLayout.LayoutParams mEdtTxt_Eng_params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, EdtTxt_h);
            mEdtTxt_Eng_params.addRule(RelativeLayout.BELOW, R.id.et_subtitle_ch);
            mEdtTxt_Eng_params.addRule(RelativeLayout.LEFT_OF, R.id.subtitle_trans_btn);
            mEdtTxt_Eng_params.setMargins(param_10_h, param_10_h_2, 0, param_15_h);
            mEdtTxt_Eng.setLayoutParams(mEdtTxt_Eng_params);
            //right padding leaves room for the delete text button
            mEdtTxt_Eng.setPadding(param_20_h, param_10_h_2, param_10_h * 7, param_10_h_2);
            mEdtTxt_Eng.setText(subtitleEng);
            mEdtTxt_Eng.setTextColor(Color.BLACK);

            int trans_l = param_30_h * 2;
            ImageButton mImgBtnTranslate = (ImageButton) mView.findViewById(R.id.subtitle_trans_btn);
            RelativeLayout.LayoutParams mImgBtnTranslateParams = new RelativeLayout.LayoutParams(trans_l, trans_l);
            mImgBtnTranslateParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            mImgBtnTranslateParams.addRule(RelativeLayout.ALIGN_TOP, R.id.et_subtitle_ch);
            // Centres the translate button vertically against the Chinese edit text: (EdtTxt_h -
            // trans_l) / 2 = (90 - 60) / 2 per 30 px unit.
            mImgBtnTranslateParams.setMargins(0, (EdtTxt_h - trans_l) / 2, param_10_h, 0);
            mImgBtnTranslate.setLayoutParams(mImgBtnTranslateParams);
            mImgBtnTranslate.setImageDrawable(pressedButtonDrawable2(R.drawable.subtitle_translate, shrinkscale));
            mImgBtnTranslate.setPadding(param_10_h_3, param_10_h_3, param_10_h_3, param_10_h_3);

            Handler mHandlerTranslate = new Handler() {
                TextPaint mTextPaintInContentDia = null;

                @SuppressWarnings("deprecation")
                public void handleMessage(Message msg) {
                    // The paint is built lazily on the first result and reused for later
                    // translations.
                    if (mTextPaintInContentDia == null) {
                        mTextPaintInContentDia = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        mTextPaintInContentDia.setTextSize(MainActivity.imageView_w * 0.03174603f * 0.9f);
                        mTextPaintInContentDia.setShadowLayer(8, 2.5f, 2.5f, 0xa8000000);
                        while (mTypefaceInDialog == null) {
                            mTypefaceInDialog = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
                        }
                        mTextPaintInContentDia.setTypeface(mTypefaceInDialog);
                    }

                    // the dialog may have been dismissed before the translation arrived
                    if (mEdtTxt_Eng == null) {
                        return;
                    }
                    mEdtTxt_Eng.setText((String) msg.obj);
                    if (mTextPaintInContentDia.measureText((String) msg.obj) >= MainActivity.imageView_w - 8) {
                        mEdtTxt_Eng.setTextColor(0xffb33103);
                    } else {
                        mEdtTxt_Eng.setTextColor(Color.BLACK);
                    }
                }
            };
            mImgBtnTranslate.setOnClickListener(new OnClickListenerTranslate(mHandlerTranslate) {
                public void onClick(View v) {
                    // Empty Chinese text sends no request and shows no message.
                    if (!mEdtTxt_Chi.getText().toString().isEmpty()) {
                        if (CheckNetWork.isNetworkAvailable(mContext)) {
                            // The "FIRST_TRANSLATE" flag makes the attribution toast appear once
                            // per install. It is cleared before the toast is shown.
                            SharedPreferences setting = MainActivity.this.getSharedPreferences("GarraVioMito", 0);
                            Boolean user_first = setting.getBoolean("FIRST_TRANSLATE", true);
                            if (user_first) {
                                setting.edit().putBoolean("FIRST_TRANSLATE", false).commit();
                                Toast.makeText(mContext, "结果由\"百度翻译\"提供", Toast.LENGTH_LONG).show();
                            }

                            new Thread() {
                                public void run() {
                                    try {
                                        Message msg = new Message();
                                        // Runs off the UI thread because translateToEn is called
                                        // here synchronously. mHandler here is the listener's
                                        // field, meaning mHandlerTranslate, not the activity
                                        // handler. A failure only prints the stack trace, so the
                                        // English text stays unchanged.
                                        msg.obj = new BaiduTranslate().translateToEn(mEdtTxt_Chi.getText().toString());
                                        mHandler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });


            // Called after both edit texts are assigned, since it works on the static fields.
            limitSubtitleEdtTxtLength();

            ImageButton mImgBtnEnshrine = (ImageButton) mView.findViewById(R.id.subtitle_enshrine_btn);
            RelativeLayout.LayoutParams mImgBtnEnshrineParams = new RelativeLayout.LayoutParams(trans_l, trans_l);
            mImgBtnEnshrineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            mImgBtnEnshrineParams.addRule(RelativeLayout.ALIGN_TOP, R.id.subtitle_delete_txt_en);
            mImgBtnEnshrineParams.setMargins(0, 0, param_10_h, 0);
            mImgBtnEnshrine.setLayoutParams(mImgBtnEnshrineParams);
            mImgBtnEnshrine.setImageDrawable(pressedButtonDrawable2(R.drawable.subtitle_enshrine, shrinkscale));
            mImgBtnEnshrine.setPadding(param_10_h_2, param_10_h_2, param_10_h_2, param_10_h_2);
            mImgBtnEnshrine.setOnClickListener(new MyenshrineDeleteOnClickListener(mListView1) {
                public void onClick(View v) {
                    MySubtitleAdmin mMySubtitleAdmin = new MySubtitleAdmin();
                    int status = mMySubtitleAdmin.addItem(mEdtTxt_Chi.getText().toString(), mEdtTxt_Eng.getText().toString());
                    // The catalog list is refilled only when catalog 0 is the one on screen, so
                    // the new item shows immediately. Other catalogs are left as they are.
                    if (selectedSubtitleCatalogBtn == 0) {
                        fillListView(0, mListView_);
                    }
                    // Only ADD_SUCCESS and FULL produce a toast; any other status is silent.
                    if (status == MySubtitleAdmin.ADD_SUCCESS) {
                        Toast.makeText(mContext, "已添加到\"我的收藏\"", Toast.LENGTH_SHORT).show();
                    } else if (status == MySubtitleAdmin.FULL) {
                        Toast.makeText(mContext, "\"我的收藏\"达到上限", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mLayoutMyenhrineEmpty = (RelativeLayout) mView.findViewById(R.id.layout_myenhrine_empty);
            RelativeLayout.LayoutParams layout_myenhrine_emptyParams = new RelativeLayout.LayoutParams(
                    param_80_h * 5 + param_15_h, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_myenhrine_emptyParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            layout_myenhrine_emptyParams.setMargins(0, param_80_h * 3 + param_10_h, 0, 0);
            mLayoutMyenhrineEmpty.setLayoutParams(layout_myenhrine_emptyParams);

            TextView mTxtMyEnshrineEmpty1 = (TextView) mView.findViewById(R.id.myenhrine_empty_tv1);
            mTxtMyEnshrineEmpty1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.1f);
            mTxtMyEnshrineEmpty1.setPadding(param_10_h_2, param_10_h_2, param_10_h_2, 0);
            TextView mTxtMyEnshrineEmpty2 = (TextView) mView.findViewById(R.id.myenhrine_empty_tv2);
            mTxtMyEnshrineEmpty2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.1f);
            mTxtMyEnshrineEmpty2.setPadding(param_10_h_2, 0, param_10_h_2, param_10_h_2);
            ImageView mImgViewMyenhrineEmpty = (ImageView) mView.findViewById(R.id.myenhrine_empty_imgvw);
            RelativeLayout.LayoutParams mImgViewMyenhrineEmptyParams = new RelativeLayout.LayoutParams(param_100_h + param_20_h, param_100_h + param_20_h);
            mImgViewMyenhrineEmptyParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            mImgViewMyenhrineEmpty.setLayoutParams(mImgViewMyenhrineEmptyParams);
            // Hidden at first; fillListView can decide whether to show the empty-favourites
            // layout.
            mLayoutMyenhrineEmpty.setVisibility(View.INVISIBLE);

            fillListView(1, mListView1);

            // Uses the same screenHeight / 1280 scaling as the list height: 56 px and 12 px at a
            // 1280 px screen height.
            int delete_l = (int) (56 * screenHeight * 0.00078125f);
            int delete_p = (int) (12 * screenHeight * 0.00078125f);

            mImgBtnDeleteCh = (ImageButton) mView.findViewById(R.id.subtitle_delete_txt_ch);
            RelativeLayout.LayoutParams mImgBtnDeleteCh_params = new RelativeLayout.LayoutParams(delete_l, delete_l);
            mImgBtnDeleteCh_params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_subtitle_ch);
            mImgBtnDeleteCh_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_subtitle_ch);
            // Places the delete button inside the edit text's right padding (param_10_h * 7),
            // vertically centred on the field.
            mImgBtnDeleteCh_params.setMargins(0, 0, param_10_h, (EdtTxt_h - delete_l) / 2);
            mImgBtnDeleteCh.setLayoutParams(mImgBtnDeleteCh_params);
            mImgBtnDeleteCh.setPadding(delete_p, delete_p, delete_p, delete_p);
            mImgBtnDeleteCh.setImageDrawable(pressedButtonDrawable2(R.drawable.delete_text, shrinkscale));
            mImgBtnDeleteCh.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mEdtTxt_Chi.setText("");
                    // Resets the colour along with the text, so a cleared field loses the red
                    // over-width mark.
                    mEdtTxt_Chi.setTextColor(Color.BLACK);
                }
            });

            mImgBtnDeleteEn = (ImageButton) mView.findViewById(R.id.subtitle_delete_txt_en);
            RelativeLayout.LayoutParams mImgBtnDeleteEn_params = new RelativeLayout.LayoutParams(delete_l, delete_l);
            mImgBtnDeleteEn_params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_subtitle_en);
            mImgBtnDeleteEn_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_subtitle_en);
            mImgBtnDeleteEn_params.setMargins(0, 0, param_10_h, (EdtTxt_h - delete_l) / 2);
            mImgBtnDeleteEn.setLayoutParams(mImgBtnDeleteEn_params);
            mImgBtnDeleteEn.setPadding(delete_p, delete_p, delete_p, delete_p);
            mImgBtnDeleteEn.setImageDrawable(pressedButtonDrawable2(R.drawable.delete_text, shrinkscale));
            mImgBtnDeleteEn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mEdtTxt_Eng.setText("");
                    mEdtTxt_Eng.setTextColor(Color.BLACK);
                }
            });

            // Text sizes are set in raw pixels derived from mTextSize, not in scaled units.
            mEdtTxt_Chi.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
            mEdtTxt_Eng.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
            // Must come after both delete buttons and edit texts are assigned, since it reads
            // those fields.
            setDeleteBtnVisibility();
            AlertDialog mSubtitleContentDialog = new AlertDialog.Builder(mContext)
                    .setView(mView)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored subtitle text changes only on confirm. Cancelling keeps
                            // the previous subtitleChi and subtitleEng.
                            subtitleChi = mEdtTxt_Chi.getText().toString();
                            subtitleEng = mEdtTxt_Eng.getText().toString();
                            FilmSubtitle mfilmst = new FilmSubtitle();
                            // Renders onto mBmpFilmST with the current filter, scale mode and
                            // filter rate. The result replaces tmpBitmap and the image view's
                            // content.
                            tmpBitmap = mfilmst.filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST,
                                    mFilmFilterNum, scale_mode, 1, subTitleFilterRate);

                            imageView.setImageBitmap(tmpBitmap);
                            setTemperarySaveOrLocalSave(1);
                        }
                    }).create();
            mSubtitleContentDialog.setCanceledOnTouchOutside(true);
            mSubtitleContentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the statics marks the dialog as gone for the typeface and translate
                    // handlers that may still deliver results. It also stops the statics from
                    // holding the dialog's views.
                    mEdtTxt_Chi = null;
                    mEdtTxt_Eng = null;
                    mImgBtnDeleteEn = null;
                    mImgBtnDeleteCh = null;
                }
            });

            mSubtitleContentDialog.show();
            // Applied after show(), since the window takes its layout only once shown. It widens
            // the dialog to full screen width.
            mSubtitleContentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Opens the subtitle filter dialog. It needs a cropped film bitmap in mBmpFilmST; without one
     * it falls through to the crop flow and shows a prompt instead.
     */
    private void contentOfFilmStFilterClcLsnr() {
        if (mBmpFilmST != null) {

            Bitmap thumb = FilmSubtitle.createThumbBmp(mBmpFilmST, param_100_h);
            mBmpFilmFilterIcon = thumb;
            RelativeLayout mView = (RelativeLayout) getLayoutInflater().inflate(R.layout.subtitle_filter_view, null);
            ImageView mImgViewSubtitleFilter = (ImageView) mView.findViewById(R.id.subtitle_filter_imgview);
            int h;
            // Preview height follows the aspect chosen by scale_mode: modes 1 and 3 use 16:9,
            // every other mode uses 4:3. With imageView_w = 720, that gives 405 or 540 pixels.
            if ((scale_mode == 1) || (scale_mode == 3)) h = (int) ((float) imageView_w * 0.5625f);//16:9
            else h = (int) ((float) imageView_w * 0.75f);          //4:3
            RelativeLayout.LayoutParams mImgViewParam = new RelativeLayout.LayoutParams(imageView_w, h);
            mImgViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mImgViewParam.setMargins(param_10_w, param_10_w * 2, param_10_w, 0);
            mImgViewSubtitleFilter.setLayoutParams(mImgViewParam);
            mImgViewSubtitleFilter.setImageBitmap(
                    new FilmSubtitle().filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST, mFilmFilterNum, scale_mode, 1, subTitleFilterRate));
            // The dialog works on copies of the filter number and intensity. The real fields
            // change only when the positive button is pressed, so cancelling or tapping outside
            // leaves the applied filter as it was.
            mFilmFilterNumInDialog = mFilmFilterNum;
            mSubttFilterRateInDialog = subTitleFilterRate;
            HorizontalScrollView mSubtitleFilterHoriScroll = (HorizontalScrollView) mView.findViewById(R.id.subtitle_filter_hori_scroll);
            // The scroll strip gets a fixed height of param_80_h + param_100_h and sits below the
            // intensity row, so the row has to exist in the inflated layout under that id.
            RelativeLayout.LayoutParams mSubtitleFilterHoriScrollParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, param_80_h + param_100_h);
            mSubtitleFilterHoriScrollParam.addRule(RelativeLayout.BELOW, R.id.lyt_subtt_fltr_reglt);
            mSubtitleFilterHoriScrollParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mSubtitleFilterHoriScrollParam.setMargins(0, param_10_w, 0, param_10_w);
            mSubtitleFilterHoriScroll.setLayoutParams(mSubtitleFilterHoriScrollParam);
            LinearLayout mLytSubttFilterReglt = (LinearLayout) mView.findViewById(R.id.lyt_subtt_fltr_reglt);
            TextView mTVSubttFilterIntensity = (TextView) mLytSubttFilterReglt.findViewById(R.id.txt_filter_intensity);
            SeekBar mSeekbarSubttFilterIntensity = (SeekBar) mLytSubttFilterReglt.findViewById(R.id.seekbar_subtt_filter_intensity);
            LinearLayout.LayoutParams mSeekbarSubttFilterIntensityParam = new LinearLayout.LayoutParams(param_100_w * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            mSeekbarSubttFilterIntensityParam.gravity = Gravity.CENTER_VERTICAL;
            mSeekbarSubttFilterIntensity.setLayoutParams(mSeekbarSubttFilterIntensityParam);
            mTVSubttFilterIntensity.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
            mTVSubttFilterIntensity.setPadding(0, param_5_w, param_10_w, param_5_w);
            // Intensity is stored as a 0..1 rate and shown as a whole percentage; a rate of 0.35
            // shows "35". The cast truncates, so 0.357 shows "35".
            mTVSubttFilterIntensity.setText((int) (mSubttFilterRateInDialog * 100) + "");
            // Filter 0 has no intensity. The row is made INVISIBLE rather than GONE, so it keeps
            // its space and the scroll strip anchored below it does not move.
            if (mFilmFilterNumInDialog == 0) {
                mLytSubttFilterReglt.setVisibility(View.INVISIBLE);
            } else {
                mLytSubttFilterReglt.setVisibility(View.VISIBLE);
                mSeekbarSubttFilterIntensity.setProgress((int) (mSubttFilterRateInDialog * 100));
            }
            // Local listener over the dialog preview. The label follows the thumb on every change,
            // but the costly re-render runs only once the thumb is released.
            class OnSkBChgLsnrSubttFilterRate implements SeekBar.OnSeekBarChangeListener {
                TextView mTextView;
                ImageView mImgView;

                OnSkBChgLsnrSubttFilterRate(ImageView i, TextView t) {
                    mImgView = i;
                    mTextView = t;
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mTextView.setText(progress + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress 0..100 maps back to a 0..1 rate; 60 becomes 0.6. The float cast
                    // comes before the division so it is not an integer division.
                    mSubttFilterRateInDialog = (float) (seekBar.getProgress()) / 100;
                    mImgView.setImageBitmap(
                            new FilmSubtitle().filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST, mFilmFilterNumInDialog, scale_mode, 1, mSubttFilterRateInDialog));
                }
            }
            mSeekbarSubttFilterIntensity.setOnSeekBarChangeListener(new OnSkBChgLsnrSubttFilterRate(mImgViewSubtitleFilter, mTVSubttFilterIntensity));
            LinearLayout mSubtitleFilterScrollContainer = (LinearLayout) mView.findViewById(R.id.subtitle_filter_scroll_container);
            // Adds filter buttons 0 through 6, which is seven buttons including the no-filter
            // entry 0.
            for (int i = 0; i <= 6; i++) {
                addFilmFilterButtonInDialog(mSubtitleFilterScrollContainer, mImgViewSubtitleFilter, i, mLytSubttFilterReglt);
            }
            AlertDialog mAlertDialog = new AlertDialog.Builder(this).setView(mView)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Commit step: copy the dialog choices into the applied fields,
                            // re-render the subtitle image, show it, then save through mode 1 of
                            // setTemperarySaveOrLocalSave.
                            mFilmFilterNum = mFilmFilterNumInDialog;
                            subTitleFilterRate = mSubttFilterRateInDialog;
                            tmpBitmap = new FilmSubtitle().filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST, mFilmFilterNum, scale_mode, 1, subTitleFilterRate);
                            imageView.setImageBitmap(tmpBitmap);
                            setTemperarySaveOrLocalSave(1);
                        }
                    }).setNegativeButton("取消", null).create();
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog.show();
            // The layout is set after show(), once the dialog window exists, so the dialog spans
            // the full screen width.
            mAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            contentOfFilmStCropClcLsnr();
            Toast.makeText(mContext, "请先截取相片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Enters poster mode. It clears the current highlight views and sets state 16 before
     * doodle_poster draws on the image. Both seek bars are then reset to 45.
     */
    private void poster(Bitmap bmp, int bottom_color, int color_res, int bankground, float center_x, float center_y, float scaled_rate) {
        decoration_constant(true, true, true, false);
        this.decoration_new_mode = false;
        creating_poster = true;
        small_decoration_showing = true;
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        imageView.hideHighlightView();
        imageView.invalidate();
        imageView.setState(CropImageViewOrign.STATE_POSTER);
        mImageFrameAdder.doodle_poster(bmp, bottom_color, color_res, bankground, center_x, center_y, scaled_rate, false);
        seekBar_widget_scale.setProgress(45);
        seekBar_widget_rotation.setProgress(45);
        setTemperarySaveOrLocalSave(1);
    }

    void poster_button(final int icon, View.OnClickListener mOnClickListener) {

        // Button size scales with screen height: 0.09375 and 0.10546875 of height. With a height
        // of 1280 this gives 120 x 135 pixels.
        int elements_w = (int) ((0.09375f) * ((float) screenHeight));
        int elements_h = (int) ((0.10546875f) * (float) screenHeight);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);//params setting
        ImageButtonExtend decoration_poster1 = new ImageButtonExtend(this);
        // 0xfff5ee has a zero alpha byte, so this background is fully transparent, not the opaque
        // colour the RGB part would suggest.
        decoration_poster1.setBackgroundColor(0xfff5ee);
        decoration_poster1.setLayoutParams(elements_params);
        decoration_poster1.setImageDrawable(
                pressedButtonDrawable(icon));//set pressed effect

        decoration_poster1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container1.addView(decoration_poster1);

        decoration_poster1.setOnClickListener(mOnClickListener);
    }

    void add_decoration_poster() {
        poster_button(R.drawable.widget_poster_bt1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                // Colour, background resource, centre and scale for the first poster template. The
                // centre is 0.56/0.5 and the scale rate is 0.68, passed as fractions.
                poster(tmpBitmap, 0xffebc6bd, R.drawable.blank, R.drawable.poster1_bg,
                        0.56f, 0.5f, 0.68f);
            }
        });
    }

    /**
     * Places a small sticker: leaves comparison mode, shows the working bitmap, clears highlights,
     * sets state 1, then draws the sticker and saves through mode 1.
     */
    private void add_decoration_cartoon(int drawable, int shrink) {
        comparison.setVisibility(View.GONE);
        decoration_new_mode = true;
        small_decoration_showing = true;
        imageView.setImageBitmap(tmpBitmap);
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        imageView.hideHighlightView();
        imageView.invalidate();

        imageView.setState(CropImageViewOrign.STATE_SMALL);

        mImageFrameAdder.doodle_small(drawable, shrink);
        setTemperarySaveOrLocalSave(1);
    }

    void decoration_button(final int icon, View.OnClickListener mOnClickListener) {

        // Sticker buttons are slightly narrower than poster buttons. At a height of 1280 they are
        // 105 x 136 pixels.
        int elements_w = (int) ((0.08203125f) * ((float) screenHeight));
        int elements_h = (int) ((0.10625f) * (float) screenHeight);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);//params setting

        ImageButtonExtend decoration = new ImageButtonExtend(this);

        decoration.setBackgroundColor(0xfff5ee);
        decoration.setLayoutParams(elements_params);

        // This is integer division. With param_100_h above 100, 100 / param_100_h is 0 and shrink
        // is 1. At exactly 100 it is 2, and smaller values give more. If param_100_h is 0, this
        // throws ArithmeticException.
        int shrink = (1 + 100 / param_100_h);
        decoration.setImageDrawable(
                pressedButtonDrawable2(icon, shrink));//set pressed effect

        decoration.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container2.addView(decoration);
        decoration.setOnClickListener(mOnClickListener);
    }

    /**
     * Adds one button per sticker to decoration_Container2, in the order listed here. Each
     * button's icon resource differs from the sticker it places, and every sticker uses shrink 1.
     */
    void add_decoration_other1() {
        decoration_button(R.drawable.decoration_other1_18_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_18, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_38_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_38, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_mustache_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_mustache, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_11_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_11, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_46_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_46, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_45_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_45, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_14_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_14, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_10_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_10, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_43_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_43, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_40_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_40, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_catface_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_catface, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_ear0_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_ear0, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_bearear_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_bearear, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_horn0_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_horn0, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_44_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_44, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_13_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_13, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_16_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_16, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_15_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_15, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_47_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_47, 1);
            }
        });


        decoration_button(R.drawable.decoration_other1_20_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_20, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_21_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_21, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_22_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_22, 1);
            }
        });
    }

    /**
     * Renders text_doodling with the current style into a bitmap in the given colour, then hands
     * it to the image as a colour-text decoration in state 5.
     */
    private void change_text_color(final int color) {
        decoration_constant(true, true, true, true);
        this.decoration_new_mode = false;
        // Text size is 80 units scaled by height / 1280; a screen 1280 high gives 80 px and one
        // 1920 high gives 120 px.
        float textSize_add_text = (float) 80 * screenHeight * 0.00078125f;
        TextPaint text_paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        text_paint.setTextSize(textSize_add_text);
        text_paint.setColor(color);
        text_paint.setShadowLayer(5f, 2f, 2f, 0x48050505);
        Typeface mTypeface1;
        // The font is loaded from assets on every call. The file name must match the asset
        // exactly, including its case.
        mTypeface1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
        text_paint.setTypeface(mTypeface1);
        int text_width = FilmSubtitle.getTextWidth2(text_paint, text_doodling);
        // Bitmap width adds 6 px and height is 1.3 times the text size, which leaves room for the
        // shadow offset of 2 px and for descenders. The text is drawn with its baseline at y =
        // text size.
        Bitmap textBitmap = Bitmap.createBitmap(text_width + 6, (int) (textSize_add_text * 1.3), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.drawText(text_doodling, 0, textSize_add_text, text_paint);

        small_decoration_showing = true;
        if_adding_other_iamge = true;
        imageView.mHighlightViews.clear();

        mEditImage.mSaving = false;
        imageView.hideHighlightView();
        imageView.invalidate();

        imageView.setState(CropImageViewOrign.STATE_BIG);

        mImageFrameAdder.doodle_color_text(textBitmap);

        // The text bitmap is recycled here, so doodle_color_text must have finished using it, or
        // copied it, before returning.
        textBitmap.recycle();
    }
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
						imageView.setState(CropImageViewOrign.STATE_BIG);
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
		imageView.setState(CropImageViewOrign.STATE_SMALL);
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
		imageView.setState(CropImageViewOrign.STATE_ICON);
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

    private void drawWeather(Bitmap bmp) {
        decoration_constant(true, false, true, false);
        decoration_new_mode = false;
        small_decoration_showing = true;

        // tmpBitmap is set again after doodle_small so the view shows the bitmap the decoration
        // was drawn onto.
        imageView.setImageBitmap(tmpBitmap);
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        //下面是重要的代码
        imageView.hideHighlightView();
        imageView.invalidate();
        // The state numbers select the image view's mode: 5 for weather, 10 for caricature, 15 for
        // face marking.
        imageView.setState(CropImageViewOrign.STATE_BIG);//对应的mMode
        mImageFrameAdder.doodle_small(bmp);
        imageView.setImageBitmap(tmpBitmap);
        // 45 is the neutral starting point for both sliders when a new decoration is placed.
        seekBar_widget_scale.setProgress(45);
        seekBar_widget_rotation.setProgress(45);
        setTemperarySaveOrLocalSave(1);
    }

    private void addWeatherButton(int res, View.OnClickListener mOnClickListener) {
        // The button width is 0.140625 of the screen height, which is 180 pixels on a 1280-pixel
        // screen.
        int elements_w = (int) (screenHeight * 0.140625f);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageButtonExtend decoration_weather = new ImageButtonExtend(this);
        // 0xfff5ee has no alpha byte, so this color is fully transparent.
        decoration_weather.setBackgroundColor(0xfff5ee);//设置背景颜色
        decoration_weather.setLayoutParams(elements_params);
        decoration_weather.setImageDrawable(pressedButtonDrawable(res));
        decoration_weather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container6.addView(decoration_weather);
        //监听事件
        decoration_weather.setOnClickListener(mOnClickListener);
    }

    private void button_click_content(int design) {
        // The first tap only remembers the design and starts locating; when the weather arrives,
        // design_num tells which design to draw. A tap after weatherInfo is set draws the design
        // immediately.
        if (weatherInfo) {
            drawParticularWeather(design);
        } else {
            if (new ConnectionDetector(mContext).isConnectingToInternet()) {
                design_num = design;
                mHandlerWeatherError.sendEmptyMessage(1);//弹出获取天气界面对话框
                try {
                    getLocation();
                } catch (Exception e) {
                    // Exceptions from starting the location request are shown as message 3 and not
                    // rethrown.
                    mHandlerWeatherError.sendEmptyMessage(3);//太过于频繁的点击会导致，无法连接到服务
                }
            } else
                Toast.makeText(this, "未连接网络", Toast.LENGTH_SHORT).show();
        }
    }

    void add_decoration_other5() {

        //当前选择的城市
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                Toast.makeText(MainActivity.this, "正在维护升级", Toast.LENGTH_SHORT).show();
            }
        });


        addWeatherButton(R.drawable.decoration_weather1_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                MainActivity.this.button_click_content(1);
            }
        });


        addWeatherButton(R.drawable.decoration_weather2_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                button_click_content(2);
            }
        });


        addWeatherButton(R.drawable.decoration_weather3_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                button_click_content(3);
            }
        });


        addWeatherButton(R.drawable.decoration_weather4_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                button_click_content(4);
            }
        });
    }

    private void getLocation() {
        Location.getInstance(this).setLocationCompletedListener(new Location.LocationCompletedListener() {
            @Override
            public void onLocationCompleted(BDLocation location) {
                weather_string0 = location.getCity();
                if (!TextUtils.isEmpty(weather_string0)) {
                    locationInfo = true;
                    // Drops the last character of the city name before the weather lookup; for
                    // Chinese city names this is the trailing administrative suffix. The isEmpty
                    // check above guarantees the length is at least 1, so substring cannot throw.
                    weather_string0 = weather_string0.substring(0, weather_string0.length() - 1);
                    //开始子线程，访问网络 获得天气信息
                    obtainWeatherThread = new ObtainWeatherTask();
                    obtainWeatherThread.start();
                } else {
                    mHandlerWeatherError.sendEmptyMessage(4);//无法获取定位的城市信息
                }
            }
        });
        // The listener is registered before startLocation so that an early callback is not missed.
        // Each tap replaces the listener on the shared singleton.
        Location.getInstance(this).startLocation();
    }

    private void drawParticularWeather(int num) {
        switch (num) {
            case 1:
                drawWeather((new WeatherDesign(createWeatherBundle())).design1());
                break;
            case 2:
                drawWeather(new WeatherDesign(createWeatherBundle()).design2());
                break;
            case 3:
                drawWeather(new WeatherDesign(createWeatherBundle()).design3());
                break;
            case 4:
                drawWeather(new WeatherDesign(createWeatherBundle()).design4());
                break;
            default:
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void popup_weather_dialog() {
        new AlertDialog.Builder(mContext)
                .setMessage("获取天气界面")
                .setPositiveButton("确定", null)
                .show();
    }


    private void product_caricature(int head, int body, float boundary, float sum_eyes_mouth_triangle, float degree_eyes, float X_face_center, float Y_face_center) {
        decoration_constant(true, true, false, false);
        small_decoration_showing = true;
        adding_face = true;
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        //下面是重要的代码
        imageView.hideHighlightView();
        imageView.invalidate();
        imageView.setState(CropImageViewOrign.STATE_CARICATURE);//对应的mMode
        mImageFrameAdder.doodle_new_2(face_of_sketch, head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
        seekBar_widget_scale.setProgress(45);
        seekBar_widget_rotation.setProgress(45);
        // Passes 1 to setTemperarySaveOrLocalSave so that the caricature counts as a temporary
        // result.
        setTemperarySaveOrLocalSave(1);

    }

    private Bitmap crop_the_face(Bitmap bmp) {
        Bitmap bmp2;
        /************************下面这一部分是为了保证使用的图像宽度、长度在目标大小内*/
        if (bmp.getWidth() <= face_detector_view_w && bmp.getHeight() <= face_detector_view_h)//图像宽度、长度都小
            bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
        else {
            // The smaller of the two ratios is used so that both sides fit. Example: a 960×640
            // image in a 480×480 view gives ratios 0.5 and 0.75, so it is scaled by 0.5 to
            // 480×320.
            float rateWidth = 1.0f * face_detector_view_w / bmp.getWidth();//宽已经小了 取高
            float rateHeigth = 1.0f * face_detector_view_h / bmp.getHeight();//高已经小了 取宽
            float rate = Math.min(rateWidth, rateHeigth);
            bmp2 = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * rate), (int) (bmp.getHeight() * rate), true);
            bmp2 = bmp2.copy(Bitmap.Config.ARGB_8888, true);
        }
        //周长是所有边长之和
        float perimeter_of_tri = (float) (Math.sqrt(Math.pow(the_eye1_X - the_eye2_X, 2) + Math.pow(the_eye1_Y - the_eye2_Y, 2))
                + Math.sqrt(Math.pow(the_eye1_X - the_mouth_X, 2) + Math.pow(the_eye1_Y - the_mouth_Y, 2))
                + Math.sqrt(Math.pow(the_eye2_X - the_mouth_X, 2) + Math.pow(the_eye2_Y - the_mouth_Y, 2)));
        // edge_w and edge_h are the letterbox margins of the scaled image inside the detector
        // view; the marked points are in view coordinates, so these margins are subtracted to get
        // image coordinates. Example: view 480 wide, image 400 wide gives edge_w = 40.
        int edge_w = (face_detector_view_w - bmp2.getWidth()) / 2;
        int edge_h = (face_detector_view_h - bmp2.getHeight()) / 2;
        float center_x = (the_eye1_X + the_eye2_X + the_mouth_X) / 3f;
        float center_y = (the_eye1_Y + the_eye2_Y + the_mouth_Y) / 3f;
        // The crop is 0.88 × perimeter wide and 1 × perimeter tall, so its size follows the
        // eye-eye-mouth triangle: a triangle with sides 100, 120, 120 has perimeter 340 and gives
        // a 299×340 face bitmap. If the three points coincide the perimeter is 0 and createBitmap
        // throws on a zero size, so the face must be marked before this runs.
        Bitmap face0 = Bitmap.createBitmap((int) (0.88f * perimeter_of_tri), (int) ((perimeter_of_tri)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(face0);
        canvas.drawColor(Color.WHITE);
        //把面部中心移到新图的中心
        canvas.drawBitmap(bmp2,
                0.44f * perimeter_of_tri - (center_x - edge_w), 0.5f * perimeter_of_tri - (center_y - edge_h), new Paint(Paint.ANTI_ALIAS_FLAG));
        // bmp2 is always a fresh copy or scaled bitmap here and never the caller's bitmap, so
        // recycling it leaves tmpBitmap untouched.
        bmp2.recycle();

        /*************************************************************
         * 这里是添加美颜和素描效果
         */
        face0 = (new ImageUtil()).sketch(face0, 15.0);
        face0 = face0.copy(Bitmap.Config.ARGB_8888, true);
        face0 = new ImageUtil().blue(face0);
        face0 = face0.copy(Bitmap.Config.ARGB_8888, true);
        return face0;
    }


    private void face_detector_dialog() {
        magnify_l = (int) (screenHeight * 0.125f);//取屏幕高度的0.125倍
        //弹出一个式样对话框，每一个式样为一个layer的View
        View face_Dialog = MainActivity.this.getLayoutInflater().inflate(R.layout.face_detector_dialog, null);
        final CropImageViewOrign croo_image_view1 = (CropImageViewOrign) face_Dialog.findViewById(R.id.face_detector_view);
        magnify = (ImageView) face_Dialog.findViewById(R.id.magnify);

        face_detector_view_w = tmpBitmap.getWidth();
        face_detector_view_h = tmpBitmap.getHeight();
        //宽和长至少为放大镜边长的3倍
        if (face_detector_view_w < magnify_l * 3) face_detector_view_w = magnify_l * 3;
        if (face_detector_view_h < magnify_l * 3) face_detector_view_h = magnify_l * 3;
        RelativeLayout.LayoutParams face_detector_view_params = new RelativeLayout.LayoutParams(face_detector_view_w, face_detector_view_h);
        face_detector_view_params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);//-1 即 RelativeLayout.TRUE
        croo_image_view1.setLayoutParams(face_detector_view_params);

        RelativeLayout.LayoutParams magnify_params = new RelativeLayout.LayoutParams(magnify_l, magnify_l);
        magnify_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.face_detector_view);
        magnify.setLayoutParams(magnify_params);
        //图片居中显示且不放大
        croo_image_view1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The dialog gets its own EditImage and ImageFrameAdder bound to its own view, so its
        // state never touches the main imageView's editor. The marker coordinates, however, are
        // shared through ImageFrameAdder's static fields.
        final EditImage mEditImageOfFace = new EditImage(mContext, croo_image_view1, tmpBitmap);
        final ImageFrameAdder mImageFrameAdderOfFace = new ImageFrameAdder(mContext, croo_image_view1, tmpBitmap);
        croo_image_view1.setEditImage(mEditImageOfFace);
        croo_image_view1.setImageBitmap(tmpBitmap);
        croo_image_view1.mHighlightViews.clear();
        mEditImageOfFace.mSaving = false;
        //下面是重要的代码
        croo_image_view1.hideHighlightView();
        croo_image_view1.invalidate();
        croo_image_view1.setState(CropImageViewOrign.STATE_FACE);//对应的mMode
        mImageFrameAdderOfFace.doodleOfFace(R.drawable.eye_position, R.drawable.mouse_position);
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                .setMessage("调整光标分别到双眼和嘴")
                .setView(face_Dialog)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (if_scale_the_face) {
                            tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            imageView.setImageBitmap(tmpBitmap);
                            if_scale_the_face = false;//取消了就要恢复
                        }
                        // This is restored only after a previous confirm; before the first confirm
                        // the the_* fields have never been set from the markers.
                        if (sign_of_face_if_moved) {
                            //如果是开始取消了 标记face，但后续继续调整，然后取消弹出框，那么就将eye和mouth还原
                            ImageFrameAdder.eye1_X = the_eye1_X;
                            ImageFrameAdder.eye1_Y = the_eye1_Y;
                            ImageFrameAdder.eye2_X = the_eye2_X;
                            ImageFrameAdder.eye2_Y = the_eye2_Y;
                            ImageFrameAdder.mouth_X = the_mouth_X;
                            ImageFrameAdder.mouth_Y = the_mouth_Y;
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commits the marker positions from the shared ImageFrameAdder statics
                        // into the activity's statics. The cancel paths copy in the opposite
                        // direction, so the last confirmed marks survive a cancelled adjustment.
                        the_eye1_X = ImageFrameAdder.eye1_X ;
                        the_eye1_Y = ImageFrameAdder.eye1_Y ;
                        the_eye2_X = ImageFrameAdder.eye2_X ;
                        the_eye2_Y = ImageFrameAdder.eye2_Y ;
                        the_mouth_X = ImageFrameAdder.mouth_X ;
                        the_mouth_Y = ImageFrameAdder.mouth_Y ;
                        sign_of_face_if_moved = true;//如果点击了确定按钮，就标记face


                        //这里面要新开一个线程来提升用户体验
                        new Thread() {
                            @Override
                            public void run() {
                                mHandler_of_caricature.sendEmptyMessage(0);

                                Message msg = new Message();
                                // This runs off the UI thread and reads tmpBitmap and the static
                                // face points. Message what=0 is sent first and what=1 carries the
                                // finished bitmap, so the handler sees them in that order.
                                msg.obj = (crop_the_face(tmpBitmap)).copy(Bitmap.Config.ARGB_8888, true);
                                msg.what = 1;
                                mHandler_of_caricature.sendMessage(msg);
                            }
                        }.start();
                        // This reset runs on the UI thread right after the worker thread starts,
                        // so tmpBitmap may be replaced while crop_the_face is still reading the
                        // old reference. The old bitmap object itself is not recycled here.
                        if (if_scale_the_face) {
                            tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            imageView.setImageBitmap(tmpBitmap);
                            if_scale_the_face = false;//取消了就要恢复
                        }
                    }
                })
                .create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        //注册事件监听 位置保存
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //如果是开始取消了 标记face，但后续继续调整，然后取消弹出框，那么就将eye和mouth还原
                if (sign_of_face_if_moved) {
                    ImageFrameAdder.eye1_X = the_eye1_X;
                    ImageFrameAdder.eye1_Y = the_eye1_Y;
                    ImageFrameAdder.eye2_X = the_eye2_X;
                    ImageFrameAdder.eye2_Y = the_eye2_Y;
                    ImageFrameAdder.mouth_X = the_mouth_X;
                    ImageFrameAdder.mouth_Y = the_mouth_Y;
                }
            }
        });

        Window dialogWindow = mAlertDialog.getWindow();
        //必须写在show方法的后面，即先显示，后设置，否则无效
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    private void caricature_button(int icon, View.OnClickListener mOnClickListener) {
        int elements_w = (int) (screenHeight * 0.109375f);
        int elements_h = (int) (screenHeight * 0.125f);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);
        elements_params.gravity = Gravity.CENTER_VERTICAL;
        ImageButtonExtend mImageButtonExtend = new ImageButtonExtend(this);
        mImageButtonExtend.setBackgroundColor(0xfff5ee);//设置背景颜色
        mImageButtonExtend.setLayoutParams(elements_params);
        mImageButtonExtend.setImageDrawable(pressedButtonDrawable(icon));
        mImageButtonExtend.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container8.addView(mImageButtonExtend);
        //监听事件
        mImageButtonExtend.setOnClickListener(mOnClickListener);
    }


    void add_decoration_other8() {
        //监测按钮
        facedetector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                face_detector_dialog();
            }
        });

        caricature_button(R.drawable.decoration_add_face_4_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                // No sketch face exists until the detector dialog is confirmed and the handler
                // stores it, so the first tap opens face marking instead of drawing.
                if (face_of_sketch == null) {
                    face_detector_dialog();//强制检测面部
                } else {
                    final int head = R.drawable.decoration_addface_4_head;
                    final int body = R.drawable.decoration_addface_4_body;
                    // These are template measurements for the head drawable: the bitmap boundary,
                    // the eye-mouth triangle perimeter, the eye tilt in degrees and the face
                    // center, used to match the user's face to the template.
                    final float boundary = 360.0f;//bitmap边界
                    final float sum_eyes_mouth_triangle = 308.6f;//两眼嘴边界三角形线之和
                    final float degree_eyes = 9f;
                    final float X_face_center = 292.6f;//面部中心偏下
                    final float Y_face_center = 213.3f;//面部中心偏左

                    product_caricature(head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
                }
            }
        });


        caricature_button(R.drawable.decoration_add_face_6_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (face_of_sketch == null) {
                    face_detector_dialog();//强制检测面部
                } else {
                    final int head = R.drawable.decoration_addface_6_head;
                    final int body = R.drawable.decoration_addface_6_body;
                    final float boundary = 430.0f;//bitmap边界
                    final float sum_eyes_mouth_triangle = 385.2f;//两眼嘴边界三角形线之和
                    final float degree_eyes = -2.98f;
                    final float X_face_center = 280f;//面部中心
                    final float Y_face_center = 271.3f;//面部中心

                    product_caricature(head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
                }
            }
        });

        caricature_button(R.drawable.decoration_add_face_15_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                if (face_of_sketch == null) {
                    face_detector_dialog();//强制检测面部
                } else {
                    final int head = R.drawable.decoration_addface_15_head;
                    final int body = R.drawable.decoration_addface_15_body;
                    final float boundary = 485.0f;//bitmap边界
                    final float sum_eyes_mouth_triangle = 392.2f;//两眼嘴边界三角形线之和
                    final float degree_eyes = 3.37f;
                    final float X_face_center = 479.3f;//面部中心偏下
                    final float Y_face_center = 340.3f;

                    product_caricature(head, body, boundary, sum_eyes_mouth_triangle, degree_eyes, X_face_center, Y_face_center);
                }
            }
        });
    }

    void decoration_constant(boolean visiblity1, boolean visiblity2, boolean visiblity3, boolean visiblity4) {

        //这里是【设计】的公共设置
        degree_decoration = 0;
        // The adjust panel is laid out and animated in only when no small decoration is already
        // showing; callers set small_decoration_showing to true afterwards, so a second decoration
        // keeps the current panel without replaying the animation.
        if (!small_decoration_showing) {
            layout_adjust_decoration.setVisibility(View.VISIBLE);
            layout_adjust_decoration.startAnimation(left_in);
            RelativeLayout.LayoutParams layout_adjust_decoration_params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (visiblity1 && visiblity2)
                layout_adjust_decoration_params.setMargins((int) (screenWidth * 2f * 0.00138889f * 2f), 0, (int) (screenWidth * 48f * 0.00138889f * 2f), 0);
            else
                layout_adjust_decoration_params.setMargins((int) (screenWidth * 2f * 0.00138889f * 2f), 0, (int) (screenWidth * 180f * 0.00138889f * 2f), 0);
            layout_adjust_decoration.setLayoutParams(layout_adjust_decoration_params);
            final LinearLayout layout_adjust_decoration_scale = (LinearLayout) findViewById(R.id.layout_adjust_decoration_scale);
            final LinearLayout layout_adjust_decoration_rotation = (LinearLayout) findViewById(R.id.layout_adjust_decoration_rotation);
            final LinearLayout layout_adjust_decoration_bottom = (LinearLayout) findViewById(R.id.layout_adjust_decoration_bottom);
            if (visiblity1) {
                layout_adjust_decoration_scale.setVisibility(View.VISIBLE);
            } else layout_adjust_decoration_scale.setVisibility(View.GONE);
            if (visiblity2) {
                layout_adjust_decoration_rotation.setVisibility(View.VISIBLE);
            } else layout_adjust_decoration_rotation.setVisibility(View.GONE);

            if (visiblity3) {
                rotate90.setVisibility(View.VISIBLE);
            } else {
                rotate90.setVisibility(View.GONE);
            }


            if (visiblity4) {
                final HorizontalScrollView scroll_text_color = (HorizontalScrollView) findViewById(R.id.scroll_text_color);
                LinearLayout.LayoutParams scroll_text_color_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        (int) ((screenHeight * 43.0f * 0.00078125f * 2f)));
                scroll_text_color.setLayoutParams(scroll_text_color_params);
                layout_adjust_decoration_bottom.setVisibility(View.VISIBLE);
            } else layout_adjust_decoration_bottom.setVisibility(View.GONE);

            comparison.setVisibility(View.GONE);
        }

    }

    private void add_button_to_container() {
        add_button(R.drawable.color_5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffffffff);
            }
        });
        add_button(R.drawable.color_4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffb4b4b4);
            }
        });

        add_button(R.drawable.color_6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffc8c3a4);
            }
        });

        add_button(R.drawable.color_7, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xffdac6b4);
            }
        });

        add_button(R.drawable.color_3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xff5a5a5a);
            }
        });


        add_button(R.drawable.color_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                change_text_color(0xff000000);
            }
        });
    }
     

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
		
		LinearLayout.LayoutParams share_lyt_all_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		share_lyt_all_params.gravity = Gravity.CENTER_HORIZONTAL; 
		share_lyt_all_params.setMargins(0, 0, 0, param_30_h);
		share_lyt_all.setLayoutParams(share_lyt_all_params);
		
		LinearLayout.LayoutParams share_lyt_2_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		share_lyt_2_params.setMargins(param_30_h, 0, 0, 0);
		share_lyt_2.setLayoutParams(share_lyt_2_params);	
		share_lyt_3.setLayoutParams(share_lyt_2_params); 

		LinearLayout.LayoutParams share_lyt_1_2_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
					if(mImageFrameAdder.if_deco_inside(tmpBitmap, ImageFrameAdder.FRAME_BIG)){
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
						if(mImageFrameAdder.if_deco_inside(tmpBitmap, ImageFrameAdder.FRAME_SMALL)){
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
	    				// The designs read the date as "2014年4月14日", as the weather screen hands it on.
	    				weather_string1 =	new WeatherAuxFunc().transformFormat4(w.getDate(1));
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

	/**
	 * Each quadrant bitmap is a field of the listener rather than a local, because the anonymous
	 * threads read and clear it after onClick returns.
	 */
	class mClickFilterListener1 implements OnClickListener {
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		int mPosition;

		mClickFilterListener1(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			// processed is set to 1 after the four threads start, so the filter runs once; later
			// clicks do nothing while it stays 1.
			if (processed != 1) {
				setFilterBtnTextBold(mPosition);
				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();
				// Splits mBitmap into four quadrants; the right and bottom pieces take w - w / 2
				// and h - h / 2 so odd sizes lose no pixel, e.g. w = 7 gives widths 3 and 4
				// starting at x = 0 and x = 3.
				bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() {
					@Override
					public void run() {
						// Message 0 goes out before any quadrant result, so the handler sees it
						// ahead of messages 1 to 4 from this thread; the other three threads may
						// post in any order.
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						// The result is copied as mutable ARGB_8888 before bmp1 is recycled below,
						// so the bitmap in the message outlives the recycled source.
						msg.obj = new ImageUtil().memory(bmp1, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						// Recycling happens on the worker thread after the message is sent; bmp1
						// must not be touched again after this point.
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil().memory(bmp2, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();
				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil().memory(bmp3, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();
				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil().memory(bmp4, 0.75F).copy(Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();
				processed = 1;

			}
		}
	}

	class TimeTask extends Thread {

		public void run() {
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					// Message 5 goes out only if no weather info arrived within the delay and the
					// progress dialog is still showing.
					if (weatherInfo == false) {
						if (mProgress.isShowing()) {
							mHandlerWeatherError.sendEmptyMessage(5);
						}
					}
				}
			};
			// A daemon timer does not keep the process alive; the task fires once, 8000 ms after
			// scheduling.
			timer = new Timer(true);
			timer.schedule(task, 8000L);
		}
	}

	private class SpringMenuLauncher implements OnClickListener {
		private final Class<?> cls;

		/**
		 * 0 - horizontal flip; 1 - rotate; 2 - crop
		 */
		private int resource;

		private SpringMenuLauncher(Class<?> _class, int _resource) {
			cls = _class;
			resource = _resource;
		}

		@Override
		public void onClick(View v) {
			switch (resource) {
			case 0:
				try {
					// Matrix values scale x by -1 and keep y, a horizontal mirror; createBitmap
					// applies it over the full bitmap size.
					float a[] = new float[] { -1f, 0, 0, 0, 1f, 0, 0, 0, 1f };
					Matrix matrix = new Matrix();
					matrix.setValues(a);
					tmpBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(),
							matrix, true);
					imageView.setImageBitmap(tmpBitmap);
					// Marks that the edited image differs from the saved one.
					setTemperarySaveOrLocalSave(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// Both angles reset on each open, so a cancelled rotation leaves nothing behind
				// for the next dialog.
				rotateDegree = 0;
				rotateDegree90 = 0;
				// mBitmap is a mutable copy taken when the dialog opens; all previews build from
				// it, and tmpBitmap changes only on OK.
				mBitmap = tmpBitmap.copy(tmpBitmap.getConfig(), true);
				View rotate_view = getLayoutInflater().inflate(R.layout.rotate_view, null);
				rotate_imgview = (ImageView) rotate_view.findViewById(R.id.rotate_imgview);
				changeRotateImgViewParam2(mBitmap.getWidth(), mBitmap.getHeight(), 1);
				RelativeLayout lyt_rotate = (RelativeLayout) rotate_view.findViewById(R.id.lyt_rotate);// 包含90旋转键的水平布局
				RelativeLayout.LayoutParams lyt_rotate_params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.138889f * MainActivity.screenWidth));
				lyt_rotate_params.addRule(RelativeLayout.BELOW, R.id.rotate_imgview);
				lyt_rotate.setLayoutParams(lyt_rotate_params);// 设置好底部的参数
				// Padding is one and a half times param_10_w and is reused as the vertical margin
				// of the fine rotate row.
				int temp = (int) ((float) param_10_w * 1.5f);
				lyt_rotate.setPadding(temp, 0, temp, 0);

				LinearLayout lyt_rotate_45 = (LinearLayout) rotate_view.findViewById(R.id.lyt_rotate_45);
				RelativeLayout.LayoutParams lyt_rotate_45_params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lyt_rotate_45_params.addRule(RelativeLayout.LEFT_OF, R.id.lyt_rotate_90_in_dialog);
				lyt_rotate_45_params.setMargins(0, temp, 0, temp);
				lyt_rotate_45.setLayoutParams(lyt_rotate_45_params);

				txt_rotate_dgr = (TextView) rotate_view.findViewById(R.id.txt_rotate_dgr);
				LinearLayout.LayoutParams rotate_txt_params = new LinearLayout.LayoutParams(
						(int) (0.111111194f * MainActivity.screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
				rotate_txt_params.gravity = Gravity.CENTER_VERTICAL;
				txt_rotate_dgr.setLayoutParams(rotate_txt_params);
				// Padding is about 3 px per 720 px of screen width.
				int temp2 = (int) (3.0f * MainActivity.screenWidth * 0.00138889f);
				txt_rotate_dgr.setPadding(temp2, temp2, temp2, temp2);
				txt_rotate_dgr.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

				final int sweepMargins = param_10_w / 3;
				ImageButton button_minus_rotate = (ImageButton) rotate_view.findViewById(R.id.button_minus_rotate);
				LinearLayout.LayoutParams button_minus_rotate_params = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				button_minus_rotate_params.gravity = Gravity.CENTER_VERTICAL;
				button_minus_rotate_params.weight = 1.0f;
				button_minus_rotate_params.setMargins(param_10_w, sweepMargins, 0, sweepMargins);
				button_minus_rotate.setLayoutParams(button_minus_rotate_params);

				/** 减号按钮的监听器 */
				class mRotateMinusClickListener implements OnClickListener {
					@Override
					public void onClick(View v) {
						startSpringMenuAnimations(v);
						// The bounds stop at ±45 so progress stays inside 0 to 90.
						if (rotateDegree > -45) {
							rotateDegree--;
							rotate_seekbar.setProgress(rotateDegree + 45);
						}
					}
				}
				button_minus_rotate.setOnClickListener(new mRotateMinusClickListener());
				button_minus_rotate.setImageDrawable(pressedButtonDrawable(R.drawable.button_minus_intensity));

				ImageButton button_plus_rotate = (ImageButton) rotate_view.findViewById(R.id.button_plus_rotate);
				LinearLayout.LayoutParams button_plus_rotate_params = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				button_plus_rotate_params.gravity = Gravity.CENTER_VERTICAL;
				button_plus_rotate_params.weight = 1.0f;
				button_plus_rotate_params.setMargins(param_10_w, sweepMargins, param_10_w * 2, sweepMargins);
				button_plus_rotate.setLayoutParams(button_plus_rotate_params);

				/** 加号按钮的监听器 */
				class mRotatePlusClickListener implements OnClickListener {
					@Override
					public void onClick(View v) {
						startSpringMenuAnimations(v);
						if (rotateDegree < 45) {
							rotateDegree++;
							rotate_seekbar.setProgress(rotateDegree + 45);
						}
					}
				}
				button_plus_rotate.setOnClickListener(new mRotatePlusClickListener());
				button_plus_rotate.setImageDrawable(pressedButtonDrawable(R.drawable.button_plus_intensity));

				ImageButton rotate_img90 = (ImageButton) rotate_view.findViewById(R.id.rotate_img90);
				int l = (int) (0.083333395f * MainActivity.screenWidth);
				LinearLayout.LayoutParams rotate90params = new LinearLayout.LayoutParams(l, l);
				rotate90params.gravity = Gravity.CENTER_VERTICAL;
				rotate90params.setMargins(param_10_h, 0, 0, 0);
				rotate_img90.setLayoutParams(rotate90params);

				/** 90径向图标的监听器 */
				class mRotate90ClickListener implements OnClickListener {
					@Override
					public void onClick(View v) {
						startSpringMenuAnimations(v);// 弹簧菜单动画开始
						// rotateDegree90 cycles 0, 90, 180, 270 and back to 0, so it never grows
						// past one full turn.
						if (rotateDegree90 == 270) {
							rotateDegree90 = 0;
						} else {
							rotateDegree90 += 90;
						}
						// Setting progress to 45 runs onProgressChanged with a zero fine angle,
						// which also redraws the preview.
						rotate_seekbar.setProgress(45);// 一改变图标旋转模式，就要使进度条的读数归为零，不然显示好怪
						// 让同rotate_view中的原始图片做对应改变
						Matrix m = new Matrix();
						m.setRotate(rotateDegree90, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
						Bitmap bb = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);
						rotate_imgview.setImageBitmap(bb);
					}
				}
				rotate_img90.setOnClickListener(new mRotate90ClickListener());
				rotate_img90.setImageDrawable(pressedButtonDrawable(R.drawable.rotate90));

				TextView descrpt_r_90_dialog = (TextView) rotate_view.findViewById(R.id.descrpt_r_90_dialog);
				descrpt_r_90_dialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.75f);

				rotate_imgview.setImageBitmap(tmpBitmap);
				rotate_seekbar = (SeekBar) rotate_view.findViewById(R.id.rotate_seekbar);

				/** 滑动读条的监听 */
				rotate_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Seek bar progress 0 to 90 maps to degrees -45 to 45, so progress 45 is
						// 0°; the plus and minus buttons keep the same offset.
						rotateDegree = progress - 45;
						// 进度条滑动时，将改变图标旋转也加入，不然出现双重效果
						Matrix m = new Matrix();
						// The 90° step is applied first about the bitmap centre, then the fine
						// angle, so the preview matches what the OK button commits.
						m.setRotate(rotateDegree90, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
						rotate_imgview.setImageBitmap(
								new Rotate_Crop().rotate(rotateDegree, Bitmap.createBitmap(mBitmap, 0, 0,
										mBitmap.getWidth(), mBitmap.getHeight(), m, true)));
						txt_rotate_dgr.setText(progress - 45 + "°");
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

				});
				class mRotateClickListenerY implements DialogInterface.OnClickListener {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 不需要干预一个dialog的dismiss(),它固定为是显示最小化
						// 但当然，也可以在dialog.button.OnClick(...)中直接调用dialog.dismiss()
						Matrix m = new Matrix();
						m.setRotate(rotateDegree90, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
						tmpBitmap = new Rotate_Crop()
								.rotate(rotateDegree, Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
										mBitmap.getHeight(), m, true))
								.copy(Config.ARGB_8888, true);
						// mBitmap is refreshed from the committed result so that later operations
						// start from the rotated image.
						mBitmap = tmpBitmap.copy(Config.ARGB_8888, true);
						imageView.setImageBitmap(tmpBitmap);
					}
				}
				class mRotateClickListenerN implements DialogInterface.OnClickListener {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}
				class mRotateOnKeyListener implements DialogInterface.OnKeyListener {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Returning false leaves key handling, including back, to the dialog's
						// default.
						return false;
					}
				}
				AlertDialog mAlertDialogRotate = new AlertDialog.Builder(MainActivity.this).setView(rotate_view)
						.setPositiveButton("确定", new mRotateClickListenerY())
						.setNegativeButton("取消", new mRotateClickListenerN())
						.setOnKeyListener(new mRotateOnKeyListener()).create();
				// Touching outside dismisses without the OK action, the same as cancel.
				mAlertDialogRotate.setCanceledOnTouchOutside(true);
				mAlertDialogRotate.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Clearing the preview view on dismiss drops the reference to the dialog
						// layout held by the activity field.
						rotate_imgview = null;
					}
				});
				mAlertDialogRotate.show();
				// setLayout is called after show so the full width takes hold on the created
				// window.
				mAlertDialogRotate.getWindow()
						.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				break;

			case 2:
				// Images with either side below mCropMinLength are rejected before the crop view
				// is set up with that same minimum.
				if (tmpBitmap.getWidth() < mCropMinLength || tmpBitmap.getHeight() < mCropMinLength) {
					Toast.makeText(mContext, "图片尺寸太小", Toast.LENGTH_SHORT).show();
				} else {
					// Resets the chosen crop size button before addCropBtn rebuilds the buttons
					// for this dialog.
					mChoosedCropBtnId = 0;

					View crop_view = getLayoutInflater().inflate(R.layout.crop_view, null);
					mCropViewInDialog = (CropImageView) crop_view.findViewById(R.id.cropview_in_dialog);
					LinearLayout.LayoutParams mCropViewInDialog_params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					mCropViewInDialog_params.setMargins(param_10_w, param_10_w * 2, param_10_w, 0);
					mCropViewInDialog_params.gravity =Gravity.CENTER_HORIZONTAL;
					mCropViewInDialog.setLayoutParams(mCropViewInDialog_params);

					// No setMinlen in the served cropper; see the subtitle crop view.
					mCropViewInDialog.setImageBitmap(tmpBitmap);
					mCropViewInDialog.setFixedAspectRatio(false);
					mCropViewInDialog.setGuidelines(1);

					HorizontalScrollView mScrollCropsize = (HorizontalScrollView) crop_view.findViewById(R.id.scroll_cropsize);
			        LinearLayout.LayoutParams mScrollCropsizeParam = new LinearLayout.LayoutParams(
			                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (0.1015625f * MainActivity.screenHeight));
			        mScrollCropsizeParam.gravity = Gravity.CENTER_HORIZONTAL;
			        mScrollCropsize.setLayoutParams(mScrollCropsizeParam);
					
			        mCropsizeContainer=(LinearLayout)crop_view.findViewById(R.id.cropsize_container);
					addCropBtn();

					class mCropClickListener implements DialogInterface.OnClickListener {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The cropped image is copied to a mutable ARGB_8888 bitmap, and
							// mBitmap gets its own copy so the two never share pixels.
							tmpBitmap = mCropViewInDialog.getCroppedImage().copy(Config.ARGB_8888, true);
							mBitmap = tmpBitmap.copy(Config.ARGB_8888, true);
							imageView.setImageBitmap(tmpBitmap);
						}
					}
					AlertDialog mAlertDialogCrop = new AlertDialog.Builder(MainActivity.this).setView(crop_view)
							.setPositiveButton("确定", new mCropClickListener()).setNegativeButton("取消", null).create();
					mAlertDialogCrop.setCanceledOnTouchOutside(true);
					mAlertDialogCrop.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Clearing both fields on dismiss lets the dialog views be freed; code
							// using them afterwards must check for null.
							mCropsizeContainer = null;
							mCropViewInDialog = null;
						}
					});
					mAlertDialogCrop.show();
					mAlertDialogCrop.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				break;
			}
		}
	}

	/**
	 * Skin smoothing split into two passes on two threads, each reporting to mHandler_smooth_skin:
	 * what 0 marks the start, what 1 and 2 carry the vertical-horizontal and horizontal-vertical
	 * results.
	 */
	class mClickFilterListener10 implements View.OnClickListener {

		int mPosition;
		Bitmap mBitmap_copy;

		mClickFilterListener10(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=10) {
				setFilterBtnTextBold(mPosition);
				// The first pass works on its own copy because that copy is recycled when the pass
				// ends; mBitmap itself is read by the second thread and must stay usable.
				mBitmap_copy=mBitmap.copy(Bitmap.Config.ARGB_8888, true);
				new Thread() {
					public void run() {
						// Only this thread sends the start message, so what 0 arrives once per
						// click, whichever pass finishes first.
						mHandler_smooth_skin.sendEmptyMessage(0);
						Message msg = new Message();
						// The result is copied into a new mutable ARGB_8888 bitmap, so the object
						// in the message does not depend on the input, which is recycled right
						// after sending.
						msg.obj = (new ImageUtil_beep_smooth_2thread()).beep_smooth_vh(mBitmap_copy,0.96,10).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_smooth_skin.sendMessage(msg);
						mBitmap_copy.recycle();
						mBitmap_copy=null;
					}
				}.start();
				
				new Thread() {
					public void run() {

						Message msg = new Message();
						msg.obj = (new ImageUtil_beep_smooth_2thread()).beep_smooth_hv(mBitmap,0.96,10).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_smooth_skin.sendMessage(msg);
						
				
					}
				}.start();
				
				// Set after both threads start, so the id changes before either result arrives.
				processed = 10;
			}
		}

	}

	class mClickFilterListener102 implements View.OnClickListener {

		int mPosition;

		mClickFilterListener102(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=102) {
			
				// Sends mBitmap unchanged through the same messages used for filter results: what
				// 1 to signal start, then what 2 with a mutable copy.
				new Thread() {
					public void run() {
						mBitmap.getWidth();
						mBitmap.getHeight();
						mHandler.sendEmptyMessage(1);
						Message msg = new Message();
						msg.obj = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler.sendMessage(msg);
				
					}
				}.start();
				processed=102;
			}
		}

	}

	/**
	 * Runs one filter on four quadrants in parallel; results reach mHandler_4Thread_filter with
	 * what 1 to 4 naming the quadrant, after a single what 0 from the first thread.
	 */
	class mClickFilterListener11 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1=null,bmp2=null,bmp3=null,bmp4=null;
		
		mClickFilterListener11(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=11) {
				setFilterBtnTextBold(mPosition);
				int w=mBitmap.getWidth();
				int h=mBitmap.getHeight();
				// split the image into four quadrants, each filtered on its own thread
				bmp1=sectionalImage(mBitmap,w/2,h/2,0,0).copy(Bitmap.Config.ARGB_8888,true);
				// Right and bottom parts use w-w/2 and h-h/2 so odd sizes lose no pixel: for w=101
				// the left part is 50 wide and the right part is 51 wide starting at x=50.
				bmp2=sectionalImage(mBitmap,w-w/2,h/2,w/2,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp3=sectionalImage(mBitmap,w/2,h-h/2,0,h/2).copy(Bitmap.Config.ARGB_8888,true);
				bmp4=sectionalImage(mBitmap,w-w/2,h-h/2,w/2,h/2).copy(Bitmap.Config.ARGB_8888,true);
		
				new Thread() {
					public void run() {
						// Only the first quadrant thread sends what 0. The four results can arrive
						// in any order, so the receiver goes by what, not by order.
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = (new ImageUtil_colorful_old_no_scratch()).no_scratch(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						// Each quadrant copy belongs to one thread and is recycled there after its
						// result has been copied and sent.
						bmp1.recycle();
						bmp1=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_colorful_old_no_scratch()).no_scratch(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_colorful_old_no_scratch()).no_scratch(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_colorful_old_no_scratch()).no_scratch(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4=null;
					}
				}.start();
				
				
				
				
				processed = 11;
			}
		}

	}

	/**
	 * Same four-quadrant scheme as mClickFilterListener11, here with the lomo_old filter.
	 */
	class mClickFilterListener13 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1=null,bmp2=null,bmp3=null,bmp4=null;
		
		mClickFilterListener13(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=13) {
				setFilterBtnTextBold(mPosition);
				int w=mBitmap.getWidth();
				int h=mBitmap.getHeight();
				// The quadrant bitmaps are fields of this listener, so a new click replaces them
				// while the previous threads may still hold them.
				bmp1=sectionalImage(mBitmap,w/2,h/2,0,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp2=sectionalImage(mBitmap,w-w/2,h/2,w/2,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp3=sectionalImage(mBitmap,w/2,h-h/2,0,h/2).copy(Bitmap.Config.ARGB_8888,true);
				bmp4=sectionalImage(mBitmap,w-w/2,h-h/2,w/2,h/2).copy(Bitmap.Config.ARGB_8888,true);
				new Thread() {
					public void run() {
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = (new ImageUtil_lomo_old()).lomo_old(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_lomo_old()).lomo_old(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_lomo_old()).lomo_old(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_lomo_old()).lomo_old(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4=null;
					}
				}.start();
				processed = 13;
			}
		}
	}

	/**
	 * Same four-quadrant scheme with the goths filter; what 1 to 4 names the quadrant of each
	 * result.
	 */
	class mClickFilterListener14 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1=null,bmp2=null,bmp3=null,bmp4=null;
		
		mClickFilterListener14(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=14) {
				setFilterBtnTextBold(mPosition);
				int w=mBitmap.getWidth();
				int h=mBitmap.getHeight();
				bmp1=sectionalImage(mBitmap,w/2,h/2,0,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp2=sectionalImage(mBitmap,w-w/2,h/2,w/2,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp3=sectionalImage(mBitmap,w/2,h-h/2,0,h/2).copy(Bitmap.Config.ARGB_8888,true);
				bmp4=sectionalImage(mBitmap,w-w/2,h-h/2,w/2,h/2).copy(Bitmap.Config.ARGB_8888,true);
				new Thread() {
					public void run() {
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = (new ImageUtil_Goths()).goths_filter(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Goths()).goths_filter(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Goths()).goths_filter(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Goths()).goths_filter(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4=null;
					}
				}.start();
				
				
				processed = 14;
			}
		}
	}

	/**
	 * Same four-quadrant scheme with jiaopian at 0.85f; each quadrant is filtered separately with
	 * that same value.
	 */
	class mClickFilterListener15 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1=null,bmp2=null,bmp3=null,bmp4=null;
		
		
		mClickFilterListener15(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=15) {
				setFilterBtnTextBold(mPosition);
				int w=mBitmap.getWidth();
				int h=mBitmap.getHeight();
				bmp1=sectionalImage(mBitmap,w/2,h/2,0,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp2=sectionalImage(mBitmap,w-w/2,h/2,w/2,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp3=sectionalImage(mBitmap,w/2,h-h/2,0,h/2).copy(Bitmap.Config.ARGB_8888,true);
				bmp4=sectionalImage(mBitmap,w-w/2,h-h/2,w/2,h/2).copy(Bitmap.Config.ARGB_8888,true);
				new Thread() {
					public void run() {
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						// The value 0.85f is passed the same way to all four quadrant threads;
						// change it in all four or the quadrants will differ.
						msg.obj = (new ImageUtil_Jiaopian()).jiaopian(bmp1,0.85f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Jiaopian()).jiaopian(bmp2,0.85f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Jiaopian()).jiaopian(bmp3,0.85f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Jiaopian()).jiaopian(bmp4,0.85f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4=null;
					}
				}.start();
				
				
				processed = 15;
			}

		}
	}

	/**
	 * Same four-quadrant scheme with the aesthetic filter.
	 */
	class mClickFilterListener16 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1=null,bmp2=null,bmp3=null,bmp4=null;
		
		mClickFilterListener16(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=16) {
				setFilterBtnTextBold(mPosition);
				int w=mBitmap.getWidth();
				int h=mBitmap.getHeight();
				bmp1=sectionalImage(mBitmap,w/2,h/2,0,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp2=sectionalImage(mBitmap,w-w/2,h/2,w/2,0).copy(Bitmap.Config.ARGB_8888,true);
				bmp3=sectionalImage(mBitmap,w/2,h-h/2,0,h/2).copy(Bitmap.Config.ARGB_8888,true);
				bmp4=sectionalImage(mBitmap,w-w/2,h-h/2,w/2,h/2).copy(Bitmap.Config.ARGB_8888,true);
				// Each thread copies its result before sending and recycles its own quadrant
				// afterwards, so the handler receives bitmaps no listener recycles.
				new Thread() {
					public void run() {
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = (new ImageUtil_Aesthetic()).aesthetic(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Aesthetic()).aesthetic(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Aesthetic()).aesthetic(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3=null;
					}
				}.start();
				new Thread() {
					public void run() {
						
						Message msg = new Message();
						msg.obj = (new ImageUtil_Aesthetic()).aesthetic(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4=null;
					}
				}.start();
				
				
				processed = 16;
			}

		}
	}
    
	
	/** 滤镜 */
	class mClickFilterListener18 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener18(int position) {
			this.mPosition = position;
		}
		
		@Override
		public void onClick(View v) {	
			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=18){
			
				setFilterBtnTextBold(mPosition);
			
				new Thread(){
					public void run() {
						// Message 1 goes out before any work starts; the result follows as message
						// 2, with arg1 = 18 naming the filter.
						mHandler.sendEmptyMessage(1);
						Image image = new Image(mBitmap);  
						NewFeatherFilter filter = new NewFeatherFilter();    
						image = filter.process(image);
						image.copyPixelsFromBuffer(); 
						// A mutable ARGB_8888 copy gives the message a bitmap of its own,
						// independent of the Image wrapper.
						tmpBitmap = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
						Message msg = new Message();
						msg.obj = tmpBitmap;
						msg.arg1 = 18;
						msg.what = 2;
						mHandler.sendMessage(msg);	
					};
				}.start();
				
				processed = 18;
			}
			/** 状态--end */
		}
	}
	
	/**
	 * Splits the picture into four quarters and runs the yellow filter on each in its own thread.
	 * Each result is tagged with its quarter number.
	 */
	class mClickFilterListener19 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener19(int position) {
			this.mPosition = position;
		}
		
		/**
		 * These are fields rather than locals because each worker thread nulls its slice after
		 * recycling it.
		 */
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=19){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			// w/2 and w-w/2 together cover odd sizes. For w = 101 the left slices are 50 wide and
			// the right ones are 51 wide, starting at x = 50. Heights split the same way.
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					// Only the first thread sends message 0, ahead of its own result. Results 1 to
					// 4 may then arrive in any order.
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					// what = 1..4 marks the quarter: 1 top-left, 2 top-right, 3 bottom-left, 4
					// bottom-right.
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					// The slice is recycled only after the filtered copy has been built and sent.
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp2).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp3).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp4).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			// processed is set after the threads start, so it changes even before any quarter has
			// finished.
			processed = 19;
			}
			/** 状态--end */
		}
	}
	
	/**
	 * Same four-quarter scheme as listener 19, using pinklady with strength 0.95.
	 */
	class mClickFilterListener2 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener2(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {		
			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=2){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp1,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp2,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp3,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp4,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			processed = 2;
			}
			/** 状态--end */
		}
	}
	
	/**
	 * Same four-quarter scheme as listener 19, using the ori_japan filter.
	 */
	class mClickFilterListener20 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener20(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=20){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp2).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp3).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp4).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			processed = 20;
			}
			/** 状态--end */
		}
	}
	
	
	/**
	 * Same four-quarter scheme as listener 19, using oldRemeber.
	 */
	class mClickFilterListener24 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener24(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=24){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp2).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp3).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp4).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			processed = 24;
			}
			/** 状态--end */
		}
	}
	
	/** gaussian */
	class mClickFilterListener25 implements View.OnClickListener{
		int mPosition;
		/**
		 * Overlap in pixels added to each quarter. Half the width and half the height must be at
		 * least this much, or the slice offsets w/2-edge and h/2-edge go negative.
		 */
		int edge = 25;
		mClickFilterListener25(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=25){
			// Unlike the other listeners, processed is set before any work starts.
			processed = 25;
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			// quarters overlap by "edge" pixels so the blur leaves no seams; each result is cropped back afterwards
			bmp1 = sectionalImage(mBitmap, w/2+edge, h/2+edge, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			// For w = 200 and edge = 25, the right slices start at x = 75 and are 125 wide. They
			// reach the right border, so the overlap only extends inward.
			bmp2 = sectionalImage(mBitmap, w-w/2+edge, h/2+edge, w/2-edge, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2+edge, h-h/2+edge, 0, h/2-edge).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2+edge, h-h/2+edge, w/2-edge, h/2-edge).copy(Bitmap.Config.ARGB_8888, true);
			// Runs only after all four slices have been copied out of mBitmap.
			recycle_filter_max_bmp();
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
					
					Message msg = new Message();
					// Blurs with radius 5, merges the blur back with the unblurred slice (1.35,
					// 10), then crops to the true quarter. The top-left slice starts at the
					// origin, so the crop is (0, 0, w/2, h/2).
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp1, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp1, 1.35f, 10f), w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					// The crop starts at x = edge to drop the overlap. With w = 200 and edge = 25
					// that keeps columns 25..124 of the slice, which are columns 100..199 of the
					// picture.
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp2, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp2, 1.35f, 10f), w-w/2, h/2, edge, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					// The crop starts at y = edge for the same reason as the top-right slice.
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp3, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp3, 1.35f, 10f), w/2, h-h/2, 0, edge).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					// The crop is offset by edge on both axes, which drops the overlap at the top
					// and on the left.
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp4, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp4, 1.35f, 10f), w-w/2, h-h/2, edge, edge).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			}
			/** 状态--end */
		}
	}

	/**
	 * Applies the AB filter and then a saturation of 1.38 to the four quadrants of mBitmap, each
	 * on its own thread.
	 */
	class mClickFilterListener3 implements OnClickListener {
		int mPosition;
		
		/**
		 * Each quadrant field is written on the UI thread before its thread starts, then recycled
		 * and cleared by that thread once its result has been sent.
		 */
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		
		mClickFilterListener3(int position) {
			mPosition = position;
		}
		@Override
			public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed != 3) {
				// 设置选中文字为粗体
				setFilterBtnTextBold(mPosition);
				
				// 获取图片的长和宽
			    int width  = mBitmap.getWidth();
			    // Every quadrant's size and offset comes from width and height, so mBitmap must be
			    // set before any filter button is clicked.
			    int height = mBitmap.getHeight();
			    
			    // 将图片分割成四份,使用四个线程去分别处理四个图片
			    bmp1 = sectionalImage(mBitmap, width/2, height/2, 0, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    // The right and bottom parts take width-width/2 and height-height/2 so that odd
			    // sizes lose no pixels. For example, width 101 gives a left part of 50 pixels at
			    // x=0 and a right part of 51 pixels starting at x=50.
			    bmp2 = sectionalImage(mBitmap, width-width/2, height/2, width/2, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp3 = sectionalImage(mBitmap, width/2, height-height/2, 0, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp4 = sectionalImage(mBitmap, width-width/2, height-height/2, width/2, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    
			    // 开启四个线程去分别处理图片的四个区域
			    new Thread(){
			    	@Override
			    	public void run() {
			    		// Only the first thread sends what=0, and it sends it before any
			    		// filtering, so the handler gets one start signal per filter run. The
			    		// other three threads must not send it as well.
			    		mHandler_4Thread_filter.sendEmptyMessage(0);
			    		Message msg = new Message();
						// The filter result is copied into a new mutable ARGB_8888 bitmap. This
						// keeps msg.obj a separate bitmap from bmp1, so the recycle below does not
						// touch what the handler receives.
						msg.obj = new ImageUtil_AB().AB(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						// Saturation runs on the AB output, not on bmp1, so the two steps must
						// stay in this order.
						msg.obj = setSaturation((Bitmap) msg.obj,1.38f)
								.copy(Bitmap.Config.ARGB_8888, true);
						// The values 1 to 4 of what name the quadrant: top-left, top-right,
						// bottom-left and bottom-right. The handler needs them to place each part,
						// because the four threads can finish in any order.
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						
						// bmp1 is recycled only after the message holding its filtered copy has
						// been sent, because the filter reads from it until then.
						bmp1.recycle();
						bmp1 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_AB().AB(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.obj = setSaturation((Bitmap) msg.obj,1.38f)
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp2.recycle();
						bmp2 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_AB().AB(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.obj = setSaturation((Bitmap) msg.obj,1.38f)
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp3.recycle();
						bmp3 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_AB().AB(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.obj = setSaturation((Bitmap) msg.obj,1.38f)
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp4.recycle();
						bmp4 = null;
			    	};
			    }.start();
				// processed is set only after all four threads are started. A click on this same
				// button afterwards is ignored until another filter runs.
				processed = 3;
			}
			
		}
	}
	/**
	 * Same four-quadrant scheme as the AB listener, using the cold-blue filter with no saturation
	 * step.
	 */
	class mClickFilterListener26 implements OnClickListener {
		int mPosition;
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		
		mClickFilterListener26(int position) {
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed != 26) {
				// 设置选中文字为粗体
				setFilterBtnTextBold(mPosition);
				
				// 获取图片的长和宽
			    int width  = mBitmap.getWidth();
			    int height = mBitmap.getHeight();
			    
			    // 将图片分割成四份,使用四个线程去分别处理四个图片
			    bmp1 = sectionalImage(mBitmap, width/2, height/2, 0, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp2 = sectionalImage(mBitmap, width-width/2, height/2, width/2, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp3 = sectionalImage(mBitmap, width/2, height-height/2, 0, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp4 = sectionalImage(mBitmap, width-width/2, height-height/2, width/2, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    
			    // 开启四个线程去分别处理图片的四个区域
			    new Thread(){
			    	@Override
			    	public void run() {
			    		// This is the only start signal (what=0) for this run.
			    		mHandler_4Thread_filter.sendEmptyMessage(0);
			    		Message msg = new Message();
						msg.obj = new ImageUtil_ColdBlue().cold_blue(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp1.recycle();
						bmp1 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_ColdBlue().cold_blue(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp2.recycle();
						bmp2 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_ColdBlue().cold_blue(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp3.recycle();
						bmp3 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_ColdBlue().cold_blue(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp4.recycle();
						bmp4 = null;
			    	};
			    }.start();
			    processed = 26;
			}
		}
	}
	/**
	 * Same four-quadrant scheme with ImageUtil_simple_ku_ai. Here processed is set before the work
	 * rather than after it. Both orders give the same result, because onClick runs wholly on the
	 * UI thread.
	 */
	class mClickFilterListener27 implements OnClickListener {
		int mPosition;
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		
		mClickFilterListener27(int position) {
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed != 27) {
				// Set at the start of the run, so the guard already holds while the quadrants are
				// being cut.
				processed = 27;
				
				// 设置选中文字为粗体
				setFilterBtnTextBold(mPosition);
				
				// 获取图片的长和宽
			    int width  = mBitmap.getWidth();
			    int height = mBitmap.getHeight();
			    
			    // 将图片分割成四份,使用四个线程去分别处理四个图片
			    bmp1 = sectionalImage(mBitmap, width/2, height/2, 0, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp2 = sectionalImage(mBitmap, width-width/2, height/2, width/2, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp3 = sectionalImage(mBitmap, width/2, height-height/2, 0, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp4 = sectionalImage(mBitmap, width-width/2, height-height/2, width/2, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    
			    // 开启四个线程去分别处理图片的四个区域
			    new Thread(){
			    	@Override
			    	public void run() {
			    		// This is the only start signal (what=0) for this run.
			    		mHandler_4Thread_filter.sendEmptyMessage(0);
			    		Message msg = new Message();
						msg.obj = new ImageUtil_simple_ku_ai().ku_ai(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp1.recycle();
						bmp1 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_simple_ku_ai().ku_ai(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp2.recycle();
						bmp2 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_simple_ku_ai().ku_ai(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp3.recycle();
						bmp3 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_simple_ku_ai().ku_ai(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp4.recycle();
						bmp4 = null;
			    	};
			    }.start();
			    
			}
		}
	}
	/**
	 * Same four-quadrant scheme with ImageUtil_Ku_ai at a strength of 1f. processed is set before
	 * the work, as in listener 27.
	 */
	class mClickFilterListener28 implements OnClickListener {
		int mPosition;
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		
		
		mClickFilterListener28(int position) {
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed != 28) {
				processed = 28;
				
				// 设置选中文字为粗体
				setFilterBtnTextBold(mPosition);
				
				// 获取图片的长和宽
			    int width  = mBitmap.getWidth();
			    int height = mBitmap.getHeight();
			    
			    // 将图片分割成四份,使用四个线程去分别处理四个图片
			    bmp1 = sectionalImage(mBitmap, width/2, height/2, 0, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp2 = sectionalImage(mBitmap, width-width/2, height/2, width/2, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp3 = sectionalImage(mBitmap, width/2, height-height/2, 0, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp4 = sectionalImage(mBitmap, width-width/2, height-height/2, width/2, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    
			    // 开启四个线程去分别处理图片的四个区域
			    new Thread(){
			    	@Override
			    	public void run() {
			    		mHandler_4Thread_filter.sendEmptyMessage(0);
			    		Message msg = new Message();
						// Each of the four threads passes the same 1f, so every quadrant is
						// filtered alike and the seams match.
						msg.obj = new ImageUtil_Ku_ai().ku_ai(bmp1,1f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp1.recycle();
						bmp1 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_Ku_ai().ku_ai(bmp2,1f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp2.recycle();
						bmp2 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_Ku_ai().ku_ai(bmp3,1f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp3.recycle();
						bmp3 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_Ku_ai().ku_ai(bmp4,1f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp4.recycle();
						bmp4 = null;
			    	};
			    }.start();
			    
			}
		}
	}
	/**
	 * Same four-quadrant scheme with the mottled filter. processed is set after the threads start.
	 */
	class mClickFilterListener30 implements OnClickListener {
		int mPosition;
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		
		mClickFilterListener30(int position) {
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed != 30) {
				// 设置选中文字为粗体
				setFilterBtnTextBold(mPosition);
				
				// 获取图片的长和宽
			    int width  = mBitmap.getWidth();
			    int height = mBitmap.getHeight();
			    
			    // 将图片分割成四份,使用四个线程去分别处理四个图片
			    bmp1 = sectionalImage(mBitmap, width/2, height/2, 0, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp2 = sectionalImage(mBitmap, width-width/2, height/2, width/2, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp3 = sectionalImage(mBitmap, width/2, height-height/2, 0, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp4 = sectionalImage(mBitmap, width-width/2, height-height/2, width/2, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    
			    // 开启四个线程去分别处理图片的四个区域
			    new Thread(){
			    	@Override
			    	public void run() {
			    		// This is the only start signal (what=0) for this run.
			    		mHandler_4Thread_filter.sendEmptyMessage(0);
			    		Message msg = new Message();
						msg.obj = new ImageUtil_mottled().mottled(bmp1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp1.recycle();
						bmp1 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_mottled().mottled(bmp2).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp2.recycle();
						bmp2 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_mottled().mottled(bmp3).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp3.recycle();
						bmp3 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_mottled().mottled(bmp4).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp4.recycle();
						bmp4 = null;
			    	};
			    }.start();
			    processed = 30;
			}
		}
	}
	/**
	 * Same four-quadrant scheme with the gray ku_ai filter at 0.7f. processed is set after the
	 * threads start.
	 */
	class mClickFilterListener31 implements OnClickListener {
		int mPosition;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		
		
		mClickFilterListener31(int position) {
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed != 31) {
				// 设置选中文字为粗体
				setFilterBtnTextBold(mPosition);
				
				// 获取图片的长和宽
			    int width  = mBitmap.getWidth();
			    int height = mBitmap.getHeight();
			    
			    // 将图片分割成四份,使用四个线程去分别处理四个图片
			    bmp1 = sectionalImage(mBitmap, width/2, height/2, 0, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp2 = sectionalImage(mBitmap, width-width/2, height/2, width/2, 0)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp3 = sectionalImage(mBitmap, width/2, height-height/2, 0, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    bmp4 = sectionalImage(mBitmap, width-width/2, height-height/2, width/2, height/2)
			    		.copy(Bitmap.Config.ARGB_8888, true);
			    
			    // 开启四个线程去分别处理图片的四个区域
			    new Thread(){
			    	@Override
			    	public void run() {
			    		mHandler_4Thread_filter.sendEmptyMessage(0);
			    		Message msg = new Message();
						// All four quadrants must use the same 0.7f, or the joins between them
						// would show.
						msg.obj = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp1,0.7f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp1.recycle();
						bmp1 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp2,0.7f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp2.recycle();
						bmp2 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp3,0.7f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp3.recycle();
						bmp3 = null;
			    	};
			    }.start();
			    new Thread(){
			    	@Override
			    	public void run() {
			    		Message msg = new Message();
						msg.obj = new ImageUtil_gray_simple_ku_ai().gray_ku_ai(bmp4,0.7f).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						
						bmp4.recycle();
						bmp4 = null;
			    	};
			    }.start();
			    // Marks filter 31 as applied, so a repeat click on this button does no work.
			    processed = 31;
			}
		}
	}
	
	
	// filter star   // 4个线程
	class mClickFilterListener4 implements android.view.View.OnClickListener {
		/**
		 * Each listener keeps its own tile fields. A second click with a different effect, made
		 * while threads are still running, starts new threads with their own tiles and does not
		 * touch these.
		 */
		int mPosition = 0;
		int edge = 25;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener4(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			// processed holds the number of the last effect applied. Clicking the same effect
			// again does nothing. Here it is set before the threads start, while the other
			// listeners set it only after starting theirs.
			if (processed != 4) {
				processed = 4;
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// quadrants overlap by edge pixels so the blur has context at the seams
				bmp1 = sectionalImage(mBitmap, w / 2 + edge, h / 2 + edge, 0, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2 + edge, h / 2 + edge,
						w / 2 - edge, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2 + edge, h - h / 2 + edge,
						0, h / 2 - edge).copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2 + edge, h - h / 2
						+ edge, w / 2 - edge, h / 2 - edge).copy(
						Bitmap.Config.ARGB_8888, true);

				// This is called after all four tiles have been copied out of mBitmap, so the cuts
				// never read from a bitmap released by this call.
				recycle_filter_max_bmp();
				// 第一象限 thread 1

				new Thread() {
					@Override
					public void run() {

						// Message 0 is sent only from the first thread and comes before any
						// quadrant result. The quadrant results use what = 1 to 4, and the handler
						// tells them apart by that value.
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();

						// // soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp1,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp1)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h / 2, 0, 0)
								.copy(Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						// The shared tile is recycled only after the result copy has been posted.
						// Recycling it earlier would free pixels that the filter and the crop
						// still read.
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();

						// soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp2,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp2)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h / 2, edge, 0).copy(
								Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();

						// // soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp3,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp3)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h - h / 2, 0, edge).copy(
								Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();

						// // soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp4,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp4)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h - h / 2, edge, edge).copy(
								Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();
			}

		}
	}

	

	// //////////////////////////////////////// 美肤 algorithm skin ////////////////////
	// skin beep star ////
	class mClickFilterListener45 implements android.view.View.OnClickListener {
		int mPosition = 0;

		mClickFilterListener45(int position) {
			this.mPosition = position;
		}

		Bitmap mBitmap_copy;

		@Override
		public void onClick(View v) {

			startSpringMenuAnimations(v);
			if (processed != 45) {
				setFilterBtnTextBold(mPosition);

				// The first pass runs on a private copy, because both threads read the source at
				// the same time and only the copy is recycled. The second pass reads mBitmap
				// directly and never recycles it.
				mBitmap_copy = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

				new Thread() {

					public void run() {

						// Only the first thread sends message 0. Results arrive as what = 1
						// (vertical then horizontal) and what = 2 (horizontal then vertical), in
						// whichever order the threads finish.
						mHandler_smooth_skin.sendEmptyMessage(0);

						Message msg = new Message();
						// 0.88 and 28 are passed the same way to both directions, so the two
						// results differ only in pass order.
						msg.obj = new ImageUtil_beep_smooth_2thread()
								.beep_smooth_vh(mBitmap_copy, 0.88, 28).copy(
										Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_smooth_skin.sendMessage(msg);
						mBitmap_copy.recycle();
						mBitmap_copy = null;
					}
				}.start();

				new Thread() {

					public void run() {

						Message msg = new Message();
						msg.obj = new ImageUtil_beep_smooth_2thread()
								.beep_smooth_hv(mBitmap, 0.88, 28).copy(
										Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_smooth_skin.sendMessage(msg);

					}
				}.start();

				processed = 45;

			}
		}
	}

	// ink filter star 4 threads
	class mClickFilterListener47 implements android.view.View.OnClickListener {
		int mPosition = 0;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener47(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			if (processed != 47) {
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// Same tiling as the colour pipeline, with no overlap. The ink result is sent
				// unchanged, so each tile's size must already equal its final region.
				bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(
						Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2,
						h / 2).copy(Bitmap.Config.ARGB_8888, true);

				// 第一象限 thread 1
				new Thread() {
					@Override
					public void run() {

						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp1).copy(
								Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp2).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp3).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp4).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();

				processed = 47;

			}

		}

	}

	// 素描 sketch filter star 4 threads
	class mClickFilterListener49 implements android.view.View.OnClickListener {
		int mPosition = 0;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener49(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			if (processed != 49) {
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// quadrants overlap by one pixel, trimmed again after sketching
				bmp1 = sectionalImage(mBitmap, w / 2 + 1, h / 2 + 1, 0, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2 + 1, h / 2 + 1,
						w / 2 - 1, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2 + 1, h - h / 2 + 1, 0,
						h / 2 - 1).copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2 + 1, h - h / 2 + 1,
						w / 2 - 1, h / 2 - 1).copy(Bitmap.Config.ARGB_8888,
						true);

				recycle_filter_max_bmp();
				// 第一象限 thread 1
				new Thread() {
					@Override
					public void run() {

						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 1).sketch(bmp1)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h / 2, 0, 0).copy(
								Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 2).sketch(bmp2)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h / 2, 1, 0).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 3).sketch(bmp3)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h - h / 2, 0, 1).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 4).sketch(bmp4)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h - h / 2, 1, 1).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();

				processed = 49;

			}

		}

	}

	// invert -> vintage -> invert filter star 4 threads
	class mClickFilterListener5 implements android.view.View.OnClickListener {
		int mPosition = 0;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener5(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			if (processed != 5) {
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// These quadrants are cut without overlap because the invert and vintage pipeline
				// is applied per pixel here, so the four tiles need no seam trimming. w - w/2
				// covers the odd column or row; with w=101 the halves are 50 and 51.
				bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(
						Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2,
						h / 2).copy(Bitmap.Config.ARGB_8888, true);

				recycle_filter_max_bmp();
				// 第一象限 thread 1
				new Thread() {
					@Override
					public void run() {

						mHandler_4Thread_filter.sendEmptyMessage(0);

						Image image = new Image((bmp1));
						
						// Invert, then vintage, then invert again. Each stage's output is copied
						// into a fresh mutable ARGB_8888 bitmap and wrapped in a new Image, so the
						// next filter starts from committed pixels instead of the previous Image's
						// buffer.
						to_final_image:{
							
							image = new InvertFilter().process(image);
							// copyPixelsFromBuffer writes the filter's buffer back into the
							// bitmap. Without it, getImage would return the pixels from before the
							// filter ran.
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
						}
						
						
						Message msg = new Message();
						// The final copy is sent so the handler owns a bitmap separate from the
						// Image used here. bmp1 is recycled only after that.
						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						
						Image image = new Image((bmp2));
						
						to_final_image:{
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							

						}

						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						
						Image image = new Image((bmp3));
						
						to_final_image:{
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							

						}
						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Image image = new Image((bmp4));
						
						to_final_image:{
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							

						}
						Message msg = new Message();
						
						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
						
					}
				}.start();

				processed = 5;

			}
		}

	}

	/**
	 * Filters the image in four threads, one per quadrant
	 */
	class mClickFilterListener50 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener50(int position) {
			mPosition = position;
		}


		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
				// Clicking the filter that is already applied does nothing beyond the animation.
				// The check uses the shared processed value, so another filter in between makes
				// this one run again.
				if(processed == 50)return;
				setFilterBtnTextBold(mPosition);
				// Width and height are captured as finals so the threads compute their trims from
				// the size at click time.
				final int w = mBitmap.getWidth();
				final int h = mBitmap.getHeight();
				// Each quadrant is cut one pixel wider and taller toward the image centre, so the
				// filter has a neighbour pixel at the inner seam. With w = 101, the left pieces
				// start at x = 0 and are 51 wide, and the right pieces start at x = 49 and are 52
				// wide.
				bmp1 = sectionalImage(mBitmap, w/2 + 1, h/2 + 1, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, (w-w/2) + 1, h/2 + 1, w/2 - 1, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w/2 + 1, (h-h/2) + 1, 0, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, (w-w/2) + 1, (h-h/2) + 1, w/2 - 1, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);

				// All four quadrant copies are taken from mBitmap before this call runs.
				recycle_filter_max_bmp();

				new Thread() {
					public void run() {
						// Only the first quadrant thread sends message 0, so the handler gets it
						// once per run. It arrives before any quadrant result.
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						// The filtered piece is cut back to its exact share, starting at offset 0
						// for the left and top quadrants. With w = 101 this keeps 50 columns from
						// x = 0, so the extra seam column is dropped.
						msg.obj = sectionalImage(new ImageUtil_Jiaopian().jiaopian(
								new ImageUtil_sketch_zp2(2, 1).sketch(bmp1).copy(Bitmap.Config.ARGB_8888, true), 0.85f)
								.copy(Bitmap.Config.ARGB_8888, true), w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
						// The what values 1 to 4 tell the handler which quadrant msg.obj holds.
						// They match the 0/1 offsets used in the trim above.
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						// The input piece is recycled only after the result has been sent. The
						// result is a separate copy, so the handler never receives a recycled
						// bitmap.
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				new Thread() {
					public void run() {
						Message msg = new Message();
						// Right and bottom quadrants are cut back from offset 1, which removes the
						// leading seam pixel. With w = 101 this keeps 51 columns that map to x =
						// 50..100, so the two halves add up to exactly 101.
						msg.obj = sectionalImage(new ImageUtil_Jiaopian().jiaopian(
								new ImageUtil_sketch_zp2(2, 2).sketch(bmp2).copy(Bitmap.Config.ARGB_8888, true), 0.85f)
								.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h/2, 1, 0).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				new Thread() {
					public void run() {
						Message msg = new Message();
						msg.obj = sectionalImage(new ImageUtil_Jiaopian().jiaopian(
								new ImageUtil_sketch_zp2(2, 3).sketch(bmp3).copy(Bitmap.Config.ARGB_8888, true), 0.85f)
								.copy(Bitmap.Config.ARGB_8888, true), w/2, h-h/2, 0, 1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				new Thread() {
					public void run() {
						Message msg = new Message();
						msg.obj = sectionalImage(new ImageUtil_Jiaopian().jiaopian(
								new ImageUtil_sketch_zp2(2, 4).sketch(bmp4).copy(Bitmap.Config.ARGB_8888, true), 0.85f)
								.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h-h/2, 1, 1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();
				// This is set as soon as the four threads start, not when they finish. A second
				// click on the same filter is ignored even while the work is still running.
				processed = 50;
		}
	}

	/**
	 * Same four-quadrant split and trim as filter 50, using only ImageUtil_sketch_zp3.
	 */
	class mClickFilterListener52 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener52(int position) {
			mPosition = position;
		}


		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
				if(processed == 52)return;
				setFilterBtnTextBold(mPosition);
				final int w = mBitmap.getWidth();
				final int h = mBitmap.getHeight();
				bmp1 = sectionalImage(mBitmap, w/2 + 1, h/2 + 1, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, (w-w/2) + 1, h/2 + 1, w/2 - 1, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w/2 + 1, (h-h/2) + 1, 0, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, (w-w/2) + 1, (h-h/2) + 1, w/2 - 1, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);

				recycle_filter_max_bmp();

				new Thread() {
					public void run() {
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = sectionalImage(new ImageUtil_sketch_zp3(2, 1).sketch(bmp1)
								.copy(Bitmap.Config.ARGB_8888, true), w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				new Thread() {
					public void run() {
						Message msg = new Message();
						msg.obj = sectionalImage(new ImageUtil_sketch_zp3(2, 2).sketch(bmp2)
								.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h/2, 1, 0).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				new Thread() {
					public void run() {
						Message msg = new Message();
						msg.obj = sectionalImage(new ImageUtil_sketch_zp3(2, 3).sketch(bmp3)
								.copy(Bitmap.Config.ARGB_8888, true), w/2, h-h/2, 0, 1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				new Thread() {
					public void run() {
						Message msg = new Message();
						msg.obj = sectionalImage(new ImageUtil_sketch_zp3(2, 4).sketch(bmp4)
								.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h-h/2, 1, 1).copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();
				processed = 52;
		}
	}

	/**
	 * Same four-quadrant split and trim as filter 50, using only ImageUtil_sketch_zp4.
	 */
	class mClickFilterListener53 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener53(int position) {
			mPosition = position;
		}


		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if(processed == 53)return;
			setFilterBtnTextBold(mPosition);
			final int w = mBitmap.getWidth();
			final int h = mBitmap.getHeight();
			bmp1 = sectionalImage(mBitmap, w/2 + 1, h/2 + 1, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, (w-w/2) + 1, h/2 + 1, w/2 - 1, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2 + 1, (h-h/2) + 1, 0, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, (w-w/2) + 1, (h-h/2) + 1, w/2 - 1, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);

			recycle_filter_max_bmp();

			new Thread() {
				public void run() {
					mHandler_4Thread_filter.sendEmptyMessage(0);
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil_sketch_zp4(2, 1).sketch(bmp1)
							.copy(Bitmap.Config.ARGB_8888, true), w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				}
			}.start();

			new Thread() {
				public void run() {
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil_sketch_zp4(2, 2).sketch(bmp2)
							.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h/2, 1, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				}
			}.start();

			new Thread() {
				public void run() {
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil_sketch_zp4(2, 3).sketch(bmp3)
							.copy(Bitmap.Config.ARGB_8888, true), w/2, h-h/2, 0, 1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				}
			}.start();

			new Thread() {
				public void run() {
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil_sketch_zp4(2, 4).sketch(bmp4)
							.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h-h/2, 1, 1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				}
			}.start();
			processed = 53;
		}
	}

	/**
	 * Same as filter 53, with ImageUtil().blue applied to each sketched quadrant.
	 */
	class mClickFilterListener54 implements View.OnClickListener {

		int mPosition;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener54(int position) {
			mPosition = position;
		}


		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if(processed == 54)return;
			setFilterBtnTextBold(mPosition);
			final int w = mBitmap.getWidth();
			final int h = mBitmap.getHeight();
			bmp1 = sectionalImage(mBitmap, w/2 + 1, h/2 + 1, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, (w-w/2) + 1, h/2 + 1, w/2 - 1, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2 + 1, (h-h/2) + 1, 0, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, (w-w/2) + 1, (h-h/2) + 1, w/2 - 1, h/2 - 1).copy(Bitmap.Config.ARGB_8888, true);

			recycle_filter_max_bmp();

			new Thread() {
				public void run() {
					mHandler_4Thread_filter.sendEmptyMessage(0);
					Message msg = new Message();
					// Every stage is copied as mutable ARGB_8888 before it goes into the next
					// stage.
					msg.obj = sectionalImage(new ImageUtil().blue(
							new ImageUtil_sketch_zp4(2, 1).sketch(bmp1).copy(Bitmap.Config.ARGB_8888, true))
							.copy(Bitmap.Config.ARGB_8888, true), w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				}
			}.start();

			new Thread() {
				public void run() {
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil().blue(
							new ImageUtil_sketch_zp4(2, 2).sketch(bmp2).copy(Bitmap.Config.ARGB_8888, true))
							.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h/2, 1, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				}
			}.start();

			new Thread() {
				public void run() {
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil().blue(
							new ImageUtil_sketch_zp4(2, 3).sketch(bmp3).copy(Bitmap.Config.ARGB_8888, true))
							.copy(Bitmap.Config.ARGB_8888, true), w/2, h-h/2, 0, 1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				}
			}.start();

			new Thread() {
				public void run() {
					Message msg = new Message();
					msg.obj = sectionalImage(new ImageUtil().blue(
							new ImageUtil_sketch_zp4(2, 4).sketch(bmp4).copy(Bitmap.Config.ARGB_8888, true))
							.copy(Bitmap.Config.ARGB_8888, true), w-w/2, h-h/2, 1, 1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				}
			}.start();
			processed = 54;
		}
	}

	/**
	 * This filter does not split the image into threads; it hands the work to pop_art.
	 */
	class mClickFilterListener55 implements View.OnClickListener {

		int mPosition;

		mClickFilterListener55(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if(processed == 55)return;
			setFilterBtnTextBold(mPosition);
			// Both settings are made before pop_art runs so that it sees them.
			if_need_to_set_pop_seekbar50 = true;
			// The boundary value is reset to 100 each time this filter is chosen.
			pop_boundry = 100;
			pop_art();
			processed = 55;
		}
	}

	// 创建[6]RGB调色 过滤效果监听器

	class mClickFilterListener6 implements OnClickListener {
		int mPosition;
		/**
		 * These fields belong to the listener instance. A new tap overwrites them while threads
		 * from an earlier run may still hold the old values.
		 */
		Bitmap bmp1, bmp2, bmp3, bmp4; // 创建4张缓存图片原图片分成四份，分成四份处理

		mClickFilterListener6(int position) {
			this.mPosition = position;

		}

		public void onClick(View v) {

			startSpringMenuAnimations(v); // 按钮动画效果

			if (MainActivity.this.processed != 6) {

				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// Splits mBitmap into four quadrants so that one thread can filter each. The left
				// and top parts take w / 2 and h / 2, and the right and bottom parts take the
				// remainder, so odd sizes still cover every pixel. For example, w = 101 gives a
				// left width of 50 at x = 0 and a right width of 51 at x = 50.
				bmp1 = MainActivity.this.sectionalImage(mBitmap, w / 2, h / 2,
						0, 0).copy(Config.ARGB_8888, true);
				bmp2 = MainActivity.this.sectionalImage(mBitmap, w - w / 2,
						h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = MainActivity.this.sectionalImage(mBitmap, w / 2, h - h
						/ 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = MainActivity.this.sectionalImage(mBitmap, w - w / 2, h
						- h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() { // 左上角块儿
					@Override
					public void run() {
						// Only the top-left thread sends the empty message 0, so the handler gets
						// exactly one start signal per run, ahead of this thread's own result.
						MainActivity.this.mHandler_4Thread_filter
								.sendEmptyMessage(0);
						ImageUtil_newRGB imgUtil_newRGB = new ImageUtil_newRGB();

						Message msg = new Message();
						// The filtered result is copied into a new mutable ARGB_8888 bitmap before
						// it is sent, so the handler receives a bitmap separate from the tile that
						// is recycled below.
						msg.obj = imgUtil_newRGB.manipulate_RGB(bmp1, 3F, 3F,
								3F).copy(Config.ARGB_8888, true);
						// The what value 1 to 4 tells the handler which quadrant the bitmap
						// belongs to: 1 is top-left, 2 is top-right, 3 is bottom-left and 4 is
						// bottom-right. It must match the offsets used when the tile was cut.
						msg.what = 1;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						// The tile is recycled only after its filtered copy has been queued,
						// because the filter reads it until then.
						bmp1.recycle();
						bmp1 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_newRGB imgUtil_newRGB = new ImageUtil_newRGB();

						Message msg = new Message();
						msg.obj = imgUtil_newRGB.manipulate_RGB(bmp2, 3F, 3F,
								3F).copy(Config.ARGB_8888, true);
						msg.what = 2;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp2.recycle();
						bmp2 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_newRGB imgUtil_newRGB = new ImageUtil_newRGB();

						Message msg = new Message();
						msg.obj = imgUtil_newRGB.manipulate_RGB(bmp3, 3F, 3F,
								3F).copy(Config.ARGB_8888, true);
						msg.what = 3;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp3.recycle();
						bmp3 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_newRGB imgUtil_newRGB = new ImageUtil_newRGB();

						Message msg = new Message();
						msg.obj = imgUtil_newRGB.manipulate_RGB(bmp4, 3F, 3F,
								3F).copy(Config.ARGB_8888, true);
						msg.what = 4;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp4.recycle();
						bmp4 = null;

					}
				}.start();

				// This is set right after the four threads start, not when they finish. A second
				// tap on the same button is ignored even while the quadrants are still being
				// processed.
				MainActivity.this.processed = 6;
			}

		}
	}

	// 创建[60]胶片 过滤效果监听器

	class mClickFilterListener60 implements OnClickListener {
		int mPosition;
		Bitmap bmp1 = null, bmp2 = null, bmp3 = null, bmp4 = null; // 创建4张缓存图片原图片分成四份，分成四份处理

		mClickFilterListener60(int position) {
			this.mPosition = position;

		}

		public void onClick(View v) {

			startSpringMenuAnimations(v); // 按钮动画效果

			if (MainActivity.this.processed != 60) {

				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				bmp1 = MainActivity.this.sectionalImage(mBitmap, w / 2, h / 2,
						0, 0).copy(Config.ARGB_8888, true);
				bmp2 = MainActivity.this.sectionalImage(mBitmap, w - w / 2,
						h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = MainActivity.this.sectionalImage(mBitmap, w / 2, h - h
						/ 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = MainActivity.this.sectionalImage(mBitmap, w - w / 2, h
						- h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() { // 左上角块儿
					@Override
					public void run() {
						MainActivity.this.mHandler_4Thread_filter
								.sendEmptyMessage(0);
						ImageUtil_jiaopian2 imgUtil_jiaopian2 = new ImageUtil_jiaopian2();

						Message msg = new Message();
						// The copy is taken before recycling, so the recycled tile never reaches
						// the handler.
						msg.obj = imgUtil_jiaopian2.ttpt_jiaopian(bmp1).copy(
								Config.ARGB_8888, true);
						msg.what = 1;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp1.recycle();
						bmp1 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_jiaopian2 imgUtil_jiaopian2 = new ImageUtil_jiaopian2();

						Message msg = new Message();
						msg.obj = imgUtil_jiaopian2.ttpt_jiaopian(bmp2).copy(
								Config.ARGB_8888, true);
						msg.what = 2;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp2.recycle();
						bmp2 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_jiaopian2 imgUtil_jiaopian2 = new ImageUtil_jiaopian2();

						Message msg = new Message();
						msg.obj = imgUtil_jiaopian2.ttpt_jiaopian(bmp3).copy(
								Config.ARGB_8888, true);
						msg.what = 3;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp3.recycle();
						bmp3 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_jiaopian2 imgUtil_jiaopian2 = new ImageUtil_jiaopian2();

						Message msg = new Message();
						msg.obj = imgUtil_jiaopian2.ttpt_jiaopian(bmp4).copy(
								Config.ARGB_8888, true);
						msg.what = 4;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp4.recycle();
						bmp4 = null;

					}
				}.start();

				// Set after the threads start, the same way as in listener 6.
				MainActivity.this.processed = 60;
			}

		}
	}

	// 创建[61]美肤模糊 过滤效果监听器

	class mClickFilterListener61 implements OnClickListener {
		int mPosition;

		mClickFilterListener61(int position) {
			this.mPosition = position;

		}

		public void onClick(View v) {

			startSpringMenuAnimations(v); // 按钮动画效果

			if (MainActivity.this.processed != 61) {

				setFilterBtnTextBold(mPosition);
				// Runs before the new thread starts, so the buffers that recycle_filter_max_bmp
				// releases are cleared before this result arrives.
				recycle_filter_max_bmp();

				new Thread() {
					public void run() {
						// Message 1 on mHandler marks the start. Message 2 carries the finished
						// bitmap.
						MainActivity.this.mHandler.sendEmptyMessage(1);
						ImageUtil_SkinTexture imgUtil_skinTexture = new ImageUtil_SkinTexture();
						Message msg = new Message();
						// Reads mBitmap directly, without copying a tile, so mBitmap has to stay
						// valid until the thread finishes.
						msg.obj = imgUtil_skinTexture.process(mBitmap, 0.88f, 8,
								3);
						msg.what = 2;
						MainActivity.this.mHandler.sendMessage(msg);

					}
				}.start();

				// Set as soon as the thread is started, so repeated taps do not start a second
				// pass.
				MainActivity.this.processed = 61;
			}

		}
	}

	// 创建[7]日系小清新 过滤效果监听器

	class mClickFilterListener7 implements OnClickListener {
		int mPosition;
		Bitmap bmp1 = null, bmp2 = null, bmp3 = null, bmp4 = null; // 创建4张缓存图片原图片分成四份，分成四份处理

		mClickFilterListener7(int position) {
			this.mPosition = position;

		}

		public void onClick(View v) {

			startSpringMenuAnimations(v); // 按钮动画效果

			if (MainActivity.this.processed != 7) {

				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				bmp1 = MainActivity.this.sectionalImage(mBitmap, w / 2, h / 2,
						0, 0).copy(Config.ARGB_8888, true);
				bmp2 = MainActivity.this.sectionalImage(mBitmap, w - w / 2,
						h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = MainActivity.this.sectionalImage(mBitmap, w / 2, h - h
						/ 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = MainActivity.this.sectionalImage(mBitmap, w - w / 2, h
						- h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() { // 左上角块儿
					@Override
					public void run() {
						MainActivity.this.mHandler_4Thread_filter
								.sendEmptyMessage(0);
						ImageUtil_Japan imgUtil_japan = new ImageUtil_Japan();

						Message msg = new Message();
						msg.obj = imgUtil_japan.japan(bmp1, 0.55f).copy(
								Config.ARGB_8888, true);
						msg.what = 1;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp1.recycle();
						bmp1 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_Japan imgUtil_japan = new ImageUtil_Japan();

						Message msg = new Message();
						msg.obj = imgUtil_japan.japan(bmp2, 0.55f).copy(
								Config.ARGB_8888, true);
						msg.what = 2;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp2.recycle();
						bmp2 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_Japan imgUtil_japan = new ImageUtil_Japan();

						Message msg = new Message();
						msg.obj = imgUtil_japan.japan(bmp3, 0.55f).copy(
								Config.ARGB_8888, true);
						msg.what = 3;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp3.recycle();
						bmp3 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_Japan imgUtil_japan = new ImageUtil_Japan();

						Message msg = new Message();
						msg.obj = imgUtil_japan.japan(bmp4, 0.55f).copy(
								Config.ARGB_8888, true);
						msg.what = 4;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp4.recycle();
						bmp4 = null;

					}
				}.start();

				// Set after the threads start, the same way as in the other quadrant listeners.
				MainActivity.this.processed = 7;
			}

		}
	}

	// 创建[8]冷冻效果 过滤效果监听器

	class mClickFilterListener8 implements OnClickListener {
		int mPosition;
		Bitmap bmp1 = null, bmp2 = null, bmp3 = null, bmp4 = null; // 创建4张缓存图片原图片分成四份，分成四份处理

		mClickFilterListener8(int position) {
			this.mPosition = position;

		}

		public void onClick(View v) {

			startSpringMenuAnimations(v); // 按钮动画效果

			if (MainActivity.this.processed != 8) {

				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				bmp1 = MainActivity.this.sectionalImage(mBitmap, w / 2, h / 2,
						0, 0).copy(Config.ARGB_8888, true);
				bmp2 = MainActivity.this.sectionalImage(mBitmap, w - w / 2,
						h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = MainActivity.this.sectionalImage(mBitmap, w / 2, h - h
						/ 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = MainActivity.this.sectionalImage(mBitmap, w - w / 2, h
						- h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() { // 左上角块儿
					@Override
					public void run() {
						MainActivity.this.mHandler_4Thread_filter
								.sendEmptyMessage(0);
						ImageUtil_ice imgUtil_ice = new ImageUtil_ice();

						Message msg = new Message();
						// Each thread makes its own ImageUtil_ice instance, so no filter object is
						// shared between threads.
						msg.obj = imgUtil_ice.ice(bmp1).copy(Config.ARGB_8888,
								true);
						msg.what = 1;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp1.recycle();
						bmp1 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_ice imgUtil_ice = new ImageUtil_ice();

						Message msg = new Message();
						msg.obj = imgUtil_ice.ice(bmp2).copy(Config.ARGB_8888,
								true);
						msg.what = 2;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp2.recycle();
						bmp2 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_ice imgUtil_ice = new ImageUtil_ice();

						Message msg = new Message();
						msg.obj = imgUtil_ice.ice(bmp3).copy(Config.ARGB_8888,
								true);
						msg.what = 3;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp3.recycle();
						bmp3 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_ice imgUtil_ice = new ImageUtil_ice();

						Message msg = new Message();
						msg.obj = imgUtil_ice.ice(bmp4).copy(Config.ARGB_8888,
								true);
						msg.what = 4;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp4.recycle();
						bmp4 = null;

					}
				}.start();

				// Set after the threads start.
				MainActivity.this.processed = 8;
			}

		}
	}

	// 创建[9]清爽夏日 过滤效果监听器

	class mClickFilterListener9 implements OnClickListener {
		int mPosition;
		Bitmap bmp1 = null, bmp2 = null, bmp3 = null, bmp4 = null; // 创建4张缓存图片原图片分成四份，分成四份处理

		mClickFilterListener9(int position) {
			this.mPosition = position;

		}

		public void onClick(View v) {

			startSpringMenuAnimations(v); // 按钮动画效果

			if (MainActivity.this.processed != 9) {

				setFilterBtnTextBold(mPosition);

				// Unlike the other quadrant listeners, processed is set before the tiles are cut
				// and the threads start.
				MainActivity.this.processed = 9;

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				bmp1 = MainActivity.this.sectionalImage(mBitmap, w / 2, h / 2,
						0, 0).copy(Config.ARGB_8888, true);
				bmp2 = MainActivity.this.sectionalImage(mBitmap, w - w / 2,
						h / 2, w / 2, 0).copy(Config.ARGB_8888, true);
				bmp3 = MainActivity.this.sectionalImage(mBitmap, w / 2, h - h
						/ 2, 0, h / 2).copy(Config.ARGB_8888, true);
				bmp4 = MainActivity.this.sectionalImage(mBitmap, w - w / 2, h
						- h / 2, w / 2, h / 2).copy(Config.ARGB_8888, true);

				new Thread() { // 左上角块儿
					@Override
					public void run() {
						MainActivity.this.mHandler_4Thread_filter
								.sendEmptyMessage(0);
						ImageUtil_simple_summer imgUtil_simple_summer = new ImageUtil_simple_summer();

						Message msg = new Message();
						msg.obj = imgUtil_simple_summer.simple_summer(bmp1)
								.copy(Config.ARGB_8888, true);
						msg.what = 1;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp1.recycle();
						bmp1 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_simple_summer imgUtil_simple_summer = new ImageUtil_simple_summer();

						Message msg = new Message();
						msg.obj = imgUtil_simple_summer.simple_summer(bmp2)
								.copy(Config.ARGB_8888, true);
						msg.what = 2;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp2.recycle();
						bmp2 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_simple_summer imgUtil_simple_summer = new ImageUtil_simple_summer();

						Message msg = new Message();
						msg.obj = imgUtil_simple_summer.simple_summer(bmp3)
								.copy(Config.ARGB_8888, true);
						msg.what = 3;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp3.recycle();
						bmp3 = null;

					}
				}.start();

				new Thread() {
					@Override
					public void run() {
						ImageUtil_simple_summer imgUtil_simple_summer = new ImageUtil_simple_summer();

						Message msg = new Message();
						msg.obj = imgUtil_simple_summer.simple_summer(bmp4)
								.copy(Config.ARGB_8888, true);
						msg.what = 4;
						MainActivity.this.mHandler_4Thread_filter
								.sendMessage(msg);

						bmp4.recycle();
						bmp4 = null;

					}
				}.start();

			}

		}
	}

	// 创建点击字幕字库 响应事件

	class mSubtitleCatalogOnClickListener implements OnClickListener {
		int position;
		ListView mListView1_;
		LinearLayout mLinearLayout;

		mSubtitleCatalogOnClickListener(LinearLayout l, int p,
				ListView listView1) {
			super();
			mLinearLayout = l;
			position = p;
			mListView1_ = listView1;
		}

		@Override
		public void onClick(View v) {

		}
	}
}
