/*
 * Shows the selected helicopter's stats as a column of labels and bars. The constructor only
 * creates the widgets. update clears the table and rebuilds every row from
 * game.gM.copM.copterProps, so it must run before the table can show stats and again after each
 * change of selection.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TCopFeatures extends TBase {
    private Label text;
    protected ArrayList<Label> features = new ArrayList<Label>();
    protected ArrayList<Image> bar = new ArrayList<Image>();


    public TCopFeatures(){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        text = new Label("Select Helicopter", MenuData.lbBlack);
        features.add(new Label("model:  ", MenuData.lbBlackSmall));
        features.add(new Label("control:  ", MenuData.lbBlackSmall));
        features.add(new Label("lifter:  ", MenuData.lbBlackSmall));
        features.add(new Label("fuel:  ", MenuData.lbBlackSmall));
        bar.add(new Image(MenuData.menuSkin.getDrawable("bar")));
        bar.add(new Image(MenuData.menuSkin.getDrawable("bar")));
        bar.add(new Image(MenuData.menuSkin.getDrawable("bar")));
        bar.add(new Image(MenuData.menuSkin.getDrawable("bar_fuel")));

        table.top();
        // Starts one device width to the right, outside the visible area.
        table.setX(DeviceData.DEVICE_WIDTH);
    }

    @Override
    public void update(){
        copterProps = game.gM.copM.copterProps;

        table.clear();
        table.add();
        // The zero-height spacer fixes the middle column at half a menu button wide, the width of
        // a bar whose percent value is 1.
        table.add().size(MenuData.MENU_BUTTON_WIDTH / 2, 0);
        table.row().colspan(3);
        table.add(text);
        table.row();
        table.add(features.get(0)).right();
        // The model label is created anew on every update, because clear removed the previous one.
        table.add(new Label(copterProps.model, MenuData.lbBlackSmall)).align(Align.left);
        table.add();
        table.row();
        table.add(features.get(1)).right();
        // Bar width scales the half-button width by the percent value: with controlPercent 0.5 and
        // MENU_BUTTON_WIDTH 400 it is 0.5 * 400 / 2 = 100. Its height is a third of the previous
        // row's label height.
        table.add(bar.get(1)).left().size(copterProps.controlPercent * MenuData.MENU_BUTTON_WIDTH / 2, features.get(0).getHeight() * 0.33f);
        table.add(new Label("  max", MenuData.lbBlackSmall)).align(Align.left);
        table.row();
        table.add(features.get(2)).right();
        table.add(bar.get(2)).left().size(copterProps.liftingPercent * MenuData.MENU_BUTTON_WIDTH / 2, features.get(1).getHeight() * 0.33f);
        table.add(new Label("  max", MenuData.lbBlackSmall)).align(Align.left);
        table.row();
        table.add(features.get(3)).right();
        table.add(bar.get(3)).left().size(copterProps.fuelPercent * MenuData.MENU_BUTTON_WIDTH / 2, features.get(2).getHeight() * 0.33f);
        table.add(new Label("  max", MenuData.lbBlackSmall)).align(Align.left);
    }
}
