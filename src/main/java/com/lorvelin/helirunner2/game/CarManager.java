package com.lorvelin.helirunner2.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.Car;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.CargoBox;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.carProps.CarProps;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.cargoProps.CargoBoxProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

import java.util.ArrayList;

//создает машины
public class CarManager {
    //максимальное количество движущихся машин
    public static final int CAR_NUMBER = 7;
    
    //границы уничтожения
    public static float DESTROY_BORDER_X = Main.getInstance().engine.pxToM(DeviceData.DEVICE_WIDTH);
    /**
     * Half a screen height below zero, in meters. Being a static, this needs Main's engine ready
     * before CarManager is first loaded.
     */
    public static float DESTROY_BORDER_Y = -Main.getInstance().engine.pxToM(DeviceData.DEVICE_HEIGHT * 0.5f);
    
    //спарсенный список характеристик машин
    private ArrayList<CarProps> carPropsJson = null;
    //количество простых тачек
    public int simpleCarNum;
    
    //менеджер грузов
    public CargoBoxManager cargoM = null;
    
    
    
    //массив машин
    public ArrayList<Car> carArr;
    
    private Main game = Main.getInstance();
    
    
    public CarManager() { //конструктор
        //получаем массив ДЖСОН-ов машин 
        carPropsJson = new Json().fromJson(ArrayList.class, Gdx.files.internal("cars.json"));
        // Counts every entry in cars.json, whatever its weight rate.
        simpleCarNum = carPropsJson.size();
        //создадим инстанцию менеджера грузов
        cargoM = new CargoBoxManager();
    }
    
    public void stopCars() { //уничтожает все машины
        if(carArr != null) {
            for(int i = 0; i < carArr.size(); i++) {
                if(carArr.get(i) != null) carArr.get(i).destroy();
            }
        }
        // After this, update and boomCar skip the cars until a start method builds a new list.
        carArr = null;
    }
    
    public void startMenuCar() {
        System.out.println("CarM: StartMenuCar");
        stopCars(); //сначала удаляем старые машины
        // Cargo must be restarted before cars are created. createCar reads cargoBoxMode and, while
        // cargoBoxArr is null, gets no cargo box.
        cargoM.startCargoBoxes(); //стартуем грузы
        carArr = new ArrayList<Car>();
        
        for(int i = 0; i < CAR_NUMBER; i++) carArr.add(createCar()); //создаем все машины
    }
    
    public void startGameCar() {
        System.out.println("CarM: StartGameCar");
        stopCars();
        cargoM.startCargoBoxes();
        carArr = new ArrayList<Car>();
        
        for(int i = 0; i < CAR_NUMBER; i++) carArr.add(createCar());
    }
    
    //выбираем случайную тачку определенной массовой категории  
    private int genCarIndex(int wR) {
        int carInd = 0; //индекс тачки
        if(wR != UniversalCargo.EMPTY) { //если не легковая
            // Retries until a car of rate wR is drawn. cars.json must hold at least one such car,
            // or this never ends.
            do { //генерируем тачку
                // Index in 0..size-1. Rounding makes both ends half as likely: with 3 cars, 0
                // comes for random < 0.25, 1 for 0.25–0.75 and 2 above that.
                carInd = (int) Math.round((carPropsJson.size()-1)*Math.random());
            }while(carPropsJson.get(carInd).weightRate != wR); //пока не получим тачку нужной массовой категории
        } else { //если выбрали легковую
            do {
                carInd = (int) Math.round((carPropsJson.size()-1)*Math.random());
            }while(carPropsJson.get(carInd).weightRate == UniversalCargo.EMPTY_UNIQUE_CAR); //пока не получим тачку не 30-й категории
        }
        return carInd;
    }
    
    //создает тачку из полученных параметров
    public Car createCar() {
        CargoBoxProps cb = cargoM.genCargoBox(); //генерируем груз
        float carInitPosX = genInitPosX();
        CarProps curCProps = null;
        
        // Cargo rate picks the car class: 1 gives 3, 2 gives 5, 30 gives 30, and 0 gives any car
        // not of rate 30.
        switch(cb.weightRate) {
            case UniversalCargo.SMALL_BOX: curCProps = new CarProps(carPropsJson.get(genCarIndex(UniversalCargo.SMALL_CAR))); break;
            case UniversalCargo.BIG_BOX: curCProps = new CarProps(carPropsJson.get(genCarIndex(UniversalCargo.BIG_CAR))); break;
            case UniversalCargo.EMPTY_UNIQUE_CAR: curCProps = new CarProps(carPropsJson.get(genCarIndex(UniversalCargo.EMPTY_UNIQUE_CAR))); break;
            case UniversalCargo.EMPTY: curCProps = new CarProps(carPropsJson.get(genCarIndex(UniversalCargo.EMPTY))); break;
            default: curCProps = new CarProps(carPropsJson.get(0)); break;
        }
        
        // Cargo uses the car's spawn x so both appear at the same spot.
        CargoBox cargoBox = cargoM.createCargoBox(cb, carInitPosX); //создаем груз
        
        return new Car(curCProps, carInitPosX, cargoBox); //передаем генерируемый груз
    }
    
    private float genInitPosX() { //определяет позицию генерации тачки
        float carInitPosX;
        carInitPosX = game.camM.camera.position.x; //по-умолчанию - позиция камеры
        //добавляем зону генерации, которая зависит от ширины девайса и начального зума
        carInitPosX += game.engine.pxToM(DeviceData.DEVICE_WIDTH * (0.75f + 0.25f * (float)Math.random())) * game.deviceData.getInitZoom();
        return carInitPosX;
    }
    
    //проверяет массив машинок, заменяет уничтоженные новыми
    public void checkCarArray() {
        // Needs carArr built by a start method; update only calls this when it is not null.
        for(int i = 0; i < carArr.size(); i++) {
            // A null carcase marks a destroyed car. It is replaced in the same slot so the count
            // stays CAR_NUMBER.
            if(carArr.get(i).carcase == null) {
                carArr.set(i, createCar());
            }
        }
    }
    
    public void update() {
        cargoM.update(); //апдейтим груз
        
        if(carArr != null) {
            // Refill first so the loop below updates a full set.
            checkCarArray();
            
            for(int i = 0; i < carArr.size(); i++) {
                if(carArr.get(i).carcase != null) carArr.get(i).update();
            }
        }
    }
    
    public void boomCar() {
        if(carArr != null) {
            for(int i = 0; i < carArr.size(); i++) {
                if(carArr.get(i).carcase != null) carArr.get(i).boom();
            }
        }
    }
}
