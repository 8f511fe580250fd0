package com.veltavo.tve.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.luna.modal.ModalToolbar
import com.veltavo.tve.R

class LunaTVEWebAuthActivityToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ModalToolbar(context, attrs, 0) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The close button finishes the activity found through the parent's context. If that
        // context is not an Activity, the click does nothing.
        findViewById<ModalPageHeader>(R.id.pageHeader).bind(
            ModalPageHeader.Model(
                onCloseButtonClick = { findParentActivity()?.finish() },
            ),
        )
    }

    /** Returns the activity of this view's parent group, if the parent is a [ViewGroup] hosted by one. */
    private fun ViewGroup.findParentActivity(): Activity? =
        (parent as? ViewGroup)?.context as? Activity
}
