/*
 * Serves a fixed table of eight entries, each a quote, its English rendering and its source, as
 * one Android Bundle per index. The valid indexes run from 0 to getStringCount minus one. Each
 * call is independent and stateless, so any order of calls works.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString6 {

    /**
     * Must match the eight case labels, 0 through 7, in getString.
     */
    final int count = 8;

    public SubtitleString6() {}
    public int getStringCount() {
        return count;
    }

    // s1: quote, s2: English translation, s3: source
    public Bundle getString(int positiong) {

        // A new Bundle is made per call, so changes a caller makes to it stay local.
        Bundle mBundle = new Bundle();

        // An index below 0 or above 7 falls through every case, and an empty Bundle comes back
        // with no s1, s2 or s3 keys.
        switch (positiong) {

            case 0:
                mBundle.putString("s1", "我哒哒的马蹄声是美丽的错误");
                mBundle.putString("s2", "My clattering hooves are beautiful mistakes.");
                mBundle.putString("s3", "《错误》 郑愁予");
                break;


            case 1:
                mBundle.putString("s1", "明月装饰了你的窗子  你装饰了别人的梦");
                mBundle.putString("s2", "The Moon decorate your windows, you decorate other's dream.");
                mBundle.putString("s3", "《断章》 卞之琳");
                break;

            case 2:
                mBundle.putString("s1", "面向大海  春暖花开");
                mBundle.putString("s2", "Keep your face to the sunshine, and you cannot see a shadow.");
                mBundle.putString("s3", "《面向大海  春暖花开》  海子");
                break;

            case 3:
                mBundle.putString("s1", "轻轻的我走了  正如我轻轻的来");
                mBundle.putString("s2", "Very quietly I take my leave, as quietly as I came here.");
                mBundle.putString("s3", "《再别康桥》 徐志摩");
                break;

            case 4:
                mBundle.putString("s1", "如何让你遇见我  在我最美丽的时刻");
                mBundle.putString("s2", "May Buddha let us meet, in my most beautiful hours.");
                mBundle.putString("s3", "《一棵开花的树》 席慕蓉");
                break;

            case 5:
                mBundle.putString("s1", "小时候  乡愁是一枚小小的邮票");
                mBundle.putString("s2", "When I was young, my homesickness was a small stamp.");
                mBundle.putString("s3", "《乡愁》 余光中");
                break;

            case 6:
                mBundle.putString("s1", "她彷徨在这寂寥的雨巷  撑着油纸伞");
                mBundle.putString("s2", "She walks in this silent rainy alley with a light umbrella.");
                mBundle.putString("s3", "《雨巷》 戴望舒");
                break;

            // Highest valid index, count minus one.
            case 7:
                mBundle.putString("s1", "你  一会儿看我  一会儿看云");
                mBundle.putString("s2", "You, you look at me one moment, and at clouds the next.");
                mBundle.putString("s3", "《远和近》 顾城");
                break;
        }
        // Never null; it is empty when the index matched no case.
        return mBundle;
    }
}
