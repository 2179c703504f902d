/*
 * Keeps the latest satellite count from GNSS status updates in the static field amount. getAmount
 * returns that count regardless of its context argument.
 */
package com.ixrotix.user.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class GnssUtil {

   public static void register(Context context) {
       LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
       GnssStatus.Callback callback = new GnssStatus.Callback() {
           @Override
           public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
               super.onSatelliteStatusChanged(status);
               amount = status.getSatelliteCount();
           }
       };
       // Without fine-location permission no callback is registered, and amount keeps its previous
       // value, which is 0 if no update ever arrived. Each granted call registers one more
       // callback.
       if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
           return;
       }
       manager.registerGnssStatusCallback(callback);
   }

   public static int amount;
   public static int getAmount(Context context) {
       return amount;
   }
}
