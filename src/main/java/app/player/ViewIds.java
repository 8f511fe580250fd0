/*
 * Collects int constants, each a public static final copy of the field with the same name in R.id,
 * so calling code can read every one of them through this single final class. There are no
 * methods, no mutable state and no required call order; reading a field is the only use. If R.id.X
 * is itself a compile-time constant, the copy here is one too and javac folds its value into the
 * reading code. Otherwise the value is read once, when ViewIds is first initialized. The fields
 * run in ASCII order of their names, which keeps names that share a prefix next to each other.
 */
package app.player;

/**
 * View id constants.
 */
public final class ViewIds {

  /**
   * The upper-case names come first because the list sorts byte by byte, and 'A' to 'Z' (0x41 to
   * 0x5A) sort before '_' (0x5F), which sorts before 'a' to 'z'. A new field belongs at the place
   * its name takes under that same comparison. Each initializer names an R.id field spelled
   * exactly like the field it sets, case included. If that R.id field is renamed or removed, this
   * line no longer compiles.
   */
  public static final int BOTTOM_END = R.id.BOTTOM_END;
  public static final int BOTTOM_START = R.id.BOTTOM_START;
  public static final int NO_DEBUG = R.id.NO_DEBUG;
  public static final int SHOW_ALL = R.id.SHOW_ALL;
  public static final int SHOW_PATH = R.id.SHOW_PATH;
  public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
  public static final int TOP_END = R.id.TOP_END;
  public static final int TOP_START = R.id.TOP_START;
  /**
   * The lower-case run starts here. Within it, digits (0x30 to 0x39) and upper-case letters sort
   * ahead of '_', and '_' sorts ahead of lower-case letters. That is why camelCase and numbered
   * names can land before underscored names that share their stem.
   */
  public static final int accelerate = R.id.accelerate;
  /**
   * The declaration is split over two lines only to fit the line width; the initializer is the
   * same single-field read as the one-line entries.
   */
  public static final int accessibility_action_clickable_span =
      R.id.accessibility_action_clickable_span;
  /**
   * The accessibility_custom_action fields cover suffixes 0 through 31, which is 32 fields.
   * Because they are ordered as strings, _1 is followed by _10 to _19, then _2. The text order
   * therefore does not match the numeric order, so look one up by its suffix rather than by its
   * place in the list.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
  /**
   * Here action0 precedes action_bar because '0' (0x30) is lower than '_' (0x5F).
   */
  public static final int action0 = R.id.action0;
  public static final int action_bar = R.id.action_bar;
  public static final int action_bar_activity_content = R.id.action_bar_activity_content;
  public static final int action_bar_container = R.id.action_bar_container;
  public static final int action_bar_root = R.id.action_bar_root;
  public static final int action_bar_spinner = R.id.action_bar_spinner;
  public static final int action_bar_subtitle = R.id.action_bar_subtitle;
  public static final int action_bar_title = R.id.action_bar_title;
  public static final int action_container = R.id.action_container;
  public static final int action_context_bar = R.id.action_context_bar;
  public static final int action_divider = R.id.action_divider;
  /**
   * Entries such as action_image and action_text are plain int copies like all the others; nothing
   * in this class ties one to another or checks that their values differ.
   */
  public static final int action_image = R.id.action_image;
  public static final int action_menu_divider = R.id.action_menu_divider;
  public static final int action_menu_presenter = R.id.action_menu_presenter;
  public static final int action_mode_bar = R.id.action_mode_bar;
  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
  public static final int action_mode_close_button = R.id.action_mode_close_button;
  public static final int action_text = R.id.action_text;
  /**
   * Here actions follows action_text because, after the shared stem "action", '_' (0x5F) is lower
   * than 's' (0x73).
   */
  public static final int actions = R.id.actions;
  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
  /**
   * The ad_ prefixed fields stay together because they share the prefix "ad_". Under byte order
   * they end before add, since '_' (0x5F) is lower than 'd' (0x64).
   */
  public static final int ad_background_image_view = R.id.ad_background_image_view;
  public static final int ad_container = R.id.ad_container;
  public static final int ad_image_view = R.id.ad_image_view;
  public static final int ad_in_progress_label = R.id.ad_in_progress_label;
  public static final int ad_label = R.id.ad_label;
  public static final int ad_skip_button = R.id.ad_skip_button;
  public static final int ad_skip_text = R.id.ad_skip_text;
  public static final int add = R.id.add;
  public static final int adjust_height = R.id.adjust_height;
  public static final int adjust_width = R.id.adjust_width;
  public static final int alertTitle = R.id.alertTitle;
  public static final int aligned = R.id.aligned;
  /**
   * Although the name reads like a setting, always holds only the int copied from R.id.always. No
   * behaviour is attached to it here, and the same holds for never, gone, visible and similar
   * names further down.
   */
  public static final int always = R.id.always;
  public static final int animateToEnd = R.id.animateToEnd;
  public static final int animateToStart = R.id.animateToStart;
  public static final int asConfigured = R.id.asConfigured;
  public static final int async = R.id.async;
  public static final int audio_container = R.id.audio_container;
  public static final int audio_header = R.id.audio_header;
  public static final int audio_list_view = R.id.audio_list_view;
  public static final int audio_segment_url = R.id.audio_segment_url;
  public static final int audio_settings = R.id.audio_settings;
  public static final int audio_track_info = R.id.audio_track_info;
  /**
   * Here auto precedes autoComplete, and autoComplete precedes autoCompleteToEnd, because a name
   * that is a prefix of another sorts first.
   */
  public static final int auto = R.id.auto;
  public static final int autoComplete = R.id.autoComplete;
  public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
  public static final int autoCompleteToStart = R.id.autoCompleteToStart;
  public static final int background = R.id.background;
  public static final int background_image_view = R.id.background_image_view;
  public static final int background_place_holder_image_view =
      R.id.background_place_holder_image_view;
  public static final int barrier = R.id.barrier;
  public static final int baseline = R.id.baseline;
  public static final int beginning = R.id.beginning;
  public static final int blocking = R.id.blocking;
  public static final int blurred_background_image_view = R.id.blurred_background_image_view;
  public static final int bottom = R.id.bottom;
  public static final int bottom_bar = R.id.bottom_bar;
  public static final int bounce = R.id.bounce;
  public static final int browser_actions_header_text = R.id.browser_actions_header_text;
  public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
  public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
  public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
  public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
  /**
   * The button entries show the mixed-case rule. button comes first as the shortest prefix, then
   * buttonPanel, because 'P' (0x50) is lower than '_' (0x5F), and then button_0 to button_3.
   */
  public static final int button = R.id.button;
  public static final int buttonPanel = R.id.buttonPanel;
  public static final int button_0 = R.id.button_0;
  public static final int button_1 = R.id.button_1;
  public static final int button_2 = R.id.button_2;
  public static final int button_3 = R.id.button_3;
  public static final int button_close = R.id.button_close;
  public static final int button_play_pause_toggle = R.id.button_play_pause_toggle;
  public static final int cancel_action = R.id.cancel_action;
  public static final int cancel_button = R.id.cancel_button;
  /**
   * Here caption_container, caption_header and caption_info precede captioning_toggle because '_'
   * (0x5F) is lower than 'i' (0x69) after the shared stem "caption".
   */
  public static final int caption_container = R.id.caption_container;
  public static final int caption_header = R.id.caption_header;
  public static final int caption_info = R.id.caption_info;
  public static final int captioning_toggle = R.id.captioning_toggle;
  public static final int cast_button = R.id.cast_button;
  public static final int cast_button_type_closed_caption = R.id.cast_button_type_closed_caption;
  public static final int cast_button_type_custom = R.id.cast_button_type_custom;
  public static final int cast_button_type_empty = R.id.cast_button_type_empty;
  /**
   * The digits in this name are only text in an identifier. This class holds no duration or
   * amount, only the int copied from the R.id field of the same name.
   */
  public static final int cast_button_type_forward_30_seconds =
      R.id.cast_button_type_forward_30_seconds;
  public static final int cast_button_type_mute_toggle = R.id.cast_button_type_mute_toggle;
  public static final int cast_button_type_play_pause_toggle =
      R.id.cast_button_type_play_pause_toggle;
  public static final int cast_button_type_rewind_30_seconds =
      R.id.cast_button_type_rewind_30_seconds;
  public static final int cast_button_type_skip_next = R.id.cast_button_type_skip_next;
  public static final int cast_button_type_skip_previous = R.id.cast_button_type_skip_previous;
  public static final int cast_featurehighlight_help_text_body_view =
      R.id.cast_featurehighlight_help_text_body_view;
  public static final int cast_featurehighlight_help_text_header_view =
      R.id.cast_featurehighlight_help_text_header_view;
  public static final int cast_featurehighlight_view = R.id.cast_featurehighlight_view;
  public static final int cast_layout = R.id.cast_layout;
  public static final int cast_notification_id = R.id.cast_notification_id;
  public static final int cast_seek_bar = R.id.cast_seek_bar;
  /**
   * Short single-word names such as center, chain and chip sit among the prefixed names purely by
   * byte order. Their place in the file says nothing about how they relate to their neighbours.
   */
  public static final int center = R.id.center;
  public static final int chain = R.id.chain;
  public static final int checkbox = R.id.checkbox;
  public static final int checked = R.id.checked;
  public static final int chip = R.id.chip;
  public static final int chip1 = R.id.chip1;
  public static final int chip2 = R.id.chip2;
  public static final int chip3 = R.id.chip3;
  public static final int chip_group = R.id.chip_group;
  public static final int chronometer = R.id.chronometer;
  public static final int circle_center = R.id.circle_center;
  public static final int clear_text = R.id.clear_text;
  public static final int clockwise = R.id.clockwise;
  public static final int collapseActionView = R.id.collapseActionView;
  public static final int confirm_button = R.id.confirm_button;
  public static final int container = R.id.container;
  public static final int container_all = R.id.container_all;
  public static final int container_current = R.id.container_current;
  public static final int content = R.id.content;
  public static final int contentPanel = R.id.contentPanel;
  public static final int content_rating_root = R.id.content_rating_root;
  public static final int contiguous = R.id.contiguous;
  public static final int controller_layout_id = R.id.controller_layout_id;
  /**
   * Here controllers follows controller_layout_id because '_' (0x5F) is lower than 's' (0x73)
   * after "controller". controls_divider comes after both because "controll" is lower than
   * "controls".
   */
  public static final int controllers = R.id.controllers;
  public static final int controls_divider = R.id.controls_divider;
  public static final int coordinator = R.id.coordinator;
  public static final int cos = R.id.cos;
  public static final int counterclockwise = R.id.counterclockwise;
  public static final int custom = R.id.custom;
  public static final int customPanel = R.id.customPanel;
  public static final int cut = R.id.cut;
  public static final int dark = R.id.dark;
  public static final int date_picker_actions = R.id.date_picker_actions;
  public static final int debug_off_instruction = R.id.debug_off_instruction;
  public static final int debug_overlay_cancel_button = R.id.debug_overlay_cancel_button;
  public static final int debug_overlay_dev_info = R.id.debug_overlay_dev_info;
  public static final int debug_overlay_error_info = R.id.debug_overlay_error_info;
  public static final int debug_overlay_ok_button = R.id.debug_overlay_ok_button;
  public static final int decelerate = R.id.decelerate;
  public static final int decelerateAndComplete = R.id.decelerateAndComplete;
  public static final int decor_content_parent = R.id.decor_content_parent;
  public static final int default_activity_button = R.id.default_activity_button;
  public static final int deltaRelative = R.id.deltaRelative;
  public static final int design_bottom_sheet = R.id.design_bottom_sheet;
  public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
  public static final int design_menu_item_action_area_stub =
      R.id.design_menu_item_action_area_stub;
  public static final int design_menu_item_text = R.id.design_menu_item_text;
  public static final int design_navigation_view = R.id.design_navigation_view;
  /**
   * A one-field change touches only its own line, because no field here is computed from another
   * field of this class.
   */
  public static final int dialog_button = R.id.dialog_button;
  public static final int disableHome = R.id.disableHome;
  public static final int disjoint = R.id.disjoint;
  public static final int dragDown = R.id.dragDown;
  public static final int dragEnd = R.id.dragEnd;
  public static final int dragLeft = R.id.dragLeft;
  public static final int dragRight = R.id.dragRight;
  public static final int dragStart = R.id.dragStart;
  public static final int dragUp = R.id.dragUp;
  public static final int dropdown_menu = R.id.dropdown_menu;
  public static final int easeIn = R.id.easeIn;
  public static final int easeInOut = R.id.easeInOut;
  public static final int easeOut = R.id.easeOut;
  public static final int edit_query = R.id.edit_query;
  public static final int elastic = R.id.elastic;
  /**
   * These three show the usual pattern: end, then endToStart ('T' is 0x54), then end_padder ('_'
   * is 0x5F).
   */
  public static final int end = R.id.end;
  public static final int endToStart = R.id.endToStart;
  public static final int end_padder = R.id.end_padder;
  public static final int end_text = R.id.end_text;
  public static final int end_text_container = R.id.end_text_container;
  public static final int error_back_button = R.id.error_back_button;
  public static final int error_cast = R.id.error_cast;
  public static final int error_code = R.id.error_code;
  public static final int error_icon = R.id.error_icon;
  public static final int error_message = R.id.error_message;
  public static final int error_retry = R.id.error_retry;
  public static final int error_support = R.id.error_support;
  /**
   * The exo_ prefixed fields form one contiguous run because they share that prefix. Within the
   * run the same byte order applies, so for example exo_overflow_show precedes exo_overlay ('f' is
   * lower than 'l').
   */
  public static final int exo_ad_overlay = R.id.exo_ad_overlay;
  public static final int exo_artwork = R.id.exo_artwork;
  public static final int exo_audio_track = R.id.exo_audio_track;
  public static final int exo_basic_controls = R.id.exo_basic_controls;
  public static final int exo_bottom_bar = R.id.exo_bottom_bar;
  public static final int exo_buffering = R.id.exo_buffering;
  public static final int exo_center_controls = R.id.exo_center_controls;
  public static final int exo_check = R.id.exo_check;
  public static final int exo_content_frame = R.id.exo_content_frame;
  public static final int exo_controller = R.id.exo_controller;
  public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;
  public static final int exo_controls_background = R.id.exo_controls_background;
  public static final int exo_duration = R.id.exo_duration;
  public static final int exo_error_message = R.id.exo_error_message;
  public static final int exo_extra_controls = R.id.exo_extra_controls;
  public static final int exo_extra_controls_scroll_view = R.id.exo_extra_controls_scroll_view;
  public static final int exo_ffwd = R.id.exo_ffwd;
  public static final int exo_ffwd_with_amount = R.id.exo_ffwd_with_amount;
  public static final int exo_fullscreen = R.id.exo_fullscreen;
  public static final int exo_icon = R.id.exo_icon;
  public static final int exo_main_text = R.id.exo_main_text;
  public static final int exo_minimal_controls = R.id.exo_minimal_controls;
  public static final int exo_minimal_fullscreen = R.id.exo_minimal_fullscreen;
  public static final int exo_next = R.id.exo_next;
  public static final int exo_overflow_hide = R.id.exo_overflow_hide;
  public static final int exo_overflow_show = R.id.exo_overflow_show;
  public static final int exo_overlay = R.id.exo_overlay;
  public static final int exo_pause = R.id.exo_pause;
  public static final int exo_play = R.id.exo_play;
  /**
   * Here exo_play_pause precedes exo_playback_speed because '_' (0x5F) is lower than 'b' (0x62)
   * after "exo_play".
   */
  public static final int exo_play_pause = R.id.exo_play_pause;
  public static final int exo_playback_speed = R.id.exo_playback_speed;
  public static final int exo_position = R.id.exo_position;
  public static final int exo_prev = R.id.exo_prev;
  public static final int exo_progress = R.id.exo_progress;
  public static final int exo_progress_placeholder = R.id.exo_progress_placeholder;
  public static final int exo_repeat_toggle = R.id.exo_repeat_toggle;
  public static final int exo_rew = R.id.exo_rew;
  public static final int exo_rew_with_amount = R.id.exo_rew_with_amount;
  public static final int exo_settings = R.id.exo_settings;
  public static final int exo_settings_listview = R.id.exo_settings_listview;
  public static final int exo_shuffle = R.id.exo_shuffle;
  public static final int exo_shutter = R.id.exo_shutter;
  public static final int exo_sub_text = R.id.exo_sub_text;
  /**
   * Here exo_subtitle and exo_subtitles are separate fields, each copied from its own R.id field.
   * The one-letter difference selects a different value source, so they are not interchangeable.
   */
  public static final int exo_subtitle = R.id.exo_subtitle;
  public static final int exo_subtitles = R.id.exo_subtitles;
  public static final int exo_text = R.id.exo_text;
  public static final int exo_time = R.id.exo_time;
  public static final int exo_track_selection_view = R.id.exo_track_selection_view;
  public static final int exo_vr = R.id.exo_vr;
  public static final int expand_activities_button = R.id.expand_activities_button;
  public static final int expanded_controller_layout = R.id.expanded_controller_layout;
  public static final int expanded_menu = R.id.expanded_menu;
  public static final int extra_overlay_id = R.id.extra_overlay_id;
  public static final int fade = R.id.fade;
  public static final int fill = R.id.fill;
  public static final int filled = R.id.filled;
  public static final int fit = R.id.fit;
  public static final int fixed = R.id.fixed;
  public static final int fixed_height = R.id.fixed_height;
  public static final int fixed_width = R.id.fixed_width;
  public static final int flip = R.id.flip;
  public static final int floating = R.id.floating;
  public static final int forever = R.id.forever;
  public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
  public static final int fullscreen_toggle = R.id.fullscreen_toggle;
  public static final int ghost_view = R.id.ghost_view;
  public static final int ghost_view_holder = R.id.ghost_view_holder;
  public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
  public static final int gone = R.id.gone;
  public static final int group_divider = R.id.group_divider;
  public static final int guide = R.id.guide;
  public static final int guideline = R.id.guideline;
  public static final int header_title = R.id.header_title;
  /**
   * Here home precedes homeAsUp, which precedes honorRequest, because "hom" is lower than "hon".
   * The prefix rule applies before the next letter is compared.
   */
  public static final int home = R.id.home;
  public static final int homeAsUp = R.id.homeAsUp;
  public static final int honorRequest = R.id.honorRequest;
  public static final int icon = R.id.icon;
  public static final int icon_frame = R.id.icon_frame;
  public static final int icon_group = R.id.icon_group;
  public static final int icon_only = R.id.icon_only;
  public static final int icon_view = R.id.icon_view;
  public static final int ifRoom = R.id.ifRoom;
  public static final int ignore = R.id.ignore;
  public static final int ignoreRequest = R.id.ignoreRequest;
  public static final int image = R.id.image;
  public static final int info = R.id.info;
  public static final int interactive_ad_root = R.id.interactive_ad_root;
  public static final int invisible = R.id.invisible;
  public static final int inward = R.id.inward;
  public static final int italic = R.id.italic;
  public static final int item_touch_helper_previous_elevation =
      R.id.item_touch_helper_previous_elevation;
  public static final int jumpToEnd = R.id.jumpToEnd;
  public static final int jumpToStart = R.id.jumpToStart;
  /**
   * Here labelGroup precedes labeled because 'G' (0x47) is lower than 'e' (0x65). Upper-case
   * letters inside a name pull it ahead of lower-case continuations.
   */
  public static final int labelGroup = R.id.labelGroup;
  public static final int labeled = R.id.labeled;
  public static final int largeLabel = R.id.largeLabel;
  public static final int layout = R.id.layout;
  public static final int left = R.id.left;
  public static final int leftToRight = R.id.leftToRight;
  public static final int light = R.id.light;
  public static final int line1 = R.id.line1;
  public static final int line3 = R.id.line3;
  public static final int linear = R.id.linear;
  public static final int listMode = R.id.listMode;
  public static final int list_item = R.id.list_item;
  public static final int live_indicator_dot = R.id.live_indicator_dot;
  public static final int live_indicator_text = R.id.live_indicator_text;
  /**
   * Here live_indicators follows live_indicator_dot and live_indicator_text because '_' is lower
   * than 's' after "live_indicator".
   */
  public static final int live_indicators = R.id.live_indicators;
  public static final int loading_indicator = R.id.loading_indicator;
  public static final int loading_view_layout_id = R.id.loading_view_layout_id;
  public static final int masked = R.id.masked;
  public static final int material_clock_display = R.id.material_clock_display;
  public static final int material_clock_face = R.id.material_clock_face;
  public static final int material_clock_hand = R.id.material_clock_hand;
  public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
  public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
  public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
  public static final int material_hour_text_input = R.id.material_hour_text_input;
  public static final int material_hour_tv = R.id.material_hour_tv;
  public static final int material_label = R.id.material_label;
  public static final int material_minute_text_input = R.id.material_minute_text_input;
  public static final int material_minute_tv = R.id.material_minute_tv;
  public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
  public static final int material_timepicker_cancel_button =
      R.id.material_timepicker_cancel_button;
  public static final int material_timepicker_container = R.id.material_timepicker_container;
  public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
  public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
  public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
  public static final int material_timepicker_view = R.id.material_timepicker_view;
  public static final int material_value_index = R.id.material_value_index;
  public static final int media_actions = R.id.media_actions;
  public static final int media_controller_compat_view_tag = R.id.media_controller_compat_view_tag;
  public static final int message = R.id.message;
  public static final int middle = R.id.middle;
  public static final int mini = R.id.mini;
  public static final int month_grid = R.id.month_grid;
  public static final int month_navigation_bar = R.id.month_navigation_bar;
  public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
  public static final int month_navigation_next = R.id.month_navigation_next;
  public static final int month_navigation_previous = R.id.month_navigation_previous;
  public static final int month_title = R.id.month_title;
  public static final int motion_base = R.id.motion_base;
  /**
   * The mr_ prefixed fields form one block. It falls before the mtrl_ block because 'r' (0x72) is
   * lower than 't' (0x74) in the second position.
   */
  public static final int mr_art = R.id.mr_art;
  public static final int mr_cast_checkbox = R.id.mr_cast_checkbox;
  public static final int mr_cast_close_button = R.id.mr_cast_close_button;
  public static final int mr_cast_divider = R.id.mr_cast_divider;
  public static final int mr_cast_group_icon = R.id.mr_cast_group_icon;
  public static final int mr_cast_group_name = R.id.mr_cast_group_name;
  public static final int mr_cast_group_progress_bar = R.id.mr_cast_group_progress_bar;
  public static final int mr_cast_header_name = R.id.mr_cast_header_name;
  public static final int mr_cast_list = R.id.mr_cast_list;
  public static final int mr_cast_meta_art = R.id.mr_cast_meta_art;
  public static final int mr_cast_meta_background = R.id.mr_cast_meta_background;
  public static final int mr_cast_meta_black_scrim = R.id.mr_cast_meta_black_scrim;
  public static final int mr_cast_meta_subtitle = R.id.mr_cast_meta_subtitle;
  public static final int mr_cast_meta_title = R.id.mr_cast_meta_title;
  public static final int mr_cast_mute_button = R.id.mr_cast_mute_button;
  public static final int mr_cast_route_icon = R.id.mr_cast_route_icon;
  public static final int mr_cast_route_name = R.id.mr_cast_route_name;
  public static final int mr_cast_route_progress_bar = R.id.mr_cast_route_progress_bar;
  public static final int mr_cast_stop_button = R.id.mr_cast_stop_button;
  public static final int mr_cast_volume_layout = R.id.mr_cast_volume_layout;
  public static final int mr_cast_volume_slider = R.id.mr_cast_volume_slider;
  /**
   * Here mr_chooser_ names follow mr_cast_ names because "mr_ca" is lower than "mr_ch". Sub-prefix
   * groups nest by the same comparison.
   */
  public static final int mr_chooser_list = R.id.mr_chooser_list;
  public static final int mr_chooser_route_desc = R.id.mr_chooser_route_desc;
  public static final int mr_chooser_route_icon = R.id.mr_chooser_route_icon;
  public static final int mr_chooser_route_name = R.id.mr_chooser_route_name;
  public static final int mr_chooser_title = R.id.mr_chooser_title;
  public static final int mr_close = R.id.mr_close;
  public static final int mr_control_divider = R.id.mr_control_divider;
  public static final int mr_control_playback_ctrl = R.id.mr_control_playback_ctrl;
  public static final int mr_control_subtitle = R.id.mr_control_subtitle;
  public static final int mr_control_title = R.id.mr_control_title;
  public static final int mr_control_title_container = R.id.mr_control_title_container;
  public static final int mr_custom_control = R.id.mr_custom_control;
  public static final int mr_default_control = R.id.mr_default_control;
  public static final int mr_dialog_area = R.id.mr_dialog_area;
  public static final int mr_expandable_area = R.id.mr_expandable_area;
  public static final int mr_group_expand_collapse = R.id.mr_group_expand_collapse;
  public static final int mr_group_volume_route_name = R.id.mr_group_volume_route_name;
  public static final int mr_media_main_control = R.id.mr_media_main_control;
  public static final int mr_name = R.id.mr_name;
  public static final int mr_picker_close_button = R.id.mr_picker_close_button;
  public static final int mr_picker_header_name = R.id.mr_picker_header_name;
  public static final int mr_picker_list = R.id.mr_picker_list;
  public static final int mr_picker_route_icon = R.id.mr_picker_route_icon;
  public static final int mr_picker_route_name = R.id.mr_picker_route_name;
  public static final int mr_picker_route_progress_bar = R.id.mr_picker_route_progress_bar;
  public static final int mr_playback_control = R.id.mr_playback_control;
  public static final int mr_title_bar = R.id.mr_title_bar;
  public static final int mr_volume_control = R.id.mr_volume_control;
  public static final int mr_volume_group_list = R.id.mr_volume_group_list;
  public static final int mr_volume_item_icon = R.id.mr_volume_item_icon;
  public static final int mr_volume_slider = R.id.mr_volume_slider;
  /**
   * The mtrl_ block ends before multiply because 't' is lower than 'u' in the second position.
   */
  public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
  public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
  public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
  public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
  public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
  public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
  public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
  public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
  public static final int mtrl_calendar_year_selector_frame =
      R.id.mtrl_calendar_year_selector_frame;
  public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
  /**
   * Some declarations, such as this one, stay on a single long line while others are wrapped. Both
   * forms assign the field in the same way.
   */
  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
  public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
  public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
  public static final int mtrl_picker_header = R.id.mtrl_picker_header;
  public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
  public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
  public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
  public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
  public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
  public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
  public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
  public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
  public static final int multiply = R.id.multiply;
  /**
   * Here nav_controller_view_tag and nav_host_fragment_container precede
   * navigation_header_container because '_' (0x5F) is lower than 'i' (0x69) after "nav".
   */
  public static final int nav_controller_view_tag = R.id.nav_controller_view_tag;
  public static final int nav_host_fragment_container = R.id.nav_host_fragment_container;
  public static final int navigation_header_container = R.id.navigation_header_container;
  public static final int never = R.id.never;
  public static final int none = R.id.none;
  public static final int normal = R.id.normal;
  public static final int notification_background = R.id.notification_background;
  public static final int notification_main_column = R.id.notification_main_column;
  public static final int notification_main_column_container = R.id.notification_main_column_container;
  public static final int off = R.id.off;
  public static final int on = R.id.on;
  public static final int outline = R.id.outline;
  public static final int outward = R.id.outward;
  public static final int packed = R.id.packed;
  public static final int parallax = R.id.parallax;
  /**
   * These four show every ordering rule at once: parent, then parentPanel ('P' is 0x50), then
   * parentRelative ('R' is 0x52), then parent_matrix ('_' is 0x5F).
   */
  public static final int parent = R.id.parent;
  public static final int parentPanel = R.id.parentPanel;
  public static final int parentRelative = R.id.parentRelative;
  public static final int parent_matrix = R.id.parent_matrix;
  public static final int partner_logo = R.id.partner_logo;
  public static final int password_toggle = R.id.password_toggle;
  public static final int path = R.id.path;
  public static final int pathRelative = R.id.pathRelative;
  public static final int pause_ad_image_view = R.id.pause_ad_image_view;
  public static final int pause_ad_root = R.id.pause_ad_root;
  public static final int percent = R.id.percent;
  public static final int pin = R.id.pin;
  /**
   * The play_next_ fields come before the player_ fields because '_' (0x5F) is lower than 'e'
   * (0x65) after "play".
   */
  public static final int play_next_close_layout = R.id.play_next_close_layout;
  public static final int play_next_extra_info = R.id.play_next_extra_info;
  public static final int play_next_layout = R.id.play_next_layout;
  public static final int play_next_progress_bar = R.id.play_next_progress_bar;
  public static final int play_next_root = R.id.play_next_root;
  public static final int play_next_subtitle = R.id.play_next_subtitle;
  public static final int play_next_thumbnail = R.id.play_next_thumbnail;
  public static final int play_next_title = R.id.play_next_title;
  /**
   * The player_ prefixed fields make up the largest contiguous block. Its sub-groups, such as
   * player_ad_, player_controls_ and player_server_side_ad_, each stay together under the same
   * byte order.
   */
  public static final int player_ad_back_button = R.id.player_ad_back_button;
  public static final int player_ad_bottom_bar = R.id.player_ad_bottom_bar;
  public static final int player_ad_container = R.id.player_ad_container;
  public static final int player_ad_controls = R.id.player_ad_controls;
  public static final int player_ad_controls_bottom_bar_top_line = R.id.player_ad_controls_bottom_bar_top_line;
  public static final int player_ad_layout = R.id.player_ad_layout;
  public static final int player_ad_loading_view = R.id.player_ad_loading_view;
  public static final int player_ad_overlay = R.id.player_ad_overlay;
  public static final int player_ad_progress_bar = R.id.player_ad_progress_bar;
  public static final int player_ad_text = R.id.player_ad_text;
  public static final int player_ad_time_box = R.id.player_ad_time_box;
  public static final int player_ad_time_box_left = R.id.player_ad_time_box_left;
  public static final int player_ad_time_box_right = R.id.player_ad_time_box_right;
  /**
   * Here player_ad_volume precedes player_ad_volume_layout because a name that is a prefix of
   * another sorts first.
   */
  public static final int player_ad_volume = R.id.player_ad_volume;
  public static final int player_ad_volume_layout = R.id.player_ad_volume_layout;
  public static final int player_artwork = R.id.player_artwork;
  public static final int player_back_button = R.id.player_back_button;
  public static final int player_buffering = R.id.player_buffering;
  public static final int player_cast_view_device_name = R.id.player_cast_view_device_name;
  public static final int player_cast_view_layout_id = R.id.player_cast_view_layout_id;
  public static final int player_combined_track_selection_button = R.id.player_combined_track_selection_button;
  public static final int player_content_frame = R.id.player_content_frame;
  public static final int player_controller = R.id.player_controller;
  public static final int player_controller_placeholder = R.id.player_controller_placeholder;
  public static final int player_controls_background = R.id.player_controls_background;
  public static final int player_controls_top_border = R.id.player_controls_top_border;
  public static final int player_controls_vertical_guideline = R.id.player_controls_vertical_guideline;
  public static final int player_duration = R.id.player_duration;
  public static final int player_error_message = R.id.player_error_message;
  public static final int player_external_page_progress = R.id.player_external_page_progress;
  public static final int player_external_page_toolbar = R.id.player_external_page_toolbar;
  public static final int player_external_page_webview = R.id.player_external_page_webview;
  /**
   * Here player_ffwd and player_ffwd_speed, and player_rwd and player_rwd_speed further down, are
   * separate fields with their own R.id sources. The _speed variants are not derived from the base
   * names.
   */
  public static final int player_ffwd = R.id.player_ffwd;
  public static final int player_ffwd_speed = R.id.player_ffwd_speed;
  public static final int player_goto_live = R.id.player_goto_live;
  public static final int player_goto_onnow = R.id.player_goto_onnow;
  public static final int player_live_label = R.id.player_live_label;
  public static final int player_loading_view = R.id.player_loading_view;
  public static final int player_next = R.id.player_next;
  public static final int player_onnow_label = R.id.player_onnow_label;
  public static final int player_overlay = R.id.player_overlay;
  public static final int player_pause = R.id.player_pause;
  public static final int player_play = R.id.player_play;
  public static final int player_position = R.id.player_position;
  public static final int player_position_live = R.id.player_position_live;
  public static final int player_prev = R.id.player_prev;
  public static final int player_progress_bar = R.id.player_progress_bar;
  public static final int player_repeat_toggle = R.id.player_repeat_toggle;
  public static final int player_rwd = R.id.player_rwd;
  public static final int player_rwd_speed = R.id.player_rwd_speed;
  public static final int player_season_episode_number_label = R.id.player_season_episode_number_label;
  /**
   * Here player_server_side_ad_ names come after player_season_episode_number_label because "sea"
   * is lower than "ser".
   */
  public static final int player_server_side_ad_container = R.id.player_server_side_ad_container;
  public static final int player_server_side_ad_countdown = R.id.player_server_side_ad_countdown;
  public static final int player_server_side_ad_label = R.id.player_server_side_ad_label;
  public static final int player_server_side_ad_learn_more = R.id.player_server_side_ad_learn_more;
  public static final int player_server_side_ad_learn_more_separator = R.id.player_server_side_ad_learn_more_separator;
  public static final int player_shuffle = R.id.player_shuffle;
  public static final int player_shutter = R.id.player_shutter;
  /**
   * Here player_subtitle and player_subtitles are distinct fields with distinct R.id sources, the
   * same as the exo_subtitle pair earlier.
   */
  public static final int player_subtitle = R.id.player_subtitle;
  public static final int player_subtitles = R.id.player_subtitles;
  public static final int player_title = R.id.player_title;
  public static final int position = R.id.position;
  public static final int postLayout = R.id.postLayout;
  /**
   * Here progressBar precedes progress_circular and progress_horizontal because 'B' (0x42) is
   * lower than '_' (0x5F).
   */
  public static final int progressBar = R.id.progressBar;
  public static final int progress_circular = R.id.progress_circular;
  public static final int progress_horizontal = R.id.progress_horizontal;
  public static final int radio = R.id.radio;
  public static final int rectangles = R.id.rectangles;
  public static final int recycler_view = R.id.recycler_view;
  public static final int reverseSawtooth = R.id.reverseSawtooth;
  public static final int right = R.id.right;
  public static final int rightToLeft = R.id.rightToLeft;
  public static final int right_icon = R.id.right_icon;
  public static final int right_side = R.id.right_side;
  public static final int rounded = R.id.rounded;
  public static final int row_index_key = R.id.row_index_key;
  public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
  public static final int save_overlay_view = R.id.save_overlay_view;
  public static final int sawtooth = R.id.sawtooth;
  public static final int scale = R.id.scale;
  public static final int screen = R.id.screen;
  /**
   * The scroll names show upper case sorting ahead of lower case. scrollView precedes scrollable
   * because 'V' (0x56) is lower than 'a' (0x61).
   */
  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
  public static final int scrollView = R.id.scrollView;
  public static final int scrollable = R.id.scrollable;
  public static final int search_badge = R.id.search_badge;
  public static final int search_bar = R.id.search_bar;
  public static final int search_button = R.id.search_button;
  public static final int search_close_btn = R.id.search_close_btn;
  public static final int search_edit_frame = R.id.search_edit_frame;
  public static final int search_go_btn = R.id.search_go_btn;
  public static final int search_mag_icon = R.id.search_mag_icon;
  public static final int search_plate = R.id.search_plate;
  public static final int search_src_text = R.id.search_src_text;
  public static final int search_voice_btn = R.id.search_voice_btn;
  /**
   * Here seek_bar and seekbar are two separate fields copied from two R.id fields. seek_bar sorts
   * first because '_' is lower than 'b'.
   */
  public static final int seek_bar = R.id.seek_bar;
  public static final int seek_bar_indicators = R.id.seek_bar_indicators;
  public static final int seekbar = R.id.seekbar;
  public static final int seekbar_value = R.id.seekbar_value;
  public static final int select_dialog_listview = R.id.select_dialog_listview;
  public static final int selected = R.id.selected;
  public static final int selected_audio_track = R.id.selected_audio_track;
  public static final int selected_caption_track = R.id.selected_caption_track;
  /**
   * Here selection_type follows selected_caption_track because "selecte" is lower than "selecti".
   */
  public static final int selection_type = R.id.selection_type;
  public static final int server_side_ad_root = R.id.server_side_ad_root;
  public static final int shortcut = R.id.shortcut;
  public static final int showCustom = R.id.showCustom;
  public static final int showHome = R.id.showHome;
  public static final int showTitle = R.id.showTitle;
  public static final int sin = R.id.sin;
  public static final int slide = R.id.slide;
  public static final int smallLabel = R.id.smallLabel;
  public static final int snackbar_action = R.id.snackbar_action;
  public static final int snackbar_text = R.id.snackbar_text;
  public static final int spacer = R.id.spacer;
  public static final int spherical_gl_surface_view = R.id.spherical_gl_surface_view;
  public static final int spinner = R.id.spinner;
  public static final int spline = R.id.spline;
  public static final int split_action_bar = R.id.split_action_bar;
  public static final int spread = R.id.spread;
  public static final int spread_inside = R.id.spread_inside;
  public static final int square = R.id.square;
  public static final int src_atop = R.id.src_atop;
  public static final int src_in = R.id.src_in;
  public static final int src_over = R.id.src_over;
  public static final int standard = R.id.standard;
  /**
   * The start entries run start, startHorizontal, startToEnd, startVertical, start_text,
   * start_text_container. The capitalised continuations ('H', 'T', 'V') all sort ahead of '_'.
   */
  public static final int start = R.id.start;
  public static final int startHorizontal = R.id.startHorizontal;
  public static final int startToEnd = R.id.startToEnd;
  public static final int startVertical = R.id.startVertical;
  public static final int start_text = R.id.start_text;
  public static final int start_text_container = R.id.start_text_container;
  public static final int staticLayout = R.id.staticLayout;
  public static final int staticPostLayout = R.id.staticPostLayout;
  public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
  public static final int status_text = R.id.status_text;
  public static final int stop = R.id.stop;
  public static final int stretch = R.id.stretch;
  public static final int submenuarrow = R.id.submenuarrow;
  public static final int submit_area = R.id.submit_area;
  public static final int subtitle_view = R.id.subtitle_view;
  public static final int surface_view = R.id.surface_view;
  public static final int switchWidget = R.id.switchWidget;
  public static final int tabMode = R.id.tabMode;
  public static final int tab_host = R.id.tab_host;
  /**
   * The tag_ prefixed fields are ordinary public int copies like the rest. Nothing in this class
   * marks them as different from the other entries.
   */
  public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
  public static final int tag_transition_group = R.id.tag_transition_group;
  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
  /**
   * The test_ prefixed fields are declared public static final like every other entry. Nothing
   * here restricts who can read them.
   */
  public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
  public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
  public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
  public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
  /**
   * The text entries run text, text2, textSpacerNoButtons, textSpacerNoTitle, textTitle,
   * text_input_..., text_list_view, textinput_..., texture_view. The order follows the digit,
   * upper-case, underscore, lower-case ranking.
   */
  public static final int text = R.id.text;
  public static final int text2 = R.id.text2;
  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
  public static final int textTitle = R.id.textTitle;
  public static final int text_input_end_icon = R.id.text_input_end_icon;
  public static final int text_input_error_icon = R.id.text_input_error_icon;
  public static final int text_input_start_icon = R.id.text_input_start_icon;
  public static final int text_list_view = R.id.text_list_view;
  public static final int textinput_counter = R.id.textinput_counter;
  public static final int textinput_error = R.id.textinput_error;
  public static final int textinput_helper_text = R.id.textinput_helper_text;
  public static final int textinput_placeholder = R.id.textinput_placeholder;
  public static final int textinput_prefix_text = R.id.textinput_prefix_text;
  public static final int textinput_suffix_text = R.id.textinput_suffix_text;
  public static final int texture_view = R.id.texture_view;
  public static final int time = R.id.time;
  public static final int time_box = R.id.time_box;
  public static final int time_box_guideline = R.id.time_box_guideline;
  public static final int time_box_left = R.id.time_box_left;
  /**
   * Here title precedes titleDividerNoCustom, which precedes title_template and title_view. That
   * is the same prefix, then upper case, then underscore order.
   */
  public static final int title = R.id.title;
  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
  public static final int title_template = R.id.title_template;
  public static final int title_view = R.id.title_view;
  public static final int toolbar = R.id.toolbar;
  public static final int tooltip = R.id.tooltip;
  public static final int tooltip_container = R.id.tooltip_container;
  public static final int top = R.id.top;
  public static final int topPanel = R.id.topPanel;
  public static final int touch_outside = R.id.touch_outside;
  public static final int track_item_container = R.id.track_item_container;
  public static final int track_name = R.id.track_name;
  public static final int track_selected = R.id.track_selected;
  public static final int track_selection_container = R.id.track_selection_container;
  public static final int track_selection_header = R.id.track_selection_header;
  public static final int track_selection_recycler_view = R.id.track_selection_recycler_view;
  public static final int transition_current_scene = R.id.transition_current_scene;
  public static final int transition_layout_save = R.id.transition_layout_save;
  public static final int transition_position = R.id.transition_position;
  public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
  public static final int transition_transform = R.id.transition_transform;
  public static final int triangle = R.id.triangle;
  public static final int unchecked = R.id.unchecked;
  /**
   * Here uniform and unlabeled sort after unchecked because "unc" is lower than "uni", which is
   * lower than "unl".
   */
  public static final int uniform = R.id.uniform;
  public static final int unlabeled = R.id.unlabeled;
  public static final int up = R.id.up;
  public static final int useLogo = R.id.useLogo;
  public static final int video_decoder_gl_surface_view = R.id.video_decoder_gl_surface_view;
  public static final int video_segment_url = R.id.video_segment_url;
  public static final int view_offset_helper = R.id.view_offset_helper;
  public static final int visible = R.id.visible;
  public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
  public static final int volume_item_container = R.id.volume_item_container;
  public static final int when_playing = R.id.when_playing;
  public static final int wide = R.id.wide;
  public static final int withText = R.id.withText;
  public static final int withinBounds = R.id.withinBounds;
  /**
   * Here wrap precedes wrap_content because a name that is a prefix of another sorts first.
   */
  public static final int wrap = R.id.wrap;
  public static final int wrap_content = R.id.wrap_content;
  public static final int zero_corner_chip = R.id.zero_corner_chip;
  /**
   * This is the last field in byte order. A new name that sorts after zoom belongs below this
   * line.
   */
  public static final int zoom = R.id.zoom;
}
