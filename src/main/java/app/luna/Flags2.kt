/*
 * Holds one mutable global switch that starts out as false.
 */
package app.luna

object Flags2 {
    var enabled: Boolean = false
}
