/*
 * Links each logged permission to its Android Manifest permission string. isGranted asks the
 * system about that string at the moment of the call, so the answer follows any grant or revoke
 * made in the meantime.
 */
package com.ixrotix.user.bean.enums;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The permissions whose changes LogService records, each by its name.
 */
public enum PermissionLogEnum {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
    SEND_SMS(Manifest.permission.SEND_SMS),
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    CAMERA(Manifest.permission.CAMERA),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO);

    /**
     * Holds the Manifest constant, e.g. "android.permission.CAMERA", which is what
     * checkSelfPermission takes.
     */
    private final String permission;

    PermissionLogEnum(String permission) {
        this.permission = permission;
    }

    /**
     * "1" when granted, "0" otherwise.
     */
    public String isGranted(Context context) {
        // Any result other than PERMISSION_GRANTED counts as "0", so the answer is always one of
        // the two strings and never null.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ? "1" : "0";
    }
}
