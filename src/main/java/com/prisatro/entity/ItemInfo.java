package com.prisatro.entity;

/**
 * 筛选条件的一项：名称和取值
 */
public class ItemInfo {
	private String name;
	private int value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
