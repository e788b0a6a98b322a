/*
 * Supplies the shared spawn position and velocity for cars and wheels: one and a half screen
 * widths across and a tenth of screen height up, converted to metres, with zero velocity. Both
 * getters return the same Vector2 objects on every call.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.carProps;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class CarPosVel {
    private static final Vector2 INIT_POS = new Vector2(Main.getInstance().engine.pxToM(DeviceData.DEVICE_WIDTH * 1.5f), Main.getInstance().engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.1f));
    private static final Vector2 INIT_VEL =  new Vector2(0, 0);

    private static Vector2 curPos = INIT_POS;
    private static Vector2 curVel = INIT_VEL;

    public static Vector2 getPosition(){
        return curPos;
    }

    public static Vector2 getVelocity(){
        return curVel;
    }
}
