package com.brametra.egg;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.edmodo.cropper.CropImageView;
import com.image.crop.CropImageViewOrign;
import com.renvovik.subtitle.FilmSubtitle;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response {
    Bitmap mBitmap, tmpBitmap; //数据源bitmap
    public static CropImageViewOrign imageView;
    public static int imageView_h, imageView_w, screenWidth;
    private CropImageView mCropViewInSubtitle;
    private float mTextSize;
    public static Context mContext;
    private int scale_mode, mFilmFilterNum, mCropMinLength,param_10_w,param_10_h;
    TextView mTxtSubtitleCrop1, mTxtSubtitleCrop2, mTxtSubtitleCrop3;
    ImageButton rotate90;
    Bitmap mBmpFilmST;
    private String subtitleEng, subtitleChi;
    float subTitleFilterRate;
    Matrix matrix;
    private int focusedSubtitleCropBtn;

    /**
     * All three labels are reset to black before one is highlighted. A crop_mode outside 1..3
     * leaves every label black and keeps the previous ratio and focusedSubtitleCropBtn. The method
     * relies on the dialog fields, which are non-null only while the dialog is shown.
     */
    private void clickOfSubtitleCropBtn(int crop_mode) {
        mTxtSubtitleCrop1.setTextColor(Color.BLACK);
        mTxtSubtitleCrop2.setTextColor(Color.BLACK);
        mTxtSubtitleCrop3.setTextColor(Color.BLACK);
        switch (crop_mode) {
            case 1:
                mTxtSubtitleCrop1.setTextColor(0xffb33103);
                // 47:20 equals 2.35, matching the 2.35 minimum-width checks above. 37:20 equals
                // 1.85.
                mCropViewInSubtitle.setAspectRatio(47, 20);
                focusedSubtitleCropBtn=1;
                break;
            case 2:
                mTxtSubtitleCrop2.setTextColor(0xffb33103);
                mCropViewInSubtitle.setAspectRatio(37, 20);
                focusedSubtitleCropBtn=2;
                break;
            case 3:
                mTxtSubtitleCrop3.setTextColor(0xffb33103);
                mCropViewInSubtitle.setAspectRatio(4, 3);
                focusedSubtitleCropBtn=3;
                break;
        }
    }

    /**
     * If the long side is more than 4/3 of the short side, the long side is fitted to imageView_h;
     * otherwise the short side is fitted to imageView_w. For 4000x1000, 12000 > 4000, so rate =
     * imageView_h / 4000. For 1000x900, 3000 < 3600, so rate = imageView_w / 900.
     */
    private float subtitle_bmp_scale_rate(int w, int h) {
        float rate;
        if (Math.max(w, h) * 3 > Math.min(w, h) * 4) {
            rate = imageView_h / (float) Math.max(w, h);
        } else {
            rate = imageView_w / (float) Math.min(w, h);
        }
        return rate;
    }

    private void contentOfFilmStCropClcLsnr() {
        float scaleRate = subtitle_bmp_scale_rate(mBitmap.getWidth(), mBitmap.getHeight());
        Log.e("SubtitleScaleRate", scaleRate+ "");


        // picture too narrow to hold the smallest crop frame
        if (mBitmap.getWidth() * scaleRate < 2.35f * mCropMinLength||((float)mBitmap.getWidth()/mBitmap.getHeight())*mCropMinLength/ imageView_w>1) {
            Toast.makeText(mContext, "相片过于细长", Toast.LENGTH_SHORT).show();
        } else {
            View crop_view = getLayoutInflater().inflate(
                    R.layout.subtitle_crop_view, null);
            mCropViewInSubtitle = (CropImageView) crop_view
                    .findViewById(R.id.subtitle_cropview_in_dialog);

            LinearLayout.LayoutParams mCropViewInSubtitleParam = new LinearLayout.LayoutParams(
                    imageView_w, imageView_h);
            mCropViewInSubtitleParam.gravity = Gravity.CENTER_HORIZONTAL;
            mCropViewInSubtitleParam.setMargins(param_10_w, param_10_h*2, param_10_w, 0);
            mCropViewInSubtitle.setLayoutParams(mCropViewInSubtitleParam);
            mCropViewInSubtitle.setMinlen(mCropMinLength);

            // Only pictures smaller than the view are scaled up. The scaled result is copied as a
            // mutable ARGB_8888 bitmap. Otherwise mBitmap itself is handed to the crop view, so
            // the crop view shares the source bitmap.
            if (scaleRate> 1) {
                Matrix matrix=new Matrix();
                matrix.postScale(scaleRate,scaleRate);
                mCropViewInSubtitle.setImageBitmap(Bitmap.createBitmap(mBitmap, 0,0,mBitmap.getWidth(),mBitmap.getHeight(),matrix, true).copy(Bitmap.Config.ARGB_8888, true));
            } else {
                mCropViewInSubtitle.setImageBitmap(mBitmap);
            }
            mCropViewInSubtitle.setFixedAspectRatio(true);
            // The starting ratio 47:20 (2.35) must stay matched with focusedSubtitleCropBtn = 1
            // and the highlight on mTxtSubtitleCrop1. The confirm handler reads only
            // focusedSubtitleCropBtn.
            mCropViewInSubtitle.setAspectRatio(47, 20);
            mCropViewInSubtitle.setGuidelines(1);
            focusedSubtitleCropBtn=1;
            // The rotate row is hidden when the scaled height cannot hold a 2.35 * mCropMinLength
            // wide frame. After a 90 degree turn that height becomes the width the frame needs.
            if (mBitmap.getHeight()*scaleRate < 2.35 * mCropMinLength) {
                ((LinearLayout) crop_view.findViewById(R.id.subtitle_crop_lyt0))
                        .setVisibility(View.GONE);
            } else {
                ImageButton mImgBtnRotate = (ImageButton) crop_view
                        .findViewById(R.id.imgbtn_subtitle_rotate);
                LinearLayout.LayoutParams mImgBtnRotateParam = new LinearLayout.LayoutParams(
                        (int)(0.037500028f * screenWidth* 2), (int)(0.037500028f * screenWidth* 2));
                mImgBtnRotateParam.gravity = Gravity.CENTER_HORIZONTAL;
                mImgBtnRotateParam.setMargins(0,
                        param_10_w*2, 0, 0);
                mImgBtnRotate.setLayoutParams(mImgBtnRotateParam);
                mImgBtnRotate.setImageDrawable(pressedButtonDrawable(R.drawable.rotate90));
                mImgBtnRotate
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCropViewInSubtitle.rotateImage(90);
                            }
                        });
            }
            ImageButton mImgBtnCrop1 = (ImageButton) crop_view
                    .findViewById(R.id.crop_scale_1);
            ImageButton mImgBtnCrop2 = (ImageButton) crop_view
                    .findViewById(R.id.crop_scale_2);
            ImageButton mImgBtnCrop3 = (ImageButton) crop_view
                    .findViewById(R.id.crop_scale_3);
            LinearLayout.LayoutParams mImgBtnCrop1Param = new LinearLayout.LayoutParams(
                    (int)(0.06666672f * screenWidth* 2), (int)(0.037500028f * screenWidth* 2));
            mImgBtnCrop1Param.gravity = Gravity.CENTER_HORIZONTAL;
            mImgBtnCrop1Param.setMargins(0,
                    param_10_w * 2, 0, 0);

            mImgBtnCrop1.setLayoutParams(mImgBtnCrop1Param);
            mImgBtnCrop3.setLayoutParams(mImgBtnCrop1Param);
            LinearLayout.LayoutParams mImgBtnCrop2Param = new LinearLayout.LayoutParams(
                    (int)(0.050000038f * screenWidth* 2), (int)(0.037500028f * screenWidth* 2));
            mImgBtnCrop2Param.gravity = Gravity.CENTER_HORIZONTAL;
            mImgBtnCrop2Param.setMargins(0,
                    param_10_w * 2, 0, 0);
            mImgBtnCrop2.setLayoutParams(mImgBtnCrop2Param);

            mImgBtnCrop1
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(1);
                        }
                    });
            mImgBtnCrop2
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(2);
                        }
                    });
            mImgBtnCrop3
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(3);
                        }
                    });

            // The text padding is 70% of param_10_w, truncated to int.
            int p = (int) (param_10_w * 0.7f);
            TextView mTxtSubtitleRotate = (TextView) crop_view
                    .findViewById(R.id.txt_subtitle_rotate);
            mTxtSubtitleCrop1 = (TextView) crop_view
                    .findViewById(R.id.subtitle_crop_txt1);
            mTxtSubtitleCrop2 = (TextView) crop_view
                    .findViewById(R.id.subtitle_crop_txt2);
            mTxtSubtitleCrop3 = (TextView) crop_view
                    .findViewById(R.id.subtitle_crop_txt3);
            mTxtSubtitleRotate.setPadding(p, p, p, p);
            mTxtSubtitleCrop1.setPadding(p, p, p, p);
            mTxtSubtitleCrop2.setPadding(p, p, p, p);
            mTxtSubtitleCrop3.setPadding(p, p, p, p);
            mTxtSubtitleRotate.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    0.9f * mTextSize);
            mTxtSubtitleCrop1.setTextColor(0xffb33103);
            mTxtSubtitleCrop1
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(1);
                        }
                    });
            mTxtSubtitleCrop2
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(2);
                        }
                    });
            mTxtSubtitleCrop3
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickOfSubtitleCropBtn(3);
                        }
                    });

            // The crop mode is read when Confirm is pressed, not when the dialog opens, so the
            // last tapped ratio wins.
            class mCropClickListener implements
                    DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBmpFilmST = mCropViewInSubtitle.getCroppedImage();
                    scale_mode=focusedSubtitleCropBtn;
                    // The trailing arguments 1 and subTitleFilterRate are passed straight through
                    // to FilmSubtitle. The result replaces the image shown in the main view.
                    tmpBitmap = new FilmSubtitle().filmSubtitle(subtitleChi,
                            subtitleEng, mBmpFilmST, mFilmFilterNum,
                            scale_mode, 1, subTitleFilterRate);
                    imageView.setImageBitmap(tmpBitmap);
                    setTemperarySaveOrLocalSave(1);

                }
            }
            AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                    .setPositiveButton("截取",
                            new mCropClickListener()).setNegativeButton("取消",
                            null)
                    .create();

            // Tapping outside also dismisses the dialog, which runs the dismiss listener below
            // just as Cancel does.
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.e("crop", "dismiss");
                            // The dialog-owned views are dropped on every dismissal, including
                            // after Confirm. They are recreated on the next open.
                            mCropViewInSubtitle = null;
                            mTxtSubtitleCrop1 = null;
                            mTxtSubtitleCrop2 = null;
                            mTxtSubtitleCrop3 = null;
                        }
                    });
            mAlertDialog.setView(crop_view);
            mAlertDialog.show();
            // The window layout is set after show(). -1 is MATCH_PARENT width and -2 is
            // WRAP_CONTENT height, so the dialog spans the screen width.
            Window dialogWindow = ((AlertDialog) mAlertDialog).getWindow();
            dialogWindow.setLayout(-1, -2);
        }
    }
}
