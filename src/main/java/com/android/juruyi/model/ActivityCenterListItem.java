/*
 * Holds one activity-center entry. The constructor's first argument is the image address and its
 * third is the page address.
 */
package com.android.juruyi.model;

public class ActivityCenterListItem {

	public String activityHTMLURL;
	public String acticityTitle;
	public String activityImgUrl;
	
	public ActivityCenterListItem(String URL,String title,String activityHTMLURL){
		this.activityImgUrl = URL;
		this.acticityTitle = title;
		this.activityHTMLURL = activityHTMLURL;
	}
}
