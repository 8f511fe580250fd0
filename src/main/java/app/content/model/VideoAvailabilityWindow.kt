/*
 * Holds one playable period for a video; either end may be null.
 */
package app.content.model

import java.util.Date

data class VideoAvailabilityWindow(val playableStart: Date?, val playableEnd: Date?)
