/*
 * Groups a request's codes and problem details into one object with plain accessors. userProblem
 * nests a second entity, stored by reference, so a change made to that object after setUserProblem
 * shows through getUserProblem.
 */
package com.talletia.iwork.api.entity;

public class ReportProblemEntity {
   /**
    * Capitalised field names give getters such as getSERVICE_CODE. Each setter's parameter differs
    * in case, such as sERVICE_CODE, so the assignment needs no "this.".
    */
   private  String SERVICE_CODE;
   private  String CONSUMER_ID;
   private  ReportProblemRequestEntity userProblem;
   private  String problemType;
   private  String appBelong;
	public String getSERVICE_CODE() {
		return SERVICE_CODE;
	}
	public void setSERVICE_CODE(String sERVICE_CODE) {
		SERVICE_CODE = sERVICE_CODE;
	}
	public String getCONSUMER_ID() {
		return CONSUMER_ID;
	}
	public void setCONSUMER_ID(String cONSUMER_ID) {
		CONSUMER_ID = cONSUMER_ID;
	}
	public ReportProblemRequestEntity getUserProblem() {
		return userProblem;
	}
	public void setUserProblem(ReportProblemRequestEntity userProblem) {
		this.userProblem = userProblem;
	}
	public String getProblemType() {
		return problemType;
	}
	public void setProblemType(String problemType) {
		this.problemType = problemType;
	}
	public String getAppBelong() {
		return appBelong;
	}
	public void setAppBelong(String appBelong) {
		this.appBelong = appBelong;
	}
}
