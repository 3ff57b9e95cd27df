package com.brametra.egg;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.image.crop.CropImageViewOrign;
import com.my.filter.ImageUtil_SkinTexture;
import com.my.filter.ImageUtil_whitebalance_grayworld;
import com.my.frame.Frame_lip;
import com.my.frame.Frame_magezine;
import com.my.frame.Frame_newday;
import com.my.frame.Frame_rabbit;
import com.my.frame.Frame_translucence;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.spring.menu.control.ImageButtonExtend;

public class MainActivity extends Activity implements IWeiboHandler.Response {
    public static CropImageViewOrign imageView;
    public static int imageView_h;
    public static int imageView_w;
    public static int screenWidth;
    public static int screenHeight;
    public static Context mContext;
    static RelativeLayout mLayoutMyenhrineEmpty;

    public static Typeface mTypefaceInDialog = null;

    Bitmap mBitmap;
    Bitmap tmpBitmap;

    // 字体相关
    private float mTextSize;

    private int param_30_h;
    private int param_10_w;
    private int param_5_w;
    private int param_75_h;
    private int param_100_h;

    private int numOfFilterBtnBatch = 1;

    private Bitmap mBmpFilterBtn = null;

    LinearLayout filter_Container = null;
    LinearLayout frame_Container = null;

    // 标志
    int processed;

    Bitmap mBmpFilmST; // 胶卷字幕滤镜的背景
    Bitmap mBmpFilmFilterIcon; // 胶卷滤镜的背景
    private int mFilmFilterNum = 0; // 胶卷滤镜的记录
    private int selectedSubtitleCatalogBtn;//当前选中的Catalog的按钮的索引号
    /******************************* 底部菜单bottom menu *****************************/
    class mSubtitleCatalogOnClickListener implements View.OnClickListener {
        LinearLayout mLinearLayout;
        int position;
        ListView mListView1_;
        mSubtitleCatalogOnClickListener(LinearLayout l, int p, ListView listView1) {
            mLinearLayout = l;
            position = p;
            mListView1_ = listView1;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Returns a square, centre-cropped thumbnail of mBitmap whose side is length units on a
     * 720-unit-wide layout (0.00138889 is about 1/720). For example, screenWidth 1080 and length
     * 115 give a side of 172 px. The copy makes the result a mutable ARGB_8888 bitmap.
     */
    private Bitmap createThumbBmpOfmBitmap(int length) {
        int l = (int)(screenWidth * 0.00138889f * length);
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int minWH = Math.min(w, h);
        // The scale maps the shorter side onto l. For example, a 1600x1200 source and l = 172 give
        // a rate of about 0.143.
        float rate = (float)l / minWH ;
        Matrix m = new Matrix();
        m.setScale(rate, rate);
        Bitmap bmp;
        // The square is cut from the middle of the longer side. For example, w = 1600 and h = 1200
        // give x offset (1600 - 1200) / 2 = 200 and a 1200x1200 square.
        if(w > h) {
            bmp = Bitmap.createBitmap(mBitmap, (w - h) / 2, 0, h, h, m, true).copy(Bitmap.Config.ARGB_8888, true);
        }
        else {
            bmp = Bitmap.createBitmap(mBitmap, 0, (h - w) / 2, w, w, m, true).copy(Bitmap.Config.ARGB_8888, true);
        }
        return bmp;
    }

    HorizontalScrollView scollFilterView1;
    /**
     * Filter buttons are added in batches as the strip scrolls, so only the first batch is built
     * up front. The shared icon must exist before any batch is loaded, because every button shows
     * mBmpFilterBtn.
     */
    private void add_newFilter_element() {
        mBmpFilterBtn = createThumbBmpOfmBitmap(115);
        loadingFilterBtnInBatches(numOfFilterBtnBatch);

        scollFilterView1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        // 滚动接近末端时加载下一批滤镜按钮
                        if (((HorizontalScrollView) v).getChildAt(0).getMeasuredWidth() <= v.getScrollX() + v.getWidth() + param_10_w * 7) {
                            Log.e("scoll", "end");
                            // Batch 9 is the last one. Batches 4 and 6 have no case in
                            // loadingFilterBtnInBatches, so reaching them adds nothing. The next
                            // move event near the end then advances to the following batch.
                            if (numOfFilterBtnBatch != 9) {
                                numOfFilterBtnBatch++;
                                loadingFilterBtnInBatches(numOfFilterBtnBatch);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling and flinging
                // still work.
                return false;//为了不屏蔽手势
            }
        });

    }

