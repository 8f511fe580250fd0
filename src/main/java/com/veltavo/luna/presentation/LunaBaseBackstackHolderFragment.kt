/*
 * Hosts page loader fragments in a backstack holder container and swaps in a new one on request.
 * replaceBackstackFragment compares the requested page with the page in the current page loader's
 * arguments. If they differ, it adds a new fragment. Once that transaction commits, the lazily
 * built coordinator refreshes and receives a callback that dismisses the host.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.luna.LayoutResourceIds
import app.luna.ViewIds
import app.article.model.Page
import app.collection.component.PageLoadRequest
import app.luna.modal.ChildFragmentManagerLookup
import app.luna.modal.Dismissible
import app.luna.modal.PageLoaderFragmentFactory
import app.navigation.tabs.PageLoaderLocator

/**
 * Fragment that hosts page loader fragments in its backstack holder container.
 */
abstract class LunaBaseBackstackHolderFragment : LunaBaseFragment() {

    companion object {
        /**
         * Null when the fragment is detached or its activity does not implement Dismissible.
         */
        fun getNavigationHost(fragment: LunaBaseBackstackHolderFragment): Dismissible? {
            return fragment.activity as? Dismissible
        }
    }

    /**
     * Built on first access, and then shared by every call; the lookup and the factory both
     * receive this fragment.
     */
    val coordinator: PageLoaderLocator by lazy {
        PageLoaderLocator(
            ChildFragmentManagerLookup(this),
            PageLoaderFragmentFactory(this)
        )
    }

    fun replaceBackstackFragment(
        newBundle: Bundle?,
        closeModal: Boolean = true,
        onError: (() -> Unit)? = null
    ) {
        // Dismisses the host activity if it is Dismissible, then runs the caller's onError.
        val errorMessage: () -> Unit = {
            getNavigationHost(this)?.dismiss()
            onError?.invoke()
        }

        // A null bundle makes the whole call a no-op. The bundle must hold a PageLoadRequest under
        // page_load_request, or the !! throws.
        newBundle?.let { bundle ->
            val existingBundle = coordinator.findPageLoaderFragment()?.arguments

            // Null when no page loader fragment is found or it has no arguments; otherwise it is
            // the target page currently shown.
            val existingDetails = existingBundle?.let {
                val fragmentClass =
                    existingBundle.getString("local_fragment_class_name", "")
                val pageLoadRequest =
                    existingBundle.getParcelable<PageLoadRequest>("page_load_request")!!
                val preloadedPage =
                    existingBundle.getSerializable("pre_loaded_page") as Page?
                val isMainNavigation =
                    existingBundle.getBoolean("main_navigation")
                val autoFocusContent =
                    existingBundle.getBoolean("auto_focus_content")
                pageLoadRequest.targetPage
            }

            val requestedFragmentClass =
                bundle.getString("local_fragment_class_name", "")
            val requestedPageLoadRequest =
                bundle.getParcelable<PageLoadRequest>("page_load_request")!!
            val preloadedPage =
                bundle.getSerializable("pre_loaded_page") as Page?
            val isMainNavigation = bundle.getBoolean("main_navigation")

            // The requested page is already shown
            if (requestedPageLoadRequest.targetPage == existingDetails) {
                // With no existing page loader, existingDetails is null, so this returns only if
                // the requested targetPage is also null.
                return
            }

            val autoFocusContent = bundle.getBoolean("auto_focus_content")

            // A non-blank class name is instantiated through the fragment factory with the
            // context's class loader. Otherwise the coordinator supplies a page loader that takes
            // the bundle as its arguments.
            val frag = if (requestedFragmentClass.isNotBlank()) {
                coordinator.fragmentManagerProvider().fragmentFactory.instantiate(
                    requireContext().classLoader,
                    requestedFragmentClass
                )
            } else {
                coordinator.pageLoaderProvider().also {
                    it.arguments = bundle
                }
            }

            coordinator.fragmentManagerProvider().beginTransaction()
                .add(
                    ViewIds.backStackHolder,
                    frag
                )
                .runOnCommit {
                    // Runs once the add transaction has been executed, not when commit is called,
                    // since commit only schedules it.
                    coordinator.refreshAndNotify(
                        closeModal,
                        notifyAction = errorMessage
                    )
                }
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set on every view creation so the instance is kept across configuration changes.
        retainInstance = true

        return inflater.inflate(
            LayoutResourceIds.fragment_backstack_holder,
            container,
            false
        )
    }
}
