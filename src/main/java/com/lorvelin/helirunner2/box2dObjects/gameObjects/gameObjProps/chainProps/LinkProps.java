/*
 * Builds the physics and drawing parameters for one chain link. The link is a small dynamic
 * rectangle sized from the screen height and placed at the copter carcase's world center. It has
 * fixed light mass and strong angular damping, and a sprite scaled to the same size.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.chainProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class LinkProps extends Box2dObjProps {
    private  Main game = Main.getInstance();

    public LinkProps(){

        // The link's height is 3% of device height converted to metres, and its width is 40% of
        // that; a 1000 px tall screen gives a 30 px by 12 px link before conversion.
        maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT*0.03f);
        maxSizeX = maxSizeY*0.4f;
        // The four corners are centred on the body origin, so the body's local center is (0,0).
        arrShape = new float[]{
                -maxSizeX/2,-maxSizeY/2,
                -maxSizeX/2, maxSizeY/2,
                maxSizeX/2, maxSizeY/2,
                maxSizeX/2,-maxSizeY/2
        };
        shape = new PolygonShape(); ((PolygonShape)shape).set(arrShape);
        type = BodyDef.BodyType.DynamicBody;
        // The copter must already exist when a link is built; the carcase center is copied into a
        // new vector.
        initPos = new Vector2(game.gM.copM.copter.carcase.body.getWorldCenter());
        initVel = new Vector2(0,0);
        dens = 1f;
        frict = 0f;
        rest = 0f;
        filter = -1;
        linearDamping = 0f;
        angularDamping = 2f;
        masCenter = new Vector2(0,0);
        mass = 0.01f;
        inertiaMoment = 0.2f;
        sprite = new Sprite(game.assets.getLevelsSkin().getSprite("link"));
        sprite.setSize(game.engine.mToPx(getMaxWidth()), game.engine.mToPx(getMaxHeight()));
        // Setting the origin at the middle makes the sprite rotate about the body center when
        // Chain sets its rotation.
        sprite.setOrigin(sprite.getWidth()/2,sprite.getHeight()/2);
    }


    @Override
    public Shape getShape() {
        return shape;
    }
}
