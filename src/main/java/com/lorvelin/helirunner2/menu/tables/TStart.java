/*
 * Builds a full-screen menu table with three stacked buttons, all drawn with the shared button
 * alpha. The first two are blank, hidden and disabled. The third is START. Clicking START checks
 * whether the user may start with the current copter properties and level. If so, it switches to a
 * new game screen; if not, it plays the refusal sound. update() repeats the same check, showing or
 * hiding START and passing all three buttons to the inherited enable or disable helper.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.IScreenHider;
import com.lorvelin.helirunner2.menu.screens.ScreenGame;

import java.util.ArrayList;

public class TStart extends TBase {
    //------------------------------------------- VARS ---------------------------------------------
    private ArrayList<TextButton> textButtons;

    //------------------------------------------ SYSTEM --------------------------------------------
    public TStart(){
        // Index order is fixed: 0 and 1 are the blank info buttons and 2 is START; the code below
        // refers to them by index.
        textButtons = new ArrayList<TextButton>();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        //create info buttons ---
        textButtons.add(new TextButton("", MenuData.tBtnDefault));
        textButtons.add(new TextButton("", MenuData.tBtnDefault));

        //create main button ---
        textButtons.add(new TextButton("START", MenuData.tBtnDefault));

        //set alpha ---
        int i;
        for( i = 0;i < textButtons.size(); i++ ){
            // Writes the alpha straight into each button's colour, so every state of the button is
            // drawn with this transparency.
            textButtons.get(i).getColor().a = MenuData.BTNS_ALPHA;
        }

        //disable info buttons ---
        textButtons.get(0).setVisible( false );
        // Only the two blank buttons are hidden and disabled here; START's visibility is left to
        // update().
        textButtons.get(1).setVisible( false );
        textButtons.get(0).setDisabled(true);
        textButtons.get(1).setDisabled(true);

        //add click listener ---
        textButtons.get( 2 ).addListener( new ButtonClickListener(){
            @Override
            public void clicked( InputEvent event, float x, float y ){
                // Calls the parent listener before the permission check, so whatever it does runs
                // on every click, allowed or not.
                super.clicked( event, x, y );

                //check start permission ---
                if( game.user.checkStartPermission( game.gM.copM.copterProps, game.gM.lM.getLevel() ) ){
                    //start game screen ---
                    Gdx.input.setInputProcessor( null );
                    // The current screen is pushed before the hide call, and the stack is cleared
                    // right after, so the stack ends empty once the game screen has been
                    // requested.
                    game.mM.tBack.addScreenToStack( game.getScreen() );
                    ((IScreenHider)game.getScreen()).hideScreen( new ScreenGame(), true );
                    game.mM.tBack.screenStack.clear();
                }

                //tabu start ---
                else{ game.audioM.playSound( AudioData.sndTabu ); }
            }
        } );

        //add buttons to the table ---
        table.row();
        // Each row() starts a new row, so the buttons stack vertically, each half the menu button
        // width with twice the clearance above it.
        table.add( textButtons.get( 0 ) ).width( MenuData.MENU_BUTTON_WIDTH * 0.5f ).height( MenuData.MENU_BUTTON_HEIGHT ).spaceTop( MenuData.CLEARANCE * 2 );
        table.row();
        table.add( textButtons.get( 1 ) ).width( MenuData.MENU_BUTTON_WIDTH * 0.5f ).height( MenuData.MENU_BUTTON_HEIGHT ).spaceTop( MenuData.CLEARANCE * 2 );
        table.row();
        table.add( textButtons.get( 2 ) ).width( MenuData.MENU_BUTTON_WIDTH * 0.5f ).height( MenuData.MENU_BUTTON_HEIGHT ).spaceTop( MenuData.CLEARANCE * 2 );
    }

    //------------------------------------------- UPDATE --------------------------------------------
    @Override
    public void update(){
        //get copter props ---
        copterProps = game.gM.copM.copterProps;

        //decide to disable or enable this ---
        if( game.user.checkStartPermission( copterProps, game.gM.lM.getLevel() ) ){
            // Checked on every update, so START appears or vanishes as the copter properties or
            // level change.
            textButtons.get( 2 ).setVisible( true );
            setEnableButtons( textButtons );
        }

        else{
            textButtons.get( 2 ).setVisible( false );
            setDisableButtons( textButtons );
        }
    }
}
