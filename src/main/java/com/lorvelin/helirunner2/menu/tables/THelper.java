/*
 * Builds a full-screen message banner that holds one centred label and is parked above the screen
 * at y = DEVICE_HEIGHT. It shows the level target, low-fuel and other messages by sliding the
 * banner down with an elastic tween. The gen*Msg methods build their text from the level number
 * and from whether game.user already has the next level unlocked. showTargetMessage fills the
 * label and calls showTable with a three-second duration, so the banner hides itself again.
 * showTable and hideTable each append a fresh TweenManager to game.renderer's game tween list and
 * start their tweens on that newest manager, while isFuelMsg keeps the low-fuel banner from being
 * shown or hidden twice in a row.
 */
package com.lorvelin.helirunner2.menu.tables;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.lorvelin.helirunner2.accessors.TAccessor;
import com.lorvelin.helirunner2.deviceData.DeviceData;
import com.lorvelin.helirunner2.game.LevelManager;
import com.lorvelin.helirunner2.menu.MenuData;

public class THelper extends TBase{

    /**
     * The single label shared by every message; hideTable empties it once the banner has slid
     * away.
     */
    private Label textCenter;
    /**
     * True from showFuelMessage until hideFuelMessage, so repeated calls while fuel stays low do
     * not restart the tween.
     */
    private boolean isFuelMsg = false;


    public THelper(){

        super();
        table = new Table(MenuData.menuSkin);
        table.setBounds(0, 0, DeviceData.DEVICE_WIDTH, DeviceData.DEVICE_HEIGHT);

        textCenter = new Label("", MenuData.lbBlack);
        textCenter.setAlignment(Align.center);

        // The label sits in the upper of two rows that both expand vertically, so the empty row
        // added below pushes it to the middle of the top half, at half the screen width.
        table.add(textCenter).width(DeviceData.DEVICE_WIDTH * 0.5f).expandY();
        table.row();
        table.add().expandY();
        // Starts off the top edge; showTable tweens Y from DEVICE_HEIGHT down to 0.
        table.setY(DeviceData.DEVICE_HEIGHT);
    }

    public String genLevelMsg(int levelNumber){

        String str;

        // Level 3 gives "L E V E L  3"; the two spaces separate the word from the number.
        str = "L E V E L  " + String.valueOf(levelNumber);

        // Free ride replaces the "L E V E L" text.
        if(levelNumber == LevelManager.LEVEL_FREE){

            str = "F R E E  R I D E";
        }

        return str;
    }

    public String genTargetMsg(int levelNumber, int weight){

        String str;

        // Picks the text by whether the next level is unlocked: for level 2 with weight 10 and
        // level 3 still locked, the text reads "Collect 10 tons of cargo and reach the Finish" and
        // then, on a new line, "to unlock level 3!".
        if(!game.user.isAvailableLevel(levelNumber + 1)) {
            str = "Collect " + String.valueOf(weight) + " tons of cargo and reach the Finish\nto unlock level " + String.valueOf(levelNumber + 1) + "!";
        }
        else{
            str = "This level has been successfully passed.\nYou can start next one!";
        }


        // The last numbered level replaces whichever text was chosen above with a win target.
        if(levelNumber == LevelManager.TOTAL_LEVEL_NUMBERS){

            str = "Collect " + String.valueOf(weight) + " tons of cargo and reach the Finish to Win!";
        }


        // Checked last, so the free-ride text wins over every earlier branch.
        if(levelNumber == LevelManager.LEVEL_FREE){

            str = "Collect cargoes and coins as much as possible!";
        }

        return str;
    }

    public String genCongratMsg(int levelNumber){

        String str;

        // The same availability check as genTargetMsg; the text names the level after levelNumber.
        if(!game.user.isAvailableLevel(levelNumber + 1)) {
            str = "Congratulations! Level " + String.valueOf(levelNumber + 1) + " is available now!";
        }
        else{
            str = "This level has been successfully passed.\nYou can start next one!";
        }

        // The last level overrides the unlock text with the victory message.
        if(levelNumber == LevelManager.TOTAL_LEVEL_NUMBERS){

            str = "Congratulations! Glorious Victory!\nNow you can enjoy Free Ride!";
        }

        return str;
    }

