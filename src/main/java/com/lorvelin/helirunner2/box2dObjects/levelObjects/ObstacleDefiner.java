/*
 * Decodes a one- or two-character obstacle code. The first character picks a template from
 * RoadObstacles.obstPropsJson by model, and an optional second character adds motion data. The
 * result is placed at the given x and at the altitude level's height. Obstacle later drives its
 * body from dynData, using x and y as sine amplitudes of linear velocity and z as a constant
 * angular velocity.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.obstacleProps.ObstacleProps;
import com.lorvelin.helirunner2.game.Levels.LevelData;
import com.lorvelin.helirunner2.game.Levels.RoadObstacles;

//======================================================================================================================
//определене параметров препятствия кадом - и назначение индивидуальных свойств
//======================================================================================================================

public class ObstacleDefiner {

    private static final String ROTATION_L = "l";
    private static final String ROTATION_R = "r";
    private static final float ROTATION_VELOCITY = 2f;

    private static final String WAVE_HOR = "h";
    private static final String WAVE_VERT = "v";
    private static final float A_WAVE_VELOCITY = 1.5f;

    private static final String WAVE_MAX_HOR = "H";
    private static final String WAVE_MAX_VERT = "V";
    private static final float A_WAVE_VELOCITY_MAX = 3f;


    //определить класс препятствия по его коду
    public static ObstacleProps defineProps(String obstacleCode, Vector2 initNormalPosition, int altitude){
        String model = null;
        String type = null;
        ObstacleProps obstProps = null;

        model = defineModel(obstacleCode);

        if(model!=null){
            // Codes that start with "-" or "M" return null; the "M" codes are handled by
            // MarkerDefiner.
            if(model.compareTo("-")!=0 && model.compareTo("M")!=0){ //если не знаки Марикеров
                type = defineType(obstacleCode);

                // The first template whose model string is found in the one-character model wins,
                // and a new ObstacleProps is built from it. If nothing matches, obstProps stays
                // null.
                for(int i = 0; i < RoadObstacles.obstPropsJson.size(); i++){
                    if(model.contains(RoadObstacles.obstPropsJson.get(i).model)) {
                        obstProps = new ObstacleProps(RoadObstacles.obstPropsJson.get(i));
                        break;
                    }
                }
            }
        }


        if(obstProps!=null){
            obstProps.initPos.x = initNormalPosition.x;
            obstProps.initPos.y = LevelData.levelAlts[altitude];

            // Letters are case-sensitive and checked in this order. "Bv" gives (0, 1.5, 0), a
            // vertical wave, while "BV" gives (0, 3, 0). "r" gives a negative z, which turns the
            // body clockwise in Box2D. An unknown letter leaves dynData untouched.
            if(type!=null){ //если знак препятствия надор раскодировать
                if(type.contains(WAVE_VERT))
                    obstProps.dynData = new Vector3(0, A_WAVE_VELOCITY, 0);

                else if(type.contains(WAVE_HOR))
                    obstProps.dynData = new Vector3(A_WAVE_VELOCITY, 0, 0);

                else if(type.contains(WAVE_MAX_VERT))
                    obstProps.dynData = new Vector3(0, A_WAVE_VELOCITY_MAX, 0);

                else if(type.contains(WAVE_MAX_HOR))
                    obstProps.dynData = new Vector3(A_WAVE_VELOCITY_MAX, 0, 0);

                else if(type.contains(ROTATION_R))
                    obstProps.dynData = new Vector3(0, 0, -ROTATION_VELOCITY);

                else if(type.contains(ROTATION_L))
                    obstProps.dynData = new Vector3(0, 0, ROTATION_VELOCITY);

            }
        }

        return obstProps;
    }


    //декодировка кода для препятствия - выяснение его модели (несет в себе информацию о спрайте и физических свойствам)
    private static String defineModel(String obstacleCode){

        // An empty code throws StringIndexOutOfBoundsException here.
        String model = obstacleCode.substring(0, 1);
        if(model!=null)
            return model;
        else return null;
    }

    //декодировка кода для препятствия - выяснение его типа (несет в себе информацию о специальных действиях при анимации)
    private static String defineType(String obstacleCode){
        // Codes longer than two characters get no type at all, so "Bvx" gets no motion.
        if(obstacleCode.length()==2)
            return obstacleCode.substring(1, 2);
        else
            return null;
    }

}
