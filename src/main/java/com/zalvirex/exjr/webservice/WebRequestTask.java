/*
 * Runs one HTTP request on a background thread and routes the outcome to a WebRequestCallbackInfc.
 * onPreExecute checks connectivity, optionally shows a progress dialog and notifies the callback.
 * doInBackground asks the subclass's getRequest for the URI and method, then calls the multipart
 * or the form/GET sender. Each sender turns the HTTP status, the JSON body or a caught exception
 * into a WebResponse with a numeric code. onPostExecute maps that code to a toast and
 * onCommenException, to login-timeout handling, to onException, or to handleResult followed by
 * onFinished. The isRunning flag is shared by the dialog's cancel listener, onCancelled and
 * onPostExecute, so nothing is delivered once the task has been stopped.
 */
package com.zalvirex.exjr.webservice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.PatternLoginActivity;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.widge.XSProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * Subclasses must supply getRequest, which decides where and how to send, and handleResult, which
 * turns a successful response into the object given to onFinished.
 */
public abstract class WebRequestTask extends AsyncTask<RequestParameter, Object, WebResponse> implements Serializable {
				
	private static final long	serialVersionUID	= -6490301095435430246L;
									
	private static final String LOG_TAG = "qianmamWEBAPI";
	protected WebRequest mWebRequest;
	protected Context mContext;
	protected WebRequestCallbackInfc mCallbackInfc;
	
	private boolean showDialog = false;
	private boolean cancelAble = true;
	private String dialogLoadingStr = "数据请求中，请稍后...";
	XSProgressDialog loadingDialog;
	/**
	 * Combined with isCancelled in isCanceled; set false on every finishing path and on
	 * cancellation, so a late onPostExecute delivers nothing.
	 */
	boolean isRunning = true;
	/**
	 * Forwarded unchanged to the callback methods that take a tag; -1 unless setTag is called.
	 */
	public int Tag = -1;
	public boolean canMultitask = false;
								
	public WebRequestTask(Context context,boolean dialog,boolean cancelAble,WebRequestCallbackInfc callbackInfc) {
		super();
		this.mContext = context;
		this.showDialog = dialog;
		this.cancelAble =  cancelAble;
		this.mCallbackInfc = callbackInfc;
	}
					
	public WebRequestTask(Context context,boolean dialog,boolean cancelAble,String loadingStr,WebRequestCallbackInfc callbackInfc) {
		super();
		this.mContext = context;
		this.showDialog = dialog;
		this.cancelAble =  cancelAble;
		this.dialogLoadingStr = loadingStr;
		this.mCallbackInfc = callbackInfc;
	}
					
	/**
	 * Leaves mContext unset and the dialog off.
	 */
	public WebRequestTask(WebRequestCallbackInfc c) {
		mCallbackInfc = c;
		this.showDialog = false;
	}
							
	@Override
	protected WebResponse doInBackground(RequestParameter... params) {
		
		// Runs on the worker thread; the stored request is read again in onPostExecute's success
		// log, so getRequest must not return null.
		mWebRequest = getRequest();
		
		MyUtil.log(LOG_TAG, "doInBackground::" + mWebRequest.requestUri);
		
		// The file flag takes precedence: a request with files always goes out as multipart POST,
		// and isPost is not consulted.
		if(mWebRequest.isHasFile())
			return callMultiPartExcute(mWebRequest.requestUri, params);
		else 
			return callJsonExcute(mWebRequest.requestUri, mWebRequest.isPost, params);
	};
				
	public boolean isCanceled() {
		return isCancelled() || !isRunning;
	}
								
