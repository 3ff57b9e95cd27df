package com.brametra.egg;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import com.ralvoRio.GaussianBlurFilter;
import com.ralvoRio.Image;
import com.ralvoRio.InvertFilter;
import com.ralvoRio.NewFeatherFilter;
import com.ralvoRio.VintageFilter;
import com.my.filter.ImageUtil;
import com.my.filter.ImageUtil_AB;
import com.my.filter.ImageUtil_Aesthetic;
import com.my.filter.ImageUtil_ColdBlue;
import com.my.filter.ImageUtil_Goths;
import com.my.filter.ImageUtil_Japan;
import com.my.filter.ImageUtil_Jiaopian;
import com.my.filter.ImageUtil_Ku_ai;
import com.my.filter.ImageUtil_SkinTexture;
import com.my.filter.ImageUtil_beep_smooth_2thread;
import com.my.filter.ImageUtil_colorful_old_no_scratch;
import com.my.filter.ImageUtil_gray_simple_ku_ai;
import com.my.filter.ImageUtil_ice;
import com.my.filter.ImageUtil_ink;
import com.my.filter.ImageUtil_jiaopian2;
import com.my.filter.ImageUtil_lomo_old;
import com.my.filter.ImageUtil_meitu_classicYellow;
import com.my.filter.ImageUtil_mottled;
import com.my.filter.ImageUtil_newRGB;
import com.my.filter.ImageUtil_ori_japan;
import com.my.filter.ImageUtil_pop_art_mul_thrd;
import com.my.filter.ImageUtil_simple_ku_ai;
import com.my.filter.ImageUtil_simple_summer;
import com.my.filter.ImageUtil_sketch_zp1;
import com.my.filter.ImageUtil_sketch_zp2;
import com.my.filter.ImageUtil_sketch_zp3;
import com.my.filter.ImageUtil_sketch_zp4;
import com.my.filter.ImageUtil_whitebalance_grayworld;
import com.my.filter.Soft_merge;
import com.my.filter.strength_detail_merge;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class MainActivity extends Activity implements IWeiboHandler.Response{

    /**
     * Shared small source image for all filter button previews; workers only ever copy it, so it
     * must stay valid, not recycled, while any worker may still be running.
     */
    private Bitmap mBmpFilterBtn = null; //滤镜预览小图

    /**
     * Receives one message per finished preview, with obj the filtered bitmap and what the button
     * position; the workers only post to it and never touch views themselves.
     */
    private Handler mHandlerRefreshFilterBtn;
    /**
     * Carries the filter number and button position into each anonymous worker; mPosition is what
     * the worker reports back as Message.what, while mFilterNum is stored but no case reads it.
     */
    private class ThreadRefreshFilterBtn extends Thread {
        int mPosition = 0;
        int mFilterNum = 0;
        ThreadRefreshFilterBtn(int iFilterNum, int iPosition){
            mFilterNum =iFilterNum ;
            mPosition = iPosition;
        }
    }

    // Renders the preview for filter button "position" on a worker thread and posts
    // the result (what = position) to mHandlerRefreshFilterBtn.
    // The copy loop retries until Bitmap.copy succeeds.
    private void refreshFilterBtn(final int mFilterNum, final int position) {
        // One case per filter button; a position outside 0 to 35 falls to default, so nothing is
        // posted and that button keeps its old preview.
        switch(position){
            case 0:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        // Each worker copies the shared preview so the filter never writes into
                        // mBmpFilterBtn itself; the copy is mutable ARGB_8888 because the filters
                        // below read and write its pixels.
                        Bitmap bmp = null;
                        // Bitmap.copy returns null when it cannot allocate, so this loop spins
                        // until memory frees up; if mBmpFilterBtn is null or recycled it never
                        // returns null, it throws, and the thread dies without posting.
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        GaussianBlurFilter mGaussianBlurFilter = new GaussianBlurFilter(bmp, 8.8f);
                        // The blurred result is copied before merging so the merge gets its own
                        // mutable bitmap rather than the filter's internal destination; bmp is the
                        // unblurred second input.
                        msg.obj = new Soft_merge().mSoft_merge(mGaussianBlurFilter.imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true),bmp );
                        // what carries the button position, which is how the handler knows which
                        // preview this bitmap belongs to; every case must set it before sending.
                        msg.what = mPosition;
                        // bmp is recycled only after the filter has returned its result, so each
                        // filter here is expected to return a bitmap other than bmp; a filter that
                        // returned its input would post a recycled bitmap.
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 1:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_newRGB mImageUtil_newRGB = new ImageUtil_newRGB();
                        msg.obj = mImageUtil_newRGB.manipulate_RGB(bmp, 3.0f, 3.0f, 3.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 2:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_jiaopian2 mImageUtil_jiaopian2 = new ImageUtil_jiaopian2();
                        msg.obj = mImageUtil_jiaopian2.ttpt_jiaopian(bmp);

                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 3:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil mImageUtil = new ImageUtil();
                        msg.obj = mImageUtil.memory(bmp, 0.75f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 4:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil mImageUtil = new ImageUtil();
                        msg.obj =  mImageUtil.pinklady(bmp, 0.95f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 5:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        // This case recycles bmp right after wrapping it, earlier than the other
                        // cases, so Image must already hold the pixels it needs; moving the
                        // recycle later is harmless, moving it before the wrap is not.
                        Image image = new Image(bmp);
                        bmp.recycle();

                        InvertFilter inverti = new InvertFilter();
                        // The chain is invert, then vintage, then invert again, so the vintage
                        // toning works on the negative and the second inversion turns the result
                        // back toward a positive image.
                        image = inverti.process(image);
                        // Each filter stage writes into the Image buffer, and copyPixelsFromBuffer
                        // must run before getImage, or the next stage reads the unfiltered bitmap.
                        image.copyPixelsFromBuffer();

                        // Each stage is wrapped around a fresh copy, so later stages never share a
                        // bitmap with earlier ones; the intermediate images are not recycled here.
                        Image image2 = new Image(image.getImage().copy(Bitmap.Config.ARGB_8888, true));

                        VintageFilter vtg = new VintageFilter();
                        image2 = vtg.process(image2);
                        image2.copyPixelsFromBuffer();

                        Image image3 = new Image(image2.getImage().copy(Bitmap.Config.ARGB_8888, true));
                        InvertFilter inverti3 = new InvertFilter();
                        image3 = inverti3.process(image3);
                        image3.copyPixelsFromBuffer();

                        // No recycle follows, because the posted bitmap is image3's own and the
                        // handler takes it over.
                        msg.obj = image3.getImage();
                        msg.what = mPosition;
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 6:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Japan mImageUtil_Japan = new ImageUtil_Japan();
                        msg.obj = mImageUtil_Japan.japan(bmp, 0.55f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 7:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ice mImageUtil_ice = new ImageUtil_ice();
                        msg.obj =  mImageUtil_ice.ice(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 8:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Aesthetic mImageUtil_Aesthetic = new ImageUtil_Aesthetic();
                        msg.obj =  mImageUtil_Aesthetic.aesthetic(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 9:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_simple_summer mImageUtil_simple_summer = new ImageUtil_simple_summer();
                        msg.obj = mImageUtil_simple_summer.simple_summer(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 10:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_colorful_old_no_scratch mImageUtil_colorful_old_no_scratch = new ImageUtil_colorful_old_no_scratch();
                        msg.obj =  mImageUtil_colorful_old_no_scratch.no_scratch(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 11:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_lomo_old mImageUtil_lomo_old = new ImageUtil_lomo_old();
                        msg.obj = mImageUtil_lomo_old.lomo_old(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 12:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_AB mImageUtil_AB = new ImageUtil_AB();
                        // The AB output is copied to a mutable ARGB_8888 bitmap before saturation
                        // is raised by a factor of 1.38, for example a channel offset of 50 from
                        // gray growing to about 69.
                        msg.obj =  setSaturation(mImageUtil_AB.AB(bmp).copy(Bitmap.Config.ARGB_8888, true), 1.38f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 13:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                       Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ori_japan mImageUtil_ori_japan = new ImageUtil_ori_japan();
                        msg.obj = mImageUtil_ori_japan.ori_japan(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 14:
                new ThreadRefreshFilterBtn(mFilterNum, position) {
                    public void run() {
                        Bitmap bmp = null;
                        while (bmp == null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ColdBlue mImageUtil_ColdBlue = new ImageUtil_ColdBlue();
                        msg.obj = mImageUtil_ColdBlue.cold_blue(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 15:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Ku_ai mImageUtil_Ku_ai = new ImageUtil_Ku_ai();
                        msg.obj = mImageUtil_Ku_ai.ku_ai(bmp, 1.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 16:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_simple_ku_ai mImageUtil_simple_ku_ai = new ImageUtil_simple_ku_ai();
                        msg.obj = mImageUtil_simple_ku_ai.ku_ai(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 17:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                       Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Jiaopian mImageUtil_Jiaopian = new ImageUtil_Jiaopian();
                        msg.obj = mImageUtil_Jiaopian.jiaopian(bmp, 0.85f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 18:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_Goths mImageUtil_Goths = new ImageUtil_Goths();
                        msg.obj = mImageUtil_Goths.goths_filter(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 19:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_meitu_classicYellow mImageUtil_meitu_classicYellow = new ImageUtil_meitu_classicYellow();
                        msg.obj = mImageUtil_meitu_classicYellow.yellow(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 20:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil mImageUtil = new ImageUtil();
                        msg.obj = mImageUtil.oldRemeber(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 21:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        GaussianBlurFilter mGaussianBlurFilter = new GaussianBlurFilter(bmp, 5.0f);
                        // The blur radius here is 5.0, lighter than the 8.8 of case 0, and the
                        // blurred copy is the first argument to selective_merge with the original
                        // second, followed by the two tuning values.
                        Bitmap bmp2 = mGaussianBlurFilter.imageProcess().getDstBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        strength_detail_merge mstrength_detail_merge = new strength_detail_merge();

                        // bmp is still live here as the detail source, so its recycle has to stay
                        // after this call.
                        msg.obj = mstrength_detail_merge.selective_merge(bmp2, bmp, 1.35f ,10.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 22:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_vh = new ImageUtil_beep_smooth_2thread();
                        // The vertical-then-horizontal and horizontal-then-vertical passes both
                        // read the same unmodified bmp; each result is copied so the two outputs
                        // stay independent before merge combines them.
                        Bitmap bmpT = mImageUtil_beep_smooth_vh.beep_smooth_vh(bmp, 0.96, 10).copy(Bitmap.Config.ARGB_8888, true);
                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_hv = new ImageUtil_beep_smooth_2thread();
                        Bitmap bmpT2 = mImageUtil_beep_smooth_hv.beep_smooth_hv(bmp, 0.96, 10).copy(Bitmap.Config.ARGB_8888, true);

                        ImageUtil_beep_smooth_2thread mMerge = new ImageUtil_beep_smooth_2thread();
                        // merge takes the two smoothed bitmaps, not bmp, so the original can be
                        // recycled right after; bmpT and bmpT2 are not recycled here.
                        msg.obj = mMerge.merge(bmpT, bmpT2);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 23:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_SkinTexture mImageUtil_SkinTexture = new ImageUtil_SkinTexture();
                        msg.obj = mImageUtil_SkinTexture.process(bmp, 0.88f, 8, 3);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 24:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_whitebalance_grayworld mImageUtil_whitebalance_grayworld = new ImageUtil_whitebalance_grayworld();
                        msg.obj = mImageUtil_whitebalance_grayworld.grayworld(bmp, 1.0f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 25:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_vh = new ImageUtil_beep_smooth_2thread();
                        // Same two-pass smoothing as case 22 but with a lower first factor, 0.88
                        // against 0.96, and a larger second value, 28 against 10.
                        Bitmap bmpT = mImageUtil_beep_smooth_vh.beep_smooth_vh(bmp, 0.88, 28).copy(Bitmap.Config.ARGB_8888, true);
                        ImageUtil_beep_smooth_2thread mImageUtil_beep_smooth_hv = new ImageUtil_beep_smooth_2thread();
                        Bitmap bmpT2 = mImageUtil_beep_smooth_hv.beep_smooth_hv(bmp, 0.88, 28).copy(Bitmap.Config.ARGB_8888, true);


                        ImageUtil_beep_smooth_2thread mMerge = new ImageUtil_beep_smooth_2thread();
                        msg.obj = mMerge.merge(bmpT, bmpT2);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 26:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        // As in case 5, bmp is recycled right after wrapping, so the Image must
                        // not depend on bmp afterwards.
                        Image image = new Image(bmp);
                        bmp.recycle();

                        NewFeatherFilter fther = new NewFeatherFilter();
                        image = fther.process(image);
                        // The buffer has to be copied back before getImage, or the posted preview
                        // would show the unfeathered pixels.
                        image.copyPixelsFromBuffer();


                        msg.obj = image.getImage();
                        msg.what = mPosition;
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 27:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_ink mImageUtil_ink = new ImageUtil_ink();
                        msg.obj =  mImageUtil_ink.ink(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 28:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_gray_simple_ku_ai mImageUtil_gray_simple_ku_ai = new ImageUtil_gray_simple_ku_ai();
                        msg.obj = mImageUtil_gray_simple_ku_ai.gray_ku_ai(bmp, 0.7f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);

                    }
                }.start();
                break;
            case 29:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_mottled mImageUtil_mottled = new ImageUtil_mottled();
                        msg.obj = mImageUtil_mottled.mottled(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 30:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        // All sketch variants here are built with the same two constructor
                        // arguments, 2 and 1, so the previews differ only in the sketch class
                        // used.
                        ImageUtil_sketch_zp4 mImageUtil_sketch_zp4 = new ImageUtil_sketch_zp4(2, 1);
                        // The zp4 sketch result is tinted by blue, so this button differs from
                        // case 34 only in that final tint.
                        msg.obj = new ImageUtil().blue(mImageUtil_sketch_zp4.sketch(bmp));
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 31:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp2 mImageUtil_sketch_zp2 = new ImageUtil_sketch_zp2(2, 1);
                        ImageUtil_Jiaopian mImageUtil_Jiaopian = new ImageUtil_Jiaopian();
                        // The sketch result feeds the film filter directly at 0.85, the same
                        // strength as case 17, so this is case 17 applied to the zp2 sketch.
                        msg.obj = mImageUtil_Jiaopian.jiaopian(mImageUtil_sketch_zp2.sketch(bmp), 0.85f);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 32:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp1 mImageUtil_sketch_zp1 = new ImageUtil_sketch_zp1(2,1);
                        msg.obj =  mImageUtil_sketch_zp1.sketch(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 33:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp3 mImageUtil_sketch_zp3 = new ImageUtil_sketch_zp3(2,1);
                        msg.obj =  mImageUtil_sketch_zp3.sketch(bmp);
                        msg.what = mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 34:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_sketch_zp4 mImageUtil_sketch_zp4 = new ImageUtil_sketch_zp4(2,1);
                        msg.obj = mImageUtil_sketch_zp4.sketch(bmp);

                        msg.what =mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            case 35:
                new ThreadRefreshFilterBtn(mFilterNum, position){
                    public void run(){
                        Bitmap bmp = null;
                        while(bmp==null)
                            bmp = mBmpFilterBtn.copy(Bitmap.Config.ARGB_8888, true);
                        Message msg = new Message();

                        ImageUtil_pop_art_mul_thrd mImageUtil_pop_art_mul_thrd = new ImageUtil_pop_art_mul_thrd();
                        // The 100 passed here is a tuning argument to createTotalPopResult; this
                        // case, like the others, posts whatever bitmap that call returns.
                        msg.obj = mImageUtil_pop_art_mul_thrd.createTotalPopResult(bmp, 100);
                        msg.what =mPosition;
                        bmp.recycle();
                        mHandlerRefreshFilterBtn.sendMessage(msg);
                    }
                }.start();
                break;
            default:
                break;
        }
    }
}
