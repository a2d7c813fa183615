/*
 * Exposes counts and account values as public fields with no accessors, so any code can read or
 * write them directly. DATA is null until assigned, and each count is a primitive long that reads
 * 0 until written.
 */
package com.talletia.iwork.api.entity;

public class TaskCountEntity {
	
	public TaskCount DATA;
	
	
	 /**
	  * Not static, so a TaskCount can only be created through an enclosing instance, as entity.new
	  * TaskCount(), and it keeps a hidden reference to that instance.
	  */
	 public class TaskCount
	{
		 public String orderType;
		
		public String     userNumber;
		public String     deleteFlag;
		public String     updateTime;
		/**
		 * Every long field defaults to 0, so an unset count cannot be told apart from a real zero.
		 */
		public long       orderStatus;
		public long       userId;
		public long       userCurrencyId;
		public long       partId;
		public long       unit;
		public long       kGold;
		public String     groupName;
		public String     cSource;
		public String     uSource;
		public long       wrongCount;
		public long       credit;
		public long      firstUnit;
		public long      firstCredit;
		public long      firstKGold;
		public long      finallyUnit;
		public long      finallyCredit;
		public  long     finallyKGold;
		public  String   userIds;
		public  String   kSource;
		public long      updateUser;
		public    String     createTime;
		public     String     userName;
		public     long     createUser;
		public     long     followCount;
		public       long   weiboCount;
		public       long   fansCount;
		public       long   questionCount;
		public       long   uploadCount;
		public       long   downConut;
		public       long   fileCollectCount;
		public       long   askCollectCount;
		public       long   tobeCorrectTestCount;
		public       long   tobeSubmitCount;
		public       long   answerCount;
		public       long   askCount;
		public       long   tobeAnswerCount;
		public       long   tobePreparedCount;
	}

}
