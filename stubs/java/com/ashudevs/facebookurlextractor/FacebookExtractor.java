// Stand-in for the Facebook URL extractor library (not served by any registry): fetches a video's
// page and finds the direct video URL that its og:video meta tag names.
package com.ashudevs.facebookurlextractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FacebookExtractor {

    private static final Pattern OG_VIDEO =
            Pattern.compile("<meta\\s+property=\"og:video\"\\s+content=\"([^\"]+)\"");

    protected abstract void onExtractionComplete(FacebookFile videoData);

    protected abstract void onExtractionFail(String error);

    /**
     * Fetches pageUrl off the main thread and reports on the main thread.
     */
    public void Extractor(Context context, String pageUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(pageUrl).openStream()) {
                Matcher m = OG_VIDEO.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (m.find()) {
                    FacebookFile file = new FacebookFile(m.group(1).replace("&amp;", "&"));
                    main.post(() -> onExtractionComplete(file));
                } else {
                    main.post(() -> onExtractionFail("no video on " + pageUrl));
                }
            } catch (Exception e) {
                main.post(() -> onExtractionFail(String.valueOf(e)));
            }
        }).start();
    }
}
