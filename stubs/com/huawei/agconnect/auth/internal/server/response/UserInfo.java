/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the account fields in a server reply. */
package com.huawei.agconnect.auth.internal.server.response;

public class UserInfo {

    private String uid;
    private String displayName;
    private String email;
    private String phone;
    private String photoUrl;
    private int provider;
    private int passwordSetted;

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getProvider() {
        return provider;
    }

    public int getPasswordSetted() {
        return passwordSetted;
    }
}
