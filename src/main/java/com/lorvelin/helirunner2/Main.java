/*
 * Single libGDX Game object that the rest of the code reaches through getInstance. The first
 * getInstance call fixes the platform and the ad and purchase services. create builds the device
 * data, assets, loader screen and stage. render draws the current screen and, once the loader is
 * no longer current, runs one GameManager update per frame unless the app is hidden.
 */
package com.lorvelin.helirunner2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorvelin.helirunner2.audio.AudioManager;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.AdServiceAndroid;
import com.lorvelin.helirunner2.listeners.AdServiceIOS;
import com.lorvelin.helirunner2.menu.MenuManager;
import com.lorvelin.helirunner2.menu.screens.ScreenLoader;

public class Main extends Game {

    public static final int ANDROID = 0;
    public static final int IOS = 1;
    public static final int DESKTOP = 2;

    public static int platform = -1;

    public static Main instance;

	public SpriteBatch batch;

	public DeviceData deviceData;
	public Renderer renderer;
	public Engine engine;

    public AudioManager audioM;
    public CameraManager camM;
    public GameManager gM;
    public MenuManager mM;

	public AdServiceAndroid adServiceAndroid = null;
	public AdServiceIOS adServiceIOS = null;
	public PurchaseManager purchaseManager = null;

	public InAppShop inAppShop;

	public boolean isMenu = false;
	public boolean isGame = false;
	public boolean isPause = false;

	private boolean isHide = false;

	private ScreenLoader screenLoading;

	public Assets assets;
	public Stage gameStage;
	public User user;
	public InputMultiplexer inputMultiplexer = new InputMultiplexer();

	public Main() {

	}

	public Main(AdServiceAndroid android, PurchaseManager purchaseManager) {
		this.adServiceAndroid = android;
		this.purchaseManager = purchaseManager;
	}

    public Main(AdServiceIOS ios, PurchaseManager purchaseManager) {
        this.adServiceIOS = ios;
        this.purchaseManager = purchaseManager;
    }

	/**
	 * Only the first call to any overload creates the instance; later calls return it and ignore
	 * their arguments, so platform never changes after that.
	 */
	public static Main getInstance(AdServiceAndroid android, PurchaseManager purchaseManager) {
		if(instance == null) {
            platform = ANDROID;
			instance = new Main(android, purchaseManager);
		}
		return instance;
	}

    public static Main getInstance(AdServiceIOS ios, PurchaseManager purchaseManager) {
        if(instance == null) {
            platform = IOS;
            instance = new Main(ios, purchaseManager);
        }
        return instance;
    }

    public static Main getInstance() {
        if(instance == null) {
            platform    = DESKTOP;
            instance = new Main();
        }
        return instance;
    }

    @Override
	public void create () {
        System.out.println("CREATE");

		// deviceData must exist before Engine is first loaded, because Engine's static scale reads
		// it during class initialisation.
		deviceData = new DeviceData();
		assets     = new Assets();
		screenLoading = new ScreenLoader();
		gameStage = new Stage();
		setScreen(screenLoading);
	}

	@Override
	public void pause() {
		super.pause();
		System.out.println("HIDE");
		isHide = true;
		// In a game, hiding the app goes through the in-game pause control. audioM stays null
		// until GameManager has been built.
		if(isGame) mM.tGame.clickPause();

        if (audioM != null) audioM.stopCurMusicTrack();
	}

	@Override
	public void resume() {
		super.resume();
		System.out.println("RESUME");
		isHide = false;
        if (audioM != null) audioM.playCurMusicTrack();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		System.out.println("RESIZE");
	}

	@Override
	public void render () {

        if(!isHide) {
            super.render();
            // smartRender uses gM, so it is skipped while the loading screen is current.
            if(getScreen() != screenLoading) smartRender();
        }
    }

    public void smartRender() {
		gM.update();
    }

    /*
     *Runs fixed-size steps for the time accumulated since the last call
     */
    public void fixTime() {
        // Adds the raw frame time minus one step, then runs smartRender once for each whole
        // BOX_STEP left. With a 0.05 s frame: 0 + (0.05 - 0.02) = 0.03 gives one update and
        // carries 0.01. A 1/60 s frame adds a negative amount, which the next call resets to 0.
        if (deltaTime < 0) deltaTime = 0;
        deltaTime += (Gdx.graphics.getRawDeltaTime() - Engine.BOX_STEP);
        while (deltaTime >= Engine.BOX_STEP) {
            smartRender();
            deltaTime -= Engine.BOX_STEP;
        }
    }

    private float deltaTime = 0;

    @Override
	public void dispose() {
		super.dispose();
		System.out.println("DISPOSE");

		if(purchaseManager != null) purchaseManager.dispose();

		// Assets are disposed only if the loader reported them loaded.
		if(screenLoading.getIsloaded()) {
			assets.dispose();
		}
		// The stage shown last, and the world and batch GameManager made, hold native memory too.
		gameStage.dispose();
		// A non-null gM means GameManager's constructor ran and created the batch and engine.
		if(gM != null) {
			batch.dispose();
			engine.world.dispose();
			engine.debugRenderer.dispose();
		}
	}
}
