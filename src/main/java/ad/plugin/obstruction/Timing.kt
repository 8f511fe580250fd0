/*
 * Contract for reading a time value and deriving one from an offset.
 */
package ad.plugin.obstruction

interface Timing {

  fun getTime(): Long

  fun getOffset(offset: Long): Long
}
