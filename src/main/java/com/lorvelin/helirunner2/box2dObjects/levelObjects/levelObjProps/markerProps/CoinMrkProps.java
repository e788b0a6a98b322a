/*
 * Configures a collectible marker as a small kinematic circle sized from the screen height, with a
 * sprite scaled to part of that size. The base constructor runs first, and this one overwrites its
 * tall static rectangle; startAction then credits one coin, sends the marker body upward and plays
 * a sound.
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

public class CoinMrkProps extends UniversalMrkProps {
    private Main game = Main.getInstance();

    public CoinMrkProps() {
        // The size is 10% of the device height converted to meters; the width equals it, so the
        // circle fits a square.
        maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.1f);
        maxSizeX = maxSizeY;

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

        sprite = new Sprite(game.assets.getMarkersSkin().getSprite("m_coin"));

        // The sprite width becomes spriteFillFactor times the max width in pixels: for 108 px and
        // a 64 px sprite, 0.67*108/64 ≈ 1.13, so it is about 72 px wide.
        float fillScale = spriteFillFactor * game.engine.mToPx(getMaxWidth()) / sprite.getWidth();
        sprite.setSize(sprite.getWidth() * fillScale, sprite.getHeight() * fillScale);

        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    public Shape getShape() {
        return shape;
    }

    @Override
    public void startAction(Marker marker) {
        game.gM.lM.results.addCoin(1);
        // The velocity is the negated gravity y, so under a gravity of -10 the marker rises at 10
        // m/s.
        marker.carcase.body.setLinearVelocity(0, -game.engine.world.getGravity().y);
        game.audioM.playSound(AudioData.sndCoin, 0.5f);
    }
}
