/*
 * Serves a fixed table of fifteen entries, each a short phrase, its English rendering and its
 * source, one Android Bundle per index. A caller uses getStringCount as the exclusive upper bound
 * and fetches each index through getString. No state is kept between calls, so their order does
 * not matter.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString8 {

    /**
     * Has to equal the fifteen case labels, 0 to 14, in getString. Growing the table means adding
     * a case and raising this value together.
     */
    final int count = 15;

    public SubtitleString8() {}
    /**
     * Returns 15, so valid indexes run from 0 to 14.
     */
    public int getStringCount() {
        return count;
    }

    // s1: quote, s2: English translation, s3: source
    public Bundle getString(int positiong) {
        // A new Bundle is built each call, so edits by one caller never show up in another call's
        // result.
        Bundle mBundle = new Bundle();

        // Indexes outside 0 to 14 hit no case, and the method returns an empty Bundle;
        // Bundle.getString on it returns null for s1, s2 and s3.
        switch (positiong) {

            // Cases 0 and 1 carry different s3 strings, even though they begin alike.
            case 0:
                mBundle.putString("s1", "我不是为了输赢  我就是认真");
                mBundle.putString("s2", "I don't care about winning or losing, I'm just diligent.");
                mBundle.putString("s3", "罗永浩锤子T1发布会");
                break;


            case 1:
                mBundle.putString("s1", "我爱这个世界");
                mBundle.putString("s2", "I love this world!");
                mBundle.putString("s3", "罗永浩");
                break;

            case 2:
                mBundle.putString("s1", "世界那么大  我想去看看");
                mBundle.putString("s2", "The world is so wonderful that I want to have a look.");
                mBundle.putString("s3", "一名女心理教师的辞职信");
                break;

            // From here through case 14, all twelve entries carry the identical s3 string, so a
            // caller grouping by source sees them as one block.
            case 3:
                mBundle.putString("s1", "重要的事情说三遍");
                mBundle.putString("s2", "Repeat important things for three times.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 4:
                mBundle.putString("s1", "怪我咯");
                mBundle.putString("s2", "My fault?");
                mBundle.putString("s3", "网络流行语");
                break;

            case 5:
                mBundle.putString("s1", "吓死宝宝了");
                mBundle.putString("s2", "You scared me!");
                mBundle.putString("s3", "网络流行语");
                break;

            case 6:
                mBundle.putString("s1", "主要看气质");
                mBundle.putString("s2", "What counts is the quality.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 7:
                mBundle.putString("s1", "我的内心几乎是崩溃的");
                mBundle.putString("s2", "I almost had a nervous breakdown.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 8:
                mBundle.putString("s1", "约吗");
                mBundle.putString("s2", "How about a date?");
                mBundle.putString("s3", "网络流行语");
                break;

            case 9:
                mBundle.putString("s1", "我也是醉了");
                mBundle.putString("s2", "I'm speechless.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 10:
                mBundle.putString("s1", "我只想安安静静地做个美男子");
                mBundle.putString("s2", "Let me be a quiet and handsome boy.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 11:
                mBundle.putString("s1", "我保证不打死你");
                mBundle.putString("s2", "I promise you won't get killed.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 12:
                mBundle.putString("s1", "我读书少  你别骗我");
                mBundle.putString("s2", "I'm not well-educated, but don't try to fool me.");
                mBundle.putString("s3", "网络流行语");
                break;

            case 13:
                mBundle.putString("s1", "感觉自己萌萌哒");
                mBundle.putString("s2", "I feel I'm a cutie.");
                mBundle.putString("s3", "网络流行语");
                break;
            // Last valid index, count minus one; the closing brace below ends the switch with no
            // default branch.
            case 14:
                mBundle.putString("s1", "你咋不上天呢");
                mBundle.putString("s2", "Who do you think you are?");
                mBundle.putString("s3", "网络流行语");
                break;
            }

        // Returned for every input, never null, and empty when no case matched.
        return mBundle;
    }
}
