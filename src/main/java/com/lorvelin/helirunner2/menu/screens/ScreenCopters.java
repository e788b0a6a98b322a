/*
 * Copter selection screen. show builds a new stage holding the copter features, mute/coins, back
 * and copters tables, slides each in from off-screen, then refreshes the copters table. hideScreen
 * slides them back out, and the copters table is the one that receives the next screen. dispose
 * releases the stage that show created.
 */
package com.lorvelin.helirunner2.menu.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.accessors.TAccessor;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

public class ScreenCopters implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		// game.gameStage is shared, so this new Stage replaces whatever the previous screen left
		// there.
		game.gameStage = new Stage();
		
		game.gameStage.addActor(game.mM.tCopFeatures.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tBack.table);
		game.gameStage.addActor(game.mM.tCopters.table);
		
		// The features panel enters horizontally, from one screen width to the right to 0. The
		// other three drop from one screen height above to 0, all over MenuData.TWEEN_DURATION.
		game.mM.tCopFeatures.showTable(TAccessor.TWEEN_X, DeviceData.DEVICE_WIDTH, 0f, MenuData.TWEEN_DURATION);
		game.mM.tMuteNoAdsCoins.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tBack.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tCopters.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		
		game.mM.tCopters.update();
	}

	@Override
	public void dispose()
	{
		game.gameStage.dispose();
	}

	@Override
	public void hideScreen(Screen nextScreen, boolean isPreloader)
	{
		// Only tCopters carries nextScreen and isPreloader. The other hides pass null, so they
		// only animate.
		game.mM.tCopters.hideTable(TAccessor.TWEEN_Y, 0f, -DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, nextScreen, isPreloader);
		// Back and mute/coins go back up to +height and the features panel exits right, each
		// retracing its entry. tCopters instead continues downward to -height.
		game.mM.tBack.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		game.mM.tCopFeatures.hideTable(TAccessor.TWEEN_X, 0f, DeviceData.DEVICE_WIDTH, MenuData.TWEEN_DURATION, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
	}


	@Override
	public Vector2 getCopterPos()
	{
		// Unlike the other menu screens, the copter height here is three quarters of the screen
		// height converted by engine.pxToM. For example, an 800 px tall screen gives pxToM(800) *
		// 0.75.
		return new Vector2(0f, game.engine.pxToM(DeviceData.DEVICE_HEIGHT) * .75f);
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
