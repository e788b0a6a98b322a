/*
 * Queues each parallax image path of a level on a shared asset manager as a texture, which Paralax
 * later fetches.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class LevelPreloader {
    public static AssetManager manager = new AssetManager();

    public static void preload(LevelData lD){
        for (int i = 0; i < lD.paralaxPath.length; i++) {
            manager.load(lD.paralaxPath[i], Texture.class);
        }
    }



}
