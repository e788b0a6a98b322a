/*
 * Builds the preloader layout. It loads a font and three images straight from the device's assets
 * path, choosing one of two copter images at random. It places the copter, an empty spacer and a
 * column holding the title above the parallax image side by side in a full-screen table. Unlike
 * the menu tables it does not extend TBase and gets game from Main.getInstance().
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class TLoader {

    private Main game = Main.getInstance();

    public BitmapFont preloaderFont;
    private Image copterImage;
    private Image titleImage;
    private Image paralaxImage;

    public Table table;
    public Table subTable;

    public TLoader(){

        String assetsPath = game.deviceData.getAssetsPath();

        preloaderFont = new BitmapFont(Gdx.files.internal(assetsPath + "fonts/font_black.fnt"), false);

        // Math.random() lies in [0, 1), rounding gives 0 or 1, and adding 1 picks copter image 1
        // or 2.
        int copterType = (int)Math.round(Math.random()) + 1;
        copterImage = new Image(new Texture(assetsPath + "preloader/pre_copter_" + String.valueOf(copterType) + ".png"));
        titleImage = new Image(new Texture(assetsPath + "preloader/pre_title.png"));
        paralaxImage = new Image(new Texture(assetsPath + "preloader/pre_paralax.png"));


        table = new Table();
        subTable = new Table();

        // The empty expanding top cell pushes the title toward the middle of the column and leaves
        // the parallax image at the bottom.
        subTable.add().expandX().expandY();
        subTable.row();
        subTable.add(titleImage).expandX().expandY();
        subTable.row();
        subTable.add(paralaxImage).expandX().expandY().bottom();

        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);
        table.add(copterImage).expandX().expandY();
        table.add().expandX().expandY();
        // fill stretches the column table across its whole expanded cell, so the bottom alignment
        // of the parallax image refers to the screen height.
        table.add(subTable).expandX().expandY().fill();
    }

}
