/*
 * Shows a teacher one homework test as a grid of student entries and lets them act on the whole
 * class. The constructor supplies the entries and takes the test id from the first one.
 * onCreateView wires four action buttons and the grid, then initData reads the fragment arguments,
 * counts students with zero accuracy and asks the server whether top-three praise was already
 * sent, which decides the enabled state of the two praise buttons. Tapping a student opens the
 * report screen or the marking screen according to the entry's marked flag. Each button calls a
 * server endpoint whose callback shows a toast and may flip that button's enabled state.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.IsPraiseTopEntity;
import com.talletia.homework.api.entity.UserTestListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.StatusOfWorkAdapter;
import com.talletia.homework.ui.teacher.MarkHomeWorkByTestActivity;
import com.talletia.homework.ui.teacher.ViewReportActivity;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

/**
 * 老师端，作业状态（小朋友头像墙）
 */
@SuppressLint("ValidFragment")
public class StatusOfWorkFragment extends Fragment implements StatusOfWorkAdapter.ItemCallback, View.OnClickListener {
    /**
     * The list must be non-null. An empty list leaves testId null, so onClick then ignores all
     * four buttons.
     */
    @SuppressLint("ValidFragment")
    public StatusOfWorkFragment(Context context, List<UserTestListEntity> list_userTestEntity, String homeWorkId) {
        this.mContext = context;
        this.mList_userTestEntity = list_userTestEntity;
        if (!mList_userTestEntity.isEmpty()) {
            this.testId = mList_userTestEntity.get(0).getTestId();
        }
        this.homeWordId = homeWorkId;
    }

    /**
     * Leaves mContext and the list null, so onCreateView builds no adapter.
     */
    public StatusOfWorkFragment() {
    }

    private GridView mGirdView;
    private Context mContext;
    private List<UserTestListEntity> mList_userTestEntity;  //作业列表的实体
    private StatusOfWorkAdapter mAdapter;
    private String testId;
    private String homeWordId;
    /**
     * 1 means photo homework. It is read from the arguments with a default of 0 and forwarded to
     * both target screens.
     */
    private int isPhotoWork;
    private String homeworkType;

    private Button btnScoreTop;//分数前三名的孩子
    private Button btnSubmitTop;    //提交前三名的孩子
    private Button btnRemindSubmit; //提醒提交作业
    private Button btnRedoError;    //鼓励订正做错的题目

    /**
     * Times of the last accepted send for the two message buttons. Starting at 0 lets the first
     * click always pass the 10-second check.
     */
    private long sendSubmitfristClickTime = 0;
    private long sendRedoMsgfristClickTime = 0;
    /**
     * Values of getIsCorrect that pick the target screen. Any other value opens nothing.
     */
    private static final int MARKED = 1;
    private static final int UNMARKED = 0;

