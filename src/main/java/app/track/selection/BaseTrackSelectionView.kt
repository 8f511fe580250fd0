/*
 * Shared base for a track picker shown in a popup list. A subclass supplies the content view, and
 * the popup is built from it lazily on first use, so getContentView must be ready by then.
 * Adapters bind TrackViewModel rows. A row click pushes the track to trackSubject and dismisses
 * the popup, and if the selection changed it marks the new track and rebinds every row. The
 * subjects and the scroll relay are shared with subclasses, which expose them as streams.
 */
package app.track.selection

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.mapping.RecyclerScrollRelay
import app.player.LayoutResources
import app.player.ViewIds
import app.popup.position.PopupWindowFactory
import io.reactivex.subjects.PublishSubject

abstract class BaseTrackSelectionView<T: BaseTrackSelectionView.BaseViewHolder>(parent: ViewGroup, popupWindowFactory: PopupWindowFactory) {
    protected val scrollListener = RecyclerScrollRelay()
    protected val dismissSubject = PublishSubject.create<Unit>()
    protected val trackSubject = PublishSubject.create<TrackViewModel>()
    protected val visibilitySubject = PublishSubject.create<Boolean>()
    /**
     * Lazy so the popup is not built inside this constructor, before a subclass has initialized
     * the view that getContentView returns. Outside touches close it, and being focusable lets it
     * take key input such as back.
     */
    protected val popup: PopupWindow by lazy {
        popupWindowFactory.createPopupWindow(getContentView(), parent).apply {
            isOutsideTouchable = true
            isFocusable = true
        }
    }

    abstract fun getContentView(): View

    abstract class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    protected inner abstract class TrackAdapterBase<T>: RecyclerView.Adapter<T>() where T: BaseViewHolder {
        var tracks = listOf<TrackViewModel>()
        var selectedTrack: TrackViewModel? = null

        /**
         * Emits first, then dismisses. PopupWindow.dismiss runs any dismiss listener that is set,
         * so a row click can also produce a dismiss event.
         */
        protected val onTrackClick: (TrackViewModel) -> Unit = {
            trackSubject.onNext(it)
            this@BaseTrackSelectionView.popup.dismiss()
        }

        override fun getItemCount() = tracks.size

        /**
         * Matches by id rather than full equality. Gives -1 when nothing is selected, because a
         * null id never equals a String id, or when the selected id is not in the list.
         */
        fun getSelectedIndex(): Int =
            tracks.indexOfFirst {
                it.id == selectedTrack?.id
            }
    }

    protected inner class TrackAdapter: TrackAdapterBase<TrackViewHolder>() {
        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            val track = tracks[position]

            // Snapshot used for this row's highlight. It is compared with ==, which for the data
            // class TrackViewModel means equal id, label and accessibility flag.
            val currentSelectedTrack = selectedTrack

            val onClick: (TrackViewModel) -> Unit = {
                onTrackClick.invoke(it)

                if (selectedTrack != it) {
                    selectedTrack = it
                    // Rebinds every row so the old row loses the bold label and icon and the new
                    // row gains them.
                    notifyDataSetChanged()
                }
            }

            holder.apply {
                trackName.text = track.label
                selectedIcon.visibility = if (track == currentSelectedTrack) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                trackName.setTypeface(null, if (track == currentSelectedTrack) Typeface.BOLD else Typeface.NORMAL)
                itemContainer.setOnClickListener { TrackViewHolder.onItemClick(onClick, track) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            return LayoutInflater
                .from(parent.context)
                .inflate(LayoutResources.track_selection_item, parent, false)
                .let { TrackViewHolder(it) }
        }
    }

    class TrackViewHolder(itemView: View): BaseViewHolder(itemView) {
        val trackName = itemView.findViewById<TextView>(ViewIds.track_name)
        val selectedIcon = itemView.findViewById<ImageView>(ViewIds.track_selected)
        val itemContainer = itemView.findViewById<ConstraintLayout>(ViewIds.track_item_container)

        companion object {
            fun onItemClick(onClick: (TrackViewModel) -> Unit, track: TrackViewModel) {
                onClick.invoke(track)
            }
        }
    }
}
