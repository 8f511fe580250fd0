/*
 * Holds one int constant, assigned in a static block rather than at its declaration, so callers
 * read it at run time.
 */
package app.player;

public final class PlayPauseResources {
    public static final int play_pause_vertical_bias;

    static {
        play_pause_vertical_bias = 2131361802;
    }
}
