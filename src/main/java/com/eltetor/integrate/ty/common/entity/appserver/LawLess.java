/*
 * Wraps one int status, which stays 0 until setStatus is called.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/** 违章记录，status 为 StringConstant.LAWLESS_TYPE 的下标 */
public class LawLess {
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
