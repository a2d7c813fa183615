/*
 * Shows a titled grid with one cell per StuTestListEntity, each holding its 1-based number and a
 * star image chosen from its student score, in a window sized to 80% by 60% of the screen.
 * onCreate builds everything through init, which sends grid taps and the cancel and confirm
 * buttons to a single UserClickInterface registered with setOnCancelListener. The cell at
 * mCurrentPagePosition is drawn disabled, and the adapter reads that value only while it binds
 * cells. showLoadingDialog and dismissLoadingDailog manage a separate non-cancelable
 * ProgressDialog held in loadingDialog.
 */
package com.talletia.homework.ui.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkReportInfo;

import java.util.List;

public class CorrectOverviewDialog extends Dialog {
    private String title;
    private List<HomeworkReportInfo.StuTestListEntity> stuTestList;
    private Context context;
    private Resources resources;
    /**
     * Non-null only between a showLoadingDialog call that created a ProgressDialog and the next
     * dismissLoadingDailog call.
     */
    private ProgressDialog loadingDialog;
    /**
     * Receives confirm, cancel and cell taps, and stays null until setOnCancelListener is called.
     */
    private UserClickInterface clickListenerInterface;
    /**
     * Defaults to 0, so the first cell is drawn disabled unless another index is set.
     */
    private int mCurrentPagePosition; /*当前题目的下标*/
    /**
     * The list is stored by reference and shared with the adapter, which indexes it by grid
     * position.
     */
    public CorrectOverviewDialog(Context context, String title, List<HomeworkReportInfo.StuTestListEntity> stuTestList) {
        super(context,R.style.CorrectResultDialog);
        this.stuTestList = stuTestList;
        this.context = context;
        this.title = title;
        this.resources = context.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view here rather than in the constructor means setContentView and the
        // window sizing in init run when the dialog is first created.
        init();

    }

    private void init() {
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's XML layout params, so the window size is
        // set explicitly at the end of init.
        View view = inflater.inflate(R.layout.dialog_correct_result, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_correct_submit_title);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_correct_submit_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_correct_submit_confirm);
        GridView correctResult = (GridView) view.findViewById(R.id.dialog_correct_submit_result);

        // The constructor's title is passed as the format argument of the title string resource.
        tvTitle.setText(resources.getString(R.string.dialog_title_correct_overview, this.title));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_correct_person), null, null, null);
        // Replaces the confirm button's label from the shared layout with this dialog's own commit
        // text.
        confirm.setText(resources.getString(R.string.dialog_commit_correct_overview));

        correctResult.setAdapter(new CorrectResultAdapter(context));
        correctResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(clickListenerInterface != null) {
                    // The grid position indexes stuTestList directly, the same index the adapter
                    // uses to draw that cell.
                    clickListenerInterface.onItemClick(position, stuTestList.get(position));
                }
            }
        });


        // Both buttons share one listener class, which tells them apart by view id.
        cancel.setOnClickListener(new UserClickListener());
        confirm.setOnClickListener(new UserClickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = resources.getDisplayMetrics(); // 获取屏幕尺寸
        // 使用比例方式，设置Dialog的width和height
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.6);
        dialogWindow.setAttributes(lp);
        // 将属性设置给窗体

    }

    private class UserClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (R.id.dialog_correct_submit_confirm == i) {
                // The callback is used without a null check, so setOnCancelListener must be called
                // before either button is tapped.
                clickListenerInterface.doConfirm();
            } else if (R.id.dialog_correct_submit_cancel == i) {
                clickListenerInterface.doCancel();
            }
        }
    }

    /**
     * This overloads Dialog.setOnCancelListener with a different parameter type, so it registers
     * the button and cell callback, not the dialog's cancel listener.
     */
    public void setOnCancelListener(UserClickInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class CorrectResultAdapter extends BaseAdapter {
        private Context context;

        public CorrectResultAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid rather than an exception.
            return stuTestList == null ? 0 : stuTestList.size();
        }

        @Override
        public Object getItem(int position) {
            return stuTestList == null ? null : stuTestList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New cells get a ViewHolder stored as the view tag, and recycled cells read it back,
            // which avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.dialog_correct_result_item_question, null);
                holder.ll_cirleContent = (LinearLayout) convertView.findViewById(R.id.ll_cirleContent);
                holder.tv_question_index = (TextView) convertView.findViewById(R.id.tv_question_index);
                holder.iv_score = (ImageView) convertView.findViewById(R.id.iv_score);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Enabling first is needed because a recycled view may have been the disabled cell
            // before, and only the cell at mCurrentPagePosition may stay disabled.
            holder.ll_cirleContent.setEnabled(true);
            if (position == mCurrentPagePosition) {
                holder.ll_cirleContent.setEnabled(false);
            }

            // Labels are 1-based: position 0 shows "1".
            holder.tv_question_index.setText((position + 1) + "");
            // The cast drops the fraction, so a score of 3.7 becomes 3 and shows the three-star
            // image.
            int score = (int)stuTestList.get(position).getStudentScore();

            // Whole scores 0 through 5 each have their own image, and any other value, such as 6
            // or -1, shows img_star_none.
            if(score == 0){
                holder.iv_score.setImageResource(R.drawable.img_star_zero);
            } else if( 1 == score ){
                holder.iv_score.setImageResource(R.drawable.img_star_01);
            } else if(2 == score){
                holder.iv_score.setImageResource(R.drawable.img_star_02);
            } else if(3 == score){
                holder.iv_score.setImageResource(R.drawable.img_star_03);
            } else if(4 == score){
                holder.iv_score.setImageResource(R.drawable.img_star_04);
            } else if(5 == score){
                holder.iv_score.setImageResource(R.drawable.img_star_05);
            } else {
                holder.iv_score.setImageResource(R.drawable.img_star_none);
            }
            return convertView;
        }

        public class ViewHolder {
            public LinearLayout ll_cirleContent;
            public TextView tv_question_index;
            public ImageView iv_score;
        }
    }
    /**
     * 接口回调
     */
    public interface UserClickInterface {
        public void doConfirm();
        public void doCancel();
        public void onItemClick(int index, HomeworkReportInfo.StuTestListEntity stu);
    }

    /**
     * A null message becomes empty. If a loading dialog is already held, nothing happens, so a
     * second call neither opens another one nor changes the first one's message.
     */
    public void showLoadingDialog(String msg) {
        if (null == msg) {
            msg = "";
        }
        if (this.loadingDialog == null) {
            loadingDialog = new ProgressDialog(context, R.style.iWorkProgressDialog);
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

        }
    }

    /**
     * The finally block clears loadingDialog even when dismiss throws, so the next
     * showLoadingDialog always creates a fresh ProgressDialog.
     */
    public void dismissLoadingDailog() {
        if (this.loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                return;
            } finally {
                loadingDialog = null;
            }
        }
    }

    public int getmCurrentPagePosition() {
        return mCurrentPagePosition;
    }

    public void setmCurrentPagePosition(int mCurrentPagePosition) {
        // The adapter reads this only while binding cells, so set it before the grid is first
        // drawn.
        this.mCurrentPagePosition = mCurrentPagePosition;
    }
}
