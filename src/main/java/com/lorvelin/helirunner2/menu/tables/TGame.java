/*
 * In-game heads-up overlay with a pause button at the top left and a cargo counter beside a cargo
 * icon. Clicking pause while a game is running shows the pause table and pauses the game manager,
 * and setWeight keeps the counter text current.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TGame extends TBase {
    private Main game = Main.getInstance();

    public ArrayList<TextButton> textButtons = new ArrayList<TextButton>();

    private Image boxImg;
    private Label text;


    public TGame (){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        boxImg = new Image(MenuData.menuSkin.getDrawable("cargo"));
        text = new Label(null, MenuData.lbBlack);
        text.setAlignment(Align.right);
        // The counter shows 10 until the first setWeight call replaces it.
        text.setText(String.valueOf(10));

        textButtons.add(new TextButton(null, MenuData.tBtnPause));
        textButtons.get(0).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.isGame){
                    clickPause();
                }
            }
        });

        table.top().left().add();
        table.add(textButtons.get(0)).top().padLeft(textButtons.get(0).getBackground().getMinWidth());
        // This expanding empty column pushes the counter and icon, which sit in later columns of
        // the second row, to the right edge.
        table.add().expandX();
        table.top().add();
        table.top().add();
        table.row();
        table.left().add();
        table.add();
        table.add();
        table.add(text);
        table.add(boxImg);

        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    public void clickPause(){
        // Zero duration with equal start and end values places the pause table without visible
        // animation, and its completion callback gives input to the game stage.
        game.mM.tPause.showTable(0,
                0,
                0,
                0);

        game.gM.pauseGame();
    }

    public void setWeight(int w, int max){
        // For w 3 and max 10 the counter reads 3/10.
        text.setText(String.valueOf(w) + "/" + String.valueOf(max));
    }
}
