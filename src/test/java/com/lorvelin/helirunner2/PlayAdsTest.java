package com.lorvelin.helirunner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.lorvelin.helirunner2.listeners.AdServiceAndroid;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** Job 9: the Android platform shows an interstitial when the game-over table is left. */
public class PlayAdsTest {

    private static final AtomicInteger interstitials = new AtomicInteger();

    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot(new AdServiceAndroid() {
            public boolean isInterstitialLoaded() {
                return true;
            }

            public void showInterstitial() {
                interstitials.incrementAndGet();
            }

            public void showMessage(String message) {
            }
        }, new PurchaseManager() {
            private PurchaseObserver observer;

            public String storeName() {
                return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
            }

            public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
                this.observer = observer;
                observer.handleInstall();
            }

            public boolean installed() {
                return observer != null;
            }

            public void dispose() {
            }

            /** Every purchase goes through. */
            public void purchase(String identifier) {
                Transaction transaction = new Transaction();
                transaction.setIdentifier(identifier);
                observer.handlePurchase(transaction);
            }

            public void purchaseRestore() {
                observer.handleRestore(new Transaction[0]);
            }

            public Information getInformation(String identifier) {
                return Information.UNAVAILABLE;
            }
        });
    }

    @Test
    public void leavingTheGameOverTableShowsAnInterstitialUnlessNoAdsIsBought() {
        PlayEndTest.play("1");
        GameHarness.waitFor(120, () -> game.mM.tOver.table.getY() == 0); // no thrust: the copter crashes
        assertEquals(0, interstitials.get());
        GameHarness.tap(PlayEndTest.overButtons().get(0)); // home
        assertEquals(1, interstitials.get());

        PlayEndTest.atMainMenu();
        GameHarness.tap(game.mM.tNoAds.textButtons.get(1)); // buy no-ads
        assertTrue(GameHarness.saved().isEnableNoAds);
        PlayEndTest.play("1");
        GameHarness.waitFor(120, () -> game.mM.tOver.table.getY() == 0);
        PlayEndTest.tapAndWaitForLevel(PlayEndTest.overButtons().get(1), 1); // restart
        assertEquals(1, interstitials.get());
    }
}