    /**
     * Set in initData before the request is sent and read later in the isPraiseTop success
     * callback.
     */
    private int zeroCount;
    private boolean isAllZero;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_of_work, null);
        btnScoreTop = (Button) view.findViewById(R.id.btn_stu_praise_score_top3);
        btnSubmitTop = (Button) view.findViewById(R.id.btn_stu_praise_submission_top3);
        btnRemindSubmit = (Button) view.findViewById(R.id.btn_stu_remind_submit_work);
        btnRedoError = (Button) view.findViewById(R.id.btn_stu_encourage_redo_error);
        btnScoreTop.setOnClickListener(this);
        btnSubmitTop.setOnClickListener(this);
        btnRemindSubmit.setOnClickListener(this);
        btnRedoError.setOnClickListener(this);
        mGirdView = (GridView) view.findViewById(R.id.gridview);

        // The adapter exists only when the fragment was built with the three-argument constructor.
        if (mContext != null) {
            mAdapter = new StatusOfWorkAdapter(mContext, mList_userTestEntity, homeWordId);
            // The adapter reports taps back through onGridItemClicked.
            mAdapter.setmItemCallback(this);    //设置接口回调  适配器对外提供了一个接口
            mGirdView.setAdapter(mAdapter);
        }

        mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes the same way as onGridItemClicked: a marked entry goes to the report
                // without homeworkType, an unmarked one goes to marking with it.
                UserTestListEntity userTestEntity = mAdapter.getItem(position);
                int status = userTestEntity.getIsCorrect();

                if (status == MARKED) {
                    goToSpecifiedPage(ViewReportActivity.class, userTestEntity.getTestId(), userTestEntity.getUserId(), homeWordId, null, isPhotoWork);
                } else if (status == UNMARKED) {
                    goToSpecifiedPage(MarkHomeWorkByTestActivity.class, userTestEntity.getTestId(), userTestEntity.getUserId(), homeWordId, homeworkType, isPhotoWork);
                }
            }
        });

        // Runs after the buttons are found because initData changes their visibility and enabled
        // state.
        initData();
        return view;
    }

    private void initData() {
        try {
            //判断作业是否为拍照作业，如果是拍照作业，屏蔽“鼓励订正”按钮
            if (getArguments() != null) {
                homeworkType = getArguments().getString("homeworkType");
                isPhotoWork = getArguments().getInt("PREFERENCE_KEY_WORK_IS_PHOTO", 0);
                // Photo homework hides and disables the encourage-redo button. Every other value
                // shows it.
                if (isPhotoWork == 1) {//拍照
                    btnRedoError.setVisibility(View.GONE);
                    btnRedoError.setEnabled(false);
                } else {
                    btnRedoError.setVisibility(View.VISIBLE);
                    btnRedoError.setEnabled(true);
                }
            }

            // Held disabled until the server says praise has not been sent and not every accuracy
            // is zero.
            btnScoreTop.setEnabled(false);

            zeroCount = 0;
            int accuracy = 0;
            for (UserTestListEntity user : mList_userTestEntity) {
                // A non-numeric accuracy throws here. The catch below then skips the server
                // request and leaves the score button disabled.
                accuracy = Integer.valueOf(user.getAccuracy());
                if (accuracy == 0) zeroCount++;
            }
            // Accuracies "0", "0", "80" give zeroCount 2 against size 3, so isAllZero is false. An
            // empty list gives 0 == 0, so it is true.
            if (zeroCount == mList_userTestEntity.size()) {
                isAllZero = true;
            } else {
                isAllZero = false;
            }

            // The reply arrives asynchronously after onCreateView has returned. Only the exact
            // string "true" counts as already praised.
            HomeWorkApi.build().isPraiseTop(testId, new DataListener<IsPraiseTopEntity>() {
                @Override
                public void onSuccess(IsPraiseTopEntity response) {
                    String isPraisedScoreTop3 = response.getIsPraisedScoreTop3();
                    String isPraisedSubmitTop3 = response.getIsPraisedSubmitTop3();

                    if ("true".equals(isPraisedScoreTop3)) {
                        btnScoreTop.setEnabled(false);
                    } else {
                        btnScoreTop.setEnabled(true);
                    }

                    // Applied after the praise flag so that it overrides it. Praising score top
                    // three is pointless when every student scored zero.
                    if (isAllZero) {
                        btnScoreTop.setEnabled(false);
                    }

                    if ("true".equals(isPraisedSubmitTop3)) {
                        btnSubmitTop.setEnabled(false);
                    } else {
                        btnSubmitTop.setEnabled(true);
                    }

                }

                // On failure the score button stays disabled and the submit button keeps its
                // layout state.
                @Override
                public void onError(VolleyError error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the adapter with the entry's fields already extracted.
     */
    @Override
    public void onGridItemClicked(int position, int status, String testId, String userId, String homeWorkId) {
        if (status == MARKED) {
            goToSpecifiedPage(ViewReportActivity.class, testId, userId, homeWorkId, null, isPhotoWork);
        } else if (status == UNMARKED) {
            goToSpecifiedPage(MarkHomeWorkByTestActivity.class, testId, userId, homeWorkId, homeworkType, isPhotoWork);
        }
    }

    /**
     * Does nothing without a context. homeworkType is added only when non-empty, so the report
     * path, which passes null, omits it.
     */
    private void goToSpecifiedPage(Class cls, String testId, String userId, String homeWorkId, String homeworkType, int isPhotoWork) {
        if (null != mContext) {
            Intent intent = new Intent(mContext, cls);
            intent.putExtra("testId", testId);
            intent.putExtra("homeworkId", homeWorkId);
            intent.putExtra("userId", userId);
            if (!TextUtils.isEmpty(homeworkType)) {
                intent.putExtra("homeworkType", homeworkType);
            }
            intent.putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", isPhotoWork);
            // Forwards the stored img_url string, or "" when none is stored.
            intent.putExtra("img_url", Remember.getString("img_url", ""));
            startActivity(intent);

            //友盟：老师批改（查看）学生作业的次数
            MobclickAgent.onEvent(getActivity(), "ID_CORED_STU");
        }
    }

    @Override
    public void onClick(View v) {
        // Without a test id none of the server calls can be made, so every button click is
        // ignored.
        if (TextUtils.isEmpty(testId)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_stu_praise_score_top3) {
            parseScoreTop3();
        } else if (id == R.id.btn_stu_praise_submission_top3) {
            parseSubmitTop3();
        } else if (id == R.id.btn_stu_remind_submit_work) {
            sendSubmitMsg();
        } else if (id == R.id.btn_stu_encourage_redo_error) {
            sendRedoMsg();
        }
    }

    private void parseScoreTop3() {
        // Success disables the button so the same praise cannot be sent twice. Failure, a null
        // response or a network error re-enables it for a retry.
        HomeWorkApi.build().parseScoreTop3(testId, new ApiListener<CommitResult>(getActivity()) {
            @Override
            public void onSuccess(CommitResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        btnScoreTop.setEnabled(false);
                        ToastUtils.showShort(getContext(), R.string.parse_score_successful);

                    } else {
                        btnScoreTop.setEnabled(true);
                        ToastUtils.showShort(getContext(), R.string.parse_score_fail);
                    }

                } else {
                    btnScoreTop.setEnabled(true);
                    ToastUtils.showShort(getContext(), R.string.parse_score_fail);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                btnScoreTop.setEnabled(true);
                ToastUtils.showShort(getContext(), R.string.parse_score_fail);
            }
        });
    }

    private void parseSubmitTop3() {
        // Same handling as parseScoreTop3, applied to the submission top-three button.
        HomeWorkApi.build().parseSubmitTop3(testId, new ApiListener<CommitResult>(getContext()) {
            @Override
            public void onSuccess(CommitResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        ToastUtils.showShort(getContext(), R.string.parse_submit_successful);
                        btnSubmitTop.setEnabled(false);

                    } else {
                        btnSubmitTop.setEnabled(true);
                        ToastUtils.showShort(getContext(), R.string.parse_submit_fail);
                    }

                } else {
                    btnSubmitTop.setEnabled(true);
                    ToastUtils.showShort(getContext(), R.string.parse_submit_fail);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                btnSubmitTop.setEnabled(true);
                ToastUtils.showShort(getContext(), R.string.parse_submit_fail);
            }
        });
    }

    //提醒提交作业

    private void sendSubmitMsg() {
        // With the last send at time t, a click at t+4000 ms only shows the double-click toast,
        // while a click at t+12000 ms sends again.
        if (System.currentTimeMillis() - sendSubmitfristClickTime < 10000L) {
            com.talletia.iwork.framework.utils.ToastUtils.show(getContext(), R.string.not_double_click);
        } else {
            // Stamped before the request, so a failed send also blocks retries for 10 seconds. The
            // button's enabled state is never changed.
            sendSubmitfristClickTime = System.currentTimeMillis();
            HomeWorkApi.build().reminderHomeWork(testId, new ApiListener<CommitResult>(getContext()) {
                @Override
                public void onSuccess(CommitResult response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(getContext(), R.string.send_submit_success);
                        } else {
                            ToastUtils.showShort(getContext(), R.string.send_submit_fail);
                        }
                    } else {
                        ToastUtils.showShort(getContext(), R.string.send_submit_fail);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    ToastUtils.showShort(getContext(), R.string.send_submit_fail);
                }
            });
        }
    }

    //鼓励订正错题

    private void sendRedoMsg() {
        // Uses its own timestamp, so the redo throttle is independent of the submit-reminder
        // throttle.
        if (System.currentTimeMillis() - sendRedoMsgfristClickTime < 10000L) {
            com.talletia.iwork.framework.utils.ToastUtils.show(getContext(), R.string.not_double_click);
        } else {
            sendRedoMsgfristClickTime = System.currentTimeMillis();
            // Same result handling as the submit reminder, with the redo-message strings.
            HomeWorkApi.build().sendWrongMsg(testId, new ApiListener<CommitResult>(getContext()) {
                @Override
                public void onSuccess(CommitResult response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(getContext(), R.string.send_redo_msg_success);
                        } else {
                            ToastUtils.showShort(getContext(), R.string.send_redo_msg_fail);
                        }
                    } else {
                        ToastUtils.showShort(getContext(), R.string.send_redo_msg_fail);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    ToastUtils.showShort(getContext(), R.string.send_redo_msg_fail);
                }
            });
        }
    }

}
