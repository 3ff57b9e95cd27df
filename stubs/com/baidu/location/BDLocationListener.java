/* Stand-in for the Baidu location SDK (com.baidu.location): no device, no service. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
