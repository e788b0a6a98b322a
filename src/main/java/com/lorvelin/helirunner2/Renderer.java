/*
 * Queues sprites and "+N" labels during a frame, draws them in one batch pass and then empties
 * both queues, so callers must add them again each frame. It then advances every game and camera
 * TweenManager by the fixed BOX_STEP.
 */
package com.lorvelin.helirunner2;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class Renderer {

	private Main game  = Main.getInstance();

	private ArrayList<Sprite> gameSprites;
	/**
	 * Each entry's x and y place a label, and z is the number shown, cut to an int, so z = 12.7
	 * draws "+12".
	 */
	private ArrayList<Vector3>gameInfo;

	private ArrayList<TweenManager> gameTweens;
	private ArrayList<TweenManager> cameraTweens;

	public Renderer() {
		gameSprites    = new ArrayList<Sprite>();
		gameInfo       = new ArrayList<Vector3>();
		gameTweens     = new ArrayList<TweenManager>();
		cameraTweens   = new ArrayList<TweenManager>();
	}

	public void addSprite(Sprite sprite) {
		gameSprites.add(sprite);
	}

	public void addWeightInfo(Vector3 infoUnit) {
		gameInfo.add(infoUnit);
	}

	public void addGameTween(TweenManager tweenManager) {
		gameTweens.add(tweenManager);
	}

	public ArrayList<TweenManager> getGameTweens() {
		return gameTweens;
	}

	public void addCamTween(TweenManager tweenManager) {
		cameraTweens.add(tweenManager);
	}

	/**
	 * Returns the live list; CameraManager clears it and appends to it directly.
	 */
	public ArrayList<TweenManager> getCamTweens() {
		return cameraTweens;
	}

	public void update() {
		//begin a new batch
        game.batch.begin();

		for(int i=0; i<gameSprites.size(); i++) {
			if(gameSprites.get(i) != null) gameSprites.get(i).draw(game.batch);
		}

		for(int i=0; i<gameInfo.size(); i++) {
			if(gameInfo.get(i) != null) {
				Vector3 infoUnit = gameInfo.get(i);
				MenuData.menuSkin.getFont("fontBlack").draw(game.batch, "+"+String.valueOf((int)infoUnit.z), infoUnit.x, infoUnit.y);
			}
		}

		//end the batch
        game.batch.end();

		gameSprites.clear();
		gameInfo.clear();

		// Tweens advance after drawing, so their changes appear on the next frame; no manager is
		// removed from either list here.
		for(int i=0; i<gameTweens.size(); i++) {
			if(gameTweens.get(i) != null) {
				gameTweens.get(i).update(Engine.BOX_STEP);
			}
		}

		for(int i=0; i<cameraTweens.size(); i++) {
			if(cameraTweens.get(i) != null) {
				cameraTweens.get(i).update(Engine.BOX_STEP);
			}
		}
	}
}
