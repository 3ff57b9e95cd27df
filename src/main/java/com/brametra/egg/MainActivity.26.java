package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.ralvoRio.GaussianBlurFilter;
import com.ralvoRio.Image;
import com.ralvoRio.InvertFilter;
import com.ralvoRio.VintageFilter;
import com.my.filter.ImageUtil_beep_smooth_2thread;
import com.my.filter.ImageUtil_ink;
import com.my.filter.ImageUtil_sketch_zp1;
import com.my.filter.Soft_merge;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response {

	/** 当前处理的图片 */
	Bitmap mBitmap;
	
	
	/** 已经美化了的特效编号 */
	int processed;

	/*
	 * skin smooth handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler_smooth_skin;

	/*
	 * others handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;
	
	
	// filter star   // 4个线程
	class mClickFilterListener4 implements android.view.View.OnClickListener {
		/**
		 * Each listener keeps its own tile fields. A second click with a different effect, made
		 * while threads are still running, starts new threads with their own tiles and does not
		 * touch these.
		 */
		int mPosition = 0;
		int edge = 25;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener4(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			// processed holds the number of the last effect applied. Clicking the same effect
			// again does nothing. Here it is set before the threads start, while the other
			// listeners set it only after starting theirs.
			if (processed != 4) {
				processed = 4;
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// quadrants overlap by edge pixels so the blur has context at the seams
				bmp1 = sectionalImage(mBitmap, w / 2 + edge, h / 2 + edge, 0, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2 + edge, h / 2 + edge,
						w / 2 - edge, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2 + edge, h - h / 2 + edge,
						0, h / 2 - edge).copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2 + edge, h - h / 2
						+ edge, w / 2 - edge, h / 2 - edge).copy(
						Bitmap.Config.ARGB_8888, true);

				// This is called after all four tiles have been copied out of mBitmap, so the cuts
				// never read from a bitmap released by this call.
				recycle_filter_max_bmp();
				// 第一象限 thread 1

				new Thread() {
					@Override
					public void run() {

						// Message 0 is sent only from the first thread and comes before any
						// quadrant result. The quadrant results use what = 1 to 4, and the handler
						// tells them apart by that value.
						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();

						// // soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp1,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp1)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h / 2, 0, 0)
								.copy(Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						// The shared tile is recycled only after the result copy has been posted.
						// Recycling it earlier would free pixels that the filter and the crop
						// still read.
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();

						// soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp2,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp2)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h / 2, edge, 0).copy(
								Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();

						// // soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp3,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp3)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h - h / 2, 0, edge).copy(
								Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();

						// // soft merge //
						msg.obj = sectionalImage(
								new Soft_merge()
										.mSoft_merge(
												new GaussianBlurFilter(bmp4,
														8.8f).imageProcess()
														.getDstBitmap()
														.copy(Bitmap.Config.ARGB_8888,
																true), bmp4)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h - h / 2, edge, edge).copy(
								Bitmap.Config.ARGB_8888, true);
						// //soft merge //
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();
			}

		}
	}

	

	// //////////////////////////////////////// 美肤 algorithm skin ////////////////////
	// skin beep star ////
	class mClickFilterListener45 implements android.view.View.OnClickListener {
		int mPosition = 0;

		mClickFilterListener45(int position) {
			this.mPosition = position;
		}

		Bitmap mBitmap_copy;

		@Override
		public void onClick(View v) {

			startSpringMenuAnimations(v);
			if (processed != 45) {
				setFilterBtnTextBold(mPosition);

				// The first pass runs on a private copy, because both threads read the source at
				// the same time and only the copy is recycled. The second pass reads mBitmap
				// directly and never recycles it.
				mBitmap_copy = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

				new Thread() {

					public void run() {

						// Only the first thread sends message 0. Results arrive as what = 1
						// (vertical then horizontal) and what = 2 (horizontal then vertical), in
						// whichever order the threads finish.
						mHandler_smooth_skin.sendEmptyMessage(0);

						Message msg = new Message();
						// 0.88 and 28 are passed the same way to both directions, so the two
						// results differ only in pass order.
						msg.obj = new ImageUtil_beep_smooth_2thread()
								.beep_smooth_vh(mBitmap_copy, 0.88, 28).copy(
										Bitmap.Config.ARGB_8888, true);
						msg.what = 1;
						mHandler_smooth_skin.sendMessage(msg);
						mBitmap_copy.recycle();
						mBitmap_copy = null;
					}
				}.start();

				new Thread() {

					public void run() {

						Message msg = new Message();
						msg.obj = new ImageUtil_beep_smooth_2thread()
								.beep_smooth_hv(mBitmap, 0.88, 28).copy(
										Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_smooth_skin.sendMessage(msg);

					}
				}.start();

				processed = 45;

			}
		}
	}

	// ink filter star 4 threads
	class mClickFilterListener47 implements android.view.View.OnClickListener {
		int mPosition = 0;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener47(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			if (processed != 47) {
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// Same tiling as the colour pipeline, with no overlap. The ink result is sent
				// unchanged, so each tile's size must already equal its final region.
				bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(
						Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2,
						h / 2).copy(Bitmap.Config.ARGB_8888, true);

				// 第一象限 thread 1
				new Thread() {
					@Override
					public void run() {

						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp1).copy(
								Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp2).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp3).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = new ImageUtil_ink().ink(bmp4).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();

				processed = 47;

			}

		}

	}

	// 素描 sketch filter star 4 threads
	class mClickFilterListener49 implements android.view.View.OnClickListener {
		int mPosition = 0;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener49(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			if (processed != 49) {
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// quadrants overlap by one pixel, trimmed again after sketching
				bmp1 = sectionalImage(mBitmap, w / 2 + 1, h / 2 + 1, 0, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2 + 1, h / 2 + 1,
						w / 2 - 1, 0).copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2 + 1, h - h / 2 + 1, 0,
						h / 2 - 1).copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2 + 1, h - h / 2 + 1,
						w / 2 - 1, h / 2 - 1).copy(Bitmap.Config.ARGB_8888,
						true);

				recycle_filter_max_bmp();
				// 第一象限 thread 1
				new Thread() {
					@Override
					public void run() {

						mHandler_4Thread_filter.sendEmptyMessage(0);
						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 1).sketch(bmp1)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h / 2, 0, 0).copy(
								Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 2).sketch(bmp2)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h / 2, 1, 0).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 3).sketch(bmp3)
										.copy(Bitmap.Config.ARGB_8888, true),
								w / 2, h - h / 2, 0, 1).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						msg.obj = sectionalImage(
								new ImageUtil_sketch_zp1(2, 4).sketch(bmp4)
										.copy(Bitmap.Config.ARGB_8888, true),
								w - w / 2, h - h / 2, 1, 1).copy(
								Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
					}
				}.start();

				processed = 49;

			}

		}

	}

	// invert -> vintage -> invert filter star 4 threads
	class mClickFilterListener5 implements android.view.View.OnClickListener {
		int mPosition = 0;
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;

		mClickFilterListener5(int position) {
			this.mPosition = position;
		}
		@Override
		public void onClick(View v) {
			startSpringMenuAnimations(v);

			if (processed != 5) {
				setFilterBtnTextBold(mPosition);

				int w = mBitmap.getWidth();
				int h = mBitmap.getHeight();

				// These quadrants are cut without overlap because the invert and vintage pipeline
				// is applied per pixel here, so the four tiles need no seam trimming. w - w/2
				// covers the odd column or row; with w=101 the halves are 50 and 51.
				bmp1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0).copy(
						Bitmap.Config.ARGB_8888, true);
				bmp2 = sectionalImage(mBitmap, w - w / 2, h / 2, w / 2, 0)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp3 = sectionalImage(mBitmap, w / 2, h - h / 2, 0, h / 2)
						.copy(Bitmap.Config.ARGB_8888, true);
				bmp4 = sectionalImage(mBitmap, w - w / 2, h - h / 2, w / 2,
						h / 2).copy(Bitmap.Config.ARGB_8888, true);

				recycle_filter_max_bmp();
				// 第一象限 thread 1
				new Thread() {
					@Override
					public void run() {

						mHandler_4Thread_filter.sendEmptyMessage(0);

						Image image = new Image((bmp1));
						
						// Invert, then vintage, then invert again. Each stage's output is copied
						// into a fresh mutable ARGB_8888 bitmap and wrapped in a new Image, so the
						// next filter starts from committed pixels instead of the previous Image's
						// buffer.
						to_final_image:{
							
							image = new InvertFilter().process(image);
							// copyPixelsFromBuffer writes the filter's buffer back into the
							// bitmap. Without it, getImage would return the pixels from before the
							// filter ran.
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
						}
						
						
						Message msg = new Message();
						// The final copy is sent so the handler owns a bitmap separate from the
						// Image used here. bmp1 is recycled only after that.
						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);

						msg.what = 1;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp1.recycle();
						bmp1 = null;
					}
				}.start();

				// //// 第二象限 thread 2

				new Thread() {
					@Override
					public void run() {
						Message msg = new Message();
						
						Image image = new Image((bmp2));
						
						to_final_image:{
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							

						}

						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 2;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp2.recycle();
						bmp2 = null;
					}
				}.start();

				// //// 第三象限 thread 3

				new Thread() {
					@Override
					public void run() {

						Message msg = new Message();
						
						Image image = new Image((bmp3));
						
						to_final_image:{
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							

						}
						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 3;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp3.recycle();
						bmp3 = null;
					}
				}.start();

				// //// 第四象限 thread 4

				new Thread() {
					@Override
					public void run() {

						Image image = new Image((bmp4));
						
						to_final_image:{
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							
							Bitmap b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new VintageFilter().process(image);
							image.copyPixelsFromBuffer();
							
							b = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
							image = new Image(b);
							
							image = new InvertFilter().process(image);
							image.copyPixelsFromBuffer();
							

						}
						Message msg = new Message();
						
						msg.obj = image.getImage()
								.copy(Bitmap.Config.ARGB_8888, true);
						msg.what = 4;
						mHandler_4Thread_filter.sendMessage(msg);
						bmp4.recycle();
						bmp4 = null;
						
					}
				}.start();

				processed = 5;

			}
		}

	}

}
