/*
 * Response entity whose data holds one string; its capitalized field is set through setData.
 */
package com.prisatro.entity;

public class SearchResultBean extends BaseEntity {
	private String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
}
