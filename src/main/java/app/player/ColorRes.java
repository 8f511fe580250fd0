package app.player;

import com.diy.watcher.R;

/**
 * Colour resource ids of the player controls (time bar colours while live, ad markers, controls
 * background). Each field copies its value from R.color, so it always matches what the build
 * assigned.
 */
public final class ColorRes {
    public static final int player_controls_background_color = R.color.player_controls_background_color;
    public static final int player_timebar_ad_marker_color = R.color.player_timebar_ad_marker_color;
    public static final int player_timebar_buffered_color_live = R.color.player_timebar_buffered_color_live;
    public static final int player_timebar_played_color_live = R.color.player_timebar_played_color_live;
    public static final int player_timebar_scrubber_color_live = R.color.player_timebar_scrubber_color_live;
    public static final int player_timebar_unplayed_color_live = R.color.player_timebar_unplayed_color_live;

    private ColorRes() {
    }
}
