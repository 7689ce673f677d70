/*
 * Pairs a display name with a Baidu map LatLng; setLatLng keeps the given object itself, not a
 * copy of it.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import com.baidu.mapapi.model.LatLng;

/** 地图上的办事地点 */
public class MapLocation {
	private String name;
	private LatLng latLng;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}
}
