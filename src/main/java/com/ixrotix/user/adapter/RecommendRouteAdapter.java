/*
 * Lists recommended plan routes in a flat RecyclerView with the same row layout as the grouped
 * picker, and reports a tapped row's data id to a listener. Each bind sets the row's type tag, its
 * selection swatch or icon and its background from the route bean. setData swaps the list and
 * rebinds every row.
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
import com.ixrotix.user.util.StringUtil;

import java.util.List;

public class RecommendRouteAdapter extends RecyclerView.Adapter<RecommendRouteAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Held by reference; the constructor, setData and getItemCount all dereference it, so it must
     * not be null.
     */
    public List<PlanRouteBean> mList;
    /**
     * True shows tv_icon and keeps every row background white; false shows the colour swatch and a
     * grey background on selected rows.
     */
    public boolean singleChoice;

    public RecommendRouteAdapter(List<PlanRouteBean> list, Context context, boolean singleChoice) {
        super();
        Log.i("RouteSelectAdapter", "PlanningRouteAdapter: " + list.size());
        mList = list;
        mContext = context;
        this.singleChoice = singleChoice;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<PlanRouteBean> list) {
        Log.i("RouteSelectAdapter", "RouteSelectAdapter：setData: " + list.size());
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_icon.setVisibility(singleChoice ? View.VISIBLE : View.GONE);
        holder.tv_select.setVisibility(singleChoice ? View.GONE : View.VISIBLE);

        if (StringUtil.isEmpty(mList.get(position).getNAME())) {
            holder.tv_title.setText(mList.get(position).getNAME());
        } else {
            holder.tv_title.setText(mList.get(position).getNAME());
        }

        // getType() must be non-null; only the exact string "route" gets the blue route tag, and
        // any other value gets the yellow gauge tag.
        if (mList.get(position).getType().equals("route")) {
            holder.tv_type.setText(String.format("%s", mContext.getString(R.string.sos_plan_route)));
            holder.tv_type.setTextColor(mContext.getColor(R.color.plan_type_blue2));
            holder.tv_type.setBackgroundColor(mContext.getColor(R.color.plan_type_blue1));
        } else {
            holder.tv_type.setText(String.format("%s", mContext.getString(R.string.sos_plan_gauge)));
            holder.tv_type.setTextColor(mContext.getColor(R.color.plan_type_yellow2));
            holder.tv_type.setBackgroundColor(mContext.getColor(R.color.plan_type_yellow1));
        }

        // A selected row uses its own colour as the swatch fill on a plan_gray background; an
        // unselected row gets the outline on white, so recycled holders are fully reset.
        if (mList.get(position).isSelect) {
            holder.tv_select.setSelected(true);
            String color = mList.get(position).getColor();
            // Color.parseColor throws on an unparsable string. An empty colour shows the outline.
            if (!StringUtil.isEmpty(color))
                holder.tv_select.setBackgroundColor(Color.parseColor(color));
            else
                holder.tv_select.setBackgroundResource(R.drawable.stroke_plan_route);
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.plan_gray));
        } else {
            holder.tv_select.setSelected(false);
            holder.tv_select.setBackgroundResource(R.drawable.stroke_plan_route);
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.white));
        }

        if (mList.get(position).isSelect) {
            holder.tv_icon.setSelected(true);
        } else {
            holder.tv_icon.setSelected(false);
        }

        // Applied after the selection branch, so in single-choice mode selection shows only
        // through tv_icon.
        if (singleChoice) {
            holder.rl_bg.setBackgroundColor(mContext.getColor(R.color.white));
        }

        // Reads mList at click time with the position captured at bind, and passes the bean's data
        // id rather than the position.
        holder.itemView.setOnClickListener(view -> {
            if (onCheckClickListener != null) {
                onCheckClickListener.onItemClick(view, mList.get(position).getDataId());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_select_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row views once at creation, so binds don't repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public TextView tv_type;
        public TextView tv_icon;
        public TextView tv_select;
        public RelativeLayout rl_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_icon = itemView.findViewById(R.id.tv_icon);
            tv_select = itemView.findViewById(R.id.tv_select);
            rl_bg = itemView.findViewById(R.id.rl_bg);
        }
    }

    /**
     * Null until set; the row click checks it before calling.
     */
    public OnCheckClickListener onCheckClickListener;

    public interface OnCheckClickListener {
        void onItemClick(View view, String dataId);
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.onCheckClickListener = listener;
    }
}
