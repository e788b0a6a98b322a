/*
 * Lets the Tween Engine animate a scene2d Table's x, y or alpha, each as a single float chosen by
 * the type constant.
 */
package com.lorvelin.helirunner2.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TAccessor implements TweenAccessor<Table>{
    public static final int TWEEN_X = 0;
    public static final int TWEEN_Y = 1;
    public static final int TWEEN_ALPHA = 2;

    @Override
    public int getValues(Table target, int tweenType, float[] returnValues) {
        switch (tweenType){
            case TWEEN_X: returnValues[0] = target.getX(); return 1;
            case TWEEN_Y: returnValues[0] = target.getY(); return 1;
            // Alpha comes from the table's own tint color; each known type returns a count of 1,
            // and any other type returns -1.
            case TWEEN_ALPHA: returnValues[0] = target.getColor().a; return 1;
            default: return -1;
        }
    }

    @Override
    public void setValues(Table target, int tweenType, float[] newValues) {
        switch (tweenType){
            case TWEEN_X: target.setX(newValues[0]); break;
            case TWEEN_Y: target.setY(newValues[0]); break;
            // Only alpha changes, since r, g and b are read back and kept; an unknown type matches
            // no case and changes nothing.
            case TWEEN_ALPHA: target.setColor(target.getColor().r,target.getColor().g, target.getColor().b, newValues[0]); break;
        }
    }
}
