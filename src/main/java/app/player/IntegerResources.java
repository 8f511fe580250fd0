/*
 * Int constants: six are fixed at declaration and inlined at compile time, while isTablet and
 * show_go_to_live_fallback are assigned in the static block and read at run time.
 */
package app.player;

public final class IntegerResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
    /**
     * isTablet holds 2131034119 and is_tablet holds 2131034121, so the two similar names refer to
     * different values and are not interchangeable.
     */
    public static final int isTablet;
    public static final int is_tablet = 2131034121;
    public static final int mtrl_btn_textappearance_all_caps = 2131034122;
    public static final int show_go_to_live_fallback;

    static {
        isTablet = 2131034119;
        show_go_to_live_fallback = 2131034123;
    }
}
