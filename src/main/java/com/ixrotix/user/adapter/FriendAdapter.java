/*
 * Binds a list of FriendBean rows into a RecyclerView, showing each friend's name and phone plus
 * one state chosen in priority order. The states are status "0" (SOS), a non-empty alarm id
 * (calling), a non-zero trip id (on a trip, with a progress slider and overdue time), or no
 * activity. onCreateViewHolder inflates item_friend_layout, the ViewHolder caches its child views,
 * and onBindViewHolder fills them for each row. Three optional listeners are kept in public fields
 * and read only when a button is clicked; they pass the clicked view and the bound position to the
 * hosting screen. setData swaps the whole list and redraws every row.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.litao.slider.NiftySlider;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;

import java.util.List;

/**
 * mList is held by reference and read on every bind, so changes made to that list through another
 * reference show only after setData or a notify call on this adapter.
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {
    public List<FriendBean> mList;
    public Context mContext;

    /**
     * data must be non-null because its size is logged before it is stored; the list is kept by
     * reference, not copied.
     */
    public FriendAdapter(List<FriendBean> data, Context context) {
        Log.i("FriendAdapter", "TripAdapter: " + data.size());
        this.mList = data;
        mContext = context;
    }

    /**
     * 更新数据源
     *
     * @param data
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FriendBean> data) {
        // data must be non-null for the log call; notifyDataSetChanged then rebinds every visible
        // row instead of animating single changes.
        Log.i("FriendAdapter", "setData: " + data.size());
        this.mList = data;
        notifyDataSetChanged();

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Rows are recycled, so each branch below sets the visibility of the views it uses;
        // linRight and ll_time_bg are reset first so that only the trip branch shows the time bar.
        holder.name.setText(mList.get(position).getName());
        holder.tel.setText(mList.get(position).getPhone());
        holder.linRight.setVisibility(View.VISIBLE);
        holder.ll_time_bg.setVisibility(View.GONE);
        // Branches are tested in priority order, so status "0" wins even when an alarm id or trip
        // id is also set; getStatus() is used without a null check, so each bean needs a status.
        if (mList.get(position).getStatus().equals("0")) {
            holder.status_bg.setVisibility(View.VISIBLE);
            // Selecting sendCall and hiding send_call_bg puts the call button in its selected
            // look; the click handler below forwards a tap only when the alarm id is null or "0".
            holder.sendCall.setSelected(true);
            holder.send_call_bg.setVisibility(View.GONE);
            holder.ll_send_message.setVisibility(View.VISIBLE);
            holder.sendMessage.setVisibility(View.VISIBLE);
            holder.callId.setVisibility(View.VISIBLE);
            holder.alarm_bg.setVisibility(View.VISIBLE);
            // String.format with %s writes the text "null" if the alarm id is null.
            holder.callId.setText(String.format("%s", mList.get(position).getAlarmId()));
            holder.status.setText(R.string.sos_friend_state_sosing);
            holder.status.setTextColor(mContext.getColor(R.color.map_alarm_orange));
            holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.rescue));
            holder.status_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rescuing_state_bg));
            holder.right_bottom_bg.setVisibility(View.VISIBLE);

        } else if (!StringUtil.isEmpty(mList.get(position).getAlarmId())) {
            holder.status_bg.setVisibility(View.VISIBLE);
            holder.sendCall.setSelected(true);
            holder.send_call_bg.setVisibility(View.GONE);
            holder.ll_send_message.setVisibility(View.VISIBLE);
            holder.sendMessage.setVisibility(View.VISIBLE);
            holder.callId.setVisibility(View.VISIBLE);
            holder.alarm_bg.setVisibility(View.VISIBLE);
            holder.callId.setText(String.format("%s", mList.get(position).getAlarmId()));
            holder.status.setText(R.string.sos_friend_state_calling);
            holder.status.setTextColor(mContext.getColor(R.color.rescuing_font_color));
            holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.call_state_calling));
            holder.status_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_alarm_received_state_bg));
            holder.right_bottom_bg.setVisibility(View.VISIBLE);

        } else if (mList.get(position).getTripId() != 0) {
            holder.sendCall.setVisibility(View.VISIBLE);
            holder.sendCall.setSelected(false);
            holder.send_call_bg.setVisibility(View.VISIBLE);
            holder.send_call_bg.setVisibility(View.VISIBLE);
            holder.ll_send_message.setVisibility(View.VISIBLE);
            holder.sendMessage.setVisibility(View.VISIBLE);

            holder.callId.setVisibility(View.GONE);
            holder.alarm_bg.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(R.string.so_friend_state_tripping);
            holder.status_bg.setVisibility(View.VISIBLE);
            holder.status.setTextColor(mContext.getColor(R.color.on_the_trip_font_color));
            holder.status_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_on_the_trip_state_bg));
            holder.right_bottom_bg.setVisibility(View.VISIBLE);
            // Default trip icon, replaced below by the icon for the trip type; a null type uses
            // trip_unknow, and any TripTypeStatus value without a case keeps hiking_type.
            holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.hiking_type));

            if (null != mList.get(position).getType()){
                TripTypeStatus tripStatus = TripTypeStatus.init(mList.get(position).getType());
                switch (tripStatus) {

                    case UNKNOWN:
                        holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.trip_unknow));
                        break;
                    case HIKING:
                        holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.trip_hiking));
                        break;
                    case PARAGLIDING:
                        holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.trip_paragliding));
                        break;
                    case CANOEING:
                        holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.trip_canoeing));
                        break;
                }
            }else {
                holder.status_bg_icon.setBackground(mContext.getResources().getDrawable(R.drawable.trip_unknow));
            }
            FriendBean bean = mList.get(position);

            // All three spans come from TimeUtil.dateDiff2 and share its unit; only their
            // difference, ratio and comparison are used below.
            long tripTime = TimeUtil.dateDiff2(bean.getStartTime(),bean.getTripInquiryTime());//形成问询行程所过去的时间
            long againTripTime = TimeUtil.dateDiff2(bean.getStartTime(),bean.getCurrentTime());//从开始到当前所过去的时间
            long allTripTime = TimeUtil.dateDiff2(bean.getPlanStartTime(),bean.getPlanEndTime());//本来行程的总时间

            holder.ll_time_bg.setVisibility(View.VISIBLE);
            // The slider only displays progress: it is disabled so the user cannot drag it, and
            // its value is set from the computed times.
            holder.nifty_slider.setEnabled(false);
            // Shows the time elapsed since the trip start, formatted by TimeUtil.getString6.
            holder.tv_total_time.setText(TimeUtil.getString6(againTripTime));

            // overTime is the elapsed time beyond the inquiry span. For example, tripTime 120 and
            // againTripTime 150 give overTime 30, so the row turns red and shows 30 as overdue;
            // with againTripTime 90 it is -30 and the normal branch runs.
            long overTime = againTripTime-tripTime;
            if (overTime>0){
                holder.nifty_slider.setThumbCustomDrawable(R.drawable.friend_red_arrow);

                // 拖动条颜色
                holder.nifty_slider. setTrackTintList (ColorStateList.valueOf(Color.RED));
                // 未走过的行程颜色
                holder.nifty_slider. setTrackInactiveTintList (ColorStateList.valueOf(ColorUtils.setAlphaComponent(Color.RED, 255)));
                holder.nifty_slider.setHaloTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(Color.RED, 255)));
                // The thumb is set to 100 with setValue(100, false), and the end marker is hidden
                // in the overdue state.
                holder.nifty_slider.setValue(100,false);

                holder.tv_end.setVisibility(View.GONE);
                holder.tv_start.setBackgroundResource(R.drawable.friend_red_start_point);

                holder.tv_over_time.setVisibility(View.VISIBLE);
                holder.tv_over_time.setText(TimeUtil.getString6(overTime));

                // The overdue text and the alarm-received background replace the tripping text and
                // background set above.
                holder.status.setText(R.string.friend_journey_status_overdue_the_journey);
                holder.status.setTextColor(mContext.getColor(R.color.rescuing_font_color));
                holder.status_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_alarm_received_state_bg));

            }else {
                // range is progress toward the inquiry point: againTripTime 60 and tripTime 120
                // give 0.5. When tripTime is 0, overTime equals againTripTime, so this branch sees
                // tripTime 0 only when againTripTime is 0 or less; range is then 1 instead of the
                // result of a float division by zero.
                float range = tripTime != 0 ? (float) againTripTime/tripTime : 1f;
                holder.nifty_slider.setValue(range,false);

                // The trip counts as extended when the inquiry span is longer than the planned
                // span from planStartTime to planEndTime, for example tripTime 180 against
                // allTripTime 120; both cases keep the on-trip colours and differ only in text.
                if(tripTime>allTripTime){
                    holder.status.setText(R.string.friend_journey_status_extended_the_journey);
                    holder.status.setTextColor(mContext.getColor(R.color.on_the_trip_font_color));
                    holder.status_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_on_the_trip_state_bg));
                }else {
                    holder.status.setText(R.string.so_friend_state_tripping);
                    holder.status.setTextColor(mContext.getColor(R.color.on_the_trip_font_color));
                    holder.status_bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_on_the_trip_state_bg));
                }


                holder.tv_end.setVisibility(View.VISIBLE);
                holder.nifty_slider.setThumbCustomDrawable(R.drawable.friend_black_arrow);

                // Green track colours are set again on every bind because a recycled holder may
                // still carry the red overdue colours.
                int color = mContext.getColor(R.color.green);
                // 拖动条颜色
                holder.nifty_slider. setTrackTintList (ColorStateList.valueOf(color));
                // 未走过的行程颜色
                holder.nifty_slider. setTrackInactiveTintList (ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 255)));
                holder.nifty_slider.setHaloTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 255)));

                // Above 0.99 the thumb sits at the end, so the end marker is hidden; tv_end was
                // made visible just above, so a recycled row shows it again below that threshold.
                if (range>0.99f){
                    holder.tv_end.setVisibility(View.GONE);
                }
                holder.tv_over_time.setVisibility(View.GONE);
                holder.tv_end.setBackgroundResource(R.drawable.friend_green_end_point);
                holder.tv_start.setBackgroundResource(R.drawable.friend_green_start_point);
            }
        } else {
            // Idle friend: the message and call controls and the status badge are hidden, and only
            // the right column stays visible.
            holder.linRight.setVisibility(View.VISIBLE);
            holder.ll_send_message.setVisibility(View.GONE);
            holder.sendMessage.setVisibility(View.GONE);
            holder.send_call_bg.setVisibility(View.GONE);
            holder.callId.setVisibility(View.GONE);
            holder.alarm_bg.setVisibility(View.GONE);
            holder.status_bg.setVisibility(View.GONE);
            holder.status.setTextColor(mContext.getColor(R.color.on_the_trip_font_color));
            holder.status_bg_icon.setSelected(false);
            holder.status_bg.setSelected(false);
            holder.right_bottom_bg.setVisibility(View.VISIBLE);

        }

        // Each handler captures the position at bind time but reads the listener field only when
        // clicked, so a listener set after binding still receives taps.
        holder.sendMessage.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onItemClick(v, position);
            }
        });
        // blue_phone taps are forwarded in every state, with no alarm-id check.
        holder.blue_phone.setOnClickListener(v -> {
            if (onCallPhoneListener != null) {
                onCallPhoneListener.onItemClick(v, position);
            }
        });
        // Call taps are forwarded only when the row's alarm id is null or "0"; in the SOS and
        // calling states the id is non-empty, so the tap is ignored unless the id is "0".
        holder.sendCall.setOnClickListener(v -> {
            if (onCallClickListener != null) {
                String callId = mList.get(position).getAlarmId();
                if (null == callId || callId.equals("0")) {
                    onCallClickListener.onItemClick(v, position);
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so mList must be non-null whenever the RecyclerView asks for the
        // count.
        return mList.size();

    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView tel;
        public ImageView sendMessage;
        public TextView sendCall;
        public LinearLayout send_call_bg;
        public ImageView blue_phone;
        public LinearLayout linRight;
        public TextView callId;
        public RelativeLayout alarm_bg;
        public LinearLayout right_bottom_bg;
        public TextView status;
        public TextView status_bg_icon;
        public LinearLayout status_bg;
        public LinearLayout ll_send_message;

        public NiftySlider nifty_slider;
        public LinearLayout ll_time_bg;
        public TextView tv_total_time;
        public TextView tv_over_time;
        public TextView tv_start;
        public TextView tv_end;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            status_bg_icon = itemView.findViewById(R.id.status_bg_icon);
            status_bg = itemView.findViewById(R.id.status_bg);
            tel = itemView.findViewById(R.id.tel);
            sendMessage = itemView.findViewById(R.id.send_message);
            sendCall = itemView.findViewById(R.id.send_call);
            send_call_bg = itemView.findViewById(R.id.send_call_bg);
            blue_phone = itemView.findViewById(R.id.blue_phone);
            linRight = itemView.findViewById(R.id.lin_right);
            callId = itemView.findViewById(R.id.call_id);
            alarm_bg = itemView.findViewById(R.id.alarm_bg);
            right_bottom_bg = itemView.findViewById(R.id.right_bottom_bg);
            ll_send_message = itemView.findViewById(R.id.ll_send_message);


            nifty_slider = itemView.findViewById(R.id.nifty_slider);
            ll_time_bg = itemView.findViewById(R.id.ll_time_bg);
            tv_total_time = itemView.findViewById(R.id.tv_total_time);
            tv_over_time = itemView.findViewById(R.id.tv_over_time);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_end = itemView.findViewById(R.id.tv_end);
        }
    }

    /**
     * Receives taps on sendCall that pass the alarm-id check in onBindViewHolder.
     */
    public interface OnCallClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    /**
     * Receives every tap on blue_phone.
     */
    public interface OnCallPhoneListener {

        void onItemClick(View view, int position);
    }

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    /**
     * Receives every tap on sendMessage.
     */
    public interface OnMessageClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * All three are public and may be null; each click handler checks for null before calling its
     * listener.
     */
    public OnCallClickListener onCallClickListener;
    public OnCallPhoneListener onCallPhoneListener;
    public OnMessageClickListener onMessageClickListener;
}
