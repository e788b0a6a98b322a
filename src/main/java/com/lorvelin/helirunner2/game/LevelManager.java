/*
 * Sets up and restarts the road, its markers and obstacles, the parallax layers and the background
 * color from one shared LevelData, and owns the game-only indicators, results and weight info. The
 * level number set by setLevel is used by readLevelData, so the number must be set before the data
 * is read and a level is started. Both start methods stop each road part before starting it again
 * from lData and rebuild the road's move listeners. Menu mode keeps only markers and clears the
 * game objects to null, while game mode also starts obstacles and creates new indicators, so
 * update() has to skip parts that are null.
 */
package com.lorvelin.helirunner2.game;

import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.WeightInfo;
import com.lorvelin.helirunner2.game.Levels.BackRGB;
import com.lorvelin.helirunner2.game.Levels.LevelData;
import com.lorvelin.helirunner2.game.Levels.LevelResults;
import com.lorvelin.helirunner2.game.Levels.Paralax;
import com.lorvelin.helirunner2.game.Levels.Road;
import com.lorvelin.helirunner2.game.Levels.RoadMarkers;
import com.lorvelin.helirunner2.game.Levels.RoadObstacles;
import com.lorvelin.helirunner2.menu.BonusIndicator;
import com.lorvelin.helirunner2.menu.FuelIndicator;
import com.lorvelin.helirunner2.menu.PosIndicator;

//менеджер уровней
public class LevelManager {
    
    //номера уровней
    public static final int LEVEL_FREE = -1;
    public static final int LEVEL_MENU = 0;
    
    public static final int TOTAL_LEVEL_NUMBERS = 30; //количество всех уровней
    
    private Main game = Main.getInstance();
    
    /**
     * Starts at 0, the same value as LEVEL_MENU, so a read before any setLevel loads the menu
     * level.
     */
    private int curLevel = 0; //текущий уровень
    
    //данные уровня
    public LevelData lData = new LevelData();
    
    public Road road; //дорога
    public RoadMarkers roadMarkers; //разметка, ибо зависит от дороги
    public RoadObstacles roadObstacles; //препятствия на дороге
    public Paralax paralax; //параллакс, ибо обновляем сразу все слои
    public BackRGB backRGB; //цвет заднего фона
    
    //индикаторы
    public PosIndicator posInd;
    public FuelIndicator fuelInd;
    public BonusIndicator bnsInd;
    
    //результаты уровня
    public LevelResults results;
    
    public WeightInfo weightInfo;
    
    public LevelManager() { //конструктор
        // Called once here; the readData calls made later do not call it again.
        lData.genAlts();
        
        road = new Road();
        roadMarkers = new RoadMarkers();
        roadObstacles = new RoadObstacles();
        
        paralax = new Paralax();
        backRGB = new BackRGB();
        
        posInd = null;
        fuelInd = null;
        results = null;
        weightInfo = null;
    }
    
    //задаем номер текущего уровня
    public void setLevel(int level) {
        curLevel = level;
    }
    
    /**
     * Uses whatever curLevel holds now, so calling it before setLevel reloads the old level.
     */
    public void readLevelData() { //read data for current level
        lData.readData(curLevel);
    }
    
    public int getLevel() {
        return curLevel;
    }
    
    public void startMenuLevel() { //запускаем текущий уровень как MenuLevel
        System.out.println("LM: StartMenuLevel");
        game.mM.tLevels.update();
        
        roadMarkers.stopRoadMrk();
        roadMarkers.startRoadMrk(lData.gameObjData);
        
        // Obstacles are stopped but not restarted, so the menu road has none.
        roadObstacles.stopRoadObst();
        
        // The listener list is rebuilt on every start; in the menu only the markers follow the
        // road's movement.
        road.removeRoadMoveListeners();
        road.addRoadMoveListener(roadMarkers);
        road.stopRoad();
        road.startRoad(lData.brickAngle, lData.roughRoadAmplitude, lData.roughRoadFreq);
        
        paralax.startParalax(lData.paralaxPath);
        
        backRGB.setRGBBack(lData.backRGB);
        
        // Nulling these makes null checks skip them, such as the weightInfo check in update() and
        // BonusManager's bnsInd check.
        posInd = null;
        fuelInd = null;
        bnsInd = null;
        results = null;
        weightInfo = null;
    }
    
    public void startGameLevel() { //запускаем текущий уровень как GameLevel
        System.out.println("LM: StartGameLevel");
        //перезапускаем разметку дороги
        roadMarkers.stopRoadMrk();
        roadMarkers.startRoadMrk(lData.gameObjData);
        //перезапускаем препятствия
        roadObstacles.stopRoadObst();
        roadObstacles.startRoadObst(lData.gameObjData);
        //добавляем дороге слушателей движения
        road.removeRoadMoveListeners();
        road.addRoadMoveListener(roadMarkers);
        // Game mode adds obstacles as a second listener, after the markers.
        road.addRoadMoveListener(roadObstacles);
        //перезапускаем дорогу
        road.stopRoad();
        road.startRoad(lData.brickAngle, lData.roughRoadAmplitude, lData.roughRoadFreq);
        //загружаем новые параллакс слои
        paralax.startParalax(lData.paralaxPath);
        //установка цвета заднего фона
        backRGB.setRGBBack(lData.backRGB);
        
        //установка индикаторов
        posInd = new PosIndicator();
        // Each game start creates a new set of indicators, results and weight info.
        fuelInd = new FuelIndicator();
        bnsInd = new BonusIndicator();
        
        results = new LevelResults();
        weightInfo = new WeightInfo();
        
        //показываем целевое сообщение
        game.mM.tHelper.showTargetMessage();
    }
    
    /**
     * Each part is updated only if it exists, and the road is updated after its markers and
     * obstacles.
     */
    public void update() { //обновляет составляющие уровня
        if(paralax != null) paralax.update();
        if(roadMarkers != null) roadMarkers.update();
        if(roadObstacles != null) roadObstacles.update();
        if(road != null) road.update();
        if(weightInfo != null) weightInfo.update();
    }
}
