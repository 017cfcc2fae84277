/*
 * Builds one DefaultHttpClient when the class loads and keeps it in the public static sClient;
 * execute only forwards to it. The client uses HTTP/1.1 with UTF-8 content, has the connect and
 * read timeouts below, sends small packets without delay, and draws connections from a pool that
 * worker threads share.
 */
package com.android.juruyi.webservice;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 全局唯一的 HttpClient。所有请求共用它的 CookieStore，登录后的会话 cookie 因此在请求之间保留，
 * 也可以从 sClient 取出同步给 WebView。
 */
public class HttpManager {

	/** 建立连接超时（毫秒），超时抛 ConnectTimeoutException */
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	/** 等待数据超时（毫秒），超时抛 SocketTimeoutException */
	private static final int SOCKET_TIMEOUT = 30 * 1000;
	/**
	 * Both the whole pool and each single host may use all 10 connections; a further concurrent
	 * request waits for one to be released.
	 */
	private static final int MAX_CONNECTIONS = 10;

	public static DefaultHttpClient sClient = createHttpClient();

	private static DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
		// TcpNoDelay sends small request packets at once instead of holding them to batch.
		HttpConnectionParams.setTcpNoDelay(params, true);

		// 多个 AsyncTask 可能同时请求，使用线程安全的连接池
		PoolingClientConnectionManager cm = new PoolingClientConnectionManager(
				SchemeRegistryFactory.createDefault());
		cm.setMaxTotal(MAX_CONNECTIONS);
		cm.setDefaultMaxPerRoute(MAX_CONNECTIONS);
		return new DefaultHttpClient(cm, params);
	}

	/**
	 * 用共享的 client 执行请求。调用方读完响应实体后连接归还连接池。
	 */
	public static HttpResponse execute(HttpUriRequest request) throws IOException {
		return sClient.execute(request);
	}
}
