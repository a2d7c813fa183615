package com.talletia.offlineWork.db.dbManager;

import android.content.Context;

import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffLineTextBookInfoDao;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;
import com.talletia.offlineWork.download.DownLoadMgr;
import com.talletia.offlineWork.download.DownloadTask;
import com.talletia.offlineWork.download.entity.DownLoadInfo;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Book records kept per login user. Deleting a book also removes its downloaded folder, download
 * task, catalog rows and question details.
 */
public class OfflineBookDBManager {

    public static List<OffLineTextBookInfo> queryAllOffLineTextBooks() {
        //检索OffLineTextBookInfo记录
        OffLineTextBookInfoDao offLineTextBookInfoDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        return offLineTextBookInfoDao.loadAll();
    }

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

        // The book row is removed first. FILEID then serves as the key of the download task.
        offLineTextBookInfoDao.delete(offLineTextBookInfo);

        DownloadTask dt = DownLoadMgr.mgr(context).getTask(offLineTextBookInfo.getFILEID());
        if (dt != null) {
            // The folder is save path + file name with its extension cut off, e.g. "/sd/books/" +
            // "b1.zip" gives "/sd/books/b1". The save path is joined as is, so it must end in a
            // separator. A file name without a dot is used as is.
            String targetPath = dt.getDownLoadInfo().getSavePath() + dt.getDownLoadInfo().getFileName();
            targetPath = targetPath.lastIndexOf(".") < 0 ? targetPath : targetPath.substring(0, targetPath.lastIndexOf("."));
            File file = new File(targetPath);
            if (file != null && file.exists()) {
                deleteDir(file);        // 删除对应文件夹
            }
            // Cancelled only after the folder is gone, and only when a task exists.
            DownLoadMgr.mgr(context).cancelTask(dt);
        }

        //删除配套的目录题目id
        CatalogDBManager catalogDBManager = new CatalogDBManager();
        // Catalog and question data keyed by TEXT_ID are removed whether or not a download task
        // was found.
        List<CatalogInfo> catalogInfoList = catalogDBManager.getCatalogInfoList(offLineTextBookInfo.getTEXT_ID());
        catalogDBManager.deleteCatalogInfo(catalogInfoList);
        QuestionDBManager.deleteOffQuestionDetail(offLineTextBookInfo.getTEXT_ID());
    }

    /***
     * Recursively deletes all sub-file folders and the folder itself
     * 递归删除子文件夹和所有文件夹
     * @param dir Delete file object 删除文件对象
     * @return  is succeed or not */
    private static boolean deleteDir(File dir) {
        // Children are deleted depth first because File.delete fails on a non-empty directory. The
        // first failure stops the walk and returns false, leaving the remaining entries in place.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void updateOffLineTextBookInfo(OffLineTextBookInfo offLineTextBookInfo) {
        //更新记录
        OffLineTextBookInfoDao offLineTextBookInfoDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        offLineTextBookInfoDao.update(offLineTextBookInfo);
    }

    public static void saveOrUpdateOffLineTextBookInfo(OffLineTextBookInfo offLineTextBookInfo) {
        // Matched by TEXT_ID and LOGIN_USERID. On a match the existing primary key is copied over,
        // so update rewrites that row instead of inserting a duplicate.
        OffLineTextBookInfo tb = queryOffLineTextBookInfo(offLineTextBookInfo.getTEXT_ID(), offLineTextBookInfo.getLOGIN_USERID());
        if (tb != null){ // 已经存在相应id则更新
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
        // Counts across all users.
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
            // Any query error, including more than one match, returns null.
            QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder()
                    .where(OffLineTextBookInfoDao.Properties.TEXT_ID.eq(TEXT_ID),
                            OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId));
            bookInfo = qb.unique();
        }catch (Exception e){
        }
        return bookInfo;
    }

    /**
     *  Query all local books, includes undownloaded books / 查询本地的所有教材，包含未下载的教材
     * @param userId
     * @return
     */
    public static List<OffLineTextBookInfo> queryAllTextBookListByUser(String userId){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder().where(OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId));
       return qb.list();
    }

    /**
     * Query the book down by status
     * @param userId
     * @param status /  Book status /  教材状态
     */
    public static List<OffLineTextBookInfo> queryAllTextBookListByUser(String userId, int status){
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder()
                .where(OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId),
                        OffLineTextBookInfoDao.Properties.Status.eq(status));
        return qb.list();
    }

    /**
     *  Query downloaded books by users / 按用户查询下载的教材
     * @param userId
     * @return
     */
    public static List<OffLineTextBookInfo> queryDownLoadTextBookListByUserForEdit(String userId){
        // Keeps only books whose download record status is success, paused or failure. Books with
        // any other status, or with no download record, are left out. Returns null rather than an
        // empty list when nothing qualifies.
        OffLineTextBookInfoDao offDao = STWorkDBManager.newSession().getOffLineTextBookInfoDao();
        QueryBuilder<OffLineTextBookInfo> qb = offDao.queryBuilder().where(OffLineTextBookInfoDao.Properties.LOGIN_USERID.eq(userId));
        List<OffLineTextBookInfo> list = qb.list();
        if (list == null){
            return null;
        }
        List<OffLineTextBookInfo> temList = null;

        for(OffLineTextBookInfo offBookInfo : list){
            // The book's FILEID is used as the download URL key.
            DownLoadInfo downLoadInfo = DownloadDBManager.getDownLoadInfoByUrl(offBookInfo.getFILEID());
            if ((downLoadInfo != null) && (downLoadInfo.getStatus() != null)){
                if  ((downLoadInfo.getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS) // 已下载完成
                        || (downLoadInfo.getStatus() == DownloadTask.DOWNLOAD_STATUS_PAUSE)  // 暂停
                        || (downLoadInfo.getStatus() == DownloadTask.DOWNLOAD_STATUS_FAILURE)) { // 失败
                    if (temList == null) {
                        temList = new ArrayList<>();
                    }
                    temList.add(offBookInfo);
                }
            }
        }
        return temList;
    }

}
