/*
 * Serves a fixed table of nine entries, each a quote with its English rendering and its source,
 * returned one per index as an Android Bundle. Callers take getStringCount as the exclusive upper
 * bound of the index range and call getString for each index. Calls share no mutable state and can
 * run in any order.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString7 {

    /**
     * Must equal the nine cases, 0 to 8, handled in getString; a mismatch leaves indexes that are
     * either unreachable or empty.
     */
    final int count = 9;

    public SubtitleString7() {}
    public int getStringCount() {
        return count;
    }

    // s1: quote, s2: English translation, s3: source
    public Bundle getString(int positiong) {
        // Created anew per call, so returned bundles are independent of one another.
        Bundle mBundle = new Bundle();

        // An out-of-range index, such as 9 or minus 1, matches no case, and the caller receives an
        // empty Bundle.
        switch (positiong) {

            case 0:
                mBundle.putString("s1", "真正的勇士敢于直面惨淡的人生");
                mBundle.putString("s2", "A real warrior dare to face the gloomy life.");
                mBundle.putString("s3", "《记念刘和珍君》 鲁迅");
                break;


            // Cases 0 to 2 draw from one author, while each entry keeps its own distinct s3 work
            // title.
            case 1:
                mBundle.putString("s1", "从来如此  便对么");
                mBundle.putString("s2", "The past doesn't means forever.");
                mBundle.putString("s3", "《狂人日记》 鲁迅");
                break;

            case 2:
                mBundle.putString("s1", "其实地上本没有路  走的人多了  也便成了路");
                mBundle.putString("s2", "There were no paths, many people passed through, it became one.");
                mBundle.putString("s3", "《故乡》 鲁迅");
                break;

            case 3:
                mBundle.putString("s1", "生命是一袭华美的袍  爬满了蚤子");
                mBundle.putString("s2", "Life is like a magnificent garment, which is covered with lice.");
                mBundle.putString("s3", "《天才梦》 张爱玲");
                break;

            case 4:
                mBundle.putString("s1", "我们回不去了");
                mBundle.putString("s2", "we cannot go back any more.");
                mBundle.putString("s3", "《半生缘》 张爱玲");
                break;

            case 5:
                mBundle.putString("s1", "每个人都有属于自己的一片森林");
                mBundle.putString("s2", "Everyone has a unique forest of their own.");
                mBundle.putString("s3", "《挪威的森林》 村上春树");
                break;

            case 6:
                mBundle.putString("s1", "活在这世界上  有人爱你  总不是一件坏事");
                mBundle.putString("s2", "It is no bad thing to be loved in this world.");
                mBundle.putString("s3", "《平凡的世界》 路遥");
                break;

            // Cases 6 and 7 have the same s3 string, giving two consecutive entries with one
            // source.
            case 7:
                mBundle.putString("s1", "生活  你为什么总是这样令人费解");
                mBundle.putString("s2", "Life! Why do you always make me confused?");
                mBundle.putString("s3", "《平凡的世界》 路遥");
                break;

            // Final valid index, equal to count minus one.
            case 8:
                mBundle.putString("s1", "孤独不是一种脾性  而是一种无奈");
                mBundle.putString("s2", "Loneliness is not a kind of temperament but helplessness.");
                mBundle.putString("s3", "《文化苦旅》 余秋雨");
                break;

        }
        // Always a non-null Bundle, empty when the switch matched nothing.
        return mBundle;
    }
}
