package com.veltavo.tve.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import app.ui.expand.ExpandToggleListener
import com.veltavo.tve.databinding.ExpandableTextViewBinding
import app.analytics.events.InteractionTracker

import com.diy.watcher.R

/**
 * A custom view that allows expanding and collapsing of text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val binding: ExpandableTextViewBinding

    var maxLinesCollapsed = 2
        private set
    var maxLinesExpanded = 10
        private set
    private var isExpandable = true
    var isExpanded = false

    init {
        LayoutInflater.from(context).inflate(R.layout.expandable_text_view, this)
        binding = ExpandableTextViewBinding.bind(this)

        // The attributes are read by index into the R.styleable.ExpandableTextView array, so
        // reordering that array changes which value each index returns.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        setLinesCollapsed(typedArray)
        isExpandable =
            typedArray.getBoolean(0, defaultIsExpandable)
        // The view starts collapsed, using the collapsed limit read from the attributes just
        // above.
        binding.expandableTv.maxLines = maxLinesCollapsed
        binding.expandButton.visibility = when (isExpandable) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // Recycled only after every read, because a TypedArray can't be read once recycled.
        typedArray.recycle()
        binding.expandButton.setOnClickListener(ExpandToggleListener(this))
    }

    /**
     * This method reads the max lines collapsed and max lines expanded attributes.
     */
    private fun setLinesCollapsed(typedArray: TypedArray) {
        // These defaults (2 and 10) match the property initializers, so a missing attribute keeps
        // the same limits.
        maxLinesCollapsed = typedArray.getInteger(1, 2)
        maxLinesExpanded = typedArray.getInteger(2, 10)
    }

    /**
     * This helper method is used to track the lines of text in the description.
     */
    fun observeLineCount() {
        // A GONE view gets no layout pass, so it is made visible first to let the listener see a
        // line count.
        binding.expandableTv.visibility = View.VISIBLE
        // The listener removes itself after one layout, so call this again whenever the text or
        // width changes.
        binding.expandableTv.viewTreeObserver.addOnGlobalLayoutListener(LineCountListener(binding))
    }

    /**
     * This is used to get the expandable text from the binding.
     */
    fun getExpandableText(): String {
        return binding.expandableTv.text.toString()
    }

    /**
     * A helper method used to collapse the description.
     */
    fun collapse() {
        isExpanded = false
        binding.expandableTv.maxLines = maxLinesCollapsed
        binding.expandButton.text = context.getString(R.string.more_text)
    }

    /**
     * A helper method used to expand the description.
     */
    fun expand(maxLines: Int) {
        // This sets neither isExpanded nor the button text; only collapse() restores those.
        binding.expandableTv.maxLines = maxLines
        // With the button gone, its click listener can't fire until something shows it again.
        binding.expandButton.visibility = View.GONE
    }

    /**
     * Override the onConfigurationChanged method from the baseclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A new configuration can change the width and so the line wrapping, so the line count is
        // measured again.
        observeLineCount()
    }
    /**
     * This function is used to update the style of the description.
     */
    fun setDescriptionTextStyle(@StyleRes style: Int) {
        TextViewCompat.setTextAppearance(binding.expandableTv, style)
    }

    /**
     * This function is used to update the style of expand option text
     */
    fun setExpandOptionTextStyle(@StyleRes style: Int) {
        TextViewCompat.setTextAppearance(binding.expandButton, style)
    }

    /**
     * This fun is used to update the description text.
     */
    fun setExpandableText(value: String) {
        binding.expandableTv.text = value
    }

    companion object {
        private const val defaultIsExpandable = true

        /**
         * Tracks a "show" click on the expand button for the given source.
         */
        @JvmStatic
        fun trackShowEvent(view: ExpandableTextView, source: String) {
            // A new tracker is built for every click.
            val interactionTracker = InteractionTracker()
            interactionTracker.trackClick(
                element = source,
                locationPosition = 0,
                linkText = view.binding.expandButton.text.toString(),
            )
        }
    }

    /**
     * A layout listener that toggles the visibility of the expand button
     * depending on the line count of the description.
     */
    class LineCountListener(private val binding: ExpandableTextViewBinding) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val layout = binding.expandableTv.layout
            // Before the first layout, layout is null; the listener is still removed, so the
            // button keeps its current visibility.
            layout?.let {
                val lineCount = it.lineCount
                // The button is hidden only when the last line isn't ellipsized and there are at
                // most 2 lines. For example, 3 unellipsized lines show it, and 2 lines with an
                // ellipsis on line 2 show it. This 2 is fixed and doesn't follow
                // maxLinesCollapsed. The lineCount <= 0 check keeps getEllipsisCount from being
                // called with -1.
                val visibility = if (
                    (lineCount <= 0 || it.getEllipsisCount(lineCount - 1) <= 0) &&
                    lineCount <= 2
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.expandButton.visibility = visibility
            }

            // Remove listener after changed.
            binding.expandableTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
