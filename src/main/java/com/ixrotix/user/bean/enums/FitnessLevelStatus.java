/*
 * Converts fitness levels AMATEUR, INTERMEDIATE and ADVANCED between the string codes "0", "1" and
 * "2", drawable ids and localized labels. For valid codes, init and getStatus undo each other,
 * e.g. "1" gives INTERMEDIATE and back to "1", and every lookup treats an unknown code as amateur.
 */
package com.ixrotix.user.bean.enums;

import android.content.Context;

import com.ixrotix.user.R;

public enum FitnessLevelStatus {

    AMATEUR,
    INTERMEDIATE,
    ADVANCED;

    public static FitnessLevelStatus init(String type) {
        // type must not be null, because switching on a null String throws NullPointerException;
        // the same holds for getStatusResource and getStatusString.
        switch (type) {
            case "0":
                return AMATEUR;
            case "1":
                return INTERMEDIATE;
            case "2":
                return ADVANCED;
            default:
                return AMATEUR;
        }
    }
    public static String getStatus(FitnessLevelStatus specialPersonStatus) {
        switch (specialPersonStatus) {
            case INTERMEDIATE:
                return "1";
            case ADVANCED:
                return "2";
            case AMATEUR:
            default:
                return "0";
        }
    }

    /**
     * Works on the raw code rather than the enum; e.g. "7" gets icon_amateur.
     */
    public static int getStatusResource(String type) {
        int resource;
        switch (type){
            case "1":
                resource = R.drawable.icon_intermediate;
                break;
            case "2":
                resource = R.drawable.icon_advanced;
                break;
            case "0":
            default:
                resource = R.drawable.icon_amateur;
                break;
        }
        return resource;
    }

    /**
     * Resolves the label through the given Context, so the text follows that context's current
     * locale.
     */
    public static String getStatusString(String type,
                                         Context context) {
        switch (type) {
            case "0":
                return context.getString(R.string.sos_profile_setup_level_amateur);
            case "1":
                return context.getString(R.string.sos_profile_setup_level_intermediate);
            case "2":
                return context.getString(R.string.sos_profile_setup_level_advanced);
            default:
                return context.getString(R.string.sos_profile_setup_level_amateur);

        }
    }

}
