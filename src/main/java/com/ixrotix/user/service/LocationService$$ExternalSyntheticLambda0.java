/*
 * Provides a shared ActivityResultCallback whose onActivityResult discards any result, for
 * launches whose outcome needs no handling.
 */
package com.ixrotix.user.service;

import androidx.activity.result.ActivityResultCallback;

import com.ixrotix.user.view.PermissionDialogFragment;

public final class LocationService$$ExternalSyntheticLambda0 implements ActivityResultCallback {
    /**
     * Two interchangeable instances; the class has no fields, so either can be registered.
     */
    public static final /* synthetic */ LocationService$$ExternalSyntheticLambda0 INSTANCE = new LocationService$$ExternalSyntheticLambda0();
    public static final /* synthetic */ LocationService$$ExternalSyntheticLambda0 INSTANCE$1 = new LocationService$$ExternalSyntheticLambda0();

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ignores the result.
    }
}
