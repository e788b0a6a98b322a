/*
 * Defines the start marker, which keeps the base class's tall static rectangle and sets a sprite
 * scaled to the full marker width.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;

public class StartMrkProps extends UniversalMrkProps {
    private Main game = Main.getInstance();

    public StartMrkProps() {
        sprite = new Sprite(game.assets.getMarkersSkin().getSprite("m_start_finish"));
        float fillScale = game.engine.mToPx(getMaxWidth()) / sprite.getWidth();
        sprite.setSize(sprite.getWidth() * fillScale, sprite.getHeight() * fillScale);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    public Shape getShape() {
        return shape;
    }

    @Override
    public void startAction(Marker marker) {
        // Both copter calls get the marker's initial position, and fueling runs right after
        // starting.
        game.gM.copM.copter.starting(marker.carcaseProps.initPos);
        game.gM.copM.copter.fueling(marker.carcaseProps.initPos);
    }
}
