/*
 * Turns a numeric string code into a wind direction: 1 to 8 are the compass points, 9 is VARIABLE,
 * 10 is N_A, 11 is UNKNOWN, and 0 or any other number gives NONE.
 */
package com.ixrotix.user.bean.enums;

public enum WindDirectionStatus {
    NONE,
    EAST,
    SOUTH,
    WEST,
    NORTH,
    SOUTH_EAST,
    SOUTH_WEST,
    NORTH_WEST,
    NORTH_EAST,
    VARIABLE,
    N_A,
    UNKNOWN;


    public static WindDirectionStatus init(String status) {
        // Integer.parseInt runs first, so a null or non-numeric status such as "NE" or " 3" throws
        // NumberFormatException instead of reaching the NONE default.
        switch (Integer.parseInt(status)) {
            case 1:
                return EAST;
            case 2:
                return SOUTH;
            case 3:
                return WEST;
            case 4:
                return NORTH;
            case 5:
                return SOUTH_EAST;
            case 6:
                return SOUTH_WEST;
            case 7:
                return NORTH_WEST;
            case 8:
                return NORTH_EAST;
            case 9:
                return VARIABLE;
            case 10:
                return N_A;
            case 11:
                return UNKNOWN;
            case 0:
            default:
                return NONE;
        }
    }
}
