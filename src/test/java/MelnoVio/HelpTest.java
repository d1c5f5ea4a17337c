/*
 * Checks the help screen opened from the menu's Help item, and the word wrapping done by
 * HelpScreen.getTextRows. The first test taps the menu row given by Phone.itemY, reads the wrapped
 * rows by reflection once a paint has run, and then tries the help screen's ad and back controls.
 * The second test calls the wrapper directly.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class HelpTest {

    @Test
    public void helpOpensFromTheMenuItsAdStripsOpenTheAdAndBackReturns() {
        ApplicationMidlet midlet = Phone.midlet(false);
        midlet.showMenu();
        Phone.settle();
        MenuCanvas menu = midlet.menuCanvas;
        menu.pointerPressed(120, Phone.itemY(1));
        assertEquals(1, MenuCanvas.CurrentScreen);
        // The rows are read only after a paint has run.
        menu.repaint();
        menu.serviceRepaints();
        // the word before a forced break ends its row, joined without a space
        String[] rows = (String[]) Phone.get(Phone.get(menu, "helpScreen"), "textRows");
        assertEquals("How to use application:", rows[0]);
        assertTrue(Arrays.asList(rows).contains("2. Select Start Game to begin."));
        // On the help screen fire opens the bottom banner's address, addURL1.
        menu.keyPressed(-5);
        assertTrue(Phone.requested(MenuCanvas.addURL1));
        // A tap at y 10 lands on the top banner and opens the same address.
        menu.pointerPressed(100, 10);
        assertTrue(Phone.requested(MenuCanvas.addURL1));
        menu.keyPressed(-7);
        assertEquals(MenuCanvas.BackScreen, MenuCanvas.CurrentScreen);
        menu.pointerPressed(120, Phone.itemY(1));
        // Help is reopened, then left a second way, by the back button in the bottom-right corner.
        menu.pointerPressed(235, 315);
        assertEquals(MenuCanvas.BackScreen, MenuCanvas.CurrentScreen);
    }

    @Test
    public void rowsBreakAtTheWidthAfterTheWordBeforeAnExclamationMarkAndAroundALongWord() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width fits exactly two four-letter words and the space between them.
        int width = font.stringWidth("aaaa bbbb");
        // Traced: cc, the word before the exclamation mark, joins bbbb with no space and ends that
        // row. dd starts the next row, the twelve-letter word is too wide to share a row and gets
        // one to itself, and f follows alone.
        assertArrayEquals(new String[]{"aaaa bbbbcc", "dd", "eeeeeeeeeeee", "f"},
            HelpScreen.getTextRows("aaaa bbbb cc ! dd eeeeeeeeeeee f", font, width));
    }
}
