/*
 * Draws a horizontal bonus bar, centred across the screen, whose filled width is coef times
 * BAR_WIDTH. update draws immediately through its own ShapeRenderer.
 */
package com.lorvelin.helirunner2.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class BonusIndicator {

    private static float BORDER_LINE_WIDTH = DeviceData.DEVICE_HEIGHT*0.005f;

    /**
     * The bar centre sits five bar heights below the top; with a BAR_HEIGHT of 8.8 that is 44
     * units down.
     */
    private static final float BAR_POS_Y = DeviceData.DEVICE_HEIGHT - MenuData.BAR_HEIGHT*5f;

    private ShapeRenderer shapeRenderer;
    private Vector2 barPos_A;
    private Vector2 barPos_B;
    private float barHeight;
    private float subBarHeight;

    public BonusIndicator(){

        barPos_A = new Vector2();
        barPos_B = new Vector2();

        barHeight = 0f;
        subBarHeight = 0f;

        shapeRenderer = new ShapeRenderer();

        barHeight = MenuData.BAR_HEIGHT;
        subBarHeight = barHeight*0.5f;

        barPos_A.set((DeviceData.DEVICE_WIDTH - MenuData.BAR_WIDTH)/2f, BAR_POS_Y);
        barPos_B.set((DeviceData.DEVICE_WIDTH + MenuData.BAR_WIDTH)/2f, BAR_POS_Y);
    }

    public void update(float coef){
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(new Color(0.2f, 0.2f, 0.2f, 1f));

        shapeRenderer.setColor(new Color(0.654902f, 0.44705883f, 0.011764706f, 1f));
        // A darker full-height band is drawn with a lighter half-height band over it, both centred
        // vertically on BAR_POS_Y; a coef of 0.5 fills half the width.
        shapeRenderer.rect(barPos_A.x, barPos_A.y - barHeight/2f,
                MenuData.BAR_WIDTH*coef, barHeight);
        shapeRenderer.setColor(new Color(0.99215686f, 0.7607843f, 0.28235295f, 1f));
        shapeRenderer.rect(barPos_A.x, barPos_A.y - subBarHeight/2f,
                coef*MenuData.BAR_WIDTH, subBarHeight);
        shapeRenderer.end();
    }

}
