/*
 * Runs the in-game screen of the MIDlet. It is a full-screen canvas that loads scaled overlay
 * images in its constructor, then paints one of three views chosen by the static CurrentScreen:
 * the game map, a result screen with the stored high score, or the game with a full-screen ad on
 * top. SetIninitalValues resets the round and starts a java.util.Timer whose GameTimerTask ticks
 * every 40 ms. That task steps the countdown, ready and game-over states held in the static flags
 * and fields here, then calls mypaint to force a repaint. Key presses and pointer presses go to
 * DrawMaps or FullScreenAd according to CurrentScreen, and are ignored while Screen_Size is false
 * after an orientation change.
 */
package MelnoVio;

import GameObjects.DrawMaps;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas {

    private Timer timer = null;
    public static boolean boom_Flag;

    public int screenH,
            screenW, AdsHeightAdjustment;
    public int selectedMenu;
    public int MaxMenuItem;
    /**
     * Screen_Size is false while the display size differs from the one captured in the
     * constructor; paint then shows only a warning and key and pointer presses are dropped.
     * Counter_Boolean is true while the three-frame countdown sprite is on screen.
     */
    public static boolean Screen_Size = false, Counter_Boolean = false;
    /**
     * These flags drive GameTimerTask: ready shows the ready image before play begins, and adds
     * false (set in hideNotify) freezes the countdown and ready steps and lets drawGame show the
     * pause image.
     */
    public static boolean beginGame = false, adds = true, ready = false;
    public ApplicationMidlet appMidlet;
    public Image Background, back, Counter;
    public Image LevelChange;
    private Sprite counterSprite;
    public int selectedMenuMaxValue;
    public int selectedMenuMinValue;
    public static int CurrentScreen = 1, SwipeX, SwipeY;
    /**
     * Screen ids compared with CurrentScreen in paint, keyPressed and pointerPressed.
     */
    public static int Gscreen = 1,
            FsaScreen = 2,
            RScreen = 3;
    private FullScreenAd fullScreenAd;
    /**
     * Entry 0 false makes the lowest selectable menu value 1; entry 1 true allows one value above
     * MaxMenuItem, which is the ad button highlighted in drawAdButton.
     */
    private boolean[] menuEnabled = new boolean[]{
        false,
        true
    };
    private Image readyImage, gameOverImage;

    protected void sizeChanged(int w, int h) {
        // Only a change of both dimensions, as a rotation produces, marks the size invalid; a
        // change of just one dimension leaves Screen_Size as it was.
        if (w != screenW && h != screenH) {

            Screen_Size = false;
        } else if (w == screenW && h == screenH) {
            Screen_Size = true;
        }
    }

    public GameCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        appMidlet = midlet;
        Screen_Size = true;
        screenH = getHeight();
        screenW = getWidth();

        //Ad height adjustments in canvas
        if (screenH < 240) {
            // On screens shorter than 240 pixels the ad strip moves 10 pixels down and the back
            // and sound buttons lose 10 pixels of height (30 becomes 20).
            AdsHeightAdjustment = 10;
        } else {
            AdsHeightAdjustment = 0;
        }

        // Keeps the shorter side as TempscreenW and the longer as TempscreeenH, so a 320x240 and a
        // 240x320 screen both give 240 and 320.
        if (screenW < screenH) {
            TempscreenW = screenW;
            TempscreeenH = screenH;
        } else {
            TempscreenW = screenH;
            TempscreeenH = screenW;
        }

        drawMaps = new DrawMaps(this);
        // Sounds is only created when the MIDlet's Sound setting is "true", so other code must
        // check that setting before using sounds.
        if (ApplicationMidlet.Sound.equals("true")) {
            sounds = new Sounds();
        }
        fullScreenAd = new FullScreenAd(appMidlet);


        // Each image is scaled from screen fractions; on a 240x320 screen the ready image becomes
        // 200x100 and the game-over image 200x120. An exception while loading is printed, and the
        // images after the failing one stay null.
        try {
            //loading the resources
            back = LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (0.20833333333333337 * screenW), 30 - AdsHeightAdjustment);
            readyImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/ready.png"), (int) (screenW * 0.8333333333333334), (int) (0.3125 * screenH));
            pause = LoadingCanvas.scaleImage(Image.createImage("/res/item/pause.png"), screenW, (int) (0.3125 * screenH));
            LevelChange = LoadingCanvas.scaleImage(Image.createImage("/res/item/lapcompleted.png"),
                    screenW, (int) (screenH * 0.3125));
            gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameover.png"),
                    (int) (screenW * 0.8333333333333334),
                    (int) (screenH * 0.375));

            SoundOn = LoadingCanvas.scaleImage(Image.createImage("/res/item/ON.png"),
                    (int) (0.16666666666666663 * screenW), 30 - AdsHeightAdjustment);
            SoundOff = LoadingCanvas.scaleImage(Image.createImage("/res/item/OFF.png"),
                    (int) (screenW * 0.16666666666666663), 30 - AdsHeightAdjustment);

            // The countdown frame is 62.5% of the screen width and 31.25% of its height, 150x100
            // on a 240x320 screen.
            counterWidth = (int) (screenW * 0.625);
            counterHeight = (int) (screenH * 0.3125);

            if (counterHeight % 3 != 0) {
                MaxRow_man = counterHeight - counterHeight % MaxRow_man;


            }
            // Tripling makes room for three countdown frames stacked vertically; the Sprite
            // divides by 3 again, so its frame height is exactly the value before tripling (100 of
            // a 300-pixel strip in the example) and frames 0 to 2 exist.
            counterHeight = counterHeight * 3;//we need to create image of height for three frames ...

            Counter = LoadingCanvas.scaleImage(Image.createImage("/res/item/Counter.png"),
                    counterWidth, counterHeight);


        } catch (Exception e) {
            System.out.println("Exception= " + e);
        }



        //Loading the sprite

        counterSprite = new Sprite(Counter, counterWidth, counterHeight / 3);
        // The ad's images are sized to the same screen dimensions.
        fullScreenAd.LoadImages(screenW, screenH);
    }

    /**
     * Resets a round: score, ball counters and map state return to their start values, menu bounds
     * come from menuEnabled (1 to 2 with the defaults), and the countdown restarts at frame 0 with
     * a new timer.
     */
    public void SetIninitalValues() {
        // Clearing the reference first means startTimer always schedules a new task here.
        timer = null;
        selectedMenu = 1;
        MaxMenuItem = 1;
        CurrentScreen = 1;
        IndexBall = 0;
        MaxBalls = 5;
        drawMaps.reset();
        adds = true;
        beginGame = false;
        score = 0;
        drawMaps.reset();
        if (menuEnabled[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (menuEnabled[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }


        startTimer();
        counter = 0;
        ready = false;
        gameOver = false;
        counterFrame = 0;
        Counter_Boolean = true;
    }

    /**
     * Setting adds to false freezes the countdown and ready steps in GameTimerTask and, when no
     * countdown or ready image is showing, makes drawGame show the pause image.
     */
    protected void hideNotify() {
        adds = false;
        if (sounds != null) {
            sounds.stopMusic();
        }
        super.hideNotify();
    }

    protected void showNotify() {
        super.showNotify();
    }

    public void paint(Graphics g) {

        if (Screen_Size == false) {
            g.setColor(0xffffff);
            g.drawString("screen orientation change", getWidth() / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", getWidth() / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", getWidth() / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", getWidth() / 2, 115, Graphics.HCENTER | Graphics.TOP);
        } else {
            if (CurrentScreen == Gscreen) {
                drawGame(g);
            } else if (CurrentScreen == RScreen) {

                g.drawImage(HelpScreen.Background, 0, 0, Graphics.TOP | Graphics.LEFT);

                // The high score is re-read, and rewritten when tied or beaten, on every repaint
                // of the result screen; an empty stored value counts as 0, and an unparsable one
                // leaves MAXscore at its previous value.
                String v = rms_counter.Get("HighScore");

                if (v.length() == 0) {
                    MAXscore = 0;
                } else {
                    try {
                        MAXscore = Integer.parseInt(v);
                    } catch (NumberFormatException ex) {
                    }
                }
                // A stored 0 is always replaced by the current score.
                if (MAXscore <= score || MAXscore == 0) {
                    MAXscore = score;
                    rms_counter.Set("HighScore", MAXscore + "");

                }


                g.setColor(0xffffff);
                g.setFont(GameScreenFont);
                String msg = "Your Best Score is :";
                // The four text lines sit 3, 2 and 1 font heights above the vertical centre and at
                // the centre itself.
                g.drawString(msg, screenW / 2, (screenH / 2) - 3 * GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
                g.drawString(MAXscore + "", screenW / 2, (screenH / 2) - 2 * GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
                msg = "Your Current Score is :";
                g.drawString(msg, screenW / 2, (screenH / 2) - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
                g.drawString(score + "", screenW / 2, (screenH / 2), Graphics.HCENTER | Graphics.TOP);
                msg = "Press Back to Play Again";
                g.drawString(msg, screenW / 2, (screenH) - 50 - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
                drawAdButton(g);
                drawBackButton(g);
                drawAdButton(g);
                drawBackButton(g);
            } else if (CurrentScreen == FsaScreen) {

                drawGame(g);
                fullScreenAd.DrawFullScreenAd(g);
                drawAdButton(g);
                drawBackButton(g);
            }
        }
    }
    int counterFrame = 0;

    /**
     * Layers are painted in order, so later ones cover earlier ones: map, ad strip, countdown
     * sprite, then the ready, pause and game-over images centred on screen, and last the back
     * button and the sound icon in the bottom corners.
     */
    private void drawGame(Graphics g) {

        drawMaps.paint(g);
        drawMaps.DrawMap(g);
        drawAdButton(g);


        // The frame index comes from GameTimerTask, which moves it through 0, 1 and 2 before
        // clearing Counter_Boolean.
        if (Counter_Boolean) {

            counterSprite.setFrame(counterFrame);
            counterSprite.setPosition(screenW / 2 - (counterSprite.getWidth() / 2),
                    screenH / 2 - (counterSprite.getHeight() / 2));
            counterSprite.paint(g);

        }

        if (ready) {
            g.drawImage(readyImage, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        // The pause image only appears when the canvas has been hidden (adds false) and neither
        // the countdown nor the ready image is showing.
        if (!ready && !adds && !Counter_Boolean) {
            g.drawImage(pause, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (gameOver) {
            g.drawImage(gameOverImage, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        drawBackButton(g);
        if (SoundState) {
            g.drawImage(SoundOn, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
        } else if (!SoundState) {
            g.drawImage(SoundOff, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    /*
     * Draws the back button in the bottom-right corner of the screen.
     */
    private void drawBackButton(Graphics g) {

        g.drawImage(back, screenW - back.getWidth(), screenH - back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        if (Screen_Size) {
            if (CurrentScreen == Gscreen || CurrentScreen == RScreen) {
                drawMaps.keyPressMenu(keyCode);
            } else if (CurrentScreen == FsaScreen) {
                fullScreenAd.keyPressed(keyCode);
            }
        }
    }

    protected void keyReleased(int keyCode) {
    }

    private void drawAdButton(Graphics g) {
        // Exceptions while painting the ad, such as from a missing image, are swallowed so the
        // rest of the frame still draws.
        try {
            // The ad button counts as selected when selectedMenu is one above MaxMenuItem (2 with
            // the defaults); it is marked by a green rectangle starting 2 pixels above the ad
            // image.
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0x00FF00);
                g.fillRect(0, screenH - 50 - 2 + AdsHeightAdjustment, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }
            // The ad top is 50 pixels above the bottom plus AdsHeightAdjustment, e.g. y = 190 on a
            // 230-pixel-high screen.
            g.drawImage(MenuCanvas.addImg1, 0, screenH - 50 + AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }

    /**
     * Forces a synchronous repaint; GameTimerTask calls this on every tick.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();

    }

    /**
     * Music is stopped only when the Sound setting is "true", which is also the only case in which
     * sounds is created.
     */
    public void ShowMenu() {
        if (ApplicationMidlet.Sound.equals("true")) {
            sounds.stopMusic();
        }
        appMidlet.showMenu();
        stopTimer();
    }

    /**
     * Drags reach DrawMaps on every screen, even while Screen_Size is false.
     */
    protected void pointerDragged(int x, int y) {
        drawMaps.pointerDragged(x, y);
    }

    /**
     * Starts ticking after 50 ms and then every 40 ms, about 25 ticks per second; does nothing if
     * a timer is already running.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            GameTimerTask task = new GameTimerTask(this);
            timer.schedule(task, 50, 40);
        }
    }

    /**
     * A cancelled timer cannot be reused, so a later startTimer builds a new timer and task with
     * zeroed counters.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Presses on the ad screen are handled by FullScreenAd.pointerReleased.
     */
    protected void pointerPressed(int x, int y) {
        if (Screen_Size) {
            if (CurrentScreen == Gscreen || CurrentScreen == RScreen) {
                drawMaps.calculateSelectionitem(x, y);
            } else if (CurrentScreen == FsaScreen) {
                fullScreenAd.pointerReleased(x, y);
            }
        }
    }

    protected void pointerReleased(int x, int y) {
    }
    private DrawMaps drawMaps;
    public Sounds sounds;
    public int counterWidth, counterHeight;
    public int MaxCol_man = 3, MaxRow_man = 1;
    public int TempscreenW, TempscreeenH;
    public int MaxBalls = 5;
    public int IndexBall = 0;
    public int MAXscore;
    public int score = 0;
    public Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    public Image pause;
    public Image Running_Background, SoundOn, SoundOff;
    public int counter = 0;
    public boolean gameOver = false;
    /**
     * Chooses the sound icon in drawGame and whether GameTimerTask starts music when play begins.
     */
    public boolean SoundState = true;
}
