/*
 * Bonus marker properties for the shield bonus, which toggles shield mode on lM.roadObstacles
 * rather than a copM mode.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;

public class ShieldBnsProps extends UniversalBnsProps {

    private Main game = Main.getInstance();

    public ShieldBnsProps() {
        bnsType = "SUPER SHIELD";
        bonusDescription = "Immunity to obstacles!";
        bnsIcon = new Sprite(game.assets.getMarkersSkin().getSprite("bns_shield"));
        bonusDuration = 30;
    }

    @Override
    public void startAction(Marker marker) {
        super.startAction(marker);
        // A marker picked up while another bonus runs still gets the base motion, but it neither
        // starts its own bonus nor enables the shield.
        if (!game.gM.bM.getIsBonus()) {
            game.gM.bM.startNewLongBonus(this);
            game.gM.lM.roadObstacles.setShieldMode(true);
        }
    }

    @Override
    public void endAction() {
        super.endAction();
        game.gM.lM.roadObstacles.setShieldMode(false);
    }
}
