// Stand-in for the Facebook URL extractor library (not served by any registry): the video found.
package com.ashudevs.facebookurlextractor;

public class FacebookFile {

    private final String url;

    FacebookFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
