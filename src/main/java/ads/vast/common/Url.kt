/*
 * Wraps a location string as a typed URL value, with no parsing or checking.
 */
package ads.vast.common

data class Url(val location: String)
