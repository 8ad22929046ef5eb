/*
 * Holds one eCPM report from a third-party ad platform: the ad type, the ad slot ID, and the price
 * fields. Every price field is kept as a raw string and is never parsed here. U8BX logs these
 * objects through toString and passes them to the game's IECPMListener.
 */
package com.game.x6.sdk.bx;

/**
 * 第三方广告平台返回的ecpm信息
 *
 */
public class ECPMData {
    /**
     * The type codes run from 1 to 5, one for each ad kind. They are meant to be stored in adType.
     */
    public static final int TYPE_AD_SPLASH = 1; //开屏
    public static final int TYPE_AD_BANNER = 2; //Banner
    public static final int TYPE_AD_POPUP = 3; //插屏
    public static final int TYPE_AD_REWARD = 4; //激励视频
    public static final int TYPE_AD_NATIVE = 5; //原生广告

    /**
     * Nothing checks this value against the TYPE_AD constants. Any int given to setAdType is kept
     * as it is.
     */
    private int adType;
    private String adPosID;
    private String currency;
    /**
     * The eCPM value stays a string, so callers that need a number must parse it themselves.
     */
    private String ecpm;
    private String ecpmPrecision;
    private String ecpmLevel;

    public String getAdPosID() {
        return adPosID;
    }

    public int getAdType() {
        return adType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public void setAdPosID(String adPosID) {
        this.adPosID = adPosID;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpmLevel(String ecpmLevel) {
        this.ecpmLevel = ecpmLevel;
    }

    public void setEcpmPrecision(String ecpmPrecision) {
        this.ecpmPrecision = ecpmPrecision;
    }

    /**
     * Unset fields print as "null". U8BX relies on this text in its onECPMCallback log lines.
     */
    @Override
    public String toString() {
        return  "ecpm info: {" +
                "adType:" + adType +
                ",adPosID:" + adPosID +
                ",ecpm:" + ecpm +
                ",ecpmPrecision:" + ecpmPrecision +
                ",ecpmLevel:" + ecpmLevel +
                ",currency:" + currency +
                "}";
    }
}
