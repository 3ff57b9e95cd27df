package com.brametra.egg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.image.crop.CropImageViewOrign;
import com.renvovik.subtitle.BaiduTranslate;
import com.renvovik.subtitle.CheckNetWork;
import com.renvovik.subtitle.FilmSubtitle;
import com.renvovik.subtitle.MySubtitleAdmin;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response {

    public static Context mContext;
    Bitmap tmpBitmap;
    private String subtitleChi;
    private String subtitleEng;
    public static CropImageViewOrign imageView;
    private int param_100_h;
    private int param_80_h;
    private int param_75_h;
    private int param_30_h;
    private int param_20_h;
    private int param_15_h;
    private int param_10_h;
    private int mFilmFilterNum;
    Bitmap mBmpFilmST;
    private float mTextSize;

    static EditText mEdtTxt_Chi;
    ImageButton mImgBtnDeleteCh;
    static EditText mEdtTxt_Eng;
    ImageButton mImgBtnDeleteEn;
    ImageButton delete_text;

    private int selectedSubtitleCatalogBtn;

    static RelativeLayout mLayoutMyenhrineEmpty;

    // typeface used to measure the subtitle text in the content dialog
    public static Typeface mTypefaceInDialog = null;

    public static int imageView_w;
    float subTitleFilterRate;

    public static int screenHeight;

    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    private int scale_mode;
    /**
     * 内容对话框
     */
    @SuppressWarnings("deprecation")
    private void contentOfFilmStTextClcLsnr() {
        // listener that keeps the list view of the subtitle catalog
        class MyenshrineDeleteOnClickListener implements View.OnClickListener {
            ListView mListView_;

            MyenshrineDeleteOnClickListener(ListView l) {
                mListView_ = l;
            }

            @Override
            public void onClick(View v) {
            }
        }
        // listener that keeps the handler receiving the translation result
        class OnClickListenerTranslate implements View.OnClickListener {
            Handler mHandler;

            OnClickListenerTranslate(Handler h) {
                mHandler = h;
            }

            @Override
            public void onClick(View v) {
            }
        }
        // Cropping comes first: with no cropped bitmap there is nothing to caption, so the crop
        // flow is opened and the dialog is not built.
        if (mBmpFilmST == null) {
            contentOfFilmStCropClcLsnr();
            Toast.makeText(mContext, "请先截取相片", Toast.LENGTH_SHORT).show();
        } else {
            // Integer division, so any param_10_h of 11 or more gives 1, and 5 gives 10/5 + 1 = 3.
            // param_10_h must be nonzero or this throws ArithmeticException.
            int shrinkscale = 10 / param_10_h + 1;
            final int param_10_h_3 = param_10_h / 3;
            final int param_10_h_2 = param_10_h / 2;

            View mView = getLayoutInflater().inflate(R.layout.subtitle_selection_dialog, null);
            final HorizontalScrollView mScrollSubtitleCatalog = (HorizontalScrollView) mView.findViewById(R.id.scroll_subtitle_catalog);
            RelativeLayout.LayoutParams mScrollSubtitleCatalogParams;
            mScrollSubtitleCatalogParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, param_75_h);
            mScrollSubtitleCatalogParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            mScrollSubtitleCatalog.setLayoutParams(mScrollSubtitleCatalogParams);
            final ListView mListView1 = (ListView) mView.findViewById(R.id.subtitle_selections1);
            // Scales a height of 662 by screenHeight / 1280 (0.00078125 = 1/1280). For example,
            // screenHeight 1920 gives 662 * 1.5 = 993 px.
            final float list1_height = 662.0f * screenHeight * 0.00078125f;
            RelativeLayout.LayoutParams listview_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) list1_height);
            listview_params.addRule(RelativeLayout.BELOW, R.id.subtitle_line1);
            mListView1.setLayoutParams(listview_params);

            final LinearLayout subtitleCatalogContainer = (LinearLayout) mView.findViewById(R.id.subtitle_catalog_container);
            add_subtitle_catalog_imagebtns(subtitleCatalogContainer, mListView1);
            // Child 1 is highlighted and recorded as selected so that it matches the
            // fillListView(1, ...) call below. The container must already hold at least two
            // children here.
            final Button b = (Button) subtitleCatalogContainer.getChildAt(1);
            b.setTextColor(0xffb33103);
            selectedSubtitleCatalogBtn = 1;


            int EdtTxt_h = param_30_h * 3;
            mEdtTxt_Chi = (EditText) mView.findViewById(R.id.et_subtitle_ch);
            RelativeLayout.LayoutParams mEdtTxt_Chi_params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, EdtTxt_h);
            mEdtTxt_Chi_params.addRule(RelativeLayout.BELOW, R.id.subtitle_line2);
            //this for translate button
            mEdtTxt_Chi_params.addRule(RelativeLayout.LEFT_OF, R.id.subtitle_trans_btn);
            mEdtTxt_Chi_params.setMargins(param_10_h, param_15_h, 0, 0);
            mEdtTxt_Chi.setLayoutParams(mEdtTxt_Chi_params);
            //right padding leaves room for the delete text button
            mEdtTxt_Chi.setPadding(param_20_h, param_10_h_2, param_10_h * 7, param_10_h_2);
            mEdtTxt_Chi.setText(subtitleChi);
            mEdtTxt_Chi.setTextColor(Color.BLACK);

            // Created on the UI thread, so results sent from the worker threads are handled there
            // and may touch the edit texts. What 1 turns the Chinese text red and what 2 turns the
            // English text red, marking text too wide for the image. The null checks cover a
            // dialog dismissed before the message arrives.
            Handler mHandlerLoadTypeface = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            if (mEdtTxt_Chi != null) {
                                mEdtTxt_Chi.setTextColor(0xffb33103);
                            }
                            break;
                        case 2:
                            if (mEdtTxt_Eng != null) {
                                mEdtTxt_Eng.setTextColor(0xffb33103);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            //loads the dialog typeface off the UI thread and reports subtitles too wide for the image
            class ThreadLoadTypeface extends Thread {
                Handler mHandler;

                ThreadLoadTypeface(Handler h) {
                    mHandler = h;
                }

                public void run() {
                    TextPaint mTextPaintInContentDia = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    // The size is imageView_w * 0.03174603; for a 630 px wide image that is 20 px.
                    // The English size is 0.9 of it (18 px), the same ratio the translate handler
                    // uses, so both checks agree.
                    mTextPaintInContentDia.setTextSize(imageView_w * 0.03174603f);
                    mTextPaintInContentDia.setShadowLayer(8, 2.5f, 2.5f, 0xa8000000);
                    // Retries until the asset loads. The typeface is static and shared with the
                    // translate handler, so whichever runs first fills it and the other skips the
                    // loop.
                    while (mTypefaceInDialog == null) {
                        mTypefaceInDialog = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
                    }
                    mTextPaintInContentDia.setTypeface(mTypefaceInDialog);
                    // Measures the stored subtitleChi and subtitleEng fields, not the edit texts,
                    // so this can run before mEdtTxt_Eng is assigned below. The limit is the image
                    // width less 8 px.
                    if (mTextPaintInContentDia.measureText(subtitleChi) >= MainActivity.imageView_w - 8) {
                        Message msg = new Message();
                        msg.what = 1;
                        // This mHandler is the field of this local class, which hides the
                        // activity's mHandler.
                        mHandler.sendMessage(msg);
                    }
                    mTextPaintInContentDia.setTextSize(imageView_w * 0.03174603f * 0.9f);
                    if (mTextPaintInContentDia.measureText(subtitleEng) >= MainActivity.imageView_w - 8) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                }
            }
            // Started before mEdtTxt_Eng is looked up. The handler's null checks and the
            // field-based measuring keep that order harmless.
            new ThreadLoadTypeface(mHandlerLoadTypeface).start();

            mEdtTxt_Eng = (EditText) mView.findViewById(R.id.et_subtitle_en);
            RelativeLayout.LayoutParams mEdtTxt_Eng_params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, EdtTxt_h);
            mEdtTxt_Eng_params.addRule(RelativeLayout.BELOW, R.id.et_subtitle_ch);
            mEdtTxt_Eng_params.addRule(RelativeLayout.LEFT_OF, R.id.subtitle_trans_btn);
            mEdtTxt_Eng_params.setMargins(param_10_h, param_10_h_2, 0, param_15_h);
            mEdtTxt_Eng.setLayoutParams(mEdtTxt_Eng_params);
            //right padding leaves room for the delete text button
            mEdtTxt_Eng.setPadding(param_20_h, param_10_h_2, param_10_h * 7, param_10_h_2);
            mEdtTxt_Eng.setText(subtitleEng);
            mEdtTxt_Eng.setTextColor(Color.BLACK);

            int trans_l = param_30_h * 2;
            ImageButton mImgBtnTranslate = (ImageButton) mView.findViewById(R.id.subtitle_trans_btn);
            RelativeLayout.LayoutParams mImgBtnTranslateParams = new RelativeLayout.LayoutParams(trans_l, trans_l);
            mImgBtnTranslateParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            mImgBtnTranslateParams.addRule(RelativeLayout.ALIGN_TOP, R.id.et_subtitle_ch);
            // Centres the translate button vertically against the Chinese edit text: (EdtTxt_h -
            // trans_l) / 2 = (90 - 60) / 2 per 30 px unit.
            mImgBtnTranslateParams.setMargins(0, (EdtTxt_h - trans_l) / 2, param_10_h, 0);
            mImgBtnTranslate.setLayoutParams(mImgBtnTranslateParams);
            mImgBtnTranslate.setImageDrawable(pressedButtonDrawable2(R.drawable.subtitle_translate, shrinkscale));
            mImgBtnTranslate.setPadding(param_10_h_3, param_10_h_3, param_10_h_3, param_10_h_3);

            Handler mHandlerTranslate = new Handler() {
                TextPaint mTextPaintInContentDia = null;

                @SuppressWarnings("deprecation")
                public void handleMessage(Message msg) {
                    // The paint is built lazily on the first result and reused for later
                    // translations.
                    if (mTextPaintInContentDia == null) {
                        mTextPaintInContentDia = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                        mTextPaintInContentDia.setTextSize(MainActivity.imageView_w * 0.03174603f * 0.9f);
                        mTextPaintInContentDia.setShadowLayer(8, 2.5f, 2.5f, 0xa8000000);
                        while (mTypefaceInDialog == null) {
                            mTypefaceInDialog = Typeface.createFromAsset(mContext.getAssets(), "fonts/fz.TTF");
                        }
                        mTextPaintInContentDia.setTypeface(mTypefaceInDialog);
                    }

                    // the dialog may have been dismissed before the translation arrived
                    if (mEdtTxt_Eng == null) {
                        return;
                    }
                    mEdtTxt_Eng.setText((String) msg.obj);
                    if (mTextPaintInContentDia.measureText((String) msg.obj) >= MainActivity.imageView_w - 8) {
                        mEdtTxt_Eng.setTextColor(0xffb33103);
                    } else {
                        mEdtTxt_Eng.setTextColor(Color.BLACK);
                    }
                }
            };
            mImgBtnTranslate.setOnClickListener(new OnClickListenerTranslate(mHandlerTranslate) {
                public void onClick(View v) {
                    // Empty Chinese text sends no request and shows no message.
                    if (!mEdtTxt_Chi.getText().toString().isEmpty()) {
                        if (CheckNetWork.isNetworkAvailable(mContext)) {
                            // The "FIRST_TRANSLATE" flag makes the attribution toast appear once
                            // per install. It is cleared before the toast is shown.
                            SharedPreferences setting = MainActivity.this.getSharedPreferences("GarraVioMito", 0);
                            Boolean user_first = setting.getBoolean("FIRST_TRANSLATE", true);
                            if (user_first) {
                                setting.edit().putBoolean("FIRST_TRANSLATE", false).commit();
                                Toast.makeText(mContext, "结果由\"百度翻译\"提供", Toast.LENGTH_LONG).show();
                            }

                            new Thread() {
                                public void run() {
                                    try {
                                        Message msg = new Message();
                                        // Runs off the UI thread because translateToEn is called
                                        // here synchronously. mHandler here is the listener's
                                        // field, meaning mHandlerTranslate, not the activity
                                        // handler. A failure only prints the stack trace, so the
                                        // English text stays unchanged.
                                        msg.obj = new BaiduTranslate().translateToEn(mEdtTxt_Chi.getText().toString());
                                        mHandler.sendMessage(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });


            // Called after both edit texts are assigned, since it works on the static fields.
            limitSubtitleEdtTxtLength();

            ImageButton mImgBtnEnshrine = (ImageButton) mView.findViewById(R.id.subtitle_enshrine_btn);
            RelativeLayout.LayoutParams mImgBtnEnshrineParams = new RelativeLayout.LayoutParams(trans_l, trans_l);
            mImgBtnEnshrineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            mImgBtnEnshrineParams.addRule(RelativeLayout.ALIGN_TOP, R.id.subtitle_delete_txt_en);
            mImgBtnEnshrineParams.setMargins(0, 0, param_10_h, 0);
            mImgBtnEnshrine.setLayoutParams(mImgBtnEnshrineParams);
            mImgBtnEnshrine.setImageDrawable(pressedButtonDrawable2(R.drawable.subtitle_enshrine, shrinkscale));
            mImgBtnEnshrine.setPadding(param_10_h_2, param_10_h_2, param_10_h_2, param_10_h_2);
            mImgBtnEnshrine.setOnClickListener(new MyenshrineDeleteOnClickListener(mListView1) {
                public void onClick(View v) {
                    MySubtitleAdmin mMySubtitleAdmin = new MySubtitleAdmin();
                    int status = mMySubtitleAdmin.addItem(mEdtTxt_Chi.getText().toString(), mEdtTxt_Eng.getText().toString());
                    // The catalog list is refilled only when catalog 0 is the one on screen, so
                    // the new item shows immediately. Other catalogs are left as they are.
                    if (selectedSubtitleCatalogBtn == 0) {
                        fillListView(0, mListView_);
                    }
                    // Only status 5000 and status 5011 produce a toast; any other status is
                    // silent.
                    if (status == 5000) {
                        Toast.makeText(mContext, "已添加到\"我的收藏\"", Toast.LENGTH_SHORT).show();
                    } else if (status == 5011) {
                        Toast.makeText(mContext, "\"我的收藏\"达到上限", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mLayoutMyenhrineEmpty = (RelativeLayout) mView.findViewById(R.id.layout_myenhrine_empty);
            RelativeLayout.LayoutParams layout_myenhrine_emptyParams = new RelativeLayout.LayoutParams(
                    param_80_h * 5 + param_15_h, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_myenhrine_emptyParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            layout_myenhrine_emptyParams.setMargins(0, param_80_h * 3 + param_10_h, 0, 0);
            mLayoutMyenhrineEmpty.setLayoutParams(layout_myenhrine_emptyParams);

            TextView mTxtMyEnshrineEmpty1 = (TextView) mView.findViewById(R.id.myenhrine_empty_tv1);
            mTxtMyEnshrineEmpty1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.1f);
            mTxtMyEnshrineEmpty1.setPadding(param_10_h_2, param_10_h_2, param_10_h_2, 0);
            TextView mTxtMyEnshrineEmpty2 = (TextView) mView.findViewById(R.id.myenhrine_empty_tv2);
            mTxtMyEnshrineEmpty2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 1.1f);
            mTxtMyEnshrineEmpty2.setPadding(param_10_h_2, 0, param_10_h_2, param_10_h_2);
            ImageView mImgViewMyenhrineEmpty = (ImageView) mView.findViewById(R.id.myenhrine_empty_imgvw);
            RelativeLayout.LayoutParams mImgViewMyenhrineEmptyParams = new RelativeLayout.LayoutParams(param_100_h + param_20_h, param_100_h + param_20_h);
            mImgViewMyenhrineEmptyParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            mImgViewMyenhrineEmpty.setLayoutParams(mImgViewMyenhrineEmptyParams);
            // Hidden at first; fillListView can decide whether to show the empty-favourites
            // layout.
            mLayoutMyenhrineEmpty.setVisibility(View.INVISIBLE);

            fillListView(1, mListView1);

            // Uses the same screenHeight / 1280 scaling as the list height: 56 px and 12 px at a
            // 1280 px screen height.
            int delete_l = (int) (56 * screenHeight * 0.00078125f);
            int delete_p = (int) (12 * screenHeight * 0.00078125f);

            mImgBtnDeleteCh = (ImageButton) mView.findViewById(R.id.subtitle_delete_txt_ch);
            RelativeLayout.LayoutParams mImgBtnDeleteCh_params = new RelativeLayout.LayoutParams(delete_l, delete_l);
            mImgBtnDeleteCh_params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_subtitle_ch);
            mImgBtnDeleteCh_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_subtitle_ch);
            // Places the delete button inside the edit text's right padding (param_10_h * 7),
            // vertically centred on the field.
            mImgBtnDeleteCh_params.setMargins(0, 0, param_10_h, (EdtTxt_h - delete_l) / 2);
            mImgBtnDeleteCh.setLayoutParams(mImgBtnDeleteCh_params);
            mImgBtnDeleteCh.setPadding(delete_p, delete_p, delete_p, delete_p);
            mImgBtnDeleteCh.setImageDrawable(pressedButtonDrawable2(R.drawable.delete_text, shrinkscale));
            mImgBtnDeleteCh.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mEdtTxt_Chi.setText("");
                    // Resets the colour along with the text, so a cleared field loses the red
                    // over-width mark.
                    mEdtTxt_Chi.setTextColor(Color.BLACK);
                }
            });

            mImgBtnDeleteEn = (ImageButton) mView.findViewById(R.id.subtitle_delete_txt_en);
            RelativeLayout.LayoutParams mImgBtnDeleteEn_params = new RelativeLayout.LayoutParams(delete_l, delete_l);
            mImgBtnDeleteEn_params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.et_subtitle_en);
            mImgBtnDeleteEn_params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.et_subtitle_en);
            mImgBtnDeleteEn_params.setMargins(0, 0, param_10_h, (EdtTxt_h - delete_l) / 2);
            mImgBtnDeleteEn.setLayoutParams(mImgBtnDeleteEn_params);
            mImgBtnDeleteEn.setPadding(delete_p, delete_p, delete_p, delete_p);
            mImgBtnDeleteEn.setImageDrawable(pressedButtonDrawable2(R.drawable.delete_text, shrinkscale));
            mImgBtnDeleteEn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mEdtTxt_Eng.setText("");
                    mEdtTxt_Eng.setTextColor(Color.BLACK);
                }
            });

            // Text sizes are set in raw pixels derived from mTextSize, not in scaled units.
            mEdtTxt_Chi.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
            mEdtTxt_Eng.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
            // Must come after both delete buttons and edit texts are assigned, since it reads
            // those fields.
            setDeleteBtnVisibility();
            AlertDialog mSubtitleContentDialog = new AlertDialog.Builder(mContext)
                    .setView(mView)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored subtitle text changes only on confirm. Cancelling keeps
                            // the previous subtitleChi and subtitleEng.
                            subtitleChi = mEdtTxt_Chi.getText().toString();
                            subtitleEng = mEdtTxt_Eng.getText().toString();
                            FilmSubtitle mfilmst = new FilmSubtitle();
                            // Renders onto mBmpFilmST with the current filter, scale mode and
                            // filter rate. The result replaces tmpBitmap and the image view's
                            // content.
                            tmpBitmap = mfilmst.filmSubtitle(subtitleChi, subtitleEng, mBmpFilmST,
                                    mFilmFilterNum, scale_mode, 1, subTitleFilterRate);

                            imageView.setImageBitmap(tmpBitmap);
                            setTemperarySaveOrLocalSave(1);
                        }
                    }).create();
            mSubtitleContentDialog.setCanceledOnTouchOutside(true);
            mSubtitleContentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the statics marks the dialog as gone for the typeface and translate
                    // handlers that may still deliver results. It also stops the statics from
                    // holding the dialog's views.
                    mEdtTxt_Chi = null;
                    mEdtTxt_Eng = null;
                    mImgBtnDeleteEn = null;
                    mImgBtnDeleteCh = null;
                }
            });

            mSubtitleContentDialog.show();
            // Applied after show(), since the window takes its layout only once shown. It widens
            // the dialog to full screen width.
            mSubtitleContentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
