/*
 * Obstacle body properties copied from a template. setCommonProps scales the template's sizes to
 * the screen, builds a polygon or circle, sets kinematic body values, and loads a skin-specific
 * sprite scaled to the body width.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.obstacleProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class ObstacleProps extends Box2dObjProps {

    private Main game = Main.getInstance();

    public int id;
    public String model;
    public Vector3 dynData;

    public ObstacleProps() {}

    /**
     * The source must hold unscaled template values, because setCommonProps rescales them; copying
     * an already scaled instance would scale them twice.
     */
    public ObstacleProps(ObstacleProps obsProps) {
        id = obsProps.id;
        model = new String(obsProps.model);
        maxSizeY = obsProps.maxSizeY;
        maxSizeX = obsProps.maxSizeX;
        arrShape = new float[obsProps.arrShape.length];
        System.arraycopy(obsProps.arrShape, 0, arrShape, 0, obsProps.arrShape.length);
        setCommonProps();
    }

    private void setCommonProps() {
        // For example, maxSizeY 0.2 and maxSizeX 1.5 give a height of 0.2 × pxToM(screen height)
        // and a width 1.5 times that height.
        maxSizeY = maxSizeY * game.engine.pxToM(DeviceData.DEVICE_HEIGHT);
        maxSizeX = maxSizeX * maxSizeY;
        arrShape = correctionXY(arrShape);
        // More than one value means flattened x,y polygon vertices, and a single value is a circle
        // radius; an empty array fails on arrShape[0].
        if (arrShape.length > 1) {
            shape = new PolygonShape();
            ((PolygonShape)shape).set(arrShape);
        } else {
            shape = new CircleShape();
            ((CircleShape)shape).setRadius(arrShape[0]);
        }
        type = BodyDef.BodyType.KinematicBody;
        initPos = new Vector2(0f, 0f);
        initVel = new Vector2(0f, 0f);
        dens = 1f;
        frict = 0.0f;
        rest = 0.1f;
        filter = 0x0002;
        linearDamping = 1f;
        angularDamping = 1f;
        masCenter = new Vector2(centerMassX, centerMassY);
        mass = 0.0001f;
        inertiaMoment = 0.0001f;

        // The sprite key joins the model and the level skin, so model "tree" with skin "2" gives
        // "tree_2".
        sprite = new Sprite(game.assets.getObstaclesSkin().getSprite(model+"_"+game.gM.lM.lData.obstaclesSkin));
        float spriteScale = game.engine.mToPx(getMaxWidth())/sprite.getWidth();
        sprite.setSize(sprite.getWidth()*spriteScale, sprite.getHeight()*spriteScale);
        sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
    }

    public Shape getShape() {
        return shape;
    }
}
