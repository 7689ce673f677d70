/*
 * Holds one common question's title and nothing else.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/** 不动产常见问题 */
public class EstateProblem {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
