/*
 * Builds spannable text with chosen substrings drawn in colours given as strings for
 * Color.parseColor, such as "#FF0000".
 */
package com.talletia.assignwork.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

/*
 * Description:TextView部分字符串变色工具
 */
public class ChangeTextColor {

	/**
	 * Colours only the first occurrence of each entry, since indexOf searches from the start; all
	 * entries get the same colour.
	 */
	public static SpannableStringBuilder getColorText(String color, String str, ArrayList<String> changeText) {
		// 原始正文
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		//给固定文字变色
		for(int i=0;i<changeText.size();i++){
            int bstart= str.indexOf(changeText.get(i));
            int bend=bstart+changeText.get(i).length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor(color)),bstart,bend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);        
        }
		return style;
	}

	/**
	 * Colours the first occurrence of start and of close, each in its own colour. When the markers
	 * are equal, close is the second occurrence: in "a*b*c" with "*" for both, start covers index
	 * 1 and close index 3.
	 */
	public static SpannableStringBuilder getColorText(String chnstart, String start, String chnclose, String close,
													  String str) {
		// 原始正文
		int bstart=str.indexOf(start);
		int bend=bstart+start.length();
		int astart;
		int aend;
		if (start.equals(close)){
			astart=str.indexOf(close, str.indexOf(close)+1);
			aend=astart+close.length();
		}else {
			astart=str.indexOf(close);
			aend=astart+close.length();
		}
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(Color.parseColor(chnstart)),bstart,bend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor(chnclose)),astart,aend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return style;
	}
}
