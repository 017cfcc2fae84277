/*
 * Plain serializable record of one city: its id, name and code, and the id of its province, all
 * boxed so any of them may be null.
 */
package com.android.juruyi.model;

import java.io.Serializable;

/**
 * 城市（city/list），属于 provinceId 对应的省份，按省份编码缓存在本地。
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;

	public Integer id;
	public String name;
	public String code;
	public Integer provinceId;

	public City(Integer id, String name, String code, Integer provinceId) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.provinceId = provinceId;
	}
}
