/*
 * greenDAO session that owns one ExerciseAnswerDao, built from this session's own copy of the
 * shared DAO config. The constructor clones the config so the identity scope is private to this
 * session. It then registers the DAO for ExerciseAnswer so the generic session calls can find it.
 * clear empties that cache.
 */
package com.talletia.wqbook.db;

import android.database.sqlite.SQLiteDatabase;

import com.talletia.wqbook.db.dao.ExerciseAnswerDao;
import com.talletia.wqbook.entity.ExerciseAnswer;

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

        // If the map has no entry for ExerciseAnswerDao, get returns null and the clone call
        // throws. Cloning keeps this session's entity cache apart from other sessions.
        exerciseAnswerDaoConfig = daoConfigMap.get(ExerciseAnswerDao.class).clone();
        exerciseAnswerDaoConfig.initIdentityScope(type);

        exerciseAnswerDao = new ExerciseAnswerDao(exerciseAnswerDaoConfig, this);

        registerDao(ExerciseAnswer.class, exerciseAnswerDao);
    }
    
    /**
     * Evicts cached entities, so later loads read fresh rows from the database.
     */
    public void clear() {
        exerciseAnswerDaoConfig.getIdentityScope().clear();
    }

    public ExerciseAnswerDao getExerciseAnswerDao() {
        return exerciseAnswerDao;
    }

}
