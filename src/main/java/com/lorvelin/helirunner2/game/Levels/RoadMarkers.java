/*
 * Creates and tracks level markers as the road streams in brick columns, and turns the copter's
 * horizontal position into a progress value from 0 to 1. startRoadMrk must run first to supply the
 * marker grid and an empty list. nextBrick then reads one column per call, spawning markers and,
 * at the start marker, measuring the distance to the finish. update recomputes progress, passes it
 * to the position indicator and updates live markers, while stopRoadMrk destroys them.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.MarkerDefiner;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.UniversalMrkProps;
import com.lorvelin.helirunner2.listeners.IRoadMoves;

import java.util.ArrayList;

public class RoadMarkers implements IRoadMoves {

    private Main game;

    public ArrayList<Marker> markers;
    /**
     * Indexed [row][column]: nextBrick reads column indexX of every row, and only row 0 is
     * searched for the finish tag.
     */
    private String[][] markerData;

    private Vector2 curStartPos;

    /**
     * Start-to-finish distance, which stays zero until a start marker is met; the zero check in
     * calcCopterProgress keeps progress from dividing by it.
     */
    private float curLevelLength;
    private float curCopterProgress;

    public RoadMarkers(){
        game = Main.getInstance();
        markers = null;
        markerData = null;
        curLevelLength = 0f;
        curCopterProgress = 0f;
    }

    public void startRoadMrk(String[][] data){
        markers = new ArrayList<Marker>();
        markerData = data;
    }

    public void stopRoadMrk(){
        if(markers != null) {
            // Walks backwards so removing index i never shifts an entry that has not been visited
            // yet.
            for (int i = markers.size() - 1; i >= 0; i--) {
                if (markers.get(i) != null) {
                    markers.get(i).destroy();
                    markers.remove(i);
                }
            }
            // A null list makes update skip markers until startRoadMrk runs again.
            markers = null;
        }
    }

    /**
     * Only the first finish tag in row 0 counts; if row 0 has none, indexXEnd stays 0 and the
     * length comes out zero or negative.
     */
    private void calcStartFinishLength(int indexX, Vector2 curStartPos){
        int indexXEnd = 0;
        for(int i = 0; i< markerData[0].length; i++){
            if(markerData[0][i].contains(MarkerDefiner.FINISH_MARKER)){
                indexXEnd = i;
                break;
            }
        }
        this.curStartPos = curStartPos;
        // Example: a start at column 5 and a finish at column 45 give 40 brick widths, converted
        // by pxToM.
        curLevelLength = (indexXEnd - indexX)*game.engine.pxToM(Road.STANDART_BRICK_WIDTH);
    }

    private void calcCopterProgress(){
        Copter copter = game.gM.copM.copter;
        // Outside a game, or before a length is known, the previous progress is kept. Example: a
        // copter centre 10 units past the start on a 40-unit level gives 0.25.
        if(game.isGame && curLevelLength != 0f){
            curCopterProgress = (copter.carcase.body.getWorldCenter().x - curStartPos.x)/curLevelLength;
        }
        // Clamped to [0, 1] so the indicator never shows a position before the start or past the
        // finish.
        if(curCopterProgress > 1f){
            curCopterProgress = 1f;
        }
        if(curCopterProgress < 0f){
            curCopterProgress = 0f;
        }
    }

    @Override
    public void nextBrick(int indexX, Vector2 brickPos, int innerLoopIndex) {
        // Every row at column indexX is checked, and a null from MarkerDefiner means that cell
        // spawns nothing.
        for(int i = 0; i< markerData.length; i++) {
            UniversalMrkProps props = null;
            String defStr = markerData[i][indexX];
            if(defStr.contains(MarkerDefiner.START_MARKER)){
                // Setting i to the last row ends the row scan after this one, and that last-row
                // index is what defineProps then receives.
                i = markerData.length - 1;
                // Only the pass with innerLoopIndex 0 measures the level and places the start
                // marker; other passes suppress it.
                if(innerLoopIndex == 0) {
                    calcStartFinishLength(indexX, brickPos);
                }
                else{
                    defStr = null;
                }
            }
            else if(defStr.contains(MarkerDefiner.FINISH_MARKER)){
                i = markerData.length - 1;
                // Finish markers are spawned only while a game is running.
                if(!game.isGame){
                    defStr = null;
                }
            }
            if(defStr != null){
                props = MarkerDefiner.defineProps(defStr, brickPos, i);
            }
            if(props != null){
                markers.add(new Marker(props));
            }
        }
    }

    public void update() {
        calcCopterProgress();

        if(game.gM.lM.posInd != null){
            game.gM.lM.posInd.update(curCopterProgress);
        }
        if(markers != null){
            for(int i = 0; i<markers.size(); i++){
                // Markers without a carcase are skipped.
                if(markers.get(i) != null && markers.get(i).carcase != null){
                    markers.get(i).update();
                }
            }
        }
    }
}
