/*
 * Tracks one run's lifted cargo weight and collected coins and updates the on-screen counters as
 * they change. At the end it turns them into a result title, description and coin reward. Field
 * initialisers read the user's coins and the level's target weight at construction, so the level
 * data must already be loaded. The title and reward getters return only empty strings or zero
 * until calcRes has run, and calcRes also credits the reward to the user.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.game.LevelManager;

import java.util.ArrayList;

public class LevelResults {
    private Main game = Main.getInstance();

    /**
     * Coins per unit of lifted weight: the full rate applies on a first clear and on the final
     * level, and one tenth applies to replays, target misses and the free level.
     */
    private static final float COINS_FOR_ONE_TON_PRACTICE = 0.1f;
    private static final float COINS_FOR_ONE_TON_GAME = 1f;

    private String levelOverTitle = null;
    private String levelOverDescription = null;
    private Vector2[] parsedLiftedStack = new Vector2[6];

    /**
     * Snapshot taken at construction; the displayed total is this plus the coins collected since.
     */
    private int curUserCoins = game.user.coins;

    private int targetWeight = game.gM.lM.lData.targetWeight;
    private int sumLiftedWeight;
    private int coinsForWeight;
    private int collectedCoins;
    private int totalReward;
    private ArrayList<UniversalCargo> liftedStack = null;

    public LevelResults(){
        levelOverTitle = "";
        levelOverDescription = "";

        sumLiftedWeight = 0;
        coinsForWeight = 0;
        collectedCoins = 0;
        totalReward = 0;

        // Passing null only pushes the zeroed weight and coin totals to the displays.
        addWeight(liftedStack);
        addCoin(0);
    }

    public void addCoin(int num){
        collectedCoins += num;
        game.mM.tMuteNoAdsCoins.setCoins(curUserCoins + collectedCoins);
    }


    /**
     * Each call adds only the last cargo's weight, so callers pass the stack after each single
     * lift. The stack reference is kept for the per-class breakdown.
     */
    public void addWeight(ArrayList<UniversalCargo> liftedStack){
        if (liftedStack != null){
            this.liftedStack = liftedStack;
            sumLiftedWeight += this.liftedStack.get( this.liftedStack.size() - 1).weightRate;

            if (game.gM.lM.weightInfo != null){
                game.gM.lM.weightInfo.create(liftedStack.get( liftedStack.size() - 1 ));
            }
        }

        game.mM.tGame.setWeight(sumLiftedWeight, targetWeight);
    }


    /**
     * Doubles the lifted total, so 7 becomes 14, and refreshes the display; calling it again
     * doubles it again.
     */
    public void setX2Weight(){
        sumLiftedWeight *= 2;
        game.mM.tGame.setWeight(sumLiftedWeight, targetWeight);
    }


    /**
     * Chooses the title, description and weight reward by case: a regular level completed with the
     * target met, a regular level completed short of target, a regular level not completed (no
     * weight coins), or the free level.
     */
    public void calcRes(boolean completed){
        int curLevel = game.gM.lM.getLevel();
        int nextLevel = curLevel + 1;

        if (curLevel != LevelManager.LEVEL_FREE){ //regular level
            if (completed){
                if (sumLiftedWeight >= targetWeight){

                    levelOverTitle = game.mM.tHelper.genLevelMsg(curLevel) + "\n" + "C O M P L E T E D !";
                    levelOverDescription = game.mM.tHelper.genCongratMsg(curLevel);

                    // The full rate applies only when the next level was still locked, which marks
                    // a first clear. The level list is extended unless this is the last level.
                    if (!game.user.isAvailableLevel(nextLevel)){
                        if (curLevel!=LevelManager.TOTAL_LEVEL_NUMBERS){
                            game.user.updateLevelsList(nextLevel);
                        }
                        coinsForWeight = Math.round( sumLiftedWeight * COINS_FOR_ONE_TON_GAME );
                    }else {
                        coinsForWeight = Math.round( sumLiftedWeight * COINS_FOR_ONE_TON_PRACTICE );
                    }

                    // The final level always pays the full rate and overrides the title, so 25
                    // lifted gives 25 coins instead of 3 (2.5 rounded).
                    if (curLevel == LevelManager.TOTAL_LEVEL_NUMBERS){
                        levelOverTitle = "W I N !";
                        coinsForWeight = Math.round( sumLiftedWeight * COINS_FOR_ONE_TON_GAME );
                    }
                }else {
                    levelOverTitle = game.mM.tHelper.genLevelMsg(curLevel) + "\n" + "F A I L E D !";
                    levelOverDescription = game.mM.tHelper.genFailMsg(curLevel, targetWeight);

                    coinsForWeight = Math.round( sumLiftedWeight * COINS_FOR_ONE_TON_PRACTICE );
                }
            }else{
                levelOverTitle = "L E V E L  " + curLevel + "\n" + "F A I L E D !";
                levelOverDescription = game.mM.tHelper.genFailMsg(curLevel, targetWeight);

                coinsForWeight = 0;
            }
        }else{//Practice level
            levelOverTitle = game.mM.tHelper.genLevelMsg(curLevel) + "\n" + "I S  O V E R !";
            levelOverDescription = game.mM.tHelper.genFailMsg(curLevel, targetWeight);

            coinsForWeight = Math.round( sumLiftedWeight * COINS_FOR_ONE_TON_PRACTICE );
        }

        // Collected coins are added whatever the outcome.
        totalReward  = coinsForWeight + collectedCoins;
        game.user.updateCoins(totalReward);
    }


    /**
     * Counts lifted cargo per weight class: each vector holds the count in x and the class value
     * in y, with y = -1 for any other weight. It is rebuilt from scratch on each
     * getParsedLiftedStack call.
     */
    private void parsedLiftedStack(){
        parsedLiftedStack[0] = new Vector2(0, UniversalCargo.SMALL_BOX);
        parsedLiftedStack[1] = new Vector2(0, UniversalCargo.BIG_BOX);
        parsedLiftedStack[2] = new Vector2(0, UniversalCargo.SMALL_CAR);
        parsedLiftedStack[3] = new Vector2(0, UniversalCargo.BIG_CAR);
        parsedLiftedStack[4] = new Vector2(0, UniversalCargo.EMPTY_UNIQUE_CAR);
        parsedLiftedStack[5] = new Vector2(0, -1); //any other weight

        if (liftedStack != null){
            for (UniversalCargo cargo : liftedStack) {
                switch (cargo.weightRate) {
                    case UniversalCargo.SMALL_BOX:
                        parsedLiftedStack[0].x++;
                        break;
                    case UniversalCargo.BIG_BOX:
                        parsedLiftedStack[1].x++;
                        break;
                    case UniversalCargo.SMALL_CAR:
                        parsedLiftedStack[2].x++;
                        break;
                    case UniversalCargo.BIG_CAR:
                        parsedLiftedStack[3].x++;
                        break;
                    case UniversalCargo.EMPTY_UNIQUE_CAR:
                        parsedLiftedStack[4].x++;
                        break;
                    default:
                        parsedLiftedStack[5].x++;
                }
            }
        }
    }


    public String getLevelOverTitle() {return levelOverTitle;}
    public String getLevelOverDescription() {return levelOverDescription;}
    public int getTargetdWeight(){return targetWeight;}
    public int getSumLiftedWeight(){return sumLiftedWeight;}
    public int getCoinsForWeight(){return coinsForWeight;}
    public int getCollectedCoins(){return collectedCoins;}
    public int getTotalReward(){return totalReward;}
    public Vector2[] getParsedLiftedStack(){ parsedLiftedStack(); return parsedLiftedStack;}
}
