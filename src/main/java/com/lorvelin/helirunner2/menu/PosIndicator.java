/*
 * Draws a horizontal bar near the top of the screen with a filled circle whose x follows a
 * progress fraction. The bar ends are computed once from the device width, and update redraws both
 * shapes on each call.
 */
package com.lorvelin.helirunner2.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class PosIndicator
{
	/**
	 * Vertical centre of the bar, two and a half bar heights below the top edge.
	 */
	private static final float BAR_POS_Y = DeviceData.DEVICE_HEIGHT - MenuData.BAR_HEIGHT * 2.5f;
	private Main game = Main.getInstance();
	
	private Vector2 barPos_A = new Vector2();
	private Vector2 barPos_B = new Vector2();
	private float barHeight = 0;
	
	private ShapeRenderer shapeRenderer = new ShapeRenderer();
	
	
	public PosIndicator()
	{
		barHeight = MenuData.BAR_HEIGHT;		
		barPos_A.set((DeviceData.DEVICE_WIDTH - MenuData.BAR_WIDTH) / 2, BAR_POS_Y);
		barPos_B.set((DeviceData.DEVICE_WIDTH + MenuData.BAR_WIDTH) / 2, BAR_POS_Y);
	}
	
	
	public void update(float progress)
	{
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		shapeRenderer.setColor(new Color(.2f, .2f, .2f, 1f));
		shapeRenderer.rect(barPos_A.x, barPos_A.y - barHeight / 2, MenuData.BAR_WIDTH, barHeight);
		// The circle's x is the left end plus progress times the bar width, so 0 puts it at the
		// left end and 1 at the right end. Its y is 1.25 bar heights above the bar centre.
		shapeRenderer.circle(barPos_A.x + progress * MenuData.BAR_WIDTH, barPos_B.y + 1.25f * barHeight, barHeight / 2);

		shapeRenderer.end();
	}

	
}
