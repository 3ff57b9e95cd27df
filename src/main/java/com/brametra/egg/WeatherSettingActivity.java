/*
 * Lets the user pick a city, by device location or by searching a downloaded district list, and
 * shows that city's weather: today in a large panel, four forecast days on one pager page and four
 * past days on the other. It then returns the shown day's texts and icon codes to the calling
 * activity. Network work runs on plain threads that store parsed Gson responses in fields and post
 * codes to mHandler, which fills the views and chains the next step: code 3 starts the forecast
 * fetch, 8 fills today and the forecast and starts the history fetch, 9 fills the history.
 * Failures post codes to mHandlerWeatherError, which shows toasts and swaps the spinning icon for
 * a failure image. The click listeners share mDayFlag, mLoad_Success, mImage_Success and
 * isWeaWindowFilled to decide what the panel shows, whether refresh re-fetches and whether a
 * result can be returned.
 */
package com.brametra.egg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.garravio.weather.CityListResponse;
import com.garravio.weather.CityListResponse.City;
import com.garravio.weather.CitySearchAdapter;
import com.garravio.weather.ConnectionDetector;
import com.garravio.weather.Location;
import com.garravio.weather.Location.LocationCompletedListener;
import com.garravio.weather.WeatherAuxFunc;
import com.garravio.weather.WeatherHistoryResponse;
import com.garravio.weather.WeatherHttpUtils;
import com.garravio.weather.WeatherPerWeekResponse;
import com.garravio.weather.WeatherSettingAdapter;
import com.spring.menu.animation.EnlargeAnimationOut;
import com.spring.menu.control.InvolveHorizonScrollViewPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

public class WeatherSettingActivity extends Activity {
	/**
	 * Set in onCreate; used to load animations and build helpers inside the anonymous listeners,
	 * where "this" is the listener.
	 */
	Context mContext;
	/**
	 * rotate spins the today icon while loading; top_in/top_out show and hide the city search
	 * list; left_in/left_out slide the "today" button in and out.
	 */
	private Animation rotate;
	private Animation top_out, top_in, left_out, left_in;
	/*变量*/
	private int screenHeight, screenWidth;
	/**
	 * Index of the selected pager page: 0 is the history page and 1 the forecast page, matching
	 * the order views are added in initView. reflushVibrate reads it to shake only the visible
	 * row.
	 */
	private int mPageState = 0;
	/**
	 * Which day the big panel shows: 1 is today, 2 to 5 a forecast tile index, and 0 to -3 a
	 * negated history tile index. For example tapping history tile 2 sets -2; history tile 0 gives
	 * 0, still distinct from today's 1.
	 */
	private int mDayFlag = 1;
	
	/*today's weather window*/
	private TextView mTvCityName = null;
	private TextView mTvTemperature = null;
	private TextView mTvWeather = null;
	private TextView mTvDate = null;
	private ImageView mImgTodayWeather = null;
	private ImageButton mImgTodayText = null;
	/**
	 * True once setImg has drawn today's icon; the error handler then leaves the icon alone
	 * instead of showing the failure image.
	 */
	private boolean mImage_Success = false;
	/**
	 * True only after the history list has been filled (code 9), so both fetches succeeded; it
	 * makes refresh redraw from memory and suppresses error toasts.
	 */
	private boolean mLoad_Success = false;
	/**
	 * Set when mCity came from location or from the search list; refresh then re-fetches weather
	 * directly instead of locating again.
	 */
	private boolean isCertainOfCity = false;//by user or location
	/**
	 * Set when the forecast fills the panel and cleared when a new city is picked; the affirm
	 * button returns a result only while it is true.
	 */
	private boolean isWeaWindowFilled = false;
	/**
	 * Icon codes of the day currently in the panel; returned to the caller as "w1" and "w2".
	 */
	int icon1;
	int icon2;
	
	/*city */
	private EditText mEvCity = null;
	ListView mCitySearchListView;
    /**
     * Full district list from obtainDistrictsTask; null until a download succeeds, and filterData
     * iterates it, so filtering is only reached once isDistrictObtained is true.
     */
    private ArrayList<City> mData;
    /**
     * Reused match list handed to the search adapter; cleared and refilled on every filter.
     */
    private ArrayList<City> mFilterData = new ArrayList<City>();
    private CitySearchAdapter mCitySearchAdapter;
    
    /*tabs, page change*/
	InvolveHorizonScrollViewPager mWeatherViewPager;
	private RelativeLayout mFutureWeatherLayout = null;
	private RelativeLayout mHistoryWeatherLayout = null;
    private LinearLayout mFutrWeatrInnerLayt = null;
    private LinearLayout mHistWeatrInnerLayt = null;
    private LinearLayout mShowWeatherLayt = null;
	/**
	 * One dot per pager page, built by Indicator and recoloured by mPageChangeListener.
	 */
	ImageView[] mPageIndicator;
	
	/*data*/
	private String mCity =null;
	/**
	 * City name as reported by the forecast response; the history task runs only when it is
	 * non-empty and passes it through transformHisCity.
	 */
	private String mCityFromService =null;
	String mTodayDate =null;
	/**
	 * Start and end of the history query; code 8 overwrites both from the forecast's day-1 date
	 * just before the history thread starts, and the URL uses them as they are.
	 */
	String mStartDate ="2015/2/11";
	String mEndDate ="2015/2/14";
	private ImageButton  mImgBtnAffirm ,mImgFlush ,mImgFlushFront;
    /**
     * Response holders are written by the worker threads before they post 8 or 9, and read by
     * mHandler after the message arrives.
     */
    private WeatherHistoryResponse mHistoryResponse;
    private ArrayList<WeatherHistoryResponse.WeatherHistorical> mWeatherHisArraylist;
    private WeatherPerWeekResponse mResponse;
    private WeatherPerWeekResponse.WeatherPerWeek mWeatherFuture;
    /**
     * Kept in fields so a city pick from the list can interrupt fetches still running for the
     * previous city.
     */
    Thread ObtainFutWeather=null;
    Thread ObtainHisWeather=null;
    
