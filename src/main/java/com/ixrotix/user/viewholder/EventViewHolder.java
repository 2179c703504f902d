package com.ixrotix.user.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ixrotix.user.R;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.BaseMessageViewHolder;

/**
 * Row of an event message in the chat list (layout item_event_massage): the message text centred
 * in a small grey label. MsgListAdapter creates it by reflection through the (View, boolean)
 * constructor.
 */
public class EventViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

    public TextView mEvent;

    public EventViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mEvent = itemView.findViewById(R.id.aurora_tv_msgitem_event);
    }

    @Override
    public void onBind(MESSAGE message) {
        mEvent.setText(message.getText());
    }
}
