package com.brametra.egg;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.image.crop.CropImageViewOrign;
import com.image.crop.EditImage;
import com.image.decoration.ImageFrameAdder;
import com.renvovik.subtitle.FilmSubtitle;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.spring.menu.control.ImageButtonExtend;

/**
 * Photo-editing screen. Several static fields expose the context, screen height, image width and
 * the crop view to other code, so they hold whatever the latest instance assigned.
 */
public class MainActivity extends Activity implements IWeiboHandler.Response {

    public static Context mContext;
    public static int screenHeight;
    public static int imageView_w;
 
    boolean if_adding_other_iamge = false;
    private boolean small_decoration_showing = false;
    private boolean creating_poster = false;
    LinearLayout decoration_Container1 = null, decoration_Container2 = null;
 
    private float mTextSize;
    private int param_100_w;
    private int param_5_w;
    private int param_100_h;
    private int param_10_w;
    private int param_80_h;
    private int scale_mode;
    private int mFilmFilterNumInDialog;
    private int mFilmFilterNum;
    float subTitleFilterRate;
    float mSubttFilterRateInDialog;
    private String subtitleChi, subtitleEng;
    Bitmap mBmpFilmST, mBmpFilmFilterIcon;

    String text_doodling;
    ImageButton comparison;

    public static CropImageViewOrign imageView;
    Bitmap tmpBitmap;
    private EditImage mEditImage;

    SeekBar seekBar_widget_scale, seekBar_widget_rotation;

    ImageFrameAdder mImageFrameAdder;
    boolean decoration_new_mode = false;

