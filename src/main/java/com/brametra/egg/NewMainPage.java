/*
 * Launcher screen that sizes its title, entry button, update button and bottom drawing in pixels
 * scaled from the screen height (against a 1280-pixel reference) or the screen width, then waits
 * for taps. The entry button starts MainActivity in a cleared task and kills the current process.
 * The update button runs an on-demand update check whose result listener is registered once. A
 * Handler offers a second route to MainActivity: message 0 shows a loading dialog and queues
 * message 1, which opens MainActivity, dismisses the dialog and finishes this screen.
 */
package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.spring.menu.control.PressedButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class NewMainPage extends Activity {
	Context mContext;
	AlertDialog mProgressDialog;
	/**
	 * Set in onCreate from the display metrics; showLoading reads screenHeight, so its sizes are
	 * only right after onCreate has run.
	 */
	int screenHeight;
	int screenWidth;
	/**
	 * Records whether the update-result listener is already installed, so repeated taps on the
	 * update button register it only once; onCreate resets it to false.
	 */
	boolean updateListener = false;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showLoading();
				// The thread only posts message 1 back to this handler, so the launch runs on the
				// main thread in a later message, after showLoading has returned.
				new Thread() {
					public void run() {
						mHandler.sendEmptyMessage(1);
					};
				}.start();
				break;
			case 1:
				Intent intent = new Intent();
				intent.setClass(NewMainPage.this, MainActivity.class);
				NewMainPage.this.startActivity(intent);
				// Only showLoading assigns the dialog, so it is null when message 1 arrives
				// without an earlier message 0.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				NewMainPage.this.finish();
				break;
			default:
				break;
			}
		}
	};
	

	private void showLoading() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = factory.inflate(R.layout.loading_dialog, null);
		ImageView loading_img = (ImageView) v.findViewById(R.id.img_loading);
		// Sizes scale with screen height against a 1280-pixel reference: on a 1920-pixel-tall
		// screen the image is 96*1920/1280 = 144 px square.
		int l = (int) (96 * screenHeight / 1280.0f);
		LinearLayout.LayoutParams loading_image_params = new LinearLayout.LayoutParams(
				l, l);
		loading_image_params.gravity = Gravity.CENTER_HORIZONTAL;
		loading_img.setLayoutParams(loading_image_params);

		TextView loading_txt = (TextView) v.findViewById(R.id.loading_txt);
		LinearLayout.LayoutParams loading_txt_params = new LinearLayout.LayoutParams(
				(int) (160 * screenHeight / 1280.0f),
				(int) (70 * screenHeight / 1280.0f));
		loading_txt_params.gravity = Gravity.CENTER_HORIZONTAL;
		loading_txt.setLayoutParams(loading_txt_params);
		mProgressDialog = mBuilder.setView(v).setCancelable(false).create();
		// Gravity and size are applied to the dialog window after show(); at 1280 px height the
		// dialog is 238 px square, at 1920 px it is 357 px.
		mProgressDialog.show();
		mProgressDialog.getWindow().setGravity(Gravity.CENTER);
		int loading_window = (int) (238 * screenHeight / 1280.0f);
		mProgressDialog.getWindow().setLayout(loading_window, loading_window);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (Context) NewMainPage.this;
		updateListener = false;
		// Starts an automatic update check at launch with the agent's default settings; it uses
		// mContext, so mContext has to be assigned first.
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.update(mContext);
		// 设置全屏模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_mainpage);
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		RelativeLayout layout_of_title = (RelativeLayout) findViewById(R.id.layout_of_title);
        RelativeLayout.LayoutParams layout_of_title_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The title block sits above the bottom drawing with a bottom margin of 0.3875 of the
        // screen height, e.g. 496 px at 1280 px.
        layout_of_title_params.addRule(RelativeLayout.ABOVE, R.id.maindrawing);
        layout_of_title_params.setMargins(0, 0, 0, (int)(0.3875f*screenHeight));
        layout_of_title.setLayoutParams(layout_of_title_params);
		TextView mTvVersion = (TextView) findViewById(R.id.version);
		mTvVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				(22.0f / 1280 * screenHeight));
		mTvVersion.setTextColor(0xffC5C5C5);
        ImageButton title = (ImageButton) findViewById(R.id.headline);
        // The title is drawn at twice its reference size: at 1280 px height it is 502 by 247 px.
        int title_w = (int)(screenHeight * 251.1F / 1280 * 2);
        int title_h = (int)(screenHeight * 123.6F / 1280 * 2);
        title.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams title_params2 = new RelativeLayout.LayoutParams(title_w, title_h);
        title_params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        title.setLayoutParams(title_params2);
        
		ImageButton the_entry_button = (ImageButton) findViewById(R.id.the_entry_mito);
		// A square of 196 px at 1280 px height.
		int the_entry_l = (int)(screenHeight * 98.0F / 1280 * 2);
		LinearLayout.LayoutParams the_entry_button_params = new LinearLayout.LayoutParams(the_entry_l,the_entry_l);
		the_entry_button.setLayoutParams(the_entry_button_params);
		the_entry_button.setImageDrawable(PressedButton.pressedButtonDrawableC(R.drawable.enter_mito, mContext));
		the_entry_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NewMainPage.this, MainActivity.class);
				// NEW_TASK with CLEAR_TASK starts MainActivity in a cleared task; the analytics
				// agent is then told of the shutdown before this process kills itself, so
				// startActivity has to come first.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				NewMainPage.this.startActivity(intent);
				MobclickAgent.onKillProcess(mContext);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		
		// Padding of 14 px and a 45 px square button at 1280 px height, scaled in proportion on
		// other screens.
		int update_margin = (int)(screenHeight * 14.0F / 1280);
		LinearLayout mLyt_update = (LinearLayout) this.findViewById(R.id.lyt_update);
		mLyt_update.setPadding(update_margin, update_margin,update_margin, 0);
		int update_length = (int)(screenHeight * 45.0F / 1280);
		ImageButton mUpdateButton = (ImageButton) findViewById(R.id.update);
		LinearLayout.LayoutParams update_params = new LinearLayout.LayoutParams(update_length,update_length);
		update_params.gravity = Gravity.CENTER_HORIZONTAL;
		mUpdateButton.setLayoutParams(update_params);
		mUpdateButton.setImageDrawable(PressedButton.pressedButtonDrawableC(R.drawable.update_icon, mContext));
		
		mUpdateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The listener is installed only on the first tap; later taps reuse it and just
				// trigger another forced check.
				if (!updateListener) {
					UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
						@Override
						public void onUpdateReturned(int updateStatus,
								UpdateResponse updateInfo) {

							// Only statuses 0, 1 and 3 get a response; any other status shows
							// nothing.
							switch (updateStatus) {
							case 0: // has update
								UmengUpdateAgent.showUpdateDialog(mContext,
										updateInfo);
								break;
							case 1: // has no update
								Toast.makeText(mContext, "当前已是最新版本",
										Toast.LENGTH_SHORT).show();
								break;
							case 3: // time out
								Toast.makeText(mContext, "网络连接超时",
										Toast.LENGTH_SHORT).show();

								break;
							}
						}
					});
					updateListener = true;
				}
				UmengUpdateAgent.forceUpdate(mContext);
			}
		});
		
		ImageView mImageviewDrawing = (ImageView) findViewById(R.id.maindrawing);
		// This height comes from the screen width, not the height: 0.4 of a 720 px-wide screen
		// gives 288 px, pinned to the parent's bottom.
		int background_heigth = (int)(0.4f*screenWidth);
		RelativeLayout.LayoutParams background_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, background_heigth);
		background_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mImageviewDrawing.setLayoutParams(background_params);
		mImageviewDrawing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	/**
	 * 弹出提示吐司
	 * 
	 * @param msg
	 *            提示内容
	 */
	public void showToast(CharSequence msg) {
		Toast t = Toast.makeText(NewMainPage.this, msg, Toast.LENGTH_SHORT);
		// Centered on screen rather than at the default toast position.
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the whole task to the background instead of finishing this activity, so
			// this screen is still there when the user returns.
			moveTaskToBack(true);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu has no entries.
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("Welcome", "start onStart~~~");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("Welcome", "start onRestart~~~");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("Welcome", "start onResume~~~");
		// These resume and pause calls bracket the time this screen is in the foreground for the
		// analytics agent.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("Welcome", "start onPause~~~");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("Welcome", "start onStop~~~");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("Welcome", "start onDestroy~~~");
	}
}
