package com.talletia.offlineWork.db.dbManager;

import android.text.TextUtils;

import com.talletia.iwork.framework.utils.TimeUtils;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffExerciseRecordDao;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Static helpers over the offline exercise record table. Each call opens a fresh session through
 * STWorkDBManager.newSession() unless a dao is passed in.
 */
public class OffExerciseRecordDBManager {
    public static final int EDIT_MODE_SAVE = 1;// 编辑模式：更新或者保存
    public static final int EDIT_MODE_DEL = 2;//编辑模式：删除数据

    /***
     * @param userId
     * @param offset number of records per page
     * @param limit max lines number
     * @param pageIndex
     * @return
     */
    public static List<OffExerciseRecord> queryOffRecord(String userId, int offset, int limit, int pageIndex) {
        // Despite the names, offset is the page size and limit caps the rows returned. Rows
        // skipped = pageIndex * offset, so offset 20 and pageIndex 2 skips 40 rows. Only rows with
        // a finish time are returned, newest finish first.
        QueryBuilder<OffExerciseRecord>  qb = STWorkDBManager.newSession().getOffExerciseRecordDao().queryBuilder();
        //Conditions: completed questions, user Id
        //条件：完成答题，userId
        return qb.where(OffExerciseRecordDao.Properties.UserId.eq(userId))
                .where(OffExerciseRecordDao.Properties.FinishTime_long.isNotNull()) //Having attempted this answer
                //是否已经答过这道题
                .orderDesc(OffExerciseRecordDao.Properties.FinishTime_long).offset(pageIndex * offset).limit(limit).list();
    }

