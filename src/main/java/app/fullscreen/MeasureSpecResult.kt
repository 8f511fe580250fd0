/*
 * Pairs a width and a height as one value, with data-class equality and copy.
 */
package app.fullscreen

data class MeasureSpecResult(val width: Int, val height: Int)
