/*
 * Plays the click sound whenever a button it is attached to is clicked, and adds no other
 * behaviour to ClickListener.
 */
package com.lorvelin.helirunner2.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;

public class ButtonClickListener extends ClickListener {

    private Main game;

    public ButtonClickListener(){

        game = Main.getInstance();
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        game.audioM.playSound(AudioData.sndClick);
    }
}
