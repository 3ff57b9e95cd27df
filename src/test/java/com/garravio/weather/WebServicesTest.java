/*
 * Calls the weather service at SERVICE through WeatherHttpUtils.readJsonFromUrl and parses each
 * answer with Gson into the response classes. The tests check the district list, a six-day
 * forecast, a ranged history and the error answer for an unknown district. One more test runs
 * BaiduTranslate. AppStart.startServices runs once before all tests, and forecast builds each
 * GetMoreWeather URL.
 */
package com.garravio.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brametra.egg.AppStart;
import com.google.gson.Gson;
import com.renvovik.subtitle.BaiduTranslate;

/** The weather and translation calls, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {
	private static final String SERVICE = "http://api.36wu.com/Weather/";
	private final Gson gson = new Gson();

	@BeforeClass
	public static void startServices() throws Exception {
		// Runs once for the whole class, before any test makes a request.
		AppStart.startServices();
	}

	@Test
	public void listsTheDistricts() throws Exception {
		CityListResponse list = gson.fromJson(
				WeatherHttpUtils.readJsonFromUrl(SERVICE + "GetAreaList?format=json"), CityListResponse.class);
		ArrayList<String> names = new ArrayList<String>();
		for (CityListResponse.City city : list.getData()) {
			names.add(city.getDistrict());
		}
		assertTrue(names.contains("武汉"));
		assertTrue(names.contains("越城"));
	}

	@Test
	public void forecastsSixDaysForALocatedCity() throws Exception {
		// Asked with the located name 武汉市, the answer names the city 武汉, without the suffix.
		WeatherPerWeekResponse response = forecast("武汉市");
		assertEquals(200, response.getmStatus());
		WeatherPerWeekResponse.WeatherPerWeek week = response.getmData();
		assertEquals("武汉", week.getmCity());
		WeatherAuxFunc aux = new WeatherAuxFunc();
		// mLastNDay with 0 only reformats, so both sides end up in the same slash form; day 2 must
		// be the day after day 1.
		assertEquals(aux.mLastNDay(1, week.getDate(1)), aux.mLastNDay(0, week.getDate(2)));
		String range = aux.transformTempFormat(week.getTemp(6));
		assertTrue(range, range.matches("-?\\d+~-?\\d+℃"));
		assertTrue(week.getWeather(3).length() > 0);
		// Two cities must differ in day-1 temperature plus day-2 weather, which shows the district
		// parameter is used. Each forecast call makes its own request.
		assertNotEquals(forecast("北京").getmData().getTemp(1) + forecast("北京").getmData().getWeather(2),
				forecast("广州").getmData().getTemp(1) + forecast("广州").getmData().getWeather(2));
	}

	@Test
	public void givesTheHistoryOfEachDayAsked() throws Exception {
		// transformHisCity turns 绍兴 into the district 越城 for the query, URL-encoded as UTF-8
		// because it is not ASCII.
		String url = SERVICE + "GetHistoricalWeather?start=2015/2/11&end=2015/2/14&district="
				+ URLEncoder.encode(new WeatherAuxFunc().transformHisCity("绍兴"), "UTF-8") + "&format=json";
		WeatherHistoryResponse history = gson.fromJson(WeatherHttpUtils.readJsonFromUrl(url),
				WeatherHistoryResponse.class);
		assertEquals(200, history.getmStatus());
		// Both ends of 2015/2/11 to 2015/2/14 count, so four days come back oldest first, with
		// zero-padded dates.
		assertEquals(4, history.getmData().size());
		assertEquals("2015/02/11", history.getmData().get(0).getmDate());
		assertEquals("2015/02/14", history.getmData().get(3).getmDate());
		assertEquals("绍兴", history.getmData().get(3).getmCity());
		// A second request for the same URL must give the same temperature.
		assertEquals(history.getmData().get(1).getmTemp_1(),
				gson.fromJson(WeatherHttpUtils.readJsonFromUrl(url), WeatherHistoryResponse.class)
						.getmData().get(1).getmTemp_1());
	}

	@Test
	public void refusesAnUnknownDistrict() throws Exception {
		WeatherPerWeekResponse response = forecast("火星");
		assertNotEquals(200, response.getmStatus());
		assertTrue(response.getmMessage().length() > 0);
		assertNull(response.getmData());
	}

	@Test
	public void translatesSubtitleLinesToEnglish() throws Exception {
		assertEquals("I love you\ngoodbye friend", new BaiduTranslate().translateToEn("我爱你\n再见朋友"));
	}

	/**
	 * UTF-8 encoding keeps names such as 武汉市 intact in the query string.
	 */
	private WeatherPerWeekResponse forecast(String district) throws Exception {
		return gson.fromJson(WeatherHttpUtils.readJsonFromUrl(
				SERVICE + "GetMoreWeather?district=" + URLEncoder.encode(district, "UTF-8") + "&format=json"),
				WeatherPerWeekResponse.class);
	}
}
