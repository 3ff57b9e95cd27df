package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.image.decoration.ImageFrameAdder;
import com.my.filter.ImageUtil_newRGB;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * Screen for editing an image. It applies RGB filters in four parallel quarters and scales or
 * rotates decorations, faces, icons or posters through ImageFrameAdder. It also receives share
 * responses as an IWeiboHandler.Response.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response {

	/**
	 * Shared screen width in pixels. All width-based sizes below are 0 until it is assigned.
	 */
	public static int screenWidth = 0;
	int degree_decoration;
	boolean if_adding_other_iamge = false;
	LinearLayout layout_adjust_decoration;
	Bitmap mBitmap;
	ImageFrameAdder mImageFrameAdder;
	private float mTextSize;
	private int param_10_h;
	private int param_10_w;
	private int param_15_h;
	private int param_30_h;
	ImageButton rotate90;
	SeekBar seekBar_widget_rotation;
	SeekBar seekBar_widget_scale;
	SeekBar seekbar_blue_rgb;
	SeekBar seekbar_green_rgb;
	SeekBar seekbar_red_rgb;
	Bitmap bmp_rgb_1 = null;
	Bitmap bmp_rgb_2 = null;
	Bitmap bmp_rgb_3 = null;
	Bitmap bmp_rgb_4 = null;
	private boolean making_icon = false;
	private boolean adding_face = false;
	private boolean creating_poster = false;
	float red_rate;
	float green_rate;
	float blue_rate;
	/**
	 * Receives the four filtered quarters from the worker threads, tagged by what in the range 1
	 * to 4.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler_4Thread_no_modulation;

	/**
	 * Sizes and pads the six hue labels and attaches the red, green and blue listeners. The seek
	 * bars and mBitmap must already be set.
	 */
	private void setHueLayout() {
		TextView txt_cyan_rgb = (TextView) findViewById(R.id.txt_cyan_rgb);
		TextView txt_red_rgb = (TextView) findViewById(R.id.txt_red_rgb);
		TextView txt_violet_rgb = (TextView) findViewById(R.id.txt_violet_rgb);
		TextView txt_green_rgb = (TextView) findViewById(R.id.txt_green_rgb);
		TextView txt_yellow_rgb = (TextView) findViewById(R.id.txt_yellow_rgb);
		TextView txt_blue_rgb = (TextView) findViewById(R.id.txt_blue_rgb);

		// Sizes are applied in raw pixels because mTextSize is already a pixel value.
		txt_cyan_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_red_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_violet_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_green_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_yellow_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_blue_rgb.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

		// Labels in the left column get the wider padding on their left, and labels in the right
		// column get it on their right. This keeps each pair away from the screen edges.
		txt_cyan_rgb.setPadding(param_30_h, param_15_h, param_15_h, param_15_h);
		txt_red_rgb.setPadding(param_15_h, param_15_h, param_30_h, param_15_h);

		txt_violet_rgb.setPadding(param_30_h, param_15_h, param_15_h, param_15_h);
		txt_green_rgb.setPadding(param_15_h, param_15_h, param_30_h, param_15_h);

		txt_yellow_rgb.setPadding(param_30_h, param_15_h, param_15_h, param_15_h);
		txt_blue_rgb.setPadding(param_15_h, param_15_h, param_30_h, param_15_h);

		seekbar_red_rgb
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					boolean if_changed = false;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						// Filtering runs only when the progress actually moved during this drag. A
						// touch released without movement starts no threads.
						if (if_changed) {
							// The flag is cleared first, so the next drag must change the progress
							// again before the image is reprocessed.
							if_changed = false;
							final int w = mBitmap.getWidth();
							final int h = mBitmap.getHeight();
							// split the image into four quarters, each filtered on its own thread
							bmp_rgb_1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0)
									.copy(Bitmap.Config.ARGB_8888, true);
							// Top-right quarter: the remaining width, starting where the left half
							// ends.
							bmp_rgb_2 = sectionalImage(mBitmap, w - w / 2, h / 2,
									w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_3 = sectionalImage(mBitmap, w / 2, h - h / 2,
									0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
							// Bottom-right quarter takes the remainder in both directions, so the
							// four pieces tile the whole bitmap exactly.
							bmp_rgb_4 = sectionalImage(mBitmap, w - w / 2, h - h
									/ 2, w / 2, h / 2).copy(
									Bitmap.Config.ARGB_8888, true);

							// All three rates are read when each thread runs, so every quarter is
							// filtered with the current red, green and blue values, not just the
							// channel that moved.
							Thread thread1 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_1, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									// The what value 1 to 4 tells the handler which quarter this
									// result is, so it can place it back at the matching offset.
									msg.what = 1;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									// The source quarter is recycled only after sendMessage. The
									// message carries a separate copy of the filtered result, so
									// recycling the input does not touch what the handler
									// receives.
									bmp_rgb_1.recycle();
									bmp_rgb_1 = null;
								}
							};
							thread1.start();

							Thread thread2 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_2, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 2;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_2.recycle();
									bmp_rgb_2 = null;
								}
							};
							thread2.start();

							Thread thread3 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_3, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 3;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_3.recycle();
									bmp_rgb_3 = null;
								}
							};
							thread3.start();

							Thread thread4 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_4, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 4;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_4.recycle();
									bmp_rgb_4 = null;
								}
							};
							thread4.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Progress 55 gives a rate of 0 for this channel. Lower progress gives a
						// negative rate, for example progress 0 gives -55.
						red_rate = progress - 55;
						if_changed = true;
					}
				});

		seekbar_green_rgb
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					boolean if_changed = false;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						if (if_changed) {
							if_changed = false;
							final int w = mBitmap.getWidth();
							final int h = mBitmap.getHeight();
							bmp_rgb_1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0)
									.copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_2 = sectionalImage(mBitmap, w - w / 2, h / 2,
									w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_3 = sectionalImage(mBitmap, w / 2, h - h / 2,
									0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_4 = sectionalImage(mBitmap, w - w / 2, h - h
									/ 2, w / 2, h / 2).copy(
									Bitmap.Config.ARGB_8888, true);

							Thread thread1 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_1, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 1;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_1.recycle();
									bmp_rgb_1 = null;
								}
							};
							thread1.start();

							Thread thread2 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_2, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 2;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_2.recycle();
									bmp_rgb_2 = null;
								}
							};
							thread2.start();

							Thread thread3 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_3, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 3;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_3.recycle();
									bmp_rgb_3 = null;
								}
							};
							thread3.start();

							Thread thread4 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_4, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 4;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_4.recycle();
									bmp_rgb_4 = null;
								}
							};
							thread4.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Same offset as red: progress 55 means no change to green.
						green_rate = progress - 55;
						if_changed = true;
					}
				});

		seekbar_blue_rgb
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					boolean if_changed = false;

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {
						if (if_changed) {
							if_changed = false;
							final int w = mBitmap.getWidth();
							final int h = mBitmap.getHeight();
							bmp_rgb_1 = sectionalImage(mBitmap, w / 2, h / 2, 0, 0)
									.copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_2 = sectionalImage(mBitmap, w - w / 2, h / 2,
									w / 2, 0).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_3 = sectionalImage(mBitmap, w / 2, h - h / 2,
									0, h / 2).copy(Bitmap.Config.ARGB_8888, true);
							bmp_rgb_4 = sectionalImage(mBitmap, w - w / 2, h - h
									/ 2, w / 2, h / 2).copy(
									Bitmap.Config.ARGB_8888, true);

							Thread thread1 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_1, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 1;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_1.recycle();
									bmp_rgb_1 = null;
								}
							};
							thread1.start();

							Thread thread2 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_2, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 2;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_2.recycle();
									bmp_rgb_2 = null;
								}
							};
							thread2.start();

							Thread thread3 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_3, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 3;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_3.recycle();
									bmp_rgb_3 = null;
								}
							};
							thread3.start();

							Thread thread4 = new Thread() {
								@Override
								public void run() {
									Message msg = new Message();
									msg.obj = msg.obj = new ImageUtil_newRGB()
											.manipulate_RGB(bmp_rgb_4, red_rate,
													green_rate, blue_rate).copy(
													Bitmap.Config.ARGB_8888, true);
									msg.what = 4;
									mHandler_4Thread_no_modulation
											.sendMessage(msg);
									bmp_rgb_4.recycle();
									bmp_rgb_4 = null;
								}
							};
							thread4.start();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Same offset as red: progress 55 means no change to blue.
						blue_rate = progress - 55;
						if_changed = true;
					}
				});
	}

	/**
	 * Lays out the rotate button and the adjustment row and wires the scale and rotation sliders.
	 * The rotate90 button, the seek bars and mImageFrameAdder must already be set.
	 */
	private void setWidgetScaleRotateColorLayout() {
		// rotate 90
		LinearLayout.LayoutParams rotate90_params = new LinearLayout.LayoutParams(
				(int) (screenWidth * 30.0F * 0.00138889F * 2),
				(int) (screenWidth * 30.0F * 0.00138889F * 2));

		rotate90_params.gravity = Gravity.CENTER_VERTICAL;
		rotate90_params.setMargins(param_10_w, 0, param_10_w, 0);
		rotate90.setLayoutParams(rotate90_params);
		rotate90.setImageDrawable(pressedButtonDrawable(R.drawable.rotate90));

		rotate90.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startSpringMenuAnimations(v);
				// The angle cycles through 0, 90, 180 and 270 and wraps back to 0 after 270.
				degree_decoration = degree_decoration + 90;
				if (degree_decoration == 360) {
					degree_decoration = 0;
				}
				// Each angle is turned into the slider position that the rotation listener maps
				// back to it: 45 gives 0, 67 gives 90, 90 gives 180, and 22 gives -90, which is
				// the same orientation as 270. The setProgress call fires that listener, which
				// applies the rotation.
				switch (degree_decoration) {
				case 0:
					seekBar_widget_rotation.setProgress(45);
					break;
				case 90:
					seekBar_widget_rotation.setProgress(67);
					break;
				case 180:
					seekBar_widget_rotation.setProgress(90);
					break;
				case 270:
					seekBar_widget_rotation.setProgress(22);
					break;
				}
			}
		});

		RelativeLayout.LayoutParams layout_adjust_decoration_params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout_adjust_decoration_params.setMargins(
				(int) (param_10_w * 1.5F), 0,
				(int) (screenWidth * 48.0F * 0.00138889F * 2), 0);
		layout_adjust_decoration.setLayoutParams(layout_adjust_decoration_params);

		final TextView txt_widget_scale = (TextView) findViewById(R.id.text_widget_scale);
		TextView txt_widget_rotation = (TextView) findViewById(R.id.text_widget_rotation);
		final TextView txt_widget_color = (TextView) findViewById(R.id.color_text);

		txt_widget_scale.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_widget_rotation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		txt_widget_color.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

		txt_widget_scale.setPadding(param_15_h, param_10_h, 0, param_10_h);
		txt_widget_rotation.setPadding(param_15_h, param_10_h, 0, param_10_h);
		txt_widget_color.setPadding(param_15_h, param_10_h, param_10_h, param_10_h);

		seekBar_widget_scale
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// progress 45 is the neutral scale; each mode uses its own step
						float rate = 1;
						// Above 45 the divisor sets how fast each mode grows. For the default
						// mode, progress 90 gives 1 + 45 / 220, about 1.20.
						if (progress >= 45) {
							if (adding_face) {
								rate = 1 + (float) (progress - 45) / 300;
							} 
							 else if (making_icon) {
								rate = 1 + (float) (progress - 45) / 335;
							} else if (creating_poster) {
								rate = 1 + (float) (progress - 45) / 480;
							} else {
								rate = 1 + (float) (progress - 45) / 220;
							}
						} else if (progress < 45) {
							if (adding_face) {
								rate = 1 + (float) (progress - 45) / 250;
							} else if (making_icon) {
								rate = 1 + (float) (progress - 45) / 100;
							} else if (creating_poster) {
								rate = 1 + (float) (progress - 45) / 166;
							} else if (if_adding_other_iamge) {
								rate = 1 + (float) (progress - 45) / 78;
							} else {
								rate = 1 + (float) (progress - 45) / 115;
							}
						}
						// The setter is chosen in a different order from the rate. Here
						// making_icon is checked before adding_face, so when both are set the icon
						// setter receives the face rate.
						if (making_icon) {
							mImageFrameAdder.setScaleOfDecoration_icon(rate);
						} else if (adding_face) {
							mImageFrameAdder.setScaleOfFace(rate);		
						} else if (creating_poster) {
							mImageFrameAdder.setScaleOfPoster(rate);	
						} else {
							mImageFrameAdder.setScaleOfDecoration(rate);
						}
					}
				});

		seekBar_widget_rotation
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// snap to -90 / 90 degrees around the quarter positions
						int degree = (progress - 45) * 4;
						// Plain scaling would give -92 or -88 at 22 and 23, and 88 or 92 at 67 and
						// 68. These positions snap to exactly -90 and 90 so the rotate button's
						// settings land on a right angle.
						if (progress == 22 || progress == 23) {
							degree = -90;
						} else if (progress == 67 || progress == 68) {
							degree = 90;
						}
						// The setter follows the priority making_icon, adding_face,
						// if_adding_other_iamge, creating_poster. The first true flag wins.
						if (making_icon) {
							mImageFrameAdder.setRotation_icon(degree);
						} else if (adding_face) {
							// Face rotation gets one eighth of the angle, so the full slider spans
							// only -22 to 22 degrees. For example, 180 becomes 22 under integer
							// division.
							mImageFrameAdder.setRotationOfFace(degree / 8);
						} else if (if_adding_other_iamge) {
							mImageFrameAdder.setRotation(degree);
						} else if (creating_poster) {
							mImageFrameAdder.setRotation_poster(degree);
						} else {
							mImageFrameAdder.setRotation(degree);
						}
					}
				});

	}

}
