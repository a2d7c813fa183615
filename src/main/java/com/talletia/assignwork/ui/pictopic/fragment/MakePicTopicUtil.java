/*
 * Abstract base activity for editing one picture question. The picture fragment and the
 * sub-question fragment are attached together in initValues. checkInput and conserveTopic both
 * read from those two fragments. conserveTopic sends one request holding the question, its
 * numbered sub-questions, and their options linked by a temporary id. On success it posts a sticky
 * refresh event and closes the screen; on failure it shows the server's message.
 */
package com.talletia.assignwork.ui.pictopic.fragment;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.entity.OpitionsSelectEntity;
import com.talletia.assignwork.entity.PicTopicAddQuestionEntity;
import com.talletia.assignwork.util.QuestionUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ConserveTopicListEntity;
import com.talletia.homework.api.entity.ConserveTopicListReturnBean;
import com.talletia.homework.api.entity.EduQuestionLibConserveBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.QuestionItemEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.ImageItem;

/**
 * 图片组题的编辑页基类：上方拍照/选图 (AssignWorkTakePicFragment)，下方设置小题题型与答案
 * (AssignWorkSetQuestionNumAndTypeFragment)。checkInput 校验，conserveTopic 保存为一道图片题 (type 9)，
 * 保存成功后通知列表刷新并关闭。
 */
public abstract class MakePicTopicUtil extends BaseActivity {

    protected MakePicTopicUsefulInfo usefulInfo;
    private AssignWorkTakePicFragment takePicFragment;
    private AssignWorkSetQuestionNumAndTypeFragment questionFragment;

    @Override
    public int getLayoutId() {
        // A missing extra gives a fresh MakePicTopicUsefulInfo, so usefulInfo is never null after
        // this. initValues reads its type to set up the sub-question fragment.
        usefulInfo = (MakePicTopicUsefulInfo) getIntent().getSerializableExtra("VALUE_MAKE_PICTOPIC_INFO");
        if (usefulInfo == null) {
            usefulInfo = new MakePicTopicUsefulInfo();
        }
        return R.layout.activity_make_pic_topic;
    }

    @Override
    public void initValues() {
        takePicFragment = AssignWorkTakePicFragment.newInstance();
        questionFragment = AssignWorkSetQuestionNumAndTypeFragment.newInstance(usefulInfo.getType());
        // commitNow attaches both fragments synchronously, so their getters can be used as soon as
        // this returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_take_pic, takePicFragment)
                .add(R.id.fl_set_question, questionFragment)
                .commitNow();
    }

    /**
     * 至少一张图已上传、没有正在上传的图，非问答小题都设了正确答案
     */
    protected boolean checkInput() {
        // Any temporary item of type 2 stops the check with the uploading toast. This loop runs
        // before the empty-list check, so that message takes priority.
        for (ImageItem item : takePicFragment.getTempBitmap()) {
            if (item.getType() == 2) {
                ToastUtils.show(this, getString(R.string.pic_topic_uploading));
                return false;
            }
        }
        if (takePicFragment.getImgList().isEmpty()) {
            ToastUtils.show(this, getString(R.string.pic_topic_no_picture));
            return false;
        }
        List<PicTopicAddQuestionEntity> questions = questionFragment.getDataList();
        // Sub-questions are numbered from 1 in the tip: if the third one (i = 2) is not a Q&A
        // question and has no option marked right, the tip names "3".
        for (int i = 0; i < questions.size(); i++) {
            if (!QuestionUtils.QA.equals(questions.get(i).getQuestionTpye()) && getRightAnswerCount(questions.get(i)) == 0) {
                ToastUtils.show(this, getString(R.string.txt_set_right_answer_tip, "" + (i + 1)));
                return false;
            }
        }
        return true;
    }

