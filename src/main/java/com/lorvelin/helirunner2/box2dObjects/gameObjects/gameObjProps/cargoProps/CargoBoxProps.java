/*
 * Builds the square Box2D body and sprite settings for a cargo box from its weight code.
 * defineProps picks the box height and a random sprite variant for SMALL_BOX or BIG_BOX. The
 * constructor then makes a square shape of that height centred on the body origin, sets light
 * dynamic physics values, and sizes the sprite to match.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.cargoProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class CargoBoxProps extends UniversalCargoProps {
    private static int NUM_OF_CARGO_TYPES = 4;

    private Main game = Main.getInstance();

    public CargoBoxProps(int weight) {
        weightRate = weight;

        defineProps();
        // EMPTY and EMPTY_UNIQUE_CAR return here with no shape, body settings or sizing
        // applied.
        if (weightRate == UniversalCargo.EMPTY || weightRate == UniversalCargo.EMPTY_UNIQUE_CAR) {
            return;
        }
        // The box is square, so its width copies the height chosen in defineProps.
        maxSizeX = maxSizeY;

        arrShape = new float[] {-maxSizeX / 2, -maxSizeY / 2,
                -maxSizeX / 2, maxSizeY / 2,
                maxSizeX / 2, maxSizeY / 2,
                maxSizeX / 2, -maxSizeY / 2};

        shape = new PolygonShape();
        ((PolygonShape)shape).set(arrShape);

        type = BodyDef.BodyType.DynamicBody;
        initPos= new Vector2(0, game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.12f));
        initVel = new Vector2(0, 0);

        dens = 0.02f;
        frict = 0.5f;
        rest = 0.5f;
        filter = -1;
        linearDamping = 0.5f;
        angularDamping = 0.5f;

        masCenter = new Vector2(0.0f, 0.0f);
        mass = 0.1f;
        inertiaMoment = 0.2f;

        // The sprite width is trimmed to 98% of the body width, while its height matches the body
        // fully.
        sprite.setSize(game.engine.mToPx(getMaxWidth() * 0.98f), game.engine.mToPx(getMaxHeight()));
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }


    private void defineProps() {
        // Math.random times 3, rounded, gives an index from 0 to 3; 0 and 3 come up half as often
        // as 1 and 2, because each covers only half a unit of the range.
        int numOfBoxSpriteIndex = (int)Math.round((NUM_OF_CARGO_TYPES - 1) * Math.random());

        // Only SMALL_BOX and BIG_BOX set maxSizeY and sprite, which the constructor uses for every
        // code except EMPTY and EMPTY_UNIQUE_CAR.
        switch (weightRate) {
            case UniversalCargo.SMALL_BOX:
                weightRate = UniversalCargo.SMALL_BOX;
                maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.0336f);
                sprite = new Sprite(game.assets.getLevelsSkin().getSprite("small_box" + String.valueOf(numOfBoxSpriteIndex)));
                break;

            case UniversalCargo.BIG_BOX:
                weightRate = UniversalCargo.BIG_BOX;
                maxSizeY = game.engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.048f);
                sprite = new Sprite(game.assets.getLevelsSkin().getSprite("big_box" + String.valueOf(numOfBoxSpriteIndex)));
                break;

            case UniversalCargo.EMPTY_UNIQUE_CAR: //Unique car: no box props to define
                //Do nothing
        }
    }

    @Override
    public Shape getShape() {
        return shape;
    }
}
