/*
 * Maps the coordinate formats WGS84, MGRS and DMS to and from the codes 0, 1 and 2; init takes an
 * int, while getStatus returns the code as a String.
 */
package com.ixrotix.user.bean.enums;

public enum CoordinateStatus {

    WGS84,
    MGRS,
    DMS;

    public static CoordinateStatus init(int code) {
        switch (code) {
            case 0:
                return WGS84;
            case 1:
                return MGRS;
            case 2:
                return DMS;
            // Any code outside 0 to 2, such as -1 or 3, falls back to WGS84.
            default:
                return WGS84;
        }
    }
    public static String getStatus(CoordinateStatus status) {
        switch (status) {
            case MGRS:
                return "1";
            case DMS:
                return "2";
            case WGS84:
            default:
                return "0";
        }
    }
}
