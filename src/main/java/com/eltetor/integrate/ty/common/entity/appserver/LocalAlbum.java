/*
 * Groups a named album with its list of local pictures, and derives a cover path and a picture
 * count from that list.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbum {
	private String name;
	private List<LocalPic> localPicList = new ArrayList<LocalPic>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<LocalPic> getLocalPicList() {
		return localPicList;
	}

	public void setLocalPicList(List<LocalPic> localPicList) {
		this.localPicList = localPicList;
	}
	
	/**
	 * Uses the first picture's path as the cover, so an album of three pictures returns the path
	 * at index 0; a null or empty list gives an empty string.
	 */
	public String getItemImagePath(){
		return (localPicList != null && localPicList.size() > 0) ? localPicList.get(0).getPath() : "";
	}

	/**
	 * Returns 0 instead of throwing when setLocalPicList has set the list to null.
	 */
	public int getCount() {
		return localPicList != null ? localPicList.size() : 0;
	}
}
