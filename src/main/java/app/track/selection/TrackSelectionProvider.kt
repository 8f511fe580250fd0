/*
 * Builds the audio, caption and combined pickers from the anchor views recorded by setViews. It
 * uses three factories that must be assigned from outside before any create call whose view is
 * non-null. Each create method returns null when its view was null.
 */
package app.track.selection

import android.view.View
import android.view.ViewGroup
import app.player.StringIds

class TrackSelectionProvider: TrackSelectionFactory {
    lateinit var combinedTrackSelectionViewFactory: TrackSelectionFactory.CombinedTrackViewFactory
    lateinit var audioTrackSelectionViewFactory: TrackSelectionFactory.TrackViewFactory
    lateinit var captionTrackSelectionViewFactory: TrackSelectionFactory.TrackViewFactory
    private var audioView: View? = null
    private var captionView: View? = null
    private var combinedView: View? = null
    private lateinit var parent: ViewGroup

    override fun setViews(parent: ViewGroup, audioView: View?, captionView: View?, combinedView: View?) {
        this.parent = parent
        this.audioView = audioView
        this.captionView = captionView
        this.combinedView = combinedView
    }

    override fun createCombinedView() =
        combinedView?.let {
            combinedTrackSelectionViewFactory.create(parent, it)
        }

    override fun createAudioView() =
        audioView?.let {
            // The popup title is read from the button's own context, so it follows that view's
            // resources.
            val title = it.context.getString(StringIds.audio_lang_title)
            audioTrackSelectionViewFactory.create(title, parent, it)
        }

    override fun createCaptionView() =
        captionView?.let {
            val title = it.context.getString(StringIds.caption_lang_title)
            captionTrackSelectionViewFactory.create(title, parent, it)
        }
}
