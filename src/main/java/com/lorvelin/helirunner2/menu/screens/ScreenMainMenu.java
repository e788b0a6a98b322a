/*
 * Main menu screen. show builds a new stage with the preloader, title, no-ads, mute/coins and main
 * menu tables, and slides all but the preloader into place. When game.isMenu is false, show also
 * lifts the preloader mask and starts a new menu scene through the game manager. hideScreen slides
 * the tables out, with the main menu table receiving the next screen; isPreloader is ignored.
 * dispose releases the stage.
 */
package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.accessors.TAccessor;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

public class ScreenMainMenu implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		game.gameStage = new Stage();
		
		game.gameStage.addActor(game.mM.tPreloader.table);
		game.gameStage.addActor(game.mM.tTitle.table);
		game.gameStage.addActor(game.mM.tNoAds.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tMainMenu.table);
                
		// The title enters from one screen width to the right. No-ads, mute/coins and main menu
		// drop from one screen height above, all ending at 0.
		game.mM.tTitle.showTable(TAccessor.TWEEN_X, DeviceData.DEVICE_WIDTH, 0f, MenuData.TWEEN_DURATION);
		game.mM.tNoAds.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tMuteNoAdsCoins.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tMainMenu.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		
		// When game.isMenu is already true, both the mask step and startNewMenu are skipped, and
		// only the table tweens run.
		if (!game.isMenu)
		{
			game.mM.tPreloader.hideMask();
			game.gM.startNewMenu();
		}
	}
	
	@Override
	public void dispose()
	{		
		game.gameStage.dispose();
	}


	@Override
	public void hideScreen(Screen nextScreen, boolean isPreloader)
	{
		// Title exits right, and no-ads and mute/coins go up, each retracing its entry with null
		// for the next screen.
		game.mM.tTitle.hideTable(TAccessor.TWEEN_X, 0f, DeviceData.DEVICE_WIDTH, MenuData.TWEEN_DURATION, null, false);
		game.mM.tNoAds.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		// The main menu table continues downward to -height and carries nextScreen. false is
		// passed for isPreloader whatever the caller gave.
		game.mM.tMainMenu.hideTable(TAccessor.TWEEN_Y, 0f, -DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, nextScreen, false);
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
