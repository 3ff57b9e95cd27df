/*
 * Returns a framed copy of a bitmap. The whole copy is filled with one colour, then the original
 * picture is redrawn inside margins of side/13 at the top, left and right and side/4.5 at the
 * bottom. Finally the frame2_1 sticker, scaled to a third of the shorter side, is placed in the
 * bottom-right corner.
 */
package com.my.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

public class Frame_translucence {
    public Bitmap translucence(Bitmap bmp){
        int w = bmp.getWidth(),h = bmp.getHeight(), ftw, fth, ftd;

        if (w>h){
            ftw = (h/13);
            fth = (int)(h/4.5f);
            ftd = h/48;
        }else{
            ftw = (w/13);
            fth = (int) (w/4.5f);
            ftd = w/48;
        }

        Bitmap newBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(newBitmap);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(1074860305);
        c.drawRect(0, 0, w, h, p);

        Bitmap bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
        // For 1300x900 the margins are 69 and 200, so a 1162x631 crop starting at (69, 69) is
        // drawn back at the same position.
        bmp2 = Bitmap.createBitmap(bmp2, ftw, ftw, w-ftw*2, h-ftw-fth);
        c.drawBitmap(bmp2, ftw, ftw, new Paint(Paint.ANTI_ALIAS_FLAG));
        bmp2.recycle();

        int size;
        if (w > h)
            size = h / 3;
        else
            size = w / 3;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // The sticker is decoded at reduced resolution when the target is small: size 100 gives
        // sample size 4, while 300 and above give 1.
        options.inSampleSize = Math.max(400 / size, 1);
        bmp2 = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame2_1, options);

        float rate = (float) size / (float) (bmp2.getWidth());
        Matrix m = new Matrix();
        m.setScale(rate, rate);
        bmp2 = Bitmap.createBitmap(bmp2, 0, 0, bmp2.getWidth(), bmp2.getHeight(), m, true);

        c.drawBitmap(bmp2, w - bmp2.getWidth() - ftd, h - bmp2.getHeight() - ftd, new Paint(Paint.ANTI_ALIAS_FLAG));

        return newBitmap;
    }
}
