/*
 * Backs a list of city search results: setData swaps in the City list, getCount and getItem read
 * it by position, and getView fills a row with each entry's province and district.
 */
package com.garravio.weather;

import java.util.ArrayList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brametra.egg.R;
import com.garravio.weather.CityListResponse.City;

/**
 * The districts that match the city search, a row each: its province and its name.
 */
public class CitySearchAdapter extends BaseAdapter
{
    private Context mContext;
    private ArrayList<City> mData = new ArrayList<City>();

    public CitySearchAdapter(Context context)
    {
        mContext = context;
    }

    public void setData(ArrayList<City> data)
    {
        // A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
        // list is held, not copied, so later changes to it are read by later calls.
        mData = data == null ? new ArrayList<City>() : data;
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused; a new one is inflated with parent's layout params but left
        // unattached for the list to add.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        City city = mData.get(position);
        ((TextView) row.findViewById(R.id.province_name)).setText(city.getProvince());
        ((TextView) row.findViewById(R.id.city_name)).setText(city.getDistrict());
        return row;
    }
}
