/*
 * Robolectric tests that drive the student app's homework screens against a local server, which
 * setUp starts on a fresh port and tearDown stops for each test. Most tests first create data
 * through HomeWorkApi as teacher t2001, then log in as student s1001 on LoginActivity and walk
 * from screen to screen: they click a view, take the Intent the shadow recorded, and build the
 * next activity from it so it gets the same extras. Server replies arrive asynchronously, so every
 * check that needs them waits in StandIn.idleUntil for up to 10000 ms, and the test fails if the
 * condition never holds. setUp must run before any API call, because it is what points all the
 * clients at the server.
 */
package com.talletia.homework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.talletia.wqbook.api.Calls;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.entity.ClassTestAddHomeworkEntity;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.ui.student.classtest.ClasstestAnswerSheetActivity;
import com.talletia.homework.ui.student.classtest.ClasstestMainActivity;
import com.talletia.homework.ui.student.classtest.ClasstestReportActivity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.ui.LoginActivity;
import com.talletia.iwork.student.ui.MainActivity;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.Server;
import server.StandIn;

/** The homework screens the student app's home opens (class tests, previews, weekly tests, passwords). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class StudentAppHomeworkTest {

    /**
     * Started anew by each setUp and stopped by tearDown; the preview test also reads its
     * "userTests" rows after the hand-in.
     */
    private Server server;
    /**
     * Kept as text because both setBaseUrl and Remember.putString take the port as a String.
     */
    private String port;


    @Before
    public void setUp() {
        // The server is started first, since its port is only known once it runs.
        server = StandIn.start();
        port = String.valueOf(server.port());
        // The site-query setting takes one full URL, while the clients below take host and port
        // separately.
        HomeWorkConfig.setQueryAllSiteUrl("http://127.0.0.1:" + port);
        // The same host and port also go into Remember under SERVER_IP and SERVER_PORT, so any
        // code that reads those keys rather than a client reaches this server as well.
        Remember.putString("SERVER_IP", "127.0.0.1");
        Remember.putString("SERVER_PORT", port);
        // Each of the five API clients is pointed separately; a client left out here would keep
        // its own base URL and never reach this server.
        IWorkApi.build().setBaseUrl("127.0.0.1", port);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", port);
        KMapApi.build().setBaseUrl("127.0.0.1", port);
        CtbApi.build().setBaseUrl("127.0.0.1", port);
        SyncApi.build().setBaseUrl("127.0.0.1", port);
    }

    @After
    public void tearDown() {
        // Stops the server that this test's setUp started, so each server lives for one test only.
        server.stop();
    }

    /** Logs in on the student app's login screen and opens its home. */
    private MainActivity home(String account) {
        // Expects the login to open MainActivity itself, which holds only when nothing was created
        // beforehand that would send s1001 elsewhere.
        return home(account, "123456", MainActivity.class);
    }

    /** The login opens the homework list first when the student has homework to submit. */
    private MainActivity home(String account, String password, Class<?> opened) {
        // setup() runs create, start and resume, so the fields and the button exist before text is
        // typed into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.talletia.iwork.R.id.et_userName)).setText(account);
        ((EditText) login.findViewById(com.talletia.iwork.R.id.et_passWord)).setText(password);
        // The click starts a login request to the server; the activity finishes itself only once
        // that request succeeds.
        login.findViewById(com.talletia.iwork.R.id.bt_login).performClick();
        // Returns false on timeout, so a login that fails or hangs fails the test here rather than
        // at a later step.
        assertTrue(StandIn.idleUntil(login::isFinishing, 10000));
        // Consumes the login's start, so the first screen the login chose must be exactly the
        // opened class, e.g. MainStudentActivity once s1001 has homework waiting.
        assertEquals(opened.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The home is built fresh rather than from the login's intent, so callers always get a
        // MainActivity to click its menus, even when the login opened another screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts a class test of question 5001 for class 1, as teacher t2001 does on his screens. */
    private static void teacherStartsAClassTest() {
        // Calls.await gives the lambda a listener l and returns the entity the call delivers to
        // it, here the teacher's token and id.
        UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        // The token and user id are set on the client before addInClassHomework, so the class test
        // is created as t2001.
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        AddHomeworkSendEntity homework = new AddHomeworkSendEntity();
        homework.setHomeworkName("课堂评测");
        homework.setTextId("101");
        homework.setCourseId("1");
        homework.setCatalogId("1011");
        // The only question is 5001, with ratio "1", and class 1 is given 10 minutes for it.
        WeightScoreEntity quest = new WeightScoreEntity();
        quest.setQuestsId("5001");
        quest.setRatio("1");
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setDuringMinutes(10);
        // The type argument fixes the result type for await; the result itself is dropped, and
        // waiting for it only makes sure the test exists before the student logs in.
        Calls.<ClassTestAddHomeworkEntity>await(l -> HomeWorkApi.build().addInClassHomework(homework, Collections.singletonList(quest), Collections.singletonList(cls), l));
    }

    /** Answers question 5001 right (50013), hands in from the answer sheet and opens the report it shows. */
    private void handInAndOpenTheReport(ActivityController<ClasstestMainActivity> controller) throws Exception {
        // Every helper step works on this one instance, which the controller also pauses and
        // resumes below.
        ClasstestMainActivity test = controller.get();
        ViewPager pages = (ViewPager) test.findViewById(R.id.viewpager);
        // The pager's adapter holds one page once the single question 5001 has loaded from the
        // server.
        assertTrue(StandIn.idleUntil(() -> pages.getAdapter().getCount() == 1, 10000));
        // Taps option 50013 on the page of question 5001.
        Screens.tap(Screens.page(test, "5001"), "5001", "50013");
        // Runs the tasks the tap posted to the main looper before the screen is paused.
        shadowOf(Looper.getMainLooper()).idle();
        // the loaded class test resumes, as after going back from its answer sheet
        controller.pause().resume();

        // The answer-sheet button starts the sheet for a result.
        test.findViewById(com.talletia.wqbook.R.id.btn_right_answer_sheet).performClick();
        // The shadow records a for-result start in both its result queue and its plain queue; the
        // intent is taken from the result queue.
        Intent toSheet = shadowOf(test).getNextStartedActivityForResult().intent;
        // Drops the same start from the plain queue, so it cannot be mistaken for a later start
        // from this screen.
        shadowOf(test).getNextStartedActivity();
        // Built from the recorded intent, so the sheet receives the test's extras.
        ClasstestAnswerSheetActivity sheet = Robolectric.buildActivity(ClasstestAnswerSheetActivity.class, toSheet).setup().get();
        // Committing first shows a confirmation dialog, and the hand-in happens only after its
        // right button is clicked.
        sheet.findViewById(R.id.commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        // Peeks without consuming, so the report's intent is still there for the next line to
        // take.
        assertTrue(StandIn.idleUntil(() -> shadowOf(sheet).peekNextStartedActivity() != null, 10000));
        Intent toReport = shadowOf(sheet).getNextStartedActivity();
        // The report loads its result from the server, hence the wait for the encouragement text
        // below.
        Activity report = Robolectric.buildActivity(ClasstestReportActivity.class, toReport).setup().get();
        // 5001's right option is 50013: one of one right
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(report.getWindow().getDecorView())
                .contains(report.getString(R.string.report_encourage_word3)), 10000));
    }

    @Test
    public void aStudentTakesTheClassTestTheTeacherStartedAndSeesTheReport() throws Exception {
        // The teacher goes first, so the class test is already running when the student's home
        // asks the server for it.
        teacherStartsAClassTest();
        MainActivity main = home("s1001", "123456", com.talletia.homework.ui.student.MainStudentActivity.class);
        // the home asks the server for a running class test of the student's class and shows its time
        android.view.View time = main.findViewById(com.talletia.iwork.R.id.ll_time_layout);
        // The time layout becomes visible only after the home's request for a running class test
        // has come back.
        assertTrue(StandIn.idleUntil(() -> time.getVisibility() == android.view.View.VISIBLE, 10000));
        main.findViewById(com.talletia.iwork.R.id.menu_class_testing).performClick();
        // For a test of ordinary questions, the home opens ClasstestMainActivity.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(ClasstestMainActivity.class.getName(), start.getComponent().getClassName());
        // The controller, not just the activity, is passed in so the helper can pause and resume
        // the screen.
        handInAndOpenTheReport(Robolectric.buildActivity(ClasstestMainActivity.class, start).setup());
    }

    /** The shown option button that reads text, under view. */
    private static android.widget.CompoundButton option(android.view.View view, String text) {
        // A depth-first search: a view matches only if it is a compound button, is shown, and its
        // text equals text exactly.
        if (view instanceof android.widget.CompoundButton && view.isShown() && text.contentEquals(((android.widget.CompoundButton) view).getText())) {
            return (android.widget.CompoundButton) view;
        }
        // The loop condition is false for a view that is not a ViewGroup, so such a leaf that did
        // not match returns null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.CompoundButton found = option(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                // The first match in child order wins, searching depth first.
                return found;
            }
        }
        // A null result means no shown option reads text yet; the test relies on that while
        // waiting for the page to load.
        return null;
    }

    @Test
    public void aStudentAnswersAPictureClassTestInPhotosAndSeesItsAnalysis() {
        // t2001 makes a picture topic (a picture, one single choice, B right) and starts it as a class test
        UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        // A picture topic of type "9" with content file 9107, holding one sub-question of type 1
        // at index 1.
        com.talletia.homework.api.entity.ConserveTopicListEntity topic = new com.talletia.homework.api.entity.ConserveTopicListEntity();
        com.talletia.iteacherwork.api.entity.QuestionLibEntity lib = new com.talletia.iteacherwork.api.entity.QuestionLibEntity();
        lib.setContent("看图回答");
        lib.setContentFiles("9107");
        lib.setType("9");
        lib.setSubjectId("2");
        topic.setQuestionLibEntity(lib);
        com.talletia.homework.api.entity.EduQuestionLibConserveBean sub = new com.talletia.homework.api.entity.EduQuestionLibConserveBean();
        sub.setType(1);
        sub.setIndexNo(1);
        // tempQuestlibId 1 ties the sub-question to the four options built below.
        sub.setTempQuestlibId(1);
        topic.setEduList(Collections.singletonList(sub));
        java.util.List<com.talletia.iteacherwork.api.entity.QuestionItemEntity> items = new java.util.ArrayList<>();
        // i from 0 to 3 gives contents A to D and item indexes 1 to 4; only i == 1 gets answer
        // "1", so B is the right option.
        for (int i = 0; i < 4; i++) {
            com.talletia.iteacherwork.api.entity.QuestionItemEntity item = new com.talletia.iteacherwork.api.entity.QuestionItemEntity();
            item.setTempQuestlibId(1);
            item.setItemIndex(i + 1);
            item.setItemContent(String.valueOf((char) ('A' + i)));
            item.setAnswer(i == 1 ? "1" : "0");
            items.add(item);
        }
        topic.setOption(items);
        // The id the server assigns to the saved topic becomes the question of the class test.
        com.talletia.homework.api.entity.ConserveTopicListReturnBean saved = Calls.await(l -> HomeWorkApi.build().addOrUpdateQuestionsExtend(topic, l));
        AddHomeworkSendEntity homework = new AddHomeworkSendEntity();
        homework.setHomeworkName("看图测评");
        // Unlike the ordinary class test, this homework carries paper id "-1" and page type "9".
        homework.setPaperId("-1");
        homework.setPageType("9");
        homework.setTextId("101");
        homework.setCourseId("2");
        homework.setCatalogId("1011");
        WeightScoreEntity quest = new WeightScoreEntity();
        quest.setQuestsId(saved.getQUESTION_ID());
        quest.setRatio("1");
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setDuringMinutes(10);
        // As in teacherStartsAClassTest, the result is only waited for, not used.
        Calls.<ClassTestAddHomeworkEntity>await(l -> HomeWorkApi.build().addInClassHomework(homework, Collections.singletonList(quest), Collections.singletonList(cls), l));

        // the home sends a test of picture topics to the photo screens
        MainActivity main = home("s1001", "123456", com.talletia.homework.ui.student.MainStudentActivity.class);
        android.view.View time = main.findViewById(com.talletia.iwork.R.id.ll_time_layout);
        assertTrue(StandIn.idleUntil(() -> time.getVisibility() == android.view.View.VISIBLE, 10000));
        main.findViewById(com.talletia.iwork.R.id.menu_class_testing).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        // Because its topic is a picture topic, the home sends this test to
        // DoPhotoClassTestActivity instead of ClasstestMainActivity.
        assertEquals(com.talletia.homework.ui.student.classtest.DoPhotoClassTestActivity.class.getName(), start.getComponent().getClassName());
        Activity test = Robolectric.buildActivity(com.talletia.homework.ui.student.classtest.DoPhotoClassTestActivity.class, start).setup().get();
        android.view.View pages = test.findViewById(R.id.base_viewpager);
        // Waits until option B is loaded and shown on a page.
        assertTrue(StandIn.idleUntil(() -> option(pages, "B") != null, 10000));
        option(pages, "B").performClick();
        // The commit button in the header leads on to the answer sheet, which starts for a result.
        test.findViewById(R.id.btn_commit_stu_head).performClick();
        assertTrue(StandIn.idleUntil(() -> shadowOf(test).peekNextStartedActivityForResult() != null, 10000));
        Intent toSheet = shadowOf(test).getNextStartedActivityForResult().intent;
        // Clears the plain-queue copy of the same for-result start, as in handInAndOpenTheReport.
        shadowOf(test).getNextStartedActivity();
        Activity sheet = Robolectric.buildActivity(com.talletia.homework.ui.student.classtest.DoPhotoAnswerSheetActivity.class, toSheet).setup().get();
        // This sheet hands in straight from its button; no confirmation dialog is clicked here.
        sheet.findViewById(R.id.btn_overview_commit).performClick();
        assertTrue(StandIn.idleUntil(() -> shadowOf(sheet).peekNextStartedActivity() != null, 10000));
        // The report is built from the sheet's next start without a class check.
        Activity report = Robolectric.buildActivity(ClasstestReportActivity.class, shadowOf(sheet).getNextStartedActivity()).setup().get();
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(report.getWindow().getDecorView())
                .contains(report.getString(R.string.report_encourage_word3)), 10000));
        // its analysis: the sub-question with the student's answer and the right one
        report.findViewById(R.id.look_error_exercises).performClick();
        Activity analysis = Robolectric.buildActivity(com.talletia.homework.ui.student.classtest.ClassTestPhotoAnalysisActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        // The analysis shows the student's-answer label joined directly to "B", the option chosen
        // above.
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(analysis.getWindow().getDecorView()).contains(analysis.getString(R.string.answer_student_txt2) + "B"), 10000));
    }

    @Test
    public void aStudentOpensTheAttachmentHomeworkFromItsMessage() {
        // t2001 gives class 1 an attachment homework, which the lists leave out
        StudentScreensTest.giveAttachmentHomework();

        MainActivity main = home("s1001", "123456", com.talletia.homework.ui.student.MainStudentActivity.class);
        // The message icon on the home opens MsgAll.
        main.findViewById(com.talletia.iwork.R.id.iv_msg).performClick();
        Activity messages = Robolectric.buildActivity(com.talletia.iwork.student.msg.ui.MsgAll.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The pull-to-refresh view wraps the RecyclerView that holds the message rows.
        android.support.v7.widget.RecyclerView list = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                messages.findViewById(com.talletia.iwork.R.id.lv_msg_all)).getRefreshableView();
        // Waits until some row text contains the homework's title in its 《》 marks.
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(list).stream().anyMatch(t -> t.contains("《预习有理数》")), 10000));
        // Robolectric does not lay out on its own; without this measure and layout at 800 by 1280
        // the list binds no rows, and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1280);
        // Every row that mentions the homework is clicked, not only the first one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (StudentScreensTest.texts(row).stream().anyMatch(t -> t.contains("《预习有理数》"))) {
                row.performClick();
            }
        }
        // the message asks whether the work is still to do, then opens it
        assertTrue(StandIn.idleUntil(() -> shadowOf(messages).peekNextStartedActivity() != null, 10000));
        Intent toWork = shadowOf(messages).getNextStartedActivity();
        // The message opens DoWorkAdjunctActivity for the attachment homework.
        assertEquals(com.talletia.homework.ui.student.DoWorkAdjunctActivity.class.getName(), toWork.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(com.talletia.homework.ui.student.DoWorkAdjunctActivity.class, toWork).setup().get();
        // The screen shows the title without the 《》 marks the message uses.
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(screen.getWindow().getDecorView()).contains("预习有理数"), 10000));
    }

    /** Publishes a preview of catalog 10112 (question 5001, resource 6007) to class 1, as t2001's screens do. */
    private void teacherPublishesAPreview() {
        // Same teacher login as the class-test helper, so the preview is published as t2001.
        UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        com.talletia.homework.api.entity.PreAddHomeWorkParams params = new com.talletia.homework.api.entity.PreAddHomeWorkParams();
        // A single question, 5001, which matches the question count "1" set below.
        WeightScoreEntity quest = new WeightScoreEntity();
        quest.setQuestsId("5001");
        quest.setRatio("1");
        params.setPaperQuests(Collections.singletonList(quest));
        com.talletia.homework.api.entity.GuideResourceBean guide = new com.talletia.homework.api.entity.GuideResourceBean();
        guide.setResourceId("6007");
        com.talletia.homework.api.entity.GuideResourceBean video = new com.talletia.homework.api.entity.GuideResourceBean();
        video.setResourceId("6002");
        // Two guide resources, 6007 and 6002, are sent in this order.
        params.setGuideResourceList(java.util.Arrays.asList(guide, video));
        AddHomeworkSendEntity homework = new AddHomeworkSendEntity();
        homework.setHomeworkName("1.2 有理数");
        homework.setCatalogId("10112");
        homework.setCourseId("2");
        homework.setTextId("101");
        homework.setQuestionCount("1");
        params.setHomework(homework);
        com.talletia.homework.api.entity.PreTestClassBean cls = new com.talletia.homework.api.entity.PreTestClassBean();
        cls.setClassId("1");
        params.setTestClasses(Collections.singletonList(cls));
        // Only waited for; the test later finds the preview by its name on the list screen.
        Calls.<Object>await(l -> HomeWorkApi.build().addPreClassHomework(params, l));
    }

    @Test
    public void aStudentStudiesAPreviewDoesItsTestAndSeesTheReport() throws Exception {
        teacherPublishesAPreview();
        MainActivity main = home("s1001", "123456", com.talletia.homework.ui.student.MainStudentActivity.class);
        // the home learns the student's class from the server and badges the preview not yet done
        android.widget.TextView badge = (android.widget.TextView) main.findViewById(com.talletia.iwork.R.id.tv_preview_count);
        // The badge counts previews not yet done, so "1" is the one just published; contentEquals
        // compares it with the CharSequence the view holds.
        assertTrue(StandIn.idleUntil(() -> "1".contentEquals(badge.getText()), 10000));
        main.findViewById(com.talletia.iwork.R.id.menu_preparation_class).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        com.talletia.homework.ui.student.classprepare.MainClassprepareActivity list = Robolectric.buildActivity(
                com.talletia.homework.ui.student.classprepare.MainClassprepareActivity.class, toList).setup().get();
        android.view.View root = list.getWindow().getDecorView();
        // The message argument prints the screen's texts when the wait fails.
        assertTrue(StudentScreensTest.texts(root).toString(), StandIn.idleUntil(() -> StudentScreensTest.texts(root).contains("1.2 有理数"), 10000));
        // Opens the preview, whose subject screen starts as the next activity.
        list.findViewById(R.id.rl_prepare_class).performClick();
        Intent toPreview = shadowOf(list).getNextStartedActivity();
        com.talletia.homework.ui.student.classprepare.PrepareSubjectActivity preview = Robolectric.buildActivity(
                com.talletia.homework.ui.student.classprepare.PrepareSubjectActivity.class, toPreview).setup().get();
        // the resource the teacher handed out
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(preview.getWindow().getDecorView()).contains("有理数导学案"), 10000));
        // the micro-lesson opens as a video
        android.support.v7.widget.RecyclerView resources = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                preview.findViewById(R.id.rylv_prepare_subject)).getRefreshableView();
        // Same layout step as in the message list, so the resource rows exist as view holders.
        resources.measure(0, 0);
        resources.layout(0, 0, 800, 1280);
        for (int i = 0; i < resources.getAdapter().getItemCount(); i++) {
            android.view.View row = resources.findViewHolderForAdapterPosition(i).itemView;
            // Here the row's text must equal "有理数与数轴" exactly, unlike the substring match in the
            // message list.
            if (StudentScreensTest.texts(row).contains("有理数与数轴")) {
                row.performClick();
            }
        }
        assertTrue(StandIn.idleUntil(() -> shadowOf(preview).peekNextStartedActivity() != null, 10000));
        // The resource is opened through an intent whose type is video/mp4.
        assertEquals("video/mp4", shadowOf(preview).getNextStartedActivity().getType());
        // The result button starts ClasstestMainActivity for the preview's test.
        preview.findViewById(R.id.btn_preview_result).performClick();
        Intent toTest = shadowOf(preview).getNextStartedActivity();
        // This start carries TYPE_PREPARE in CLASSTEST_OR_PREPARE.
        assertEquals("TYPE_PREPARE", toTest.getStringExtra("CLASSTEST_OR_PREPARE"));
        // The same answer-and-hand-in steps as for the class test are used for the preview's test.
        handInAndOpenTheReport(Robolectric.buildActivity(ClasstestMainActivity.class, toTest).setup());
        // The server's userTests rows for this testId must include one for user 1001 whose status
        // is no longer "0" once the hand-in is done.
        assertTrue(server.state.where("userTests", "testId", toTest.getStringExtra("testId")).stream()
                .anyMatch(t -> "1001".equals(t.get("userId").getAsString()) && !"0".equals(t.get("status").getAsString())));
    }

    @Test
    public void aStudentOpensTheWeeklyTestHisClassWasGiven() {
        UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        // Week 15's test: paper 7501 under parent homework 8501, for course 1.
        AddHomeworkSendEntity week15 = new AddHomeworkSendEntity();
        week15.setHomeworkName("第15周 周测");
        week15.setTextId("101");
        week15.setCourseId("1");
        week15.setCatalogId("1011");
        week15.setPaperId("7501");
        week15.setParentHomeworkId("8501");
        week15.setWeekNum(15);
        AddHomeworkClassSendEntity cls = new AddHomeworkClassSendEntity();
        cls.setClassId("1");
        // Class 1 gets an end time string instead of the minutes a class test is given.
        cls.setEndTimeStr("2030-12-31 23:59:59");
        // No weighted questions are sent, unlike the class tests, which pass their question ids.
        Calls.<Object>await(l -> HomeWorkApi.build().addHomework(week15, new java.util.ArrayList<WeightScoreEntity>(), Collections.singletonList(cls), l));

        MainActivity main = home("s1001", "123456", com.talletia.homework.ui.student.MainStudentActivity.class);
        main.findViewById(com.talletia.iwork.R.id.menu_week_test).performClick();
        com.talletia.homework.ui.student.WeekTestActivity week = Robolectric.buildActivity(
                com.talletia.homework.ui.student.WeekTestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView tests = (android.support.v7.widget.RecyclerView) week.findViewById(R.id.rv_week_test);
        android.widget.TextView subject = (android.widget.TextView) week.findViewById(R.id.tvPullDown);
        // The subject picker shows text once the subjects have loaded.
        assertTrue(StandIn.idleUntil(() -> subject.getText().length() > 0, 10000));
        // the first time, the first subject's tests load in place of the loading view
        android.view.ViewGroup content = (android.view.ViewGroup) week.findViewById(R.id.ll_content);
        assertTrue(StandIn.idleUntil(() -> content.getChildAt(0).getVisibility() == android.view.View.VISIBLE, 10000));
        // then the student picks the subject
        subject.performClick();
        // The popup is taken from the application's shadow, which keeps the latest popup window
        // shown.
        android.widget.ListView subjects = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.lv_spinner);
        // Holds the index of the subject named 数学; it stays -1 if no subject has that name.
        int math = -1;
        for (int i = 0; i < subjects.getCount(); i++) {
            // A later match overwrites an earlier one, so the last 数学 in the list is picked.
            math = "数学".equals(((com.talletia.homework.api.entity.student.SubjectEntity) subjects.getItemAtPosition(i)).getSubjectName()) ? i : math;
        }
        // The row view comes from the adapter, and both position and id are passed as that index.
        subjects.performItemClick(subjects.getAdapter().getView(math, null, subjects), math, math);
        // The picked subject's list must come back with three tests.
        assertTrue(StandIn.idleUntil(() -> tests.getAdapter().getItemCount() == 3, 10000));
        // week 15, given to class 1 and not answered yet, opens to be done
        tests.measure(0, 0);
        tests.layout(0, 0, 800, 1280);
        // Position 0 is week 15, the row the comment above describes.
        tests.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toWork = shadowOf(week).getNextStartedActivity();
        // An unanswered weekly test opens in DoWorkActivity.
        assertEquals(com.talletia.homework.ui.student.DoWorkActivity.class.getName(), toWork.getComponent().getClassName());
        com.talletia.homework.ui.student.DoWorkActivity work = Robolectric.buildActivity(
                com.talletia.homework.ui.student.DoWorkActivity.class, toWork).setup().get();
        ViewPager pages = (ViewPager) work.findViewById(R.id.base_viewpager);
        // The adapter is null until the work loads, so it is checked before its count.
        assertTrue(StandIn.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0, 10000));
        // The header shows the homework name the teacher gave.
        assertEquals("第15周 周测", ((android.widget.TextView) work.findViewById(R.id.tv_testName_stu_head)).getText().toString());
    }

    @Test
    public void theHomeworkListsBackReturnsToTheHome() {
        // With nothing created first, s1001's login opens MainActivity directly.
        MainActivity main = home("s1001");
        // This menu opens MainStudentActivity, the homework list.
        main.findViewById(com.talletia.iwork.R.id.menu_do_homework).performClick();
        com.talletia.homework.ui.student.MainStudentActivity list = Robolectric.buildActivity(
                com.talletia.homework.ui.student.MainStudentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Back here starts an activity rather than only finishing the list.
        list.onBackPressed();
        Intent back = shadowOf(list).getNextStartedActivity();
        // The intent is resolved through the package manager, so the check holds whether the
        // intent names its class or only matches it.
        assertEquals(MainActivity.class.getName(), list.getPackageManager().resolveActivity(back, 0).activityInfo.name);
    }

    /** The picker dialog on show. */
    private static android.app.Dialog wheel() {
        // Shown dialogs may include ones already closed, so each is checked for isShowing as well.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // The picker is identified by its finish button.
            if (d.isShowing() && d.findViewById(R.id.tv_wheel_finish) != null) {
                return d;
            }
        }
        // null means no picker is open yet; the wait below repeats until one is.
        return null;
    }

    @Test
    public void aStudentFindsHisPasswordFromTheLoginAndChangesItInHisProfile() {
        // Built without an intent, as the launch screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link opens FindPwdActivity.
        login.findViewById(com.talletia.iwork.R.id.tv_forgetpw).performClick();
        com.talletia.homework.ui.password.FindPwdActivity find = Robolectric.buildActivity(
                com.talletia.homework.ui.password.FindPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // step 1: the school, the name and the student's number
        ((EditText) find.findViewById(R.id.et_school)).setText("示范");
        // Searches the schools whose names match what was typed.
        find.findViewById(R.id.ib_search_school).performClick();
        // The picker opens only after the school search has answered.
        assertTrue(StandIn.idleUntil(() -> wheel() != null, 10000));
        // the wheel of the schools found, the first taken
        wheel().findViewById(R.id.tv_wheel_finish).performClick();
        ((EditText) find.findViewById(R.id.et_real_name)).setText("张小明");
        // the document is the school number unless another is picked
        ((EditText) find.findViewById(R.id.et_idcard)).setText("s1001");
        // The same button submits step 1 here and step 2 below.
        find.findViewById(R.id.btn_user_verify).performClick();
        // step 2: the new password, twice
        assertTrue(StandIn.idleUntil(() -> find.findViewById(R.id.et_new_pwd) != null, 10000));
        ((EditText) find.findViewById(R.id.et_new_pwd)).setText("654321");
        ((EditText) find.findViewById(R.id.et_confirm_pwd)).setText("654321");
        // Submits the new password typed twice.
        find.findViewById(R.id.btn_user_verify).performClick();
        // The step-2 fields disappear once the change is accepted, and the success text then
        // shows.
        assertTrue(StandIn.idleUntil(() -> find.findViewById(R.id.et_new_pwd) == null, 10000));
        assertTrue(StudentScreensTest.texts(find.getWindow().getDecorView()).contains(find.getString(R.string.hw_find_pwd_succ)));

        // the new password logs in; the profile changes it, refusing a wrong old one
        home("s1001", "654321", MainActivity.class);
        // Built without an intent, as the profile screen opened on its own.
        com.talletia.iwork.student.ui.PersonInfoActivity profile = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.PersonInfoActivity.class).setup().get();
        // This item opens ModifyPwdActivity.
        profile.findViewById(com.talletia.iwork.R.id.lv_moreinfo).performClick();
        com.talletia.homework.ui.password.ModifyPwdActivity change = Robolectric.buildActivity(
                com.talletia.homework.ui.password.ModifyPwdActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("777777");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("777777");
        // The old password 123456 is no longer valid after the reset, so the change is refused
        // with the failure toast.
        change.findViewById(R.id.btn_submit).performClick();
        assertTrue(StandIn.idleUntil(() -> change.getString(R.string.modify_pwd_submit_fail)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("654321");
        // Only the old password is retyped; the new and confirm fields still hold 777777.
        change.findViewById(R.id.btn_submit).performClick();
        // The screen finishes itself only after a successful change.
        assertTrue(StandIn.idleUntil(change::isFinishing, 10000));
        // The latest toast must now be the success message.
        assertEquals(change.getString(R.string.modify_pwd_submit_succ), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
