package app.component.widget

import android.view.View
import com.veltavo.tve.ui.components.views.MyListButton

/**
 * A click on the My List button adds its item to the list, or takes it off.
 */
class FavoriteClickListener(private val button: MyListButton) : View.OnClickListener {
    override fun onClick(view: View?) {
        button.viewModel.toggleFavorite()
    }
}
