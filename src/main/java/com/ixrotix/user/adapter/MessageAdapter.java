/*
 * Renders the message list. Each MessageRowBean row gets a title in the device language, its
 * creation time, a red dot when isRed is set, an icon chosen by message type code, and a status
 * label when isShowActions is set. setData replaces the list and redraws all rows. A tap calls
 * ChangedIndexListener.changedIndex with the bound position, so the caller resolves the bean from
 * mList. The Context passed to the constructor is kept and used to inflate rows.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.MessageRowBean;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Must not be null, because its size is logged on set and returned as the item count.
     */
    public List<MessageRowBean> mList;
    public Context mContext;
    public ChangedIndexListener indexListener;
    public ArrayList friendMessageTypes;
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<MessageRowBean> data) {
        Log.i("FriendAdapter","setData: "+data.size());
        mList = data;
        notifyDataSetChanged(); // 通知数据发生变化
    }

    public MessageAdapter(List<MessageRowBean> list, Context context) {
        Log.i("FriendAdapter","TripAdapter: "+list.size());
        mList = list;
        mContext = context;
        // Holds message type codes as strings, in the same string form that onBindViewHolder
        // switches on.
        friendMessageTypes = new ArrayList();
        friendMessageTypes.add("3");
        friendMessageTypes.add("4");
        friendMessageTypes.add("6");
        friendMessageTypes.add("9");
        friendMessageTypes.add("10");
        friendMessageTypes.add("12");
        friendMessageTypes.add("13");
        friendMessageTypes.add("16");
        friendMessageTypes.add("18");
        friendMessageTypes.add("20");
        friendMessageTypes.add("22");
        friendMessageTypes.add("28");
        friendMessageTypes.add("35");
        friendMessageTypes.add("37");
        friendMessageTypes.add("39");

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_message_type, tv_message_title, tv_message_time;
        public TextView tv_status;
        public RelativeLayout rl_message_item;
        public View v_red;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_message_item = itemView.findViewById(R.id.rl_message_item);
            tv_message_type = itemView.findViewById(R.id.tv_message_type);
            tv_message_title = itemView.findViewById(R.id.tv_message_title);
            tv_message_time = itemView.findViewById(R.id.tv_message_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            v_red = itemView.findViewById(R.id.v_red);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the Context given to the constructor instead of the parent's Context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Log.d("FriendAdapter", "onBindViewHolder: Position"+position);
        Log.d("FriendAdapter", "onBindViewHolder: getAdapterPosition"+holder.getAdapterPosition());
        MessageRowBean bean = mList.get(position);
        // Only these three tags set the title, and for any other value nothing is set here, so the
        // TextView keeps the text it already had. Matching is case-sensitive, so "zh-CN" matches
        // but "zh-cn" does not.
        switch (DeviceUtil.getLanguage()) {
            case "en-US": {
                holder.tv_message_title.setText(bean.getAlertEn());
                break;
            }
            case "ZH-MO": {
                holder.tv_message_title.setText(bean.getAlertHk());
                break;
            }
            case "zh-CN": {
                holder.tv_message_title.setText(bean.getAlert());
                break;
            }
        }
        holder.tv_message_time.setText(bean.getCreateTime());
        // Both branches are needed because holders are recycled: a row without the flag that
        // reuses a flagged row's holder must hide the dot again.
        if (bean.isRed()) {
            holder.v_red.setVisibility(View.VISIBLE);
        }else {
            holder.v_red.setVisibility(View.GONE);
        }
        // Codes are strings, and several map to one icon; for example "3" and "17" both get the
        // trip-start drawable. A code with no case sets no background, so the view keeps its
        // previous one.
        switch (bean.getMessageType()) {
            case "0":
            case "2":
            case "1":
                // 加好友通知
                holder.tv_message_type.setBackgroundResource(R.drawable.message_add_friend);
                break;
            case "3":
            case "4":
            case "7":
            case "17":
            case "18":
                // 开始行程
                holder.tv_message_type.setBackgroundResource(R.drawable.message_trip_start);
                break;
            case "5":
            case "6":
            case "8":
            case "9":
                holder.tv_message_type.setBackgroundResource(R.drawable.message_trip_close);
                break;
            case "10":
            case "11":
            case "12":
            case "19":
            case "20":
                holder.tv_message_type.setBackgroundResource(R.drawable.message_alarm);
                break;
            case "13":
            case "36":
            case "37":
                // 关闭报警
                holder.tv_message_type.setBackgroundResource(R.drawable.message_close_alarm);
                break;
            case "15":
            case "16":
                // 行程超时报警
                holder.tv_message_type.setBackgroundResource(R.drawable.message_trip_timeout);
                break;
            case "21":
            case "22":
                holder.tv_message_type.setBackgroundResource(R.drawable.message_trip_web_close);
                break;
            case "23":
                //聊天开关打开
                holder.tv_message_type.setBackgroundResource(R.drawable.message_chat_switch_open);
                break;
            case "25":
                //聊天开关关闭
                holder.tv_message_type.setBackgroundResource(R.drawable.message_chat_switch_close);
                break;
            case "27":
            case "28":
            case "34":
            case "35":
                // 开始救援
                holder.tv_message_type.setBackgroundResource(R.drawable.message_rescuing);
                break;
            case "38":
            case "39":
                // 救援结束
                holder.tv_message_type.setBackgroundResource(R.drawable.message_close_rescue);
                break;
        }
        // Set both ways for the same recycling reason as the red dot.
        if (bean.isShowActions()) {
            holder.tv_status.setVisibility(View.VISIBLE);
        }else {
            holder.tv_status.setVisibility(View.GONE);
        }

        holder.rl_message_item.setOnClickListener(v -> {
            // The debounce key is the fixed resource id rl_message_item, the same for every row,
            // so ButtonUtils checks taps on different rows under one key.
            if (!ButtonUtils.isFastDoubleClick(R.id.rl_message_item)) {
                // The tap is dropped if setIndexListener has not been called. The field is read at
                // tap time, so the listener may be set after binding.
                if (indexListener != null) {
                    indexListener.changedIndex(position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setIndexListener(ChangedIndexListener indexListener) {
        this.indexListener = indexListener;
    }
}
