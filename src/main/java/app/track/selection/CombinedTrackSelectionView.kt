/*
 * Shows audio and caption track lists side by side in one popup and turns taps in it into Rx
 * events. Two RecyclerViews, one per track kind, share one scroll relay and the TrackViewHolder
 * row layout. Audio taps go out on observeAudioTrackSelection, while caption taps go out on
 * observeTrackChanges as a track paired with an on/off flag. Callers push lists and current
 * selections in through the setters, and the popup is built lazily on the first show or dismiss.
 * observeClose fires only when the popup closes by some route other than dismiss(), such as a
 * touch outside it.
 */
package app.track.selection

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.track.selection.TrackSelectionFactory.CombinedTrackViewFactory
import app.mapping.RecyclerScrollRelay
import app.mapping.ResourceHelper
import app.player.LayoutResources
import app.player.StringIds
import app.player.ViewIds
import app.popup.position.FullScreenPopupFactory
import app.popup.position.PopupWindowFactory
import com.veltavo.utils.SmoothScrollLayoutManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CombinedTrackSelectionView(
    private val parent: ViewGroup,
    private val button: View,
    private val popupWindowFactory: PopupWindowFactory = FullScreenPopupFactory()
) : TrackSelectionView {

    /**
     * Must stay above popupView: properties initialize in declaration order, so moving these below
     * it would leave them null when popupView's apply block writes the headers.
     */
    private val audioTitle = parent.context.getString(StringIds.audio_lang_title)
    private val captionTitle = parent.context.getString(StringIds.caption_lang_title)

    /**
     * Lets code that only knows CombinedTrackViewFactory build this view; it always gets the
     * default FullScreenPopupFactory.
     */
    object CombinedTrackSelectionViewFactory : CombinedTrackViewFactory {
        override fun create(parent: ViewGroup, button: View): TrackSelectionView =
            CombinedTrackSelectionView(parent, button)
    }

    private val popupView: View = LayoutInflater.from(parent.context).inflate(
        LayoutResources.track_selection_view_combined,
        parent, false
    ).apply {
        findViewById<TextView>(ViewIds.audio_header).text = audioTitle
        findViewById<TextView>(ViewIds.caption_header).text = captionTitle
        // The close button may be missing from the layout (hence ?.). A tap goes through this
        // class's dismiss(), which clears the dismiss listener first, so closing this way emits
        // nothing on observeClose.
        findViewById<AppCompatImageButton>(ViewIds.button_close)?.setOnClickListener {
            dismiss()
        }
    }

    private val audioTrackAdapter: AudioTrackAdapter = AudioTrackAdapter()
    private val captionTrackAdapter: CaptionTrackAdapter = CaptionTrackAdapter()
    private val scrollListener = RecyclerScrollRelay()

    private val closeSubject = PublishSubject.create<Unit>()
    private val trackSelectedSubject = PublishSubject.create<TrackViewModel>()
    private val trackChangesSubject = PublishSubject.create<Pair<TrackViewModel, Boolean>>()

    /**
     * Built on first access, so the factory runs only once the popup is actually needed; being
     * outside-touchable and focusable lets a touch outside close it, and that closing reaches the
     * listener set in show().
     */
    private val popupWindow: PopupWindow by lazy {
        popupWindowFactory.createPopupWindow(popupView, parent)
            .apply {
                isOutsideTouchable = true
                isFocusable = true
            }
    }
    /**
     * Passed to TrackViewModel.cloneNone whenever the caption "none" entry is built or compared.
     */
    private val resourcesWrapper = ResourceHelper(parent.context)

    /**
     * Runs after the adapters and scrollListener above are set, because init blocks run in order
     * with property initializers. Both lists feed one relay, so observeScrollState covers
     * scrolling in either list.
     */
    init {
        popupView.findViewById<RecyclerView>(ViewIds.audio_container).apply {
            layoutManager = SmoothScrollLayoutManager(context)
            adapter = audioTrackAdapter
            addOnScrollListener(scrollListener)
        }
        popupView.findViewById<RecyclerView>(ViewIds.caption_container).apply {
            layoutManager = SmoothScrollLayoutManager(context)
            adapter = captionTrackAdapter
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * Keeps its own selection in step with taps, unlike AudioTrackAdapter, so the tick moves as
     * soon as a caption row is tapped; setCaptionTrack can also set it from outside.
     */
    inner class CaptionTrackAdapter : RecyclerView.Adapter<TrackViewHolder>() {

        var tracks: List<TrackViewModel> = emptyList()
        var selectedTrack: TrackViewModel? = null

        override fun getItemCount(): Int {
            return tracks.size
        }

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack) {
                // Runs before selectedTrack changes, so tapping "none" reports the track chosen
                // before the tap. Example: with English selected, tapping none emits (English,
                // false) and then moves the tick to none.
                onTrackClicked(it)
                // Tapping the row that is already selected skips the full rebind, but the event
                // above is still emitted.
                if (selectedTrack != it) {
                    selectedTrack = it
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            return LayoutInflater.from(parent.context)
                .inflate(
                    LayoutResources.track_selection_item_combined,
                    parent, false
                )
                .let { TrackViewHolder(it) }
        }

        // Picking the "none" entry reports the current track with captions turned off
        private val onTrackClicked: (TrackViewModel) -> Unit = { clickedTrack ->
            val track = if (clickedTrack == TrackViewModel.cloneNone(resourcesWrapper)) selectedTrack else clickedTrack
            trackChangesSubject.onNext(
                Pair(track ?: clickedTrack, !(clickedTrack == TrackViewModel.cloneNone(resourcesWrapper)))
            )
        }
    }

    /**
     * Only reports taps; the tick stays where it is until setAudioTrack is called.
     */
    inner class AudioTrackAdapter : RecyclerView.Adapter<TrackViewHolder>() {

        var tracks: List<TrackViewModel> = emptyList()
        var selectedTrack: TrackViewModel? = null

        override fun getItemCount(): Int {
            return tracks.size
        }

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack, onTrackClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            return LayoutInflater.from(parent.context)
                .inflate(
                    LayoutResources.track_selection_item_combined,
                    parent, false
                )
                .let { TrackViewHolder(it) }
        }

        /**
         * Emits the tapped track as-is, even when it is already the selected one.
         */
        private val onTrackClicked: (TrackViewModel) -> Unit = { clickedTrack ->
            trackSelectedSubject.onNext(clickedTrack)
        }
    }

    /**
     * Used by both adapters with the same row layout; only the click callback passed to bind
     * differs.
     */
    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(ViewIds.track_name)
        private val selectedIcon: ImageView = itemView.findViewById(ViewIds.track_selected)
        private val itemContainer: ConstraintLayout = itemView.findViewById(ViewIds.track_item_container)

        fun bind(
            item: TrackViewModel,
            selected: TrackViewModel?,
            onClick: (TrackViewModel) -> Unit
        ) {
            titleView.text = item.label
            // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or
            // not a row is ticked. Equality, not identity, decides which row is ticked.
            selectedIcon.visibility = if (item != selected) View.INVISIBLE else View.VISIBLE
            // Reassigned on every bind because holders are recycled across positions; keeping an
            // old listener would report the wrong track.
            itemContainer.setOnClickListener { onClick(item) }
        }
    }

    override fun show() {
        popupWindow.apply {
            // Registered again on every show because dismiss() removes it; while it is set, any
            // closing not made through dismiss() emits on observeClose.
            setOnDismissListener { closeSubject.onNext(Unit) }
            // Pinned to the parent's top-end corner with no extra offset.
            showAtLocation(parent, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    override fun dismiss() {
        popupWindow.apply {
            // Cleared first so a programmatic dismiss, the close button included, emits nothing on
            // observeClose.
            setOnDismissListener(null)
            if (isShowing) {
                // Inside apply this resolves to PopupWindow.dismiss, not this class's method,
                // because the innermost receiver wins; the isShowing check skips a popup that is
                // not on screen.
                dismiss()
            }
        }
    }

    override fun setAudioTracks(tracks: List<TrackViewModel>) {
        // An equal list skips notifyDataSetChanged, so pushing the same list again does not rebind
        // the rows.
        if (audioTrackAdapter.tracks != tracks) {
            audioTrackAdapter.tracks = tracks
            audioTrackAdapter.notifyDataSetChanged()
        }
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    override fun setAudioTrack(track: TrackViewModel) {
        // Rows rebind only when the selection actually changes.
        if (audioTrackAdapter.selectedTrack != track) {
            audioTrackAdapter.selectedTrack = track
            audioTrackAdapter.notifyDataSetChanged()
        }
    }

    override fun observeClose(): Observable<Unit> = closeSubject

    /**
     * Each scroll-state emission from either list becomes Unit, so subscribers learn only that
     * scrolling happened, not which state.
     */
    override fun observeScrollState(): Observable<Unit> = scrollListener
        .scrollStates
        .map { }

    override fun observeAudioTrackSelection(): Observable<TrackViewModel> = trackSelectedSubject

    /**
     * Pairs come from caption taps: the tapped track with true for a real caption, or the prior
     * selection with false when "none" is tapped.
     */
    override fun observeTrackChanges(): Observable<Pair<TrackViewModel, Boolean>> = trackChangesSubject

    override fun setCaptionTracks(tracks: List<TrackViewModel>) {
        // The "none" entry always comes first
        val noneList = listOf(TrackViewModel.cloneNone(resourcesWrapper))
        // Drops incoming entries equal to the none entry so it shows once. Example: [English,
        // none, French] becomes [none, English, French], and an empty list becomes just [none].
        val otherTracks = tracks.filter { it != TrackViewModel.cloneNone(resourcesWrapper) }
        captionTrackAdapter.tracks = noneList + otherTracks
        // Unlike setAudioTracks, this always rebinds, even when the list is unchanged.
        captionTrackAdapter.notifyDataSetChanged()
    }

    override fun setCaptionTrack(track: TrackViewModel) {
        // Overrides whatever a tap set locally; an unchanged selection skips the rebind.
        if (captionTrackAdapter.selectedTrack != track) {
            captionTrackAdapter.selectedTrack = track
            captionTrackAdapter.notifyDataSetChanged()
        }
    }
}
