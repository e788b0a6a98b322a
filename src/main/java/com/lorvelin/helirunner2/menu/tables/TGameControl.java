/*
 * Bottom overlay with the two flight controls: a hook button that deploys the lifter and a
 * hold-to-thrust button that sets the copter's isThrust flag while pressed. Both are
 * semi-transparent, and showButtons and hideButtons toggle their visibility together.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.lifters.UniversalLifter;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TGameControl extends TBase {
    private Main game = Main.getInstance();

    public ArrayList<TextButton> textButtons = new ArrayList<TextButton>();


    public TGameControl (){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textButtons.add(new TextButton(null, MenuData.tBtnHook));
        textButtons.add(new TextButton(null, MenuData.tBtnThrust));

        for(int i = 0; i < textButtons.size(); i++){
            textButtons.get(i).getColor().a = MenuData.BTNS_ALPHA;
        }

        // Lets programmatic changes of the hook button's checked state fire change events as well.
        textButtons.get(0).setProgrammaticChangeEvents(true);
        textButtons.get(0).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                clickOnLifter();
            }
        });
        textButtons.get(1).addListener(new ButtonClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Invokes the inherited clicked handler on press rather than on release.
                super.clicked(event, x, y);
                game.gM.copM.copter.isThrust = true;
                // Returning true claims the touch, which scene2d needs before it delivers touchUp;
                // without it isThrust would stay true.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.gM.copM.copter.isThrust = false;
            }
        });

        table.add().expandY();
        table.add(textButtons.get(0)).left().bottom();
        table.add().expandX();
        table.add(textButtons.get(1)).right().bottom();
        // Starts one device height below the screen.
        table.setY(-DeviceData.DEVICE_HEIGHT);
    }

    public void clickOnLifter(){
        // Only one lifter at a time: a new one is created only when none is active, and
        // selectCargo runs before it is created.
        if(!game.gM.copM.copter.lifter.getIsLifter()){
            UniversalLifter.selectCargo();
            game.gM.copM.copter.lifter.createLifter();
        }
    }

    public void showButtons(){
        textButtons.get(0).setVisible(true);
        textButtons.get(1).setVisible(true);
    }

    public void hideButtons(){
        textButtons.get(0).setVisible(false);
        textButtons.get(1).setVisible(false);
    }
}
