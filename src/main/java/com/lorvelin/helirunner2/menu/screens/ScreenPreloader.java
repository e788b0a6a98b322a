/*
 * Level preloading step between screens. show creates a stage showing the preloader mask, and
 * nothing loads until startLoading sets the initial camera zoom, reads level data and hands it to
 * LevelPreloader. render then polls the preloader's asset manager each frame. When loading
 * finishes, goToNextScreen recreates the copter and, two seconds later, disposes this screen and
 * switches to the screen given to the constructor.
 */
package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;
import com.lorvelin.helirunner2.game.Levels.LevelPreloader;

public class ScreenPreloader implements Screen, IScreenHider
{
	private Main game = Main.getInstance();
	
	/**
	 * The screen to switch to once level assets are loaded, fixed when this preloader is
	 * constructed.
	 */
	private Screen nextScreen = null;
	
	private boolean isLoading, isLoaded;
	
	
	public ScreenPreloader(Screen nextScreen)
	{
		this.nextScreen = nextScreen;
	}
    

	@Override
	public void show()
	{
		game.gameStage = new Stage();
		
		game.gameStage.addActor(game.mM.tPreloader.table);
		game.mM.tPreloader.showMask();
		
		// Both flags reset on every show, so the screen waits idle until startLoading is called.
		isLoading = false;
		isLoaded = false;
	}
	
	
	public void startLoading()
	{
		isLoading = true;
		game.camM.setInitZoom();
		game.gM.lM.readLevelData();
		LevelPreloader.preload(game.gM.lM.lData);
	}
	
    
	@Override
	public void render(float delta)
	{
		// Three states: idle (neither flag set, nothing happens), loading (poll the manager), and
		// loaded (switch screens).
		if (!isLoaded)
		{
			if (isLoading)
				updateLoading();
		}
		else
			goToNextScreen();
	}
    
    
	private void updateLoading()
	{
		float progress;
		// update returns true once every queued asset is loaded. Until then the progress fraction
		// is read for the log line.
		if (LevelPreloader.manager.update() == false)
		{
			progress = LevelPreloader.manager.getProgress();
		}
		else
		{
			progress = 1;
			isLoading = false;
			isLoaded = true;
		}
		
		System.out.println("Loading: " + progress + "%");
	}
	
	
	private void goToNextScreen()
	{
		// The flag is cleared first so the next render does not call this method again and
		// schedule a second switch.
		isLoaded = false;
		
		// The copter is rebuilt right away, before the two-second delay that leads to the screen
		// switch.
		game.gM.copM.recreateCopter();
		
		Timer.schedule(new Timer.Task()
		{
			
			@Override
			public void run()
			{
				// This switch does not pass through clearCurrentScreen, so the stage is released
				// here.
				ScreenPreloader.this.dispose();
				((Game) Gdx.app.getApplicationListener()).setScreen(nextScreen);
			}
		}, 2);
	}
	
	@Override
	public void dispose()
	{		
		game.gameStage.dispose();
	}

	// unused methods
	@Override
	public void resize(int width, int height) {}
	@Override
	public void hide() {}
	@Override
	public void pause() {}
	@Override
	public void resume() {}
	@Override
	public void hideScreen(Screen nextScreen, boolean isPreloader) {}

	@Override
	public Vector2 getCopterPos()
	{
		return new Vector2(0f, CopterPosVel.INIT_POS.y);
	}
}
