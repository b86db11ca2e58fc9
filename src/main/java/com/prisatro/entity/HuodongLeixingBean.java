/*
 * Response entity whose data object carries six lists of ItemInfo options: type, city, month,
 * status, area and brand. Each list has a getter and setter pair, which lets fastjson in ParseJson
 * fill it.
 */
package com.prisatro.entity;

import java.util.List;

public class HuodongLeixingBean extends BaseEntity {
	private LeixingData data;

	public LeixingData getData() {
		return data;
	}

	public void setData(LeixingData data) {
		this.data = data;
	}
	
	/**
	 * Nested static so it can be created without an outer instance; a list whose key is absent
	 * from the JSON stays null.
	 */
	public static class LeixingData {
		private List<ItemInfo> type;
		private List<ItemInfo> city;
		private List<ItemInfo> month;
		private List<ItemInfo> status;
		private List<ItemInfo> area;
		private List<ItemInfo> brand;
		
		public List<ItemInfo> getType() {
			return type;
		}
		public void setType(List<ItemInfo> type) {
			this.type = type;
		}
		public List<ItemInfo> getCity() {
			return city;
		}
		public void setCity(List<ItemInfo> city) {
			this.city = city;
		}
		public List<ItemInfo> getMonth() {
			return month;
		}
		public void setMonth(List<ItemInfo> month) {
			this.month = month;
		}
		public List<ItemInfo> getStatus() {
			return status;
		}
		public void setStatus(List<ItemInfo> status) {
			this.status = status;
		}
		public List<ItemInfo> getArea() {
			return area;
		}
		public void setArea(List<ItemInfo> area) {
			this.area = area;
		}
		public List<ItemInfo> getBrand() {
			return brand;
		}
		public void setBrand(List<ItemInfo> brand) {
			this.brand = brand;
		}
		
	}
}
