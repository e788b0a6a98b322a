/*
 * Wraps a level marker's properties in a Box2D body and fires the marker's action at most once
 * through mark(). Each update() does one of two things. While the body is in range, it draws the
 * sprite in screen space, if there is one. Once the body falls behind the camera or below the
 * lower border, it destroys the body and drops the references.
 */
package com.lorvelin.helirunner2.box2dObjects.levelObjects;

import com.badlogic.gdx.math.MathUtils;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.markerProps.UniversalMrkProps;

//======================================================================================================================
//точка (маркер) на уровне - на пересечение с ней будет произведено какое-то действие (например в трубку взлетит бочка)
//======================================================================================================================

public class Marker extends GameObject{

    private Main game = Main.getInstance();

    public  Box2dObjProps carcaseProps;

    private boolean isMarked = false;   //флаг - сигнализирующий было ли вызвано действие в данном маркере

    public Marker(UniversalMrkProps carcaseProps){
        this.carcaseProps = carcaseProps;

        carcase = new UniversalBody(this.carcaseProps);

        // Setting the user data to this lets code that holds only the body get back to the Marker.
        carcase.body.setUserData(this);
    }

    public void mark(){
        // The flag makes repeated calls start the action only once. The cast below is valid
        // because the constructor only accepts UniversalMrkProps.
        if(!isMarked){
            isMarked = true;
            ((UniversalMrkProps) carcaseProps).startAction(this);
        }
    }

    //проверка - видно ли нам данный маркер на экране (если не видно - то пора его удалить)
    public boolean check() {
        curCamPos = game.camM.camera.position;
        curObjPos = carcase.body.getWorldCenter();

        // Out of range means the centre is more than DESTROY_BORDER_X behind the camera on x, or
        // below DESTROY_BORDER_Y. Positions ahead of or above the camera count as visible.
        if(curObjPos.x < (curCamPos.x - DESTROY_BORDER_X)
                || curObjPos.y < DESTROY_BORDER_Y)
            return false;

        return true;
    }

    @Override
    public void update() {
        if(check()){   //значит - видно, надо отобразить
            if(carcaseProps.sprite!=null){
                carcaseProps.sprite.setPosition( game.engine.mToPx(carcase.body.getPosition().x) - carcaseProps.sprite.getWidth()/2 - game.camM.getCamPos().x + game.camM.getCamZoom(carcase.body.getPosition()).x,
                        game.engine.mToPx(carcase.body.getPosition().y) - carcaseProps.sprite.getHeight()/2 - game.camM.getCamPos().y + game.camM.getCamZoom(carcase.body.getPosition()).y);
                carcaseProps.sprite.setRotation(carcase.body.getAngle() * MathUtils.radiansToDegrees);
                // With a camera zoom of 2, the scale is 1 / 2, so the sprite is drawn at half
                // size.
                carcaseProps.sprite.setScale(1 / game.camM.camera.zoom);
                game.renderer.addSprite(carcaseProps.sprite);
            }
        }else{   //значит - уже не видно, пора удалить
            destroy();
        }
    }

    @Override
    public void destroy() {
        // The null checks let destroy() run a second time without destroying the body again.
        if(carcase!=null) {
            game.engine.world.destroyBody(carcase.body);
            carcase = null;
        }
        if(carcaseProps!=null){
            carcaseProps.sprite = null;
            carcaseProps = null;
        }
    }
}
