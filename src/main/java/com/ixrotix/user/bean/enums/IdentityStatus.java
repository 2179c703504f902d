/*
 * Translates the identity codes "0", "1" and "2" to REGISTERED, VISITOR and UN_REGISTERED and
 * back.
 */
package com.ixrotix.user.bean.enums;

public enum IdentityStatus {

    REGISTERED,
    VISITOR,
    UN_REGISTERED;

    public static IdentityStatus init(String type) {
        // Null is accepted here and, like any unmatched code such as "5", yields REGISTERED.
        if (type == null) {
            return REGISTERED;
        }
        switch (type) {
            case "0":
                return REGISTERED;
            case "1":
                return VISITOR;
            case "2":
                return UN_REGISTERED;
            default:
                return REGISTERED;
        }
    }

    public static String getStatus(IdentityStatus identityStatus) {
        String status;
        if(null != identityStatus){
            switch (identityStatus){
                case REGISTERED:
                    status = "0";
                    break;
                case VISITOR:
                    status = "1";
                    break;
                case UN_REGISTERED:
                    status = "2";
                    break;
                default:
                    status = "REGISTERED";
                    break;
            }
        }else{
            // A null status yields "2", which init reads back as UN_REGISTERED.
            status = "2";
        }
        return status;
    }

}
