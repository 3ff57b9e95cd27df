/*
 * Serves a fixed table of 10 entries by index, each a Bundle with a Chinese line under "s1", an
 * English line under "s2" and a third string in 《》 marks under "s3". getStringCount reports 10 so
 * callers can loop over indices 0 to 9.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString1 {
	/**
	 * Must match the number of filled cases below, or a loop bounded by getStringCount misses or
	 * overruns them.
	 */
	final int count = 10;
	
	public SubtitleString1() {
	}
	
	public int getStringCount() {
		return count;
	}
	/**
	 * Returns a new Bundle on each call, so callers may change it freely.
	 */
	public Bundle getString(int positiong) {
		Bundle mBundle = new Bundle();
		switch (positiong) {
		case 0:
			mBundle.putString("s1", "别以为你长得帅我就不打你");
			mBundle.putString("s2", "Don't think I won't beat you just because you're handsome.");
			mBundle.putString("s3", "《功夫》");
			break;
		case 1:
			mBundle.putString("s1", "其实我是一个演员");
			mBundle.putString("s2","I'm a super star!");
			mBundle.putString("s3", "《喜剧之王》");
			break;
		case 2:
			mBundle.putString("s1", "无敌是多么寂寞");
			mBundle.putString("s2", "How lonely it is to be invincible!");
			mBundle.putString("s3", "《美人鱼》");
			break;
		case 3:
			mBundle.putString("s1", "这里妖气这么重");
			mBundle.putString("s2", "Why the monster smell is so heavy here?");
			mBundle.putString("s3", "《西游记之孙悟空三打白骨精》");
			break;
		case 4:
			mBundle.putString("s1", "我比你帅你是不是特别生气");
			mBundle.putString("s2", "You feel angry just because I am more handsome than you?");
			// Several consecutive entries repeat the same "s3" text, so "s3" does not identify an
			// entry on its own.
			mBundle.putString("s3", "《西游记之孙悟空三打白骨精》");
			break;
		case 5:
			mBundle.putString("s1", "我这么萌你还揍我啊");
			mBundle.putString("s2", "I am so cute. Am I wrong?");
			mBundle.putString("s3", "《西游记之孙悟空三打白骨精》");
			break;
		case 6:
			mBundle.putString("s1", "师傅被妖怪抓走了");
			mBundle.putString("s2", "Master's caught by the monster!");
			mBundle.putString("s3", "《西游记之孙悟空三打白骨精》");
			break;
		case 7:
			mBundle.putString("s1", "这个肥肥白白的  一定是八戒");
			mBundle.putString("s2", "The fat and fair-skin one must be Piggie!");
			mBundle.putString("s3", "《西游记之孙悟空三打白骨精》");
			break;
		case 8:
			mBundle.putString("s1", "我觉得你傻的有点好玩");
			mBundle.putString("s2", "I found your stupidity mildly amusing.");
			mBundle.putString("s3", "《功夫熊猫》");
			break;
		case 9:
			mBundle.putString("s1", "大王叫我来巡山");
			mBundle.putString("s2", "My lord appoint me to a mountain ranger.");
			mBundle.putString("s3", "《万万没想到》");
			break;
		// Any index outside 0 to 9 returns an empty Bundle, and Bundle.getString then gives null
		// for all three keys.
		default:
			break;
		}
		return mBundle;
	}
}
