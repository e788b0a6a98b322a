/*
 * Holds one instance of every menu table and clears the active screen between transitions. The
 * constructor runs MenuData.setMenuData, and createTables must run before any screen's show,
 * because each screen reads these public fields through game.mM and adds their table actors to a
 * fresh stage. clearCurrentScreen tears down what a screen built: the renderer's tween managers,
 * the actors on game.gameStage, and the current libGDX Screen.
 */
package com.lorvelin.helirunner2.menu;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.menu.tables.TBack;
import com.lorvelin.helirunner2.menu.tables.TBonuses;
import com.lorvelin.helirunner2.menu.tables.TCopFeatures;
import com.lorvelin.helirunner2.menu.tables.TCopters;
import com.lorvelin.helirunner2.menu.tables.TCredits;
import com.lorvelin.helirunner2.menu.tables.TGame;
import com.lorvelin.helirunner2.menu.tables.TGameControl;
import com.lorvelin.helirunner2.menu.tables.THelper;
import com.lorvelin.helirunner2.menu.tables.TLevFeatures;
import com.lorvelin.helirunner2.menu.tables.TLevels;
import com.lorvelin.helirunner2.menu.tables.TMainMenu;
import com.lorvelin.helirunner2.menu.tables.TMuteCoins;
import com.lorvelin.helirunner2.menu.tables.TNoAds;
import com.lorvelin.helirunner2.menu.tables.TOver;
import com.lorvelin.helirunner2.menu.tables.TPause;
import com.lorvelin.helirunner2.menu.tables.TPreloader;
import com.lorvelin.helirunner2.menu.tables.TShop;
import com.lorvelin.helirunner2.menu.tables.TStart;
import com.lorvelin.helirunner2.menu.tables.TTitle;

public class MenuManager
{
	/**
	 * Each field is null until createTables runs. Afterwards the same instance is reused by every
	 * screen that adds its table, so tMuteNoAdsCoins and tBack move from one screen's stage to the
	 * next.
	 */
	public TPreloader tPreloader;
	public TTitle tTitle;
	public TNoAds tNoAds;
	public TMuteCoins tMuteNoAdsCoins;
	public TMainMenu tMainMenu;
	public TBack tBack;
	public TLevels tLevels;
	public TCopters tCopters;
	public TStart tStart;
	public TCopFeatures tCopFeatures;
	public TShop tShop;
	public TGame tGame;
	public TGameControl tGameControl;
	public THelper tHelper;
	public TBonuses tBonuses;
	public TPause tPause;
	public TOver tOver;
	public TCredits tCredits;
	public TLevFeatures tLevFeatures;
	
	private Main game = Main.getInstance();
	
	
	public MenuManager()
	{
		// MenuData is filled here, so its values are set before the screens read
		// MenuData.TWEEN_DURATION.
		MenuData.setMenuData();
	}
	
	
	public void createTables()
	{
		tPreloader = new TPreloader();
		tTitle = new TTitle();
		tCredits = new TCredits();
		tBack = new TBack();
		tNoAds = new TNoAds();
		tMuteNoAdsCoins = new TMuteCoins();
		tMainMenu = new TMainMenu();
		tLevels = new TLevels();
		tLevFeatures = new TLevFeatures();
		tCopters = new TCopters();
		tStart = new TStart();
		tCopFeatures = new TCopFeatures();
		tShop = new TShop();
		tGame = new TGame();
		tGameControl = new TGameControl();
		tHelper = new THelper();
		tBonuses = new TBonuses();
		tPause = new TPause();
		tOver = new TOver();
	}
	
	public void clearCurrentScreen()
	{
		// clear tweens
		for (TweenManager t: game.renderer.getGameTweens())
			t.killAll();
		game.renderer.getGameTweens().clear();
		
		// clear stage
		game.gameStage.getActors().clear();
		
		// dispose current screen
		((Game) Gdx.app.getApplicationListener()).getScreen().dispose();
	}
	
}
