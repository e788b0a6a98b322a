package com.lorvelin.helirunner2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.lorvelin.helirunner2.listeners.BodiesContactListener;

public class Engine {

    public static final float GRAVITY = 10.0f;
    /**
     * Fixed step of 0.02 s, also used to advance tweens and the stage.
     */
    public static final float BOX_STEP = 1 / 50f;
    public static final int BOX_VELOCITY_ITERATIONS = 6;
    public static final int BOX_POSITION_ITERATIONS = 2;
    /**
     * Read once when the class loads, so Main.deviceData must be set before Engine is first used.
     */
    private static final float WORLD_TO_BOX = Main.getInstance().deviceData.getWorldToBox();


    private Main game = Main.getInstance();

    public World world;

    public BodiesContactListener bCL;

    public Box2DDebugRenderer debugRenderer;

    public Engine() {
        world = new World(new Vector2(0, -GRAVITY), true);
        bCL = new BodiesContactListener();
        world.setContactListener(bCL);

        debugRenderer = new Box2DDebugRenderer();
    }

    /**
     * Convert pixel to meters(Box world) for all objects
     *
     * @param sizeVar size in pixels
     * @return size in meters
     */
    public float pxToM(float sizeVar) {
        // Inverse of mToPx, e.g. with a factor of 0.01, 100 px becomes 1 m.
        return WORLD_TO_BOX * sizeVar;
    }

    /**
     * Convert meters(Box world) to pixels for all objects
     *
     * @param sizeVar size in meters
     * @return size in pixels
     */
    public float mToPx(float sizeVar) {
        return sizeVar / WORLD_TO_BOX;
    }
}
