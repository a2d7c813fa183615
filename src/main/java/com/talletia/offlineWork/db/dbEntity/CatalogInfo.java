/*
 * Holds one catalog node: a Long id plus parent link, name, catalog and text identifiers, level,
 * order and visibility, with every field except id kept as a String. It only stores values through
 * constructors, getters and setters, with no checks or derived data.
 */
package com.talletia.offlineWork.db.dbEntity;

public class CatalogInfo {

	/**
	 * Boxed Long so that an unset id can be null.
	 */
	private Long id;
	/** 父节点目录ID */
	private String parentId;
	/** 目录名称 */
	private String catalogName;
	/** 目录ID编号 */
	private String catalogId;
	/** textID */
	private String textId;
	/** 目录层次 */
	private String levelNum;
	/** 目录排序 */
	private String orderBy;
	/** 目录是否可见 */
	private String publicstatus;

	/**
	 * Leaves every field null.
	 */
	public CatalogInfo() {}

	public CatalogInfo(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are assigned in this order, so callers must pass parentId before catalogName and
	 * catalogId; swapping two String arguments still compiles but stores them in the wrong fields.
	 */
	public CatalogInfo(Long id, String parentId, String catalogName,
			String catalogId, String textId, String levelNum, String orderBy,
			String publicstatus) {
		this.id = id;
		this.parentId = parentId;
		this.catalogName = catalogName;
		this.catalogId = catalogId;
		this.textId = textId;
		this.levelNum = levelNum;
		this.orderBy = orderBy;
		this.publicstatus = publicstatus;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getTextId() {
		return textId;
	}

	public void setTextId(String textId) {
		this.textId = textId;
	}

	public String getLevelNum() {
		return levelNum;
	}

	public void setLevelNum(String levelNum) {
		this.levelNum = levelNum;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getPublicstatus() {
		return publicstatus;
	}

	public void setPublicstatus(String publicstatus) {
		this.publicstatus = publicstatus;
	}

}
