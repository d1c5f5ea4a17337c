/*
 * Runs one level-based top-down driving game on a 50×50 tile map that scrolls under a car sprite,
 * with a score bar and a countdown timer at the top. The constructor scales every image to the
 * screen size and builds the sprites, then calls reset, which loads the first level's tiles and
 * places the view, car, timer and score. Each paint call draws nothing; it advances the game by
 * one tick: timer, car animation, scrolling, level switch and overlay pauses. DrawMap does all the
 * drawing and the checkpoint hit tests that feed paint. Key, drag and tap handlers set the
 * direction flags that paint reads, and the class shares its play state with the GameCanvas it was
 * given through that object's public and static fields.
 */
package GameObjects;

import MelnoVio.ApplicationMidlet;
import MelnoVio.FullScreenAd;
import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;
import MelnoVio.MenuCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every size used here comes from the GameCanvas given to the constructor, not from this Canvas,
 * so images scale to the screen the game actually uses.
 */
public class DrawMaps extends Canvas {

    /**
     * Counts playing ticks in paint; every 25 ticks timeLeft drops by one.
     */
    private int frameCounter = 0;
    /**
     * Ticks spent in the checkpoint pause; play resumes at 50.
     */
    private int collisionCounter = 0;
    /**
     * Ticks spent showing the level-change overlay; it is cleared at 50.
     */
    private int levelChangeCounter = 0;
    /**
     * Ticks spent in the game-over or mission state; at 150 the screen switches to RScreen.
     */
    private int gameOverCounter = 0;
    private int spareCounter = 0;

    /**
     * Pixel position of the tile being drawn inside DrawMap's loop; each frame it restarts from
     * PointX and PointY.
     */
    private int tileX, tileY;
    /**
     * The score-digit cell size in the constructor is rounded down to a multiple of these steps.
     */
    private int widthStep = 3;
    private int heightStep = 3;
    /**
     * Scratch sizes the constructor reuses for several images in turn; reset overwrites them
     * afterwards.
     */
    private int cellWidth, cellHeight;

    private Image scoreBar;
    private Image numbersImage;

    private Image grassImage;
    private Image roadVerticalImage;
    private Image roadHorizontalImage;
    private Image roadEdge1Image;
    private Image roadEdge2Image;
    private Image roadEdge3Image;
    private Image roadEdge4Image;

    /**
     * One horizontal strip of 11 equal frames cut from numbers.png; each score or time digit is
     * drawn by picking its frame.
     */
    public Sprite scoreFont_Sprite;
    public Sprite grass_Sprite;
    public Sprite Road_Vertical_Sprite;
    public Sprite RoadHorizontal_Sprite;
    public Sprite RoadEdge1_Sprite;
    public Sprite RoadEdge2_Sprite;
    public Sprite RoadEdge3_Sprite;
    public Sprite RoadEdge4_Sprite;

    private int screenHeight;
    private int screenWidth;

    private int level;
    /**
     * Tile codes indexed as map[row][col]. DrawMap draws 1 as grass, 2 as horizontal road, 3 to 6
     * as the four road edges, 7 as vertical road and 8 to 11 as checkpoints on grass.
     */
    private int[][] map;
    private GameCanvas gameCanvas;

    /**
     * The three score values are frame indices into scoreFont_Sprite, drawn left to right.
     */
    private int scoreDigit1;
    private int scoreDigit2;
    private int scoreDigit3;
    private int timeTens;
    private int timeOnes;
    /**
     * Countdown value; DrawMap splits it into timeHundreds, timeTens and timeOnes every frame.
     */
    private int timeLeft;

    private int scoreX;
    private int scoreY;
    private int timeX;
    private int timeY;
    private int timeHundreds;
    /**
     * Column range startX..EndX and row range StartY..EndY of the map that DrawMap draws; the
     * start is included and the end is not.
     */
    public int startX, EndX, StartY, EndY;

    public int up, down, left, right;
    /**
     * Direction flags read by paint. Each key or swipe handler leaves exactly one of them true,
     * and reset starts the car moving right.
     */
    public boolean upbool, downbool, leftbool, rightbool;
    /**
     * PointX and PointY are the pixel offset of the first drawn column and row, kept between minus
     * two tiles and zero while scrolling. Negative is subtracted from the final score.
     */
    public int PointX, Negative;
    public int PointY;
    /**
     * Frame order for wrongSprite's four stacked frames.
     */
    public int[] FrameSequence = {0, 1, 2, 3};
    /**
     * Frame in the 4×2 car sheet. Play cycles it through 0 to 3; reset sets 4, a frame in the
     * sheet's second row, which shows until the first playing tick.
     */
    public int carFrame;
    public int carCollision;

    private Image carImage;
    private Image checkpointImage;
    private Image notifyImage;
    private Image wrongImage;
    private Image missionImage;

