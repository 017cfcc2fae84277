/*
 * Runs one HTTP call to the web API on an AsyncTask and turns the outcome into callbacks.
 * onPreExecute checks connectivity, shows an optional cancellable progress dialog and notifies the
 * callback. doInBackground asks the subclass's getRequest for the URI and mode, then sends either
 * a form GET/POST or a multipart POST through HttpManager and wraps the reply or failure in a
 * WebResponse. onPostExecute maps error codes to toasts, a login redirect or callback methods, and
 * passes successes through the subclass's handleResult. The dialog listener, the cancel path and
 * the result path all share the isRunning flag, which marks the task as finished or abandoned.
 */
package com.android.juruyi.webservice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.PatternLoginActivity;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.widge.XSProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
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

public abstract class WebRequestTask extends
		AsyncTask<RequestParameter, Object, WebResponse> implements
		Serializable {

	/**
	 * Tag for every MyUtil logging call made by this class.
	 */
	private static final String LOG_TAG = "qianmamWEBAPI";
	private static final long serialVersionUID = -6490301095435430246L;
	protected Context mContext;
	protected WebRequest mWebRequest;
	protected WebRequestCallbackInfc mCallbackInfc;
	/**
	 * Created only in onPreExecute, when showDialog is set and a network is present. It is set
	 * back to null after dismissal, so a later path skips it.
	 */
	XSProgressDialog loadingDialog;
	private boolean showDialog = false;
	/**
	 * Used both as the dialog's cancelable flag and for setCanceledOnTouchOutside. When true, the
	 * user can dismiss the dialog, which cancels the task.
	 */
	private boolean cancelAble = true;

	private String dialogLoadingStr = "数据请求中，请稍后...";

	/**
	 * Cleared when a result branch, onCancelled or the dialog's cancel listener ends the task.
	 * isCanceled treats false the same as a cancelled AsyncTask.
	 */
	boolean isRunning = true;
	/**
	 * Passed back to every callback as taskTag, so one callback object can tell tasks apart. It is
	 * -1 until setTag is called.
	 */
	public int Tag = -1;// 也可以用来区分同种类的任务的唯一指定任务
	public boolean canMultitask = false; // 是否允许同种任务并行执行

	public WebRequestTask(Context context, boolean showDialog,
			boolean cancelAble, WebRequestCallbackInfc cb) {
		super();
		this.mContext = context;
		this.showDialog = showDialog;
		this.cancelAble = cancelAble;
		this.mCallbackInfc = cb;
	}

	public WebRequestTask(Context context, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc cb) {
		super();
		this.mContext = context;
		this.showDialog = showDialog;
		this.cancelAble = cancelAble;
		this.dialogLoadingStr = dialogLoadingStr;
		this.mCallbackInfc = cb;
	}

	/**
	 * mContext stays null with this constructor, while onPreExecute, the toasts and the login
	 * redirect all use it.
	 */
	public WebRequestTask(WebRequestCallbackInfc cb) {
		super();
		this.mCallbackInfc = cb;
		this.showDialog = false;
	}

	/**
	 * Runs on the worker thread. getRequest is called here rather than in the constructor. hasFile
	 * is checked before isPost, so a file request always goes out as a multipart POST. The varargs
	 * reqs become the query string, the form fields or the multipart parts.
	 */
	@Override
	protected WebResponse doInBackground(RequestParameter... reqs) {
			mWebRequest = getRequest();
			MyUtil.log(LOG_TAG, "doInBackground::"+mWebRequest.requestUri);
		return mWebRequest.isHasFile() ? callMultiPartExcute(
				mWebRequest.requestUri, reqs) : callJsonExcute(
				mWebRequest.requestUri, mWebRequest.isPost, reqs);

	}

	/**
	 * True after AsyncTask.cancel, or once isRunning has been cleared, for example by the dialog's
	 * cancel listener or by an earlier result.
	 */
	public boolean isCanceled() {
		return isCancelled() || !isRunning;
	}

	/**
	 * Runs on the UI thread. A task that is already cancelled or finished is ignored entirely.
	 * Otherwise the dialog is dismissed first, and then errorCode is tested in order: 999, 1000,
	 * 1003, 404/504 and 1001 get a toast plus onCommenException, and 3 triggers the login
	 * redirect.
	 */
	@Override
	protected void onPostExecute(WebResponse result) {
		if(!isCanceled()){
			if (showDialog && loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog=null;

			}

			// 999 is set by the call methods when UnknownHostException is caught.
			if (result.hasError && result.errorCode == 999) {
				MyUtil.showSpecToast(mContext, "未检测到网络");
				isRunning = false;
				if (mCallbackInfc != null)//当返回情况是网络问题时，必须每次都回调什么都不做，否则对调web api的判断会处于悬而挂之的状态
					mCallbackInfc.onCommenException(this, new WebException(
						result.errorCode), this.getTag());
			}else if (result.hasError && result.errorCode==1000) {
				// 1000 is set when a SocketTimeoutException is caught.
				MyUtil.showSpecToast(mContext, "请求超时，请稍后重试");
				isRunning = false;
				if (mCallbackInfc != null){
					mCallbackInfc.onCommenException(this, new WebException(
						result.errorCode), this.getTag());
				}
			}else if (result.hasError && result.errorCode==1003) {
				// 1003 is set when a ConnectTimeoutException is caught, meaning the connection
				// could not be opened in time.
				MyUtil.showSpecToast(mContext, "访问服务器超时，请稍后再试！");
				isRunning = false;
				if (mCallbackInfc != null) {
					mCallbackInfc.onCommenException(this, new WebException(
						result.errorCode), this.getTag());
				}
			}else if(result.hasError
					&& result.errorCode == 3 ) {
				// Code 3 is treated as an expired login. No callback is made on this path, so the
				// caller only sees the redirect.
				isRunning = false;
				handleLoginTimeoutError();
			}else if(result.hasError
					&& (result.errorCode == 404||result.errorCode == 504) ) {
				// HTTP 404 and 504 share one toast and the common callback.
				MyUtil.showSpecToast(mContext, "服务器貌似离家出走了...");
				if (mCallbackInfc != null){
					mCallbackInfc.onCommenException(this, new WebException(
						result.errorCode), this.getTag());
				}
				isRunning = false;
			}else if(result.hasError && result.errorCode==1001) {
				// 1001 covers a NullPointerException outside 2xx and, in callJsonExcute, any other
				// unexpected exception.
				MyUtil.showSpecToast(mContext, "发生未知错误，请稍稍候重试");
				isRunning = false;
				if (mCallbackInfc != null){
					mCallbackInfc.onCommenException(this, new WebException(
						result.errorCode), this.getTag());}
			} else {
				// Every other case lands here. Error codes such as 1002 (IOException), 1005 (the
				// multipart catch-all) or codes from the server go to onException with the result
				// and message, and only successes reach handleResult.
				if (mCallbackInfc != null) {
					if (result.hasError) {
						//检查错误原因
						mCallbackInfc.onException(this, new WebException(
								result.errorCode, result.result, result.errMsg),
								Tag);
					} else {
						MyUtil.log(LOG_TAG, "SUCCESSFUL FOR:::"
								+ mWebRequest.requestUri);
						if (!isCanceled()) {
							// A null from handleResult suppresses onFinished, so the callback
							// hears nothing for that result.
							Object o = handleResult(result);
							if (o != null)
								mCallbackInfc.onFinished(this, o, Tag);
						} else {
							if (!isCanceled())
								mCallbackInfc.onException(this, new WebException(
										result.errorCode, result.errMsg),Tag);
						}
					}
				} else {
					if (!isCanceled()) {
					}
				}

				// isRunning is cleared only after the callbacks return.
				isRunning = false;
			}
		}
		}

		/**
		 * Marks the app as logged out. If the user has enabled a pattern password, it opens the
		 * pattern login screen with auto-login; otherwise it sets LOGIN_TIME_OUT on the main
		 * controller and pushes the phone-input view. The second path requires mContext to be a
		 * CMMMainActivity, or the cast throws ClassCastException.
		 */
		public void handleLoginTimeoutError() {
			Constants.isLogin = false;
			if (SharedpreferencesUtil.isTogPatternPwd(mContext)) {
				Intent i = new Intent();
				i.setClass(mContext, PatternLoginActivity.class);
				i.putExtra("is_auto_login", true);
				mContext.startActivity(i);
			} else {
				((CMMMainActivity) mContext).getController().setAttribute(Attribute.LOGIN_TIME_OUT,
						true);
				((CMMMainActivity) mContext).getController().push(SubViewEnum.INPUTPHONEREGISTER);
			}
		}
	
	/**
	 * Final, so every task logs and prints as its concrete class name, for example in the cancel
	 * log written by onCancelled.
	 */
	public final String toString() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns the same simple class name as toString but, unlike toString, subclasses can override
	 * it.
	 */
	public String getEntityString() {
		return this.getClass().getSimpleName();
	}

	/**
	 * 支持GET 与POST 模式。
	 * 
	 * @param uri
	 * @param isPost
	 * @param params
	 */
	public WebResponse callJsonExcute(String uri, boolean isPost,
			RequestParameter... params) {

		if (isPost) {
			MyUtil.log(LOG_TAG, "进入到JSON请求POST方法");
		} else {
			MyUtil.log(LOG_TAG, "进入到JSON请求GET方法");
		}

		// -100 means no status has been read yet. The NullPointerException handler uses it to tell
		// a failure before any reply from one that happened after a 2xx status.
		int statusCode = -100;

		HttpResponse httpResponse = null;

		try {
			if (isPost) {
				HttpPost postMethod = new HttpPost(uri);

				postMethod.addHeader("Connection", "Keep-Alive");
				postMethod.addHeader("Charset", "UTF-8");

				// Each non-null parameter becomes a form field. Values are cast to String, so a
				// non-String value throws ClassCastException, which the generic catch turns into
				// 1001.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				for (RequestParameter pp : params) {
					if (pp == null)
						continue;
					MyUtil.log(LOG_TAG, "post>>>" + pp.toString());
					pairs.add(new BasicNameValuePair(pp.getName(),
							(String) pp.getValue()));

				}
				HttpEntity se = new UrlEncodedFormEntity(pairs, "UTF-8");
				postMethod.setEntity(se);
				httpResponse = HttpManager.execute(postMethod);
			} else {

				// Parameters are appended as given. Example: uri /api with a=1, null, b=x gives
				// /api?a=1&b=x; index counts only appended pairs, so a skipped null leaves no
				// extra &.
				StringBuffer sbBuffer = new StringBuffer(uri);
				if (params != null && params.length > 0) {
					sbBuffer.append("?");
					int index = 0;
					for (RequestParameter pp : params) {
						if (pp == null)
							continue;

						if (index > 0) {
							sbBuffer.append("&");
						}
						index++;
						sbBuffer.append(pp.name).append("=")
								.append((String) pp.value);

					}
				}

				MyUtil.log(LOG_TAG, "build get --->URI:"
						+ sbBuffer.toString());

				httpResponse = HttpManager
						.execute(new HttpGet(sbBuffer.toString()));
			}

			// Any status other than 200, including other 2xx codes, takes the error path and keeps
			// the body text as the message.
			statusCode = httpResponse.getStatusLine().getStatusCode();

			if (statusCode != 200) {

				MyUtil.log(LOG_TAG, "ERROR CODE:" + statusCode
						+ "--->URI:" + uri);

				// The body is read into one string. readLine strips line breaks, so the lines are
				// joined with nothing between them.
				InputStream is = httpResponse.getEntity().getContent();
				StringBuffer sb = new StringBuffer();

				Reader r = new InputStreamReader(is, "utf-8");

				BufferedReader br = new BufferedReader(r);
				String l = br.readLine();
				while (l != null) {
					MyUtil.log(l);
					sb.append(l);
					l = br.readLine();
				}

				MyUtil.error(LOG_TAG, new Exception(sb.toString()));

				return new WebResponse(statusCode, sb.toString());
			}
			InputStream is = httpResponse.getEntity().getContent();
			StringBuffer sb = new StringBuffer();

			Reader r = new InputStreamReader(is, "utf-8");

			BufferedReader br = new BufferedReader(r);
			String l = br.readLine();
			while (l != null) {
				MyUtil.log(l);
				sb.append(l);
				l = br.readLine();

			}

			MyUtil.log(LOG_TAG, "CODE:" + statusCode + "--->URI:" + uri);
			MyUtil.log(LOG_TAG, "result::" + sb.toString());

			// A 200 body is parsed as JSON by catchSuccessVaule. A runtime exception thrown there
			// ends up in the catch blocks below.
			return catchSuccessVaule(sb.toString());

		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 999;
		} catch (UnsupportedEncodingException e) {
			// statusCode is left as it was, so the response carries -100 unless a status had
			// already been read.
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			statusCode = 1000;
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			statusCode = 1003;
			e.printStackTrace();
		} catch (IOException e) {
			statusCode = 1002;
			e.printStackTrace();
		} catch (NullPointerException e) {

			// Keeps a 2xx code when the null dereference happens after a successful status, for
			// example inside catchSuccessVaule; an earlier one becomes 1001.
			if (statusCode >= 200 && statusCode < 300) {
				MyUtil.log(LOG_TAG, "请求成功，服务费无返回的空指\ufffd?  statusCode <-(200,300)");
			} else {
				statusCode = 1001;
			}

			e.printStackTrace();
		} catch (Exception e) {
			statusCode = 1001;
			e.printStackTrace();
		}
		// Every caught failure ends here with only a code and no body.
		return new WebResponse(statusCode);
	}

	/**
	 * Sends a multipart POST whose parts are files (FileBody) or UTF-8 text (StringBody). Status
	 * and exception handling match callJsonExcute, except that an unexpected exception yields 1005
	 * instead of 1001 and response bodies are decoded with the platform default charset.
	 */
	public WebResponse callMultiPartExcute(String uri,
			RequestParameter... params) {
		MyUtil.log(LOG_TAG, "进入到multiPart方法" + uri);

		HttpResponse httpResponse = null;
		int statusCode = -100;

		try {
			HttpPost postMethod = new HttpPost(uri);

			postMethod.addHeader("Connection", "Keep-Alive");
			postMethod.addHeader("Charset", "UTF-8");
			HttpEntity se =null;
			// 没有参数时不设置请求体
			if (params != null && params.length > 0) {
				se = new MultipartEntity();
				for (RequestParameter pp : params) {
					if (pp == null)
						continue;

					// isFile picks the part type. A file parameter's value must be a File and any
					// other value must be a String, or the cast fails and the catch yields 1005.
					if (pp.isFile()) {
						File file = (File) pp.value;
						MyUtil.log(LOG_TAG, "post  file: key "
								+ pp.name.toString());
						MyUtil.log(LOG_TAG, "post  file: file "
								+ file.getAbsolutePath());
						FileBody data = new FileBody(file);
						((MultipartEntity) se).addPart(pp.name,
								data);
					} else {
						StringBody sb = new StringBody((String) pp.value,
								Charset.forName("utf-8"));

						((MultipartEntity) se)
								.addPart(pp.name, sb);
						MyUtil.log(LOG_TAG, "name:>>>" + pp.name + "  value::"
								+ pp.value);
					}

				}
				postMethod.setEntity(se);
			}

			httpResponse = HttpManager.execute(
					postMethod);

			statusCode = httpResponse.getStatusLine().getStatusCode();

			if (statusCode != 200) {

				MyUtil.log(LOG_TAG, "ERROR CODE:" + statusCode + "--->URI:"
						+ uri);

				InputStream is = httpResponse.getEntity().getContent();
				StringBuffer sb = new StringBuffer();

				Reader r = new InputStreamReader(is);

				BufferedReader br = new BufferedReader(r);
				String l = br.readLine();
				while (l != null) {
					MyUtil.log(l);
					sb.append(l);
					l = br.readLine();
				}

				MyUtil.error(LOG_TAG, new Exception(sb.toString()));

				return new WebResponse(statusCode, sb.toString());
			}

			InputStream is = httpResponse.getEntity().getContent();
			StringBuffer sb = new StringBuffer();

			Reader r = new InputStreamReader(is);

			BufferedReader br = new BufferedReader(r);
			String l = br.readLine();
			while (l != null) {
				MyUtil.log(l);
				sb.append(l);
				l = br.readLine();
			}

			MyUtil.log(LOG_TAG, "CODE:" + statusCode + "--->URI:" + uri);
			MyUtil.log(LOG_TAG, "result::" + sb.toString());

			return catchSuccessVaule(sb.toString());

		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 999;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			statusCode = 1000;
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			statusCode = 1003;
			e.printStackTrace();
		} catch (IOException e) {
			statusCode = 1002;
			e.printStackTrace();
		} catch (NullPointerException e) {

			if (statusCode >= 200 && statusCode < 300) {
				MyUtil.log(LOG_TAG, "请求成功，服务费无返回的空指\ufffd?  statusCode <-(200,300)");
			} else {
				statusCode = 1001;
			}

			e.printStackTrace();
		} catch (Exception e) {

			statusCode = 1005;
			e.printStackTrace();
		}
		return new WebResponse(statusCode);
	}

	/**
	 * Runs on the UI thread after cancel, in place of onPostExecute. It clears isRunning,
	 * dismisses any dialog and reports onCanceled with the task's Tag.
	 */
	@Override
	protected void onCancelled() {
		MyUtil.log(LOG_TAG, "Canceled::" + this.toString());
		super.onCancelled();
		isRunning = false;
		if (showDialog && loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog=null;
		}
		if (mCallbackInfc != null)
			mCallbackInfc.onCanceled(this,Tag);
	}

	/**
	 * Checks connectivity first. With no network it only shows a toast: isRunning keeps its value,
	 * no dialog appears and the callback's onPreExecute is not called, but AsyncTask still runs
	 * doInBackground.
	 */
	@Override
	protected void onPreExecute() {
		ConnectionDetector connDetector = new ConnectionDetector(mContext);
		NetWorkConnectionType netStatus = connDetector
				.obtainConnectingToInternet();

		if (netStatus == NetWorkConnectionType.NetWorkConnectionType_none) {
			MyUtil.showSpecToast(mContext, "未检测到网络");
		} else {

			super.onPreExecute();
			isRunning = true;
			if (showDialog) {
				loadingDialog = XSProgressDialog.show(mContext, null,
						dialogLoadingStr, true, cancelAble);
				// Dismissing the dialog by the back key, or by a touch outside when cancelAble is
				// set, clears isRunning, cancels the task with interrupt and reports onCanceled at
				// once.
				loadingDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								MyUtil.log(LOG_TAG,
										"loadingDialog   loadingDialog.setOnCancelListener:");
								isRunning = false;
								cancel(true);
								if (mCallbackInfc != null)
									mCallbackInfc.onCanceled(WebRequestTask.this,Tag);
							}
						});

				loadingDialog.setCanceledOnTouchOutside(cancelAble);

			}

			if (mCallbackInfc != null)
				mCallbackInfc.onPreExecute(this);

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
	 * Called at the start of doInBackground on the worker thread to supply the URI and request
	 * mode.
	 */
	protected abstract WebRequest getRequest();

	/**
	 * 在onPostExecute中调用，处理请求成功后的返回结果
	 */
	public abstract Object handleResult(WebResponse result);

	/**
	 * onPreExecute, onCommenException, onException, onFinished and onCanceled are invoked from
	 * onPreExecute, onPostExecute, onCancelled and the dialog listener, so they run on the UI
	 * thread.
	 */
	public interface WebRequestCallbackInfc {
		public void onPreExecute(WebRequestTask myTask);

		public WebRequestCallbackInfc getCallback();

		/**
		 * Receives the shared transport, timeout, 404/504 and 1001 failures after their toast has
		 * already been shown.
		 */
		public void onCommenException(WebRequestTask myTask, WebException we,int taskTag);

		// 非公共型的异常处理由各自来处理
		public void onException(WebRequestTask myTask, WebException we,int taskTag);

		public void onFinished(WebRequestTask myTask, Object result,int taskTag);

		public void handleResult(WebRequestTask myTask, Object result,int taskTag);

		public void onCanceled(WebRequestTask myTask,int taskTag);
	}

	/**
	 * Interprets a 200 body as a JSON object with an integer code. Code 1 means success and wraps
	 * the whole object. Any other code rebuilds the response with the server's message when one is
	 * present, or otherwise with the whole object; codes 9 and 10 first show a toast.
	 */
	private WebResponse catchSuccessVaule(String str) {
		WebResponse iResult=null;
		JSONObject obj = JSONObject.parseObject(str);

		Integer resCode = obj.getInteger("code");
		// resCode is an Integer compared by unboxing, so a reply without code throws
		// NullPointerException here, which the callers' handler treats as a 2xx response.
		if (resCode == 1) {
			// 如果成功不能再制造NULL的情况，它会在解析索取result的时候，result是否存在
			iResult = new WebResponse(obj);
		} else {
			if (resCode == 9) {
				MyUtil.showSpecToast(mContext, "系统异常");
				iResult = new WebResponse(resCode);
			}if (resCode == 10) {
				MyUtil.showSpecToast(mContext, "连接服务器超时，请稍候再试！");
				iResult = new WebResponse(resCode);
			}

			if (obj != null) {
				String msg = obj.getString("message");
				if (msg != null) {
					iResult = new WebResponse(resCode, msg);
				} else {
					iResult = new WebResponse(resCode, obj);
				}
			} else {
				iResult = new WebResponse(resCode);
			}

		}
		return iResult;
	}

	public int getTag() {
		return Tag;
	}

	public void setTag(int tag) {
		Tag = tag;
	}

}
