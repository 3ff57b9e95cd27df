/*
 * Starts a location request through Location and idles the main looper so the posted fix arrives.
 * It then checks that the listener got exactly one city and that the client was stopped
 * afterwards.
 */
package com.garravio.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/** Locating the city for the weather: one fix per start, then the client stops. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	@Test
	public void deliversTheCityOnceAndStopsTheClient() throws Exception {
		final ArrayList<String> cities = new ArrayList<String>();
		Location location = Location.getInstance(RuntimeEnvironment.getApplication());
		location.setLocationCompletedListener(new Location.LocationCompletedListener() {
			public void onLocationCompleted(BDLocation fix) {
				cities.add(fix.getCity());
			}
		});
		location.startLocation();
		// LocationClient.start only posts the fix to the main looper, with the city from property
		// egg.location.city or 武汉市 by default, so without idling the list would still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, cities.size());
		assertEquals("武汉市", cities.get(0));
		// get(null) works only because mLocationClient is a static field of Location.
		Field client = Location.class.getDeclaredField("mLocationClient");
		client.setAccessible(true);
		assertFalse(((LocationClient) client.get(null)).isStarted());
	}
}
