/*
 * Pairs an int icon resource id with a name; iconId stays 0 until setIconId runs.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/** 服务项：图标资源 id 与名称 */
public class ServerItem {
	private int iconId;
	private String name;

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
