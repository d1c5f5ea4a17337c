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
    // a: the screen that back returns to (the main menu, 0); b: the screen shown
    public static int a = 0, b = 0;
    // the ad adjustment, as GameCanvas's AdsHeightAdjustment
    public int c;
    public ApplicationMidlet a_5;
    private HelpScreen helpScreen;
    private String[] items = {"Start Game", "Help", "Exit"};
    private int selected = 0;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public MenuCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        a_5 = midlet;
        c = getHeight() < 240 ? 10 : 0;
        helpScreen = new HelpScreen(this);
    }

    /**
     * The items are centred, one row of two font heights each.
     */
    protected void paint(Graphics g) {
        g.drawImage(HelpScreen.Background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg, 0, -c, Graphics.TOP | Graphics.LEFT);
        g.drawImage(addImg1, 0, getHeight() - addImg1.getHeight() + c, Graphics.TOP | Graphics.LEFT);
        if (b == HELP) {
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
        if (b == HELP) {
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
        if (b == HELP) {
            helpScreen.handlePointer(x, y);
        } else if (y >= top && y < top + 2 * items.length * font.getHeight()) {
            pick((y - top) / (2 * font.getHeight()));
        }
        repaint();
    }

    private void pick(int item) {
        selected = item;
        if (item == 0) {
            a_5.gameCanvas.SetIninitalValues();
            Display.getDisplay(a_5).setCurrent(a_5.gameCanvas);
        } else if (item == 1) {
            b = HELP;
        } else {
            a_5.notifyDestroyed();
        }
    }
}
