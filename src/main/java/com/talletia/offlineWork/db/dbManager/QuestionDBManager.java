/*
 * Stores and reads offline exercises in two greenDAO tables: detail rows, found by questlibId and
 * grouped by textId and catalogId, and item rows tied to a detail through the same questlibId.
 * Each method gets its DAO from a fresh STWorkDBManager.newSession() call and holds no state
 * between calls. Read paths query the detail rows first, then fill each one's item list with
 * getQuestionItem and setItemList, so callers get details with their items attached. Delete paths
 * also remove the item rows they can reach, and the save-or-update methods choose insert or update
 * from a count query.
 */
package com.talletia.offlineWork.db.dbManager;

import android.util.Log;

import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffQuestionDetailDao;
import com.talletia.offlineWork.db.dao.OffQuestionItemDao;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbEntity.OffQuestionItem;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题资源数据库管理
 *
 */
public class QuestionDBManager {
    /**
     * 新增习题目录
     */
    public static void addQuestion(OffQuestionDetail questionDetail) {
        OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        dao.insert(questionDetail);
    }

    /**
     * 删除习题目录
     *
     */
    public static void deleteQuestion(OffQuestionDetail questionDetail) {
        // The detail row is deleted first, then only the items already attached to this object
        // through setItemList; items never loaded into it stay in their table.
        OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        dao.delete(questionDetail);
        if (questionDetail.getItemList() != null) {
            for (OffQuestionItem item : questionDetail.getItemList()) {
                deleteQuestionItem(item);
            }
        }
    }

    /**
     * 更新习题目录
     */
    public static void updateQuestion(OffQuestionDetail questionDetail) {
        OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        dao.update(questionDetail);
    }

    /**
     * 新增或更新习题目录
     */
    public synchronized static void saveOrUpdateQuestionInfo(OffQuestionDetail questionDetail) {
        // The method is synchronized on the class, so two callers of this method cannot both see
        // "absent" and both insert the same questlibId. Calls made straight to addQuestion or
        // updateQuestion are not covered by that lock.
        if (isQuestionInfoExisted(questionDetail.getQuestlibId())) {
            // Update writes by the entity's own key, so the object passed in must carry the key of
            // the stored row, not only a matching questlibId.
            updateQuestion(questionDetail);
        } else {
            addQuestion(questionDetail);
        }
    }

    /**
     * 检查当前习题目录是否已经存在
     *
     */
    public static boolean isQuestionInfoExisted(String questlibId) {
        OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        QueryBuilder<OffQuestionDetail> qb = dao.queryBuilder();
        qb.where(OffQuestionDetailDao.Properties.QuestlibId.eq(questlibId));
        // A COUNT query decides existence without loading any rows; a count of 2 or more also
        // returns true.
        return qb.buildCount().count() > 0;
    }

