package com.prisatro.entity;

/**
 * 接口返回的公共字段
 */
public class BaseEntity {
	private boolean IsSuccess;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
}
