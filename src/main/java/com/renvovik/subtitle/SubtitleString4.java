/*
 * Supplies twelve quotes by index, each returned as a newly built Bundle whose "s1" holds a
 * Chinese line, "s2" an English version and "s3" the source title in 《》 marks. A caller takes
 * getStringCount as the exclusive upper bound and asks getString for indices below it. Nothing is
 * cached, so each request builds its entries again.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString4 {
    /**
     * Hex 0x000c is 12, matching cases 0 through 11. A count larger than the number of cases would
     * make the top indices return empty Bundles, and a smaller one would hide quotes.
     */
    final int count = 0x000c;

    /**
     * Reads the constant field, so every instance reports the same count.
     */
    public int getStringCount() {
        return count;
    }

    /**
     * Picks the entries by switching on the index: getString(4) fills s1, s2 and s3 from case 4
     * and stops at its break. Without that break, control would run into case 5 and overwrite all
     * three keys. Any index with no case, such as 12 or -1, leaves the Bundle empty.
     */
    public Bundle getString(int positiong) {
        Bundle mBundle = new Bundle();
        switch (positiong) {
            case 0:
                mBundle.putString("s1", "心情不好的时候吃颗糖吧");
                mBundle.putString("s2", "Have a candy when you are down.");
                mBundle.putString("s3", "《他来了请闭眼》");
                break;
            case 1:
                mBundle.putString("s1", "人生总是如此艰难吗  还是只有童年如此");
                mBundle.putString("s2", "Is life always this hard, or is it just when you're a kid?");
                mBundle.putString("s3", "《这个杀手不太冷》");
                break;
            case 2:
                mBundle.putString("s1", "为什么美好的时光总是那么短暂");
                mBundle.putString("s2", "Why do the beautiful moments always get away so fast?");
                mBundle.putString("s3", "《大上海》");
                break;
            case 3:
                mBundle.putString("s1", "该如何跟你不想失去的人说再见");
                mBundle.putString("s2", "How to say goodbye to someone you can't imagine living without.");
                mBundle.putString("s3", "《蓝莓之夜》");
                break;
            case 4:
                mBundle.putString("s1", "我猜中了开头  却猜不中这结局");
                mBundle.putString("s2", "I guessed the beginning correctly, but missed the ending.");
                mBundle.putString("s3", "《大话西游》");
                break;
            case 5:
                mBundle.putString("s1", "直到失去了才追悔莫及");
                mBundle.putString("s2", "It's too late to regret when I lost it.");
                mBundle.putString("s3", "《大话西游》");
                break;
            case 6:
                mBundle.putString("s1", "这些年我一塌糊涂");
                mBundle.putString("s2", "I was messed up for a longtime.");
                mBundle.putString("s3", "《阿甘正传》");
                break;
            case 7:
                mBundle.putString("s1", "可是你说好了我们要一起走的");
                mBundle.putString("s2", "But you said we should be together.");
                mBundle.putString("s3", "《大圣归来》");
                break;
            case 8:
                mBundle.putString("s1", "嗯  人生不会尽如人意  不是吗");
                mBundle.putString("s2", "Well, life isn't always what one likes, isn't it?");
                mBundle.putString("s3", "《罗马假日》");
                break;
            case 9:
                mBundle.putString("s1", "已经失去的东西  再缅怀也没有用了");
                mBundle.putString("s2", "It's useless to miss what you have lost.");
                mBundle.putString("s3", "《SPEC》");
                break;
            case 10:
                mBundle.putString("s1", "你有没有一个感觉  我们的十七岁  好像不过才是去年的事");
                mBundle.putString("s2", "Do you have a feeling that our 17-year-old is just last year.");
                mBundle.putString("s3", "《我可能不会爱你》");
                break;
            case 11:
                mBundle.putString("s1", "能不能给我们留一条生路");
                mBundle.putString("s2", "Will you give us a chance to live?");
                mBundle.putString("s3", "《泰坦尼克号》");
                break;
        }
        return mBundle;
    }
}
