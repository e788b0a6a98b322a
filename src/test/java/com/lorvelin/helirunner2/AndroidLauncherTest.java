/*
 * Starts AndroidLauncher under Robolectric, with ShadowAndroidGraphics standing in for the
 * graphics classes, and checks what the launcher hands the game. The checks cover the Android
 * platform flag, an AdMob ad service, the Google Billing purchase manager, back-key handling, the
 * interstitial show-and-reload cycle and toast messages. Every test builds a new activity through
 * start().
 */
package com.lorvelin.helirunner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    private AndroidLauncher start() {
        // setup() takes the activity through its lifecycle from create to visible, so the game has
        // been given its services before any assertion.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        return controller.get();
    }

    @Test
    public void startHandsAdsAndBillingToTheAndroidGame() {
        AndroidLauncher launcher = start();
        Main game = Main.instance;
        assertEquals(Main.ANDROID, Main.platform);
        assertTrue(game.adServiceAndroid instanceof AdMob);
        assertTrue(game.purchaseManager instanceof PurchaseManagerGoogleBilling);
        // The activity is itself the libGDX application.
        assertSame(launcher, Gdx.app);
        // The first interstitial is requested as AdMob is built.
        assertTrue(game.adServiceAndroid.isInterstitialLoaded());
    }

    @Test
    public void backKeepsTheActivity() {
        AndroidLauncher launcher = start();
        // onKeyDown must report the back key as handled, and a later onBackPressed must still
        // leave the activity running.
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        launcher.onBackPressed();
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void interstitialShowsWhenReadyAndIsRequestedAgain() throws Exception {
        start();
        AdMob adMob = (AdMob) Main.instance.adServiceAndroid;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // AdMob reports ad state by printing, so standard output is captured; autoflush puts each
        // line into the buffer before it is checked.
        System.setOut(new PrintStream(out, true));
        try {
            // A ready ad is shown, and closing it requests the next one.
            adMob.showInterstitial();
            // Ad callbacks are posted to the main looper and run only when it is idled.
            ShadowLooper.idleMainLooper();
            // The whole captured output must be exactly this one line.
            assertEquals("interstitialAd_Loaded", out.toString().trim());
            assertTrue(adMob.isInterstitialLoaded());

            // With none ready, a new one is requested instead.
            Field field = AdMob.class.getDeclaredField("interstitialAd");
            field.setAccessible(true);
            InterstitialAd ad = (InterstitialAd) field.get(adMob);
            ad.setAdListener(new AdListener() { });
            ad.show();
            assertFalse(adMob.isInterstitialLoaded());
            // Clearing the buffer leaves only what the second showInterstitial prints.
            out.reset();
            adMob.showInterstitial();
            ShadowLooper.idleMainLooper();
            assertTrue(out.toString().startsWith("InterstitialAD not ready!"));
            assertTrue(adMob.isInterstitialLoaded());
        } finally {
            // Restored in finally, so later tests print to the console even after a failed
            // assertion.
            System.setOut(stdout);
        }
    }

    @Test
    public void showMessageShowsAToast() {
        start();
        Main.instance.adServiceAndroid.showMessage("hello");
        // The toast is posted to the main thread and appears only once the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
