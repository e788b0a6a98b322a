/*
 * Builds the unlock panel for the currently selected copter: a lock marker, a button priced in
 * coins and an in-app purchase button, stacked in three rows. update reads the copter properties
 * from the copter manager. If the user may already start that copter on the current level, it
 * hides all three controls. Otherwise it shows them with the coin price and passes the product SKU
 * to the purchase button. buyByCoins uses the copterProps stored by the last update, so update
 * must run first. Both purchase paths add the copter to the user's list and refresh the copters
 * table.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.listeners.ButtonClickListener;
import com.lorvelin.helirunner2.listeners.Purchasable;
import com.lorvelin.helirunner2.menu.MenuData;

import java.util.ArrayList;

public class TShop extends TBase implements Purchasable {

    /**
     * Index 0 is the lock marker and index 1 the in-app purchase button, which update casts to
     * IapButton.
     */
    private ArrayList<TextButton> textButtons = new ArrayList<TextButton>();
    private ArrayList<ImageTextButton> imageTextButtons = new ArrayList<ImageTextButton>();

    public TShop() {

        table = new Table(MenuData.menuSkin);
        table.setBounds(0,0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textButtons.add(new TextButton("", MenuData.tBtnLock));
        textButtons.add(new IapButton("UNLOCK", MenuData.tBtnDefault));

        imageTextButtons.add(new ImageTextButton("", MenuData.iTBtnBuyByCoins));

        // The label and image are taken out and added back as label then image, so the price reads
        // before the icon.
        Label lb = imageTextButtons.get(0).getLabel();
        Image im = imageTextButtons.get(0).getImage();
        imageTextButtons.get(0).clearChildren();
        imageTextButtons.get(0).add(lb);
        imageTextButtons.get(0).add(im);

        // Every button gets the MenuData.BTNS_ALPHA translucency.
        for (int i = 0; i < textButtons.size(); i++) {
            textButtons.get(i).getColor().a = MenuData.BTNS_ALPHA;
        }

        for (int i = 0; i < imageTextButtons.size(); i++) {
            imageTextButtons.get(i).getColor().a = MenuData.BTNS_ALPHA;
        }

        imageTextButtons.get(0).addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                buyByCoins();
            }
        });


        table.row();
        table.add(textButtons.get(0)).spaceTop(MenuData.CLEARANCE * 2);
        table.row();
        table.add(imageTextButtons.get(0)).width(MenuData.MENU_BUTTON_WIDTH * 0.5f).height(MenuData.MENU_BUTTON_HEIGHT).spaceTop(MenuData.CLEARANCE * 2);
        table.row();
        table.add(textButtons.get(1)).width(MenuData.MENU_BUTTON_WIDTH * 0.5f).height(MenuData.MENU_BUTTON_HEIGHT).spaceTop(MenuData.CLEARANCE * 2);
    }

    private void buyByCoins(){
        // A balance equal to the price is enough: with 500 coins and a price of 500 the copter is
        // bought and the balance drops to 0. The price is subtracted by passing its negative to
        // updateCoins.
        if (game.user.coins >= this.copterProps.coins){
            game.user.updateCoptersList(copterProps.model);
            game.user.updateCoins(-copterProps.coins);
            game.mM.tCopters.update();
            game.audioM.playSound(AudioData.sndPurchase);
        }else{
            game.audioM.playSound(AudioData.sndTabu);
        }
    }

    @Override
    public void buyByMoney(String sku){
        // This is the Purchasable callback for a completed payment. The SKU is added to the copter
        // list and the coin balance is not changed.
        game.user.updateCoptersList(sku);
        game.mM.tCopters.update();
        game.audioM.playSound(AudioData.sndPurchase);
    }

    @Override
    public void update() {

        copterProps = game.gM.copM.copterProps;

        // Permission is checked for the current level, so a copter that can already be used shows
        // no purchase controls.
        if (game.user.checkStartPermission(copterProps, game.gM.lM.getLevel())){
            textButtons.get(0).setVisible(false);
            imageTextButtons.get(0).setVisible(false);
            textButtons.get(1).setVisible(false);
            // Only the text-button list is passed, so the coin button is hidden but not disabled.
            setDisableButtons(textButtons);
        }else{
            textButtons.get(0).setVisible(true);
            imageTextButtons.get(0).setVisible(true);
            // The coin button's label shows the copter's price in coins.
            imageTextButtons.get(0).setText(String.valueOf(copterProps.coins));
            textButtons.get(1).setVisible(true);
            setEnableButtons(textButtons);
            ((IapButton)textButtons.get(1)).update(copterProps.sku);
        }

    }

}
