package com.lorvelin.helirunner2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.lorvelin.helirunner2.accessors.Vector3Accessor;
import com.lorvelin.helirunner2.deviceData.DeviceData;

/**
 * Points an orthographic camera whose x follows the target body plus the offset in camCurPos.x.
 * Its y comes only from camCurPos.y. Tweens move camCurPos between the menu and game positions.
 */
public class CameraManager {


    private Main game = Main.getInstance();

    public static float CAM_GAME_POS_X = 0.225f;  //Start Camera Position (Game Part)
    public static float CAM_GAME_POS_Y = 0.15f;

    public boolean isCamGamePos = false;   //start(pause) camera position ? main position

    private Body targetBody = null;

    public OrthographicCamera camera;

    private Vector3 camMenuPos;            //start(menu) camera position
    private Vector3 camGamePos;            //start(pause) camera position

    private Vector3 camCurPos;             //current camera position

    public CameraManager() {
        camera = new OrthographicCamera();
        // Reads game.deviceData, so Main.create must already have built it.
        setInitZoom(); //Init

        // Viewport is in meters, so game.engine must exist first; GameManager builds it just
        // before this.
        camera.viewportWidth = game.engine.pxToM(DeviceData.DEVICE_WIDTH);
        camera.viewportHeight = game.engine.pxToM(DeviceData.DEVICE_HEIGHT);

        // Menu offset: x 0 keeps the body centred, and y of half the height puts the view's bottom
        // edge at world y 0.
        camMenuPos = new Vector3(0, camera.viewportHeight * 0.5f, 0);
        // Game offset, e.g. a width of 8 m gives x = 8 * 0.275 = 2.2 m, and a height of 4 m gives
        // y = 4 * 0.35 = 1.4 m.
        camGamePos = new Vector3(camera.viewportWidth * (0.5f - CAM_GAME_POS_X), camera.viewportHeight * (0.5f - CAM_GAME_POS_Y), 0);
        camCurPos = new Vector3(camMenuPos);
    }

    /**
     * Set start camera zoom
     */
    public void setInitZoom() {
        this.camera.zoom = game.deviceData.getInitZoom();
    }


    /**
     * Set current camera zoom
     *
     */
    public void setCustomZoom(float zoom) {
        this.camera.zoom = zoom;
    }

    /**
     * Set target for camera follow
     *
     * @param targetBody  target(body) for camera positioning
     */
    public void setTarget(final Body targetBody) {
        this.targetBody = targetBody;
        update();
    }

    /**
     * Get velocity from target
     *
     * @return target(body) velocity
     */
    public Vector2 getCamVelocity() {
        if(this.targetBody != null)
        return this.targetBody.getLinearVelocity();
        else return new Vector2(0,0);
    }

    /**
     * Update body position and camera position followed this body
     */
    public void update() {
        // With no target, x keeps whatever value it had, and only y tracks camCurPos.
        if(this.targetBody != null) {
            camera.position.x = this.targetBody.getPosition().x + camCurPos.x;
            camera.position.y = camCurPos.y;
        }
        else {
            camera.position.y = camCurPos.y;
        }
        camera.update();
    }

    /**
     * Make camera transition to start(game) position axis X
     */
    public void camToGamePosX() {

        // Each transition gets its own manager at the end of the list. A move into the game or
        // the menu starts with x, which clears the list and so drops the last move's transitions.
        game.renderer.getCamTweens().clear();
        game.renderer.addCamTween(new TweenManager());
        final int camTweenIndex = game.renderer.getCamTweens().size()-1;

        // Pins the tween start to the current offset, so motion begins from where the camera is
        // now.
        Tween.set(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_X).target(camCurPos.x).start(game.renderer.getCamTweens().get(camTweenIndex));
        // The x move into the game runs 4 s; every other transition runs 1 s.
        Tween.to(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_X, 4.0f).delay(0).target(camGamePos.x).ease(Elastic.OUT.a(1.0f).p(5.0f))
                .start(game.renderer.getCamTweens().get(camTweenIndex));
    }

    /**
     * Make the camera transition to start(game) position axis Y
     */
    public void camToGamePosY() {
        // The flag flips before the tween starts, so repeated calls in the same state start
        // nothing.
        if (!isCamGamePos) {
            isCamGamePos = true;

            game.renderer.addCamTween(new TweenManager());
            final int camTweenIndex = game.renderer.getCamTweens().size()-1;

            Tween.set(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_Y).target(camCurPos.y).start(game.renderer.getCamTweens().get(camTweenIndex));
            Tween.to(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_Y, 1.0f).delay(0).target(camGamePos.y).ease(Elastic.OUT.a(1.0f).p(5.0f))
                    .start(game.renderer.getCamTweens().get(camTweenIndex));
        }
    }

    /**
     * Make the camera transition to start(menu) position axis X
     * */
    public void camToMenuPosX() {

        game.renderer.getCamTweens().clear();
        game.renderer.addCamTween(new TweenManager());
        final int camTweenIndex = game.renderer.getCamTweens().size()-1;

        Tween.set(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_X).target(camCurPos.x).start(game.renderer.getCamTweens().get(camTweenIndex));
        Tween.to(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_X, 1.0f).delay(0).target(camMenuPos.x).ease(Elastic.OUT.a(1.0f).p(5.0f))
                .start(game.renderer.getCamTweens().get(camTweenIndex));
    }


    public void camToMenuPosY() {
        if (isCamGamePos) {
            isCamGamePos = false;

            game.renderer.addCamTween(new TweenManager());
            final int camTweenIndex = game.renderer.getCamTweens().size()-1;

            Tween.set(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_Y).target(camCurPos.y).start(game.renderer.getCamTweens().get(camTweenIndex));
            Tween.to(camCurPos, Vector3Accessor.TWEEN_VECTOR_3_Y, 1.0f).delay(0).target(camMenuPos.y).ease(Elastic.OUT.a(1.0f).p(5.0f))
                    .start(game.renderer.getCamTweens().get(camTweenIndex));
        }
    }

    /**
     * Get current camera usable position in pixel
     *
     * @return camera current usable position
     */
    public Vector2 getCamPos() {
        // Left and bottom edges in pixels divided by zoom. y uses camCurPos.y, not
        // camera.position.y, which only differ before update() runs.
        return new Vector2(
                game.engine.mToPx(camera.position.x - camera.viewportWidth * 0.5f) / camera.zoom,
                game.engine.mToPx(camCurPos.y - camera.viewportHeight * 0.5f) / camera.zoom);
    }


    /**
     * Pixel shift from zooming about the centre. At zoom 1 the factor 1 - 1/zoom is 0, so the
     * result is (0, 0).
     */
    public Vector2 getCamZoom(Vector2 vector) {
       return new Vector2((1.0f - 1.0f / camera.zoom) * game.engine.mToPx(camera.viewportWidth * 0.5f - vector.x),
                (1.0f - 1.0f / camera.zoom) * game.engine.mToPx(camera.viewportHeight * 0.5f - vector.y));
    }
}
