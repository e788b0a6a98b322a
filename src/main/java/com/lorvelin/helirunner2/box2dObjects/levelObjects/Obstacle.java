package com.lorvelin.helirunner2.box2dObjects.levelObjects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.GameObject;
import com.lorvelin.helirunner2.box2dObjects.UniversalBody;
import com.lorvelin.helirunner2.box2dObjects.levelObjects.levelObjProps.obstacleProps.ObstacleProps;

//======================================================================================================================
//некоторое препятствие на уровне (непосредственно блоки) - с НЕподвижной позицией, но данный класс умеет
//создавать такие препятствия, которые двигаются
//======================================================================================================================

public class Obstacle extends GameObject {

    private Main game = Main.getInstance();

    public ObstacleProps carcaseProps;  //индивидуальные свойства препятствия

    /**
     * x and y hold linear velocity, and z holds angular velocity in radians per second.
     */
    private Vector3 velWave = new Vector3(0, 0, 0); //скорость по "синусоиде" - сюда будут запихиваться расчитанные данные
    private float phaseWave = 0;


    public Obstacle(ObstacleProps carcaseProps){
        this.carcaseProps = carcaseProps;

        carcase = new UniversalBody(this.carcaseProps); //ВАЖНЫЙ МОМЕНТ - это принудительное создание карксаса,а точнее его оболочки

        phaseWave = carcase.body.getWorldCenter().x * 2;    //фаза колебаний индивидуальна для каждой волны (иначе все скалы сразу будут подниматься и спускаться)

        carcase.body.setUserData(this);
    }


    //если препятствие, согласно свойств, должно вести себя - "думать" - (например движется по "синусоиде" - то делаем это
    private void perform(){
        // Velocity follows dynData.x * sin(2*FREQ_WAVE_OBJ*curRenderStep + 2*initPos.x). Because
        // velocity is a sine, the position swings back and forth around the start instead of
        // drifting. The initPos.x term offsets the phase so neighbouring obstacles are out of
        // step. At zero phase, dynData.x = 1.5 gives 0 m/s, and a quarter period later it gives
        // 1.5 m/s.
        velWave.x = carcaseProps.dynData.x * (float)Math.sin((FREQ_WAVE_OBJ * 2) * game.gM.curRenderStep + carcaseProps.initPos.x * 2);
        velWave.y = carcaseProps.dynData.y * (float)Math.sin((FREQ_WAVE_OBJ * 2) * game.gM.curRenderStep + carcaseProps.initPos.x * 2);
        velWave.z = carcaseProps.dynData.z;

        // Set every frame, this overrides any velocity the physics step produced.
        carcase.body.setLinearVelocity(velWave.x, velWave.y);
        carcase.body.setAngularVelocity(velWave.z);
    }

    public boolean check(){ //проверка - видно ли нам данное препятсвие на экране (если не видно - то пора его удалить)
        curCamPos = game.camM.camera.position;
        curObjPos = carcase.body.getWorldCenter();

        if(curObjPos.x < (curCamPos.x - DESTROY_BORDER_X)
                || curObjPos.y < DESTROY_BORDER_Y)
            return false;

        return true;
    }

    @Override
    public void update() {
        if(check()){   //значит - видно, надо отобразить
            // A null dynData means a static obstacle whose velocity is never touched.
            if(carcaseProps.dynData!=null)
                perform();

            // Unlike Marker, there is no null check, so every obstacle must have a sprite.
            carcaseProps.sprite.setPosition( game.engine.mToPx(carcase.body.getPosition().x) - carcaseProps.sprite.getWidth()/2 - game.camM.getCamPos().x + game.camM.getCamZoom(carcase.body.getPosition()).x,
                    game.engine.mToPx(carcase.body.getPosition().y) - carcaseProps.sprite.getHeight()/2 - game.camM.getCamPos().y + game.camM.getCamZoom(carcase.body.getPosition()).y);
            carcaseProps.sprite.setRotation(carcase.body.getAngle() * MathUtils.radiansToDegrees);
            carcaseProps.sprite.setScale(1 / game.camM.camera.zoom);    //скейл обязательно и тут в том числе
            // Alpha is taken from roadObstacles, so all obstacles fade together.
            carcaseProps.sprite.setAlpha(game.gM.lM.roadObstacles.getAlpha());  //лучше явно улием это указать
            game.renderer.addSprite(carcaseProps.sprite);
        }else{   //значит - уже не видно, пора удалить
            destroy();
        }
    }


    //наш собственный метод разрушения
    @Override
    public void destroy() {
        // Each part is nulled after release, so a second destroy() call does nothing.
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
