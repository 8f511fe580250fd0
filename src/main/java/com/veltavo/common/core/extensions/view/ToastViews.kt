package com.veltavo.common.core.extensions.view

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.veltavo.tve.ui.components.utils.CustomToast

/**
 * The custom toast last shown; a dismissed toast clears it.
 */
var toast: CustomToast? = null

/**
 * Fills this view's background with [color], its corners rounded by [cornerRadius] pixels.
 */
fun View.applyRoundedBackground(color: Int, cornerRadius: Float) {
    background = GradientDrawable().apply {
        setColor(color)
        this.cornerRadius = cornerRadius
    }
}

/**
 * Shows [message] in [textColor] at [textSize] pixels.
 */
fun TextView.setMessageText(message: String, textColor: Int, textSize: Float) {
    text = message
    setTextColor(textColor)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
}
