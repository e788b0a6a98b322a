/*
 * Builds the pause overlay: a full-screen black table at MenuData.PAUSE_SCREEN_ALPHA opacity, with
 * a title and home, restart and resume buttons. showTable refreshes the title with the current
 * level, places the table at Y 0 and disables the in-game and game-control buttons. hideTable
 * moves the table one screen height below, enables those buttons again and clears the input
 * processor. Home and restart record the results as not completed and end the game session after
 * starting the screen change. Resume only hides the overlay and resumes the game.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.LevelManager;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;
import com.lorvelin.helirunner2.menu.screens.ScreenGame;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;

import java.util.ArrayList;

public class TPause extends TBase {

    private Main game = Main.getInstance();
    /**
     * The index order is relied on by the listeners and layout: 0 home, 1 restart, 2 resume.
     */
    protected ArrayList<TextButton> textButtons = new ArrayList<TextButton>();

    protected Label title;

    public TPause() {

        title = new Label("P A U S E", MenuData.lbWhite);
        title.setAlignment(Align.center);

        table = new Table(MenuData.menuSkin);
        table.setBounds(0,0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);
        Pixmap pixmap = new Pixmap(1,1, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.0f, 0.0f, 0.0f, MenuData.PAUSE_SCREEN_ALPHA);
        pixmap.fill();
        TextureRegionDrawable background = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
        pixmap.dispose();
        table.setBackground(background);

        textButtons.add(new TextButton(null, MenuData.tBtnHomeW));
        textButtons.add(new TextButton(null, MenuData.tBtnRestartW));
        textButtons.add(new TextButton(null, MenuData.tBtnStartW));

        // Hiding the overlay first enables the game buttons again. The results are then calculated
        // as not completed, and after that finishGame ends the session.
        textButtons.get(0).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.gM.lM.setLevel(LevelManager.LEVEL_MENU);
                hideTable(0, 0, 0,0, null, false);
                ((IScreenHider) game.getScreen()).hideScreen(new ScreenMainMenu(), true);
                game.gM.lM.results.calcRes(false);
                game.gM.finishGame();
            }
        });

        // Follows the same sequence as home, but keeps the level number and opens a new ScreenGame
        // instead of the main menu.
        textButtons.get(1).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hideTable(0, 0, 0,0, null, false);
                ((IScreenHider) game.getScreen()).hideScreen(new ScreenGame(), true);
                game.gM.lM.results.calcRes(false);
                game.gM.finishGame();
            }
        });

        // Resume leaves the level and results untouched and only continues the paused game.
        textButtons.get(2).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hideTable(0, 0, 0,0, null, false);
                game.gM.resumeGame();
            }
        });

        // The title row ends with an empty cell spanning three columns that expands vertically,
        // which pushes the button row to the bottom of the screen.
        table.add();
        table.add(title);
        table.add().colspan(3).expandY();
        table.row().expandX();
        table.add(textButtons.get(0)).bottom().left().padBottom(MenuData.CLEARANCE * 3).padLeft(MenuData.CLEARANCE * 8);
        table.add(textButtons.get(1)).bottom().center().padBottom(MenuData.CLEARANCE * 3);
        table.add(textButtons.get(2)).bottom().right().padBottom(MenuData.CLEARANCE * 3).padRight(MenuData.CLEARANCE * 8);

        // The table starts one screen height below the visible area, the same place hideTable
        // returns it to.
        table.setY(-DeviceData.DEVICE_HEIGHT);
    }

    @Override
    public void update(){
        // Without a game manager the title keeps its previous text, which at first is just P A U S
        // E.
        if(game.gM != null){
            int levelNumber = game.gM.lM.getLevel();
            // The level message takes the first line and P A U S E the second.
            title.setText(game.mM.tHelper.genLevelMsg(levelNumber) + "\nP A U S E");
        }
    }

    @Override
    public void showTable(int tweenType, float initValue, float endValue, float tweenTime) {
        // update runs before the table appears so the title names the level being paused.
        update();
        table.setY(0);

        game.mM.tGame.setDisableButtons(game.mM.tGame.textButtons);
        game.mM.tGameControl.setDisableButtons(game.mM.tGameControl.textButtons);
        game.mM.tGameControl.hideButtons();

        game.mM.tPause.setEnableButtons(game.mM.tPause.textButtons);
    }

    @Override
    public void hideTable(int tweenType, float initValue, float endValue, float tweenTime, Screen screen, boolean isPreloader){
        table.setY(-DeviceData.DEVICE_HEIGHT);
        game.mM.tPause.setDisableButtons(game.mM.tPause.textButtons);

        game.mM.tGame.setEnableButtons(game.mM.tGame.textButtons);
        game.mM.tGameControl.setEnableButtons(game.mM.tGameControl.textButtons);
        game.mM.tGameControl.showButtons();

        Gdx.input.setInputProcessor(null);
    }
}
