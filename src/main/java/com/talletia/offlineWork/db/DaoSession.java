/*
 * Holds one DAO per entity table for a single session of work. The constructor takes the per-DAO
 * configs that DaoMaster built, clones each one, and sets up its identity scope with the given
 * type, so each session has its own entity cache. It then builds every DAO from its config and
 * this session, and registers each one by entity class so that the base session's generic entity
 * calls reach the right DAO. clear() empties every cache, and the getters return the DAOs made in
 * the constructor.
 */
package com.talletia.offlineWork.db;

import android.database.sqlite.SQLiteDatabase;

import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.dao.CatalogInfoDao;
import com.talletia.offlineWork.db.dao.DownLoadInfoDao;
import com.talletia.offlineWork.db.dao.OffExerciseAnswerDao;
import com.talletia.offlineWork.db.dao.OffExerciseRecordDao;
import com.talletia.offlineWork.db.dao.OffLineTextBookInfoDao;
import com.talletia.offlineWork.db.dao.OffQuestionDetailDao;
import com.talletia.offlineWork.db.dao.OffQuestionItemDao;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbEntity.OffQuestionItem;
import com.talletia.offlineWork.download.entity.DownLoadInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs; each holds this session's identity scope for
     * one entity type.
     */
    private final DaoConfig offLineTextBookInfoDaoConfig;
    private final DaoConfig downLoadInfoDaoConfig;
    private final DaoConfig catalogInfoDaoConfig;
    private final DaoConfig offExerciseRecordDaoConfig;
    private final DaoConfig offExerciseAnswerDaoConfig;
    private final DaoConfig offQuestionDetailDaoConfig;
    private final DaoConfig offQuestionItemDaoConfig;

    /**
     * Built once in the constructor, so each getter returns the same DAO for the whole life of the
     * session.
     */
    private final OffLineTextBookInfoDao offLineTextBookInfoDao;
    private final DownLoadInfoDao downLoadInfoDao;
    private final CatalogInfoDao catalogInfoDao;
    private final OffExerciseRecordDao offExerciseRecordDao;
    private final OffExerciseAnswerDao offExerciseAnswerDao;
    private final OffQuestionDetailDao offQuestionDetailDao;
    private final OffQuestionItemDao offQuestionItemDao;

    /**
     * daoConfigMap must contain an entry for all seven DAO classes, as DaoMaster's constructor
     * registers them; a missing key makes get return null and the clone call fail.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is set up instead of the map entry, so initIdentityScope leaves the master's
        // config untouched and two sessions do not share a cache.
        offLineTextBookInfoDaoConfig = daoConfigMap.get(OffLineTextBookInfoDao.class).clone();
        // The type decides how this DAO caches entities; DaoMaster.newSession() passes
        // IdentityScopeType.Session.
        offLineTextBookInfoDaoConfig.initIdentityScope(type);

        downLoadInfoDaoConfig = daoConfigMap.get(DownLoadInfoDao.class).clone();
        downLoadInfoDaoConfig.initIdentityScope(type);

        catalogInfoDaoConfig = daoConfigMap.get(CatalogInfoDao.class).clone();
        catalogInfoDaoConfig.initIdentityScope(type);
        
        offExerciseRecordDaoConfig = daoConfigMap.get(OffExerciseRecordDao.class).clone();
        offExerciseRecordDaoConfig.initIdentityScope(type);
        
        offExerciseAnswerDaoConfig = daoConfigMap.get(OffExerciseAnswerDao.class).clone();
        offExerciseAnswerDaoConfig.initIdentityScope(type);
        
        offQuestionDetailDaoConfig = daoConfigMap.get(OffQuestionDetailDao.class).clone();
        offQuestionDetailDaoConfig.initIdentityScope(type);
        
        offQuestionItemDaoConfig = daoConfigMap.get(OffQuestionItemDao.class).clone();
        offQuestionItemDaoConfig.initIdentityScope(type);
        
        // DAOs are built after all configs are set up, because each one needs its initialized
        // config; passing this links the DAO back to its session.
        offLineTextBookInfoDao = new OffLineTextBookInfoDao(offLineTextBookInfoDaoConfig, this);
        downLoadInfoDao = new DownLoadInfoDao(downLoadInfoDaoConfig, this);
        catalogInfoDao = new CatalogInfoDao(catalogInfoDaoConfig, this);
        offExerciseRecordDao = new OffExerciseRecordDao(offExerciseRecordDaoConfig, this);
        offExerciseAnswerDao = new OffExerciseAnswerDao(offExerciseAnswerDaoConfig, this);
        offQuestionDetailDao = new OffQuestionDetailDao(offQuestionDetailDaoConfig, this);
        offQuestionItemDao = new OffQuestionItemDao(offQuestionItemDaoConfig, this);
        
        // Keyed by entity class, so session-level calls given an entity object are sent to the DAO
        // for that class.
        registerDao(OffLineTextBookInfo.class, offLineTextBookInfoDao);
        registerDao(DownLoadInfo.class, downLoadInfoDao);
        registerDao(CatalogInfo.class, catalogInfoDao);
        registerDao(OffExerciseRecord.class, offExerciseRecordDao);
        registerDao(OffExerciseAnswer.class, offExerciseAnswerDao);
        registerDao(OffQuestionDetail.class, offQuestionDetailDao);
        registerDao(OffQuestionItem.class, offQuestionItemDao);
    }
    
    /**
     * Empties only the in-memory caches; database rows are untouched, and later loads build fresh
     * entity objects from the database.
     */
    public void clear() {
        offLineTextBookInfoDaoConfig.getIdentityScope().clear();
        downLoadInfoDaoConfig.getIdentityScope().clear();
        catalogInfoDaoConfig.getIdentityScope().clear();
        offExerciseRecordDaoConfig.getIdentityScope().clear();
        offExerciseAnswerDaoConfig.getIdentityScope().clear();
        offQuestionDetailDaoConfig.getIdentityScope().clear();
        offQuestionItemDaoConfig.getIdentityScope().clear();
    }

    public OffLineTextBookInfoDao getOffLineTextBookInfoDao() {
        return offLineTextBookInfoDao;
    }

    public DownLoadInfoDao getDownLoadInfoDao() {
        return downLoadInfoDao;
    }

    public CatalogInfoDao getCatalogInfoDao() {
        return catalogInfoDao;
    }

    public OffExerciseRecordDao getOffExerciseRecordDao() {
        return offExerciseRecordDao;
    }

    public OffExerciseAnswerDao getOffExerciseAnswerDao() {
        return offExerciseAnswerDao;
    }

    public OffQuestionDetailDao getOffQuestionDetailDao() {
        return offQuestionDetailDao;
    }

    public OffQuestionItemDao getOffQuestionItemDao() {
        return offQuestionItemDao;
    }

}
