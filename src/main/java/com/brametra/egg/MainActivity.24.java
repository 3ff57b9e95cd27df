package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.ralvoRio.GaussianBlurFilter;
import com.ralvoRio.Image;
import com.ralvoRio.NewFeatherFilter;
import com.my.filter.ImageUtil;
import com.my.filter.ImageUtil_meitu_classicYellow;
import com.my.filter.ImageUtil_ori_japan;
import com.my.filter.strength_detail_merge;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements
	IWeiboHandler.Response{

	Bitmap mBitmap;
	Bitmap tmpBitmap;
	int processed;

	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_filter;

	@SuppressLint("HandlerLeak")
	private Handler mHandler;
    
	
	/** 滤镜 */
	class mClickFilterListener18 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener18(int position) {
			this.mPosition = position;
		}
		
		@Override
		public void onClick(View v) {	
			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=18){
			
				setFilterBtnTextBold(mPosition);
			
				new Thread(){
					public void run() {
						// Message 1 goes out before any work starts; the result follows as message
						// 2, with arg1 = 18 naming the filter.
						mHandler.sendEmptyMessage(1);
						Image image = new Image(mBitmap);  
						NewFeatherFilter filter = new NewFeatherFilter();    
						image = filter.process(image);
						image.copyPixelsFromBuffer(); 
						// A mutable ARGB_8888 copy gives the message a bitmap of its own,
						// independent of the Image wrapper.
						tmpBitmap = image.getImage().copy(Bitmap.Config.ARGB_8888, true);
						Message msg = new Message();
						msg.obj = tmpBitmap;
						msg.arg1 = 18;
						msg.what = 2;
						mHandler.sendMessage(msg);	
					};
				}.start();
				
				processed = 18;
			}
			/** 状态--end */
		}
	}
	
	/**
	 * Splits the picture into four quarters and runs the yellow filter on each in its own thread.
	 * Each result is tagged with its quarter number.
	 */
	class mClickFilterListener19 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener19(int position) {
			this.mPosition = position;
		}
		
		/**
		 * These are fields rather than locals because each worker thread nulls its slice after
		 * recycling it.
		 */
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=19){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			// w/2 and w-w/2 together cover odd sizes. For w = 101 the left slices are 50 wide and
			// the right ones are 51 wide, starting at x = 50. Heights split the same way.
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					// Only the first thread sends message 0, ahead of its own result. Results 1 to
					// 4 may then arrive in any order.
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					// what = 1..4 marks the quarter: 1 top-left, 2 top-right, 3 bottom-left, 4
					// bottom-right.
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					// The slice is recycled only after the filtered copy has been built and sent.
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp2).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp3).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_meitu_classicYellow().yellow(bmp4).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			// processed is set after the threads start, so it changes even before any quarter has
			// finished.
			processed = 19;
			}
			/** 状态--end */
		}
	}
	
	/**
	 * Same four-quarter scheme as listener 19, using pinklady with strength 0.95.
	 */
	class mClickFilterListener2 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener2(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {		
			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=2){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp1,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp2,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp3,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().pinklady(bmp4,0.95f).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			processed = 2;
			}
			/** 状态--end */
		}
	}
	
	/**
	 * Same four-quarter scheme as listener 19, using the ori_japan filter.
	 */
	class mClickFilterListener20 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener20(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=20){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp2).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp3).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil_ori_japan().ori_japan(bmp4).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			processed = 20;
			}
			/** 状态--end */
		}
	}
	
	
	/**
	 * Same four-quarter scheme as listener 19, using oldRemeber.
	 */
	class mClickFilterListener24 implements View.OnClickListener{
		int mPosition;
		mClickFilterListener24(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=24){
			
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			bmp1 = sectionalImage(mBitmap, w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp2 = sectionalImage(mBitmap, w-w/2, h/2, w/2, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2, h-h/2, 0, h/2).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2, h-h/2, w/2, h/2).copy(Bitmap.Config.ARGB_8888, true);
			
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
			
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp1).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp2).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp3).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					Message msg = new Message();
					msg.obj = new ImageUtil().oldRemeber(bmp4).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			processed = 24;
			}
			/** 状态--end */
		}
	}
	
	/** gaussian */
	class mClickFilterListener25 implements View.OnClickListener{
		int mPosition;
		/**
		 * Overlap in pixels added to each quarter. Half the width and half the height must be at
		 * least this much, or the slice offsets w/2-edge and h/2-edge go negative.
		 */
		int edge = 25;
		mClickFilterListener25(int position) {
			this.mPosition = position;
		}
		
		Bitmap bmp1 = null;
		Bitmap bmp2 = null;
		Bitmap bmp3 = null;
		Bitmap bmp4 = null;
		@Override
		public void onClick(View v) {			
			/** 动画--start */
			startSpringMenuAnimations(v);
			/** 动画--end */
			
			/** 状态--start */
			if(processed!=25){
			// Unlike the other listeners, processed is set before any work starts.
			processed = 25;
			setFilterBtnTextBold(mPosition);
			
			int w = mBitmap.getWidth();
			int h = mBitmap.getHeight();
			
			// quarters overlap by "edge" pixels so the blur leaves no seams; each result is cropped back afterwards
			bmp1 = sectionalImage(mBitmap, w/2+edge, h/2+edge, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
			// For w = 200 and edge = 25, the right slices start at x = 75 and are 125 wide. They
			// reach the right border, so the overlap only extends inward.
			bmp2 = sectionalImage(mBitmap, w-w/2+edge, h/2+edge, w/2-edge, 0).copy(Bitmap.Config.ARGB_8888, true);
			bmp3 = sectionalImage(mBitmap, w/2+edge, h-h/2+edge, 0, h/2-edge).copy(Bitmap.Config.ARGB_8888, true);
			bmp4 = sectionalImage(mBitmap, w-w/2+edge, h-h/2+edge, w/2-edge, h/2-edge).copy(Bitmap.Config.ARGB_8888, true);
			// Runs only after all four slices have been copied out of mBitmap.
			recycle_filter_max_bmp();
			new Thread(){
				public void run() {
					
					mHandler_4Thread_filter.sendEmptyMessage(0);
					
					Message msg = new Message();
					// Blurs with radius 5, merges the blur back with the unblurred slice (1.35,
					// 10), then crops to the true quarter. The top-left slice starts at the
					// origin, so the crop is (0, 0, w/2, h/2).
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp1, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp1, 1.35f, 10f), w/2, h/2, 0, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 1;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp1.recycle();
					bmp1 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					// The crop starts at x = edge to drop the overlap. With w = 200 and edge = 25
					// that keeps columns 25..124 of the slice, which are columns 100..199 of the
					// picture.
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp2, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp2, 1.35f, 10f), w-w/2, h/2, edge, 0).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 2;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp2.recycle();
					bmp2 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					// The crop starts at y = edge for the same reason as the top-right slice.
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp3, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp3, 1.35f, 10f), w/2, h-h/2, 0, edge).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 3;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp3.recycle();
					bmp3 = null;
				};
			}.start();
			
			new Thread(){
				public void run() {
					
					Message msg = new Message();
					// The crop is offset by edge on both axes, which drops the overlap at the top
					// and on the left.
					msg.obj = sectionalImage(new strength_detail_merge().selective_merge(new GaussianBlurFilter(bmp4, 5f).imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true), bmp4, 1.35f, 10f), w-w/2, h-h/2, edge, edge).copy(Bitmap.Config.ARGB_8888, true);
					msg.what = 4;
					mHandler_4Thread_filter.sendMessage(msg);
					bmp4.recycle();
					bmp4 = null;
				};
			}.start();
			
			}
			/** 状态--end */
		}
	}
	
	}
