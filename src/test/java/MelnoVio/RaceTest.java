/*
 * Plays the first map in the emulated phone by stepping Phone's timer ticks by hand. It checks
 * steering, checkpoints, the clock, pausing and the screen-size check by reading DrawMaps fields.
 * Each test starts after Phone.race, so the countdown and ready image have already run.
 * frameCounter and timeLeft are set by reflection so the clock starts from a known point.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GameObjects.DrawMaps;
import GameObjects.Level2;

import org.junit.Test;

public class RaceTest {

    @Test
    public void keysAndSwipesSteerAndTheClockCountsDown() {
        GameCanvas canvas = Phone.race();
        DrawMaps maps = Phone.maps();
        // With the frame count at zero, seven ticks move the view one column: startX goes from 2
        // to 3.
        Phone.set(maps, "frameCounter", Integer.valueOf(0));
        Phone.tick(7);
        assertEquals(3, maps.startX);
        // Key code 56 is the keypad 8. After it the column stays at 3 while the row changes to 2.
        canvas.keyPressed(56);
        Phone.tick(14);
        assertEquals(3, maps.startX);
        assertEquals(2, maps.StartY);
        // a tap in the play area, then a drag of 60 pixels up
        canvas.pointerPressed(120, 200);
        // The 60-pixel upward drag steers like a key, and seven ticks move the row back to 1.
        canvas.pointerDragged(120, 140);
        Phone.tick(7);
        assertEquals(1, maps.StartY);
        assertEquals(299, ((Integer) Phone.get(maps, "timeLeft")).intValue());
    }

    @Test
    public void checkpointsInOrderCompleteALapAndLoadTheNextMap() {
        Phone.race();
        DrawMaps maps = Phone.maps();
        // checkpoint 10 before 9 does not count
        Phone.moveCarTo(6, 14);
        Phone.tick(1);
        assertFalse(((Boolean) Phone.get(maps, "checkpointReached")).booleanValue());
        Phone.lap();
        assertTrue(((Boolean) Phone.get(maps, "levelChanging")).booleanValue());
        // One finished lap moves scoreDigit1 to 2 and loads the Level2 tiles as the map.
        assertEquals(2, ((Integer) Phone.get(maps, "scoreDigit1")).intValue());
        assertArrayEquals(Level2.tiles, (int[][]) Phone.get(maps, "map"));
    }

    @Test
    public void theClockAtZeroEndsInTheResultScreen() {
        GameCanvas canvas = Phone.race();
        DrawMaps maps = Phone.maps();
        // out on the grass, away from the checkpoints that stop the clock
        Phone.moveCarTo(20, 20);
        // With one second left, 25 ticks run the clock out and set gameOver. Twenty more ticks
        // clear it and show the result screen.
        Phone.set(maps, "timeLeft", Integer.valueOf(1));
        Phone.set(maps, "frameCounter", Integer.valueOf(0));
        Phone.tick(25);
        assertTrue(canvas.gameOver);
        Phone.tick(20);
        assertFalse(canvas.gameOver);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void theClockShowsAHundredAsOneZeroZero() {
        Phone.race();
        DrawMaps maps = Phone.maps();
        // A time of 100 is split into the digits 1, 0, 0 on the first tick.
        Phone.set(maps, "timeLeft", Integer.valueOf(100));
        Phone.set(maps, "frameCounter", Integer.valueOf(0));
        Phone.tick(1);
        assertEquals(1, ((Integer) Phone.get(maps, "timeHundreds")).intValue());
        assertEquals(0, ((Integer) Phone.get(maps, "timeTens")).intValue());
        assertEquals(0, ((Integer) Phone.get(maps, "timeOnes")).intValue());
    }

    @Test
    public void hidingOrTheAdButtonPausesAndAnotherScreenSizeIsRefused() {
        GameCanvas canvas = Phone.race();
        DrawMaps maps = Phone.maps();
        // While hidden the game is paused, so 14 ticks leave startX at 2.
        canvas.hideNotify();
        Phone.tick(14);
        assertEquals(2, maps.startX);
        // a tap in the play area goes on
        canvas.pointerPressed(120, 200);
        Phone.tick(7);
        assertEquals(3, maps.startX);
        // down selects the ad button and pauses, up goes back and resumes
        canvas.keyPressed(-2);
        Phone.tick(7);
        assertEquals(3, maps.startX);
        canvas.keyPressed(-1);
        Phone.tick(7);
        assertEquals(4, maps.startX);
        // In a 320x240 landscape size the down key is ignored. Back at 240x320 it sets downbool
        // again.
        canvas.sizeChanged(320, 240);
        canvas.keyPressed(56);
        assertFalse(maps.downbool);
        canvas.sizeChanged(240, 320);
        canvas.keyPressed(56);
        assertTrue(maps.downbool);
    }
}
