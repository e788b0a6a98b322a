package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Car;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.Chain;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.Ray;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.chainProps.LinkProps;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.MarkerDefiner;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Obstacle;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.UniversalBnsProps;
import com.lorvelin.helirunner2.game.Levels.LevelData;
import com.lorvelin.helirunner2.game.Levels.Paralax;
import com.lorvelin.helirunner2.game.Levels.Road;
import com.lorvelin.helirunner2.menu.BonusIndicator;
import com.lorvelin.helirunner2.menu.FuelIndicator;
import com.lorvelin.helirunner2.menu.PosIndicator;
import com.lorvelin.helirunner2.menu.screens.ScreenCopters;
import com.lorvelin.helirunner2.menu.screens.ScreenGame;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;
import com.lorvelin.helirunner2.menu.screens.ScreenPreloader;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Level 1 played as a user does: flight, fuel, cargo, markers, bonuses and crashes. */
public class PlayTest {

    private static Main game;
    /** What the position, fuel and bonus bars were last given to draw. */
    private static final float[] bars = new float[3];
    /**
     * Where the copter was in the frame it crashed, and whether an obstacle was within 3 m, kept by
     * the position bar's spy: the crashed copter is replaced once it has fallen, and the obstacle
     * goes out of view, which may both happen between two of the test's checks.
     */
    private static Vector2 crashedAt;
    private static boolean crashedIntoObstacle;
    private static boolean thrust;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot();
    }

    @Test
    public void startShowsTheLoadingMaskThenTheGameScreenWithItsControlsAndBars() {
        toCopters("YH-5");
        tap(GameHarness.waitForButton("START"));
        waitFor(30, () -> game.getScreen() instanceof ScreenPreloader && game.mM.tPreloader.table.getColor().a > 0.9f);
        assertEquals("L E V E L  1", text(game.mM.tPreloader.table));
        waitFor(60, () -> game.getScreen() instanceof ScreenGame && game.isGame
                && game.mM.tGame.table.getY() == 0 && game.mM.tGameControl.table.getY() == 0);
        waitFor(10, () -> game.mM.tPreloader.table.getColor().a == 0 && game.mM.tHelper.table.getY() == 0);
        assertEquals("L E V E L  1\nCollect 3 tons of cargo and reach the Finish\nto unlock level 2!", text(game.mM.tHelper.table));
        assertEquals("0/3", text(game.mM.tGame.table));
        MenuTest.soundCheckBoxEndsBefore(game.mM.tGame.textButtons.get(0));
        assertTrue(run(() -> game.mM.tGame.textButtons.get(0).isVisible()
                && game.mM.tGameControl.textButtons.get(0).isVisible() && game.mM.tGameControl.textButtons.get(1).isVisible()));
        assertTrue(run(() -> game.gM.lM.posInd != null && game.gM.lM.fuelInd != null && game.gM.lM.bnsInd != null));
        spyBars();
        frames(3);
        assertEquals(0, bars[0], 0.1f);
        assertEquals(1, bars[1], 0.05f);
        assertEquals(0, bars[2], 0);
        // the target message leaves by itself
        waitFor(30, () -> game.mM.tHelper.table.getY() == Gdx.graphics.getHeight() && shown(game.mM.tHelper.table).isEmpty());
        // by then the camera's slower x move has ended where the game view has it
        assertEquals(game.camM.camera.viewportWidth * (0.5f - CameraManager.CAM_GAME_POS_X),
                run(() -> { game.camM.update(); return game.camM.camera.position.x - body().getPosition().x; }), 0.01f);
        // a background of one image is its backdrop alone
        run(() -> {
            String[] paths = game.gM.lM.lData.paralaxPath;
            Paralax backdrop = new Paralax();
            backdrop.startParalax(new String[] {paths[paths.length - 1]});
            backdrop.update();
        });
    }

    @Test
    public void thrustClimbsLettingGoSinksAndFuelFallsUntilAFuelMarkerFillsIt() {
        startLevel1("YH-5");
        float top = y();
        waitFor(10, () -> body().getWorldCenter().y < top - 1.5f && body().getLinearVelocity().y < -2);
        hold(true);
        waitFor(10, () -> body().getLinearVelocity().y > 2);
        float low = y();
        waitFor(10, () -> body().getWorldCenter().y > low + 1);
        hold(false);
        waitFor(10, () -> body().getLinearVelocity().y < -2);
        // high over the fuel markers, which sit on the lowest altitude
        float x0 = x(), fuel0 = bars[1];
        fly(LevelData.levelAlts[1] + 1, () -> body().getWorldCenter().x > x0 + 8 * brick());
        assertEquals(fuel0 - 8f / game.gM.copM.copterProps.fuel, bars[1], 0.05f);
        assertNotEquals("LOW FUEL!", text(game.mM.tHelper.table));
        fly(LevelData.levelAlts[1] + 1, () -> bars[1] < 0.25f);
        waitFor(5, () -> "LOW FUEL!".equals(shown(game.mM.tHelper.table)));
        fly(LevelData.levelAlts[0], () -> bars[1] > 0.95f);
        waitFor(10, () -> shown(game.mM.tHelper.table).isEmpty());
    }

    @Test
    public void theHookLiftsCargoWithinTheWeightRateByChainOrUfoRay() {
        startLevel1("YH-5");
        // a truck or a bus is over the YH-5's rate of 4
        UniversalCargo heavy = over(c -> c.getWeightRate() > 4, false);
        hook();
        hover(heavy, 20);
        assertFalse(run(() -> copter().lifter.getIsLifter()));
        assertEquals("0/3", text(game.mM.tGame.table));
        // a car of 3 with a box of 1 on it: the chain lifts both
        UniversalCargo car = over(c -> c.weightRate == 3 && c.innerCargoBox != null, false);
        hook();
        assertTrue(run(() -> copter().lifter instanceof Chain && copter().lifter.getIsLifter()));
        // the links turn about their centres
        LinkProps link = run(LinkProps::new);
        assertEquals(link.sprite.getWidth() / 2, link.sprite.getOriginX(), 0.001f);
        assertEquals(link.sprite.getHeight() / 2, link.sprite.getOriginY(), 0.001f);
        fly(LevelData.levelAlts[0], () -> car.carcase == null);
        assertEquals("4/3", text(game.mM.tGame.table));
        assertEquals("[3.0, 1.0]", floats().toString());

        run(() -> game.user.availableCopters.add("UFO-1"));
        startLevel1("UFO-1");
        UniversalCargo truck = over(c -> c.weightRate == 5, false);
        int weight = truck.getWeightRate();
        hook();
        assertTrue(run(() -> copter().lifter instanceof Ray && copter().lifter.getIsLifter()));
        fly(LevelData.levelAlts[0], () -> truck.carcase == null);
        assertEquals(weight + "/3", text(game.mM.tGame.table));
        assertEquals(weight == 7 ? "[5.0, 2.0]" : "[5.0]", floats().toString());
    }

    @Test
    public void coinsAndFlyingBoxesAddUpAndX2WeightDoublesTheWeightForThreeBricks() {
        startLevel1("YH-5");
        int coins = Integer.parseInt(text(game.mM.tMuteNoAdsCoins.table));
        Marker coin = markerAhead("MC");
        fly(y(), () -> coin.carcase.body.getLinearVelocity().y > 0);
        assertEquals(String.valueOf(coins + 1), text(game.mM.tMuteNoAdsCoins.table));
        assertEquals(1, (int) run(() -> game.gM.lM.results.getCollectedCoins()));
        Marker box = markerAhead("MW");
        fly(y(), () -> box.carcase.body.getLinearVelocity().y > 0);
        assertEquals("1/3", text(game.mM.tGame.table));
        assertEquals("[1.0]", floats().toString());

        float end = bonus("MV", "X2 WEIGHT", "Twice weight!");
        assertEquals("2/3", text(game.mM.tGame.table));
        fly(y(), () -> !game.gM.bM.getIsBonus());
        assertEquals(end, x(), 0.2f * brick());
        waitFor(5, () -> game.mM.tBonuses.table.getY() == -Gdx.graphics.getHeight() && bars[2] == 0);
        Marker box2 = markerAhead("MW");
        fly(y(), () -> box2.carcase.body.getLinearVelocity().y > 0);
        assertEquals("3/3", text(game.mM.tGame.table));
    }

    @Test
    public void theShieldLetsTheCopterPassObstacles() {
        startLevel1("YH-5");
        float end = bonus("MX", "SUPER SHIELD", "Immunity to obstacles!");
        assertEquals(0.5f, run(PlayTest::obstacleAlpha), 0);
        // obstacles stand on the fourth altitude, then fuel on the lowest
        Body[] passed = {null};
        fly(LevelData.levelAlts[3], () -> {
            for (Contact c : game.engine.world.getContactList())
                for (Body b : new Body[] {c.getFixtureA().getBody(), c.getFixtureB().getBody()})
                    if (c.isTouching() && b.getUserData() instanceof Obstacle && (c.getFixtureA().getBody() == body() || c.getFixtureB().getBody() == body())) passed[0] = b;
            return passed[0] != null && passed[0].getPosition().x < body().getPosition().x - 3;
        });
        fly(LevelData.levelAlts[0], () -> !game.gM.bM.getIsBonus());
        assertEquals(end, x(), 0.2f * brick());
        waitFor(2, () -> obstacleAlpha() == 1);
    }

    @Test
    public void thePowerLifterLiftsAnyCargo() {
        startLevel1("YH-5");
        float end = bonus("MY", "POWER LIFTER", "Lift any cargoes and cars!");
        UniversalCargo heavy = over(c -> c.getWeightRate() > 4, false);
        int weight = heavy.getWeightRate();
        hook();
        fly(LevelData.levelAlts[0], () -> heavy.carcase == null);
        assertEquals(weight + "/3", text(game.mM.tGame.table));
        fly(LevelData.levelAlts[0], () -> !game.gM.bM.getIsBonus());
        assertEquals(end, x(), 0.2f * brick());
        UniversalCargo heavy2 = over(c -> c.getWeightRate() > 4, false);
        hook();
        hover(heavy2, 20);
        assertFalse(run(() -> copter().lifter.getIsLifter()));
    }

    @Test
    public void theHooverHooksByItself() {
        startLevel1("YH-5");
        float end = bonus("MZ", "HOOVER", "Absorb like a hoover!");
        // a box on a truck or a bus (too heavy for the YH-5), found out of the hoover's reach
        UniversalCargo box = over(c -> c.weightRate == 5 && c.innerCargoBox != null, true, LevelData.levelAlts[1]);
        int before = lifted();
        fly(LevelData.levelAlts[0], () -> box.carcase == null);
        assertEquals(before + box.weightRate, lifted());
        fly(LevelData.levelAlts[0], () -> !game.gM.bM.getIsBonus());
        assertEquals(end, x(), 0.2f * brick());
        int after = lifted();
        hover(over(c -> c.getWeightRate() <= 4, false), 40);
        assertFalse(run(() -> copter().lifter.getIsLifter()));
        assertEquals(after, lifted());
    }

    @Test
    public void theRoadAndObstaclesCrashTheCopterAndFailTheLevelWithoutCoinsForWeight() {
        startLevel1("YH-5");
        hold(false);
        waitFor(30, () -> crashedAt != null);
        assertTrue("on the road", crashedAt.y < 4);
        waitFor(30, () -> game.mM.tOver.table.getY() == 0);
        assertTrue(text(game.mM.tOver.table).startsWith("L E V E L  1\nF A I L E D !"));
        tap(PlayEndTest.overButtons().get(1));
        started();

        int coins = GameHarness.saved().coins;
        for (int i = 0; i < 3; i++) {
            Marker box = markerAhead("MW");
            fly(y(), () -> box.carcase == null || box.carcase.body.getLinearVelocity().y > 0);
        }
        assertEquals("3/3", text(game.mM.tGame.table));
        fly(LevelData.levelAlts[3], () -> crashedAt != null);
        assertTrue(crashedIntoObstacle);
        // A crash on the top row kicks the copter above the height it starts from, where the
        // engine is silent; the level fails all the same.
        run(() -> body().setTransform(body().getPosition().x, CopterPosVel.INIT_POS.y + 1, 0));
        waitFor(30, () -> game.mM.tOver.table.getY() == 0);
        assertTrue(text(game.mM.tOver.table).startsWith(
                "L E V E L  1\nF A I L E D !|Lifted Weight|3/3|Coins for Weight|0|Collected Coins|0|Total Reward|0|"));
        assertEquals(coins, GameHarness.saved().coins);
    }

    // ---------------------------------------------------------------------------------------------

    /** From wherever the game is, back to the main menu, then PLAY, level 1 and the copter. */
    private static void toCopters(String model) {
        if (game.getScreen() instanceof ScreenGame) {
            if (run(() -> game.isGame)) tap(game.mM.tGame.textButtons.get(0));
            if (run(() -> game.isPause)) {
                tap(PlayEndTest.pauseButtons().get(0));
            } else {
                waitFor(60, () -> game.mM.tOver.table.getY() == 0);
                tap(PlayEndTest.overButtons().get(0));
            }
        }
        waitFor(60, () -> game.getScreen() instanceof ScreenMainMenu);
        tap(GameHarness.waitForButton("PLAY"));
        tap(GameHarness.waitForButton("1"));
        waitFor(30, () -> game.getScreen() instanceof ScreenCopters);
        TextButton next = game.mM.tCopters.textButtons.get(2);
        while (!model.equals(run(() -> game.gM.copM.copterProps.model))) {
            tap(next);
            waitFor(5, next::isTouchable);
        }
    }

    /** START on level 1 with the copter; returns once the copter has passed the start marker. */
    private static void startLevel1(String model) {
        toCopters(model);
        tap(GameHarness.waitForButton("START"));
        started();
    }

    private static void started() {
        thrust = false;
        waitFor(60, () -> game.getScreen() instanceof ScreenGame && game.isGame && game.mM.tGameControl.table.getY() == 0);
        spyBars();
        waitFor(30, () -> bars[0] > 0);
    }

    /** The bars draw what the game gives them; these record it too, and the crash. */
    private static void spyBars() {
        run(() -> {
            bars[0] = 0;
            crashedAt = null;
            game.gM.lM.posInd = new PosIndicator() {
                @Override
                public void update(float v) {
                    bars[0] = v;
                    if (crashedAt == null && copter().isCopCrash()) {
                        crashedAt = new Vector2(body().getWorldCenter());
                        crashedIntoObstacle = game.gM.lM.roadObstacles.obstacles.stream().anyMatch(o -> o.carcase != null
                                && o.carcase.body.getPosition().dst(crashedAt) < 3);
                    }
                    super.update(v);
                }
            };
            game.gM.lM.fuelInd = new FuelIndicator() {
                @Override
                public void update(float v) {
                    bars[1] = v;
                    super.update(v);
                }
            };
            game.gM.lM.bnsInd = new BonusIndicator() {
                @Override
                public void update(float v) {
                    bars[2] = v;
                    super.update(v);
                }
            };
        });
    }

    private static Copter copter() {
        return game.gM.copM.copter;
    }

    private static Body body() {
        return copter().carcase.body;
    }

    private static float x() {
        return run(() -> body().getWorldCenter().x);
    }

    private static float y() {
        return run(() -> body().getWorldCenter().y);
    }

    private static float brick() {
        return game.engine.pxToM(Road.STANDART_BRICK_WIDTH);
    }

    private static void hold(boolean on) {
        TextButton button = game.mM.tGameControl.textButtons.get(1);
        if (on && !thrust) press(button);
        if (!on && thrust) release(button);
        thrust = on;
    }

    /** Holds thrust while below the altitude and lets go above it, until the condition holds. */
    private static void fly(float altitude, BooleanSupplier until) {
        long end = System.nanoTime() + 240_000_000_000L;
        while (true) {
            int state = run(() -> until.getAsBoolean() ? 0 : !game.isGame ? 1 : body().getWorldCenter().y < altitude ? 2 : 3);
            if (state == 0) return;
            assertNotEquals("the copter crashed or finished", 1, state);
            assertTrue("flight timed out", System.nanoTime() < end);
            hold(state == 2);
        }
    }

    /** Holds the copter over the cargo, within the hook's reach, for some frames. */
    private static void hover(UniversalCargo cargo, int frames) {
        int[] count = {0};
        fly(above(cargo), () -> ++count[0] > frames);
    }

    private static float above(UniversalCargo cargo) {
        return run(() -> cargo.getBody().getWorldCenter().y + 2.2f);
    }

    /** A marker of the road's kind, put a few metres ahead of the copter at its height. */
    private static Marker markerAhead(String code) {
        return run(() -> {
            Vector2 at = new Vector2(body().getWorldCenter()).add(4, 0);
            Marker marker = new Marker(MarkerDefiner.defineProps(code, at, 0));
            marker.carcase.body.setTransform(at, 0);
            game.gM.lM.roadMarkers.markers.add(marker);
            return marker;
        });
    }

    /** Flies into a bonus marker, checks its icon, name and bar, and returns where it should end. */
    private static float bonus(String code, String name, String description) {
        Marker marker = markerAhead(code);
        UniversalBnsProps props = (UniversalBnsProps) marker.carcaseProps;
        fly(y(), () -> game.gM.bM.getIsBonus());
        float progress = run(() -> bars[2]);
        assertTrue(progress > 0.9f);
        waitFor(5, () -> game.mM.tBonuses.table.getY() == 0);
        assertEquals("  " + name + "  |" + description, text(game.mM.tBonuses.table));
        TextureRegionDrawable icon = run(() -> (TextureRegionDrawable) ((Image) game.mM.tBonuses.table.getCells().get(1).getActor()).getDrawable());
        assertSame(props.bnsIcon.getTexture(), icon.getRegion().getTexture());
        assertEquals(props.bnsIcon.getU(), icon.getRegion().getU(), 0);
        assertEquals(props.bnsIcon.getV(), icon.getRegion().getV(), 0);
        fly(y(), () -> bars[2] < progress - 0.01f);
        return props.initPos.x + props.bonusDuration * brick();
    }

    /** Presses the hook button; the harness has one finger, so it first lets go of thrust. */
    private static void hook() {
        hold(false);
        tap(game.mM.tGameControl.textButtons.get(0));
    }

    /**
     * Flies on (at the lowest altitude) until a car of the kind drives on the road nearby where the
     * hook's search box (a little widened) would find no liftable cargo but the car or its box;
     * then puts the copter there, over it or a little behind, and returns the car or its box.
     */
    private static UniversalCargo over(Predicate<Car> kind, boolean box) {
        return over(kind, box, LevelData.levelAlts[0]);
    }

    private static UniversalCargo over(Predicate<Car> kind, boolean box, float altitude) {
        UniversalCargo[] found = {null};
        fly(altitude, () -> {
            for (Car car : game.gM.carM.carArr)
                if (car.carcase != null && kind.test(car) && Math.abs(car.getBody().getPosition().x - body().getPosition().x) < 20
                        && car.getBody().getPosition().y < 3 && Math.abs(car.getBody().getAngle()) < 0.2f
                        && place(box ? car.innerCargoBox : car)) {
                    found[0] = box ? car.innerCargoBox : car;
                    return true;
                }
            return false;
        });
        return found[0];
    }

    private static boolean place(UniversalCargo target) {
        Vector2 at = target.getBody().getWorldCenter();
        int rate = copter().carcaseProps.maxWeightRate;
        for (float x = at.x; x > at.x - 2.5f; x -= 0.25f) {
            if (found(x, at.y + 2.2f, -0.2f).contains(target)
                    && found(x, at.y + 2.2f, 0.4f).stream().allMatch(c -> c == target || c.getWeightRate() > rate)) {
                body().setTransform(x, at.y + 2.2f, 0);
                body().setLinearVelocity(target.getBody().getLinearVelocity());
                return true;
            }
        }
        return false;
    }

    /** The cargo in the hook's search box under a copter at x, y, widened (or narrowed) by the margin. */
    private static Set<UniversalCargo> found(float x, float y, float margin) {
        float width = copter().carcaseProps.getMaxWidth();
        Set<UniversalCargo> seen = new HashSet<>();
        game.engine.world.QueryAABB(f -> {
            if (f.getBody().getUserData() instanceof UniversalCargo) seen.add((UniversalCargo) f.getBody().getUserData());
            return true;
        }, x - width / 4 - margin, y - width / 1.2f - margin, x + width / 4 + margin, y);
        return seen;
    }

    /** The lifted weight the cargo counter shows. */
    private static int lifted() {
        return Integer.parseInt(text(game.mM.tGame.table).split("/")[0]);
    }

    /** The "+N" weights floating up from the copter. */
    private static List<Float> floats() {
        return run(() -> {
            List<Float> weights = new ArrayList<>();
            for (Vector3 info : game.gM.lM.weightInfo.weigtInfoArr) weights.add(info.z);
            return weights;
        });
    }

    private static float obstacleAlpha() {
        for (Obstacle o : game.gM.lM.roadObstacles.obstacles)
            if (o.carcase != null) return o.carcaseProps.sprite.getColor().a;
        return -1f;
    }

    /** The texts of the labels a table shows, outside buttons, joined by "|". */
    private static String text(Table table) {
        return run(() -> shown(table));
    }

    private static String shown(Table table) {
        List<String> texts = new ArrayList<>();
        collect(table, texts);
        return String.join("|", texts);
    }

    private static void collect(Actor actor, List<String> texts) {
        if (actor instanceof Label && ((Label) actor).getText().length() > 0) texts.add(((Label) actor).getText().toString());
        if (actor instanceof Group && !(actor instanceof Button))
            for (Actor child : ((Group) actor).getChildren()) collect(child, texts);
    }
}
