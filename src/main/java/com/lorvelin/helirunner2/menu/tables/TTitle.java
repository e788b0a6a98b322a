/*
 * Builds a full-screen table with the "title" image in its second row, under an empty top cell,
 * and places the table with its left edge at the screen's right border.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

public class TTitle extends TBase {
    //------------------------------------------- VARS ---------------------------------------------
    private Image titleImage;

    //------------------------------------------ SYSTEM --------------------------------------------
    public TTitle(){
        //create table ---
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        //create image ---
        titleImage = new Image(MenuData.menuSkin.getDrawable( "title" ) );
        // Centring the origin makes any scaling or rotation of the image pivot around its middle.
        titleImage.setOrigin( titleImage.getWidth() * 0.5f, titleImage.getHeight() * 0.5f );

        //add image to the table ---
        table.top().add();
        table.row();
        table.add( titleImage ).spaceTop( DeviceData.DEVICE_HEIGHT*0.02f );
        // X equals the device width, so a 1280-wide screen puts the table's left edge at 1280,
        // just off the right side.
        table.setX( DeviceData.DEVICE_WIDTH );
    }
}