    /**
     * Positions 0 to 35 run in loading order across the batches. The position passed to each
     * button must match the order in which the buttons are added to filter_Container.
     */
    private void loadingFilterBtnInBatches(int batch_num) {
        switch (batch_num) {
            case 1:
                // 柔化美白
                addFilterButton("柔化美白", 1, new mClickFilterListener4(0), 4, 0);
                // 自然亮白
                addFilterButton("自然亮白", 1, new mClickFilterListener6(1), 6, 1);
                // 电影效果
                addFilterButton("电影效果", 1, new mClickFilterListener60(2), 60, 2);
                // 似水流年
                addFilterButton("似水流年", 1, new mClickFilterListener1(3), 1, 3);
                // 粉红佳人
                addFilterButton("粉红佳人", 1, new mClickFilterListener2(4), 2, 4);
                // 冰雪美人
                addFilterButton("冰雪美人", 1, new mClickFilterListener5(5), 5, 5);
                // 日系效果
                addFilterButton("日系效果", 1, new mClickFilterListener7(6), 7, 6);
                // 冰灵冷艳
                addFilterButton("冰灵冷艳", 1, new mClickFilterListener8(7), 8, 7);

                break;
            case 2:
                // 唯美效果
                addFilterButton("唯美效果", 1, new mClickFilterListener16(8), 16, 8);
                // 宁夏时光
                addFilterButton("宁夏时光", 1, new mClickFilterListener9(9), 9, 9);
                // 往事记忆
                addFilterButton("往事记忆", 1, new mClickFilterListener11(10), 11, 10);
                // 复古风格
                addFilterButton("复古风格", 1, new mClickFilterListener13(11), 13, 11);
                // 淡雅清新
                addFilterButton("淡雅清新", 1, new mClickFilterListener3(12), 3, 12);
                break;
            case 3:
                // 紫色迷情
                addFilterButton("紫色迷情", 1, new mClickFilterListener20(13), 20, 13);
                // 冷蓝效果
                addFilterButton("冷蓝效果", 1, new mClickFilterListener26(14), 26, 14);
                // 苦涩风沙
                addFilterButton("苦涩风沙", 1, new mClickFilterListener28(15), 28, 15);
                // 青涩年华
                addFilterButton("青涩年华", 1, new mClickFilterListener27(16), 27, 16);
                // 胶片效果
                addFilterButton("胶片效果", 1, new mClickFilterListener15(17), 15, 17);
                break;
            case 5:
                // 哥特风格
                addFilterButton("哥特风格", 1, new mClickFilterListener14(18), 14, 18);
                // 经典怀旧
                addFilterButton("经典怀旧", 1, new mClickFilterListener19(19), 19, 19);
                // 泛黄暗角
                addFilterButton("泛黄暗角", 1, new mClickFilterListener24(20), 24, 20);
                // 细节强化
                addFilterButton("细节强化", 1, new mClickFilterListener25(21), 25, 21);
                // 魔幻美肤
                addFilterButton("魔幻美肤", 1, new mClickFilterListener10(22), 10, 22);
                break;
            case 7:
                // 肤质磨皮
                addFilterButton("肤质磨皮", 1, new mClickFilterListener61(23), 61, 23);
                // 色彩平衡
                addFilterButton("色彩平衡", 1, new mClickFilterListener12(24), 12, 24);
                // 水彩效果
                addFilterButton("水彩效果", 1, new mClickFilterListener45(25), 45, 25);
                addFilterButton("明媚阳光", 1, new mClickFilterListener18(26), 18, 26);
                addFilterButton("黑白艺术", 1, new mClickFilterListener47(27), 47, 27);
                break;
            case 8:
                // 岁月无声
                addFilterButton("岁月无声", 1, new mClickFilterListener31(28), 31, 28);
                // 蓝色忧郁
                addFilterButton("蓝色忧郁", 1, new mClickFilterListener30(29), 30, 29);
                // 圆珠笔
                addFilterButton("圆珠笔", 1, new mClickFilterListener54(30), 54, 30);
                addFilterButton("素描1", 1, new mClickFilterListener50(31), 50, 31);
                addFilterButton("素描2", 1, new mClickFilterListener49(32), 49, 32);
                break;
            case 9:
                addFilterButton("素描3", 1, new mClickFilterListener52(33), 52, 33);
                addFilterButton("素描4", 1, new mClickFilterListener53(34), 53, 34);
                addFilterButton("波普艺术", 1, new mClickFilterListener55(35), 55, 35);
                break;
            default:
                break;
        }
    }

