/*
 * Holds the shared scene2d styles and size constants used to build the menus and the HUD. The
 * styles are static fields that stay null until setMenuData loads the menu skin. setMenuData
 * builds each style through the three private helpers, so it has to run before any widget uses
 * them. Every size derives from the device width, so layouts scale with the screen.
 */
package com.lorvelin.helirunner2.menu;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class MenuData {

    public static Label.LabelStyle lbBlack;
    public static Label.LabelStyle lbWhite;
    public static Label.LabelStyle lbBlackSmall;

    public static TextButton.TextButtonStyle tBtnDefault;
    public static TextButton.TextButtonStyle tBtnBack;
    public static TextButton.TextButtonStyle tBtnLock;
    public static TextButton.TextButtonStyle tBtnRight;
    public static TextButton.TextButtonStyle tBtnLeft;
    public static TextButton.TextButtonStyle tBtnPause;
    public static TextButton.TextButtonStyle tBtnHook;
    public static TextButton.TextButtonStyle tBtnThrust;

    public static TextButton.TextButtonStyle tBtnHomeW;
    public static TextButton.TextButtonStyle tBtnRestartW;
    public static TextButton.TextButtonStyle tBtnStartW;

    public static TextButton.TextButtonStyle tBtnRestore;
    public static TextButton.TextButtonStyle tBtnNoAds;

    public static ImageTextButton.ImageTextButtonStyle iTBtnBuyByCoins;

    public static CheckBox.CheckBoxStyle chBSound;

    private static Main game = Main.getInstance();

    public static final float BTNS_ALPHA = 0.85f;
    public static final float PAUSE_SCREEN_ALPHA = 0.75f;

    public static final float TWEEN_DURATION = 1f;

    /**
     * Example for a device 1000 units wide: a menu button 75 high and 300 wide, a text button
     * 41.25 high and a clearance of about 11.34.
     */
    public static final float MENU_BUTTON_HEIGHT = DeviceData.DEVICE_WIDTH*0.075f;
    public static final float MENU_BUTTON_WIDTH = MENU_BUTTON_HEIGHT*4f;

    public static final float TEXT_BUTTON_HEIGHT = MENU_BUTTON_HEIGHT*0.55f;
    public static final float CLEARANCE = TEXT_BUTTON_HEIGHT*0.275f;

    /**
     * At a width of 1000 the bar is 220 long and 8.8 thick; BonusIndicator and FuelIndicator place
     * themselves in multiples of this height.
     */
    public static final float BAR_WIDTH = DeviceData.DEVICE_WIDTH*0.22f;
    public static final float BAR_HEIGHT = BAR_WIDTH*0.04f;

    /**
     * Null until setMenuData runs; the private builders read it, so they work only after that
     * call.
     */
    public static Skin menuSkin = null;

    /**
     * Each call makes fresh style objects from the current skin, so widgets built earlier keep the
     * style objects they already hold.
     */
    public static void setMenuData(){

        menuSkin = game.assets.getMenuSkin();
        // label
        lbBlack = new Label.LabelStyle();
        lbBlack.font = menuSkin.getFont("fontBlack");

        lbWhite = new Label.LabelStyle();
        lbWhite.font = menuSkin.getFont("fontWhite");

        lbBlackSmall = new Label.LabelStyle();
        lbBlackSmall.font = menuSkin.getFont("fontBlackSmall");

        // text buttons
        tBtnDefault = setTBtnStyle("tbtn_square_up", "tbtn_square_down");
        tBtnRestore = setTBtnStyle("tbtn_restore_up", "tbtn_restore_down");
        tBtnNoAds = setTBtnStyle("tbtn_noads_up", "tbtn_noads_down");
        tBtnBack = setTBtnStyle("tbtn_back_up", "tbtn_back_down");
        tBtnLock = setTBtnStyle("tbtn_lock_up", "tbtn_lock_down");
        tBtnRight = setTBtnStyle("tbtn_right_up", "tbtn_right_down");
        tBtnLeft = setTBtnStyle("tbtn_left_up", "tbtn_left_down");
        tBtnPause = setTBtnStyle("tbtn_pause_up", "tbtn_pause_down");
        tBtnHook = setTBtnStyle("tbtn_hook_up", "tbtn_hook_down");
        tBtnThrust = setTBtnStyle("tbtn_thrust_up", "tbtn_thrust_down");
        tBtnHomeW = setTBtnStyle("tbtn_home_up_w", "tbtn_home_down_w");
        tBtnRestartW = setTBtnStyle("tbtn_restart_up_w", "tbtn_restart_down_w");
        tBtnStartW = setTBtnStyle("tbtn_start_up_w", "tbtn_start_down_w");

        // image text buttons
        iTBtnBuyByCoins = setITBtnStyle("tbtn_square_up", "tbtn_square_down", "coin");

        // check buttons
        chBSound = setChBStyle("chb_sound_on", "chb_sound_off");
    }

    /**
     * The pressed offsets shift the content one unit right and one unit down while the button is
     * held, and every text button uses fontBlack.
     */
    private static TextButton.TextButtonStyle setTBtnStyle(String nameNormal, String nameWhenPressed){
        TextButton.TextButtonStyle tBtnStyle = new TextButton.TextButtonStyle();
        tBtnStyle.up = menuSkin.getDrawable(nameNormal);
        tBtnStyle.down = menuSkin.getDrawable(nameWhenPressed);
        tBtnStyle.pressedOffsetX = 1f;
        tBtnStyle.pressedOffsetY = -1f;
        tBtnStyle.font = menuSkin.getFont("fontBlack");

        return tBtnStyle;
    }

    private static ImageTextButton.ImageTextButtonStyle setITBtnStyle(String nameNormal, String nameWhenPressed, String nameOfImage){
        ImageTextButton.ImageTextButtonStyle tBtnStyle = new ImageTextButton.ImageTextButtonStyle();
        tBtnStyle.up = menuSkin.getDrawable(nameNormal);
        tBtnStyle.down = menuSkin.getDrawable(nameWhenPressed);
        tBtnStyle.pressedOffsetX = 1f;
        tBtnStyle.pressedOffsetY = -1f;
        tBtnStyle.font = menuSkin.getFont("fontBlack");
        tBtnStyle.imageUp = menuSkin.getDrawable(nameOfImage);

        return tBtnStyle;
    }

    /**
     * The checked and unchecked drawables map to checkboxOn and checkboxOff, with the same press
     * offsets and font as the buttons.
     */
    private static CheckBox.CheckBoxStyle setChBStyle(String nameChecked, String nameUnchecked){
        CheckBox.CheckBoxStyle chBStyle = new CheckBox.CheckBoxStyle();
        chBStyle.checkboxOn = menuSkin.getDrawable(nameChecked);
        chBStyle.checkboxOff = menuSkin.getDrawable(nameUnchecked);
        chBStyle.pressedOffsetX = 1f;
        chBStyle.pressedOffsetY = -1f;
        chBStyle.font = menuSkin.getFont("fontBlack");

        return chBStyle;
    }
}
