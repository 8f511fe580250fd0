/*
 * Holds a flat table of public int constants and no behaviour: no methods, no instance fields,
 * nothing that reads the values. Each field is static final with a literal initializer, so it is a
 * compile-time constant that the Java compiler copies into any class referring to it. Fields are
 * listed in ASCII order of their names, and along that order each value is larger than the one
 * before it, so no two fields share a value. The values are not dense: unbroken runs alternate
 * with numbers that no field holds.
 */
package app.res.ids;

/**
 * Since callers get these numbers inlined, changing a value here does not reach classes already
 * compiled against it; they keep the old number until rebuilt. Because every value is distinct,
 * any set of these fields can serve together as case labels in one switch without a
 * duplicate-label error.
 */
public final class IdResources {
    /**
     * Starts an unbroken run of 33 values, 2131427353 through 2131427385, covering this field and
     * the 32 accessibility_custom_action fields, so each number in that range belongs to exactly
     * one of them.
     */
    public static final int accessibility_action_clickable_span = 2131427353;

    /**
     * A custom action's value is not its number added to a base, because names sort as strings and
     * _10 comes right after _1. Worked example: _0 is 2131427354, _1 is 2131427355, _10 is
     * 2131427356, and _2 only appears at 2131427366, twelve above _0; code wanting action n must
     * name its field, not compute it.
     */
    public static final int accessibility_custom_action_0 = 2131427354;

    public static final int accessibility_custom_action_1 = 2131427355;

    public static final int accessibility_custom_action_10 = 2131427356;

    public static final int accessibility_custom_action_11 = 2131427357;

    public static final int accessibility_custom_action_12 = 2131427358;

    public static final int accessibility_custom_action_13 = 2131427359;

    public static final int accessibility_custom_action_14 = 2131427360;

    public static final int accessibility_custom_action_15 = 2131427361;

    public static final int accessibility_custom_action_16 = 2131427362;

    public static final int accessibility_custom_action_17 = 2131427363;

    public static final int accessibility_custom_action_18 = 2131427364;

    public static final int accessibility_custom_action_19 = 2131427365;

    /**
     * Twelve above _0 because the ten names _10 to _19 sort between _1 and _2; likewise _3 lands
     * at 2131427377, after _20 to _29.
     */
    public static final int accessibility_custom_action_2 = 2131427366;

    public static final int accessibility_custom_action_20 = 2131427367;

    public static final int accessibility_custom_action_21 = 2131427368;

    public static final int accessibility_custom_action_22 = 2131427369;

    public static final int accessibility_custom_action_23 = 2131427370;

    public static final int accessibility_custom_action_24 = 2131427371;

    public static final int accessibility_custom_action_25 = 2131427372;

    public static final int accessibility_custom_action_26 = 2131427373;

    public static final int accessibility_custom_action_27 = 2131427374;

    public static final int accessibility_custom_action_28 = 2131427375;

    public static final int accessibility_custom_action_29 = 2131427376;

    public static final int accessibility_custom_action_3 = 2131427377;

    public static final int accessibility_custom_action_30 = 2131427378;

    public static final int accessibility_custom_action_31 = 2131427379;

    public static final int accessibility_custom_action_4 = 2131427380;

    public static final int accessibility_custom_action_5 = 2131427381;

    public static final int accessibility_custom_action_6 = 2131427382;

    public static final int accessibility_custom_action_7 = 2131427383;

    public static final int accessibility_custom_action_8 = 2131427384;

    public static final int accessibility_custom_action_9 = 2131427385;

    /**
     * action0 sorts before action_bar because the character '0' precedes '_' in ASCII, and the
     * values skip a number here: action0 is 2131427386 and action_bar is 2131427388, so 2131427387
     * matches no field. A reverse lookup from value to name must allow for such unmatched values.
     */
    public static final int action0 = 2131427386;

    public static final int action_bar = 2131427388;

    public static final int action_bar_activity_content = 2131427389;

    public static final int action_bar_container = 2131427390;

    public static final int action_bar_root = 2131427391;

    public static final int action_bar_spinner = 2131427392;

    public static final int action_bar_subtitle = 2131427393;

    public static final int action_bar_title = 2131427394;

    public static final int action_container = 2131427395;

    public static final int action_context_bar = 2131427396;

    public static final int action_divider = 2131427397;

    /**
     * The numbers 2131427398 to 2131427400 fall between action_divider and this field and belong
     * to no name, a gap inside the action_ fields.
     */
    public static final int action_image = 2131427401;

