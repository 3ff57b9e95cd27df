/*
 * Serves a fixed table of 35 bilingual lines by index. getString builds a fresh Bundle holding a
 * Chinese line under key "s1" and an English line under "s2". getStringCount reports how many
 * indices hold text, so callers can loop from 0 to count - 1. Any other index gets an empty
 * Bundle.
 */
package com.renvovik.subtitle;

import android.os.Bundle;

public class SubtitleString {
	/**
	 * Must equal the number of filled cases below; a case added without raising it is never
	 * reached by a loop bounded by getStringCount.
	 */
	final int count = 35;
	
	public SubtitleString() {
	}
	
	public int getStringCount() {
		return count;
	}
	/**
	 * A new Bundle on each call means a caller can modify the result without affecting later
	 * calls.
	 */
	public Bundle getString(int positiong) {
		Bundle mBundle = new Bundle();
		// Each case sets exactly two keys and never "s3", so a reader asking for "s3" gets null
		// from Bundle.getString.
		switch (positiong) {
		case 0:
			// The Chinese text keeps its double spaces between clauses exactly as written, so they
			// appear as-is wherever it is shown.
			mBundle.putString("s1", "为你舍得了全世界  却舍不下你");
			mBundle.putString("s2", "I will part with anything for you but you");
			break;
		case 1:
			mBundle.putString("s1", "往者不可谏  来者犹可追");
			mBundle.putString("s2","Yesterday is not ours to recover, but tomorrow is ours to win");
			break;
		case 2:
			mBundle.putString("s1", "面朝大海  春暖花开");
			mBundle.putString("s2", "Keep your face to the sunshine, and you cannot see a shadow");
			break;
		case 3:
			mBundle.putString("s1", "懂倾听的人才是真的了不起");
			mBundle.putString("s2", "It takes a great man to be a good listener");
			break;
		case 4:
			mBundle.putString("s1", "想要无可取代  就必须时刻与众不同");
			mBundle.putString("s2", "In order to be irreplaceable, one must always be different");
			break;
		case 5:
			mBundle.putString("s1", "让我们带着微笑相遇吧  因为微笑是爱的开始");
			mBundle.putString("s2", "Let's meet each other with smile, for it's the beginning of love");
			break;
		case 6:
			mBundle.putString("s1", "少年不懂惜韶华");
			mBundle.putString("s2", "Youth is wasted on the young");
			break;
		case 7:
			mBundle.putString("s1", "美丽背后  必有某种努力");
			mBundle.putString("s2", "Behind every beautiful thing, there's some kind of pain");
			break;
		case 8:
			mBundle.putString("s1", "被真相伤害  好过被谎言安慰");
			mBundle.putString("s2", "Better to get hurt by the truth than comforted with a lie");
			break;
		case 9:
			mBundle.putString("s1", "爱时情越深  分时恨越浓");
			mBundle.putString("s2", "The greater the love, the greater the tragedy when it's over");
			break;
		case 10:
			mBundle.putString("s1", "爱情那么短  遗忘那么长");
			mBundle.putString("s2", "Love is so short, forgetting is so long");
			break;
		case 11:
			mBundle.putString("s1", "我喜欢在雨中行走  那样没人能看到我的眼泪");
			mBundle.putString("s2", "I always like walking in the rain, so no one can see me crying");
			break;
		case 12:
			mBundle.putString("s1", "听过很多大道理  却依然过不好这一生");
			mBundle.putString("s2", "As many as lessons I have heard, I can't live like the lessons");
			break;
		case 13:
			mBundle.putString("s1", "金窝  银窝  不如自己的狗窝");
			mBundle.putString("s2", "East or west, home is best");
			break;
		case 14:
			mBundle.putString("s1", "我们都生活在阴沟里  但仍有人仰望星空");
			mBundle.putString("s2", "We are all in the gutter, but some of us are looking at the stars");
			break;
		case 15:
			mBundle.putString("s1", "作为一棵树  我有我的姿态");
			mBundle.putString("s2", "As a tree, I have my own posture");
			break;
		case 16:
			mBundle.putString("s1", "晨光为谦逊的白云披上壮丽的光彩");
			mBundle.putString("s2", "The morning crowned the humble cloud with splendor");
			break;
		case 17:
			mBundle.putString("s1", "历史不会重演  但总会惊人地相似");
			mBundle.putString("s2", "History doesn't repeat itself, but it does rhyme");
			break;
		case 18:
			mBundle.putString("s1", "新的一天  新的开始");
			mBundle.putString("s2", "With each sunrise, we start anew");
			break;
		case 19:
			mBundle.putString("s1", "夜色温柔");
			mBundle.putString("s2", "Tender is the night");
			break;
		case 20:
			mBundle.putString("s1", "你的笑容  点亮了整座城市");
			// Strings are stored verbatim, including this typographic apostrophe where other
			// entries use a straight one, so an exact-text match must use the same character.
			mBundle.putString("s2", "You’ve got a smile that could light up this whole city");
			break;
		case 21:
			mBundle.putString("s1", "行动是绝望的解药");
			mBundle.putString("s2", "Action is the antidote to despair");
			break;
		case 22:
			mBundle.putString("s1", "铭记  释怀  然后继续前行");
			mBundle.putString("s2", "To remember, to let go");
			break;
		case 23:
			mBundle.putString("s1", "生活就像过山车  乐在其中 享受它吧");
			mBundle.putString("s2", "Life is like a roller coaster, live it, be happy, enjoy life");
			break;
		case 24:
			mBundle.putString("s1", "人活着  如果没有梦想  那跟咸鱼有什么区别");
			mBundle.putString("s2", "Man without a dream, what is the difference from salted fish?");
			break;
		case 25:
			mBundle.putString("s1", "奇迹每天都在发生");
			mBundle.putString("s2", "Miracles happen every day");
			break;
		case 26:
			mBundle.putString("s1", "你有没有为将来打算过呢");
			mBundle.putString("s2", "Have you given any thought to your future?");
			break;
		case 27:
			mBundle.putString("s1", "我要像你一样就好了");
			mBundle.putString("s2", "I wish I could be more like you");
			break;
		case 28:
			mBundle.putString("s1", "无论发生什么  我都会像现在一样爱你");
			mBundle.putString("s2", "Whatever comes, I'll love you just as I do now");
			break;
		case 29:
			mBundle.putString("s1", "能不能给我们留一条生路");
			mBundle.putString("s2", "Will you give us a chance to live?");
			break;
		case 30:
			mBundle.putString("s1", "存在即合理");
			mBundle.putString("s2", "There are no accidents");
			break;
		case 31:
			mBundle.putString("s1", "每个人的忍耐都会有限度的");
			mBundle.putString("s2", "Every man's got a breaking point");
			break;
		case 32:
			mBundle.putString("s1", "如果你有梦想  就要守护它");
			mBundle.putString("s2", "If you have a dream, you have to protect it");
			break;
		case 33:
			mBundle.putString("s1", "毕竟  明天又是新的一天");
			mBundle.putString("s2", "After all, tomorrow is another day");
			break;
		case 34:
			mBundle.putString("s1", "我不知将去何方  但我已在路上");
			mBundle.putString("s2", "I don't know where I'm going, but I'm on my way");
			break;
		// Negative indices and indices of 35 or more land here and return a Bundle with no keys,
		// so Bundle.getString gives null for both "s1" and "s2".
		default:
			break;
		}
		// Returned for every index, including unmatched ones; it is never null.
		return mBundle;
	}
}
