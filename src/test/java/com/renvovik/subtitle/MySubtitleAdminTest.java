/*
 * Exercises MySubtitleAdmin's answer codes (EMPTY, ADD_SUCCESS, ADD_EXIST, FULL and REBUILD) and
 * the list from getDataOfMyEnshrine. The list is kept in a JSON file in the GarraVioMito folder of
 * external storage. Two tests corrupt or block that file to reach REBUILD. fields flattens a
 * SubtitleContent's three strings for comparison.
 */
package com.renvovik.subtitle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One's own subtitles: the answers of add, list and delete. */
@RunWith(RobolectricTestRunner.class)
public class MySubtitleAdminTest {

	@Test
	public void addsNewestFirstAndRefusesRepeatsAndEmpties() {
		MySubtitleAdmin admin = new MySubtitleAdmin();
		assertEquals(MySubtitleAdmin.EMPTY, admin.addItem("", ""));
		assertEquals(MySubtitleAdmin.ADD_SUCCESS, admin.addItem("你好", "hello"));
		assertEquals(MySubtitleAdmin.ADD_SUCCESS, admin.addItem("再见", "bye"));
		// ADD_EXIST answers a repeat of the pair already at the front.
		assertEquals(MySubtitleAdmin.ADD_EXIST, admin.addItem("再见", "bye"));
		// An older pair added again moves to the front without growing the list.
		assertEquals(MySubtitleAdmin.ADD_SUCCESS, admin.addItem("你好", "hello"));
		ArrayList<SubtitleContent> list = admin.getDataOfMyEnshrine();
		assertEquals(2, list.size());
		// The third field stays empty for pairs made by addItem.
		assertEquals("[你好, hello, ]", fields(list.get(0)));
		assertEquals("[再见, bye, ]", fields(list.get(1)));
	}

	@Test
	public void deletesByPositionAndIgnoresOutOfRange() {
		MySubtitleAdmin admin = new MySubtitleAdmin();
		admin.addItem("一", "one");
		admin.addItem("二", "two");
		// Index 5 is past the end and changes nothing; index 0 then removes the newest pair, 二.
		admin.deleteSubtitle(5);
		assertEquals(2, admin.getDataOfMyEnshrine().size());
		admin.deleteSubtitle(0);
		ArrayList<SubtitleContent> list = admin.getDataOfMyEnshrine();
		assertEquals(1, list.size());
		assertEquals("[一, one, ]", fields(list.get(0)));
	}

	@Test
	public void refusesPastFiftyOneItems() {
		MySubtitleAdmin admin = new MySubtitleAdmin();
		// i runs from 0 to 50, so 51 adds succeed and the 52nd answers FULL without growing the
		// list.
		for (int i = 0; i <= 50; i++) {
			assertEquals(MySubtitleAdmin.ADD_SUCCESS, admin.addItem("t" + i, "s" + i));
		}
		assertEquals(MySubtitleAdmin.FULL, admin.addItem("last", "last"));
		assertEquals(51, admin.getDataOfMyEnshrine().size());
	}

	@Test
	public void rebuildsACorruptFile() throws Exception {
		MySubtitleAdmin admin = new MySubtitleAdmin();
		admin.createJsonFile();
		java.io.File file = new java.io.File(new java.io.File(
				android.os.Environment.getExternalStorageDirectory(), "/GarraVioMito/"), admin.mFileName);
		// Written again so that addItem meets corrupt content too, whatever the read before it
		// left behind.
		java.nio.file.Files.write(file.toPath(), "not json".getBytes());
		assertEquals(0, admin.getDataOfMyEnshrine().size());
		java.nio.file.Files.write(file.toPath(), "not json".getBytes());
		// Even with REBUILD the pair is kept, so the list then holds one item.
		assertEquals(MySubtitleAdmin.REBUILD, admin.addItem("a", "b"));
		assertEquals(1, admin.getDataOfMyEnshrine().size());
	}

	@Test
	public void answersRebuildOnceWhenTheListCannotBeWritten() throws Exception {
		// A plain file where the folder should be leaves the list neither writable nor readable.
		java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(),
				"/GarraVioMito/").toPath(), new byte[0]);
		assertEquals(MySubtitleAdmin.REBUILD, new MySubtitleAdmin().addItem("a", "b"));
	}

	private static String fields(SubtitleContent content) {
		return "[" + content.mString1 + ", " + content.mString2 + ", " + content.mString3 + "]";
	}
}
