/*
 * Callback contract for handing an item's id, favorite state, content kind, enabled flag and
 * success callback to a My List button's owner.
 */
package app.mylist.favorite

import app.article.model.ContentKind
import com.veltavo.tve.ui.components.views.MyListButton

interface FavoriteCallback {
    fun setFavoriteState(contentId: String?,
                         isFavorite: Boolean,
                         favoriteType: ContentKind,
                         enabled: Boolean,
                         callback: MyListButton.SuccessCallback?)
}
