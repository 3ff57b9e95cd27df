/*
 * Drives the editor activity in Robolectric through the steps a user takes: importing from the
 * gallery and the camera, filters and their intensity slider, tone and palette sliders, flip,
 * rotate and crop, frames, stickers and text, undo and cancel, saving and sharing, and the double
 * back press. The Gallery provider answers every image query from its static file field, so tests
 * register it under the "media" authority and pick sets that field before the result arrives. The
 * photo helper writes solid-colour PNGs as input, and slide plays a seek bar drag. Most checks
 * compare picture() before and after an action with Bitmap.sameAs.
 */
package com.brametra.egg;

import static com.brametra.egg.AppStart.click;
import static com.brametra.egg.AppStart.dialog;
import static com.brametra.egg.AppStart.drawn;
import static com.brametra.egg.AppStart.picture;
import static com.brametra.egg.AppStart.settle;
import static com.brametra.egg.AppStart.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.my.frame.Frame_newday;
import com.renn.sharecomponent.MessageTarget;
import com.renn.sharecomponent.RennShareComponent;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/** The editor's jobs, run from the launcher as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorJobsTest {

	/** The gallery's part: Android's media provider, answering a picked photo's file as _data. */
	public static class Gallery extends ContentProvider {
		/**
		 * Shared between the test and the provider instance Robolectric creates; query reads it at
		 * call time, so it must be set before the editor resolves a picked URI, and a null here
		 * gives a row whose _data is null.
		 */
		static String file;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, projection, selection and order: every query returns exactly one row
		 * with the single column _data holding the current file, so any image URI resolves to that
		 * path.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { file });
			return cursor;
		}

		/**
		 * Reports PNG for every URI, whatever the file holds.
		 */
		public String getType(Uri uri) {
			return "image/png";
		}

		/**
		 * Writes are not stored: insert returns null and delete and update report zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Fills a bitmap of the given size with one colour and writes it as PNG, replacing any file at
	 * the path; PNG is lossless, so the quality of 100 does not change the pixels.
	 */
	private static File photo(String path, int width, int height, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(path);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Picks a photo in the gallery for the request that the editor has just made. */
	private static void pick(Activity editor, String file) throws Exception {
		// Settling first lets the editor start its pick request; the ACTION_PICK check fails fast
		// if it started some other activity instead.
		settle();
		Gallery.file = file;
		// The started request is consumed here, so a later call sees only requests started after
		// it.
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		// The result's URI ends in id "1", but the id does not matter because Gallery ignores the
		// URI.
		assertEquals(Intent.ACTION_PICK, request.getAction());
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
		settle();
	}

	private static void slide(View view, int id, int progress) throws Exception {
		SeekBar bar = view.findViewById(id);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// Calls follow a real drag: start, change, stop; the explicit onProgressChanged passes
		// fromUser as true, which setProgress alone does not, so the listener may see the change
		// twice and must tolerate that.
		listener.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		listener.onProgressChanged(bar, progress, true);
		listener.onStopTrackingTouch(bar);
		settle();
	}

	@Test
	public void photosFromTheGalleryAndTheCameraAreShownScaled() throws Exception {
		// MediaStore's external image URI uses the "media" authority, so registering here routes
		// the editor's lookup of the picked photo to Gallery.
		Robolectric.setupContentProvider(Gallery.class, "media");
		MainActivity editor = AppStart.editor();
		// A 1200x1600 portrait photo, 3:4, larger than the view.
		String red = photo(Environment.getExternalStorageDirectory() + "/red.png", 1200, 1600, Color.RED).getPath();
		click(editor, R.id.to_gallery);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pick(editor, red);
		assertEquals(Color.RED, picture().getPixel(3, 3));
		// Scaled to the view width with the aspect kept: if imageView_w were 720, the height is
		// 720 * 1600 / 1200 = 960, within 1 for rounding.
		assertEquals(MainActivity.imageView_w * 1600 / 1200, picture().getHeight(), 1);

		click(editor, R.id.to_gallery);
		// The negative button of the same dialog takes the camera path.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		// The editor reads the shot from the EXTRA_OUTPUT file, so the test writes a 400x300 green
		// PNG there and returns no data intent.
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		photo(shot.getPath(), 400, 300, Color.GREEN);
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		settle();
		assertEquals(Color.GREEN, picture().getPixel(3, 3));
	}

	@Test
	public void anUnreadablePhotoGivesTheToastAndTheLastPicture() throws Exception {
		Robolectric.setupContentProvider(Gallery.class, "media");
		MainActivity editor = AppStart.editor();
		Bitmap before = picture();
		click(editor, R.id.to_gallery);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The path names no file, so the editor cannot decode a photo.
		pick(editor, "/no/such/photo.png");
		assertEquals("获取相片失败", ShadowToast.getTextOfLatestToast());
		// The picture taken before the pick must be unchanged.
		assertTrue(before.sameAs(picture()));
	}

	@Test
	public void everyFilterChangesThePictureAndTheSliderBlendsIt() throws Exception {
		MainActivity editor = AppStart.editor();
		Bitmap original = picture();
		click(editor, R.id.new_filters);
		View strip = editor.findViewById(R.id.scroll_new_filter);
		for (int batch = 0; batch < 9; batch++) {
			// Scrolled to its end, the strip loads the next batch of filters.
			strip.scrollTo(100000, 0);
			// A move event after scrollTo is what lets the strip notice it sits at its end.
			touch(strip, MotionEvent.ACTION_MOVE, 5, 5);
			settle();
		}
		ViewGroup filters = editor.findViewById(R.id.filter_container);
		// Nine scrolls must leave 36 filters in the container.
		assertEquals(36, filters.getChildCount());
		// Each filter is compared with the original only, and none may change the width.
		for (int i = 0; i < filters.getChildCount(); i++) {
			((ViewGroup) filters.getChildAt(i)).getChildAt(0).performClick();
			settle();
			assertFalse("filter " + i, original.sameAs(picture()));
			assertEquals(original.getWidth(), picture().getWidth());
		}
		((ViewGroup) filters.getChildAt(3)).getChildAt(0).performClick();
		settle();
		Bitmap full = picture();
		// Intensity 0 must give back the original pixels at every sample point.
		slide(editor.getWindow().getDecorView(), R.id.seekbar_filter_intensity, 0);
		// Each quarter of the picture is blended in its own thread.
		int[][] points = { { 3, 3 }, { 600, 3 }, { 3, 600 }, { 315, 315 } };
		for (int[] p : points) {
			assertEquals(original.getPixel(p[0], p[1]), picture().getPixel(p[0], p[1]));
		}
		slide(editor.getWindow().getDecorView(), R.id.seekbar_filter_intensity, 50);
		for (int[] p : points) {
			int half = Color.red(picture().getPixel(p[0], p[1]));
			// At 50 the red channel lies midway: an original red of 200 and a full red of 100
			// expect 150, within 2.
			assertEquals((Color.red(original.getPixel(p[0], p[1])) + Color.red(full.getPixel(p[0], p[1]))) / 2f, half, 2);
		}
		// Pressing the picture compares with the original.
		touch(MainActivity.imageView, MotionEvent.ACTION_DOWN, 10, 10);
		// While the finger is down the view shows the original; lifting it restores the filtered
		// picture.
		assertTrue(original.sameAs(picture()));
		touch(MainActivity.imageView, MotionEvent.ACTION_UP, 10, 10);
		assertFalse(original.sameAs(picture()));
	}

	@Test
	public void toneAndPaletteSlidersChangeThePicture() throws Exception {
		MainActivity editor = AppStart.editor();
		View window = editor.getWindow().getDecorView();
		click(editor, R.id.tone);
		// The scale slider shrinks a picture that already fills the view.
		int[][] sliders = { { R.id.seekbar_saturation, 220 }, { R.id.seekbar_lightness, 220 }, { R.id.seekbar_scale_1, 60 },
				{ R.id.seekbar_contrast, 220 } };
		// Each slider is checked against the picture just before it, so the changes build on one
		// another.
		for (int[] slider : sliders) {
			int id = slider[0];
			Bitmap before = picture();
			slide(window, id, slider[1]);
			// The slider's resource entry name is the failure message, naming which slider left
			// the picture unchanged.
			assertFalse(editor.getResources().getResourceEntryName(id), before.sameAs(picture()));
		}
		click(editor, R.id.palette);
		// The palette's red, green and blue sliders are each moved to 100.
		for (int id : new int[] { R.id.seekbar_red_rgb, R.id.seekbar_green_rgb, R.id.seekbar_blue_rgb }) {
			Bitmap before = picture();
			slide(window, id, 100);
			assertFalse(before.sameAs(picture()));
		}
	}

	@Test
	public void flipRotateAndCrop() throws Exception {
		MainActivity editor = AppStart.editor();
		Bitmap original = picture();
		click(editor, R.id.revs_rotate_crop);
		click(editor, R.id.main2reverse);
		// A horizontal mirror: the pixel at x = 0 on row 300 ends at x = width - 1 on the same
		// row.
		assertEquals(original.getPixel(0, 300), picture().getPixel(picture().getWidth() - 1, 300));
		assertFalse(original.sameAs(picture()));

		click(editor, R.id.main2rotation);
		dialog().findViewById(R.id.rotate_img90).performClick();
		settle();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// A clockwise quarter turn maps (x, y) to (newWidth - 1 - y, x), so (10, 300) lands at
		// (newWidth - 301, 10); the colours are compared as packed ints within 0x010101.
		assertEquals(original.getPixel(10, 300), picture().getPixel(picture().getWidth() - 301, 10), 0x010101);

		// The slider turns by a fine angle, cropped to the square that stays inside the turned picture.
		Bitmap square = picture();
		click(editor, R.id.main2rotation);
		slide(dialog().getWindow().getDecorView(), R.id.rotate_seekbar, 60);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Cropping to the inner square makes the turned picture narrower than the one before.
		assertTrue(picture().getWidth() < square.getWidth());

		// A 4:3 crop of the square picture: the cropper's frame, then its 4:3 button.
		click(editor, R.id.main2crop);
		View cropper = dialog().findViewById(R.id.cropview_in_dialog);
		cropper.requestLayout(); // the layout pass that the cropper asks for during its own layout
		settle();
		((ViewGroup) dialog().findViewById(R.id.cropsize_container)).getChildAt(3).performClick();
		settle();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The picture must come out 4:3, a ratio of about 1.333, within 0.02.
		assertEquals(4 / 3f, picture().getWidth() / (float) picture().getHeight(), 0.02f);
	}

	@Test
	public void theFiveFramesFrameThePicture() throws Exception {
		MainActivity editor = AppStart.editor();
		Bitmap original = picture();
		click(editor, R.id.frame);
		ViewGroup frames = editor.findViewById(R.id.frame_container);
		// Each frame is checked against the original picture only, not the previous frame.
		assertEquals(5, frames.getChildCount());
		for (int i = 0; i < 5; i++) {
			frames.getChildAt(i).performClick();
			settle();
			assertFalse("frame " + i, original.sameAs(picture()));
		}
	}

	@Test
	public void theNewDayFrameDrawsItsCornerStickersOverItsTileRows() throws Exception {
		// The return value is unused; the launch comes before MainActivity.mContext is read below.
		AppStart.editor();
		// Each sticker's colour at its place: newday3 top right, newday4 bottom right, newday5 bottom left.
		int[] stickers = { R.drawable.newday3, R.drawable.newday4, R.drawable.newday5 };
		// Each place lists the photo width and height, then sample points for newday3, newday4 and
		// newday5; for 1000x500 they sit 35 and 75 pixels in from the right and 50 from the left
		// or bottom.
		int[][][] places = { { { 1000, 500 }, { 965, 50 }, { 925, 450 }, { 50, 450 } },
				{ { 600, 800 }, { 565, 50 }, { 525, 750 }, { 50, 750 } } };
		for (int[][] place : places) {
			// A fresh bitmap is fully transparent, so the sampled colour comes from the frame.
			Bitmap photo = Bitmap.createBitmap(place[0][0], place[0][1], Bitmap.Config.ARGB_8888);
			Bitmap framed = new Frame_newday().newdayframe(photo);
			for (int i = 0; i < stickers.length; i++) {
				Bitmap sticker = BitmapFactory.decodeResource(MainActivity.mContext.getResources(), stickers[i]);
				// The sticker's centre pixel must appear at its sample point in the framed
				// picture.
				assertEquals(place[0][0] + "x" + place[0][1] + " sticker " + i,
						sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2),
						framed.getPixel(place[i + 1][0], place[i + 1][1]));
			}
		}
	}

	@Test
	public void stickersTextAndOwnPictureAreMovedAndCombined() throws Exception {
		Robolectric.setupContentProvider(Gallery.class, "media");
		MainActivity editor = AppStart.editor();
		click(editor, R.id.decoration);
		ViewGroup catalog = editor.findViewById(R.id.decoration_secondary_container);
		// Face, mood, icon and poster stickers, each moved on the picture and then combined into it.
		int[][] families = { { 0, R.id.decoration_container2 }, { 1, R.id.decoration_container4 },
				{ 2, R.id.decoration_container5 }, { 4, R.id.decoration_container1 } };
		for (int[] family : families) {
			Bitmap before = picture();
			catalog.getChildAt(family[0]).performClick();
			settle();
			((ViewGroup) editor.findViewById(family[1])).getChildAt(0).performClick();
			settle();
			View view = MainActivity.imageView;
			// Drags the sticker from the view's centre by 40 right and 30 down.
			touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
			touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f + 40, view.getHeight() / 2f + 30);
			touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f + 40, view.getHeight() / 2f + 30);
			// The scale and rotation sliders change what the view draws over the picture.
			for (int slider : new int[] { R.id.seekbar_widget_scale, R.id.seekbar_widget_rotation }) {
				// drawn(view) captures what the view draws, which the sliders change before the
				// sticker is merged.
				Bitmap drawn = drawn(view);
				slide(editor.getWindow().getDecorView(), slider, 80);
				assertFalse("family " + family[0], drawn.sameAs(drawn(view)));
			}
			// temporary_save merges the moved sticker into the picture, which must then differ
			// from before.
			click(editor, R.id.temporary_save);
			assertFalse("family " + family[0], before.sameAs(picture()));
		}
		Bitmap before = picture();
		// Catalog child 6 opens text entry; the last colour in the strip is applied before
		// merging.
		catalog.getChildAt(6).performClick();
		settle();
		((EditText) editor.findViewById(R.id.edittext_add_text)).setText("Hello");
		click(editor, R.id.add_text_confirm);
		ViewGroup colours = editor.findViewById(R.id.scroll_text_colorcontainer);
		colours.getChildAt(colours.getChildCount() - 1).performClick();
		click(editor, R.id.temporary_save);
		assertFalse(before.sameAs(picture()));

		before = picture();
		// A 200x200 blue PNG becomes the gallery's answer for catalog child 7, the user's own
		// picture.
		Gallery.file = photo(Environment.getExternalStorageDirectory() + "/own.png", 200, 200, Color.BLUE).getPath();
		catalog.getChildAt(7).performClick();
		settle();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pick(editor, Gallery.file);
		click(editor, R.id.temporary_save);
		assertFalse(before.sameAs(picture()));
	}

	@Test
	public void undoAndCancelGoBackToTheLastPicture() throws Exception {
		MainActivity editor = AppStart.editor();
		Bitmap original = picture();
		click(editor, R.id.revs_rotate_crop);
		click(editor, R.id.main2reverse);
		click(editor, R.id.temporary_save);
		assertFalse(original.sameAs(picture()));
		// Undo after temporary_save returns the original; cancel drops the unsaved flip.
		click(editor, R.id.imgbtn_undo);
		assertTrue(original.sameAs(picture()));
		click(editor, R.id.revs_rotate_crop);
		click(editor, R.id.main2reverse);
		click(editor, R.id.imgbtn_cancel);
		assertTrue(original.sameAs(picture()));
	}

	@Test
	public void savingWritesTheAlbumAndSharingReachesEachTarget() throws Exception {
		MainActivity editor = AppStart.editor();
		click(editor, R.id.temporary_save);
		// The positive button writes the picture into the album folder.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		File album = new File(Environment.getExternalStorageDirectory(), "GarraVioMito");
		// Only names of eight digits, an underscore, six digits and .png count; exactly one must
		// exist.
		String[] saved = album.list((dir, name) -> name.matches("\\d{8}_\\d{6}\\.png"));
		assertEquals(1, saved.length);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("成功保存到"));

		int[] targets = { R.id.sina_weibo, R.id.weixin_friend, R.id.weixin_circle, R.id.qq_share, R.id.zhifubao_friend,
				R.id.renren_share };
		// Each target is reached through a new temporary_save dialog.
		for (int target : targets) {
			click(editor, R.id.temporary_save);
			dialog().findViewById(target).performClick();
			settle();
		}
		// Each share class holds only its latest request, so these checks see the last click on
		// each.
		assertEquals(MainActivity.imageView_w, WeiboShareSDK.lastRequest.multiMessage.imageObject.bitmap.getWidth());
		// Both weixin targets write the same lastReq, so the later circle click leaves the
		// timeline scene.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);
		assertTrue(new File(Tencent.lastShare.getString("imageLocalUrl")).exists());
		assertNotNull(APAPIFactory.lastReq.message.mediaObject.bitmap);
		assertEquals(MessageTarget.TO_RENREN, RennShareComponent.lastTarget);
	}

	@Test
	public void backTwiceSavesAndReturnsToTheLauncher() throws Exception {
		MainActivity editor = AppStart.editor();
		// The first back press only shows a toast; the second opens NewMainPage and leaves
		// initial_Bitmap.png in the album.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertEquals(NewMainPage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "GarraVioMito/initial_Bitmap.png").exists());
	}
}
