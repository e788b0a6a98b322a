/*
 * Holds one background colour as three floats, copied in from a caller's array and returned by
 * reference.
 */
package com.lorvelin.helirunner2.game.Levels;

public class BackRGB {
    private float curBackRGB[] = new float[3];

    public void setRGBBack(float rgb[]){
        curBackRGB[0] = rgb[0];
        curBackRGB[1] = rgb[1];
        curBackRGB[2] = rgb[2];
    }

    public float[] getRGBColor(){
        return curBackRGB;
    }
}
