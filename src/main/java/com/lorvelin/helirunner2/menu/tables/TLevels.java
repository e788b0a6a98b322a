/*
 * Level-select panel: one button per level, labelled 1 to TOTAL_LEVEL_NUMBERS, laid out row by row
 * in a grid that scrolls only vertically, plus a FREE RIDE button below. Level buttons start faded
 * and untouchable, and update enables those whose numbers are in game.user.availableLevels. A
 * click on any enabled button sets the level on game.gM.lM, detaches input, pushes the current
 * screen onto tBack's stack and asks that screen to hide itself in favour of a new ScreenCopters.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.LevelManager;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;
import com.lorvelin.helirunner2.menu.screens.ScreenCopters;

import java.util.ArrayList;

public class TLevels extends TBase{

    /**
     * Filled in by the constructor from the level count and numColumns.
     */
    private int numRows = 0;
    private int numColumns = 4;

    private ArrayList<TextButton> textButtons = new ArrayList<TextButton>();
    private TextButton txtBtnFreeRide;

    private ScrollPane scrollPane;
    private Table scrolledTable;

    public TLevels(){

        super();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        // Rounds up so that a partial last row still gets a row: 10 levels over 4 columns gives
        // ceil(2.5) = 3.
        numRows = (int)Math.ceil((float) LevelManager.TOTAL_LEVEL_NUMBERS / numColumns);

        scrolledTable = new Table(MenuData.menuSkin);

        scrollPane = new ScrollPane(scrolledTable);
        scrollPane.setSmoothScrolling(true);
        // The first argument disables horizontal scrolling and the second keeps vertical scrolling
        // on.
        scrollPane.setScrollingDisabled(true, false);

        for(int i = 0; i < LevelManager.TOTAL_LEVEL_NUMBERS; i ++){

            textButtons.add(new TextButton(String.valueOf(i + 1), MenuData.tBtnDefault));
            // Each level starts faded and untouchable; only update turns it on.
            textButtons.get(i).getColor().a = 0.425f;
            textButtons.get(i).setTouchable(Touchable.disabled);
        }

        txtBtnFreeRide = new TextButton("FREE RIDE", MenuData.tBtnDefault);
        txtBtnFreeRide.getColor().a = MenuData.BTNS_ALPHA;

        for(int i = 0; i < LevelManager.TOTAL_LEVEL_NUMBERS; i++) {

            textButtons.get(i).addListener(new ButtonClickListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {

                    super.clicked(event, x, y);

                    if(event.getListenerActor() instanceof TextButton){

                        // the button label is the level number
                        int number = Integer.parseInt(((TextButton)event.getListenerActor()).getText().toString());

                        game.gM.lM.setLevel(number);

                        // With a null processor, libGDX delivers no input until some code sets a
                        // processor again.
                        Gdx.input.setInputProcessor(null);

                        // The current screen goes onto tBack's stack before hideScreen swaps it
                        // out.
                        game.mM.tBack.addScreenToStack(game.getScreen());

                        ((IScreenHider)game.getScreen()).hideScreen(new ScreenCopters(), false);
                    }
                }
            });
        }

        txtBtnFreeRide.addListener(new ButtonClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);


                // Uses LEVEL_FREE in place of a numbered level; the rest follows the same steps as
                // the level buttons.
                game.gM.lM.setLevel(LevelManager.LEVEL_FREE);

                Gdx.input.setInputProcessor(null);

                game.mM.tBack.addScreenToStack(game.getScreen());

                ((IScreenHider)game.getScreen()).hideScreen(new ScreenCopters(), false);
            }
        });

        for(int j = 0; j < numRows; j++) {
            for (int i = 0; i < numColumns; i++) {

                // Row-major index: row 1, column 2 with 4 columns gives 6, which is the button
                // labelled "7".
                int buttonIndex = numColumns * j + i;

                // Cells past the last level are left out, so the final row may be shorter than
                // numColumns.
                if(buttonIndex < textButtons.size()) {

                    scrolledTable.add(textButtons.get(buttonIndex))
                            .spaceLeft(MenuData.CLEARANCE * 1.5f)
                            .spaceTop(MenuData.CLEARANCE * 1.5f)
                            .width(MenuData.MENU_BUTTON_WIDTH * 0.5f)
                            .height(MenuData.MENU_BUTTON_HEIGHT);
                }
            }
            scrolledTable.row();
        }

        // The visible height fits three button rows and two gaps of 1.5 × CLEARANCE; further rows
        // are reached by scrolling.
        table.add(scrollPane).height(MenuData.MENU_BUTTON_HEIGHT * 3f + MenuData.CLEARANCE * 2f * 1.5f);
        // Sets the default colspan of the next row's cells to numColumns before the FREE RIDE
        // button is added.
        table.row().colspan(numColumns);
        table.add(txtBtnFreeRide)
                .spaceTop(MenuData.CLEARANCE * 1.5f)
                .width(MenuData.MENU_BUTTON_WIDTH)
                .height(MenuData.MENU_BUTTON_HEIGHT);

        // Parked above the screen like the other menu tables.
        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    @Override
    public void update(){

        // update only ever enables buttons; a level missing from the list keeps its current state.
        for(int j = 0; j < numRows; j++) {
            for (int i = 0; i < numColumns; i++) {

                int buttonIndex = numColumns * j + i;

                for(Integer l: game.user.availableLevels){

                    // availableLevels holds 1-based level numbers, so level 1 matches index 0, and
                    // break stops the scan once a match is found.
                    if(l - 1 == buttonIndex){

                        textButtons.get(buttonIndex).getColor().a = MenuData.BTNS_ALPHA;
                        textButtons.get(buttonIndex).setTouchable(Touchable.enabled);
                        break;
                    }
                }
            }
        }
    }


}
