package com.lorvelin.helirunner2.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Copter;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps.CopterProps;

import java.util.ArrayList;

//содержит набор различных вертолетов
public class CopterManager {
    
    private Main game = Main.getInstance();
    
    private Json copterJson = null;
    private ArrayList<CopterProps> copterPropsJson = null;
    private int copterIndex = 0; //храним текущий индекс копчика
    public CopterProps copterProps = null;
    public Copter copter = null;
    
    public CopterManager() {
        copterJson = new Json();
        //читаем из файла
        copterPropsJson = copterJson.fromJson(ArrayList.class, Gdx.files.internal("copters.json"));
        
        //надо задать текущий copter - его индекс
        copterIndex = 0;
        // A copter is built here right away, so game.camM and game.audioM must exist before this
        // manager.
        setCopter(copterIndex); //установка копчика, также задаются пропсы
    }
    
    //задает копчик по индексу
    public void setCopter(int cI) {
        copterIndex = cI;
        createCopter();
    }
    
    public void createCopter() { //создаем новый вертолет
        //параметры вертолета
        copterProps = new CopterProps(copterPropsJson.get(copterIndex),
                                        calcMaxCopFeatures(), calcMinCopFeatures());
        
        copter = new Copter(copterProps);
        
        //ставим на него фокус
        setCopterFocus();
        
        game.audioM.defineCopter(copter);
    }
   
    //фокусируем камеру на вертолете
    public void setCopterFocus() {
        //берем корпус и фокусируем на нем камеру
        game.camM.setTarget(copter.carcase.body);
    }
    
    /**
     * dir 0 steps back and 1 forward. Any other value rebuilds the same copter.
     */
    public void selectCopter(int dir) {
        // The old copter goes before the new one is created, so only one exists at a time.
        copter.destroy(); //вычищаем корпус и пропсы
        
        //определяем новый индекс
        switch(dir) {
            case 0: copterIndex--; break;
            case 1: copterIndex++; break;
        }
        
        //лимиты списка копчиков
        if(copterIndex > copterPropsJson.size()-1) copterIndex -= copterPropsJson.size();
        if(copterIndex < 0) copterIndex += copterPropsJson.size();
        
        //обновляем выбранный копчик
        setCopter(copterIndex);
    }
    
    public void setPowLifterMode(boolean pLM) {
        // createCopter builds fresh props, so this mode does not survive switching or recreating
        // the copter.
        if(pLM) copterProps.maxWeightRate = 30;
        else copterProps.maxWeightRate = copterPropsJson.get(copterIndex).maxWeightRate;
    }
    
    public void setHooverMode(boolean hM) {
        copter.setLifter(hM);
    }
    
    public void update() {
        if(copter != null) {
            if(!game.isGame) copter.controlMenu(); //управление в меню
            else copter.controlGame(); //управление в игре
            
            copter.update(); //обновляем вертолет
        }
    }
    
    public void recreateCopter() { //пересоздаем вертолет
        if(copter != null) copter.recreate();
        copter = null;
        createCopter();
    }
 
    /**
     * x holds thrust, y weight rate and z fuel. Starting at 0, values below 0 never show up.
     */
    public Vector3 calcMaxCopFeatures() { //вычисляет максимальные фичи по всем существующим копчикам
        //созжаем вектор, х - тяга, у - вес, z - топливо
        Vector3 cF = new Vector3(0, 0, 0);
        
        //проходим список, находим максимальные
        for(CopterProps cp : copterPropsJson) {
            if(cp.maxThrust > cF.x) cF.x = cp.maxThrust;
            if(cp.maxWeightRate > cF.y) cF.y = cp.maxWeightRate;
            if(cp.fuel > cF.z) cF.z = cp.fuel;
        }
        
        return cF;
    }
    
    public Vector3 calcMinCopFeatures() { //вычисляет минимальные фичи по всем существующим копчикам
        //созжаем вектор, х - тяга, у - вес, z - топливо
        Vector3 cF = new Vector3(999999, 0, 0);
        
        //проходим список, находим минимальные
        for(CopterProps cp : copterPropsJson) {
            if(cp.maxThrust < cF.x) cF.x = cp.maxThrust;
        }
        //минимальная тяга на 10% меньше самой слабой тяги
        return new Vector3(cF.x * 0.9f, cF.y, cF.z);
    }
}
