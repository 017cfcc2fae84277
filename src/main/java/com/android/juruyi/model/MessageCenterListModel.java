/*
 * Holds one message: an id, title, time, body and a read flag kept as a string. Note that the
 * constructor takes the id first.
 */
package com.android.juruyi.model;

public class MessageCenterListModel {

	// 标题
	public String title;
	// 日期
	public String time;
	// 消息内容
	public String messsage;
	// 是否已经读取过
	public String isRead;
	// 消息的id
	public String message_id;

	public MessageCenterListModel(String message_id, String title, String time,
			String messsage, String isRead) {

		this.title = title;
		this.time = time;
		this.messsage = messsage;
		this.isRead = isRead;
		this.message_id = message_id;
	}
}
