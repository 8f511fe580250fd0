/*
 * Describes how track pickers are built. setViews supplies the anchor views, then each create
 * method returns a picker for its view through the nested factory interfaces. It also declares a
 * Koin component holder.
 */
package app.track.selection

import android.view.View
import android.view.ViewGroup
import app.ads.timeline.getKoinScope
import app.di3.KoinComponentProvider

interface TrackSelectionFactory {
    fun setViews(parent: ViewGroup, audioView: View?, captionView: View?, combinedView: View?)
    fun createCombinedView(): TrackSelectionView?
    fun createAudioView(): TrackSelectionDisplay?
    fun createCaptionView(): TrackSelectionDisplay?

    interface TrackViewFactory {
        fun create(title: String, parent: ViewGroup, button: View): TrackSelectionDisplay
    }

    interface CombinedTrackViewFactory {
        fun create(parent: ViewGroup, view: View): TrackSelectionView
    }

    object KoinHolder : KoinComponentProvider {
        override val koinInstance: org.koin.core.Koin = app.di3.KoinHolder.koin!!

        override fun getKoin(): org.koin.core.Koin = getKoinScope(this)
    }

    companion object {
        /**
         * Evaluated when the companion is first initialized. Reading KoinHolder at that point
         * makes app.di3.KoinHolder.koin!! throw if Koin is not yet set up.
         */
        val begin = begin()

        private fun begin(): Boolean {
            // referencing the holder forces its initialization
            KoinHolder
            return true
        }
    }
}
