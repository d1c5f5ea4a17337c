/*
 * Steps the game canvas's pre-game and end-of-game states on each timer tick. While play has not
 * begun or has ended, it counts ticks to advance the three-frame countdown, hold the ready image
 * and hold the game-over image, changing the static flags of GameCanvas as each stage ends. It
 * then repaints the canvas, so the screen refreshes on every tick.
 */
package MelnoVio;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

    private GameCanvas canvas;
    private int frameTicks = 0;
    private int gameOverTicks = 0;

    public GameTimerTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {

        // Once beginGame is true, the canvas is shown and the game is not over, the tick only
        // repaints; adds false halts the countdown and ready counters because both branches also
        // require it.
        if (!GameCanvas.beginGame || !GameCanvas.adds || canvas.gameOver) {
            if (canvas.gameOver) {
                gameOverTicks++;
                // 20 ticks of 40 ms keep the game-over image up for about 0.8 s before the result
                // screen.
                if (gameOverTicks == 20) {
                    GameCanvas.CurrentScreen = GameCanvas.RScreen;
                    gameOverTicks = 0;
                    canvas.gameOver = false;
                }

            } else {

                if (GameCanvas.ready && GameCanvas.adds) {
                    frameTicks++;
                    // The ready image lasts 25 ticks, about 1 s; frameTicks starts at 0 here
                    // because the countdown branch reset it.
                    if (frameTicks == 25) {
                        GameCanvas.ready = false;
                        GameCanvas.beginGame = true;
                        GameCanvas.adds = true;
                        if (ApplicationMidlet.Sound.equals("true") && canvas.SoundState) {
                            canvas.sounds.playMusic();
                        }
                    }
                } else if (GameCanvas.Counter_Boolean && GameCanvas.adds) {
                    frameTicks++;
                    // Each countdown frame lasts 15 ticks: frames 0, 1 and 2 show in turn, and at
                    // the third step counterFrame returns to 0 and is then incremented to 1, which
                    // is not drawn because Counter_Boolean is now false; SetIninitalValues sets it
                    // back to 0.
                    if (frameTicks == 15) {
                        frameTicks = 0;

                        // after the last countdown frame, switch to the ready image
                        if (canvas.counterFrame >= 2) {
                            canvas.counterFrame = 0;
                            GameCanvas.ready = true;
                            GameCanvas.Counter_Boolean = false;

                        }
                        canvas.counterFrame++;
                    }
                }
            }
        }

        canvas.mypaint();
    }
}
