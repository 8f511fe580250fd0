/*
 * Holds one process-wide mutable flag that starts enabled.
 */
package f.a.b0.lifecycle

object Toggles {
  var enabled = true
}
