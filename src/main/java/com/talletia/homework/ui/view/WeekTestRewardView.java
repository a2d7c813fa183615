/*
 * Shows a three-star rating row in which each star uses either the good or the bad reward image.
 * Every constructor inflates week_test_reward_layout and keeps its three image views, so the
 * setters can be called as soon as the view exists. setRewardStar picks one of four fixed patterns
 * from a count. Each pattern method sets all three images, so no state from an earlier call
 * remains.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.homework.R;

public class WeekTestRewardView extends LinearLayout {
    ImageView iv_reward_1;
    ImageView iv_reward_2;
    ImageView iv_reward_3;

    public WeekTestRewardView(Context context) {
        super(context);
        initView(context);
    }

    public WeekTestRewardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeekTestRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WeekTestRewardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and then added as the only child, so the layout's own root sits
        // inside this LinearLayout.
        View view = View.inflate(context, R.layout.week_test_reward_layout, null);
        iv_reward_1 = (ImageView) view.findViewById(R.id.iv_reward_1);
        iv_reward_2 = (ImageView) view.findViewById(R.id.iv_reward_2);
        iv_reward_3 = (ImageView) view.findViewById(R.id.iv_reward_3);
        addView(view);
    }

    /**
     * 0, 1 and 2 light that many stars from the left; any other value, including 3, larger counts
     * and negatives, lights all three, so for example -1 shows three good stars.
     */
    public void setRewardStar(int num) {
        if (num == 0) {
            setRewardStarBad();
        } else if (num == 1) {
            setRewardStar1();
        } else if (num == 2) {
            setRewardStar2();
        } else {
            setRewardStarGood();
        }
    }

    public void setRewardStarBad() {
        iv_reward_1.setImageResource(R.drawable.logo_reward_bad);
        iv_reward_2.setImageResource(R.drawable.logo_reward_bad);
        iv_reward_3.setImageResource(R.drawable.logo_reward_bad);
    }

    public void setRewardStar1() {
        iv_reward_1.setImageResource(R.drawable.logo_reward_good);
        iv_reward_2.setImageResource(R.drawable.logo_reward_bad);
        iv_reward_3.setImageResource(R.drawable.logo_reward_bad);
    }

    public void setRewardStar2() {
        iv_reward_1.setImageResource(R.drawable.logo_reward_good);
        iv_reward_2.setImageResource(R.drawable.logo_reward_good);
        iv_reward_3.setImageResource(R.drawable.logo_reward_bad);
    }

    public void setRewardStarGood() {
        iv_reward_1.setImageResource(R.drawable.logo_reward_good);
        iv_reward_2.setImageResource(R.drawable.logo_reward_good);
        iv_reward_3.setImageResource(R.drawable.logo_reward_good);
    }
}
