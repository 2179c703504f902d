/*
 * Binds PlanRouteBean rows into a RecyclerView of selected-route summaries, styled like the route
 * selection list. Each row shows a name and one of two markers chosen by singleChoice. The name
 * source depends on the route plan type and the device's lunar setting. The row background follows
 * isSelect and singleChoice. A row click reports that row's user route plan id to an optional
 * OnCheckClickListener, which can be registered at any time through setOnCheckClickListener.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.StringUtil;

import java.util.List;

public class RouteSelectedSummaryAdapter extends RecyclerView.Adapter<RouteSelectedSummaryAdapter.ViewHolder> {
    /**
     * Read by getItemCount, onBindViewHolder and each row's click handler; it must be non-null,
     * because the constructor and getItemCount call size() on it.
     */
    public List<PlanRouteBean> mList;
    public Context mContext;
    public OnCheckClickListener onCheckClickListener;
    public boolean singleChoice;

    public RouteSelectedSummaryAdapter(List<PlanRouteBean> mList, Context mContext, boolean singleChoice) {
        Log.i("RouteSelectedSummaryAdapter", "PlanningRouteAdapter: " + mList.size());
        this.mList = mList;
        this.mContext = mContext;
        this.singleChoice = singleChoice;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<PlanRouteBean> list) {
        // Keeps the passed list itself and redraws every row. Click handlers bound earlier then
        // read the new list at the positions they captured.
        Log.i("RouteSelectedSummaryAdapter", "RouteSelectAdapter：setData: " + list.size());
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_icon.setVisibility(singleChoice ? View.VISIBLE : View.GONE);
        holder.tv_select.setVisibility(!singleChoice ? View.VISIBLE : View.GONE);

        // Only type "0" depends on the lunar setting: when DeviceUtil.isLunarSetting() is true it
        // shows getC_NAME(), otherwise getNAME(). Any other type, including null because
        // "0".equals(null) is false, always shows getNAME().
        if ("0".equals(mList.get(position).getRoutePlanType())) {
            String name = DeviceUtil.isLunarSetting() ? mList.get(position).getC_NAME() : mList.get(position).getNAME();
            // 路线名称
            holder.tv_title.setText(String.format("%s", name));

        } else {
            holder.tv_title.setText(String.format("%s", mList.get(position).getNAME()));
        }

        // A selected row gets its parsed color, or the stroke drawable when the color is empty,
        // plus a plan_gray background. The else branch resets these because holders are recycled.
        if (mList.get(position).isSelect) {
            holder.tv_select.setSelected(true);
            String color = mList.get(position).getColor();
            if (!StringUtil.isEmpty(color)) {
                holder.tv_select.setBackgroundColor(Color.parseColor(color));
            } else {
                holder.tv_select.setBackgroundResource(R.drawable.stroke_plan_route);
            }
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.plan_gray));
        } else {
            holder.tv_select.setSelected(false);
            holder.tv_select.setBackgroundResource(R.drawable.stroke_plan_route);
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.white));
        }

        // tv_icon's selected state follows isSelect; it is the visible marker when singleChoice is
        // true.
        if (mList.get(position).isSelect) {
            holder.tv_icon.setSelected(true);
        } else {
            holder.tv_icon.setSelected(false);
        }

        // Applied after the isSelect block, so in single-choice mode the background is always
        // white and only tv_icon shows which row is selected.
        if (singleChoice) {
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.white));
        }

        // The listener is checked at click time, not bind time, so one registered after binding
        // still receives clicks. Clicks with no listener are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCheckClickListener != null) {
                    // Reports the row's user route plan id rather than its position, using the
                    // position captured when the row was bound.
                    onCheckClickListener.onItemClick(view, mList.get(position).getUserRoutePlanId());
                }
            }
        });
    }

    @NonNull
    @Override
    public RouteSelectedSummaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View node = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cutstom_route_selected_summary_layout, parent, false);
        ViewHolder holder = new ViewHolder(node);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * tv_title 路线名字
         * tv_icon 单选时显示的选择图标
         */
        public TextView tv_title, tv_select, tv_icon;
        public RelativeLayout rl_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_select = itemView.findViewById(R.id.tv_select);
            rl_bg = itemView.findViewById(R.id.rl_bg);
        }
    }

    public void setOnCheckClickListener(OnCheckClickListener fragmentInteractionListener) {
        this.onCheckClickListener = fragmentInteractionListener;
    }

    public interface OnCheckClickListener {
        void onItemClick(View view, String id);
    }

}
