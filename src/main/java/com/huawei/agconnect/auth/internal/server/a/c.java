/*
 * Carries one user's profile as returned by the server: uid, openId, display name, photo URL,
 * email, phone, provider and two int flags. The https library's @Result annotation binds each
 * field to the response key of the same name. The getters and setters only read and write those
 * fields, with no checks or conversion.
 */
package com.huawei.agconnect.auth.internal.server.a;

import com.huawei.agconnect.https.annotation.Result;

public class c {

    @Result("displayName")
    public String displayName;

    @Result("email")
    public String email;

    /**
     * Verification is kept as an int, not a boolean, exactly as the response supplies it.
     */
    @Result("emailVerified")
    public int emailVerified;

    @Result("openId")
    public String openId;

    /**
     * Also an int flag, stored as received.
     */
    @Result("passwordSetted")
    public int passwordSetted;

    @Result("phone")
    public String phone;

    @Result("photoUrl")
    public String photoUrl;

    /**
     * Provider is an int, the same type that AuthApi.providerId() returns in the lookup helper.
     */
    @Result("provider")
    public int provider;

    @Result("uid")
    public String uid;

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    public int getEmailVerified() {
        return this.emailVerified;
    }

    public String getOpenId() {
        return this.openId;
    }

    public int getPasswordSetted() {
        return this.passwordSetted;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public int getProvider() {
        return this.provider;
    }

    public String getUid() {
        return this.uid;
    }

    public void setDisplayName(String str) {
        this.displayName = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setEmailVerified(int i) {
        this.emailVerified = i;
    }

    public void setOpenId(String str) {
        this.openId = str;
    }

    public void setPasswordSetted(int i) {
        this.passwordSetted = i;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public void setPhotoUrl(String str) {
        this.photoUrl = str;
    }

    public void setProvider(int i) {
        this.provider = i;
    }

    public void setUid(String str) {
        this.uid = str;
    }
}
