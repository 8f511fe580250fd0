package app.links.model

import androidx.annotation.LayoutRes
import com.diy.watcher.R

/**
 * Subclasses that omit layoutResId render with link_button_widget; alias defaults to null.
 */
sealed class LinkItem(
    open val title: String? = null,
    @LayoutRes val layoutResId: Int = R.layout.link_button_widget,
    val alias: String? = null
)
