/*
 * Describes one call for WebRequestTask: the target URI, whether to POST rather than GET, and
 * whether the body is multipart with file parts. The shorter constructors default both flags to
 * false.
 */
package com.android.juruyi.webservice;

public class WebRequest {
	
	protected String requestUri;
	protected boolean isPost = false;
	protected boolean hasFile = false;    
	public WebRequest(String requestUri) {
		super();
		this.requestUri = requestUri;
		this.isPost =false;
		this.hasFile = false;
	}
	public WebRequest(String requestUri,boolean isPost) {
		super();
		this.requestUri = requestUri;
		this.isPost =isPost;
		this.hasFile = false;
	}
	/**
	 * In WebRequestTask, hasFile takes precedence: a multipart POST is sent even when isPost is
	 * false.
	 */
	public WebRequest(String requestUri,boolean isPost,boolean hasFile) {
		super();
		this.requestUri = requestUri;
		this.isPost =isPost;
		this.hasFile = hasFile;
	}
	public String getRequestUri() {
		return requestUri;
	}
	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}
	public boolean isPost() {
		return isPost;
	}
	public void setPost(boolean isPost) {
		this.isPost = isPost;
	}
	public boolean isHasFile() {
		return hasFile;
	}
	public void setHasFile(boolean hasFile) {
		this.hasFile = hasFile;
	}
	
	
}
