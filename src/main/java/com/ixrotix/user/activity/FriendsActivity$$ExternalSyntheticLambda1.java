/*
 * A Runnable whose run picks one of three jobs by $r8$classId. With 0 it reloads a
 * FriendsActivity's friend list for two push types. With 1 it applies camera parameters through a
 * CameraInstance's cameraManager. Any other value passes a GeoJsonSource and a string to a static
 * method on GeoJsonSource. f$0 and f$1 are cast according to that id, so the objects given to the
 * constructor must match it.
 */
package com.ixrotix.user.activity;

import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.ixrotix.user.util.EventUtil;

public final class FriendsActivity$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public FriendsActivity$$ExternalSyntheticLambda1(Object obj, Object obj2, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        if (i == 0) {
            FriendsActivity activity = (FriendsActivity) this.f$0;
            EventUtil util = (EventUtil) this.f$1;
            // Both push types lead to the same reload, and any other type does nothing.
            if ("refreshFriendList".equals(util.getPushBean().getType())) {
                activity.getFriendList();
            } else if ("msgReplyCloseHighRiskToFriend".equals(util.getPushBean().getType())) {
                activity.getFriendList();
            }
        } else if (i == 1) {
            ((CameraInstance) this.f$0).cameraManager.changeCameraParameters((CameraParametersCallback) this.f$1);
        } else {
            GeoJsonSource.$r8$lambda$4v8Ihh2oiNA_IRNpF4ddwlaE52Y((GeoJsonSource) this.f$0, (String) this.f$1);
        }
    }
}
