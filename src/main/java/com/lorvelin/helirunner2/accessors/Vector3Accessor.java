/*
 * Lets the Tween Engine animate the x or the y of a Vector3 separately, one float per tween.
 */
package com.lorvelin.helirunner2.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector3;

public class Vector3Accessor  implements TweenAccessor<Vector3> {
    public static  final int TWEEN_VECTOR_3_X = 0;
    public static  final int TWEEN_VECTOR_3_Y = 1;

    @Override
    public int getValues(Vector3 vector, int tweenType, float[] returnValues) {
        switch (tweenType){
            case TWEEN_VECTOR_3_X: returnValues[0] = vector.x; return 1;
            case TWEEN_VECTOR_3_Y: returnValues[0] = vector.y; return 1;
            // Unknown types return -1 with nothing written.
            default: return -1;
        }
    }

    @Override
    public void setValues(Vector3 vector, int tweenType, float[] newValues) {
        switch (tweenType){
            // Each setter rewrites the whole vector but carries over the two untouched components,
            // so z never changes here.
            case TWEEN_VECTOR_3_X: vector.set(newValues[0], vector.y, vector.z); break;
            case TWEEN_VECTOR_3_Y: vector.set(vector.x, newValues[0], vector.z); break;
            default: break;
        }
    }
}
