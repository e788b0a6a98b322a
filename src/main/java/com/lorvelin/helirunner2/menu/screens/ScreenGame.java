/*
 * In-game screen. show builds a stage with the preloader, mute/coins, game, control, helper,
 * bonuses, pause and game-over tables. It slides in only the mute/coins, game and control tables,
 * then lifts the preloader mask and starts a new game through the game manager. The other tables
 * sit on the stage with no show tween. showGameOver reveals the game-over table for a win or a
 * loss, and hideScreen slides the three visible bars out.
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

public class ScreenGame implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		game.gameStage = new Stage();
		
		game.gameStage.addActor(game.mM.tPreloader.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tGame.table);
		game.gameStage.addActor(game.mM.tGameControl.table);
		game.gameStage.addActor(game.mM.tHelper.table);
		game.gameStage.addActor(game.mM.tBonuses.table);
		game.gameStage.addActor(game.mM.tPause.table);
		game.gameStage.addActor(game.mM.tOver.table);
		
		game.mM.tMuteNoAdsCoins.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tGame.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		// The control table enters from below (-height), while the two top bars drop from +height.
		game.mM.tGameControl.showTable(TAccessor.TWEEN_Y, -DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		
		// The mask is lifted only after the tables are placed and their tweens started.
		// startNewGame needs game.gM to exist, and ScreenLoader's timer task is what creates it.
		game.mM.tPreloader.hideMask();
		game.gM.startNewGame();
	}
	
	public void showGameOver(boolean isWin)
	{
		// The table is updated with the result before it is shown, so its contents match the
		// outcome when it appears.
		game.mM.tOver.update(isWin);
		// Unlike the sliding tables, this passes tween type 0 with start, end and duration all 0.
		game.mM.tOver.showTable(0, 0f, 0f, 0f);
	}

	@Override
	public void dispose()
	{
		game.gameStage.dispose();
	}


	@Override
	public void hideScreen(Screen nextScreen, boolean isPreloader)
	{
		// tGame carries nextScreen and isPreloader. The other two hides pass null and only
		// animate.
		game.mM.tGame.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, nextScreen, isPreloader);
		// The control bar leaves downward and mute/coins upward, mirroring how show brought them
		// in.
		game.mM.tGameControl.hideTable(TAccessor.TWEEN_Y, 0f, -DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
	}


	@Override
	public Vector2 getCopterPos()
	{
		return new Vector2(0f, CopterPosVel.INIT_POS.y);
	}


	@Override
	public void render(float delta) {}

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