    private Sprite carSprite;
    private Sprite checkpointSprite;
    private Sprite wrongSprite;

    /**
     * Screen position of the car. It moves on screen until it reaches a scroll threshold, and from
     * then on the map scrolls instead.
     */
    private int carX, carY;

    /**
     * Set when scoreDigit1 reaches 5; it shows the mission image and holds play until the 150-tick
     * game-over countdown ends.
     */
    private boolean showMission = false;
    /**
     * Set when all four checkpoints are passed; it holds play for 50 ticks while the level-change
     * image shows.
     */
    private boolean levelChanging = false;
    private boolean onRoad = false;
    /**
     * Set by any checkpoint hit that is accepted in order; it holds play for 50 ticks while
     * notifyImage shows.
     */
    private boolean checkpointReached = false;
    private boolean passed8 = false, passed9 = false, passed10 = false, passed11 = false;
    /**
     * Added as 100 × bonus to the final score; reset sets it to 4.
     */
    private int bonus = 10;

    /**
     * The scaled images must all load before reset runs, because reset reads their sizes.
     */
    public DrawMaps(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
        screenWidth = gameCanvas.getWidth();
        screenHeight = gameCanvas.getHeight();
        try {
            // The score bar spans the full width and one sixteenth of the height.
            scoreBar = LoadingCanvas.scaleImage(Image.createImage("/res/item/score.png"), screenWidth, screenHeight / 16);
            missionImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/Mission.png"), screenWidth, screenHeight / 2);
            // Digit cells are 1/24 of the width and 1/32 of the height, rounded down to multiples
            // of 3. On 240×320 that gives 10 → 9 and 10 → 9, so numbers.png is scaled to 99×9
            // after the ×11.
            cellWidth = (int) (screenWidth * 0.04166666666666666);
            cellHeight = screenHeight / 32;

            if (cellWidth % widthStep != 0) {
                cellWidth -= (cellWidth % widthStep);
            }
            if (cellHeight % heightStep != 0) {
                cellHeight -= (cellHeight % heightStep);
            }
            // Widening by 11 makes the image hold 11 digit cells side by side.
            cellWidth *= 11;
            numbersImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/numbers.png"), cellWidth, cellHeight);

        } catch (Exception e) {
            System.out.println("Hello Error = " + e);
        }
        // Dividing by 11 undoes the widening, so each frame is one base cell wide.
        scoreFont_Sprite = new Sprite(numbersImage, cellWidth / 11, cellHeight);

        // Second sizing pass: a quarter of the width and 0.1875 of the height, rounded down to
        // multiples of 4. On 240×320 both come to 60.
        cellWidth = screenWidth / 4;
        cellHeight = (int) (screenHeight * 0.1875);

        if (cellWidth % 4 != 0) {
            cellWidth -= (cellWidth % 4);
        }
        if (cellHeight % 4 != 0) {
            cellHeight -= (cellHeight % 4);
        }

        try {
            // The image is two cells wide and eight cells high (120×480 on 240×320), then cut into
            // four stacked frames.
            wrongImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/wrong.png"), cellWidth * 2, cellHeight * 8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // ×4 and ×2 make the car sheet 240×120 on 240×320, cut into 4 columns × 2 rows of 60×60
        // frames.
        cellWidth <<= 2;
        cellHeight <<= 1;

        try {
            carImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/car.png"), cellWidth, cellHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Dividing by 4 and 2 gives the frame size of the 4-column, 2-row car sheet.
        carSprite = new Sprite(carImage, cellWidth / 4, cellHeight / 2);

        // One column with four rows, so each frame is a quarter of the image height.
        wrongSprite = new Sprite(wrongImage, wrongImage.getWidth(), wrongImage.getHeight() / 4);
        wrongSprite.setFrameSequence(FrameSequence);

        try {
            // Each tile is 0.2083 of the width and 0.15625 of the height, which is 50×50 on a
            // 240×320 screen. Every tile image uses the same size, so scroll and window math can
            // use roadEdge1Image alone.
            grassImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/grass.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));

            roadEdge1Image = LoadingCanvas.scaleImage(Image.createImage("/res/item/RoadEdge1.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));
            roadEdge2Image = LoadingCanvas.scaleImage(Image.createImage("/res/item/RoadEdge2.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));
            roadEdge3Image = LoadingCanvas.scaleImage(Image.createImage("/res/item/RoadEdge3.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));
            roadEdge4Image = LoadingCanvas.scaleImage(Image.createImage("/res/item/RoadEdge4.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));

            roadHorizontalImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/RoadHorizontaly.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));
            roadVerticalImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/RoadVerticaly.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));

            checkpointImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/checkpoint.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * 0.15625));
            // The checkpoint notice is two tiles wide and two tiles high.
            notifyImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/notify.png"), (int) (screenWidth * 0.20833333333333337 * 2), (int) (screenHeight * 0.15625 * 2));

        } catch (IOException ex) {
            System.out.println("Hello errorrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr" + ex);
        }
        // Each tile sprite has a single frame that covers its whole image.
        grass_Sprite = new Sprite(grassImage, grassImage.getWidth(), grassImage.getHeight());
        RoadEdge1_Sprite = new Sprite(roadEdge1Image, roadEdge1Image.getWidth(), roadEdge1Image.getHeight());
        RoadEdge2_Sprite = new Sprite(roadEdge2Image, roadEdge2Image.getWidth(), roadEdge2Image.getHeight());
        RoadEdge3_Sprite = new Sprite(roadEdge3Image, roadEdge3Image.getWidth(), roadEdge3Image.getHeight());
        RoadEdge4_Sprite = new Sprite(roadEdge4Image, roadEdge4Image.getWidth(), roadEdge4Image.getHeight());

        RoadHorizontal_Sprite = new Sprite(roadHorizontalImage, roadHorizontalImage.getWidth(), roadHorizontalImage.getHeight());
        Road_Vertical_Sprite = new Sprite(roadVerticalImage, roadVerticalImage.getWidth(), roadVerticalImage.getHeight());

        checkpointSprite = new Sprite(checkpointImage, checkpointImage.getWidth(), checkpointImage.getHeight());

        // Allocated once; loadMap copies each level's table into it element by element, so the
        // level tables and this array stay separate.
        map = new int[50][50];

        // Must come last, since reset reads roadEdge1Image, scoreBar and scoreFont_Sprite sizes.
        reset();

    }
    //                                               RESET FUNCTION

    public void reset() {
        // Returns to the first level and the starting view, timer, score and flags. Counters and
        // the car transform are not touched here.
        loadMap(Level1.tiles);
        cellWidth = 0;
        scoreDigit1 = 1;
        scoreDigit2 = 10;
        carFrame = 4;
        startX = 2;
        // Visible columns + 5. On 240 wide with 50-pixel tiles this is 4 + 5 = 9, the same as
        // DrawMap's visible + startX + 3 with startX at 2.
        EndX = ((screenWidth / roadEdge1Image.getWidth()) + 5);

        StartY = 0;
        EndY = ((screenHeight / roadEdge1Image.getHeight()) + 5);

        timeTens = 0;
        timeOnes = 0;
        // The digits 3, 0, 0 match the starting timeLeft of 300.
        timeHundreds = 3;
        scoreDigit3 = 5;
        Negative = 0;
        carFrame = 4;
        timeLeft = 300;

        // Score digits start at 29% of the width and time digits at 87.5%, both centred vertically
        // in the score bar.
        scoreX = (int) (screenWidth * 0.29);
        scoreY = scoreBar.getHeight() / 2 - scoreFont_Sprite.getHeight() / 2;
        timeX = (int) (screenWidth * 0.875);
        timeY = scoreBar.getHeight() / 2 - scoreFont_Sprite.getHeight() / 2;

        cellWidth = 0;
        cellHeight = scoreBar.getHeight();
        up = 0;
        down = 0;
        left = 0;
        right = 0;
        leftbool = false;
        rightbool = true;
        upbool = false;
        downbool = false;
        // Starting one tile up and one tile left means the first drawn column and row are off
        // screen, so scrolling can reveal them gradually.
        PointX = -roadEdge1Image.getWidth();
        PointY = -roadEdge1Image.getHeight();

        // The car starts at 46% of the width and two tile heights down, which are the positions
        // where horizontal and vertical scrolling take over.
        carX = (int) (screenWidth * 0.46);
        carY = (int) (screenHeight * 0.15625 * 2);

        onRoad = false;
        bonus = 4;

        passed8 = false;
        checkpointReached = false;
        passed9 = false;
        passed10 = false;
        passed11 = false;
        levelChanging = false;

        level = 1;
        showMission = false;

    }
    //                                                                LOAD MAPS

    private void loadMap(int[][] tiles) {
        // Copies a fixed 50×50 block; a smaller table would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < 50; j++) {
                map[i][j] = tiles[i][j];
            }
        }
    }

