/*
 * Checks WeatherAuxFunc's string and number transforms one call at a time: date reformatting and
 * day shifts, weekday names, temperature ranges and their figures, and icon and district lookups.
 */
package com.garravio.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.brametra.egg.R;

/** The date, weekday and temperature transforms of the weather screen. */
public class WeatherAuxFuncTest {
	private final WeatherAuxFunc aux = new WeatherAuxFunc();

	@Test
	public void transformsDatesBetweenTheServiceAndScreenFormats() {
		assertEquals("4月14日", aux.transformFormat("2014年04月14日"));
		assertEquals("4月4日", aux.transformFormat2("2014/04/04"));
		assertEquals("2014年4月14日", aux.transformFormat3("2014/04/14"));
		assertEquals("2014年4月14日", aux.transformFormat4("2014-04-14"));
		assertEquals("12月1日", aux.transformFormat5("2014-12-01"));
		// mLastNDay shifts a hyphenated date by n days and answers in slash form, across month and
		// year ends: 2014-03-01 minus one is 2014/02/28, and 2014-12-31 plus one is 2015/01/01.
		assertEquals("2014/02/28", aux.mLastNDay(-1, "2014-03-01"));
		assertEquals("2015/01/01", aux.mLastNDay(1, "2014-12-31"));
		assertNull(aux.transformFormat("14 April"));
	}

	@Test
	public void namesTheWeekday() {
		assertEquals("周一", aux.transformWeek("2014年04月14日"));
		assertEquals("周日", aux.transformWeek2("2014/04/13"));
		assertEquals("周六", aux.transformWeek3("2014-04-19"));
		assertNull(aux.transformWeek3("19.04.2014"));
	}

	@Test
	public void ordersAndReadsTemperatures() {
		// The range comes back low end first with a single ℃, whichever order it arrives in and
		// whether or not it already carries the sign.
		assertEquals("18~25℃", aux.transformTempFormat("25~18"));
		assertEquals("-12~3℃", aux.transformTempFormat("3~-12℃"));
		assertEquals(-5, aux.getFirstFigureOfTemp("-5~3"));
		// 100 comes back for a figure such as 123, for text with no figure such as 晴, and, below,
		// for a second figure that is missing or malformed.
		assertEquals(100, aux.getFirstFigureOfTemp("123~3"));
		assertEquals(100, aux.getFirstFigureOfTemp("晴"));
		// A temperature that ends with its digits is read, not run past.
		assertEquals(25, aux.getFirstFigureOfTemp("25"));
		assertEquals(-5, aux.getFirstFigureOfTemp("-5"));
		assertEquals(100, aux.getSecondFigureOfTemp("25"));
		assertEquals(100, aux.getSecondFigureOfTemp("1~2-3"));
	}

	@Test
	public void mapsIconsAndCities() {
		assertEquals(R.drawable.a31, aux.iconNum2Resource(31));
		assertEquals(R.drawable.a53, aux.iconNum2Resource(53));
		// Icon number 32 has no drawable of its own and falls back to a00.
		assertEquals(R.drawable.a00, aux.iconNum2Resource(32));
		assertEquals("越城", aux.transformHisCity("绍兴"));
		assertEquals("武汉", aux.transformHisCity("武汉"));
	}
}
