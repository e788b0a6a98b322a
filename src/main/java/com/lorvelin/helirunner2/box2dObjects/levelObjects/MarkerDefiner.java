/*
 * Maps a marker code from level data to a new properties object for that kind of marker. It places
 * the object at the given x and at the height of the chosen altitude level. The constants are the
 * codes it looks for, and Marker later builds its body from the returned props.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects;

import com.badlogic.gdx.math.Vector2;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.CoinMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.FinishMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.FlyingBoxMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.FuelMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.StartMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.UniversalMrkProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.HooverBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.PowLifrerBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.ShieldBnsProps;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.bonusesProps.X2WeightBnsProps;
import com.lorvelin.helirunner2.game.Levels.LevelData;

//======================================================================================================================
//определене параметров маркеров кодом - и назначение индивидуальных свойств
//======================================================================================================================

public class MarkerDefiner {

    public static final String START_MARKER = "MS";

    public static final String FINISH_MARKER = "ME";

    public static final String COIN_MARKER = "MC";
    public static final String FUEL_MARKER = "MF";

    public static final String X2_WEIGHT_BONUS = "MV";
    public static final String PLUS_WEIGHT_BONUS = "MW";

    public static final String SHIELD_BONUS = "MX";
    public static final String POWLIFTER_BONUS = "MY";
    public static final String HOOVER_BONUS = "MZ";


    //определение класса маркера по его коду (после "M" идет буква - которая и определит нам внешний вид и свойства)
    public static UniversalMrkProps defineProps(String markerCode, Vector2 initNormalPosition, int altitude){

        // Stays null when no code matches, so an unknown code returns null and no position is set.
        UniversalMrkProps markProps = null;

        // The checks use contains and stop at the first hit in this order, so a code such as "MC"
        // gives CoinMrkProps. Start and finish markers ignore the passed altitude and always sit
        // at levelAlts[0].
        if(markerCode.contains(START_MARKER)){
            markProps = new StartMrkProps();
            altitude = 0;
        }
        else if(markerCode.contains(FINISH_MARKER)){
            markProps = new FinishMrkProps();
            altitude = 0;
        }

        else if(markerCode.contains(COIN_MARKER)){
            markProps = new CoinMrkProps();
        }
        else if(markerCode.contains(FUEL_MARKER)){
            markProps = new FuelMrkProps();
        }

        else if(markerCode.contains(X2_WEIGHT_BONUS)){
            markProps = new X2WeightBnsProps();
        }
        else if(markerCode.contains(PLUS_WEIGHT_BONUS)){
            // The plus-weight code builds FlyingBoxMrkProps rather than a props class from the
            // bonuses package.
            markProps = new FlyingBoxMrkProps();
        }

        else if(markerCode.contains(SHIELD_BONUS)){
            markProps = new ShieldBnsProps();
        }
        else if(markerCode.contains(POWLIFTER_BONUS)){
            markProps = new PowLifrerBnsProps();
        }
        else if(markerCode.contains(HOOVER_BONUS)){
            markProps = new HooverBnsProps();
        }

        if(markProps!=null){
            // Only x is taken from the normalised position; its y is not used.
            markProps.initPos.x = initNormalPosition.x;
            // altitude is an index into LevelData.levelAlts, so a coin with altitude 2 gets y =
            // levelAlts[2]. An index outside the array throws ArrayIndexOutOfBoundsException.
            markProps.initPos.y = LevelData.levelAlts[altitude];
        }

        return markProps;
    }




}
