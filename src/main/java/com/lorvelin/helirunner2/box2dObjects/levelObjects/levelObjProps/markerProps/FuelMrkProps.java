/*
 * Configures a fuel pickup marker as a kinematic circle a tenth of the screen height across, with
 * a sprite drawn at 67% of that width. Its trigger refuels the copter with the marker's configured
 * initial position, then sends the marker upward and plays the fueling sound.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class FuelMrkProps extends UniversalMrkProps {
    private Main game = Main.getInstance();

    public FuelMrkProps() {
        maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.1f);
        maxSizeX = maxSizeY;

        arrShape = new float[]{maxSizeX / 2};

        // Replaces the rectangle the base constructor built with a circle whose radius is
        // arrShape[0].
        shape = new CircleShape();
        ((CircleShape) shape).setRadius(arrShape[0]);
        type = BodyDef.BodyType.KinematicBody;
        // A y of half the size is one radius, so the circle's center starts one radius above y =
        // 0.
        initPos = new Vector2(0, maxSizeY * 0.5f);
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
        spriteFillFactor = 0.67f;

        sprite = new Sprite(game.assets.getMarkersSkin().getSprite("m_fuel"));
        float fillScale = spriteFillFactor * game.engine.mToPx(getMaxWidth()) / sprite.getWidth();
        sprite.setSize(sprite.getWidth() * fillScale, sprite.getHeight() * fillScale);

        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    public Shape getShape() {
        return shape;
    }

    @Override
    public void startAction(Marker marker) {
        game.gM.copM.copter.fueling(marker.carcaseProps.initPos);
        // Negating gravity's y gives an upward velocity when gravity points down.
        marker.carcase.body.setLinearVelocity(0, -game.engine.world.getGravity().y);
        game.audioM.playSound(AudioData.sndFueling);
    }
}
