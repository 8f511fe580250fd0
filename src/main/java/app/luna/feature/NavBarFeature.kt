package app.luna.feature

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.backpress.BackPressMarker
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.luna.PlayerResourceIds
import app.luna.UiStrings
import app.luna.modal.LunaModalActivity
import app.playback.CollectionItemsSynchronizer
import app.subscription.model.DestinationNavItem
import app.subscription.model.NavBarViewModel
import app.user.access.ContentAccessPolicy
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

/**
 * Feature that allows you to configure the bottom nav bar.
 */
class NavBarFeature(
    context: Context,
    lunaPreferences: NavBarViewModel,
    onBackPressedCallbackManager: BackPressMarker,
    getConfiguration: CollectionItemsSynchronizer
) : Feature<Unit>(), BackPressMarker by onBackPressedCallbackManager {

    internal val context = context

    private val lunaPreferences = lunaPreferences

    private val configuration = getConfiguration

    val navBarState: PublishSubject<Int> = PublishSubject.create<Int>()

    val phaseStateChanges: PublishSubject<Any> = PublishSubject.create<Any>()

    /**
     * A local tab: [navTitle] labels the nav bar, [pageTitle] names the page, and [tag] is the
     * fragment class the tab shows.
     */
    data class NavBarItem(
        val navTitle: String,
        val pageTitle: String,
        val title: String,
        @DrawableRes val iconRes: Int,
        val tag: Class<out Fragment>,
        val isAccount: Boolean,
    )

    /**
     * Content access policy, replaceable by the host.
     */
    var callbacks: ContentAccessPolicy =  NavBarDefaults()



    /**
     * Defaults deny playback and content and allow maturity until the host replaces callbacks.
     */
    class NavBarDefaults : ContentAccessPolicy {
        override fun allowsPlayback(show: app.article.model.Show): Boolean = false

        override fun allowsContent(channel: app.article.model.Channel): Boolean = false

        override fun allowsMaturity(video: app.article.model.Video): Boolean = true
    }

    internal companion object {

        /**
         * Builds a case-insensitive regex from the paths in the [arrayId] string array, or null when it is empty.
         */
        fun loadPageRegex(@ArrayRes arrayId: Int, feature: NavBarFeature): Regex? {
            // Joins paths as a regex alternation, e.g. ["home", "search"] gives "home|search"; an
            // empty array joins to "", which becomes null, so no regex is built.
            fun pathListRegex(paths: Array<String>): String? = paths.joinToString("|").let { if (it.isNotEmpty()) it else null }
            return pathListRegex(feature.context.resources.getStringArray(arrayId))?.let {
                val s = feature.context.getString(UiStrings.pageLoadRequestRegex, it)
                if(s != null) Regex(s, RegexOption.IGNORE_CASE)
                else null
            }
        }

        /**
         * Opens [pageLoadRequest] in a modal, turning show paths into a show hook and
         * replacing the target page with its stored mapping when there is one.
         */
        internal fun NavBarFeature.navigateToPage(pageLoadRequest: PageLoadRequest, context: Context = this.context) {
            var modifiedRequest: PageLoadRequest? = null
            // Takes the first path segment after leading slashes, e.g. "/show/abc" gives "show",
            // and compares it with ItemKind.SHOW.
            val navigatesToShow = ItemKind.SHOW.toString() == pageLoadRequest.targetPage.dropWhile { it == '/' }.takeWhile { it != '/' }
            if(navigatesToShow) {
                // The hook parameter is the last path segment, e.g. "/show/abc/def" gives "def",
                // not the second segment.
                modifiedRequest = pageLoadRequest.copy(
                    pageLoadedHookType = ItemKind.SHOW,
                    pageLoadedHookParams = arrayListOf(pageLoadRequest.targetPage.substringAfterLast("/"))
                )
            }
            // A headers entry for the target page replaces it; without one the page stays as is.
            // Hook fields from the show rewrite are kept.
            LunaModalActivity.launch(context, (modifiedRequest ?: pageLoadRequest).copy(
                targetPage = lunaPreferences.headers[(modifiedRequest ?: pageLoadRequest).targetPage] ?: (modifiedRequest ?: pageLoadRequest).targetPage
            ))
        }
    }

    init {
        val modalRegex =  loadPageRegex(PlayerResourceIds.modalPages, this)
        // These regexes live on PageLoadRequest's companion, so each new NavBarFeature overwrites
        // the ones set by earlier instances.
        PageLoadRequest.playerPageRegex = modalRegex
        PageLoadRequest.playlistPageRegex = loadPageRegex(
            PlayerResourceIds.playerPages,  this
        )
        // Runs after both regexes are assigned, so an initialized feature has them in place.
        initialize(Unit)
     }

    /**
     * Replaces the local tabs, which follow the remote ones, and refreshes the nav bar.
     */
    fun setNavItems(items: List<NavBarItem>) {
        synchronized(lunaPreferences) {
            lunaPreferences.navItems.clear()
            lunaPreferences.navItems.addAll(items.map {
                DestinationNavItem(it.title, it.navTitle, it.pageTitle, it.iconRes, it.tag, true)
            })
            lunaPreferences.refresh()
        }
    }

    /**
     * Completes when the configuration's inSync completes and fails with its error.
     */
    fun syncBottomMenu(): Completable {
        return configuration.inSync()
    }
}
