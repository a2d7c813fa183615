/*
 * Shows a list of points records, one row each with the signed points value, a localized time text
 * and a label for the record's type. getView inflates or reuses a row, then hands the time and the
 * type to handleTime and handleType, which each write one TextView of the row. Type codes arrive
 * as strings and are mapped to string resources through the TYPE_ constants, and an unknown or
 * missing code leaves the label empty. No holder is kept, so the row's views are looked up again
 * on every bind.
 */
package com.talletia.iwork.student.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.iwork.R;
import com.talletia.iwork.api.entity.PointsGetDetialResultEntity;
import com.talletia.iwork.api.entity.PointsGetDetialResultEntity.PointsGetDetialResultItems;

import java.util.ArrayList;

public class IntegralAdapter extends BaseAdapter {

    private ArrayList<PointsGetDetialResultItems> lists;
    private Context context;
    private LayoutInflater inflater;

    public IntegralAdapter(Context context, ArrayList<PointsGetDetialResultEntity.PointsGetDetialResultItems> lists) {
        super();
        this.context = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        PointsGetDetialResultItems item = lists.get(index);
        if (view == null) {
            // A new row is inflated only when no view is passed in for reuse. With a null parent,
            // the layout parameters on the row's root are not applied.
            view = inflater.inflate(R.layout.integral_list_item, null);
        }
        // This is set on every bind, so new and reused rows get the same background.
        view.setBackgroundResource(R.color.integral_text_color);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_item_time);
        TextView tv_integral = (TextView) view.findViewById(R.id.tv_item_integral);
        TextView tv_sign = (TextView) view.findViewById(R.id.tv_item_sign);
        // Only positive values get an explicit plus sign. For example, 5 shows "+5", while -3
        // shows "-3" through its own sign and 0 shows "0".
        if (item.getValues() > 0) {
            tv_integral.setText("+" + item.getValues());
        } else {
            tv_integral.setText(String.valueOf(item.getValues()));
        }

        // Each helper writes its TextView in every branch, with an empty string when there is
        // nothing to show, so a reused row keeps no text from its earlier item.
        handleTime(item, tv_time);
        handleType(item, tv_sign);

