/*
 * Lists TripBean trips in a RecyclerView, each row showing the trip name, an optional
 * activity-type icon, a status button, a start time and a status label. The trip status selects
 * the button text, colors, background, the label, and whether the planned or the actual start time
 * is shown. Two optional callbacks, one for the detail area and one for the start button, each
 * report the tapped row's position. Callers replace the trips through setData, which redraws every
 * row.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;

import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.ViewHolder> {
    /**
     * Read by getItemCount and onBindViewHolder; it must be non-null, because the constructor and
     * getItemCount call size() on it.
     */
    public List<TripBean> mList;
    public Context mContext;
    /**
     * Both listeners are optional and read at click time, so they can be registered before or
     * after rows are bound.
     */
    public OnDetailClickListener onDetailClickListener;
    public OnStartTripClickListener onStarTripClickListener;

    public TripAdapter(List<TripBean> mList, Context mContext) {
        // The log calls mList.size(), so a null list fails here, at construction.
        Log.i("TripAdapter", "TripAdapter: " + mList.size());
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Keeps the passed list itself and redraws every row; click handlers report positions into
     * whatever list is current.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TripBean> list) {
        mList = list;
        notifyDataSetChanged();
    }




    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TripBean tripBean = mList.get(position);
        holder.tvTitle.setText(tripBean.getName());
        // Reports the position captured at bind time to the detail listener; a tap with no
        // listener registered is ignored.
        holder.linDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onItemClick(view, position);
                }
            }
        });
        // Reports taps on the status button to the start-trip listener with the same bound
        // position; this fires for every status, not only unstarted trips.
        holder.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStarTripClickListener != null) {
                    onStarTripClickListener.onItemClick(view, position);
                }
            }
        });
        // A coordinate pair is passed to truncateDecimalDigits only when both its longitude and
        // latitude strings are non-empty. The same check guards the planned end, real start and
        // real end pairs below.
        if (!StringUtil.isEmpty(tripBean.getStartPointLon()) && !StringUtil.isEmpty(tripBean.getStartPointLat())) {
            String lat = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getStartPointLat());
            String lon = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getStartPointLon());

        }

        if (!StringUtil.isEmpty(tripBean.getEndPointLon()) && !StringUtil.isEmpty(tripBean.getEndPointLat())) {
            String lat = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getEndPointLat());
            String lon = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getEndPointLon());

        }

        if (!StringUtil.isEmpty(tripBean.getRealStartLon()) && !StringUtil.isEmpty(tripBean.getRealStartLat())) {
            String lat = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealStartLat());
            String lon = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealStartLon());

        }

        if (!StringUtil.isEmpty(tripBean.getRealEndLon()) && !StringUtil.isEmpty(tripBean.getRealEndLat())) {
            String lat = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealEndLat());
            String lon = DecimalDigitsUtil.truncateDecimalDigits(tripBean.getRealEndLon());

        }

        // A null type hides the icon. A non-null type is turned into a TripTypeStatus by init, and
        // each handled case picks its own drawable as the icon background.
        if (tripBean.getType() != null) {
            // a recycled holder may have been hidden by an item without a type
            holder.tv_trip_type_icon.setVisibility(View.VISIBLE);
            switch (TripTypeStatus.init(tripBean.getType())) {
                case UNKNOWN:
                    holder.tv_trip_type_icon.setBackgroundResource(R.drawable.card_unknow);
                    break;
                case HIKING:
                    holder.tv_trip_type_icon.setBackgroundResource(R.drawable.recommend_hiking);
                    break;
                case PARAGLIDING:
                    holder.tv_trip_type_icon.setBackgroundResource(R.drawable.recommend_paragliding);
                    break;
                case CANOEING:
                    holder.tv_trip_type_icon.setBackgroundResource(R.drawable.recommend_canoeing);
                    break;
            }
        } else {
            holder.tv_trip_type_icon.setVisibility(View.GONE);
        }



        Log.e("TripAdapter", "onBindViewHolder: " + tripBean.getStartTime());

        Log.e("TripAdapter", "onBindViewHolder: " + tripBean.getPlanStartTime());
        // UN_STARTED shows the planned start time, while RUNNING and FINISHED show the actual
        // start time. Each case also sets the button text, text color and background, and the
        // label, so a recycled holder is fully restyled for every status handled here.
        switch (tripBean.getStatus()){
            case UN_STARTED:     // 未开始
                holder.tvStart.setText(R.string.trip_start_trip);
                holder.tvStart.setTextColor(mContext.getColor(R.color.black));
                holder.tvStart.setBackgroundResource(R.drawable.shape_gray_20dp);

                // The server string is parsed and then formatted with the pattern "yyyy-MM-dd
                // HH:mm", so the row shows the date and the time to the minute, with no seconds.
                String startTime = TimeUtil.formatDate(TimeUtil.parseServerTime(tripBean.getPlanStartTime(), null), "yyyy-MM-dd HH:mm");
                holder.tvStartTime.setText(startTime);
                holder.tv_label.setText(mContext.getString(R.string.journey_list_type_start));
                break;
            case RUNNING:        // 进行中
                holder.tvStart.setText(R.string.trip_running);
                holder.tvStart.setTextColor(mContext.getColor(R.color.trip_running_text_color));
                holder.tvStart.setBackgroundResource(R.drawable.shape_green_20px);

                // Running trips use getStartTime(), the actual start, with a green background and
                // the running text color on the button.
                String startTime1 = TimeUtil.formatDate(TimeUtil.parseServerTime(tripBean.getStartTime(), null), "yyyy-MM-dd HH:mm");
                holder.tvStartTime.setText(startTime1);
                holder.tv_label.setText(mContext.getString(R.string.journey_list_type_going));
                break;
            case FINISHED:        // 已完成
                holder.tvStart.setText(R.string.trip_finished);
                holder.tvStart.setTextColor(mContext.getColor(R.color.trip_finished_text_color));
                holder.tvStart.setBackgroundResource(R.drawable.shape_gray_20dp);

                // Finished trips also show the actual start time, with the same gray background as
                // unstarted trips but the finished text color.
                String startTime2 = TimeUtil.formatDate(TimeUtil.parseServerTime(tripBean.getStartTime(), null), "yyyy-MM-dd HH:mm");
                holder.tvStartTime.setText(startTime2);
                holder.tv_label.setText(mContext.getString(R.string.journey_list_type_finish));
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View node = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_layout, parent, false);
        ViewHolder holder = new ViewHolder(node);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once per inflated layout; onBindViewHolder reuses them on every
     * rebind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linDetail;
        public TextView tvStart;
        public TextView tvStartTime;
        public TextView tvTitle;
        public TextView tv_trip_type_icon, tv_label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linDetail = itemView.findViewById(R.id.lin_detail);
            tvStart = itemView.findViewById(R.id.tv_start);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvStartPoint = itemView.findViewById(R.id.tv_start_point);
            TextView tvEndPoint = itemView.findViewById(R.id.tv_end_point);
            TextView tvStartIcon = itemView.findViewById(R.id.tv_start_icon);
            tv_trip_type_icon = itemView.findViewById(R.id.tv_trip_type_icon);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener fragmentInteractionListener) {
        this.onDetailClickListener = fragmentInteractionListener;
    }

    /**
     * Stores the listener in onStarTripClickListener, the field the start button's click handler
     * reads.
     */
    public void setOnStartTripClickListener(OnStartTripClickListener fragmentInteractionListener) {
        this.onStarTripClickListener = fragmentInteractionListener;
    }

    /**
     * Detail taps and start-button taps use two separate interfaces with the same signature, so a
     * caller registers each callback on its own.
     */
    public interface OnDetailClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnStartTripClickListener {
        void onItemClick(View view, int position);
    }

}
