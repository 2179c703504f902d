/*
 * Backs a fixed three-row list of emergency contacts on the landing screen. Rows whose position is
 * below the size of mList show a contact name with a widened left margin. The remaining rows show
 * an add prompt with an add icon and the layout's original margin. setData swaps the list and
 * redraws all rows, and taps reach OnMyEmergencyListener only on add-prompt rows, carrying the
 * position that was bound.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.util.ButtonUtils;

import java.util.List;

public class LandingAddEmergencyAdapter extends RecyclerView.Adapter<LandingAddEmergencyAdapter.ViewHolder> {

    /**
     * Must not be null, because setData and the constructor both log its size and every bind and
     * click reads it.
     */
    public List<FriendBean> mList;
    /**
     * Read when a tap happens rather than when a row is bound, so it can be set before or after
     * the rows are shown.
     */
    public OnMyEmergencyListener onMyEmergencyListener;
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FriendBean> data) {
        Log.i("LandingAddEmergencyAdapter","setData: "+data.size());
        mList = data;
        notifyDataSetChanged(); // 通知数据发生变化
    }

    public LandingAddEmergencyAdapter(List<FriendBean> list) {
        Log.i("LandingAddEmergencyAdapter","LandingAddEmergencyAdapter: "+list.size());
        mList = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView add_icon,num,name,status;
        public LinearLayout ll_item;
        public int nameLeftMargin;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            num = itemView.findViewById(R.id.num);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            add_icon = itemView.findViewById(R.id.iv_add);
            // Read once here, before any bind edits the layout params, so it keeps the margin from
            // the inflated layout for placeholder rows to restore.
            nameLeftMargin = ((ViewGroup.MarginLayoutParams) name.getLayoutParams()).leftMargin;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.landing_item_emergency_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }





    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //不够3个 补齐
        if (position < mList.size()){
            holder.name.setText(mList.get(position).getName());
            holder.name.setVisibility(View.VISIBLE);
            holder.add_icon.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.name.getLayoutParams();
            // 要调整的间距值转换为像素
            int marginInVp = 15;
            float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
            int marginInPixels = (int) (marginInVp * density);
            layoutParams.leftMargin = marginInPixels;
            holder.name.setLayoutParams(layoutParams);
        }else {
            holder.name.setText(R.string.no_emergency_contact_add);
            holder.add_icon.setVisibility(View.VISIBLE);
            // The params object is edited in place and holders are recycled, so this branch must
            // reset the margin that a contact row may have widened.
            ViewGroup.MarginLayoutParams addLayoutParams = (ViewGroup.MarginLayoutParams) holder.name.getLayoutParams();
            addLayoutParams.leftMargin = holder.nameLeftMargin;
            holder.name.setLayoutParams(addLayoutParams);
        }
        Typeface typeface = ResourcesCompat.getFont(MyApplication.getContext(), R.font.sora_bold);
        holder.name.setTypeface(typeface);
        holder.ll_item.setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(holder.ll_item.getId())) {
                // Only rows past the end of mList, the add prompts, reach the listener: with one
                // contact, taps on positions 1 and 2 fire and a tap on position 0 does nothing.
                if (onMyEmergencyListener != null && mList.size()<=position) {
                    onMyEmergencyListener.onPushAddEmergencyClick(v, position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Always three rows whatever the list size: contacts past the third are not shown, and
        // missing ones are filled with add prompts.
        return 3;
    }

    public void setOnMyEmergencyListener(OnMyEmergencyListener onMyEmergencyListener) {
        this.onMyEmergencyListener = onMyEmergencyListener;
    }

    public interface OnMyEmergencyListener {
        void onPushAddEmergencyClick(View view, int position);
    }
}
