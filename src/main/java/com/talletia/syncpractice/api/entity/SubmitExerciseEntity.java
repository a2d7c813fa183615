package com.talletia.syncpractice.api.entity;

/**
 * 提交习题答案的返回结果：是否成功和生成的测试id
 */
public class SubmitExerciseEntity {

	private String isSuccess;

	private String testId;

	public boolean isSuccess() {
		return "true".equals(isSuccess);
	}

	public String getTestId() {
		return testId;
	}
}
