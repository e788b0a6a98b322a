/*
 * Drives the player's helicopter body. controlMenu or controlGame sets a thrust vector each frame,
 * and applyForces turns it into a torque and a central force; update applies those forces, feeds
 * the fuel indicator and queues the animated sprite. Before a starting position is set the body is
 * held up; after that, lift builds toward a cap, is cut at the ceiling, and fuel drains with the
 * distance flown from the last fueling point. A crash sets a one-way flag, and once the falling
 * body drops below the ground limit the copter is recreated and the game ends. Position and
 * velocity are stored in CopterPosVel on recreate and on destroy, ready for the next copter.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.accessors.Vector2Accessor;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.Chain;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.Ray;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.UniversalLifter;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.Levels.LevelData;
import com.lorvelin.helirunner2.game.Levels.Road;
import com.lorvelin.helirunner2.listeners.BodiesContactListener;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;

public class Copter extends GameObject{

	private Main game;
	private boolean isCrash;

	public CopterProps carcaseProps;
	public UniversalLifter lifter;
	/**
	 * True only while hoover mode has forced a Ray lifter; in that mode controlGame clicks the
	 * lifter on every call.
	 */
	private boolean isHooverMode;

	/**
	 * Target body angle in radians, ramped in applyForces and bounded by maxTangage.
	 */
	private float tangage;
	private float torque;
	private Vector2 thrustForce;
	public boolean isThrust;
	private Vector2 lastStartingPos;
	private Vector2 lastFuelingPos;
	private float curFuelLevel;

	private float curAnimTime;
	private Sprite curFrame;

	/**
	 * Only the x component scales the sprite in updateAnimation, and pulse tweens it.
	 */
	private Vector2 scalePulse;
	private float curAlpha = 0;

	/* mechanics data */
	private static final float A_MENU_WAVE_FORCE = 30.0f;
	private static final float VELOCITY_FORCE = 170;
	private static final float MAX_CEILING = LevelData.LEVEL_SCREEN_HEIGHT * 1.05f;
	private static final float MAX_CEILING_ZOOM = MAX_CEILING * 0.85f;
	
	public Copter(CopterProps copterProps) {
		game = Main.getInstance();
		isCrash = false;

		game.engine.world.setContactListener(new BodiesContactListener());
		carcaseProps = null;
		lifter = null;
		isHooverMode = false;
		tangage = 0;
		torque = 0;
		thrustForce =  new Vector2(0, 0);
		isThrust = false;
		lastStartingPos = null;
		lastFuelingPos = null;
		curFuelLevel = 0;
		curAnimTime = 0;
		curFrame = null;
		scalePulse = new Vector2(1, 1);
		
		carcaseProps = copterProps;
		/*create the copter*/
		carcase = new UniversalBody(carcaseProps);
		carcase.body.setUserData(this);
		isHooverMode = false;
		setLifter(isHooverMode);
		curFuelLevel = 1.0f;
	}

	public void setLifter(boolean isHooverMode){
		// The previous lifter is broken before it is replaced.
		if(lifter != null){
			lifter.breakLifter();
			lifter = null;
		}

		if(isHooverMode){
			lifter = new Ray(this);
			this.isHooverMode = true;
		}
		else{
			// Outside hoover mode the lifter type follows the props: a Ray for ufoMode, otherwise
			// a Chain.
			lifter = carcaseProps.ufoMode ? new Ray(this) : new Chain(this);
			this.isHooverMode = false;
		}
	}

	public void controlMenu(){
		Vector2 copterPos = ((IScreenHider) game.getScreen()).getCopterPos();
		float winHeight = game.engine.pxToM(DeviceData.DEVICE_HEIGHT);
		
		/*change alpha*/
		if(!isCrash){
			float copterY = carcase.body.getWorldCenter().y;
			// Alpha fades as the copter rises above half the window height: at y = 0.75 ×
			// winHeight, 1 − 0.25/0.5 gives 0.5, and it reaches 0 at the top; after a crash the
			// last value is kept.
			curAlpha = 1.0f - (copterY - winHeight * 0.5f) / (winHeight * 0.5f);
		}
		if(curAlpha < 0)
			curAlpha = 0;
		if(curAlpha > 1)
			curAlpha = 1;

		// The horizontal push is constant; the vertical push is a spring toward the screen's
		// copter position plus a sine bob, both scaled by A_MENU_WAVE_FORCE.
		thrustForce.set(VELOCITY_FORCE, /*copter's wave*/ (copterPos.y - carcase.body.getPosition().y) * A_MENU_WAVE_FORCE + (float)Math.sin(FREQ_WAVE_OBJ * game.gM.curRenderStep) * A_MENU_WAVE_FORCE);		
	}
	
	public void controlGame(){
		curAlpha = 1.0f;
		thrustForce.x = carcaseProps.maxVelocity * VELOCITY_FORCE;
		/*upward motion*/
		if(isThrust && lastStartingPos != null){			
			// While thrusting after the start, lift grows by mass × maxThrust on each call until
			// it reaches ten times that amount; the check comes before the addition, so lift can
			// end up one step over the cap.
			if(thrustForce.y < carcase.body.getMass() * 10 * carcaseProps.maxThrust)
				thrustForce.y += carcase.body.getMass() * carcaseProps.maxThrust;
			/*check ceiling*/			
			if(carcase.body.getWorldCenter().y > MAX_CEILING)
				thrustForce.y = 0;
		}
		/*downward motion*/
		if(!isThrust){			
			// Without thrust the copter sinks under a force of mass × maxThrust, since the ×10 and
			// /10 cancel out.
			thrustForce.y = -carcase.body.getMass() * 10 * carcaseProps.maxThrust / 10;
		}
		/*fall*/
		if(lastStartingPos == null && carcase.body.getWorldCenter().y < MAX_CEILING)
			thrustForce.y = carcase.body.getMass() * 10;
		/*check hooverType*/
		if(isHooverMode)
			game.mM.tGameControl.clickOnLifter();
		/*adjust camera zoom at the ceiling*/
		calcSetZoom();
		/*calculate fuel level*/
		calcFuel();
	}

	public void starting(Vector2 lastStartingPos){
		this.lastStartingPos = lastStartingPos;
	}

	public void fueling(Vector2 lastFuelingPos){
		this.lastFuelingPos = lastFuelingPos;
	}

	private void calcSetZoom(){
		// Above MAX_CEILING_ZOOM, and only after the start, zoom scales with height: being 10%
		// above that level gives 1.1 times the initial zoom.
		if(carcase.body.getWorldCenter().y > MAX_CEILING_ZOOM && lastStartingPos != null)
			game.camM.setCustomZoom(game.deviceData.getInitZoom() * carcase.body.getWorldCenter().y / MAX_CEILING_ZOOM);
	}

	private void calcFuel(){		
		if(lastFuelingPos != null){
			// Fuel falls with the horizontal distance flown since the last fueling point, counted
			// in road bricks: with fuel 20 and 5 bricks flown, (20 − 5) / 20 = 0.75.
			curFuelLevel = ((carcaseProps.fuel - (carcase.body.getWorldCenter().x - lastFuelingPos.x) / game.engine.pxToM(Road.STANDART_BRICK_WIDTH)) / carcaseProps.fuel);
			/*check the fuel level limits*/
			if(curFuelLevel > 1)
				curFuelLevel = 1;
			// Running dry clamps the level to 0 and cuts the thrust.
			if(curFuelLevel < 0){
				curFuelLevel = 0;
				isThrust = false;
			}
		}
	}

	public void applyForces(){
		if(!isCrash){
			// A vertical force beyond ±15 shifts the target angle by 0.025 per call, negative
			// while climbing and positive while sinking; inside that band the target snaps back to
			// 0.
			if(thrustForce.y > 15){
				tangage -= 0.025f;
				if(tangage < -carcaseProps.maxTangage)
					tangage = -carcaseProps.maxTangage;
			}
			else if(thrustForce.y < -15){
				tangage += 0.025f;
				if(tangage > carcaseProps.maxTangage)
					tangage = carcaseProps.maxTangage;
			}
			else
				tangage = 0;
			// Proportional correction: the torque is ten times the gap between the target angle
			// and the current angle.
			torque = (tangage - carcase.body.getAngle()) * 10;
			carcase.body.applyTorque(torque, true);
			carcase.body.applyForceToCenter(thrustForce.x, thrustForce.y, true);		
		}		
	}

	@Override
	public void update() {
		applyForces();
		/**updating**/
		/*update fuel indicator*/
		if(game.gM.lM.fuelInd != null)
			game.gM.lM.fuelInd.update(curFuelLevel);
		/*update animation*/
		game.renderer.addSprite(updateAnimation());

		// After a crash, falling below the negative of the starting height triggers recreate, game
		// over and the crash sound.
		if(isCrash){
			/*check for ground limit*/
			if(carcase.body.getWorldCenter().y < -CopterPosVel.INIT_POS.y){
				/*recreate*/
				game.gM.copM.recreateCopter();
				/*game over*/
				game.gM.gameOver(false);
				/*sound*/
				game.audioM.playSound(AudioData.sndBoom);
			}			
		}		
	}

	private Sprite updateAnimation(){
		// Animation time advances only when the game is not paused, so the frame freezes during a
		// pause.
		if(!game.isPause)
			curAnimTime += Gdx.graphics.getDeltaTime();
		/*animation*/
		curFrame =  new Sprite((TextureRegion) carcaseProps.animation.getKeyFrame(curAnimTime, true));
		/*scaling*/
		float scaleFactor = (game.engine.mToPx(carcaseProps.getMaxWidth()) / (carcaseProps.spriteFillFactor * curFrame.getWidth()));
		float resScale = scaleFactor * scalePulse.x;
		curFrame.setSize(curFrame.getWidth() * resScale, curFrame.getHeight() * resScale);
		curFrame.setPosition(game.engine.mToPx(carcase.body.getWorldCenter().x) - curFrame.getWidth() / 2 - game.camM.getCamPos().x + game.camM.getCamZoom(carcase.body.getWorldCenter()).x, 
				game.engine.mToPx(carcase.body.getWorldCenter().y) - curFrame.getHeight() / 2 - game.camM.getCamPos().y + game.camM.getCamZoom(carcase.body.getWorldCenter()).y);
		curFrame.setRotation(carcase.body.getAngle() * MathUtils.radiansToDegrees);
		// The origin is set after resizing, so rotation and zoom scaling pivot on the new centre.
		curFrame.setOrigin(curFrame.getWidth() / 2, curFrame.getHeight() / 2);
		curFrame.setScale(1 / game.camM.camera.zoom);
		curFrame.setAlpha(curAlpha);
		return curFrame;
	}

	public void recreate(){
		// Only the x position and x velocity carry over; the next copter starts at the initial
		// height with no vertical speed.
		CopterPosVel.setPosition(new Vector2(carcase.body.getWorldCenter().x, CopterPosVel.INIT_POS.y));
		CopterPosVel.setVelocity(new Vector2(carcase.body.getLinearVelocity().x, 0));
		game.engine.world.destroyBody(carcase.body);
		carcase = null;
		carcaseProps.sprite = null;
		carcaseProps = null;
	}	

	public void pulse(){
		// Each pulse gets its own tween manager, taken as the last one in the renderer's list.
		game.renderer.addGameTween(new TweenManager());
		int tManagerIndex = game.renderer.getGameTweens().size() - 1;
		// The scale is reset to 1, then grows to 3 with an elastic ease over two seconds.
		Tween.set(scalePulse, Vector2Accessor.TWEEN_VECTOR_2_X).target(1, 1).start(game.renderer.getGameTweens().get(tManagerIndex));
		float tTime = 2.0f;
		Tween.to(scalePulse, Vector2Accessor.TWEEN_VECTOR_2_X, tTime).delay(0).target(3, 3)
			.ease(Elastic.OUT.a(1).p(1)).start(game.renderer.getGameTweens().get(tManagerIndex));
		// The shrink back starts once the growth has run.
		Tween.to(scalePulse, Vector2Accessor.TWEEN_VECTOR_2_X, tTime).delay(tTime).target(1, 1)
				.ease(Elastic.OUT.a(1).p(1)).start(game.renderer.getGameTweens().get(tManagerIndex));
		/**Sound**/
		game.audioM.playSound(AudioData.sndPickUp);
	}	

	public void crash(){
		/*for safe usage it immediately checks game status*/
		if(game.isGame && !isCrash){
			// The flag makes the crash run only once, and this class never resets it.
			isCrash = true;
			// An impulse of −2 × gravity.y × mass changes vertical speed by −2 × gravity.y; with
			// gravity (0, −10) that is a 20 m/s upward kick, after which the spin and doubled
			// gravity bring the body down fast.
			carcase.body.applyLinearImpulse(new Vector2(0, -2 * game.engine.world.getGravity().y * carcase.body.getMass()), carcase.body.getWorldCenter(), true);
			carcase.body.setAngularVelocity(-4);
			carcase.body.setLinearDamping(0);
			carcase.body.setAngularDamping(0);
			carcase.body.setGravityScale(2);
			/**Sound**/
			game.audioM.playSound(AudioData.sndCollision);

			game.gM.finishGame();
		}		
	}	

	public boolean isCopCrash(){
		return isCrash;
	}

	@Override
	public void destroy() {
		// Position and velocity are saved before the body is removed, so the next copter can
		// resume from them.
		CopterPosVel.setPosition(carcase.body.getWorldCenter());
		CopterPosVel.setVelocity(carcase.body.getLinearVelocity());
		if(carcase != null){
			game.engine.world.destroyBody(carcase.body);
			carcase = null;
		}
		carcaseProps.sprite = null;
		carcaseProps = null;
		lifter = null;
	}

}
