/*
 * Bonus marker properties for the power lifter bonus. Pickup always applies the base motion. Only
 * when bM reports no running bonus does it start a long bonus and enable copM power-lifter mode.
 * endAction stops the bonus via the base class and disables the mode.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;

public class PowLifrerBnsProps extends UniversalBnsProps {

    private Main game = Main.getInstance();

    public PowLifrerBnsProps() {
        bnsType = "POWER LIFTER";
        bnsIcon = new Sprite(game.assets.getMarkersSkin().getSprite("bns_weight"));
        bonusDescription = "Lift any cargoes and cars!";
        bonusDuration = 30;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public void startAction(Marker marker) {
        super.startAction(marker);
        if (!game.gM.bM.getIsBonus()) {
            game.gM.bM.startNewLongBonus(this);
            game.gM.copM.setPowLifterMode(true);
        }
    }

    @Override
    public void endAction() {
        super.endAction();
        game.gM.copM.setPowLifterMode(false);
    }
}
