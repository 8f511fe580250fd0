package app.tve.widget.herocarousel

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.component.widget.ItemClickListener
import app.content.model.HeroModel
import com.veltavo.tve.ui.components.views.hero.HeroCarouselItemWidget

/**
 * Pages through the hero items without end in either direction: with more than one item the
 * pager gets Int.MAX_VALUE positions, and each position shows the item at position modulo the
 * item count. A single item (or none) gets exactly that many pages.
 */
internal class IndicatorPagerAdapter<T : HeroModel>(
    items: List<T>,
    private val clickListener: ItemClickListener<HeroModel>?
) : RecyclerView.Adapter<HeroCarouselViewHolder>() {

    val dataHolder = DataHolder(items)

    /**
     * Called when the user touches a page, so that the automatic rotation stops.
     */
    var onRotationCancel: () -> Unit = {}

    /**
     * The items themselves, each once.
     */
    val currentList: List<T> get() = dataHolder.items

    override fun getItemCount(): Int =
        if (dataHolder.items.size > 1) Int.MAX_VALUE else dataHolder.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeroCarouselViewHolder {
        val view = HeroCarouselItemWidget(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The touch is not consumed, so the page and its button still get their clicks.
        view.setOnTouchListener(
            GestureTouchListener(
                GestureDetector(parent.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent): Boolean {
                        onRotationCancel()
                        return false
                    }
                })
            )
        )
        return HeroCarouselViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: HeroCarouselViewHolder, position: Int) {
        val index = position % dataHolder.items.size
        holder.bind(dataHolder.items[index], index)
    }

    /**
     * Holds the items the pages repeat.
     */
    class DataHolder<T>(val items: List<T>)
}
