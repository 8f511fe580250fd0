package app.player;

import com.diy.watcher.R;

/**
 * Drawable resource ids of the player and the main screen. Each field copies its value from
 * R.drawable, so it always matches what the build assigned.
 */
public final class DrawableIds {
    /** Shown in the bottom navigation when a remote nav icon fails to load. */
    public static final int ic_nav_icon_fallback = R.drawable.ic_nav_icon_fallback;
    public static final int ic_volume_off = R.drawable.ic_volume_off;
    public static final int ic_volume_on = R.drawable.ic_volume_on;
    public static final int track_selection_list_divider = R.drawable.track_selection_list_divider;

    private DrawableIds() {
    }
}
