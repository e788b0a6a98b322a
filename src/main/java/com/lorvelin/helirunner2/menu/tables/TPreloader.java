/*
 * Builds the loading mask: an opaque black full-screen table with one label, faded in and out
 * through the tween engine. showMask sets the label from the current level, then fades the table
 * from alpha 0 to 1. Once the fade completes, it asks the current screen, cast to ScreenPreloader,
 * to start loading. hideMask fades the table back out. Both methods queue their tweens on a new
 * TweenManager appended to the renderer's game tween list.
 */
package com.lorvelin.helirunner2.menu.tables;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorvelin.helirunner2.accessors.TAccessor;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.LevelManager;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.ScreenPreloader;

public class TPreloader extends TBase{

    // View
    private Label title;

    public TPreloader(){
        table = new Table();
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH,DeviceData.DEVICE_HEIGHT);
        title = new Label("L O A D I N G . . .", MenuData.lbWhite);

        Drawable backAlpha;
        Pixmap pm = new Pixmap(1,1, Pixmap.Format.RGBA8888);
        pm.setColor(0.0f, 0.0f, 0.0f, 1f);
        pm.fill();
        backAlpha = new TextureRegionDrawable(new TextureRegion(new Texture(pm)));
        pm.dispose();

        table.add(title);
        table.setBackground(backAlpha);
        // Unlike the overlays, this table starts in place at Y 0, and its visibility is controlled
        // through alpha instead.
        table.setY(0);
    }

    @Override
    public void update(){
        // Without a game manager the label keeps its current text.
        if(game.gM != null){
            int levelNumber = game.gM.lM.getLevel();
            // The menu level keeps the generic loading text, and any other level shows its level
            // message instead.
            if(levelNumber == LevelManager.LEVEL_MENU){
                title.setText("L O A D I N G . . .");
            }else{
                title.setText(game.mM.tHelper.genLevelMsg(levelNumber));
            }
        }
    }

    public void showMask(){
        update();

        game.renderer.addGameTween(new TweenManager());
        // The manager just added is the last element, so its index is size - 1, and both tweens
        // run on it.
        int lastIndex = game.renderer.getGameTweens().size() - 1;
        // The table's alpha is forced to 0, then tweened to 1.
        Tween.set(table, TAccessor.TWEEN_ALPHA).target(0).start(game.renderer.getGameTweens().get(lastIndex));
        // The callback fires when the fade-in completes, so loading starts only once the mask is
        // fully opaque. At that moment the current screen must be a ScreenPreloader or the cast
        // fails.
        Tween.to(table, TAccessor.TWEEN_ALPHA, MenuData.TWEEN_DURATION).delay(0).target(1).setCallback(new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                ((ScreenPreloader)game.getScreen()).startLoading();
            }
        })
                .start(game.renderer.getGameTweens().get(lastIndex));
    }

    /**
     * Reverse of showMask: alpha goes from 1 to 0, with no completion callback.
     */
    public void hideMask(){
        // A new manager is added on each call, as in showMask.
        game.renderer.addGameTween(new TweenManager());
        int lastIndex = game.renderer.getGameTweens().size() - 1;
        Tween.set(table, TAccessor.TWEEN_ALPHA).target(1).start(game.renderer.getGameTweens().get(lastIndex));
        Tween.to(table, TAccessor.TWEEN_ALPHA, MenuData.TWEEN_DURATION).delay(0).target(0)
                .start(game.renderer.getGameTweens().get(lastIndex));
    }
}
