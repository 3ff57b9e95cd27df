/*
 * Holds a reply that Gson fills from JSON through SerializedName keys: a status code, a message
 * and a list of WeatherHistorical records. Each record has a date, a city, two temperature
 * strings, a weather text and two integer icon codes, read back through getters.
 */
package com.garravio.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherHistoryResponse
{
    @SerializedName("status")
    private int mStatus;                    //错误码
    @SerializedName("message")
    private String mMessage;                //错误信息
    @SerializedName("data")
    private ArrayList<WeatherHistorical> mData;         //天气的历史信息

    public class WeatherHistorical
    {
        @SerializedName("date")
        private String mDate;           //日期
        @SerializedName("city")
        private String mCity;          //城市
        @SerializedName("temp_1")
        private String mTemp_1;         //气温1
        @SerializedName("temp_2")
        private String mTemp_2;         //气温2
        @SerializedName("weather")
        private String mWeather;        //天气
        /**
         * The icon codes are ints, so a missing key leaves 0 rather than null, since Gson keeps
         * the field default.
         */
        @SerializedName("img_1")
        private int mImg_1;           //天气图标1
        @SerializedName("img_2")
        private int mImg_2;           //天气图标2

        public String getmDate()
        {
            return mDate;
        }

        public String getmCity()
        {
            return mCity;
        }

        public String getmTemp_1()
        {
            return mTemp_1;
        }

        public String getmTemp_2()
        {
            return mTemp_2;
        }

        public String getmWeather()
        {
            return mWeather;
        }

        public int getmImg_1()
        {
            return mImg_1;
        }

        public int getmImg_2()
        {
            return mImg_2;
        }

    }

    /**
     * Likewise, status reads 0 when its key is absent, while message and data read null when
     * theirs are.
     */
    public int getmStatus()
    {
        return mStatus;
    }

    public String getmMessage()
    {
        return mMessage;
    }

    public ArrayList<WeatherHistorical> getmData()
    {
        return mData;
    }
}
