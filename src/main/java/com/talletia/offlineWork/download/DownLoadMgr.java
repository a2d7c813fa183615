/*
 * Keeps a single in-memory list of DownloadTask objects for offline textbooks and sits between
 * each task and one outside listener. Tasks enter the list through add, or through getTask when a
 * download record already exists in the database. The manager registers itself as each task's
 * listener and forwards every event to the OnDownLoadMgrListener if one is set. Completion and
 * cancellation remove the task from the list, while pause and failure keep it there so getTask can
 * return it again.
 */
package com.talletia.offlineWork.download;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.dbManager.DownloadDBManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 离线课本下载管理器
 */
public class DownLoadMgr implements DownloadTask.DownloadTaskListener {
    private List<DownloadTask> downloadTaskList;
    private OnDownLoadMgrListener onDownLoadMgrListener;
    private static DownLoadMgr mgr;
    private Context mContext;

    private DownLoadMgr(Context context) {
        downloadTaskList = new ArrayList<>();
        this.mContext = context;
    }

    //单例
    public static DownLoadMgr mgr(Context context) {
        // Lazy singleton: the Context from the first call is kept, and later calls ignore their
        // argument.
        if (mgr == null) {
            mgr = new DownLoadMgr(context);
        }
        return mgr;
    }

    //根据fileId ,fileName，fileSize 生成下载任务
    public DownloadTask add(OffLineTextBookInfo data) {
        long fileSize = 0;
        try {
            // A missing or non-numeric size falls back to 0 instead of failing, so "abc" gives a
            // task with fileSize 0.
            fileSize = Long.parseLong(data.getFILESIZE());
        } catch (Exception e) {
        }
        DownloadTask dt = new DownloadTask(data.getFILEID(), data.getFILENAME(), fileSize);
        dt.setDownloadTaskListener(this);
        // No duplicate check is made here; adding the same book twice puts two tasks in the list.
        downloadTaskList.add(dt);
        return dt;
    }

    //获取下载任务
    public DownloadTask getTask(String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        //如果下载任务的downloadInfo为空，将其从下载列表中清除
        //找到相应的下载任务，返回
        Iterator<DownloadTask> iterator = downloadTaskList.iterator();
        DownloadTask dt = null;
        // Tasks without download info are pruned only until the first match, because the method
        // returns as soon as one task's info URL equals fileId. Tasks later in the list are left
        // unchecked.
        while (iterator.hasNext()) {
            dt = iterator.next();
            if (dt.getDownLoadInfo() == null) {
                iterator.remove();
                continue;
            }
            if (dt.getDownLoadInfo().getUrl().equals(fileId)) {
                return dt;
            }

        }

        //如果当前下载任务列表中不存在 ,在数据库中匹配是否已经下载未开始
        if (DownloadDBManager.isDownLoadInfoExisted(fileId)) {
            dt = DownloadTask.getDownloadTask(fileId);
            dt.setDownloadTaskListener(this);
            downloadTaskList.add(dt);
            return dt;
        }
        return null;
    }

    //取消下载
    public void cancelTask(DownloadTask task) {
        task.cancel();
        // onTaskCancel may remove the same task again; a second remove finds nothing and leaves
        // the list unchanged.
        downloadTaskList.remove(task);
    }

    /* -------------------------下载监听的处理自回调---------------------------*/

    @Override
    public void onTaskStart(DownloadTask task) {
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskStart(task);
        }
    }

    @Override
    public void onTaskRuning(DownloadTask task) {
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskRuning(task);
        }
    }

    @Override
    public void onTaskPause(DownloadTask task) {
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskPause(task);
        }
    }

    @Override
    public void onTaskComplite(DownloadTask task) {

        // The task is removed before the listener is told, so a getTask call made inside the
        // callback will not find it in memory.
        downloadTaskList.remove(task);
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskComplite(task);
        }
    }

    @Override
    public void onTaskFailure(DownloadTask task) {
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskFailure(task);
        }
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        downloadTaskList.remove(task);
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskCancel(task);
        }
    }

    @Override
    public void onTaskImport(DownloadTask task) {
        if (onDownLoadMgrListener != null) {
            onDownLoadMgrListener.onTaskImport(task);
        }
    }

    public OnDownLoadMgrListener getOnDownLoadMgrListener() {
        return onDownLoadMgrListener;
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops forwarding.
     */
    public void setOnDownLoadMgrListener(OnDownLoadMgrListener onDownLoadMgrListener) {
        this.onDownLoadMgrListener = onDownLoadMgrListener;
    }

    /** 下载任务的回调接口 */
    public interface OnDownLoadMgrListener {

        void onTaskStart(DownloadTask task);

        void onTaskRuning(DownloadTask task);

        void onTaskPause(DownloadTask task);

        void onTaskComplite(DownloadTask task);

        void onTaskFailure(DownloadTask task);

        void onTaskCancel(DownloadTask task);

        void onTaskImport(DownloadTask task);
    }
}
