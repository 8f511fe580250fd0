/*
 * Shows the first visible item of a ComponentRenderer in an ArticleWidget. An article's name and
 * its first rich-text HTML become a clip Promo, and the name also becomes the host Activity's
 * title.
 */
package ui.article

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.article.model.CollectionItem
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.content.model.Promo
import com.diy.watcher.R
import com.veltavo.tve.ui.components.views.article.ArticleWidget

class ArticleViewHolder @JvmOverloads constructor(
    context: Context,
    view: View = LayoutInflater.from(context).inflate(R.layout.article_layout, null),
    val articleWidget: ArticleWidget? = view.findViewById(R.id.articleComponent)
) : ItemViewHolder(view){

    /**
     * Nothing happens if no item is visible or the item has no article. A missing name or HTML
     * becomes an empty string.
     */
    override fun bind(componentRenderer: ComponentRenderer) {
        componentRenderer.visibleItems.firstOrNull()?.let { item: CollectionItem ->
            item.article?.let { article ->
                articleWidget?.bind(Promo(
                    article.name ?: "",
                    article.richTextHtml.firstOrNull()?.richTextHtml ?: "",
                    Promo.PromoType.Clip))
                (articleWidget?.context as? Activity)?.title = article.name
            }
        }
    }
}
