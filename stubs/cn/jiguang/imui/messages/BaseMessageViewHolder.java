/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): base of a custom message row (e.g. the event row set in HoldersConfig). */
package cn.jiguang.imui.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.commons.models.IMessage;

/**
 * MsgListAdapter creates a subclass by reflection with a public (View itemView, boolean isSender)
 * or (View itemView) constructor and calls onBind for each message it shows.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(MESSAGE message);
}
