/*
 * One adapter that serves four unrelated callback interfaces, with each method casting the shared
 * target to the type its interface needs: style-pack download progress marks the offline manager
 * as downloading and logs the count, the boundary dialog callback dismisses a friend dialog, an
 * alarm status change redraws the alarm fragment, and an index change is forwarded to the
 * first-login screen. Only the method that matches the target's real type may be called; any other
 * one throws a ClassCastException.
 */
package com.ixrotix.user.fragment;

import android.util.Log;

import com.mapbox.maps.StylePackLoadProgress;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.FirstLoginUserInfoActivity;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.manager.BoundaryCheckDialogManager;
import com.ixrotix.user.manager.MapBoxOfflineManager;
import com.ixrotix.user.manager.TripManager;

public final class AlarmCallbacks implements BoundaryCheckDialogManager.CallbackListener, TripManager.AlarmStatusListener, ChangedIndexListener, MapBoxOfflineManager.StylePackLoadProgressCustomCallback {
    public final Object target;

    public AlarmCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void run(String str, StylePackLoadProgress stylePackLoadProgress, int i) {
        MapBoxOfflineManager mapBoxOfflineManager = (MapBoxOfflineManager) this.target;
        // The flag is set on every progress report, not only the first, and nothing in this class
        // clears it.
        mapBoxOfflineManager.stylePackDownloading = true;
        Log.e("MapBoxOfflineManager", "---downloadOfflineAllStylePack---" + str + "---StylePackLoadProgress---" + stylePackLoadProgress.getCompletedResourceCount() + "---remainingTaskCount=" + i);
    }

    @Override
    public void execute() {
        ((BaseActivity.FriendDialogCallback) this.target).activity.friendDialog.dismiss();
    }

    @Override
    public void changed(AlarmStatus alarmStatus) {
        AlarmFragment alarmFragment = (AlarmFragment) this.target;
        // The new status passed in is ignored, because updateAlarmStatus reads the current status
        // and caching flag from TripManager itself.
        alarmFragment.updateAlarmStatus();
    }

    @Override
    public void changedIndex(int i) {
        FirstLoginUserInfoActivity firstLoginUserInfoActivity = (FirstLoginUserInfoActivity) this.target;
        // The index is handed over unchanged; its range is whatever selectedDeaf accepts.
        firstLoginUserInfoActivity.selectedDeaf(i);
    }
}
