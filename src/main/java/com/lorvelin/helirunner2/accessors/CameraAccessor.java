/*
 * Lets the Universal Tween Engine animate an orthographic camera's x or y position, one float at a
 * time. The engine reads the start value through getValues and writes interpolated values back
 * through setValues, both keyed by the same type constant.
 */
package com.lorvelin.helirunner2.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**Variables of the camera, which can be changes*/
public class CameraAccessor implements TweenAccessor<OrthographicCamera> {

    public static final int TWEEN_CAMERA_POS_X = 0;
    public static final int TWEEN_CAMERA_POS_Y = 1;

    @Override
    public int getValues(OrthographicCamera orthographicCamera, int tweenType, float[] returnValues) {
        // Returns how many floats were written; -1 marks an unknown type.
        switch (tweenType){
            case TWEEN_CAMERA_POS_X: returnValues[0] = orthographicCamera.position.x; return 1;
            case TWEEN_CAMERA_POS_Y: returnValues[0] = orthographicCamera.position.y; return 1;
            default: return -1;
        }
    }

    @Override
    public void setValues(OrthographicCamera orthographicCamera, int tweenType, float[] newValues) {
        switch (tweenType){
            // Each setter keeps the other axis but forces z to 0.
            case TWEEN_CAMERA_POS_X: orthographicCamera.position.set(newValues[0], orthographicCamera.position.y, 0); break;
            case TWEEN_CAMERA_POS_Y: orthographicCamera.position.set(orthographicCamera.position.x, newValues[0],  0); break;
            default: break;
        }
    }
}
