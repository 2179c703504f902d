/*
 * Shows plan routes in a RecyclerView as collapsible groups, each a header row over its routes,
 * and reports row taps and the hiking and copy swipe actions to a listener. A group's expand flag
 * lives on its bean. Tapping a header flips that flag through expandGroup or collapseGroup, and
 * getChildrenCount then reports zero children for a collapsed group. In single-choice mode each
 * bind reads the add-trip selection held by PlanManager and uses getCanChooseList to grey out, and
 * ignore taps on, routes that don't join a selected route end to end. The hiking swipe action is
 * dropped while TripManager reports a trip in progress.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.android.gms.common.util.CollectionUtils;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteGroupBean;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.SwipeDragLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PlanRouteGroupAdapter extends GroupedRecyclerViewAdapter {
    public Context mContext;
    /**
     * Held by reference, not copied; expand flags are written back into these beans, so the
     * caller's list sees them change.
     */
    public List<PlanRouteGroupBean> mGroups;

    /**
     * Shared singleton whose add-trip selection drives the greying and tap filtering in
     * single-choice mode.
     */
    public final PlanManager planManager = PlanManager.getInstance();
    /**
     * True shows tv_icon on each row and turns on connection filtering; false shows the colour
     * swatch and forwards every row tap.
     */
    public boolean singleChoice;

    /**
     * May stay null; every callback site checks it before use.
     */
    public PlanRouteGroupAdapterListener planRouteGroupAdapterListener;

    public PlanRouteGroupAdapter(Context context, List<PlanRouteGroupBean> groups, boolean singleChoice) {
        super(context);
        mContext = context;
        mGroups = groups;
        this.singleChoice = singleChoice;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<PlanRouteGroupBean> groups) {
        // The new list replaces the old one outright and everything is rebound, so expand state
        // now comes from the new beans.
        mGroups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (!isExpand(groupPosition)) {//没有展开返回0
            return 0;
        } else {//展开则返回集合数量
            // A null section list counts as an empty group rather than failing.
            ArrayList<PlanRouteBean> sectionData = mGroups.get(groupPosition).getSectionData();
            return sectionData != null ? sectionData.size() : 0;
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_plan_route_expandable_header;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_route_select_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        final PlanRouteGroupBean entity = mGroups.get(groupPosition);
        RelativeLayout relativeLayout = (RelativeLayout) holder.get(R.id.header_view);
        TextView groupNameTv = (TextView) holder.get(R.id.tv_title_name);
        TextView stateTv = (TextView) holder.get(R.id.icon_type);
        // Uses getSectionName when DeviceUtil.isLunarSetting() is true, else getSectionName_EN,
        // parsed as HTML so markup in the name renders.
        groupNameTv.setText(Html.fromHtml(DeviceUtil.isLunarSetting() ? entity.getSectionName() : entity.getSectionName_EN()));
        // getSectionName_EN must be non-null here; only a group named exactly "Distance Post"
        // hides the icon_type label.
        stateTv.setVisibility(entity.getSectionName_EN().equals("Distance Post") ? View.GONE : View.VISIBLE);

        ImageView stateIv = (ImageView) holder.get(R.id.iv_state);
        // A new listener replaces the one from any earlier bind of this recycled holder, so it
        // always toggles the group now shown.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpand(groupPosition)) {
                    collapseGroup(groupPosition);
                } else {
                    expandGroup(groupPosition);
                }
            }
        });
        // Rotation is -90 when open and 90 when closed, so the arrow turns half a turn between
        // states.
        if (entity.isExpand()) {//展开
            stateIv.setRotation(-90);
        } else {
            stateIv.setRotation(90);
        }
    }


    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        PlanRouteBean routeEntity = mGroups.get(groupPosition).getSectionData().get(childPosition);
        TextView nameTv = (TextView) holder.get(R.id.tv_title);
        TextView iconTv = (TextView) holder.get(R.id.tv_icon);
        TextView selectTv = (TextView) holder.get(R.id.tv_select);
        RelativeLayout rl_bg = (RelativeLayout) holder.get(R.id.rl_bg);

        SwipeDragLayout swipeLayout = (SwipeDragLayout) holder.get(R.id.swipe_layout);
        TextView tv_hiking = (TextView) holder.get(R.id.tv_hiking);
        TextView tv_copy = (TextView) holder.get(R.id.tv_copy);
        iconTv.setVisibility(singleChoice ? View.VISIBLE : View.GONE);
        selectTv.setVisibility(singleChoice ? View.GONE : View.VISIBLE);

        nameTv.setText(DeviceUtil.isLunarSetting() ? routeEntity.getC_NAME() : routeEntity.getNAME());
        if (routeEntity.isSelect) {
            iconTv.setSelected(true);
        } else {
            iconTv.setSelected(false);
        }

        if (routeEntity.isSelect) {
            selectTv.setSelected(true);
            String color = routeEntity.getColor();
            // Color.parseColor throws on an unparsable string. An empty colour shows the outline.
            if (!StringUtil.isEmpty(color))
                selectTv.setBackgroundColor(Color.parseColor(color));
            else
                selectTv.setBackgroundResource(R.drawable.stroke_plan_route);
            // Both branches set the background, so a recycled row never keeps the other selection
            // state.
            rl_bg.setBackgroundColor(mContext.getColor(R.color.plan_gray));
        } else {
            selectTv.setSelected(false);
            selectTv.setBackgroundResource(R.drawable.stroke_plan_route);
            rl_bg.setBackgroundColor(mContext.getColor(R.color.white));
        }
        //单选：恢复图标可见性&标题字色，不可衔接的线路置灰
        if (singleChoice) {
            // The reset is needed because this holder may last have shown a greyed-out row.
            List<PlanRouteBean> addTripSelectedList = planManager.getAddTripSelectedList();
            iconTv.setVisibility(View.VISIBLE);
            TextView titleTv = (TextView) rl_bg.findViewById(R.id.tv_title);
            titleTv.setTextColor(mContext.getColor(R.color.plan_black));
            // With nothing picked yet, every route stays active.
            if (!CollectionUtils.isEmpty(addTripSelectedList)) {
                List<PlanRouteBean> canSelectList = getCanChooseList();
                // && binds tighter than ||, so a route stays active if it is in the connectable
                // list or is itself already selected; a row outside both loses its icon and greys
                // its title.
                if (!CollectionUtils.isEmpty(canSelectList) && canSelectList.contains(routeEntity) || addTripSelectedList.contains(routeEntity)) {
                    if (routeEntity.isSelect) {
                        selectTv.setSelected(true);
                    } else {
                        selectTv.setSelected(false);
                    }
                } else {
                    iconTv.setVisibility(View.GONE);
                    titleTv.setTextColor(mContext.getColor(R.color.plan_gray));
                }
            }
        }
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onBindChildViewHolder ", "rl_bg onClick: " + groupPosition + "=" + childPosition);

                // In single-choice mode a tap is forwarded only when nothing is selected yet, or
                // when the route connects to the selection or is already in it, matching the
                // greying done at bind time; multi-choice forwards every tap.
                if (singleChoice) {
                    // Re-read from mGroups at click time, using the positions captured when this
                    // row was bound.
                    PlanRouteBean planRouteBean = mGroups.get(groupPosition).getSectionData().get(childPosition);
                    if (CollectionUtils.isEmpty(planManager.getAddTripSelectedList())) {
                        if (planRouteGroupAdapterListener != null) {
                            planRouteGroupAdapterListener.onChildItemClick(groupPosition, childPosition);
                        }
                    } else {
                        List<PlanRouteBean> canSelectList = getCanChooseList();
                        if (canSelectList.contains(planRouteBean) || planManager.getAddTripSelectedList().contains(planRouteBean)) {
                            if (planRouteGroupAdapterListener != null) {
                                planRouteGroupAdapterListener.onChildItemClick(groupPosition, childPosition);
                            }
                        }
                    }
                } else {
                    if (planRouteGroupAdapterListener != null) {
                        planRouteGroupAdapterListener.onChildItemClick(groupPosition, childPosition);
                    }
                }

            }
        });


        tv_hiking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes before the trip check, so the row shuts even when the hiking
                // action is ignored.
                if (swipeLayout.isOpen()) {
                    swipeLayout.smoothClose(true);
                }
                // onOpened shows the greyed hiking drawable for this same trip state.
                if (TripManager.getInstance().isTripping()) {
                    return;
                }

                Log.e("onBindChildViewHolder ", "tv_hiking onClick: " + groupPosition + "=" + childPosition);
                if (planRouteGroupAdapterListener != null) {
                    planRouteGroupAdapterListener.onHikingClick(groupPosition, childPosition);
                }
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeLayout.isOpen()) {
                    swipeLayout.smoothClose(true);
                }
                Log.e("onBindChildViewHolder ", "tv_copy onClick: " + groupPosition + "=" + childPosition);

                if (planRouteGroupAdapterListener != null) {
                    planRouteGroupAdapterListener.onCopyClick(groupPosition, childPosition);
                }
            }
        });

        // The listener only touches views of this holder, so it is added once per layout.
        if (swipeLayout.getTag(R.id.swipe_layout) == null) {
        swipeLayout.setTag(R.id.swipe_layout, Boolean.TRUE);
        swipeLayout.addListener(new SwipeDragLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeDragLayout layout) {
                Log.e("swipeDragLayout", "onOpened: ");
                // Checked on every open, because the trip state can change between swipes.
                int drawableId = TripManager.getInstance().isTripping() ? R.drawable.left_quick_start_no_drawable : R.drawable.left_quick_start_drawable;
                int textColorID = TripManager.getInstance().isTripping() ? R.color.plan_hiking_gray : R.color.blue_color;
                Drawable drawable = mContext.getResources().getDrawable(drawableId);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_hiking.setCompoundDrawables(null, drawable, null, null);
                tv_hiking.setTextColor(mContext.getColor(textColorID));
            }

            @Override
            public void onClosed(SwipeDragLayout layout) {
                Log.e("swipeDragLayout", "onClosed");
            }

            @Override
            public void onUpdate(SwipeDragLayout layout, float progress) {
            }

            @Override
            public void onClick(SwipeDragLayout layout) {
                Log.e("swipeDragLayout", "onClick");
            }
        });
        }


    }

    /**
     * Collects every route, from all groups, that joins any selected route end to end: its DES
     * equals a selected START, or its START equals a selected DES. With A to B selected, X to A
     * and B to Y both qualify. A selected route whose START equals its DES empties the result and
     * stops the scan, so nothing joins it. Duplicates are then removed, as are candidates with an
     * empty START or with START equal to DES. Callers in this class call it only with a non-empty
     * selection, and every group's section data must be non-null for the flatMap.
     */
    public List<PlanRouteBean> getCanChooseList() {
        List<PlanRouteBean> datas = mGroups.stream()
                .map(PlanRouteGroupBean::getSectionData)
                .flatMap(ArrayList<PlanRouteBean>::stream)
                .collect(Collectors.toList());
        List<PlanRouteBean> addTripSelectedList = planManager.getAddTripSelectedList();
        List<PlanRouteBean> tableConnDataList = new ArrayList<>();
        for (PlanRouteBean selectedPlanBean : addTripSelectedList) {
            // Matches are appended per selected route, so a route joining two selections appears
            // twice until distinct() below.
            tableConnDataList.addAll(datas.stream().filter(planRouteBean ->
                    (!StringUtil.isEmpty(selectedPlanBean.getSTART()) && selectedPlanBean.getSTART().equals(((PlanRouteBean) planRouteBean).getDES()))
                            || (!StringUtil.isEmpty(selectedPlanBean.getDES()) && selectedPlanBean.getDES().equals(((PlanRouteBean) planRouteBean).getSTART()))
            ).collect(Collectors.toList()));

            if (!StringUtil.isEmpty(selectedPlanBean.getSTART()) && selectedPlanBean.getSTART().equals(selectedPlanBean.getDES())) {
                tableConnDataList = new ArrayList<>();
                break;
            }
        }

        return tableConnDataList.stream().distinct().filter(planRouteBean ->
                {
                    boolean flag1 = !StringUtil.isEmpty(((PlanRouteBean) planRouteBean).getSTART());
                    return flag1 && !((PlanRouteBean) planRouteBean).getSTART().equals(((PlanRouteBean) planRouteBean).getDES());
                }
        ).collect(Collectors.toList());
    }


    public interface PlanRouteGroupAdapterListener {
        void onChildItemClick(int headPosition, int bodyPosition);

        void onHikingClick(int headPosition, int bodyPosition);

        void onCopyClick(int headPosition, int bodyPosition);
    }

    public void setPlanRouteGroupAdapterListener(PlanRouteGroupAdapterListener planRouteGroupAdapterListener) {
        this.planRouteGroupAdapterListener = planRouteGroupAdapterListener;
    }


    /**
     * Without animation the whole adapter is refreshed through notifyDataChanged.
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }


    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    public boolean isExpand(int groupPosition) {
        // Reads the flag stored on the bean, so expand state travels with the data rather than
        // with the adapter.
        return mGroups.get(groupPosition).isExpand();
    }


    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is cleared before notifying so getChildrenCount already returns zero when the
        // library removes the rows.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }


    public void expandGroup(int groupPosition, boolean animate) {
        // Set before notifying so getChildrenCount reports the full section size for the inserted
        // rows.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
