/*
 * Serializable holder for a version code string, an alert message and an alert flag, set and read
 * through plain getters and setters.
 */
package com.dradalin.mehndidesign.online.extraction.models;

import java.io.Serializable;

public class VersionControlModel implements Serializable {

    private String versionCode;
    private String alert_message;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean alert_news;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAlert_message() {
        return alert_message;
    }

    public void setAlert_message(String alert_message) {
        this.alert_message = alert_message;
    }

    public boolean isAlert_news() {
        return alert_news;
    }

    public void setAlert_news(boolean alert_news) {
        this.alert_news = alert_news;
    }
}
