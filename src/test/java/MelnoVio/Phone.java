package MelnoVio;

import GameObjects.DrawMaps;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs the game in MicroEmulator's headless host on its 240x320 device, with the record store on
 * disk under user.home, and steps the play screen one timer tick at a time.
 */
final class Phone {

    // the addresses the game asked the phone to open
    static final List<String> requests = new Vector<String>();
    private static GameTimerTask task;

    static {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                requests.add(text.substring(text.lastIndexOf(' ') + 1));
            }
        });
    }

    /** Starts the MIDlet, or starts it again when restart is set, and waits for the menu. */
    static synchronized ApplicationMidlet midlet(boolean restart) {
        if (restart || MIDletBridge.getCurrentMIDlet() == null) {
            Headless.main(new String[]{"--rms", "file", "--resizableDevice", "240", "320",
                "--appclassloader", "system", ApplicationMidlet.class.getName()});
            waitForMenu();
        }
        return (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        return Display.getDisplay(midlet(false)).getCurrent();
    }

    /** Waits for the loading thread to show the menu. */
    static void waitForMenu() {
        for (int i = 0; i < 200 && !(current() instanceof MenuCanvas); i++) {
            pause(50);
        }
        settle();
    }

    /**
     * Waits for the display's events queued so far to run, and for those they queue: a new
     * screen's show event queues the old screen's hide event.
     */
    static void settle() {
        for (int i = 0; i < 2; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet(false)).callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            try {
                done.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Back to the menu, then Start Game; the game's own timer is stopped so that tick steps it. */
    static GameCanvas startGame() {
        ApplicationMidlet midlet = midlet(false);
        midlet.showMenu();
        settle();
        midlet.menuCanvas.pointerPressed(120, itemY(0));
        midlet.gameCanvas.stopTimer();
        settle();
        task = new GameTimerTask(midlet.gameCanvas);
        return midlet.gameCanvas;
    }

    /** A point on the menu's item, whose rows are two font heights each, centred. */
    static int itemY(int item) {
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        return 160 - 3 * font.getHeight() + 2 * item * font.getHeight() + 1;
    }

    /** Starts a game and runs its countdown (3 frames of 15 ticks) and ready image (25 ticks). */
    static GameCanvas race() {
        GameCanvas canvas = startGame();
        tick(70);
        return canvas;
    }

    /** Runs the game's timer task n times; a level change restarts the game's timer, so it is stopped again. */
    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            task.run();
            midlet(false).gameCanvas.stopTimer();
        }
    }

    /**
     * Drives over the first map's checkpoints in the order 9, 10, 11, 8, each with the key that
     * points the car along the road, and waits out each checkpoint's 50-frame notice; the lap
     * completes on the tick after.
     */
    static void lap() {
        int[][] checkpoints = {{3, 10, 54}, {6, 14, 56}, {9, 9, 52}, {3, 4, 54}};
        for (int i = 0; i < checkpoints.length; i++) {
            midlet(false).gameCanvas.keyPressed(checkpoints[i][2]);
            moveCarTo(checkpoints[i][0], checkpoints[i][1]);
            tick(1);
            Assert.assertTrue("checkpoint " + i, ((Boolean) get(maps(), "checkpointReached")).booleanValue());
            tick(50);
        }
        tick(1);
    }

    static DrawMaps maps() {
        return (DrawMaps) get(midlet(false).gameCanvas, "drawMaps");
    }

    /** Scrolls the map so that the car, which stays at (110, 100) on screen, covers the tile at row, column. */
    static void moveCarTo(int row, int column) {
        DrawMaps maps = maps();
        maps.StartY = row - 3;
        maps.startX = column - 3;
        maps.PointX = -50;
        maps.PointY = -50;
    }

    static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the phone to be asked to open url. */
    static boolean requested(String url) {
        for (int i = 0; i < 40 && !requests.contains(url); i++) {
            pause(50);
        }
        return requests.remove(url);
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
