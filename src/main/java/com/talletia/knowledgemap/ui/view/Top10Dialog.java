/*
 * Shows a ranking dialog whose rows come from a fixed layout, each filled from a list of ranked
 * entries. init inflates the layout, numbers and badges the rows, fills them, sizes the window and
 * hides every "my position" marker. show refills the rows before displaying, so changes made to
 * the same list object appear the next time it is shown. setStudentPosition moves a single marker
 * between rows.
 */
package com.talletia.knowledgemap.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.iwork.framework.utils.DensityUtil;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.entity.GetClassAllRatesEntity;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

public class Top10Dialog extends Dialog implements DialogInterface {
    private Context mContext;
    private List<GetClassAllRatesEntity.Top10Entity> dataList;
    private View mDialogView;
    /**
     * Holds the marker last made visible by setStudentPosition, so the next call can hide it.
     */
    private View lastStudentPositionTv;


    /**
     * The delegated constructor runs init while dataList is still null, so no rows are filled
     * there. init runs again here after the list is assigned, and this time the rows get filled.
     */
    public Top10Dialog(Context context, List<GetClassAllRatesEntity.Top10Entity> dataList) {
        this(context, R.style.DialogTheme);
        this.dataList = dataList;
        init(context);
    }

    public Top10Dialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected Top10Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.knowledge_detail_top10_layout, null);
        setContentView(mDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        initData();
        Window win = this.getWindow();
        // Horizontal decor padding combined with a match-parent width makes the dialog span the
        // screen minus 30dp on each side.
        win.getDecorView().setPadding(DensityUtil.dip2px(context, 30), 0, DensityUtil.dip2px(context, 30), 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // -1 takes the negative branch and hides the marker in every row.
        setStudentPosition(-1);
    }

    private void initView() {
        LinearLayout layout = (LinearLayout) mDialogView.findViewById(R.id.knwoledgedetail_tv_top10_list_layout);
        // The row count comes from the layout, not from dataList, so every row is numbered even
        // with no data.
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView indexTv = (TextView) layout.getChildAt(i).findViewById(R.id.knowlededetail_student_list_item_index_tv);

            // Rows 0, 1 and 2 get the first, second and third badges; every later row gets the
            // gray one.
            switch (i) {
                case 0:
                    indexTv.setBackgroundResource(R.drawable.bg_sequencing_first);
                    break;
                case 1:
                    indexTv.setBackgroundResource(R.drawable.bg_sequencing_second);
                    break;
                case 2:
                    indexTv.setBackgroundResource(R.drawable.bg_sequencing_third);
                    break;
                default:
                    indexTv.setBackgroundResource(R.drawable.bg_sequencing_gray);
            }

            // Ranks are 1-based: the child at index 0 reads "1".
            indexTv.setText((i + 1) + "");
        }
    }

    private void initData() {
        // With a null list no row is touched, so the rows keep whatever they showed before.
        if (dataList != null) {
            LinearLayout layout = (LinearLayout) mDialogView.findViewById(R.id.knwoledgedetail_tv_top10_list_layout);
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Rows beyond the list are cleared, and list entries beyond the
                // last row are not shown.
                if (dataList.size() > i) {
                    View headLayout = layout.getChildAt(i);
                    CircleImageView circleImageView = (CircleImageView) headLayout.findViewById(R.id.knowlededetail_student_list_item_headimage_civ);
                    TextView nameTv = (TextView) headLayout.findViewById(R.id.knowlededetail_student_list_item_name_tv);
                    TextView numTv = (TextView) headLayout.findViewById(R.id.knowlededetail_student_list_item_percent_num_tv);
                    nameTv.setText(dataList.get(i).userName);
                    // The score is shown as stored, with a percent sign appended and no scaling.
                    numTv.setText(dataList.get(i).score + "%");
                    // The stored head image path is turned into a URL; the default avatar is shown
                    // while the image loads and if it fails.
                    Glide.with(mContext).load(KMapConfig.getUserHeadImgUrl(dataList.get(i).headImagePath)).centerCrop()
                            .placeholder(R.drawable.img_default_avatar)
                            .error(R.drawable.img_default_avatar)
                            .crossFade()
                            .into(circleImageView);
                } else {
                    View headLayout = layout.getChildAt(i);
                    CircleImageView circleImageView = (CircleImageView) headLayout.findViewById(R.id.knowlededetail_student_list_item_headimage_civ);
                    ((TextView) headLayout.findViewById(R.id.knowlededetail_student_list_item_name_tv)).setText("");
                    ((TextView) headLayout.findViewById(R.id.knowlededetail_student_list_item_percent_num_tv)).setText("");
                    // Clearing the request keeps an earlier load for this row from replacing the
                    // default avatar later.
                    Glide.clear(circleImageView);
                    circleImageView.setImageResource(R.drawable.img_default_avatar);
                }

            }
        }


    }

    @Override
    public void show() {
        initData();
        super.show();
    }

    public void setStudentPosition(int position) {
        LinearLayout layout = (LinearLayout) mDialogView.findViewById(R.id.knwoledgedetail_tv_top10_list_layout);
        // A position is applied only if it indexes both an entry and a row. For example, with 10
        // rows and 5 entries, 7 is ignored and the current marker stays.
        if (position > -1 && dataList != null && position < dataList.size() && position < layout.getChildCount()) {
            if (lastStudentPositionTv != null) {
                // Hiding the previous marker first keeps at most one marker visible after this
                // branch.
                lastStudentPositionTv.setVisibility(View.INVISIBLE);
            }
            View positionTv = layout.getChildAt(position).findViewById(R.id.knwoledgedetail_tv_top10_myposition);
            positionTv.setVisibility(View.VISIBLE);
            lastStudentPositionTv = positionTv;
        }else if(position < 0){
            for (int i=0; i<layout.getChildCount(); i++){
                View positionTv = layout.getChildAt(i).findViewById(R.id.knwoledgedetail_tv_top10_myposition);
                positionTv.setVisibility(View.INVISIBLE);
            }
        }

    }

}
