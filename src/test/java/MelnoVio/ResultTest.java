package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import GameObjects.DrawMaps;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ResultTest {

    /** Ends a round on the clock and returns the result screen's best score. */
    private static int bestAfterGameOver() {
        GameCanvas canvas = Phone.race();
        Phone.moveCarTo(20, 20);
        Phone.set(Phone.maps(), "timeLeft", Integer.valueOf(0));
        Phone.tick(22);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        assertEquals(0, canvas.score);
        return canvas.MAXscore;
    }

    @Test
    public void theBestScoreIsKeptInTheRecordStoreAndSurvivesARestart() throws Exception {
        Phone.midlet(false);
        try {
            RecordStore.deleteRecordStore("HighScore");
        } catch (Exception e) {
            // nothing stored yet
        }
        assertEquals(0, bestAfterGameOver());
        // the last lap of the mission, 1000 * 5 - Negative 0 + 100 * bonus 4, beats the stored 0
        GameCanvas canvas = Phone.race();
        DrawMaps maps = Phone.maps();
        Phone.set(maps, "scoreDigit1", Integer.valueOf(4));
        Phone.set(maps, "level", Integer.valueOf(4));
        Phone.lap();
        assertEquals(5400, canvas.score);
        canvas.keyPressed(-7);
        Phone.tick(151);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        assertEquals(5400, canvas.MAXscore);
        assertEquals("5400", rms_counter.Get("HighScore"));
        // back returns to the menu; a lower score leaves the best alone
        canvas.keyPressed(-7);
        Phone.settle();
        assertSame(Phone.midlet(false).menuCanvas, Phone.current());
        assertEquals(5400, bestAfterGameOver());
        assertNotSame(Phone.midlet(false), Phone.midlet(true));
        assertEquals(5400, bestAfterGameOver());
    }
}
