/*
 * Top bar with a restore-purchases button and a no-ads purchase button. Restore calls
 * purchaseManager.purchaseRestore only when a purchase manager exists. As a Purchasable,
 * buyByMoney enables no-ads on game.user and hides the purchase button. The constructor hides that
 * button too when the user already has no-ads.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.listeners.Purchasable;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TNoAds extends TBase implements Purchasable{

    private Main game = Main.getInstance();
    public ArrayList<TextButton> textButtons = new ArrayList<TextButton>();

    public TNoAds(){

        super();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textButtons.add(new TextButton(null, MenuData.tBtnRestore));
        // Index 1 must stay an IapButton because of the cast on the next line.
        textButtons.add(new IapButton(null, MenuData.tBtnNoAds));
        ((IapButton)textButtons.get(1)).update("lorvelin.helirunner2.noads");

        textButtons.get(0).addListener(new ButtonClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                System.out.println("RESTORE");

                // With no purchase manager, the restore click only prints "RESTORE".
                if(game.purchaseManager != null) {

                    game.purchaseManager.purchaseRestore();
                }
            }
        });

        table.top().left().add();
        // Left padding equals the minimum width of the restore button's background.
        table.add(textButtons.get(0)).padLeft(textButtons.get(0).getBackground().getMinWidth());
        table.add(textButtons.get(1));

        // Users who already have no-ads never see the purchase button.
        if(game.user.isEnableNoAds){

           setIapButtonDisable();
        }

        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    @Override
    public void buyByMoney(String sku) {

        // The sku argument is ignored, so any purchase reaching this method enables no-ads.
        game.user.enableNoAds();

        setIapButtonDisable();

    }

    private void setIapButtonDisable(){

        // Disabled as well as hidden, so the button can neither be seen nor used.
        textButtons.get(1).setDisabled(true);
        textButtons.get(1).setVisible(false);
    }
}
