/*
 * Shows a titled grid of students, each with an avatar loaded by Glide, a name and a star image
 * chosen from ratingFloat, in a window sized to 80% by 60% of the screen. init runs from onCreate
 * and sends grid taps and the cancel and confirm buttons to one UserClickInterface registered with
 * setOnCancelListener. The adapter and the tap handler both index the same studentList by grid
 * position. A separate non-cancelable ProgressDialog is opened by showLoadingDialog and released
 * by dismissLoadingDailog.
 */
package com.talletia.homework.ui.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.iwork.framework.ui.view.CircleImageView;

import java.util.List;

public class CorrectResultDialog extends Dialog {
    private String title;
    private List<StudentEntity> studentList;
    private Context context;
    private Resources resources;
    /**
     * Non-null only while a ProgressDialog made by showLoadingDialog has not yet been released by
     * dismissLoadingDailog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Receives confirm, cancel and student taps, and stays null until setOnCancelListener is
     * called.
     */
    private UserClickInterface clickListenerInterface;

    /**
     * The student list is stored by reference, so the grid shows whatever it holds when each cell
     * is bound.
     */
    public CorrectResultDialog(Context context, String title, List<StudentEntity> studentList) {
        super(context,R.style.CorrectResultDialog);
        this.studentList = studentList;
        this.context = context;
        this.title = title;
        this.resources = context.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation and window sizing happen in init here, during dialog creation, not in
        // the constructor.
        init();

    }

    private void init() {
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // The same layout as the overview dialog, so the view ids below match its title, buttons
        // and grid.
        View view = inflater.inflate(R.layout.dialog_correct_result, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_correct_submit_title);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_correct_submit_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_correct_submit_confirm);
        GridView correctResult = (GridView) view.findViewById(R.id.dialog_correct_submit_result);

        // The constructor's title fills the format argument of the result-title string.
        tvTitle.setText(resources.getString(R.string.dialog_title_correct_result, this.title));
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_correct_question), null, null, null);


        correctResult.setAdapter(new CorrectResultAdapter(context));
        correctResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(clickListenerInterface != null){
                    // The tapped position indexes studentList directly, matching the index the
                    // adapter used to draw that cell.
                    clickListenerInterface.onItemClick(position, studentList.get(position));
                }
            }
        });


        // Both buttons share one listener class that tells them apart by view id.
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

    private class UserClickListener implements View.OnClickListener{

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
     * An overload of Dialog.setOnCancelListener with a different parameter type; it sets the
     * button and tap callback, not the dialog's own cancel listener.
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
            // A null list yields an empty grid.
            return studentList == null ? 0 : studentList.size();
        }

        @Override
        public Object getItem(int position) {
            return studentList == null ? null : studentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new cell gets a ViewHolder stored as its tag, and recycled cells reuse it instead
            // of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.dialog_correct_result_item, null);
                holder.iv_student_head = (CircleImageView) convertView.findViewById(R.id.iv_student_head);
                holder.tv_student_name = (TextView) convertView.findViewById(R.id.tv_student_name);
                holder.ratingbar =  (ImageView) convertView.findViewById(R.id.ratingbar);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StudentEntity student = studentList.get(position);
            holder.tv_student_name.setText(student.getUserName());

                // Floats are compared exactly, so only 0 through 5.0 get their own star image;
                // 2.5, for example, falls to img_star_none.
                if(0F == student.ratingFloat){
                    holder.ratingbar.setImageResource(R.drawable.img_star_zero);
                } else if(1.0F == student.ratingFloat){
                    holder.ratingbar.setImageResource(R.drawable.img_star_01);
                } else if(2.0F == student.ratingFloat){
                    holder.ratingbar.setImageResource(R.drawable.img_star_02);
                } else if(3.0F == student.ratingFloat){
                    holder.ratingbar.setImageResource(R.drawable.img_star_03);
                } else if(4.0F == student.ratingFloat){
                    holder.ratingbar.setImageResource(R.drawable.img_star_04);
                } else if(5.0F == student.ratingFloat){
                    holder.ratingbar.setImageResource(R.drawable.img_star_05);
                } else {
                    holder.ratingbar.setImageResource(R.drawable.img_star_none);
                }

            // Stays empty when the student has no image path, in which case Glide is given an
            // empty string and error() supplies img_avatar if loading fails.
            String heaImageUrl = "";
            if (!TextUtils.isEmpty(student.getUserImgPath())) {
                // Paths containing this file-servlet segment are resolved by getHeadImageUrl, and
                // every other non-empty path by getImageUrl.
                if (student.getUserImgPath().contains("/fUpload/fileServletProxy/TYPE/2/FILE_ID")) {
                    heaImageUrl = HomeWorkApi.getHeadImageUrl(student.getUserImgPath());
                } else {
                    heaImageUrl = HomeWorkApi.getImageUrl(student.getUserImgPath());
                }
            }

            // Setting the image on every bind replaces whatever a recycled cell showed for an
            // earlier student.
            Glide.with(context).load(heaImageUrl).centerCrop().error(R.drawable.img_avatar).into(holder.iv_student_head);
            // Both branches set a white border and gray text, so selection does not change how a
            // cell looks.
            if (student.isSelected()) {
                holder.iv_student_head.setBorderColor(context.getResources().getColor(R.color.white));
                holder.tv_student_name.setTextColor(context.getResources().getColor(R.color.gray_txt));

            } else {
                holder.iv_student_head.setBorderColor(context.getResources().getColor(R.color.white));
                holder.tv_student_name.setTextColor(context.getResources().getColor(R.color.gray_txt));
            }
            return convertView;
        }

        public class ViewHolder {
            public CircleImageView iv_student_head;
            public TextView tv_student_name;
            public ImageView ratingbar;
        }
    }
    /**
     * 接口回调
     */
    public interface UserClickInterface {
        public void doConfirm();
        public void doCancel();
        public void onItemClick(int index, StudentEntity stu);
    }

    public void showLoadingDialog(String msg) {
        // A null message is turned into an empty one.
        if (null == msg) {
            msg = "";
        }
        // While a loading dialog is held, further calls do nothing, so the first message stays.
        if (this.loadingDialog == null) {
            loadingDialog = new ProgressDialog(context, R.style.iWorkProgressDialog);
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

        }
    }

    public void dismissLoadingDailog() {
        // The finally block nulls loadingDialog even when dismiss throws, so the next show call
        // always builds a new ProgressDialog.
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
}
