/*
 * Holds one int identifier, assigned at class initialization, not inlined.
 */
package app.resources;

public final class MenuIds {
    public static final int luna_toolbar_menu;

    static {
        luna_toolbar_menu = 2131689474;
    }
}
