/*
 * Reports whether Google Play services are usable on this device, returning a PluginEnum result.
 */
package com.ixrotix.user.java;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixrotix.user.bean.enums.PluginEnum;

public class PluginUtils {
    public static PluginEnum requiredPlugInInstalled(Context appContext) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(appContext);
        // Only ConnectionResult.SUCCESS counts as available, and it maps to PluginEnum.ALL.
        if (status == ConnectionResult.SUCCESS) {
            return PluginEnum.ALL;
        }
        // Every other status, such as missing, disabled or outdated services, is treated the same
        // way.
        return PluginEnum.UN_GMS;
    }
}
