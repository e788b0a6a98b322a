/*
 * Boots the desktop game once and checks its data files with the game's own readers. Every level
 * from -1 to 30 must read rows with a start marker, a finish marker on levels above 0 only, a
 * cargo box mode and at least two parallax paths. Every copter, car and obstacle model must find
 * its regions in the loaded sprites. Both tests run their bodies on the render thread through
 * GameHarness.run, where the booted game's assets live.
 */
package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.carProps.CarProps;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.obstacleProps.ObstacleProps;
import com.lorvelin.helirunner2.game.Levels.LevelData;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The game's data files, read by the game's own readers. */
public class AssetsTest {

    private static Main game;

    @BeforeClass
    public static void boot() {
        // Booted once for the class; both tests share this game.
        game = GameHarness.boot();
    }

    @Test
    public void everyLevelReadsAPlayableRoad() {
        run(() -> {
            // Level -1 is the free ride and 0 is included too; by the check below, neither may
            // hold a finish marker.
            for (int level = -1; level <= 30; level++) {
                LevelData data = new LevelData();
                data.readData(level);
                for (String[] row : data.gameObjData) {
                    // Every row must reach at least the length of brickAngle.
                    assertTrue("level " + level, row.length >= data.brickAngle.length);
                }
                // The first row carries the start and finish markers.
                assertTrue("level " + level, Arrays.asList(data.gameObjData[0]).contains("MS"));
                assertEquals("level " + level, level > 0, Arrays.asList(data.gameObjData[0]).contains("ME"));
                assertNotNull("level " + level, data.cargoBoxMode);
                assertTrue("level " + level, data.paralaxPath.length >= 2);
            }
        });
    }

    @Test
    public void everyModelFindsItsRegions() {
        run(() -> {
            for (Object copter : new Json().fromJson(ArrayList.class, Gdx.files.internal("copters.json"))) {
                // Cuts the copter's loaded sprite sheet into its frames.
                CopterProps props = new CopterProps((CopterProps) copter, game.gM.copM.calcMaxCopFeatures(), game.gM.copM.calcMinCopFeatures());
                assertEquals(CopterProps.ANIM_FRAME_COLS * CopterProps.ANIM_FRAME_ROWS, props.frames.length);
            }
            for (Object car : new Json().fromJson(ArrayList.class, Gdx.files.internal("cars.json"))) {
                String model = ((CarProps) car).model;
                assertNotNull(game.assets.getCarsSkin().getSprite(model));
                // Each car needs both its body sprite and a sprite named wheel_ plus the model.
                assertNotNull(game.assets.getCarsSkin().getSprite("wheel_" + model));
            }
            JsonValue backgrounds = new JsonReader().parse(Gdx.files.internal("levels/levels.json")).get("backgrounds");
            for (Object obstacle : new Json().fromJson(ArrayList.class, Gdx.files.internal("obstacles.json"))) {
                for (JsonValue background : backgrounds) {
                    // Region names join the obstacle model and the background's obstacle skin,
                    // such as B_ followed by the skin, so every obstacle must be drawn for every
                    // background.
                    String region = ((ObstacleProps) obstacle).model + "_" + background.getString("obstaclesSkin");
                    assertNotNull(region, game.assets.getObstaclesSkin().getSprite(region));
                }
            }
        });
    }
}
