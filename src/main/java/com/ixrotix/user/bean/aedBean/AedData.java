/*
 * Carries the descriptive fields of one AED as plain strings: address, installed location, floor
 * category, brand, model, who may access and operate it, name, whether anyone may use it, service
 * hours and remarks in English, plus address, location and name in Traditional and Simplified
 * Chinese. Each getter and setter reads or writes one field with no validation, conversion or
 * defaulting, so unset fields stay null.
 */
package com.ixrotix.user.bean.aedBean;

import java.io.Serializable;

public class AedData implements Serializable {
    //EN
    private String AEDAddress;
    /**
     * The English group runs from the address field above through AEDRemark; the TC and SC groups
     * below mirror only address, installed location and name, so brand, model, access rules,
     * service hours and remarks exist in English alone.
     */
    private String detailedLocationOfTheAEDInstalled;
    private String groundLevelCategories;
    private String AEDBrand;
    private String AEDModel;
    private String personWhoHasAccessToTheAED;
    private String personAllowedToOperateTheAED;
    private String AEDName;
    /**
     * Kept as free text rather than a boolean; nothing here parses or normalises it.
     */
    private String whetherTheAEDCanBeUsedByAnyone;
    private String serviceHourRemark;
    private String AEDRemark;
    //TC
    private String AEDAddressTC;
    /**
     * These field names drop the "The" found in the English detailedLocationOfTheAEDInstalled, and
     * their accessors follow suit, so any name-based mapping has to match each spelling exactly.
     */
    private String detailedLocationOfAEDInstalledTC;
    private String AEDNameTC;
    //SC
    private String AEDAddressSC;
    /**
     * Same three fields as the TC group, in the same shape.
     */
    private String detailedLocationOfAEDInstalledSC;
    private String AEDNameSC;

    /**
     * Getters are paired one to one with the fields and are ordered alphabetically rather than by
     * language group; each returns the stored reference, which is null until its setter runs.
     */
    public String getAEDAddress() {
        return AEDAddress;
    }

    public String getAEDAddressSC() {
        return AEDAddressSC;
    }

    public String getAEDAddressTC() {
        return AEDAddressTC;
    }

    public String getAEDBrand() {
        return AEDBrand;
    }

    public String getAEDModel() {
        return AEDModel;
    }

    public String getAEDName() {
        return AEDName;
    }

    public String getAEDNameSC() {
        return AEDNameSC;
    }

    public String getAEDNameTC() {
        return AEDNameTC;
    }

    public String getAEDRemark() {
        return AEDRemark;
    }

    public String getDetailedLocationOfAEDInstalledSC() {
        return detailedLocationOfAEDInstalledSC;
    }

    public String getDetailedLocationOfAEDInstalledTC() {
        return detailedLocationOfAEDInstalledTC;
    }

    public String getDetailedLocationOfTheAEDInstalled() {
        return detailedLocationOfTheAEDInstalled;
    }

    public String getGroundLevelCategories() {
        return groundLevelCategories;
    }

    public String getPersonAllowedToOperateTheAED() {
        return personAllowedToOperateTheAED;
    }

    public String getPersonWhoHasAccessToTheAED() {
        return personWhoHasAccessToTheAED;
    }

    public String getServiceHourRemark() {
        return serviceHourRemark;
    }
    public String getWhetherTheAEDCanBeUsedByAnyone() {
        return whetherTheAEDCanBeUsedByAnyone;
    }
    /**
     * Setters store the given reference as is; passing null clears the field, and nothing keeps
     * the EN, TC and SC versions of one value in step.
     */
    public void setAEDAddress(String AEDAddress) {
        this.AEDAddress = AEDAddress;
    }

    public void setAEDAddressSC(String AEDAddressSC) {
        this.AEDAddressSC = AEDAddressSC;
    }
    public void setAEDAddressTC(String AEDAddressTC) {
        this.AEDAddressTC = AEDAddressTC;
    }
    public void setAEDBrand(String AEDBrand) {
        this.AEDBrand = AEDBrand;
    }

    public void setAEDModel(String AEDModel) {
        this.AEDModel = AEDModel;
    }

    public void setAEDName(String AEDName) {
        this.AEDName = AEDName;
    }
    public void setAEDNameSC(String AEDNameSC) {
        this.AEDNameSC = AEDNameSC;
    }

    public void setAEDNameTC(String AEDNameTC) {
        this.AEDNameTC = AEDNameTC;
    }

    public void setAEDRemark(String AEDRemark) {
        this.AEDRemark = AEDRemark;
    }

    public void setDetailedLocationOfAEDInstalledSC(String detailedLocationOfAEDInstalledSC) {
        this.detailedLocationOfAEDInstalledSC = detailedLocationOfAEDInstalledSC;
    }

    public void setDetailedLocationOfAEDInstalledTC(String detailedLocationOfAEDInstalledTC) {
        this.detailedLocationOfAEDInstalledTC = detailedLocationOfAEDInstalledTC;
    }

    public void setDetailedLocationOfTheAEDInstalled(String detailedLocationOfTheAEDInstalled) {
        this.detailedLocationOfTheAEDInstalled = detailedLocationOfTheAEDInstalled;
    }

    public void setGroundLevelCategories(String groundLevelCategories) {
        this.groundLevelCategories = groundLevelCategories;
    }

    public void setPersonAllowedToOperateTheAED(String personAllowedToOperateTheAED) {
        this.personAllowedToOperateTheAED = personAllowedToOperateTheAED;
    }

    public void setPersonWhoHasAccessToTheAED(String personWhoHasAccessToTheAED) {
        this.personWhoHasAccessToTheAED = personWhoHasAccessToTheAED;
    }

    public void setServiceHourRemark(String serviceHourRemark) {
        this.serviceHourRemark = serviceHourRemark;
    }
    public void setWhetherTheAEDCanBeUsedByAnyone(String whetherTheAEDCanBeUsedByAnyone) {
        this.whetherTheAEDCanBeUsedByAnyone = whetherTheAEDCanBeUsedByAnyone;
    }
}
