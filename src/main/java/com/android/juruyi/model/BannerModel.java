/*
 * Holds one banner: an id, a title, an image path, a view address and a time string, all stored as
 * the constructor receives them.
 */
package com.android.juruyi.model;

public class BannerModel {

	public String banner_id;
	
	public String bannerTitle;
	
	public String bannerPath;
	
	public String bannerViewURL;
	
	public String logtime;
	
	public BannerModel(String id,String title,String Path,String viewURL,String time){
		this.banner_id = id;
		this.bannerTitle = title;
		this.bannerPath = Path;
		this.bannerViewURL = viewURL;
		this.logtime = time;
	}
}
