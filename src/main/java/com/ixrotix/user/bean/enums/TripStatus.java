/*
 * Maps the trip states not started, running and finished to the codes "0", "1" and "2". The
 * SerializedName annotations make Gson use the same codes when it reads or writes the enum
 * directly.
 */
package com.ixrotix.user.bean.enums;

import com.google.gson.annotations.SerializedName;

public enum TripStatus {
    @SerializedName("0")
    UN_STARTED,
    @SerializedName("1")
    RUNNING,
    @SerializedName("2")
    FINISHED;

    public static TripStatus init(String status) {
        // Null and unknown codes both give UN_STARTED, and getStatus maps null back to "0", so
        // neither conversion throws on null.
        if (status == null) {
            return TripStatus.UN_STARTED;
        }
        switch (status) {
            case "0":
                return UN_STARTED;
            case "1":
                return RUNNING;
            case "2":
                return FINISHED;
            default:
                return UN_STARTED;
        }
    }

    public static String getStatus(TripStatus status) {
        String statusStr;

        if (status == null) {
            statusStr = "0";
        } else {
            switch (status) {
                case RUNNING:
                    statusStr = "1";
                    break;
                case FINISHED:
                    statusStr = "2";
                    break;
                case UN_STARTED:
                default:
                    statusStr = "0";
                    break;
            }
        }
        return statusStr;
    }
}