    /**
     * iconId is not read here. Every button shows the shared thumbnail mBmpFilterBtn. The icon is
     * 125 units square and the side margins are 5 units each, on the same 720-unit width scale.
     */
    private void addFilterButton(String descpt, int iconId, View.OnClickListener mOnClickListener,
                                 int mFilterNum, int position) {
        int buttonContainer_img_w = (int) (125 * screenWidth * 0.00138889f);
        int viewMargin = (int) (5 * screenWidth * 0.00138889f);

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout mLinearLytOfFilterBtn = (LinearLayout) inflater.inflate(
                R.layout.filter_text_icon, null);

        LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view_params.gravity = Gravity.CENTER_VERTICAL;
        view_params.setMargins(viewMargin, 0, viewMargin, 0);

        mLinearLytOfFilterBtn.setLayoutParams(view_params);
        // 按钮描述添加
        TextView mTextView = (TextView) mLinearLytOfFilterBtn.findViewById(R.id.filter_descpt);
        mTextView.setText(descpt);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // 为滤镜图标添加点击监听器
        ImageButton filter_icon = (ImageButton) mLinearLytOfFilterBtn.findViewById(R.id.filter_icon);
        filter_icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams filter_icon_params = new LinearLayout.LayoutParams(
                buttonContainer_img_w, buttonContainer_img_w);
        filter_icon_params.gravity = Gravity.CENTER_HORIZONTAL;
        filter_icon.setLayoutParams(filter_icon_params);
        filter_icon.setPadding(param_5_w, param_5_w, param_5_w, param_5_w);
        filter_icon.setImageBitmap(mBmpFilterBtn);
        filter_icon.setOnClickListener(mOnClickListener);

        filter_Container.addView(mLinearLytOfFilterBtn);
        // This runs after addView, so the new button is already a child of filter_Container when
        // refreshFilterBtn runs for this position.
        refreshFilterBtn(mFilterNum, position);
    }

    /**
     * Frame buttons scale from screenHeight on a 1280-unit scale (0.00078125 = 1/1280). For
     * example, a height of 1920 gives 225x262 px.
     */
    private void add_frame_button(int icon, View.OnClickListener mOnClickListener) {

        int filter_params_w = (int) (150 * screenHeight * 0.00078125f);
        int filter_params_h = (int) (175 * screenHeight * 0.00078125f);
        LinearLayout.LayoutParams buttonContainer_img_params = new LinearLayout.LayoutParams(
                filter_params_w, filter_params_h);
        ImageButtonExtend frame = new ImageButtonExtend(this);
        frame.setBackgroundColor(0xFFF5EE);
        frame.setLayoutParams(buttonContainer_img_params);
        frame.setImageDrawable(pressedButtonDrawable(icon));
        frame.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        frame_Container.addView(frame);
        frame.setOnClickListener(mOnClickListener);
    }

