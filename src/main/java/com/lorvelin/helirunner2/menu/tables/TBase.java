/*
 * Shared base for the menu overlay tables: each subclass builds a full-screen Table in its
 * constructor and slides it in and out with showTable and hideTable. Each of those calls registers
 * a fresh TweenManager with the renderer and schedules its two tweens on it. Showing hands input
 * to the game stage once the animation completes, while hiding can switch screens afterwards. The
 * protected copterProps field is filled by subclasses in update.
 */
package com.lorvelin.helirunner2.menu.tables;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.screens.ScreenPreloader;

import java.util.ArrayList;

public class TBase {
    public Table table;

    protected Main game = Main.getInstance();
    protected CopterProps copterProps = null;


    public void showTable(int tweenType, float initValue, final float endValue, float tweenTime) {
        game.renderer.addGameTween(new TweenManager());
        // i is the index of the manager just added, so both tweens below run on that same new
        // manager.
        int i = game.renderer.getGameTweens().size() - 1;

        //here you can enter values using Tween.to and Tween.from
        Tween.set(table, tweenType).target(initValue).start(game.renderer.getGameTweens().get(i));
        // Tween.set jumps the attribute to initValue at once, then this tween moves it to endValue
        // over tweenTime with an elastic overshoot; the callback fires when the tween completes.
        Tween.to(table, tweenType, tweenTime).delay(0).target(endValue).ease(Elastic.OUT.a(1).p(1)).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                //now input take effect after showing screen
                Gdx.input.setInputProcessor(game.gameStage);
            }
        }).start(game.renderer.getGameTweens().get(i));
    }

    /**
     * Works like showTable but with an elastic ease-in and no input change, so input stays as the
     * caller left it.
     */
    public void hideTable(int tweenType, float initValue, final float endValue, float tweenTime, final Screen screen, final boolean isPreloader) {
        game.renderer.addGameTween(new TweenManager());
        int i = game.renderer.getGameTweens().size() - 1;
        //here you can enter values using Tween.to and Tween.from
        Tween.set(table, tweenType).target(initValue).start(game.renderer.getGameTweens().get(i));
        Tween.to(table, tweenType, tweenTime).target(endValue).ease(Elastic.IN.a(1).p(1)).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // switch to the next screen once the table is hidden
                if (screen instanceof Screen) {
                    // Runs only for a non-null screen, since instanceof is false for null;
                    // TBonuses passes null to get the animation alone. The current menu screen is
                    // cleared first, and isPreloader wraps the target in a ScreenPreloader instead
                    // of setting it directly.
                    game.mM.clearCurrentScreen();
                    if (isPreloader) {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new ScreenPreloader(screen));
                    } else {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(screen);
                    }
                }
            }
        }).start(game.renderer.getGameTweens().get(i));
    }

    /**
     * Changes only touchability, not disabled state or visibility, so the buttons still render
     * normally while ignoring touches.
     */
    public void setDisableButtons(ArrayList<TextButton> textButtons) {
        for (int i = 0; i < textButtons.size(); i++) {
            textButtons.get(i).setTouchable(Touchable.disabled);
        }
    }

    public void setEnableButtons(ArrayList<TextButton> textButtons) {
        for (int i = 0; i < textButtons.size(); i++) {
            textButtons.get(i).setTouchable(Touchable.enabled);
        }
    }

    /**
     * No-op hook; subclasses override it to rebuild their content from current game state.
     */
    public void update() {
    }


    /**
     * Text button that starts a purchase of its sku when clicked; update must set the sku first,
     * since it starts as null.
     */
    public class IapButton extends TextButton {
        private String sku;

        public IapButton(String text, TextButton.TextButtonStyle style) {
            super(text, style);

            addListener(new ButtonClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // Clicks do nothing when no purchase manager is set.
                    if (game.purchaseManager != null) {
                        buyItem();
                    }
                }
            });
        }

        public void update(String sku) {
            this.sku = sku;
        }

        private void buyItem() {
            Information info = game.purchaseManager.getInformation(sku);

            // The availability check only logs; the purchase below is requested either way.
            if (info != null && !info.equals(Information.UNAVAILABLE)) {
                System.out.println("SKU is available");
            } else {
                System.out.println("SKU is unavailable");
            }

            game.purchaseManager.purchase(sku);
        }
    }
}
