package app.core.luna.ui;

import com.diy.watcher.R;

/**
 * Colour resource ids of the Luna page screens. Each field copies its value from R.color, so it
 * always matches what the build assigned.
 */
public final class ColorIds {
    public static final int indeterminate_progress_bar_tint_color = R.color.indeterminate_progress_bar_tint_color;

    private ColorIds() {
    }
}
