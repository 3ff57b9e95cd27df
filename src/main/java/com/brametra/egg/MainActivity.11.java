package com.brametra.egg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * Activity hosting the decoration menus; receives Weibo share responses through
 * IWeiboHandler.Response.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response {
	
	Animation right_in;
	
	public static Context mContext;
	
	HorizontalScrollView Scroll_decoration2;
	
	RelativeLayout Scroll_decoration3;
	
	HorizontalScrollView Scroll_decoration4;
	
	HorizontalScrollView Scroll_decoration5;
	
	LinearLayout layout_decoration_menu8;
	
	private boolean isFilterImgBtnsLoaded = false;
	private boolean isFaceWatermarkImgBtnsLoaded = false;
	private boolean isMoodWatermarkImgBtnsLoaded = false;
	private boolean isObsessiveIconImgBtnsLoaded = false;
	private boolean isCartoonImgBtnsLoaded = false;
	private boolean isAddTextLoaded = false;
	
	
	/////////////////////////////////////////Secondary Decoration Menu///////////////////////////
	
	int the_num_add_menu = -1;
	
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
	
	//////////////////////////////////////////Filter Manipulation/////////////////////////////////////
	
	LinearLayout filter_Container = null;
	
	int mPositonOfFilterBtn;
	
	private int numOfFilterBtnBatch = 1;
	
	private Bitmap mBmpFilterBtn = null;
}
