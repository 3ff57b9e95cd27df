/*
 * Returns a new bitmap holding the input picture with a border of four drawable pieces. frame3_1,
 * frame3_2 and frame3_3 stand bottom-aligned along the lower edge, and frame3_4 sits as a square
 * in the top-right corner. The lower pieces share one width and take their heights from the ratios
 * 152, 31 and 138 to 119, so they form a row of uneven height. A fixed three-piece row is used for
 * narrow images; otherwise the piece count is fitted to the width so that no piece grows past
 * about height/5.5.
 */
package com.my.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

public class Frame_rabbit {
    public Bitmap rabbit(Bitmap mBitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap temp = null;

        // This is the tallest piece height the row aims for; a 550 px tall image gives 100.
        float rabitLeftHeight = (float) (newBitmap.getHeight() / 5.5);
        Canvas canvas = new Canvas(newBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Narrow image: three pieces of a third of the width each
        if ( ((rabitLeftHeight * 3.0f) * 119.0f / 152.0f) >= newBitmap.getWidth()) {
            canvas.drawBitmap(mBitmap, 0, 0, paint);
            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_1);
            // For 200x550 the test gives 3*100*119/152 ≈ 234.9 ≥ 200, so each piece is 66 px wide
            // and frame3_1 is 85 px tall.
            temp = Bitmap.createScaledBitmap(temp, (int) (newBitmap.getWidth() / 3.0f), (int) (newBitmap.getWidth() * 152.0f / 119.0f / 3.0f), true);
            canvas.drawBitmap(temp, 0, newBitmap.getHeight() - (int) (newBitmap.getWidth() * 152.0f / 119.0f / 3.0f), paint);

            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_2);
            temp = Bitmap.createScaledBitmap(temp, (int) (newBitmap.getWidth() / 3.0f), (int) (newBitmap.getWidth() * 31.0f / 119.0f / 3.0f), true);
            canvas.drawBitmap(temp, newBitmap.getWidth() / 3.0f, newBitmap.getHeight() - (int) (newBitmap.getWidth() * 31.0f / 119.0f / 3.0f), paint);

            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_3);
            temp = Bitmap.createScaledBitmap(temp, (int) (newBitmap.getWidth() / 3.0f), (int) (newBitmap.getWidth() * 138.0f / 119.0f / 3.0f), true);
            canvas.drawBitmap(temp, (2.0f * newBitmap.getWidth() / 3.0f), newBitmap.getHeight() - (int) (newBitmap.getWidth() * 138.0f / 119.0f / 3.0f), paint);

            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_4);
            temp = Bitmap.createScaledBitmap(temp, (int) (newBitmap.getWidth() / 3.0f), (int) (newBitmap.getWidth() / 3.0f), true);
            // The corner square matches the piece width here, 66 px in the 200 px example.
            canvas.drawBitmap(temp, (newBitmap.getWidth() - (int) (newBitmap.getWidth() / 3.0f)), 0, paint);
        } else {

            // Number of pieces along the bottom edge
            int rabitNum = newBitmap.getWidth() / (int) (119.0f * rabitLeftHeight / 152.0f) + 1;
            canvas.drawBitmap(mBitmap, 0, 0, paint);
            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_1);
            // For 1200x550 the natural piece width is (int)(119*100/152) = 78, so rabitNum =
            // 1200/78+1 = 16. Each piece shrinks to 75 px, which keeps frame3_1 at 95 px, under
            // the 100 px target.
            temp = Bitmap.createScaledBitmap(temp, (int) ((float) newBitmap.getWidth() / rabitNum), (int) ((float) newBitmap.getWidth() / rabitNum * 152.0f / 119.0f), true);
            canvas.drawBitmap(temp, 0, newBitmap.getHeight() - (int) ((float) newBitmap.getWidth() / rabitNum * 152.0f / 119.0f), paint);

            // The middle pieces fill slots 1 to rabitNum-2, leaving slot 0 for frame3_1 and the
            // last slot for frame3_3. In the 1200 px example this means slots 1 to 14.
            for (int i = 1; i <= rabitNum - 2; i++) {
                temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_2);
                temp = Bitmap.createScaledBitmap(temp, (int) ((float) newBitmap.getWidth() / rabitNum), (int) ((float) newBitmap.getWidth() / rabitNum * 31.0f / 119.0f), true);
                canvas.drawBitmap(temp, (float) i * newBitmap.getWidth() / rabitNum, newBitmap.getHeight() - (int) ((float) newBitmap.getWidth() / rabitNum * 31.0f / 119.0f), paint);
            }

            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_3);
            temp = Bitmap.createScaledBitmap(temp, (int) ((float) newBitmap.getWidth() / rabitNum), (int) ((float) newBitmap.getWidth() / rabitNum * 138.0f / 119.0f), true);
            // frame3_3 takes the last slot, at x = 1125 in the 1200 px example.
            canvas.drawBitmap(temp, (float) (rabitNum - 1) * newBitmap.getWidth() / rabitNum, newBitmap.getHeight() - (int) ((float) newBitmap.getWidth() / rabitNum * 138.0f / 119.0f), paint);

            temp = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), R.drawable.frame3_4);
            // In this branch the corner piece is sized from the height (height/6.5) rather than
            // from the piece width, giving an 84 px square for a 550 px tall image.
            temp = Bitmap.createScaledBitmap(temp, (int) (newBitmap.getHeight() / (float) (6.5)), (int) (newBitmap.getHeight() / (float) (6.5)), true);
            canvas.drawBitmap(temp, (newBitmap.getWidth() - (int) (newBitmap.getHeight() / (float) (6.5))), 0, paint);
        }
        temp.recycle();

        return newBitmap;
    }
}
