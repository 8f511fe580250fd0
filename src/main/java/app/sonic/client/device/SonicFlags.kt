/*
 * Holds one mutable on/off flag, off until a caller sets it.
 */
package app.sonic.client.device

class SonicFlags {
  var enabled: Boolean = false
}
