/*
 * Builds the Box2D body and sprite settings for a car and its wheels from a template CarProps. The
 * copy constructor duplicates the template's raw sizes and coordinate arrays. setCommonProps then
 * turns them into metres, a polygon shape, wheel, trailer and cargo anchors, one WheelProps per
 * wheel, and sprites scaled to the body width. The copy constructor needs the template's model and
 * every array to be non-null, and the no-argument constructor sets none of them.
 */
package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.carProps;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.cargoProps.UniversalCargoProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

public class CarProps extends UniversalCargoProps {
    private Main game = Main.getInstance();

    public String model;
    public Vector2 localTrailerAnchor;
    public Vector2 localCargoAnchor;
    public int numOfWheel;
    public Vector2[] localWheelAnchor;
    public WheelProps[] wheelProps;

    private int[] wheelsSize;
    private float[] wheelsXY;
    private float[] trailerXY;
    private float[] cargoXY;

    public CarProps() {

    }

    /**
     * Each array is copied, so this instance shares no array with the template; maxSizeY and
     * maxSizeX are copied raw and rescaled in setCommonProps, so the template must hold unscaled
     * values.
     */
    public CarProps (CarProps copyProps) {
        model = new String(copyProps.model);
        maxSizeY = copyProps.maxSizeY;
        maxSizeX = copyProps.maxSizeX;
        numOfWheel = copyProps.numOfWheel;
        weightRate = copyProps.weightRate;

        wheelsXY = new float[copyProps.wheelsXY.length];
        System.arraycopy(copyProps.wheelsXY, 0, wheelsXY, 0, copyProps.wheelsXY.length);

        wheelsSize = new int[copyProps.wheelsSize.length];
        System.arraycopy(copyProps.wheelsSize, 0, wheelsSize, 0, copyProps.wheelsSize.length);

        trailerXY = new float[copyProps.trailerXY.length];
        System.arraycopy(copyProps.trailerXY, 0, trailerXY, 0, copyProps.trailerXY.length);

        cargoXY = new float[copyProps.cargoXY.length];
        System.arraycopy(copyProps.cargoXY, 0, cargoXY, 0, copyProps.cargoXY.length);

        arrShape = new float[copyProps.arrShape.length];
        System.arraycopy(copyProps.arrShape, 0, arrShape, 0, copyProps.arrShape.length);

        setCommonProps();
    }

    private void setCommonProps() {
        // maxSizeY is a share of screen height converted to metres; e.g. a raw value of 0.1 on a
        // screen ten metres tall gives 1 m.
        maxSizeY = maxSizeY * game.engine.pxToM(DeviceData.DEVICE_HEIGHT);
        // maxSizeX is a ratio to the converted height, so this must follow the line above; e.g. a
        // ratio of 2 with a height of 1 m gives 2 m.
        maxSizeX = maxSizeX * maxSizeY;

        arrShape = correctionXY(arrShape);
        wheelsXY = correctionXY(wheelsXY);
        trailerXY = correctionXY(trailerXY);
        cargoXY = correctionXY(cargoXY);

        shape = new PolygonShape();
        ((PolygonShape)shape).set(arrShape);

        type = BodyDef.BodyType.DynamicBody;
        initPos = CarPosVel.getPosition();
        initVel = CarPosVel.getVelocity();

        dens = 1.0f;
        frict = 0.5f;
        rest = 0.5f;
        filter = -1;
        linearDamping = 1.0f;
        angularDamping = 2.0f;

        masCenter = new Vector2(centerMassX, centerMassY);
        mass = 3.0f;
        inertiaMoment = 3.0f;

        // wheelsXY holds x,y pairs, so wheel i reads entries 2i and 2i+1; it needs at least 2 *
        // numOfWheel values, and wheelsSize needs at least numOfWheel.
        localWheelAnchor = new Vector2[numOfWheel];
        for (int i = 0; i < localWheelAnchor.length; i++) {
            localWheelAnchor[i] = new Vector2(wheelsXY[i * 2], wheelsXY[i * 2 + 1]);
        }
        // trailerXY and cargoXY each supply a single anchor from their first two entries.
        localTrailerAnchor = new Vector2(trailerXY[0], trailerXY[1]);
        localCargoAnchor = new Vector2(cargoXY[0], cargoXY[1]);

        wheelProps = new WheelProps[numOfWheel];
        for (int i = 0; i < localWheelAnchor.length; i++) {
            wheelProps[i] = new WheelProps(wheelsSize[i]);
        }

        //SPRITE SETUP
        sprite = new Sprite(game.assets.getCarsSkin().getSprite(model));
        // Scales the sprite uniformly so its pixel width equals the body's maximum width, keeping
        // the image's aspect ratio; the centred origin lets it rotate about the body centre.
        float scale = game.engine.mToPx(getMaxWidth()) / sprite.getWidth();
        sprite.setSize(sprite.getWidth() * scale, sprite.getHeight() * scale);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);

        for (int i = 0; i < localWheelAnchor.length; i++) {
            // Each wheel gets its own Sprite from the "wheel_" image for this model, scaled the
            // same way to that wheel's maximum width.
            wheelProps[i].sprite = new Sprite(game.assets.getCarsSkin().getSprite("wheel_" + model));
            float scaleW = game.engine.mToPx(wheelProps[i].getMaxWidth()) / wheelProps[i].sprite.getWidth();
            wheelProps[i].sprite.setSize(wheelProps[i].sprite.getWidth() * scaleW, wheelProps[i].sprite.getHeight() * scaleW);
            wheelProps[i].sprite.setOrigin(wheelProps[i].sprite.getWidth() / 2, wheelProps[i].sprite.getHeight() / 2);
        }
    }

    @Override
    public Shape getShape() {
        return shape;
    }
}
