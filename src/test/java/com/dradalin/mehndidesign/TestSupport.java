package com.dradalin.mehndidesign;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while the stand-in servers answer, and stores ad ids as the splash does.
 */
public class TestSupport {

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the time pass both for the servers and on the main looper's clock. */
    public static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void storeAdIds(boolean admob, boolean facebook) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MehndiAppss", Context.MODE_PRIVATE).edit()
                .putString("Admob_Ids", "{\"interstitial_id\":\"admob-i\",\"banner_id\":\"admob-b\",\"admob_status\":" + admob + "}")
                .putString("Facebook_Ids", "{\"fb_interstitial_id\":\"fb-i\",\"fb_native_id\":\"fb-n\",\"fb_banner_id\":\"fb-b\",\"facebook_status\":" + facebook + "}")
                .commit();
    }
}
