/*
 * Serves a fixed table of twenty-one entries, each holding a quote, its English rendering and its
 * source, packed into one Android Bundle per index. A caller reads getStringCount to learn the
 * valid index range, 0 to count minus one, then calls getString for each index it wants. No state
 * changes between calls, so the calls may come in any order and may repeat.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString5 {

    /**
     * Upper bound for valid indexes. It must equal the number of case labels in getString (here 0
     * through 20), or a caller looping up to it would either get empty bundles or never reach some
     * entries.
     */
    final int count = 21;

    /**
     * Holds no state beyond the final count, so every instance returns the same entries.
     */
    public SubtitleString5() {}
    /**
     * Returns 21, so a caller iterating from 0 to this value minus one hits each case in getString
     * exactly once.
     */
    public int getStringCount() {
        return count;
    }

    // s1: quote, s2: English translation, s3: source
    public Bundle getString(int positiong) {

        // A fresh Bundle is built on every call, so a caller that adds or removes keys does not
        // change what later calls return.
        Bundle mBundle = new Bundle();

        // Indexes outside 0 to 20, negatives included, match no case and skip every put. The
        // method then returns an empty Bundle, and reading s1 from it with Bundle.getString yields
        // null rather than throwing.
        switch (positiong) {

            // Cases 0 to 2 carry the identical s3 string, so a caller grouping entries by source
            // sees them as one run of three.
            case 0:
                mBundle.putString("s1", "与你相遇  好幸运");
                mBundle.putString("s2", "I'm so lucky to know you.");
                mBundle.putString("s3", "《小幸运》 田馥甄");
                break;


            case 1:
                mBundle.putString("s1", "原来你是我最想留住的幸运");
                mBundle.putString("s2", "You are my luck which I want most.");
                mBundle.putString("s3", "《小幸运》 田馥甄");
                break;

            case 2:
                mBundle.putString("s1", "青春是段跌跌撞撞的旅行");
                mBundle.putString("s2", "Youth is a period of stumbling travel.");
                mBundle.putString("s3", "《小幸运》 田馥甄");
                break;

            case 3:
                mBundle.putString("s1", "越过山丘  才发现无人等候");
                mBundle.putString("s2", "Over the hills, but there is no one waiting for you.");
                mBundle.putString("s3", "《山丘》 李宗盛");
                break;

            case 4:
                mBundle.putString("s1", "我就是我  是颜色不一样的烟火");
                mBundle.putString("s2", "That is me, like the fireworks which is unique in color.");
                mBundle.putString("s3", "《我》 张国荣");
                break;

            case 5:
                mBundle.putString("s1", "得不到的永远在骚动");
                mBundle.putString("s2", "You can never forget what you can't get.");
                mBundle.putString("s3", "《红玫瑰》 陈奕迅");
                break;

            case 6:
                mBundle.putString("s1", "易碎的  骄傲的  那也曾是我的模样");
                mBundle.putString("s2", "Sentimental and arrogant, that was me once.");
                mBundle.putString("s3", "《平凡之路》 朴树");
                break;

            case 7:
                mBundle.putString("s1", "当你低头的瞬间  才发觉脚下的路");
                mBundle.putString("s2", "When you bow your head, you will find the road.");
                mBundle.putString("s3", "《蓝莲花》 许巍");
                break;

            case 8:
                mBundle.putString("s1", "我宁愿所有痛苦都留在心里  也不愿忘记你的眼睛");
                mBundle.putString("s2", "I would keep all pain in my heart rather than forget your eyes.");
                mBundle.putString("s3", "《夜空中最亮的星》 逃跑计划");
                break;

            case 9:
                mBundle.putString("s1", "年月把拥有变做失去");
                mBundle.putString("s2", "Time changes owning to losing.");
                mBundle.putString("s3", "《光辉岁月》 Beyond");
                break;

            case 10:
                mBundle.putString("s1", "曾梦想仗剑走天涯  看一看世界的繁华");
                mBundle.putString("s2", "I dreamed to go with a sword and have a look at the busy world.");
                mBundle.putString("s3", "《曾经的你》 许巍");
                break;

            // Cases 10 through 13 share one s3 source string, the longest such run in this table.
            case 11:
                mBundle.putString("s1", "年少的心总有些轻狂");
                mBundle.putString("s2", "My young heart is always sort of arrogant.");
                mBundle.putString("s3", "《曾经的你》 许巍");
                break;

            case 12:
                mBundle.putString("s1", "爱情总让你渴望又感到烦恼");
                mBundle.putString("s2", "Love always makes you eager but confused.");
                mBundle.putString("s3", "《曾经的你》 许巍");
                break;

            case 13:
                mBundle.putString("s1", "每一刻难过的时候  就独自看一看大海");
                mBundle.putString("s2", "Whenever feeling upset, you can take a look at the sea alone.");
                mBundle.putString("s3", "《曾经的你》 许巍");
                break;

            case 14:
                mBundle.putString("s1", "陌生的城市啊  熟悉的角落里");
                mBundle.putString("s2", "An unfamiliar city, but a familiar corner.");
                mBundle.putString("s3", "《漂洋过海来看你》 李宗盛");
                break;

            case 15:
                mBundle.putString("s1", "你在我眼中是最美");
                mBundle.putString("s2", "You are the most beautiful in my eyes.");
                mBundle.putString("s3", "《最美》 羽泉");
                break;

            case 16:
                mBundle.putString("s1", "海鸟跟鱼相爱  只是一场意外");
                mBundle.putString("s2", "The love of seafowl and fish is just an accident.");
                mBundle.putString("s3", "《珊瑚海》 周杰伦");
                break;

            case 17:
                mBundle.putString("s1", "那画面太美我不敢看");
                mBundle.putString("s2", "That's such a gorgeous scene that I dare not look at it.");
                mBundle.putString("s3", "《布拉格广场》 蔡依林");
                break;

            case 18:
                mBundle.putString("s1", "你问我要去向何方  我指着大海的方向");
                mBundle.putString("s2", "You asked me where to go, and I pointed to the sea.");
                mBundle.putString("s3", "《花房姑娘》 崔健");
                break;

            case 19:
                mBundle.putString("s1", "有没有人曾告诉你  我很爱你");
                mBundle.putString("s2", "Has anyone ever told you that I love you so much.");
                mBundle.putString("s3", "《有没有人告诉你》 陈楚生");
                break;

            // Last valid index, equal to count minus one. Adding an entry takes both a new case 21
            // and raising count to 22.
            case 20:
                mBundle.putString("s1", "只是因为在人群中多看了你一眼");
                mBundle.putString("s2", "Just because of a glance in the crowed.");
                mBundle.putString("s3", "《传奇》 王菲");
                break;
        }

        // Returned whether or not a case matched, so the result is never null, only possibly
        // empty.
        return mBundle;

    }
}
