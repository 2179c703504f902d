/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): notifies when AGConnect finished initialising. */
package com.huawei.agconnect;

public abstract class AGCInitFinishManager {

    public interface AGCInitFinishCallback {
        void onFinish();
    }

    public abstract void addAGCInitFinishCallback(AGCInitFinishCallback callback);
}
