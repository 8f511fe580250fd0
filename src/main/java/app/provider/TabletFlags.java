/*
 * Holds one int id, isTablet, assigned in a static block rather than inline.
 */
package app.provider;

public final class TabletFlags {
  public static final int isTablet;

  static {
    isTablet = 2131034119;
  }
}
