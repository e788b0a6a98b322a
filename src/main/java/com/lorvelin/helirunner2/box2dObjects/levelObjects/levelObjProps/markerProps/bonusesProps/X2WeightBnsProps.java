/*
 * Bonus marker properties for a short double-weight bonus. Pickup applies the base motion and,
 * only when bM reports no active bonus, starts a short bonus and calls lM.results.setX2Weight().
 * endAction only stops the bonus, since there is no mode to clear.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;

public class X2WeightBnsProps extends UniversalBnsProps {

    private Main game = Main.getInstance();

    public X2WeightBnsProps() {
        bnsType = "X2 WEIGHT";
        bnsIcon = new Sprite(game.assets.getMarkersSkin().getSprite("bns_x2weight"));
        bonusDescription = "Twice weight!";
        bonusDuration = 3;
    }

    @Override
    public void startAction(Marker marker) {
        super.startAction(marker);
        if (!game.gM.bM.getIsBonus()) {
            game.gM.bM.startNewShortBonus(this);
            game.gM.lM.results.setX2Weight();
        }
    }

    @Override
    public void endAction() {
        super.endAction();
    }
}
