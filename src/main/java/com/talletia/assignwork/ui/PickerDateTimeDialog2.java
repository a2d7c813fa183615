/*
 * Publishing-time date picker that behaves exactly like PickerDateTimeDialog. Its only difference
 * is that it requires a listener typed as OnPickerDateListener2, which declares nothing of its
 * own.
 */
package com.talletia.assignwork.ui;

import android.content.Context;

import java.util.Date;

/**
 * 发布时间的日期设置对话框：即 PickerDateTimeDialog，回调接口另有一个名字。
 */
public class PickerDateTimeDialog2 extends PickerDateTimeDialog {

    public PickerDateTimeDialog2(Context context, Date setDt, Date referDt, Boolean bStartReferDate,
                                 OnPickerDateListener2 callBackLitener) {
        super(context, setDt, referDt, bStartReferDate, callBackLitener);
    }

    public interface OnPickerDateListener2 extends OnPickerDateListener {
    }
}
