/*
 * Spawns obstacles column by column as the road advances and updates them each frame, and keeps a
 * shield flag that sets obstacle alpha. startRoadObst supplies the grid and an empty list before
 * nextBrick runs. stopRoadObst destroys every obstacle and switches the shield off. The contact
 * listener reads the shield flag to decide whether hitting an obstacle crashes the copter.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Obstacle;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.ObstacleDefiner;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.obstacleProps.ObstacleProps;
import com.lorvelin.helirunner2.listeners.IRoadMoves;

import java.util.ArrayList;

public class RoadObstacles implements IRoadMoves {

    private Main game;

    public ArrayList<Obstacle> obstacles;
    private String[][] obstacleData;

    /**
     * Static, so each new RoadObstacles replaces the list for every reader; it is filled from
     * obstacles.json during construction.
     */
    public static ArrayList<ObstacleProps> obstPropsJson;

    private boolean isShieldMode;
    private float alpha;

    public RoadObstacles(){
        game = Main.getInstance();
        obstacles = null;
        obstacleData = null;
        isShieldMode = false;
        alpha = 1f;

        Json json = new Json();
        obstPropsJson = json.fromJson(ArrayList.class, Gdx.files.internal("obstacles.json"));
    }

    public void startRoadObst(String[][] data){
        obstacles = new ArrayList<Obstacle>();
        obstacleData = data;
    }

    public void stopRoadObst(){
        if(obstacles != null) {
            // Reverse order keeps removals from shifting unvisited entries; the list is left empty
            // rather than null, so update keeps working.
            for (int i = obstacles.size() - 1; i >= 0; i--) {
                obstacles.get(i).destroy();
                obstacles.remove(i);
            }
        }
        setShieldMode(false);
    }

    /**
     * Shield on gives alpha 0.5, and shield off gives 1.
     */
    public void setShieldMode(boolean on){
        isShieldMode = on;
        if(isShieldMode){
            alpha = 0.5f;
        }
        else{
            alpha = 1f;
        }
    }

    public boolean getShieldMode(){
        return isShieldMode;
    }

    public float getAlpha(){
        return alpha;
    }

    @Override
    public void nextBrick(int indexX, Vector2 brickPos, int innerLoopIndex) {
        // Every row at column indexX is handed to ObstacleDefiner, and a null result means that
        // cell spawns nothing.
        for(int i = 0; i< obstacleData.length; i++) {
            String defStr = obstacleData[i][indexX];
            ObstacleProps props = ObstacleDefiner.defineProps(defStr, brickPos, i);
            if(props != null){
                obstacles.add(new Obstacle(props));
            }
        }
    }

    public void update() {
        if(obstacles != null){
            for(int i = 0; i< obstacles.size(); i++){
                if(obstacles.get(i) != null && obstacles.get(i).carcase != null){
                    obstacles.get(i).update();
                }
            }
        }
    }
}
