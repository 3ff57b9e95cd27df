/*
 * Builds small synthetic bitmaps and runs each filter class over them. By sampling pixels, it
 * checks that size is kept and that each filter has its expected effect: inversion, blur against
 * edge-keeping smoothing, colour tones, a palette, equalization, pop art and a YCbCr round trip.
 * edge, pixels and spread build the inputs and measure the results.
 */
package com.my.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralvoRio.GaussianBlurFilter;
import com.ralvoRio.Image;
import com.ralvoRio.InvertFilter;

/** The filters of the strip keep the picture's size and change it as their names say. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

	/** A left dark half and a right light half, with a little noise. */
	private static Bitmap edge() {
		Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 20; y++) {
			for (int x = 0; x < 40; x++) {
				// Noise is (7x + 13y) mod 5 times 3, so 0 to 12. For example, (19,10) gives 60 +
				// (263 mod 5) × 3 = 69, and (20,10) gives 200 + 0 = 200.
				int v = (x < 20 ? 60 : 200) + ((x * 7 + y * 13) % 5) * 3;
				bmp.setPixel(x, y, Color.rgb(v, v, v));
			}
		}
		return bmp;
	}

	private static int[] pixels(Bitmap bmp) {
		int[] pix = new int[bmp.getWidth() * bmp.getHeight()];
		// A stride equal to the width packs the rows back to back, at index y × width + x.
		bmp.getPixels(pix, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		return pix;
	}

	@Test
	public void invertingTwiceThroughImageGivesThePictureBack() {
		Bitmap source = edge();
		int[] before = pixels(source);
		Image image = new Image(source);
		// After recycling, filtering can only use what Image took when it was built; before keeps
		// the values to compare with.
		source.recycle();
		image = new InvertFilter().process(image);
		// At (0,0) the source red is 60, so the inverted red must be 195.
		image.copyPixelsFromBuffer();
		assertEquals(255 - Color.red(before[0]), Color.red(image.getImage().getPixel(0, 0)));
		image = new InvertFilter().process(new Image(image.getImage()));
		image.copyPixelsFromBuffer();
		assertArrayEquals(before, pixels(image.getImage()));
	}

	@Test
	public void blursLowerAnEdgesContrastAndSmoothersKeepIt() {
		Bitmap bmp = edge();
		Bitmap blurred = new GaussianBlurFilter(bmp, 3f).imageProcess().getDstBitmap();
		assertEquals(40, blurred.getWidth());
		assertEquals(20, blurred.getHeight());
		// step is 200 − 69 = 131. The blur must bring it under 131 / 4 = 32, while the smoothing
		// must keep it above 131 × 3 / 4 = 98.
		int step = Color.red(bmp.getPixel(20, 10)) - Color.red(bmp.getPixel(19, 10));
		assertTrue(Color.red(blurred.getPixel(20, 10)) - Color.red(blurred.getPixel(19, 10)) < step / 4);
		ImageUtil_beep_smooth_2thread beep = new ImageUtil_beep_smooth_2thread();
		// The hv and vh passes both run on the same input with 0.96 and 10, and merge combines
		// their results.
		Bitmap smooth = beep.merge(beep.beep_smooth_hv(bmp, 0.96, 10), beep.beep_smooth_vh(bmp, 0.96, 10));
		assertTrue(Color.red(smooth.getPixel(20, 10)) - Color.red(smooth.getPixel(19, 10)) > step * 3 / 4);
		// Columns 0 to 15 lie in the dark half, so their spread is only the noise, 12 at most; the
		// smoothing must shrink it.
		assertTrue(spread(smooth, 0, 15) < spread(bmp, 0, 15));
	}

	/** Largest minus smallest red level in the columns from..to. */
	private static int spread(Bitmap bmp, int from, int to) {
		int min = 255, max = 0;
		for (int y = 0; y < bmp.getHeight(); y++) {
			for (int x = from; x <= to; x++) {
				min = Math.min(min, Color.red(bmp.getPixel(x, y)));
				max = Math.max(max, Color.red(bmp.getPixel(x, y)));
			}
		}
		return max - min;
	}

	@Test
	public void tonesMoveTheColoursTheirNamesSay() {
		Bitmap grey = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// A flat mid grey, so any shift in channel balance comes from the tone alone.
		grey.eraseColor(Color.rgb(128, 128, 128));
		int cold = new ImageUtil_ColdBlue().cold_blue(grey).getPixel(4, 4);
		assertTrue(Color.blue(cold) > Color.red(cold));
		int yellow = new ImageUtil_meitu_classicYellow().yellow(grey).getPixel(4, 4);
		assertTrue(Color.red(yellow) > Color.blue(yellow) && Color.green(yellow) > Color.blue(yellow));
		int sepia = new ImageUtil().oldRemeber(grey).getPixel(4, 4);
		assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
		Bitmap merged = new Simple_merge().merge(grey, new ImageUtil_ColdBlue().cold_blue(grey), 0.5f);
		// At 0.5 the blue must be the mean of grey's 128 and the cold tone's blue, within 1 for
		// rounding.
		assertEquals((128 + Color.blue(cold)) / 2, Color.blue(merged.getPixel(4, 4)), 1);
		// At strength 0, japan must leave the pixel unchanged.
		assertEquals(grey.getPixel(4, 4), new ImageUtil_Japan().japan(grey, 0f).getPixel(4, 4));
	}

	@Test
	public void paletteRatesFromMinusOneToOneKeepTheChannelAndLargerOnesBendIt() {
		Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.rgb(125, 95, 120));
		ImageUtil_newRGB palette = new ImageUtil_newRGB();
		// Rates 1, −1 and 0.5 leave 125, 95, 120 unchanged, while 10 and −10 push red up and green
		// down and blue keeps 120.
		assertEquals(Color.rgb(125, 95, 120), palette.manipulate_RGB(bmp, 1, -1, 0.5f).getPixel(2, 2));
		int bent = palette.manipulate_RGB(bmp, 10, -10, 0).getPixel(2, 2);
		assertTrue(Color.red(bent) > 125 && Color.green(bent) < 95);
		assertEquals(120, Color.blue(bent));
	}

	@Test
	public void equalizationSpreadsANarrowRange() {
		// One row of greys from 100 to 115 spans 15 levels. Strength 1 must spread it past 200,
		// and strength 0 must keep 15.
		Bitmap bmp = Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 16; x++) {
			bmp.setPixel(x, 0, Color.rgb(100 + x, 100 + x, 100 + x));
		}
		assertTrue(spread(new ImageUtil_Color_Histogram().Color_Histogram(bmp, 1f), 0, 15) > 200);
		assertTrue(spread(new ImageUtil().histogram_equalization(bmp, 1f), 0, 15) > 200);
		assertEquals(15, spread(new ImageUtil().histogram_equalization(bmp, 0f), 0, 15));
	}

	@Test
	public void popArtTilesSplitAtTheBoundary() {
		Bitmap bmp = edge();
		ImageUtil_pop_art_mul_thrd pop = new ImageUtil_pop_art_mul_thrd();
		// Threshold 118 lies between the halves, about 60–72 and 200–212, so the ends differ; 230
		// is above both, so they match.
		Bitmap low = pop.pop1(bmp, 118), high = pop.pop1(bmp, 230);
		assertTrue(low.getPixel(0, 0) != low.getPixel(39, 0));
		assertEquals(high.getPixel(0, 0), high.getPixel(39, 0));
		Bitmap all = pop.createTotalPopResult(bmp, 100);
		assertEquals(40, all.getWidth());
		// (0,0) and (20,0) fall on opposite sides of the edge.
		assertTrue(all.getPixel(0, 0) != all.getPixel(20, 0));
	}

	@Test
	public void yCbCrRoundTripsAColour() {
		YCbCr ycbcr = new YCbCr();
		int color = Color.rgb(200, 120, 40);
		int[] yuv = ycbcr.RGB2YCbCr1(color);
		int back = ycbcr.YCbCr2RGB1(yuv[0], yuv[1], yuv[2]);
		// Rounding in the two conversions may move each channel by up to 2.
		assertEquals(200, Color.red(back), 2);
		assertEquals(120, Color.green(back), 2);
		assertEquals(40, Color.blue(back), 2);
	}
}
