/*
 * Sets up the fixed properties of one brick: a kinematic rectangular body sized from the standard
 * brick pixel dimensions, and a matching sprite from the levels skin. The initial x is half a
 * screen width left of the camera, and y is the standard brick level, both converted to metres.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.Levels.Road;

//======================================================================================================================
//характеристики "кирпичика" - фиксированного прямоугольника который образует на уровне потолок и пол
//======================================================================================================================

public class BrickProps extends Box2dObjProps {
    private Main game = Main.getInstance();

    public BrickProps(){
        //управляющая информация
        maxSizeY = game.engine.pxToM(Road.STANDART_BRICK_HEIGHT);
        maxSizeX = game.engine.pxToM(Road.STANDART_BRICK_WIDTH);

        // The corners are listed around the origin, so the body position is the brick centre.
        arrShape = new float[] { -maxSizeX / 2, -maxSizeY / 2,      //1
                -maxSizeX / 2, maxSizeY / 2,        //2
                maxSizeX / 2, maxSizeY / 2,         //3
                maxSizeX / 2, -maxSizeY / 2};       //4

        shape = new PolygonShape();
        ((PolygonShape)shape).set(arrShape);

        // A kinematic body moves only by the velocities set on it and is not pushed by collisions.
        type = BodyDef.BodyType.KinematicBody;

        initPos = new Vector2(game.camM.camera.position.x - game.engine.pxToM(DeviceData.DEVICE_WIDTH * 0.5f), game.engine.pxToM(Road.STANDART_BRICK_POS_Y));
        initVel = new Vector2(0, 0);

        dens = 1;
        frict = 1;
        rest = 0.1f;

        filter = 2;

        linearDamping = 0;
        angularDamping = 0;

        masCenter = new Vector2(0, 0);
        mass = 0;
        inertiaMoment = 0;

        sprite = new Sprite(game.assets.getLevelsSkin().getSprite("brick"));
        // The sprite takes 98% of the width and the full height. Its origin is at the centre, so
        // rotation and scale act around the middle.
        sprite.setSize(game.engine.mToPx(getMaxWidth()*0.98f), game.engine.mToPx(getMaxHeight()));
        sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
    }

    @Override
    public Shape getShape() {
        return shape;
    }
}
