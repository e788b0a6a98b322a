package com.lorvelin.helirunner2;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.lorvelin.helirunner2.audio.AudioData;
import com.lorvelin.helirunner2.game.Levels.LevelPreloader;
import com.lorvelin.helirunner2.listeners.AdServiceAndroid;
import com.lorvelin.helirunner2.menu.MenuData;
import com.lorvelin.helirunner2.menu.screens.ScreenMainMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Boots the game as DesktopLauncher does, in a window under Xvfb, with preferences in a folder of
 * its own, and runs test steps on libGDX's render thread.
 */
public final class GameHarness {

    private static File prefsDir;
    private static Thread appThread;

    private GameHarness() {
    }

    /** Starts the desktop platform with a new user. */
    public static Main boot() {
        return boot(null, null);
    }

    /** With an ad service and a purchase manager the game runs the Android platform's paths. */
    public static Main boot(AdServiceAndroid adService, PurchaseManager purchaseManager) {
        try {
            prefsDir = java.nio.file.Files.createTempDirectory(new File("../target").toPath(), "prefs").toFile();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return start(adService, purchaseManager);
    }

    /** Closes the game and starts it again on the same saved preferences. */
    public static Main restart() {
        Main old = Main.instance;
        AdServiceAndroid adService = old.adServiceAndroid;
        PurchaseManager purchaseManager = old.purchaseManager;
        Gdx.app.exit();
        try {
            appThread.join(30000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        Main.instance = null;
        Main.platform = -1;
        // Until the new app sets it, Gdx.app is the closed one, whose loop runs no step.
        Gdx.app = null;
        Main game = adService != null ? Main.getInstance(adService, purchaseManager) : Main.getInstance();
        // In a fresh JVM these classes would load anew: they keep the closed game in static fields,
        // and the level textures of its GL context.
        try {
            for (Class<?> holder : new Class<?>[] {AudioData.class, MenuData.class}) {
                Field field = holder.getDeclaredField("game");
                field.setAccessible(true);
                field.set(null, game);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        LevelPreloader.manager = new AssetManager();
        return start(adService, purchaseManager);
    }

    private static Main start(AdServiceAndroid adService, PurchaseManager purchaseManager) {
        final Main game = adService != null ? Main.getInstance(adService, purchaseManager) : Main.getInstance();
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 720);
        config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
        appThread = new Thread(() -> new Lwjgl3Application(game, config), "game");
        appThread.setDaemon(true);
        appThread.start();
        waitFor(60, () -> game.gM != null);
        atMainMenu();
        return game;
    }

    /** Waits until the main menu is shown and takes input. */
    public static void atMainMenu() {
        waitFor(60, () -> Main.instance.getScreen() instanceof ScreenMainMenu && Main.instance.isMenu
                && Gdx.input.getInputProcessor() == Main.instance.gameStage);
    }

    /** Runs the step on the render thread (at once if already there) and returns its result. */
    public static <T> T run(final Callable<T> step) {
        if (Thread.currentThread() == appThread) {
            try {
                return step.call();
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        Gdx.app.postRunnable(() -> {
            try {
                result.set(step.call());
            } catch (Throwable t) {
                error.set(t);
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("render thread did not answer");
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (error.get() instanceof RuntimeException) throw (RuntimeException) error.get();
        if (error.get() instanceof Error) throw (Error) error.get();
        if (error.get() != null) throw new RuntimeException(error.get());
        return result.get();
    }

    public static void run(final Runnable step) {
        run(() -> {
            step.run();
            return null;
        });
    }

    /** Waits, checking on the render thread each frame, until the condition holds. */
    public static void waitFor(double seconds, BooleanSupplier condition) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            if (Gdx.app != null && Main.instance != null && Boolean.TRUE.equals(run(condition::getAsBoolean))) return;
            sleep(20);
        }
        throw new AssertionError("condition not met within " + seconds + " s");
    }

    /** Lets the game run for some frames. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) run(() -> { });
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Presses and releases the actor as a finger would, once the game takes input. */
    public static void tap(Actor actor) {
        press(actor);
        release(actor);
    }

    public static void press(Actor actor) {
        touch(actor, true);
    }

    public static void release(Actor actor) {
        touch(actor, false);
    }

    private static void touch(final Actor actor, final boolean down) {
        waitFor(10, () -> actor.getStage() != null && Gdx.input.getInputProcessor() == actor.getStage());
        run(() -> {
            Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(at);
            InputProcessor input = Gdx.input.getInputProcessor();
            if (down) input.touchDown((int) at.x, (int) at.y, 0, 0);
            else input.touchUp((int) at.x, (int) at.y, 0, 0);
        });
    }

    /** The user as the game saved it in its preferences. */
    public static User saved() {
        return new Json().fromJson(User.class, run(() -> Gdx.app.getPreferences(Assets.HR2_PREFS).getString(User.USER_KEY)));
    }

    /** Waits until the screen is shown, takes input and all its tables have come in. */
    public static void shown(final Class<? extends Screen> screen) {
        waitFor(60, () -> screen.isInstance(Main.instance.getScreen())
                && Gdx.input.getInputProcessor() == Main.instance.gameStage
                && Main.instance.renderer.getGameTweens().stream().allMatch(t -> t.getRunningTweensCount() == 0));
    }

    /** The button a user sees on the shown stage with this text, or null. */
    public static Button button(final String text) {
        return run(() -> find(Main.instance.gameStage.getRoot(), text));
    }

    /** Waits for the button a user sees with this text. */
    public static TextButton waitForButton(final String text) {
        waitFor(30, () -> button(text) != null);
        return (TextButton) button(text);
    }

    private static Button find(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            CharSequence label = actor instanceof TextButton ? ((TextButton) actor).getText()
                    : actor instanceof ImageTextButton ? ((ImageTextButton) actor).getText() : null;
            if (label != null && text.contentEquals(label)) return (Button) actor;
            Button found = actor instanceof Group ? find((Group) actor, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
