/*
 * Describes one HTTP call for WebRequestTask: the target URI plus two flags that pick how it is
 * sent. When hasFile is true the task sends a multipart POST whatever isPost says. Otherwise
 * isPost chooses between a form-encoded POST and a GET with the parameters appended to the URI.
 * Both flags default to false.
 */
package com.zalvirex.exjr.webservice;

public class WebRequest {
						
	protected String requestUri;
	protected boolean isPost = false;
	protected boolean hasFile = false;
						
	public WebRequest(String requestUri) {
		this.requestUri = requestUri;
		isPost = false;
		hasFile = false;
	}

	public WebRequest(String url, boolean isPost) {
		this.requestUri = url;
		this.isPost = isPost;
		this.hasFile = false;
	}

	public WebRequest(String requestUri, boolean isPost, boolean hasFile) {
		this.requestUri = requestUri;
		this.isPost = isPost;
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
