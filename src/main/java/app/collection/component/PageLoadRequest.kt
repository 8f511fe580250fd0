/*
 * Parcelable navigation request naming the source and target pages, the click that caused it, a
 * hook kind with parameters, and content filters.
 */
package app.collection.component

import android.os.Parcelable
import app.analytics4.AnalyticsSink
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageLoadRequest(
    val sourcePage: String = "",
    val targetPage: String,
    val pageLoadRequestContext: ClickAction? = null,
    val pageLoadedHookType: ItemKind = ItemKind.URL,
    val pageLoadedHookParams: ArrayList<String> = ArrayList(),
    val contentFiltersMap: Map<String, String> = mutableMapOf()
): Parcelable, AnalyticsSink {
    /**
     * Read once at construction from the "page[items.number]" filter: "12" gives 12, while a
     * missing key or a value like "abc" gives 0.
     */
    val pageItemsNumber = contentFiltersMap["page[items.number]"]?.toIntOrNull() ?: 0

    companion object {
        /**
         * Shared by all instances and null until assigned; while null, isPlayerPage skips its
         * regex check.
         */
        var playlistPageRegex: Regex? = null
        var playerPageRegex: Regex? = null
    }

    /**
     * True if any one of three checks matches: the exact target "playlist-player", a player regex
     * match anywhere in the target, or a "player_page" hook parameter.
     */
    fun isPlayerPage(): Boolean {
        return targetPage== "playlist-player" ||
            playerPageRegex?.containsMatchIn(targetPage) == true ||
            pageLoadedHookParams.contains("player_page")
    }
}
