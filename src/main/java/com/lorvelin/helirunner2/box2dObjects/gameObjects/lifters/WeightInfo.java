/*
 * Shows floating weight labels after cargo is lifted. create records the copter's screen position,
 * shifted alternately left and right, together with the cargo's weight rate. update sends each
 * label still within two screen heights to the renderer and raises it each frame. Labels are never
 * removed from the list.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters;

import com.badlogic.gdx.math.Vector3;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.deviceData.DeviceData;

import java.util.ArrayList;

public class WeightInfo extends GameObject {

	private Main game = Main.getInstance();
	/**
	 * This is the pixel rise per update, so a 1000 px tall screen gives 8 px.
	 */
	private float velocity = DeviceData.DEVICE_HEIGHT/125f;
	
	// x, y - позиция надписи на экране, z - вес груза (целое число)
	public ArrayList<Vector3> weigtInfoArr = new ArrayList<Vector3>(); 
	
	public void create(UniversalCargo cargo){
		
		Copter copter = game.gM.copM.copter;
		
		float x = game.engine.mToPx(copter.carcase.body.getWorldCenter().x)-game.camM.getCamPos().x+game.camM.getCamZoom(copter.carcase.body.getWorldCenter()).x;
		float y = game.engine.mToPx(copter.carcase.body.getWorldCenter().y)-game.camM.getCamPos().y+game.camM.getCamZoom(copter.carcase.body.getWorldCenter()).y;
		
		// Even-indexed entries use 85% of x and odd ones 115%, so labels alternate sides; z holds
		// weightRate as a float.
		weigtInfoArr.add(new Vector3(x*(weigtInfoArr.size()%2 == 0 ? 0.85f : 1.15f), y, cargo.weightRate));
	}
	
	private boolean check(Vector3 tInfo){
		// Past twice the device height a label stops being drawn and moved, but it stays in the
		// list.
		if(tInfo.y>2f*DeviceData.DEVICE_HEIGHT)
			return false;
		else 
			return true;
	}

	@Override
	public void update() {
		//Вывод информации о весе
		for(int i = 0; i < weigtInfoArr.size(); i++){
			if(check(weigtInfoArr.get(i))){
				game.renderer.addWeightInfo(weigtInfoArr.get(i));
				weigtInfoArr.get(i).y +=velocity;
			}
		}	
	}

	@Override
	public void destroy() {
	}
	
}
