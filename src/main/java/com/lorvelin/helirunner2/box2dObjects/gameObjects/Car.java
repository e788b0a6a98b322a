/*
 * Builds a wheeled vehicle in the Box2D world: one carcase body plus one wheel body per configured
 * wheel, each tied to the carcase by a wheel joint, with any carried cargo box attached through
 * addCargo. Each update first checks whether the car is still inside the destroy borders. If it
 * is, update pushes the carcase forward and queues the wheel and carcase sprites; if not, it tears
 * everything down through destroy. Picking the car up switches it to a hundredth of its mass and
 * stops the drive force.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.carProps.CarProps;
import com.lorvelin.helirunner2.game.CarManager;

public class Car extends UniversalCargo{

	private Main game;
	public CarProps carcaseProps;

	protected UniversalBody[] wheels;
	protected WheelJointDef wheelJointDef;
	protected WheelJoint[] wheelJoint;

	/*optimizing buffer*/
	private Vector3 curCamPos;
	private Vector2 curCarPos;
	
	/*game balance*/
	private final static int VELOCITY = 12;
	/**
	 * Constant forward force applied to the carcase on each update; it is chosen once in the
	 * constructor and zeroed when the car is picked up.
	 */
	private int curCarVel;
	
	/*** Constructor ***/
	public Car(CarProps carProps, float initXPos, UniversalCargo cargoBox) {
		game = Main.getInstance();
		carcaseProps = null;
		wheels = null;
		wheelJointDef = new WheelJointDef();
		wheelJoint = null;
		curCamPos = null;
		curCarPos = null;
		curCarVel = 0;

		carcaseProps = carProps;
		carcaseProps.initPos.x = initXPos;
		weightRate = carProps.weightRate;
		innerCargoBox = cargoBox;
		/*create*/
		carcase = new UniversalBody(carcaseProps);
		wheels = new UniversalBody[carProps.numOfWheel];
		wheelJoint = new WheelJoint[carProps.numOfWheel];
		// Random integer drive force from 12 to 23: Math.random() * 12 gives 0 to just under 12,
		// the cast truncates that to 0..11, and 12 is added.
		curCarVel = (int)(Math.random() * VELOCITY) + VELOCITY;
		for(int i = 0; i < carProps.numOfWheel; i++){			
			// Every wheel gets the same position object as the carcase, so all wheels start at the
			// car's spawn point and their joints then hold them at their anchors.
			carProps.wheelProps[i].initPos = carProps.initPos;
			carProps.wheelProps[i].initVel = new Vector2(0, 0);
			wheels[i] = new UniversalBody(carProps.wheelProps[i]);
			wheels[i].body.setUserData(this);
			// One joint definition is reused for all wheels; only the bodies and the anchor change
			// on each pass before createJoint reads it.
			wheelJointDef.bodyA = carcase.body;
			wheelJointDef.bodyB = wheels[i].body;
			// A vertical axis in the carcase frame makes each wheel's suspension travel up and
			// down.
			wheelJointDef.localAxisA.set(0, 1);
			wheelJointDef.localAnchorA.set(carProps.localWheelAnchor[i]);
            wheelJointDef.dampingRatio = 1.0f;
            wheelJointDef.collideConnected = false;
            wheelJoint[i] = (WheelJoint)game.engine.world.createJoint(wheelJointDef);
		}
		setNormalMass(true);
		carcase.body.setUserData(this);
		if(innerCargoBox != null)
			innerCargoBox.addCargo(carcase.body, carcaseProps.localCargoAnchor);
	}

	/*** Set rigid body params ***/
	public void setNormalMass(boolean increase){
		MassData massData = new MassData();
		massData.center.set(carcaseProps.masCenter);
		// With increase false the mass is divided by 100, so 50 becomes 0.5; inertia and damping
		// keep their full values.
		massData.mass = increase ? carcaseProps.mass : carcaseProps.mass / 100.0f;
		massData.I = carcaseProps.inertiaMoment;
		carcase.body.setMassData(massData);
		carcase.body.setAngularDamping(carcaseProps.angularDamping);
		carcase.body.setLinearDamping(carcaseProps.linearDamping);
		/* for wheels */
		for(int i = 0; i < carcaseProps.numOfWheel; i++){
			massData.center.set(carcaseProps.wheelProps[i].masCenter);
			massData.mass = increase ? carcaseProps.wheelProps[i].mass : carcaseProps.wheelProps[i].mass / 100.0f;
			massData.I = carcaseProps.wheelProps[i].inertiaMoment;
			wheels[i].body.setMassData(massData);
			/*set group index -1 for no collision between wheels*/
			wheels[i].fixtureDef.filter.groupIndex = -1;
			/*apply filter to fixture*/
			wheels[i].body.getFixtureList().first().setFilterData(wheels[i].fixtureDef.filter);
			// The shared negative group index set just above stops the wheels from colliding with
			// each other, and only the first fixture of each wheel receives that filter.
			wheels[i].body.setAngularDamping(carcaseProps.wheelProps[i].angularDamping);
			wheels[i].body.setLinearDamping(carcaseProps.wheelProps[i].linearDamping);
		}
	}
	
	/*** Pick up the cargo ***/
	@Override
	public void pickUp(Body body, Vector2 localCargoAnchor) {
		super.pickUp(body, localCargoAnchor);		
		setNormalMass(false);
		// Once picked up, the car loses most of its mass and stops driving itself forward.
		curCarVel = 0;
	}

	/*** Pick up inner cargo ***/
	@Override
	public void pickUp() {
		super.pickUp();
		setNormalMass(false);
		curCarVel = 0;
	}

	/*** Check cargo position ***/
	private boolean check(){
		boolean res = true;
		curCamPos = game.camM.camera.position;
		// The car is kept only while it is no more than DESTROY_BORDER_X behind the camera and not
		// below DESTROY_BORDER_Y.
		curCarPos = carcase.body.getWorldCenter();
		/* check destroy border */
		if(curCarPos.x < curCamPos.x - CarManager.DESTROY_BORDER_X || curCarPos.y < CarManager.DESTROY_BORDER_Y)
			res = false;
		
		return res;
	}
	
	/*** Update cars' data ***/
	@Override
	public void update() {
		if(check()){
			/*apply forces*/
			carcase.body.applyForceToCenter(curCarVel, 0, true);
			/*wheels sprites*/
			for(int i = 0; i < carcaseProps.numOfWheel; i++){
				// Screen position is the body position converted from metres to pixels, moved back
				// by half the sprite size to centre it, then offset by the camera position and by
				// the zoom correction for that body.
				carcaseProps.wheelProps[i].sprite.setPosition(game.engine.mToPx(wheels[i].body.getPosition().x) - carcaseProps.wheelProps[i].sprite.getWidth() / 2 - game.camM.getCamPos().x + game.camM.getCamZoom(wheels[i].body.getPosition()).x, 
						game.engine.mToPx(wheels[i].body.getPosition().y) - carcaseProps.wheelProps[i].sprite.getHeight() / 2 - game.camM.getCamPos().y + game.camM.getCamZoom(wheels[i].body.getPosition()).y);
				carcaseProps.wheelProps[i].sprite.setRotation(wheels[i].body.getAngle() * MathUtils.radiansToDegrees);
				carcaseProps.wheelProps[i].sprite.setScale(1 / game.camM.camera.zoom);
				game.renderer.addSprite(new Sprite(carcaseProps.wheelProps[i].sprite));
			}
			/*carcase sprite*/
			carcaseProps.sprite.setPosition(game.engine.mToPx(carcase.body.getPosition().x) - carcaseProps.sprite.getWidth() / 2 - game.camM.getCamPos().x + game.camM.getCamZoom(carcase.body.getPosition()).x, 
					game.engine.mToPx(carcase.body.getPosition().y) - carcaseProps.sprite.getHeight() / 2 - game.camM.getCamPos().y + game.camM.getCamZoom(carcase.body.getPosition()).y);
			carcaseProps.sprite.setRotation(carcase.body.getAngle() * MathUtils.radiansToDegrees);
			carcaseProps.sprite.setScale(1 / game.camM.camera.zoom);
			carcaseProps.sprite.setAlpha(1.0f);
			game.renderer.addSprite(carcaseProps.sprite);
		}
		else
			destroy();
	}

	/*** Destroy the body ***/
	@Override
	public void destroy(){
		// Joints are destroyed before the bodies, because Box2D removes a body's joints along with
		// it, and calling destroyJoint afterwards would act on joints that no longer exist.
		super.destroy();
		/*joints*/
		if(wheelJoint != null){
			for(int i = 0; i < wheelJoint.length; i++)
				if(wheelJoint[i] != null)
					game.engine.world.destroyJoint(wheelJoint[i]);
		}
		wheelJointDef = null;
		wheelJoint = null;
		/* carcase */
		if(carcase != null){
			game.engine.world.destroyBody(carcase.body);
			carcase = null;	
		}
		/* wheels */
		if(wheels != null){
			for(int i = 0; i < wheels.length; i++){
				if(wheels[i] != null){				
					game.engine.world.destroyBody(wheels[i].body);
					wheels[i] = null;
					carcaseProps.wheelProps[i].sprite = null;
					carcaseProps.wheelProps[i] = null;
				}
			}
		}
		/* carcase props */
		if(carcaseProps != null){
			carcaseProps.sprite = null;
			carcaseProps = null;
		}
	}
	
	public void boom(){
		// An upward impulse of mass × 12 changes the vertical velocity by 12 m/s whatever the
		// car's mass.
		carcase.body.applyLinearImpulse(new Vector2(0, carcase.body.getMass() * 12), carcase.body.getWorldCenter(), true);
	}
	
}