    /**
     * Each frame uses its own processed code from 101 to 106. Clicking the frame already shown
     * does nothing, which avoids rebuilding the same bitmap.
     */
    void add_frames_element() {
        // 杂志边框
        add_frame_button(R.drawable.frame5_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 105) {
                    processed = 105;

                    tmpBitmap = new Frame_magezine().magezine(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 嘴唇边框
        add_frame_button(R.drawable.frame1_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 101) {
                    processed = 101;
                    // Unlike the other frames, this result is not copied, and it is built for the
                    // current view size instead of the bitmap's own size.
                    tmpBitmap = new Frame_lip().lip(mBitmap, imageView_w, imageView_h);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 兔子边框
        add_frame_button(R.drawable.frame3_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 103) {
                    processed = 103;
                    tmpBitmap = new Frame_rabbit().rabbit(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 新的一天边框
        add_frame_button(R.drawable.frame6_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 106) {
                    processed = 106;
                    tmpBitmap = new Frame_newday().newdayframe(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
        // 透亮边框
        add_frame_button(R.drawable.frame2_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpringMenuAnimations(v);
                if (processed != 102) {
                    processed = 102;
                    tmpBitmap = new Frame_translucence().translucence(mBitmap).copy(
                            Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(tmpBitmap);
                    // 暂时保存tmpBitmap
                    setTemperarySaveOrLocalSave(1);
                }
            }
        });
    }


    /**
     * Each bitmap is nulled right after it is recycled, so a second call finds nothing left to
     * recycle.
     */
    private void clearSubtitleBuffer() {
        mFilmFilterNum = 0;
        if (mBmpFilmST != null) {
            mBmpFilmST.recycle();
            mBmpFilmST = null;
        }
        if (mBmpFilmFilterIcon != null) {
            mBmpFilmFilterIcon.recycle();
            mBmpFilmFilterIcon = null;
        }
        mTypefaceInDialog = null;
        mLayoutMyenhrineEmpty = null;
    }

    /**
     * The button's width comes from w and its height is fixed at param_75_h. Its text is 5% larger
     * than the filter labels.
     */
    private void add_subtitle_catalog_imagebtn(LinearLayout l, int w, String s, View.OnClickListener mOnClickListener) {
        Button mButton = new Button(mContext);
        RelativeLayout.LayoutParams mImgBtnDeleteEn_params = new RelativeLayout.LayoutParams(w, param_75_h);
        mButton.setLayoutParams(mImgBtnDeleteEn_params);
        mButton.setBackgroundResource(R.drawable.back0);
        mButton.setText(s);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.05f);
        mButton.setGravity(Gravity.CENTER);

        mButton.setOnClickListener(mOnClickListener);
        l.addView(mButton);
    }

    /**
     * previous_position is below zero when nothing is highlighted yet. Choosing the button already
     * selected changes nothing. Both positions are used as child indexes of l, so they only hold
     * while the catalog buttons are the only children, in the order they were added.
     */
    private void setColorOfSubtitleCatalog(LinearLayout l, int previous_position, int current_position) {
        if(previous_position != current_position) {
            if(previous_position >= 0) {
                Button mButton = (Button)l.getChildAt(previous_position);
                mButton.setTextColor(Color.BLACK);
            }
            Button mButton = (Button) l.getChildAt(current_position);
            mButton.setTextColor(0xFFB33103);
            selectedSubtitleCatalogBtn = current_position;
        }
    }
    /**
     * The index given to each listener equals the order in which its button is added, because
     * setColorOfSubtitleCatalog looks the button up by child index. It also equals the category
     * number passed to fillListView.
     */
    private void add_subtitle_catalog_imagebtns(final LinearLayout l, final ListView mListView1) {
        // The first button is wider than the rest, at param_100_h + param_75_h instead of
        // param_30_h + param_100_h.
        add_subtitle_catalog_imagebtn(l, param_100_h+param_75_h, "我的收藏", new mSubtitleCatalogOnClickListener(l, 0, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(0, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h + param_100_h, "幽默", new mSubtitleCatalogOnClickListener(l, 1, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(1, mListView1_);
            }
        });
        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "爱情", new mSubtitleCatalogOnClickListener(l, 2, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(2, mListView1_);
            }
        });
        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "励志", new mSubtitleCatalogOnClickListener(l, 3, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(3, mListView1_);
            }
        });
        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "无奈", new mSubtitleCatalogOnClickListener(l, 4, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(4, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "歌词", new mSubtitleCatalogOnClickListener(l, 5, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(5, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "诗歌", new mSubtitleCatalogOnClickListener(l, 6, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(6, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "文学", new mSubtitleCatalogOnClickListener(l, 7, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(7, mListView1_);
            }
        });

        add_subtitle_catalog_imagebtn(l, param_30_h+param_100_h, "其他", new mSubtitleCatalogOnClickListener(l, 8, mListView1) {
            @Override
            public void onClick(View v) {
                setColorOfSubtitleCatalog(mLinearLayout, selectedSubtitleCatalogBtn, position);
                fillListView(8, mListView1_);
            }
        });
    }

    /**
     * This filter runs on a worker thread. Message 1 is sent first and the result follows as
     * message 2, carrying the filter number in arg1.
     */
    class mClickFilterListener12 implements View.OnClickListener {
        int mPosition;

        mClickFilterListener12(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            startSpringMenuAnimations(v);
            // processed is set before the thread starts, so further clicks are ignored while the
            // filter is still being computed.
            if (processed != 12) {
                processed = 12;
                setFilterBtnTextBold(mPosition);
                new Thread() {
                    @Override
                    public void run() {

                        mHandler.sendEmptyMessage(1);
                        Message msg = new Message();
                        // The copy gives the handler a mutable ARGB_8888 bitmap of its own.
                        msg.obj = new ImageUtil_whitebalance_grayworld().grayworld(mBitmap, 1.0f)
                                .copy(Bitmap.Config.ARGB_8888, true);
                        msg.arg1 = 12;
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }.start();
            }
        }
    }

    class mClickFilterListener55 implements View.OnClickListener {
        int mPosition;

        mClickFilterListener55(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            startSpringMenuAnimations(v);
            if (processed != 55) {
                // Here processed is set only after pop_art returns. The pop-art seek bar is
                // requested with a boundary of 100 before the effect runs.
                setFilterBtnTextBold(mPosition);
                if_need_to_set_pop_seekbar50 = true;
                pop_boundry = 100;
                pop_art();
                processed = 55;
            }
        }
    }

    class mClickFilterListener61 implements View.OnClickListener {
        int mPosition;

        mClickFilterListener61(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            startSpringMenuAnimations(v);
            if (processed != 61) {
                setFilterBtnTextBold(mPosition);
                // The previous large filter bitmap is released before the new one is computed.
                recycle_filter_max_bmp();
                new Thread() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(1);
                        Message msg = new Message();
                        // This result goes to the handler without a copy and without an arg1
                        // filter number.
                        msg.obj = new ImageUtil_SkinTexture().process(mBitmap, 0.88f, 8, 3);
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }.start();
                // processed is set on the UI thread right after the worker starts, so a second
                // click during processing is ignored.
                processed = 61;
            }
        }
    }

}
