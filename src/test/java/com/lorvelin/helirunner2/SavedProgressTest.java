/*
 * Checks that coins, levels, copters and the no-ads flag reach the saved data and come back after
 * GameHarness.restart(). Each test changes state inside GameHarness.run and then compares the live
 * user, GameHarness.saved() and what the menus show. The static game is swapped for the restarted
 * instance, and @After returns to the main menu so every test starts from the same screen.
 */
package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.button;
import static com.lorvelin.helirunner2.GameHarness.run;
import static com.lorvelin.helirunner2.GameHarness.shown;
import static com.lorvelin.helirunner2.GameHarness.tap;
import static com.lorvelin.helirunner2.GameHarness.waitFor;
import static com.lorvelin.helirunner2.GameHarness.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.JsonReader;
import com.lorvelin.helirunner2.menu.screens.ScreenLevels;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** What the user buys and wins is saved, and a restarted game shows it. */
public class SavedProgressTest {

    /**
     * Replaced by each restart, so lambdas read this field, not a captured copy, and see the new
     * instance.
     */
    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot();
    }

    @After
    public void backToMainMenu() {
        MenuTest.toMainMenu();
    }

    private static void setCoins(int coins) {
        // updateCoins takes a change, not a total: with 120 coins and a target of 99 the call adds
        // -21.
        run(() -> game.user.updateCoins(coins - game.user.coins));
    }

    private static String coinsShown() {
        // The expected strings such as "0|" and "40|" are the coin count followed by a bar.
        return MenuTest.labels(game.mM.tMuteNoAdsCoins.table);
    }

    @Test
    public void coinsBuyACopterOnlyWhenEnoughAndTheBuyIsKept() {
        // The price comes from the entry at index 1 of copters.json, so the checks follow the data
        // instead of a fixed number.
        int price = new JsonReader().parse(Gdx.files.internal("copters.json")).get(1).getInt("coins");
        MenuTest.toCopters("1");
        tap(game.mM.tCopters.textButtons.get(2));
        waitFor(10, () -> button("UNLOCK") != null);
        String model = game.gM.copM.copterProps.model;
        // Copied before buying, so the later asserts compare with the list as it was.
        List<String> copters = new ArrayList<>(saved().availableCopters);

        // One coin short: refused.
        setCoins(price - 1);
        tap(button(String.valueOf(price)));
        // A refusal shows nothing to wait for, so a few frames are run before checking that
        // nothing changed.
        GameHarness.frames(5);
        assertEquals(price - 1, game.user.coins);
        assertEquals(price - 1, saved().coins);
        assertEquals(copters, saved().availableCopters);
        assertEquals(copters, game.user.availableCopters);
        assertNull(button("START"));

        // Just enough: the copter is the user's and its price is taken off.
        setCoins(price);
        tap(button(String.valueOf(price)));
        waitFor(10, () -> button("START") != null);
        assertNull(button("UNLOCK"));
        assertEquals("0|", coinsShown());
        copters.add(model);
        assertEquals(copters, game.user.availableCopters);
        assertEquals(0, saved().coins);
        assertEquals(copters, saved().availableCopters);

        // From here the values can only come from saved data.
        game = GameHarness.restart();
        assertEquals("0|", coinsShown());
        MenuTest.toCopters("1");
        tap(game.mM.tCopters.textButtons.get(2));
        // After the restart the shown copter is chosen again, so the test waits until it is the
        // bought model.
        waitFor(10, () -> model.equals(game.gM.copM.copterProps.model));
        assertNotNull(button("START"));
        assertNull(button("UNLOCK"));
        assertEquals(copters, game.user.availableCopters);
        assertEquals(0, game.user.coins);
    }

    @Test
    public void coinsLevelsCoptersAndNoAdsSurviveARestart() {
        run(() -> {
            game.user.updateCoins(40 - game.user.coins);
            game.user.updateLevelsList(2);
            game.user.updateLevelsList(3);
            game.user.updateCoptersList("UFO-1");
            game.user.enableNoAds();
        });
        // Before the restart the buy button is still visible; only the menu built after the
        // restart hides it.
        assertTrue(game.mM.tNoAds.textButtons.get(1).isVisible());

        game = GameHarness.restart();
        assertEquals("40|", coinsShown());
        assertTrue(game.user.isEnableNoAds);
        assertFalse(game.mM.tNoAds.textButtons.get(1).isVisible());
        assertTrue(game.user.availableCopters.contains("UFO-1"));
        // Levels 2 and 3 come after the 1 and -1 already in the list.
        assertEquals(Arrays.asList(1, -1, 2, 3), game.user.availableLevels);

        tap(button("PLAY"));
        shown(ScreenLevels.class);
        for (int level = 1; level <= 4; level++)
            assertEquals(level < 4 ? Touchable.enabled : Touchable.disabled, button(String.valueOf(level)).getTouchable());
        assertTrue(MenuTest.labels(game.mM.tLevFeatures.table).contains("Complete level 3 "));
    }
}
