/*
 * Routes a click to one of five actions, chosen by an integer id fixed at construction and applied
 * to the object passed with it. Id 0 dismisses a ForMySOSDialog, and 1 forwards to an
 * IntroPagerAdapter's listener. Id 2 calls changedWGS84 on an AlarmFragment, and 3 opens a picker
 * for any content type through a RouteCustomizeFragment launcher. Any other id clears a
 * PathBottomDialogFragment's search.
 */
package com.ixrotix.user.view;

import android.content.Intent;
import android.view.View;

import com.ixrotix.user.R;
import com.ixrotix.user.adapter.IntroPagerAdapter;
import com.ixrotix.user.fragment.AlarmFragment;
import com.ixrotix.user.fragment.RouteCustomizeFragment;
import com.ixrotix.user.util.ButtonUtils;

import java.util.Objects;

public final class ForMySOSDialog$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    /**
     * The id and object must match, or the cast in onClick throws ClassCastException at click
     * time.
     */
    public ForMySOSDialog$$ExternalSyntheticLambda0(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                ForMySOSDialog forMySOSDialog = (ForMySOSDialog) this.f$0;
                forMySOSDialog.dismiss();
                return;
            case 1:
                IntroPagerAdapter introPagerAdapter = (IntroPagerAdapter) this.f$0;
                Objects.requireNonNull(introPagerAdapter);
                IntroPagerAdapter.IntroPagerAdapterListener introPagerAdapterListener;
                // Returns early when ButtonUtils.isFastDoubleClick reports a repeat tap for
                // tv_btn, or when the adapter has no listener.
                if (ButtonUtils.isFastDoubleClick(R.id.tv_btn) || (introPagerAdapterListener = introPagerAdapter.introPagerAdapterListener) == null) {
                    return;
                }
                introPagerAdapterListener.buttonClick();
                return;
            case 2:
                AlarmFragment alarmFragment = (AlarmFragment) this.f$0;
                Objects.requireNonNull(alarmFragment);
                // Repeat taps on rl_WGS84 that isFastDoubleClick reports are ignored.
                if (ButtonUtils.isFastDoubleClick(R.id.rl_WGS84)) {
                    return;
                }
                alarmFragment.changedWGS84();
                return;
            case 3:
                RouteCustomizeFragment routeCustomizeFragment = (RouteCustomizeFragment) this.f$0;
                Objects.requireNonNull(routeCustomizeFragment);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                routeCustomizeFragment.gpxLauncher.launch(intent);
                return;
            default:
                // Clears the search box and resets both child fragments' filters with an empty
                // query, so their lists match the empty field.
                PathBottomDialogFragment pathBottomDialogFragment = (PathBottomDialogFragment) this.f$0;
                pathBottomDialogFragment.et_search.setText("");
                pathBottomDialogFragment.customizeFragment.dataFilterSearch("");
                pathBottomDialogFragment.historyFragment.dataFilterSearch("");
                return;
        }
    }
}
