/*
 * Declares an empty class with no members, state or behaviour.
 */
package player.analytics.events

class Placeholder