        return view;
    }

    /**
     * The date text carries placeholder keys such as "language_today", which are swapped for
     * localized strings. A null or empty date clears tv_time, so a recycled row does not keep
     * its earlier text.
     */
    private void handleTime(PointsGetDetialResultItems item, TextView tv_time) {
        // The keys are replaced only when there is text. TextUtils.isEmpty treats null and ""
        // alike.
        String beginDateString = item.getBeginDate();
        if (!TextUtils.isEmpty(beginDateString)) {

            String seconds_ago = "language_seconds_ago";
            String minutes_ago = "language_minutes_ago";
            String hours_ago = "language_hours_ago";
            String days_ago = "language_days_ago";
            String today = "language_today";
            String yesterday = "language_yesterday";
            String month = "language_month";
            String day = "language_day";

            // Each replace swaps every occurrence of its key, and the order matters.
            // "language_day" is a prefix of "language_days_ago", so the longer key must be
            // replaced first. Otherwise "language_days_ago" would become the localized day text
            // followed by "s_ago".
            beginDateString = beginDateString.replace(seconds_ago, context.getString(R.string.language_seconds_ago))
                    .replace(minutes_ago, context.getString(R.string.language_minutes_ago))
                    .replace(hours_ago, context.getString(R.string.language_hours_ago))
                    .replace(days_ago, context.getString(R.string.language_days_ago))
                    .replace(today, context.getString(R.string.language_today))
                    .replace(yesterday, context.getString(R.string.language_yesterday))
                    .replace(month, context.getString(R.string.language_month))
                    .replace(day, context.getString(R.string.language_day));

            tv_time.setText(beginDateString);

        } else {
            tv_time.setText("");
        }
    }

    /**
     * These are the string resource ids for the type labels, chosen by handleType from the type
     * code. TYPE_34 has no case of its own and is reached only through code "32".
     */
    private static final int TYPE_1 = R.string.intergral_1;
    private static final int TYPE_2 = R.string.intergral_2;
    private static final int TYPE_3 = R.string.intergral_3;
    private static final int TYPE_4 = R.string.intergral_4;
    private static final int TYPE_5 = R.string.intergral_5;
    private static final int TYPE_6 = R.string.intergral_6;
    private static final int TYPE_7 = R.string.intergral_7;
    private static final int TYPE_8 = R.string.intergral_8;
    private static final int TYPE_9 = R.string.intergral_9;
    private static final int TYPE_10 = R.string.intergral_10;
    private static final int TYPE_11 = R.string.intergral_11;
    private static final int TYPE_12 = R.string.intergral_12;
    private static final int TYPE_13 = R.string.intergral_13;
    private static final int TYPE_14 = R.string.intergral_14;
    private static final int TYPE_15 = R.string.intergral_15;
    private static final int TYPE_16 = R.string.intergral_16;
    private static final int TYPE_17 = R.string.intergral_17;
    private static final int TYPE_18 = R.string.intergral_18;
    private static final int TYPE_19 = R.string.intergral_19;
    private static final int TYPE_20 = R.string.intergral_20;
    private static final int TYPE_21 = R.string.intergral_21;
    private static final int TYPE_22 = R.string.intergral_22;
    private static final int TYPE_23 = R.string.intergral_23;
    private static final int TYPE_24 = R.string.intergral_24;
    private static final int TYPE_25 = R.string.intergral_25;
    private static final int TYPE_26 = R.string.intergral_26;
    private static final int TYPE_27 = R.string.intergral_27;
    private static final int TYPE_28 = R.string.intergral_28;
    private static final int TYPE_29 = R.string.intergral_29;
    private static final int TYPE_30 = R.string.intergral_30;
    private static final int TYPE_31 = R.string.intergral_31;
    private static final int TYPE_32 = R.string.intergral_32;
    private static final int TYPE_34 = R.string.intergral_34;
    private static final int TYPE_33 = R.string.intergral_33;
    private static final int TYPE_35 = R.string.intergral_35;
    private static final int TYPE_36 = R.string.intergral_36;
    private static final int TYPE_37 = R.string.intergral_37;


    /**
     * Maps the string type code to one of the TYPE_ string resources and puts the resolved text
     * into tv_sign, and a null code clears the label at once. id starts at 0 and stays 0 when no
     * case matches. Since 0 is never a valid resource id, it serves as the marker for "no label".
     */
    private void handleType(PointsGetDetialResultItems item, TextView tv_sign) {
        int id = 0;
        if (item.getType() == null) {
            tv_sign.setText("");
        } else {
            switch (item.getType()) {
                case "1":
                    id = TYPE_1;
                    break;
                case "2":
                    id = TYPE_2;
                    break;
                case "3":
                    id = TYPE_3;
                    break;
                case "4":
                    id = TYPE_4;
                    break;
                case "5":
                    id = TYPE_5;
                    break;
                case "6":
                    id = TYPE_6;
                    break;
                case "7":
                    id = TYPE_7;
                    break;
                case "8":
                    id = TYPE_8;
                    break;
                case "9":
                    id = TYPE_9;
                    break;
                case "10":
                    id = TYPE_10;
                    break;
                case "11":
                    id = TYPE_11;
                    break;
                case "12":
                    id = TYPE_12;
                    break;
                case "13":
                    id = TYPE_13;
                    break;
                case "14":
                    id = TYPE_14;
                    break;
                case "15":
                    id = TYPE_15;
                    break;
                case "16":
                    id = TYPE_16;
                    break;
                case "17":
                    id = TYPE_17;
                    break;
                case "18":
                    id = TYPE_18;
                    break;
                case "19":
                    id = TYPE_19;
                    break;
                case "20":
                    id = TYPE_20;
                    break;
                case "21":
                    id = TYPE_21;
                    break;
                case "22":
                    id = TYPE_22;
                    break;
                case "23":
                    id = TYPE_23;
                    break;
                case "24":
                    id = TYPE_24;
                    break;
                case "25":
                    id = TYPE_25;
                    break;
                case "26":
                    id = TYPE_26;
                    break;
                case "27":
                    id = TYPE_27;
                    break;
                case "28":
                    id = TYPE_28;
                    break;
                case "29":
                    id = TYPE_29;
                    break;
                case "30":
                    id = TYPE_30;
                    break;
                case "31":
                    id = TYPE_31;
                    break;
                case "32":
                    // Code "32" has two labels, chosen by the item's system name: "2" gives
                    // TYPE_32, and any other value gives TYPE_34. The equals call is made on
                    // getSystemName(), so this branch needs a non-null system name.
                    if (item.getSystemName().equals("2")) {
                        id = TYPE_32;
                    } else {
                        id = TYPE_34;
                    }
                    break;
                case "33":
                    id = TYPE_33;
                    break;
                case "35":
                    id = TYPE_35;
                    break;
                case "36":
                    id = TYPE_36;
                    break;
                case "37":
                    id = TYPE_37;
                    break;
                // Codes with no case here, including "34", leave id as 0, which clears the label.
                default:
                    break;
            }

            if (id == 0) {
                tv_sign.setText("");
            } else {
                // The int overload of setText loads the string resource with that id, which gives
                // the label text for the code.
                tv_sign.setText(id);
            }
        }

    }
}
