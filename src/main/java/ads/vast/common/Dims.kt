package ads.vast.common

/**
 * No range check is applied; negative values are accepted.
 */
data class Dims(val width: Int, val height: Int)
