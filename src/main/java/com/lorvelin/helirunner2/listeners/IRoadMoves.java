/*
 * Callback that a road-content producer receives for each new brick column.
 */
package com.lorvelin.helirunner2.listeners;

import com.badlogic.gdx.math.Vector2;

public interface IRoadMoves {
    public void nextBrick(int indexX, Vector2 brickPos, int innerLoopIndex);
}
