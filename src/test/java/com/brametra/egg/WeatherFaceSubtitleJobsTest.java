/*
 * Drives the editor's weather designs, weather screen, face caricature and film subtitles as taps,
 * using AppStart helpers that click and then settle, so that worker threads and what they post to
 * the main looper have finished before each assertion. Each test first starts the local services
 * and points the JVM's http proxy properties at them. A lost network is made by clearing the
 * shadowed active network info. Most tests prove that a tool drew something by comparing a copy of
 * the picture taken before with one taken after.
 */
package com.brametra.egg;

import static com.brametra.egg.AppStart.click;
import static com.brametra.egg.AppStart.dialog;
import static com.brametra.egg.AppStart.picture;
import static com.brametra.egg.AppStart.settle;
import static com.brametra.egg.AppStart.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.image.decoration.ImageFrameAdder;

/**
 * The weather sticker, the weather screen, the face caricature and the film subtitles, run from
 * the launcher as a user runs them, with the stand-in services running and the JVM pointed at them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherFaceSubtitleJobsTest {

	@Before
	public void services() throws Exception {
		// The server is started only once per JVM, because AppStart keeps it in a static field,
		// but the proxy properties are set again on every call.
		AppStart.startServices();
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the given text,
	 * or null when there is none.
	 */
	private static TextView textView(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = textView(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The history bars' day labels and dates, left to right. */
	private static java.util.List<String> historyDates(View root) {
		// The label's parent is taken as one bar and the bar's parent as the strip. Each child of
		// the strip must hold both a tv_date and a date text view, or the cast or the call fails.
		ViewGroup strip = (ViewGroup) textView(root, "昨天").getParent().getParent();
		java.util.List<String> days = new java.util.ArrayList<>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			days.add(((TextView) strip.getChildAt(i).findViewById(R.id.tv_date)).getText() + " "
					+ ((TextView) strip.getChildAt(i).findViewById(R.id.date)).getText());
		}
		return days;
	}

	private static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the app finds no connection; this lasts for the rest of the
		// test.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Opens the decoration menu and the catalog entry at the given place. */
	private static MainActivity decorationPanel(int entry) throws Exception {
		MainActivity editor = AppStart.editor();
		click(editor, R.id.decoration);
		((ViewGroup) editor.findViewById(R.id.decoration_secondary_container)).getChildAt(entry).performClick();
		// Settle is needed because the entry's click is made directly and not through
		// AppStart.click.
		settle();
		return editor;
	}

	/** Combines the decoration into the picture, keeping what lies outside it if asked. */
	private static void combine(MainActivity editor) throws Exception {
		click(editor, R.id.temporary_save);
		// dialog() returns the latest dialog even after it has been dismissed, so isShowing tells
		// whether the save actually asked something.
		if (dialog() != null && dialog().isShowing()) {
			dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			settle();
		}
	}

	@Test
	public void weatherDesignsLocateFetchAndDrawTheWeather() throws Exception {
		// Entry 5 of the catalog opens the weather designs in decoration_container6.
		MainActivity editor = decorationPanel(5);
		ViewGroup designs = editor.findViewById(R.id.decoration_container6);
		assertEquals(4, designs.getChildCount());
		Bitmap before = picture();
		for (int i = 0; i < 4; i++) {
			designs.getChildAt(i).performClick();
			settle();
			// After each of the four taps there is exactly one highlight view, so each design
			// replaces the previous one instead of adding to it.
			assertEquals(1, MainActivity.imageView.mHighlightViews.size());
		}
		assertEquals("武汉", editor.weather_string0);
		// The expected date is today's ISO date put through the same formatter that the app's
		// WeatherAuxFunc provides.
		assertEquals(new com.garravio.weather.WeatherAuxFunc().transformFormat4(
				java.time.LocalDate.now().toString()), editor.weather_string1);
		assertTrue(editor.weather_string2.endsWith("℃"));
		View view = MainActivity.imageView;
		// A press at (200, 400) followed by a move to (260, 430) drags the highlighted design
		// before it is combined into the picture.
		touch(view, MotionEvent.ACTION_DOWN, 200, 400);
		touch(view, MotionEvent.ACTION_MOVE, 260, 430);
		combine(editor);
		assertFalse(before.sameAs(picture()));

		click(editor, R.id.city);
		assertEquals("正在维护升级", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutANetworkTheWeatherDesignSaysSo() throws Exception {
		MainActivity editor = decorationPanel(5);
		// The network is cut only after the panel is open, so only the design's click meets the
		// missing connection.
		offline();
		((ViewGroup) editor.findViewById(R.id.decoration_container6)).getChildAt(0).performClick();
		settle();
		assertEquals("未连接网络", ShadowToast.getTextOfLatestToast());
		// No highlight view is added when the weather cannot be fetched.
		assertTrue(MainActivity.imageView.mHighlightViews.isEmpty());
	}

	@Test
	public void weatherScreenSearchesPicksAndHandsTheWeatherToTheEditor() throws Exception {
		MainActivity editor = AppStart.editor();
		// The screen is built directly instead of through startActivity, so its result is read
		// from its shadow and then handed to the editor by a direct call to onActivityResult.
		Activity screen = Robolectric.buildActivity(WeatherSettingActivity.class,
				new Intent(editor, WeatherSettingActivity.class)).setup().get();
		settle();
		View root = screen.getWindow().getDecorView();
		// Before any search, the screen shows the city that the services report for the location.
		assertEquals("武汉", ((TextView) screen.findViewById(R.id.tv_city_name)).getText().toString());
		// Today, four days of history and four of forecast.
		assertTrue(AppStart.visibleTexts(root).containsAll(java.util.Arrays.asList("昨天", "明天")));
		// Tapping tomorrow's bar shows tomorrow in the top panel.
		((View) textView(root, "明天").getParent()).performClick();
		settle();
		// The top panel's date becomes tomorrow's, in the same format as the bars use.
		assertEquals(new com.garravio.weather.WeatherAuxFunc().transformFormat4(java.time.LocalDate.now().plusDays(1).toString()),
				((TextView) screen.findViewById(R.id.tv_date)).getText().toString());

		((EditText) screen.findViewById(R.id.et_city_search)).setText("洪");
		// Settle lets the search that the text change starts finish and fill the list.
		settle();
		ListView hits = screen.findViewById(R.id.search_city_list);
		assertTrue(hits.isShown());
		assertEquals("洪山", ((com.garravio.weather.CityListResponse.City) hits.getAdapter().getItem(0)).getDistrict());
		// Picking the first hit makes its district the screen's city.
		shadowOf(hits).performItemClick(0);
		settle();
		assertEquals("洪山", ((TextView) screen.findViewById(R.id.tv_city_name)).getText().toString());

		((EditText) screen.findViewById(R.id.et_city_search)).setText("火星");
		settle();
		// A name that matches no city gives a toast instead of hits.
		assertEquals("未搜到相关城市", ShadowToast.getTextOfLatestToast());

		// Refreshing rebuilds the history strip in the first fill's order, 昨天 last.
		java.util.List<String> history = historyDates(root);
		// Index 3 is the fourth history bar, so yesterday is the last of the four.
		assertTrue(history.get(3).startsWith("昨天 "));
		click(root, R.id.img_flush_f);
		// An equal list after the refresh shows that refreshing kept the same bars in the same
		// order.
		assertEquals(history, historyDates(root));
		click(root, R.id.img_btm_affirm);
		assertTrue(screen.isFinishing());
		Intent weather = shadowOf(screen).getResultIntent();
		// The result intent carries the chosen city under "s0".
		assertEquals("洪山", weather.getStringExtra("s0"));

		// The editor keeps the weather it is handed and draws a design from it without fetching.
		editor.onActivityResult(100, Activity.RESULT_OK, weather);
		// The menu is opened again on this same editor; decorationPanel would launch a new one
		// that has not been given this weather.
		click(editor, R.id.decoration);
		((ViewGroup) editor.findViewById(R.id.decoration_secondary_container)).getChildAt(5).performClick();
		settle();
		// Cutting the network before the tap shows that the design uses the weather it was handed:
		// it still shows 洪山 and adds one highlight view.
		offline();
		((ViewGroup) editor.findViewById(R.id.decoration_container6)).getChildAt(1).performClick();
		settle();
		assertEquals("洪山", editor.weather_string0);
		assertEquals(1, MainActivity.imageView.mHighlightViews.size());
	}

	@Test
	public void aCityTheServiceDoesNotKnowGivesTheScreensMessage() throws Exception {
		MainActivity editor = AppStart.editor();
		// The property is set only around the screen's setup and settle, and finally clears it so
		// that later tests in the same JVM do not see it.
		System.setProperty("egg.location.city", "火星市");
		try {
			Robolectric.buildActivity(WeatherSettingActivity.class, new Intent(editor, WeatherSettingActivity.class)).setup();
			settle();
		} finally {
			System.clearProperty("egg.location.city");
		}
		// The toast is read after the property is cleared; the cleanup does not affect the message
		// already shown.
		assertEquals("获取天气失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void faceMarkersMoveAndTheCaricatureIsDrawnFromThem() throws Exception {
		// Entry 3 of the catalog opens the face panel.
		MainActivity editor = decorationPanel(3);
		Bitmap before = picture();
		click(editor, R.id.face_detector_icon);
		View face = dialog().findViewById(R.id.face_detector_view);
		// The drag starts at the first eye marker's position taken from ImageFrameAdder's static
		// fields and moves it by 20 to the left and 10 down.
		float x = ImageFrameAdder.eye1_X, y = ImageFrameAdder.eye1_Y;
		touch(face, MotionEvent.ACTION_DOWN, x, y);
		touch(face, MotionEvent.ACTION_MOVE, x - 20, y + 10);
		touch(face, MotionEvent.ACTION_UP, x - 20, y + 10);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// After the dialog's positive button, the moved marker is copied into MainActivity's
		// static eye coordinates, to within half a pixel.
		assertEquals(x - 20, MainActivity.the_eye1_X, 0.5f);
		assertEquals(y + 10, MainActivity.the_eye1_Y, 0.5f);
		assertNotNull(editor.face_of_sketch);
		((ViewGroup) editor.findViewById(R.id.decoration_container8)).getChildAt(0).performClick();
		settle();
		combine(editor);
		assertFalse(before.sameAs(picture()));
	}

	@Test
	public void filmSubtitlesAreCroppedWrittenTranslatedFilteredAndKept() throws Exception {
		MainActivity editor = AppStart.editor();
		View window = editor.getWindow().getDecorView();
		click(window, R.id.subtitle);
		click(window, R.id.subtitle_text);
		// Asking for text before any crop gives a toast and opens the crop dialog.
		assertEquals("请先截取相片", ShadowToast.getTextOfLatestToast());
		// The crop view is asked to lay itself out again so that the cropper has a size before the
		// scale button is tapped.
		dialog().findViewById(R.id.subtitle_cropview_in_dialog).requestLayout(); // the cropper's own layout pass
		settle();
		click(dialog().getWindow().getDecorView(), R.id.crop_scale_2);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The crop_scale_2 choice gives a film frame of width over height 1.85, within 0.02.
		assertEquals(1.85f, editor.mBmpFilmST.getWidth() / (float) editor.mBmpFilmST.getHeight(), 0.02f);

		click(window, R.id.subtitle_text);
		View text = dialog().getWindow().getDecorView();
		click(text, R.id.subtitle_trans_btn); // no Chinese text: nothing is asked
		assertEquals("", ((EditText) text.findViewById(R.id.et_subtitle_en)).getText().toString());
		((EditText) text.findViewById(R.id.et_subtitle_ch)).setText("我爱你");
		click(text, R.id.subtitle_trans_btn);
		// The translation is the services' answer for the Chinese text.
		assertEquals("I love you", ((EditText) text.findViewById(R.id.et_subtitle_en)).getText().toString());
		click(text, R.id.subtitle_enshrine_btn);
		ViewGroup catalog = text.findViewById(R.id.subtitle_catalog_container);
		ListView list = text.findViewById(R.id.subtitle_selections1);
		catalog.getChildAt(0).performClick();
		settle();
		// Catalog entry 0 lists only the subtitle kept a moment before; entry 2 lists more than
		// one.
		assertEquals(1, list.getAdapter().getCount());
		catalog.getChildAt(2).performClick();
		settle();
		assertTrue(list.getAdapter().getCount() > 1);
		Bitmap before = picture();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The dialog's positive button draws the subtitle onto the picture.
		assertFalse(before.sameAs(picture()));

		click(window, R.id.subtitle_filter);
		before = picture();
		ViewGroup filters = dialog().findViewById(R.id.subtitle_filter_scroll_container);
		((ViewGroup) filters.getChildAt(2)).getChildAt(0).performClick();
		settle();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(before.sameAs(picture()));
	}

	/** The subtitle text dialog, after the film crop of the whole picture. */
	private static View subtitleTextDialog(MainActivity editor) throws Exception {
		// The crop dialog is confirmed as it opens, so the film frame is cut from the whole
		// picture before the text dialog is asked for.
		View window = editor.getWindow().getDecorView();
		click(window, R.id.subtitle);
		click(window, R.id.subtitle_crop);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		click(window, R.id.subtitle_text);
		return dialog().getWindow().getDecorView();
	}

	@Test
	public void ownSubtitlesAreListedAndDeleted() throws Exception {
		MainActivity editor = AppStart.editor();
		// The item is added before the dialog opens, so the first list entry shows it.
		new com.renvovik.subtitle.MySubtitleAdmin().addItem("再见", "goodbye");
		View text = subtitleTextDialog(editor);
		ListView list = text.findViewById(R.id.subtitle_selections1);
		((ViewGroup) text.findViewById(R.id.subtitle_catalog_container)).getChildAt(0).performClick();
		settle();
		// Exactly one entry means that the kept list holds only this item.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("再见", ((TextView) row.findViewById(R.id.subtite_content_1)).getText().toString());
		row.findViewById(R.id.delete_item_of_enshrine).performClick();
		settle();
		assertEquals(0, list.getAdapter().getCount());
		// Once the last item is deleted, the empty-list layout is shown in its place.
		assertEquals(View.VISIBLE, text.findViewById(R.id.layout_myenhrine_empty).getVisibility());
	}

	@Test
	public void translatingWithoutANetworkSaysSo() throws Exception {
		MainActivity editor = AppStart.editor();
		View text = subtitleTextDialog(editor);
		((EditText) text.findViewById(R.id.et_subtitle_ch)).setText("我爱你");
		// The network is cut after the text is entered, so only the translation meets the missing
		// connection.
		offline();
		click(text, R.id.subtitle_trans_btn);
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
	}
}
