/*
 * Reads, saves and deletes offline exercise answers through greenDAO, matching rows by userId,
 * offTestId and questlibId. Save requests go through dealOffAnswer, which asks isExistOffAnswer
 * whether a matching row exists and then updates or inserts; the mode constants select the branch.
 * Every method that accepts a DAO also takes null and then fetches one from
 * STWorkDBManager.newSession(), so batch callers can pass one DAO for many rows.
 */
package com.talletia.offlineWork.db.dbManager;

import android.text.TextUtils;

import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.OffExerciseAnswerDao;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 
 * 离线作业答案管理类
 * 
 */
public class OffAnswerDBManager {
	/** 操作模式:保存 */
	public static final int EDIT_MODE_SAVE = 1;
	/** 操作模式:删除 */
	public static final int EDIT_MODE_DEL = 2;

	/**
	 * 删除指定的答案
	 * 
	 * @param userId
	 * @param offTestId
	 */
	public static void delOffExerciseAnswer(String userId, String offTestId) {
		// Deletes each answer of this user on this test one by one; empty ids make the query
		// return null, so nothing is deleted.
		OffExerciseAnswerDao oea = STWorkDBManager.newSession()
				.getOffExerciseAnswerDao();

		List<OffExerciseAnswer> l = queryOffAnswer(userId, offTestId, oea);
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				oea.delete(l.get(i));
			}
		}
	}

	/**
	 * 指定答案查找
	 * 
	 * @param userId
	 * @param offTestId
	 * @param oea
	 * @return
	 */
	public static List<OffExerciseAnswer> queryOffAnswer(String userId,
			String offTestId, OffExerciseAnswerDao oea) {
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(offTestId)) {
			return null;
		}
		if (null == oea) {
			oea = STWorkDBManager.newSession().getOffExerciseAnswerDao();
		}
		QueryBuilder<OffExerciseAnswer> queryBuilder = oea.queryBuilder();

		// Chained where calls combine with AND, so only rows matching both user and test are
		// listed.
		queryBuilder
				.where(OffExerciseAnswerDao.Properties.UserId.eq(userId))
				.where(OffExerciseAnswerDao.Properties.OffTestId.eq(offTestId));

		List<OffExerciseAnswer> list = queryBuilder.list();

		return list;
	}

	/**
	 * 指定答案查找
	 * 
	 * @param userId
	 * @param offTestId
	 * @param oea
	 * @return
	 */
	public static OffExerciseAnswer queryOffAnswer(String userId,
			String offTestId, String questlibId, OffExerciseAnswerDao oea) {
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(offTestId)
				|| TextUtils.isEmpty(questlibId)) {
			return null;
		}
		if (null == oea) {
			oea = STWorkDBManager.newSession().getOffExerciseAnswerDao();
		}
		QueryBuilder<OffExerciseAnswer> queryBuilder = oea.queryBuilder();
		queryBuilder
				.where(OffExerciseAnswerDao.Properties.UserId.eq(userId))
				.where(OffExerciseAnswerDao.Properties.OffTestId.eq(offTestId))
				.where(OffExerciseAnswerDao.Properties.QuestlibId
						.eq(questlibId));
		// Returns null when no row matches all three ids; greenDAO's unique throws if more than
		// one does.
		OffExerciseAnswer answer = queryBuilder.unique();
		return answer;
	}

	/**
	 * 保存或更新答案
	 * 
	 * @param offAnswer
	 */
	public static void saveOffAnswer(OffExerciseAnswer offAnswer) {
		if (null == offAnswer) {
			return;
		}
		dealOffAnswer(offAnswer, null, EDIT_MODE_SAVE);
	}

	/**
	 * 保存或更新答案
	 * 
	 * @param offAnswer
	 */
	public static void saveOffAnswer(List<OffExerciseAnswer> offAnswer) {
		if (null == offAnswer || offAnswer.size() == 0) {
			return;
		}
		// One DAO is fetched here and reused for every answer instead of one per item.
		OffExerciseAnswerDao oea = STWorkDBManager.newSession()
				.getOffExerciseAnswerDao();
		for (int i = 0; i < offAnswer.size(); i++) {
			dealOffAnswer(offAnswer.get(i), oea, EDIT_MODE_SAVE);
		}

	}

	/**
	 * 处理答案操作
	 * 
	 * @param answer
	 * @param oea
	 * @param edit_mode
	 */
	public static void dealOffAnswer(OffExerciseAnswer answer,
			OffExerciseAnswerDao oea, int edit_mode) {
		if (null == oea) {
			oea = STWorkDBManager.newSession().getOffExerciseAnswerDao();
		}

		switch (edit_mode) {
		case EDIT_MODE_SAVE:
			// Existence is judged by offTestId and questlibId, and by userId when it is set. The
			// result decides between update and insert.
			boolean isExist = isExistOffAnswer(answer, oea);
			if (isExist) {
				// The update is keyed by the answer's own primary key, so the object passed in
				// must carry the key of the stored row that matched.
				oea.update(answer);
			} else {
				oea.insert(answer);
			}
			break;

		case EDIT_MODE_DEL:
			if (isExistOffAnswer(answer, oea)) {
				oea.delete(answer);
			}
			break;
		// Any mode other than save or delete does nothing.
		default:
			break;
		}

	}

	/**
	 * 判断记录是否存在
	 * 
	 * @param answer
	 * @param oea
	 */
	public static boolean isExistOffAnswer(OffExerciseAnswer answer,
			OffExerciseAnswerDao oea) {

		// These are null checks only, unlike the TextUtils checks elsewhere; without an offTestId
		// or questlibId the answer counts as absent, so saving it inserts.
		if (null == answer || null == answer.getOffTestId()
				|| null == answer.getQuestlibId()) {
			return false;
		}
		if (null == oea) {
			oea = STWorkDBManager.newSession().getOffExerciseAnswerDao();
		}
		QueryBuilder<OffExerciseAnswer> queryBuilder = oea
				.queryBuilder()
				.where(OffExerciseAnswerDao.Properties.OffTestId.eq(answer
						.getOffTestId()))
				.where(OffExerciseAnswerDao.Properties.QuestlibId.eq(answer
						.getQuestlibId()));
		// With no userId, answers from any user on the same test and question count as a match.
		if (null != answer.getUserId()) {
			queryBuilder.where(OffExerciseAnswerDao.Properties.UserId
					.eq(answer.getUserId()));
		}
		List<OffExerciseAnswer> list = queryBuilder.list();

		if (null != list && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isExistOffAnswer(String offTestId,
			String questlibId, OffExerciseAnswerDao oea) {
		if (TextUtils.isEmpty(questlibId) || TextUtils.isEmpty(offTestId)) {
			return false;
		}
		if (null == oea) {
			oea = STWorkDBManager.newSession().getOffExerciseAnswerDao();
		}
		// No user filter here: an answer by any user for this test and question makes the result
		// true.
		List<OffExerciseAnswer> list = oea
				.queryBuilder()
				.where(OffExerciseAnswerDao.Properties.OffTestId.eq(offTestId))
				.where(OffExerciseAnswerDao.Properties.QuestlibId
						.eq(questlibId)).list();

		if (null != list && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

}
