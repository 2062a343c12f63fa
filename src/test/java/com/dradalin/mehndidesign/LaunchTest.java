/*
 * Robolectric tests of launch and ad setup. The launcher opens SplashActivity, which fetches the
 * config at SplashActivity.url, stores the ad ids in the "MehndiAppss" preferences, then opens
 * MainActivity and finishes. A bad or unreachable config must keep the ids already stored, and
 * Utils.getAdIds must default to no ids. AdsClass must fall back from an AdMob interstitial to a
 * Facebook one.
 */
package com.dradalin.mehndidesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dradalin.mehndidesign.utils.AdsClass;
import com.dradalin.mehndidesign.utils.AdsIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file that Utils.getAdIds and TestSupport.storeAdIds use.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MehndiAppss", Context.MODE_PRIVATE);
    private static final String CONFIG = "https://config.example/alpha/mehndi.html";

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        // url is static, so each test resets it after the loop in the bad-config test has changed
        // it.
        SplashActivity.url = CONFIG;
    }

    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry really is SplashActivity before building it.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private void assertOpensHome(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself after starting home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchStoresTheAdIdsAndOpensHomeAfterTheSplash() throws Exception {
        Activity splash = launch();
        // The fetch answers in real time; waitFor idles the looper until the Facebook entry has
        // been written.
        TestSupport.waitFor(() -> prefs.contains("Facebook_Ids"));
        // Home must not open within 3000 ms of looper time run here, but must open by 3500 ms.
        TestSupport.runFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.runFor(500);
        assertOpensHome(splash);

        AdsIds ids = Utils.getAdIds(app);
        assertEquals("admob-app-1", ids.getApp_id());
        assertEquals("admob-banner-1", ids.getBanner_id());
        assertEquals("admob-interstitial-1", ids.getInterstitial_id());
        assertEquals("admob-native-1", ids.getNative_id());
        // The ids from the two preference entries come back merged into one AdsIds.
        assertTrue(ids.isAdmob_status() && ids.isSplash_ads() && ids.isFacebook_status());
        assertEquals("fb-app-1", ids.getFb_app_id());
        assertEquals("fb-banner-1", ids.getFb_banner_id());
        assertEquals("fb-interstitial-1", ids.getFb_interstitial_id());
        assertEquals("fb-native-1", ids.getFb_native_id());
        assertEquals("fb-native-banner-1", ids.getFb_native_banner_id());
    }

    @Test
    public void aBadOrUnreachableConfigKeepsTheEarlierIdsAndStillOpensHome() throws Exception {
        // Seeds the ids the bad configs must leave alone: an AdMob interstitial, no app id, and
        // Facebook off.
        TestSupport.storeAdIds(true, false);
        for (String url : new String[]{"https://config.example/alpha/one-entry.html",
                "https://config.example/alpha/not-json.html", "https://unreachable.example/alpha/mehndi.html"}) {
            SplashActivity.url = url;
            Activity splash = launch();
            TestSupport.runFor(3500);
            assertOpensHome(splash);
            AdsIds ids = Utils.getAdIds(app);
            // The url is the assertion message, so it names the case that failed.
            assertEquals(url, "admob-i", ids.getInterstitial_id());
            assertNull(ids.getApp_id());
            assertFalse(ids.isFacebook_status());
        }
    }

    /**
     * Robolectric starts each test with empty preferences, so getAdIds parses its "{}" defaults.
     */
    @Test
    public void withNothingStoredThereAreNoIdsAndBothNetworksAreOff() {
        AdsIds ids = Utils.getAdIds(app);
        assertNull(ids.getApp_id());
        assertNull(ids.getInterstitial_id());
        assertNull(ids.getFb_interstitial_id());
        assertFalse(ids.isAdmob_status() || ids.isFacebook_status() || ids.isSplash_ads());
    }

    /**
     * Reads AdsClass's private Facebook interstitial field by reflection; null means no Facebook
     * interstitial was created.
     */
    private static Object facebookAd(AdsClass ads) throws Exception {
        Field field = AdsClass.class.getDeclaredField("mFbInterstitalAd");
        field.setAccessible(true);
        return field.get(ads);
    }

    @Test
    public void interstitialsFallBackFromAdmobToFacebook() throws Exception {
        // Four id setups in turn, each with a fresh AdsClass: both networks, AdMob only, Facebook
        // only, and nothing stored.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TestSupport.storeAdIds(true, true);
        AdsClass admobFirst = new AdsClass();
        admobFirst.loadAd(activity);
        // With AdMob on, loadAd creates no Facebook ad at once; only AdMob's failure to fill
        // within 100 ms of looper time does.
        assertNull(facebookAd(admobFirst));
        TestSupport.runFor(100);
        assertNotNull("AdMob's no fill falls back to Facebook", facebookAd(admobFirst));

        TestSupport.storeAdIds(true, false);
        AdsClass admobOnly = new AdsClass();
        admobOnly.loadAd(activity);
        admobOnly.showInterstitial();
        TestSupport.runFor(100);
        assertNull(facebookAd(admobOnly));

        TestSupport.storeAdIds(false, true);
        AdsClass facebookOnly = new AdsClass();
        facebookOnly.loadAd(activity);
        // With Facebook alone, the Facebook ad is created inside loadAd itself.
        assertNotNull(facebookAd(facebookOnly));
        facebookOnly.showInterstitial();
        TestSupport.runFor(100);

        // commit, not apply, so the cleared preferences are written before AdsClass reads them.
        prefs.edit().clear().commit();
        AdsClass none = new AdsClass();
        none.loadAd(activity);
        none.showInterstitial();
        TestSupport.runFor(100);
        assertNull(facebookAd(none));
    }
}
