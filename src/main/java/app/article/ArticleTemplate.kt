package app.article

import androidx.appcompat.widget.Toolbar
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import com.diy.watcher.R
import androidx.appcompat.app.AppCompatActivity
import ui.article.ArticleViewHolder

/**
 * Each template yields one renderer; the action bar and toolbar are set up only when the context
 * is an AppCompatActivity, and the article view holder is built either way.
 */
class ArticleTemplate(
    templateId: String
) : CollectionComponent(templateId, listOf(StatusBadge.UnknownBadge)) {

    override fun createTemplateItems() = listOf(
        object : ComponentRenderer(this) {

            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                (arguments.context as? AppCompatActivity)?.apply {
                    supportActionBar?.apply {
                        setDisplayHomeAsUpEnabled(true)
                        show()
                    }
                    // No click listener is attached when this toolbar is absent from the layout.
                    findViewById<Toolbar>(R.id.lunaModalToolbar)?.let {
                        it.setNavigationOnClickListener(ArticleCloseListener(this))
                    }
                }

                return ArticleViewHolder(arguments.context)
            }
        }
    )
}
