package com.renvovik.subtitle;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garravio.weather.WeatherHttpUtils;

/**
 * Translates subtitle text from Chinese to English through Baidu's translation API. Each line of
 * the text comes back as one entry of "trans_result"; the lines are joined again.
 */
public class BaiduTranslate {
	private static final String API_URL = "http://openapi.baidu.com/public/2.0/bmt/translate";
	private static final String API_KEY = "YOUR_BAIDU_API_KEY"; // 百度开发者API_KEY

	public String translateToEn(String text) throws IOException, JSONException {
		// UTF-8 URL encoding carries the Chinese characters and line breaks through the query
		// string.
		String url = API_URL + "?client_id=" + API_KEY + "&q=" + URLEncoder.encode(text, "UTF-8")
				+ "&from=zh&to=en";
		// A reply without trans_result throws JSONException.
		JSONArray results = new JSONObject(WeatherHttpUtils.readJsonFromUrl(url))
				.getJSONArray("trans_result");
		StringBuilder translated = new StringBuilder();
		for (int i = 0; i < results.length(); i++) {
			// A newline goes only between entries, so one line comes back without one.
			if (i > 0) {
				translated.append('\n');
			}
			translated.append(results.getJSONObject(i).getString("dst"));
		}
		return translated.toString();
	}
}
