/*
 * Main menu panel with two stacked buttons, CREDITS at index 0 above PLAY at index 1, in a
 * full-screen table parked above the screen. Both click handlers follow the same order: detach
 * input, push the current screen onto tBack's stack, then ask the current screen to hide itself in
 * favour of a new target screen. CREDITS opens ScreenCredits and PLAY opens ScreenLevels.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;
import com.lorvelin.helirunner2.menu.screens.ScreenCredits;
import com.lorvelin.helirunner2.menu.screens.ScreenLevels;

import java.util.ArrayList;

public class TMainMenu extends TBase{

    /**
     * The listeners and the layout below address buttons by index, so the add order fixes which
     * button is which.
     */
    private ArrayList<TextButton> textButtons = new ArrayList<TextButton>();

    public TMainMenu(){

        super();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textButtons.add(new TextButton("CREDITS", MenuData.tBtnDefault));
        textButtons.add(new TextButton("PLAY", MenuData.tBtnDefault));

        for(int i = 0; i < textButtons.size(); i ++){

            textButtons.get(i).getColor().a = MenuData.BTNS_ALPHA;
        }

        textButtons.get(0).addListener(new ButtonClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                // A null input processor stops further taps from being delivered after this click.
                Gdx.input.setInputProcessor(null);

                // The menu screen goes onto tBack's stack before the switch.
                game.mM.tBack.addScreenToStack(game.getScreen());

                ((IScreenHider)game.getScreen()).hideScreen(new ScreenCredits(), false);
            }
        });

        textButtons.get(1).addListener(new ButtonClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                Gdx.input.setInputProcessor(null);

                game.mM.tBack.addScreenToStack(game.getScreen());

                ((IScreenHider)game.getScreen()).hideScreen(new ScreenLevels(), false);
            }
        });


        // CLEARANCE × 0 gives the top button no top spacing.
        table.add(textButtons.get(0))
                .spaceTop(MenuData.CLEARANCE * 0)
                .width(MenuData.MENU_BUTTON_WIDTH)
                .height(MenuData.MENU_BUTTON_HEIGHT);
        table.row();
        // The second button gets a gap of two CLEARANCE units above it.
        table.add(textButtons.get(1))
                .spaceTop(MenuData.CLEARANCE * 2)
                .width(MenuData.MENU_BUTTON_WIDTH)
                .height(MenuData.MENU_BUTTON_HEIGHT);



        // Starts off the top edge; the table has to be tweened down to be seen.
        table.setY(DeviceData.DEVICE_HEIGHT);
    }
}
