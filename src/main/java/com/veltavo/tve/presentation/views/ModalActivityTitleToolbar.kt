/*
 * Toolbar for a modal screen that, on each page bind, runs the base binding first, then shifts
 * part of the page's surrounding layout and sets up the host activity's action bar with an up
 * arrow and the my_list title. When a RecyclerView is supplied, the shift is posted to pageContent
 * so it runs later rather than during binding. Back navigation goes to
 * ModalToolbarBackClickListener, and the companion extension records the back click for analytics.
 */
package com.veltavo.tve.presentation.views

import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.getActivity
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenTracker as ScreenState
import app.collection.component.ClickAction
import app.luna.modal.LunaModalActivity
import app.toolbar.bindings.ModalToolbarBackClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.diy.watcher.R

class ModalActivityTitleToolbar @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : LunaModalActivityToolbar(context, set, 0) {

    override fun onPageBound(action: ClickAction?, targetPage: String, view: RecyclerView?) {
        super.onPageBound(action, targetPage, view)
        if (view != null) {
            // Shift the second child of the page container up by the toolbar height
            pageContent?.post {
                (pageContent?.parent?.parent as? ViewGroup)?.getChildAt(1)?.y = -height.toFloat()
            }
        }

        // The action-bar setup takes effect only when the resolved activity is a LunaModalActivity
        // with a support action bar; otherwise each call is skipped through the nullable receiver.
        getActivity(this)?.let {
            with((it as? LunaModalActivity)?.supportActionBar) {
                this?.setDisplayHomeAsUpEnabled(true)
                this?.setDisplayShowHomeEnabled(true)
                this?.setDisplayShowTitleEnabled(true)
                this?.setTitle(R.string.my_list)
            }
        }

        // A new listener is installed on every bind and replaces the previous one.
        setNavigationOnClickListener(ModalToolbarBackClickListener(this))

    }

    companion object {
        /**
         * Records the back click at position 0, with the previous screen name as the screen the
         * click leads to.
         */
        fun ModalActivityTitleToolbar.trackBackButtonClick() {
            InteractionTracker().trackClick(
                element = ButtonAction.BACKBUTTON.label,
                locationPosition = 0,
                screenPath = ScreenState.previousScreenName
            )
        }
    }
}
