/*
 * Sets up a media route button so that its route selector asks for remote playback and for the
 * category of the receiver app whose id the reader supplies. It then hands the button to the Cast
 * framework. The app-id category is resolved first. If that throws, the failure is logged and an
 * empty string is used instead, so binding continues and does not abort.
 */
package cast.button

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import app.cast.tracks.CastAppIdReader
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastButtonFactory
import timber.log.Timber

class DefaultCastButtonBinder(
    val context: Context,
    private val castAppIdProvider: CastAppIdReader
) : CastButtonBinder {

    private val tag = javaClass.simpleName

    override fun bindRouteButton(mediaRouteButton: MediaRouteButton) {
        // A null app id throws through the !! and lands in the catch below, like any other failure
        // from categoryForCast.
        val category: String? = try {
            CastMediaControlIntent.categoryForCast(
                castAppIdProvider.getCastAppId()!!
            )
        } catch (e: Exception) {
            Timber.tag("DemoCast-$tag").w(e, "Failed to resolve category for cast")
            ""
        }

        // Categories are collected in order, with remote playback first and the app category
        // second. The contains checks keep the list free of duplicates.
        val categoryList = mutableListOf<String>()
        val REMOTE_PLAYBACK: String = "android.media.intent.category.REMOTE_PLAYBACK"

        if (!categoryList.contains(REMOTE_PLAYBACK)) {
            categoryList.add(REMOTE_PLAYBACK)
        }
        if (category == null) {
            throw IllegalArgumentException("category must not be null")
        }
        // Skipped when the resolved category equals the remote playback one, so no category
        // appears twice in the selector.
        if (!categoryList.contains(category)) {
            categoryList.add(category)
        }

        // Selector holding the collected control categories
        mediaRouteButton.routeSelector = MediaRouteSelector.Builder()
            .addControlCategories(categoryList)
            .build()
        // Called after the selector is assigned. It registers the configured button with the Cast
        // framework, using the binder's context.
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
    }
}
