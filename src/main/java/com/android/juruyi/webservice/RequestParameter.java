/*
 * Holds one form field for a request; callers branch on isFile to send the value as a file part or
 * as text.
 */
package com.android.juruyi.webservice;

import java.io.File;
import java.io.Serializable;

/**
 * 一个请求参数（表单名/值）。文件以 File 保存，用于 multipart 上传；其他值一律转成字符串，
 * 例如 int 2 保存为 "2"，null 保持 null（发出时为空值）。
 */
public class RequestParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public Object value;

	public RequestParameter(String name, Object value) {
		this.name = name;
		// Any other type, such as Boolean true or a Long, is stored as its String.valueOf text, so
		// only a File value makes isFile true.
		if (value == null || value instanceof File || value instanceof String) {
			this.value = value;
		} else {
			this.value = String.valueOf(value);
		}
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public boolean isFile() {
		return value instanceof File;
	}

	@Override
	public String toString() {
		// Renders "name=value", and a null value prints as "name=null".
		return name + "=" + value;
	}
}
