/*
 * Creates a single-body cargo box in the Box2D world, taking its mass, mass centre and damping
 * from its props; each update either queues its sprite or destroys the box. A box held by another
 * body through the inherited cargo joint is always kept. A free box is destroyed once it falls
 * behind the camera or below the destroy border. Dropping a box carried by a Car also clears that
 * car's innerCargoBox reference.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.MassData;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.cargoProps.CargoBoxProps;
import com.lorvelin.helirunner2.game.CarManager;

public class CargoBox extends UniversalCargo{

	/*local*/
	private Main game;
	public CargoBoxProps carcaseProps;
	
	/*optimizing buffer*/
	private Vector3 curCamPos;
	private Vector2 curCargoPos;
	
	/*** Constructor ***/
	public CargoBox(CargoBoxProps cargoProps, float initXPos) {
		game = Main.getInstance();
		
		carcaseProps = null;
		curCamPos = null;
		curCargoPos = null;

		carcaseProps = cargoProps;
		carcaseProps.initPos.x = initXPos;
		weightRate = carcaseProps.weightRate;
		/*create*/
		carcase = new UniversalBody(carcaseProps);
		/*define params of rigid body*/
		MassData massData = new MassData();
		massData.center.set(carcaseProps.masCenter);
		massData.mass = carcaseProps.mass;
		massData.I = carcaseProps.inertiaMoment;
		carcase.body.setMassData(massData);
		carcase.body.setAngularDamping(carcaseProps.angularDamping);
		carcase.body.setLinearDamping(carcaseProps.linearDamping);
		carcase.body.setUserData(this);
	}

	/*** Drop the cargo ***/
	@Override
	public void dropCargo(){
		// Only an attached box has a joint definition, and its carrier is found through the user
		// data of joint body A.
		if(cargoJointDef != null){
			if(cargoJointDef.bodyA.getUserData() instanceof Car)
				((Car)cargoJointDef.bodyA.getUserData()).innerCargoBox = null;			
			super.dropCargo();
		}
	}

	/*** Check cargo position ***/
	public boolean checkCargoBox(){
		// Starts as true, so a box that is attached, or free but inside the borders, is kept; only
		// a free box past either border returns false.
		boolean res = true;
		curCamPos = game.camM.camera.position;
		curCargoPos = carcase.body.getWorldCenter();
		/* check connection */
		if(cargoJointDef != null && cargoJointDef.bodyA.getUserData() != null)
			res = true;
		else if(/* connection is not exist */
				 curCargoPos.x < curCamPos.x - CarManager.DESTROY_BORDER_X 
				 || curCargoPos.y < CarManager.DESTROY_BORDER_Y)
			/* check destroy border */
			res = false; // do not draw!

		return res;
	}

	/*** Update cargo boxes' data ***/
	@Override
	public void update() {
		if(checkCargoBox()){
			// Uses the same pixel mapping as the car sprites: metres to pixels, centred, then
			// shifted by the camera position and the zoom correction.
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
		super.destroy();
		/* carcase */
		if(carcase != null){
			game.engine.world.destroyBody(carcase.body);
			carcase.body = null;
			carcase = null;
		}
		/* carcase props */
		if(carcaseProps != null){
			carcaseProps.sprite = null;
			carcaseProps = null;
		}
	}	

}
