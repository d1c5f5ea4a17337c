/*
 * Loads the game's two MIDI tracks into players when constructed, each set to loop and prefetched,
 * and then starts or stops them on request. Every call catches its own exception and only prints
 * it, so sound errors do not reach the caller.
 */
package MelnoVio;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's music and the fire effect, each a looping MIDI player.
 */
public class Sounds {

    // [0] the music, [1] the fire effect
    Player[] players = new Player[2];

    public Sounds() {
        String[] files = {"/res/sound/music.mid", "/res/sound/fire.mid"};
        for (int i = 0; i < players.length; i++) {
            try {
                players[i] = Manager.createPlayer(getClass().getResourceAsStream(files[i]), "audio/midi");
                // A loop count of -1 makes the player repeat until it is stopped.
                players[i].setLoopCount(-1);
                // Prefetching here lets a start begin at once, and a stopped player returns to
                // PREFETCHED, the state SoundTest checks.
                players[i].prefetch();
            } catch (Exception e) {
                // A failed load leaves that slot null, and a later start or stop on it then fails
                // inside its own catch.
                System.out.println("Sound " + files[i] + " " + e);
            }
        }
    }

    public void playMusic() {
        try {
            players[0].start();
        } catch (Exception e) {
            System.out.println("playMusic " + e);
        }
    }

    public void stopMusic() {
        try {
            players[0].stop();
        } catch (Exception e) {
            System.out.println("stopMusic " + e);
        }
    }

    public void stopFireMusic() {
        try {
            players[1].stop();
        } catch (Exception e) {
            System.out.println("stopFireMusic " + e);
        }
    }
}
