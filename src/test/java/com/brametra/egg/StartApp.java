package com.brametra.egg;

import java.io.File;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (README): launches the app through the manifest's launcher intent with the stand-in
 * services running, taps the entry button, and writes what each screen shows to target/start/.
 * Not a test: surefire runs it only by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The services start before the launch, so the first screen already reaches them.
		AppStart.startServices();
		Activity launcher = AppStart.launch();
		show(launcher, "1-launcher");
		launcher.findViewById(R.id.the_entry_mito).performClick();
		show(AppStart.next(launcher), "2-editor");
	}

	private static void show(Activity activity, String name) throws Exception {
		// The path is relative, so each screen's picture lands under target/start/ of the working
		// directory, named by its screen.
		File picture = new File("target/start/" + name + ".png");
		AppStart.screenshot(activity, picture);
		System.out.println(activity.getClass().getSimpleName() + " (" + picture + ") shows: "
				+ AppStart.visibleTexts(activity.getWindow().getDecorView()));
	}
}
