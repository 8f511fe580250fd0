/*
 * Int constants: 31 are fixed at declaration and 14 are blank finals assigned in the static block.
 * The fixed ones are compile-time constants copied into every class that reads them, so a changed
 * value reaches those classes only when they are recompiled. The static-block ones are read at run
 * time, which first runs this class's initializer, and they cannot serve as switch case labels.
 * Each value is distinct, and the values ascend in the listed order.
 */
package app.player;

public final class DimenResources {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492866;
    /**
     * The sequence jumps from 2131492866 to 2131492883 here, so the listed values are not
     * contiguous across the class.
     */
    public static final int bottom_sheet_slide_duration = 2131492883;
    public static final int cancel_button_image_alpha = 2131492884;
    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131492885;
    /**
     * Blank final set to 2131492886 in the static block, which keeps it in order between
     * 2131492885 above and 2131492888 below; cast_thumbnail_image_width takes 2131492887.
     */
    public static final int cast_thumbnail_image_height;
    public static final int cast_thumbnail_image_width;
    public static final int config_navAnimTime = 2131492888;
    public static final int config_tooltipAnimTime = 2131492889;
    public static final int design_snackbar_text_max_lines = 2131492890;
    public static final int design_tab_indicator_anim_duration_ms = 2131492891;
    /**
     * The two opacity fields hold 2131492895 and 2131492896, four steps above
     * design_tab_indicator_anim_duration_ms at 2131492891.
     */
    public static final int exo_media_button_opacity_percentage_disabled = 2131492895;
    public static final int exo_media_button_opacity_percentage_enabled = 2131492896;
    /**
     * The eleven faster_skip_speed fields get the consecutive values 2131492897 through 2131492907
     * in the static block. Speeds 1 to 3 each have a range end and a range start, and each
     * range_end is one below its range_start, for example 2131492898 and 2131492899 for speed 1.
     * Speed 4 has only a threshold.
     */
    public static final int faster_skip_speed_1;
    public static final int faster_skip_speed_1_long_press_duration_range_end;
    public static final int faster_skip_speed_1_long_press_duration_range_start;
    public static final int faster_skip_speed_2;
    public static final int faster_skip_speed_2_long_press_duration_range_end;
    public static final int faster_skip_speed_2_long_press_duration_range_start;
    public static final int faster_skip_speed_3;
    public static final int faster_skip_speed_3_long_press_duration_range_end;
    public static final int faster_skip_speed_3_long_press_duration_range_start;
    public static final int faster_skip_speed_4;
    public static final int faster_skip_speed_4_long_press_duration_threshold;
    public static final int google_play_services_version = 2131492908;
    public static final int hide_password_duration = 2131492909;
    /**
     * The mr_ fields run without gaps from 2131492947 to 2131492951, and the mtrl_ fields continue
     * straight on from 2131492952 to 2131492961.
     */
    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131492947;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492948;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492949;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492950;
    public static final int mr_update_routes_delay_ms = 2131492951;
    public static final int mtrl_badge_max_character_count = 2131492952;
    public static final int mtrl_btn_anim_delay_ms = 2131492953;
    public static final int mtrl_btn_anim_duration_ms = 2131492954;
    public static final int mtrl_calendar_header_orientation = 2131492955;
    public static final int mtrl_calendar_selection_text_lines = 2131492956;
    public static final int mtrl_calendar_year_selector_span = 2131492957;
    public static final int mtrl_card_anim_delay_ms = 2131492958;
    public static final int mtrl_card_anim_duration_ms = 2131492959;
    public static final int mtrl_chip_anim_duration = 2131492960;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492961;
    public static final int show_password_duration = 2131492965;
    /**
     * Assigned 2131492966 in the static block: one above show_password_duration and three below
     * status_bar_notification_info_maxnum.
     */
    public static final int skip_jump_secs;
    public static final int status_bar_notification_info_maxnum = 2131492969;

    static {
        // Runs once, on the first read of any field assigned here; the assignments follow the
        // declaration order of the blank finals.
        cast_thumbnail_image_height = 2131492886;
        cast_thumbnail_image_width = 2131492887;
        faster_skip_speed_1 = 2131492897;
        faster_skip_speed_1_long_press_duration_range_end = 2131492898;
        faster_skip_speed_1_long_press_duration_range_start = 2131492899;
        faster_skip_speed_2 = 2131492900;
        faster_skip_speed_2_long_press_duration_range_end = 2131492901;
        faster_skip_speed_2_long_press_duration_range_start = 2131492902;
        faster_skip_speed_3 = 2131492903;
        faster_skip_speed_3_long_press_duration_range_end = 2131492904;
        faster_skip_speed_3_long_press_duration_range_start = 2131492905;
        faster_skip_speed_4 = 2131492906;
        faster_skip_speed_4_long_press_duration_threshold = 2131492907;
        skip_jump_secs = 2131492966;
    }
}
