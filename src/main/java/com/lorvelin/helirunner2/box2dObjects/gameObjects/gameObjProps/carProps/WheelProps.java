/*
 * Sets up a dynamic circular wheel body whose diameter is a fixed share of screen height chosen by
 * a size code, spawning at the shared car position and velocity.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.carProps;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class WheelProps extends Box2dObjProps {
    public static final int BIG_SIZE = 1;
    public static final int SMALL_SIZE = 2;
    public static final int MEGA_SIZE = 3;
    private Main game = Main.getInstance();

    /**
     * A size other than the three codes leaves maxSizeY and maxSizeX at whatever Box2dObjProps
     * initialises them to.
     */
    public WheelProps(int size) {
        if (size == BIG_SIZE) {
            maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT) * 0.0333f;
            maxSizeX = maxSizeY;
        } else if (size == SMALL_SIZE) {
            maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT) * 0.0267f;
            maxSizeX = maxSizeY;
        } else if (size == MEGA_SIZE) {
            maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT) * 0.059f;
            maxSizeX = maxSizeY;
        }

        // The radius is half the width; e.g. BIG_SIZE on a screen 20 m tall gives 0.666 m across
        // and a radius of 0.333 m.
        arrShape = new float[] {maxSizeX / 2};

        shape = new CircleShape();
        ((CircleShape)shape).setRadius(arrShape[0]);

        type = BodyDef.BodyType.DynamicBody;
        initPos = CarPosVel.getPosition();
        initVel = CarPosVel.getVelocity();

        dens = 1.0f;
        frict = 1.0f;
        rest = 0.1f;
        filter = -1;
        // Zero damping lets the wheel spin and roll freely, while the car body carries linear and
        // angular damping.
        linearDamping = 0.0f;
        angularDamping = 0.0f;

        masCenter = new Vector2(0.0f, 0.0f);
        mass = 1.0f;
        inertiaMoment = 0.05f;
    }

    @Override
    public Shape getShape() {
        return shape;
    }
}
