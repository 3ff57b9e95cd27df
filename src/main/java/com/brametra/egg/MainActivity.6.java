package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.spring.menu.control.ImageButtonExtend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends Activity implements IWeiboHandler.Response{
	////////////////////// 控件 && 变量声明 (begin)/////////////////////////////
	public static Context mContext;
	public static CropImageViewOrign imageView;
	private EditImage mEditImage;
	Drawable mDrawable;
	public static int screenWidth;
	public static int screenHeight;
	public static int imageView_w;// 全局imageView的宽
	public static int imageView_h;
	private int param_10_w;
	private int param_10_h;
	private int param_30_h;
	private int param_90_w;
	private float mTextSize;
	public static boolean sign_of_face_if_moved = false;
	boolean processing;
	int processed;
	
	private boolean save2local_and_share = true;
	
	ImageButton mImgBtnUndo, mImgBtnCancel, add_text_confirm, delete_text,
			mImgBtnPalette, mImgBtnDecoration, mImgBtnTemporarySaveAndShare;// 功能区按钮
	ImageButton comparison;
	ImageButton facedetector;
	
	ImageButton rotate90;
	ImageView mBtnMainText1,mBtnMainText2,mBtnMainText3,mBtnMainText4,mBtnMainText5;	
	private boolean isSecondaryWidgetLoaded = false;
	private boolean isHueLoaded = false;
	
	HorizontalScrollView  scroll_decoration_menu6;

	LinearLayout layout_of_filter_intensity;
	TextView text_filter_intensity;
	
	Animation alpha_out, alpha_in, right_in, right_out, show_out, show_in,
			left_in, left_out; // 动画

	RelativeLayout layout_of_below_image,layout_of_bottom_buttons,layout_of_bottom_secondary_menu;
	HorizontalScrollView decoration_secondary_menu, Scroll_decoration1,
			Scroll_decoration2, Scroll_decoration4,
			Scroll_decoration5, Scroll_decoration8;// 二级菜单－装饰
	RelativeLayout Scroll_decoration3;

	LinearLayout layout_decoration_menu0, decoration_secondary_container,
			layout_decoration_menu6, layout_decoration_menu8, decoration_Container6;
	LinearLayout decoration_Container1 = null;
	LinearLayout decoration_Container2 = null;
	LinearLayout decoration_Container4 = null;
	LinearLayout decoration_Container5 = null;
	LinearLayout decoration_Container8 = null;

	LinearLayout layout_adjust_decoration;
	SeekBar seekbar_filter_intensity,seekBar_widget_scale, seekBar_widget_rotation,
			seekBar_saturation, seekBar_lightness, seekBar_scale, seekbar_contrast;
	SeekBar seekbar_red_rgb, seekbar_green_rgb, seekbar_blue_rgb;

	EditText edittext_add_text;
	ImageButtonExtend to_gallery, city;//定制imagebutton控件
	private int UI_num = 0;
	RelativeLayout decoration_Layout, hue_RelativeLayout;

	Bitmap mBitmap, tmpBitmap, initial_Bitmap;

	ImageFrameAdder mImageFrameAdder;
	Runnable mRunnable_save;
	String photo_name;
	File extra;
	@SuppressLint("HandlerLeak")
	private Handler mHandler2;

	int the_num_add_menu = -1; // 判断是上一次装饰项被点击的是哪一项
	private int statusOfBasicPro = 0;
	private boolean small_decoration_showing = false;
	private boolean decoration_menu_showing = false;
	private boolean making_icon = false;
	private boolean adding_face = false;
	private boolean creating_poster = false;
	boolean if_adding_other_iamge;
	boolean decoration_new_mode;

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
}
