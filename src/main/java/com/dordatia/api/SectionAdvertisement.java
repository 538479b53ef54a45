/*
 * Gson model for an advertisement slot, holding an ad code and ad sizes as strings for each of
 * desktop, mobile web, iOS app and Android app. Plain getters and setters expose each field.
 * Section stores its advertisement as Object, not as this type, so any conversion between the two
 * is up to the caller.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectionAdvertisement {

    @SerializedName("desktop_adcode")
    @Expose
    private String desktopAdcode;
    @SerializedName("desktop_adsizes")
    @Expose
    private String desktopAdsizes;
    @SerializedName("mob_adcode")
    @Expose
    private String mobAdcode;
    @SerializedName("mob_adsizes")
    @Expose
    private String mobAdsizes;
    @SerializedName("ios_app_adcode")
    @Expose
    private String iosAppAdcode;
    @SerializedName("ios_app_adsizes")
    @Expose
    private String iosAppAdsizes;

    /**
     * Starts as an empty string, unlike the other fields, which start null. When Gson builds the
     * object through its no-arg constructor, this default survives a missing key, but an explicit
     * JSON null still overwrites it.
     */
    @SerializedName("android_app_adcode")
    @Expose
    private String androidAppAdcode = "";

    @SerializedName("android_app_adsizes")
    @Expose
    private String androidAppAdsizes;

    public String getDesktopAdcode() {
        return desktopAdcode;
    }

    public void setDesktopAdcode(String desktopAdcode) {
        this.desktopAdcode = desktopAdcode;
    }

    public String getDesktopAdsizes() {
        return desktopAdsizes;
    }

    public void setDesktopAdsizes(String desktopAdsizes) {
        this.desktopAdsizes = desktopAdsizes;
    }

    public String getMobAdcode() {
        return mobAdcode;
    }

    public void setMobAdcode(String mobAdcode) {
        this.mobAdcode = mobAdcode;
    }

    public String getMobAdsizes() {
        return mobAdsizes;
    }

    public void setMobAdsizes(String mobAdsizes) {
        this.mobAdsizes = mobAdsizes;
    }

    public String getIosAppAdcode() {
        return iosAppAdcode;
    }

    public void setIosAppAdcode(String iosAppAdcode) {
        this.iosAppAdcode = iosAppAdcode;
    }

    public String getIosAppAdsizes() {
        return iosAppAdsizes;
    }

    public void setIosAppAdsizes(String iosAppAdsizes) {
        this.iosAppAdsizes = iosAppAdsizes;
    }

    /**
     * May return an empty string or null, so a caller checking for "no ad code" should test both.
     */
    public String getAndroidAppAdcode() {
        return androidAppAdcode;
    }

    public void setAndroidAppAdcode(String androidAppAdcode) {
        this.androidAppAdcode = androidAppAdcode;
    }

    public String getAndroidAppAdsizes() {
        return androidAppAdsizes;
    }

    public void setAndroidAppAdsizes(String androidAppAdsizes) {
        this.androidAppAdsizes = androidAppAdsizes;
    }
}
