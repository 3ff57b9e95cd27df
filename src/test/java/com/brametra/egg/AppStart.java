package com.brametra.egg;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import standin.ServiceStandIn;

/**
 * Starts the app as Android would under Robolectric: the stand-in services on a loopback port with
 * the JVM's proxy settings pointed at them, then the activity that the manifest's launcher intent
 * names. Also what a screen shows: its picture and its visible texts.
 */
public class AppStart {
	/**
	 * Kept static so the services start once per JVM. The proxy properties are still set on every
	 * call.
	 */
	private static HttpServer services;

	/** Starts the stand-in services once and points http.proxyHost/Port at them. */
	public static void startServices() throws IOException {
		if (services == null) {
			// Port 0 lets the system choose a free port, which is read back from the server's
			// address.
			services = ServiceStandIn.start(0);
		}
		// HTTP requests made through the JVM's URL connections then go to the loopback services.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(services.getAddress().getPort()));
	}

	/** The activity that the launcher intent resolves to, created, started and resumed. */
	public static Activity launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// Takes the first match. It throws IndexOutOfBoundsException when no activity answers the
		// launcher intent.
		Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		// Naming the component gives the activity the explicit intent it gets when Android starts
		// it.
		launcher.setClassName(RuntimeEnvironment.getApplication(), type.getName());
		return Robolectric.buildActivity(type, launcher).setup().get();
	}

	/** The activity that the last startActivity asked for, created, started and resumed. */
	public static Activity next(Activity from) throws Exception {
		// Runs posted work first, so a startActivity posted by a click has happened.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when nothing was started, which then fails on getComponent().
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity next = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return next;
	}

	/** Opens the editor as a user does: the launcher, then its entry button. */
	public static MainActivity editor() throws Exception {
		Activity launcher = launch();
		launcher.findViewById(R.id.the_entry_mito).performClick();
		return (MainActivity) next(launcher);
	}

	/**
	 * Threads alive when this class is initialised count as the host's, so workersAlive never
	 * waits on them.
	 */
	private static final java.util.Set<Thread> HOST_THREADS = new java.util.HashSet<Thread>(Thread.getAllStackTraces().keySet());

	/**
	 * Lets the app's worker threads finish and the main looper run what they posted, with at least
	 * two seconds of the looper's clock for its frames and animations (at most a minute of waiting).
	 */
	public static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		int quiet = 0;
		// At least 40 rounds of 50 ms of looper time (2 s), then three quiet rounds in a row. The
		// one-minute deadline ends the loop regardless.
		for (int round = 0; (round < 40 || quiet < 3) && System.currentTimeMillis() < end; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (workersAlive()) {
				// A live worker resets the count, so three quiet rounds must follow its end.
				quiet = 0;
				Thread.sleep(20);
			} else {
				quiet++;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a thread that the app started, and not the host, is still at work. */
	private static boolean workersAlive() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Unnamed threads are called Thread-N. Named and daemon threads are not waited for.
			if (thread.isAlive() && !thread.isDaemon() && thread.getName().startsWith("Thread-")
					&& !HOST_THREADS.contains(thread)) {
				return true;
			}
		}
		return false;
	}

	/** A copy of the picture that the editor's picture view shows. */
	public static Bitmap picture() {
		// Expects a BitmapDrawable. The copy keeps the result apart from later changes to the
		// shown bitmap.
		return ((android.graphics.drawable.BitmapDrawable) MainActivity.imageView.getDrawable()).getBitmap()
				.copy(Bitmap.Config.ARGB_8888, false);
	}

	/** Taps the view of the id under root, then lets the app settle. */
	public static void click(View root, int id) throws InterruptedException {
		root.findViewById(id).performClick();
		settle();
	}

	public static void click(Activity activity, int id) throws InterruptedException {
		click(activity.getWindow().getDecorView(), id);
	}

	/** The dialog shown last. */
	public static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** A finger's touch event at (x, y) on the view. */
	public static void touch(View view, int action, float x, float y) {
		// Times and meta state are 0, and only the action and the position matter.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** What the view draws. */
	public static Bitmap drawn(View view) {
		// At least 1x1, since createBitmap refuses zero sizes and a view not yet laid out is 0x0.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Draws the window of the activity into a PNG. */
	public static void screenshot(Activity activity, File file) throws IOException {
		Bitmap picture = drawn(activity.getWindow().getDecorView());
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** The texts of the visible text views, in the order of the view tree. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// An invisible or gone view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
