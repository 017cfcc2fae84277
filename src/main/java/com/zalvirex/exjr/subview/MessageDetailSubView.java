/*
 * Shows one message's title, time and text, taken from the controller's MESSAGE attribute when the
 * view is built, with a back action that pops the view.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.MessageCenterListModel;
import com.zalvirex.exjr.util.Attribute;

public class MessageDetailSubView extends BaseSubView {

    public MessageDetailSubView(CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }

    @Override
    void initView() {
        // The attribute must hold a MessageCenterListModel when initView runs; if it is missing,
        // the setText calls below throw.
        MessageCenterListModel mcl = (MessageCenterListModel) getController().getAttribute(Attribute.MESSAGE);
        mView = mLayoutInflater.inflate(R.layout.message_detail_subview,null);
        TextView title = (TextView)mView.findViewById(R.id.title);
        TextView time = (TextView)mView.findViewById(R.id.time);
        TextView message = (TextView)mView.findViewById(R.id.message);
        title.setText(mcl.title);
        time.setText(mcl.time);
        message.setText(mcl.messsage);
    }

    @Override
    public String getTitleText() {
        return "消息详情";
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener() {
        return new View.OnClickListener() {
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
}
