/*
 * Holds one help-center entry: a title, content and a page address, set once by the constructor.
 */
package com.android.juruyi.model;

public class HelpCenterListModel {

	
	public String helpTitle;
	
	public String helpContent;
	
	public String helpURL;
	
	public HelpCenterListModel(String title,String content,String url){
		
		this.helpTitle = title;
		this.helpContent = content;
		this.helpURL = url;
	}
}
