/*
 * Defines int ids for named player-related entries. Five get compile-time constant values inline.
 * Four (modalPages, playerPages, quick_links, servers) are blank finals assigned in the static
 * block, so other classes read them at run time.
 */
package app.luna;

public final class PlayerResourceIds {
    public static final int cast_expanded_controller_default_control_buttons = 2130903040;
    public static final int cast_mini_controller_default_control_buttons = 2130903041;
    public static final int exo_playback_speeds = 2130903042;
    public static final int exo_speed_multiplied_by_100 = 2130903043;
    public static final int modalPages;
    public static final int playerPages;
    public static final int quick_links;
    public static final int servers;
    public static final int tv_debug_overlay_triggering_pattern = 2130903050;

    static {
        // Each blank final is assigned exactly once here. The values 2130903045 to 2130903049 keep
        // the class in ascending order below tv_debug_overlay_triggering_pattern's 2130903050.
        modalPages = 2130903045;
        playerPages = 2130903047;
        quick_links = 2130903048;
        servers = 2130903049;
    }
}
