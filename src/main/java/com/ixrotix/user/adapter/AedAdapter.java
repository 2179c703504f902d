/*
 * Feeds a RecyclerView with AED entries, one row per element of mList, each row inflated from
 * fragment_aed. Binding a row draws a numbered badge from its 1-based position. It also fills a
 * title, detail and address from the language variant of the entry that matches the device
 * language. setData swaps the whole list and redraws every row.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.aedBean.AedData;
import com.ixrotix.user.util.BitmapUtil;
import com.ixrotix.user.util.DeviceUtil;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AedAdapter extends RecyclerView.Adapter<AedAdapter.ViewHolder> {
    /**
     * This is the backing list read by getItemCount and onBindViewHolder. It must be non-null once
     * attached, because getItemCount calls size() on it directly.
     */
    public List<AedData> mList;
    public OnCheckClickListener onCheckClickListener;
    /**
     * Used for the dp-to-pixel conversion and the resources that back the badge drawable.
     */
    public Context mContext;

    public AedAdapter(List<AedData> pList,Context context) {
        mList = pList;
        mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_marker_title;
        public TextView tv_marker_detail;
        public TextView tv_marker_detail_address;
        public TextView tv_num_icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_marker_title = itemView.findViewById(R.id.tv_marker_title);
            tv_marker_detail =  itemView.findViewById(R.id.tv_marker_detail);
            tv_marker_detail_address =  itemView.findViewById(R.id.tv_marker_detail_address);
            tv_num_icon = itemView.findViewById(R.id.tv_num_icon);
        }
    }

    /**
     * Stores the caller's list reference as is, then refreshes every row, since no finer change
     * information is tracked.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AedData> pList){
        mList = pList;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        AedData data = mList.get(position);
        // The badge text is position + 1, so the first row shows "1". A new bitmap is built on
        // every bind, at 16dp converted to pixels for this context.
        Bitmap bitmap = BitmapUtil.createBitmapUse(R.color.black,R.color.white,((position + 1) + ""),AutoSizeUtils.dp2px(mContext,16));
        BitmapDrawable background = new BitmapDrawable(mContext.getResources(), bitmap);
        viewHolder.tv_num_icon.setBackground(background);
        String currentLanguage = DeviceUtil.getLanguage();
        String title = "";
        String detail = "";
        String address = "";
        // Only these three exact codes pick a variant: zh-CN takes the SC fields and ZH-MO the TC
        // fields. Any other code leaves title, detail and address as empty strings.
        switch (currentLanguage){
            case "en-US":
                title = data.getAEDName();
                detail = data.getDetailedLocationOfTheAEDInstalled();
                address = data.getAEDAddress();
                break;
            case "zh-CN":
                title = data.getAEDNameSC();
                detail = data.getDetailedLocationOfAEDInstalledSC();
                address = data.getAEDAddressSC();
                break;
            case "ZH-MO":
                title = data.getAEDNameTC();
                detail = data.getDetailedLocationOfAEDInstalledTC();
                address = data.getAEDAddressTC();
                break;
        }
        viewHolder.tv_marker_title.setText(title);
        viewHolder.tv_marker_detail.setText(detail);
        viewHolder.tv_marker_detail_address.setText(address);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_aed, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public interface OnCheckClickListener {
        void onItemClick(View view, String id);
    }
}
