/*
 * Turns the torch of camera id "0" on and off and remembers the last requested state in status, so
 * repeating open or cloes does nothing.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class FlashUtils {
    public CameraManager manager;
    public boolean status = false;
    public FlashUtils(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void open(){
        if (status)
            return ;
        try {
            manager.setTorchMode("0",true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // status changes even when setTorchMode fails, so after a failure the flag and the torch
        // can disagree.
        status = true;
    }

    public void cloes(){
        if (!status)
            return ;
        try {
            manager.setTorchMode("0",false);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        status = false;
    }
}
