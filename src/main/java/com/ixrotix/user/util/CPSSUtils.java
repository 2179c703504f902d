/*
 * Keeps one PhoneStateListener in a static field, registered with TelephonyManager for
 * signal-strength changes. Each change is turned into dBm by getDbm and into a generation label by
 * getMobileType, and both are handed as strings to the static listener. Both static fields are
 * shared by all callers, so the last getSignalStrength call and the last SetOnSucceessListenr call
 * decide what is heard and who hears it.
 */
package com.ixrotix.user.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Cellular signal watcher: on every signal change it reports the strength in dBm and the mobile
 * generation ("2G" to "5G", "" when unknown) to the one listener set.
 */
public class CPSSUtils {

    /**
     * Read again on every signal change, so setting it to null silences reports without
     * unregistering from TelephonyManager.
     */
    public static OnSucceessListenr onSucceessListenr;

    /**
     * Kept so that the next getSignalStrength call can unregister the previous listener before it
     * registers a new one.
     */
    public static PhoneStateListener phoneStateListener;

    public static void SetOnSucceessListenr(OnSucceessListenr listener) {
        onSucceessListenr = listener;
    }

    /**
     * Starts listening; a second call replaces the first listening. Must run on a thread with a
     * Looper (e.g. the main thread). Without a SIM/telephony nothing is reported.
     */
    public static void getSignalStrength(Context context) {
        // The listener captures the application context, not the one passed in, so a long-lived
        // registration does not hold on to the caller.
        final Context appContext = context.getApplicationContext();
        final TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        // LISTEN_NONE removes the earlier registration; without this step both listeners would
        // report each change.
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                if (onSucceessListenr == null) {
                    return;
                }
                Integer dbm = getDbm(signalStrength);
                // The strength is always reported before the type; when no valid reading exists it
                // is passed as an empty string.
                onSucceessListenr.signalStrength(dbm == null ? "" : String.valueOf(dbm));
                onSucceessListenr.mobileType(getMobileType(appContext, telephonyManager));
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * dBm of the first cell with a valid reading; null when there is none.
     */
    private static Integer getDbm(SignalStrength signalStrength) {
        // From Android Q on, each cell's reading is checked in list order, and Integer.MAX_VALUE
        // is the platform's marker for an unavailable value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<CellSignalStrength> strengths = signalStrength.getCellSignalStrengths();
            for (CellSignalStrength strength : strengths) {
                int dbm = strength.getDbm();
                if (dbm != Integer.MAX_VALUE) {
                    return dbm;
                }
            }
            return null;
        }
        // GSM ASU 0..31 maps to -113..-51 dBm; 99 is unknown.
        int asu = signalStrength.getGsmSignalStrength();
        if (asu == 99) {
            return null;
        }
        // Worked example: ASU 20 gives -113 + 40 = -73 dBm, and ASU 31 gives -51 dBm.
        return -113 + 2 * asu;
    }

    /**
     * Needs READ_PHONE_STATE; without it gives "".
     */
    private static String getMobileType(Context context, TelephonyManager telephonyManager) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        int networkType;
        try {
            // From Android N on, the data network type is used; older releases fall back to
            // getNetworkType.
            networkType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? telephonyManager.getDataNetworkType() : telephonyManager.getNetworkType();
        } catch (SecurityException e) {
            return "";
        }
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE and reported as "4G".
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Covers NETWORK_TYPE_UNKNOWN and any type not listed above.
            default:
                return "";
        }
    }

    public interface OnSucceessListenr {
        void signalStrength(String dbm);

        void mobileType(String mobileType);
    }
}
