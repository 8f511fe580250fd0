/*
 * Sets up the fragment's page loader for search. Each emission rewrites the loader's arguments
 * from the view model's landing request. The loader is added to the fragment container only while
 * the child fragment manager does not yet hold it. Once that transaction commits, the observers
 * for the loader's load state and the view model's page requests are registered for the view
 * lifecycle.
 */
package app.tve.account

import android.os.Bundle
import com.veltavo.tve.presentation.fragments.SearchFragment
import com.diy.watcher.R
import androidx.lifecycle.Observer

class SearchSetupObserver(private val fragment: SearchFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        with(fragment) {
            val pageLandingRequest = searchViewModel.pageLandingRequest
            pageLoader.arguments = Bundle().apply {
                putParcelable("page_load_request", pageLandingRequest)
                putSerializable("pre_loaded_page", null)
                putBoolean("main_navigation", true)
                putString("local_fragment_class_name", "")
                putBoolean("auto_focus_content", true)
            }

            // This check keeps later emissions from adding the same loader again or registering
            // its observers twice.
            if (childFragmentManager.findFragmentById(pageLoader.id) == null) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.fragment_container, pageLoader)
                // Registering inside runOnCommit means the observers are attached only after the
                // loader has been added.
                fragmentTransaction.runOnCommit {
                    pageLoader.pageLoadState.observe(viewLifecycleOwner, SearchPageObserver(fragment))
                    searchViewModel.pageRequest.observe(viewLifecycleOwner, SearchRequestObserver(fragment))
                }
                fragmentTransaction.commit()
            }
        }
    }
}
