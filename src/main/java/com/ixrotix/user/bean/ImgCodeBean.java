/*
 * Holds a captcha status flag together with an img string and a uuid string, each read and written
 * directly through its accessor with no checks.
 */
package com.ixrotix.user.bean;

public class ImgCodeBean {
    /**
     * Reads false until setCaptchaStatus is called.
     */
    private boolean captchaStatus;
    private String img;
    private String uuid;

    public boolean isCaptchaStatus() {
        return captchaStatus;
    }

    public void setCaptchaStatus(boolean captchaStatus) {
        this.captchaStatus = captchaStatus;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
