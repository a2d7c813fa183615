package com.talletia.homework.entity;

/**
 * 正确率
 */
public class CorrectRate {
    /**
     * personNum holds the count as an int; personNumStr is a separate text field and is not
     * derived from it here.
     */
    public String percentName;// 正确率名称
    public String percent;// 所占百分比
    public int personNum;// 人数
    public String personNumStr; // 人数数值
    /**
     * Defaults to false, so a new entry starts as not selected in the bar chart.
     */
    public boolean ischeck=false;//是否为柱状图中选中的数据
    public int color;
}
