/*
 * Shows the transaction record page: it inflates a layout holding a list and an empty-state image,
 * and requests the bank flow list each time the page resumes. The title's left button pops back to
 * the previous view.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.TenderRecoderListItem;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;

import java.util.List;

public class TenderRecoderListSubView extends BaseSubView implements
		WebRequestCallbackInfc {
	private ListView tender_recoder_list;
	private List<TenderRecoderListItem> list;
	private ImageView empty;
	
	public TenderRecoderListSubView(CMMMainActivity context) {
		super(context);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.tender_recoder_listview, null);
		tender_recoder_list = (ListView) mView
				.findViewById(R.id.tender_recoder_list);
		empty = (ImageView) mView.findViewById(R.id.empty);
	}

	
	@Override
	public void onResume() {
		// Runs on every resume, so the request is repeated each time the user returns to this
		// page; tag 0 goes unread, since no callback here checks it.
		NetWorkManager.myBankWaterList(mCMMMainActivity, true, false, "正在加载数据", this, 0);
		super.onResume();
	}
	
	@Override
	public String getTitleText() {

		return "交易记录";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {

		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {

		return "返回";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		
	}

	@Override
	public void onException(WebRequestTask wtk, WebException we, int tag) {
		// Of the failure callbacks, only onException shows the server message; onCommenException
		// has no body.
		MyUtil.showSpecToast(mCMMMainActivity, we.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException we, int tag) {
		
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
