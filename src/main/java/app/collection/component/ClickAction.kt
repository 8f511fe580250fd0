/*
 * Closed set of Parcelable click events a collection screen can emit. Actions without data, such
 * as close, reset, dismiss and deep link, are singleton objects. Item clicks are data classes that
 * carry the context of the clicked link, nav bar, taxonomy, video or show item.
 */
package app.collection.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ClickAction : Parcelable {
    @Parcelize
    object CloseClick : ClickAction()

    @Parcelize
    data class LinkItemClick(val linkItemContext: LinkItemContext): ClickAction()

    @Parcelize
    data class NavBarItemClick(val navBarItemContext: NavBarItemContext): ClickAction()

    @Parcelize
    object ResetClick : ClickAction()

    @Parcelize
    object DismissClick : ClickAction()

    @Parcelize
    object DeepLink : ClickAction()

    @Parcelize
    data class TaxonomyItemClick(val taxonomyItemContext: TaxonomyItemContext) : ClickAction()
    @Parcelize
    data class VideoItemClick(val videoItemContext: VideoItemContext) : ClickAction()
    @Parcelize
    data class ShowItemClick(val showItemClick: ShowItemContext) : ClickAction()
}
