/*
 * Builds bitmaps with a red cast, runs ImageUtil_whitebalance_grayworld at strength 1 and compares
 * channel means from means before and after. The second test checks that a full-screen photo made
 * of repeats of a tile balances each copy exactly as the tile alone.
 */
package com.my.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A filter of the strip: the grey-world white balance pulls a red cast toward grey. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBalanceTest {

	@Test
	public void grayworldLowersARedCastAndKeepsTheSize() {
		Bitmap reddish = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 32; x++) {
				// Red runs 150–181 and blue 60–91 across x, and green 80–95 down y, so red far
				// outweighs blue.
				reddish.setPixel(x, y, Color.rgb(150 + x, 80 + y, 60 + x));
			}
		}
		Bitmap balanced = new ImageUtil_whitebalance_grayworld().grayworld(reddish, 1.0f);
		assertEquals(32, balanced.getWidth());
		assertEquals(16, balanced.getHeight());
		double[] before = means(reddish), after = means(balanced);
		assertTrue(after[0] < before[0]);
		assertTrue(after[2] > before[2]);
		assertTrue(after[0] - after[2] < before[0] - before[2]);
	}

	@Test
	public void grayworldBalancesAPhotoOfScreenSizeAsItsTile() {
		Bitmap tile = Bitmap.createBitmap(32, 12, Bitmap.Config.ARGB_8888);
		int[] photo = new int[1920 * 1080];
		for (int i = 0; i < photo.length; i++) {
			// 1920 is 60 × 32 and 1080 is 90 × 12, so the photo holds whole copies of the tile and
			// both have the same channel means.
			int x = i % 32, y = i / 1920 % 12;
			photo[i] = Color.rgb(120 + x, 100 + y, 90 + x);
			tile.setPixel(x, y, photo[i]);
		}
		Bitmap large = Bitmap.createBitmap(photo, 1920, 1080, Bitmap.Config.ARGB_8888);
		Bitmap balancedTile = new ImageUtil_whitebalance_grayworld().grayworld(tile, 1.0f);
		Bitmap balancedLarge = new ImageUtil_whitebalance_grayworld().grayworld(large, 1.0f);
		for (int y = 0; y < 12; y++) {
			for (int x = 0; x < 32; x++) {
				// 64 is 2 × 32 and 540 is 45 × 12, so this position starts a copy of the tile.
				assertEquals(balancedTile.getPixel(x, y), balancedLarge.getPixel(x + 64, y + 540));
			}
		}
	}

	private static double[] means(Bitmap bitmap) {
		double[] sum = new double[3];
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				int c = bitmap.getPixel(x, y);
				sum[0] += Color.red(c);
				sum[1] += Color.green(c);
				sum[2] += Color.blue(c);
			}
		}
		int n = bitmap.getWidth() * bitmap.getHeight();
		return new double[] { sum[0] / n, sum[1] / n, sum[2] / n };
	}
}
