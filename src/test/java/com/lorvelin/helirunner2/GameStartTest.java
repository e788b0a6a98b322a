/*
 * Boots the desktop game with its own empty preferences folder and checks the first state: the
 * main menu is shown, the YH-5 copter is built and selected, and the new user is already saved
 * with levels 1 and -1, copter YH-5, no coins and no-ads off.
 */
package com.lorvelin.helirunner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

public class GameStartTest {

    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot();
    }

    @Test
    public void freshStartLoadsAssetsAndShowsTheMainMenuWithANewUser() {
        assertEquals(Main.DESKTOP, Main.platform);
        assertTrue(game.getScreen() instanceof ScreenMainMenu);
        assertTrue(game.isMenu);
        assertFalse(game.isGame);
        assertNotNull(game.gM.copM.copter);
        assertEquals("YH-5", game.gM.copM.copterProps.model);

        // Read from the preferences, not from memory, so the check shows the new user was written
        // during boot.
        String saved = GameHarness.run(() -> Gdx.app.getPreferences(Assets.HR2_PREFS).getString(User.USER_KEY));
        User user = new Json().fromJson(User.class, saved);
        assertEquals(Arrays.asList(1, -1), user.availableLevels);
        assertEquals(Arrays.asList("YH-5"), user.availableCopters);
        assertEquals(0, user.coins);
        assertFalse(user.isEnableNoAds);
    }
}
