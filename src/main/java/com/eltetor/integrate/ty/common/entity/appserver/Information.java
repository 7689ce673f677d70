/*
 * Holds one published information item as plain string fields: its URL, type, title, content,
 * publisher, publishing unit, submit, create and release times, audit status and enable flag.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

public class Information {

	private String id;
	private String cityUrl;
	private String cityType;
	private String cityTitle;
	private String cityContent;
	private String citySubmitTime;
	private String cityPublisher;
	private String cityPublishingUnit;
	private String cityCreateTime;
	private String cityReleaseTime;
	private String cityAuditStatus;
	private String cityEnableOrDisable;
}
