/*
 * Maps the Chinese and English display names of each subject to a drawable; toString returns the
 * display name and getBitmap returns the drawable resource id.
 */
package com.talletia.homework.utils;

import com.talletia.homework.R;

/**
 * 枚举科目的中英文名称以及对应的图标
 */
public enum SubjectIconUtils {
	/**
	 * Each subject has a Chinese and an English constant with the same icon; only Chinese, English
	 * and Math have their own icons, and the rest share other_subject.
	 */
	CHINESE("语文", R.drawable.chinese),
	CHINESE_EN("Chinese", R.drawable.chinese),
	BIOLOGY("生物", R.drawable.other_subject),
	BIOLOGY_EN("Biology", R.drawable.other_subject),
	CHEMISTRY("化学", R.drawable.other_subject),
	CHEMISTRY_EN("Chemistry", R.drawable.other_subject),
	ENGLISH("英语", R.drawable.eng_abc),
	ENGLISH_EN("English", R.drawable.eng_abc),
	GEOGRAPHY("地理", R.drawable.other_subject),
	GEOGRAPHY_EN("Geography", R.drawable.other_subject),
	HISTORY("历史", R.drawable.other_subject),
	HISTORY_EN("History", R.drawable.other_subject),
	MATH("数学", R.drawable.math_subject),
	MATH_EN("Math", R.drawable.math_subject),
	PHYSICS("物理", R.drawable.other_subject),
	PHYSICS_EN("Physics", R.drawable.other_subject),
	POLITICS("政治", R.drawable.other_subject),
	POLITICS_EN("Politics", R.drawable.other_subject);

	private String subjectName;
	private int subjectBitmap;

	private SubjectIconUtils(String subjectName, int subjectBitmap) {
		this.subjectName = subjectName;
		this.subjectBitmap = subjectBitmap;
	}
	@Override
	public String toString() {
		// Returns the display name rather than the constant name, so MATH_EN converts to the
		// string Math.
		return subjectName;
	}

	public int getBitmap() {
		return subjectBitmap;
	}
}
