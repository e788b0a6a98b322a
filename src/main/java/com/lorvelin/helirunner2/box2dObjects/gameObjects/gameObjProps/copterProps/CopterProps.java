package com.lorvelin.helirunner2.box2dObjects.gameObjects.gameObjProps.copterProps;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.lorvelin.helirunner2.Main;
import com.lorvelin.helirunner2.box2dObjects.Box2dObjProps;
import com.lorvelin.helirunner2.deviceData.DeviceData;

/**
 * Copter model settings, plus the body, sprite and animation data built from them.
 */
public class CopterProps extends Box2dObjProps {
	
	// Параметры, которые нужно будет поставить	
	public String model;
	public int coins;
	public String sku;
	public boolean ufoMode; // Работает только современный крюк
	
	// Параметры, которые идут напрямую по %
	public float maxTangage; //----------------- Макимальный тангаж
	public float maxVelocity; // ---------------Максимальная скорость
	
	// Параметры, которые нужно будет перевести в %
	public float maxThrust; // -----------------Макимальная тяга двигателя
	public float fuel; // ----------------------Топливо
	
	// Параметры, которые нужно будет перевести в % максимальной возмоности модели
	public int maxWeightRate; //---------------- Номинальный вес 
	public float liftingPower; // --------------- Крутящий момент для подъема груза
	
	// Вспомогательные опции
	public float [] lifterXY; // ---------------- Координаты точки крюка
	
	
	// Опции для правильной иницализации
	public float spriteFillFactor; // ------------Коэффициент, на котороый умножается максимальная ширина и высота вертолета
	public float controlPercent; // --------------% управляемости
	public float liftingPercent; // --------------% степени подъема груза 
	public float fuelPercent; // ---------------- % топлива
	public TextureRegion frames[];  //1D array of animation frames
	public Texture sheet;  //sprite sheet (2D array of images)
	public Animation animation; //Animation for copter
	public final static int ANIM_FRAME_ROWS = 7;
	public final static int ANIM_FRAME_COLS = 2;  
	public Vector2 localChainAnchor; // ---------------- Координаты точки крюка
		
	private Main game = Main.getInstance();
	public CopterProps() { }
	
	// Копия параметров с пересчетом процентов относительно максимальных и минимальных значений
	public CopterProps(CopterProps copProps, Vector3 maxCopFeatures, Vector3 minCopFeatures){
		
		model = new String(copProps.model);
		coins = copProps.coins;
		sku = copProps.sku;
		
		maxSizeY = copProps.maxSizeY; 
		maxSizeX = copProps.maxSizeX;
		ufoMode = copProps.ufoMode;
		
		maxTangage = copProps.maxTangage;
		maxVelocity = copProps.maxVelocity;
		
		maxThrust = copProps.maxThrust;
		fuel = copProps.fuel;
		
		maxWeightRate = copProps.maxWeightRate;
		liftingPower = copProps.liftingPower;
		
		lifterXY = new float[copProps.lifterXY.length];
		System.arraycopy(copProps.lifterXY, 0, lifterXY, 0, copProps.lifterXY.length);
		
		arrShape = new float[copProps.arrShape.length];
		System.arraycopy(copProps.arrShape, 0, arrShape, 0, copProps.arrShape.length);
		
		spritePath = new String(copProps.spritePath);
		spriteFillFactor = copProps.spriteFillFactor;
			
		// Доля значения в диапазоне от минимума до максимума, вне диапазона - 0
		controlPercent = 
				(maxThrust - minCopFeatures.x)/(maxCopFeatures.x - minCopFeatures.x) <= 1 
				&& (maxThrust - minCopFeatures.x)/(maxCopFeatures.x - minCopFeatures.x) >= 0 
				? (maxThrust - minCopFeatures.x)/(maxCopFeatures.x - minCopFeatures.x) : 0;
		// Each percent is the value's share of the min..max range, e.g. weight rate 30 with min 10
		// and max 50 gives 0.5. Out of range or min equal to max gives 0, because float division
		// then yields infinity or NaN, which fails the test.
		liftingPercent = 
				(maxWeightRate - minCopFeatures.y)/(maxCopFeatures.y - minCopFeatures.y) <= 1 
				&& (maxWeightRate - minCopFeatures.y)/(maxCopFeatures.y - minCopFeatures.y) >= 0 
				? (maxWeightRate - minCopFeatures.y)/(maxCopFeatures.y - minCopFeatures.y) : 0;
		fuelPercent = 
				(fuel - minCopFeatures.z)/(maxCopFeatures.z - minCopFeatures.z) <= 1 
				&& (fuel - minCopFeatures.z)/(maxCopFeatures.z - minCopFeatures.z) >= 0 
				? (fuel - minCopFeatures.z)/(maxCopFeatures.z - minCopFeatures.z) : 0;
		
		// Must run after the copy, because it scales the copied sizes in place.
		setCommonProps();
	}
	
	private void setCommonProps(){		
		// maxSizeY arrives as a share of screen height and maxSizeX as a ratio to the height. Both
		// end in metres, e.g. 0.1 and 2 give a box twice as wide as it is tall. X must be scaled
		// after Y.
		maxSizeY *= game.engine.pxToM(DeviceData.DEVICE_HEIGHT);
		maxSizeX *= maxSizeY;
		
		// Переворот и масштабирование y по размерам устройства в пикселях
		arrShape = correctionXY(arrShape);
		lifterXY = correctionXY(lifterXY);

		shape = new PolygonShape(); ((PolygonShape)shape).set(arrShape);
		type = BodyDef.BodyType.DynamicBody;
		// При первой загрузке уровня координаты 
		// не будут установлены, поэтому нужно поставить их намерно
		if(CopterPosVel.getPosition() == null)
			CopterPosVel.setPosition(CopterPosVel.INIT_POS);
		if(CopterPosVel.getVelocity() == null)
			CopterPosVel.setVelocity(CopterPosVel.INIT_VEL);

		// initPos and initVel are the stored CopterPosVel vectors themselves, not copies.
		initPos = CopterPosVel.getPosition();
		initVel = CopterPosVel.getVelocity();

		dens = 1f;
		frict = 1f;
		rest = 0.5f;
		filter = -1; /*Для всех аппаратов*/			
		linearDamping = 2f;
		angularDamping = 4f;
		masCenter = new Vector2(0,0);
		mass = 10;
		inertiaMoment = 2;
		// lifterXY needs at least two values after correction.
		localChainAnchor = new Vector2(lifterXY[0],lifterXY[1]); 
		
		// The sheet must already be loaded by the asset manager.
		sheet = game.assets.manager.get(game.deviceData.getAssetsPath()+spritePath, Texture.class);
		
		// Массив, который включает все анимационные текстуры
		TextureRegion tmp[][] = TextureRegion.split(sheet, sheet.getWidth()/ANIM_FRAME_COLS, sheet.getHeight()/ANIM_FRAME_ROWS);
		// Frames are flattened row by row: 7 rows by 2 columns give 14 frames, and frame k comes
		// from row k/2, column k%2.
		frames = new TextureRegion[ANIM_FRAME_COLS * ANIM_FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < ANIM_FRAME_ROWS; i++) {
		    for (int j = 0; j < ANIM_FRAME_COLS; j++) {
		            frames[index++] = tmp[i][j];
		    }
		}
		// At 1/60 s per frame the 14 frames take about 0.23 s.
		animation = new Animation(1f/60f, frames);  
	}

	@Override
	public Shape getShape() {
		return shape;
	}


}
