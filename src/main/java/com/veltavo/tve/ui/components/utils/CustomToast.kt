/*
 * Shows a styled message in a PopupWindow rather than a system toast, with an optional tinted
 * icon, a rounded background and a fade-in. show() rebuilds the reused contentView from a layout,
 * places the text around the icon according to IconPosition, and shows the lazily created popup at
 * the given gravity. The instance observes the host activity's lifecycle, so destruction cancels
 * the pending dismissRunnable and dismisses the popup.
 */
package com.veltavo.tve.ui.components.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.veltavo.common.core.extensions.view.applyRoundedBackground
import app.ads.timeline.featureEnabled
import app.ads.timeline.getActivityFromContext
import com.veltavo.common.core.extensions.view.setMessageText
import com.veltavo.common.core.extensions.view.toast

import com.diy.watcher.R
import app.analytics.events.ToastAnimationListener
import app.analytics.events.ToastHideRunnable
import app.analytics.events.ToastPopupFactory

/**
 * Defaults are resolved from resources when the object is constructed. An iconSize of 0 keeps the
 * layout's own icon size, and delimiterText matters only with MIDDLE_POSITION.
 */
class CustomToast(
    private val context: Context,
    private val toastMessage: String,
    private val textSize: Float = context.resources.getDimension(R.dimen.text_size_h5),
    private val textColor: Int = ContextCompat.getColor(context, R.color.black),
    private val iconResId: Int? = null,
    private val iconSize: Int = 0,
    val iconColor: Int = ContextCompat.getColor(context, R.color.black),
    private val iconAtPosition: IconPosition = IconPosition.START_POSITION,
    val backgroundColor: Int = ContextCompat.getColor(context, R.color.white),
    private val cornerRadius: Float = context.resources.getDimension(R.dimen.grid_32),
    private val delimiterText: String = "",
    private val gravity: Int = Gravity.TOP,
    val dismissOnTouch: Boolean = false,
    val onDismiss: ((Boolean) -> Unit)? = null
) : LifecycleObserver {

    internal val dismissRunnable = ToastHideRunnable(this)
    internal val handler = Handler()

    /**
     * Created once and reused by every show() call as the popup's content.
     */
    internal val contentView = LinearLayout(context)

    private val popup by lazy(ToastPopupFactory(this))

    /**
     * Registers only when the context resolves to a LifecycleOwner activity; otherwise onDestroy
     * never runs by itself.
     */
    init {
        (context.getActivityFromContext() as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Besides closing the popup, resets the imported featureEnabled and toast values.
     */
    fun dismiss() {
        featureEnabled = false
        popup.dismiss()
        toast = null
    }

    fun getPopupWindow(): PopupWindow = popup

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Drops a pending dismissRunnable first so it cannot run against the popup after the
        // activity is gone.
        handler.removeCallbacks(dismissRunnable)
        dismiss()
    }

    enum class IconPosition {
        START_POSITION,
        MIDDLE_POSITION,
        END_POSITION
    }

    fun show() {
        // Closes any popup still showing from an earlier call before it is rebuilt.
        getPopupWindow().dismiss()

        // Without clearing, each call would inflate another copy of the layout into the reused
        // contentView.
        contentView.removeAllViews()
        val layoutInflater = LayoutInflater.from(contentView.context)
        layoutInflater.inflate(R.layout.layout_custom_toast, contentView)

        contentView.applyRoundedBackground(backgroundColor, cornerRadius)

        getPopupWindow().apply {
            animationStyle = R.style.ToastAnimation
            contentView = this@CustomToast.contentView

            showAtLocation(
                this@CustomToast.contentView,
                gravity,
                0,
                context.resources.getDimensionPixelSize(R.dimen.grid_16)
            )

            // A transparent window background leaves only the rounded background drawn on
            // contentView visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val layout: LinearLayout =
            contentView.findViewById(R.id.toastLayout)
        val startMessage: TextView =
            contentView.findViewById(R.id.startToastMessage)
        val toastImg: ImageView = contentView.findViewById(R.id.toastImage)
        val endMessage: TextView = contentView.findViewById(R.id.endToastMessage)

        layout.applyRoundedBackground(backgroundColor, cornerRadius)

        iconResId?.let { resId ->
            when (iconAtPosition) {
                // With the icon first, the text goes into endMessage and startMessage stays empty.
                IconPosition.START_POSITION -> {
                    endMessage.setMessageText(toastMessage, textColor, textSize)
                }

                IconPosition.MIDDLE_POSITION -> {
                    // Splits the message around the icon: with delimiter "|", "Saved|to list"
                    // shows "Saved" before the icon and "to list" after it. Extra segments are not
                    // shown, and without a match neither view gets text.
                    if (delimiterText.isNotEmpty() && toastMessage.contains(delimiterText)) {
                        val messageSegments = toastMessage.split(delimiterText)
                        startMessage.setMessageText(messageSegments[0], textColor, textSize)
                        endMessage.setMessageText(messageSegments[1], textColor, textSize)
                    }
                }

                IconPosition.END_POSITION -> {
                    startMessage.setMessageText(toastMessage, textColor, textSize)
                }
            }

            toastImg.setImageResource(resId)
            toastImg.visibility = View.VISIBLE
            // MULTIPLY scales the drawable's colours by iconColor, so a white icon takes iconColor
            // exactly.
            toastImg.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)

            if (iconSize != 0) {
                val layoutParams = toastImg.layoutParams
                layoutParams.width = iconSize
                layoutParams.height = iconSize
            }
        } ?: run {
            startMessage.setMessageText(toastMessage, textColor, textSize)
        }

        contentView?.apply {
            // Starts fully transparent and fades to opaque over 300 ms once the popup is on
            // screen.
            alpha = 0f
            animate()
                .setDuration(300) // Set the duration of the animation in milliseconds
                .alpha(1f)
                .setListener(ToastAnimationListener(this@CustomToast, this))
        }
    }

    companion object
}
