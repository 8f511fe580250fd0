/*
 * Resolutions that a display switch can request; UhdMode is 3840 by 2160 pixels.
 */
package f.a.b0.display.hdmi

sealed class DisplayMode(val width: Int, val height: Int) {
  object UhdMode : DisplayMode(width = 3840, height = 2160)
}
