/*
 * Shows one message's title, time and body, taken from the model that the message center stored
 * under the controller's MESSAGE attribute before pushing this screen; the back action calls pop.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.MessageCenterListModel;
import com.android.juruyi.util.Attribute;

public class MessageDetailSubView extends BaseSubView {

	public MessageDetailSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Read once while the view is built, so the attribute must hold a model before this screen
		// is created or the setText calls below fail on null.
		MessageCenterListModel mcl = (MessageCenterListModel)getController().getAttribute(Attribute.MESSAGE);
		mView = mLayoutInflater.inflate(R.layout.message_detail_subview, null);
		TextView title = (TextView) mView.findViewById(R.id.title);
		TextView time = (TextView) mView.findViewById(R.id.time);
		TextView message = (TextView) mView.findViewById(R.id.message);
		title.setText(mcl.title);
		time.setText(mcl.time);
		message.setText(mcl.messsage);
	}

	@Override
	public String getTitleText() {
		return "消息详情";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

}