    private void toggleSound() {
        // Applies SoundState after a caller has flipped it; nothing happens unless the midlet-wide
        // Sound setting is "true". Turning sound off stops both tracks.
        if (ApplicationMidlet.Sound.equals("true")) {
            if (gameCanvas.SoundState == true) {
                gameCanvas.sounds.playMusic();
            } else if (gameCanvas.SoundState == false) {
                gameCanvas.sounds.stopMusic();
                gameCanvas.sounds.stopFireMusic();
            }
        }
    }

    private void selectPrevious() {
        // Moving the selection stops both tracks and clears adds. Music comes back only when the
        // selection lands exactly on the minimum and the game is neither ready nor counting.
        gameCanvas.selectedMenu--;
        gameCanvas.adds = false;
        if (ApplicationMidlet.Sound.equals("true")) {
            if (gameCanvas.SoundState) {
                gameCanvas.sounds.stopMusic();
                gameCanvas.sounds.stopFireMusic();
            }
        }
        if (gameCanvas.selectedMenu == gameCanvas.selectedMenuMinValue) {
            gameCanvas.adds = true;
            if (ApplicationMidlet.Sound.equals("true")) {
                if (gameCanvas.adds && !gameCanvas.ready && !gameCanvas.Counter_Boolean) {
                    if (gameCanvas.SoundState) {
                        gameCanvas.sounds.playMusic();
                    }
                }
            }
        }
        // Going below the minimum wraps to the maximum.
        if (gameCanvas.selectedMenu < gameCanvas.selectedMenuMinValue) {
            gameCanvas.selectedMenu = gameCanvas.selectedMenuMaxValue;
        }
    }

