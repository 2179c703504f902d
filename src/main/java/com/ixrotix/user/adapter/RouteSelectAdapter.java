/*
 * Binds a list of EditRouteRowBean rows into a RecyclerView where each row shows a route name and
 * a selection marker. The singleChoice flag, fixed at construction, decides which marker is
 * visible: tv_icon in single-choice mode and tv_select otherwise. Callers swap rows through
 * setData, which redraws the whole list. onBindViewHolder styles each row from its isSelect flag
 * and color string, and gives clicks to a BaseActivityClickListener built from this adapter and
 * the row position.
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
import com.ixrotix.user.activity.BaseActivityClickListener;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.util.StringUtil;

import java.util.List;

public class RouteSelectAdapter extends RecyclerView.Adapter<RouteSelectAdapter.ViewHolder> {
    /**
     * Shared by getItemCount and onBindViewHolder; it must be non-null, because both the
     * constructor and getItemCount call size() on it.
     */
    public List<EditRouteRowBean> mList;
    public Context mContext;
    public OnCheckClickListener onCheckClickListener;
    public boolean singleChoice;

    public RouteSelectAdapter(List<EditRouteRowBean> mList, Context mContext, boolean singleChoice) {
        // The log calls mList.size(), so passing a null list fails here, at construction.
        Log.i("RouteSelectAdapter", "PlanningRouteAdapter: " + mList.size());
        this.mList = mList;
        this.mContext = mContext;
        this.singleChoice = singleChoice;
    }

    /**
     * Stores the given list itself in place of the old one and refreshes every row, so later
     * changes to that list appear on the next rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<EditRouteRowBean> list) {
        Log.i("RouteSelectAdapter", "RouteSelectAdapter：setData: " + list.size());
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Exactly one of the two markers is visible: with singleChoice true, tv_icon shows and
        // tv_select is gone, and the reverse when it is false.
        holder.tv_icon.setVisibility(singleChoice ? View.VISIBLE : View.GONE);
        holder.tv_select.setVisibility(!singleChoice ? View.VISIBLE : View.GONE);
        // 路线名称
        holder.tv_title.setText(String.format("%s", mList.get(position).getName()));

        // A selected row's marker takes the row's own color, which must be a format
        // Color.parseColor accepts, such as "#RRGGBB". An empty color falls back to the stroke
        // drawable. The unselected branch resets both views because recycled holders keep the last
        // row's styling.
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

        // tv_icon's selected state mirrors isSelect. This is what marks the chosen row in
        // single-choice mode, where tv_icon is the visible marker.
        if (mList.get(position).isSelect) {
            holder.tv_icon.setSelected(true);
        } else {
            holder.tv_icon.setSelected(false);
        }

        // Runs after the isSelect block and overrides its plan_gray background, so the gray row
        // highlight appears only in multi-choice mode.
        if (singleChoice) {
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.white));
        }

        // The position is captured at bind time and passed to the listener together with this
        // adapter and the constant 1.
        holder.itemView.setOnClickListener(new BaseActivityClickListener(this, position, 1));
    }

    @NonNull
    @Override
    public RouteSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View node = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cutstom_route_layout, parent, false);
        ViewHolder holder = new ViewHolder(node);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's four views once per inflated layout, so each rebind reuses them without
     * searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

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
