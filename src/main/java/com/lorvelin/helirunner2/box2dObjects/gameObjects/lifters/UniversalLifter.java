/*
 * Base class for the lifters. copter and selectedCargo are static, so every lifter and the query
 * callback share them. selectCargo queries a box below the copter and leaves the first cargo that
 * LifterCargoSelector accepts in selectedCargo, and the subclasses' createLifter then acts on it.
 * It also keeps a list of lifted cargo that is reported to the level results.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;

import java.util.ArrayList;

public class UniversalLifter extends GameObject {
	private Main game = Main.getInstance();
	/**
	 * Because this is static, selectCargo uses the copter of the most recently constructed lifter.
	 */
	protected static Copter copter;
	protected static UniversalCargo selectedCargo;
	protected boolean isLifter = false;

	public boolean getIsLifter(){
		return isLifter;
	}
	
	/**
	 * selectedCargo is reset for each reported fixture, and returning false stops the query at the
	 * first match; if the box reports no fixture at all, selectedCargo keeps its previous value.
	 */
	private static QueryCallback queryCallback = new QueryCallback() {
		
		@Override
		public boolean reportFixture(Fixture fixture) {
			selectedCargo = null;
			selectedCargo = LifterCargoSelector.select(fixture.getBody().getUserData(), copter);
			if(selectedCargo != null){
				return false;
			}
			else return true;
		}
	};
	
	public static void selectCargo(){
		Vector2 lowerAABBPoint = new Vector2();
		Vector2 upperAABBPoint = new Vector2();
		Vector2 vCopCenter = copter.carcase.body.getWorldCenter();
		CopterProps cProps = copter.carcaseProps;
		
		// The box extends a quarter of the copter width to each side and 1/1.2 of the width below
		// the center; a 4 m width gives x ±1 and a depth of 3.33.
		lowerAABBPoint.set(vCopCenter.x-cProps.getMaxWidth()/4, vCopCenter.y-cProps.getMaxWidth()/1.2f);
		upperAABBPoint.set(vCopCenter.x+cProps.getMaxWidth()/4, vCopCenter.y);
		
		Main.getInstance().engine.world.QueryAABB(queryCallback, lowerAABBPoint.x, lowerAABBPoint.y, upperAABBPoint.x, upperAABBPoint.y);
	}
	
	
	public UniversalLifter(Copter cop){
		copter = cop;
		// updateLiftedStack needs this list created first.
		initLiftedStack();
	}
	 
	public void createLifter(){}
	protected void liftCargo(){}
	public void breakLifter(){}
	
	@Override
	public void update() {}

	@Override
	public void destroy() {}
	
	
	private ArrayList<UniversalCargo> liftedStack = null; 
	
	protected void initLiftedStack(){
		liftedStack = new ArrayList<UniversalCargo>();
	}
	
	/**
	 * When the cargo has an inner box, results receive the list twice, once before and once after
	 * the inner box is added.
	 */
	public void updateLiftedStack(UniversalCargo cargo){
		liftedStack.add(cargo);
		game.gM.lM.results.addWeight(liftedStack);
		if(cargo.innerCargoBox != null){
			liftedStack.add(cargo.innerCargoBox);
			game.gM.lM.results.addWeight(liftedStack);
		}
	}
}
