/*
 * Holds a user's profile, contact, settings and Wi-Fi fields as a Serializable bean that other
 * code fills through setters and reads through getters. Every field except id is a String,
 * including ones named as flags, switches or counts, so their accepted values and any parsing are
 * decided outside this class. No method validates or transforms data: each getter returns the
 * stored reference and each setter replaces it.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so the runtime computes one from the class
 * layout; changing the set or the types of fields changes that value and stops older serialized
 * instances from being read back.
 */
public class UserBean implements Serializable {
    private String contactInternationCode;
    private String contactName;
    /**
     * Held as one String despite the plural name, so any separator or list format is decided by
     * whoever writes it.
     */
    private String contactNumbers;
    private String emailAddress;
    /**
     * Flag fields such as this one are Strings, so checks elsewhere must compare text rather than
     * test a boolean, and an unset flag is null rather than false.
     */
    private String firstLoginFlag;
    private String completionInfoFlag;
    private String friendNumbers;
    /**
     * The only primitive field, so an instance that was never given an id reports 0 rather than
     * null.
     */
    private int id;
    private String identityCard;
    private String internationCode;
    private String language;
    private String messageStatus;
    private String name;
    /**
     * phone and phoneNumber are separate fields that are never kept in step here; setting one
     * leaves the other unchanged.
     */
    private String phone;
    /**
     * Each number has its own international-code field, internationCode, phoneInternationCode and
     * contactInternationCode, each stored independently of the number it goes with.
     */
    private String phoneInternationCode;
    private String phoneNumber;
    private String realName;
    private String residentialAddress;
    private String sex;
    private String soundVibrationSwitch;
    private String specialPerson;
    private String sportsResume;
    /**
     * Stored as text with no date format enforced here.
     */
    private String birthday;
    private String contactPhone;
    private String disabledSex;
    /**
     * A String, so any duration unit or number format has to be agreed between the code that sets
     * it and the code that reads it.
     */
    private String tripHoldTime;
    private String visitorFlag;
    private String wifiName;
    /**
     * Stored and returned as plain text with no transformation, like every other field in this
     * bean.
     */
    private String wifiPassword;

    public String getBirthday() {
        return birthday;
    }

    public String getCompletionInfoFlag() {
        return completionInfoFlag;
    }

    public String getContactInternationCode() {
        return contactInternationCode;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumbers() {
        return contactNumbers;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDisabledSex() {
        return disabledSex;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstLoginFlag() {
        return firstLoginFlag;
    }

    public String getFriendNumbers() {
        return friendNumbers;
    }

    /**
     * Returns 0 for an instance whose id was never set.
     */
    public int getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getInternationCode() {
        return internationCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneInternationCode() {
        return phoneInternationCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRealName() {
        return realName;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public String getSex() {
        return sex;
    }

    public String getSoundVibrationSwitch() {
        return soundVibrationSwitch;
    }

    public String getSpecialPerson() {
        return specialPerson;
    }

    public String getSportsResume() {
        return sportsResume;
    }

    public String getTripHoldTime() {
        return tripHoldTime;
    }

    public String getVisitorFlag() {
        return visitorFlag;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompletionInfoFlag(String completionInfoFlag) {
        this.completionInfoFlag = completionInfoFlag;
    }

    public void setContactInternationCode(String contactInternationCode) {
        this.contactInternationCode = contactInternationCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNumbers(String contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDisabledSex(String disabledSex) {
        this.disabledSex = disabledSex;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstLoginFlag(String firstLoginFlag) {
        this.firstLoginFlag = firstLoginFlag;
    }

    public void setFriendNumbers(String friendNumbers) {
        this.friendNumbers = friendNumbers;
    }

    /**
     * Accepts any int, including 0 and negative values, with no range check.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneInternationCode(String phoneInternationCode) {
        this.phoneInternationCode = phoneInternationCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSoundVibrationSwitch(String soundVibrationSwitch) {
        this.soundVibrationSwitch = soundVibrationSwitch;
    }

    public void setSpecialPerson(String specialPerson) {
        this.specialPerson = specialPerson;
    }

    public void setSportsResume(String sportsResume) {
        this.sportsResume = sportsResume;
    }

    public void setTripHoldTime(String tripHoldTime) {
        this.tripHoldTime = tripHoldTime;
    }

    public void setVisitorFlag(String visitorFlag) {
        this.visitorFlag = visitorFlag;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Replaces the stored value directly; passing null clears it.
     */
    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }
}
