/*
 * Base for game objects that each own one physics body and whose subclasses define how they update
 * and are destroyed.
 */
package com.lorvelin.helirunner2.box2dObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public abstract class GameObject {

    public static float FREQ_WAVE_OBJ = 0.04f;
    /**
     * Computed once at class load from the screen size in meters scaled by the initial zoom, so
     * Main's engine and device data must exist before this class is first used; the y border is
     * minus half the screen height.
     */
    public static float DESTROY_BORDER_X = Main.getInstance().engine.pxToM(DeviceData.DEVICE_WIDTH) * Main.getInstance().deviceData.getInitZoom();
    public static float DESTROY_BORDER_Y = - Main.getInstance().engine.pxToM(DeviceData.DEVICE_HEIGHT * .5f) * Main.getInstance().deviceData.getInitZoom();

    public UniversalBody carcase = null;

    protected Vector3 curCamPos = new Vector3();
    protected Vector2 curObjPos  = new Vector2();


    public abstract void update();

    public abstract void destroy();

}
