/*
 * Checks the rules behind a level's end on the booted game's own objects: LevelResults payouts,
 * how obstacle and marker codes become props, how copter selection wraps and scales its percents,
 * the weight limit of the cargo selector, and start permission. All tests share one booted game
 * and its new user. Steps that touch game state go through GameHarness.run on the render thread.
 * The payout test measures coins from the value it reads at its start, so earlier changes to the
 * balance do not upset its sums.
 */
package com.lorvelin.helirunner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.LifterCargoSelector;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.MarkerDefiner;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.ObstacleDefiner;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.CoinMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.FinishMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.FlyingBoxMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.FuelMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.StartMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.UniversalMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.HooverBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.PowLifrerBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.ShieldBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.X2WeightBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.obstacleProps.ObstacleProps;
import com.lorvelin.helirunner2.game.Levels.LevelData;
import com.lorvelin.helirunner2.game.Levels.LevelResults;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the level's end rests on, checked on the booted game's own objects. */
public class GameRulesTest {

    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot();
    }

    /** A level's results after lifting the weight and taking the coins, ended as given. */
    private static LevelResults end(int level, int target, int weight, int coins, boolean completed) {
        // The whole level end runs on the render thread because it changes the shared user and
        // writes the preferences.
        return GameHarness.run(() -> {
            game.gM.lM.setLevel(level);
            game.gM.lM.lData.targetWeight = target;
            LevelResults results = new LevelResults();
            // One cargo whose weight rate is the lifted weight, with no box inside.
            results.addWeight(new ArrayList<UniversalCargo>(Arrays.asList(cargo(weight, null))));
            results.addCoin(coins);
            // Passing false for completed is how a quit is modelled.
            results.calcRes(completed);
            return results;
        });
    }

    private static void assertResult(String title, int coinsForWeight, int total, LevelResults results) {
        assertEquals(title, results.getLevelOverTitle());
        assertEquals(coinsForWeight, results.getCoinsForWeight());
        assertEquals(total, results.getTotalReward());
    }

    /**
     * The inner box's weight counts with the outer cargo's for the selector, as the cases in
     * cargoSelectorTakesWhatTheCopterCanLift show.
     */
    private static UniversalCargo cargo(int weightRate, UniversalCargo inner) {
        UniversalCargo cargo = new UniversalCargo();
        cargo.weightRate = weightRate;
        cargo.innerCargoBox = inner;
        return cargo;
    }

    @Test
    public void calcResPaysByHowTheLevelEnded() {
        // The running expected balance starts from the user's coins at this point.
        int coins = game.user.coins;
        // First completion: one coin a ton, and the next level opens.
        assertResult("L E V E L  5\nC O M P L E T E D !", 12, 14, end(5, 10, 12, 2, true));
        assertTrue(game.user.isAvailableLevel(6));
        // The += moves the baseline past this first payout; the final check adds the later totals
        // to it.
        assertEquals(coins += 14, game.user.coins);
        // Replay: the practice rate, 1.2 rounds to 1.
        assertResult("L E V E L  5\nC O M P L E T E D !", 1, 1, end(5, 10, 12, 0, true));
        // Below the target: failed at the practice rate, 0.6 rounds to 1; the next level stays shut.
        assertResult("L E V E L  7\nF A I L E D !", 1, 3, end(7, 10, 6, 2, true));
        assertFalse(game.user.isAvailableLevel(8));
        // Quit: nothing for the weight, the coins taken are kept.
        assertResult("L E V E L  7\nF A I L E D !", 0, 2, end(7, 10, 12, 2, false));
        // Free ride: over, at the practice rate.
        assertResult("F R E E  R I D E\nI S  O V E R !", 2, 2, end(-1, 50, 15, 0, false));
        // Level 30: a win at one coin a ton, every time, and no level 31.
        assertResult("W I N !", 12, 12, end(30, 10, 12, 0, true));
        // A second run of level 30 still pays the full 12, unlike a replay of level 5.
        assertResult("W I N !", 12, 12, end(30, 10, 12, 0, true));
        assertFalse(game.user.isAvailableLevel(31));
        // After the 14 already counted: 1 for the replay, 3 and 2 for level 7, 2 for the free
        // ride, and 12 twice for level 30.
        assertEquals(coins + 1 + 3 + 2 + 2 + 24, game.user.coins);
        // The saved user must match the one in memory, so calcRes writes the user to the
        // preferences.
        User saved = new Json().fromJson(User.class, GameHarness.run(() -> Gdx.app.getPreferences(Assets.HR2_PREFS).getString(User.USER_KEY)));
        assertEquals(game.user.coins, saved.coins);
        assertEquals(game.user.availableLevels, saved.availableLevels);
    }

    @Test
    public void obstacleCodesGiveModelMotionAndAltitude() {
        GameHarness.run(() -> {
            // Only x carries over; y comes from levelAlts at the altitude index passed in.
            Vector2 at = new Vector2(12, 0);
            // After B, h and v give 1.5 along x or y, H and V give 3, r and l put -2 and 2 in the
            // third component, and plain B has no motion data.
            Object[][] cases = {{"B", null}, {"Bh", new Vector3(1.5f, 0, 0)}, {"Bv", new Vector3(0, 1.5f, 0)},
                    {"BH", new Vector3(3, 0, 0)}, {"BV", new Vector3(0, 3, 0)}, {"Br", new Vector3(0, 0, -2)},
                    {"Bl", new Vector3(0, 0, 2)}};
            for (Object[] c : cases) {
                ObstacleProps props = ObstacleDefiner.defineProps((String) c[0], at, 2);
                assertEquals((String) c[0], "B", props.model);
                assertEquals((String) c[0], c[1], props.dynData);
                assertEquals(new Vector2(12, LevelData.levelAlts[2]), props.initPos);
            }
            // C gives a circle shape.
            assertTrue(ObstacleDefiner.defineProps("C", at, 4).getShape() instanceof CircleShape);
            // A gap and a marker code both give null, so the obstacle definer skips what it does
            // not own.
            assertNull(ObstacleDefiner.defineProps("-", at, 0));
            assertNull(ObstacleDefiner.defineProps("MC", at, 0));
        });
    }

    @Test
    public void markerCodesGiveTheirMarkerAndAltitude() {
        GameHarness.run(() -> {
            Vector2 at = new Vector2(7, 0);
            // Start and finish always sit at altitude index 0; every other marker takes the index
            // passed in, here 3.
            Object[][] cases = {{"MS", StartMrkProps.class, 0}, {"ME", FinishMrkProps.class, 0},
                    {"MC", CoinMrkProps.class, 3}, {"MF", FuelMrkProps.class, 3}, {"MV", X2WeightBnsProps.class, 3},
                    {"MW", FlyingBoxMrkProps.class, 3}, {"MX", ShieldBnsProps.class, 3},
                    {"MY", PowLifrerBnsProps.class, 3}, {"MZ", HooverBnsProps.class, 3}};
            for (Object[] c : cases) {
                UniversalMrkProps props = MarkerDefiner.defineProps((String) c[0], at, 3);
                assertSame((String) c[0], c[1], props.getClass());
                assertEquals(new Vector2(7, LevelData.levelAlts[(Integer) c[2]]), props.initPos);
            }
            // A gap and an obstacle code both give null from the marker definer.
            assertNull(MarkerDefiner.defineProps("-", at, 0));
            assertNull(MarkerDefiner.defineProps("B", at, 0));
        });
    }

    @Test
    public void selectCopterWrapsRoundTheListAndShowsPercentsOfTheRange() {
        ArrayList<CopterProps> list = new Json().fromJson(ArrayList.class, Gdx.files.internal("copters.json"));
        float minThrust = 1e9f, maxThrust = 0, maxWeight = 0, maxFuel = 0;
        for (CopterProps cp : list) {
            // The control range starts at nine tenths of the lowest maxThrust: thrusts of 10 and
            // 20 give a range from 9 to 20, so the copter with 10 shows (10-9)/11, about 0.09.
            minThrust = Math.min(minThrust, cp.maxThrust * 0.9f);
            maxThrust = Math.max(maxThrust, cp.maxThrust);
            maxWeight = Math.max(maxWeight, cp.maxWeightRate);
            maxFuel = Math.max(maxFuel, cp.fuel);
        }
        int index = 0; // the first copter is selected at the start
        // Step 0 goes back one copter; any other step goes forward one.
        for (int step : new int[]{0, 1, 1}) { // back past the first, forward past the last, forward again
            // With three copters the index runs 0 to 2 (back past the first), then 0 (forward past
            // the last), then 1.
            index = (index + (step == 0 ? list.size() - 1 : 1)) % list.size();
            CopterProps shown = GameHarness.run(() -> {
                game.gM.copM.selectCopter(step);
                return game.gM.copM.copterProps;
            });
            CopterProps json = list.get(index);
            assertEquals(json.model, shown.model);
            assertEquals((json.maxThrust - minThrust) / (maxThrust - minThrust), shown.controlPercent, 1e-5);
            assertEquals(json.maxWeightRate / maxWeight, shown.liftingPercent, 1e-5);
            assertEquals(json.fuel / maxFuel, shown.fuelPercent, 1e-5);
        }
    }

    @Test
    public void cargoSelectorTakesWhatTheCopterCanLift() {
        Copter copter = game.gM.copM.copter;
        int most = GameHarness.run(() -> copter.carcaseProps.maxWeightRate);
        // most exactly fits; a car of most - 1 carrying a box of 1 totals most and also fits.
        UniversalCargo fits = cargo(most, null), carWithBox = cargo(most - 1, cargo(1, null));
        assertSame(fits, LifterCargoSelector.select(fits, copter));
        assertSame(carWithBox, LifterCargoSelector.select(carWithBox, copter));
        // One over the limit gives null, whether the extra ton is the cargo's own or its box's.
        assertNull(LifterCargoSelector.select(cargo(most + 1, null), copter));
        assertNull(LifterCargoSelector.select(cargo(most, cargo(1, null)), copter));
        // The copter itself is never a cargo, and null gives null.
        assertNull(LifterCargoSelector.select(copter, copter));
        assertNull(LifterCargoSelector.select(null, copter));
    }

    @Test
    public void startNeedsTheCopterAndTheLevelBothAvailable() {
        CopterProps owned = new CopterProps(), notOwned = new CopterProps();
        owned.model = "YH-5";
        notOwned.model = "YH-7";
        User user = game.user;
        // A new user owns YH-5 and has levels 1 and -1 open, but not level 2; a copter the user
        // lacks blocks even level 1.
        assertTrue(user.checkStartPermission(owned, 1));
        assertTrue(user.checkStartPermission(owned, -1));
        assertFalse(user.checkStartPermission(owned, 2));
        assertFalse(user.checkStartPermission(notOwned, 1));
    }
}
