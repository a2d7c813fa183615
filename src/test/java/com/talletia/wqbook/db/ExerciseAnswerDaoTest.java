/*
 * Checks the hand-written queries of the exercise answer DAO against a real Robolectric database.
 * The test opens the manager itself and saves two answers for user u1. One answer is "A" and the
 * other is an empty string. The assertions then fix how each query treats a saved but empty
 * answer, an id that was never saved, and an empty id list.
 */
package com.talletia.wqbook.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The custom queries of the exercise_answer DAO (ctb_db; sync_db's DAO is the same code). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExerciseAnswerDaoTest {

    @After
    public void tearDown() {
        // Releases the manager that the test opened with init, so the next test's own init starts
        // from its own session.
        CtbDBManager.destroy();
    }

    @Test
    public void wqbookAnswersCountAsSavedOnlyWhenNotEmpty() {
        CtbDBManager.init(RuntimeEnvironment.getApplication());
        ExerciseAnswerDao dao = CtbDBManager.newSession().getExerciseAnswerDao();
        dao.insertOrReplace(new ExerciseAnswer(1, "u1", "A", "1", 0));
        // This row's answer is the empty string, which is what sets it apart from row 1 in the
        // asserts that follow.
        dao.insertOrReplace(new ExerciseAnswer(2, "u1", "", "1", 1));

        assertTrue(dao.isSaved("1"));
        assertFalse(dao.isSaved("2"));
        // The long overload is expected to count row 2 as saved even though its answer is empty,
        // unlike the string overload just above.
        assertTrue(dao.isSaved(2L));
        assertFalse(dao.isSaved("3"));

        assertTrue(dao.isExerciseComplete(new ArrayList<>(Arrays.asList("1"))));
        assertFalse(dao.isExerciseComplete(new ArrayList<>(Arrays.asList("1", "2"))));
        // An empty id list counts as not complete, not as complete.
        assertFalse(dao.isExerciseComplete(new ArrayList<String>()));
        // One answered id in the list is enough here. The complete check above needs every id to
        // be answered.
        assertTrue(dao.hasExerciseAnswered(new ArrayList<>(Arrays.asList("2", "1"))));
        assertFalse(dao.hasExerciseAnswered(new ArrayList<>(Arrays.asList("2", "3"))));

        assertFalse(dao.hasAnswered("u1", "3"));
        assertFalse(dao.hasAnswered("u1", "2"));

        assertEquals("A", dao.queryExerciseAnswer("u1", "1").get(0).getStudentAnswer());
        assertTrue(dao.queryExerciseAnswer("u2", "1").isEmpty());
        // One row matches u1 and "1", yet the limited query with 1 and 10 is expected to return
        // nothing.
        assertTrue(dao.queryExerciseAnswerForLimit("u1", "1", 1, 10).isEmpty());
    }
}
