/*
 * Shows ThirdGroupBean groups through GroupedRecyclerViewAdapter. Each group has a header with its
 * name and an arrow, and at most one child with the group's detail text. Expansion state lives in
 * each bean's expand flag: getChildrenCount reads it, so an expanded group has one child and a
 * collapsed group has none. Tapping a header's tv_show_license view flips the flag through
 * collapseGroup or expandGroup, which then ask the base adapter to refresh.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.ThirdGroupBean;

import java.util.List;

public class ThirdGroupAdapter extends GroupedRecyclerViewAdapter {
    public ThirdGroupAdapterListener thirdGroupAdapterListener;
    /**
     * getGroupCount treats null as zero groups; every other method indexes into this list
     * directly.
     */
    public List<ThirdGroupBean> mGroups;

    public ThirdGroupAdapter(Context context, List<ThirdGroupBean> groups) {
        super(context);
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0: mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a group whose flag is true yields 1 child (its detail text), and one whose
        // flag is false yields 0.
        return isExpand(groupPosition)? 1: 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_third_expandable_header;
    }

    /**
     * Paired with hasFooter returning false, so groups are laid out without footers.
     */
    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }


    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_third_child_layout;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ThirdGroupBean thirdGroupBean = mGroups.get(groupPosition);
        TextView tv_title = (TextView) holder.get(R.id.tv_title_name);
        tv_title.setText(thirdGroupBean.getGroupName());
        View view = (View) holder.get(R.id.v_line);
        ImageView iv_state = (ImageView) holder.get(R.id.iv_state);
        // Expanded shows the down arrow and hides the v_line divider; collapsed shows the up arrow
        // and keeps the divider visible.
        if (thirdGroupBean.isExpand()) {
            iv_state.setImageResource(R.drawable.blue_down_arrow);
            view.setVisibility(View.GONE);
        } else {
            iv_state.setImageResource(R.drawable.blue_up_arrow);
            view.setVisibility(View.VISIBLE);
        }

        ((TextView)holder.get(R.id.tv_show_license)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag at click time rather than bind time, so repeated taps alternate
                // correctly between collapse and expand.
                if (isExpand(groupPosition)) {
                    collapseGroup(groupPosition);
                } else {
                    expandGroup(groupPosition);
                }

            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // childPosition is not used, because each group has at most one child and that child
        // always shows the group's detail.
        ThirdGroupBean thirdGroupBean = mGroups.get(groupPosition);
        String groupDetail = thirdGroupBean.getGroupDetail();

        TextView textView = (TextView) holder.get(R.id.tv_detail);

        textView.setText(groupDetail);

    }

    /**
     * 刷新数据
     * @param thirdGroupBeans
     *
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ThirdGroupBean> thirdGroupBeans) {
        // Keeps the given list as the new source and rebuilds the whole grouped layout.
        mGroups = thirdGroupBeans;
        notifyDataSetChanged();
    }


    /**
     * The one-argument overloads used by the header toggle always refresh without animation.
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * The flag is changed before notifying, because the refresh asks getChildrenCount again and
     * that reads the flag. The animated path removes only this group's children; otherwise the
     * whole adapter is refreshed.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Mirrors collapseGroup: it sets the flag first so getChildrenCount returns 1, then inserts
     * this group's child (animated) or refreshes everything.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    public void setThirdGroupAdapterListener(ThirdGroupAdapterListener thirdGroupAdapterListener) {
        this.thirdGroupAdapterListener = thirdGroupAdapterListener;
    }

    public interface ThirdGroupAdapterListener {
        void onChildItemClick(int groupPosition, int childPosition);
    }

}
