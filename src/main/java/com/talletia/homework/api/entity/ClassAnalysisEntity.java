/*
 * Holds one group or department record (id, name, type, parent and base ids, create and update
 * times and users, and a delete flag) together with its statistics object. It only stores and
 * returns values with no checks or derivation; unset ints read 0, and unset objects and strings
 * read null.
 */
package com.talletia.homework.api.entity;

public class ClassAnalysisEntity {

	private int id;
	private String deptName;
	private String groupType;
	private String createTime;
	private String updateTime;
	private int partId;

	/**
	 * The unqualified name StatisticsEntity, with no import, names a type in this package, not the
	 * nested ClassListEntity.StatisticsEntity, so the two are distinct types.
	 */
	private StatisticsEntity statistics;
	private String groupId;
	/**
	 * A primitive int, so a parentId of 0 is also what an unset value reads as; a real 0 and a
	 * missing one look the same.
	 */
	private int parentId;
	private int createUser;
	private String deleteFlag;
	private int baseId;
	private int updateUser;

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setPartId(int partId) {
		this.partId = partId;
	}

	public void setStatistics(StatisticsEntity statistics) {
		this.statistics = statistics;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public void setBaseId(int baseId) {
		this.baseId = baseId;
	}

	public void setUpdateUser(int updateUser) {
		this.updateUser = updateUser;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getPartId() {
		return partId;
	}

	public StatisticsEntity getStatistics() {
		return statistics;
	}

	public int getId() {
		return id;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getParentId() {
		return parentId;
	}

	public int getCreateUser() {
		return createUser;
	}

	public String getDeleteFlag() {
		return deleteFlag;
	}

	public int getBaseId() {
		return baseId;
	}

	public int getUpdateUser() {
		return updateUser;
	}
}
