package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import com.my.filter.ImageUtil_AB;
import com.my.filter.ImageUtil_ColdBlue;
import com.my.filter.ImageUtil_Ku_ai;
import com.my.filter.ImageUtil_gray_simple_ku_ai;
import com.my.filter.ImageUtil_mottled;
import com.my.filter.ImageUtil_simple_ku_ai;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * The value of processed is the number of the last filter started. Each listener compares it with
 * its own number, so clicking the filter that is already applied only replays the button
 * animation.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response {
	/**
	 * Holds the filter number (3, 26, 27, 28, 30 or 31) of the last filter started, and 0 before
	 * any filter has been chosen.
	 */
	int processed = 0;
	Bitmap mBitmap;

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
		
	// 接收四个线程分别处理后的图片
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;
}
