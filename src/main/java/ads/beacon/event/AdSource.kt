/*
 * Declares a source exposing a chapter and an integer position.
 */
package ads.beacon.event

import ads.vast.model.Chapter

interface AdSource {
    val ad2: Chapter
    val position: Int
}
