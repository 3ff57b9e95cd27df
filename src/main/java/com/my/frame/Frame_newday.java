/*
 * Builds a decorated copy of a bitmap. The picture is drawn unchanged onto a new ARGB_8888 bitmap
 * of the same size, and a top band and a bottom band of drawable stickers are painted over it.
 * Each band has a left end piece, a row of repeated tiles, and a right end piece drawn after the
 * tiles so it covers the row's overhang. The band height is one fifth of the height for landscape
 * images and one sixth of the width otherwise, so it follows the shorter side.
 */
package com.my.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

public class Frame_newday {
    public Bitmap newdayframe(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Bitmap base_bitmap = null;
        Bitmap sticker_bitmap = null;


        base_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(base_bitmap);
        canvas.drawBitmap(bmp, 0, 0, paint);

        sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday1);
        // Only strictly landscape images take this branch; a square goes to the second branch. For
        // 1000x500 the band is 100 px tall, newday1 is 200x100 at the top-left, and the bottom
        // band starts at y = 400.
        if (width > height) {
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (height / 5.0f * 2), (int) (height / 5.0f), true);
            canvas.drawBitmap(sticker_bitmap, 0, 0, paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday2);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (height / 10.0f), (int) (height / 5.0f), true);
            // With 1000x500 the tile is 50 px wide, so (1000-200)/50+2 = 18 tiles, reaching x =
            // 1050. The two extra tiles cover the gap left by truncation; newday3 is drawn over
            // the row's right end.
            int topnum = (int) ((width - height / 5.0f * 2) / (height / 10.0f) + 2);
            for (int i = 0; i < topnum; i++)
                canvas.drawBitmap(sticker_bitmap, (int) (height / 5.0f * 2) + (int) (height / 10.0f) * i, 0, paint);

            // newday3 is drawn after the tiles so it covers them. At 1000x500 it is 70x100, placed
            // at x = 930.
            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday3);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (height * 0.14f), (int) (height / 5.0f), true);
            canvas.drawBitmap(sticker_bitmap, width - (int) (height * 0.14f), 0, paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday6);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (height / 5.0f), (int) (height / 5.0f), true);
            // With 1000x500 this gives 1000/100+2 = 12 tiles of 100 px. newday4 and newday5 are
            // drawn over the row's ends.
            int bottomnum = (int) (width / (height / 5.0f)) + 2;
            for (int i = 0; i < bottomnum; i++)
                canvas.drawBitmap(sticker_bitmap, (int) (height / 5.0f) * i, height - (int) (height / 5.0f), paint);

            // The bottom end pieces overwrite the first and last tiles. At 1000x500, newday4 is
            // 150x100 at x = 850 and newday5 is 100x100 at x = 0.
            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday4);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (height / 5.0f * 1.5f), (int) (height / 5.0f), true);
            canvas.drawBitmap(sticker_bitmap, width - (int) (height / 5.0f * 1.5f), height - (int) (height / 5.0f), paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday5);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (height / 5.0f), (int) (height / 5.0f), true);
            canvas.drawBitmap(sticker_bitmap, 0, height - (int) (height / 5.0f), paint);
        } else {
            // For portrait or square images the band is width/6 tall. For 600x900, newday1 is
            // 200x100 and the newday2 tiles are 50x100.
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (width / 3.0f), (int) (width / 6.0f), true);
            canvas.drawBitmap(sticker_bitmap, 0, 0, paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday2);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (width / 12.0f), (int) (width / 6.0f), true);
            // This uses the same overhang count as the landscape branch. At 600 wide,
            // (600-200)/50+2 = 10 tiles span x = 200 to 700, and newday3, 70 px wide, is laid over
            // them at x = 530.
            int topnum = (int) ((width - width / 3.0f) / (width / 12.0f) + 2);
            for (int i = 0; i < topnum; i++)
                canvas.drawBitmap(sticker_bitmap, (int) (width / 3.0f) + (int) (width / 12.0f) * i, 0, paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday3);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (width / 6.0f * 0.7f), (int) (width / 6.0f), true);
            canvas.drawBitmap(sticker_bitmap, width - (int) (width / 6.0f * 0.7f), 0, paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday6);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (width / 6.0f), (int) (width / 6.0f), true);
            // The count here is fixed rather than computed. At 600 wide, seven 100 px tiles reach
            // x = 700, past the right edge, before newday4 at x = 450 and newday5 at x = 0 cover
            // both ends.
            int bottomnum = 7;
            for (int i = 0; i < bottomnum; i++)
                canvas.drawBitmap(sticker_bitmap, (int) (width / 6.0f) * i, height - (int) (width / 6.0f), paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday4);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (width / 6.0f * 1.5f), (int) (width / 6.0f), true);
            canvas.drawBitmap(sticker_bitmap, width - (int) (width / 6.0f * 1.5f), height - (int) (width / 6.0f), paint);

            sticker_bitmap = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.newday5);
            sticker_bitmap = Bitmap.createScaledBitmap(sticker_bitmap, (int) (width / 6.0f), (int) (width / 6.0f), true);
            canvas.drawBitmap(sticker_bitmap, 0, height - (int) (width / 6.0f), paint);
        }
        // The recycled sticker is a separate bitmap from base_bitmap, so the returned result stays
        // intact, and bmp itself is never drawn into.
        sticker_bitmap.recycle();

        return base_bitmap;
    }
}
