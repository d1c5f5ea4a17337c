/*
 * Runs a race in the emulated phone to check both ad paths: the full-screen ad shown after a lap,
 * and the ad strip at the foot of the play screen. Phone steps the game timer and records each
 * address the game asks the phone to open.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import GameObjects.DrawMaps;

import javax.microedition.media.Player;

import org.junit.Test;

public class AdsTest {

    @Test
    public void theFullScreenAdFollowsALapOpensTheAdAndBackGoesOn() {
        GameCanvas canvas = Phone.race();
        DrawMaps maps = Phone.maps();
        Phone.lap();
        assertEquals(GameCanvas.FsaScreen, GameCanvas.CurrentScreen);
        // the game waits under the ad
        Phone.tick(60);
        assertTrue(((Boolean) Phone.get(maps, "levelChanging")).booleanValue());
        canvas.keyPressed(-5);
        assertTrue(Phone.requested(MenuCanvas.addURL));
        // A tap in the middle of the ad opens it again.
        canvas.pointerPressed(120, 100);
        assertTrue(Phone.requested(MenuCanvas.addURL));
        // On the 240x320 device this point is the bottom-right corner, where the back button sits,
        // so the ad closes.
        canvas.pointerPressed(235, 315);
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
        Phone.tick(50);
        assertFalse(((Boolean) Phone.get(maps, "levelChanging")).booleanValue());
    }

    @Test
    public void theAdStripOpensTheAdAndBackStopsTheGameForTheMenu() {
        GameCanvas canvas = Phone.race();
        // This point is near the bottom edge, on the ad strip.
        canvas.pointerPressed(100, 305);
        assertTrue(Phone.requested(MenuCanvas.addURL));
        assertFalse(GameCanvas.adds);
        canvas.startTimer();
        canvas.sounds.playMusic();
        // Back in the bottom-right corner stops the timer and the music, which returns to
        // PREFETCHED, and shows the menu.
        canvas.pointerPressed(235, 315);
        // Lets the display run the screen change before it is checked.
        Phone.settle();
        assertNull(Phone.get(canvas, "timer"));
        assertEquals(Player.PREFETCHED, canvas.sounds.players[0].getState());
        assertSame(Phone.midlet(false).menuCanvas, Phone.current());
    }
}
