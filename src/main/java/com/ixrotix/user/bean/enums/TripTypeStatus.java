/*
 * Maps trip types to the codes "0" to "3" (UNKNOWN, HIKING, PARAGLIDING and CANOEING) and accepts
 * null in both directions.
 */
package com.ixrotix.user.bean.enums;

public enum TripTypeStatus {
    UNKNOWN,
    HIKING,
    PARAGLIDING,
    CANOEING;

    public static TripTypeStatus init(String type) {
        if (type == null) {
            return TripTypeStatus.UNKNOWN;
        }
        switch (type) {
            case "0":
                return UNKNOWN;
            case "1":
                return HIKING;
            case "2":
                return PARAGLIDING;
            case "3":
                return CANOEING;
            // An unrecognised non-null code such as "7" becomes HIKING, while null becomes
            // UNKNOWN; getStatus on that HIKING then yields "1", not the code that came in.
            default:
                return HIKING;
        }
    }

    public static String getStatus(TripTypeStatus type) {
        String statusStr;
        if (type == null) {
            statusStr = "0";
        } else {
            switch (type) {
                case HIKING:
                    statusStr = "1";
                    break;
                case PARAGLIDING:
                    statusStr = "2";
                    break;
                case CANOEING:
                    statusStr = "3";
                    break;
                case UNKNOWN:
                default:
                    statusStr = "0";
                    break;
            }
        }
        return statusStr;
    }
}
