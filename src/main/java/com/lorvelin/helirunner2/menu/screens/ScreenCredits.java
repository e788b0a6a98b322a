/*
 * Credits screen. show builds a fresh stage, adds the title, mute/coins, back and credits tables
 * and slides them in: the title moves horizontally and the rest drop from above. hideScreen
 * reverses this, with the credits table receiving the next screen, and dispose releases the stage
 * made in show. The copter position is x 0 at the copter's initial height.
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

public class ScreenCredits implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		// game.gameStage is shared across screens, so each show replaces it with a new Stage. This
		// screen's dispose then releases that stage.
		game.gameStage = new Stage();
		game.gameStage.addActor(game.mM.tTitle.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tBack.table);
		game.gameStage.addActor(game.mM.tCredits.table);

		// Starting offsets are off-screen: the title starts one screen width to the right, and the
		// others one screen height up. All end at 0 over MenuData.TWEEN_DURATION.
		game.mM.tTitle.showTable(TAccessor.TWEEN_X, DeviceData.DEVICE_WIDTH, 0f, MenuData.TWEEN_DURATION);
		game.mM.tMuteNoAdsCoins.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tBack.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tCredits.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
	}

	@Override
	public void dispose()
	{
		game.gameStage.dispose();
	}


	@Override
	public void hideScreen(Screen nextScreen, boolean isPreloader)
	{
		// isPreloader is ignored here: false is always passed. Only tCredits carries nextScreen;
		// the other hides only animate.
		game.mM.tCredits.hideTable(TAccessor.TWEEN_Y, 0f, -DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, nextScreen, false);
		// Back and mute/coins return upward and the title exits right, retracing their entry.
		// Credits instead continues downward to -height.
		game.mM.tBack.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		game.mM.tTitle.hideTable(TAccessor.TWEEN_X, 0f, DeviceData.DEVICE_WIDTH, MenuData.TWEEN_DURATION, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
	}


	@Override
	public Vector2 getCopterPos()
	{
		// x is 0 and y is the copter's initial height from CopterPosVel, as in the main menu,
		// levels and game screens.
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
