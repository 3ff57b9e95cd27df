/*
 * Serves a fixed set of quotes, each as a new Bundle with three string entries: "s1" holds a
 * Chinese line, "s2" its English rendering, and "s3" the source title in 《》 marks. A caller reads
 * getStringCount to learn the range, then calls getString with indices from zero up to that count
 * minus one. Beyond the constant count, no state carries over between calls.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString2 {
    /**
     * Must equal the number of switch cases: hex 0x000d is 13, matching cases 0 through 12. Adding
     * a quote means adding case 13 and raising this to 0x000e, or a caller looping up to the count
     * never reaches the new entry.
     */
    final int count = 0x000d;

    /**
     * Returns the constant, so the bound a caller gets never changes at run time.
     */
    public int getStringCount() {
        return count;
    }

    /**
     * Builds a new Bundle on every call, so a caller that edits the result does not change what
     * later calls return. An index outside 0..12, negatives included, matches no case and yields
     * an empty Bundle rather than an exception, so reading "s1" from it gives null.
     */
    public Bundle getString(int positiong) {
        Bundle mBundle = new Bundle();
        switch (positiong) {
            case 0:
                // Each case writes the same three keys, and readers depend on those exact key
                // names.
                mBundle.putString("s1", "一辈子那么长  谁没爱上过几个人渣");
                mBundle.putString("s2", "Life is so long, who never fell in love with some bastards?");
                mBundle.putString("s3", "《春娇与志明》");
                break;
            case 1:
                mBundle.putString("s1", "我一生里面  已经得到最好的东西  就是你");
                mBundle.putString("s2", "The best thing I've ever had in my life is you.");
                mBundle.putString("s3", "《消失的爱人》");
                break;
            case 2:
                mBundle.putString("s1", "没有我在身边  你睡得好吗");
                mBundle.putString("s2", "Can you fall asleep without me by your side?");
                mBundle.putString("s3", "《消失的爱人》");
                break;
            case 3:
                mBundle.putString("s1", "无论工作多忙  你一定要准时吃饭");
                mBundle.putString("s2", "No matter how busy you are, you can't skip meals.");
                mBundle.putString("s3", "《消失的爱人》");
                break;
            case 4:
                mBundle.putString("s1", "我爱你  以我全部的生命和智慧");
                mBundle.putString("s2", "I love you, with my life and wisdom.");
                mBundle.putString("s3", "《他来了请闭眼》");
                break;
            case 5:
                mBundle.putString("s1", "真的喜欢一个人  其实是不知不觉的");
                mBundle.putString("s2", "If you really like someone, you might not even notice it.");
                mBundle.putString("s3", "《我的少女时代》");
                break;
            case 6:
                mBundle.putString("s1", "我喜欢我望向别处时  他望向我的目光");
                mBundle.putString("s2", "I like to feel his eyes on me when I look away.");
                mBundle.putString("s3", "《爱在黎明破晓前》");
                break;
            case 7:
                mBundle.putString("s1", "喜欢一个人需要理由吗");
                mBundle.putString("s2", "Does it need a reason to love someone?");
                mBundle.putString("s3", "《大话西游》");
                break;
            case 8:
                mBundle.putString("s1", "我想80岁的时候醒来  是你在我身边");
                mBundle.putString("s2", "I wish it's you with me when I wake up at the age of 80.");
                mBundle.putString("s3", "《初三大四我爱你》");
                break;
            case 9:
                mBundle.putString("s1", "男人钱多钱少不重要  找一个知冷知热疼你的");
                mBundle.putString("s2", "The matter is not the money, but how much he loves you.");
                mBundle.putString("s3", "《北京遇上西雅图》");
                break;
            case 10:
                mBundle.putString("s1", "幸福的婚姻是可遇不可求的");
                mBundle.putString("s2", "Happiness in marriage is entirely a matter of chance.");
                mBundle.putString("s3", "《傲慢与偏见》");
                break;
            case 11:
                mBundle.putString("s1", "是爱情使一切看起来都不一样");
                mBundle.putString("s2", "Love has made me see things in a different way.");
                mBundle.putString("s3", "《这个杀手不太冷》");
                break;
            case 12:
                mBundle.putString("s1", "女人的心是一片秘密的深洋");
                mBundle.putString("s2", "A woman's heart is a deep ocean of secrets.");
                mBundle.putString("s3", "《泰坦尼克号》");
                break;
        }
        return mBundle;
    }
}
