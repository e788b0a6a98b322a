/*
 * Configures a pickup marker with the same kinematic circle and sizing as the coin marker but a
 * different sprite. When triggered, it creates a FlyingBox and hands it the copter's lifter, sends
 * the marker body upward and plays the coin sound at default volume.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.FlyingBox;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class FlyingBoxMrkProps extends UniversalMrkProps {
    private Main game = Main.getInstance();

    public FlyingBoxMrkProps() {
        // This is 10% of the device height in meters; the width matches it to give the circle's
        // bounding square.
        maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.1f);
        maxSizeX = maxSizeY;

        // The single entry is the circle radius, half the marker width.
        arrShape = new float[]{maxSizeX / 2};

        shape = new CircleShape();
        ((CircleShape) shape).setRadius(arrShape[0]);
        type = BodyDef.BodyType.KinematicBody;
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

        sprite = new Sprite(game.assets.getMarkersSkin().getSprite("bns_plusweight"));
        // With a fill factor of 0.67, the sprite's width becomes 67% of the max width in pixels,
        // so it is drawn narrower than the circle; the height uses the same ratio.
        float fillScale = spriteFillFactor * game.engine.mToPx(getMaxWidth()) / sprite.getWidth();
        sprite.setSize(sprite.getWidth() * fillScale, sprite.getHeight() * fillScale);

        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    public Shape getShape() {
        return shape;
    }

    @Override
    public void startAction(Marker marker) {
        new FlyingBox().lifted(game.gM.copM.copter.lifter);
        // The upward speed equals the size of gravity's y when gravity points down, e.g. 10 m/s
        // for -10.
        marker.carcase.body.setLinearVelocity(0, -game.engine.world.getGravity().y);
        game.audioM.playSound(AudioData.sndCoin);
    }
}
