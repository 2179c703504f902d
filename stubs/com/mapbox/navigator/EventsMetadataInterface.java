// Stand-in for the Mapbox navigator (native) types the project's navigator records hold (not served by any registry): EventsMetadataInterface, the provider of the events' metadata.
package com.mapbox.navigator;

import androidx.annotation.NonNull;

public interface EventsMetadataInterface {
    @NonNull
    EventsMetadata provideEventsMetadata();
}
