package com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;

/**
 * UFO beam lifter: it creates no bodies, just pushes the cargo up and steers it under the copter.
 */
public class Ray extends UniversalLifter {
	private Main game = Main.getInstance();
	private Vector2 liftingForce = new Vector2();
	private float lFY = 0;
	public Ray(Copter copter) {
		super(copter);
	}

	@Override
	public void createLifter() {
		if(selectedCargo != null){
			isLifter = true;	
			selectedCargo.pickUp();
			game.audioM.playSound(AudioData.sndHookUFO);
		}
	}

	@Override
	public void liftCargo() {
	
	// Центры и скорости вертолета и груза, по которым изменяется траектория
	Vector2 vCopCenter = copter.carcase.body.getWorldCenter();
	Vector2 vCarCenter = selectedCargo.carcase.body.getWorldCenter();
	Vector2 vCopVel = copter.carcase.body.getLinearVelocity();
	// Cargo x velocity is set to the copter's plus the x gap, e.g. a 0.5 m gap adds 0.5 m/s toward
	// the centre. Its y velocity is kept.
	Vector2 vCarVel = selectedCargo.carcase.body.getLinearVelocity();
	
	// Выравнивание центров для захвата
	selectedCargo.getBody().setLinearVelocity(vCopVel.x + (vCopCenter.x - vCarCenter.x), vCarVel.y);
	
	// Если есть вложенный груз, то сумма весов умножается на три, иначе только вес "родительского" груза
	lFY = selectedCargo.innerCargoBox!= null
			?(selectedCargo.getBody().getMass() + selectedCargo.innerCargoBox.getBody().getMass())*-3f*game.engine.world.getGravity().y
			:selectedCargo.getBody().getMass()*-3f*game.engine.world.getGravity().y;
	// The force is three times the total weight with the sign flipped, e.g. mass 2 with gravity y
	// of -10 gives 60 upward.
	liftingForce.set(0, lFY);
	selectedCargo.getBody().applyForceToCenter(liftingForce,true);

			
		// Если груз поднят, то уничтожаем его 
		if(vCopCenter.y - vCarCenter.y < 0){
			// Если груз достаточно близко по горизонтали
			if(Math.abs(vCopCenter.x - vCarCenter.x) < copter.carcaseProps.getMaxWidth()*0.5f){
				// Reached only once the cargo centre is above the copter centre and less than half
				// the copter width away sideways.
				selectedCargo.lifted(this);
				destroy();
				selectedCargo.destroy();
			}
			else{
				// Above the copter but too far sideways: the beam lets go.
				breakLifter();
			}
		}
	}

	@Override
	public void update() {
		super.update();
		if(isLifter){
			liftCargo();
		}
	}

	@Override
	public void destroy() {
		// The isLifter guard makes repeat calls do nothing, so the sound is stopped once.
		if(isLifter){
			isLifter = false;
			
			// Остановка звука луча
			game.audioM.stopSound(AudioData.sndHookUFO);
		}		
	}

	@Override
	public void breakLifter() {
		if(isLifter){	
			destroy();
		}
	}
}