    public static final int action_menu_divider = 2131427402;

    public static final int action_menu_presenter = 2131427403;

    public static final int action_mode_bar = 2131427404;

    public static final int action_mode_bar_stub = 2131427405;

    public static final int action_mode_close_button = 2131427406;

    public static final int action_text = 2131427407;

    public static final int actions = 2131427408;

    public static final int activity_chooser_view_content = 2131427411;

    public static final int ad_background_image_view = 2131427413;

    public static final int ad_container = 2131427414;

    public static final int ad_image_view = 2131427415;

    public static final int ad_in_progress_label = 2131427416;

    public static final int ad_label = 2131427417;

    public static final int ad_skip_button = 2131427418;

    public static final int ad_skip_text = 2131427419;

    public static final int add = 2131427420;

    public static final int adjust_height = 2131427421;

    public static final int adjust_width = 2131427422;

    public static final int alertTitle = 2131427425;

    /**
     * The values leap from alertTitle at 2131427425 to 2131427455 here, leaving 29 numbers that
     * match no field.
     */
    public static final int async = 2131427455;

    public static final int audio_list_view = 2131427461;

    public static final int auto = 2131427465;

    public static final int background_image_view = 2131427474;

    public static final int background_place_holder_image_view = 2131427477;

    public static final int blocking = 2131427486;

    public static final int blurred_background_image_view = 2131427487;

    public static final int bottom = 2131427490;

    public static final int button = 2131427516;

    /**
     * buttonPanel comes before button_0 because 'P' sorts before '_' in ASCII; to keep the listing
     * sorted, a new name is placed by this byte-wise order, not a case-insensitive one.
     */
    public static final int buttonPanel = 2131427517;

    /**
     * The four button_ fields hold 2131427518 to 2131427521 in index order, so here value minus
     * 2131427518 does equal the digit, button_3 giving 3; this works only because every index has
     * one digit, unlike the accessibility_custom_action run.
     */
    public static final int button_0 = 2131427518;

    public static final int button_1 = 2131427519;

    public static final int button_2 = 2131427520;

    public static final int button_3 = 2131427521;

    public static final int button_play_pause_toggle = 2131427525;

    public static final int cancel_action = 2131427529;

    /**
     * Nine cast_button_type_ fields take the consecutive values 2131427548 to 2131427556 in name
     * order, and no other field falls inside that range, so a number between those bounds
     * identifies one of these nine.
     */
    public static final int cast_button_type_closed_caption = 2131427548;

    public static final int cast_button_type_custom = 2131427549;

    public static final int cast_button_type_empty = 2131427550;

    public static final int cast_button_type_forward_30_seconds = 2131427551;

    public static final int cast_button_type_mute_toggle = 2131427552;

    public static final int cast_button_type_play_pause_toggle = 2131427553;

    public static final int cast_button_type_rewind_30_seconds = 2131427554;

    public static final int cast_button_type_skip_next = 2131427555;

    public static final int cast_button_type_skip_previous = 2131427556;

    public static final int cast_featurehighlight_help_text_body_view = 2131427557;

    public static final int cast_featurehighlight_help_text_header_view = 2131427558;

    public static final int cast_featurehighlight_view = 2131427559;

    /**
     * 2131427560 lies between cast_featurehighlight_view and this field and is held by no name.
     */
    public static final int cast_notification_id = 2131427561;

    public static final int cast_seek_bar = 2131427562;

    public static final int center = 2131427563;

    public static final int checkbox = 2131427568;

    public static final int chronometer = 2131427576;

    public static final int container_all = 2131427597;

    public static final int container_current = 2131427598;

    public static final int content = 2131427600;

    public static final int contentPanel = 2131427601;

    public static final int controllers = 2131427610;

    public static final int custom = 2131427621;

    public static final int customPanel = 2131427622;

    public static final int dark = 2131427624;

    public static final int decor_content_parent = 2131427640;

    public static final int default_activity_button = 2131427641;

    public static final int dialog_button = 2131427663;

    public static final int edit_query = 2131427683;

    public static final int end = 2131427687;

    public static final int end_padder = 2131427691;

    public static final int end_text = 2131427692;

    public static final int end_text_container = 2131427693;

    public static final int expand_activities_button = 2131427762;

    public static final int expanded_controller_layout = 2131427766;

    public static final int expanded_menu = 2131427767;

    public static final int forever = 2131427792;

