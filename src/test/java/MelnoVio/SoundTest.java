/*
 * Checks that the music stays prefetched through the countdown, starts once the 70 ticks of
 * countdown and ready image have run, and that two controls each switch SoundState.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    @Test
    public void theMusicStartsWithDrivingAndTheLeftSoftKeyOrTheIconSwitchesIt() {
        GameCanvas canvas = Phone.startGame();
        Player music = canvas.sounds.players[0];
        assertEquals(Player.PREFETCHED, music.getState());
        Phone.tick(70);
        assertEquals(Player.STARTED, music.getState());
        canvas.keyPressed(-6);
        assertFalse(canvas.SoundState);
        assertEquals(Player.PREFETCHED, music.getState());
        // The second control is a tap on the bottom-left icon, which turns the music back on.
        canvas.pointerPressed(10, 315);
        assertTrue(canvas.SoundState);
        assertEquals(Player.STARTED, music.getState());
    }
}
