/*
 * Builds the level-over overlay: a full-screen black table at 75% opacity that shows a title,
 * result rows, a description and home, restart and next-level buttons. update(completed) has the
 * level results recomputed and copies their title, description and figures into the labels.
 * showTable does not call update, so the table shows whatever the last update call wrote.
 * showTable and hideTable move the table on or off screen by setting its Y, and swap which button
 * sets are enabled. Each button handler hides the overlay first, then starts a screen change
 * through the current screen, which must implement IScreenHider.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.LevelManager;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;
import com.lorvelin.helirunner2.menu.screens.ScreenGame;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;

import java.util.ArrayList;

public class TOver extends TBase{

    private Main game = Main.getInstance();
    /**
     * The constructor fixes the button order, and the listeners and layout use it by index: 0 goes
     * home, 1 restarts the level, 2 starts the next level.
     */
    protected ArrayList<TextButton> textButtons = new ArrayList<TextButton>();
    /**
     * Holds one nested table per result row. updateResTables reaches each row's value label as
     * cell 1 of these tables, so the cell order built in addResTables must stay as it is.
     */
    public ArrayList<Table> tRes = new ArrayList<Table>();
    /**
     * Number of row tables that addResTables creates and places in the middle column.
     */
    private int numOfResFields = 5;

    protected Label title;
    protected Label description;

    public TOver() {

        title = new Label("", MenuData.lbWhite);
        title.setAlignment(Align.center);

        description = new Label("", MenuData.lbWhite);
        description.setAlignment(Align.center);

        table = new Table(MenuData.menuSkin);
        table.setBounds(0,0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);
        // A 1x1 pixel filled with black at alpha 0.75 is stretched over the whole table to dim the
        // game behind it. The pixmap can be disposed once the Texture has been made from it.
        Pixmap pixmap = new Pixmap(1,1, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.0f, 0.0f, 0.0f, 0.75f);
        pixmap.fill();
        TextureRegionDrawable background = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
        pixmap.dispose();
        table.setBackground(background);

        textButtons.add(new TextButton(null, MenuData.tBtnHomeW));
        textButtons.add(new TextButton(null, MenuData.tBtnRestartW));

        textButtons.add(new TextButton(null, MenuData.tBtnStartW));


        // Home sets the level to LEVEL_MENU, then hides this overlay so the in-game buttons are
        // enabled again. It then swaps to the main menu screen and ends the game session.
        textButtons.get(0).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.gM.lM.setLevel(LevelManager.LEVEL_MENU);
                hideTable(0,0,0,0, null, false);
                ((IScreenHider) game.getScreen()).hideScreen(new ScreenMainMenu(), true);
                game.gM.finishGame();
            }
        });

        // Restart leaves the level number unchanged, unlike the other two buttons, and opens a new
        // ScreenGame.
        textButtons.get(1).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hideTable(0,0,0,0, null, false);
                ((IScreenHider) game.getScreen()).hideScreen(new ScreenGame(), true);
                game.gM.finishGame();
            }
        });


        textButtons.get(2).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The next level is allowed only when the user may start the current copter on
                // level + 1 and the level is not -1. For example, from level 3 permission is
                // checked for level 4, and on success the level becomes 4 before the new
                // ScreenGame is created. Otherwise the refusal sound plays and nothing else
                // changes.
                if (game.user.checkStartPermission(game.gM.copM.copterProps, game.gM.lM.getLevel() + 1) &&
                        game.gM.lM.getLevel() != -1) {
                    game.gM.lM.setLevel(game.gM.lM.getLevel() + 1);
                    hideTable(0,0,0,0, null, false);
                    ((IScreenHider) game.getScreen()).hideScreen(new ScreenGame(), true);
                } else {
                    game.audioM.playSound(AudioData.sndTabu);
                }
            }
        });

        // The top row's middle cell expands both ways, which pushes the title and results down and
        // sets up three columns, with all content in the middle one.
        table.add();
        table.add().expandY().expandX();
        table.add();
        table.row();

        table.add();
        table.add(title).expandX();
        table.add();
        table.row();

        addResTables();

        // The description row expands vertically and spans all three columns, which pushes the
        // button row to the bottom edge.
        table.row().expandY();
        table.add(description).colspan(3);
        table.row().expandX();
        table.add(textButtons.get(0)).bottom().left().padBottom(MenuData.CLEARANCE * 3).padLeft(MenuData.CLEARANCE * 8);
        table.add(textButtons.get(1)).bottom().center().padBottom(MenuData.CLEARANCE * 3);
        table.add(textButtons.get(2)).bottom().right().padBottom(MenuData.CLEARANCE * 3).padRight(MenuData.CLEARANCE * 8);

        // The table starts one screen height above the visible area. showTable brings it to 0 and
        // hideTable parks it one height below.
        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    private void addResTables(){
        for (int i = 0; i < numOfResFields; i++) {
            tRes.add(new Table(MenuData.menuSkin));
            table.add();
            table.add(tRes.get(i)).spaceTop(MenuData.CLEARANCE).fill();
            table.add();
            table.row();
        }
        // Each row holds a caption (expanding, left), a value label (cell 1, filled later by
        // updateResTables) and an icon.
        tRes.get(0).add(new Label("Lifted Weight", MenuData.lbWhite)).expandX().left();
        tRes.get(0).add(new Label("", MenuData.lbWhite)).right();
        tRes.get(0).add(new Image(MenuData.menuSkin.getDrawable("cargo"))).right();
        tRes.get(1).add(new Label("Coins for Weight", MenuData.lbWhite)).expandX().left();
        tRes.get(1).add(new Label("", MenuData.lbWhite)).right();
        tRes.get(1).add(new Image(MenuData.menuSkin.getDrawable("coins_for_cargo"))).right();
        tRes.get(2).add(new Label("Collected Coins", MenuData.lbWhite)).expandX().left();
        tRes.get(2).add(new Label("", MenuData.lbWhite)).right();
        tRes.get(2).add(new Image(MenuData.menuSkin.getDrawable("coins_collected"))).right();
        tRes.get(3).add(new Label("Total Reward", MenuData.lbWhite)).expandX().left();
        tRes.get(3).add(new Label("", MenuData.lbWhite)).right();
        tRes.get(3).add(new Image(MenuData.menuSkin.getDrawable("coin"))).right();
    }

    /**
     * Writes the figures into the value labels of rows 0 to 3. Weight is shown as lifted over
     * target, so a lift of 30 against a target of 50 reads 30/50.
     */
    private void updateResTables(int targWeight, int liftWeight, int coinsForWeight, int collCoins, int totalRew){
        ((Label)tRes.get(0).getCells().get(1).getActor()).setText(String.valueOf(liftWeight) + "/" + String.valueOf(targWeight));
        ((Label)tRes.get(1).getCells().get(1).getActor()).setText(String.valueOf(coinsForWeight));
        ((Label)tRes.get(2).getCells().get(1).getActor()).setText(String.valueOf(collCoins));
        ((Label)tRes.get(3).getCells().get(1).getActor()).setText(String.valueOf(totalRew));
    }


    public void update(boolean completed){
        // Removes any actions and listeners left on the title before new text is set.
        title.clear();
        // The results are recomputed for this outcome before any of their getters is read below.
        game.gM.lM.results.calcRes(completed);
        title.setText(game.gM.lM.results.getLevelOverTitle());
        description.setText(game.gM.lM.results.getLevelOverDescription());
        updateResTables(game.gM.lM.results.getTargetdWeight(), game.gM.lM.results.getSumLiftedWeight(), game.gM.lM.results.getCoinsForWeight(), game.gM.lM.results.getCollectedCoins(), game.gM.lM.results.getTotalReward());
    }

    /**
     * The tween arguments are ignored. The table snaps into place with no tween.
     */
    @Override
    public void showTable(int tweenType, float initValue, float endValue, float tweenTime) {
        table.setY(0);

        // While the overlay is visible, the in-game and game-control buttons are disabled and the
        // control buttons hidden. The game stage becomes the input processor so this overlay's
        // buttons receive touches.
        game.mM.tGame.setDisableButtons(game.mM.tGame.textButtons);
        game.mM.tGameControl.setDisableButtons(game.mM.tGameControl.textButtons);
        game.mM.tGameControl.hideButtons();

        game.mM.tOver.setEnableButtons(game.mM.tOver.textButtons);
        Gdx.input.setInputProcessor(game.gameStage);
    }

    @Override
    public void hideTable(int tweenType, float initValue, float endValue, float tweenTime, Screen screen, boolean isPreloader){
        // Parks the table one screen height below the visible area and reverses showTable's
        // changes to the button sets.
        table.setY(-DeviceData.DEVICE_HEIGHT);

        game.mM.tOver.setDisableButtons(game.mM.tOver.textButtons);

        game.mM.tGame.setEnableButtons(game.mM.tGame.textButtons);
        game.mM.tGameControl.setEnableButtons(game.mM.tGameControl.textButtons);
        game.mM.tGameControl.showButtons();

        // Clears the input processor, so no stage receives input until one is set again.
        Gdx.input.setInputProcessor(null);

        // After hiding, an interstitial ad is shown on each platform ad service that is present,
        // unless the user has enabled no-ads.
        if (!game.user.isEnableNoAds){
            if (game.adServiceAndroid != null) game.adServiceAndroid.showInterstitial();
            if (game.adServiceIOS != null) game.adServiceIOS.showInterstitial();
        }
    }
}
