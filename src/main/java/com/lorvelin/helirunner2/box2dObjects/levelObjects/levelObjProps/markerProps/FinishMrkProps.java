/*
 * Defines the finish marker, which keeps the base class's tall static rectangle and sets only a
 * sprite scaled to the full marker width.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;

public class FinishMrkProps extends UniversalMrkProps {
    private Main game = Main.getInstance();

    public FinishMrkProps() {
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
        game.gM.finishGame();

        // finishGame has already run, so it happens on both outcomes; the win is reported only
        // when the copter has not crashed.
        if (!game.gM.copM.copter.isCopCrash()) game.gM.gameOver(true);
    }
}
