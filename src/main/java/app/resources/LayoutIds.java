/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * methods and no instance state. Nearly every field is a compile-time constant written inline, so
 * code in other classes that reads one gets the number copied into its own code and never loads
 * this class for it. Three fields are blank finals that get their values from the static
 * initializer at the bottom, so readers fetch those from this class at run time. All values are
 * distinct and ascend in declaration order, mostly one apart, with gaps between some runs.
 */
package app.resources;

/**
 * Final, and every member is static, so nothing subclasses it and each field is reached through
 * the class name; an instance would hold no state.
 */
public final class LayoutIds {
    /**
     * Lowest value in the table and the base of the first unbroken run: each field down to
     * abc_tooltip is the one before plus one, so abc_tooltip, the twenty-eighth field, holds
     * 2131623936 + 27 = 2131623963. Because values strictly ascend, no two fields share one, and a
     * new field keeps that property only if it takes a value not already used.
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
     * The sequence breaks here: abc_tooltip holds 2131623963 and activity_arkose 2131623966, so
     * 2131623964 and 2131623965 belong to no field in this class.
     */
    public static final int activity_arkose = 2131623966;
    public static final int activity_debug = 2131623967;
    public static final int activity_luna_login = 2131623968;
    public static final int activity_luna_modal_page = 2131623969;
    /**
     * Blank final with no initializer: it gets its value, 2131623970, only from the static block
     * below, and the compiler requires that block to assign it exactly once. Since it is not a
     * constant variable, classes that read it fetch it from this class at run time, which triggers
     * this class's initialization, instead of having the number folded into their own code. It
     * also cannot be used as a switch case label.
     */
    public static final int activity_luna_page;
    /**
     * Same blank-final form as activity_luna_page; its value 2131623971 keeps the run from
     * activity_arkose through activity_luna_splash, 2131623966 to 2131623972, unbroken.
     */
    public static final int activity_luna_page_navscroll;
    public static final int activity_luna_splash = 2131623972;
    /**
     * Second-largest gap in the table: from 2131623972 to 2131624015 is a step of 43, so the 42
     * values in between are unused here.
     */
    public static final int browser_actions_context_menu_page = 2131624015;
    public static final int browser_actions_context_menu_row = 2131624016;
    /**
     * A step of 8 from browser_actions_context_menu_row at 2131624016 leaves seven values unused;
     * the seven fields from here to cast_tracks_chooser_dialog_row_layout then run without a break
     * to 2131624030.
     */
    public static final int cast_button_layout = 2131624024;
    public static final int cast_expanded_controller_activity = 2131624025;
    public static final int cast_help_text = 2131624026;
    public static final int cast_intro_overlay = 2131624027;
    public static final int cast_mini_controller = 2131624028;
    public static final int cast_tracks_chooser_dialog_layout = 2131624029;
    public static final int cast_tracks_chooser_dialog_row_layout = 2131624030;
    /**
     * Widest gap in the table: 2131624083 minus 2131624030 is 53, so 52 values go unused; from
     * here the run climbs by one through design_text_input_start_icon at 2131624105.
     */
    public static final int content_rating_overlay = 2131624083;
    public static final int custom_dialog = 2131624084;
    public static final int debug_arkose_config = 2131624085;
    public static final int debug_card_config = 2131624086;
    public static final int debug_card_navigate = 2131624087;
    public static final int debug_card_pages_item = 2131624088;
    public static final int debug_card_pages_list = 2131624089;
    public static final int debug_spinner_item = 2131624090;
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
    /**
     * Single-value gaps start here: 2131624106 sits unused before this field and 2131624108 before
     * the next, so neighbouring names are not always neighbouring numbers.
     */
    public static final int dialog_debug_overlay_confirmation = 2131624107;
    public static final int discovery_ad_view = 2131624109;
    public static final int discovery_ad_view_controls = 2131624110;
    public static final int discovery_ad_view_controls_volume = 2131624111;
    public static final int discovery_cast_view = 2131624112;
    public static final int discovery_video_controls = 2131624113;
    /**
     * 2131624114 is skipped before this field; the following run of thirteen fields reaches
     * expand_button at 2131624127.
     */
    public static final int empty_layout = 2131624115;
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
    /**
     * 2131624128 is unused, and the run of five from here ends at fragment_debug, 2131624133.
     */
    public static final int external_page_webview_activity = 2131624129;
    public static final int external_page_webview_activity_tv = 2131624130;
    public static final int fragment_arkose = 2131624131;
    public static final int fragment_backstack_holder = 2131624132;
    public static final int fragment_debug = 2131624133;
    /**
     * A step of 5 from fragment_debug leaves 2131624134 to 2131624137 unused.
     */
    public static final int image_frame = 2131624138;
    /**
     * Three values are skipped after image_frame, then fields follow one apart from 2131624142 to
     * lb_video_surface at 2131624200, the longest unbroken run in the table: 2131624200 -
     * 2131624142 + 1 = 59 fields.
     */
    public static final int lb_action_1_line = 2131624142;
    public static final int lb_action_2_lines = 2131624143;
    public static final int lb_background_window = 2131624144;
    public static final int lb_browse_fragment = 2131624145;
    public static final int lb_browse_title = 2131624146;
    public static final int lb_control_bar = 2131624147;
    public static final int lb_control_button_primary = 2131624148;
    public static final int lb_control_button_secondary = 2131624149;
    public static final int lb_details_description = 2131624150;
    public static final int lb_details_fragment = 2131624151;
    public static final int lb_details_overview = 2131624152;
    public static final int lb_divider = 2131624153;
    public static final int lb_error_fragment = 2131624154;
    public static final int lb_fullwidth_details_overview = 2131624155;
    public static final int lb_fullwidth_details_overview_logo = 2131624156;
    public static final int lb_guidance = 2131624157;
    public static final int lb_guidedactions = 2131624158;
    public static final int lb_guidedactions_datepicker_item = 2131624159;
    public static final int lb_guidedactions_item = 2131624160;
    public static final int lb_guidedbuttonactions = 2131624161;
    public static final int lb_guidedstep_background = 2131624162;
    public static final int lb_guidedstep_fragment = 2131624163;
    public static final int lb_header = 2131624164;
    public static final int lb_headers_fragment = 2131624165;
    public static final int lb_image_card_view = 2131624166;
    public static final int lb_image_card_view_themed_badge_left = 2131624167;
    public static final int lb_image_card_view_themed_badge_right = 2131624168;
    public static final int lb_image_card_view_themed_content = 2131624169;
    public static final int lb_image_card_view_themed_title = 2131624170;
    public static final int lb_list_row = 2131624171;
    public static final int lb_list_row_hovercard = 2131624172;
    public static final int lb_media_item_number_view_flipper = 2131624173;
    public static final int lb_media_list_header = 2131624174;
    public static final int lb_onboarding_fragment = 2131624175;
    public static final int lb_picker = 2131624176;
    public static final int lb_picker_column = 2131624177;
    public static final int lb_picker_item = 2131624178;
    public static final int lb_picker_separator = 2131624179;
    public static final int lb_playback_controls = 2131624180;
    public static final int lb_playback_controls_row = 2131624181;
    public static final int lb_playback_fragment = 2131624182;
    public static final int lb_playback_now_playing_bars = 2131624183;
    public static final int lb_playback_transport_controls = 2131624184;
    public static final int lb_playback_transport_controls_row = 2131624185;
    public static final int lb_row_container = 2131624186;
    public static final int lb_row_header = 2131624187;
    public static final int lb_row_media_item = 2131624188;
    public static final int lb_row_media_item_action = 2131624189;
    public static final int lb_rows_fragment = 2131624190;
    public static final int lb_search_bar = 2131624191;
    public static final int lb_search_fragment = 2131624192;
    public static final int lb_search_orb = 2131624193;
    public static final int lb_section_header = 2131624194;
    public static final int lb_shadow = 2131624195;
    public static final int lb_speech_orb = 2131624196;
    public static final int lb_title_view = 2131624197;
    public static final int lb_vertical_grid = 2131624198;
    public static final int lb_vertical_grid_fragment = 2131624199;
    public static final int lb_video_surface = 2131624200;
    /**
     * A step of 7 from lb_video_surface at 2131624200 leaves six values unused, and 2131624208 is
     * skipped again before luna_error_overlay.
     */
    public static final int loading_view = 2131624207;
    public static final int luna_error_overlay = 2131624209;
    public static final int luna_list = 2131624210;
    public static final int luna_main_activity_toolbar = 2131624211;
    public static final int luna_modal_activity_toolbar = 2131624212;
    /**
     * Third blank final, assigned 2131624214 in the static block; it falls between
     * luna_modal_activity_toolbar at 2131624212 and luna_progress_spinner at 2131624215, so
     * 2131624213 belongs to no field.
     */
    public static final int luna_page_holder;
    /**
     * From here 21 fields climb by one to material_timepicker_textinput_display at 2131624235.
     */
    public static final int luna_progress_spinner = 2131624215;
    public static final int luna_simple_page = 2131624216;
    public static final int luna_splashscreen = 2131624217;
    public static final int luna_sticky_top_layout = 2131624218;
    public static final int luna_tabbed_page = 2131624219;
    public static final int luna_web_activity_toolbar = 2131624220;
    public static final int luna_web_auth_view = 2131624221;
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
     * One value, 2131624236, is skipped; then 43 fields run one apart to
     * mtrl_picker_text_input_date_range at 2131624279, the second-longest run.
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
     * A step of 7 from 2131624279 leaves 2131624280 to 2131624285 unused before fifteen
     * consecutive values ending at 2131624300.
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
    /**
     * 2131624301 to 2131624303 are skipped; four consecutive fields follow, up to player_ffwd at
     * 2131624307.
     */
    public static final int play_next_overlay = 2131624304;
    public static final int player_debug_overlay_view = 2131624305;
    public static final int player_errorview = 2131624306;
    public static final int player_ffwd = 2131624307;
    /**
     * 2131624308 lies unused between player_ffwd and player_rwd, so the two are not one apart; the
     * run from here reaches preference_widget_switch_compat at 2131624325.
     */
    public static final int player_rwd = 2131624309;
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
    /**
     * A step of 7 from 2131624325 leaves six values unused; the three fields here run to
     * 2131624334.
     */
    public static final int select_dialog_item_material = 2131624332;
    public static final int select_dialog_multichoice_material = 2131624333;
    public static final int select_dialog_singlechoice_material = 2131624334;
    /**
     * 2131624335 is skipped before this pair, which ends at 2131624337.
     */
    public static final int server_side_ad_overlay = 2131624336;
    public static final int server_side_ad_overlay_cast = 2131624337;
    /**
     * 2131624338 and 2131624339 are unused; sixteen fields then climb by one to time_box at
     * 2131624355.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624340;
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
     * A step of 4 from time_box skips three values; five fields run to 2131624363.
     */
    public static final int track_selection_item = 2131624359;
    public static final int track_selection_item_combined = 2131624360;
    public static final int track_selection_view = 2131624361;
    public static final int track_selection_view_combined = 2131624362;
    public static final int track_selection_view_toggleable = 2131624363;
    /**
     * Five values, 2131624364 to 2131624368, are skipped before this field.
     */
    public static final int video_extra_settings_controls = 2131624369;
    /**
     * Highest value in the table. The span from 2131623936 to here covers 2131624370 - 2131623936
     * + 1 = 435 values, and with 285 fields, 150 of them are gaps that belong to no field in this
     * class.
     */
    public static final int video_surface_fragment = 2131624370;

    static {
        // Runs once, during class initialization, and gives each of the three blank finals its
        // only assignment. The three lines read nothing from one another, so their order does not
        // matter, but deleting one leaves a blank final unassigned and the class will not compile.
        activity_luna_page = 2131623970;
        // One above activity_luna_page and one below activity_luna_splash.
        activity_luna_page_navscroll = 2131623971;
        // Unlike the inline constants, a change to this value reaches readers without recompiling
        // them, since they load it from this class at run time.
        luna_page_holder = 2131624214;
    }
}
