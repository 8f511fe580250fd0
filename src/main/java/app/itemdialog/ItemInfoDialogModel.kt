/*
 * Carries everything the item info dialog shows and acts on, as a parcelable so it can be passed
 * in a bundle. The derived flags are computed once, at construction, from the constructor values.
 */
package app.itemdialog

import android.os.Parcelable
import app.article.model.ContentKind
import com.veltavo.tve.ui.components.views.MyListButton
import com.diy.watcher.R
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Only constructor properties are written to the parcel, so the flags below are recomputed from
 * them when the model is read back.
 */
@Parcelize
data class ItemInfoDialogModel(
    val id: String?,
    val episode: String = "",
    val title: String?,
    val duration: String = "",
    val rating: String  = "",
    val airTime: String = "",
    val description: String,
    val routeUrl: String,
    val isFavorite: Boolean,
    val favoriteType: ContentKind = ContentKind.VideosKind,
    val buttonLabelResourceId: Int = R.string.watch_now,
    val buttonDrawable: Int? = R.drawable.ic_play_white,
    val shouldUpdateUI: Boolean = true,
    val alternateItemId: String? = null,
    val removedFavoriteSuccessListener: @RawValue MyListButton.SuccessCallback? = null,
    val collectionId: String? = null,
    val alias: String? = null,
    val isPersonalized: Boolean = false,
    val networkLogo: String = "",
    val longDescription: String?,
    val isLive: Boolean = false,
    val isPlaybackAllowed: Boolean = false,
    val shouldDismissDialogue: Boolean = false,


) : Parcelable {
    /**
     * A duration of "0m" counts as absent, just like an empty string.
     */
    val hasDuration = duration != "0m" && duration.isNotEmpty()
    /**
     * Falls back to the short description when longDescription is null or empty.
     */
    val displayDescription = if(!longDescription.isNullOrEmpty()) longDescription else description
    val hasRouteUrl = routeUrl.isNotEmpty()
    val hasAlternateId = !id.isNullOrEmpty() && hasRouteUrl
    /**
     * Since hasAlternateId already requires a route URL, this is true exactly when routeUrl is
     * non-empty.
     */
    val hasAction = hasAlternateId || hasRouteUrl
    val hasEpisode = episode.isNotEmpty()
    val hasTitle = !title.isNullOrEmpty()
}
