/*
 * Base bonus marker properties: a kinematic circle body sized from the screen height, with a box
 * sprite scaled inside it. Subclasses set the name, icon, text and duration, and call startAction
 * and endAction here first.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.UniversalMrkProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class UniversalBnsProps extends UniversalMrkProps {

    private Main game = Main.getInstance();

    public String bnsType;
    public Sprite bnsIcon;
    public String bonusDescription;
    public int bonusDuration;

    public UniversalBnsProps() {
        // A tenth of the screen height, converted to metres; the radius below is half of it.
        maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.1f);
        maxSizeX = maxSizeY;
        arrShape = new float[]{maxSizeX/2f};
        shape = new CircleShape();
        ((CircleShape)shape).setRadius(arrShape[0]);
        type = BodyDef.BodyType.KinematicBody;
        initPos = new Vector2(0f, maxSizeY*0.5f);
        initVel = new Vector2(0f, 0f);
        dens = 0f;
        frict = 1f;
        rest = 0.1f;
        // Every bit is set except 0x0002, the value ObstacleProps uses as its filter.
        filter = (short) 0xFFFD;
        linearDamping = 0f;
        angularDamping = 0f;
        masCenter = new Vector2(0f, 0f);
        mass = 0f;
        inertiaMoment = 0f;

        spriteFillFactor = 0.67f;
        sprite = new Sprite(game.assets.getMarkersSkin().getSprite("bns_box"));
        // Sprite width becomes 67% of the body's maximum width in pixels, and the height keeps the
        // aspect ratio.
        float spriteScale = (game.engine.mToPx(getMaxWidth())*spriteFillFactor)/sprite.getWidth();
        sprite.setSize(sprite.getWidth()*spriteScale, sprite.getHeight()*spriteScale);
        sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
    }

    public void startAction(Marker marker) {
        // The kinematic body ignores gravity, so its velocity is set to the negated vertical
        // gravity: a gravity of (0, -9.8) makes it move at (0, 9.8).
        marker.carcase.body.setLinearVelocity(0f, -game.engine.world.getGravity().y);
    }

    public void endAction() {
        game.gM.bM.stopBonus();
    }
}
