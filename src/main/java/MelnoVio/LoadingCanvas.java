package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shown while the shared images load. run prepares them and the canvases, then shows the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    // the back button, the same size as GameCanvas's own, for the hit tests of DrawMaps and HelpScreen
    public static Image back;
    private ApplicationMidlet midlet;

    public LoadingCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    public void run() {
        Constants.CANVAS_WIDTH = getWidth();
        Constants.CANVAS_HEIGHT = getHeight();
        // the same 10-pixel ad adjustment as GameCanvas's AdsHeightAdjustment on short screens
        int adjustment = getHeight() < 240 ? 10 : 0;
        try {
            back = scaleImage(Image.createImage("/res/back.png"), (int) (0.20833333333333337 * getWidth()), 30 - adjustment);
            HelpScreen.Background = scaleImage(Image.createImage("/res/background.png"), getWidth(), getHeight());
            MenuCanvas.addImg = scaleImage(Image.createImage("/res/ads/top.png"), getWidth(), 50);
            MenuCanvas.addImg1 = scaleImage(Image.createImage("/res/ads/bottom.png"), getWidth(), 50);
        } catch (Exception e) {
            System.out.println("Loading " + e);
        }
        midlet.menuCanvas = new MenuCanvas(midlet);
        midlet.gameCanvas = new GameCanvas(midlet);
        midlet.showMenu();
    }

    /**
     * Returns the image scaled to width by height by nearest pixel, keeping its transparency.
     */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
