/*
 * Callback contract with two hooks, one of which takes a Play services ResolvableApiException.
 */
package com.ixrotix.user.bean.listener;

import com.google.android.gms.common.api.ResolvableApiException;

public interface LocationUIListener {

    void addKMAnnotationView();

    void requestLocation(ResolvableApiException resolvable);
}
