/*
 * Pairs an integer view id with a purpose; registerObstructions receives lists of these.
 */
package ad.obstruction

data class ObstructingView(
    val id: Int,
    val purpose: Purpose

) { enum class Purpose { VIDEO_CONTROLS, CLOSE_AD, OTHER } }
