package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;
import com.lorvelin.helirunner2.deviceData.DeviceData;

/**
 * Credits screen. It shows the title, back, mute/coins and the credits table.
 */
public class ScreenCredits implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		// Each show builds a fresh stage; dispose releases it.
		game.gameStage = new Stage();
		game.gameStage.addActor(game.mM.tTitle.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tBack.table);
		// tCredits is added last, so it is drawn above the other tables.
		game.gameStage.addActor(game.mM.tCredits.table);

		// The title uses the device width as its offset, and the other tables use the device
		// height.
		game.mM.tTitle.showTable(0, DeviceData.DEVICE_WIDTH, 0f, 1f);
		game.mM.tMuteNoAdsCoins.showTable(1, DeviceData.DEVICE_HEIGHT, 0f, 1f);
		game.mM.tBack.showTable(1, DeviceData.DEVICE_HEIGHT, 0f, 1f);
		game.mM.tCredits.showTable(1, DeviceData.DEVICE_HEIGHT, 0f, 1f);
	}

	@Override
	public void dispose()
	{
		game.gameStage.dispose();
	}


	@Override
	public void hideScreen(Screen nextScreen, boolean isCopChoises)
	{
		// isCopChoises is ignored here: false is always passed. Only tCredits carries nextScreen;
		// the other hides only animate.
		game.mM.tCredits.hideTable(1, 0f, -DeviceData.DEVICE_HEIGHT, 1f, nextScreen, false);
		game.mM.tBack.hideTable(1, 0f, DeviceData.DEVICE_HEIGHT, 1f, null, false);
		game.mM.tTitle.hideTable(0, 0f, DeviceData.DEVICE_WIDTH, 1f, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(1, 0f, DeviceData.DEVICE_HEIGHT, 1f, null, false);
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
