/*
 * Maps trip hold times, a 48-hour hold or a permanent one, to the codes "0" and "1" and to labels;
 * every conversion treats an unknown code as the 48-hour hold.
 */
package com.ixrotix.user.bean.enums;

import android.content.Context;

import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;

public enum TripHoldTimeStatus {

    NORMAL_48HOURS,
    PERMANENT;

    public static TripHoldTimeStatus init(String holdTimeStatus) {
        // A null code throws NullPointerException, here and in getStatusString.
        switch (holdTimeStatus) {
            case "0":
                return NORMAL_48HOURS;
            case "1":
                return PERMANENT;
            default:
                return NORMAL_48HOURS;
        }
    }

    public static String getStatus(TripHoldTimeStatus timeStatus) {
        String statusStr;
        // A null timeStatus throws NullPointerException, since switching on a null enum does.
        switch (timeStatus) {
            case PERMANENT:
                statusStr = "1";
                break;
            case NORMAL_48HOURS:
            default:
                statusStr = "0";
        }
        return statusStr;
    }

    public static String getStatusString(String holdTimeStatus,
                                         Context context) {
        String statusStr;
        switch (holdTimeStatus) {
            case "0":
                statusStr = context.getString(R.string.sos_hour_48);
                break;
            case "1":
                statusStr = context.getString(R.string.user_permanent);
                break;
            default:
                // The fallback reads the sos_hour_48 text through the application-wide context
                // from MyApplication, not through the context argument.
                statusStr = MyApplication.getContext().getString(R.string.sos_hour_48);
        }
        return statusStr;
    }

}
