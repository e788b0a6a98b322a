/*
 * Holds the player's progress: name, launch and coin counts, the no-ads flag, and the unlocked
 * levels and copters. Every mutator saves the data at once through game.assets.saveUserData, and
 * the availability checks are linear scans.
 */
package com.lorvelin.helirunner2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;

import java.util.ArrayList;
import java.util.List;

public class User {

    private Main game = Main.getInstance();

    public static final String USER_KEY = "userData";

    public String name;
    public int launches;
    public int coins;

    public boolean isEnableNoAds;

    public List<Integer> availableLevels;
    public List<String>  availableCopters;

    private boolean startPermission = false;

    /**
     * Resets to defaults with levels 1 and -1 and the YH-5 copter unlocked, then saves, so
     * game.assets must already exist.
     */
    public void setInitUserData() {
        name = "user";
        launches = 0;
        coins    = 0;
        isEnableNoAds = false;
        availableLevels = new ArrayList<Integer>();
        availableLevels.add(1);
        availableLevels.add(-1);
        availableCopters = new ArrayList<String>();
        availableCopters.add("YH-5");
        game.assets.saveUserData();
    }

    public void enableNoAds() {
        isEnableNoAds = true;
        game.assets.saveUserData();
    }

    /**
     * There is no duplicate check, so repeated unlocks add repeated entries; lookups still work.
     */
    public void updateLevelsList(int level) {
        availableLevels.add(level);
        game.assets.saveUserData();
    }

    public boolean isAvailableLevel(int level) {
        boolean availible = false;
        for(Integer levels: availableLevels) {
            // Compares by unboxing each entry, so a null entry in the list would throw.
            if(level == levels) {
                availible = true;
                break;
            }
        }
        return availible;
    }

    public void updateCoptersList(String copterModel) {
        availableCopters.add(copterModel);
        game.assets.saveUserData();
    }

    public boolean isAvailableCopter(CopterProps copterProps) {
        boolean availible = false;
        for(String copters: availableCopters) {
            if(copterProps.model.equals(copters)) {
                availible = true;
                break;
            }
        }
        return availible;
    }

    public boolean checkStartPermission(CopterProps copterProps, int level) {
        startPermission = false;
        // The copter and the level must both be unlocked.
        if(game.user.isAvailableCopter(copterProps) && game.user.isAvailableLevel(level)) startPermission = true;
        return startPermission;
    }


    /**
     * Adds the signed amount, so a negative argument lowers the balance; the menu coin display
     * must exist before the save runs.
     */
    public void updateCoins(int coins) {
        this.coins += coins;
        game.mM.tMuteNoAdsCoins.setCoins(this.coins);
        game.assets.saveUserData();
    }

    private void saveUserDataToFile() {
        Json json = new Json();
        FileHandle file = Gdx.files.local("user.json");
        // Overwrites user.json in local storage rather than appending to it.
        file.writeString(json.toJson(this), false);
     }
}
