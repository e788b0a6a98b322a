/*
 * Offers the no-ads item and each copter that has a sku to the platform's purchase manager, then
 * turns each purchased or restored transaction into an unlock through the menus' TNoAds and TShop.
 * The constructor reads copters.json once and keeps the list, so the offers installed and the skus
 * matched later come from the same data. Install, restore and purchase errors and cancels become a
 * message on the Android ad service when there is one, else a line on standard output.
 */
package com.lorvelin.helirunner2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;

import java.util.ArrayList;

/**
 * Links the platform's purchase manager back to the game: bought and restored items reach
 * TNoAds and TShop. Created by GameManager before game.gM is set, so copters.json is read here.
 */
public class InAppShop implements PurchaseObserver {

    public static final String SKU_NO_ADS = "lorvelin.helirunner2.noads";

    private Main game = Main.getInstance();

    private ArrayList<CopterProps> copterPropsJson;

    public InAppShop() {
        // The list is read with no element type, yet both loops treat each entry as a CopterProps,
        // so every entry of copters.json must come out as one.
        copterPropsJson = new Json().fromJson(ArrayList.class, Gdx.files.internal("copters.json"));

        PurchaseManagerConfig config = new PurchaseManagerConfig();
        config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(SKU_NO_ADS));
        for (CopterProps cp : copterPropsJson) {
            // A copter whose sku is null adds no offer.
            if (cp.sku != null) config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(cp.sku));
        }
        // This object becomes the observer of every install, restore and purchase result; true
        // asks the manager to fetch the offers' information as it installs.
        game.purchaseManager.install(this, config, true);
    }

    /**
     * The no-ads item goes to TNoAds; a copter's sku unlocks that copter's model through TShop.
     */
    private void applyTransaction(Transaction transaction) {
        String sku = transaction.getIdentifier();
        // The constant goes first in equals, so a null identifier reaches the copter loop rather
        // than failing here.
        if (SKU_NO_ADS.equals(sku)) {
            game.mM.tNoAds.buyByMoney(sku);
            return;
        }
        for (CopterProps cp : copterPropsJson) {
            // The ownership check keeps a restore of a copter the user already has from being
            // bought again through TShop; a sku matching no copter changes nothing.
            if (sku.equals(cp.sku) && !game.user.availableCopters.contains(cp.model)) {
                game.mM.tShop.buyByMoney(cp.model);
            }
        }
    }

    private void showMessage(String message) {
        if (game.adServiceAndroid != null) game.adServiceAndroid.showMessage(message);
        else System.out.println(message);
    }

    @Override
    public void handleInstall() {
        System.out.println("IAP: installed");
    }

    @Override
    public void handleInstallError(Throwable e) {
        showMessage("Shop error: " + e.getMessage());
    }

    @Override
    public void handleRestore(Transaction[] transactions) {
        // A restore can bring several transactions, and each one is applied in turn.
        for (Transaction transaction : transactions) {
            applyTransaction(transaction);
        }
    }

    @Override
    public void handleRestoreError(Throwable e) {
        showMessage("Restore error: " + e.getMessage());
    }

    @Override
    public void handlePurchase(Transaction transaction) {
        applyTransaction(transaction);
    }

    @Override
    public void handlePurchaseError(Throwable e) {
        showMessage("Purchase error: " + e.getMessage());
    }

    @Override
    public void handlePurchaseCanceled() {
        showMessage("Purchase canceled");
    }
}
