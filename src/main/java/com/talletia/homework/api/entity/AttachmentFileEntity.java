/*
 * Describes one attached file: its name, path, extension and size as strings, plus int ids for the
 * object it belongs to, its source, its creator and its updater. Every setter simply stores its
 * argument and every getter returns it, with no checks, so strings stay null and ints stay 0 until
 * set.
 */
package com.talletia.homework.api.entity;

public class AttachmentFileEntity {

	
	private int partId;
	private int fileRelId;
	private int sourceId;
	/**
	 * The size is held as a String rather than a number, so any sum or comparison needs the caller
	 * to parse it first and handle a null or non-numeric value.
	 */
	private String fileSize;
	private int createUser;
	private String objType;
	private String fileName;
	private int objId;
	/**
	 * Also a String, not a boolean, so callers must compare its text.
	 */
	private String deleteFlag;
	private String sourceType;
	private String filePath;
	private String fileExtendName;
	private int updateUser;
	
	public void setSourceType(String sourceType){
		this.sourceType = sourceType;
	}
	public void setFilePath(String filePath){
		this.filePath = filePath;
	}
	public void setFileExtendName(String fileExtendName){
		this.fileExtendName = fileExtendName;
	}
	public void setPartId(int partId){
		this.partId = partId;
	}
	public void setFileRelId(int fileRelId){
		this.fileRelId = fileRelId;
	}
	public void setSourceId(int sourceId){
		this.sourceId = sourceId;
	}
	public void setFileSize(String fileSize){
		this.fileSize = fileSize;
	}
	public void setCreateUser(int createUser){
		this.createUser = createUser;
	}
	public void setObjType(String objType){
		this.objType = objType;
	}
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
	public void setObjId(int objId){
		this.objId = objId;
	}
	public void setDeleteFlag(String deleteFlag){
		this.deleteFlag = deleteFlag;
	}
	public void setUpdateUser(int updateUser){
		this.updateUser = updateUser;
	}
	public String getSourceType(){
		return sourceType;
	}
	public String getFilePath(){
		return filePath;
	}
	public String getFileExtendName(){
		return fileExtendName;
	}
	public int getPartId(){
		return partId;
	}
	public int getFileRelId(){
		return fileRelId;
	}
	public int getSourceId(){
		return sourceId;
	}
	public String getFileSize(){
		return fileSize;
	}
	public int getCreateUser(){
		return createUser;
	}
	public String getObjType(){
		return objType;
	}
	public String getFileName(){
		return fileName;
	}
	public int getObjId(){
		return objId;
	}
	public String getDeleteFlag(){
		return deleteFlag;
	}
	public int getUpdateUser(){
		return updateUser;
	}
	
}
