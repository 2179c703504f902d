/*
 * Wraps a native handle as an EventsMetadataInterface: the constructor stores it in peer and
 * registers an EventsMetadataInterfacePeerCleaner with CleanerService, whose run passes that
 * handle to cleanNativePeer, while provideEventsMetadata runs natively.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.CleanerService;

final class EventsMetadataInterfaceNative implements EventsMetadataInterface {
  public EventsMetadataInterfaceNative(long nativePtr) {
    peer = nativePtr;
    CleanerService.register(this, new EventsMetadataInterfacePeerCleaner(nativePtr));
  }
  public long peer;

  public static native void cleanNativePeer(long nativePeer);

  @Override
  @NonNull
  public native EventsMetadata provideEventsMetadata();

  /**
   * Holds only the raw handle, not the wrapper, so the cleaner keeps no reference to the object it
   * cleans up after.
   */
  public static class EventsMetadataInterfacePeerCleaner implements Runnable {
    private long peer;

    public EventsMetadataInterfacePeerCleaner(long peer) {
      this.peer = peer;
    }

    @Override
    public void run() {
      EventsMetadataInterfaceNative.cleanNativePeer(peer);
    }
  }
}
