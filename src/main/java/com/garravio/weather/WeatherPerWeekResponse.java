/*
 * Maps a weather service's JSON reply for one area onto Java objects through Gson's SerializedName
 * annotations. The outer envelope holds a status code, a message and a data object. The inner
 * object holds six days of forecast as flat numbered fields (date_N, fl_N, temp_N, weather_N,
 * wind_N for N = 1 to 6, plus two image codes per day). Callers pick a day by number through
 * getDate, getTemp, getWeather, getWind, getWindPower, getImg1 and getImg2. Each of these builds
 * the name of the matching per-day getter as a string and calls it by reflection through
 * getMethod, so renaming any per-day getter breaks those lookups at run time rather than at
 * compile time.
 */
package com.garravio.weather;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Gson fills the private fields directly by the annotated key names, without calling the setters.
 */
public class WeatherPerWeekResponse {
    /**
     * An int field, so an absent "status" key leaves it at 0.
     */
    @SerializedName("status")
    private int mStatus;
    @SerializedName("message")
    private String mMessage;
    /**
     * Nested object deserialised into the inner class below; it stays null if the key is absent or
     * null in the JSON.
     */
    @SerializedName("data")
    private WeatherPerWeek mData;

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public WeatherPerWeek getmData() {
        return mData;
    }

    public void setmData(WeatherPerWeek mData) {
        this.mData = mData;
    }

    /**
     * Fields are grouped per day, and the image codes run two per day, so day d owns img_(2d-1)
     * and img_(2d).
     */
    public class WeatherPerWeek{
        /**
         * areaid is parsed as an int, so a non-numeric value under that key makes Gson fail the
         * whole parse.
         */
        @SerializedName("areaid")
        private int mAreaid;
        @SerializedName("city")
        private String mCity;
        @SerializedName("district")
        private String mDistrict;
        @SerializedName("prov")
        private String mProv;
        @SerializedName("index_d")
        private String mIndex_d;

        /**
         * Day 1 group; each day keeps the date, fl, temperature, weather and wind values as the
         * strings sent, with no parsing, so their format is whatever the service returns.
         */
        @SerializedName("date_1")
        private String mDate_1;
        @SerializedName("fl_1")
        private String mFl_1;
        @SerializedName("temp_1")
        private String mTemp_1;
        @SerializedName("weather_1")
        private String mWeather_1;
        @SerializedName("wind_1")
        private String mWind_1;
        /**
         * Day 1's two image codes; getImg1(1) and getImg2(1) resolve to img_1 and img_2, and being
         * ints they default to 0 when absent.
         */
        @SerializedName("img_1")
        private int mImg_1;
        @SerializedName("img_2")
        private int mImg_2;

        @SerializedName("date_2")
        private String mDate_2;
        @SerializedName("fl_2")
        private String mFl_2;
        @SerializedName("temp_2")
        private String mTemp_2;
        @SerializedName("weather_2")
        private String mWeather_2;
        @SerializedName("wind_2")
        private String mWind_2;
        /**
         * Day 2's image pair, following index = (day - 1) * 2 + 1 and + 2.
         */
        @SerializedName("img_3")
        private int mImg_3;
        @SerializedName("img_4")
        private int mImg_4;

        @SerializedName("date_3")
        private String mDate_3;
        @SerializedName("fl_3")
        private String mFl_3;
        @SerializedName("temp_3")
        private String mTemp_3;
        @SerializedName("weather_3")
        private String mWeather_3;
        @SerializedName("wind_3")
        private String mWind_3;
        /**
         * Day 3 uses img_5 and img_6.
         */
        @SerializedName("img_5")
        private int mImg_5;
        @SerializedName("img_6")
        private int mImg_6;

        @SerializedName("date_4")
        private String mDate_4;
        @SerializedName("fl_4")
        private String mFl_4;
        @SerializedName("temp_4")
        private String mTemp_4;
        @SerializedName("weather_4")
        private String mWeather_4;
        @SerializedName("wind_4")
        private String mWind_4;
        /**
         * Day 4 uses img_7 and img_8.
         */
        @SerializedName("img_7")
        private int mImg_7;
        @SerializedName("img_8")
        private int mImg_8;

        @SerializedName("date_5")
        private String mDate_5;
        @SerializedName("fl_5")
        private String mFl_5;
        @SerializedName("temp_5")
        private String mTemp_5;
        @SerializedName("weather_5")
        private String mWeather_5;
        @SerializedName("wind_5")
        private String mWind_5;
        /**
         * Day 5 uses img_9 and img_10.
         */
        @SerializedName("img_9")
        private int mImg_9;
        @SerializedName("img_10")
        private int mImg_10;

        @SerializedName("date_6")
        private String mDate_6;
        @SerializedName("fl_6")
        private String mFl_6;
        @SerializedName("temp_6")
        private String mTemp_6;
        @SerializedName("weather_6")
        private String mWeather_6;
        @SerializedName("wind_6")
        private String mWind_6;
        /**
         * Day 6, the last group, uses img_11 and img_12; day numbers above 6 have no getters to
         * reach.
         */
        @SerializedName("img_11")
        private int mImg_11;
        @SerializedName("img_12")
        private int mImg_12;

