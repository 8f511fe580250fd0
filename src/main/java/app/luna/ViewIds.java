/*
 * Gives integer view identifiers one shared home as public static final int fields on a single
 * final class, so callers can write ViewIds.x instead of reaching into R.id. The fields fall into
 * three runs: lower-case names copied from the R.id field of the same name, upper-case names also
 * copied from R.id, and a long run of names bound to literal numbers. The class has no methods and
 * no mutable state, since every field is final. Reading a field has no side effects, so no call
 * order matters.
 */
package app.luna;

@SuppressWarnings("ALL")
public final class ViewIds {
    /**
     * Each field in this run copies the R.id field of the same name, so its value is whatever the
     * resource build assigns. Whether it counts as a compile-time constant (usable in a switch
     * case label or an annotation value) depends on whether the R.id field is itself a constant
     * variable. Java makes the copy a constant only in that case.
     */
    public static final int backStackHolder = R.id.backStackHolder;
    public static final int card_pages_list = R.id.card_pages_list;
    public static final int config = R.id.config;
    public static final int configLayout = R.id.configLayout;
    /**
     * Holds a different number from exo_error_message (2131427726) and player_error_message
     * (2131428230) further down. A view id read at runtime matches only one of the three.
     */
    public static final int error_message = R.id.error_message;
    public static final int forceArkose = R.id.forceArkose;
    /**
     * Separate from loading_indicator (2131427952), loading_view_layout_id and
     * player_loading_view. A check against loading will not accept any of those.
     */
    public static final int loading = R.id.loading;
    /**
     * Comes from R.id, while loginWebAuthFragment lower down is a literal (2131427958). The two
     * are unrelated values even though their names start the same way.
     */
    public static final int loginWebView = R.id.loginWebView;
    public static final int lunaModalFragmentHolder = R.id.lunaModalFragmentHolder;
    /**
     * Resolved through R.id, whereas lunaModalToolbar (2131427966) in the literal run is a fixed
     * number. Code that compares toolbar ids must use the field that matches the view it actually
     * inflated.
     */
    public static final int lunaWebAuthToolbar = R.id.lunaWebAuthToolbar;
    public static final int openPageBtn = R.id.openPageBtn;
    public static final int pageLayout = R.id.pageLayout;
    public static final int pagePath = R.id.pagePath;
    /**
     * Not interchangeable with recycler_view (2131428293) or recyclerLayout (2131428292), which
     * are literals with their own values.
     */
    public static final int pageRecycler = R.id.pageRecycler;
    public static final int pagesList = R.id.pagesList;
    /**
     * Distinct from progressBar (2131428274), progress_circular and progress_horizontal. Each
     * progress-style name is its own id.
     */
    public static final int progressSpinner = R.id.progressSpinner;
    public static final int realm = R.id.realm;
    public static final int realmLayout = R.id.realmLayout;
    public static final int reloadBtn = R.id.reloadBtn;
    /**
     * Distinct from error_retry (2131427708) in the literal run. Both names suggest a retry
     * control, but a click handler switching on one will not fire for the other.
     */
    public static final int retry_button = R.id.retry_button;
    public static final int serverLayout = R.id.serverLayout;
    public static final int serverUrl = R.id.serverUrl;
    public static final int site = R.id.site;
    public static final int siteLayout = R.id.siteLayout;
    public static final int stickyLayout = R.id.stickyLayout;
    public static final int stickyTopLayout = R.id.stickyTopLayout;
    /**
     * Only this lower-case webview comes from R.id. player_external_page_webview (2131428233) is a
     * separate literal.
     */
    public static final int webview = R.id.webview;

    /**
     * The upper-case run follows the same rule as the lower-case run above it: each value is
     * copied from the R.id field with the identical name.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    /**
     * TOP_START, TOP_END, BOTTOM_START and BOTTOM_END take their own R.id values. They are not
     * built from the lower-case top (2131428493), start (2131428394), bottom (2131427490) or end
     * (2131427687) fields, so no arithmetic links them.
     */
    public static final int TOP_START = R.id.TOP_START;
    public static final int TOP_END = R.id.TOP_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int BOTTOM_END = R.id.BOTTOM_END;

