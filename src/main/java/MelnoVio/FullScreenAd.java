package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen ad shown over the game on a level change. Back closes it and the game goes on;
 * fire or a tap on the ad asks the phone to open MenuCanvas.addURL.
 */
public class FullScreenAd {

    // null when the ad image could not be loaded; DrawMaps then skips the ad screen
    public static Image addImg;
    private ApplicationMidlet midlet;

    public FullScreenAd(ApplicationMidlet midlet) {
        this.midlet = midlet;
    }

    public void LoadImages(int width, int height) {
        try {
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/ads/fullscreen.png"), width, height);
        } catch (Exception e) {
            addImg = null;
            System.out.println("FullScreenAd " + e);
        }
    }

    public void DrawFullScreenAd(Graphics g) {
        if (addImg != null) {
            g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -7) {
            GameCanvas.CurrentScreen = GameCanvas.Gscreen;
        } else if (keyCode == -5) {
            try {
                midlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception e) {
                System.out.println("Add");
            }
        }
    }

    /**
     * A tap on the back button in the bottom-right corner closes the ad; a tap elsewhere opens it.
     */
    public void pointerReleased(int x, int y) {
        if (x >= addImg.getWidth() - LoadingCanvas.back.getWidth() && y >= addImg.getHeight() - LoadingCanvas.back.getHeight()) {
            keyPressed(-7);
        } else {
            keyPressed(-5);
        }
    }
}
