/*
 * Paints the help page for MenuCanvas and handles its input. paintHelp wraps a fixed help text to
 * the canvas width with getTextRows and draws it below the top ad, along with the back button and
 * yellow ad separators. handlePointer maps touches on the ad areas and the back button to
 * handleCommand or to a direct screen change. Navigation works by assigning
 * MenuCanvas.CurrentScreen, and the ad link opens through the MIDlet's platformRequest.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpScreen {

    // the background of the help, menu and result screens, loaded by LoadingCanvas
    public static Image Background;
    
    public MenuCanvas menuCanvas;
    /**
     * Sizes come from Constants rather than from the actual canvas, so layout and hit tests assume
     * that fixed size.
     */
    int canvasHeight = Constants.CANVAS_HEIGHT;
    private int canvasWidth = Constants.CANVAS_WIDTH;
    private int rowIndex;
    private int rowY;
 
  

    /**
     * A space followed by "!" in this text marks a forced line break for getTextRows.
     */
    private String helpText = "How to use application : ! 1. Launch application by clicking the app ico n. ! 2. Select Start Game to begi n. ! 3. Swape RIGHT,LEFT,UP,DOWN to move car .! 4. USe 2,4,6,8 to move car .";
    private String[] textRows;

    private Font font = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);

    public HelpScreen(MenuCanvas menuCanvas)
    {
        this.menuCanvas = menuCanvas;
    }
    
    final void paintHelp(Graphics g) {

        g.setColor(255, 255, 255);
        // Rows are rewrapped on each paint; text starts 10 pixels below the top ad image and moves
        // down one font height per row.
        textRows = getTextRows(helpText, font, canvasWidth);
        rowY = MenuCanvas.addImg.getHeight() + 10;
        rowIndex = 0;
        g.setFont(font);
        while (rowIndex < textRows.length) {
            g.drawString(textRows[rowIndex], 2, rowY, 0);
            rowY += font.getHeight();
            ++rowIndex;
        }
       
        // The back button is drawn in the bottom-right corner using LoadingCanvas's image.
        g.drawImage(LoadingCanvas.back, canvasWidth - LoadingCanvas.back.getWidth(), canvasHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);

        try {
            if (MenuCanvas.addImg != null) {
                g.setColor(246, 234, 46);
                // Yellow 2-pixel separators under the top ad and above the bottom ad, shifted by
                // menuCanvas.AdsHeightAdjustment.
                g.fillRect(0, MenuCanvas.addImg.getHeight() - menuCanvas.AdsHeightAdjustment, canvasWidth, 2);
            }
            if (MenuCanvas.addImg1 != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, canvasHeight - MenuCanvas.addImg1.getHeight() - 2 + menuCanvas.AdsHeightAdjustment, canvasWidth, 2);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Key -7 returns to the screen held in MenuCanvas.BackScreen, and key -5 opens
     * MenuCanvas.addURL1. The other listed keys do nothing.
     */
    protected final void handleCommand(int key) {
        switch (key) {
            case -7: {
                MenuCanvas.CurrentScreen = MenuCanvas.BackScreen;
                break;
            }
            case -5: {
                try {
                   menuCanvas.appMidlet.platformRequest(MenuCanvas.addURL1);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;
            }
            case -6: {
                break;
            }
            case -1: {
                break;
            }
            case -2: {
                break;
            }

        }
    }

    /**
     * Hit areas use strict bounds, so edge pixels such as x = 0 match nothing. The first test
     * covers the bottom ad strip except the back-button corner: full width above the button's top,
     * or left of it down to the bottom. The top ad strip also opens the ad, and the bottom-right
     * corner returns to BackScreen.
     */
    protected final void handlePointer(int x, int y) {
        if ((x > 0 && x < canvasWidth && y > canvasHeight - MenuCanvas.addImg.getHeight() && y < canvasHeight - LoadingCanvas.back.getHeight())
                || (x > 0 && x < canvasWidth - LoadingCanvas.back.getWidth() && y > canvasHeight - MenuCanvas.addImg.getHeight() && y < canvasHeight)) {
            handleCommand(-5);
        } else if ((x > 0 && x < canvasWidth && y > 0 && y < MenuCanvas.addImg.getHeight())) {
            handleCommand(-5);
        } else if (x > canvasWidth - LoadingCanvas.back.getWidth() && y > canvasHeight - LoadingCanvas.back.getHeight()) {
            MenuCanvas.CurrentScreen = MenuCanvas.BackScreen;
        }
    }

    /**
     * Splits text into rows no wider than width pixels, breaking at spaces. A row is closed when
     * its word widths plus one space width between words would exceed width, and a single word
     * wider than width stays whole on its own row. Empty text gives an empty array.
     */
    public static String[] getTextRows(String text, Font font, int width) {

        String nextChar = "";
        String lineBreak = "!";
        Vector rows = new Vector();
        StringBuffer buffer = new StringBuffer();
        int spaceIndex = 0;
        int index = 0;
        int currentWidth = 0;
        int wordLenth;
        String word;
        // Without any space, the whole text is treated as one word.
        if ((spaceIndex = text.indexOf(' ')) == -1) {
            spaceIndex = text.length();
        }

        int spaceWidth = font.stringWidth(" ");
        // The loop only exits through the break once the word ending at the end of the text is
        // handled, since spaceIndex is never left at -1.
        while (spaceIndex != -1) {
            word = text.substring(index, spaceIndex);

            // nextChar is the character right after the space, or empty at the end of the text,
            // and is used to spot the "!" marker.
            nextChar = spaceIndex < text.length() - 1 ? text.substring(spaceIndex + 1, spaceIndex + 2) : "";
            nextChar.trim();
            wordLenth = font.stringWidth(word);
            currentWidth += wordLenth;

            if (buffer.length() > 0) {
                currentWidth += spaceWidth;

            }
            // Example with width 100, word widths of 40 and a space width of 5: the second word
            // brings the row to 85 and joins it, the third brings it to 130, so the row is flushed
            // and the third word starts a new row at width 40.
            if ((buffer.length() > 0 && currentWidth > width) || lineBreak.equalsIgnoreCase(nextChar)) {
                if (lineBreak.equalsIgnoreCase(nextChar)) {
                    buffer.append(word);
                }
                rows.addElement(buffer.toString());
                buffer.setLength(0);
                if (!lineBreak.equalsIgnoreCase(nextChar)) {
                    buffer.append(word);
                }
                // The new row's width starts from the word carried over, if any.
                currentWidth = buffer.length() > 0 ? wordLenth : 0;
            } else {
                if (buffer.length() > 0) {
                    buffer.append(' ');
                }
                buffer.append(word);
            }

            if (spaceIndex == text.length()) {

                break;


            }
            // a "!" after the space marks a forced line break and is skipped
            if (lineBreak.equalsIgnoreCase(nextChar)) {
                // The word after the marker then begins at the following space, so an empty word
                // is read, which adds nothing because the buffer was just cleared.
                index = spaceIndex + 2;
            } else {
                index = spaceIndex + 1;
            }
            if ((spaceIndex = text.indexOf(' ', index)) == -1) {

                spaceIndex = text.length();
            }
        }
        // The last row is added here unless it is empty.
        if (buffer.length() > 0) {
            rows.addElement(buffer.toString());
        }

        String[] finalRows = new String[rows.size()];
        rows.copyInto(finalRows);
        return finalRows;
    }
}
