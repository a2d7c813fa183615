/*
 * Checks the custom queries of the homework database DAOs and the user helpers of DBCore under
 * Robolectric. WorkDBManager is initialised before each test and destroyed after it. Each test
 * takes its DAO from a new session, inserts a few rows and checks which of them each query
 * returns, including the null result when nothing matches.
 */
package com.talletia.homework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talletia.homework.db.business.DBCore;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.db.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The custom queries of homework_db's DAOs and DBCore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeworkDaoTest {

    @Before
    public void setUp() {
        // The DAOs below are obtained through WorkDBManager.newSession, so initialisation must
        // happen before any of them.
        WorkDBManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        WorkDBManager.destroy();
    }

    /**
     * Builds an unsaved answer row with only user, test, question and answer text set.
     */
    private static StudentAnswer answer(String user, String test, String quest, String text) {
        StudentAnswer a = new StudentAnswer();
        a.setUserId(user);
        a.setTestId(test);
        a.setQuestlibId(quest);
        a.setStudentAnswer(text);
        return a;
    }

    @Test
    public void studentAnswersAreFoundByUserTestAndQuestion() {
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        dao.insert(answer("u1", "t1", "q1", "A"));
        dao.insert(answer("u1", "t1", "q2", "B"));
        dao.insert(answer("u2", "t1", "q1", "C"));

        // u1 has two answers on t1; u2's answer to the same test is left out.
        assertEquals(2, dao.queryWorkAnswers("u1", "t1").size());
        assertEquals("B", dao.queryQuestionAnswer("u1", "t1", "q2").getStudentAnswer());
        // A test id with no rows gives null rather than an empty object.
        assertNull(dao.queryQuestionAnswer("u1", "t2", "q1"));
        // queryAdjunctQuestionAnswer takes no question id. For u1 on t1 it returns "A", the answer
        // to q1, and for a user with no rows it returns null.
        assertEquals("A", dao.queryAdjunctQuestionAnswer("u1", "t1").getStudentAnswer());
        assertNull(dao.queryAdjunctQuestionAnswer("u3", "t1"));
    }

    @Test
    public void onlyUnsubmittedWorkWaitsForCommit() {
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        // Three works of u1 are inserted with statuses 0, 1 and 4 and time counts 10, 20 and 30.
        dao.insert(new StudentCommitWork(null, "u1", "t1", "1", 0, 10L));
        dao.insert(new StudentCommitWork(null, "u1", "t2", "1", 1, 20L));
        dao.insert(new StudentCommitWork(null, "u1", "t3", "1", 4, 30L));

        assertTrue(dao.isExisted("u1", "t2"));
        assertFalse(dao.isExisted("u2", "t2"));
        // queryWorkToCommit still finds t3 at status 4 and returns its time count of 30.
        assertEquals(Long.valueOf(30L), dao.queryWorkToCommit("u1", "t3").getTestTimeCount());
        // Only two of the three works are listed as waiting for commit, and a user with no works
        // gets an empty list.
        assertEquals(2, dao.queryWorksWaitForCommit("u1").size());
        assertTrue(dao.queryWorksWaitForCommit("u2").isEmpty());
    }

    @Test
    public void teacherMarksAreSelectedByStudentQuestionAndStatus() {
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        // Two rows belong to student s1 (d1/q1 and d2/q2) and one to s2 on d1/q1. The last-but-one
        // field is "10", "14" and null respectively.
        dao.insert(new TeaCheckInfo(null, "t", "w", "d1", "q1", "s1", 5f, null, null, null, null, null, null, null, "10", null));
        dao.insert(new TeaCheckInfo(null, "t", "w", "d2", "q2", "s1", 3f, null, null, null, null, null, null, null, "14", null));
        dao.insert(new TeaCheckInfo(null, "t", "w", "d1", "q1", "s2", 1f, null, null, null, null, null, null, null, null, null));

        assertEquals(Float.valueOf(3f), dao.queryTeaCheckInfo("t", "w", "d2", "q2", "s1").getStudentScore());
        assertNull(dao.queryTeaCheckInfo("t", "w", "d1", "q2", "s1"));
        assertEquals(2, dao.queryTeaCheckInfoList("t", "w", "s1").size());
        // With a null question every row of t/w is returned, three in all. With "q1" only the two
        // q1 rows are returned.
        assertEquals(3, dao.queryTeaCheckInfoListForSubmit("t", "w", null).size());
        assertEquals(2, dao.queryTeaCheckInfoListForSubmit("t", "w", "q1").size());
        assertEquals(1, dao.queryTeaCheckInfoListForSubmit("t", "s2", "w", null).size());
        assertEquals(2, dao.queryTeaCheckInfoListForSubmitByStudentId("t", "w", "s1").size());
        // The in-submitting query returns the q1 row whose field is "10", while the failure query
        // below returns the q2 row whose field is "14".
        assertEquals("q1", dao.queryTeaCheckInfoListInSubmiting("t", null, "w", null).get(0).getQuestlibId());
        // s2's only row has a null value in that field, so the in-submitting query finds nothing
        // for s2.
        assertTrue(dao.queryTeaCheckInfoListInSubmiting("t", "s2", "w", null).isEmpty());
        assertEquals("q2", dao.queryTeaCheckInfoListSubmFailure("t", null, "w", null).get(0).getQuestlibId());

        TeaCheckImgInfoDao imgDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
        // Two images under the same key "k" are told apart by file name when queried singly, and
        // both are returned when listed by key.
        imgDao.insert(new TeaCheckImgInfo(null, "k", "a.png", null, "p1"));
        imgDao.insert(new TeaCheckImgInfo(null, "k", "b.png", null, "p2"));
        assertEquals("p2", imgDao.queryTeaCheckImgInfoByteaCheckInfoId("k", "b.png").getHandWritePathStr());
        assertEquals(2, imgDao.queryTeaCheckImgInfoListByteaCheckInfoId("k").size());
    }

    @Test
    public void lastCatalogIsKeptPerUserAndType() {
        RecordLastCatalogBeanDao dao = WorkDBManager.newSession().getRecordLastCatalogBeanDao();
        // Three saves for user u leave two rows. The second save, with type 1201, replaces the
        // first, so one catalog is kept per user and type, and it is the latest one.
        dao.insertOrUpdateLastCatalogId("u", "text1", "数学", "c1", 1201);
        dao.insertOrUpdateLastCatalogId("u", "text2", "语文", "c2", 1201);
        dao.insertOrUpdateLastCatalogId("u", "text3", "英语", "c3", 1202);

        assertEquals(2, dao.count());
        assertEquals("c2", dao.queryLastCalatogByUserId("u", 1201).getCatalogId());
        assertEquals("text3", dao.queryLastCalatogByUserId("u", 1202).getTextId());
        assertNull(dao.queryLastCalatogByUserId("v", 1201));
    }

    @Test
    public void savedUsersAreListedLatestFirst() {
        // Saving user "a" again with password pa2 updates the existing row rather than adding one.
        // The descending list then starts with "a" carrying the new password, while the plain list
        // starts with "b".
        DBCore.saveOrUpdateUser(new User("a", "A", "pa", null, null, null, null, true));
        DBCore.saveOrUpdateUser(new User("b", "B", "pb", null, null, null, null, true));
        DBCore.saveOrUpdateUser(new User("a", "A", "pa2", null, null, null, null, false));

        assertEquals("a", DBCore.queryAllUserDesc().get(0).getUserId());
        assertEquals("pa2", DBCore.queryAllUserDesc().get(0).getPassWord());
        assertEquals("b", DBCore.queryAllUser().get(0).getUserId());
        assertTrue(DBCore.isUserExisted("b"));
        // Deletes "b", the first row of queryAllUser, after which isUserExisted reports it gone.
        DBCore.deleteUser(DBCore.queryAllUser().get(0));
        assertFalse(DBCore.isUserExisted("b"));
    }
}
