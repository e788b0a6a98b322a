/*
 * Level selection screen. show creates a new stage, adds the level features, mute/coins, back and
 * levels tables, slides them in and refreshes the features table. hideScreen starts the three side
 * tables first and the levels table last; the levels table alone receives the next screen. The
 * copter position is x 0 at the initial copter height, and dispose releases the stage.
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

public class ScreenLevels implements Screen, IScreenHider
{
	private Main game = Main.getInstance();


	@Override
	public void show()
	{
		// The shared game.gameStage is replaced with a new Stage. dispose later releases this one.
		game.gameStage = new Stage();
		
		game.gameStage.addActor(game.mM.tLevFeatures.table);
		game.gameStage.addActor(game.mM.tMuteNoAdsCoins.table);
		game.gameStage.addActor(game.mM.tBack.table);
		game.gameStage.addActor(game.mM.tLevels.table);
		
		// The features panel enters from one screen width to the right. Mute/coins, back and
		// levels drop from one screen height above, all ending at 0.
		game.mM.tLevFeatures.showTable(TAccessor.TWEEN_X, DeviceData.DEVICE_WIDTH, 0f, MenuData.TWEEN_DURATION);
		game.mM.tMuteNoAdsCoins.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tBack.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		game.mM.tLevels.showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0f, MenuData.TWEEN_DURATION);
		
		// The features table is refreshed on every show, after the tables are placed and their
		// tweens started.
		game.mM.tLevFeatures.update();		
	}

	@Override
	public void dispose()
	{
		game.gameStage.dispose();
	}

	@Override
	public void hideScreen(Screen nextScreen, boolean isPreloader)
	{
		// The call order differs from the other screens: the side tables exit first, each
		// retracing its entry (features to the right, mute/coins and back upward), and all of them
		// pass null.
		game.mM.tLevFeatures.hideTable(TAccessor.TWEEN_X, 0f, DeviceData.DEVICE_WIDTH, MenuData.TWEEN_DURATION, null, false);
		game.mM.tMuteNoAdsCoins.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		game.mM.tBack.hideTable(TAccessor.TWEEN_Y, 0f, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
		// Only tLevels carries nextScreen. isPreloader is ignored and false is always passed.
		game.mM.tLevels.hideTable(TAccessor.TWEEN_Y, 0f, -DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, nextScreen, false);
	}


	@Override
	public Vector2 getCopterPos()
	{
		// x is 0 and y is the copter's initial height from CopterPosVel.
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
