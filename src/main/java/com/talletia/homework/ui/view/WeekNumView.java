/*
 * Shows a number of up to two digits as digit images inside an inflated layout, hiding the tens
 * image when it is not needed. Each constructor inflates week_num_layout and adds it as this
 * view's only child. setWeek changes only the digit images, while setWeekNum also hides the two
 * title texts first. setWeekNumBg sets the background of the digit container.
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
import android.widget.TextView;

import com.talletia.homework.R;

public class WeekNumView extends LinearLayout {
    ImageView tv_num1;
    ImageView tv_num2;
    LinearLayout ll_num;
    TextView tv_no_title1;
    TextView tv_no_title2;
    public WeekNumView(Context context) {
        super(context);
        initView(context,null);
    }

    public WeekNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WeekNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WeekNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attrs is not read. The layout is inflated without a parent and then added, so the digit
        // views sit one level below this LinearLayout.
        View view = View.inflate(context, R.layout.week_num_layout, null);
        tv_num1 = (ImageView) view.findViewById(R.id.tv_num1);
        tv_num2 = (ImageView) view.findViewById(R.id.tv_num2);
        ll_num = (LinearLayout) view.findViewById(R.id.ll_num);
        tv_no_title1 = (TextView) view.findViewById(R.id.tv_no_title1);
        tv_no_title2 = (TextView) view.findViewById(R.id.tv_no_title2);
        addView(view);
    }

    public void setWeek(int weekNum) {
        // 7 splits into tens 0 and units 7, showing one image; 23 gives 2 and 3. 123 gives tens
        // 12, which getWeekNumImage maps to n0, so it shows 0 and 3. -5 gives 0 and -5, so it
        // shows n0 alone.
        int weekNumLeft = weekNum / 10;
        int weekNumRight = weekNum % 10;
        if(weekNumLeft==0){
            // GONE rather than INVISIBLE, so the units image takes the freed space.
            tv_num1.setVisibility(View.GONE);
            tv_num2.setImageResource(getWeekNumImage(weekNumRight));
        }else{
            tv_num1.setVisibility(View.VISIBLE);
            tv_num1.setImageResource(getWeekNumImage(weekNumLeft));
            tv_num2.setImageResource(getWeekNumImage(weekNumRight));
        }
    }

    public void setWeekNumBg(int id){
        ll_num.setBackgroundResource(id);
    }

    public void setWeekNum(int weekNum) {
        // The first title keeps its space while hidden; the second is removed from layout
        // altogether.
        tv_no_title1.setVisibility(INVISIBLE);
        tv_no_title2.setVisibility(GONE);

        // Splits the digits exactly as setWeek does, so both methods show the same images for the
        // same number.
        int weekNumLeft = weekNum / 10;
        int weekNumRight = weekNum % 10;
        if(weekNumLeft==0){
            tv_num1.setVisibility(View.GONE);
            tv_num2.setImageResource(getWeekNumImage(weekNumRight));
        }else {
            tv_num1.setVisibility(View.VISIBLE);
            tv_num1.setImageResource(getWeekNumImage(weekNumLeft));
            tv_num2.setImageResource(getWeekNumImage(weekNumRight));
        }
    }
    private int getWeekNumImage(int weekNum){
        // n0 is also the result for any value outside 0..9, since the switch has no default
        // branch.
        int imageId= R.drawable.n0;
        switch (weekNum){
            case 0:
                imageId=R.drawable.n0;
                break;
            case 1:
                imageId=R.drawable.n1;
                break;
            case 2:
                imageId=R.drawable.n2;
                break;
            case 3:
                imageId=R.drawable.n3;
                break;
            case 4:
                imageId=R.drawable.n4;
                break;
            case 5:
                imageId=R.drawable.n5;
                break;
            case 6:
                imageId=R.drawable.n6;
                break;
            case 7:
                imageId=R.drawable.n7;
                break;
            case 8:
                imageId=R.drawable.n8;
                break;
            case 9:
                imageId=R.drawable.n9;
                break;

        }
        return imageId;
    }
}
