/*
 * Hangs a chain of dynamic link bodies from the copter's chain anchor with revolute joints,
 * attaches the selected cargo to the last link, then winds the chain up. createLifter builds the
 * links top to bottom: link 0 is joined to the carcase and each later link to the one above it.
 * Each update refreshes the anchor's world point, draws the links not yet lifted, and calls
 * liftCargo. liftCargo torques the motor link, and once the next link rises above it, re-pins that
 * link to the carcase and advances. When the last link is reached, the cargo is reported lifted
 * and chain and cargo are destroyed.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.lorvelin.helirunner2.Engine;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.chainProps.LinkProps;

public class Chain extends UniversalLifter {
	private Main game = Main.getInstance();
	private UniversalBody[] links = null;
	private LinkProps[] linkProps = null;
	private boolean[] isLifted = null;
	private RevoluteJointDef[] chainJointDef = null;
	private RevoluteJoint[] chainJoint = null;
	/**
	 * Every array is sized from this count, and lifting ends when motorLink reaches numOfLinks-1.
	 */
	private int numOfLinks = 5;
	private float liftingTorque = 0f;
	/**
	 * This is the index of the link that receives the torque; the links up to it are already
	 * pinned straight to the carcase.
	 */
	private int motorLink=0;
	
	private Vector2 upperFixingPoint, lowerFixingPoint;
	private Vector2 globalChainAnchor; 
	
	public Chain(Copter copter) {    
		super(copter);
		liftingTorque = copter.carcaseProps.liftingPower;		
	}
	
	@Override
	public void createLifter() {
		// selectedCargo must be set beforehand by selectCargo; with no cargo, nothing is built and
		// isLifter stays false.
		if(selectedCargo != null){
			isLifter = true;	

			links = new UniversalBody[numOfLinks];
			linkProps = new LinkProps[numOfLinks];
			isLifted = new boolean[numOfLinks];
			chainJointDef = new RevoluteJointDef[numOfLinks];
			chainJoint = new RevoluteJoint[numOfLinks];

			// One MassData is reused, with its fields overwritten for each link, and it replaces
			// the density-derived mass with 0.01 and inertia 0.2.
			MassData massData = new MassData();
			for(int i = 0; i < links.length; i++){

				isLifted[i] = false;

				linkProps[i] = new LinkProps();
				links[i] = new UniversalBody(linkProps[i]);
				chainJointDef[i] = new RevoluteJointDef();

				massData.center.set(linkProps[i].masCenter);
				massData.mass = linkProps[i].mass;
				massData.I = linkProps[i].inertiaMoment;

				links[i].body.setMassData(massData);
				links[i].body.setUserData(this);
				links[i].body.setAngularDamping(linkProps[i].angularDamping);
				links[i].body.setLinearDamping(linkProps[i].linearDamping);


				// Each anchor sits 1.1 half-heights from the center, about 5% past the link's end.
				upperFixingPoint = new Vector2(0, linkProps[i].getMaxHeight()*1.1f/2);
				lowerFixingPoint = new Vector2(0,-linkProps[i].getMaxHeight()*1.1f/2);
				if(i == 0){
					chainJointDef[i].bodyA = copter.carcase.body;
					chainJointDef[i].bodyB = links[i].body;
					// The first link's center is pinned to the copter's chain anchor.
					chainJointDef[i].localAnchorA.set(copter.carcaseProps.localChainAnchor);	
					chainJointDef[i].localAnchorB.set(links[i].body.getLocalCenter());	
				}
				else{
					chainJointDef[i].bodyA = links[i-1].body;
					chainJointDef[i].bodyB = links[i].body;
					chainJointDef[i].localAnchorA.set(lowerFixingPoint);	
					chainJointDef[i].localAnchorB.set(upperFixingPoint);	
				}
				
				chainJoint[i] = (RevoluteJoint) game.engine.world.createJoint(chainJointDef[i]);
			}

			// lowerFixingPoint keeps its value from the last loop pass, so the cargo hangs from
			// the bottom end of the last link.
			selectedCargo.pickUp(links[links.length-1].body, lowerFixingPoint);
			motorLink = 0;
			// Link 0 already sits at the anchor, so it counts as lifted and is never drawn.
			isLifted[motorLink] = true;
			// Звук захвата груза цепью
			game.audioM.playSound(AudioData.sndHook);
		}
	}

	@Override
	public void liftCargo() {
		
		links[motorLink].body.applyTorque(liftingTorque, true);
		// Every link is assumed to weigh what link 0 weighs; with five 0.01 kg links, a 2 kg cargo
		// and gravity y of -10, allWeight is -20.5 and the carcase gets +20.5 at the anchor.
		float allWeight = (links[0].body.getMass()*links.length + selectedCargo.getBody().getMass())*game.engine.world.getGravity().y;
		// This relies on globalChainAnchor, which update sets before calling liftCargo.
		copter.carcase.body.applyForce(0, -allWeight, globalChainAnchor.x, globalChainAnchor.y, true);
		
		// Если очередное звено поднято
		if(links[motorLink+1].body.getWorldCenter().y > links[motorLink].body.getWorldCenter().y && !isLifted[motorLink+1]){
			isLifted[motorLink+1] = true;
			
			chainJointDef[motorLink+1].bodyA = copter.carcase.body;
			chainJointDef[motorLink+1].bodyB = links[motorLink+1].body;
			
			chainJointDef[motorLink+1].localAnchorA.set(copter.carcaseProps.localChainAnchor);
			chainJointDef[motorLink+1].localAnchorB.set(links[motorLink+1].body.getLocalCenter());
			
			// The joint to the link above is replaced by one pinning this link's center to the
			// carcase anchor, and its def slot is reused.
			game.engine.world.destroyJoint(chainJoint[motorLink+1]);
			chainJoint[motorLink+1] = (RevoluteJoint) game.engine.world.createJoint(chainJointDef[motorLink+1]);
			motorLink++;
			// With five links this fires on the fourth re-pin, when motorLink goes from 3 to 4.
			if(motorLink == numOfLinks-1){
				selectedCargo.lifted(this);
				destroy();
				selectedCargo.destroy();
			}
		}
		
	}

	@Override
	public void update() {
		super.update();
		// Координаты подьема груза требуют постоянного отслеживания
		globalChainAnchor = copter.carcase.body.getWorldPoint(copter.carcaseProps.localChainAnchor);
		if(isLifter){
			for(int i = 0; i < links.length; i++){
				// Если звено поднято, то его не нужно рисовать
				if(!isLifted[i]){
					// Metres are converted to pixels and the sprite is centred, then offset by the
					// camera position and its zoom correction.
					linkProps[i].sprite.
					setPosition(
					game.engine.mToPx(links[i].body.getPosition().x)-linkProps[i].sprite.getWidth()/2-game.camM.getCamPos().x+game.camM.getCamZoom(links[i].body.getPosition()).x,
					game.engine.mToPx(links[i].body.getPosition().y)-linkProps[i].sprite.getHeight()/2-game.camM.getCamPos().y+game.camM.getCamZoom(links[i].body.getPosition()).y);
					linkProps[i].sprite.setRotation((float) Math.toDegrees(links[i].body.getAngle()));
					linkProps[i].sprite.setScale(1/game.camM.camera.zoom);
					game.renderer.addSprite(linkProps[i].sprite);
				}
			}
			liftCargo();
		}
	}

	@Override
	public void destroy() {
		// Once isLifter is false, further calls do nothing; the cargo is released before joints
		// and bodies are removed.
		if(isLifter){
			selectedCargo.dropCargo();
			if(chainJoint != null)
				for(int i = 0; i < chainJoint.length; i++){
					game.engine.world.destroyJoint(chainJoint[i]);
				}
			if(links != null)
				for(int i = 0; i < links.length; i++){
					game.engine.world.destroyBody(links[i].body);
					links[i] = null;
				}
			links = null;
			linkProps = null;
			isLifted = null;
			isLifter = false;
		}		
	}

	

	@Override
	public void breakLifter() {
		if(isLifter){
			// The world is advanced one extra step with the engine constants before the chain is
			// torn down.
			game.engine.world.step(Engine.BOX_STEP, Engine.BOX_VELOCITY_ITERATIONS, Engine.BOX_POSITION_ITERATIONS);
			destroy();
		}
	}

}
