/*
 * Shows a splash layout for one second and then opens WelComeActivity. On a device that
 * SharedpreferencesUtil reports as new, it also uploads a key built from the device ID and phone
 * number through NetWorkManager. The timer and the upload run independently, so the activity may
 * already be finished when the upload's callback arrives; onFinished is the only callback with a
 * body.
 */
package com.zalvirex.exjr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Window;

import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.webmanager.NetWorkManager;

public class SplashActivity extends Activity implements WebRequestCallbackInfc {

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      startActivity(new Intent(SplashActivity.this, WelComeActivity.class));
      finish();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_splash_layout);
    // A delay of 1000 ms; handleMessage ignores the message code, so any message starts the next
    // screen.
    handler.sendEmptyMessageDelayed(1, 1000);

    if (SharedpreferencesUtil.isNewDevive(SplashActivity.this)) {
      mainmain();
    }

  }

  /**
   * 上传设备信息*/
  public void mainmain() {
    TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
    String phone = tm.getLine1Number();

    // getLine1Number can give no number, which is replaced by "empty"; for example, device ID 123
    // with no number yields "imei!@123@!phone!@empty".
    String ukey = "imei!@" + tm.getDeviceId() + "@!" + "phone!@" + (StringUtil.isEmpty(phone) ? "empty" : phone);
    // The activity serves as both context and callback, with request tag 1.
    NetWorkManager.getMoblieImei(this, true, false, "正在加载数据", this, 1, ukey);
  }


	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, final int tag) {
		WebResponse response = (WebResponse) o;
		// The response is read as an object with a "code" entry. Only the value "1" leads to the
		// device flag being written, with false; any other code leaves the stored flag as it was.
		String codestate = response.result.getString("code");
		if ("1".equals(codestate)) {

			SharedpreferencesUtil.setDeviceRegisted(SplashActivity.this, false);
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}
}
