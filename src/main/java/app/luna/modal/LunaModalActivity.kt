/*
 * Hosts one page-loading fragment in a modal activity. launch packs a PageLoadRequest into an
 * intent whose action selects a modal variant. onCreate (on first creation only) and onNewIntent
 * call showInitialPage, which reads that request back and places the fragment in the holder
 * container. Back presses go to the toolbar, then the fragment back stack, then a Koin-resolved
 * BackPressConsumer, and only then to the activity itself.
 */
package app.luna.modal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ads.timeline.findChildViewOfType
import app.ads.timeline.getKoinContext
import app.backpress.BackPressActivity
import app.backpress.BackPressConsumer
import app.collection.component.ClickAction
import app.collection.component.PageLoadRequest
import app.di.modules5.AppKoinComponent
import app.di.modules5.KoinHolder
import app.di.modules5.PropertyKeys
import app.luna.LayoutResourceIds
import app.luna.ToolbarActivity
import app.luna.ViewIds
import app.navigation.tabs.FragmentPageParams
import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import org.koin.core.Koin

/**
 * Activity used to host modal experiences
 */
abstract class LunaModalActivity : ToolbarActivity<LunaModalActivityToolbar>(), BackPressActivity,
    AppKoinComponent {

    companion object {
        /**
         * launch, showInitialPage and startActivity all use this single key for the request extra,
         * so they must stay in agreement.
         */
        private const val PAGE_LOAD_REQUEST = "LunaModalActivity.PAGE_LOAD_REQUEST"

        /**
         * Launches the modal activity with the given [pageLoadRequest]
         */
        fun launch(
            context: Context,
            pageLoadRequest: PageLoadRequest
        ) {
            // This holds whatever Boolean the Koin root scope stores under IS_PHONE_KEY, and true
            // selects the portrait variant.
            val orientationWasPortraitForPreviousActivity =
                KoinHolder.koin.rootScope.get<Boolean>(Boolean::class, PropertyKeys.IS_PHONE_KEY, null)
            // The action is '<package>.modal' with an optional suffix per modal variant
            val intentAction =
                context.packageName + ".modal" + when {
                    // The player check runs first, so a player page on a phone gets "-player". For
                    // a package "com.x" that gives the action "com.x.modal-player".
                    pageLoadRequest.isPlayerPage() -> "-player"
                    orientationWasPortraitForPreviousActivity -> "-portrait"
                    else -> ""
                }
            val intent = Intent(
                intentAction
            ).apply {
                putExtra(PAGE_LOAD_REQUEST, pageLoadRequest)
                // Dismiss and close click contexts start the activity in a new task.
                if (pageLoadRequest.pageLoadRequestContext is ClickAction.DismissClick || pageLoadRequest.pageLoadRequestContext is ClickAction.CloseClick) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (!pageLoadRequest.isPlayerPage()) {
                    // For non-player pages, an existing instance is brought to the front and
                    // receives the request through onNewIntent.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun getKoin(): Koin = getKoinContext()

    open fun isDismissible(): Boolean = true

    open val layoutId: Int
        get() = LayoutResourceIds.activity_luna_modal_page

    abstract fun createPageFragment(): LunaPageLoaderBaseFragment

    /**
     * The lazy delegate defers reading supportFragmentManager and the overridable isDismissible()
     * until first use. isDismissible() becomes isPrimary.
     */
    private val pageParams: FragmentPageParams by lazy {
        FragmentPageParams(supportFragmentManager, ViewIds.lunaModalFragmentHolder, isDismissible())
    }

    override val target: BackPressActivity.BackPressTarget = BackPressActivity.BackPressTarget.FragmentTarget

    /**
     * This is resolved only when onBackPressed reaches the consumer check, which happens with at
     * most one back stack entry.
     */
    private val backPressConsumer: BackPressConsumer by lazy(DependencyResolver(getKoin().rootScope))

    fun showInitialPage() {
        val currentDetails = pageParams
        val pageLoadRequests =
            intent.getParcelableExtra<PageLoadRequest>(PAGE_LOAD_REQUEST)!!
        val pageFragment = createPageFragment()
        pageFragment.arguments = Bundle().apply {
            putParcelable("page_load_request", pageLoadRequests)
            putSerializable("pre_loaded_page", null)
            putBoolean("main_navigation", false)
            putString("local_fragment_class_name", "")
            putBoolean("auto_focus_content", true)
        }
        currentDetails.fragmentManager.beginTransaction().apply {
            replace(currentDetails.containerId, pageFragment)
            // With the default isDismissible() of true, every page shown is added to the back
            // stack, so each back press pops it.
            if (currentDetails.isPrimary) {
                addToBackStack(null)
            }
            commit()
        }
    }

    override fun onBackPressed() {
        // If toolbar is null, null == false is false, so the back press is not handled at all.
        val activityNotConsumed: Boolean = toolbar?.handleBackPressed() == false
        if (activityNotConsumed) {
            val pageParams = pageParams
            // The count is read before popping. With 1 entry, the page is popped and then the
            // consumer is asked, and super finishes only if it declines. With 2 entries, the page
            // is only popped.
            val backStackEntryCount = pageParams.fragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                pageParams.fragmentManager.popBackStack()
            }
            when {
                backStackEntryCount <= 1 && !backPressConsumer.consumeBackPress(this) -> {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        findViewById<View>(android.R.id.content).rootView.findChildViewOfType(LunaModalActivityToolbar::class.java)
            ?.let { newToolbar ->
                toolbar = newToolbar
                // This is an exact class match, so the base toolbar itself is not set as the
                // action bar.
                if (newToolbar::class != LunaModalActivityToolbar::class) {
                    // Only a customized toolbar subclass is installed as the support action bar
                    setSupportActionBar(newToolbar)
                }
            }

        // On recreation the fragment manager restores the page, so adding it again would duplicate
        // it.
        if (savedInstanceState == null) {
            showInitialPage()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of the extra, in showInitialPage and startActivity, must see the new
        // request.
        setIntent(intent)
        showInitialPage()
    }

    // Closes a player page when another activity is started for a non-player page
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        val isStartingPagePlayer =
            intent?.getParcelableExtra<PageLoadRequest>(PAGE_LOAD_REQUEST)?.isPlayerPage() == true
        val isCurrentPagePlayer =
            this.intent.getParcelableExtra<PageLoadRequest>(PAGE_LOAD_REQUEST)!!
                .isPlayerPage()
        // For example, a current player page that starts a non-player page finishes after the new
        // activity is launched.
        if (isCurrentPagePlayer && !isStartingPagePlayer) {
            finish()
        }
    }
}
