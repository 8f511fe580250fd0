/*
 * Describes where playback sits: inside a content chapter by index, or inside a given ad of a
 * given break.
 */
package ads.beacon.event

import ads.vast.model.AdBreak
import ads.vast.model.Chapter
import ads.vast.model.LinearAd

sealed class AdPosition {

    data class InChapter(
        val chapterIndex: Int,
        val chapter: Chapter
    ): AdPosition(), AdSource {
        /**
         * For AdSource, position is the chapter index and ad2 is the chapter.
         */
        override val position: Int
            get() = chapterIndex

        override val ad2: Chapter
            get() = chapter

    }

    data class InAd(override val adIndexInBreak: Int,
                    override val adBreakIndex: Int,
                    override val ad: LinearAd,
                    override val adBreak: AdBreak
    ): AdPosition(), AdInfo

}
