package com.ixrotix.user.socketServer;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ixrotix.user.activity.BaseActivityLambda16;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.manager.UserManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * While a trip runs, sends the current position as a small JSON datagram to the app's server
 * every two seconds (the loop is BaseActivityLambda16). The host is the one of Api.SERVER, the port
 * the setting "udpPort" of the preferences "server" (where Api.updateServer keeps the address), else 9527.
 */
public class UdpClientThread {
    private static final String TAG = "UdpClientThread";
    public static int port = 9527;
    private static volatile UdpClientThread instance;

    public volatile boolean isRunning;
    private Thread thread;

    public static UdpClientThread getInstance() {
        if (instance == null) {
            synchronized (UdpClientThread.class) {
                if (instance == null) {
                    instance = new UdpClientThread();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the sending loop unless it runs already.
     */
    public synchronized void runThread() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        thread = new Thread(new BaseActivityLambda16(this, 2), TAG);
        thread.start();
    }

    public synchronized void closeThread() {
        isRunning = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public void sendSocket() {
        Location location = UserManager.getInstance().getCurrentLocation();
        if (location == null) {
            return;
        }
        JSONObject payload = new JSONObject();
        payload.put("citizenId", UserManager.getInstance().getUserID());
        payload.put("tripId", TripManager.getInstance().getTripID());
        payload.put("lat", location.getLatitude());
        payload.put("lon", location.getLongitude());
        payload.put("timestamp", location.getTime());
        byte[] data = payload.toJSONString().getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress address = InetAddress.getByName(Uri.parse(Api.SERVER).getHost());
            int udpPort = MyApplication.getContext().getSharedPreferences("server", Context.MODE_PRIVATE).getInt("udpPort", port);
            socket.send(new DatagramPacket(data, data.length, address, udpPort));
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "sendSocket: " + e);
        }
    }
}
