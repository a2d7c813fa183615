/*
 * Confirm dialog that sends a same-exercise message to a group of students. newInstance stores the
 * students, test and questions in the arguments, and onCreateView reads them back and shows how
 * many students are involved. OK sends them through HomeWorkApi, shows a toast with the outcome
 * and closes the dialog; Cancel only closes it. onStart sizes the window to 40% of the screen
 * width and 60% of its height.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogRecommandStudent extends DialogFragment implements View.OnClickListener {

    private List<String> userIds;
    private Context context;
    private String testId;
    private String questionIds;
    private int stuNum;
    private List<String> mQuestions;
    public DialogRecommandStudent() {
    }

    /**
     * userIds and mQusetions must not be null. The values go into the arguments, so the dialog
     * that the framework builds again after a rotation reads the same ones.
     */
    public static DialogRecommandStudent newInstance(List<String> userIds, String testId
    ,String questionIds,List<String> mQusetions){
        // Bundles store only ArrayList, so each list is copied into one; a null list would throw
        // here.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("userIds", new ArrayList<String>(userIds));
        bundle.putString("testId", testId);
        bundle.putString("questionIds", questionIds);
        bundle.putStringArrayList("mQuestions", new ArrayList<String>(mQusetions));
        DialogRecommandStudent fragment = new DialogRecommandStudent();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity captured here serves later toasts and the API listener.
        context = getActivity();
        userIds = getArguments().getStringArrayList("userIds");
        testId = getArguments().getString("testId");
        questionIds = getArguments().getString("questionIds");
        mQuestions = getArguments().getStringArrayList("mQuestions");
        // No title and a transparent background, so only the inflated layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.dialog_recommand_student, null);
        // The dialog closes only when all three inputs are empty; with no students but a test id
        // it still shows, with a count of 0.
        if (userIds.isEmpty() && TextUtils.isEmpty(testId) && TextUtils.isEmpty(questionIds)) {
            dismiss();
        } else {
            stuNum = userIds.size();
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        // The student count is inserted into the message text as a string.
        textView.setText(getString(R.string.send_msg_for_recommand_student, "" + stuNum));

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel){
            this.dismiss();
        } else if (v.getId() == R.id.btn_ok){
            sendMsgToStdent();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // 获取屏幕尺寸
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // For example, on a 1920 by 1200 screen the window becomes 768 by 720 pixels.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.4), (int) (dm.heightPixels * 0.6));

        }
    }

    private void sendMsgToStdent() {
        // The dialog stays open until the response arrives, and both success and error dismiss it
        // while it is still on the screen.
        HomeWorkApi.build().sendSameExerciseMessage(testId, userIds, questionIds, mQuestions,
                new ApiListener<CommitResult>(context) {

            @Override
            public void onSuccess(CommitResult commitResult) {
                // A null result counts as a failed send.
                if (commitResult != null) {

                    if (commitResult.isSuccess()) {
                        ToastUtils.showShort(context, R.string.send_msg_ok);
                    } else {
                        ToastUtils.showShort(context, R.string.send_msg_fail);
                    }
                } else {
                    ToastUtils.showShort(context, R.string.send_msg_fail);
                }
                // 界面重建（如转屏）后这个对话框已不在界面上，无需关闭
                if (DialogRecommandStudent.this.isAdded()) {
                    DialogRecommandStudent.this.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The base listener handles the error first, then the failure toast is shown.
                super.onError(error);
                ToastUtils.showShort(context, R.string.send_msg_fail);
                if (DialogRecommandStudent.this.isAdded()) {
                    DialogRecommandStudent.this.dismissAllowingStateLoss();
                }
            }
        });
    }
}
