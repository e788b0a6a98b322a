/*
 * Adds a cargo weight code to the base Box2D properties and returns the shape field unchanged.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.cargoProps;

import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;

public class UniversalCargoProps extends Box2dObjProps {
    public int weightRate;

    @Override
    public Shape getShape() {
        return shape;
    }
}
