/*
 * Five int constants: four are compile-time constants inlined into callers, while
 * tv_debug_overlay_triggering_pattern is set in the static block and read at run time.
 */
package app.player;

public final class ArrayResources {
    public static final int cast_expanded_controller_default_control_buttons = 2130903040;
    public static final int cast_mini_controller_default_control_buttons = 2130903041;
    public static final int exo_playback_speeds = 2130903042;
    public static final int exo_speed_multiplied_by_100 = 2130903043;
    public static final int tv_debug_overlay_triggering_pattern;

    static {
        tv_debug_overlay_triggering_pattern = 2130903050;
    }
}
