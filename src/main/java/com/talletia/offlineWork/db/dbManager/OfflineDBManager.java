/*
 * Static helpers over the offline textbook table, reached through the greenDAO
 * OffLineTextBookInfoDao. Each method opens its own session with STWorkDBManager.newSession(), so
 * nothing is shared between calls but the database itself. Rows are looked up by TEXT_ID, by
 * LOGIN_USERID, or by both. saveOrUpdateOffLineTextBookInfo reuses the two-key lookup to pick
 * between update and insert. Deleting a book also cancels its download task, and the
 * downloaded-book query filters a user's books against DownloadDBManager using FILEID.
 */
package com.talletia.offlineWork.db.dbManager;

import android.content.Context;

import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffLineTextBookInfoDao;
import com.talletia.offlineWork.download.DownLoadMgr;
import com.talletia.offlineWork.download.DownloadTask;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class OfflineDBManager {

    /**
     * Returns every row for every user, with no filter.
     */
    public static List<OffLineTextBookInfo> queryAllOffLineTextBooks() {
        //检索OffLineTextBookInfo记录
        OffLineTextBookInfoDao offLineTextBookInfoDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        return offLineTextBookInfoDao.loadAll();
    }

    /**
     * Inserts without checking for an existing row, so calling it twice for the same book and user
     * leaves two rows; saveOrUpdateOffLineTextBookInfo avoids that.
     */
    public static void addOffLineTextBookInfo(OffLineTextBookInfo offLineTextBookInfo) {
        //添加下载记录
        OffLineTextBookInfoDao offLineTextBookInfoDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        offLineTextBookInfoDao.insert(offLineTextBookInfo);
    }

    /**
     * Delete downloaded question book data // 删除已下载的习题数据
     *
     * @param offLineTextBookInfo
     */
    public static void deleteTextBookInfo(Context context, OffLineTextBookInfo offLineTextBookInfo) {
        OffLineTextBookInfoDao offLineTextBookInfoDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();

        offLineTextBookInfoDao.delete(offLineTextBookInfo);

        // The download task is found by FILEID and cancelled only if DownLoadMgr still holds one;
        // the table row is already gone by then either way.
        DownloadTask dt = DownLoadMgr.mgr(context).getTask(offLineTextBookInfo.getFILEID());
        if(dt != null){
            DownLoadMgr.mgr(context).cancelTask(dt);
        }
    }

    public static void updateOffLineTextBookInfo(OffLineTextBookInfo offLineTextBookInfo) {
        //更新记录
        OffLineTextBookInfoDao offLineTextBookInfoDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        offLineTextBookInfoDao.update(offLineTextBookInfo);
    }

    public static void saveOrUpdateOffLineTextBookInfo(OffLineTextBookInfo offLineTextBookInfo) {
        // The lookup matches on both TEXT_ID and LOGIN_USERID, so the same book saved for two
        // users gives two separate rows.
        OffLineTextBookInfo tb = queryOffLineTextBookInfo(offLineTextBookInfo.getTEXT_ID(), offLineTextBookInfo.getLOGIN_USERID());
        if (tb != null){ // 已经存在相应id则更新
            // Copying the stored primary key onto the incoming object makes the update overwrite
            // the existing row instead of failing to find one.
            offLineTextBookInfo.setId(tb.getId());
            updateOffLineTextBookInfo(offLineTextBookInfo);
        }else {//如果不存在不存在则添加
            addOffLineTextBookInfo(offLineTextBookInfo);
        }
    }
    /**
     *  Whether a book with this id exists / 查询教材是否存在
     * @param TEXT_ID
     *  @return */
    public static boolean isTextBookExisted(String TEXT_ID){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        QueryBuilder<OffLineTextBookInfo> qb =offDao.queryBuilder();
        qb.where(OffLineTextBookInfoDao.Properties.TEXT_ID.eq(TEXT_ID));
        // The count spans all users, so it is true if any user has this TEXT_ID.
        return (qb.buildCount().count()>0);
    }

    /**
     * Query book by book id / 根据教材id查询教材
     * @param TEXT_ID
     */
    public static OffLineTextBookInfo queryOffLineTextBookInfo(String TEXT_ID){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        OffLineTextBookInfo bookInfo = null;
        try {
            // Several rows may share this TEXT_ID across users. The first one is returned.
            QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder().where(OffLineTextBookInfoDao.Properties.TEXT_ID.eq(TEXT_ID));
            // limit(1) keeps unique() from throwing when several rows match; with no match, or on
            // any exception, null is returned.
            bookInfo = qb.limit(1).unique();
        }catch (Exception e){
        }
        return bookInfo;
    }
    /**
     * Query book by book id and user / 根据教材id和用户查询教材
     */
    public static OffLineTextBookInfo queryOffLineTextBookInfo(String TEXT_ID, String userId){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        OffLineTextBookInfo bookInfo = null;
        try {
            QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder()
                    .where(OffLineTextBookInfoDao.Properties.TEXT_ID.eq(TEXT_ID),
                            OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId));
            // unique() throws when more than one row matches; the catch turns that into null, so
            // saveOrUpdateOffLineTextBookInfo would then insert yet another row.
            bookInfo = qb.unique();
        }catch (Exception e){
        }
        return bookInfo;
    }

    /**
     * Query all local books / 查询本地的所有教材
     *
     * @param userId
     * @return
     */
    public static List<OffLineTextBookInfo> queryAllTextBookListByUser(String userId){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder().where(OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId));
       return qb.list();
    }
    /**
     *  Query downloaded books by users / 按用户查询下载的教材
     * @param userId
     * @return
     */
    public static List<OffLineTextBookInfo> queryDownLoadTextBookListByUser(String userId){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder().where(OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId));
        List<OffLineTextBookInfo> list = qb.list();
        if (list == null){
            return null;
        }
        // Stays null unless at least one book qualifies, so callers get null rather than an empty
        // list; for books A and B where only B's FILEID has a download record, the result is [B].
        List<OffLineTextBookInfo> temList = null;

        for(OffLineTextBookInfo offBookInfo : list){
            // FILEID is the key that links a book row to its download record.
            if (DownloadDBManager.isDownLoadInfoExisted(offBookInfo.getFILEID())){
                if (temList == null){
                    temList = new ArrayList<>();
                }
                temList.add(offBookInfo);
            }
        }
        return temList;
    }

}
