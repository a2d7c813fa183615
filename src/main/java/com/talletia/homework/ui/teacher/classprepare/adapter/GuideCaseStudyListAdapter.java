/*
 * Shows selectable case-study resources in a list, each row with title, type label, type icon and
 * a selection toggle. The constructors and updateData store the list through BaseListAdapter and
 * rebuild dataIsCheckMap so every position starts selected. bindView reads the list back with
 * getList() and draws each row's check state, and tapping the toggle flips that map entry in
 * place. getCheckList walks the current list and returns the items whose position is still marked
 * true, so callers read the selection only through it.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.ProInfoBean;
import com.talletia.homework.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fileName     GuideCaseStudyListAdapter.java
 * description  $预习指导案例学习
 */

public class GuideCaseStudyListAdapter extends BaseListAdapter<ProInfoBean.DataBean> {
    /**
     * Resource type codes compared against getResourceType() to pick the row icon. Any other code
     * clears the icon in bindView.
     */
    private static final String PREVIEW_TYPE_MV = "7";
    private static final String PREVIEW_TYPE_TXT = "22";
    /**
     * Selection state keyed by row position, not by item; it only matches the list it was built
     * from, which is why updateData rebuilds it after setList.
     */
    private Map<Integer, Boolean> dataIsCheckMap = new HashMap<>();
    private Context mContext;

    /**
     * When false, bindView hides the toggle and attaches no click handler, so rows keep their
     * initial true entries and getCheckList returns the whole list.
     */
    private boolean canSelect;
    private LayoutInflater inflater;
    /**
     * Reference to getList(), refreshed at the start of each bind and each getCheckList call.
     */
    private List<ProInfoBean.DataBean> proInfoBeanList;

    /**
     * This constructor always enables selection.
     */
    public GuideCaseStudyListAdapter(Context context, List<ProInfoBean.DataBean> dataList) {
        super(context, dataList);
        inflater = LayoutInflater.from(context);
        setDataIsCheckMap(dataList);
        mContext = context;
        canSelect = true;
    }

    public GuideCaseStudyListAdapter(Context context, List<ProInfoBean.DataBean> dataList, boolean canSelect) {
        super(context, dataList);
        inflater = LayoutInflater.from(context);
        setDataIsCheckMap(dataList);
        mContext = context;
        this.canSelect = canSelect;
    }

    /**
     * The list must be replaced before the map is rebuilt from it, and notifyDataSetChanged then
     * redraws rows with the reset state; a null or empty list leaves the previous map untouched.
     */
    public void updateData(List<ProInfoBean.DataBean> dataList) {
        setList(dataList);
        setDataIsCheckMap(dataList);
        notifyDataSetChanged();

    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pre_instruction_choose, null);
        }
        ImageView iconType = (ImageView) convertView.findViewById(R.id.iv_info_type_icon);
        TextView tvInfoTitle = (TextView) convertView.findViewById(R.id.tv_info_title);
        TextView tvInfoType = (TextView) convertView.findViewById(R.id.tv_info_type);
        RelativeLayout rlSelect = (RelativeLayout) convertView.findViewById(R.id.rl_select_container);
        final ImageView ivSelect = (ImageView) convertView.findViewById(R.id.question_select);

        proInfoBeanList = getList();
        if (proInfoBeanList != null && !proInfoBeanList.isEmpty()) {
            tvInfoTitle.setText(proInfoBeanList.get(position).getResourceName());
            tvInfoType.setText(mContext.getResources()
                    .getString(R.string.pre_study_info_type,
                    proInfoBeanList.get(position).getResourceTypeName()));
            // Clearing the image in the last branch matters because convertView may be recycled
            // from a row of another type.
            String iconRes = proInfoBeanList.get(position).getResourceType();
            if (PREVIEW_TYPE_MV.equals(iconRes)) {
                iconType.setImageResource(R.drawable.icon_group_mv);
            } else if (PREVIEW_TYPE_TXT.equals(iconRes)) {
                iconType.setImageResource(R.drawable.icon_group_txt);
            } else {
                iconType.setImageDrawable(null);
            }

            if (canSelect) {
                // Positions absent from the map keep whatever check image the recycled view
                // already had.
                if (dataIsCheckMap.containsKey(position)) {
                    if (dataIsCheckMap.get(position)) {
                        ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_selected));
                    } else {
                        ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_no_selected));
                    }
                }
                // The listener captures this row's position and ivSelect and updates both directly
                // without notifyDataSetChanged, so only this row changes.
                rlSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dataIsCheckMap.containsKey(position)) {
                            if (dataIsCheckMap.get(position)) {
                                dataIsCheckMap.put(position, false);
                                ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_no_selected));
                            } else {
                                dataIsCheckMap.put(position, true);
                                ivSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_selected));
                            }
                        }
                    }
                });
            } else {
                rlSelect.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * For a three-item list the map becomes {0=true, 1=true, 2=true}; clearing first drops keys
     * left over from a longer earlier list.
     */
    private void setDataIsCheckMap(List<ProInfoBean.DataBean> dataBeanList) {
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataIsCheckMap.clear();
            for (int number = 0; number < dataBeanList.size(); number++) {
                dataIsCheckMap.put(number, true);
            }
        }
    }

    /**
     * Walks positions in order, so the result keeps list order; with three items and position 1
     * toggled off, it returns items 0 and 2.
     */
    public List<ProInfoBean.DataBean> getCheckList() {
        List<ProInfoBean.DataBean> dataBeanList = new ArrayList<>();
        proInfoBeanList = getList();
        for (int number = 0; number < proInfoBeanList.size(); number++) {
            if (dataIsCheckMap.containsKey(number) && dataIsCheckMap.get(number)) {
                dataBeanList.add(proInfoBeanList.get(number));
            }
        }
        return dataBeanList;
    }
}
