/*
 * Abstract set of values that a physics body is built from: body type, start position and
 * velocity, fixture material, mass data, collision group and a sprite. Shape outlines are kept in
 * arrShape as interleaved x, y pairs. correctionXY scales such unit values to the object's size,
 * and the width and height helpers measure the extents that result. Subclasses supply the Box2D
 * shape through getShape.
 */
package com.lorvelin.helirunner2.box2dObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Shape;

public abstract class Box2dObjProps {
    public BodyDef.BodyType type;
    public Shape shape;
    public float[] arrShape;
    public Vector2 initPos;
    public Vector2 initVel;
    public Vector2 initAngle;
    public Vector2 masCenter;
    public float dens, frict, rest, linearDamping, angularDamping, mass, inertiaMoment;
    public float maxSizeX, maxSizeY, centerMassX, centerMassY;
    public short filter;
    protected String atlasPath;
    protected String spritePath;
    public Sprite sprite;

    protected float[] correctionXY(float[] arrShape){
        for (int i = 0; i < arrShape.length; i++){
            // Changes the array in place and returns the same array; for example, [0.5, 1] with
            // maxSizeX 2 and maxSizeY 3 becomes [1, 3].
            if(i % 2 == 0) arrShape[i] = arrShape[i] * maxSizeX;
            if(i % 2 != 0) arrShape[i] = arrShape[i] * maxSizeY;
        }
        return arrShape;
    }



    public float getMaxWidth(){
        if (arrShape.length > 1){
            float minX = arrShape[0], maxX = arrShape[0];
            for (int i = 0; i < arrShape.length; i++){
                if (i % 2 == 0){
                    if (arrShape[i] > maxX) maxX = arrShape[i];
                    if (arrShape[i] < minX) minX = arrShape[i];
                }
            }
            return Math.abs(maxX - minX);
        }
        // With a single value, that value is doubled; an empty array throws here.
        return arrShape[0] * 2;
    }

    public float getMaxHeight(){
        if (arrShape.length > 1){
            // Only odd indices are y values, so [0, -1, 2, 3] gives 3 - (-1) = 4.
            float minY = arrShape[1], maxY = arrShape[1];
            for (int i = 0; i < arrShape.length; i++){
                if (i % 2 != 0){
                    if (arrShape[i] > maxY) maxY = arrShape[i];
                    if (arrShape[i] < minY) minY = arrShape[i];
                }
            }
            return Math.abs(maxY - minY);
        }
        return arrShape[0] * 2;
    }



    public abstract Shape getShape();

}
