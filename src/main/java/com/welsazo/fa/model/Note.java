package com.welsazo.fa.model;

import java.io.Serializable;

/**
 * One record of money due back; it travels between screens as the "model" extra.
 */
public class Note implements Serializable {

	private static final long serialVersionUID = 1L;

	// A new record has no row yet: the empty id matches none, so saving inserts it.
	private String id = "";
	private String year;
	private String month;
	private String day;
	private String principal;
	private String profit;
	private String desc;
	private String memo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
