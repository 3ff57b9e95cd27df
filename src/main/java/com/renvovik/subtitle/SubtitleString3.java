/*
 * Holds ten quotes and hands them out one at a time by index, each in a new Bundle keyed "s1" for
 * the Chinese line, "s2" for the English line and "s3" for the source title in 《》 marks.
 * getStringCount gives the exclusive upper bound for the indices that getString accepts.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString3 {
    /**
     * 0x000a is 10, one per case 0 through 9; keep the two in step when adding or removing quotes.
     */
    final int count = 0x000a;

    public int getStringCount() {
        return count;
    }

    /**
     * Each call starts from an empty Bundle. An index below 0 or above 9 falls through the switch
     * and the empty Bundle comes back, so callers see null for every key rather than an error.
     */
    public Bundle getString(int positiong) {
        Bundle mBundle = new Bundle();
        switch (positiong) {
            case 0:
                mBundle.putString("s1", "做人如果没有梦想  跟咸鱼有何分别");
                mBundle.putString("s2", "Man without a dream, what is the difference from salted fish?");
                mBundle.putString("s3", "《少林足球》");
                break;
            case 1:
                mBundle.putString("s1", "请抬起你的头  我的公主  不然皇冠会掉下来的");
                mBundle.putString("s2", "Lift up your head princess, if not, the crown falls.");
                mBundle.putString("s3", "《罗马假日》");
                break;
            case 2:
                mBundle.putString("s1", "我闭上眼  就是中国的明天");
                mBundle.putString("s2", "When I close my eyes, I see China's future.");
                mBundle.putString("s3", "《十月围城》");
                break;
            case 3:
                mBundle.putString("s1", "如果你有梦想  就得保护它");
                mBundle.putString("s2", "You got a dream, you gotta protect it.");
                mBundle.putString("s3", "《当幸福来敲门》");
                break;
            // Cases 3 and 4 share a source title, as do cases 8 and 9, so titles are not unique
            // and cannot serve as lookup keys.
            case 4:
                mBundle.putString("s1", "如果你想要什么  就要去争取");
                mBundle.putString("s2", "If you want something, go get it.");
                mBundle.putString("s3", "《当幸福来敲门》");
                break;
            case 5:
                mBundle.putString("s1", "明天  又将是美好的一天");
                mBundle.putString("s2", "Tomorrow is another day.");
                mBundle.putString("s3", "《乱世佳人》");
                break;
            case 6:
                mBundle.putString("s1", "如果不能骄傲地活着  我选择死亡");
                mBundle.putString("s2", "If I can't live proudly, I choose death!");
                mBundle.putString("s3", "《红色恋人》");
                break;
            case 7:
                mBundle.putString("s1", "去向那个打你的人去学习  直到你变得比他更强");
                mBundle.putString("s2", "Learn from the one who beat you until you are stronger than him.");
                mBundle.putString("s3", "《中国合伙人》");
                break;
            case 8:
                mBundle.putString("s1", "希望是件美丽的东西  也许是最好的东西");
                mBundle.putString("s2", "hope is a good thing, mabye the best of things.");
                mBundle.putString("s3", "《肖申克的救赎》");
                break;
            case 9:
                mBundle.putString("s1", "恐惧让你沦为囚犯  希望让你重获自由");
                mBundle.putString("s2", "Fear can hold you prisoner, hope can set you free.");
                mBundle.putString("s3", "《肖申克的救赎》");
                break;
        }
        return mBundle;
    }
}
