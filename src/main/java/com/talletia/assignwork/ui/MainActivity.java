/*
 * Test screen whose initView fills a QuestionTableView with a header row and a matching row of
 * counts. The private methods form a chain of HomeWorkApi requests. test fetches the user's
 * textbooks and on success fans out to a catalog lookup, a knowledge-point lookup and a
 * textbook-list lookup. The catalog result feeds a getSynResourceList2 query and a paged question
 * query, and that resource query's success starts a task query. Each step reads the first element
 * of the previous response, and every handler after testCata runs the default error handling and
 * then shows a user_login_invalid toast for error code 008899.
 */
package com.talletia.assignwork.ui;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.ui.view.QuestionTableView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.CreatePaperTempEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iteacherwork.api.entity.GetQuestPaginationEntity;
import com.talletia.iteacherwork.api.entity.GetSynResourceList2Entity;
import com.talletia.iteacherwork.api.entity.GetTextBookEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookListSendEntity;
import com.talletia.iteacherwork.api.entity.KnowledgeListEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity;
import com.talletia.iteacherwork.api.entity.TaskQuerySendEntity;
import com.talletia.iwork.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * 测试页面
 */
public class MainActivity extends BaseActivity {

    QuestionTableView view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        view = (QuestionTableView) findViewById(R.id.table_view);
        // Both lists get five entries in the same order: the first data entry is a row label, then
        // counts 1, 2 and 3, and the total 6 = 1 + 2 + 3.
        ArrayList<String> headlist = new ArrayList<String>();
        headlist.add(getString(R.string.question_type));
        headlist.add(getString(R.string.single_choices));
        headlist.add(getString(R.string.multiple_choices));
        headlist.add(getString(R.string.jisuan_test));
        headlist.add(getString(R.string.question_allnums));

        ArrayList<String> dataList = new ArrayList<>();
        dataList.add(getString(R.string.hw_iteacher_question_nums));
        dataList.add("1");
        dataList.add("2");
        dataList.add("3");
        dataList.add("6");

