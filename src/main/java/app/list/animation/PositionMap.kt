/*
 * Holds a private map from one integer position to another.
 */
package app.list.animation

internal class PositionMap {

    private val positionMap = mutableMapOf<Int, Int>()
}