    public static final int group_divider = 2131427809;

    public static final int home = 2131427851;

    public static final int icon = 2131427857;

    public static final int icon_group = 2131427859;

    public static final int icon_only = 2131427860;

    public static final int icon_view = 2131427861;

    public static final int image = 2131427865;

    public static final int info = 2131427874;

    public static final int italic = 2131427885;

    public static final int item_touch_helper_previous_elevation = 2131427886;

    public static final int left = 2131427930;

    public static final int light = 2131427932;

    public static final int line1 = 2131427934;

    public static final int line3 = 2131427935;

    public static final int listMode = 2131427943;

    public static final int list_item = 2131427944;

    public static final int live_indicator_dot = 2131427946;

    public static final int live_indicator_text = 2131427947;

    public static final int live_indicators = 2131427948;

    public static final int loading_indicator = 2131427952;

    /**
     * A large jump: live_indicators and loading_indicator sit at 2131427948 and 2131427952, while
     * this field is 2131428010, so the 57 numbers in between match no field.
     */
    public static final int media_actions = 2131428010;

    public static final int media_route_menu_item = 2131428012;

    public static final int message = 2131428013;

    /**
     * Begins the longest unbroken run in the table: the 52 mr_ fields hold every value from
     * 2131428031 to 2131428082, each exactly once, and no field without the mr_ prefix lies in
     * that range.
     */
    public static final int mr_art = 2131428031;

    public static final int mr_cast_checkbox = 2131428032;

    public static final int mr_cast_close_button = 2131428033;

    public static final int mr_cast_divider = 2131428034;

    public static final int mr_cast_group_icon = 2131428035;

    public static final int mr_cast_group_name = 2131428036;

    public static final int mr_cast_group_progress_bar = 2131428037;

    public static final int mr_cast_header_name = 2131428038;

    public static final int mr_cast_list = 2131428039;

    public static final int mr_cast_meta_art = 2131428040;

    public static final int mr_cast_meta_background = 2131428041;

    public static final int mr_cast_meta_black_scrim = 2131428042;

    public static final int mr_cast_meta_subtitle = 2131428043;

    public static final int mr_cast_meta_title = 2131428044;

    public static final int mr_cast_mute_button = 2131428045;

    public static final int mr_cast_route_icon = 2131428046;

    public static final int mr_cast_route_name = 2131428047;

    public static final int mr_cast_route_progress_bar = 2131428048;

    public static final int mr_cast_stop_button = 2131428049;

    public static final int mr_cast_volume_layout = 2131428050;

    public static final int mr_cast_volume_slider = 2131428051;

    public static final int mr_chooser_list = 2131428052;

    public static final int mr_chooser_route_desc = 2131428053;

    public static final int mr_chooser_route_icon = 2131428054;

    public static final int mr_chooser_route_name = 2131428055;

    public static final int mr_chooser_title = 2131428056;

    public static final int mr_close = 2131428057;

    public static final int mr_control_divider = 2131428058;

    public static final int mr_control_playback_ctrl = 2131428059;

    public static final int mr_control_subtitle = 2131428060;

    public static final int mr_control_title = 2131428061;

    public static final int mr_control_title_container = 2131428062;

    public static final int mr_custom_control = 2131428063;

    public static final int mr_default_control = 2131428064;

    public static final int mr_dialog_area = 2131428065;

    public static final int mr_expandable_area = 2131428066;

    public static final int mr_group_expand_collapse = 2131428067;

    public static final int mr_group_volume_route_name = 2131428068;

    public static final int mr_media_main_control = 2131428069;

    public static final int mr_name = 2131428070;

    public static final int mr_picker_close_button = 2131428071;

    public static final int mr_picker_header_name = 2131428072;

    public static final int mr_picker_list = 2131428073;

    public static final int mr_picker_route_icon = 2131428074;

    public static final int mr_picker_route_name = 2131428075;

    public static final int mr_picker_route_progress_bar = 2131428076;

    public static final int mr_playback_control = 2131428077;

    public static final int mr_title_bar = 2131428078;

    public static final int mr_volume_control = 2131428079;

    public static final int mr_volume_group_list = 2131428080;

    public static final int mr_volume_item_icon = 2131428081;

    public static final int mr_volume_slider = 2131428082;

    public static final int multiply = 2131428106;

    public static final int none = 2131428122;

    public static final int normal = 2131428123;

    public static final int notification_background = 2131428125;

    public static final int notification_main_column = 2131428130;

