package com.talletia.assignwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommonEntity;
import com.talletia.homework.api.entity.ConserveTopicListEntity;
import com.talletia.homework.api.entity.ConserveTopicListReturnBean;
import com.talletia.homework.api.entity.EduQuestionLibConserveBean;
import com.talletia.homework.api.entity.PicTopicPreviewEntity;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.QuestionLibTypeBean;
import com.talletia.homework.api.entity.QuestionTopicListBean;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.iteacherwork.api.entity.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.AssignWorkCollectClassifyDialog;
import com.talletia.assignwork.ui.AssignWorkCorrectErrorActivity;
import com.talletia.assignwork.ui.AssignWorkQuestionDetailActivity;
import com.talletia.assignwork.ui.view.richtext.RichTextEditor;
import com.talletia.homework.R;
import com.talletia.iwork.framework.utils.Remember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Server;
import server.StandIn;

/** The assign jobs through the app's API layer (HomeWorkApi) against the server stand-in, teacher t2001. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TeacherWorkApplication.class)
public class AssignJobsTest {

    private Server server;
    private HomeWorkApi api;

    /** What one call delivered: the BODY, or the error. */
    static final class Reply<T> extends DataListener<T> {
        T result;
        VolleyError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
        }

        T get() {
            assertTrue("no answer", StandIn.idleUntil(() -> result != null || error != null, 10000));
            assertTrue("error " + error, error == null);
            return result;
        }
    }

    @Before
    public void setUp() {
        server = StandIn.start();
        api = HomeWorkApi.build();
        api.init(RuntimeEnvironment.getApplication());
        api.setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        Reply<UserEntity> login = new Reply<>();
        api.login("t2001", "123456", login);
        UserEntity user = login.get();
        api.initUserInfo(user.getToken(), user.getUSERID());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int tempPaper() {
        EduPaperSendEntity send = new EduPaperSendEntity();
        send.setTextId("101");
        send.setCatalogId("1011");
        send.setSubject("2");
        Reply<CreatePaperTempEntity> r = new Reply<>();
        api.createTempPaper(send, r);
        return r.get().getPaper().getPaperId();
    }

    private List<Integer> paperIds(int paperId) {
        GetQuestionlistSendEntity send = new GetQuestionlistSendEntity();
        send.setPaperId(String.valueOf(paperId));
        Reply<GetQuestionListEntity> r = new Reply<>();
        api.getQuestionList(send, r);
        List<Integer> ids = new ArrayList<>();
        for (GetQuestionListEntity.ItemListBean item : r.get().getItemList()) {
            ids.add(item.getQuestlibId());
        }
        return ids;
    }

    private List<GetQuestPaginationEntity.QuestionListBean.ItemsBean> page(QuestionLibsSendEntity cond) {
        Reply<GetQuestPaginationEntity> r = new Reply<>();
        api.getQuestPaginationByCondition(cond, "1", "50", r);
        return r.get().getQuestionList().getItems();
    }

    /** Job 1: questions of a chapter and of a knowledge point go into the temporary paper and out again. */
    @Test
    public void bankQuestionsGoIntoTheTemporaryPaper() {
        int paperId = tempPaper();
        assertEquals(paperId, tempPaper());

        QuestionLibsSendEntity chapter = new QuestionLibsSendEntity();
        chapter.setCatalogIds("1011");
        chapter.setTextId("101");
        chapter.setType("");
        assertEquals(15, page(chapter).size());
        chapter.setType("3");
        assertEquals(3, page(chapter).size());

        QuestionLibsSendEntity point = new QuestionLibsSendEntity();
        point.setKnowledgecode("M0101");
        point.setSubjectId("2");
        assertEquals(4, page(point).size());

        Reply<AddQuestionLibsEntity> add = new Reply<>();
        api.addQuestionLibs("5002,5001", String.valueOf(paperId), add);
        add.get();
        assertEquals(Arrays.asList(5002, 5001), paperIds(paperId));
        assertTrue(page(point).get(0).isIsChoice());

        Reply<QueryQuestsByTypeNumsEntity> nums = new Reply<>();
        api.queryQuestsByTypeNums(String.valueOf(paperId), nums);
        assertEquals(2, nums.get().getAmount());
        assertEquals(2, nums.result.getEduQuestList().size());

        Reply<DeletePaperIdQuestsIdEntity> del = new Reply<>();
        api.deletePaperIdQuestsId("5002", String.valueOf(paperId), del);
        del.get();
        assertEquals(Arrays.asList(5001), paperIds(paperId));
    }

    /** Job 2: the paper is ordered, named and published; each class gets its test with the chosen times. */
    @Test
    public void publishedPaperReachesTheChosenClass() {
        int paperId = tempPaper();
        Reply<AddQuestionLibsEntity> add = new Reply<>();
        api.addQuestionLibs("5001,5002,5003", String.valueOf(paperId), add);
        add.get();
        Reply<GetQuestMoveByQuestIdEntity> move = new Reply<>();
        api.getQuestMoveByQuestId("5003", "5002", "1", String.valueOf(paperId), move);
        move.get();
        assertEquals(Arrays.asList(5001, 5003, 5002), paperIds(paperId));

        Reply<QueryClassListEntity> classes = new Reply<>();
        api.queryClassList("101", "1", classes);
        assertEquals(2, classes.get().getDATA().size());

        SavePaperSendEntity save = new SavePaperSendEntity();
        save.setPaperId(String.valueOf(paperId));
        save.setPaperName("有理数练习");
        save.setTextId("101");
        save.setCatalogId("1011");
        Reply<SavePaperEntity> saved = new Reply<>();
        api.savePaper(save, saved);
        assertEquals("true", saved.get().getIsSuccess());

        AddHomeworkSendEntity work = new AddHomeworkSendEntity();
        work.setHomeworkName("有理数练习");
        work.setPaperId(String.valueOf(paperId));
        work.setTextId("101");
        work.setCatalogId("1011");
        work.setTermyearId("1");
        work.setQuestionCount("3");
        AddHomeworkClassSendEntity toClass = new AddHomeworkClassSendEntity();
        toClass.setClassId(String.valueOf(classes.result.getDATA().get(1).getId()));
        toClass.setStartTimeStr("2027-01-01 08:00:00");
        toClass.setEndTimeStr("2030-01-02 08:00:00");
        Reply<AddHomeworkEntity> published = new Reply<>();
        api.addHomework(work, new ArrayList<WeightScoreEntity>(), Arrays.asList(toClass), published);
        assertEquals("true", published.get().getIsSuccess());

        TaskQuerySendEntity query = new TaskQuerySendEntity();
        query.setTextId("101");
        Reply<TaskQueryEntity> list = new Reply<>();
        api.taskQueryWork(query, "10", "1", list);
        TaskQueryEntity.DATABean.ItemsBean item = list.get().getDATA().getItems().get(0);
        assertEquals("有理数练习", item.getHomeworkName());
        assertEquals(3, item.getQuestionCount());
        TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean cls = item.getExtendMap().getClassList().get(0);
        assertEquals(2, cls.getId());
        assertEquals("2030-01-02 08:00:00", cls.getStatistics().getTestClass().getEndTime());
        assertEquals(2, server.state.where("userTests", "homeworkId", item.getHomeworkId()).size());
        assertTrue(tempPaper() != paperId);
    }

    /**
     * Job 3: on the question detail screen the question is collected into a bag and uncollected,
     * and the correction screen it opens reports an error in it.
     */
    @Test
    public void questionIsCollectedUncollectedAndReportedOnItsScreens() {
        Remember.putString("VALUE_STAGE_ID", "2");
        Remember.putString("VALUE_SUBJECT_ID", "2");
        QuestionDetailEntity detail = new QuestionDetailEntity();
        detail.setId("5005");
        detail.setQuestionNum("5005");
        detail.setType("2");
        detail.setContent("<p>下列说法正确的是</p>");
        detail.setItems(Arrays.asList("0是正数", "-1是整数", "1/2是分数", "π是有理数"));
        detail.setAnswer("B,C");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkQuestionDetailActivity.class);
        intent.putExtra("VALUE_QUESTION_DETAIL", detail);
        intent.putExtra("BANK_QUESTION_POSITION", 0);
        AssignWorkQuestionDetailActivity screen = Robolectric.buildActivity(AssignWorkQuestionDetailActivity.class, intent).setup().get();

        screen.findViewById(R.id.imgtxt_collect).performClick();
        Dialog bags = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            bags = shown instanceof AssignWorkCollectClassifyDialog ? shown : bags;
        }
        final ListView list = (ListView) bags.findViewById(R.id.listview_work_collect_classify);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 10000));
        list.performItemClick(null, 0, 0);
        assertTrue(StandIn.idleUntil(() -> bagHolding("5005") != null, 10000));
        StandIn.idleUntil(() -> false, 300);
        screen.findViewById(R.id.imgtxt_collect).performClick();
        assertTrue(StandIn.idleUntil(() -> bagHolding("5005") == null, 10000));

        screen.findViewById(R.id.imgtxt_correct).performClick();
        Intent correct = Shadows.shadowOf(screen).getNextStartedActivity();
        AssignWorkCorrectErrorActivity report = Robolectric.buildActivity(AssignWorkCorrectErrorActivity.class, correct).setup().get();
        RichTextEditor editor = (RichTextEditor) report.findViewById(R.id.edt_correct_error_content);
        ((EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0)).setText("选项C的说法不对");
        ((CheckBox) report.findViewById(R.id.chk_work_correct_type_daan)).setChecked(true);
        report.findViewById(R.id.btn_work_correct_submit).performClick();
        assertTrue(StandIn.idleUntil(() -> server.state.get("errorReports", "questNum", "5005") != null, 10000));
        JsonObject row = server.state.get("errorReports", "questNum", "5005");
        assertEquals("选项C的说法不对", row.get("errorDesc").getAsString());
        assertEquals("2", row.get("errorType").getAsString());
    }

    private JsonObject bagHolding(String questlibId) {
        for (JsonObject bag : server.state.table("collectBags")) {
            if (bag.getAsJsonArray("questlibIds").toString().contains(questlibId)) {
                return bag;
            }
        }
        return null;
    }

    /** Job 4: a bag is added (its name URL-encoded as the app sends it), renamed, deleted. */
    @Test
    public void bagIsAddedRenamedDeleted() throws Exception {
        Reply<AddCollectBagEntity> added = new Reply<>();
        api.addCollectBag(URLEncoder.encode("易错 题", "utf-8"), "2", "2", null, added);
        int id = added.get().getNewCollectId();
        assertEquals("易错 题", bagName(id));

        UpdateCollectBagSendEntity update = new UpdateCollectBagSendEntity();
        update.setCollectId(String.valueOf(id));
        update.setCollectName("常错题");
        update.setStageId("2");
        update.setSubjectId("2");
        update.setOperType(1);
        Reply<UpdateCollectBagEntity> renamed = new Reply<>();
        api.updateCollectBag(update, renamed);
        renamed.get();
        assertEquals("常错题", bagName(id));

        update.setOperType(2);
        Reply<UpdateCollectBagEntity> deleted = new Reply<>();
        api.updateCollectBag(update, deleted);
        deleted.get();
        assertEquals(null, bagName(id));
    }

    private String bagName(int id) {
        Reply<QueryCollectBagEntity> bags = new Reply<>();
        api.queryCollectBag("2", "2", "", bags);
        for (QueryCollectBagEntity.DataBean b : bags.get().getData()) {
            if (b.getCollectId() == id) {
                return b.getCollectName();
            }
        }
        return null;
    }

    /** Job 5: a picture topic is saved with its sub-questions, listed, previewed with its answers, deleted. */
    @Test
    public void pictureTopicIsSavedListedPreviewedDeleted() {
        QuestionLibEntity lib = new QuestionLibEntity();
        lib.setContent("看图回答");
        lib.setContentFiles("9011,9012");
        lib.setType("9");
        lib.setSubjectId("2");
        List<EduQuestionLibConserveBean> subs = new ArrayList<>();
        List<QuestionItemEntity> options = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            EduQuestionLibConserveBean sub = new EduQuestionLibConserveBean();
            sub.setIndexNo(i);
            sub.setTempQuestlibId(i);
            sub.setType(i == 1 ? 1 : 3);
            subs.add(sub);
            for (int j = 1; j <= (i == 1 ? 4 : 2); j++) {
                QuestionItemEntity option = new QuestionItemEntity();
                option.setTempQuestlibId(i);
                option.setItemIndex(j);
                option.setItemContent(i == 1 ? "ABCD".substring(j - 1, j) : j == 1 ? "对" : "错");
                option.setAnswer(j == 2 ? "1" : "0");
                options.add(option);
            }
        }
        ConserveTopicListEntity topic = new ConserveTopicListEntity();
        topic.setQuestionLibEntity(lib);
        topic.setEduList(subs);
        topic.setOption(options);
        Reply<ConserveTopicListReturnBean> saved = new Reply<>();
        api.addOrUpdateQuestionsExtend(topic, saved);
        String id = saved.get().getQUESTION_ID();

        QuestionLibTypeBean type = new QuestionLibTypeBean();
        type.setType("9");
        Reply<QuestionTopicListBean> listed = new Reply<>();
        api.queryQuestionByType(type, 10, 1, listed);
        QuestionTopicListBean.QuestionListBean.ItemsBean item = listed.get().getQuestionList().getItems().get(0);
        assertEquals(id, String.valueOf(item.getQuestlibId()));
        assertTrue(item.getContentFiles().endsWith("/fUpload/FastDownloadServlet?fileId=9012"));

        QuestionLibIdBean which = new QuestionLibIdBean();
        which.setQuestlibId(id);
        Reply<PicTopicPreviewEntity> preview = new Reply<>();
        api.questionListDetail(which, preview);
        List<PicTopicPreviewEntity.EduQuestionLibsBean> questions = preview.get().getEduQuestionLibs();
        assertEquals("看图回答", preview.result.getQuestionLib().getContent());
        assertEquals("1", questions.get(0).getItemList().get(1).getAnswer());
        assertEquals("2", questions.get(1).getQuestlibAnswer());

        which.setQuestlibIds(id);
        Reply<CommonEntity> deleted = new Reply<>();
        api.delQuestionList(which, deleted);
        deleted.get();
        Reply<QuestionTopicListBean> after = new Reply<>();
        api.queryQuestionByType(type, 10, 1, after);
        assertTrue(after.get().getQuestionList().getItems().isEmpty());
    }

    /** Job 6: a bank file and the requirement are published as an attachment homework to a class. */
    @Test
    public void attachmentHomeworkReachesTheClass() {
        Reply<GetSynResourceList2Entity> files = new Reply<>();
        api.getSynResourceList2("0", "21", "10112", "101", "N", "10", "1", files);
        GetSynResourceList2Entity.DataBean file = files.get().getData().get(0);
        assertEquals("有理数教案", file.getProName());

        AddAttHomeworkSendEntity work = new AddAttHomeworkSendEntity();
        work.setHomeworkName("预习有理数");
        work.setTextId("101");
        work.setCatalogId("10112");
        work.setTermyearId("1");
        AddAttHomeworkQuestionSendEntity question = new AddAttHomeworkQuestionSendEntity();
        question.setContent("读教案，完成课后练习");
        AddAttHomeworkAttachmentSendEntity attachment = new AddAttHomeworkAttachmentSendEntity();
        attachment.setFileId(file.getSrcFileId());
        attachment.setFileName(file.getProName());
        attachment.setFileType("31");
        AddHomeworkClassSendEntity toClass = new AddHomeworkClassSendEntity();
        toClass.setClassId("1");
        toClass.setStartTimeStr("2027-01-01 08:00:00");
        toClass.setEndTimeStr("2030-01-02 08:00:00");
        Reply<addAttachmentHomeworkEntity> published = new Reply<>();
        api.addAttachmentHomework(work, question, Arrays.asList(attachment), Arrays.asList(toClass), published);
        assertEquals("true", published.get().getIsSuccess());

        JsonObject row = server.state.get("homeworks", "homeworkName", "预习有理数");
        assertEquals("2", row.get("homeworkType").getAsString());
        assertEquals("9401", row.getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileId").getAsString());
        assertEquals(3, server.state.where("userTests", "homeworkId", row.get("homeworkId").getAsString()).size());
    }
}
