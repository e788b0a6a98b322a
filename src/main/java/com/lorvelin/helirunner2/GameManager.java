/*
 * Builds and drives a play session. The constructor fills the shared fields on the Main singleton
 * in a fixed order, registers tween accessors and creates the menu tables and the level, copter,
 * car and bonus managers, then shows the preloader. The start, pause, finish and game-over methods
 * switch the flags on Main, the camera moves, input and music. update runs once per rendered
 * frame: it clears to the level colour, steps physics unless paused, draws the queued sprites,
 * updates each manager and then acts and draws the stage.
 */
package com.lorvelin.helirunner2;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.accessors.CameraAccessor;
import com.lorvelin.helirunner2.accessors.TAccessor;
import com.lorvelin.helirunner2.accessors.Vector2Accessor;
import com.lorvelin.helirunner2.accessors.Vector3Accessor;
import com.lorvelin.helirunner2.audio.AudioManager;
import com.lorvelin.helirunner2.game.BonusManager;
import com.lorvelin.helirunner2.game.CarManager;
import com.lorvelin.helirunner2.game.CopterManager;
import com.lorvelin.helirunner2.game.LevelManager;
import com.lorvelin.helirunner2.menu.MenuManager;
import com.lorvelin.helirunner2.menu.screens.ScreenGame;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;
import com.lorvelin.helirunner2.menu.screens.ScreenPreloader;

public class GameManager {

    private Main game = Main.getInstance();
    
    /**
     * One event object is reused for every synthetic touch; each helper sets its related actor and
     * type again before firing.
     */
    InputEvent iE = new InputEvent();

    public LevelManager lM;
    public CopterManager copM;
    public CarManager carM;
    public BonusManager bM;
    
    public long curRenderStep;

    public GameManager() {
        game.gameStage.clear();
        game.batch = new SpriteBatch();
        game.renderer    = new Renderer();
        game.engine      = new Engine();
        // Must come after the engine, because the CameraManager constructor converts the device
        // size to metres through game.engine.pxToM.
        game.camM        = new CameraManager();
        game.audioM      = new AudioManager();

        // Accessor registration is global and must happen before any tween on an Actor, camera,
        // Vector2 or Vector3 starts, so it precedes the menu and game managers.
        tweenRegisteration();

        game.mM = new MenuManager();

        game.mM.createTables();
        //Init All Managers

        lM    = new LevelManager();
        copM  = new CopterManager();
        carM  = new CarManager();
        bM    = new BonusManager();

        // A purchase manager arrives only through the Android or iOS getInstance overloads;
        // without one no shop is built.
        if (game.purchaseManager != null) {
        game.inAppShop = new InAppShop();
        }
        game.inputMultiplexer.addProcessor(game.gameStage);
        ((Game) Gdx.app.getApplicationListener()).setScreen(new ScreenPreloader(new ScreenMainMenu()));
    }

    public void startNewMenu() {
        System.out.println("GM: StartMenu");
        game.isMenu  = true;
        game.isGame  = false;
        // X must run before Y: camToMenuPosX clears the camera tween list, so calling it second
        // would drop the Y tween just added. Y only moves if the camera is flagged as being in
        // game position.
        game.camM.camToMenuPosX();
        game.camM.camToMenuPosY();
        copM.setCopterFocus();
        lM.startMenuLevel();
        carM.startMenuCar();
    }

    public void startNewGame() {
        System.out.println("GM: StartGame");
        game.isMenu  = false;
        game.isGame  = true;
        // Same order rule as in startNewMenu; camToGamePosY does nothing if the camera is already
        // flagged as being in game position.
        game.camM.camToGamePosX();
        game.camM.camToGamePosY();
        lM.startGameLevel();
        carM.startGameCar();
        game.audioM.setCopUFOBnsTrack();
    }

    public void pauseGame() {
        System.out.println("GM: PauseGame");
        game.isPause = true;
        Gdx.input.setInputProcessor(game.gameStage);
        game.audioM.setMusicTrack();
      }

    public void resumeGame() {
        System.out.println("GM: ResumeGame");
        game.isPause = false;
        Gdx.input.setInputProcessor(game.gameStage);
        game.audioM.setCopUFOBnsTrack();
    }

    public void finishGame() {
        System.out.println("GM: FinishGame");
        game.gM.copM.copter.lifter.breakLifter();
        game.isPause = false;
        game.isMenu  = false;
        game.isGame  = false;
        Gdx.input.setInputProcessor(null);
    }

    /**
     * The current screen must be a ScreenGame, or the cast inside throws ClassCastException.
     */
    public void gameOver(boolean win) {
        System.out.println("GM: GameOver");
        game.gM.carM.boomCar();
        game.isMenu  = false;
        game.isGame  = false;
        ((ScreenGame) game.getScreen()).showGameOver(win);
        game.audioM.setMusicTrack();
        game.audioM.setMusicTrack();
    }

    public void update() {

        //Fill the background with color
        Gdx.gl.glClearColor(lM.backRGB.getRGBColor()[0] / 255f, lM.backRGB.getRGBColor()[1] / 255f, lM.backRGB.getRGBColor()[2] / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Pausing skips only the camera follow and the physics step; forces are still cleared and
        // the sprites, managers and stage still update and draw. The camera is placed before the
        // step, so it uses the body position from the previous step.
        if (!game.isPause) {
            curRenderStep++;

            // Update camera position
            game.camM.update();

            //Advance the world by one fixed step
            game.engine.world.step(Engine.BOX_STEP, Engine.BOX_VELOCITY_ITERATIONS, Engine.BOX_POSITION_ITERATIONS);
        }

        // clear forces
        game.engine.world.clearForces();

        // Update - self-updating or delete sprites

        game.renderer.update();

        lM.update();
        copM.copter.lifter.update();
        carM.update();

        copM.update();
        bM.update();
        game.audioM.update();

        if (game.mM.tMuteNoAdsCoins != null) game.mM.tMuteNoAdsCoins.update();

        // The Enter key is mirrored onto the first game-control button: touchDown fires on every
        // frame while it is held and touchUp on every other frame, so that list must hold at least
        // one button.
        if (Gdx.input.isKeyPressed(Input.Keys.ENTER)) {
            tochDownButton(game.mM.tGameControl.textButtons.get(0));
        } else {
            tochUpButton(game.mM.tGameControl.textButtons.get(0));
        }

        // The stage advances by the fixed BOX_STEP rather than the real frame time, so UI actions
        // move 1/50 s per update call.
        game.gameStage.act(Engine.BOX_STEP);
        game.gameStage.draw();
    }

    /*
     *Tween engine
     */
    private void tweenRegisteration() {
        Tween.registerAccessor(Actor.class, new TAccessor());
        Tween.registerAccessor(OrthographicCamera.class, new CameraAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
    }
    
    private void tochDownButton(TextButton textButton)
    {
	    iE.setRelatedActor(textButton);
		iE.setType(InputEvent.Type.touchDown);
    	textButton.fire(iE); 	 
    }
    
    private void tochUpButton(TextButton textButton)
    {
	    iE.setRelatedActor(textButton);
		iE.setType(InputEvent.Type.touchUp);
    	textButton.fire(iE); 	
    }
}
