/*
 * Converts the special-person categories NORMAL, DEAF, DUMB and DEAF_DUMB between the string codes
 * "0" to "3", icon drawables and yes/no labels. init and getStatus round-trip each valid code, and
 * init counts an unknown code as NORMAL.
 */
package com.ixrotix.user.bean.enums;

import android.content.Context;

import com.ixrotix.user.R;

public enum SpecialPersonStatus {

    NORMAL,
    DEAF,
    DUMB,
    DEAF_DUMB;

    public static SpecialPersonStatus init(String specialPersonType) {
        // A null code throws NullPointerException here, as it does in the two lookups below.
        switch (specialPersonType) {
            case "0":
                return NORMAL;
            case "1":
                return DEAF;
            case "2":
                return DUMB;
            case "3":
                return DEAF_DUMB;
            default:
                return NORMAL;
        }
    }

    public static String getStatus(SpecialPersonStatus specialPersonStatus) {
        switch (specialPersonStatus) {
            case DEAF:
                return "1";
            case DUMB:
                return "2";
            case DEAF_DUMB:
                return "3";
            case NORMAL:
            default:
                return "0";
        }
    }

    public static int getStatusResource(String specialPersonType) {
        switch (specialPersonType) {
            case "1":
                return R.drawable.icon_deaf;
            case "2":
                return R.drawable.icon_dumb;
            case "3":
                return R.drawable.icon_deaf_dumb;
            case "0":
            default:
                // 0 stands for no icon, for NORMAL and for unknown codes; it is not a valid
                // resource id, so it has to be checked before being passed to any resource lookup.
                return 0;
        }
    }
    public static String getStatusString(String specialPersonType,
                                         Context context) {
        // All three special categories share the "yes" label and "0" gets "no"; any other code,
        // e.g. "9", gets the separate sos_user_normal string rather than "no".
        switch (specialPersonType) {
            case "1":
                return context.getString(R.string.sos_profile_setup_people_type_yes);
            case "2":
                return context.getString(R.string.sos_profile_setup_people_type_yes);
            case "3":
                return context.getString(R.string.sos_profile_setup_people_type_yes);
            case "0":
                return context.getString(R.string.sos_profile_setup_people_type_no);
            default:
                return context.getString(R.string.sos_user_normal);
        }
    }

}
