/*
 * Maps each layout name to a fixed int id, stored as a public static final field. Names run
 * alphabetically and values rise strictly in the same order, so no two fields share a value. Most
 * fields get their value inline and are compile-time constants. Fifteen are blank finals assigned
 * in the static block at the end, which changes how other classes see them.
 */
package app.luna;

/**
 * Holds only static fields, so callers read everything through the class name and no instance
 * state exists.
 */
public final class LayoutResourceIds {
    /**
     * The first run goes from 2131623936 here to 2131623963 at abc_tooltip. It covers 28 fields in
     * steps of one: 2131623936 + 27 = 2131623963.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * This field and the next four have no initializer, so Java requires the static block to
     * assign each one exactly once. Their values run from 2131623966 to 2131623972. They are not
     * constant expressions, so other classes read them at run time instead of having the number
     * copied in at compile time, and none can be used as a switch case label.
     */
    public static final int activity_arkose;
    public static final int activity_debug;
    public static final int activity_luna_login;
    public static final int activity_luna_modal_page;
    public static final int activity_luna_splash;
    /**
     * The ascending order continues across the blank finals above: 2131624015 is larger than the
     * 2131623972 assigned to activity_luna_splash.
     */
    public static final int browser_actions_context_menu_page = 2131624015;
    public static final int browser_actions_context_menu_row = 2131624016;
    /**
     * Seven consecutive values, 2131624024 through 2131624030.
     */
    public static final int cast_button_layout = 2131624024;
    public static final int cast_expanded_controller_activity = 2131624025;
    public static final int cast_help_text = 2131624026;
    public static final int cast_intro_overlay = 2131624027;
    public static final int cast_mini_controller = 2131624028;
    public static final int cast_tracks_chooser_dialog_layout = 2131624029;
    public static final int cast_tracks_chooser_dialog_row_layout = 2131624030;
    /**
     * From here to design_bottom_navigation_item the values step by one, 2131624083 to 2131624091.
     * Two slots, 2131624088 and 2131624090, belong to blank finals that the static block fills in.
     */
    public static final int content_rating_overlay = 2131624083;
    public static final int custom_dialog = 2131624084;
    public static final int debug_arkose_config = 2131624085;
    public static final int debug_card_config = 2131624086;
    public static final int debug_card_navigate = 2131624087;
    /**
     * Blank final that the static block sets to 2131624088. That is one below
     * debug_card_pages_list, so the ascending order still holds.
     */
    public static final int debug_card_pages_item;
    public static final int debug_card_pages_list = 2131624089;
    /**
     * Blank final set to 2131624090, between debug_card_pages_list (2131624089) and
     * design_bottom_navigation_item (2131624091).
     */
    public static final int debug_spinner_item;
    /**
     * Fifteen consecutive values from 2131624091 to 2131624105, since 2131624091 + 14 =
     * 2131624105.
     */
    public static final int design_bottom_navigation_item = 2131624091;
    public static final int design_bottom_sheet_dialog = 2131624092;
    public static final int design_layout_snackbar = 2131624093;
    public static final int design_layout_snackbar_include = 2131624094;
    public static final int design_layout_tab_icon = 2131624095;
    public static final int design_layout_tab_text = 2131624096;
    public static final int design_menu_item_action_area = 2131624097;
    public static final int design_navigation_item = 2131624098;
    public static final int design_navigation_item_header = 2131624099;
    public static final int design_navigation_item_separator = 2131624100;
    public static final int design_navigation_item_subheader = 2131624101;
    public static final int design_navigation_menu = 2131624102;
    public static final int design_navigation_menu_item = 2131624103;
    public static final int design_text_input_end_icon = 2131624104;
    public static final int design_text_input_start_icon = 2131624105;
    public static final int dialog_debug_overlay_confirmation = 2131624107;
    public static final int discovery_ad_view = 2131624109;
    public static final int discovery_ad_view_controls = 2131624110;
    public static final int discovery_ad_view_controls_volume = 2131624111;
    public static final int discovery_cast_view = 2131624112;
    public static final int discovery_video_controls = 2131624113;
    public static final int empty_layout = 2131624115;
    /**
     * Eleven consecutive values, 2131624116 to 2131624126.
     */
    public static final int exo_list_divider = 2131624116;
    public static final int exo_player_control_view = 2131624117;
    public static final int exo_player_view = 2131624118;
    public static final int exo_styled_player_control_ffwd_button = 2131624119;
    public static final int exo_styled_player_control_rewind_button = 2131624120;
    public static final int exo_styled_player_control_view = 2131624121;
    public static final int exo_styled_player_view = 2131624122;
    public static final int exo_styled_settings_list = 2131624123;
    public static final int exo_styled_settings_list_item = 2131624124;
    public static final int exo_styled_sub_settings_list_item = 2131624125;
    public static final int exo_track_selection_dialog = 2131624126;
    public static final int expand_button = 2131624127;
    public static final int external_page_webview_activity = 2131624129;
    public static final int external_page_webview_activity_tv = 2131624130;
    /**
     * Three blank finals that the static block assigns as 2131624131, 2131624132 and 2131624133.
     * They fall between external_page_webview_activity_tv (2131624130) and image_frame
     * (2131624138).
     */
    public static final int fragment_arkose;
    public static final int fragment_backstack_holder;
    public static final int fragment_debug;
    public static final int image_frame = 2131624138;
    public static final int loading_view = 2131624207;
    /**
     * This field and luna_list are blank finals, set to 2131624209 and 2131624210. That keeps them
     * between loading_view (2131624207) and luna_main_activity_toolbar (2131624211).
     */
    public static final int luna_error_overlay;
    public static final int luna_list;
    public static final int luna_main_activity_toolbar = 2131624211;
    public static final int luna_modal_activity_toolbar = 2131624212;
    public static final int luna_progress_spinner = 2131624215;
    /**
     * Blank finals set to 2131624216 and 2131624217, just after luna_progress_spinner
     * (2131624215).
     */
    public static final int luna_simple_page;
    public static final int luna_splashscreen;
    public static final int luna_sticky_top_layout = 2131624218;
    public static final int luna_tabbed_page = 2131624219;
    public static final int luna_web_activity_toolbar = 2131624220;
    /**
     * Blank final set to 2131624221, one above luna_web_activity_toolbar and one below
     * material_chip_input_combo.
     */
    public static final int luna_web_auth_view;
    /**
     * Fourteen consecutive values, 2131624222 to 2131624235.
     */
    public static final int material_chip_input_combo = 2131624222;
    public static final int material_clock_display = 2131624223;
    public static final int material_clock_display_divider = 2131624224;
    public static final int material_clock_period_toggle = 2131624225;
    public static final int material_clock_period_toggle_land = 2131624226;
    public static final int material_clockface_textview = 2131624227;
    public static final int material_clockface_view = 2131624228;
    public static final int material_radial_view_group = 2131624229;
    public static final int material_textinput_timepicker = 2131624230;
    public static final int material_time_chip = 2131624231;
    public static final int material_time_input = 2131624232;
    public static final int material_timepicker = 2131624233;
    public static final int material_timepicker_dialog = 2131624234;
    public static final int material_timepicker_textinput_display = 2131624235;
    /**
     * Fifteen consecutive values, 2131624237 to 2131624251. The mtrl run that follows picks up at
     * 2131624252 without a break.
     */
    public static final int mr_cast_dialog = 2131624237;
    public static final int mr_cast_group_item = 2131624238;
    public static final int mr_cast_group_volume_item = 2131624239;
    public static final int mr_cast_header_item = 2131624240;
    public static final int mr_cast_media_metadata = 2131624241;
    public static final int mr_cast_route_item = 2131624242;
    public static final int mr_chooser_dialog = 2131624243;
    public static final int mr_chooser_list_item = 2131624244;
    public static final int mr_controller_material_dialog_b = 2131624245;
    public static final int mr_controller_volume_item = 2131624246;
    public static final int mr_picker_dialog = 2131624247;
    public static final int mr_picker_header_item = 2131624248;
    public static final int mr_picker_route_item = 2131624249;
    public static final int mr_playback_control = 2131624250;
    public static final int mr_volume_control = 2131624251;
    /**
     * Twenty-eight consecutive values, 2131624252 to 2131624279, because 2131624252 + 27 =
     * 2131624279.
     */
    public static final int mtrl_alert_dialog = 2131624252;
    public static final int mtrl_alert_dialog_actions = 2131624253;
    public static final int mtrl_alert_dialog_title = 2131624254;
    public static final int mtrl_alert_select_dialog_item = 2131624255;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624256;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624257;
    public static final int mtrl_calendar_day = 2131624258;
    public static final int mtrl_calendar_day_of_week = 2131624259;
    public static final int mtrl_calendar_days_of_week = 2131624260;
    public static final int mtrl_calendar_horizontal = 2131624261;
    public static final int mtrl_calendar_month = 2131624262;
    public static final int mtrl_calendar_month_labeled = 2131624263;
    public static final int mtrl_calendar_month_navigation = 2131624264;
    public static final int mtrl_calendar_months = 2131624265;
    public static final int mtrl_calendar_vertical = 2131624266;
    public static final int mtrl_calendar_year = 2131624267;
    public static final int mtrl_layout_snackbar = 2131624268;
    public static final int mtrl_layout_snackbar_include = 2131624269;
    public static final int mtrl_picker_actions = 2131624270;
    public static final int mtrl_picker_dialog = 2131624271;
    public static final int mtrl_picker_fullscreen = 2131624272;
    public static final int mtrl_picker_header_dialog = 2131624273;
    public static final int mtrl_picker_header_fullscreen = 2131624274;
    public static final int mtrl_picker_header_selection_text = 2131624275;
    public static final int mtrl_picker_header_title_text = 2131624276;
    public static final int mtrl_picker_header_toggle = 2131624277;
    public static final int mtrl_picker_text_input_date = 2131624278;
    public static final int mtrl_picker_text_input_date_range = 2131624279;
    /**
     * Fifteen consecutive values, 2131624286 to 2131624300.
     */
    public static final int notification_action = 2131624286;
    public static final int notification_action_tombstone = 2131624287;
    public static final int notification_media_action = 2131624288;
    public static final int notification_media_cancel_action = 2131624289;
    public static final int notification_template_big_media = 2131624290;
    public static final int notification_template_big_media_custom = 2131624291;
    public static final int notification_template_big_media_narrow = 2131624292;
    public static final int notification_template_big_media_narrow_custom = 2131624293;
    public static final int notification_template_custom_big = 2131624294;
    public static final int notification_template_icon_group = 2131624295;
    public static final int notification_template_lines_media = 2131624296;
    public static final int notification_template_media = 2131624297;
    public static final int notification_template_media_custom = 2131624298;
    public static final int notification_template_part_chronometer = 2131624299;
    public static final int notification_template_part_time = 2131624300;
    public static final int play_next_overlay = 2131624304;
    public static final int player_debug_overlay_view = 2131624305;
    public static final int player_errorview = 2131624306;
    public static final int player_ffwd = 2131624307;
    public static final int player_rwd = 2131624309;
    /**
     * Sixteen consecutive values, 2131624310 to 2131624325.
     */
    public static final int preference = 2131624310;
    public static final int preference_category = 2131624311;
    public static final int preference_category_material = 2131624312;
    public static final int preference_dialog_edittext = 2131624313;
    public static final int preference_dropdown = 2131624314;
    public static final int preference_dropdown_material = 2131624315;
    public static final int preference_information = 2131624316;
    public static final int preference_information_material = 2131624317;
    public static final int preference_list_fragment = 2131624318;
    public static final int preference_material = 2131624319;
    public static final int preference_recyclerview = 2131624320;
    public static final int preference_widget_checkbox = 2131624321;
    public static final int preference_widget_seekbar = 2131624322;
    public static final int preference_widget_seekbar_material = 2131624323;
    public static final int preference_widget_switch = 2131624324;
    public static final int preference_widget_switch_compat = 2131624325;
    public static final int select_dialog_item_material = 2131624332;
    public static final int select_dialog_multichoice_material = 2131624333;
    public static final int select_dialog_singlechoice_material = 2131624334;
    public static final int server_side_ad_overlay = 2131624336;
    public static final int server_side_ad_overlay_cast = 2131624337;
    public static final int support_simple_spinner_dropdown_item = 2131624340;
    /**
     * Fifteen consecutive values run from here to time_box, 2131624341 to 2131624355.
     */
    public static final int test_action_chip = 2131624341;
    public static final int test_chip_zero_corner_radius = 2131624342;
    public static final int test_design_checkbox = 2131624343;
    public static final int test_design_radiobutton = 2131624344;
    public static final int test_reflow_chipgroup = 2131624345;
    public static final int test_toolbar = 2131624346;
    public static final int test_toolbar_custom_background = 2131624347;
    public static final int test_toolbar_elevation = 2131624348;
    public static final int test_toolbar_surface = 2131624349;
    public static final int text_view_with_line_height_from_appearance = 2131624350;
    public static final int text_view_with_line_height_from_layout = 2131624351;
    public static final int text_view_with_line_height_from_style = 2131624352;
    public static final int text_view_with_theme_line_height = 2131624353;
    public static final int text_view_without_line_height = 2131624354;
    public static final int time_box = 2131624355;
    /**
     * Five consecutive values, 2131624359 to 2131624363.
     */
    public static final int track_selection_item = 2131624359;
    public static final int track_selection_item_combined = 2131624360;
    public static final int track_selection_view = 2131624361;
    public static final int track_selection_view_combined = 2131624362;
    public static final int track_selection_view_toggleable = 2131624363;
    /**
     * This is the largest value in the class, since every earlier declaration holds a smaller
     * number.
     */
    public static final int video_extra_settings_controls = 2131624369;

    static {
        // The values here interleave with the inline ones. For example, 2131623966 sits just above
        // abc_tooltip's 2131623963, and 2131624088 sits between debug_card_navigate and
        // debug_card_pages_list.
        activity_arkose = 2131623966;
        activity_debug = 2131623967;
        activity_luna_login = 2131623968;
        activity_luna_modal_page = 2131623969;
        activity_luna_splash = 2131623972;
        debug_card_pages_item = 2131624088;
        debug_spinner_item = 2131624090;
        fragment_arkose = 2131624131;
        fragment_backstack_holder = 2131624132;
        fragment_debug = 2131624133;
        luna_error_overlay = 2131624209;
        luna_list = 2131624210;
        luna_simple_page = 2131624216;
        luna_splashscreen = 2131624217;
        luna_web_auth_view = 2131624221;
    }
}
