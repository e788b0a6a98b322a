/*
 * Draws a horizontally scrolling parallax strip from preloaded textures. All paths but the last
 * become side-by-side layers scaled to the screen height, and the last becomes a backdrop filling
 * the bands above and below them. startParalax must be called, with the textures already loaded
 * through LevelPreloader, before update does anything. Each frame update moves the first layer
 * against the camera's velocity, moves it to the end once it is fully off screen, re-chains the
 * others after it and queues every sprite for the renderer.
 */
package com.lorvelin.helirunner2.game.Levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.deviceData.DeviceData;

import java.util.ArrayList;

public class Paralax {
    private Main game = Main.getInstance();
    private ArrayList<Sprite> paralaxSprites = null;
    private Sprite paralaxBack = null;
    private String[] pPath;

    public void startParalax(String[] pPath){
        paralaxSprites = new ArrayList<>();
        this.pPath = pPath;

        setParalax();
        setProps();
    }


    public void setParalax(){
        for (int i = 0; i < pPath.length - 1; i++) {
            paralaxSprites.add(new Sprite(LevelPreloader.manager.get(pPath[i], Texture.class)));
        }
        paralaxBack = new Sprite(LevelPreloader.manager.get(pPath[pPath.length - 1], Texture.class));
    }


    private void setProps(){
        for (int i = 0; i < paralaxSprites.size(); i++) {
            paralaxSprites.get(i).setOrigin(0, 0);
            // The scale maps the layer height to the device height divided by the initial zoom,
            // and the layer is then centred vertically.
            paralaxSprites.get(i).setScale(DeviceData.DEVICE_HEIGHT / (paralaxSprites.get(i).getHeight() * game.deviceData.getInitZoom()));
            paralaxSprites.get(i).setY((DeviceData.DEVICE_HEIGHT - paralaxSprites.get(i).getHeight() * paralaxSprites.get(i).getScaleY()) * 0.5f);

            paralaxBack.setOrigin(0, 0);
            // The backdrop spans the full width and twice the gap below the layer, starting at
            // minus that gap. It is reset for every layer, so the last layer's offset wins.
            paralaxBack.setSize(DeviceData.DEVICE_WIDTH, paralaxSprites.get(i).getY() * 2);
            paralaxBack.setY(-paralaxSprites.get(i).getY());

            if (i != 0){

                setPosXY(i);
            }
        }
    }


    private void setPosXY(int i){
        Sprite curSprite = paralaxSprites.get(i);
        Sprite prevSprite = paralaxSprites.get(i-1);
        // Places a layer right after the previous one by its scaled width, so the layers form a
        // seamless chain.
        curSprite.setX(prevSprite.getX() + prevSprite.getWidth() * prevSprite.getScaleX());
    }


    public void update(){
        int i;
        if (paralaxSprites != null){
            Sprite tmpSprite;
            // With a single path there is no layer, only the backdrop.
            tmpSprite = paralaxSprites.isEmpty() ? null : paralaxSprites.get(0);

            if (tmpSprite != null){
                // Once the first layer's right edge passes x = 0 it moves to the end of the list,
                // and the chaining below places it after the others.
                if (tmpSprite.getX() < -tmpSprite.getWidth() * tmpSprite.getScaleX())
                    shift();
            }
            // Only the first layer moves, at a tenth of the camera speed in the opposite
            // direction; the others follow through setPosXY.
            if(!game.isPause && tmpSprite != null)tmpSprite.translateX(game.camM.getCamVelocity().x * -0.1f);

            for (i = 1; i < paralaxSprites.size(); i++) {
                setPosXY(i);
            }


            // The backdrop is queued before the layers.
            game.renderer.addSprite(paralaxBack);
            for (i = 0; i < paralaxSprites.size(); i++) {
                tmpSprite = paralaxSprites.get(i);
                if (tmpSprite != null)
                    game.renderer.addSprite(tmpSprite);
            }
        }
    }

    private void shift(){
        Sprite temp = paralaxSprites.get(0);

        for(int i = 0; i < paralaxSprites.size() - 1; i++){
            paralaxSprites.set(i, paralaxSprites.get(i+1));
        }

        paralaxSprites.set(paralaxSprites.size() - 1, temp);
    }
}