    private void selectNext() {
        // Mirror of selectPrevious. adds turns true once the selection is more than one above the
        // minimum (2 and up when the minimum is 0), and going past the maximum wraps to the
        // minimum.
        gameCanvas.selectedMenu++;
        gameCanvas.adds = false;
        if (ApplicationMidlet.Sound.equals("true")) {
            if (gameCanvas.SoundState) {
                gameCanvas.sounds.stopMusic();
                gameCanvas.sounds.stopFireMusic();
            }
        }
        if (gameCanvas.selectedMenu > gameCanvas.selectedMenuMinValue + 1) {
            gameCanvas.adds = true;
            if (ApplicationMidlet.Sound.equals("true")) {
                if (gameCanvas.adds && !gameCanvas.ready && !gameCanvas.Counter_Boolean) {
                    if (gameCanvas.SoundState) {
                        gameCanvas.sounds.playMusic();
                    }
                }
            }
        }
        if (gameCanvas.selectedMenu > gameCanvas.selectedMenuMaxValue) {
            gameCanvas.selectedMenu = gameCanvas.selectedMenuMinValue;
        }
    }

    /**
     * Input is handled only while GameCanvas.Screen_Size is set. The number keys 2, 8, 4 and 6
     * set up, down, left and right. Each sets exactly one direction flag.
     */
    public void keyPressMenu(int keyCode) {
        if (GameCanvas.Screen_Size) {
            // Codes -1 and -3 both step back, -2 and -4 both step forward, -6 toggles sound and -7
            // opens the menu.
            switch (keyCode) {
                case -1:
                    selectPrevious();
                    break;
                case -3:
                    selectPrevious();
                    break;
                case -2:
                    selectNext();
                    break;
                case -4:
                    selectNext();
                    break;
                case -6:
                    // The sound toggle is ignored during the mission overlay, after game over and
                    // outside the playing state.
                    if (!showMission) {
                        if (!gameCanvas.gameOver) {
                            if (gameCanvas.adds && !gameCanvas.ready && !gameCanvas.Counter_Boolean) {
                                if (gameCanvas.SoundState == true) {
                                    gameCanvas.SoundState = false;
                                } else if (gameCanvas.SoundState == false) {
                                    gameCanvas.SoundState = true;
                                }
                                toggleSound();
                            }
                        }
                    }
                    break;
                case -7:
                    gameCanvas.ShowMenu();
                    break;
                case KEY_NUM2:
                    upbool = true;
                    downbool = false;
                    rightbool = false;
                    leftbool = false;
                    break;

                case KEY_NUM8:
                    downbool = true;
                    upbool = false;
                    rightbool = false;
                    leftbool = false;
                    break;

                case KEY_NUM4:
                    leftbool = true;
                    downbool = false;
                    rightbool = false;
                    upbool = false;
                    break;

                case KEY_NUM6:
                    rightbool = true;
                    downbool = false;
                    upbool = false;
                    leftbool = false;
                    break;
            }
        }
    }
// DRAW MAPS

