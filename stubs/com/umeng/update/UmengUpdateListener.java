/* Stand-in for Umeng update (com.umeng.update): reaches no service. */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