    /**
     * 根据课本id,删除离线习题信息
     */
    public static void deleteOffQuestionDetail(String textId) {

        try {

            OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
            QueryBuilder<OffQuestionDetail> qb = dao.queryBuilder();
            qb.where(OffQuestionDetailDao.Properties.TextId.eq(textId));
            // A plain query leaves the item lists of these rows unset, so items are looked up
            // again by questlibId below and deleted before each detail.
            List<OffQuestionDetail> list = qb.list();
            if (list != null) {
                for (OffQuestionDetail od : list) {
                    // 删除习题选项
                    List<OffQuestionItem> itemList = getQuestionItem(od.getQuestlibId());
                    QuestionDBManager.deleteQuestionItem(itemList);
                    // 删除习题目录
                    QuestionDBManager.deleteQuestion(od);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ----------------------------习题目录的相关方法-------------------------------------------- */
    /**
     * 根据课本id和目录及其全部子目录随机获取习题列表
     */
    public static List<OffQuestionDetail> getRandomQuestionListByRecursionCatlog(String textId, String catalogId, int size) {

        List<String> catalogIds = new ArrayList<>();
        // The catalog and all of its sub-catalogs are turned into a list of ids, so one IN query
        // below covers the whole subtree.
        List<CatalogInfo> catalogInfo = CatalogDBManager.getRecursionCatalogList(textId, catalogId);
        for (CatalogInfo ci : catalogInfo) {
            catalogIds.add(ci.getCatalogId());
        }
        return getRandomQuestionList(textId, catalogIds, size);
    }

    /**
     * 根据目录和课本id随机获取习题列表
     */
    public static List<OffQuestionDetail> getRandomQuestionList(String textId, String catalogId, int size) {

        OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        QueryBuilder<OffQuestionDetail> qb = dao.queryBuilder();

        // The conditions are joined with AND, and the raw " 1=1 ORDER BY RANDOM()" text is placed
        // last so the ORDER BY follows every filter in the generated WHERE text. The 1=1 keeps the
        // AND before it valid, and the limit is added after it. For example, size 10 returns at
        // most 10 rows picked at random for the text and catalog.
        qb.where(OffQuestionDetailDao.Properties.TextId.eq(textId),
                (OffQuestionDetailDao.Properties.CatalogId.eq(catalogId)),
                new WhereCondition.StringCondition(" 1=1 " + "ORDER BY RANDOM()")).limit(size);

        List<OffQuestionDetail> dataList = qb.list();
        if (dataList != null) {
            // One extra item query runs per returned detail, so a result of 10 details costs 11
            // queries in all.
            for (OffQuestionDetail q : dataList) {
                List<OffQuestionItem> itemList = getQuestionItem(q.getQuestlibId());
                q.setItemList(itemList);
            }
        }

        return dataList;
    }


    /**
     * 根据多个目录和课本id随机获取习题列表
     */
    public static List<OffQuestionDetail> getRandomQuestionList(String textId, List<String> catalogIds, int size) {
        Log.e("homework", "catalogIds====>" + catalogIds);

        OffQuestionDetailDao dao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        QueryBuilder<OffQuestionDetail> qb = dao.queryBuilder();

        // Same random-order trick as the single-catalog version, with IN matching any of the given
        // catalog ids.
        qb.where(OffQuestionDetailDao.Properties.TextId.eq(textId),
                (OffQuestionDetailDao.Properties.CatalogId.in(catalogIds)),
                new WhereCondition.StringCondition(" 1=1 " + "ORDER BY RANDOM()")).limit(size);

        List<OffQuestionDetail> dataList = qb.list();
        if (dataList != null) {
            for (OffQuestionDetail q : dataList) {
                List<OffQuestionItem> itemList = getQuestionItem(q.getQuestlibId());
                q.setItemList(itemList);
            }
        }

        return dataList;
    }

    /**
     * 根据习题id,获取习题详情
     */
    public static OffQuestionDetail getQuestionDetail(String questionId) {
        OffQuestionDetailDao qdao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        QueryBuilder<OffQuestionDetail> qb = qdao.queryBuilder();
        qb.where(OffQuestionDetailDao.Properties.QuestlibId.eq(questionId));
        // unique() returns null when no row matches and fails when more than one detail shares
        // this questlibId.
        OffQuestionDetail qd = qb.unique();

        if (qd != null) {
            List<OffQuestionItem> itemList = QuestionDBManager.getQuestionItem(qd.getQuestlibId());
            qd.setItemList(itemList);
        }
        return qd;
    }


    /**
     * 根据章节id，习题id，获取习题详情
     */
    public static OffQuestionDetail getQuestionDetail(String catalogId, String questionId) {
        OffQuestionDetailDao qdao = STWorkDBManager.newSession().getOffQuestionDetailDao();
        QueryBuilder<OffQuestionDetail> qb = qdao.queryBuilder();
        // Chained where calls are ANDed, so the exercise must belong to this catalog as well as
        // have this id.
        qb.where(OffQuestionDetailDao.Properties.CatalogId.eq(catalogId))
                .where(OffQuestionDetailDao.Properties.QuestlibId.eq(questionId));
        OffQuestionDetail qd = qb.unique();

        if (qd != null) {
            List<OffQuestionItem> itemList = QuestionDBManager.getQuestionItem(qd.getQuestlibId());
            qd.setItemList(itemList);
        }

        return qd;
    }

    /* ---------------------------------习题选项的相关方法----------------------------------------- */
    /**
     * 新增习题选项
     */
    public static void addQuestionItem(OffQuestionItem questionItem) {
        OffQuestionItemDao dao = STWorkDBManager.newSession().getOffQuestionItemDao();
        dao.insert(questionItem);
    }

    /**
     * 删除习题选项
     *
     */
    public static void deleteQuestionItem(OffQuestionItem questionItem) {
        OffQuestionItemDao dao = STWorkDBManager.newSession().getOffQuestionItemDao();
        dao.delete(questionItem);
    }

    /**
     * 删除习题选项
     */
    public static void deleteQuestionItem(List<OffQuestionItem> itemList) {
        if (itemList != null) {
            // A null list does nothing; each item is deleted one by one through a single DAO.
            OffQuestionItemDao dao = STWorkDBManager.newSession().getOffQuestionItemDao();
            for (OffQuestionItem oi : itemList) {
                dao.delete(oi);
            }
        }
    }

    /**
     * 更新习题选项
     */
    public static void updateQuestionItem(OffQuestionItem questionItem) {
        OffQuestionItemDao dao = STWorkDBManager.newSession().getOffQuestionItemDao();
        dao.update(questionItem);
    }

    /**
     * 新增或更新习题选项
     */
    public static void saveOrUpdateQuestionItemfo(OffQuestionItem questionItem) {
        // An item with no primary key is always inserted, and the database assigns its key. An
        // item with a key is updated only if that row still exists; otherwise it is inserted with
        // the key it already has.
        if (questionItem.getId() != null && isQuestionItemfoExisted(questionItem.getId())) {
            updateQuestionItem(questionItem);
        } else {
            addQuestionItem(questionItem);
        }
    }

    /**
     * 检查当前习题选项是否存在
     *
     * @param id 数据库主键 id
     */
    public static boolean isQuestionItemfoExisted(Long id) {
        OffQuestionItemDao dao = STWorkDBManager.newSession().getOffQuestionItemDao();
        QueryBuilder<OffQuestionItem> qb = dao.queryBuilder();
        qb.where(OffQuestionItemDao.Properties.Id.eq(id));
        return qb.buildCount().count() > 0;
    }

    /**
     * 获取习题选项列表
     */
    public static List<OffQuestionItem> getQuestionItem(String questlibId) {
        OffQuestionItemDao dao = STWorkDBManager.newSession().getOffQuestionItemDao();
        QueryBuilder<OffQuestionItem> qb = dao.queryBuilder();
        // Returns every item row for the exercise, in whatever order the query yields, and an
        // empty list when it has none.
        qb.where(OffQuestionItemDao.Properties.QuestlibId.eq(questlibId));
        return qb.list();
    }


}
