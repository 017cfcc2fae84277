/*
 * Holds one activity center list entry, its image address, title and detail page URL, all set once
 * through the constructor.
 */
package com.zalvirex.exjr.model;

/**
 * 活动中心列表item
 */
public class ActivityCenterListItem {
	
	public String activityImgUrl ; // 活动展示图片的地址
	public String acticityTitle; // 活动标题
	public String activityHTMLURL; // 活动详情路径  , 可用于分享

	public ActivityCenterListItem(String activityImgUrl, String acticityTitle, String activityHTMLURL) {
		super();
		this.activityImgUrl = activityImgUrl;
		this.acticityTitle = acticityTitle;
		this.activityHTMLURL = activityHTMLURL;
	}
	
	

}
