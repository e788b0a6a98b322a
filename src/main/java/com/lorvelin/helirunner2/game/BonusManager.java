package com.lorvelin.helirunner2.game;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.UniversalBnsProps;
import com.lorvelin.helirunner2.game.Levels.Road;

//менеджер бонусов
public class BonusManager {
    
    private Main game = Main.getInstance();
    
    private boolean isBonus = false; //показывает включен ли бонус
    private UniversalBnsProps curBnsProps = null; //пропсы текущего бонуса
    private Vector2 lastBonusingPos = null; //последняя позиция бонуса
    private float bonusDuration = 0; //продолжительность бонуса
    private float curDuration = 0; //текущая продолжительность бонуса
    private float bonusProgress = 0; //выполненность бонуса
    
    public boolean getIsBonus() {
        return isBonus;
    }
    
    //стартует новый бонус, отображает иконку бонуса, воспроизводит соответствующий звук,
    //устанавливает соответствующий бонусу музыкальный трек
    public void startNewLongBonus(UniversalBnsProps ubp) {
        isBonus = true;
        curBnsProps = ubp;
        lastBonusingPos = curBnsProps.initPos;
        bonusDuration = curBnsProps.bonusDuration;
        curDuration = 0;
        bonusProgress = 0;
        game.mM.tBonuses.showBnsIcon(curBnsProps);
        game.audioM.playSound(AudioData.sndBonus);
        game.audioM.setCopUFOBnsTrack();
    }
    
    //стартует новый бонус, отображает иконку бонуса, воспроизводит соответствующий звук
    public void startNewShortBonus(UniversalBnsProps ubp) {
        isBonus = true;
        curBnsProps = ubp;
        lastBonusingPos = curBnsProps.initPos;
        bonusDuration = curBnsProps.bonusDuration;
        curDuration = 0;
        bonusProgress = 0;
        game.mM.tBonuses.showBnsIcon(curBnsProps);
        game.audioM.playSound(AudioData.sndBonus);
    }
    
    public void stopBonus() { //останавливает все бонусы, делает их неактивными
        isBonus = false;
        curBnsProps = null;
        lastBonusingPos = null;
        bonusDuration = 0;
        curDuration = 0;
        bonusProgress = 0;
        game.mM.tBonuses.hideBnsIcon();
    }
    
    //просчитывает время бонуса и его прогрессию
    private void calcBonus() {
        // Distance travelled since the bonus started, counted in road bricks. For example, 20 m
        // past lastBonusingPos with 2 m bricks gives 10.
        curDuration = (game.gM.copM.copter.carcase.body.getWorldCenter().x - lastBonusingPos.x) / game.engine.pxToM(Road.STANDART_BRICK_WIDTH);
        // Progress falls from 1 at the start to 0 once bonusDuration bricks are covered. With a
        // duration of 10 and 5 bricks covered, it is 0.5.
        bonusProgress = 1 - curDuration / bonusDuration;
        
        // Clamp to [0, 1]. A copter behind its start point would otherwise push progress above 1.
        if(bonusProgress > 1) bonusProgress = 1;
        if(bonusProgress < 0) bonusProgress = 0;                    
    }

    
    public void update() {
        if(game.gM.lM.bnsInd != null) //обновляем индикатор бонуса, если он создан
            game.gM.lM.bnsInd.update(bonusProgress);
        
        // curBnsProps and lastBonusingPos are set and cleared together, so calcBonus only runs
        // while both exist.
        if(curBnsProps != null) {
            calcBonus();
            if(game.isGame) {
                if(bonusProgress <= 0) {
                    curBnsProps.endAction();
                    game.audioM.setCopUFOBnsTrack();
                }
            } else curBnsProps.endAction();
        }
    }
}
