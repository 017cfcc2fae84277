/*
 * Screen for transaction records. It inflates a layout that holds a ListView and an empty-state
 * image. Each time it resumes, it requests the user's bank flow list with a loading message,
 * passing itself as the callback with tag 0. Of the callbacks, only onException reacts, by
 * toasting the server's message; the rest have empty bodies.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.TenderRecoderListItem;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.webmanager.NetWorkManager;

import java.util.List;

/**
 * 交易记录列表页面
 */
public class TenderRecoderListSubView extends BaseSubView implements WebRequestCallbackInfc
{
	private ListView tender_recoder_list;
	private ImageView empty;
	/**
	 * Meant to hold the record items for the ListView.
	 */
	private List<TenderRecoderListItem> list;

	public TenderRecoderListSubView(CMMMainActivity context)
	{
		super(context);
	}

	@Override
	void initView()
	{
		mView = mLayoutInflater.inflate(R.layout.tender_recoder_listview,
				null);
		tender_recoder_list = (ListView) mView
				.findViewById(R.id.tender_recoder_list);
		empty = (ImageView) mView.findViewById(R.id.empty);
	}

	@Override
	public void onResume() {
		// The request is sent before super.onResume and uses tag 0, the same tag every callback
		// below receives.
		NetWorkManager.myBankWaterList(mCMMMainActivity, true, false, "正在加载数据", this, 0);
		
	
		super.onResume();
	}

	@Override
	public String getTitleText()
	{
		return "交易记录";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener()
	{
		return new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The back button removes this screen from the controller's stack, returning to
				// the screen beneath it.
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText()
	{
		return "返回";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		 // A request error appears only as a toast of the server's message; the list stays as it
		 // was.
		 MyUtil.showSpecToast(mCMMMainActivity, e.msg);
		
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
