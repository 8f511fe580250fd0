/*
 * Shows one titled list of tracks in a popup dropped down from a button, with a header switch that
 * reports an on/off choice. The popup, the scroll relay and the subjects behind
 * observeTrackSelection, observeDismiss and the switch events come from BaseTrackSelectionView.
 * Callers fill the list with setTracks and mark the current row with selectTrack. show() places
 * the popup using offsets from AnchorPopupPositioner and scrolls the selected row into view, while
 * dismiss() closes it without a dismiss event.
 */
package app.track.selection

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.track.selection.TrackSelectionFactory.TrackViewFactory
import app.player.DrawableIds
import app.player.LayoutResources
import app.player.ViewIds
import app.popup.position.AnchorPopupPositioner
import app.popup.position.SizedPopupFactory
import com.veltavo.utils.SmoothScrollLayoutManager
import io.reactivex.Observable

class ToggleableTrackSelectionView(
    private val title: String,
    private val parent: ViewGroup,
    private val button: View
) : BaseTrackSelectionView<BaseTrackSelectionView.TrackViewHolder>(parent, SizedPopupFactory()), TrackSelectionDisplay {

    object ToggleableTrackSelectionViewFactory : TrackViewFactory {
        override fun create(title: String, parent: ViewGroup, button: View): TrackSelectionDisplay =
            ToggleableTrackSelectionView(title, parent, button)
    }

    private val adapter = TrackAdapter()

    /**
     * Inflated with no parent, so the root's layout_ attributes are not applied. The header switch
     * shows the title, and each toggle pushes its checked state to visibilitySubject.
     */
    private val contentView: View = LayoutInflater.from(parent.context).inflate(
        LayoutResources.track_selection_view_toggleable,
        null
    ).apply {
        findViewById<Switch>(ViewIds.track_selection_header).text = title
        findViewById<Switch>(ViewIds.track_selection_header)
            .setOnCheckedChangeListener { _, isChecked ->
                visibilitySubject.onNext(isChecked)
            }
    }

    private val recyclerView = contentView
        .findViewById<RecyclerView>(ViewIds.track_selection_recycler_view).apply {
            layoutManager = SmoothScrollLayoutManager(context)
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property; this also needs the adapter property declared above this one.
            adapter = this@ToggleableTrackSelectionView.adapter
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    .apply {
                        // If the drawable cannot be resolved, the decoration keeps its default
                        // divider.
                        ContextCompat
                            .getDrawable(
                                context,
                                DrawableIds.track_selection_list_divider
                            )
                            ?.let {
                                setDrawable(it)
                            }
                    }
            )
            addOnScrollListener(scrollListener)
        }

    /**
     * Created on the first show() and reused afterwards, tied to this button and popup for the
     * view's lifetime.
     */
    private val lazyPopupHelper: AnchorPopupPositioner by lazy {
        AnchorPopupPositioner(
            button,
            this@ToggleableTrackSelectionView.popup
        )
    }

    /**
     * Always rebinds, with no equality check, unlike selectTrack.
     */
    override fun setTracks(tracks: List<TrackViewModel>) {
        adapter.tracks = tracks
        adapter.notifyDataSetChanged()
    }

    override fun getContentView(): View = contentView

    override fun selectTrack(track: TrackViewModel) {
        if (adapter.selectedTrack != track) {
            adapter.selectedTrack = track
            adapter.notifyDataSetChanged()
        }
    }

    override fun observeTrackSelection(): Observable<TrackViewModel> =
        trackSubject

    /**
     * Does nothing when the button is any other kind of View.
     */
    override fun setButtonChecked(checked: Boolean) {
        (button as? ToggleButton)?.apply {
            isChecked = checked
        }
    }

    override fun observeDismiss(): Observable<Unit> = dismissSubject

    override fun show() {
        // The offsets are negated before use. Example: an offset of (20, 8) places the popup 20 px
        // left of and 8 px above the plain drop-down spot.
        val offset = lazyPopupHelper.calculateOffset()
        // Registered again every time because dismiss() clears it.
        popup.setOnDismissListener {
            dismissSubject.onNext(Unit)
        }
        with(popup) {
            showAsDropDown(
                button,
                -offset.offsetX,
                -offset.offsetY,
                Gravity.BOTTOM
            )
        }

        // Jumps to the last row, then on a later main-thread pass smoothly scrolls to the
        // selection, so the list animates toward it. Example: with 6 tracks and index 2 selected,
        // it jumps to row 5 and scrolls back to row 2; a negative index skips the second scroll.
        recyclerView.scrollToPosition(adapter.itemCount - 1)
        recyclerView.post {
            val selectedIndex = adapter.getSelectedIndex()
            if (selectedIndex >= 0) {
                recyclerView.smoothScrollToPosition(selectedIndex)
            }
        }
    }

    override fun dismiss() {
        with(popup) {
            // Cleared first so a programmatic dismiss does not emit on observeDismiss.
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    /**
     * Scroll states become Unit, so only the fact that scrolling happened is reported.
     */
    override fun observeScrollState(): Observable<Unit> = scrollListener
        .scrollStates
        .map { }
}
