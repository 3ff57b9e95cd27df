/*
 * Feeds a fixed list of prebuilt views to a ViewPager: a page's view is added to the container
 * when shown and removed when dropped, while the list keeps every view for reuse.
 */
package com.garravio.weather;

import java.util.ArrayList;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of the weather screen's pager: the given views, in order.
 */
public class WeatherSettingAdapter extends PagerAdapter
{
    private ArrayList<View> mViews;

    public WeatherSettingAdapter(ArrayList<View> views, Context context)
    {
        mViews = views;
    }

    @Override
    public int getCount()
    {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the view itself as the page key, so identity is the right match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
