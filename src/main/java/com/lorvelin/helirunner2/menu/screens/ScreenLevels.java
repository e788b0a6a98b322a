package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;
import com.lorvelin.helirunner2.deviceData.DeviceData;

/**
 * Level choice screen. It shows the levels, the level features, back and mute/coins.
 */
public class ScreenLevels implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		// Each show builds a fresh stage; dispose releases it.
		game.gameStage = new Stage();
		
		game.gameStage.addActor(game.mM.tLevFeatures.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tBack.table);
		// tLevels is added last, so it is drawn above the other tables.
		game.gameStage.addActor(game.mM.tLevels.table);
		
		game.mM.tLevFeatures.showTable(0, DeviceData.DEVICE_WIDTH, 0f, 1f);
		game.mM.tMuteNoAdsCoins.showTable(1, DeviceData.DEVICE_HEIGHT, 0f, 1f);
		game.mM.tBack.showTable(1, DeviceData.DEVICE_HEIGHT, 0f, 1f);
		game.mM.tLevels.showTable(1, DeviceData.DEVICE_HEIGHT, 0f, 1f);
		
		// The features table is refreshed after the show animations are started.
		game.mM.tLevFeatures.update();		
	}

	@Override
	public void dispose()
	{
		game.gameStage.dispose();
	}

	@Override
	public void hideScreen(Screen nextScreen, boolean isCopChoises)
	{
		game.mM.tLevFeatures.hideTable(0, 0f, DeviceData.DEVICE_WIDTH, 1f, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(1, 0f, DeviceData.DEVICE_HEIGHT, 1f, null, false);
		game.mM.tBack.hideTable(1, 0f, DeviceData.DEVICE_HEIGHT, 1f, null, false);
		// Only tLevels carries nextScreen. isCopChoises is ignored and false is always passed.
		game.mM.tLevels.hideTable(1, 0f, -DeviceData.DEVICE_HEIGHT, 1f, nextScreen, false);
	}


	@Override
	public Vector2 getCopterPos()
	{
		return new Vector2(0f, CopterPosVel.INIT_POS.y);
	}

	// unused methods
	@Override
	public void render(float delta) {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}
}
