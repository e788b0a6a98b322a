/*
 * Draws the fuel bar, filled to coef of BAR_WIDTH, and drives the low-fuel message through the
 * text helper. Below a quarter tank the bar and the message blink together. Otherwise both are
 * solid and the message is hidden.
 */
package com.lorvelin.helirunner2.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class FuelIndicator {
    /**
     * The bar sits 3.75 bar heights below the top, so it is nearer the top edge than the bonus
     * bar, which sits at 5.
     */
    private static final float BAR_POS_Y = DeviceData.DEVICE_HEIGHT - MenuData.BAR_HEIGHT*3.75f;

    private Main game;
    private ShapeRenderer shapeRenderer;
    private Vector2 barPos_A;
    private Vector2 barPos_B;
    private float barHeight;
    private float curAlpha;

    public FuelIndicator(){
        game = Main.getInstance();

        barPos_A = new Vector2();
        barPos_B = new Vector2();

        barHeight = 0f;
        curAlpha = 1f;

        shapeRenderer = new ShapeRenderer();
        barHeight = MenuData.BAR_HEIGHT;
        barPos_A.set((DeviceData.DEVICE_WIDTH - MenuData.BAR_WIDTH)/2f, BAR_POS_Y);
        barPos_B.set((DeviceData.DEVICE_WIDTH + MenuData.BAR_WIDTH)/2f, BAR_POS_Y);
    }

    public void update(float coef){
        if(coef < 0.25f) {
            // The sine maps to alpha in [0, 1]: sin 0 gives 0.5 and sin -1 gives 0. The phase
            // advances with curRenderStep at four times FREQ_WAVE_OBJ.
            curAlpha = (1f + (float)Math.sin(GameObject.FREQ_WAVE_OBJ * 4f * game.gM.curRenderStep)) * 0.5f;
            game.mM.tHelper.showFuelMessage();
        }
        else{
            curAlpha = 1f;
            game.mM.tHelper.hideFuelMessage();
        }
        game.mM.tHelper.setAlphaMessage(curAlpha);

        // Blending must be on for curAlpha to make the fill translucent, and it is turned off
        // again after drawing.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(new Color(0.8352941f, 0.26666668f, 0.16862746f, curAlpha));
        shapeRenderer.rect(barPos_A.x, barPos_A.y - barHeight/2f,
                coef*MenuData.BAR_WIDTH, barHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

    }

}