    /**
     * A null option list counts as 0, so a non-Q&A sub-question without options fails checkInput.
     */
    private int getRightAnswerCount(PicTopicAddQuestionEntity question) {
        int count = 0;
        if (question.getOpitionsSelectEntities() != null) {
            for (OpitionsSelectEntity option : question.getOpitionsSelectEntities()) {
                if (option.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 图片题本身 (题目、图片) + 各小题 (题型、序号) + 各小题的选项 (是否正确)，以 tempQuestlibId 关联
     */
    protected void conserveTopic(MakePicTopicUsefulInfo info) {
        String stageId = Remember.getString("VALUE_STAGE_ID", "");
        QuestionLibEntity questionLib = new QuestionLibEntity();
        questionLib.setContent(takePicFragment.getTopicDes());
        // Image ids are sent as one comma-separated string, for example ["a", "b"] becomes "a,b".
        questionLib.setContentFiles(TextUtils.join(",", takePicFragment.getImgList()));
        questionLib.setType("9");
        questionLib.setStageId(stageId);
        questionLib.setSubjectId(info.getCourseId());

        List<EduQuestionLibConserveBean> eduList = new ArrayList<>();
        List<QuestionItemEntity> itemList = new ArrayList<>();
        List<PicTopicAddQuestionEntity> questions = questionFragment.getDataList();
        for (int i = 0; i < questions.size(); i++) {
            PicTopicAddQuestionEntity question = questions.get(i);
            EduQuestionLibConserveBean edu = new EduQuestionLibConserveBean();
            // indexNo and tempQuestlibId are both i + 1, and each option carries the same
            // tempQuestlibId. For example, the second sub-question gets 2, and so do all of its
            // options.
            edu.setIndexNo(i + 1);
            edu.setTempQuestlibId(i + 1);
            // The question type must be a numeric string, or parseInt throws
            // NumberFormatException.
            edu.setType(Integer.parseInt(question.getQuestionTpye()));
            edu.setStageId(stageId);
            edu.setSubjectId(info.getCourseId());
            eduList.add(edu);
            // Q&A sub-questions, and those with no option list, are still sent, just with no
            // option rows.
            if (QuestionUtils.QA.equals(question.getQuestionTpye()) || question.getOpitionsSelectEntities() == null) {
                continue;
            }
            List<OpitionsSelectEntity> options = question.getOpitionsSelectEntities();
            for (int j = 0; j < options.size(); j++) {
                QuestionItemEntity item = new QuestionItemEntity();
                item.setTempQuestlibId(i + 1);
                // Options are numbered from 1, and the answer is "1" when marked right and "0"
                // otherwise. For example, [false, true] gives rows (1, "0") and (2, "1").
                item.setItemIndex(j + 1);
                item.setItemContent(options.get(j).getContent());
                item.setAnswer(options.get(j).isSelect() ? "1" : "0");
                itemList.add(item);
            }
        }
        ConserveTopicListEntity bean = new ConserveTopicListEntity();
        bean.setQuestionLibEntity(questionLib);
        bean.setEduList(eduList);
        bean.setOption(itemList);

        // The loading dialog is dismissed in both the success callback and the error callback.
        showLoadingDialog(getString(R.string.loading_submit));
        HomeWorkApi.build().addOrUpdateQuestionsExtend(bean, new ApiListener<ConserveTopicListReturnBean>(this) {
            @Override
            public void onSuccess(ConserveTopicListReturnBean result) {
                dismissLoadingDailog();
                // Here "true" must match exactly, case included. On any other value the server's
                // message is shown and the screen stays open.
                if ("true".equals(result.getIsSuccess())) {
                    // Posting sticky lets a list that registers later still receive the refresh.
                    EventBus.getDefault().postSticky(new UpdatePicTopicListEvent(true));
                    finish();
                } else {
                    ToastUtils.show(MakePicTopicUtil.this, result.getResultMessage());
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    /**
     * 图片题列表需要刷新 (粘性事件，列表页注册时也能收到)
     */
    public static class UpdatePicTopicListEvent {
        /**
         * The value the list reads through isUpdate; conserveTopic always posts true.
         */
        private boolean update;

        public UpdatePicTopicListEvent(boolean update) {
            this.update = update;
        }

        public boolean isUpdate() {
            return update;
        }
    }
}