    /**
     * Opens the subtitle filter dialog. It needs a cropped film bitmap in mBmpFilmST; without one
     * it falls through to the crop flow and shows a prompt instead.
     */
    private void contentOfFilmStFilterClcLsnr() {
        if (mBmpFilmST != null) {

            Bitmap thumb = FilmSubtitle.createThumbBmp(mBmpFilmST, param_100_h);
            mBmpFilmFilterIcon = thumb;
            RelativeLayout mView = (RelativeLayout) getLayoutInflater().inflate(R.layout.subtitle_filter_view, null);
            ImageView mImgViewSubtitleFilter = (ImageView) mView.findViewById(R.id.subtitle_filter_imgview);
            int h;
            // Preview height follows the aspect chosen by scale_mode: modes 1 and 3 use 16:9,
            // every other mode uses 4:3. With imageView_w = 720, that gives 405 or 540 pixels.
            if ((scale_mode == 1) || (scale_mode == 3)) h = (int) ((float) imageView_w * 0.5625f);//16:9
            else h = (int) ((float) imageView_w * 0.75f);          //4:3
            RelativeLayout.LayoutParams mImgViewParam = new RelativeLayout.LayoutParams(imageView_w, h);
            mImgViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mImgViewParam.setMargins(param_10_w, param_10_w * 2, param_10_w, 0);
            mImgViewSubtitleFilter.setLayoutParams(mImgViewParam);
            mImgViewSubtitleFilter.setImageBitmap(
                    new FilmSubtitle().filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST, mFilmFilterNum, scale_mode, 1, subTitleFilterRate));
            // The dialog works on copies of the filter number and intensity. The real fields
            // change only when the positive button is pressed, so cancelling or tapping outside
            // leaves the applied filter as it was.
            mFilmFilterNumInDialog = mFilmFilterNum;
            mSubttFilterRateInDialog = subTitleFilterRate;
            HorizontalScrollView mSubtitleFilterHoriScroll = (HorizontalScrollView) mView.findViewById(R.id.subtitle_filter_hori_scroll);
            // The scroll strip gets a fixed height of param_80_h + param_100_h and sits below the
            // intensity row, so the row has to exist in the inflated layout under that id.
            RelativeLayout.LayoutParams mSubtitleFilterHoriScrollParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, param_80_h + param_100_h);
            mSubtitleFilterHoriScrollParam.addRule(RelativeLayout.BELOW, R.id.lyt_subtt_fltr_reglt);
            mSubtitleFilterHoriScrollParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mSubtitleFilterHoriScrollParam.setMargins(0, param_10_w, 0, param_10_w);
            mSubtitleFilterHoriScroll.setLayoutParams(mSubtitleFilterHoriScrollParam);
            LinearLayout mLytSubttFilterReglt = (LinearLayout) mView.findViewById(R.id.lyt_subtt_fltr_reglt);
            TextView mTVSubttFilterIntensity = (TextView) mLytSubttFilterReglt.findViewById(R.id.txt_filter_intensity);
            SeekBar mSeekbarSubttFilterIntensity = (SeekBar) mLytSubttFilterReglt.findViewById(R.id.seekbar_subtt_filter_intensity);
            LinearLayout.LayoutParams mSeekbarSubttFilterIntensityParam = new LinearLayout.LayoutParams(param_100_w * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            mSeekbarSubttFilterIntensityParam.gravity = Gravity.CENTER_VERTICAL;
            mSeekbarSubttFilterIntensity.setLayoutParams(mSeekbarSubttFilterIntensityParam);
            mTVSubttFilterIntensity.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
            mTVSubttFilterIntensity.setPadding(0, param_5_w, param_10_w, param_5_w);
            // Intensity is stored as a 0..1 rate and shown as a whole percentage; a rate of 0.35
            // shows "35". The cast truncates, so 0.357 shows "35".
            mTVSubttFilterIntensity.setText((int) (mSubttFilterRateInDialog * 100) + "");
            // Filter 0 has no intensity. The row is made INVISIBLE rather than GONE, so it keeps
            // its space and the scroll strip anchored below it does not move.
            if (mFilmFilterNumInDialog == 0) {
                mLytSubttFilterReglt.setVisibility(View.INVISIBLE);
            } else {
                mLytSubttFilterReglt.setVisibility(View.VISIBLE);
                mSeekbarSubttFilterIntensity.setProgress((int) (mSubttFilterRateInDialog * 100));
            }
            // Local listener over the dialog preview. The label follows the thumb on every change,
            // but the costly re-render runs only once the thumb is released.
            class OnSkBChgLsnrSubttFilterRate implements SeekBar.OnSeekBarChangeListener {
                TextView mTextView;
                ImageView mImgView;

                OnSkBChgLsnrSubttFilterRate(ImageView i, TextView t) {
                    mImgView = i;
                    mTextView = t;
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mTextView.setText(progress + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress 0..100 maps back to a 0..1 rate; 60 becomes 0.6. The float cast
                    // comes before the division so it is not an integer division.
                    mSubttFilterRateInDialog = (float) (seekBar.getProgress()) / 100;
                    mImgView.setImageBitmap(
                            new FilmSubtitle().filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST, mFilmFilterNumInDialog, scale_mode, 1, mSubttFilterRateInDialog));
                }
            }
            mSeekbarSubttFilterIntensity.setOnSeekBarChangeListener(new OnSkBChgLsnrSubttFilterRate(mImgViewSubtitleFilter, mTVSubttFilterIntensity));
            LinearLayout mSubtitleFilterScrollContainer = (LinearLayout) mView.findViewById(R.id.subtitle_filter_scroll_container);
            // Adds filter buttons 0 through 6, which is seven buttons including the no-filter
            // entry 0.
            for (int i = 0; i <= 6; i++) {
                addFilmFilterButtonInDialog(mSubtitleFilterScrollContainer, mImgViewSubtitleFilter, i, mLytSubttFilterReglt);
            }
            AlertDialog mAlertDialog = new AlertDialog.Builder(this).setView(mView)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Commit step: copy the dialog choices into the applied fields,
                            // re-render the subtitle image, show it, then save through mode 1 of
                            // setTemperarySaveOrLocalSave.
                            mFilmFilterNum = mFilmFilterNumInDialog;
                            subTitleFilterRate = mSubttFilterRateInDialog;
                            tmpBitmap = new FilmSubtitle().filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST, mFilmFilterNum, scale_mode, 1, subTitleFilterRate);
                            imageView.setImageBitmap(tmpBitmap);
                            setTemperarySaveOrLocalSave(1);
                        }
                    }).setNegativeButton("取消", null).create();
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog.show();
            // The layout is set after show(), once the dialog window exists, so the dialog spans
            // the full screen width.
            mAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            contentOfFilmStCropClcLsnr();
            Toast.makeText(mContext, "请先截取相片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Enters poster mode. It clears the current highlight views and sets state 16 before
     * doodle_poster draws on the image. Both seek bars are then reset to 45.
     */
    private void poster(Bitmap bmp, int bottom_color, int color_res, int bankground, float center_x, float center_y, float scaled_rate) {
        decoration_constant(true, true, true, false);
        this.decoration_new_mode = false;
        creating_poster = true;
        small_decoration_showing = true;
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        imageView.hideHighlightView();
        imageView.invalidate();
        imageView.setState(16);
        mImageFrameAdder.doodle_poster(bmp, bottom_color, color_res, bankground, center_x, center_y, scaled_rate, false);
        seekBar_widget_scale.setProgress(45);
        seekBar_widget_rotation.setProgress(45);
    }

    void poster_button(final int icon, View.OnClickListener mOnClickListener) {

        // Button size scales with screen height: 0.09375 and 0.10546875 of height. With a height
        // of 1280 this gives 120 x 135 pixels.
        int elements_w = (int) ((0.09375f) * ((float) screenHeight));
        int elements_h = (int) ((0.10546875f) * (float) screenHeight);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);//params setting
        ImageButtonExtend decoration_poster1 = new ImageButtonExtend(this);
        // 0xfff5ee has a zero alpha byte, so this background is fully transparent, not the opaque
        // colour the RGB part would suggest.
        decoration_poster1.setBackgroundColor(0xfff5ee);
        decoration_poster1.setLayoutParams(elements_params);
        decoration_poster1.setImageDrawable(
                pressedButtonDrawable(icon));//set pressed effect

        decoration_poster1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container1.addView(decoration_poster1);

        decoration_poster1.setOnClickListener(mOnClickListener);
    }

    void add_decoration_poster() {
        poster_button(R.drawable.widget_poster_bt1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                // Colour, background resource, centre and scale for the first poster template. The
                // centre is 0.56/0.5 and the scale rate is 0.68, passed as fractions.
                poster(tmpBitmap, 0xffebc6bd, R.drawable.blank, R.drawable.poster1_bg,
                        0.56f, 0.5f, 0.68f);
            }
        });
    }

    /**
     * Places a small sticker: leaves comparison mode, shows the working bitmap, clears highlights,
     * sets state 1, then draws the sticker and saves through mode 1.
     */
    private void add_decoration_cartoon(int drawable, int shrink) {
        comparison.setVisibility(View.GONE);
        decoration_new_mode = true;
        small_decoration_showing = true;
        imageView.setImageBitmap(tmpBitmap);
        imageView.mHighlightViews.clear();
        mEditImage.mSaving = false;
        imageView.hideHighlightView();
        imageView.invalidate();

        imageView.setState(1);

        mImageFrameAdder.doodle_small(drawable, shrink);
        setTemperarySaveOrLocalSave(1);
    }

    void decoration_button(final int icon, View.OnClickListener mOnClickListener) {

        // Sticker buttons are slightly narrower than poster buttons. At a height of 1280 they are
        // 105 x 136 pixels.
        int elements_w = (int) ((0.08203125f) * ((float) screenHeight));
        int elements_h = (int) ((0.10625f) * (float) screenHeight);
        LinearLayout.LayoutParams elements_params = new LinearLayout.LayoutParams(elements_w, elements_h);//params setting

        ImageButtonExtend decoration = new ImageButtonExtend(this);

        decoration.setBackgroundColor(0xfff5ee);
        decoration.setLayoutParams(elements_params);

        // This is integer division. With param_100_h above 100, 100 / param_100_h is 0 and shrink
        // is 1. At exactly 100 it is 2, and smaller values give more. If param_100_h is 0, this
        // throws ArithmeticException.
        int shrink = (int) (1 + 100 / param_100_h);
        decoration.setImageDrawable(
                pressedButtonDrawable2(icon, shrink));//set pressed effect

        decoration.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        decoration_Container2.addView(decoration);
        decoration.setOnClickListener(mOnClickListener);
    }

    /**
     * Adds one button per sticker to decoration_Container2, in the order listed here. Each
     * button's icon resource differs from the sticker it places, and every sticker uses shrink 1.
     */
    void add_decoration_other1() {
        decoration_button(R.drawable.decoration_other1_18_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_18, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_38_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_38, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_mustache_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_mustache, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_11_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_11, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_46_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_46, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_45_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_45, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_14_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_14, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_10_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_10, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_43_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_43, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_40_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_40, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_catface_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_catface, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_ear0_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_ear0, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_bearear_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_bearear, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_horn0_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_horn0, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_44_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_44, 1);
            }
        });

        decoration_button(R.drawable.decoration_other1_13_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_13, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_16_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_16, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_15_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_15, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_47_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_47, 1);
            }
        });


        decoration_button(R.drawable.decoration_other1_20_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_20, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_21_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_21, 1);
            }
        });
        decoration_button(R.drawable.decoration_other1_22_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);

                add_decoration_cartoon(R.drawable.decoration_other1_22, 1);
            }
        });
    }

    /**
     * Renders text_doodling with the current style into a bitmap in the given colour, then hands
     * it to the image as a colour-text decoration in state 5.
     */
    private void change_text_color(final int color) {
        decoration_constant(true, true, true, true);
        this.decoration_new_mode = false;
        // Text size is 80 units scaled by height / 1280; a screen 1280 high gives 80 px and one
        // 1920 high gives 120 px.
        float textSize_add_text = (float) 80 * screenHeight * 0.00078125f;
        TextPaint text_paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        text_paint.setTextSize(textSize_add_text);
        text_paint.setColor(color);
        text_paint.setShadowLayer(5f, 2f, 2f, 0x48050505);
        Typeface mTypeface1;
        // The font is loaded from assets on every call. The file name must match the asset
        // exactly, including its case.
        mTypeface1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
        text_paint.setTypeface(mTypeface1);
        int text_width = (int) FilmSubtitle.getTextWidth2(text_paint, text_doodling);
        // Bitmap width adds 6 px and height is 1.3 times the text size, which leaves room for the
        // shadow offset of 2 px and for descenders. The text is drawn with its baseline at y =
        // text size.
        Bitmap textBitmap = Bitmap.createBitmap(text_width + 6, (int) (textSize_add_text * 1.3), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.drawText(text_doodling, 0, textSize_add_text, text_paint);

        small_decoration_showing = true;
        if_adding_other_iamge = true;
        imageView.mHighlightViews.clear();

        mEditImage.mSaving = false;
        imageView.hideHighlightView();
        imageView.invalidate();

        imageView.setState(5);

        mImageFrameAdder.doodle_color_text(textBitmap);

        // The text bitmap is recycled here, so doodle_color_text must have finished using it, or
        // copied it, before returning.
        textBitmap.recycle();
    }


}
