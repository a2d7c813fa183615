/*
 * Turns a stored answer code into display text according to the question type.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.homework.R;

public class HomeWorkUtils {

    /**
     * 将答案转换为显示文本
     * @param type 题型
     * @param mAnswer 答案
     * @return 显示的答案
     *
     * 转换：1.答案都为字母
     *      2.多选题，把多个字母合为一个字符串
     *      3.判断题，将数字转化为对错
     */
    public static String getShowAnswer(int type, String mAnswer, Context mContext){

        String showAnswer = "";
        if (TextUtils.isEmpty(mAnswer)){
        }else{
            StringBuffer buffer = new StringBuffer();
            switch (type) {
                //单选题
                case 1:
                //多选题
                case 2:

                    String[] split = mAnswer.split(",");

                    if (split != null && split.length > 0) {
                        for (String str : split) {
                            if (!TextUtils.isEmpty(str) && !str.equals("null")) {
                                char c = (char) ('A' + (Integer.parseInt(str) - 1));
                                buffer.append(c);
                            }
                        }
                    }

                    break;
                //判断题
                case 3:

                    if (mAnswer.equals("1")) {
                        buffer.append(mContext.getString(R.string.right));
                    } else if (mAnswer.equals("2")) {
                        buffer.append(mContext.getString(R.string.error));
                    }

                    break;
            }

            showAnswer = buffer.toString();

        }

        return  showAnswer;


    }
}
