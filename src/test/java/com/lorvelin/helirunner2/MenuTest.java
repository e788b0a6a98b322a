/*
 * Plays the menus as a new user would, tapping buttons through GameHarness and waiting for each
 * screen to finish its tweens before checking it. Navigation helpers lean on TBack's screen stack:
 * each back tap leads to the screen on top of it, and toMainMenu pops until the stack is empty.
 * That runs after every test, so each test starts from the main menu the one before ended on. The
 * tests cover credits, the sound check box, the level grid, the copter screen and stepping through
 * copters with the shop buttons.
 */
package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.button;
import static com.lorvelin.helirunner2.GameHarness.run;
import static com.lorvelin.helirunner2.GameHarness.shown;
import static com.lorvelin.helirunner2.GameHarness.tap;
import static com.lorvelin.helirunner2.GameHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.menu.screens.ScreenCopters;
import com.lorvelin.helirunner2.menu.screens.ScreenCredits;
import com.lorvelin.helirunner2.menu.screens.ScreenLevels;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The menus as a new user plays them: every test starts and ends on the main menu. */
public class MenuTest {

    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot();
    }

    @After
    public void backToMainMenu() {
        toMainMenu();
    }

    static void toMainMenu() {
        // The live stack is only read through run, so the reads happen on the render thread.
        ArrayList<Screen> stack = Main.instance.mM.tBack.screenStack;
        while (run(() -> !stack.isEmpty())) back(run(() -> stack.get(stack.size() - 1)).getClass());
        shown(ScreenMainMenu.class);
    }

    static void back(Class<? extends Screen> to) {
        // The first of TBack's buttons is the back button.
        tap(Main.instance.mM.tBack.textButtons.get(0));
        shown(to);
    }

    static void toCopters(String level) {
        tap(button("PLAY"));
        shown(ScreenLevels.class);
        tap(button(level));
        shown(ScreenCopters.class);
    }

    /** The texts of the table's labels, each followed by '|'. */
    static String labels(Group table) {
        return run(() -> {
            StringBuilder text = new StringBuilder();
            for (Actor actor : table.getChildren())
                if (actor instanceof Label) text.append(((Label) actor).getText()).append('|');
            return text.toString();
        });
    }

    /** The sound check box ends where the button to its right begins, so its word shows whole. */
    static void soundCheckBoxEndsBefore(Actor button) {
        CheckBox sound = Main.instance.mM.tMuteNoAdsCoins.muteButton.get(0);
        // The check box's right edge in stage coordinates must not pass the button's left edge.
        assertTrue(run(() -> sound.localToStageCoordinates(new Vector2(sound.getWidth(), 0)).x
                <= button.localToStageCoordinates(new Vector2()).x));
    }

    @Test
    public void creditsShowTheCreditsAndBackReturnsToTheMainMenu() {
        tap(button("CREDITS"));
        shown(ScreenCredits.class);
        // The credits table must be on the game stage and within one unit of y 0.
        assertTrue(run(() -> game.mM.tCredits.table.getStage() == game.gameStage && Math.abs(game.mM.tCredits.table.getY()) < 1));
        assertTrue(labels(game.mM.tCredits.table).startsWith("Created by"));
        assertNull(button("PLAY"));
        soundCheckBoxEndsBefore(game.mM.tBack.textButtons.get(0));

        back(ScreenMainMenu.class);
        assertNotNull(button("CREDITS"));
        assertNotNull(button("PLAY"));
        // Going back removes the credits table from the game stage.
        assertTrue(run(() -> game.mM.tCredits.table.getStage() != game.gameStage));
    }

    @Test
    public void soundCheckBoxTurnsAllSoundOffAndOn() {
        CheckBox sound = game.mM.tMuteNoAdsCoins.muteButton.get(0);
        tap(sound);
        // A few frames let the change reach the music volume.
        GameHarness.frames(5);
        assertFalse(sound.isChecked());
        assertFalse(game.audioM.isSoundsOn);
        assertEquals(0f, run(() -> AudioData.curMusicTrack.getVolume()), 0f);

        tap(sound);
        GameHarness.frames(5);
        assertTrue(sound.isChecked());
        assertTrue(game.audioM.isSoundsOn);
        assertEquals(1f, run(() -> AudioData.curMusicTrack.getVolume()), 0f);
    }

    @Test
    public void playShowsTheLevelsOfANewUser() {
        tap(button("PLAY"));
        shown(ScreenLevels.class);
        for (int level = 1; level <= 30; level++) {
            Button b = button(String.valueOf(level));
            // Only level 1 takes touches and is drawn at 0.85 alpha; each locked level is at half
            // that, 0.425.
            assertEquals(level == 1 ? Touchable.enabled : Touchable.disabled, b.getTouchable());
            assertEquals(level == 1 ? 0.85f : 0.425f, b.getColor().a, 1e-6f);
        }
        assertEquals(Touchable.enabled, button("FREE RIDE").getTouchable());
        assertTrue(labels(game.mM.tLevFeatures.table).contains("Complete level 1 to get the game progress!"));

        // A dim level does nothing when pressed.
        int level = run(() -> game.gM.lM.getLevel());
        tap(button("2"));
        // 120 frames leave any screen change enough time to start.
        GameHarness.frames(120);
        assertTrue(game.getScreen() instanceof ScreenLevels);
        assertEquals(level, (int) run(() -> game.gM.lM.getLevel()));

        back(ScreenMainMenu.class);
        assertNotNull(button("PLAY"));
    }

    @Test
    public void aLevelOrFreeRideLeadsToTheCopterOfANewUser() {
        for (String level : new String[] {"1", "FREE RIDE"}) {
            toCopters(level);
            // FREE RIDE sets level -1.
            assertEquals(level.equals("1") ? 1 : -1, (int) run(() -> game.gM.lM.getLevel()));
            String features = labels(game.mM.tCopFeatures.table);
            assertTrue(features, features.contains("model:  |YH-5|"));
            int bars = run(() -> {
                int n = 0;
                for (Actor actor : game.mM.tCopFeatures.table.getChildren())
                    if (actor instanceof Image && actor.getWidth() > 0) n++;
                return n;
            });
            assertEquals(3, bars);
            assertNotNull(button("START"));
            assertNull(button("UNLOCK"));
            back(ScreenLevels.class);
            back(ScreenMainMenu.class);
        }
    }

    @Test
    public void arrowsStepThroughTheCoptersAndTheShopSellsThoseTheUserLacks() {
        JsonValue copters = new JsonReader().parse(Gdx.files.internal("copters.json"));
        int count = copters.size;
        toCopters("1");
        // The copter table's buttons at indices 1 and 2 are the left and right arrows.
        Button left = game.mM.tCopters.textButtons.get(1), right = game.mM.tCopters.textButtons.get(2);
        // Right through the list and round past its end, left round past its start, right again.
        int index = 0;
        // count taps right wrap back to 0, the tap with i equal to count goes left past the start,
        // and the last goes right again; with three copters: 1, 2, 0, 2, 0.
        for (int i = 0; i < count + 2; i++) {
            final Button arrow = i == count ? left : right;
            // Each tap waits until the arrow takes touches again.
            waitFor(10, () -> arrow.isTouchable());
            tap(arrow);
            // Adding count keeps the index from going negative on a left step, since Java's %
            // keeps the sign of the left operand.
            index = (index + (arrow == right ? 1 : -1) + count) % count;
            JsonValue copter = copters.get(index);
            final String model = copter.getString("model");
            // The selected model may change only some frames after the tap, so the test waits for
            // it.
            waitFor(10, () -> game.gM.copM.copterProps.model.equals(model));
            assertTrue(labels(game.mM.tCopFeatures.table).contains("|" + model + "|"));
            // For a copter the user lacks no START is there to press: the shop takes its place.
            boolean owned = model.equals("YH-5");
            assertEquals(owned, button("START") != null);
            assertEquals(!owned, button("UNLOCK") != null);
            // A copter the user lacks shows a button labelled with its price from copters.json.
            assertEquals(!owned, button(String.valueOf(copter.getInt("coins"))) != null);
        }
        assertEquals(0, index);
    }
}
