/*
 * Reads screen size, density and ppi once at class load. The constructor then derives a density
 * bucket, an initial zoom, a world-to-box scale and the graphics folder for that bucket, all
 * exposed through getters. Each density estimate snaps a device value to the nearest of five
 * buckets, and the largest estimate wins. Because the static fields read Gdx.graphics, the class
 * must not load before libGDX has set up graphics, and the values do not follow later resizes.
 */
package com.lorvelin.helirunner2.deviceData;

import com.badlogic.gdx.Gdx;
import com.lorvelin.helirunner2.Main;

public class DeviceData {

    private static final float BASE_SCREEN_RATIO = 16f / 9f;
    /**
     * Reference height for the world scale: a 750 px screen gets 40 px per world unit.
     */
    private static final float BASE_SCREEN_HEIGHT = 750f;

    public static final float MDPI_DENSITY = 1f, HDPI_DENSITY = 1.5f, XHDPI_DENSITY = 2f, XXHDPI_DENSITY = 3f, XXXHDPI_DENSITY = 4f;
    private static final float MDPI_PPI = 160f, HDPI_PPI = 240f, XHDPI_PPI = 320f, XXHDPI_PPI = 480f, XXXHDPI_PPI = 640f;
    private static final float MDPI_WIDTH = 480f, HDPI_WIDTH = 800f, XHDPI_WIDTH = 1280f, XXHDPI_WIDTH = 1920f, XXXHDPI_WIDTH = 2560f;

    private static final String MDPI_PATH = "graphics/mdpi/";
    private static final String HDPI_PATH = "graphics/hdpi/";
    private static final String XHDPI_PATH = "graphics/xhdpi/";
    private static final String XXHDPI_PATH = "graphics/xxhdpi/";
    private static final String XXXHDPI_PATH = "graphics/xxxhdpi/";

    public static final float DEVICE_WIDTH = Gdx.graphics.getWidth();
    public static final float DEVICE_HEIGHT = Gdx.graphics.getHeight();
    private static final float SCREEN_RATIO = DEVICE_WIDTH / DEVICE_HEIGHT; // can be 16:9, 18:9 ...
    private static final float DEVICE_DENSITY = Gdx.graphics.getDensity();
    private static final float DEVICE_PPI = Gdx.graphics.getPpiX();

    private float curDensity = 0;
    private float curWorldToBox = 0;
    private float initZoom = 1f;  //can be 1f or > 1.0  depending on screen ratio
    private String curAssetsPath = null;

    public DeviceData() {
        // define initialization data
        float densityA = defineDensity(DEVICE_DENSITY, MDPI_DENSITY, HDPI_DENSITY, XHDPI_DENSITY, XXHDPI_DENSITY, XXXHDPI_DENSITY);
        float densityB = defineDensity(DEVICE_PPI, MDPI_PPI, HDPI_PPI, XHDPI_PPI, XXHDPI_PPI, XXXHDPI_PPI);
        float densityC = defineDensity(DEVICE_WIDTH, MDPI_WIDTH, HDPI_WIDTH, XHDPI_WIDTH, XXHDPI_WIDTH, XXXHDPI_WIDTH);
        // The largest estimate wins, and the >= checks give ties to the later estimate. For
        // example, density 2.75, 400 ppi and 1080 px width give 3, 2 (400 is 80 from both 320 and
        // 480, and the strict < keeps 320) and 2, so curDensity is 3.
        curDensity = densityA;
        if (densityB >= densityA) {
            densityA = densityB;
            curDensity = densityB;
        }
        if (densityC >= densityA) {
            curDensity = densityC;
        }
        initZoom = defineInitZoom();
        // Scales so the screen is always 750/40 = 18.75 world units tall: at 1080 px, 1080*40/750
        // = 57.6 px per unit, so the factor is about 0.0174.
        curWorldToBox = 1f / (DEVICE_HEIGHT * 40f / BASE_SCREEN_HEIGHT);
        curAssetsPath = defineAssetsPath(curDensity);

        // show initialization data
        System.out.println(DEVICE_DENSITY + "  " + DEVICE_PPI);
        System.out.println("DD: Platform = " + Main.platform);
        System.out.println("DD: Density = " + getDensity());
        System.out.println("DD: InitZoom = " + getInitZoom());
        System.out.println("DD: WorldToBox = " + getWorldToBox());
        System.out.println("DD: AssetsPath = " + getAssetsPath());
    }

    private float defineDensity(float currentParam, float mdpiParam, float hdpiParam, float xhdpiParam, float xxhdpiParam, float xxxhdpiParam) {
        // Returns the bucket whose reference value is nearest to currentParam. On a tie the
        // earlier, lower bucket is kept, because only a strictly smaller distance replaces it.
        float minResult = Math.abs(currentParam - mdpiParam);
        float result = MDPI_DENSITY;
        float checkResult;

        checkResult = Math.abs(currentParam - hdpiParam);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = HDPI_DENSITY;
        }
        checkResult = Math.abs(currentParam - xhdpiParam);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = XHDPI_DENSITY;
        }
        checkResult = Math.abs(currentParam - xxhdpiParam);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = XXHDPI_DENSITY;
        }
        checkResult = Math.abs(currentParam - xxxhdpiParam);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = XXXHDPI_DENSITY;
        }
        return result;
    }

    private float defineInitZoom() {
        // A screen narrower than 16:9 gets a zoom equal to the ratio quotient, so 4:3 gives
        // 1.778/1.333 ≈ 1.33, while 16:9 and wider keep 1.
        if (BASE_SCREEN_RATIO / SCREEN_RATIO > 1f) { // the screen is narrower than the base screen
            initZoom = BASE_SCREEN_RATIO / SCREEN_RATIO;
        } else {
            initZoom = 1f;
        }
        return initZoom;
    }

    private String defineAssetsPath(float currentParam) {
        // Each later bucket replaces the result only when it is strictly closer to currentParam;
        // for example, 2 selects graphics/xhdpi/.
        float minResult = Math.abs(currentParam - MDPI_DENSITY);
        String result = HDPI_PATH;
        float checkResult;

        checkResult = Math.abs(currentParam - HDPI_DENSITY);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = HDPI_PATH;
        }
        checkResult = Math.abs(currentParam - XHDPI_DENSITY);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = XHDPI_PATH;
        }
        checkResult = Math.abs(currentParam - XXHDPI_DENSITY);
        if (checkResult < minResult) {
            minResult = checkResult;
            result = XXHDPI_PATH;
        }
        checkResult = Math.abs(currentParam - XXXHDPI_DENSITY);
        if (checkResult < minResult) {
            result = XXXHDPI_PATH;
        }
        return result;
    }

    public float getDensity() {
        return curDensity;
    }

    public float getInitZoom() {
        return initZoom;
    }

    public float getWorldToBox() {
        return curWorldToBox;
    }

    public String getAssetsPath() {
        return curAssetsPath;
    }
}