    /**
     * From here to the end each value is a literal int, which makes each field a compile-time
     * constant. Java copies such constants into every class that reads them, so changing a number
     * here only takes effect in callers after they are recompiled. These literals are not looked
     * up from R.id, so a view matches one of them only if the built resources give that view the
     * same number.
     */
    public static final int accelerate = 2131427352;
    /**
     * The numbered accessibility_custom_action_ fields are listed in text order rather than
     * numeric order (0, 1, 10, 11, … 19, 2, 20, …). Their values rise in that listed order, so the
     * suffix is not an offset you can add to a base.
     */
    public static final int accessibility_action_clickable_span = 2131427353;
    public static final int accessibility_custom_action_0 = 2131427354;
    /**
     * Worked example of the ordering above: _1 is 2131427355 and the next field, _10, is
     * 2131427356. The value one higher than _1 therefore belongs to _10, not to _2.
     */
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
     * _2 is 2131427366, eleven above _1 (2131427355), because _10 through _19 sit between them.
     * Look each value up by name; never compute it from the number in the name.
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
     * action0 is 2131427386 and the next field, action_bar, is 2131427388. Gaps like this recur
     * through the run, so a missing name cannot be assumed to hold the in-between value.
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
    public static final int aligned = 2131427426;
    public static final int always = 2131427428;
    public static final int animateToEnd = 2131427429;
    public static final int animateToStart = 2131427430;
    /**
     * arkoseFragment and arkose_config are literals, while forceArkose near the top comes from
     * R.id. Names sharing a prefix can come from different runs.
     */
    public static final int arkoseFragment = 2131427450;
    public static final int arkose_config = 2131427451;
    public static final int asConfigured = 2131427454;
    public static final int async = 2131427455;
    public static final int audio_container = 2131427459;
    public static final int audio_header = 2131427460;
    public static final int audio_list_view = 2131427461;
    public static final int audio_segment_url = 2131427462;
    public static final int audio_settings = 2131427463;
    public static final int audio_track_info = 2131427464;
    public static final int auto = 2131427465;
    public static final int autoComplete = 2131427466;
    public static final int autoCompleteToEnd = 2131427467;
    public static final int autoCompleteToStart = 2131427468;
    public static final int background = 2131427472;
    public static final int background_image_view = 2131427474;
    public static final int background_place_holder_image_view = 2131427477;
    public static final int barrier = 2131427481;
    public static final int baseline = 2131427482;
    public static final int beginning = 2131427484;
    public static final int blocking = 2131427486;
    public static final int blurred_background_image_view = 2131427487;
    public static final int bottom = 2131427490;
    public static final int bottomGuideline = 2131427492;
    public static final int bottom_bar = 2131427493;
    public static final int bounce = 2131427495;
    public static final int browser_actions_header_text = 2131427506;
    public static final int browser_actions_menu_item_icon = 2131427507;
    public static final int browser_actions_menu_item_text = 2131427508;
    public static final int browser_actions_menu_items = 2131427509;
    public static final int browser_actions_menu_view = 2131427510;
    public static final int button = 2131427516;
    public static final int buttonPanel = 2131427517;
    public static final int button_0 = 2131427518;
    public static final int button_1 = 2131427519;
    public static final int button_2 = 2131427520;
    public static final int button_3 = 2131427521;
    public static final int button_close = 2131427522;
    public static final int button_play_pause_toggle = 2131427525;
    public static final int cancel_action = 2131427529;
    public static final int cancel_button = 2131427530;
    public static final int caption_container = 2131427531;
    public static final int caption_header = 2131427532;
    public static final int caption_info = 2131427533;
    public static final int captioning_toggle = 2131427534;
    /**
     * card_config (2131427536) is unrelated to config, which is copied from R.id. The same holds
     * for card_url next to serverUrl.
     */
    public static final int card_config = 2131427536;
    public static final int card_url = 2131427538;
    public static final int cast_button = 2131427547;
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
    public static final int cast_layout = 2131427560;
    public static final int cast_notification_id = 2131427561;
    public static final int cast_seek_bar = 2131427562;
    public static final int center = 2131427563;
    public static final int chain = 2131427566;
    public static final int checkbox = 2131427568;
    public static final int checked = 2131427569;
    public static final int chip = 2131427570;
    public static final int chip1 = 2131427571;
    public static final int chip2 = 2131427572;
    public static final int chip3 = 2131427573;
    public static final int chip_group = 2131427574;
    public static final int chronometer = 2131427576;
    public static final int circle_center = 2131427577;
    public static final int clear_text = 2131427578;
    public static final int clockwise = 2131427582;
    public static final int collapseActionView = 2131427587;
    public static final int confirm_button = 2131427595;
    public static final int container = 2131427596;
    public static final int container_all = 2131427597;
    public static final int container_current = 2131427598;
    public static final int content = 2131427600;
    public static final int contentPanel = 2131427601;
    public static final int content_rating_root = 2131427605;
    public static final int contiguous = 2131427607;
    public static final int controller_layout_id = 2131427609;
    public static final int controllers = 2131427610;
    public static final int controls_divider = 2131427614;
    public static final int coordinator = 2131427616;
    public static final int cos = 2131427617;
    public static final int counterclockwise = 2131427618;
    public static final int custom = 2131427621;
    public static final int customPanel = 2131427622;
    public static final int cut = 2131427623;
    public static final int dark = 2131427624;
    public static final int date_picker_actions = 2131427627;
    /**
     * debugFragment and the debug_ fields below are literals. NO_DEBUG in the upper-case run comes
     * from R.id, so it is not one of these.
     */
    public static final int debugFragment = 2131427629;
    public static final int debug_off_instruction = 2131427631;
    public static final int debug_overlay_cancel_button = 2131427632;
    public static final int debug_overlay_dev_info = 2131427633;
    public static final int debug_overlay_error_info = 2131427634;
    public static final int debug_overlay_ok_button = 2131427635;
    public static final int debug_toggle_description = 2131427636;
    public static final int decelerate = 2131427637;
    public static final int decelerateAndComplete = 2131427638;
    public static final int decor_content_parent = 2131427640;
    public static final int default_activity_button = 2131427641;
    public static final int deltaRelative = 2131427642;
    public static final int design_bottom_sheet = 2131427646;
    public static final int design_menu_item_action_area = 2131427647;
    public static final int design_menu_item_action_area_stub = 2131427648;
    public static final int design_menu_item_text = 2131427649;
    public static final int design_navigation_view = 2131427650;
    public static final int dialog_button = 2131427663;
    public static final int disableHome = 2131427666;
    public static final int disjoint = 2131427669;
    public static final int dragDown = 2131427671;
    public static final int dragEnd = 2131427672;
    public static final int dragLeft = 2131427673;
    public static final int dragRight = 2131427674;
    public static final int dragStart = 2131427675;
    public static final int dragUp = 2131427676;
    public static final int dropdown_menu = 2131427677;
    public static final int easeIn = 2131427680;
    public static final int easeInOut = 2131427681;
    public static final int easeOut = 2131427682;
    public static final int edit_query = 2131427683;
    public static final int elastic = 2131427684;
    public static final int end = 2131427687;
    public static final int endGuideline = 2131427688;
    public static final int endToStart = 2131427689;
    public static final int end_padder = 2131427691;
    public static final int end_text = 2131427692;
    public static final int end_text_container = 2131427693;
    public static final int error_back_button = 2131427700;
    public static final int error_cast = 2131427702;
    public static final int error_code = 2131427703;
    public static final int error_icon = 2131427705;
    public static final int error_retry = 2131427708;
    public static final int error_support = 2131427709;
    /**
     * The exo_ fields and the player_ fields further down use parallel names but hold different
     * numbers. For example, exo_play is 2131427741 while player_play is 2131428244, and exo_pause
     * is 2131427740 while player_pause is 2131428243. A lookup with one name does not find a view
     * tagged with the other.
     */
    public static final int exo_ad_overlay = 2131427713;
    public static final int exo_artwork = 2131427714;
    public static final int exo_audio_track = 2131427715;
    public static final int exo_basic_controls = 2131427716;
    public static final int exo_bottom_bar = 2131427717;
    public static final int exo_buffering = 2131427718;
    public static final int exo_center_controls = 2131427719;
    public static final int exo_check = 2131427720;
    public static final int exo_content_frame = 2131427721;
    public static final int exo_controller = 2131427722;
    public static final int exo_controller_placeholder = 2131427723;
    public static final int exo_controls_background = 2131427724;
    public static final int exo_duration = 2131427725;
    /**
     * Third error-message id, besides error_message (R.id) and player_error_message. Each refers
     * to a different number.
     */
    public static final int exo_error_message = 2131427726;
    public static final int exo_extra_controls = 2131427727;
    public static final int exo_extra_controls_scroll_view = 2131427728;
    public static final int exo_ffwd = 2131427729;
    public static final int exo_ffwd_with_amount = 2131427730;
    public static final int exo_fullscreen = 2131427731;
    public static final int exo_icon = 2131427732;
    public static final int exo_main_text = 2131427733;
    public static final int exo_minimal_controls = 2131427734;
    public static final int exo_minimal_fullscreen = 2131427735;
    public static final int exo_next = 2131427736;
    public static final int exo_overflow_hide = 2131427737;
    public static final int exo_overflow_show = 2131427738;
    public static final int exo_overlay = 2131427739;
    public static final int exo_pause = 2131427740;
    public static final int exo_play = 2131427741;
    public static final int exo_play_pause = 2131427742;
    public static final int exo_playback_speed = 2131427743;
    public static final int exo_position = 2131427744;
    public static final int exo_prev = 2131427745;
    public static final int exo_progress = 2131427746;
    public static final int exo_progress_placeholder = 2131427747;
    public static final int exo_repeat_toggle = 2131427748;
    public static final int exo_rew = 2131427749;
    public static final int exo_rew_with_amount = 2131427750;
    public static final int exo_settings = 2131427751;
    public static final int exo_settings_listview = 2131427752;
    public static final int exo_shuffle = 2131427753;
    public static final int exo_shutter = 2131427754;
    public static final int exo_sub_text = 2131427755;
    public static final int exo_subtitle = 2131427756;
    public static final int exo_subtitles = 2131427757;
    public static final int exo_text = 2131427758;
    public static final int exo_time = 2131427759;
    public static final int exo_track_selection_view = 2131427760;
    public static final int exo_vr = 2131427761;
    public static final int expand_activities_button = 2131427762;
    public static final int expanded_controller_layout = 2131427766;
    public static final int expanded_menu = 2131427767;
    public static final int extra_overlay_id = 2131427770;
    public static final int fade = 2131427771;
    public static final int fill = 2131427776;
    public static final int filled = 2131427779;
    public static final int fit = 2131427781;
    public static final int fixed = 2131427783;
    public static final int fixed_height = 2131427784;
    public static final int fixed_width = 2131427785;
    public static final int flip = 2131427787;
    public static final int floating = 2131427788;
    public static final int forever = 2131427792;
    public static final int fragment_container_view_tag = 2131427795;
    public static final int fullscreen_toggle = 2131427796;
    public static final int ghost_view = 2131427797;
    public static final int ghost_view_holder = 2131427798;
    public static final int glide_custom_view_target_tag = 2131427799;
    public static final int gone = 2131427800;
    public static final int group_divider = 2131427809;
    public static final int guide = 2131427817;
    public static final int guideline = 2131427838;
    public static final int guideline_thumbnail = 2131427841;
    public static final int header_title = 2131427844;
    public static final int home = 2131427851;
    public static final int homeAsUp = 2131427852;
    public static final int honorRequest = 2131427854;
    public static final int icon = 2131427857;
    public static final int icon_frame = 2131427858;
    public static final int icon_group = 2131427859;
    public static final int icon_only = 2131427860;
    public static final int icon_view = 2131427861;
    public static final int ifRoom = 2131427862;
    public static final int ignore = 2131427863;
    public static final int ignoreRequest = 2131427864;
    public static final int image = 2131427865;
    public static final int info = 2131427874;
    public static final int interactive_ad_root = 2131427882;
    public static final int invisible = 2131427883;
    public static final int inward = 2131427884;
    public static final int italic = 2131427885;
    public static final int item_touch_helper_previous_elevation = 2131427886;
    public static final int jumpToEnd = 2131427888;
    public static final int jumpToStart = 2131427889;
    public static final int labelGroup = 2131427892;
    public static final int labeled = 2131427893;
    public static final int largeLabel = 2131427895;
    public static final int layout = 2131427897;
    public static final int left = 2131427930;
    public static final int leftToRight = 2131427931;
    public static final int light = 2131427932;
    public static final int line = 2131427933;
    public static final int line1 = 2131427934;
    public static final int line3 = 2131427935;
    public static final int linear = 2131427936;
    public static final int listMode = 2131427943;
    public static final int list_item = 2131427944;
    public static final int live_indicator_dot = 2131427946;
    public static final int live_indicator_text = 2131427947;
    public static final int live_indicators = 2131427948;
    public static final int loading_indicator = 2131427952;
    public static final int loading_view_layout_id = 2131427953;
    /**
     * loginWebAuthFragment, lunaListView, lunaModalToolbar and lunaSplashScreenFragment are fixed
     * literals. The other luna-prefixed ids near the top come from R.id, so the two groups can
     * diverge if resources are rebuilt.
     */
    public static final int loginWebAuthFragment = 2131427958;
    public static final int lunaListView = 2131427964;
    public static final int lunaModalToolbar = 2131427966;
    public static final int lunaSplashScreenFragment = 2131427969;
    public static final int mainLayout = 2131427973;
    public static final int masked = 2131427978;
    public static final int material_clock_display = 2131427979;
    public static final int material_clock_face = 2131427980;
    public static final int material_clock_hand = 2131427981;
    public static final int material_clock_period_am_button = 2131427982;
    public static final int material_clock_period_pm_button = 2131427983;
    public static final int material_clock_period_toggle = 2131427984;
    public static final int material_hour_text_input = 2131427985;
    public static final int material_hour_tv = 2131427986;
    public static final int material_label = 2131427987;
    public static final int material_minute_text_input = 2131427988;
    public static final int material_minute_tv = 2131427989;
    public static final int material_textinput_timepicker = 2131427990;
    public static final int material_timepicker_cancel_button = 2131427991;
    public static final int material_timepicker_container = 2131427992;
    public static final int material_timepicker_edit_text = 2131427993;
    public static final int material_timepicker_mode_button = 2131427994;
    public static final int material_timepicker_ok_button = 2131427995;
    public static final int material_timepicker_view = 2131427996;
    public static final int material_value_index = 2131427997;
    public static final int media_actions = 2131428010;
    public static final int media_controller_compat_view_tag = 2131428011;
    public static final int message = 2131428013;
    public static final int middle = 2131428018;
    public static final int mini = 2131428021;
    public static final int month_grid = 2131428023;
    public static final int month_navigation_bar = 2131428024;
    public static final int month_navigation_fragment_toggle = 2131428025;
    public static final int month_navigation_next = 2131428026;
    public static final int month_navigation_previous = 2131428027;
    public static final int month_title = 2131428028;
    public static final int motion_base = 2131428030;
    /**
     * The mr_ fields run as one contiguous block, from 2131428031 (mr_art) up to 2131428082
     * (mr_volume_slider). Each name has its own value.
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
    /**
     * The mtrl_ block continues directly after the mr_ block, starting at 2131428083. Entries such
     * as mtrl_view_tag_bottom_padding are plain int fields like every other field here.
     */
    public static final int mtrl_anchor_parent = 2131428083;
    public static final int mtrl_calendar_day_selector_frame = 2131428084;
    public static final int mtrl_calendar_days_of_week = 2131428085;
    public static final int mtrl_calendar_frame = 2131428086;
    public static final int mtrl_calendar_main_pane = 2131428087;
    public static final int mtrl_calendar_months = 2131428088;
    public static final int mtrl_calendar_selection_frame = 2131428089;
    public static final int mtrl_calendar_text_input_frame = 2131428090;
    public static final int mtrl_calendar_year_selector_frame = 2131428091;
    public static final int mtrl_card_checked_layer_id = 2131428092;
    public static final int mtrl_child_content_container = 2131428093;
    public static final int mtrl_internal_children_alpha_tag = 2131428094;
    public static final int mtrl_motion_snapshot_view = 2131428095;
    public static final int mtrl_picker_fullscreen = 2131428096;
    public static final int mtrl_picker_header = 2131428097;
    public static final int mtrl_picker_header_selection_text = 2131428098;
    public static final int mtrl_picker_header_title_and_selection = 2131428099;
    public static final int mtrl_picker_header_toggle = 2131428100;
    public static final int mtrl_picker_text_input_date = 2131428101;
    public static final int mtrl_picker_text_input_range_end = 2131428102;
    public static final int mtrl_picker_text_input_range_start = 2131428103;
    public static final int mtrl_picker_title_text = 2131428104;
    public static final int mtrl_view_tag_bottom_padding = 2131428105;
    public static final int multiply = 2131428106;
    public static final int nav_controller_view_tag = 2131428109;
    public static final int nav_host_fragment_container = 2131428110;
    public static final int navigation_header_container = 2131428111;
    /**
     * Word-like names such as never, none, normal, off and on are ordinary int fields with their
     * own literals. Nothing in this class gives them any meaning beyond the number.
     */
    public static final int never = 2131428117;
    public static final int none = 2131428122;
    public static final int normal = 2131428123;
    public static final int notification_background = 2131428125;
    public static final int notification_main_column = 2131428130;
    public static final int notification_main_column_container = 2131428131;
    public static final int off = 2131428139;
    public static final int on = 2131428140;
    public static final int outline = 2131428153;
    public static final int outward = 2131428154;
    public static final int packed = 2131428156;
    public static final int parallax = 2131428165;
    public static final int parent = 2131428166;
    public static final int parentPanel = 2131428167;
    public static final int parentRelative = 2131428168;
    public static final int parent_matrix = 2131428169;
    public static final int partner_logo = 2131428170;
    public static final int password_toggle = 2131428171;
    public static final int path = 2131428172;
    public static final int pathRelative = 2131428173;
    public static final int pause_ad_image_view = 2131428175;
    public static final int pause_ad_root = 2131428176;
    public static final int percent = 2131428179;
    public static final int pin = 2131428181;
    public static final int play_next_close_layout = 2131428184;
    public static final int play_next_extra_info = 2131428185;
    public static final int play_next_label_text = 2131428186;
    public static final int play_next_layout = 2131428187;
    public static final int play_next_play_icon = 2131428188;
    public static final int play_next_progress_bar = 2131428189;
    public static final int play_next_root = 2131428190;
    public static final int play_next_subtitle = 2131428192;
    public static final int play_next_thumbnail = 2131428193;
    public static final int play_next_title = 2131428194;
    public static final int play_pause_box = 2131428195;
    /**
     * The player_ad_ fields are distinct from ad_container, ad_label and the other ad_ fields
     * earlier in the run. For example, player_ad_container is 2131428202 while ad_container is
     * 2131427414.
     */
    public static final int player_ad_back_button = 2131428200;
    public static final int player_ad_bottom_bar = 2131428201;
    public static final int player_ad_container = 2131428202;
    public static final int player_ad_controls = 2131428203;
    public static final int player_ad_controls_bottom_bar_top_line = 2131428204;
    public static final int player_ad_layout = 2131428205;
    public static final int player_ad_loading_view = 2131428206;
    public static final int player_ad_overlay = 2131428207;
    public static final int player_ad_progress_bar = 2131428208;
    public static final int player_ad_text = 2131428209;
    public static final int player_ad_time_box = 2131428210;
    public static final int player_ad_time_box_left = 2131428211;
    public static final int player_ad_time_box_right = 2131428212;
    public static final int player_ad_volume = 2131428213;
    public static final int player_ad_volume_layout = 2131428214;
    public static final int player_artwork = 2131428215;
    public static final int player_back_button = 2131428216;
    public static final int player_buffering = 2131428217;
    public static final int player_cast_connected_icon = 2131428218;
    public static final int player_cast_view_device_name = 2131428219;
    public static final int player_cast_view_layout_id = 2131428220;
    public static final int player_cast_view_title = 2131428221;
    public static final int player_combined_track_selection_button = 2131428222;
    public static final int player_content_frame = 2131428223;
    public static final int player_controller = 2131428224;
    public static final int player_controller_placeholder = 2131428225;
    public static final int player_controls_background = 2131428226;
    public static final int player_controls_top_border = 2131428227;
    public static final int player_controls_vertical_guideline = 2131428228;
    public static final int player_duration = 2131428229;
    public static final int player_error_message = 2131428230;
    public static final int player_external_page_progress = 2131428231;
    public static final int player_external_page_toolbar = 2131428232;
    public static final int player_external_page_webview = 2131428233;
    public static final int player_ffwd = 2131428234;
    public static final int player_ffwd_speed = 2131428235;
    public static final int player_goto_live = 2131428236;
    public static final int player_goto_onnow = 2131428237;
    public static final int player_live_label = 2131428238;
    public static final int player_loading_view = 2131428239;
    public static final int player_next = 2131428240;
    public static final int player_onnow_label = 2131428241;
    public static final int player_overlay = 2131428242;
    public static final int player_pause = 2131428243;
    public static final int player_play = 2131428244;
    public static final int player_position = 2131428245;
    public static final int player_position_live = 2131428246;
    public static final int player_prev = 2131428247;
    public static final int player_progress_bar = 2131428248;
    public static final int player_repeat_toggle = 2131428249;
    public static final int player_rwd = 2131428250;
    public static final int player_rwd_speed = 2131428251;
    public static final int player_season_episode_number_label = 2131428252;
    /**
     * The server-side ad fields here have their own values. server_side_ad_root, listed later, is
     * another separate number (2131428356).
     */
    public static final int player_server_side_ad_container = 2131428253;
    public static final int player_server_side_ad_countdown = 2131428254;
    public static final int player_server_side_ad_label = 2131428255;
    public static final int player_server_side_ad_learn_more = 2131428256;
    public static final int player_server_side_ad_learn_more_separator = 2131428257;
    public static final int player_shuffle = 2131428258;
    public static final int player_shutter = 2131428259;
    public static final int player_subtitle = 2131428260;
    public static final int player_subtitles = 2131428261;
    public static final int player_title = 2131428262;
    public static final int position = 2131428264;
    public static final int postLayout = 2131428265;
    public static final int progressBar = 2131428274;
    public static final int progress_circular = 2131428277;
    public static final int progress_horizontal = 2131428278;
    public static final int radio = 2131428284;
    public static final int rectangles = 2131428291;
    public static final int recyclerLayout = 2131428292;
    public static final int recycler_view = 2131428293;
    public static final int reverseSawtooth = 2131428297;
    public static final int right = 2131428298;
    public static final int rightToLeft = 2131428299;
    public static final int right_icon = 2131428300;
    public static final int right_side = 2131428301;
    public static final int rounded = 2131428303;
    public static final int row_index_key = 2131428307;
    public static final int save_non_transition_alpha = 2131428308;
    public static final int save_overlay_view = 2131428309;
    public static final int sawtooth = 2131428310;
    public static final int scale = 2131428311;
    public static final int screen = 2131428314;
    public static final int scrollIndicatorDown = 2131428316;
    public static final int scrollIndicatorUp = 2131428317;
    public static final int scrollView = 2131428318;
    public static final int scrollable = 2131428319;
    public static final int search_badge = 2131428324;
    public static final int search_bar = 2131428325;
    public static final int search_button = 2131428326;
    public static final int search_close_btn = 2131428327;
    public static final int search_edit_frame = 2131428328;
    public static final int search_go_btn = 2131428329;
    public static final int search_mag_icon = 2131428330;
    public static final int search_plate = 2131428332;
    public static final int search_src_text = 2131428333;
    public static final int search_voice_btn = 2131428334;
    /**
     * seek_bar (2131428340) and seekbar (2131428342) differ only by an underscore but hold
     * different values. cast_seek_bar and mr_volume_slider are separate again.
     */
    public static final int seek_bar = 2131428340;
    public static final int seek_bar_indicators = 2131428341;
    public static final int seekbar = 2131428342;
    public static final int seekbar_value = 2131428343;
    public static final int select_dialog_listview = 2131428344;
    public static final int selected = 2131428345;
    public static final int selected_audio_track = 2131428346;
    public static final int selected_caption_track = 2131428347;
    public static final int selection_type = 2131428348;
    public static final int server_side_ad_root = 2131428356;
    public static final int shortcut = 2131428358;
    public static final int showCustom = 2131428359;
    public static final int showHome = 2131428365;
    public static final int showTitle = 2131428367;
    public static final int sin = 2131428368;
    public static final int slide = 2131428372;
    public static final int smallLabel = 2131428373;
    public static final int snackbar_action = 2131428374;
    public static final int snackbar_text = 2131428375;
    public static final int spacer = 2131428378;
    public static final int special_effects_controller_view_tag = 2131428379;
    public static final int spherical_gl_surface_view = 2131428380;
    public static final int spinner = 2131428381;
    public static final int spline = 2131428385;
    public static final int split_action_bar = 2131428386;
    public static final int spread = 2131428387;
    public static final int spread_inside = 2131428388;
    public static final int square = 2131428389;
    public static final int src_atop = 2131428390;
    public static final int src_in = 2131428391;
    public static final int src_over = 2131428392;
    public static final int standard = 2131428393;
    public static final int start = 2131428394;
    public static final int startGuideline = 2131428395;
    public static final int startHorizontal = 2131428396;
    public static final int startToEnd = 2131428397;
    public static final int startVertical = 2131428399;
    public static final int start_text = 2131428400;
    public static final int start_text_container = 2131428401;
    public static final int staticLayout = 2131428402;
    public static final int staticPostLayout = 2131428403;
    public static final int status_bar_latest_event_content = 2131428405;
    public static final int status_text = 2131428407;
    public static final int stop = 2131428410;
    public static final int stretch = 2131428411;
    public static final int submenuarrow = 2131428412;
    public static final int submit_area = 2131428413;
    public static final int subtitle_view = 2131428415;
    public static final int surface_view = 2131428416;
    public static final int switchWidget = 2131428424;
    public static final int tabMode = 2131428425;
    public static final int tab_host = 2131428426;
    /**
     * The tag_ fields are declared the same way as the view fields, as plain ints. The class does
     * nothing to tell a tag key from a view id.
     */
    public static final int tag_accessibility_actions = 2131428428;
    public static final int tag_accessibility_clickable_spans = 2131428429;
    public static final int tag_accessibility_heading = 2131428430;
    public static final int tag_accessibility_pane_title = 2131428431;
    public static final int tag_screen_reader_focusable = 2131428432;
    public static final int tag_transition_group = 2131428433;
    public static final int tag_unhandled_key_event_manager = 2131428434;
    public static final int tag_unhandled_key_listeners = 2131428435;
    public static final int test_checkbox_android_button_tint = 2131428439;
    public static final int test_checkbox_app_button_tint = 2131428440;
    public static final int test_radiobutton_android_button_tint = 2131428441;
    public static final int test_radiobutton_app_button_tint = 2131428442;
    public static final int text = 2131428443;
    public static final int text2 = 2131428444;
    public static final int textSpacerNoButtons = 2131428446;
    public static final int textSpacerNoTitle = 2131428447;
    public static final int textTitle = 2131428449;
    public static final int text_input_end_icon = 2131428452;
    public static final int text_input_error_icon = 2131428453;
    public static final int text_input_start_icon = 2131428454;
    /**
     * text_list_view (2131428455) is a different id from audio_list_view and
     * select_dialog_listview, despite the shared list-view wording.
     */
    public static final int text_list_view = 2131428455;
    public static final int textinput_counter = 2131428458;
    public static final int textinput_error = 2131428459;
    public static final int textinput_helper_text = 2131428460;
    public static final int textinput_placeholder = 2131428461;
    public static final int textinput_prefix_text = 2131428462;
    public static final int textinput_suffix_text = 2131428463;
    public static final int texture_view = 2131428464;
    public static final int time = 2131428470;
    public static final int time_box = 2131428471;
    public static final int time_box_guideline = 2131428472;
    public static final int time_box_left = 2131428473;
    /**
     * title (2131428474) is separate from header_title, textTitle, player_title, month_title and
     * mr_chooser_title. Each needs its own comparison.
     */
    public static final int title = 2131428474;
    public static final int titleDividerNoCustom = 2131428475;
    public static final int title_template = 2131428480;
    public static final int title_view = 2131428482;
    public static final int toolbar = 2131428490;
    public static final int tooltip = 2131428491;
    public static final int tooltip_container = 2131428492;
    /**
     * Lower-case top (2131428493) is unrelated to topBar, topLayout and topPanel that follow, and
     * to TOP_START and TOP_END from R.id.
     */
    public static final int top = 2131428493;
    public static final int topBar = 2131428495;
    public static final int topGuideline = 2131428496;
    public static final int topLayout = 2131428497;
    public static final int topPanel = 2131428498;
    public static final int touch_outside = 2131428501;
    public static final int track_item_container = 2131428502;
    public static final int track_name = 2131428503;
    public static final int track_selected = 2131428504;
    public static final int track_selection_container = 2131428505;
    public static final int track_selection_header = 2131428506;
    public static final int track_selection_recycler_view = 2131428507;
    public static final int transition_current_scene = 2131428511;
    public static final int transition_layout_save = 2131428512;
    public static final int transition_position = 2131428513;
    public static final int transition_scene_layoutid_cache = 2131428514;
    public static final int transition_transform = 2131428515;
    public static final int triangle = 2131428517;
    public static final int unchecked = 2131428521;
    public static final int uniform = 2131428523;
    public static final int unlabeled = 2131428524;
    public static final int up = 2131428526;
    public static final int useLogo = 2131428528;
    /**
     * video_decoder_gl_surface_view and spherical_gl_surface_view are two separate ids, as are
     * surface_view and texture_view.
     */
    public static final int video_decoder_gl_surface_view = 2131428539;
    public static final int video_segment_url = 2131428540;
    public static final int view_offset_helper = 2131428547;
    public static final int view_tree_lifecycle_owner = 2131428548;
    public static final int view_tree_saved_state_registry_owner = 2131428549;
    public static final int view_tree_view_model_store_owner = 2131428550;
    public static final int visible = 2131428551;
    public static final int visible_removing_fragment_view_tag = 2131428552;
    public static final int volume_item_container = 2131428553;
    public static final int when_playing = 2131428558;
    public static final int wide = 2131428563;
    public static final int withText = 2131428564;
    public static final int withinBounds = 2131428565;
    public static final int wrap = 2131428566;
    public static final int wrap_content = 2131428567;
    public static final int zero_corner_chip = 2131428569;
    /**
     * zoom is the last field and carries the highest literal in the run, 2131428570. The literals
     * climb steadily from accelerate at 2131427352 down to here.
     */
    public static final int zoom = 2131428570;
}
