/*
 * Holds one help center entry with its title, inline content and a content URL, all stored as
 * passed.
 */
package com.zalvirex.exjr.model;

/**
 * 帮助中心的列表数据bean
 */
public class HelpCenterListModel {

	public String helpTitle ; // 标题
	public String helpContent ; // 内容
	public String helpURL;  // 内容的URL

	public HelpCenterListModel(String helpTitle,String helpContent,String helpURL){

		this.helpTitle = helpTitle;
		this.helpContent = helpContent;
		this.helpURL = helpURL;

	}

}
