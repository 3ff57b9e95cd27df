package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.edmodo.cropper.CropImageView;
import com.image.crop.CropImageViewOrign;
import com.image.decoration.ImageFrameAdder;
import com.my.filter.Simple_merge;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response{
	//================编辑图片====================================================
	public static int screenHeight;
	Bitmap filter_max_bmp;
	Bitmap mBitmap;
	Bitmap tmpBitmap;
	private RelativeLayout toneView2;// 调色面板
	private RelativeLayout subtitleView5;
	private RelativeLayout regulateView3;// 调节高亮、降噪、饱和度、色温
	private boolean isFrameImgBtnsLoaded = false;// 边框图片按钮是否已经加载
	private LinearLayout mCropsizeContainer;// 裁剪大小按钮的容器
	private CropImageView mCropViewInDialog;// 裁剪区
	private int mChoosedCropBtnId;// 被选中的裁剪按钮ID
	public static Context mContext;
	public static CropImageViewOrign imageView;// 编辑界面的图片
	Bitmap face_of_sketch;
	private int statusOfBasicPro = 0;;// 标记，1滤镜 2调色 3调节 4边框
	private boolean small_decoration_showing = false;
	private boolean decoration_menu_showing = false;
	private boolean making_icon = false;
	private boolean adding_face = false;
	private boolean creating_poster = false;
	private int UI_num = 0;
	
	Bitmap bmp1_modulate;
	Bitmap bmp2_modulate;
	Bitmap bmp3_modulate;
	Bitmap bmp4_modulate;
	Bitmap max_bmp1;
	Bitmap max_bmp2;
	Bitmap max_bmp3;
	Bitmap max_bmp4;
	int progress_of_intensity = 100;
	boolean if_adding_other_iamge;
	
	/**
	 * 贴图添加功能类和控制界面的相关变量
	 */
	ImageFrameAdder mImageFrameAdder;
	
	LinearLayout frame_Container = null;
	RelativeLayout layout_of_bottom_buttons;
	
	Animation left_in;
	Animation right_out;
	Animation alpha_in;
	Animation alpha_out;
	RelativeLayout decoration_Layout;
	RelativeLayout hue_RelativeLayout;
	SeekBar seekbar_red_rgb;
	SeekBar seekbar_green_rgb;
	SeekBar seekbar_blue_rgb;
	ImageButton mImgBtnPalette;
	public static ImageView magnify;
	
	HorizontalScrollView scollFilterView1;// 滤镜面板
	HorizontalScrollView scrollFrameView4;
	int processed;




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
    	imageView.setState(2);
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

	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_no_modulation;
}
