/*
 * Checks that Start Game shows the game canvas, and traces the countdown and ready stages through
 * Phone's timer ticks.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void theMenuStartsAGameWithItsCountdown() {
        ApplicationMidlet midlet = Phone.midlet(false);
        midlet.showMenu();
        Phone.settle();
        assertSame(midlet.menuCanvas, Phone.current());
        GameCanvas canvas = Phone.startGame();
        assertSame(canvas, Phone.current());
        assertTrue(GameCanvas.Counter_Boolean);
        // Each countdown frame lasts 15 ticks, so frame 1 follows the first 15.
        Phone.tick(15);
        assertEquals(1, canvas.counterFrame);
        // Thirty more ticks finish the three frames and raise ready.
        Phone.tick(30);
        assertFalse(GameCanvas.Counter_Boolean);
        assertTrue(GameCanvas.ready);
        // The ready image lasts 25 ticks, after which beginGame is set.
        Phone.tick(25);
        assertTrue(GameCanvas.beginGame);
    }
}
