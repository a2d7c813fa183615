/*
 * Builds one unit of database work around the shared database. For each of the eight DAOs it
 * copies the master's DaoConfig, gives the copy an identity scope of the requested type, builds
 * the DAO on that copy, and maps the entity class to the DAO. Callers reach the DAOs through the
 * getters. clear() empties every cached entity, so later loads read from the database again.
 */
package com.talletia.homework.db;

import android.database.sqlite.SQLiteDatabase;

import com.talletia.homework.db.dao.ChapterRecordDao;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.dao.TeacherCommitWorkDao;
import com.talletia.homework.db.dao.UserDao;
import com.talletia.homework.db.entity.ChapterRecord;
import com.talletia.homework.db.entity.RecordLastCatalogBean;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.db.entity.TeacherCommitWork;
import com.talletia.homework.db.entity.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO instances of one session, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs, and each one holds this session's
     * identity scope cache for its table.
     */
    private final DaoConfig studentAnswerDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig chapterRecordDaoConfig;
    private final DaoConfig studentCommitWorkDaoConfig;
    private final DaoConfig teacherCommitWorkDaoConfig;
    private final DaoConfig teaCheckInfoDaoConfig;
    private final DaoConfig teaCheckImgInfoDaoConfig;
    private final DaoConfig teaRecordLastCatalogDaoConfig;

    /**
     * Each DAO is created once in the constructor and shared by every caller of the matching
     * getter.
     */
    private final StudentAnswerDao studentAnswerDao;
    private final UserDao userDao;
    private final ChapterRecordDao chapterRecordDao;
    private final StudentCommitWorkDao studentCommitWorkDao;
    private final TeacherCommitWorkDao teacherCommitWorkDao;
    private final TeaCheckInfoDao teaCheckInfoDao;
    private final TeaCheckImgInfoDao teaCheckImgInfoDao;
    private final RecordLastCatalogBeanDao recordLastCatalogBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on this copy from touching the master's map or any
        // other session. The lookup finds an entry only because DaoMaster registers this DAO
        // class; an unregistered one would fail on clone.
        studentAnswerDaoConfig = daoConfigMap.get(StudentAnswerDao.class).clone();
        // With IdentityScopeType.Session this attaches a cache keyed by primary key. It must run
        // before the DAO below is built from this config, because the DAO takes its scope from the
        // config at construction.
        studentAnswerDaoConfig.initIdentityScope(type);
        
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        
        chapterRecordDaoConfig = daoConfigMap.get(ChapterRecordDao.class).clone();
        chapterRecordDaoConfig.initIdentityScope(type);
        
        studentCommitWorkDaoConfig = daoConfigMap.get(StudentCommitWorkDao.class).clone();
        studentCommitWorkDaoConfig.initIdentityScope(type);
        
        teacherCommitWorkDaoConfig = daoConfigMap.get(TeacherCommitWorkDao.class).clone();
        teacherCommitWorkDaoConfig.initIdentityScope(type);
        
        teaCheckInfoDaoConfig = daoConfigMap.get(TeaCheckInfoDao.class).clone();
        teaCheckInfoDaoConfig.initIdentityScope(type);
        
        teaCheckImgInfoDaoConfig = daoConfigMap.get(TeaCheckImgInfoDao.class).clone();
        teaCheckImgInfoDaoConfig.initIdentityScope(type);
        
        teaRecordLastCatalogDaoConfig = daoConfigMap.get(RecordLastCatalogBeanDao.class).clone();
        teaRecordLastCatalogDaoConfig.initIdentityScope(type);

        // All configs are prepared above, so each DAO is constructed with its scope already in
        // place and with this session as its owner.
        studentAnswerDao = new StudentAnswerDao(studentAnswerDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        chapterRecordDao = new ChapterRecordDao(chapterRecordDaoConfig, this);
        studentCommitWorkDao = new StudentCommitWorkDao(studentCommitWorkDaoConfig, this);
        teacherCommitWorkDao = new TeacherCommitWorkDao(teacherCommitWorkDaoConfig, this);
        teaCheckInfoDao = new TeaCheckInfoDao(teaCheckInfoDaoConfig, this);
        teaCheckImgInfoDao = new TeaCheckImgInfoDao(teaCheckImgInfoDaoConfig, this);
        // The config field used for this DAO is named teaRecordLastCatalogDaoConfig.
        recordLastCatalogBeanDao= new RecordLastCatalogBeanDao(teaRecordLastCatalogDaoConfig, this);
        
        // Maps each entity class to its DAO, so generic session calls such as insert(entity) or
        // load(Class, key) dispatch to the right table.
        registerDao(StudentAnswer.class, studentAnswerDao);
        registerDao(User.class, userDao);
        registerDao(ChapterRecord.class, chapterRecordDao);
        registerDao(StudentCommitWork.class, studentCommitWorkDao);
        registerDao(TeacherCommitWork.class, teacherCommitWorkDao);
        registerDao(TeaCheckInfo.class, teaCheckInfoDao);
        registerDao(TeaCheckImgInfo.class, teaCheckImgInfoDao);
        registerDao(RecordLastCatalogBean.class, recordLastCatalogBeanDao);
    }
    
    public void clear() {
    	// Only cached objects are dropped and stored rows are untouched. Entities already handed
    	// out stay usable, but later loads return new instances.
    	studentAnswerDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        chapterRecordDaoConfig.getIdentityScope().clear();
        studentCommitWorkDaoConfig.getIdentityScope().clear();
        teacherCommitWorkDaoConfig.getIdentityScope().clear();
        teaCheckInfoDaoConfig.getIdentityScope().clear();
        teaCheckImgInfoDaoConfig.getIdentityScope().clear();
        teaRecordLastCatalogDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the instances built in the constructor, so repeated calls share one DAO
     * and its cache.
     */
    public StudentAnswerDao getStudentAnswerDao() {
        return studentAnswerDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

	public ChapterRecordDao getChapterRecordDao() {
		return chapterRecordDao;
	}

	public StudentCommitWorkDao getStudentCommitWorkDao() {
		return studentCommitWorkDao;
	}

	public TeacherCommitWorkDao getTeacherCommitWorkDao() {
		return teacherCommitWorkDao;
	}
	
	public TeaCheckInfoDao getTeaCheckInfoDao() {
		return teaCheckInfoDao;
	}

	public TeaCheckImgInfoDao getTeaCheckImgInfoDao() {
		return teaCheckImgInfoDao;
	}
	
	public RecordLastCatalogBeanDao getRecordLastCatalogBeanDao() {
		return recordLastCatalogBeanDao;
	}
   
}
