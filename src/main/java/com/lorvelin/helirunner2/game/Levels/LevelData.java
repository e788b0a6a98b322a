/*
 * Loads one level's settings from the levels JSON and its road file into public fields that other
 * game code reads. readData parses the levels table and takes the road file path and roughness
 * values from it. It then reads the brick and obstacle lists from the road file, and the colour,
 * parallax image paths and obstacle skin from the level's named background entry. The free level
 * borrows its background from a randomly picked level. genAlts separately fills the shared static
 * table of evenly spaced altitudes between two fixed fractions of the playable screen height.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.lorvelin.helirunner2.CameraManager;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.LevelManager;

import java.util.Arrays;

public class LevelData {
    private Main game = Main.getInstance();
    public static final int LEVEL_ALTITUDES_NUM = 5;
    public static float[] levelAlts = null;
    /**
     * Playable height in metres: the device height converted with the engine's scale, times one
     * minus the camera's vertical position constant.
     */
    public static float LEVEL_SCREEN_HEIGHT = Main.getInstance().engine.pxToM(DeviceData.DEVICE_HEIGHT) * (1f - CameraManager.CAM_GAME_POS_Y);
    public static float LEVEL_SCREEN_WIDTH = Main.getInstance().engine.pxToM(DeviceData.DEVICE_WIDTH);
    private JsonValue levelsJson;
    private FileHandle curRoadFile;
    public int[] brickIndex;
    public int[] brickAngle;
    public String gameObjData[][];
    public float roughRoadAmplitude;
    public float roughRoadFreq;
    public float[] backRGB;
    public String[] paralaxPath;
    public String obstaclesSkin;
    public int targetWeight;
    public float cargoBoxMode[];

    /**
     * The lowest and highest altitude slots sit at 38% and 92% of LEVEL_SCREEN_HEIGHT, so these
     * static initialisers rely on it being declared above them.
     */
    private static float lowAlt = LEVEL_SCREEN_HEIGHT * 0.38f;
    private static float topAlt = LEVEL_SCREEN_HEIGHT * 0.92f;

    public void genAlts(){
        levelAlts = new float[LEVEL_ALTITUDES_NUM];

        for (int i = 0; i < levelAlts.length; i++) {
            // Linear spacing: with five slots and a height of 10 m, the slots fall at 3.8, 5.15,
            // 6.5, 7.85 and 9.2 m.
            levelAlts[i]= lowAlt + i * (topAlt - lowAlt) / (LEVEL_ALTITUDES_NUM - 1);
        }
    }


    public void readData(int level){
        // The whole levels file is parsed again on every call, and the private helpers below read
        // from this tree, so it must be set before they run.
        levelsJson = (new JsonReader()).parse(Gdx.files.internal("levels/levels.json"));

        // Level entries are keyed by the level number written as a string.
        curRoadFile = Gdx.files.internal( levelsJson.get("levels").get(String.valueOf(level)).get("road").asString() );
        roughRoadAmplitude = levelsJson.get("levels").get(String.valueOf(level)).get("rough").asFloat();
        roughRoadFreq = levelsJson.get("levels").get(String.valueOf(level)).get("freq").asFloat();
        brickIndex = getRoadData(curRoadFile, "brickIndex");
        brickAngle = getRoadData(curRoadFile, "brickAngle");
        gameObjData = getGameObjData(curRoadFile);

        // The free level has no background of its own, so its colour, parallax and skin come from
        // another level's entry.
        if (level!=LevelManager.LEVEL_FREE){
            backRGB = getBackData(level, "background");
            paralaxPath = getParalaxData(level, "background");
            obstaclesSkin = getObstaclesSkin(level, "background");
        }else { //random level
            // Math.random() lies in [0,1), so rounding gives a number from 0 to
            // TOTAL_LEVEL_NUMBERS inclusive.
            int randLevel = (int) Math.round(Math.random() * LevelManager.TOTAL_LEVEL_NUMBERS);
            backRGB = getBackData(randLevel, "background");
            paralaxPath = getParalaxData(randLevel, "background");
            obstaclesSkin = getObstaclesSkin(randLevel, "background");
        }

        // Target weight and cargo mode are always read from the requested level, including the
        // free level.
        targetWeight = levelsJson.get("levels").get(String.valueOf(level)).get("targetWeight").asInt();

        cargoBoxMode = getCargoModeData(level, "cargo_mode");
    }


    /**
     * Reads one named road-data string and parses its entries as integers, or returns null when
     * the road file is missing. Control characters such as line breaks become separators and
     * doubled separators collapse, so "3\r\n5" gives [3, 5].
     */
    private int[] getRoadData(FileHandle curRoadFile, String objName){
        int[] obj;
        if (curRoadFile.exists()){
            String[] objStr = (new JsonReader()).parse(curRoadFile).get("roadData").get(objName).asString().replaceAll("\\p{Cntrl}", "|").replace("||", "|").split("\\|");

            obj = new int[objStr.length];
            for (int i = 0; i < objStr.length; i++) {
                obj[i] = Integer.parseInt(objStr[i]);
            }

        }else{
            obj = null;
        }
        return obj;
    }


    /**
     * Reads the obstacle strings for each altitude slot (keys obstacle_1 to obstacle_5) and splits
     * them as getRoadData does, but keeps them as strings. It parses the road file once per slot
     * and returns null when the file is missing.
     */
    private String[][] getGameObjData(FileHandle curRoadFile){
        String[][] obstacles = new String[LEVEL_ALTITUDES_NUM][];

        if (curRoadFile.exists()){
            for (int i = 0; i < obstacles.length; i++) {

                obstacles[i] = (new JsonReader())
                        .parse(curRoadFile)
                        .get("roadData")
                        .get("obstacle_" + (i + 1))
                        .asString()
                        .replaceAll("\\p{Cntrl}", "|")
                        .replace( "||","|" )
                        .split("\\|");
            }

        }else {
            obstacles = null;
        }

        return obstacles;
    }


    private float[] getBackData(int level, String backName){
        float[] backGround = new float[3]; //{r,g,b}

        // The parameter holds the field key and is overwritten with the background name found
        // under it, which then selects the entry in the backgrounds table.
        backName = levelsJson.get("levels").get(String.valueOf(level)).get(backName).asString();
        JsonValue s = levelsJson.get("backgrounds").get(backName);

        backGround[0] = s.get("red").asFloat();
        backGround[1] = s.get("green").asFloat();
        backGround[2] = s.get("blue").asFloat();

        return backGround;
    }


    /**
     * Lists the image files in the background's parallax folder under the device's asset path.
     * Sorting by path fixes the layer order, and Paralax uses the last entry as its backdrop.
     */
    private String[] getParalaxData(int level, String backName){
        String[] paralaxStr;

        backName = levelsJson.get("levels").get(String.valueOf(level)).get(backName).asString();
        JsonValue s = levelsJson.get("backgrounds").get(backName);

        String paralaxP = game.deviceData.getAssetsPath() + s.get("paralax").asString();
        FileHandle paralaxD = Gdx.files.internal(paralaxP);

        int paralaxNum = 0;
        if (paralaxD.exists()){
            paralaxNum = paralaxD.list().length;
        }else {
            System.out.println("LD: PralaxDirectoryNotFound");
        }

        paralaxStr = new String[paralaxNum];

        FileHandle[] dir = paralaxD.list();

        int count = 0;
        for (FileHandle file : dir) {
            paralaxStr[count] = file.path();
            count++;
        }

        Arrays.sort(paralaxStr);

        return paralaxStr;
    }


    private String getObstaclesSkin(int level, String backName){
        backName = levelsJson.get("levels").get(String.valueOf(level)).get(backName).asString();
        JsonValue s = levelsJson.get("backgrounds").get(backName);

        return s.get("obstaclesSkin").asString();
    }


    /**
     * Reads the small, big and unique cargo shares for the level, and logs and returns null if
     * they add up to more than 1. For example, 0.5, 0.4 and 0.2 sum to 1.1 and are rejected, while
     * 0.5, 0.3 and 0.1 pass.
     */
    private float[] getCargoModeData(int level, String mode){
        float modeData[] = new float[3];
        float sumVal = 0;

        JsonValue s = levelsJson.get("levels").get(String.valueOf(level)).get(mode);

        modeData[0] = s.get("small").asFloat();
        modeData[1] = s.get("big").asFloat();
        modeData[2] = s.get("unique").asFloat();

        for (int i = 0; i < modeData.length; i++) {
            sumVal += modeData[i];
        }
        if (sumVal > 1){
            System.out.println("LD: WrongCargoMode");
            return null;
        }

        return modeData;
    }
}
