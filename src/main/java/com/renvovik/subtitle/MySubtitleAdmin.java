/*
 * Keeps saved title and subtitle pairs, newest first, in a JSON file of the form
 * {"subtitle":[{"S1":...,"S2":...}]} in a folder on external storage. Each operation reads the
 * whole file through readLocalJsonToString, parses it, edits the array in memory and rewrites the
 * entire file. Contents that cannot be read or parsed cause the file to be reset to an empty list.
 * addItem reports its outcome as one of the int codes below, using instance fields that persist
 * across calls and across its own single retry.
 */
package com.renvovik.subtitle;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class MySubtitleAdmin {
	/**
	 * Codes returned by addItem: EMPTY, ADD_EXIST and FULL are returned directly, and ADD_SUCCESS
	 * or REBUILD come from the status field.
	 */
	public static final int ADD_SUCCESS = 5000;
	public static final int ADD_EXIST = 5001;
	public static final int REBUILD = 5002;
	public static final int ERROR = 5009;
	public static final int EMPTY = 5010;
	public static final int FULL = 5011;
	final String UTF8 = "utf-8";
	/**
	 * Once set to REBUILD, nothing resets this field, so every later addItem on the same instance
	 * returns REBUILD.
	 */
	private int status=0;
	/**
	 * Limits the recursive retry in addItem to one level.
	 */
	private boolean retrying = false;
	String mFileName = "garravio_subtitle.txt";
	/**
	 * The limit is checked before inserting with ">", so a list of 50 still accepts a 51st pair
	 * and only 51 returns FULL.
	 */
	private final int maxItems = 50;

	/**
	 * Returns true if the file already exists; otherwise it writes an empty list and returns
	 * false.
	 */
	public boolean create_json_file_if_not_exist() {
		File mFileFolder = new File(Environment.getExternalStorageDirectory(),
				"/GarraVioMito/");
		if (!mFileFolder.exists()) {
			mFileFolder.mkdir();
		}
		File file = new File(mFileFolder, mFileName);
		if (file.exists() == true) {
			return true;
		} else {
			createJsonFile();
			return false;
		}
	}

	/**
	 * Overwrites any existing contents with an empty list. Write errors are swallowed, so the file
	 * may still be absent afterwards.
	 */
	public void createJsonFile() {
		File mFileFolder = new File(Environment.getExternalStorageDirectory(),
				"/GarraVioMito/");
		if (!mFileFolder.exists()) {
			mFileFolder.mkdir();
		}
		File file = new File(mFileFolder, mFileName);
		PrintStream out = null;
		try {
			JSONArray mJsonArray = new JSONArray();
			String mJsonString = new JSONStringer().object()
					.key("subtitle").value(mJsonArray).endObject().toString();

			out = new PrintStream(new FileOutputStream(file));
			out.print(mJsonString);

		} catch (Exception e) {

		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	public int addItem(String title, String subtitle) {

		// Only both strings empty is refused, and nothing is written; a pair with one empty half
		// is stored.
		if (title.isEmpty() && subtitle.isEmpty()) {
			return EMPTY;
		}

		create_json_file_if_not_exist();

		File mFileFolder = new File(Environment.getExternalStorageDirectory(),
				"/GarraVioMito/");
		File file = new File(mFileFolder, mFileName);

		String mStrFavoriteList = readLocalJsonToString();

		JSONObject jO;
		try {
			jO = new JSONObject(mStrFavoriteList);
			// A missing "subtitle" key throws JSONException and takes the rebuild path.
			JSONArray mJsonArray = (JSONArray) jO.get("subtitle");
			JSONObject mJsOjtContent;
			int mLength = mJsonArray.length();
			if (mLength == 0) {
				mJsOjtContent = new JSONObject();
				mJsOjtContent.put("S1", title);
				mJsOjtContent.put("S2", subtitle);
				mJsonArray.put(mJsOjtContent);

				String mNewjsonData = new JSONStringer().object()
						.key("subtitle").value(mJsonArray).endObject()
						.toString();
				PrintStream out = null;
				try {
					out = new PrintStream(new FileOutputStream(file));
					out.print(mNewjsonData);

				} catch (FileNotFoundException e) {

				} finally {
					if (out != null) {
						out.close();
					}
				}

			} else {
				JSONObject newJsonElement = new JSONObject();
				newJsonElement.put("S1", title);
				newJsonElement.put("S2", subtitle);
				JSONObject jot;
				String title0, subtitle0;
				boolean hited = false;
				int pos = -1;
				// i is incremented at the top of each pass, so indices 0 through length - 1 are
				// each checked for an exact match of both strings.
				for (int i = -1; i < mJsonArray.length() - 1;) {
					i++;
					if (hited == true) {
						break;
					}
					jot = mJsonArray.getJSONObject(i);
					title0 = jot.getString("S1");
					subtitle0 = jot.getString("S2");
					if (title0.equals(title) == true
							&& subtitle0.equals(subtitle) == true) {
						hited = true;
						pos = i;
						break;
					}
				}

				if (hited == true) {
					// The pair is already first, so the file is left untouched. A match further
					// down is moved to the front and counts as success.
					if (pos == 0) {
						return ADD_EXIST;
					}
					JSONObject favoriteElement;
					// Shifts entries 0..pos-1 down one slot, overwriting the match, then puts the
					// pair at 0 with no change in length. For example, [A,B,C] adding C gives
					// [C,A,B].
					for (int i = pos - 1; i >= 0; i--) {
						favoriteElement = mJsonArray.getJSONObject(i);
						mJsonArray.put(i + 1, favoriteElement);
					}
					mJsonArray.put(0, newJsonElement);

				} else {
					// Only new pairs hit the size limit; moving an existing pair always succeeds.
					if (mLength > maxItems) {
						return FULL;
					}

					JSONObject favoriteElement;
					// Shifting from the last index writes one past the end, so the array grows by
					// one: [A,B] plus N gives [N,A,B].
					for (int i = mJsonArray.length() - 1; i >= 0; i--) {
						favoriteElement = mJsonArray.getJSONObject(i);
						mJsonArray.put(i + 1, favoriteElement);
					}
					mJsonArray.put(0, newJsonElement);
				}

				String mNewjsonData = new JSONStringer().object()
						.key("subtitle").value(mJsonArray).endObject()
						.toString();
				PrintStream out = null;
				try {
					out = new PrintStream(new FileOutputStream(file));
					out.print(mNewjsonData);

				} catch (FileNotFoundException e) {
					if (out != null) {
						out.close();
					}
				} finally {
					if (out != null) {
						out.close();
					}
				}

			}

		} catch (JSONException e) {
			// Resets the unparsable file and retries once. The retry's own return value is
			// ignored, so this call reports REBUILD.
			status=REBUILD;
			Log.e("JsonError", "rebuild file");
			createJsonFile();
			if (!retrying) {
				retrying = true;
				try {
					addItem(title, subtitle);
				} finally {
					retrying = false;
				}
			}
		}

		if (status!=REBUILD) {
			status=ADD_SUCCESS;
		}
		return status;

	}

	/**
	 * Copies every entry except the one at position into a new array and rewrites the file. A
	 * negative or out-of-range position rewrites the list unchanged. It returns true in every
	 * case, including when the file had to be reset.
	 */
	public boolean deleteSubtitle(int position) {
		create_json_file_if_not_exist();
		File mFileFolder = new File(Environment.getExternalStorageDirectory(),
				"/GarraVioMito/");
		File file = new File(mFileFolder, mFileName);
		String mStrFavoriteList = readLocalJsonToString();
		JSONObject jO;
		try {
			jO = new JSONObject(mStrFavoriteList);
			JSONArray mJsonArray = (JSONArray) jO.get("subtitle");
			JSONArray mNewJSONArray = new JSONArray();
			JSONObject mJsOjtContent;

			for (int i = 0; i < mJsonArray.length(); i++) {
				if (i != position) {
					mJsOjtContent = mJsonArray.getJSONObject(i);
					mNewJSONArray.put(mJsOjtContent);
				}
			}

			String mNewjsonData = new JSONStringer().object().key("subtitle")
					.value(mNewJSONArray).endObject().toString();
			PrintStream out = null;
			try {
				out = new PrintStream(new FileOutputStream(file));
				out.print(mNewjsonData);

			} catch (FileNotFoundException e) {
				if (out != null) {
					out.close();
				}

			} finally {
				if (out != null) {
					out.close();
				}
			}

		} catch (JSONException e) {
			createJsonFile();
		}

		return true;
	}

	/**
	 * Turns each stored pair into a SubtitleContent with "" as the third argument. An empty or
	 * unparsable file yields an empty list, and the unparsable file is reset.
	 */
	public ArrayList<SubtitleContent> getDataOfMyEnshrine() {
		ArrayList<SubtitleContent> mSubtitleData = new ArrayList<SubtitleContent>();

		String result = readLocalJsonToString();
		JSONObject jO;
		try {
			jO = new JSONObject(result);
			JSONArray mJsonArray = (JSONArray) jO.get("subtitle");

			if (mJsonArray.length() == 0) {

				return mSubtitleData;

			} else {
				JSONObject mJsOjtContent;
				SubtitleContent mSubtitleContent;
				for (int i = 0; i < mJsonArray.length(); i++) {
					mJsOjtContent = mJsonArray.getJSONObject(i);
					mSubtitleContent = new SubtitleContent(
							mJsOjtContent.getString("S1"),
							mJsOjtContent.getString("S2"), "");
					mSubtitleData.add(mSubtitleContent);
				}
				return mSubtitleData;

			}
		} catch (JSONException e) {
			createJsonFile();

		}
		return mSubtitleData;
	}

	/**
	 * Reads the whole file in one read, using available() as its size, and decodes it as UTF-8. On
	 * any failure, such as a missing file, it creates the empty list file and returns "", which
	 * the callers' JSON parsing rejects.
	 */
	public String readLocalJsonToString() {
		String resultString = "";
		File mFileFolder = new File(Environment.getExternalStorageDirectory(),
				"/GarraVioMito/");
		if (!mFileFolder.exists()) {
			mFileFolder.mkdir();
		}
		File file = new File(mFileFolder, mFileName);

		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);

			resultString = EncodingUtils.getString(buffer, "utf-8");

		} catch (Exception e) {
			createJsonFile();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {

			}
		}

		return resultString;
	}
}
