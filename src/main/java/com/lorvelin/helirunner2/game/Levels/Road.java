/*
 * Keeps a fixed ring of sixteen physics bricks forming the ground and recycles the leftmost brick
 * to the right end once it falls behind the camera. Each placed brick takes its tilt from the
 * level's angle array, scaled by the roughness amplitude and a sine of the running brick index.
 * The index wraps around and counts completed passes. Listeners get each brick's index, position
 * and pass count as it is placed. startRoad must run before update, and stopRoad destroys the
 * bodies so that a later startRoad builds fresh bricks.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.BrickProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.IRoadMoves;

import java.util.ArrayList;

public class Road {
    private Main game = Main.getInstance();

    public static final float STANDART_BRICK_ANGLE = 0.02f;
    /**
     * Brick sizes are in pixels and derived from the device height; a brick is eight times as wide
     * as it is tall.
     */
    public static final float STANDART_BRICK_WIDTH = DeviceData.DEVICE_HEIGHT * 0.048f * 8f;
    public static final float STANDART_BRICK_HEIGHT = DeviceData.DEVICE_HEIGHT * 0.048f;
    public static final float STANDART_BRICK_POS_Y = DeviceData.DEVICE_HEIGHT * 0.05f;

    public ArrayList<UniversalBody> bricks = null;
    private ArrayList<BrickProps> carcaseProps = null;
    private int[] brickAngleArr = null;
    private float roughRoadAmplitude = 0;
    private float roughRoadFreq = 0;
    private int initNumOfBrick = 16;
    private int brickIndex;
    private int repeatCircle = 0;
    private ArrayList roadMoveListeners = new ArrayList<>();

    public void addRoadMoveListener(IRoadMoves listener){
        roadMoveListeners.add(listener);
    }


    public void removeRoadMoveListeners(){
        roadMoveListeners.clear();
    }


    public void startRoad(int[] brickAngle, float rough, float freq){
        repeatCircle = 0;
        brickIndex = 0;
        brickAngleArr = brickAngle;
        roughRoadAmplitude = rough;
        roughRoadFreq = freq;

        // Existing bricks are kept and only the angle data and counters reset, so those bricks
        // stay where they are until recycled.
        if (bricks == null){
            createBrickArray();
        }
    }


    public void stopRoad(){
        if (bricks != null){
            // Removing from the end avoids index shifts while each body is destroyed.
            for(int i = bricks.size() - 1; i >= 0; i--){
                game.engine.world.destroyBody(bricks.get(i).body);
                bricks.remove(i);
            }
            bricks = null;
        }
    }


    private void createBrickArray(){
        bricks = new ArrayList<>();
        carcaseProps = new ArrayList<>();

        for(int i = 0; i < initNumOfBrick; i++){
            createBrick();
        }
    }


    private void createBrick(){
        carcaseProps.add(new BrickProps());
        bricks.add(new UniversalBody(carcaseProps.get(carcaseProps.size() - 1)));
        bricks.get(bricks.size() - 1).body.setUserData(this);
        setBrickPos(bricks.size() - 1);
    }


    private void nextBrick(Vector2 lastPos){
        for(int i = 0; i < roadMoveListeners.size(); i++){
            ((IRoadMoves)roadMoveListeners.get(i)).nextBrick(brickIndex, lastPos, repeatCircle);
        }
    }


    private void setBrickPos(int num){
        Vector2 pos;
        // The first brick uses its props' initial position, and each later one goes one brick
        // width right of the previous centre at the fixed road height.
        if(num == 0){
            pos = new Vector2(carcaseProps.get(num).initPos.x, carcaseProps.get(num).initPos.y);
        }else{
            pos = new Vector2(bricks.get(num-1).body.getWorldCenter().x + game.engine.pxToM(STANDART_BRICK_WIDTH), game.engine.pxToM(STANDART_BRICK_POS_Y));
        }
        // Angle = array value × 0.02 × amplitude × |sin(freq × index) + 1|; for example, value 1,
        // amplitude 2 and freq 0 give 0.02 × 2 × 1 = 0.04 rad.
        bricks.get(num).body.setTransform(pos,brickAngleArr[brickIndex] * Road.STANDART_BRICK_ANGLE * roughRoadAmplitude * Math.abs((float)Math.sin(roughRoadFreq * brickIndex) + 1f));

        brickIndex ++;
        // Wrapping the index reuses the angle pattern, and repeatCircle counts how many times it
        // has been used up.
        if(brickIndex >= brickAngleArr.length){
            brickIndex = 0;
            repeatCircle ++;
        }

        nextBrick(pos);
    }



    public void update(){
        if (bricks != null){
            // Recycles when the leftmost centre is more than 1.1 screen widths left of the camera,
            // at most one brick per frame.
            if (bricks.get(0).body.getWorldCenter().x < game.camM.camera.position.x - LevelData.LEVEL_SCREEN_WIDTH * 1.1f){
                shift();
            }

            for(int i = 0; i < bricks.size(); i++){
                if (bricks.get(i) != null){

                    // The sprite is centred on the body in pixels and offset by the camera
                    // position and its zoom adjustment.
                    carcaseProps.get(i).sprite.setPosition(
                            game.engine.mToPx(bricks.get(i).body.getPosition().x) - carcaseProps.get(i).sprite.getWidth() / 2 - game.camM.getCamPos().x + game.camM.getCamZoom(bricks.get(i).body.getPosition()).x,
                            game.engine.mToPx(bricks.get(i).body.getPosition().y) - carcaseProps.get(i).sprite.getHeight() / 2 - game.camM.getCamPos().y + game.camM.getCamZoom(bricks.get(i).body.getPosition()).y
                    );
                    carcaseProps.get(i).sprite.setRotation(bricks.get(i).body.getAngle() * MathUtils.radiansToDegrees);
                    carcaseProps.get(i).sprite.setScale(1f / game.camM.camera.zoom);

                    game.renderer.addSprite(carcaseProps.get(i).sprite);
                }
            }
        }
    }

    /**
     * Rotates both parallel lists by one so each brick keeps its props at the same index, then
     * places the moved brick after the previous last one.
     */
    private void shift(){
        UniversalBody temp = bricks.get(0);
        BrickProps   tempC = carcaseProps.get(0);

        for(int i = 0; i < bricks.size() - 1; i++){
            bricks.set(i, bricks.get(i + 1));
            carcaseProps.set(i, carcaseProps.get(i + 1));
        }

        bricks.set(bricks.size() - 1, temp);
        carcaseProps.set(carcaseProps.size() - 1, tempC);

        setBrickPos(bricks.size() - 1);
    }
}
