/*
 * A plain holder for the ad unit ids of AdMob and Facebook, plus three on/off flags.
 * Utils.getAdIds supplies instances to AdsClass, which reads the two interstitial ids and the two
 * network flags. Each field is set and read only through its getter and setter, with no checks.
 */
package com.dradalin.mehndidesign.utils;

public class AdsIds {

    private String app_id;
    private String banner_id;
    private String interstitial_id;
    private String native_id;
    private String fb_app_id;
    private String fb_banner_id;
    private String fb_interstitial_id;
    private String fb_native_id;
    private String fb_native_banner_id;
    /**
     * Java booleans default to false, so an instance whose flags are never set enables neither
     * network.
     */
    private boolean splash_ads, admob_status, facebook_status;

    /**
     * Leaves every id null and every flag false until the setters fill them in.
     */
    public AdsIds() {
    }

    /**
     * Sets only the four AdMob ids. The Facebook ids stay null and admob_status stays false, so
     * AdsClass loads no ad until setAdmob_status(true) is called.
     */
    public AdsIds(String app_id, String banner_id, String interstitial_id, String native_id) {
        this.app_id = app_id;
        this.banner_id = banner_id;
        this.interstitial_id = interstitial_id;
        this.native_id = native_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    /**
     * AdsClass loads an AdMob interstitial only when this value is non-null and admob_status is
     * true, and adRequest also requires it to be non-empty.
     */
    public String getInterstitial_id() {
        return interstitial_id;
    }

    public void setInterstitial_id(String interstitial_id) {
        this.interstitial_id = interstitial_id;
    }

    public String getNative_id() {
        return native_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public String getFb_app_id() {
        return fb_app_id;
    }

    public void setFb_app_id(String fb_app_id) {
        this.fb_app_id = fb_app_id;
    }

    public String getFb_banner_id() {
        return fb_banner_id;
    }

    public void setFb_banner_id(String fb_banner_id) {
        this.fb_banner_id = fb_banner_id;
    }

    /**
     * adRequest loads Facebook only when this value is non-empty and facebook_status is true.
     */
    public String getFb_interstitial_id() {
        return fb_interstitial_id;
    }

    public void setFb_interstitial_id(String fb_interstitial_id) {
        this.fb_interstitial_id = fb_interstitial_id;
    }

    public String getFb_native_id() {
        return fb_native_id;
    }

    public void setFb_native_id(String fb_native_id) {
        this.fb_native_id = fb_native_id;
    }

    public boolean isSplash_ads() {
        return splash_ads;
    }

    public void setSplash_ads(boolean splash_ads) {
        this.splash_ads = splash_ads;
    }

    /**
     * AdsClass checks this flag before every AdMob load. When it is false, loading goes straight
     * to the Facebook check.
     */
    public boolean isAdmob_status() {
        return admob_status;
    }

    public void setAdmob_status(boolean admob_status) {
        this.admob_status = admob_status;
    }

    /**
     * This flag also controls the fallback after an AdMob load fails. When it is false, a failed
     * AdMob load leaves no ad at all.
     */
    public boolean isFacebook_status() {
        return facebook_status;
    }

    public void setFacebook_status(boolean facebook_status) {
        this.facebook_status = facebook_status;
    }

    public String getFb_native_banner_id() {
        return fb_native_banner_id;
    }

    public void setFb_native_banner_id(String fb_native_banner_id) {
        this.fb_native_banner_id = fb_native_banner_id;
    }
}
