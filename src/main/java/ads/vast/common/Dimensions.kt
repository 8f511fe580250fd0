/*
 * Holds a width and a height as plain integers, with value equality from the data class.
 */
package ads.vast.common

data class Dimensions(val width: Int, val height: Int)
