/*
 * Shows a "Scroll and Select Level" title with a caption under it, both pinned to the top of a
 * full-screen table that starts off the right edge at x = DEVICE_WIDTH. update rebuilds the rows
 * and rewrites the caption from the size of game.user.availableLevels.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

public class TLevFeatures extends TBase{

    private Label title;
    private Label text;

    public TLevFeatures(){

        super();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        title = new Label("Scroll and Select Level", MenuData.lbBlack);
        text = new Label("", MenuData.lbBlackSmall);

        table.top();
        table.row();
        table.add(title);
        table.row();
        table.add(text);
        table.setX(DeviceData.DEVICE_WIDTH);
    }

    @Override
    public void update() {
        // Clearing first and re-adding the same cells in the same order keeps repeated updates
        // from stacking duplicate rows.
        table.clear();

        table.top();
        table.row();
        table.add(title);
        table.row();
        // The number shown is the list size minus one, so three available levels give "Complete
        // level 2 ...".
        text.setText("Complete level " + String.valueOf(game.user.availableLevels.size() - 1) + " to get the game progress!");
        table.add(text);
    }
}
