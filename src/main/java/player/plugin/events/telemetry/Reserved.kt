/*
 * Declares an empty class that has no members or behavior of its own.
 */
package player.plugin.events.telemetry

class Reserved
