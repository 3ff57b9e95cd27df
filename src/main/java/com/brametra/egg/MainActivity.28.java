package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.my.filter.ImageUtil_Japan;
import com.my.filter.ImageUtil_SkinTexture;
import com.my.filter.ImageUtil_ice;
import com.my.filter.ImageUtil_jiaopian2;
import com.my.filter.ImageUtil_newRGB;
import com.my.filter.ImageUtil_simple_summer;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * Main screen that applies image filters to mBitmap. The field processed holds the number of the
 * last filter started, and each listener skips the work when its own number is already stored.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response {

	Bitmap mBitmap;
	/**
	 * The values used here are 6, 7, 8, 9, 60 and 61. Each listener compares against its own
	 * value.
	 */
	int processed = 0; // 保存是哪种过滤效果

	@SuppressLint("HandlerLeak")
	private Handler mHandler; // 主线程handler ，用于本地过滤 结束时更新UI

	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter; // 主线程handler ，用于多线程过滤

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
