/*
 * One compile-time int constant, copied into each class that references it.
 */
package app.res.ids;

public final class MenuResources {
    public static final int cast_menu = 2131689473;
}
