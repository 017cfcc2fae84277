/*
 * Pairs an id with a name, and toString returns only the name, so list adapters that print
 * toString show the name in each row.
 */
package com.android.juruyi;

import java.io.Serializable;

/**
 * 一个可选项的编号和名称，例如本地 city.db 中的省份或城市。列表中显示名称。
 */
public class NameAndId implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String name;

	public NameAndId(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
