package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.my.filter.ImageUtil;
import com.my.filter.ImageUtil_Jiaopian;
import com.my.filter.ImageUtil_sketch_zp2;
import com.my.filter.ImageUtil_sketch_zp3;
import com.my.filter.ImageUtil_sketch_zp4;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response {

	private int pop_boundry;
	Bitmap mBitmap;
	private boolean if_need_to_set_pop_seekbar50=false;
	/**
	 * Holds the number of the last filter that was started, and each listener compares against its
	 * own number. Zero means no filter has been applied yet.
	 */
	int processed = 0;

	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;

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

}
