/*
 * Holds the copter's spawn position and velocity as shared static state. INIT_POS is half the
 * screen width across and 1.4 screen heights up, in metres. The setters store copies, while the
 * getters return the stored vector itself.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class CopterPosVel {
    public final static Vector2 INIT_POS = new Vector2(
            Main.getInstance().engine.pxToM(DeviceData.DEVICE_WIDTH *0.5f),
            Main.getInstance().engine.pxToM(DeviceData.DEVICE_HEIGHT*1.4f));
    public final static Vector2 INIT_VEL = new Vector2(0f,0f);

    /**
     * This stays null until a setter runs, and CopterProps falls back to INIT_POS or INIT_VEL when
     * it finds null.
     */
    private static Vector2 curPos = null;
    private static Vector2 curVel = null;

    public static void setPosition (Vector2 pos) {
        curPos = new Vector2();
        curPos.set(pos);
    }
    public static void setVelocity (Vector2 vel) {
        curVel = new Vector2();
        curVel.set(vel);
    }

    public static Vector2 getPosition () {return curPos;}
    public static Vector2 getVelocity () {return curVel;}

}
