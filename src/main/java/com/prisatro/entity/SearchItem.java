package com.prisatro.entity;

/**
 * 搜索记录
 */
public class SearchItem {
	private int id;
	private String item;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
}
