/*
 * Bonus marker properties for the hoover bonus. Pickup always runs the base motion. The long bonus
 * and copM hoover mode start only when bM reports no active bonus. endAction stops the bonus
 * through the base class and then switches the mode off.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;

public class HooverBnsProps extends UniversalBnsProps {

    private Main game = Main.getInstance();

    public HooverBnsProps() {
        bnsType = "HOOVER";
        bnsIcon = new Sprite(game.assets.getMarkersSkin().getSprite("bns_hoover"));
        bonusDescription = "Absorb like a hoover!";
        bonusDuration = 30;
    }

    @Override
    public void startAction(Marker marker) {
        super.startAction(marker);
        if (!game.gM.bM.getIsBonus()) {
            game.gM.bM.startNewLongBonus(this);
            game.gM.copM.setHooverMode(true);
        }
    }

    @Override
    public void endAction() {
        super.endAction();
        game.gM.copM.setHooverMode(false);
    }
}