        view.initView(headlist, dataList);


    }

    @Override
    public void bindEvents() {


    }

    private void test() {
        //拉取课程
        HomeWorkApi.build().getMyTextList(new ApiListener<GetMyTextlistEntity>(this) {
            @Override
            public void onSuccess(GetMyTextlistEntity result) {
                testCata(result);
                //拉取所有知识点
                testQueryKnowledgeList(result);
                //拉取教材列表
                testGetTextBookList(result);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }

    private void testCata(GetMyTextlistEntity result) {
        String textsString;
        // Prefixing "" turns the first textbook's id into a String whatever its type; get(0) needs
        // at least one textbook.
        textsString = "" + result.getTextbookList().get(0).getTextId();

        HomeWorkApi.build().queryCatalogByTextId(textsString, new ApiListener<CatalogListInfoEntity>(this) {
            @Override
            public void onSuccess(CatalogListInfoEntity result) {
                testGetSynResourceList2(result);

                testgetQuestPaginationByCondition(result);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);

            }
        });
    }

    private void testGetSynResourceList2(CatalogListInfoEntity result) {
        // Fixed query values: stype 0, the listed type codes, order N, and the first page of 10;
        // the catalog and text ids come from the first catalog entry.
        String stype = "0";
        String proTypes = "05,07,21,22,23,25";
        String catalogId = "" + result.getData().get(0).getCatalogId();
        String textId = "" + result.getData().get(0).getTextId();
        String orderBy = "N";
        String pageSize = "10";
        String pageIndex = "1";

        HomeWorkApi.build().getSynResourceList2(stype, proTypes, catalogId, textId, orderBy, pageSize, pageIndex, new ApiListener<GetSynResourceList2Entity>(MainActivity.this) {
            @Override
            public void onSuccess(GetSynResourceList2Entity result) {
                // The task query starts only when this request succeeds, so a failure here ends
                // this branch of the chain.
                testTaskQuery();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // Default handling runs first; code 008899 then also shows the user_login_invalid
                // toast.
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });
    }

    private void testQueryKnowledgeList(GetMyTextlistEntity result) {
        // The first textbook's stage and course ids select the knowledge-point list.
        String stageId = result.getTextbookList().get(0).getStage();
        String subjectId = result.getTextbookList().get(0).getCourseId();

        //获得知识点列表

        HomeWorkApi.build().queryKnowledgeList(stageId, subjectId, new ApiListener<KnowledgeListEntity>(MainActivity.this) {
            @Override
            public void onSuccess(KnowledgeListEntity result) {
                testgetQuestPaginationByCondition2(result);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });
    }

    private void testGetTextBookList(GetMyTextlistEntity result) {
        GetTextBookListSendEntity getTextBookListSendEntity = new GetTextBookListSendEntity();

        // The textbook-list request is keyed by the first textbook's course and grade.
        getTextBookListSendEntity.setCourseId(result.getTextbookList().get(0).getCourseId());
        getTextBookListSendEntity.setGradeId(result.getTextbookList().get(0).getGradeId());

        HomeWorkApi.build().getTextBookList(getTextBookListSendEntity, new ApiListener<GetTextBookEntity>(MainActivity.this) {
            @Override
            public void onSuccess(GetTextBookEntity result) {

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });

    }


    /**
     * Builds a temporary-paper request from the first catalog entry; only the catalog id and text
     * id are set.
     */
    private void testcreateTempPaper(CatalogListInfoEntity result) {
        //只生成临时试卷

        EduPaperSendEntity eduPaperSendEntity = new EduPaperSendEntity();
        eduPaperSendEntity.setCatalogId("" + result.getData().get(0).getCatalogId());
        eduPaperSendEntity.setTextId("" + result.getData().get(0).getTextId());

        HomeWorkApi.build().createTempPaper(eduPaperSendEntity, new ApiListener<CreatePaperTempEntity>(MainActivity.this) {
            @Override
            public void onSuccess(CreatePaperTempEntity result) {

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });


    }

    private void testgetQuestPaginationByCondition(CatalogListInfoEntity result) {
        //按章节分页查询试题
        QuestionLibsSendEntity questionLibsSendEntity = new QuestionLibsSendEntity();
        questionLibsSendEntity.setCatalogIds("" + result.getData().get(0).getCatalogId());
        questionLibsSendEntity.setTextId("" + result.getData().get(0).getTextId());

        // Type is sent empty, and stage 3 and subject 2 are fixed numbers turned into text rather
        // than taken from the catalog.
        questionLibsSendEntity.setType("");

        questionLibsSendEntity.setStageId("" + 3);
        questionLibsSendEntity.setSubjectId("" + 2);

        // Paging starts at index 1 with 10 per page, the same as the other paged calls.
        String pageIndex = "1";
        String pageSize = "10";

        HomeWorkApi.build().getQuestPaginationByCondition(questionLibsSendEntity, pageIndex, pageSize, new ApiListener<GetQuestPaginationEntity>(MainActivity.this) {
            @Override
            public void onSuccess(GetQuestPaginationEntity result) {


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });
    }

    private void testgetQuestPaginationByCondition2(KnowledgeListEntity result) {
        QuestionLibsSendEntity questionLibsSendEntity = new QuestionLibsSendEntity();
        // Unlike the catalog-based query, no catalog or text id is set; only the empty type and
        // the fixed stage and subject are sent.
        questionLibsSendEntity.setType("");

        questionLibsSendEntity.setStageId("" + 3);
        questionLibsSendEntity.setSubjectId("" + 2);

        String pageIndex = "1";
        String pageSize = "10";

        HomeWorkApi.build().getQuestPaginationByCondition(questionLibsSendEntity, pageIndex, pageSize, new ApiListener<GetQuestPaginationEntity>(MainActivity.this) {
            @Override
            public void onSuccess(GetQuestPaginationEntity result) {


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });
    }


    private void testTaskQuery() {
        TaskQuerySendEntity taskQuerySendEntity = new TaskQuerySendEntity();
        // Every task query input is a fixed string (catalog 11, term-year 7713, text 481), not a
        // value from an earlier response.
        taskQuerySendEntity.setCatalogId("11");

        taskQuerySendEntity.setTermyearId("7713");
        taskQuerySendEntity.setTextId("481");
        String pageSize = "10";
        String pageIndex = "1";

        // taskQueryWork takes pageSize before pageIndex, the reverse of
        // getQuestPaginationByCondition, so the locals are passed in that order.
        HomeWorkApi.build().taskQueryWork(taskQuerySendEntity, pageSize, pageIndex, new ApiListener<TaskQueryEntity>(MainActivity.this) {
            @Override
            public void onSuccess(TaskQueryEntity result) {


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (((DataError) error).getErrorCode().equals("008899")) {
                    ToastImageUtils.show(MainActivity.this, getString(R.string.user_login_invalid));
                }
            }
        });
    }

}
