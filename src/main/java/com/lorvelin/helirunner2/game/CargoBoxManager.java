package com.lorvelin.helirunner2.game;

import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.CargoBox;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.UniversalCargo;
import com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.cargoProps.CargoBoxProps;

import java.util.ArrayList;

//создает грузы
public class CargoBoxManager {
    
    public ArrayList<CargoBox> cargoBoxArr;
    
    private float[] cargoBoxMode = null;
    
    private Main game = Main.getInstance();
    
    public void stopCargoBoxes() { //уничтожает все грузы
        if(cargoBoxArr != null) {
            for(int i = 0; i < cargoBoxArr.size(); i++) {
                if(cargoBoxArr.get(i) != null) cargoBoxArr.get(i).destroy();
            }
        }
        cargoBoxArr = null;
    }
    
    public void startCargoBoxes() { //запускаем грузы
        System.out.println("CargoBM: StartCargoBoxes");
        stopCargoBoxes(); //сначала выметаем грузы
        
        //загружаем параметры грузов, в соответствии с текущим уровнем
        cargoBoxMode = game.gM.lM.lData.cargoBoxMode;
        
        // Until this runs, createCargoBox returns null for every car.
        cargoBoxArr = new ArrayList<CargoBox>(); //создаем пустой массив грузов
    }
    
    //генерирует массовые параметры груза
    public CargoBoxProps genCargoBox() {
        // The three values are stacked into cumulative thresholds. For 0.3, 0.2 and 0.1: ran ≤ 0.3
        // gives rate 1, ≤ 0.5 gives 2, ≤ 0.6 gives 30, and the rest give 0.
        float smallShare = cargoBoxMode[0]; //лимиты вероятности в зависимости от массы
        float bigShare = cargoBoxMode[1];
        float uniqueShare = cargoBoxMode[2];
        
        float ran = (float) Math.random(); //генерируем случайное значение от 0 до 1
        if(ran <= smallShare) return new CargoBoxProps(UniversalCargo.SMALL_BOX); //задаем массу груза
        else if(ran <= smallShare + bigShare) return new CargoBoxProps(UniversalCargo.BIG_BOX);
        else if(ran <= smallShare + bigShare + uniqueShare) return new CargoBoxProps(UniversalCargo.EMPTY_UNIQUE_CAR);
        else return new CargoBoxProps(UniversalCargo.EMPTY); //иначе легковая тачка без груза
    }
    
    //создает груз, вызывается при создании авто;
    //созданный груз передается в конструктор авто
    public CargoBox createCargoBox(CargoBoxProps cB, float initPosX) {
        // Only rates 1 and 2 get a box. Rates 0 and 30 give the car no cargo.
        if(cargoBoxArr != null && cB.weightRate != UniversalCargo.EMPTY && cB.weightRate != UniversalCargo.EMPTY_UNIQUE_CAR) {
            CargoBox curCargoBox = new CargoBox(cB, initPosX);
            cargoBoxArr.add(curCargoBox);
            return cargoBoxArr.get(cargoBoxArr.size()-1);
        }
        return null;
    }
    
    //обновляем грузы
    public void update() {
        if(cargoBoxArr != null) {
            for(int i = 0; i < cargoBoxArr.size(); i++) {
                // Destroyed boxes stay in the list; a null carcase marks them and they are
                // skipped.
                if(cargoBoxArr.get(i).carcase != null) cargoBoxArr.get(i).update();
            }
        }
    }
}
