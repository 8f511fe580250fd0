/*
 * Registers Koin bindings: a qualified Boolean singleton read from the bottom-navigation style, a
 * factory that hands back the Context it is given as a parameter, and dialog, pager, filter and
 * rotation bindings. Single bindings are built once per container, factory ones on every request.
 */
package app.di.navbar

import android.content.Context
import app.dialog.DialogBuilder
import app.pageloader.callbacks.PageFilter
import app.pageloader.callbacks.Toggleable
import app.pageloader.rotation.AutoRotationChecker
import app.pageloader.rotation.IdentityRendererFilter
import app.pageloader.scroll.NoOpPageListener
import app.pageloader.scroll.PageScrollTracker
import app.resources.R
import app.video.controls.PagerStateController
import app.video.view.PageViewContract
import app.di.modules5.PropertyKeys.THEMED_CONTEXT_KEY
import com.veltavo.luna.mobile.presentation.dialog.LunaDialogActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

val scrollableNavBarQualifier = StringQualifier("isScrollableNavBar")

val navBarModule = module {
    // True only when the style's layout_behavior string equals the hide-on-scroll behavior
    // resource; a missing attribute gives null and so false.
    single(scrollableNavBarQualifier) {
        val typedArray =
            androidContext().obtainStyledAttributes(
                R.style.BottomNavigationStyle,
                intArrayOf(R.attr.layout_behavior)
            )
        var behavior = typedArray.getString(0)
        // Recycled before the comparison, so the array must not be read after this.
        typedArray.recycle()
        behavior == androidContext().getString(R.string.hide_bottom_view_on_scroll_behavior)
    }
    // Callers must supply the Context as an injection parameter; it is returned unchanged.
    factory(THEMED_CONTEXT_KEY) { (context: Context) ->
        context
    }
    single {
        DialogBuilder(LunaDialogActivity::class.java)
    }
    factory<PageViewContract> {
        NoOpPageListener()
    }
    factory<PagerStateController> {
        PageScrollTracker()
    }
    single<PageFilter> {
        IdentityRendererFilter()
    }
    single<Toggleable> {
        AutoRotationChecker(androidContext())
    }
}
