/*
 * Concrete picker that shows a titled, divided list in a popup anchored under a button.
 * Construction inflates the content and wires the adapter and scroll relay to the RecyclerView.
 * show attaches a dismiss listener, places the popup using AnchorPopupPositioner's offsets and
 * scrolls to the selection. Picks, dismissals and scroll states reach callers through the base
 * class subjects.
 */
package app.track.selection

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.player.DrawableIds
import app.player.LayoutResources
import app.player.ViewIds
import app.popup.position.AnchorPopupPositioner
import app.popup.position.PopupWindowFactory
import app.popup.position.SizedPopupFactory
import com.veltavo.utils.SmoothScrollLayoutManager
import io.reactivex.Observable
import androidx.recyclerview.widget.DividerItemDecoration

class TrackSelectionView2(private val title: String, parent: ViewGroup, private val button: View, popupWindowFactory: PopupWindowFactory = SizedPopupFactory()) :
    BaseTrackSelectionView<BaseTrackSelectionView.TrackViewHolder>(parent, popupWindowFactory), TrackSelectionDisplay {
    /**
     * Inflated with no root, so the view has no parent until the popup takes it as content.
     */
    private val contentView: View = with (LayoutInflater.from(parent.context), {
        val contentView= inflate(LayoutResources.track_selection_view, null)
        contentView.findViewById<TextView>(ViewIds.track_selection_header).apply {
            text = title
        }
        contentView
    })
    /**
     * Must stay declared above recyclerView, whose initializer reads it, because properties
     * initialize in declaration order.
     */
    private val adapter = TrackAdapter()

    private val recyclerView: RecyclerView = with (contentView.findViewById<RecyclerView>(ViewIds.track_selection_recycler_view)) {
        layoutManager = SmoothScrollLayoutManager(context)
        this.adapter = this@TrackSelectionView2.adapter
        // Uses the custom divider drawable when it resolves, otherwise keeps
        // DividerItemDecoration's default.
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            androidx.core.content.ContextCompat.getDrawable(
                this@with.context,
                DrawableIds.track_selection_list_divider
            )?.let { setDrawable(it) }
        })
        addOnScrollListener(scrollListener)
        this
    }

    private val popupHelper by lazy { AnchorPopupPositioner(button, popup) }

    override fun getContentView(): View {
        return contentView
    }

    override fun selectTrack(track: TrackViewModel) {
        // Skips a full rebind when an equal track is already selected.
        if (adapter.selectedTrack != track) {
            adapter.selectedTrack = track
            adapter.notifyDataSetChanged()
        }
    }

    override fun observeTrackSelection(): Observable<TrackViewModel> = trackSubject

    /**
     * Does nothing when the button is not a ToggleButton.
     */
    override fun setButtonChecked(checked: Boolean) {
        (button as? ToggleButton)?.isChecked = checked
    }

    override fun observeDismiss(): Observable<Unit> = dismissSubject

    /**
     * Clears the listener first so a programmatic dismiss does not emit on dismissSubject. show
     * sets the listener again.
     */
    override fun dismiss() {
        popup.apply {
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Each scroll-state event from the relay becomes one Unit, and the state value itself is
     * dropped.
     */
    override fun observeScrollState(): Observable<Unit> =
        scrollListener.scrollStates.map { Unit }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    override fun setTracks(tracks: List<TrackViewModel>) {
        adapter.tracks = tracks
        adapter.notifyDataSetChanged()
    }

    override fun show() {
        popupHelper.calculateOffset().let {
            popup.run {
                setOnDismissListener {
                    dismissSubject.onNext(Unit)
                }
                // The positioner's offsets are applied negated.
                showAsDropDown(button, -it.offsetX, -it.offsetY, Gravity.BOTTOM)
            }
        }
        recyclerView.apply {
            // Jumps to the last row, then after the next layout pass smoothly scrolls to the
            // selected row. The smooth scroll is skipped when getSelectedIndex gives -1.
            scrollToPosition(this@TrackSelectionView2.adapter.itemCount - 1)
            post { this@TrackSelectionView2.adapter.getSelectedIndex().takeIf { it >= 0 }?.let { smoothScrollToPosition(it) } }
        }
    }

    /**
     * Builds pickers with the default SizedPopupFactory.
     */
    object Factory : TrackSelectionFactory.TrackViewFactory {
        override fun create(
            title: String,
            parent: ViewGroup,
            button: View
        ): TrackSelectionDisplay =
            TrackSelectionView2(title, parent, button)
    }
}