    /**
     * query local question record
     * @param userId
     * @param offTestId
     * @return
     */
    public static OffExerciseRecord queryOffRecord(String userId, String offTestId) {
        // An empty userId or offTestId returns null without touching the database.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(offTestId)) {
            return null;
        }
        OffExerciseRecordDao offExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
        // greenDAO unique() returns null when no row matches and throws when more than one row
        // matches this user and test id.
        OffExerciseRecord off= offExerciseRecordDao.queryBuilder()
                .where(OffExerciseRecordDao.Properties.UserId.eq(userId))
                .where(OffExerciseRecordDao.Properties.OffTestId.eq(offTestId))
                .unique();
        return off;
    }


    /**
     * query record number by catalogId and userId / 根据上次答题目录Id和当前用户，与用户相关
     * @param catalogId
     * @param userId
     * @return
     */
    public static int getSmRcdCntByCtlgId(String catalogId, String userId) {
        int cnt = 0;

        // An empty catalogId gives 0 without a query. userId is not checked, and finished and
        // unfinished records are both counted.
        if (!TextUtils.isEmpty(catalogId)) {
            OffExerciseRecordDao offExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
            List<OffExerciseRecord> lstOff = offExerciseRecordDao.queryBuilder()
                    .where(OffExerciseRecordDao.Properties.CatalogId.eq(catalogId))
                    .where(OffExerciseRecordDao.Properties.UserId.eq(userId)).list();
            if (lstOff != null) {
                cnt = lstOff.size();
            }
        }

        return cnt;
    }


  
    /***
     * Save the single report data to the database
     * /保存单条记录数据到数据库
     * @param   OffExerciseRecord */
    public static void saveOffRecord(OffExerciseRecord OffExerciseRecord){
        if(OffExerciseRecord != null){
            // Use time is recomputed only when both times are set; otherwise the stored values
            // stay as they were. Example: start 1000, finish 61000 gives 60000, stored raw in
            // UseTime_long and formatted by TimeUtils.getShowTime into UseTime.
            if ((OffExerciseRecord.getFinishTime_long() != null) && (OffExerciseRecord.getStartTime_long() != null)) {
                //更新答题时间、耗时时间
                long useTime = (OffExerciseRecord.getFinishTime_long() - OffExerciseRecord.getStartTime_long());
                OffExerciseRecord.setUseTime_long(useTime);
                OffExerciseRecord.setUseTime(TimeUtils.getShowTime(useTime));
            }
            // A null dao makes dealOffRecord open its own session.
            dealOffRecord(OffExerciseRecord, null, EDIT_MODE_SAVE);
        }
    }   
    
    /**
     *join the new data into the database 插入新的数据
     * @param   OffExerciseRecordList  */
    public static void saveOffRecord(List<OffExerciseRecord> OffExerciseRecordList){
    	// A null or empty list does nothing.
    	if((OffExerciseRecordList == null)||(OffExerciseRecordList.size() == 0)){
    		return;
    	}
    	
        // One dao is shared across the loop, so each record does not open a new session. Unlike
        // the single-record save, use time is not recomputed here.
        OffExerciseRecordDao offExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
        for (int i = 0; i < OffExerciseRecordList.size(); i++) {  // loop through all the question records
        	OffExerciseRecord OffExerciseRecord = OffExerciseRecordList.get(i);  //single record 单条记录
            dealOffRecord(OffExerciseRecord, offExerciseRecordDao, EDIT_MODE_SAVE);
        }
    }  
	
    /**
     * Processing question data / 处理离线答题数据
     * @param OffExerciseRecord
     * @param OffExerciseRecordDao
     * @param mode EDIT_MODE_SAVE-update if existing, otherwise insert; EDIT_MODE_DEL-delete operation / 存在则更新，不存在则插入；删除操作
     */
    public static void dealOffRecord(OffExerciseRecord OffExerciseRecord, OffExerciseRecordDao OffExerciseRecordDao, int mode){
        // A null dao is replaced by one from a new session.
        if(OffExerciseRecordDao == null){
            OffExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
        }
        // Modes other than EDIT_MODE_SAVE and EDIT_MODE_DEL fall through and do nothing.
        switch (mode) {
            case EDIT_MODE_SAVE:
                // Existence is decided by OffTestId and the record's UserId. A record with a null
                // OffTestId never counts as existing, so it is always inserted.
                if (isExistOffRecord(OffExerciseRecord, OffExerciseRecordDao)) {  //update if existed / 已存在即更新
                    OffExerciseRecordDao.update(OffExerciseRecord);
                }else{      //insert is not existed / 不存在即插入
                    OffExerciseRecordDao.insert(OffExerciseRecord);
                }

                break;
            case EDIT_MODE_DEL:
                if (isExistOffRecord(OffExerciseRecord, OffExerciseRecordDao)) {  //delete if existed / 已存在即删除
                    OffExerciseRecordDao.delete(OffExerciseRecord);
                }
                break;
        }
    }
    
   /**
    * update question / 更新答题
    * @param OffExerciseRecord
    */
    public static void update(OffExerciseRecord OffExerciseRecord) {
        // Opens its own session and writes without first checking that the row exists.
        OffExerciseRecordDao OffExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
        OffExerciseRecordDao.update(OffExerciseRecord);
    }
    
    /***
     * check data is in database / 判断数据库中是否已存在数据
     * @param OffExerciseRecord
     * @param offExerciseRecordDao
     * @return isExist true exist else false not exist   */
    public static boolean isExistOffRecord(OffExerciseRecord OffExerciseRecord, OffExerciseRecordDao offExerciseRecordDao) {
        // Matches on OffTestId and, when set, on the record's UserId. A null record or a null
        // OffTestId returns false.
        boolean isExist=false;
        if(OffExerciseRecord!=null && OffExerciseRecord.getOffTestId()!=null){
            if(offExerciseRecordDao == null){
                offExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
            }
            QueryBuilder<OffExerciseRecord> qb = offExerciseRecordDao.queryBuilder();
            qb.where(OffExerciseRecordDao.Properties.OffTestId.eq(OffExerciseRecord.getOffTestId()));
            if (OffExerciseRecord.getUserId() != null) {
                qb.where(OffExerciseRecordDao.Properties.UserId.eq(OffExerciseRecord.getUserId()));
            }
            List<OffExerciseRecord> list=qb.list();

            if(list!=null && list.size()>0){
                isExist=true;
            }
        }
        return isExist;
    }

    /***
     * check data is in database / 判断数据库中是否已存在数据
     * @param userId
     * @param offTestId
     * @param OffExerciseRecordDao
     * @return isExist true exist else false not exist   */
    public static boolean isExistOffRecord(String userId, String offTestId, OffExerciseRecordDao OffExerciseRecordDao) {
        boolean isExist=false;
        // An empty offTestId returns false. The lookup is by user and test id through
        // queryOffRecord, so an empty userId also yields false.
        if(!TextUtils.isEmpty(offTestId)){
            if(OffExerciseRecordDao == null){
                OffExerciseRecordDao = STWorkDBManager.newSession().getOffExerciseRecordDao();
            }
            OffExerciseRecord offRcd = queryOffRecord(userId, offTestId);
            if(offRcd != null){
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * query local no sync record / 查询未同步记录
     * @return
     */
    public static List<OffExerciseRecord> queryNoSyncOffRecord(String userId) {
        QueryBuilder<OffExerciseRecord> qb = STWorkDBManager.newSession().getOffExerciseRecordDao().queryBuilder();
        // Unsynced means Status equals 0. Both conditions must hold.
        return qb.where(OffExerciseRecordDao.Properties.UserId.eq(userId), (OffExerciseRecordDao.Properties.Status).eq(0)).list();
    }
}
