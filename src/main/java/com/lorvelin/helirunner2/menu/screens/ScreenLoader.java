/*
 * Startup loading screen. show creates a stage, queues fonts, user data, soundtrack, graphics and
 * audio with the asset manager, and adds a loader table. Each render steps the asset manager. Once
 * loading completes, render marks the screen loaded, builds skins and schedules creation of the
 * GameManager two seconds later. getIsloaded exposes that flag.
 */
package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.lorvelin.helirunner2.GameManager;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.menu.tables.TLoader;

public class ScreenLoader implements Screen
{
	private Main game = Main.getInstance();

	private TLoader	tLoader;
	private Timer loaderTimer;
	private float percent;
	private boolean isLoaded = false;

	
	public boolean getIsloaded()
	{
		return isLoaded;
	}

	@Override
	public void show()
	{
		game.gameStage = new Stage();
		
		game.assets.loadFontsData();
		game.assets.loadUserData();
		game.assets.loadSoundTrack();
		game.assets.loadGrData();
		game.assets.loadAudioData();

		tLoader = new TLoader();
		game.gameStage.addActor(tLoader.table);
	}

	@Override
	public void render(float delta)
	{
		// While loading, percent eases a tenth of the way toward the manager's progress each
		// frame. For example, percent 0.5 and progress 0.9 give 0.5 + 0.4 * 0.1 = 0.54.
		if(game.assets.manager.update() == false)
		{
			percent = Interpolation.linear.apply(percent, game.assets.manager.getProgress(), 0.1f);
		}
		else
		{
			percent = 1;
			isLoaded = true;
			game.assets.createSkins();
			
			// This branch runs on every frame after loading ends. The null check makes sure the
			// GameManager task is scheduled only once.
			if(loaderTimer == null)
			{
				loaderTimer = new Timer();
				loaderTimer.scheduleTask(new Timer.Task()
				{					
					@Override
					public void run()
					{
						// Runs on the Timer two seconds after loading finishes, and this is where
						// game.gM is first set.
						game.gM = new GameManager();
					}
				}, 2);
			}
		}

		// prepare and draw scene
		Gdx.gl.glClearColor(0.4509804f, 0.68235296f, 0.68235296f, 1f);
		// Clearing first, then act and draw, redraws the loader table each frame whether or not
		// loading is done.
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.gameStage.act();
		game.gameStage.draw();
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
}
