/*
 * Builds one Box2D body in the game's shared world from a Box2dObjProps description: type and
 * position, one fixture with its material and collision group, a start velocity, explicit mass
 * data and damping.
 */
package com.lorvelin.helirunner2.box2dObjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.lorvelin.helirunner2.Main;

public class UniversalBody {
    private Main game = Main.getInstance();

    public BodyDef bodyDef = new BodyDef();
    public FixtureDef fixtureDef = new FixtureDef();
    public Body body;

    public UniversalBody(Box2dObjProps objProps){

        bodyDef.type = objProps.type;
        bodyDef.position.set(objProps.initPos);

        fixtureDef.shape = objProps.getShape();
        fixtureDef.density = objProps.dens;
        fixtureDef.friction = objProps.frict;
        fixtureDef.restitution = objProps.rest;
        // In Box2D, fixtures that share a positive group index always collide, and those that
        // share a negative one never collide.
        fixtureDef.filter.groupIndex = objProps.filter;

        body = game.engine.world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        body.setLinearVelocity(objProps.initVel);

        MassData massData = new MassData();
        massData.center.set(objProps.masCenter);
        massData.mass = objProps.mass;
        massData.I = objProps.inertiaMoment;
        // This is set after createFixture, because adding a fixture with density recomputes mass
        // from the shape; it replaces that result with the given mass, center and inertia.
        body.setMassData(massData);

        body.setAngularDamping(objProps.angularDamping);
        body.setLinearDamping(objProps.linearDamping);
    }
}
