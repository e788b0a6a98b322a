/*
 * Lets the Tween Engine animate a Vector2, either x alone or x and y together.
 */
package com.lorvelin.helirunner2.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class Vector2Accessor implements TweenAccessor<Vector2> {

    public static  final int TWEEN_VECTOR_2_X = 0;
    public static  final int TWEEN_VECTOR_2_X_Y = 1;

    @Override
    public int getValues(Vector2 vector2, int tweenType, float[] returnValues) {
        switch (tweenType){
            case TWEEN_VECTOR_2_X: returnValues[0] = vector2.x; return 1;
            // The combined type fills two slots and returns 2, so its tweens take two target
            // values, for example (3, 5).
            case TWEEN_VECTOR_2_X_Y: returnValues[0] = vector2.x; returnValues[1] = vector2.y;  return 2;
            default: return -1;
        }
    }

    @Override
    public void setValues(Vector2 vector2, int tweenType, float[] newValues) {
        switch (tweenType){
            // Only the first value is used here and y is kept.
            case TWEEN_VECTOR_2_X: vector2.set(newValues[0], vector2.y); break;
            case TWEEN_VECTOR_2_X_Y: vector2.set(newValues[0], newValues[1]); break;
            default: break;
        }
    }
}
