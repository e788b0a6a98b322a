/*
 * Game cargo that can hang from another body through a Box2D revolute joint, and can hold a
 * further cargo inside it. A taker attaches it with pickUp or addCargo, which pins the taker's
 * local anchor to this body's centre of mass; dropCargo removes that joint. Weight and destruction
 * both recurse through innerCargoBox, so a stacked cargo reports and destroys its whole chain.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.UniversalLifter;

public class UniversalCargo extends GameObject {
    public static final int FLYING_CARGO = -1;
    public static final int EMPTY = 0;
    public static final int SMALL_BOX = 1;
    public static final int BIG_BOX = 2;
    public static final int SMALL_CAR = 3;
    public static final int SMALL_CAR_SMALL_BOX = 4;
    public static final int BIG_CAR = 5;
    public static final int BIG_CAR_BIG_BOX = 7;
    public static final int EMPTY_UNIQUE_CAR = 30;

    private Main game = Main.getInstance();

    public UniversalCargo innerCargoBox = null;

    public int weightRate = 0;
    protected RevoluteJointDef cargoJointDef = null;
    private RevoluteJoint cargoJoint = null;

    /**
     * Adds this cargo's weightRate to the total of every cargo nested below it; e.g. a box of rate
     * 2 holding one of rate 1 reports 3.
     */
    public int getWeightRate() {
        if (innerCargoBox != null)
            return weightRate + innerCargoBox.getWeightRate();
        else
            return weightRate;
    }

    public Body getBody() {
        return carcase.body;
    }

    /**
     * Anchor B is the body's local centre of mass, so the cargo swings about its own centre;
     * cargoJoint is overwritten without destroying any earlier joint.
     */
    public void addCargo(Body takerBody, Vector2 takerLocalAnchor) {
        cargoJointDef = new RevoluteJointDef();
        cargoJointDef.bodyA = takerBody;
        cargoJointDef.bodyB = carcase.body;
        cargoJointDef.localAnchorA.set(takerLocalAnchor);
        cargoJointDef.localAnchorB.set(carcase.body.getLocalCenter());
        cargoJoint = (RevoluteJoint) (game.engine.world.createJoint(cargoJointDef));
    }

    public void dropCargo() {
        if (cargoJoint != null) {
            game.engine.world.destroyJoint(cargoJoint);
            cargoJoint = null;
        }
    }

    /**
     * Drops any existing joint first, so the cargo is not left with an older joint still in the
     * world.
     */
    public void pickUp(Body takerBody, Vector2 takerLocalAnchor) {
        dropCargo();
        addCargo(takerBody, takerLocalAnchor);
    }

    public void pickUp() {
        dropCargo();
    }

    public void lifted(UniversalLifter lifter) {
        lifter.updateLiftedStack(this);
        game.gM.copM.copter.pulse();
    }

    @Override
    public void update() {

    }

    @Override
    public void destroy() {
        if (innerCargoBox != null)
            innerCargoBox.destroy();
    }
}
