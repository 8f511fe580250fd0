package app.luna;

import com.diy.watcher.R;

/**
 * String resource ids of the Luna screens (debug page, web sign-in, language change, page errors).
 * Each field copies its value from R.string, so it always matches what the build assigned.
 */
public final class UiStrings {
    public static final int close = R.string.close;
    public static final int debug_empty_field_error = R.string.debug_empty_field_error;
    public static final int debug_server_error = R.string.debug_server_error;
    /** Set as the field's message when the field is filled: an empty text clears the error. */
    public static final int empty = R.string.empty;
    public static final int error_page_message = R.string.error_page_message;
    public static final int language_changed_restart_button_label = R.string.language_changed_restart_button_label;
    public static final int language_changed_restart_message = R.string.language_changed_restart_message;
    public static final int language_changed_restart_title = R.string.language_changed_restart_title;
    /** A regex template: %1$s is the alternation of the page paths of one string array. */
    public static final int pageLoadRequestRegex = R.string.pageLoadRequestRegex;
    public static final int retry = R.string.retry;
    public static final int tag_arkose = R.string.tag_arkose;
    public static final int web_error_dialog_message = R.string.web_error_dialog_message;
    public static final int web_error_dialog_title = R.string.web_error_dialog_title;

    private UiStrings() {
    }
}
