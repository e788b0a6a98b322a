package com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters;

import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;

// Этот класс автоматически определяет, является ли груз совместимым с аппаратом по номинальному весу
public class LifterCargoSelector {
	
	/**
	 * Returns the cargo only if it is a UniversalCargo whose weight rate does not exceed the
	 * copter's maxWeightRate (equal passes). Anything else, null included, gives null.
	 */
	public static  UniversalCargo select(Object cargo, Copter copter){
		int copMaxWeightRate = copter.carcaseProps.maxWeightRate;
		if(cargo instanceof UniversalCargo)
		{
			UniversalCargo universalCargo = (UniversalCargo)cargo; 
			if((copMaxWeightRate - universalCargo.getWeightRate()) >= 0)
			{ 
				return universalCargo;
			}
		}
		return null;		
	}
}