    /*线程+线程间交互*/
    private Handler mHandler = new Handler() {
        // Steps of the weather loading chain, posted by worker threads, the location listener and
        // click handlers; each branch touches views, so it must run here rather than in the
        // threads.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 3://开始获取未来天气
            	try{
            		// A Thread can be started only once, so each fetch gets a new instance; the
            		// field is replaced so the city-list click interrupts the latest one.
            		ObtainFutWeather = new ObtainFutureWeatherTask();
            		ObtainFutWeather.start();
            	}catch(Exception e){
            		mHandlerWeatherError.sendEmptyMessage(1);
	    		}            	
            	break;
            case 8://收到未来天气，填充，开始历史天气获取
            	try{
            		// Any status other than 200 is treated as a server-side failure and reported
            		// as error code 2.
            		if(mResponse.getmStatus()==200){//收到应答，且应答正确
            			mWeatherFuture =mResponse.getmData();//注，现在获取到的是city,比如"武汉"，而不是“武汉市”
            			mCityFromService = mWeatherFuture.getmCity();
            			// Shows mCity, the located or picked name, not the service's
            			// mCityFromService.
            			mTvCityName.setText(mCity);
                		// Index 1 of the forecast getters is today; the forecast tiles below use 2
                		// to 5.
                		mTvTemperature.setText(new WeatherAuxFunc().transformTempFormat(mWeatherFuture.getTemp(1)));
                		mTvWeather.setText(mWeatherFuture.getWeather(1));
                		mTvDate.setText(new WeatherAuxFunc().transformFormat4(mWeatherFuture.getDate(1)));
                		isWeaWindowFilled = true;
                		/*////////////////////////////////////////////////////////////填充历史天气*/
                		mTodayDate=mWeatherFuture.getDate(1);
                		// The history range is derived from today's date via WeatherAuxFunc; these
                		// fields must be set before the history thread starts two steps later,
                		// because it reads them when building its URL.
                		mStartDate=new WeatherAuxFunc().mLastNDay(-4, mTodayDate);
                		mEndDate=new WeatherAuxFunc().mLastNDay(0, mTodayDate);
                		//如果网络不通，这些历史应该尚未算出（仍是初始化值）
                		
                		/*填图片*/
                		icon1 = mWeatherFuture.getImg1(1);//当日icon1,icon2[0-35, 99; 6-36]，99代表缺省，用1
                		// setImg chooses between the two codes by the hour and stops the loading
                		// spinner.
                		icon2 = mWeatherFuture.getImg2(1);//当日icon1,icon2[0-35, 99; 6-36]，99代表缺省，用1
                		setImg();                		
                		/*////////////////////////////////////////////////////////////填充未来天气*/
                		mFutrWeatrInnerLayt.removeAllViews();
                		for(int i = 2 ; i <=5 ; i++){
            				setFutureWeather(i);
            				}
            			// History is fetched only after the forecast, since it needs
            			// mCityFromService and the date range computed above.
            			ObtainHisWeather = new ObtainHistoryWeatherTask();
            			ObtainHisWeather.start();
            		}else//socket成功，网站失败
            		mHandlerWeatherError.sendEmptyMessage(2);
            	}catch(Exception e){
					mHandlerWeatherError.sendEmptyMessage(1);
        		}
            	break;
            case 9://收到历史天气
            	try{
            		if(mHistoryResponse.getmStatus()==200){//收到应答，且应答正确
            			mWeatherHisArraylist = mHistoryResponse.getmData();
            			mHistWeatrInnerLayt.removeAllViews();
                		// Expects at least four history entries; a shorter list makes get(i)
                		// throw, which the catch below turns into error code 1.
                		for(int i = 0 ; i <= 3 ; i++){
                			System.out.println("filling_his\n"+i+" "+mWeatherHisArraylist.get(i).getmCity()+" "+
                												mWeatherHisArraylist.get(i).getmDate()+" "+mWeatherHisArraylist.get(i).getmTemp_1()+" ");
                			setHistoryWeather(i,mWeatherHisArraylist.get(i));  
                		}
                		// Load counts as complete only here, after both forecast and history were
                		// shown.
                		mLoad_Success=true;
                		reflushVibrate();
            		}else{//socket成功，网站失败
            			mLoad_Success=false;
            			mHandlerWeatherError.sendEmptyMessage(2);
            		}
            	}catch(Exception e){
            		// Also catches a null response or null data from a failed Gson parse.
            		mHandlerWeatherError.sendEmptyMessage(1);//gson转换失败
        		}              	
            	break;
            }
        }
    };
 
	/**
	 * Set only by obtainDistrictsTask after mData is assigned; until then text changes and clicks
	 * start a download instead of filtering.
	 */
	boolean isDistrictObtained = false;
    /*1.搜索框*/
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each keystroke before the list arrives starts another download thread; whichever
			// finishes filters with the box's current text.
			if(!isDistrictObtained){ //若未获取到，则先获取    				 		
				try{
		    		 new obtainDistrictsTask().start();//上一城市查询的线程可能没结束，但按顺序执行
		    	 }catch(Exception e){
		    		 mHandlerWeatherError.sendEmptyMessage(1);
		    	 }
    		}
			else{
    			try{//若已获取，则直接进行搜索定位
    				// Once the list is present, every text change filters immediately.
    				filterData(s.toString());
    			}catch(Exception e){
		    		 mHandlerWeatherError.sendEmptyMessage(1);
		    	 }    			
    		}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

    /*4.错误处理*/
	private Handler mHandlerWeatherError = new Handler() {
    	@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 1 and 2 mean a failed fetch, 3 no network, 4 nothing to return yet, 5 district
            // list failed, 6 no matching city, 7 district list loading.
            switch (msg.what) {
            case 1://各种错误,包括application(如调用闭包数组不存在)，包括服务端数据库异常
            	// If today's icon was never drawn, the spinner is stopped and the failure image
            	// replaces it; a drawn icon is kept.
            	if(!mImage_Success){
            		mImgTodayWeather.clearAnimation();	
	            	mImgTodayWeather.setImageResource(R.drawable.failure);	
            	}
            	// After a complete load, a later failure shows no toast, so old data stays on
            	// screen silently.
            	if(!mLoad_Success)
            	Toast.makeText(WeatherSettingActivity.this, "获取天气失败", Toast.LENGTH_SHORT).show();
            	break;//服务器数据获取失败
            case 2://网络连通，但网站给出了错误proto
            	if(!mImage_Success){
            		mImgTodayWeather.clearAnimation();	
	            	mImgTodayWeather.setImageResource(R.drawable.failure);	
            	}
            	if(!mLoad_Success)
                Toast.makeText(WeatherSettingActivity.this, "failure", Toast.LENGTH_SHORT).show();
                break;
            case 3://没有网络连接
            	Toast.makeText(WeatherSettingActivity.this, "没有网络连接", Toast.LENGTH_SHORT).show();
                break;
            case 4://未成功获取
            	Toast.makeText(WeatherSettingActivity.this, "未成功获取天气", Toast.LENGTH_SHORT).show();
                break;
            case 5://获取城市失败
            	Toast.makeText(WeatherSettingActivity.this, "获取城市失败", Toast.LENGTH_SHORT).show();
                break;
            case 6://未搜到相关城市
            	Toast.makeText(WeatherSettingActivity.this, "未搜到相关城市", Toast.LENGTH_SHORT).show();
                break;
            case 7://正在获取城市信息
            	Toast.makeText(WeatherSettingActivity.this, "正在获取城市信息", Toast.LENGTH_SHORT).show();
                break;
            }
    	}
	};

	/**
	 * The screen size comes from MainActivity's static fields; all the scaled layout sizes in
	 * initView are zero if those were not set first.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mContext = this;
        /*1.全局变量*/
        screenHeight = MainActivity.screenHeight;
        screenWidth = MainActivity.screenWidth;
        /*2.等*/
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_weather_setting);        
		/*3.所有控件*/
		initView();       
	}

    /**
     * Spins the front refresh button once with a pressed background; when the spin ends it
     * restores the background and, if data was loaded both when the spin started and when it
     * ended, rebuilds both tile rows from stored data and shakes them.
     */
    private void reflushButtonRotate1Time() {
    	final Animation mAnimRotate1Time= AnimationUtils.loadAnimation(mContext, R.anim.rotate1time);
    	mImgFlushFront.startAnimation(mAnimRotate1Time);
    	mImgFlush.setBackgroundResource(R.drawable.blank_button_down);
    	mAnimRotate1Time.setAnimationListener(new AnimationListener(){
    		boolean mIfLoadSuccessAnimStart= false;
	    	@Override
			public void onAnimationStart(Animation animation) {
	    		// Snapshot at start: if loading finishes during the spin, mHandler has already
	    		// drawn the tiles, so the end callback must not redraw them a second time.
	    		mIfLoadSuccessAnimStart=mLoad_Success;
				}
			@Override
			public void onAnimationEnd(Animation animation) {			
				mImgFlush.setBackgroundResource(R.drawable.blank_button);
    			if(mLoad_Success&&mIfLoadSuccessAnimStart){
    				/*填充历史天气*/
            		mHistWeatrInnerLayt.removeAllViews();
            		for(int i = 0 ; i <= 3 ; i++){
            			setHistoryWeather(i,mWeatherHisArraylist.get(i));
            		}
            		/*填充未来天气*/
            		mFutrWeatrInnerLayt.removeAllViews();
            		for(int i = 2 ; i <=5 ; i++)
            			setFutureWeather(i);
    				reflushVibrate();
    			}
    			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
	    	});
    }
    /**
     * One Animation instance shakes the today panel and the tile row of the current page; the
     * hidden page's row is left still.
     */
    private void reflushVibrate() {
    	final Animation mAnimReflushVibrate= AnimationUtils.loadAnimation(mContext, R.anim.reflush_vibrate);
    	mShowWeatherLayt.clearAnimation();
		mShowWeatherLayt.startAnimation(mAnimReflushVibrate);
		if(mPageState == 0){//历史
		mHistWeatrInnerLayt.clearAnimation();
		mHistWeatrInnerLayt.startAnimation(mAnimReflushVibrate);}
		else if(mPageState == 1){
		mFutrWeatrInnerLayt.clearAnimation();	
		mFutrWeatrInnerLayt.startAnimation(mAnimReflushVibrate);}
	}
	/*
	 * 界面初始化：包括城市显示、搜索，天气显示区（today、history、future三天），错误处理
	 */
	private void initView() {
		/*1.一些动画*/
		//不停旋转的
		rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
		// A linear interpolator keeps the spin at a constant speed instead of easing at each turn.
		rotate.setInterpolator(new LinearInterpolator());
		//从上面划入划出
		top_in = AnimationUtils.loadAnimation(this, R.anim.anim_top_in);
		top_out = AnimationUtils.loadAnimation(this, R.anim.anim_top_out);
		//从左面划入划出
		left_in = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
		left_out = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
		/*2.all views, from up to down*/
		int padding5 = (int)(10.0*screenHeight/1280);//搜索框和搜索图标用到
		//按钮，刷新，今日刷新
		mImgFlush = (ImageButton) findViewById(R.id.img_flush);
		mImgFlushFront =(ImageButton) findViewById(R.id.img_flush_f);
		int mImgFlushW=(int)(90.0*screenHeight/1280);
		int mImgFlushH=(int)(100.0*screenHeight/1280);
		// The refresh button and its front image share one params object, so they sit at the same
		// spot with the front one drawn on top.
		RelativeLayout.LayoutParams mImgFlushParam =new RelativeLayout.LayoutParams(mImgFlushW,mImgFlushH);
		// -1 is RelativeLayout.TRUE, the value that switches on an anchor-less rule.
		mImgFlushParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		int mImgFlushMarginR=(int)(40.0*screenHeight/1280);
		int mImgFlushTopM=(int)(1000.0*screenHeight/1280);
		mImgFlushParam.setMargins(0,mImgFlushTopM,mImgFlushMarginR,0);
		mImgFlush.setLayoutParams(mImgFlushParam);
		mImgFlushFront.setLayoutParams(mImgFlushParam);
		mImgFlushFront.setOnClickListener(new View.OnClickListener(){
			@Override
			/*已获取到天气信息，尚没有“正在加载”，不再重新获取天气*/
			public void onClick(View view) {
				// With data already loaded, refresh only spins, and the spin's end redraws from
				// memory without any network request.
				if(mLoad_Success){
		    		reflushButtonRotate1Time();
		    		}
		    	else if(new ConnectionDetector(mContext).isConnectingToInternet()){//存在网络连接
		    		// A known city goes straight to the fetch chain (code 3); otherwise location
		    		// runs first and its listener sends code 3.
		    		if(isCertainOfCity){
		    			reflushButtonRotate1Time();
		    			mImgTodayWeather.startAnimation(rotate);
		        		mImgTodayWeather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		        		mImgTodayWeather.setImageResource(R.drawable.default_headphoto_icon);
		        		mHandler.sendEmptyMessage(3);//可以点击了，一定得有了市/区后再获取
		    		}
		    		else{
		    			reflushButtonRotate1Time();
		    			mImgTodayWeather.startAnimation(rotate);
		        		mImgTodayWeather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		        		mImgTodayWeather.setImageResource(R.drawable.default_headphoto_icon);
		        		getLocation();
		    		}
		    	}
		    	else{
		    		// No network: toast code 3 and a single spin, nothing fetched.
		    		mHandlerWeatherError.sendEmptyMessage(3);//网络未连通
		    		reflushButtonRotate1Time();
		    		}
		    	}
			});
		//*天气模块*/
		LinearLayout linear_weather = (LinearLayout)findViewById(R.id.linear_weather);
		RelativeLayout.LayoutParams mLinear_weatherParam =new RelativeLayout.LayoutParams(-1, -1);
		int linear_weatherTop = (int)(120.0*screenHeight/1280);//注，这里使用了screenHeight
    	mLinear_weatherParam.setMargins(0,linear_weatherTop, 0, 0);
		linear_weather.setLayoutParams(mLinear_weatherParam);
		/**今天，天气图标*/
		mImgTodayText = (ImageButton)findViewById(R.id.img_today);
		RelativeLayout.LayoutParams mImgTodayTextParam =new RelativeLayout.LayoutParams(mImgFlushW,mImgFlushH);
		int mImgTodayTextMarginL=(int)(40.0*screenHeight/1280);
    	int mImgTodayTextMarginT=(int)(1000.0*screenHeight/1280);
    	mImgTodayTextParam.setMargins(mImgTodayTextMarginL,mImgTodayTextMarginT,0,0);
		mImgTodayText.setLayoutParams(mImgTodayTextParam);
		mImgTodayText.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
            	// The flag is set at once, while the panel text changes only at the end of the
            	// slide-out.
            	mDayFlag = 1 ;//修改当前天气的flag
            	mImgTodayText.startAnimation(left_out);//按钮向左划出
            	mImgTodayText.setVisibility(View.INVISIBLE);	
            	//天气内容向上划出
            	Animation mAnimTopOut=AnimationUtils.loadAnimation(mContext, R.anim.weather_top_out);
            	mAnimTopOut.setAnimationListener(new AnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
		            	/*内容变化*/
				        mTvTemperature.setText(new WeatherAuxFunc().transformTempFormat(mWeatherFuture.getTemp(1)));
				        mTvWeather.setText(mWeatherFuture.getWeather(1));
				        mTvDate.setText(new WeatherAuxFunc().transformFormat4(mWeatherFuture.getDate(1)));
				        icon1 = mWeatherFuture.getImg1(1);//当日icon1[0-35, 99; 6-36]，修改图标
				        icon2 = mWeatherFuture.getImg2(1);
				        mImgTodayWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(icon1));
		            	/*内容向下划入*/
		            	Animation mAnimDownIn =AnimationUtils.loadAnimation(mContext, R.anim.weather_down_in);
		            	mAnimDownIn.setInterpolator(new LinearInterpolator()); //使其匀速
		            	mShowWeatherLayt.startAnimation(mAnimDownIn);            		
		            	}
					@Override
					public void onAnimationRepeat(Animation animation) {}});
            	// Cancels any running panel animation so the slide-out starts from a clean state.
            	mShowWeatherLayt.clearAnimation();
            	mShowWeatherLayt.startAnimation(mAnimTopOut);          
            }});
		//几个按钮
    	mImgBtnAffirm = (ImageButton)findViewById(R.id.img_btm_affirm);
    	// A square button, 136 pixels at the 1280 reference height.
    	RelativeLayout.LayoutParams mImgBtnAffirmParam =new RelativeLayout.LayoutParams((int)(136.0*screenHeight/1280), (int)(136.0*screenHeight/1280));
    	mImgBtnAffirmParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);	
    	int mImgBtnAffirmT = (int)(1100.0*screenHeight/1280);
    	mImgBtnAffirmParam.setMargins(0, mImgBtnAffirmT, 0, 0);
    	mImgBtnAffirm.setLayoutParams(mImgBtnAffirmParam);
    	mImgBtnAffirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				startSpringMenuAnimations(v);//点击动画
				// Returns only when the panel was filled from a forecast; the caller reads the
				// texts under "s0" to "s3" and the icon codes under "w1" and "w2".
				if(isWeaWindowFilled){
			    	Intent data =new Intent();
			    	data.putExtra("s0", mTvCityName.getText().toString());
			        data.putExtra("s1", mTvDate.getText().toString());
			        data.putExtra("s2", mTvTemperature.getText().toString());
			        data.putExtra("s3", mTvWeather.getText().toString());
			        data.putExtra("w1", icon1);
			        data.putExtra("w2", icon2);
			        setResult(RESULT_OK, data);
			        finish();       			
				}
					else
				mHandlerWeatherError.sendEmptyMessage(4);
				}
			});
    	//天气内容部分
    	mShowWeatherLayt =(LinearLayout) findViewById(R.id.linearlt_show_weather);
    	/*
        	 * 获取天气的线程，先不开始
        	 */
        	ObtainFutWeather = new ObtainFutureWeatherTask();
        	// Both threads are created but not started, so the city-list click's isAlive checks
        	// always find a thread even before the first fetch.
        	ObtainHisWeather = new ObtainHistoryWeatherTask();
        mTvCityName = (TextView) findViewById(R.id.tv_city_name);
        mTvTemperature = (TextView) findViewById(R.id.tv_temperature);
        mTvWeather = (TextView) findViewById(R.id.tv_weather);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        // Placeholders until the forecast arrives; a new city pick resets them.
        mTvCityName.setText("...");
        mTvTemperature.setText("...");
        mTvWeather.setText("...");
        mTvDate.setText("...");
        //今日天气图片
        int mImgTodayWeatherH = (int)(200.0*screenHeight/1280);
        mImgTodayWeather = (ImageView) findViewById(R.id.img_today_weather);
        // Width 0 with weight 1 lets the LinearLayout give the icon the leftover width.
        LinearLayout.LayoutParams mImgTodayWeatherParam = new LinearLayout.LayoutParams(0,mImgTodayWeatherH);
        mImgTodayWeatherParam.weight =1;//设置参数，记得外面的layout用的空间是match_parent
        mImgTodayWeatherParam.gravity=Gravity.CENTER_VERTICAL;
        mImgTodayWeather.setLayoutParams(mImgTodayWeatherParam);
        mImgTodayWeather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImgTodayWeather.clearAnimation();
        // Spins until setImg draws the real icon or the error handler shows the failure image.
        mImgTodayWeather.startAnimation(rotate);
        mImage_Success =false;
        /*天气滤镜框*/
    	//搜索框
    	mEvCity = (EditText) findViewById(R.id.et_city_search);
    	RelativeLayout.LayoutParams mEvCityParam = new RelativeLayout.LayoutParams(-1,(int)(60.0*screenHeight/1280));
    	// Horizontal margin scales the width against a 720-pixel-wide design; for example a
    	// 1080-pixel screen gives 80*1080/720 = 120.
    	int mEvCityLR = (int)(80.0*screenWidth/720);
    	int mEvCityT = (int)(30.0*screenHeight/1280);
    	mEvCityParam.setMargins(mEvCityLR, mEvCityT , mEvCityLR,0);
    	mEvCity.setLayoutParams(mEvCityParam);
    	mEvCity.setPadding(padding5*3,0,mEvCityLR,0);
    	mEvCity.setGravity(Gravity.CENTER_VERTICAL);
    	ImageView mSearchImgv= (ImageView)findViewById(R.id.search_imgv);
    	RelativeLayout.LayoutParams mSearchImgvParam =new RelativeLayout.LayoutParams((int)(60.0*screenHeight/1280), (int)(60.0*screenHeight/1280));
    	// The search icon is aligned to the box's right and bottom edges so it sits inside the
    	// box; the box's right padding leaves room for it.
    	mSearchImgvParam.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_city_search);
        mSearchImgvParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_city_search);
        mSearchImgvParam.setMargins(0,0, (padding5*6/5), 0);
        mSearchImgv.setLayoutParams(mSearchImgvParam);
        mSearchImgv.setPadding(padding5,padding5,padding5,padding5);
        mSearchImgv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);//点击动画
	   			// Without the district list, a toast (code 7) says it is loading and a download
	   			// starts; with it, the current text is filtered again.
	   			if(!isDistrictObtained ){
   					try{//判断是否正在搜索框中输入城市，若之前一次点击没有搜到城市，可能再次点击获取
   						mHandlerWeatherError.sendEmptyMessage(7);
   						new obtainDistrictsTask().start();
   					}catch(Exception e){
   						mHandlerWeatherError.sendEmptyMessage(1);
   	        		}
	        	}
				else
					filterData(mEvCity.getText().toString());//根据前文，click也要重新获取
				}
			});
        //查询到的城市
        mCitySearchListView = (ListView)findViewById(R.id.search_city_list);   
        // -1 is match_parent and -2 wrap_content.
        RelativeLayout.LayoutParams mCitySearchListViewParam = new RelativeLayout.LayoutParams(-1,-2);
        int mCtSchLVMarginT = (int)(90.0*screenHeight/1280);
        int mCtSchLVMarginLR = (int)(110.0*screenHeight/1280);
        mCitySearchListViewParam.setMargins(mCtSchLVMarginLR, mCtSchLVMarginT , mCtSchLVMarginLR,0);
        mCitySearchListView.setLayoutParams(mCitySearchListViewParam); 
        // The cover's height equals the list's top margin, so it spans the strip above the list.
        ImageView mCover = (ImageView) findViewById(R.id.cover_imgv);
        RelativeLayout.LayoutParams mCoverParam = new RelativeLayout.LayoutParams(-1,mCtSchLVMarginT);
        mCover.setLayoutParams(mCoverParam); 
        mCitySearchAdapter = new CitySearchAdapter(this);
        mFilterData = new ArrayList<City>();       
        mCitySearchListView.setAdapter(mCitySearchAdapter);
        mEvCity.addTextChangedListener(mTextWatcher);
        mCitySearchListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
            	mImgTodayText.startAnimation(left_out);//按钮向左划出
            	mImgTodayText.setVisibility(View.INVISIBLE);	
				// The picked district name becomes mCity and drives both the header and the next
				// fetch.
				mCity = ((City) adapterView.getAdapter().getItem(position)).getDistrict();
				isCertainOfCity = true;
				// Font size shrinks with name length: six or more characters get 22, five get 26,
				// shorter names 35.
				if(mCity.length()>=6){mTvCityName.setTextSize(22);}
				else if(mCity.length()==5){mTvCityName.setTextSize(26);}
				else
				mTvCityName.setTextSize(35);
				mTvCityName.setText(mCity);
				isWeaWindowFilled=false;
				mTvTemperature.setText("...");
				mTvWeather.setText("...");
				mTvDate.setText("...");
				mFutrWeatrInnerLayt.removeAllViews();
        		mHistWeatrInnerLayt.removeAllViews();
				// Signals fetch threads still running for the previous city; flags and rows are
				// reset so the new chain starts from an empty state.
				if(ObtainFutWeather.isAlive())
					ObtainFutWeather.interrupt();	
				if(ObtainHisWeather.isAlive())
					ObtainHisWeather.interrupt();
				mImage_Success = false;
				mLoad_Success = false;
				mDayFlag=1;
        		mImgTodayWeather.startAnimation(rotate);
        		mImgTodayWeather.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        	mImgTodayWeather.setImageResource(R.drawable.default_headphoto_icon);        	  
    				// Starts the chain for the new city with a fresh forecast thread.
    				mHandler.sendEmptyMessage(3);//可以点击了，一定得有了市/区后再获取
				mCitySearchListView.setVisibility(View.GONE);
				mCitySearchListView.startAnimation(top_out);
				// Clearing the box fires the watcher with empty text, which filterData treats as
				// clear-and-hide; the list is already GONE, so no second top_out runs.
				mEvCity.setText("");
			}
        });
        //在点击的时候就获取城市列表
        mEvCity.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		if(!isDistrictObtained )
   					try{
   						new obtainDistrictsTask().start();
   					}catch(Exception e){
   						mHandlerWeatherError.sendEmptyMessage(1);
   	        		}
        	}});
        	
        /*大的天气view pager*/
        mWeatherViewPager=(InvolveHorizonScrollViewPager)findViewById(R.id.weather_viewpager);
        RelativeLayout.LayoutParams mFutureAndHisParam=new RelativeLayout.LayoutParams(-1,-1);
        mFutureWeatherLayout = new RelativeLayout(this);
        mFutureWeatherLayout.setLayoutParams(mFutureAndHisParam);
        mHistoryWeatherLayout = new RelativeLayout(this);
        mHistoryWeatherLayout.setLayoutParams(mFutureAndHisParam);
        RelativeLayout.LayoutParams innerParam = new RelativeLayout.LayoutParams(-2,-2);
        innerParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        //将放天气内容的layout居中
        mFutrWeatrInnerLayt = new LinearLayout(this);
        mFutrWeatrInnerLayt.setLayoutParams(innerParam);
        mHistWeatrInnerLayt = new LinearLayout(this);
        mHistWeatrInnerLayt.setLayoutParams(innerParam);
        mHistoryWeatherLayout.addView(mHistWeatrInnerLayt);
        mFutureWeatherLayout.addView(mFutrWeatrInnerLayt);
        ArrayList<View> views = new ArrayList<View>();
        // Add order sets the page indexes: 0 history, 1 forecast, as mPageState and reflushVibrate
        // expect.
        views.add(mHistoryWeatherLayout);//索引0-1
        views.add(mFutureWeatherLayout);
        WeatherSettingAdapter mViewPager = new WeatherSettingAdapter(views, this);
        mWeatherViewPager.setAdapter(mViewPager);
        mWeatherViewPager.setOnPageChangeListener(new mPageChangeListener());
        /*page 指示灯*/
        Indicator(2);
		/*2.获取当前天气信息*/
		getLocation();
	}
	/*
	 * 获取当前定位信息
	 */
	private void getLocation(){
	      // The listener is registered before startLocation so the result has a receiver when it
	      // arrives.
	      Location.getInstance(WeatherSettingActivity.this).setLocationCompletedListener(new LocationCompletedListener() {
          @Override
          public void onLocationCompleted(BDLocation location) {
              try{//这里为啥非得try一下，是由于此没有获得location而获得了空指针而闪退
          	// A location without a city makes the calls below throw; the catch then shows "No
          	// Data" and no fetch starts.
          	mCity = location.getCity();
      			isCertainOfCity = true;//从定位获取
      			// Drops the final character of the located city; a six-character name becomes five
      			// and gets size 26.
      			mCity=mCity.substring(0, mCity.length() - 1);//去掉最后一位“市”字
      				if(mCity.length()>=6){mTvCityName.setTextSize(22);}
      				else if(mCity.length()==5){mTvCityName.setTextSize(26);}
      				else
      				mTvCityName.setTextSize(35);
      			mTvCityName.setText(mCity);  			 
                  // Code 3 starts the forecast fetch for the located city.
                  mHandler.sendEmptyMessage(3);
              }catch(Exception e){
          			mTvCityName.setText("No Data");
          			}
          }});
	      Location.getInstance(WeatherSettingActivity.this).startLocation();
	}
	
	/*
	 * 天气滑动列表图标
	 */
	private void Indicator(int pageCount) {

		ViewGroup mPageIndicatorGroup = (ViewGroup) findViewById(R.id.page_indicator_group);
		mPageIndicator = new ImageView[pageCount];
		for(int i = 0; i < pageCount; i++) {
			ImageView imageView = new ImageView(this);
			// m is 5 at the 1280 reference height, so each dot is 3*m square with m on both sides.
			int m=(int)(5.0*screenHeight/1280);
			LinearLayout.LayoutParams mImageViewParams = new LinearLayout.LayoutParams(m*3, m*3);
			mImageViewParams.setMargins(m,0, m, 0);
			imageView.setLayoutParams(mImageViewParams);
			mPageIndicator[i] = imageView;
			if (i == 0) {
				mPageIndicator[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				mPageIndicator[i].setBackgroundResource(R.drawable.page_indicator);
			}
			mPageIndicatorGroup.addView(mPageIndicator[i]);
		}
	}
	
	/*
     * 注入未来4天天气
     * 
     */
    private void setFutureWeather(int i){//i= 2-5
    	// Inflates one forecast tile for day i (2 to 5), fills date, weekday, icon and temperature
    	// from mWeatherFuture and appends it to the forecast row.
    	LayoutInflater vi = LayoutInflater.from(this);
        View view = vi.inflate(R.layout.weather_vertical_brief_bar,null);
        //将view放入LinearLayout,LayoutParams很必要
    	LinearLayout.LayoutParams mParms=new LinearLayout.LayoutParams(-2,-2);
    	// The 7-pixel side margins are fixed, not scaled to the screen.
    	mParms.setMargins(7,0, 7, 0);
    	view.setLayoutParams(mParms);	
        TextView date=(TextView) view.findViewById(R.id.date);
        TextView tvDate =(TextView) view.findViewById(R.id.tv_date);
        ImageView imWeather=(ImageView)view.findViewById(R.id.im_weather);
        TextView tvTemperature=(TextView) view.findViewById(R.id.tv_temperature);
        imWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(mWeatherFuture.getImg1(i)));
        date.setText(new WeatherAuxFunc().transformFormat5(mWeatherFuture.getDate(i)));
		// Day 2 is labelled tomorrow in bold; later days show a weekday derived from their date.
		if(i==2){
    		tvDate.setTypeface(Typeface.DEFAULT_BOLD);
    		tvDate.setTextSize(14);
    		date.setTypeface(Typeface.DEFAULT_BOLD);
    		date.setTextSize(14);
    		tvTemperature.setTypeface(Typeface.DEFAULT_BOLD);
    		tvTemperature.setTextSize(17);
    		tvDate.setText("明天");
        }
        else{
            tvDate.setText(new WeatherAuxFunc().transformWeek3(mWeatherFuture.getDate(i)));
        }
        tvTemperature.setText(new WeatherAuxFunc().transformTempFormat(mWeatherFuture.getTemp(i)));
        // The listener keeps i so a tap shows that day in the big panel.
        view.setOnClickListener(new mClickFutureListener(i));
        mFutrWeatrInnerLayt.addView(view);
    }  
    /*
     * 注入最近4天天气:i= 0-3
     * 
     * 
     */
    private void setHistoryWeather(int i,WeatherHistoryResponse.WeatherHistorical mWeatherHisBean){
    	// Inflates one history tile for entry i (0 to 3) and appends it to the history row; the
    	// same bar layout as the forecast tiles is used.
    	LayoutInflater vi = LayoutInflater.from(this);
        View view = vi.inflate(R.layout.weather_vertical_brief_bar,null);
        //将view放入LinearLayout,LayoutParams很必要
    	LinearLayout.LayoutParams mParms=new LinearLayout.LayoutParams(-2,-2);
    	mParms.setMargins(7,0, 7, 0);
    	view.setLayoutParams(mParms);	
        TextView date=(TextView) view.findViewById(R.id.date);
        TextView tvDate =(TextView) view.findViewById(R.id.tv_date);
        ImageView imWeather=(ImageView)view.findViewById(R.id.im_weather);
        TextView tvTemperature=(TextView) view.findViewById(R.id.tv_temperature);
        System.out.println(""+mWeatherHisBean.getmImg_1());
        imWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(mWeatherHisBean.getmImg_1()));
        date.setText(new WeatherAuxFunc().transformFormat2(mWeatherHisBean.getmDate()));
        // Entry 3 is the last of the range and is labelled yesterday in bold; earlier entries show
        // a weekday.
        if(i==3){
    		tvDate.setTypeface(Typeface.DEFAULT_BOLD);
    		tvDate.setTextSize(14);
    		date.setTypeface(Typeface.DEFAULT_BOLD);
    		date.setTextSize(14);
    		tvTemperature.setTypeface(Typeface.DEFAULT_BOLD);
    		tvTemperature.setTextSize(17);
    		tvDate.setText("昨天");
        }
        else{
            tvDate.setText(new WeatherAuxFunc().transformWeek2(mWeatherHisBean.getmDate()));
        }
        // The two temperature fields are joined with "~" before formatting.
        tvTemperature.setText(new WeatherAuxFunc().transformTempFormat(mWeatherHisBean.getmTemp_1()+"~"+mWeatherHisBean.getmTemp_2()));
        // The listener keeps the bean itself, so a tap does not read mWeatherHisArraylist again.
        view.setOnClickListener(new mClickHistoryListener(i,mWeatherHisBean));
        mHistWeatrInnerLayt.addView(view);
    	}
    
    /*
     * 搜索框中输入，展示搜索结果
     */
    protected void filterData(String string) {
    			// Matches any district whose name contains the typed text anywhere; mData must
    			// already hold the downloaded list.
    			if (!TextUtils.isEmpty(string)) {
		        				mFilterData.clear();
		        				for (City city : mData) {
		        					if (city.getDistrict().contains(string)) {
		        						mFilterData.add(city);
		        					}
		        				}
		        				mCitySearchAdapter.setData(mFilterData);
		        				mCitySearchAdapter.notifyDataSetChanged();
		        				// With no matches a toast (code 6) is shown, and an already
		        				// visible list stays open with the now empty adapter.
		        				if (mFilterData.size() != 0) {
		        					if (mCitySearchListView.getVisibility() == View.GONE) {
		        						mCitySearchListView.setVisibility(View.VISIBLE);
		        						mCitySearchListView.startAnimation(top_in);
		        					}
		        				} else {
		        					mHandlerWeatherError.sendEmptyMessage(6);
		        				}
		        				return;
		        			} else {//无输入，清空查询列表、关闭查询列表
		        				// Empty text clears the matches and hides the list if it is
		        				// showing.
		        				mFilterData.clear();
				        		mCitySearchAdapter.setData(mFilterData);
				        		mCitySearchAdapter.notifyDataSetChanged();
		        				if (mCitySearchListView.getVisibility() == View.VISIBLE) {
		        					mCitySearchListView.setVisibility(View.GONE);
		        					mCitySearchListView.startAnimation(top_out);
		        				}
				    			}
    }
    
    /*
     * 根据接收到的天气图标，显示图片
    */
    private void setImg() {
    	// Stops the spinner and marks the image as drawn, so later errors keep this icon.
    	mImgTodayWeather.clearAnimation();	
    	mImage_Success=true;
    	mImgTodayWeather.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// With icon2 at 99 only icon1 is used; otherwise hours 7 to 17 use icon1 and the rest
		// icon2, so 06:30 (hour 6) and 18:00 both pick icon2.
		if(icon2==99)
			mImgTodayWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(icon1));
		else{
			Calendar mCalendar=Calendar.getInstance();
			int hour=mCalendar.get(Calendar.HOUR_OF_DAY);
			if(hour<18&&hour>6)
	        	mImgTodayWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(icon1));
	        else
	        	mImgTodayWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(icon2));
		}
    }
    
    /*/////////////////////////回退键重定义/////////////*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first closes an open search list and consumes the key; only a second press reaches
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mCitySearchListView.getVisibility()==View.VISIBLE) {
			mCitySearchListView.setVisibility(View.GONE);
			mCitySearchListView.startAnimation(top_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Plays a one-shot enlarge animation on the pressed view as click feedback.
	 */
	private void startSpringMenuAnimations(View view) {
		Animation growOut = new EnlargeAnimationOut(250);
		view.startAnimation(growOut);
	}
	
	/**
     * 获取未来天气的异步网络获取线程
     */
    class ObtainFutureWeatherTask extends Thread {
        @Override
        public void run(){
        	// With no city set the thread ends without posting anything, so the spinner keeps
        	// running.
        	if (!TextUtils.isEmpty(mCity)){
        		try {
        			// The city name is URL-encoded as UTF-8 so non-ASCII names are valid in the
        			// query.
        			String url = "http://api.36wu.com/Weather/GetMoreWeather" + "?district=" + URLEncoder.encode(mCity,"UTF-8") + "&format=json";
        			String content = WeatherHttpUtils.readJsonFromUrl(url);
        			Log.v("[weatherUrl]", url);
        			// Empty content posts nothing, neither code 8 nor an error.
        			if (!TextUtils.isEmpty(content)) {
	        			Log.v("[weatherContent]", content);
	        			Gson gson = new Gson();
	        			mResponse = gson.fromJson(content,WeatherPerWeekResponse.class);       			
	        			// This log dereferences the parsed data, so a response without data throws
	        			// here and reports code 1 instead of posting 8.
	        			Log.v("[date]",mResponse.getmData().getmDate_1());
	        			mHandler.sendEmptyMessage(8);
        			}
        		} catch (Exception e) {
        			mHandlerWeatherError.sendEmptyMessage(1);
        		}
        	}
        }
    }
    
    /**
     * 获取历史天气的异步网络获取线程
     */
    class ObtainHistoryWeatherTask extends Thread {
        @Override
        public void run() {
        	// Runs only after code 8 has set mCityFromService and the date range.
        	if(!TextUtils.isEmpty(mCityFromService)){
        		try {
        			// The start and end dates are placed in the query without encoding; only the
        			// district is encoded.
        			String url = "http://api.36wu.com/Weather/GetHistoricalWeather"
        					+"?start="+mStartDate+"&end="+mEndDate +"&district=" + URLEncoder.encode(new WeatherAuxFunc().transformHisCity(mCityFromService),"UTF-8") +"&format=json";
        			String content = WeatherHttpUtils.readJsonFromUrl(url);
        			Log.v("[weatherHis]", "url:"+url);
        			if (!TextUtils.isEmpty(content)) {
	        			Log.v("[weatherHis]", content);
	        			Gson gson = new Gson();
	        			mHistoryResponse = gson.fromJson(content,WeatherHistoryResponse.class);     			
	        			// An empty data list makes get(0) throw, reporting code 1 instead of
	        			// posting 9.
	        			Log.v("[date]",mHistoryResponse.getmData().get(0).getmDate());
	        			mHandler.sendEmptyMessage(9);
        			}
        		} catch (Exception e) {
        			mHandlerWeatherError.sendEmptyMessage(1);
        		}
        	}
        }	
    }
   /**
    * Click handler of forecast tile num (2 to 5): slides the panel out, loads that day from
    * mWeatherFuture and slides it back in.
    */
   class mClickFutureListener implements View.OnClickListener{
	   int num;
	   mClickFutureListener(int mNum){
		   num=mNum;
	   }
       @Override
       public void onClick(View v) {  
           // Tapping the day already shown only shakes the panel.
           if(mDayFlag != num){
        	   // Leaving today reveals the "today" button so the user can return.
        	   if(mDayFlag == 1){//当前是今日天气
               	mImgTodayText.startAnimation(left_in);//按钮从左划入
               	mImgTodayText.setVisibility(View.VISIBLE);
               	}
        		//天气内容向上划出
            	Animation mAnimTopOut=AnimationUtils.loadAnimation(mContext, R.anim.weather_top_out);
            	mAnimTopOut.setAnimationListener(new AnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
		            	/*内容*/
				        mTvTemperature.setText(new WeatherAuxFunc().transformTempFormat(mWeatherFuture.getTemp(num)));
				        mTvWeather.setText(mWeatherFuture.getWeather(num));
				        mTvDate.setText(new WeatherAuxFunc().transformFormat4(mWeatherFuture.getDate(num)));
				        icon1 = mWeatherFuture.getImg1(num);//当日icon1,icon2[0-35, 99; 6-36]，99代表缺省，用1
				        icon2 = mWeatherFuture.getImg2(num);//当日icon1,icon2[0-35, 99; 6-36]，99代表缺省，用1
				        mImgTodayWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(icon1));
		            	// mDayFlag changes only when the slide-out ends, together with the new
		            	// content.
		            	mDayFlag = num ;//修改当前天气的flag           	
		            	/*内容向下划入*/
		            	Animation mAnimDownIn =AnimationUtils.loadAnimation(mContext, R.anim.weather_down_in);
		            	mAnimDownIn.setInterpolator(new LinearInterpolator()); //使其匀速
		            	mShowWeatherLayt.startAnimation(mAnimDownIn);            		
		            	}
					@Override
					public void onAnimationRepeat(Animation animation) {}});
            	mShowWeatherLayt.startAnimation(mAnimTopOut);           
           }
           else{//点击了当前显示的天气
        		Animation mAnimVibare=AnimationUtils.loadAnimation(mContext, R.anim.weather_vibrate);
    			mShowWeatherLayt.clearAnimation();
    			mShowWeatherLayt.startAnimation(mAnimVibare);                                  	     				
           	}
       }
   	}
   /**
    * Click handler of history tile num: same slide sequence as the forecast tiles, but fills the
    * panel from the stored bean and records the day as -num.
    */
   class mClickHistoryListener implements View.OnClickListener{
	   int num;
	   WeatherHistoryResponse.WeatherHistorical historical;
	   mClickHistoryListener(int mNum,WeatherHistoryResponse.WeatherHistorical mWeatherHistorical){
		   num=mNum;
		   historical=mWeatherHistorical;
	   }
       @Override
       public void onClick(View v) {  
           // History days are stored negated, so tile 2 compares against -2 and never collides
           // with forecast indexes 2 to 5.
           if(mDayFlag != -1*num){//注意-
        	   if(mDayFlag == 1){//当前是今日天气
               	mImgTodayText.startAnimation(left_in);//按钮从左划入
               	mImgTodayText.setVisibility(View.VISIBLE);	
               	}
            	//天气内容向上划出
            	Animation mAnimTopOut=AnimationUtils.loadAnimation(mContext, R.anim.weather_top_out);
            	mAnimTopOut.setAnimationListener(new AnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
		            	/*内容变化*/
				        mTvTemperature.setText(new WeatherAuxFunc().transformTempFormat(historical.getmTemp_1()+"~"+historical.getmTemp_2()));
				        mTvWeather.setText(historical.getmWeather());
				        mTvDate.setText(new WeatherAuxFunc().transformFormat3(historical.getmDate()));
				        icon1 = historical.getmImg_1();//当日icon1[0-35, 99; 6-36]，修改图标
				        icon2 = historical.getmImg_2();
				        mImgTodayWeather.setImageResource(new WeatherAuxFunc().iconNum2Resource(icon1));
		            	/*修改当前天气的flag*/
		            	mDayFlag = -1*num ;
		            	/*内容向下划入*/
		            	Animation mAnimDownIn =AnimationUtils.loadAnimation(mContext, R.anim.weather_down_in);
		            	mAnimDownIn.setInterpolator(new LinearInterpolator()); //使其匀速
		            	mShowWeatherLayt.startAnimation(mAnimDownIn);            		
		            	}
					@Override
					public void onAnimationRepeat(Animation animation) {}});
            	mShowWeatherLayt.startAnimation(mAnimTopOut);           
           }
           else{//点击了当前显示的天气
        		Animation mAnimVibare=AnimationUtils.loadAnimation(mContext, R.anim.weather_vibrate);
    			mShowWeatherLayt.clearAnimation();
    			mShowWeatherLayt.startAnimation(mAnimVibare);                                  	     				
           	}
       }
   	}
   
   /*页面切换时更新当前页状态和指示灯*/
   private class mPageChangeListener implements OnPageChangeListener{
       @Override
       public void onPageScrollStateChanged(int state){//change中途很多回调该函数
       }
       @Override
       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
       }
       /**
        * Records the new page for reflushVibrate and highlights only its dot.
        */
       @Override
       public void onPageSelected(int position){//new active page's index:change后一次调用该函数
       	mPageState = position;
           mPageIndicator[position].setBackgroundResource(R.drawable.page_indicator_focused);
           for(int i = 0; i < mPageIndicator.length; i++)
               if(position != i)
               	mPageIndicator[i].setBackgroundResource( R.drawable.page_indicator);
       }
   }
   
   /**
    * Downloads the full district list for the search box; any failure (network, empty city list,
    * JSON or Gson) reports code 5.
    */
   class obtainDistrictsTask extends Thread {
		public void run() {
			try {//网络连接异常、查询空城市、获取Json异常，gson.fromjson异常
				String url = "http://api.36wu.com/Weather/GetAreaList?format=json";
				String content = WeatherHttpUtils.readJsonFromUrl(url);
				if (!TextUtils.isEmpty(content)) {
					Gson gson = new Gson();
					CityListResponse response = gson.fromJson(content,
							CityListResponse.class);
					if (response != null) {
						// mData is assigned before the flag is set, so callers gated on the flag
						// find a list.
						mData = response.getData();
						isDistrictObtained = true;
						// If the user already typed, filter now, because that keystroke only
						// started this download; filtering touches views, so it is posted to the
						// UI thread.
						if(!TextUtils.isEmpty(mEvCity.getText().toString())){
							// The list's views belong to the UI thread.
							runOnUiThread(new Runnable() {
								public void run() {
									filterData(mEvCity.getText().toString());
								}
							});
						}
					}
				}
			} catch (Exception e) {
				// The flag stays false on failure, so the next keystroke or click starts another
				// download.
				mHandlerWeatherError
						.sendEmptyMessage(5);
			}
		}
	}
}
