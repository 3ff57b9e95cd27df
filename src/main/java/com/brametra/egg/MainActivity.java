package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.edmodo.cropper.CropImageView;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.renn.sharecomponent.RennShareComponent;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.spring.menu.control.ImageButtonExtend;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Timer;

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
	
		/**
		 * Static view references live on the class, not the instance. They outlive this activity
		 * and are overwritten by the next instance that assigns them.
		 */
		public  static CropImageViewOrign imageView;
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

	    public static int screenWidth;
	    public static int face_detector_view_w;
	    public static int face_detector_view_h;
	    public static int imageView_w;
	    public static int imageView_h;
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
	    
	    boolean decoration_new_mode;
		public final static String RENREN_SECRET="YOUR_RENREN_SECRET";
		public final static String RENREN_APP_KEY="YOUR_RENREN_APP_KEY";
		public final static String RENREN_APPID="YOUR_RENREN_APP_ID";
		RennShareComponent mRennShareComponent;
		

	
	 
							/**
							 * Starts at 100, the top of the intensity range this field tracks.
							 */
							int progress_of_intensity=100;
	  	    	
	
	/**
	 * Blank final field: every constructor must assign it exactly once, or the class will not
	 * compile. The same holds for the other uninitialised finals below.
	 */
	private final float MIDDLE_VALUE;
	float red_rate;
	float green_rate;
	float blue_rate;
	boolean processing;
	public static Typeface mTypefaceInDialog=null;
	int processed;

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
	 * Both wait-state constants are blank finals, so they take their values in the constructor.
	 */
	private final int PROGRESS_WAIT_VISIBLE;
	private final int PROGRESS_WAIT_GONE;
	
	
	private final String Tencent_APP_KEY;
	private IWeiboShareAPI mWeiboShareAPI ;
	
	File extra;
	int m_count;

	
	
	
	 



	private Tencent mTencent;
	
	boolean if_ready_to_modulate_filter;
	

	 boolean if_adding_other_iamge;

	Runnable mRunnable_save;
	Runnable mRunnable_save_and_share;
	Runnable runnable_save_pic;
	
	/**
	 * Starts false for every new activity instance.
	 */
	private boolean isExit=false;


	
	    Animation left_in,right_out,left_out,right_in;
	    Animation alpha_in,alpha_out;
	    Animation out_right_left;
		Animation show_in,show_out;
		
		private Handler mHandlerRefreshFilterBtn;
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
	
	private int mChoosedCropBtnId;  
	// 16.16 定点数步长
	private final int pop_step;
	private int pop_boundry;
	private View tone;
	private View subtitle;
	
	
	
	private int focusedSubtitleCropBtn;  
	
	private int selectedSubtitleCatalogBtn;
	
	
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
	
	
	/**
	 * The lint check flags Handler subclasses that are not static. This annotation silences it for
	 * this field only.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler_strength_detail;
	@SuppressLint("HandlerLeak")
	private Handler mHandler_smooth_skin;
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_no_modulation;
	@SuppressLint("HandlerLeak")
	private Handler mHandler;
	@SuppressLint("HandlerLeak")
	private Handler mHandler_no_modulation;
	@SuppressLint("HandlerLeak")
	private Handler mHandler2;
	/**
	 * Unlike the handlers around it, this one carries no lint suppression.
	 */
	private Handler mHandlerWeatherError;
	@SuppressLint("HandlerLeak")
	private Handler mHandler_of_caricature;
	@SuppressLint("HandlerLeak")
	private Handler mHandler_caricature_smooth;
	
			
	boolean weatherInfo = false;
	int the_weather1;
	int the_weather2;
	String weather_string0;
	String weather_string1;
	String weather_string2;
	String weather_string3;
	boolean locationInfo = false;
	Thread obtainWeatherThread;
	       private int numOfFilterBtnBatch=1;
		   int mPositonOfFilterBtn; 
		   
	Bitmap mBitmap;
		    private Bitmap mBmpFilterBtn=null;
		    private boolean mutexLock_mBmpFilterBtn;
		    private String subtitleChi;
		    private String subtitleEng;
		    float subTitleFilterRate;
		    private int mFilmFilterNum;
		    private int mFilmFilterNumInDialog;
		    float mSubttFilterRateInDialog;
			Bitmap mBmpFilmST;
			Bitmap mBmpFilmFilterIcon;
		    private boolean SubtitleFilterIconRefreshCopyLock;
			boolean filmFilterLock = false;
			
			private int scale_mode=0;

			
			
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
		    private boolean if_need_to_set_pop_seekbar50;
		    
			int rotateDegree;
			int rotateDegree90;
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

			
}
