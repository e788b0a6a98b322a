/*
 * Top bar with a sound checkbox on the left and the coin count with a coin icon on the right. The
 * checkbox starts checked, which stands for sound on, and each click switches all audio through
 * game.audioM according to the new checked state. setCoins rewrites the count, and the constructor
 * seeds it from game.user.coins.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TMuteCoins extends TBase{

    /**
     * A list with a single checkbox; only index 0 is ever used.
     */
    public ArrayList<CheckBox> muteButton = new ArrayList<CheckBox>();
    private Image coinImg;
    private Label text;

    public TMuteCoins(){

        super();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        muteButton.add(new CheckBox(null, MenuData.chBSound));
        // Starts checked whatever state the audio is in.
        muteButton.get(0).setChecked(true);

        coinImg = new Image(MenuData.menuSkin.getDrawable("coin"));
        text = new Label(null, MenuData.lbBlack);
        text.setAlignment(Align.center);

        // Called only after text exists, since setCoins writes to it.
        setCoins(game.user.coins);

        muteButton.get(0).addListener(new ButtonClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                // The checkbox's own listener, added when it is built, has already toggled the
                // state, so unchecked here means sound was just turned off.
                if(!muteButton.get(0).isChecked()) {

                    game.audioM.allSoundOff();
                    System.out.println("ALL_SOUND_OFF");
                }
                else{

                    game.audioM.allSoundOn();
                    System.out.println("ALL_SOUND_ON");
                }
            }
        });

        table.row();
        // An empty leading cell; the cell that expands horizontally after the checkbox pushes the
        // count and the icon to the right edge.
        table.top().left().add();
        table.add(muteButton.get(0));
        table.add().expandX();
        table.top().right().add(text);
        table.add(coinImg);

        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    /**
     * Shows n as plain digits, so 250 coins reads "250".
     */
    public void setCoins(int n){

        text.setText(String.valueOf(n));
    }
}
