/*
 * Owns the libGDX AssetManager and the saved user profile. The load methods only queue fonts,
 * atlases, copter textures, music and sounds on the manager; the font and atlas file names come
 * from assets.json, placed under the device-specific assets path. createSkins must run after the
 * manager has finished loading, because it fetches the queued atlases and fonts and wraps them in
 * Skins. The user profile is stored as JSON in a Preferences store, and dispose releases the
 * audio, the skins and the manager.
 */
package com.lorvelin.helirunner2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.lorvelin.helirunner2.audio.AudioData;

/**
 * Предназначен для управления ресурсами игры и их загрузкой
 */

public class Assets {
    /**
     * Field initializers run in declaration order, so game is set before assetsPath below reads
     * game.deviceData.
     */
    private Main game = Main.getInstance();

    private Preferences prefs = null;
    public static final String HR2_PREFS = "PREFS_PRODUTION_1";
    /**
     * Opens the preferences store on first use and caches it in prefs.
     */
    private Preferences getPrefs() {
        if(prefs == null) {
            prefs = Gdx.app.getPreferences(HR2_PREFS);
        }
        return prefs;
    }
    /**
     * Сохранить пользовательские данные
     */
    public void saveUserData() {
        Json json = new Json();
        String userDataJSONString = json.toJson(game.user);
        // Writes through prefs directly rather than through getPrefs, so loadUserData must have
        // run first; flush writes the change to storage.
        prefs.putString(User.USER_KEY, userDataJSONString);
        prefs.flush();
    }
    /**
     * Загрузить данные пользователя из хранилища указанных настроек
     */
    public void loadUserData() {
        String userDataString = getPrefs().getString(User.USER_KEY);
        Json json = new Json();
        game.user = json.fromJson(User.class, userDataString);
        // If parsing yields no object, a new User filled by setInitUserData takes its place, so
        // game.user is never left null.
        if(game.user == null) {
            game.user = new User();
            game.user.setInitUserData();
        }
    }

    public AssetManager manager = new AssetManager();
    /**
     * Read once when the object is built; every asset path taken from assets.json is prefixed with
     * it.
     */
    private String assetsPath = game.deviceData.getAssetsPath();
    /**
     * Resolved paths are kept because createSkins must fetch entries from the manager under
     * exactly the keys the load methods queued.
     */
    private String fontBlack, fontWhite, fontBlackSmall, menuAtlas, levelsAtlas, markersAtlas, obstaclesAtlas, carsAtlas;

    /**
     * Загрузка данных шрифтов
     */
    public void loadFontsData() {
        // Each key names a file relative to assetsPath; the resolved path becomes both the stored
        // field and the manager key.
        JsonValue jsonData = new JsonReader().parse(Gdx.files.internal("assets.json"));
        FileHandle fileHandle;
        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("fontBlack").asString());
        fontBlack = fileHandle.path();
        manager.load(fontBlack, BitmapFont.class);

        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("fontWhite").asString());
        fontWhite = fileHandle.path();
        manager.load(fontWhite, BitmapFont.class);

        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("fontBlackSmall").asString());
        fontBlackSmall = fileHandle.path();
        manager.load(fontBlackSmall, BitmapFont.class);
    }

    public void loadGrData() {
        JsonValue jsonData = new JsonReader().parse(Gdx.files.internal("assets.json"));
        FileHandle fileHandle;
//        Загрузка изображений
        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("menuAtlas").asString());
        menuAtlas = fileHandle.path();
        manager.load(menuAtlas, TextureAtlas.class);

        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("levelsAtlas").asString());
        levelsAtlas = fileHandle.path();
        manager.load(levelsAtlas, TextureAtlas.class);

        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("markersAtlas").asString());
        markersAtlas = fileHandle.path();
        manager.load(markersAtlas, TextureAtlas.class);

        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("obstaclesAtlas").asString());
        obstaclesAtlas = fileHandle.path();
        manager.load(obstaclesAtlas, TextureAtlas.class);

        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("carsAtlas").asString());
        carsAtlas = fileHandle.path();
        manager.load(carsAtlas, TextureAtlas.class);

        // The copters entry names a directory; each file listed in it is queued as its own
        // Texture, keyed by that file's path.
        fileHandle = Gdx.files.internal(assetsPath + jsonData.get("copters").asString());
        for(FileHandle file : fileHandle.list()) {
            manager.load(file.path(), Texture.class);
        }
    }
    public void loadSoundTrack() {
//        Загрузка аудио
        manager.load(AudioData.musicTrackPath, Music.class);
        manager.load(AudioData.musicCopterPath, Music.class);
        manager.load(AudioData.musicUFOPath, Music.class);
        manager.load(AudioData.musicBonusPath, Music.class);
    }
    public void loadAudioData() {
        manager.load(AudioData.sndClickPath, Sound.class);
        manager.load(AudioData.sndTabuPath, Sound.class);
        manager.load(AudioData.sndPurchasePath, Sound.class);
        manager.load(AudioData.sndCoinPath, Sound.class);
        manager.load(AudioData.sndPickUpPath, Sound.class);
        manager.load(AudioData.sndHookPath, Sound.class);
        manager.load(AudioData.sndHookUFOPath, Sound.class);
        manager.load(AudioData.sndFuelingPath, Sound.class);
        manager.load(AudioData.sndBonusPath, Sound.class);
        manager.load(AudioData.sndCollisionPath, Sound.class);
        manager.load(AudioData.sndBoomPath, Sound.class);
    }


    private Skin menuSkin;
    private Skin levelsSkin;
    private Skin markersSkin;
    private Skin obstaclesSkin;
    private Skin carsSkin;

    public void createSkins() {
        menuSkin = new Skin(manager.get(game.assets.menuAtlas, TextureAtlas.class));
        // The three fonts are registered in the menu skin under the names fontBlack, fontWhite and
        // fontBlackSmall, which other code can use to look them up.
        menuSkin.add("fontBlack", manager.get(fontBlack, BitmapFont.class), BitmapFont.class);
        menuSkin.add("fontWhite", manager.get(fontWhite, BitmapFont.class), BitmapFont.class);
        menuSkin.add("fontBlackSmall", manager.get(fontBlackSmall, BitmapFont.class), BitmapFont.class);

        // The other four skins hold only their atlas regions, with no fonts.
        levelsSkin = new Skin(manager.get(levelsAtlas, TextureAtlas.class));

        markersSkin = new Skin(manager.get(markersAtlas, TextureAtlas.class));

        obstaclesSkin = new Skin(manager.get(obstaclesAtlas, TextureAtlas.class));

        carsSkin = new Skin(manager.get(carsAtlas, TextureAtlas.class));
    }
    public Skin getMenuSkin() {
        return menuSkin;
    }
    public Skin getLevelsSkin() {
        return levelsSkin;
    }
    public Skin getMarkersSkin() {
        return markersSkin;
    }
    public Skin getObstaclesSkin() {
        return obstaclesSkin;
    }
    public Skin getCarsSkin() {
        return carsSkin;
    }

    /**
     * Освобождение ресурсов
     */
    public void dispose(){
        // Assumes createSkins has run, since every skin field is used without a null check;
        // manager.dispose comes last and unloads every asset queued through it.
        AudioData.dispose();
        menuSkin.dispose();
        levelsSkin.dispose();
        markersSkin.dispose();
        obstaclesSkin.dispose();
        carsSkin.dispose();
        manager.dispose();
    }
}
