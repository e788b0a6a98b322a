/*
 * Holds the game's music tracks and sound effects in static fields so any class can reach them
 * after loading. setAudioData fetches each asset by its path from the game's asset manager and
 * records that it ran, and dispose frees the assets only after that. curMusicTrack is not filled
 * here; the audio manager points it at one of the four tracks.
 */
package com.lorvelin.helirunner2.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorvelin.helirunner2.Main;

public class AudioData {
    /**
     * Resolved when the class is first used, so Main's instance must exist by then.
     */
    private static Main game = Main.getInstance();
    /**
     * Guards dispose so it does not touch the asset fields when loading never ran.
     */
    private static boolean isSetAudioData = false;


    /**
     * curMusicTrack only refers to one of the other four tracks, so it has no path and is not
     * disposed separately.
     */
    public static Music musicTrack, musicCopter, musicUFO, musicBonus, curMusicTrack;

    public static Sound sndClick, sndTabu, sndPurchase, sndCoin, sndPickUp, sndHook, sndHookUFO, sndFueling, sndBonus, sndCollision, sndBoom;

    public static void setAudioData(){
        // The asset manager's get fails for a path that has not finished loading, so call this
        // only after loading completes.
        musicTrack = game.assets.manager.get(musicTrackPath);
        musicCopter = game.assets.manager.get(musicCopterPath);
        musicUFO = game.assets.manager.get(musicUFOPath);
        musicBonus = game.assets.manager.get(musicBonusPath);

        sndClick = game.assets.manager.get(sndClickPath);
        sndTabu = game.assets.manager.get(sndTabuPath);
        sndPurchase = game.assets.manager.get(sndPurchasePath);
        sndCoin = game.assets.manager.get(sndCoinPath);
        sndPickUp = game.assets.manager.get(sndPickUpPath);
        sndHook = game.assets.manager.get(sndHookPath);
        sndHookUFO = game.assets.manager.get(sndHookUFOPath);
        sndFueling = game.assets.manager.get(sndFuelingPath);
        sndBonus = game.assets.manager.get(sndBonusPath);
        sndCollision = game.assets.manager.get(sndCollisionPath);
        sndBoom = game.assets.manager.get(sndBoomPath);

        isSetAudioData = true;
    }

    /**
     * Static initializers run in order at class load, so these paths are set before setAudioData
     * can run even though they appear after it.
     */
    public static String musicTrackPath = "sounds/the-builder-by-kevin-macleod.mp3";
    public static String musicCopterPath = "sounds/copter.wav";
    public static String musicUFOPath = "sounds/ufo.mp3";
    public static String musicBonusPath = "sounds/cheery-monday-by-kevin-macleod.mp3";

    public static String sndClickPath = "sounds/click.mp3";
    public static String sndTabuPath = "sounds/tabu.wav";
    public static String sndPurchasePath = "sounds/purchase.wav";
    public static String sndCoinPath = "sounds/coin.mp3";
    public static String sndPickUpPath = "sounds/pickup.wav";
    public static String sndHookPath = "sounds/hook.wav";
    public static String sndHookUFOPath = "sounds/hook_ufo.wav";
    public static String sndFuelingPath = "sounds/fueling.wav";
    public static String sndBonusPath = "sounds/bonus.mp3";
    public static String sndCollisionPath = "sounds/collision.wav";
    public static String sndBoomPath = "sounds/boom.wav";

    public static void dispose(){
        if(isSetAudioData) {
            musicTrack.dispose();
            musicCopter.dispose();
            musicUFO.dispose();
            musicBonus.dispose();

            sndClick.dispose();
            sndTabu.dispose();
            sndPurchase.dispose();
            sndCoin.dispose();
            sndPickUp.dispose();
            sndHook.dispose();
            sndHookUFO.dispose();
            sndFueling.dispose();
            sndBonus.dispose();
            sndCollision.dispose();
            sndBoom.dispose();
        }
    }
}
