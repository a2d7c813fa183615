/*
 * Holds one paged result as three status strings plus a DATA object with page counters and a list
 * of item records. The reader goes outer object, then getDATA(), then getItems(), then each item's
 * getters; any of those steps can yield null if it was never set. The two nested classes are
 * static, so each can be created on its own, without an outer instance.
 */
package com.talletia.iwork.api.entity;

import java.util.List;

public class PointsGetDetialResultEntity {
	/**
	 * Named in capitals, so its accessors are getDATA and setDATA; it is null until set.
	 */
	private PointsGetDetialResultDATA  DATA;
	
	/**
	 * 返回的错误码。
	 */
	private String resultMessageKey;
	/**
	 * Success is text rather than a boolean, so callers must compare the string value.
	 */
	private String isSuccess;
	private String resultMessage;
	
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setResultMessage(String resultMessage){
		this.resultMessage = resultMessage;
	}

	public String getResultMessage(){
		return resultMessage;
	}

	public PointsGetDetialResultDATA getDATA() {
		return DATA;
	}

	public void setDATA(PointsGetDetialResultDATA dATA) {
		DATA = dATA;
	}

	/**
	 * Page counters are primitive ints, so an unset counter reads as 0. No rule ties them
	 * together: setting curIndex to 3 leaves preIndex and nextIndex as they were, and rowsCount is
	 * not checked against pageSize times pagesCount.
	 */
	public static class PointsGetDetialResultDATA{
		private int rowsCount;
		private int nextIndex;
		private int curIndex;
		private int pageSize;
		private int pagesCount;
		/**
		 * setItems keeps the caller's list itself, not a copy, so later changes to that list show
		 * through getItems; null until set.
		 */
		private List<PointsGetDetialResultItems> items;
		private int preIndex;
		
		public void setRowsCount(int rowsCount){
			this.rowsCount = rowsCount;
		}

		public int getRowsCount(){
			return rowsCount;
		}

		public void setNextIndex(int nextIndex){
			this.nextIndex = nextIndex;
		}

		public int getNextIndex(){
			return nextIndex;
		}

		public void setCurIndex(int curIndex){
			this.curIndex = curIndex;
		}

		public int getCurIndex(){
			return curIndex;
		}

		public void setPageSize(int pageSize){
			this.pageSize = pageSize;
		}

		public int getPageSize(){
			return pageSize;
		}

		public void setPagesCount(int pagesCount){
			this.pagesCount = pagesCount;
		}

		public int getPagesCount(){
			return pagesCount;
		}

		public void setPreIndex(int preIndex){
			this.preIndex = preIndex;
		}

		public int getPreIndex(){
			return preIndex;
		}

		public List<PointsGetDetialResultItems> getItems() {
			return items;
		}

		public void setItems(List<PointsGetDetialResultItems> items) {
			this.items = items;
		}
	}
	 /**
	  * Every numeric field is a primitive int, so an unset id, userId or values reads as 0 and
	  * cannot be told apart from a real 0.
	  */
	 public static class PointsGetDetialResultItems{
		 private int id;
		 private String createTime;
		 private int createUser;
		 /**
		  * A numeric amount held as int, unlike the totals in the sibling result class, which are
		  * held as text.
		  */
		 private int values;
		 private String updateTime;
		 private String systemName;
		 private int userId;
		 private String objId;
		 private String type;
		 private String beginDate;
		 /**
		  * The flag is text; its values are not checked here.
		  */
		 private String deleteFlag;
		 private int updateUser;
		 
		 public void setId(int id){
			 this.id = id;
		 }
		 
		 public int getId(){
			 return id;
		 }
		 public void setCreateTime(String createTime){
			 this.createTime = createTime;
		 }
		 
		 public String getCreateTime(){
			 return createTime;
		 }
		 public void setCreateUser(int createUser){
			 this.createUser = createUser;
		 }
		 
		 public int getCreateUser(){
			 return createUser;
		 }
		 public void setValues(int values){
			 this.values = values;
		 }
		 
		 public int getValues(){
			 return values;
		 }
		 public void setUpdateTime(String updateTime){
			 this.updateTime = updateTime;
		 }
		 
		 public String getUpdateTime(){
			 return updateTime;
		 }
		 public void setSystemName(String systemName){
			 this.systemName = systemName;
		 }
		 
		 public String getSystemName(){
			 return systemName;
		 }
		 public void setUserId(int userId){
			 this.userId = userId;
		 }
		 
		 public int getUserId(){
			 return userId;
		 }
		 public void setObjId(String objId){
			 this.objId = objId;
		 }
		 
		 public String getObjId(){
			 return objId;
		 }
		 public void setType(String type){
			 this.type = type;
		 }
		 
		 public String getType(){
			 return type;
		 }
		 public void setBeginDate(String beginDate){
			 this.beginDate = beginDate;
		 }
		 
		 public String getBeginDate(){
			 return beginDate;
		 }
		 public void setDeleteFlag(String deleteFlag){
			 this.deleteFlag = deleteFlag;
		 }
		 
		 public String getDeleteFlag(){
			 return deleteFlag;
		 }
		 public void setUpdateUser(int updateUser){
			 this.updateUser = updateUser;
		 }
		 
		 public int getUpdateUser(){
			 return updateUser;
		 }
	 }
}
