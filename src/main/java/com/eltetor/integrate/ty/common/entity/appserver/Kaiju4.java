/*
 * Holds five strings for one locally kept record, with plain getters and setters and no checks
 * between them.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/** 本地保存的开具申领记录 */
public class Kaiju4 {
	private String name;
	private String idcard;
	/**
	 * startTime and endTime are free text; nothing here compares them or requires the start to
	 * come before the end.
	 */
	private String startTime;
	private String endTime;
	private String numberId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNumberId() {
		return numberId;
	}

	public void setNumberId(String numberId) {
		this.numberId = numberId;
	}
}
