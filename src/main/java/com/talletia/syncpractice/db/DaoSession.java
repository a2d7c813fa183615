/*
 * Per-session holder of the single ExerciseAnswerDao. The constructor clones the shared config for
 * that DAO, so each session gets its own identity scope of the requested type. It then registers
 * the DAO under ExerciseAnswer, so greenDAO's generic session methods can route that entity to it.
 */
package com.talletia.syncpractice.db;

import android.database.sqlite.SQLiteDatabase;

import com.talletia.syncpractice.db.dao.ExerciseAnswerDao;
import com.talletia.syncpractice.entity.ExerciseAnswer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig exerciseAnswerDaoConfig;

    private final ExerciseAnswerDao exerciseAnswerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        exerciseAnswerDaoConfig = daoConfigMap.get(ExerciseAnswerDao.class).clone();
        exerciseAnswerDaoConfig.initIdentityScope(type);

        exerciseAnswerDao = new ExerciseAnswerDao(exerciseAnswerDaoConfig, this);

        registerDao(ExerciseAnswer.class, exerciseAnswerDao);
    }
    
    public void clear() {
        // Empties only this session's cached entities; rows in the database stay.
        exerciseAnswerDaoConfig.getIdentityScope().clear();
    }

    public ExerciseAnswerDao getExerciseAnswerDao() {
        return exerciseAnswerDao;
    }

}
