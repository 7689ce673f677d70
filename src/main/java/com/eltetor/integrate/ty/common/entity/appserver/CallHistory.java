package com.eltetor.integrate.ty.common.entity.appserver;

/**
 * Plain holder for one call record; every field is a String and no setter checks or converts its
 * value.
 */
public class CallHistory {
	/**
	 * Each field's trailing block comment sits after the declaration, so it documents the next
	 * member, not the one on its own line.
	 */
	private String hotlineId;				    /** 热线id */
	private String dialTime;				   	/** 联系时间 */
	private String dialUserId;                    /** 拨打人id */
	private String number;
	private String name;

	/**
	 * @return the hotlineId
	 */
	public String getHotlineId() {
		return hotlineId;
	}
	/**
	 * @param hotlineId the hotlineId to set
	 */
	public void setHotlineId(String hotlineId) {
		this.hotlineId = hotlineId;
	}
	/**
	 * @return the dialTime
	 */
	public String getDialTime() {
		return dialTime;
	}
	/**
	 * @param dialTime the dialTime to set
	 */
	public void setDialTime(String dialTime) {
		this.dialTime = dialTime;
	}
	/**
	 * @return the dialUserId
	 */
	public String getDialUserId() {
		return dialUserId;
	}
	/**
	 * @param dialUserId the dialUserId to set
	 */
	public void setDialUserId(String dialUserId) {
		this.dialUserId = dialUserId;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
