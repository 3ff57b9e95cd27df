/*
 * Holds up to three display strings for one row, which SubtitleAdapter reads straight from the
 * public fields. Each field starts empty, and each constructor or setter overwrites only the
 * fields it takes.
 */
package com.renvovik.subtitle;

public class SubtitleContent {
	public String mString1 = "";
	public String mString2 = "";
	public String mString3 = "";
	
	public SubtitleContent() {
	}
	
	/**
	 * Leaves mString3 at its initial empty value.
	 */
	public SubtitleContent(String s1,String s2) {
		mString1 = s1;
		mString2 = s2;
	}
	
	public SubtitleContent(String s1,String s2,String s3) {
		mString1 = s1;
		mString2 = s2;
		mString3 = s3;
	}
	
	public void setString1(String s1) {
		mString1 = s1;
	}
	
	public void setString2(String s2) {
		mString2 = s2;
	}
	
	public void setString3(String s3) {
		mString3 = s3;
	}
	
	public String getString1() {
		return mString1;
	}
	
	public String getString2() {
		return mString2;
	}
	
	public String getString3() {
		return mString3;
	}
	
	public void setString(String s1,String s2) {
		mString1 = s1;
		mString2 = s2;
	}
	
	public void setString(String s1,String s2,String s3) {
		mString1 = s1;
		mString2 = s2;
		mString3 = s3;
	}
}
