package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.my.filter.ImageUtil_Aesthetic;
import com.my.filter.ImageUtil_Goths;
import com.my.filter.ImageUtil_Jiaopian;
import com.my.filter.ImageUtil_beep_smooth_2thread;
import com.my.filter.ImageUtil_colorful_old_no_scratch;
import com.my.filter.ImageUtil_lomo_old;
import com.my.filter.ImageUtil_whitebalance_grayworld;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements
		IWeiboHandler.Response {

	/**
	 * Id of the filter last started from these listeners; a click whose listener id equals it does
	 * nothing, so repeated taps on the active filter start no new work.
	 */
	int processed=0;


	Bitmap mBitmap;

	@SuppressLint("HandlerLeak")
	private Handler mHandler;

	@SuppressLint("HandlerLeak")
	private Handler mHandler_smooth_skin;

	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;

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

	class mClickFilterListener12 implements View.OnClickListener {

		int mPosition;
		
		mClickFilterListener12(int position) {
			mPosition = position;
		}

		public void onClick(View v) {
			startSpringMenuAnimations(v);
			if (processed!=12) {
				// Set before the thread starts, unlike the other listeners, so a second tap while
				// grayworld runs is already ignored.
				processed = 12;
				setFilterBtnTextBold(mPosition);
				new Thread() {
					public void run() {
						mHandler.sendEmptyMessage(1);
						Message msg = new Message();
						// Works on mBitmap directly without a copy; the filtered result is copied
						// into a new mutable bitmap before sending.
						msg.obj = (new ImageUtil_whitebalance_grayworld()).grayworld(mBitmap, 1).copy(Bitmap.Config.ARGB_8888, true);
						// arg1 carries this filter's id with the result, as a tag on the what 2
						// message of mHandler.
						msg.arg1=12;
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				}.start();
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
	
}