        public String getmCity() {
            return mCity;
        }

        /**
         * Calls the public no-argument method named methodName on this object and returns its
         * result, boxed if primitive, so an int getter comes back as an Integer. Every reflection
         * failure is caught, its stack trace printed, and null returned, so an out-of-range name
         * such as getmDate_7 yields null instead of an exception.
         */
        public Object getMethod(String methodName){
            Object res=null;
            try {
                // Looks the class up by its binary name, where $ joins the inner class to its
                // outer class; moving or renaming either class makes this throw
                // ClassNotFoundException, and every day lookup then returns null.
                Class<?> c = Class.forName("com.garravio.weather.WeatherPerWeekResponse$WeatherPerWeek");
                // With no parameter types, getMethod finds only a public method taking no
                // arguments, so the per-day getters must stay public and parameterless.
                Method m = c.getMethod(methodName);
                // Invoked on this instance; an exception thrown inside the getter arrives wrapped
                // as InvocationTargetException and is handled below like the others.
                res = m.invoke(this);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Still null here if any step above failed.
            return res;
        }

        /**
         * Day 3 builds "getmDate_3" and returns mDate_3. Valid days are 1 to 6, and other values
         * return null. The cast holds because every getmDate_N returns String.
         */
        public String getDate(int day) {
            return (String) getMethod("getmDate_" + day);
        }

        /**
         * Same lookup for temp_N; a null result can also mean the JSON had no temperature for that
         * day.
         */
        public String getTemp(int day) {
            return (String) getMethod("getmTemp_" + day);
        }

        /**
         * Reads weather_N through getmWeather_N.
         */
        public String getWeather(int day) {
            return (String) getMethod("getmWeather_" + day);
        }

        /**
         * Reads wind_N through getmWind_N.
         */
        public String getWind(int day){
            return (String)getMethod("getmWind_" + day);
        }

        /**
         * Returns the fl_N value; day 2 calls getmFl_2.
         */
        public String getWindPower(int day){
            return (String)getMethod("getmFl_" + day);
        }

        /**
         * First image code of a day: day 1 reads img_1, and day 4 reads (4 - 1) * 2 + 1 = 7,
         * img_7.
         */
        public int getImg1(int day) {
            Object obj = getMethod("getmImg_" + (((day-1) * 2) + 1));
            // The reflected getter returns a boxed Integer, and toString followed by parseInt
            // turns it back into an int. For a day outside 1 to 6, obj is null and this line
            // throws NullPointerException.
            return Integer.parseInt(obj.toString());
        }

        /**
         * Second image code: index (day - 1) * 2 + 2, so day 1 reads img_2 and day 6 reads img_12.
         */
        public int getImg2(int day) {
            Object obj = getMethod("getmImg_" + (((day-1) * 2) + 2));
            return Integer.parseInt(obj.toString());
        }

        public void setmCity(String mCity) {
            this.mCity = mCity;
        }

        /**
         * The per-day getters from here on are found by name through getMethod, so their names
         * must keep the exact pattern getm, field name, underscore, day or image number.
         */
        public String getmDate_1() {
            return mDate_1;
        }

        public void setmDate_1(String mDate_1) {
            this.mDate_1 = mDate_1;
        }

        public String getmTemp_1() {
            return mTemp_1;
        }

        public void setmTemp_1(String mTemp_1) {
            this.mTemp_1 = mTemp_1;
        }

        public String getmWeather_1() {
            return mWeather_1;
        }

        public void setmWeather_1(String mWeather_1) {
            this.mWeather_1 = mWeather_1;
        }

        public String getmWind_1() {
            return mWind_1;
        }

        public void setmWind_1(String mWind_1) {
            this.mWind_1 = mWind_1;
        }

        public String getmFl_1() {
            return mFl_1;
        }

        public void setmFl_1(String mFl_1) {
            this.mFl_1 = mFl_1;
        }

        public int getmImg_1() {
            return mImg_1;
        }

        public void setmImg_1(int mImg_1) {
            this.mImg_1 = mImg_1;
        }

        public int getmImg_2() {
            return mImg_2;
        }

        public void setmImg_2(int mImg_2) {
            this.mImg_2 = mImg_2;
        }

        public String getmDate_2() {
            return mDate_2;
        }

        public void setmDate_2(String mDate_2) {
            this.mDate_2 = mDate_2;
        }

        public String getmTemp_2() {
            return mTemp_2;
        }

        public void setmTemp_2(String mTemp_2) {
            this.mTemp_2 = mTemp_2;
        }

        public String getmWeather_2() {
            return mWeather_2;
        }

        public void setmWeather_2(String mWeather_2) {
            this.mWeather_2 = mWeather_2;
        }

        public String getmWind_2() {
            return mWind_2;
        }

        public void setmWind_2(String mWind_2) {
            this.mWind_2 = mWind_2;
        }

        public String getmFl_2() {
            return mFl_2;
        }

        public void setmFl_2(String mFl_2) {
            this.mFl_2 = mFl_2;
        }

        public int getmImg_3() {
            return mImg_3;
        }

        public void setmImg_3(int mImg_3) {
            this.mImg_3 = mImg_3;
        }

        public int getmImg_4() {
            return mImg_4;
        }

        public void setmImg_4(int mImg_4) {
            this.mImg_4 = mImg_4;
        }

        public String getmDate_3() {
            return mDate_3;
        }

        public void setmDate_3(String mDate_3) {
            this.mDate_3 = mDate_3;
        }

        public String getmTemp_3() {
            return mTemp_3;
        }

        public void setmTemp_3(String mTemp_3) {
            this.mTemp_3 = mTemp_3;
        }

        public String getmWeather_3() {
            return mWeather_3;
        }

        public void setmWeather_3(String mWeather_3) {
            this.mWeather_3 = mWeather_3;
        }

        public String getmWind_3() {
            return mWind_3;
        }

        public void setmWind_3(String mWind_3) {
            this.mWind_3 = mWind_3;
        }

        public String getmFl_3() {
            return mFl_3;
        }

        public void setmFl_3(String mFl_3) {
            this.mFl_3 = mFl_3;
        }

        public int getmImg_5() {
            return mImg_5;
        }

        public void setmImg_5(int mImg_5) {
            this.mImg_5 = mImg_5;
        }

        public int getmImg_6() {
            return mImg_6;
        }

        public void setmImg_6(int mImg_6) {
            this.mImg_6 = mImg_6;
        }

        public String getmDate_4() {
            return mDate_4;
        }

        public void setmDate_4(String mDate_4) {
            this.mDate_4 = mDate_4;
        }

        public String getmTemp_4() {
            return mTemp_4;
        }

        public void setmTemp_4(String mTemp_4) {
            this.mTemp_4 = mTemp_4;
        }

        public String getmWeather_4() {
            return mWeather_4;
        }

        public void setmWeather_4(String mWeather_4) {
            this.mWeather_4 = mWeather_4;
        }

        public String getmWind_4() {
            return mWind_4;
        }

        public void setmWind_4(String mWind_4) {
            this.mWind_4 = mWind_4;
        }

        public String getmFl_4() {
            return mFl_4;
        }

        public void setmFl_4(String mFl_4) {
            this.mFl_4 = mFl_4;
        }

        public int getmImg_7() {
            return mImg_7;
        }

        public void setmImg_7(int mImg_7) {
            this.mImg_7 = mImg_7;
        }

        public int getmImg_8() {
            return mImg_8;
        }

        public void setmImg_8(int mImg_8) {
            this.mImg_8 = mImg_8;
        }

        public String getmDate_5() {
            return mDate_5;
        }

        public void setmDate_5(String mDate_5) {
            this.mDate_5 = mDate_5;
        }

        public String getmTemp_5() {
            return mTemp_5;
        }

        public void setmTemp_5(String mTemp_5) {
            this.mTemp_5 = mTemp_5;
        }

        public String getmWeather_5() {
            return mWeather_5;
        }

        public void setmWeather_5(String mWeather_5) {
            this.mWeather_5 = mWeather_5;
        }

        public String getmWind_5() {
            return mWind_5;
        }

        public void setmWind_5(String mWind_5) {
            this.mWind_5 = mWind_5;
        }

        public String getmFl_5() {
            return mFl_5;
        }

        public void setmFl_5(String mFl_5) {
            this.mFl_5 = mFl_5;
        }

        public int getmImg_9() {
            return mImg_9;
        }

        public void setmImg_9(int mImg_9) {
            this.mImg_9 = mImg_9;
        }

        public int getmImg_10() {
            return mImg_10;
        }

        public void setmImg_10(int mImg_10) {
            this.mImg_10 = mImg_10;
        }

        public String getmDate_6() {
            return mDate_6;
        }

        public void setmDate_6(String mDate_6) {
            this.mDate_6 = mDate_6;
        }

        public String getmTemp_6() {
            return mTemp_6;
        }

        public void setmTemp_6(String mTemp_6) {
            this.mTemp_6 = mTemp_6;
        }

        public String getmWeather_6() {
            return mWeather_6;
        }

        public void setmWeather_6(String mWeather_6) {
            this.mWeather_6 = mWeather_6;
        }

        public String getmWind_6() {
            return mWind_6;
        }

        public void setmWind_6(String mWind_6) {
            this.mWind_6 = mWind_6;
        }

        public String getmFl_6() {
            return mFl_6;
        }

        public void setmFl_6(String mFl_6) {
            this.mFl_6 = mFl_6;
        }

        public int getmImg_11() {
            return mImg_11;
        }

        public void setmImg_11(int mImg_11) {
            this.mImg_11 = mImg_11;
        }

        public int getmImg_12() {
            return mImg_12;
        }

        public void setmImg_12(int mImg_12) {
            this.mImg_12 = mImg_12;
        }

        /**
         * index_d belongs to no day and is read directly rather than through getMethod.
         */
        public String getmIndex_d() {
            return mIndex_d;
        }

        public void setmIndex_d(String mIndex_d) {
            this.mIndex_d = mIndex_d;
        }
    }

}
