/*
 * Classifies the active connection and prepares the system dialog that saves the user's stored
 * Wi-Fi network. getNetworkState asks ConnectivityManager for the active network and its
 * capabilities and maps only validated networks to a transport code; anything else yields NONE.
 * existWifiInfo and getSaveWifiIntent both read the name and password held by UserManager, and
 * existWifiInfo tells whether both are present before registerWifi launches an intent built from
 * them.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.manager.UserManager;

import java.util.ArrayList;

public class NetworkUtil {
    /**
     * Codes returned by getNetworkState; it can also return 10 for a validated network on a
     * transport not tested below.
     */
    public static final int NONE = -1;
    public static final int MOBILE = 0;
    public static final int WIFI = 1;
    public static final int OTHER = 2;
    public static int getNetworkState(Context context){
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network= cm.getActiveNetwork();
        if (network == null){
            LogUtils.i("NetworkUtil","No Active Network", MyApplication.getContext());
            return NONE;
        }
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        if (networkCapabilities ==null){
            LogUtils.i("NetworkUtil","No network Capabilities", MyApplication.getContext());
            return NONE;
        }
        // A connected network that the system has not validated, for example one behind a captive
        // portal, falls through to NONE.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)){

            LogUtils.i("NetworkUtil","network Capabilities HasCapability",MyApplication.getContext());
            // Transports are tested in this order and the first match wins, so a network reporting
            // both cellular and Wi-Fi returns MOBILE. Wi-Fi Aware counts as WIFI; Bluetooth,
            // Ethernet, VPN, LoWPAN and USB count as OTHER.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                return MOBILE;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                return WIFI;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)){
                return OTHER;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
                return OTHER;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                return OTHER;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)){
                return WIFI;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)){
                return OTHER;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)){
                return OTHER;
            }
            return 10;
        }
        return NONE;
    }

    public static  Intent getSaveWifiIntent(){
        String wifiName = UserManager.getInstance().getWifiName();
        String wifiPwd = UserManager.getInstance().getWifiPassword();
        // Only the network name is logged; the password goes only into the suggestion.
        Log.i("NetworkUtil","setWifi: " + "wifiName=" + wifiName);
        // Builds one WPA2 suggestion from the stored name and password. The intent carries it as
        // the network list for Settings.ACTION_WIFI_ADD_NETWORKS, which asks the user to save it.
        final WifiNetworkSuggestion suggestion1 =
                new WifiNetworkSuggestion.Builder()
                        .setSsid(wifiName)
                        .setWpa2Passphrase(wifiPwd)
                        .build();

        final ArrayList<WifiNetworkSuggestion> suggestionsList =
                new ArrayList<WifiNetworkSuggestion>();
        suggestionsList.add(suggestion1);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Settings.EXTRA_WIFI_NETWORK_LIST, suggestionsList);
        Intent intent = new Intent(Settings.ACTION_WIFI_ADD_NETWORKS);
        intent.putExtras(bundle);
        return intent;
    }

    public static boolean existWifiInfo(){
        String wifiName = UserManager.getInstance().getWifiName();
        String wifiPwd = UserManager.getInstance().getWifiPassword();
        // True only when both the name and the password are non-empty.
        return  !(StringUtil.isEmpty(wifiName) || StringUtil.isEmpty(wifiPwd));
    }

    /**
     * Opens the system dialog that saves the stored rescue Wi-Fi, from the screen that holds the
     * given view.
     */
    public static void registerWifi(View view) {
        view.getContext().startActivity(getSaveWifiIntent());
    }
}
