/*
 * Describes one stored file and what it is linked to: path, name, extension and size, an object
 * type and object id, a relation id, a part id and audit fields. All the setters come first and
 * all the getters after, and each one writes or reads a single field with no checks.
 */
package com.talletia.homework.api.entity;

public class FileListEntity {

	private String createTime;
	private String sourceType;
	private String updateTime;
	private String filePath;
	/**
	 * fileExtendName is kept apart from fileName, and nothing here derives one from the other, so
	 * they can disagree if callers set them inconsistently.
	 */
	private String fileExtendName;
	/**
	 * partId, fileRelId, createUser, objId and updateUser are ints that start at 0, so an unset id
	 * reads the same as a real id of 0.
	 */
	private int partId;
	private int fileRelId;
	/**
	 * fileSize is stored as a String, so comparing or adding file sizes needs parsing first, with
	 * null handled.
	 */
	private String fileSize;
	private int createUser;
	private String objType;
	private String fileName;
	private int objId;
	private String deleteFlag;
	private int updateUser;
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setFileExtendName(String fileExtendName) {
		this.fileExtendName = fileExtendName;
	}
	public void setPartId(int partId) {
		this.partId = partId;
	}
	public void setFileRelId(int fileRelId) {
		this.fileRelId = fileRelId;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setObjId(int objId) {
		this.objId = objId;
	}
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public void setUpdateUser(int updateUser) {
		this.updateUser = updateUser;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getSourceType() {
		return sourceType;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getFileExtendName() {
		return fileExtendName;
	}
	public int getPartId() {
		return partId;
	}
	public int getFileRelId() {
		return fileRelId;
	}
	public String getFileSize() {
		return fileSize;
	}
	public int getCreateUser() {
		return createUser;
	}
	public String getObjType() {
		return objType;
	}
	public String getFileName() {
		return fileName;
	}
	public int getObjId() {
		return objId;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public int getUpdateUser() {
		return updateUser;
	}
	
}
