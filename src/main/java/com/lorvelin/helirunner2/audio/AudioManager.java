/*
 * Plays music and sound effects from the shared AudioData assets under one master volume, which is
 * 1 when sound is on and 0 when it is off. defineCopter must be called before setCopUFOBnsTrack or
 * update, because both read the copter. Only one music track plays at a time: every switch stops
 * the current track before it picks and starts the next.
 */
package com.lorvelin.helirunner2.audio;

import com.badlogic.gdx.audio.Sound;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterPosVel;

import java.util.ArrayList;

public class AudioManager {
    private Main game = Main.getInstance();
    public boolean isSoundsOn = true;
    private float volume;
    private Copter copter = null;
    private ArrayList<Long> soundId;

    public AudioManager(){
        AudioData.setAudioData();
        soundId = new ArrayList<>();

        // volume is still 0 here, so the track starts silent; allSoundOn then raises it to 1 and
        // plays it again.
        setMusicTrack();
        allSoundOn();
    }

    public void defineCopter(Copter copter){
        this.copter = copter;
    }

    public void setMusicTrack(){
        stopCurMusicTrack();
        AudioData.curMusicTrack = AudioData.musicTrack;
        playCurMusicTrack();
    }

    public void setCopUFOBnsTrack(){
        stopCurMusicTrack();
        if (copter.carcaseProps.ufoMode) {
            AudioData.curMusicTrack = AudioData.musicUFO;
        }else{
            AudioData.curMusicTrack = AudioData.musicCopter;
        }

        // A bonus overrides the copter or UFO choice made above.
        if (game.gM.bM.getIsBonus()){
            AudioData.curMusicTrack = AudioData.musicBonus;
        }

        playCurMusicTrack();
    }

    public void allSoundOn(){
        volume = 1f;
        playCurMusicTrack();
        isSoundsOn = true;
    }

    public void allSoundOff(){
        volume = 0f;
        // Only the current track is muted; sounds already playing keep their volume, and new ones
        // start at 0.
        AudioData.curMusicTrack.setVolume(volume);
        isSoundsOn = false;
    }

    public void playCurMusicTrack(){
        if (AudioData.curMusicTrack != null) {
            AudioData.curMusicTrack.setLooping(true);
            AudioData.curMusicTrack.setVolume(volume);
            AudioData.curMusicTrack.play();
        }
    }

    public void stopCurMusicTrack(){
        if (AudioData.curMusicTrack != null) {
            AudioData.curMusicTrack.stop();
        }
    }

    public void playSound(Sound sound){
        soundId.add(sound.play(volume));
    }

    public void playSound(Sound sound, float volumeUD){
        // The extra factor scales the master volume, so 1 × 0.5 gives 0.5, and any factor gives 0
        // while sound is off.
        soundId.add(sound.play(volume * volumeUD));
    }

    public void stopSound(Sound sound){
        sound.stop();
    }

    public void update(){

        // engine volume fades as the copter rises toward its initial height, and is silent above it
        float engineVolume = Math.max(0, (CopterPosVel.INIT_POS.y - copter.carcase.body.getWorldCenter().y) / CopterPosVel.INIT_POS.y);

        // While sound is off, the engine tracks keep whatever volume they already had.
        if(isSoundsOn) {
            AudioData.musicCopter.setVolume(engineVolume);
            AudioData.musicUFO.setVolume(engineVolume);
        }
    }
}