    public void DrawMap(Graphics g) {
//                                                 SCORE, TIME DISPLAY
        //-------------------------- TIME DISPLAY ---------------------------------------
        timeHundreds = (timeLeft / 100);
        // Each branch subtracts the hundreds so timeTens and timeOnes are the last two digits; for
        // 257 the hundreds digit is 2 and 57 gives tens 5 and ones 7.
        if (timeLeft >= 300) {
            timeTens = ((timeLeft - 300) / 10);
            timeOnes = ((timeLeft - 300) % 10);
        } else if (timeLeft >= 200) {
            timeTens = ((timeLeft - 200) / 10);
            timeOnes = ((timeLeft - 200) % 10);
        } else if (timeLeft >= 100) {
            timeTens = ((timeLeft - 100) / 10);
            timeOnes = ((timeLeft - 100) % 10);
        } else {
            timeTens = (timeLeft / 10);
            timeOnes = (timeLeft % 10);
        }
        // Setting gameOver here makes paint skip the playing branch and start its 150-tick
        // game-over countdown.
        if (timeLeft <= 0) {
            gameCanvas.gameOver = true;
            if (ApplicationMidlet.Sound.equals("true")) {
                if (gameCanvas.SoundState) {
                    gameCanvas.sounds.stopMusic();
                    gameCanvas.sounds.stopFireMusic();
                }
            }
        }

//                                                 MAP MOVEMENT THAT IS DRAWN BELOW
        tileX = PointX;
        // Tiles are placed from the scroll offset, so a negative PointX or PointY puts the first
        // row and column partly above or left of the screen.
        tileY = PointY;
        // The end column is rebuilt each frame as visible tiles + startX + 3, but only while below
        // 50, the map width. On a 240-wide screen with 50-pixel tiles and startX at its cap of 43,
        // this gives 4 + 43 + 3 = 50.
        if (EndX < 50) {
            EndX = ((screenWidth / roadEdge1Image.getWidth()) + startX + 3);
        }
        // Same rule for rows, using StartY.
        if (EndY < 50) {
            EndY = ((screenHeight / roadEdge1Image.getHeight()) + StartY + 3);
        }
//                                                 CAR
        carSprite.setFrame(carFrame);
        carSprite.setPosition(carX, carY);
        carSprite.paint(g);

//                                                 MAPS
        for (int row = StartY; row < EndY; row++) {
            for (int col = startX; col < EndX; col++) {
//                                                 GRASS
                if (map[row][col] == 1) {
                    grass_Sprite.setFrame(0);
                    grass_Sprite.setPosition(tileX, tileY);
                    grass_Sprite.paint(g);
                    if (carSprite.collidesWith(grass_Sprite, true)) {
                        System.out.println("Collision");
                    }
                }
//                                                 ROAD_HORIZONTAL
                if (map[row][col] == 2) {
                    // Roads 2 to 7 each test the car against their shared sprite, then move that
                    // sprite to this cell and draw it.
                    if (carSprite.collidesWith(RoadHorizontal_Sprite, true)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    RoadHorizontal_Sprite.setFrame(0);
                    RoadHorizontal_Sprite.setPosition(tileX, tileY);
                    RoadHorizontal_Sprite.paint(g);
                }
//                                                 ROAD_EDGE
                if (map[row][col] == 3) {
                    if (carSprite.collidesWith(RoadEdge1_Sprite, true)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    RoadEdge1_Sprite.setFrame(0);
                    RoadEdge1_Sprite.setPosition(tileX, tileY);
                    RoadEdge1_Sprite.paint(g);

                }
                if (map[row][col] == 4) {
                    if (carSprite.collidesWith(RoadEdge2_Sprite, false)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    RoadEdge2_Sprite.setFrame(0);
                    RoadEdge2_Sprite.setPosition(tileX, tileY);
                    RoadEdge2_Sprite.paint(g);

                }
                if (map[row][col] == 5) {
                    if (carSprite.collidesWith(RoadEdge3_Sprite, true)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    RoadEdge3_Sprite.setFrame(0);
                    RoadEdge3_Sprite.setPosition(tileX, tileY);
                    RoadEdge3_Sprite.paint(g);

                }
                if (map[row][col] == 6) {
                    if (carSprite.collidesWith(RoadEdge4_Sprite, true)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    RoadEdge4_Sprite.setFrame(0);
                    RoadEdge4_Sprite.setPosition(tileX, tileY);
                    RoadEdge4_Sprite.paint(g);

                }
//                                                 ROAD_VERTICAL
                if (map[row][col] == 7) {
                    if (carSprite.collidesWith(Road_Vertical_Sprite, true)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    Road_Vertical_Sprite.setFrame(0);
                    Road_Vertical_Sprite.setPosition(tileX, tileY);
                    Road_Vertical_Sprite.paint(g);
                }
//                                               CHECKPOINT
                if (map[row][col] == 8 || map[row][col] == 9 || map[row][col] == 10 || map[row][col] == 11) {
                    if (carSprite.collidesWith(grass_Sprite, false)) {
                        System.out.println("Not Collision");
                        onRoad = false;
                    }
                    grass_Sprite.setFrame(0);
                    grass_Sprite.setPosition(tileX, tileY);
                    grass_Sprite.paint(g);

                    checkpointSprite.setFrame(0);
                    checkpointSprite.setPosition(tileX, tileY);
                    checkpointSprite.paint(g);
                    // checkpoints count only in the order 9, 10, 11, 8
                    if (checkpointSprite.collidesWith(carSprite, true)) {
                        if (map[row][col] == 8 && passed8 == false && passed9 == true && passed10 == true && passed11 == true) {
                            passed8 = true;
                            checkpointReached = true;
                        }
                        if (map[row][col] == 9 && passed9 == false && passed10 == false && passed11 == false && passed8 != true) {
                            passed9 = true;
                            checkpointReached = true;
                        }
                        if (map[row][col] == 10 && passed10 == false && passed9 == true && passed11 != true) {
                            passed10 = true;
                            checkpointReached = true;
                        }
                        if (map[row][col] == 11 && passed11 == false && passed10 == true && passed9 == true && passed8 != true) {
                            passed11 = true;
                            checkpointReached = true;
                        }
                    }
                }


                // Every tile has the same size, so one width per column keeps the grid aligned.
                tileX = tileX + RoadEdge1_Sprite.getWidth();

            }
            tileX = PointX;
            tileY = tileY + RoadEdge1_Sprite.getHeight();

        }
        // Painted again after the tiles so the car is shown above them.
        carSprite.setFrame(carFrame);
        carSprite.setPosition(carX, carY);
        carSprite.paint(g);

//                                                      MISSION DISPLAY
        if (showMission) {
            g.drawImage(missionImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

//                                                      CHECKPOINT REACHED DISPLAY
        if (checkpointReached && !showMission) {
            g.drawImage(notifyImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

//                                                      LEVEL CHANGE DISPLAY
        if (levelChanging) {
            g.drawImage(gameCanvas.LevelChange, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

//                                                      SCORE BAR AND NUMBERS DISPLAY
        g.drawImage(scoreBar, 0, 0, Graphics.TOP | Graphics.LEFT);

//                                                      SCORE NUMBER DISPLAY
        try {
            // The three score frames sit one frame width apart. Sprite.setFrame throws
            // IndexOutOfBoundsException for a frame outside the strip; the catch logs it and skips
            // the rest of the score digits.
            scoreFont_Sprite.setFrame(scoreDigit1);
            scoreFont_Sprite.setPosition(scoreX, scoreY);
            scoreFont_Sprite.paint(g);

            scoreFont_Sprite.setFrame(scoreDigit2);
            scoreFont_Sprite.setPosition(scoreX + scoreFont_Sprite.getWidth(), scoreY);
            scoreFont_Sprite.paint(g);

            scoreFont_Sprite.setFrame(scoreDigit3);
            scoreFont_Sprite.setPosition(scoreX + 2 * scoreFont_Sprite.getWidth(), scoreY);
            scoreFont_Sprite.paint(g);

        } catch (Exception e) {
            System.out.println("Exception = " + e);
        }
//                                                      TIME NUMBER DISPLAY
        try {
            // The time digits have their own try, so a bad score frame does not stop them from
            // drawing.
            scoreFont_Sprite.setFrame(timeHundreds);
            scoreFont_Sprite.setPosition(timeX, timeY);
            scoreFont_Sprite.paint(g);

            scoreFont_Sprite.setFrame(timeTens);
            scoreFont_Sprite.setPosition(timeX + scoreFont_Sprite.getWidth(), timeY);
            scoreFont_Sprite.paint(g);

            scoreFont_Sprite.setFrame(timeOnes);
            scoreFont_Sprite.setPosition(timeX + 2 * scoreFont_Sprite.getWidth(), timeY);
            scoreFont_Sprite.paint(g);
        } catch (Exception e) {
            System.out.println("Exception = " + e);
        }


    }
//                                               POINTER DRAGGED FUNCTION

    public void pointerDragged(int x, int y) {
        // Swipes count only while playing and not during a checkpoint pause. The drag is measured
        // from the touch start saved in SwipeX and SwipeY, and a move of at least 50 pixels picks
        // a direction.
        if (GameCanvas.beginGame && gameCanvas.adds && !gameCanvas.ready && !gameCanvas.gameOver && !checkpointReached) {
            // Horizontal movement is checked first, so a drag 60 left and 60 up picks left; with
            // SwipeX 100 and x 40 the difference is 60, which is at least 50.
            if ((GameCanvas.SwipeX - x) >= 50) {
                leftbool = true;
                downbool = false;
                rightbool = false;
                upbool = false;
            } else if ((GameCanvas.SwipeX - x) <= -50) {
                leftbool = false;
                downbool = false;
                rightbool = true;
                upbool = false;
            } else if ((GameCanvas.SwipeY - y) >= 50) {
                leftbool = false;
                downbool = false;
                rightbool = false;
                upbool = true;
            } else if ((GameCanvas.SwipeY - y) <= -50) {
                leftbool = false;
                downbool = true;
                rightbool = false;
                upbool = false;
            }
        }
    }


    public void calculateSelectionitem(int x, int y) {
        // The bottom strip starts 30 pixels above the bottom, moved by AdsHeightAdjustment. A tap
        // counts here if it is in the strip and above the back button's top, or in the strip
        // between the sound button and the back button.
        if (y > (screenHeight - 30 + gameCanvas.AdsHeightAdjustment) && y < screenHeight - LoadingCanvas.back.getHeight()
                || x < screenWidth - LoadingCanvas.back.getWidth() && y > (screenHeight - 30 + gameCanvas.AdsHeightAdjustment) && x > gameCanvas.SoundOff.getWidth()) {
            if (ApplicationMidlet.Sound.equals("true")) {
                if (gameCanvas.SoundState) {
                    gameCanvas.sounds.stopMusic();
                    gameCanvas.sounds.stopFireMusic();
                }
            }
            // Stops the music, sets the selection to 2 and opens MenuCanvas.addURL through the
            // midlet; any exception from platformRequest is ignored.
            gameCanvas.selectedMenu = 2;
            gameCanvas.adds = false;
            try {
                gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception e) {
            }
        } else if (x >= screenWidth - LoadingCanvas.back.getWidth() && y >= (screenHeight - LoadingCanvas.back.getHeight())) {
            // The bottom-right corner the size of the back image opens the menu.
            gameCanvas.ShowMenu();

        } else if (x > 0 && x < gameCanvas.SoundOff.getWidth() && y > (screenHeight - gameCanvas.SoundOff.getHeight()) && y < screenHeight) {
            // The bottom-left corner the size of the SoundOff image toggles sound under the same
            // conditions as key -6.
            if (!showMission) {
                if (!gameCanvas.gameOver) {
                    if (gameCanvas.adds && !gameCanvas.ready && !gameCanvas.Counter_Boolean) {
                        if (gameCanvas.SoundState == true) {
                            gameCanvas.SoundState = false;
                        } else if (gameCanvas.SoundState == false) {
                            gameCanvas.SoundState = true;
                        }
                        toggleSound();
                    }
                }
            }
        } else if (x > 0 && y > (30 - gameCanvas.AdsHeightAdjustment) && y < screenHeight - 30 + gameCanvas.AdsHeightAdjustment) {
            // A tap in the middle area on Gscreen, while not ready and not counting, starts play:
            // beginGame is the flag paint's playing branch needs, and the tap point becomes the
            // swipe origin.
            if (!gameCanvas.ready && GameCanvas.CurrentScreen == GameCanvas.Gscreen && !gameCanvas.Counter_Boolean) {
                if (ApplicationMidlet.Sound.equals("true") && gameCanvas.SoundState) {
                    gameCanvas.sounds.playMusic();
                }
                GameCanvas.beginGame = true;
                gameCanvas.adds = true;
                GameCanvas.SwipeX = x;
                GameCanvas.SwipeY = y;
            }
        }

    }

//                                               PAINT DOWN

    public void paint(Graphics g) {
        // paint draws nothing; it only advances the game. Each branch below holds one mode:
        // playing, checkpoint pause, level-change pause, or game over and mission.
        if (GameCanvas.CurrentScreen == GameCanvas.Gscreen || GameCanvas.CurrentScreen == GameCanvas.RScreen) {
            // Movement, timer and level progress run only while every gate is open.
            if (GameCanvas.beginGame && gameCanvas.adds && !gameCanvas.ready && !gameCanvas.gameOver && !showMission && !gameCanvas.Counter_Boolean) {
                if (!levelChanging) {
                    if (!checkpointReached) {
                        // Every 25 playing ticks take one unit off the timer, which stops at 0.
                        frameCounter++;
                        if (frameCounter == 25) {
                            if (timeLeft > 0) {
                                timeLeft--;
                            }
                            frameCounter = 0;
                        }
                        // Cycles the car through frames 0, 1, 2, 3, then back to 0.
                        if (carFrame < 3) {
                            carFrame++;

                        } else {
                            carFrame = 0;
                        }
                        // Passing all four checkpoints ends the level. scoreDigit1 and level go
                        // up, the next table is loaded, the GameCanvas timer starts and, if an ad
                        // image exists, the screen switches to FsaScreen. The view offsets and car
                        // position are kept, and the flags are cleared so the next lap starts
                        // again.
                        if (passed8 == true && passed9 == true && passed10 == true && passed11 == true) {
                            scoreDigit1++;
                            level++;
                            levelChanging = true;
                            if (levelChanging) {
                                if (FullScreenAd.addImg != null) {
                                    GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
                                }
                                if (level == 2) {
                                    loadMap(Level2.tiles);
                                }
                                if (level == 3) {
                                    loadMap(Level3.tiles);
                                }
                                if (level == 4) {
                                    loadMap(Level3.tiles);
                                }
                                if (level == 5) {
                                    loadMap(Level5.tiles);
                                }

                                gameCanvas.startTimer();
                            }
                            passed11 = false;
                            passed10 = false;
                            passed9 = false;
                            passed8 = false;
                        }


                        // scoreDigit1 starts at 1 and rises once per finished level. At 5 the
                        // score is 1000 × 5 − Negative + 100 × bonus, which is 5400 with Negative
                        // 0 and bonus 4, and showMission stops play.
                        if (scoreDigit1 >= 5) {
                            gameCanvas.score = (1000 * scoreDigit1) - Negative + (100 * bonus);
                            showMission = true;
                            if (FullScreenAd.addImg != null) {
                                GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
                            }
                        }
                        //{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{MOVE DOWN }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
                        if (downbool) {
                            // The car first drives down 3 pixels a tick to the threshold two tiles
                            // down, and then the map scrolls 8 pixels a tick. Once StartY reaches
                            // 42, the car itself moves down 2 pixels a tick until it nears the
                            // bottom edge.
                            carSprite.setTransform(Sprite.TRANS_ROT90);
                            if (StartY < 42) {
                                if (carY < (int) (screenHeight * 0.15625 * 2)) {
                                    carY += 3;
                                } else {
                                    PointY -= 8;
                                }
                            } else {
                                if (carY < screenHeight - 50 + gameCanvas.AdsHeightAdjustment - carSprite.getWidth()) {
                                    carY += 2;
                                }
                            }

                            // At minus two tiles the window moves down one row and the offset
                            // returns to minus one tile. With 50-pixel tiles PointY goes −50, −58
                            // … −98, −106, then StartY goes up by one and PointY returns to −50.
                            if (PointY <= -(2 * roadEdge1Image.getHeight()) && StartY < 42) {
                                StartY++;
                                PointY = -roadEdge1Image.getHeight();
                            }

                        }
                        //{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{MOVE UP }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
                        if (upbool) {
                            // Mirror of moving down. At the top of the map (StartY 0) the car
                            // moves up by itself but stops at the score bar.
                            carSprite.setTransform(Sprite.TRANS_ROT270);
                            if (StartY > 0) {
                                if (carY > (int) (screenHeight * 0.15625 * 2)) {
                                    carY -= 3;
                                } else {
                                    PointY += 8;
                                }
                            } else {
                                if (carY > scoreBar.getHeight()) {
                                    carY -= 3;
                                }
                            }
                            // Scrolling up moves the window up a row once the offset reaches zero
                            // or more, then resets it to minus one tile.
                            if (PointY >= 0 && StartY > 0) {
                                StartY--;
                                PointY = -roadEdge1Image.getHeight();
                            }
                        }
                        //{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{MOVE LEFT}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
                        if (leftbool) {
                            // Mirror of moving right. At the left edge of the map the car moves 2
                            // pixels a tick until it reaches x 0.
                            carSprite.setTransform(Sprite.TRANS_ROT180);
                            if (startX > 0) {
                                if (carX > (int) (screenWidth * 0.46)) {
                                    carX -= 3;
                                } else {
                                    PointX += 8;
                                }
                            } else {
                                if (carX > 0) {
                                    carX -= 2;
                                }
                            }
                            if (PointX >= 0 && startX > 0) {
                                startX--;
                                PointX = -roadEdge1Image.getWidth();
                            }
                        }
                        //{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{MOVE RIGHT}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
                        if (rightbool) {

                            // The horizontal threshold is 46% of the width minus the car width.
                            // Past startX 43 the car drives on screen until it reaches the right
                            // edge.
                            carSprite.setTransform(Sprite.TRANS_NONE);
                            if (startX < 43) {
                                if (carX < (int) (screenWidth * 0.46) - carSprite.getWidth()) {
                                    carX += 3;
                                } else {
                                    PointX -= 8;
                                }
                            } else {
                                if (carX < screenWidth - carSprite.getWidth()) {
                                    carX += 3;
                                }
                            }
                            if (PointX <= -(2 * roadEdge1Image.getWidth()) && startX < 43) {
                                startX++;
                                PointX = -roadEdge1Image.getWidth();
                            }
                        }
                    } else if (checkpointReached) {
                        collisionCounter++;
                        if (collisionCounter == 50) {
                            checkpointReached = false;
                            collisionCounter = 0;
                        }
                    }
                } else if (levelChanging) {
                    // After 50 ticks the level-change overlay is cleared and play resumes on the
                    // newly loaded map.
                    levelChangeCounter++;
                    System.out.println("Level Change");
                    if (levelChangeCounter == 50) {
                        levelChanging = false;
                        levelChangeCounter = 0;
                    }
                }
            } else if (gameCanvas.gameOver || showMission) {
                // Game over and the mission overlay both run a 150-tick countdown, then clear both
                // flags and switch to RScreen.
                gameOverCounter++;
                if (gameOverCounter == 150) {
                    gameOverCounter = 0;

                    showMission = false;
                    gameCanvas.gameOver = false;
                    GameCanvas.CurrentScreen = GameCanvas.RScreen;
                }
            }
        }

    }
}
