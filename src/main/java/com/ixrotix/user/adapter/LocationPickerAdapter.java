/*
 * Lists location results by showing the text of each Features entry in one TextView per row.
 * setData replaces the whole list and redraws every row. A tap on a row's text is passed to
 * OnCheckClickListener with that row's position, and the caller looks the entry up in mList.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.Features;

import java.util.List;

public class LocationPickerAdapter extends RecyclerView.Adapter<LocationPickerAdapter.ViewHolder> {

    /**
     * Must not be null, because the constructor and setData log its size and getItemCount returns
     * it.
     */
    public List<Features> mList;
    /**
     * Read at tap time, so it may be set after the rows are bound.
     */
    public OnCheckClickListener onCheckClickListener;
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Features> data) {
        Log.i("EmergencyAdapter","setData: "+data.size());
        mList = data;
        notifyDataSetChanged(); // 通知数据发生变化
    }

    public LocationPickerAdapter(List<Features> list) {
        Log.i("EmergencyAdapter","TripAdapter: "+list.size());
        mList = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getText());
        // The position is captured when the row is bound, and the click is dropped if no listener
        // has been set.
        holder.name.setOnClickListener(v -> {
            if (onCheckClickListener != null) {
                onCheckClickListener.onItemClick(v, position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Each entry gives one row, so an empty list shows nothing.
        return mList.size();
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public interface OnCheckClickListener {
        void onItemClick(View view, int position);
    }
}
