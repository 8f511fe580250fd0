package app.player;

import com.diy.watcher.R;

/**
 * String resource ids of the player (track selection, play next, speed labels, debug overlay).
 * Each field copies its value from R.string, so it always matches what the build assigned.
 */
public final class StringIds {
    public static final int audio_lang_title = R.string.audio_lang_title;
    public static final int caption_lang_title = R.string.caption_lang_title;
    public static final int debug_overlay_reset_instruction = R.string.debug_overlay_reset_instruction;
    public static final int dpad_center_key_label = R.string.dpad_center_key_label;
    public static final int dpad_down_key_down = R.string.dpad_down_key_down;
    public static final int dpad_left_key_label = R.string.dpad_left_key_label;
    public static final int dpad_right_key_label = R.string.dpad_right_key_label;
    public static final int dpad_up_key_label = R.string.dpad_up_key_label;
    /** Comma-separated finger counts of the touch pattern that opens the debug overlay. */
    public static final int mobile_debug_overlay_triggering_pattern = R.string.mobile_debug_overlay_triggering_pattern;
    public static final int mobile_disable_step_instruction = R.string.mobile_disable_step_instruction;
    public static final int player_rewind_speed_formatter = R.string.player_rewind_speed_formatter;
    public static final int player_season_episode_number_label_format = R.string.player_season_episode_number_label_format;
    public static final int track_suffix_audio_description = R.string.track_suffix_audio_description;
    public static final int track_suffix_closed_caption = R.string.track_suffix_closed_caption;
    public static final int tv_disable_step_hold_button_instruction = R.string.tv_disable_step_hold_button_instruction;
    public static final int tv_disable_step_press_button_instruction = R.string.tv_disable_step_press_button_instruction;

    private StringIds() {
    }
}
