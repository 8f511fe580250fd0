package app.ads.timeline

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.article.model.CollectionItem
import app.article.model.ContentKind
import app.article.model.RouteResult
import app.collection.component.CollectionComponent
import app.content.model.ListVideoModel
import app.media.core.player.api.AutoPlayTrigger
import app.media.core.player.api.LegacyStartedBy
import app.media.core.player.api.PlaylistController
import com.veltavo.tve.ui.components.views.MyListButton
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.reflect.KClass

private const val NOT_ENTITLED_MESSAGE = "Your TV provider package doesn't include this content."

/**
 * The "not entitled" toast on screen, kept so that a later call can take it down.
 */
private var notEntitledToast: Toast? = null

/**
 * True until a custom toast is dismissed. The toast's hide runnable reads it before dismissing
 * and hands that value to onDismiss.
 */
var featureEnabled: Boolean = true

/**
 * The activity this context belongs to, found by unwrapping context wrappers; null when there is
 * none (for example the application context).
 */
fun Context.getActivityFromContext(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return null
}

@JvmName("getActivityFromContextOf")
fun getActivityFromContext(context: Context): Activity? = context.getActivityFromContext()

/**
 * The activity hosting this view, or null when the view's context is not an activity's.
 */
fun View.getActivity(): Activity? = context.getActivityFromContext()

@JvmName("getActivityOf")
fun getActivity(view: View): Activity? = view.getActivity()

/**
 * The drawable resource themed for this view's context, or null when it cannot be loaded.
 */
fun View.getViewDrawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

@JvmName("getViewDrawableOf")
fun getViewDrawable(view: View, @DrawableRes drawableRes: Int): Drawable? = view.getViewDrawable(drawableRes)

/**
 * The color of a color resource, or null when no resource is given.
 */
fun Context.getColorOrNull(@ColorRes colorRes: Int?): Int? = colorRes?.let { ContextCompat.getColor(this, it) }

/**
 * Converts this many dp to pixels with the context's display metrics.
 */
fun Float.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

@JvmName("dpToPxOf")
fun dpToPx(dp: Float, context: Context): Float = dp.dpToPx(context)

/**
 * Converts dp to whole pixels with the screen's display metrics, for code that has no context.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Depth-first search of the descendants (not the group itself) for the first one of [type].
 */
private fun <T> ViewGroup.findDescendant(type: Class<T>): T? {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (type.isInstance(child)) {
            return type.cast(child)
        }
        if (child is ViewGroup) {
            child.findDescendant(type)?.let { return it }
        }
    }
    return null
}

/**
 * The first descendant view of [type], searched depth first; null for a view with no children.
 */
fun <T : View> View.findChildViewOfType(type: Class<T>): T? = (this as? ViewGroup)?.findDescendant(type)

@JvmName("findChildViewOfTypeIn")
fun <T : View> findChildViewOfType(view: View, type: Class<T>): T? = view.findChildViewOfType(type)

/**
 * The first descendant that is a [type] (a class or an interface such as a listener), searched
 * depth first.
 */
fun <T : Any> ViewGroup.findChildByKClass(type: KClass<T>): T? = findDescendant(type.java)

/**
 * Shows [view] as the content of a long toast.
 */
@Suppress("DEPRECATION")
fun Context.makeCustomToast(view: View) {
    Toast(this).apply {
        duration = Toast.LENGTH_LONG
        this.view = view
    }.show()
}

@JvmName("makeCustomToastOf")
fun makeCustomToast(context: Context, view: View) = context.makeCustomToast(view)

/**
 * With [show] true, shows the "not entitled" toast; with false, takes down the one on screen.
 * Either way an earlier one is cancelled, so at most one is shown.
 */
fun Context.showNotEntitledToast(show: Boolean) {
    notEntitledToast?.cancel()
    notEntitledToast = if (show) {
        Toast.makeText(applicationContext, NOT_ENTITLED_MESSAGE, Toast.LENGTH_LONG).apply { show() }
    } else {
        null
    }
}

@JvmName("showNotEntitledToastOf")
fun showNotEntitledToast(context: Context, show: Boolean) = context.showNotEntitledToast(show)

/**
 * Binds the button to one content item. No success callback is passed.
 */
fun MyListButton.setFavoriteContent(
    contentId: String?,
    isFavorite: Boolean,
    kind: ContentKind,
    enabled: Boolean = true
) = setFavoriteState(contentId, isFavorite, kind, enabled, null)

/**
 * The video's duration (milliseconds, leftover seconds dropped) as "42 min", or "1 hr 30 min" from
 * one hour on; empty without a video or a duration. Numbers follow the context's locale.
 */
fun ListVideoModel?.formatEpisodeDuration(context: Context): String {
    val duration = this?.videoDuration ?: return ""
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
    val locale = context.getLocaleOrNull() ?: Locale.getDefault()
    return if (minutes < 60) {
        String.format(locale, "%d min", minutes)
    } else {
        String.format(locale, "%d hr %d min", minutes / 60, minutes % 60)
    }
}

@JvmName("formatEpisodeDurationOf")
fun formatEpisodeDuration(model: ListVideoModel?, context: Context): String = model.formatEpisodeDuration(context)

/**
 * The route's URL, the page a deep link opens; empty for a missing or empty route.
 */
fun RouteResult?.getTextOrEmpty(): String = (this as? RouteResult.ValidRoute)?.url.orEmpty()

/**
 * Makes [items] the component's items, replacing any it held.
 */
fun CollectionComponent.submitItems(items: List<CollectionItem>) = submitItems(items, true)

/**
 * Plays the next playlist item as an automatic start by the player, for the given [trigger].
 */
@Suppress("DEPRECATION")
fun PlaylistController.startAutoPlay(trigger: AutoPlayTrigger) = requestPlay(LegacyStartedBy.PLAYER, trigger)

/**
 * Logs an error with its cause.
 */
fun logError(message: String, throwable: Throwable) = Timber.e(throwable, message)
