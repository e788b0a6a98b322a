/*
 * Static credits panel: one centred multi-line label inside a full-screen table.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

public class TCredits extends TBase {
    private Label text;


    public TCredits(){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        text = new Label("Created by SAMPLE STUDIO\n\ne-mail: contact@studio.example\n" +
                "developer@studio.example\n\nmusic by Kevin MacLeod: www.incompetech.com\nsounds: www.freesound.org, www.freesfx.co.uk", MenuData.lbBlack);
        text.setAlignment(Align.center);

        table.add(text);
        // Y at the device height keeps the panel just above the screen until a tween moves it in.
        table.setY(DeviceData.DEVICE_HEIGHT);
    }
}
