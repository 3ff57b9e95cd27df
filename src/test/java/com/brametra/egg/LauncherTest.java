/*
 * Checks the launcher through AppStart: the manifest's launcher intent must open NewMainPage, its
 * entry button must lead to MainActivity with the sample picture and its tool buttons shown, and
 * the update button must answer with a toast. Neither test calls AppStart.startServices, so the
 * proxy properties stay as the JVM has them.
 */
package com.brametra.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The start and the update check, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

	@Test
	public void entryOpensTheEditorWithTheStartPicture() throws Exception {
		Activity launcher = AppStart.launch();
		assertTrue(launcher instanceof NewMainPage);
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.headline).getVisibility());
		launcher.findViewById(R.id.the_entry_mito).performClick();
		// AppStart.next runs the main looper before it reads the started intent and again after
		// building the activity, so the editor's posted work is done before it is inspected.
		Activity editor = AppStart.next(launcher);
		assertTrue(editor instanceof MainActivity);
		Bitmap shown = ((BitmapDrawable) MainActivity.imageView.getDrawable()).getBitmap();
		// The sample picture: an orange shape on a light blue ground.
		assertEquals(Color.rgb(0xe0, 0x7b, 0x39), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		assertEquals(Color.rgb(0xcf, 0xe3, 0xf5), shown.getPixel(2, 2));
		// isShown is true only when the view and all its ancestors are visible and attached.
		for (int id : new int[] { R.id.new_filters, R.id.revs_rotate_crop, R.id.tone, R.id.frame, R.id.subtitle }) {
			assertTrue(editor.findViewById(id).isShown());
		}
	}

	@Test
	public void updateButtonSaysThereIsNoNewerVersion() throws Exception {
		Activity launcher = AppStart.launch();
		launcher.findViewById(R.id.update).performClick();
		// Runs the posted work so that the toast exists before the latest toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}
}
