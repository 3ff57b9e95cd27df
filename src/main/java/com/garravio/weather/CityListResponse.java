/*
 * Holds a reply that Gson fills from JSON through the SerializedName keys: a status code, a
 * message and a list of City entries, each carrying city, district, area id and province strings.
 */
package com.garravio.weather;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityListResponse
{
    @SerializedName("status")
    private int mStatus;                //错误码
    @SerializedName("message")
    private String mMessage;            //信息反馈
    @SerializedName("data")
    private ArrayList<City> mData;      //城市具体信息
    public class City
    {
        @SerializedName("city")
        private String mCity;
        @SerializedName("district")
        private String mDistrict;
        @SerializedName("areaid")
        private String mId;
        @SerializedName("prov")
        private String mProvince;

        public String getCity()
        {
            return mCity;
        }

        public String getDistrict()
        {
            return mDistrict;
        }

        public String getProvince()
        {
            return mProvince;
        }
    }

    /**
     * Returns the parsed list as held, or null when the JSON had no data key, since Gson then
     * leaves the field unset.
     */
    public ArrayList<City> getData()
    {
        return mData;
    }
}
