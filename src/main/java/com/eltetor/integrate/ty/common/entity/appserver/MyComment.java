/*
 * Extends Comment with the id, title and image URL of the information item a comment belongs to,
 * and acts as an EditListener keyed by the comment's own id.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import com.eltetor.integrate.ty.common.listener.EditListener;

public class MyComment extends Comment implements EditListener {
	private String infoId;		/**信息ID*/
	private String infoTitle;	/**信息标题*/
	private String infoImageUrl;	/**信息图片*/
	
	public String getInfoId() {
		return infoId;
	}
	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
	public String getInfoImageUrl() {
		return infoImageUrl;
	}
	public void setInfoImageUrl(String infoImageUrl) {
		this.infoImageUrl = infoImageUrl;
	}
	public String getInfoTitle() {
		return infoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}
	/**
	 * Returns the id field inherited from Comment, not infoId, so the edit id names the comment
	 * rather than the information item.
	 */
	@Override
	public String getEditId() {
		return id;
	}
	
	
}
