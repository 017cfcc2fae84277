/*
 * Lets the user open a channel account for the product channel id stored under
 * Attribute.PRO_CHANNEL_ID. initView reads that id and wires the button to openAccount, which
 * sends the request with an inline callback. On success this subview is popped, a success toast is
 * shown and the money-input subview is pushed; on an exception a failure toast is shown.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;

/**
 * 开通渠道账户
 */

public class OpenChannelAccountSubView extends BaseSubView implements
		View.OnClickListener {

	private Button openButton;
	private ImageView icon;
	private String productChannelId;

	public OpenChannelAccountSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {

		mView = mLayoutInflater.inflate(R.layout.open_channel_subview, null);
		// The id is read once, when the view is built, so the attribute must be set on the
		// controller before initView runs.
		productChannelId = (String) getController().getAttribute(
				Attribute.PRO_CHANNEL_ID);
		openButton = (Button) mView.findViewById(R.id.open_channel_account);
		openButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAccount();
			}
		});
	}

	@Override
	public String getTitleText() {

		return "开通渠道账户";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {

		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	// 开通渠道账户
	private void openAccount() {

		// Sent with tag 0 and the channel id; the inline callback does not look at the tag.
		NetWorkManager.openChannelAccount(mCMMMainActivity, true, false,
				"加载中...", new WebRequestTask.WebRequestCallbackInfc() {

					@Override
					public void onPreExecute(WebRequestTask wtk) {

					}

					@Override
					public void onFinished(WebRequestTask wtk, Object o, int tag) {

						// Popping first means the money-input subview replaces this one instead of
						// stacking on top of it.
						getController().pop();
						MyUtil.showSpecToast(mCMMMainActivity, "开通成功");
						getController().push(SubViewEnum.TENDERINPUTMONEY);
					}

					@Override
					public void onException(WebRequestTask wtk,
							WebException e, int tag) {

						MyUtil.showSpecToast(mCMMMainActivity, "开通失败");
					}

					@Override
					public void onCommenException(WebRequestTask wtk,
							WebException e, int tag) {

					}

					@Override
					public void onCanceled(WebRequestTask wtk, int tag) {

					}

					@Override
					public void handleResult(WebRequestTask wtk, Object o,
							int tag) {

					}

					@Override
					public WebRequestTask.WebRequestCallbackInfc getCallback() {

						return null;
					}
				}, 0, productChannelId);
	}

	@Override
	public String getTitleLeftText() {

		return "返回";
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.open_channel_account:

			break;

		default:
			break;
		}
	}

}
