/*
 * Cargo whose weight rate comes from the level's target weight.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects;

import com.lorvelin.helirunner2.Main;

public class FlyingBox extends UniversalCargo{

	/*local*/
	private Main game;
	
	private int targetWeight;
	
	/*game balance*/
	private final static float FLYING_WEIGHT_PERCENTAGE = 0.05f;
	
	/*** Constructor ***/
	public FlyingBox() {
		game = Main.getInstance();
		targetWeight = game.gM.lM.lData.targetWeight;
		
		/*define weight rate*/
		float cargoWeight = game.gM.lM.lData.targetWeight * FLYING_WEIGHT_PERCENTAGE;
		// The rate is 5% of the target weight, rounded, with a minimum of 1: a target of 30 gives
		// 1.5, rounded to 2, and a target of 10 gives 0.5, raised to 1.
		weightRate = cargoWeight < 1.0f ? 1 : Math.round(cargoWeight);
	}
	
}
