package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;

/**
 * Implemented by screens that animate their tables out before the next screen appears.
 */
public interface IScreenHider
{
	
	// hide screen animation
	public void hideScreen(Screen nextScreen, boolean isPreloader);
	
	// get menu screen copter position
	public Vector2 getCopterPos();
}
