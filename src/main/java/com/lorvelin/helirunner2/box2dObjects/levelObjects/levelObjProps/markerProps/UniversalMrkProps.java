/*
 * Base marker properties: a static, very tall, thin rectangle standing on the road, plus a default
 * startAction that does nothing. Subclasses run this constructor first, then overwrite fields and
 * supply their own sprite and trigger.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.Levels.Road;

public class UniversalMrkProps extends Box2dObjProps {
    private Main game = Main.getInstance();
    /**
     * The default of 1.0 means full width; the pickup subclasses set 0.67.
     */
    protected float spriteFillFactor = 1.0f;

    public UniversalMrkProps() {
        // The height is twice the screen height in meters and the width 5% of that: a 10 m screen
        // gives 20 m by 1 m.
        maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT) * 2;
        maxSizeX = maxSizeY * 0.05f;

        arrShape = new float[]{-maxSizeX / 2, -maxSizeY / 2, -maxSizeX / 2, maxSizeY / 2,
                maxSizeX / 2, maxSizeY / 2, maxSizeX / 2, -maxSizeY / 2};

        shape = new PolygonShape();
        ((PolygonShape) shape).set(arrShape);
        type = BodyDef.BodyType.StaticBody;
        // A center y of half the height above the brick level puts the rectangle's bottom edge at
        // Road.STANDART_BRICK_POS_Y.
        initPos = new Vector2(0, maxSizeY / 2 + game.engine.pxToM(Road.STANDART_BRICK_POS_Y));
        initVel = new Vector2(0, 0);
        dens = 0;
        frict = 1;
        rest = 0.1f;
        filter = -3;
        linearDamping = 0;
        angularDamping = 0;
        masCenter = new Vector2(0, 0);
        mass = 0;
        inertiaMoment = 0;
    }

    public UniversalMrkProps(UniversalMrkProps props) {
    }

    public Shape getShape() {
        return shape;
    }

    public void startAction(Marker marker) {
    }
}
