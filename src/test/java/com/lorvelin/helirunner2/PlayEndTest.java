/*
 * Plays the end of a level through the desktop game: the finish results, a failed level, the pause
 * table and a free ride. Game state is read and changed inside GameHarness.run, and every test
 * starts from the main menu. The static helpers play, tapAndWaitForLevel, lift, target, overTexts,
 * overButtons and pauseButtons are also called by PlayAdsTest and PlayTest. Coin checks compare
 * the saved total against the value read at the start of the test, so earlier tests' rewards do
 * not matter.
 */
package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.FlyingBox;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.StartMrkProps;
import com.lorvelin.helirunner2.game.Levels.LevelData;
import com.lorvelin.helirunner2.game.Levels.Road;
import com.lorvelin.helirunner2.menu.screens.ScreenGame;
import com.lorvelin.helirunner2.menu.tables.TBase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 6 to 8: the end of a level (finish, pause, free ride), played through the desktop game. */
public class PlayEndTest {

    /**
     * Booted once for the class; every test drives this same instance.
     */
    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot();
    }

    @Before
    public void startAtTheMainMenu() {
        // play taps PLAY first, so each test must begin at the main menu.
        GameHarness.atMainMenu();
    }

    @Test
    public void finishShowsResultsPaysAndItsButtonsLeadOn() {
        int coins = saved().coins;
        play("1");
        int target = target(), weight = lift(target);
        flyToFinish();
        String w = String.valueOf(weight);
        // The title comes first, then lifted/target, coins for weight, collected coins and total
        // reward. On level 1 the weight pays one coin per ton: lifting 4 tons shows "4/3", "4",
        // "0", "4".
        assertEquals(Arrays.asList("L E V E L  1\nC O M P L E T E D !", w + "/" + target, w, "0", w), overTexts());
        assertEquals(coins + weight, saved().coins);
        assertTrue(saved().availableLevels.contains(2));

        tapAndWaitForLevel(overButtons().get(2), 2); // next
        flyToFinish();
        assertEquals(Arrays.asList("L E V E L  2\nF A I L E D !", "0/" + target(), "0", "0", "0"), overTexts());
        // Level 2 failed, so level 3 stays locked. After 10 frames the over table must still be up
        // and the level still 2.
        GameHarness.tap(overButtons().get(2)); // next, refused: level 3 is locked
        GameHarness.frames(10);
        assertTrue(GameHarness.run(() -> game.mM.tOver.table.getY() == 0 && game.gM.lM.getLevel() == 2));
        assertFalse(saved().availableLevels.contains(3));

        tapAndWaitForLevel(overButtons().get(1), 2); // restart
        GameHarness.waitFor(120, () -> game.mM.tOver.table.getY() == 0); // no thrust: the copter crashes
        GameHarness.tap(overButtons().get(0)); // home
        GameHarness.atMainMenu();
        // Back at the main menu the level manager reports level 0.
        assertEquals(0, (int) GameHarness.run(() -> game.gM.lM.getLevel()));
        // The failed level and the trip home added nothing to the reward from level 1.
        assertEquals(coins + weight, saved().coins);
    }

    @Test
    public void pauseShowsTheLevelAndLeavingPaysNoCoinsForWeight() {
        int coins = saved().coins;
        play("1");
        lift(10); // even the practice rate would pay for 10 tons
        // Thrust stays pressed while pausing. assertPaused then shows that the copter still does
        // not move.
        GameHarness.press(thrust());
        GameHarness.tap(game.mM.tGame.textButtons.get(0)); // pause
        assertPaused();
        GameHarness.tap(pauseButtons().get(2)); // resume
        float x = GameHarness.run(PlayEndTest::copterX);
        // Once resumed, the copter must move more than 1 m forward within the wait.
        GameHarness.waitFor(20, () -> !game.isPause && copterX() > x + 1);

        GameHarness.run(() -> game.pause()); // the window loses focus
        GameHarness.run(() -> game.resume());
        assertPaused();
        tapAndWaitForLevel(pauseButtons().get(1), 1); // restart
        // Leaving from the pause table by restart pays nothing for the 10 tons already lifted.
        assertEquals(coins, saved().coins);
        lift(10);
        GameHarness.tap(game.mM.tGame.textButtons.get(0));
        assertPaused();
        GameHarness.tap(pauseButtons().get(0)); // home
        GameHarness.atMainMenu();
        assertEquals(coins, saved().coins);
    }

    @Test
    public void freeRideEndsWhenTheCopterCrashesAndPaysThePracticeRate() {
        int coins = saved().coins;
        play("FREE RIDE");
        int target = target(), weight = lift(10), paid = Math.round(weight / 10f);
        GameHarness.waitFor(120, () -> game.mM.tOver.table.getY() == 0); // no thrust: the copter crashes
        assertEquals(Arrays.asList("F R E E  R I D E\nI S  O V E R !", weight + "/" + target, "" + paid, "0", "" + paid), overTexts());
        assertEquals(coins + paid, saved().coins);
        GameHarness.tap(overButtons().get(0));
        GameHarness.atMainMenu();
    }

    private void assertPaused() {
        // Both the pause flag and the pause table sliding into place at y 0 are required.
        GameHarness.waitFor(10, () -> game.isPause && game.mM.tPause.table.getY() == 0);
        assertEquals("L E V E L  1\nP A U S E", GameHarness.run(() -> all(game.mM.tPause.table, Label.class).get(0).getText().toString()));
        float x = GameHarness.run(PlayEndTest::copterX);
        GameHarness.frames(10);
        // Exact equality after ten frames proves the physics is frozen while paused.
        assertEquals(x, GameHarness.run(PlayEndTest::copterX), 0);
    }

    // ---- steps a player takes, and what the game shows and saves ----

    /** Main menu PLAY, then the level's button, then START, as a player does. */
    static void play(String level) {
        GameHarness.tap(GameHarness.waitForButton("PLAY"));
        GameHarness.tap(GameHarness.waitForButton(level));
        // "FREE RIDE" is level -1. Any other name is parsed as a level number.
        tapAndWaitForLevel(GameHarness.waitForButton("START"), "FREE RIDE".equals(level) ? -1 : Integer.parseInt(level));
    }

    static void tapAndWaitForLevel(Actor button, int level) {
        // The screen is captured before the tap, so a restart of the same level only counts once a
        // new ScreenGame has replaced the old one.
        Object before = Main.instance.getScreen();
        GameHarness.tap(button);
        GameHarness.waitFor(90, () -> Main.instance.getScreen() != before && Main.instance.getScreen() instanceof ScreenGame
                && Main.instance.isGame && Main.instance.gM.lM.getLevel() == level);
    }

    /**
     * Flying boxes reach the copter, the way a flying-box marker hands them over, until it has
     * lifted at least this weight; returns the weight lifted.
     */
    static int lift(int tons) {
        return GameHarness.run(() -> {
            // Each pass hands one box to the copter's lifter. The returned sum can exceed tons by
            // part of the last box's weight.
            while (Main.instance.gM.lM.results.getSumLiftedWeight() < tons)
                new FlyingBox().lifted(Main.instance.gM.copM.copter.lifter);
            return Main.instance.gM.lM.results.getSumLiftedWeight();
        });
    }

    /** The current level's target weight. */
    static int target() {
        return GameHarness.run(() -> Main.instance.gM.lM.lData.targetWeight);
    }

    /**
     * Once the copter has passed the start post, moves it to two road bricks before the level's
     * finish column; the road builds up to the finish and the copter flies into the finish post.
     */
    static void flyToFinish() {
        // A one-element array lets the waitFor lambda store the start post's x.
        final float[] startX = new float[1];
        GameHarness.waitFor(30, () -> {
            for (Marker m : Main.instance.gM.lM.roadMarkers.markers)
                if (m.carcase != null && m.carcaseProps instanceof StartMrkProps) startX[0] = m.carcaseProps.initPos.x;
            // 0 means the start post has not been found yet. Waiting until the copter is 1 m past
            // it keeps the move from happening before the level is underway.
            return startX[0] != 0 && copterX() > startX[0] + 1;
        });
        GameHarness.run(() -> {
            // The first row of the level grid holds one code per brick column. The distance from
            // "MS" to "ME" in columns, less 2, times the brick width gives the x offset: with MS
            // at 2 and ME at 30, the copter lands 26 bricks past the start post.
            List<String> row = Arrays.asList(Main.instance.gM.lM.lData.gameObjData[0]);
            float brick = Main.instance.engine.pxToM(Road.STANDART_BRICK_WIDTH);
            Body body = Main.instance.gM.copM.copter.carcase.body;
            // The copter is put at the fourth altitude, before the finish column.
            body.setTransform(startX[0] + (row.indexOf("ME") - row.indexOf("MS") - 2) * brick, LevelData.levelAlts[3], 0);
            // The vertical speed is cleared and the forward speed kept, so the copter carries on
            // level towards the finish.
            body.setLinearVelocity(body.getLinearVelocity().x, 0);
        });
        GameHarness.waitFor(60, () -> Main.instance.mM.tOver.table.getY() == 0);
    }

    static TextButton thrust() {
        // Button 1 of the control table is thrust. PlayTest's hook button is 0.
        return Main.instance.mM.tGameControl.textButtons.get(1);
    }

    /** On the render thread. */
    static float copterX() {
        return Main.instance.gM.copM.copter.carcase.body.getWorldCenter().x;
    }

    /** The level-over table's title and its result values, as shown. */
    static List<String> overTexts() {
        return GameHarness.run(() -> {
            List<String> texts = new ArrayList<String>();
            // The title is the first label found anywhere in the over table.
            texts.add(all(Main.instance.mM.tOver.table, Label.class).get(0).getText().toString());
            for (int i = 0; i < 4; i++)
                texts.add(((Label) Main.instance.mM.tOver.tRes.get(i).getCells().get(1).getActor()).getText().toString());
            return texts;
        });
    }

    /** Home, restart and next. */
    static List<TextButton> overButtons() {
        return buttons(Main.instance.mM.tOver);
    }

    /** Home, restart and resume. */
    static List<TextButton> pauseButtons() {
        return buttons(Main.instance.mM.tPause);
    }

    private static List<TextButton> buttons(TBase table) {
        // The buttons are gathered on the render thread, in the table's child order, which gives
        // the order home, restart, next or resume.
        return GameHarness.run(() -> all(table.table, TextButton.class));
    }

    static <T extends Actor> List<T> all(Group group, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first, in child order. A Group that matches the type is added and then searched as
        // well.
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            if (a instanceof Group) found.addAll(all((Group) a, type));
        }
        return found;
    }

}
