package com.brametra.egg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.image.crop.CropImageViewOrign;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response {

    public static int screenHeight;

    public static CropImageViewOrign imageView;
    public static Context mContext;

    public static int imageView_w;
    public static int imageView_h;
    private int param_100_w;
    private int param_100_h;

    private RelativeLayout toneView2;
    private int param_10_w;

    private View new_filter;
    private View revsRotateCrop;
    private View tone;
    private View frame;

    private View subtitle;
    private boolean isFilterImgBtnsLoaded = false;
    private boolean isFrameImgBtnsLoaded = false;
    private boolean isFilmSubtitleImgBtnsLoaded = false;
    private boolean isRegulateViewLoaded = false;
    private boolean isToneLayoutLoaded = false;

    //动画效果的变量声明
    Animation show_in;
    Animation show_out;

    Bitmap mBitmap;
    Bitmap tmpBitmap;
    ImageView rotate_imgview;
    ImageView mBtnMainText1;
    ImageView mBtnMainText2;
    ImageView mBtnMainText3;
    ImageView mBtnMainText4;
    ImageView mBtnMainText5;
    int processed;

    RelativeLayout outlayout_of_3btn;
    RelativeLayout outlayout_of_subtitle;
    //记录单击的什么控件，为0表示未点击
    private int statusOfBasicPro = 0;

    // 过滤器布局需要的变量定义
    LinearLayout filter_Container = null;
    LinearLayout frame_Container = null;
    HorizontalScrollView scollFilterView1;
    HorizontalScrollView scrollFrameView4;
    LinearLayout layout_of_filter_intensity;
    SeekBar seekbar_contrast, seekBar_saturation, seekBar_lightness, seekBar_scale;
    private RelativeLayout regulateView3;
    private RelativeLayout filterView1;
    private RelativeLayout frameView4;
    private RelativeLayout subtitleView5;


    private void initViews() {

        regulateView3 = (RelativeLayout) findViewById(R.id.menus_wrapper);
        outlayout_of_3btn = (RelativeLayout) findViewById(R.id.outlayout_of_3btn);
        subtitleView5 = (RelativeLayout) findViewById(R.id.menus_subtitle);
        outlayout_of_subtitle = (RelativeLayout) findViewById(R.id.outlayout_of_subtitle);
        toneView2 = (RelativeLayout) findViewById(R.id.tone_menus);

        // 开始贴图菜单的布局
        frameView4 = (RelativeLayout) findViewById(R.id.decorate_menus);
        // Menu panels are two button heights tall and raised by param_100_w so they sit directly
        // above the bottom button row.
        int frameView_height = param_100_h * 2;
        int frameView_marginBottpm = param_100_w;

        // 有关贴图菜单容器的布局
        RelativeLayout.LayoutParams frameView_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, frameView_height);
        frameView_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        frameView_params1.setMargins(0, 0, 0, frameView_marginBottpm);
        frameView4.setLayoutParams(frameView_params1);

        // 有关新的过滤器具体参数的布局
        filterView1 = (RelativeLayout) findViewById(R.id.new_filter_menus);
        int newFilterView_height = param_100_h * 2;
        int newFilterView_marginBottom = param_100_w;

        // 有关 New_filter_Wrapper 的布局
        RelativeLayout.LayoutParams newFilterView_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, newFilterView_height);
        newFilterView_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        newFilterView_params1.setMargins(0, 0, 0, newFilterView_marginBottom);
        filterView1.setLayoutParams(newFilterView_params1);

        // 有关过滤器的水平滚动 HorizontalScrollView 部分
        scollFilterView1 = (HorizontalScrollView) findViewById(R.id.scroll_new_filter);
        filter_Container = (LinearLayout) findViewById(R.id.filter_container);
        // Both scroll strips start hidden; they only appear through the show...Menus methods.
        scollFilterView1.setVisibility(View.GONE);
        
        // 有关贴图的布局
        scrollFrameView4 = (HorizontalScrollView) findViewById(R.id.scroll_frame);
        frame_Container = (LinearLayout) findViewById(R.id.frame_container);
        scrollFrameView4.setVisibility(View.GONE);

        new_filter = findViewById(R.id.new_filters);
        int new_filter_length = param_100_w;
        // The background image fills 58% of the square button height, e.g. a 100 px button gets a
        // 58 px tall background.
        int new_filter_h = (int)(new_filter_length * 0.58f);

        RelativeLayout.LayoutParams new_filter_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        new_filter_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The bottom buttons chain from revs_rotate_crop in the centre: tone left of it,
        // new_filter left of tone, frame right of it, subtitle right of frame. Changing one anchor
        // moves all buttons beyond it.
        new_filter_params1.addRule(RelativeLayout.LEFT_OF, R.id.tone);
        new_filter.setLayoutParams(new_filter_params1);

        // One LayoutParams instance is shared by all five background images, so changing it
        // changes every one of them.
        RelativeLayout.LayoutParams inner_2_imageview_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, new_filter_h);
        ImageView new_filters_background = (ImageView) findViewById(R.id.new_filters_background);
        new_filters_background.setLayoutParams(inner_2_imageview_params1);
        new_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewFilterMenus();
            }
        });
        // 以上为初始化 filter 按钮图标的布局

        revsRotateCrop = findViewById(R.id.revs_rotate_crop);
        RelativeLayout.LayoutParams filter_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        filter_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        filter_params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        revsRotateCrop.setLayoutParams(filter_params1);
        ImageView new_revs_rotate_crop_background = (ImageView) findViewById(R.id.revs_rotate_crop_background);
        new_revs_rotate_crop_background.setLayoutParams(inner_2_imageview_params1);
        revsRotateCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRevsRotateCropMenus();
            }
        });
        // 以上为初始化 Rotate Flip Crop的布局

        tone = findViewById(R.id.tone);
        RelativeLayout.LayoutParams tone_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        tone_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tone_params1.addRule(RelativeLayout.LEFT_OF, R.id.revs_rotate_crop);
        tone.setLayoutParams(tone_params1);
        ImageView tone_background = (ImageView) findViewById(R.id.tone_background);
        tone_background.setLayoutParams(inner_2_imageview_params1);
        tone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToneMenus();
            }
        });
        // 以上为 tone 调节的布局

        frame = findViewById(R.id.frame);
        RelativeLayout.LayoutParams decorations_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        decorations_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        decorations_params1.addRule(RelativeLayout.RIGHT_OF, R.id.revs_rotate_crop);
        frame.setLayoutParams(decorations_params1);
        ImageView frame_background = (ImageView) findViewById(R.id.frame_background);
        frame_background.setLayoutParams(inner_2_imageview_params1);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrameMenus();
            }
        });
        // 以上为初始化贴图图标的布局

        subtitle = findViewById(R.id.subtitle);
        RelativeLayout.LayoutParams subtitle_params1 = new RelativeLayout.LayoutParams(
                new_filter_length, new_filter_length);
        subtitle_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_params1.addRule(RelativeLayout.RIGHT_OF, R.id.frame);
        subtitle.setLayoutParams(subtitle_params1);
        ImageView subtitle_background = (ImageView) findViewById(R.id.subtitle_background);
        subtitle_background.setLayoutParams(inner_2_imageview_params1);
        subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubtitleMenus();
            }
        });
    }

    //加载字幕菜单的布局
    private void setSubtitleViewLayout() {

        // 有关 字幕左 MenusChange_Wrapper 的布局
        RelativeLayout.LayoutParams
                outlayout_of_subtitle_params1 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.148437500000f));
        outlayout_of_subtitle_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The panel sits one button height (param_100_w) above the bottom so it clears the main
        // button row.
        outlayout_of_subtitle_params1.setMargins(0, 0, 0, param_100_w);
        outlayout_of_subtitle.setLayoutParams(outlayout_of_subtitle_params1);

        // 有关 字幕中 menus_wrapper 的布局
        RelativeLayout.LayoutParams menusWrapper_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        menusWrapper_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        menusWrapper_params1.setMargins(0, 0, 0, param_10_w);
        subtitleView5.setLayoutParams(menusWrapper_params1);

        //有关 字幕中 menusChange_button_wrapper 的布局

        ImageButton subtitle_crop = (ImageButton) findViewById(R.id.subtitle_crop);
        ImageButton subtitle_text = (ImageButton) findViewById(R.id.subtitle_text);
        ImageButton subtitle_filter = (ImageButton) findViewById(R.id.subtitle_filter);
        // 5 * 0.00078125 = 1/256 of the screen height, e.g. 1280 px gives 5 px padding on each
        // side.
        int reverse_padding = (int) (screenHeight * 5f * 0.000781250000f);
        int button_length = param_100_w;

        RelativeLayout.LayoutParams subtitle_crop_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        subtitle_crop_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_crop_params1.addRule(RelativeLayout.LEFT_OF, R.id.subtitle_text);
        subtitle_crop.setLayoutParams(subtitle_crop_params1);
        subtitle_crop.setImageDrawable(pressedButtonDrawable(R.drawable.subtitle_crop_btn));
        subtitle_crop.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);
        subtitle_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOfFilmStCropClcLsnr();
            }
        });

        RelativeLayout.LayoutParams subtitle_text_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        subtitle_text_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_text_params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        subtitle_text.setLayoutParams(subtitle_text_params1);
        subtitle_text.setImageDrawable(pressedButtonDrawable(R.drawable.subtitle_text_btn));
        subtitle_text.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);
        subtitle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOfFilmStTextClcLsnr();
            }
        });

        RelativeLayout.LayoutParams subtitle_filter_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        subtitle_filter_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        subtitle_filter_params1.addRule(RelativeLayout.RIGHT_OF, R.id.subtitle_text);
        subtitle_filter.setLayoutParams(subtitle_filter_params1);
        subtitle_filter.setImageDrawable(pressedButtonDrawable(R.drawable.subtitle_filter_btn));
        subtitle_filter.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);
        subtitle_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentOfFilmStFilterClcLsnr();
            }
        });
    }

    //加载左右翻转、旋转、裁剪的按钮
    private void setRegulateViewLayout() {

        // 有关 MenusChange_Wrapper 的布局
        RelativeLayout.LayoutParams
                outlayout_of_3btn_params1 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.148437500000f));
        outlayout_of_3btn_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        outlayout_of_3btn_params1.setMargins(0, 0, 0, param_100_w);
        outlayout_of_3btn.setLayoutParams(outlayout_of_3btn_params1);

        // 有关 MenusChange 的布局
        RelativeLayout.LayoutParams menusWrapper_params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        menusWrapper_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        menusWrapper_params1.setMargins(0, 0, 0, param_10_w);
        regulateView3.setLayoutParams(menusWrapper_params1);

        //有关 menusChange_button_wrapper 的布局
        ImageButton main2reverse = (ImageButton) findViewById(R.id.main2reverse);
        ImageButton main2rotation = (ImageButton) findViewById(R.id.main2rotation);
        ImageButton main2crop = (ImageButton) findViewById(R.id.main2crop);
        int reverse_padding = (int) (screenHeight * 5f * 0.000781250000f);

        int button_length = param_100_w;

        RelativeLayout.LayoutParams main2reverse_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        main2reverse_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        main2reverse_params1.addRule(RelativeLayout.LEFT_OF, R.id.main2rotation);
        main2reverse.setLayoutParams(main2reverse_params1);
        main2reverse.setImageDrawable(pressedButtonDrawable(R.drawable.reverse_small));
        main2reverse.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);

        RelativeLayout.LayoutParams main2rotation_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        main2rotation_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        main2rotation_params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        main2rotation.setLayoutParams(main2rotation_params1);
        main2rotation.setImageDrawable(pressedButtonDrawable(R.drawable.rotate_small));
        main2rotation.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);

        RelativeLayout.LayoutParams main2crop_params1 = new RelativeLayout.LayoutParams(
                button_length, button_length);
        main2crop_params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        main2crop_params1.addRule(RelativeLayout.RIGHT_OF, R.id.main2rotation);
        main2crop.setLayoutParams(main2crop_params1);
        main2crop.setImageDrawable(pressedButtonDrawable(R.drawable.crop_small));
        main2crop.setPadding(reverse_padding, reverse_padding, reverse_padding, reverse_padding);

        // Each child's index in regulateView3 is passed to SpringMenuLauncher, so the child order
        // in the layout decides which action a button gets.
        for (int i = 0; i < regulateView3.getChildCount(); i++) {
            regulateView3.getChildAt(i).setOnClickListener(
                    new SpringMenuLauncher(null, i)
            );
        }
    }

    //修改main的标题
    private void setMainBtnDefaultTextType() {
        mBtnMainText1.setImageResource(R.drawable.text_bottom1);
        mBtnMainText2.setImageResource(R.drawable.text_bottom2);
        mBtnMainText3.setImageResource(R.drawable.text_bottom3);
        mBtnMainText4.setImageResource(R.drawable.text_bottom4);
        mBtnMainText5.setImageResource(R.drawable.text_bottom5);
    }

    // 隐藏当前打开的菜单；ScaledAndBack2mBitmap 为真时把图片缩放后重新显示
    private void hideBasicView(boolean ScaledAndBack2mBitmap, boolean ifShowAnim) {
        // Called first so any subtitle state is dropped whichever menu is open, including when
        // statusOfBasicPro is 0.
        clearSubtitleBuffer();
        // statusOfBasicPro names the open menu: 1 filter, 2 tone, 3 rotate/flip/crop, 4 frame, 5
        // subtitle, 0 none. The default branch hides nothing.
        switch (statusOfBasicPro) {

            case 1:
                recycle_filter_max_bmp();//回收recycle_filter_mBitmap
                if (layout_of_filter_intensity.getVisibility() == View.VISIBLE) {
                    Animation top_out = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);
                    layout_of_filter_intensity.setAnimation(top_out);
                    layout_of_filter_intensity.setVisibility(View.GONE);
                }
                if (ifShowAnim) {
                    Animation mAnimFilterShowOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_out);
                    mAnimFilterShowOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // With animation the filter thumbnails are removed only when the
                            // slide-out ends, so the strip is not emptied while it is still
                            // visible on screen.
                            removeAllViewFromFilterContainer();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    scollFilterView1.startAnimation(mAnimFilterShowOut);
                } else removeAllViewFromFilterContainer();
                // Visibility goes to GONE at once; the started animation still plays on the view.
                scollFilterView1.setVisibility(View.GONE);
                break;
            case 2:
                if (ifShowAnim) {
                    toneView2.startAnimation(show_out);
                }
                toneView2.setVisibility(View.GONE);
                break;
            case 3:
                if (ifShowAnim) {
                    regulateView3.startAnimation(show_out);
                }
                regulateView3.setVisibility(View.GONE);
                break;
            case 4:
                if (ifShowAnim) {
                    Animation mAnimFrameShowOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_out);
                    mAnimFrameShowOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Clearing the flag together with the children makes the next
                            // showFrameMenus rebuild the frame thumbnails instead of showing an
                            // empty strip.
                            frame_Container.removeAllViews();
                            isFrameImgBtnsLoaded = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    scrollFrameView4.startAnimation(mAnimFrameShowOut);
                } else {
                    frame_Container.removeAllViews();
                    isFrameImgBtnsLoaded = false;
                }
                scrollFrameView4.setVisibility(View.GONE);
                break;
            case 5:
                if (ifShowAnim)
                    subtitleView5.startAnimation(show_out);
                subtitleView5.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (ScaledAndBack2mBitmap) {
            // Only a bitmap larger than the measured view bounds is shrunk; a smaller one is shown
            // at its own size and never enlarged.
            if (mBitmap.getWidth() > imageView_w || mBitmap.getHeight() > imageView_h) {
                // The ratio uses imageView.getWidth()/getHeight() while the test above uses
                // imageView_w/imageView_h, so both must describe the same view size for the fit to
                // hold.
                float s_w_rate = (float) imageView.getWidth() / (float) mBitmap.getWidth();
                float s_h_rate = (float) imageView.getHeight() / (float) mBitmap.getHeight();
                // The smaller of the two ratios keeps the aspect and fits both sides, e.g. a
                // 2000x1000 bitmap in an 800x800 view gives min(0.4, 0.8) = 0.4, so 800x400.
                float rate = Math.min(s_w_rate, s_h_rate);
                Matrix m = new Matrix();
                m.setScale(rate, rate);
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                        mBitmap.getHeight(), m, true);
            }

            tmpBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            imageView.setImageBitmap(tmpBitmap);
        }
        setMainBtnDefaultTextType();
        // Reset together with statusOfBasicPro so nothing counts as open or pending after a hide.
        processed = -1;
        statusOfBasicPro = 0;
    }

    private void showNewFilterMenus() {
        // Filter thumbnails are built lazily on first open; the flag is set before building so it
        // is already true while the elements are added.
        if (!isFilterImgBtnsLoaded) {
            isFilterImgBtnsLoaded = true;
            add_newFilter_element();
            setFilterIntensityLayout();
        }
        // Tapping the button of the menu already open just closes it; any other state first closes
        // the open menu and then opens this one.
        if (statusOfBasicPro == 1)
            hideBasicView(true, true);

        else {
            // hideBasicView sets statusOfBasicPro to 0, so the new status must be assigned after
            // this call, not before.
            hideBasicView(true, true);
            statusOfBasicPro = 1;
            mBtnMainText1.setImageResource(R.drawable.text_bottom1p);
            scollFilterView1.setVisibility(View.VISIBLE);
            scollFilterView1.startAnimation(show_in);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showRevsRotateCropMenus() {
        if (!isRegulateViewLoaded) {
            setRegulateViewLayout();
            isRegulateViewLoaded = true;
        }
        if (statusOfBasicPro == 3) {
            hideBasicView(true, true);
        } else {
            hideBasicView(true, true);
            statusOfBasicPro = 3;
            mBtnMainText3.setImageResource(R.drawable.text_bottom3p);
            regulateView3.setVisibility(View.VISIBLE);
            regulateView3.startAnimation(show_in);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showToneMenus() {
        if (!isToneLayoutLoaded) {
            setToneViewLayout();
            isToneLayoutLoaded = true;
        }
        if (statusOfBasicPro == 2) {
            hideBasicView(true, true);
        } else {
            hideBasicView(true, true);
            statusOfBasicPro = 2;
            mBtnMainText2.setImageResource(R.drawable.text_bottom2p);
            toneView2.setVisibility(View.VISIBLE);
            toneView2.startAnimation(show_in);
            // The four sliders restart at 127 each time the tone menu opens, which is the centre
            // of a 0–255 range if the bars use that maximum.
            seekBar_saturation.setProgress(127);
            seekBar_lightness.setProgress(127);
            seekBar_scale.setProgress(127);
            seekbar_contrast.setProgress(127);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showFrameMenus() {
        // isFrameImgBtnsLoaded is cleared again in hideBasicView, so the frame elements are
        // rebuilt on every open, unlike the other menus whose flags stay set.
        if (!isFrameImgBtnsLoaded) {
            add_frames_element();
            isFrameImgBtnsLoaded = true;
        }
        if (statusOfBasicPro == 4)
            hideBasicView(true, true);

        else {
            hideBasicView(true, true);
            statusOfBasicPro = 4;
            mBtnMainText4.setImageResource(R.drawable.text_bottom4p);
            // The animation starts before the view becomes visible here, the reverse of the other
            // menus.
            scrollFrameView4.startAnimation(show_in);
            scrollFrameView4.setVisibility(View.VISIBLE);
        }
        setTemperarySaveOrLocalSave(2);
    }

    private void showSubtitleMenus() {
        if (!isFilmSubtitleImgBtnsLoaded) {
            setSubtitleViewLayout();
            isFilmSubtitleImgBtnsLoaded = true;
        }
        if (statusOfBasicPro == 5)
            hideBasicView(true, true);
        else {
            hideBasicView(true, true);
            statusOfBasicPro = 5;
            mBtnMainText5.setImageResource(R.drawable.text_bottom5p);
            subtitleView5.setVisibility(View.VISIBLE);
            subtitleView5.startAnimation(show_in);
        }
        setTemperarySaveOrLocalSave(2);
    }

    /**
     * Picks the rotate preview size from the larger side of w×h against the imageView bounds
     * scaled by rate: large images take the full scaled box, medium ones keep their long side as
     * height at the scaled width, small ones become a square of their long side.
     */
    private void changeRotateImgViewParam2(int w, int h, float rate) {
        int imgV_h, imgV_w;
        // e.g. imageView 600x800 with rate 0.5: a long side of 500 gives 300x400; 350 gives
        // 300x350; 200 gives 200x200.
        if (Math.max(w, h) >= imageView_h * rate) {
            imgV_h = (int) (imageView_h * rate);
            imgV_w = (int) (imageView_w * rate);

        } else if (Math.max(w, h) > imageView_w * rate) {
            imgV_h = Math.max(w, h);
            imgV_w = (int) (imageView_w * rate);
        } else {
            imgV_h = Math.max(w, h);
            imgV_w = Math.max(w, h);
        }

        RelativeLayout.LayoutParams rotate_imgview_params = new RelativeLayout.LayoutParams(imgV_w, imgV_h);
        rotate_imgview_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The preview is centred horizontally with side margins of param_10_w and twice that at
        // the top.
        rotate_imgview_params.setMargins(param_10_w, param_10_w * 2, param_10_w, 0);
        rotate_imgview.setLayoutParams(rotate_imgview_params);
    }

}
