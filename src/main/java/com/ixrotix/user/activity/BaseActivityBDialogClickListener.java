/*
 * Dispatches one click handler to one of six actions, picked by the $r8$classId passed to the
 * constructor. Each action casts f$0 to the owner it acts on. Id 0 dismisses a BaseActivity's
 * friend dialog, 1 runs AddTripActivity's input check, and 2 calls changedWGS84 on an
 * AlarmFragment. Id 3 opens EditRouteNameActivity, 4 clears every selected route in a
 * RouteSelectedFragment, and any other id dismisses a PathBottomDialogFragment. Ids 1, 2 and 4
 * debounce through ButtonUtils, keyed by their own view ids.
 */
package com.ixrotix.user.activity;

import android.content.Intent;
import android.view.View;

import com.ixrotix.user.R;
import com.ixrotix.user.fragment.AlarmFragment;
import com.ixrotix.user.fragment.RouteCustomizeFragment;
import com.ixrotix.user.fragment.RouteSelectedFragment;
import com.ixrotix.user.fragment.RouteSelectedFragment$$ExternalSyntheticLambda2;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.PathBottomDialogFragment;

import java.util.List;
import java.util.stream.Collectors;

public final class BaseActivityBDialogClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                ((BaseActivity) this.f$0).friendDialog.dismiss();
                return;
            case 1:
                AddTripActivity addTripActivity = (AddTripActivity) this.f$0;
                // A second tap within the debounce window for R.id.next is dropped, so inputCheck
                // runs at most once per window.
                if (!ButtonUtils.isFastDoubleClick(R.id.next)) {
                    addTripActivity.inputCheck();
                    return;
                }
                return;
            case 2:
                AlarmFragment alarmFragment = (AlarmFragment) this.f$0;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_WGS84)) {
                    alarmFragment.changedWGS84();
                    return;
                }
                return;
            case 3:
                RouteCustomizeFragment routeCustomizeFragment = (RouteCustomizeFragment) this.f$0;
                // The context for the intent comes from the fragment's stored mContext, not from
                // the clicked view.
                routeCustomizeFragment.startActivity(new Intent(routeCustomizeFragment.mContext, EditRouteNameActivity.class));
                return;
            case 4:
                RouteSelectedFragment routeSelectedFragment = (RouteSelectedFragment) this.f$0;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_clear_all)) {
                    // The mapped copy is taken before mList is cleared, because clearing first
                    // would leave nothing to pass to planManager.
                    List list = (List) routeSelectedFragment.mList.stream().map(RouteSelectedFragment$$ExternalSyntheticLambda2.INSTANCE).collect(Collectors.toList());
                    routeSelectedFragment.mList.clear();
                    // The adapter is handed the now-empty list, and then the empty view takes the
                    // place of the list container.
                    routeSelectedFragment.routeSelectAdapter.setData(routeSelectedFragment.mList);
                    // The empty state replaces the list.
                    routeSelectedFragment.noData.setVisibility(View.VISIBLE);
                    routeSelectedFragment.rl_list.setVisibility(View.GONE);
                    RouteSelectedFragment.OnBadgeUpdateListener onBadgeUpdateListener = routeSelectedFragment.onBadgeUpdateListener;
                    if (onBadgeUpdateListener != null) {
                        // A badge count of 0 matches the emptied list. The update is skipped when
                        // no badge listener is set.
                        onBadgeUpdateListener.updateBadge(0);
                    }
                    routeSelectedFragment.planManager.clearAllSelectedRouteDataList(list);
                    RouteSelectedFragment.OnFragmentListener onFragmentListener = routeSelectedFragment.onFragmentListener;
                    if (onFragmentListener != null) {
                        // Both arguments are null after clearing. Nothing is reported when no
                        // fragment listener is set.
                        onFragmentListener.chooseRouteBean(null, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((PathBottomDialogFragment) this.f$0).dismiss();
                return;
        }
    }

    public BaseActivityBDialogClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
