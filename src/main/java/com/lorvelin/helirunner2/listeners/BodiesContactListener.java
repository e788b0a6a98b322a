/*
 * Decides, just before Box2D resolves each contact, which body pairs pass through each other and
 * which crash the copter. Bodies are classified by their user data. A copter touching the road
 * always crashes, while a copter touching an obstacle crashes unless shield mode is on. A copter
 * touching a marker marks it during a game, and any GameObject against an obstacle or marker is
 * ignored. Pairs not listed, or with missing user data, collide normally.
 */
package com.lorvelin.helirunner2.listeners;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Marker;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.Obstacle;
import com.lorvelin.helirunner2.game.Levels.Road;

public class BodiesContactListener implements ContactListener {

    private Main game;

    public BodiesContactListener(){
        game = Main.getInstance();
    }

    @Override
    public void beginContact(Contact contact) {

    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {
        // Fixture order is arbitrary, so each rule is checked with the bodies in both A/B orders.
        Body objA = contact.getFixtureA().getBody();
        Body objB = contact.getFixtureB().getBody();
        Object userDatA = objA.getUserData();
        Object userDatB = objB.getUserData();

        if(userDatA != null && userDatB != null){
            if(userDatA instanceof Copter && userDatB instanceof Marker){
                // Disabling affects only this step's contact, so the copter flies through the
                // marker instead of bouncing off it.
                contact.setEnabled(false);
                if(game.isGame){
                    ((Marker)userDatB).mark();
                }
                return;
            }
            if(userDatA instanceof Marker && userDatB instanceof Copter){
                contact.setEnabled(false);
                if(game.isGame){
                    ((Marker)userDatA).mark();
                }
                return;
            }

            if(userDatA instanceof Copter && userDatB instanceof Road){
                ((Copter)userDatA).crash();
                // The contact is disabled after the crash call, so the road gives the copter no
                // collision response.
                contact.setEnabled(false);
                return;
            }
            if(userDatA instanceof Road && userDatB instanceof Copter){
                ((Copter)userDatB).crash();
                contact.setEnabled(false);
                return;
            }

            // These copter pairs are tested before the generic GameObject rules, and each match
            // returns, so copter pairs never reach those rules.
            if(userDatA instanceof Copter && userDatB instanceof Obstacle){
                if(!game.gM.lM.roadObstacles.getShieldMode()){
                    ((Copter)userDatA).crash();
                }
                contact.setEnabled(false);
                return;
            }
            if(userDatA instanceof Obstacle && userDatB instanceof Copter){
                if(!game.gM.lM.roadObstacles.getShieldMode()){
                    ((Copter)userDatB).crash();
                }
                contact.setEnabled(false);
                return;
            }

            // Any other GameObject passes through obstacles and markers without a collision
            // response.
            if(userDatA instanceof GameObject && userDatB instanceof Obstacle){
                contact.setEnabled(false);
                return;
            }
            if(userDatA instanceof Obstacle && userDatB instanceof GameObject){
                contact.setEnabled(false);
                return;
            }

            if(userDatA instanceof GameObject && userDatB instanceof Marker){
                contact.setEnabled(false);
                return;
            }
            if(userDatA instanceof Marker && userDatB instanceof GameObject){
                contact.setEnabled(false);
                return;
            }
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {

    }
}
