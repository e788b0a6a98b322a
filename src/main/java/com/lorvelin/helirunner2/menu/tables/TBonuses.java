/*
 * Slides up a panel from below the screen describing one bonus: its icon, type and description.
 * showBnsIcon fills the widgets, then tweens the table's Y from minus the device height to zero,
 * and hideBnsIcon tweens it back down without changing screens.
 */
package com.lorvelin.helirunner2.menu.tables;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.accessors.TAccessor;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.UniversalBnsProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.menu.MenuData;

public class TBonuses extends TBase {
    private Main game = Main.getInstance();
    private Image bnsImage;
    private Label txtType;
    private Label txtDescription;


    public TBonuses(){
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        bnsImage = new Image();
        txtType = new Label("", MenuData.lbBlack);
        txtDescription = new Label("", MenuData.lbBlackSmall);

        // An expanding empty first row pushes the icon, type and description rows to the bottom of
        // the screen.
        table.row().colspan(2).expandY();
        table.add().expandY();
        table.row();
        table.add(bnsImage).bottom();
        table.add(txtType);
        table.row();
        table.add();
        table.add(txtDescription).padBottom(MenuData.CLEARANCE);
        table.setY(-DeviceData.DEVICE_HEIGHT);
    }

    public void showBnsIcon(UniversalBnsProps bnsProps){
        bnsImage.setDrawable(new TextureRegionDrawable(new Sprite(bnsProps.bnsIcon)));
        // The type text gets two spaces on each side to separate it from the icon.
        txtType.setText("  " + bnsProps.bnsType + "  ");
        txtDescription.setText(bnsProps.bonusDescription);
        showTable(TAccessor.TWEEN_Y, - DeviceData.DEVICE_HEIGHT, 0, MenuData.TWEEN_DURATION);
    }

    public void hideBnsIcon(){
        // Passing a null screen means hideTable only animates and never switches screens.
        hideTable(TAccessor.TWEEN_Y, 0, - DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION, null, false);
    }
}
