/*
 * Exposes one shared Boolean constant, DISABLED, whose value is Boolean.FALSE.
 */
package app.defaults;

public final class BooleanDefaults {

  public static final Boolean DISABLED = Boolean.FALSE;
}
