package app.tve.widget.herocarousel

import androidx.recyclerview.widget.RecyclerView
import app.component.widget.ItemClickListener
import app.content.model.HeroModel
import com.veltavo.tve.ui.components.views.hero.HeroCarouselItemWidget

/**
 * Wraps one hero carousel item widget and a click presenter that may be null.
 */
internal class HeroCarouselViewHolder(
    private val view: HeroCarouselItemWidget,
    private val presenter: ItemClickListener<HeroModel>?
) : RecyclerView.ViewHolder(view) {

    /**
     * Shows [model] as the item at [position] of the carousel; clicks go to the presenter.
     */
    fun bind(model: HeroModel, position: Int) {
        view.position = position
        view.clickListener = presenter
        view.bind(model)
    }
}
