/*
 * Flat record of device facts: identifiers, model, OS, screen size and language, set and read one
 * field at a time with no checks or conversion.
 */
package com.u8.sdk.analytics;

/**
 * Device info UDAgent reports at start.
 */
public class UDevice {

    /**
     * Kept apart from oaid, imei, androidID and mac, each its own string.
     */
    private String deviceID;
    private String oaid;
    private String imei;
    private String androidID;
    private String mac;
    /**
     * Text such as GUtils.getModel's manufacturer-and-model string fits here.
     */
    private String deviceType;
    /**
     * An int code whose meaning is set by the receiver; nothing here validates it.
     */
    private int osType;
    private String osVersion;
    /**
     * Screen sizes are strings, so an int pixel width such as 1080 from GUtils.getScreenWidth must
     * be set as "1080".
     */
    private String screenWidth;
    private String screenHeight;
    /**
     * Holds text such as the language tag ResourceHelper.getCurrLanguage returns.
     */
    private String language;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidID() {
        return androidID;
    }

    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