	@Override
	protected void onPostExecute(WebResponse result) {
		// A stopped task delivers nothing here; onCancelled or the dialog's cancel listener has
		// already reported the cancellation to the callback.
		if (isCanceled()) {
			return;
		}
		if(showDialog && loadingDialog != null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	
		//未检测到网络:手机无网络
		if (result.hasError && result.errorCode == 999) {
			MyUtil.showSpecToast(mContext,"未检测到网络");
			isRunning = false;
			if (mCallbackInfc != null) {
				mCallbackInfc.onCommenException(this, new WebException(result.errorCode), getTag());
			}
		// 请求超时  手机网络导致的
		} else if (result.hasError && result.errorCode == 1000) {
			MyUtil.showSpecToast(mContext,"请求超时，请稍后重试");
			isRunning = false;
			if (mCallbackInfc != null) {
				mCallbackInfc.onCommenException(this, new WebException(result.errorCode), getTag());
			}
		// 请求超时-服务器超时
		} else if (result.hasError && result.errorCode == 1003) {
			MyUtil.showSpecToast(mContext ,"访问服务器超时，请稍后再试！");
			isRunning = false;
			if (mCallbackInfc != null) {
				mCallbackInfc.onCommenException(this, new WebException(result.errorCode), getTag());
			}
		}else if(result.hasError && result.errorCode == 3){
			// No callback is invoked for this code; handleLoginTimeoutError redirects the user
			// instead.
			isRunning = false;
			handleLoginTimeoutError();
		// 404 服务器没找到 504 服务器连接失败
		} else if (result.hasError && (result.errorCode == 404 || result.errorCode == 504)) {
			MyUtil.showSpecToast(mContext, "服务器失去连接...");
			if (mCallbackInfc != null) {
				mCallbackInfc.onCommenException(this, new WebException(result.errorCode), getTag());
			}
			isRunning = false;
		// 未知错误
		 } else if (result.hasError && result.errorCode == 1001) {
			MyUtil.showSpecToast(mContext, "发生未知错误，请稍稍候重试");
			isRunning = false;
			if (mCallbackInfc != null) {
				mCallbackInfc.onCommenException(this, new WebException(result.errorCode), getTag());
			}
		}else{
			 
			// Reached for any other code, for example an HTTP 500 body, 1002 for an I/O failure,
			// 1005 for a multipart failure, or a server JSON code other than 1 such as 9. All of
			// these go to onException with the body and message.
			if(mCallbackInfc != null){
				 
				if(result.hasError){
					mCallbackInfc.onException(this,new WebException(result.errorCode, result.result, result.errMsg),Tag);
				} else {
					MyUtil.log(LOG_TAG, "SUCCESSFUL FOR:::" + mWebRequest.requestUri);
				
					if (!isCanceled()) {
						// A null from handleResult suppresses onFinished, so a subclass can
						// consume the result itself.
						Object o = handleResult(result);
						if(o != null)
							mCallbackInfc.onFinished(this, o,Tag);
					} else {
						
						if (!isCanceled()) {
							mCallbackInfc.onException(this, new WebException(result.errorCode, result.errMsg),Tag);
						}
				}
					}
			} else if(!isCanceled()){
				
			}
			isRunning = false;
		}		
	}
	
	
	/**
	 * 处理登录超时 错误信息
	 * 判断是否开启了手势密码
	 */
	public void handleLoginTimeoutError(){
		// Marks the user logged out first. Then either opens the pattern-lock screen or pushes the
		// phone-input view with the LOGIN_TIME_OUT attribute set. On the second branch mContext
		// must be a CMMMainActivity, or the cast throws ClassCastException.
		Constants.isLogin =false;
		if(SharedpreferencesUtil.isTogPatternPwd(mContext)){
			Intent i = new Intent();
			i.setClass(mContext, PatternLoginActivity.class);
			mContext.startActivity(i);
		}else{
			((CMMMainActivity)mContext).getController().setAttribute(Attribute.LOGIN_TIME_OUT, true);
			((CMMMainActivity)mContext).getController().push(SubViewEnum.INPUTPHONEREGISTER);
		}
	}
				
							
	protected abstract WebRequest getRequest();
										
	public abstract Object handleResult(WebResponse result);
										
	@Override
	public final String toString() {
		return this.getClass().getSimpleName();		
	}
										
	public String getEntityString() {
		return this.getClass().getSimpleName();
	}
										
	/**
	 * Callback contract. onCommenException receives the shared network and server errors that
	 * onPostExecute has already shown a toast for, while onException receives request-specific
	 * failures.
	 */
	public interface WebRequestCallbackInfc {
		public WebRequestCallbackInfc getCallback();
		public void handleResult(WebRequestTask callingController, Object result,int Tag);
			
		public void onPreExecute(WebRequestTask callTask);
		public void onFinished(WebRequestTask callTask, Object result,int Tag);
			
		public void onCanceled(WebRequestTask callTask,int Tag);
		
		// 继承得类必须根据情况重写
		public void onException(WebRequestTask callTask, WebException e,int Tag);
		
		// 异常管理,一些基本错误，继承得类不需重写
		public void onCommenException(WebRequestTask callTask, WebException e,int Tag);
	}
	
				
	/**
	 * <p>Discription:[get/post请求]</p>
	 * @param uri
	 * @param isPost 是否Post
	 * @param params
	 * @return
	 */
		public WebResponse callJsonExcute(String uri, boolean isPost, RequestParameter... params) {

			// Sends a GET or a form-encoded POST and returns a WebResponse. A status of exactly
			// 200 has its body parsed by catchSuccessVaule. Any other status returns the status
			// with the raw body. Exceptions become the status codes set in the catch clauses.
			if (isPost) {
				MyUtil.log(LOG_TAG, "进入到JSON请求POST方法");
			} else {
				MyUtil.log(LOG_TAG, "进入到JSON请求GET方法");
			}

			// Sentinel that stays in the returned WebResponse if a handled exception fires before
			// any status is read and that handler does not overwrite it.
			int statusCode = -100;

			try {
				HttpResponse response = null;
				StringBuffer sb_ = new StringBuffer();
				BufferedReader br = null;
				InputStream is = null;

				if (isPost) {
					HttpPost postMethod = new HttpPost(uri);

					postMethod.addHeader("Connection", "Keep-Alive");
					postMethod.addHeader("Charset", "UTF-8");
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();

					for (RequestParameter pp : params) {
						if (pp != null) {
							MyUtil.log(LOG_TAG, "post>>>" + pp.toString());
							// Values are cast to String, so a non-String value throws
							// ClassCastException, which the final catch turns into 1001. Null
							// parameter entries are skipped.
							pairs.add(new BasicNameValuePair(pp.getName(), (String) pp.getValue()));
						}
					}

					HttpEntity se = new UrlEncodedFormEntity(pairs, "UTF-8");

					postMethod.setEntity(se);

					response = HttpManager.execute(postMethod);

				} else {
					// Values are URL-encoded as UTF-8 before they are appended, so '&', '=' or
					// space inside a value stays part of it. For example, name=a and q=b c gives
					// "uri?name=a&q=b+c".
					StringBuffer sbBuffer = new StringBuffer(uri);

					// The '?' is added whenever the array is non-empty, even if every entry is
					// null.
					if (params != null && params.length > 0) {
						sbBuffer.append("?");
						int index = 0;
						for (RequestParameter pp : params) {
							if (pp != null) {
								// index counts only non-null entries, so '&' appears only between
								// emitted pairs.
								if (index > 0)
									sbBuffer.append("&");

								index++;
								sbBuffer.append(pp.name);
								sbBuffer.append("=");
								sbBuffer.append(URLEncoder.encode(String.valueOf(pp.value), "UTF-8"));
							}
						}
					}

					MyUtil.log(LOG_TAG, "build get --->URI:" + sbBuffer.toString());
					HttpGet getMethod = new HttpGet(sbBuffer.toString());

					response = HttpManager.execute(getMethod);

				}

				statusCode = response.getStatusLine().getStatusCode();

				// Only exactly 200 counts as success; 201 or 204 also take the error path with
				// their body.
				if (statusCode != 200) {

					MyUtil.log(LOG_TAG, "ERROR CODE:" + statusCode + "--->URI:" + uri);

					is = response.getEntity().getContent();
					sb_ = new StringBuffer();
					Reader r = new InputStreamReader(is,"utf-8");
					br = new BufferedReader(r);

					// readLine strips line terminators, so the collected body is the lines joined
					// with no separators, which is enough for JSON.
					String l = br.readLine();
					while (l != null) {
						MyUtil.log(l);
						sb_.append(l);

						l = br.readLine();
					}

					MyUtil.error(LOG_TAG, new Exception(sb_.toString()));
					return new WebResponse(statusCode, sb_.toString());

				} else {

					is = response.getEntity().getContent();
					sb_ = new StringBuffer();
					Reader r = new InputStreamReader(is,"utf-8");
					br = new BufferedReader(r);

					String l = br.readLine();

					while (l != null) {

						MyUtil.log(l);
						sb_.append(l);

						l = br.readLine();
					}

					MyUtil.log(LOG_TAG, "CODE:" + statusCode + "--->URI:" + uri);
					MyUtil.log(LOG_TAG, "result::" + sb_.toString());

					// 解析JSON得到成功 的错误值
					return catchSuccessVaule(sb_.toString());
				}

			} catch (UnknownHostException e) {
				// These four exception types are all IOException subclasses, so they have to be
				// caught before the IOException clause below for their specific codes to apply.
				e.printStackTrace();
				statusCode = 999; // 未检测到网络：手机无网络
			} catch (UnsupportedEncodingException e) {
				// Leaves statusCode unchanged, normally -100 when thrown while building the entity
				// or the encoded URI.
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				statusCode = 1000; // 由访问手机网络方式导致的请求超时异常
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				statusCode = 1003; // 访问服务器请求超时
				e.printStackTrace();
			} catch (IOException e) { // 请求失败：IO异常
				statusCode = 1002;
				e.printStackTrace();
			} catch (NullPointerException e) { // EmptyEntityExeption
				// After a 2xx status has been read the status is kept, so a null entity, or a 200
				// body with no "code" field that fails unboxing in catchSuccessVaule, yields
				// WebResponse(200). Before any status is read the code becomes 1001.
				if (statusCode >= 200 && statusCode < 300)
					MyUtil.log(LOG_TAG, "请求成功，服务费无返回的空指\ufffd?  statusCode <-(200,300)");
				else
					statusCode = 1001;

				e.printStackTrace();
			} catch (Exception e) {
				statusCode = 1001;
				e.printStackTrace();
			}

			return new WebResponse(statusCode);
		}

		/**
		 * <p>Discription:[post请求]</p>
		 * @param uri
		 * @param params
		 * @return
		 */
		public WebResponse callMultiPartExcute(String uri, RequestParameter... params) {

			// Always sends a POST, as multipart/form-data, with File values added as file parts
			// and other values as UTF-8 text parts. The response handling and exception-to-code
			// mapping match callJsonExcute, except that a general exception gives 1005 instead of
			// 1001.
			MyUtil.log(LOG_TAG, "进入到multiPart方法" + uri);

			int statusCode = -100;

			try {

				HttpResponse response = null;
				StringBuffer sb_ = new StringBuffer();
				BufferedReader br = null;
				InputStream is = null;

				HttpPost postMethod = new HttpPost(uri);

				postMethod.addHeader("Connection", "Keep-Alive");
				postMethod.addHeader("Charset", "UTF-8");

				// With no parameters the POST goes out with no entity at all.
				if (params != null && params.length > 0) {

					MultipartEntity se = new MultipartEntity();

					for (RequestParameter pp : params) {
						if (pp != null) {
							if (pp.isFile()) {
								// A parameter flagged as a file must hold a java.io.File, and any
								// other must hold a String, or the cast throws and the request
								// ends with 1005.
								File file = (File) pp.value;
								MyUtil.log(LOG_TAG, "post  file: key " + pp.name.toString());
								MyUtil.log(LOG_TAG, "post  file: file " + file.getAbsolutePath());
								se.addPart(pp.name, new FileBody(file));
							} else {
								se.addPart(pp.name, new StringBody((String) pp.value, Charset.forName("utf-8")));
								MyUtil.log(LOG_TAG, "name:>>>" + pp.name + "  value::" + pp.value);
							}
						}
					}

					postMethod.setEntity(se);
				}

				response = HttpManager.execute(postMethod);

				statusCode = response.getStatusLine().getStatusCode();

				if (statusCode != 200) {

					MyUtil.log(LOG_TAG, "ERROR CODE:" + statusCode + "--->URI:" + uri);

					is = response.getEntity().getContent();
					sb_ = new StringBuffer();
					// No charset is given, so the body is decoded with the platform default
					// charset.
					Reader r = new InputStreamReader(is);
					br = new BufferedReader(r);

					String l = br.readLine();
					while (l != null) {
						MyUtil.log(l);
						sb_.append(l);

						l = br.readLine();
					}

					MyUtil.error(LOG_TAG, new Exception(sb_.toString()));
					return new WebResponse(statusCode, sb_.toString());

				} else {
					is = response.getEntity().getContent();
					sb_ = new StringBuffer();
					Reader r = new InputStreamReader(is);
					br = new BufferedReader(r);

					String l = br.readLine();

					while (l != null) {

						MyUtil.log(l);
						sb_.append(l);

						l = br.readLine();
					}

					
					MyUtil.log(LOG_TAG, "CODE:" + statusCode + "--->URI:" + uri);
					MyUtil.log(LOG_TAG, "result::" + sb_.toString());

					// 解析JSON得到成功的错误值
					return catchSuccessVaule(sb_.toString());

				}

			} catch (UnknownHostException e) {
				e.printStackTrace();
				statusCode = 999; // 未检测到网络：手机无网络
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				statusCode = 1000; // 由访问手机网络方式导致的请求超时异常
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				statusCode = 1003; // 访问服务器请求超时
				e.printStackTrace();
			} catch (IOException e) { // 请求失败：IO异常
				statusCode = 1002;
				e.printStackTrace();
			} catch (NullPointerException e) { // EmptyEntityExeption
				if (statusCode >= 200 && statusCode < 300)
					MyUtil.log(LOG_TAG, "请求成功，服务费无返回的空指\ufffd?  statusCode <-(200,300)");
				else
					statusCode = 1001;

				e.printStackTrace();
			} catch (Exception e) {
				// onPostExecute has no special branch for 1005, so it reaches the callback through
				// onException.
				statusCode = 1005; // 普通异常
				e.printStackTrace();
			}

			 return new WebResponse(statusCode);
		}


	@Override
	protected void onCancelled() {
		// Stops delivery by clearing isRunning, closes any dialog and tells the callback through
		// onCanceled.
		MyUtil.log(LOG_TAG, "Canceled::" + toString());
		super.onCancelled();
		isRunning = false;
		if(showDialog && loadingDialog != null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (mCallbackInfc != null) {
			mCallbackInfc.onCanceled(this,Tag);
		}
	}
	
	
	@Override
	protected void onPreExecute() {
		
		
		//首先判断是否有网络问题
		ConnectionDetector detector = new ConnectionDetector(mContext);
		// The connectivity check runs on the UI thread before the request starts.
		NetWorkConnectionType connectionType = detector.obtainConnectingToInternet();
		
		//无网络的处理方式
		if(connectionType == NetWorkConnectionType.NetWorkConnectionType_none){
			// Only a toast is shown: the task is not cancelled, so doInBackground still runs, but
			// there is no dialog and the callback's onPreExecute is not called.
			MyUtil.showSpecToast(mContext, "未检测到网络");
		}else{
		
		super.onPreExecute();
		isRunning = true;
		if(showDialog){
			loadingDialog = XSProgressDialog.show(mContext, null, dialogLoadingStr, true, cancelAble);
			// Backing out of the dialog clears isRunning, cancels the task with interruption and
			// reports onCanceled, so the later onPostExecute returns early.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					MyUtil.log(LOG_TAG, "loadingDialog   loadingDialog.setOnCancelListener:");
					isRunning = false;
					cancel(true);
					if (mCallbackInfc != null) {
						mCallbackInfc.onCanceled(WebRequestTask.this,Tag);
					}
				}
			});
			// With cancelAble false, neither back nor an outside touch dismisses the dialog.
			loadingDialog.setCanceledOnTouchOutside(cancelAble);
		}
		if (mCallbackInfc != null) {
			mCallbackInfc.onPreExecute(this);
		}
		
		}
		
	}
	
	public boolean isRunning() {
		return isRunning;
	}
	public void setRunningStatus(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public boolean isCanMultitask() {
		return canMultitask;
	}

	public void setCanMultitask(boolean canMultitask) {
		this.canMultitask = canMultitask;
	}
	
	/**
	 * <p>
	 * Description: 解析JSON返回值判断code，为1时成功，否则返回错误信息
	 * </p>
	 * @param value
	 */
	private WebResponse catchSuccessVaule(String value) {
		// Only a "code" of 1 counts as success, for example {"code":1,...} gives WebResponse(obj).
		// Any other code returns the code with the "message" text if present, otherwise with the
		// whole object. For example {"code":3,"message":"x"} gives WebResponse(3,"x"), which
		// onPostExecute routes to the login-timeout flow.
		JSONObject obj = JSONObject.parseObject(value);
		Integer resCode = obj.getInteger("code");
		// resCode is unboxed here, so a body without "code" throws NullPointerException, which the
		// caller's handler resolves as described there.
		if (resCode == 1) {
			return new WebResponse(obj);
		} else {
			if(resCode == 9){
				// Codes 9 and 10 additionally show a toast, then fall through to the same
				// message-or-object result as every other failure code.
				MyUtil.showSpecToast(mContext, "系统异常");
				new WebResponse(resCode);
			}
			if(resCode == 10){
				MyUtil.showSpecToast(mContext, "连接服务器超时，请稍候再试！");
				new WebResponse(resCode);
			}
			if (obj != null) {
				String msg = obj.getString("message");
				if(msg != null){
					return new WebResponse(resCode, msg);
				}else{
					return new WebResponse(resCode, obj);
				}
				
			}
		}
		return new WebResponse(resCode);
	}
	
	/**
	 * Same value that onPostExecute passes to the callbacks.
	 */
	public int getTag() {
		return Tag;
	}
	public void setTag(int tag) {
		Tag = tag;
	}
	
}