    public static final int notification_main_column_container = 2131428131;

    public static final int parentPanel = 2131428167;

    /**
     * 'B' sorts before '_', placing progressBar at 2131428274 ahead of progress_circular at
     * 2131428277 and progress_horizontal at 2131428278.
     */
    public static final int progressBar = 2131428274;

    public static final int progress_circular = 2131428277;

    public static final int progress_horizontal = 2131428278;

    public static final int radio = 2131428284;

    public static final int right = 2131428298;

    public static final int right_icon = 2131428300;

    public static final int right_side = 2131428301;

    public static final int screen = 2131428314;

    public static final int scrollIndicatorDown = 2131428316;

    public static final int scrollIndicatorUp = 2131428317;

    public static final int scrollView = 2131428318;

    public static final int search_badge = 2131428324;

    public static final int search_bar = 2131428325;

    public static final int search_button = 2131428326;

    public static final int search_close_btn = 2131428327;

    public static final int search_edit_frame = 2131428328;

    public static final int search_go_btn = 2131428329;

    public static final int search_mag_icon = 2131428330;

    /**
     * search_mag_icon is 2131428330 and this field is 2131428332; no field holds 2131428331, so
     * the search_ fields, from 2131428324 to 2131428334, do not form one gapless range.
     */
    public static final int search_plate = 2131428332;

    public static final int search_src_text = 2131428333;

    public static final int search_voice_btn = 2131428334;

    public static final int seek_bar = 2131428340;

    public static final int seek_bar_indicators = 2131428341;

    public static final int select_dialog_listview = 2131428344;

    public static final int shortcut = 2131428358;

    public static final int spacer = 2131428378;

    public static final int split_action_bar = 2131428386;

    public static final int src_atop = 2131428390;

    public static final int src_in = 2131428391;

    public static final int src_over = 2131428392;

    public static final int standard = 2131428393;

    public static final int start = 2131428394;

    public static final int start_text = 2131428400;

    public static final int start_text_container = 2131428401;

    public static final int status_bar_latest_event_content = 2131428405;

    public static final int status_text = 2131428407;

    public static final int submenuarrow = 2131428412;

    public static final int submit_area = 2131428413;

    public static final int subtitle_view = 2131428415;

    public static final int tabMode = 2131428425;

    public static final int tab_host = 2131428426;

    /**
     * Starts eight consecutive tag_ values, 2131428428 to 2131428435; tab_host sits at 2131428426,
     * so 2131428427 just below this field matches no name.
     */
    public static final int tag_accessibility_actions = 2131428428;

    public static final int tag_accessibility_clickable_spans = 2131428429;

    public static final int tag_accessibility_heading = 2131428430;

    public static final int tag_accessibility_pane_title = 2131428431;

    public static final int tag_screen_reader_focusable = 2131428432;

    public static final int tag_transition_group = 2131428433;

    public static final int tag_unhandled_key_event_manager = 2131428434;

    public static final int tag_unhandled_key_listeners = 2131428435;

    /**
     * text, text2, textSpacerNoButtons, textSpacerNoTitle, textTitle and text_list_view follow
     * byte order, where '2' and upper-case letters precede '_'; their values 2131428443,
     * 2131428444, 2131428446, 2131428447, 2131428449 and 2131428455 rise in the same order.
     */
    public static final int text = 2131428443;

    public static final int text2 = 2131428444;

    public static final int textSpacerNoButtons = 2131428446;

    public static final int textSpacerNoTitle = 2131428447;

    public static final int textTitle = 2131428449;

    public static final int text_list_view = 2131428455;

    public static final int time = 2131428470;

    public static final int title = 2131428474;

    public static final int titleDividerNoCustom = 2131428475;

    public static final int title_template = 2131428480;

    public static final int title_view = 2131428482;

    public static final int toolbar = 2131428490;

    public static final int tooltip = 2131428491;

    public static final int tooltip_container = 2131428492;

    public static final int top = 2131428493;

    public static final int topPanel = 2131428498;

    public static final int uniform = 2131428523;

    public static final int up = 2131428526;

    public static final int volume_item_container = 2131428553;

    public static final int wide = 2131428563;

    /**
     * Highest value in the table; the lowest, 2131427353, is on
     * accessibility_action_clickable_span, so all values lie within 1214 of each other, and a
     * field added after this one keeps the rising order only with a value above 2131428567.
     */
    public static final int wrap_content = 2131428567;
}
