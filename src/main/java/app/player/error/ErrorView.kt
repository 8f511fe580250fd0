/*
 * Shows a playback error screen inside a ConstraintLayout. It starts hidden and is filled in each
 * time the StreamListener callback onStreamChanged arrives. That callback wires click listeners to
 * errorHandler, renders the message and support text as HTML, formats the error code, sets up the
 * retry and cast buttons and tints the icon. Child views are looked up by id on first use and then
 * cached. Subclasses can override the open hooks for listeners, the retry button and the message.
 * Measurement goes through an AspectRatioMeasurer before the normal ConstraintLayout pass.
 */
package app.player.error

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ads.timeline.isTelevisionUiMode
import app.fullscreen.AspectRatioMeasurer
import app.player.R

/**
 * View responsible for displaying playback errors to the user
 * (error messages, retry button, icon, etc.).
 */
@Suppress("TooManyFunctions")
open class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), StreamListener {

  /**
   * The listeners read this only when a button is clicked, so it may be set or replaced after
   * onStreamChanged. While it is null, clicks do nothing.
   */
  open var errorHandler: PlaybackCallbacks? = null

  /**
   * Each lookup runs once, on first access, and its result is kept, null included, so these should
   * only be read once the layout's children exist. A missing id leaves the property null, which is
   * why every use goes through ?.
   */
  private val iconLazy = lazy { findViewById<ImageView>(R.id.error_icon) }
  private val backButtonLazy = lazy { findViewById<View>(R.id.error_back_button) }
  private val retryButtonLazy = lazy { findViewById<TextView>(R.id.error_retry) }
  private val castErrorButtonLazy = lazy { findViewById<Button>(R.id.error_cast) }
  private val messageTextLazy = lazy { findViewById<TextView>(R.id.error_message) }
  private val errorCodeTextLazy = lazy { findViewById<TextView>(R.id.error_code) }
  private val supportTextLazy = lazy { findViewById<TextView>(R.id.error_support) }

  private val measurer = AspectRatioMeasurer(this)

  init {
    // Nothing in this class makes the view visible again; onStreamChanged fills in the content but
    // leaves visibility to the caller.
    visibility = View.GONE
  }

  override fun onStreamChanged(
      resId: Int,
      retryAvailable: Boolean,
      errorCode: String,
      castErrorVisible: Boolean
  ) {

    setupButtonClickListener(errorCode)
    setupCastErrorButtonClickListener(errorCode)
    setupBackButtonClickListener(errorCode)

    val errorMsg = context.getString(resId)
    setMessage(errorMsg, errorCode)

    val errorCodeFormat = R.string.player_error_code_format
    // The format string receives the raw errorCode as its only argument.
    errorCodeText?.text = context.getString(errorCodeFormat, errorCode)

    updateRetryButton(retryAvailable, errorCode)

    // Show the cast error text on the cast button
    val castErrorStringRes = R.string.player_error_cast
    val castError = resources.getString(castErrorStringRes)

    castErrorButton?.run {
      text = resolveString(R.string.player_error_cast)
      requestFocus()
    }

    val supportLink = R.string.player_support_url
    supportText?.apply {
      // In TV UI mode no movement method is set, so links in the text cannot be followed.
      // Elsewhere LinkMovementMethod makes them tappable.
      movementMethod = if (this@ErrorView.context.isTelevisionUiMode()) null else LinkMovementMethod.getInstance()
      text = formatHtml(this@ErrorView.context.getString(supportLink))
    }

    // The icon colour depends on whether the retry button is shown.
    val iconColorTint = if (retryAvailable
    ) R.color.player_error_icon_color_when_button_visible
    else R.color.player_error_icon_color

    icon?.drawable?.setTint(ContextCompat.getColor(context, iconColorTint))
    // Runs last so that, when the cast error is visible, it hides the retry button that
    // updateRetryButton may just have shown and takes focus over it.
    updateCastErrorVisibility(castErrorVisible)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The specs go through the measurer, and the width and height it returns are what the
    // ConstraintLayout actually measures with.
    val s = measurer.measure(widthMeasureSpec, heightMeasureSpec)
    super.onMeasure(s.width, s.height)
  }

  protected open fun updateRetryButton(
      retryAvailable: Boolean,
      errorCode: String
  ) {
    button?.apply {
      isVisible = retryAvailable
      text = resolveString(R.string.player_error_retry)
      // Later in onStreamChanged the cast button requests focus, so when that button exists the
      // focus set here does not last.
      requestFocus()
    }
  }

  protected open fun setupButtonClickListener(errorCode: String) {
    button?.setOnClickListener {
      errorHandler?.onStop()
    }
  }

  protected open fun setupBackButtonClickListener(errorCode: String) {
    backButton?.setOnClickListener {
      errorHandler?.onPlay()
    }
  }

  protected open fun setupCastErrorButtonClickListener(errorCode: String) {
    castErrorButton?.setOnClickListener {
      errorHandler?.onPause()
    }
  }

  private fun updateCastErrorVisibility(
      castErrorVisible: Boolean,
  ) {
    if (castErrorVisible) {
      button?.isVisible = false
      castErrorButton?.isVisible = true
      castErrorButton?.requestFocus()
    } else {
      castErrorButton?.isVisible = false
    }
  }

  protected open fun setMessage(
      message: String,
      errorCode: String,
  ) {
    messageText?.apply {
      movementMethod = if (this@ErrorView.context.isTelevisionUiMode()) null else LinkMovementMethod.getInstance()
      text = formatHtml(message)
    }
  }

  protected fun resolveString(@StringRes resId: Int) = context.getString(resId)

  @Suppress("DEPRECATION")
  private fun formatHtml(string: String) =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
      } else {
        Html.fromHtml(string)
      }

  val backButton by backButtonLazy

  val button by retryButtonLazy

  val castErrorButton by castErrorButtonLazy

  val errorCodeText by errorCodeTextLazy

  val icon by iconLazy

  val messageText by messageTextLazy

  val supportText by supportTextLazy
}
