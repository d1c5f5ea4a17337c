package MelnoVio;

/**
 * The full-screen canvas size, set by LoadingCanvas before the HelpScreen is made.
 */
public class Constants {

    public static int CANVAS_WIDTH, CANVAS_HEIGHT;
}
