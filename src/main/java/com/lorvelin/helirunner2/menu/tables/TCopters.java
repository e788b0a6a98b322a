/*
 * Top overlay for choosing a helicopter: the left and right arrow buttons step the selection
 * through game.gM.copM. After each step, update refreshes the start, shop and feature tables and
 * puts either the start or the shop table into the centre cell. After each arrow click every
 * button ignores touches for a quarter second, so rapid clicks cannot reach selectCopter in that
 * window. The first button in the list is a hidden, disabled placeholder that fills the top-left
 * cell.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Timer;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TCopters extends TBase {
    private Main game = Main.getInstance();

    /**
     * BUTTON_PERVIOUS and BUTTON_NEXT are passed to selectCopter as directions; the arrow buttons
     * sit one list index higher, at 1 and 2, because index 0 holds the placeholder.
     */
    public static final int BUTTON_PERVIOUS = 0;
    public static final int BUTTON_NEXT = 1;

    public ArrayList<TextButton> textButtons = new ArrayList<TextButton>();


    public TCopters(){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textButtons.add(new TextButton(null, MenuData.tBtnDefault));
        textButtons.add(new TextButton(null, MenuData.tBtnLeft));
        textButtons.add(new TextButton(null, MenuData.tBtnRight));
        textButtons.get(BUTTON_PERVIOUS).setVisible(false);
        textButtons.get(BUTTON_PERVIOUS).setDisabled(true);

        textButtons.get(BUTTON_PERVIOUS + 1).addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.gM.copM.selectCopter(BUTTON_PERVIOUS);
                // Touches are disabled right away and restored 0.25 seconds later by the
                // overridden setEnableButtons.
                setShortDisableButtons(textButtons);
                update();
            }
        });

        textButtons.get(BUTTON_NEXT + 1).addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.gM.copM.selectCopter(BUTTON_NEXT);
                setShortDisableButtons(textButtons);
                update();
            }
        });

        // Starting at 1 applies the transparency only to the two arrow buttons.
        for (int i = BUTTON_PERVIOUS + 1; i < textButtons.size(); i++) {
            textButtons.get(i).getColor().a = MenuData.BTNS_ALPHA;
        }

        table.row().expandY();
        // The top row's left and right paddings are two and three times the placeholder's
        // background width.
        table.add(textButtons.get(BUTTON_PERVIOUS)).top().padLeft(textButtons.get(BUTTON_PERVIOUS).getBackground().getMinWidth() * 2).left().expandX();
        table.add().top().center().expandX();
        table.add().top().padRight(textButtons.get(BUTTON_PERVIOUS).getBackground().getMinWidth() * 3).right().expandX();
        table.row().expandY();
        table.add(textButtons.get(BUTTON_PERVIOUS + 1)).left().expandX().padLeft(MenuData.CLEARANCE * 4);
        table.add().center().expandX();
        table.add(textButtons.get(BUTTON_NEXT + 1)).right().expandX().padRight(MenuData.CLEARANCE * 4);
        table.row().colspan(3).expandX().expandY();
        // The bottom row spans all three columns and reserves a cell half a button wide and one
        // button high.
        table.add().bottom().center().top().size(MenuData.MENU_BUTTON_WIDTH * 0.5f, MenuData.MENU_BUTTON_HEIGHT).expandY();
        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    @Override
    public void update(){
        copterProps = game.gM.copM.copterProps;

        game.mM.tStart.update();
        game.mM.tShop.update();
        game.mM.tCopFeatures.update();

        // bottom cell shows the start table if the copter may start the level, otherwise the shop table
        if(game.user.checkStartPermission(copterProps, game.gM.lM.getLevel())){
            // Cell 4 is the empty centre of the middle row: cells are numbered in adding order,
            // three in the top row (0 to 2), then left arrow 3, centre 4, right arrow 5, bottom 6.
            table.getCells().get(4).setActor(game.mM.tStart.table);
        } else {
            table.getCells().get(4).setActor(game.mM.tShop.table);
        }
    }

    /**
     * Calls the base version to disable every button at once, then this class's override to
     * re-enable them later.
     */
    private void setShortDisableButtons(final ArrayList<TextButton> textButtons){
        super.setDisableButtons(textButtons);
        setEnableButtons(textButtons);
    }

    /**
     * The argument sets the loop count, but the buttons enabled are this table's own. Every call
     * here passes that same list.
     */
    @Override
    public void setEnableButtons(final ArrayList<TextButton> textButtons){
        // re-enable the buttons after a short delay
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                for(int i = 0; i < textButtons.size(); i++){
                    TCopters.this.textButtons.get(i).setTouchable(Touchable.enabled);
                }
            }
        }, 0.25f);

    }
}
