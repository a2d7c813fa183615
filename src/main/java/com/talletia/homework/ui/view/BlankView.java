/*
 * Shows or hides a shared empty-state view depending on whether a result list is empty, and fills
 * its icon and message children when the view is shown. Both setBlank variants hide the view for
 * any size other than exactly 0. One picks between an empty-list pair and a load-failure pair by
 * whether a tip type is given. The other picks between load failure and no network by a flag and
 * can attach a click listener.
 */
package com.talletia.homework.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;

public class BlankView {

    /**
     * 布局类型
     */
    public static final int WORK_TO_BE_COMMIT_FRAGMENT = 1;
    public static final int ALL_WORK_FRAGMENT = 2;
    public static final int WORK_COMMITED_FRAGMENT = 3;
    public static final int HOMEWORK_MARKED = 4;
    public static final int HOMEWORK_TO_BE_MARKING = 5;
    public static final int TRY_AGAIN_FOR_NET = 6;
    public static final int OFFLINE_RESOURCE_TEXTBOOK_DOWNLOAD = 7;
    public static final int OFFLINE_RESOURCE_EXERCISE_RECORD = 8;

    /**
     * 空白提示文案类型定义
     */
    public enum BLANK_TIP {
        BLANK_NO_ALLWORK,
        BLANK_NO_ATTACH_FILE,
        BLANK_NO_BANK_QUESTION
    };


    /**
     * Blank的提示界面
     */
    public static void setBlank(int size, Object activity, View blank, BLANK_TIP blankType) {

        // Only a size of exactly 0 shows the blank view; any other value, negative included, hides
        // it. activity does not change the result. A given blankType means the list loaded with no
        // items, so the empty icon and text are used; without one the load-failure ones are.
        boolean boo = size == 0;
        if (!boo) {
            // donot show blank
            blank.setVisibility(View.GONE);
        } else {
            blank.setVisibility(View.VISIBLE);
            int iconId = R.drawable.img_load_fail;
            int messageId = R.string.load_fail;
            if (blankType != null) {
                iconId = R.drawable.empty_view_tea_lv;
                messageId = R.string.load_empty;
            }
            ImageView icon = (ImageView) blank.findViewById(R.id.icon);
            icon.setImageResource(iconId);
            TextView message = (TextView) blank.findViewById(R.id.message);
            message.setText(messageId);
        }
    }

    /**
     * The listener is attached even when size is nonzero and the view is hidden. A null listener
     * leaves any earlier listener on blank in place.
     */
    public static void setBlank(int size, Class<?> activityClass, boolean network,
                                View blank, View.OnClickListener onClickListener) {
        setBlank(size, activityClass, network, blank);
        if (onClickListener != null) {
            blank.setOnClickListener(onClickListener);
        }
    }

    /**
     * activityClass is not read. network false gives the no_server icon with the no-network text;
     * true gives the generic load-failure pair.
     */
    private static void setBlank(int size, Class<?> activityClass, boolean network,
                                 View blank) {

        boolean boo = size == 0;
        if (!boo) {
            // donot show blank
            blank.setVisibility(View.GONE);
        } else {
            blank.setVisibility(View.VISIBLE);
            int iconId = R.drawable.img_load_fail;
            int messageId = R.string.load_fail;
            if (!network) {
                iconId = R.drawable.no_server;
                messageId = R.string.error_no_network;
            }
            ImageView icon = (ImageView) blank.findViewById(R.id.icon);
            icon.setImageResource(iconId);
            TextView message = (TextView) blank.findViewById(R.id.message);
            message.setText(messageId);
        }
    }

}
