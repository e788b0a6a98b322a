/*
 * Builds the back-button overlay and keeps a stack of screens to return through. Callers push
 * screens with addScreenToStack. Each click of the back button pops the newest screen and asks the
 * current screen to hide itself toward it, with input cut off during that change.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;

import java.util.ArrayList;

public class TBack extends TBase {
    private Main game = Main.getInstance();

    public ArrayList<TextButton> textButtons = new ArrayList<TextButton>();
    public ArrayList<Screen> screenStack = new ArrayList<Screen>();


    public TBack(){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textButtons.add(new TextButton(null, MenuData.tBtnBack));
        textButtons.get(0).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The stack must hold at least one screen when the button is clicked, and the
                // current screen must implement IScreenHider, or these lines throw.
                Screen localScreen = screenStack.get(screenStack.size() - 1);
                // Clearing the input processor blocks further clicks during the transition; the
                // completion callback in TBase.showTable is what hands input back to the game
                // stage.
                Gdx.input.setInputProcessor(null);
                ((IScreenHider) game.getScreen()).hideScreen(localScreen, false);
                screenStack.remove(screenStack.size() - 1);
            }
        });

        table.top().left().add();
        table.add(textButtons.get(0)).padLeft(textButtons.get(0).getBackground().getMinWidth());
        // Setting Y to the device height parks the full-screen table just above the visible area,
        // ready to be tweened in.
        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    public void addScreenToStack(Screen localScreen){
        screenStack.add(localScreen);
    }
}
