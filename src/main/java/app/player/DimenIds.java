package app.player;

import com.diy.watcher.R;

/**
 * Dimension resource ids of the player (track popup, play next overlay). Each field copies its
 * value from R.dimen, so it always matches what the build assigned. The two thumbnail alphas are
 * float-format dimens, read with getValue.
 */
public final class DimenIds {
    public static final int audio_selection_popup_height = R.dimen.audio_selection_popup_height;
    public static final int audio_selection_popup_width = R.dimen.audio_selection_popup_width;
    public static final int next_thumbnail_default_alpha = R.dimen.next_thumbnail_default_alpha;
    public static final int next_thumbnail_focused_alpha = R.dimen.next_thumbnail_focused_alpha;
    public static final int play_next_bg_radius = R.dimen.play_next_bg_radius;
    public static final int play_next_height = R.dimen.play_next_height;

    private DimenIds() {
    }
}
