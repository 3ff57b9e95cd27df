/*
 * Wraps one Baidu LocationClient in a static singleton. The first getInstance call builds the
 * client with high-accuracy mode, gcj02 coordinates, a 1000 ms scan span and address results, and
 * registers an anonymous listener. A caller sets a LocationCompletedListener and then calls
 * startLocation. The listener gets the next fix that arrives while it is set, and the client is
 * stopped after that. All state is static, so every reference shares one client and one completion
 * listener.
 */
package com.garravio.weather;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class Location
{
    private static Location mLocation = null;
    private static LocationClient mLocationClient;
    private static BDLocationListener mLocationListener;
    private static LocationCompletedListener mLocationCompletedListener = null;

    public class MyLocationListener implements BDLocationListener
    {

        @Override
        public void onReceiveLocation(BDLocation location)
        {
        }

    }

    /**
     * Synchronized so that concurrent first calls build just one client. The application context
     * is taken so the static client holds no reference to the caller's own context. The argument
     * is ignored on later calls.
     */
    public static synchronized Location getInstance(Context context)
    {
        if (mLocation == null)
        {
            mLocation = new Location();
            mLocationClient = new LocationClient(context.getApplicationContext());
            //创建监听函数
            mLocationListener = new BDLocationListener()
            {

                @Override
                public void onReceiveLocation(BDLocation location)
                {
                    // With no listener set, fixes are dropped and the client keeps requesting one
                    // every 1000 ms until stopLocation is called.
                    if (mLocationCompletedListener != null)
                    {
                        mLocationCompletedListener.onLocationCompleted(location);
                        mLocationClient.stop();
                    }
                }
            };

            LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
            String tempcoor = "gcj02";
            int span = 1000;
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(tempMode);//设置定位模式
            option.setCoorType(tempcoor);//设置返回的坐标类型为gcj02
            option.setScanSpan(span);//设置发起定位请求的间隔时间为1000ms
            option.setIsNeedAddress(true);//返回的定位结果包含地址信息

            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(mLocationListener);    //注册监听函数
        }
        return mLocation;
    }

    //自己写的定位完成的事件响应接口
    public interface LocationCompletedListener
    {
        void onLocationCompleted(BDLocation location);
    }

    /**
     * Writes a static field, so it replaces the listener for every holder of the singleton;
     * passing null makes later fixes be dropped.
     */
    public void setLocationCompletedListener(LocationCompletedListener l)
    {
        mLocationCompletedListener = l;
    }

    public void startLocation()
    {
        mLocationClient.start();
    }

    public void stopLocation()
    {
        // The callback may already have stopped the client after a delivered fix, so this only
        // stops one that is still running.
        if (mLocationClient.isStarted())
        {
            mLocationClient.stop();
        }
    }
}
