/*
 * Plain serializable record of one province with a boxed id, a name and a code, all public.
 */
package com.android.juruyi.model;

import java.io.Serializable;

/**
 * 省份（province/list），序列化后缓存在本地。
 */
public class Province implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer id;
	public String name;
	public String code;

	public Province(Integer id, String name, String code) {
		this.id = id;
		this.name = name;
		this.code = code;
	}
}