    public String genFailMsg(int levelNumber, int target){

        String str;

        // With the next level still locked, "Try again! " is put in front of the full target text,
        // which for level 2 names level 3.
        if(!game.user.isAvailableLevel(levelNumber + 1)) {
            str = "Try again! " + genTargetMsg(levelNumber, target);
        }
        else{
            str = "This level has been successfully passed.\nYou can start next one!";
        }

        // For the last and the free levels, genTargetMsg returns its own override text, and it is
        // placed on a new line after "Try again!".
        if(levelNumber == LevelManager.TOTAL_LEVEL_NUMBERS){

            str = "Try again!\n" + genTargetMsg(levelNumber, target);
        }

        if(levelNumber == LevelManager.LEVEL_FREE){

            str = "Try again!\n" + genTargetMsg(levelNumber, target);
        }

        return str;
    }

    public void showTargetMessage() {

        // Level and target weight are read from the level manager at call time, so this must run
        // after the level data is set.
        int levelNumber = game.gM.lM.getLevel();
        int cargoWeight = game.gM.lM.lData.targetWeight;

        textCenter.setText(genLevelMsg(levelNumber) + "\n" + genTargetMsg(levelNumber, cargoWeight));

        // Resets the text to fully opaque in case an earlier setAlphaMessage call faded it.
        setAlphaMessage(1f);
        // The final 3f makes the banner slide back up three seconds after the drop-in tween
        // completes.
        showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0, MenuData.TWEEN_DURATION, 3f);
    }

    public void showFuelMessage() {

        if(!isFuelMsg) {

            isFuelMsg = true;

            textCenter.setText("LOW FUEL!");

            showTable(TAccessor.TWEEN_Y, DeviceData.DEVICE_HEIGHT, 0, MenuData.TWEEN_DURATION);
        }
    }

    public void hideFuelMessage() {

        if(isFuelMsg) {

            isFuelMsg = false;

            hideTable(TAccessor.TWEEN_Y, 0, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION);
        }
    }

    public void setAlphaMessage(float alpha){

        // Tints the label white with the given alpha: 0 makes the text invisible and 1 makes it
        // opaque.
        textCenter.setColor(new Color(1, 1, 1, alpha));
    }

    public void showTable(final int tweenType, float startValueY,  final float targetY, final float duration, final float messageDuration){

        // Each call appends a new manager and uses the last index, so both the set and the to
        // tween below run on that same manager.
        game.renderer.addGameTween(new TweenManager());

        int lastIndex = game.renderer.getGameTweens().size() - 1;

        // Snaps Y to startValueY first, so the slide always begins there whatever the banner's
        // current position.
        Tween.set(table, tweenType).target(startValueY).start(game.renderer.getGameTweens().get(lastIndex));

        // Elastic.OUT overshoots and then settles on targetY.
        Tween.to(table, tweenType, duration)
                .delay(0)
                .target(targetY)
                .ease(Elastic.OUT.a(1).p(1)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                // A zero or negative duration leaves the banner down; a positive one schedules
                // hideTable on the libGDX Timer that many seconds after the tween's completion
                // callback.
                if (messageDuration > 0) {
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {

                            // Always slides from 0 up to DEVICE_HEIGHT, whatever the arguments
                            // given to showTable.
                            hideTable(TAccessor.TWEEN_Y, 0, DeviceData.DEVICE_HEIGHT, MenuData.TWEEN_DURATION);
                        }
                    }, messageDuration);
                }
            }
        }).start(game.renderer.getGameTweens().get(lastIndex));
    }

    public void hideTable(final int tweenType, float startValueY,  float targetY, float duration){

        game.renderer.addGameTween(new TweenManager());

        int lastIndex = game.renderer.getGameTweens().size() - 1;

        // Snaps to the start position before the Elastic.IN slide, as showTable does.
        Tween.set(table, tweenType).target(startValueY).start(game.renderer.getGameTweens().get(lastIndex));

        Tween.to(table, tweenType, duration)
                .target(targetY).ease(Elastic.IN.a(1).p(1)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                // Runs when the hide tween completes, so the banner is empty until the next
                // setText.
                textCenter.setText("");
            }
        }).start(game.renderer.getGameTweens().get(lastIndex));
    }
}
