// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): ResourceOptions,
// the access token the offline manager works with.
package com.mapbox.maps;

import androidx.annotation.NonNull;

public final class ResourceOptions {

    private final String accessToken;

    public ResourceOptions(@NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }
}
