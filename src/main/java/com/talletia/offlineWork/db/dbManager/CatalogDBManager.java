/*
 * Wraps greenDAO CatalogInfoDao operations in static methods, each fetching its DAO from
 * STWorkDBManager.newSession() at the start of the call. Insert, update and delete go straight to
 * the DAO, while saveOrUpdateCatalogInfo first counts rows with the same id to choose between
 * update and insert. getRecursionCatalogList loads every catalog of one text and walks the parent
 * links in memory to collect a subtree.
 */
package com.talletia.offlineWork.db.dbManager;

import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.CatalogInfoDao;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CatalogDBManager {

	public static void addCatalogInfo(CatalogInfo catalogInfo) {
		CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
				.getCatalogInfoDao();
		catalogInfoDao.insert(catalogInfo);
	}

	public static void deleteCatalogInfo(CatalogInfo catalogInfo) {
		CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
				.getCatalogInfoDao();
		catalogInfoDao.delete(catalogInfo);
	}

	/**
	 * A null list is ignored; all deletions share one DAO.
	 */
	public static void deleteCatalogInfo(List<CatalogInfo> catalogInfoList) {
		if (null != catalogInfoList) {
			CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
					.getCatalogInfoDao();
			for (CatalogInfo catalogInfo : catalogInfoList) {
				catalogInfoDao.delete(catalogInfo);
			}
		}
	}

	public static void updateCatalogInfo(CatalogInfo catalogInfo) {
		CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
				.getCatalogInfoDao();
		catalogInfoDao.update(catalogInfo);
	}

	/**
	 * Chooses by primary key: an existing id is updated in place, otherwise the record is inserted
	 * as new.
	 */
	public static void saveOrUpdateCatalogInfo(CatalogInfo catalogInfo) {
		if (isCatalogInfoExisted(catalogInfo.getId())) {
			updateCatalogInfo(catalogInfo);
		} else {
			addCatalogInfo(catalogInfo);
		}
	}

	public static boolean isCatalogInfoExisted(Long id) {
		CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
				.getCatalogInfoDao();
		QueryBuilder<CatalogInfo> qb = catalogInfoDao.queryBuilder();
		qb.where(CatalogInfoDao.Properties.Id.eq(id));
		return qb.buildCount().count() > 0 ? true : false;
	}

	public static void addCatalogInfoList(List<CatalogInfo> catalogInfos) {
		CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
				.getCatalogInfoDao();
		for (CatalogInfo catalogInfo : catalogInfos) {
			catalogInfoDao.insert(catalogInfo);
		}
	}

	public static List<CatalogInfo> getCatalogInfoList(String textId) {
		CatalogInfoDao catalogInfoDao = STWorkDBManager.newSession()
				.getCatalogInfoDao();
		QueryBuilder<CatalogInfo> qb = catalogInfoDao.queryBuilder();
		qb.where(CatalogInfoDao.Properties.TextId.eq(textId));
		return qb.list();
	}

	/** 遍历查询某个目录下子目录 */
	public static List<CatalogInfo> getRecursionCatalogList(String textId,
			String catalogId) {
		// Roots are the entries whose catalogId matches case-insensitively; more than one can
		// match, and all become starting points. Every entry's catalogId must be non-null, since
		// equalsIgnoreCase is called on it.
		List<CatalogInfo> resultList = new ArrayList<CatalogInfo>();
		List<CatalogInfo> allList = getCatalogInfoList(textId);
		for (CatalogInfo catalog : allList) {
			if (catalog.getCatalogId().equalsIgnoreCase(catalogId)) {
				resultList.add(catalog);
			}
		}
		recursionChildCatalog(resultList, allList);
		return resultList;
	}

	/**
	 * Adds one level of descendants per call: entries whose parentId matches a collected catalogId
	 * are appended, removed from allList so later rounds skip them, and the method recurses until
	 * a round finds none. For A, B under A and C under B, the rounds add B, then C, then nothing,
	 * giving [A, B, C].
	 */
	private static void recursionChildCatalog(List<CatalogInfo> resultList,
			List<CatalogInfo> allList) {
		List<CatalogInfo> tempList = new ArrayList<CatalogInfo>();
		for (CatalogInfo rCatalog : resultList) {
			for (CatalogInfo catalog : allList) {
				if (rCatalog.getCatalogId().equalsIgnoreCase(
						catalog.getParentId())) {
					tempList.add(catalog);
				}
			}
		}
		if (tempList.size() > 0) {
			resultList.addAll(tempList);
			allList.removeAll(tempList);
			recursionChildCatalog(resultList, allList);
		}
	}
}
