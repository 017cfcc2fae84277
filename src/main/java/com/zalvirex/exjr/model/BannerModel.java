/*
 * Holds one banner's id, title, path, view URL and logtime as strings, all set by the only
 * constructor without any checks or conversion.
 */
package com.zalvirex.exjr.model;

/**
 * banner模型
 */
public class BannerModel {

	public String banner_id;
	public String bannerTitle;
	public String bannerPath;
	public String bannerViewURL;
	public String logtime;

	public BannerModel(String banner_id, String bannerTitle, String bannerPath, String bannerViewURL, String logtime) {
		super();
		this.banner_id = banner_id;
		this.bannerTitle = bannerTitle;
		this.bannerPath = bannerPath;
		this.bannerViewURL = bannerViewURL;
		this.logtime = logtime;
	}
	
	
}
