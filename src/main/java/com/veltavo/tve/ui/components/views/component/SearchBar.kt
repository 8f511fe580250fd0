/*
 * Search bar whose text field and close button pass their events to SearchTextWatcher and
 * SearchClearListener, each given this bar and the model. getBindingView creates the binding that
 * bind and getSearchString use, so it has to run first.
 */
package com.veltavo.tve.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.core.tve.databinding.LayoutSearchBarBinding
import app.content.model.MobileSearchBarModel
import app.component.widget.BindingFrameLayout
import app.search.listeners.SearchClearListener
import app.search.listeners.SearchTextWatcher
import com.diy.watcher.R

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindingFrameLayout<MobileSearchBarModel>(context, attrs, 0) {

    internal lateinit var binding: LayoutSearchBarBinding

    /**
     * Does nothing when no closeButton handler is set; it always reports true.
     */
    internal fun notifySearchActive(model: MobileSearchBarModel) {
        model.closeButton?.invoke(true)
    }

    override fun bind(model: MobileSearchBarModel) {
        binding.searchTextView.apply {
            // Focus is cleared before the hint and watcher are set, so a bind does not leave the
            // field focused.
            clearFocus()
            hint = model.hint
            addTextChangedListener(SearchTextWatcher(this@SearchBar, model))
        }
        // setOnClickListener replaces any earlier close handler.
        binding.imgClose.setOnClickListener(SearchClearListener(this@SearchBar, model))
    }

    override fun getBindingView(): View {
        binding = LayoutSearchBarBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        return binding.root
    }

    fun getSearchString(): String {
        // Reads the field's text at call time; nothing is cached.
        return binding.searchTextView.text.toString()
    }
}
