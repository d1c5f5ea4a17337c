package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu, with the top and bottom ad banners; the help screen is drawn on it too.
 */
public class MenuCanvas extends Canvas {

    // the top and bottom ad banners and their click addresses (the ad network's stand-in)
    public static Image addImg, addImg1;
    public static String addURL = "http://localhost/ads/game", addURL1 = "http://localhost/ads/menu";
    private static final int HELP = 1;
    // the screen that back returns to (the main menu, 0), and the screen shown
    public static int BackScreen = 0, CurrentScreen = 0;
    // the ad height adjustment, set as in GameCanvas
    public int AdsHeightAdjustment;
    public ApplicationMidlet appMidlet;
    private HelpScreen helpScreen;
    private String[] items = {"Start Game", "Help", "Exit"};
    private int selected = 0;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public MenuCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        appMidlet = midlet;
        AdsHeightAdjustment = getHeight() < 240 ? 10 : 0;
        helpScreen = new HelpScreen(this);
    }

    /**
     * The items are centred, one row of two font heights each.
     */
    protected void paint(Graphics g) {
        g.drawImage(HelpScreen.Background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg, 0, -AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg1, 0, getHeight() - addImg1.getHeight() + AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);
        if (CurrentScreen == HELP) {
            helpScreen.paintHelp(g);
            return;
        }
        g.setFont(font);
        int top = getHeight() / 2 - items.length * font.getHeight();
        for (int i = 0; i < items.length; i++) {
            if (i == selected) {
                g.setColor(0x00FF00);
                g.fillRect(0, top + 2 * i * font.getHeight(), getWidth(), font.getHeight());
            }
            g.setColor(0xffffff);
            g.drawString(items[i], getWidth() / 2, top + 2 * i * font.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        if (CurrentScreen == HELP) {
            helpScreen.handleCommand(keyCode);
        } else if (keyCode == -1) {
            selected = (selected + items.length - 1) % items.length;
        } else if (keyCode == -2) {
            selected = (selected + 1) % items.length;
        } else if (keyCode == -5) {
            pick(selected);
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        int top = getHeight() / 2 - items.length * font.getHeight();
        if (CurrentScreen == HELP) {
            helpScreen.handlePointer(x, y);
        } else if (y >= top && y < top + 2 * items.length * font.getHeight()) {
            pick((y - top) / (2 * font.getHeight()));
        }
        repaint();
    }

    private void pick(int item) {
        selected = item;
        if (item == 0) {
            appMidlet.gameCanvas.SetIninitalValues();
            Display.getDisplay(appMidlet).setCurrent(appMidlet.gameCanvas);
        } else if (item == 1) {
            CurrentScreen = HELP;
        } else {
            appMidlet.notifyDestroyed();
        }
    }
}
