/*
 * Row model for the message center list, storing id, title, time, text and a string read flag
 * exactly as passed.
 */
package com.zalvirex.exjr.model;

/**
 * 消息中心列表item的数据模型
 */
public class MessageCenterListModel {

	public String title  ;  // 标题
	public String time ; // 时间
	public String messsage ; // 内容
	public String isRead ; // 是否已读
	public String message_id; // ID

	/**
	 * The id argument comes first, though its field is declared last.
	 */
	public MessageCenterListModel(String message_id, String title, String time, String messsage, String isRead){
		super();

		this.title = title;
		this.time = time;
		this.messsage = messsage;
		this.isRead = isRead;
		this.message_id = message_id;
	}

}
