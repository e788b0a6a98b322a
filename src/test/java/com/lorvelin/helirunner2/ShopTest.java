package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.button;
import static com.lorvelin.helirunner2.GameHarness.run;
import static com.lorvelin.helirunner2.GameHarness.tap;
import static com.lorvelin.helirunner2.GameHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;
import com.lorvelin.helirunner2.listeners.AdServiceAndroid;
import com.lorvelin.helirunner2.menu.screens.ScreenCopters;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Money purchases through InAppShop, with a store that takes the money (test-only). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {

    /** A store that sells everything and remembers what was bought. */
    static class PaidStore implements PurchaseManager {
        /**
         * Set by install; installed() and every purchase or restore depend on it, so install must
         * come first.
         */
        PurchaseObserver observer;
        /**
         * Kept so step3 can check that the game registered an offer for the shown copter's sku.
         */
        PurchaseManagerConfig config;
        /**
         * Every bought or added sku in order, duplicates included; a restore replays all of them.
         */
        final List<String> owned = new ArrayList<String>();

        public String storeName() { return "test"; }
        public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean fetch) {
            this.observer = observer;
            this.config = config;
            // The install finishes inside the call; the fetch flag is ignored.
            observer.handleInstall();
        }
        public boolean installed() { return observer != null; }
        public void dispose() { }
        public void purchase(String sku) {
            owned.add(sku);
            // The sku is owned before the observer hears of it, so a restore right after would
            // include it.
            observer.handlePurchase(transaction(sku));
        }
        public void purchaseRestore() {
            Transaction[] transactions = new Transaction[owned.size()];
            // One transaction per owned entry, each carrying only the sku as its identifier.
            for (int i = 0; i < owned.size(); i++) transactions[i] = transaction(owned.get(i));
            observer.handleRestore(transactions);
        }
        public Information getInformation(String sku) { return Information.UNAVAILABLE; }
        static Transaction transaction(String sku) {
            Transaction transaction = new Transaction();
            transaction.setIdentifier(sku);
            return transaction;
        }
    }

    static class Messages implements AdServiceAndroid {
        final List<String> shown = new ArrayList<String>();
        /**
         * Counts showInterstitial calls; isInterstitialLoaded always answers true, so every
         * request to show is counted.
         */
        int interstitials;
        public boolean isInterstitialLoaded() { return true; }
        public void showInterstitial() { interstitials++; }
        public void showMessage(String message) { shown.add(message); }
    }

    private static final PaidStore store = new PaidStore();
    private static Main game;

    @BeforeClass
    public static void boot() {
        // The store is static and shared, so what step1 and step2 buy is still owned in step3.
        game = GameHarness.boot(new Messages(), store);
    }

    @Test
    public void step1_noAdsButtonBuysNoAds() {
        final TextButton noAds = game.mM.tNoAds.textButtons.get(1);
        tap(noAds);
        waitFor(5, () -> game.user.isEnableNoAds);
        assertFalse(run(noAds::isVisible));
        assertTrue(GameHarness.saved().isEnableNoAds);
    }

    @Test
    public void step2_restoreAppliesWhatTheStoreOwns() {
        final CopterProps last = run(() -> {
            ArrayList<CopterProps> all = new Json().fromJson(ArrayList.class, Gdx.files.internal("copters.json"));
            return all.get(all.size() - 1);
        });
        // Bought earlier on another device: the store knows it, the user's data does not.
        store.owned.add(last.sku);
        assertFalse(run(() -> game.user.isAvailableCopter(last)));
        // The button at index 0 starts the restore that replays the store's owned list.
        tap(game.mM.tNoAds.textButtons.get(0));
        waitFor(5, () -> game.user.isAvailableCopter(last));
        assertTrue(GameHarness.saved().availableCopters.contains(last.model));
    }

    @Test
    public void step3_unlockBuysTheShownCopter() {
        tap(button("PLAY"));
        waitFor(10, () -> button("1") != null);
        tap(button("1"));
        waitFor(10, () -> game.getScreen() instanceof ScreenCopters && button("START") != null);
        tap(game.mM.tCopters.textButtons.get(2));
        waitFor(10, () -> button("UNLOCK") != null);
        final String model = run(() -> game.gM.copM.copterProps.model);
        assertFalse(run(() -> game.user.isAvailableCopter(game.gM.copM.copterProps)));

        // Checks that the game put an offer for this copter's sku into the config it passed to
        // install.
        assertTrue(store.config.getOffer(run(() -> game.gM.copM.copterProps.sku)) != null);
        tap(button("UNLOCK"));
        // Waits until the copter is owned and START has replaced UNLOCK.
        waitFor(5, () -> game.user.isAvailableCopter(game.gM.copM.copterProps) && button("START") != null);
        assertTrue(GameHarness.saved().availableCopters.contains(model));
    }
}
