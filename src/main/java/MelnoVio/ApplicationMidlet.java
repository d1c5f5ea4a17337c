package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows LoadingCanvas, which makes the canvases and then shows
 * the main menu.
 */
public class ApplicationMidlet extends MIDlet {

    // the game's sound setting: music plays only when it is "true"
    public static String Sound = "true";
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;

    protected void startApp() {
        Display display = Display.getDisplay(this);
        // on a resume after pauseApp the current screen stays
        if (display.getCurrent() == null) {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this);
            display.setCurrent(loadingCanvas);
            new Thread(loadingCanvas).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Returns to the main menu.
     */
    public void showMenu() {
        MenuCanvas.CurrentScreen = MenuCanvas.BackScreen;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }
}
