/*
 * Supplies a LibraryVersionComponent.VersionExtractor that reports, as text, the target SDK
 * version of the Context it receives.
 */
package com.ixrotix.user.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LocationService$$ExternalSyntheticLambda1 implements LibraryVersionComponent.VersionExtractor {
    public static final /* synthetic */ LocationService$$ExternalSyntheticLambda1 INSTANCE = new LocationService$$ExternalSyntheticLambda1();
    public static final /* synthetic */ LocationService$$ExternalSyntheticLambda1 INSTANCE$1 = new LocationService$$ExternalSyntheticLambda1();

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // Any non-Context argument throws ClassCastException at this cast.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // For a targetSdkVersion of 33 this yields "33"; without ApplicationInfo it yields an
        // empty string.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
