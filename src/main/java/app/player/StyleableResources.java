/*
 * Gives the player view's styleable attributes names in this package: one array of attribute ids
 * and, for each attribute, its index into that array. Code that reads the view's XML attributes
 * passes the array to obtainStyledAttributes. It then reads each value from the returned
 * TypedArray at the matching index constant. An index has meaning only against the array it
 * belongs to, never on its own.
 */
package app.player;

import com.diy.watcher.R;

/**
 * The DiscoveryMediaPlayerView styleable (res/values/attrs.xml) and the index of each of its
 * attributes. Each field copies its value from R.styleable, so it always matches what the build
 * assigned.
 */
public final class StyleableResources {
    /**
     * This is the same array object as R.styleable.DiscoveryMediaPlayerView, not a copy, so a
     * write through either name is seen through both.
     */
    public static final int[] DiscoveryMediaPlayerView = R.styleable.DiscoveryMediaPlayerView;
    /**
     * This constant and each one after it is a position in the array above, not a resource id. For
     * example, TypedArray.getBoolean with this index and a default returns the default when the
     * XML sets no value for the attribute.
     */
    public static final int DiscoveryMediaPlayerView_always_show_go_to_live = R.styleable.DiscoveryMediaPlayerView_always_show_go_to_live;
    public static final int DiscoveryMediaPlayerView_closed_captioning_padding_bottom = R.styleable.DiscoveryMediaPlayerView_closed_captioning_padding_bottom;
    public static final int DiscoveryMediaPlayerView_content_rating_overlay_timeout = R.styleable.DiscoveryMediaPlayerView_content_rating_overlay_timeout;
    public static final int DiscoveryMediaPlayerView_enable_closed_captioning = R.styleable.DiscoveryMediaPlayerView_enable_closed_captioning;
    public static final int DiscoveryMediaPlayerView_extra_overlay_layout = R.styleable.DiscoveryMediaPlayerView_extra_overlay_layout;
    public static final int DiscoveryMediaPlayerView_hide_play_pause_on_live = R.styleable.DiscoveryMediaPlayerView_hide_play_pause_on_live;
    public static final int DiscoveryMediaPlayerView_hide_seek_controllers_on_live = R.styleable.DiscoveryMediaPlayerView_hide_seek_controllers_on_live;
    public static final int DiscoveryMediaPlayerView_mute_sound_when_activity_on_pause = R.styleable.DiscoveryMediaPlayerView_mute_sound_when_activity_on_pause;
    public static final int DiscoveryMediaPlayerView_player_ad_overlay = R.styleable.DiscoveryMediaPlayerView_player_ad_overlay;
    public static final int DiscoveryMediaPlayerView_player_cast_layout = R.styleable.DiscoveryMediaPlayerView_player_cast_layout;
    public static final int DiscoveryMediaPlayerView_player_control_overlay = R.styleable.DiscoveryMediaPlayerView_player_control_overlay;
    public static final int DiscoveryMediaPlayerView_server_side_ad_overlay_cast_index = R.styleable.DiscoveryMediaPlayerView_server_side_ad_overlay_cast_index;
    public static final int DiscoveryMediaPlayerView_server_side_ad_overlay_index = R.styleable.DiscoveryMediaPlayerView_server_side_ad_overlay_index;
    public static final int DiscoveryMediaPlayerView_show_back_button_on_full_screen = R.styleable.DiscoveryMediaPlayerView_show_back_button_on_full_screen;
    public static final int DiscoveryMediaPlayerView_show_partner_logo = R.styleable.DiscoveryMediaPlayerView_show_partner_logo;
    public static final int DiscoveryMediaPlayerView_show_subtitle_on_full_screen = R.styleable.DiscoveryMediaPlayerView_show_subtitle_on_full_screen;
    public static final int DiscoveryMediaPlayerView_show_timeout = R.styleable.DiscoveryMediaPlayerView_show_timeout;
    public static final int DiscoveryMediaPlayerView_skip_jump_secs = R.styleable.DiscoveryMediaPlayerView_skip_jump_secs;
    public static final int DiscoveryMediaPlayerView_up_next_overlay_index = R.styleable.DiscoveryMediaPlayerView_up_next_overlay_index;
    public static final int DiscoveryMediaPlayerView_use_combined_audio_subtitle_selection_view = R.styleable.DiscoveryMediaPlayerView_use_combined_audio_subtitle_selection_view;
    public static final int DiscoveryMediaPlayerView_use_hls_manifest_labels = R.styleable.DiscoveryMediaPlayerView_use_hls_manifest_labels;
    public static final int DiscoveryMediaPlayerView_use_internal_saved_playback_position = R.styleable.DiscoveryMediaPlayerView_use_internal_saved_playback_position;
    /**
     * An index is valid only with the array it was built with. Used with a TypedArray obtained
     * from another styleable, it reads a different attribute or falls out of range.
     */
    public static final int DiscoveryMediaPlayerView_v3PlaybackEnabled = R.styleable.DiscoveryMediaPlayerView_v3PlaybackEnabled;

    /**
     * The constructor is private, so the class only serves its constants and is never
     * instantiated.
     */
    private StyleableResources() {
    }
}
