/*
 * A frame-layout button that toggles a favorite: it shows an add or checked icon and posts toasts
 * in response to view-model events. Init inflates the icon-and-label binding and tints it from a
 * styled color. It also installs the click listener and picks a Refreshable from the context or
 * its activity. On attach it subscribes to the view model's subjects, seeds the unavailable state
 * from the session token, follows login state and emits the initial availability. On detach it
 * clears both disposable sets so a later attach can subscribe again.
 */
package com.veltavo.tve.ui.components.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import io.reactivex.rxkotlin.addTo
import app.databinding.AppStyleables
import app.databinding.ViewIds
import app.databinding2.IconTextLayoutBinding
import app.mylist.favorite.FavoriteCallback
import app.mylist.favorite.FavoriteViewModel
import app.mylist.favorite.ResultPredicate
import app.mylist.favorite.ShowAvailableConsumer
import app.component.widget.FavoriteClickListener
import app.settings.Refreshable
import app.article.model.ContentKind
import app.ads.timeline.getActivityFromContext
import app.ads.timeline.getViewDrawable
import app.ads.timeline.makeCustomToast

import com.diy.watcher.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyListButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), FavoriteCallback {
    // MARK: Properties
    val viewModel = FavoriteViewModel()
    /**
     * Both icons are loaded once per instance and tinted in place by setColor, so the tint carries
     * over when the icon swaps between them.
     */
    val addIcon: Drawable? = getViewDrawable(R.drawable.ic_info_dialog_add)
    val checkedIcon: Drawable? = getViewDrawable(R.drawable.ic_info_dialog_checked)
    val toastLayoutRes = R.layout.toast_message
    val linkProviderTextRes = R.string.link_provider_my_list
    val addedToastMessages = mapOf(
        ContentKind.VideosKind to R.string.episode_added_to,
        ContentKind.ShowsKind to R.string.show_added_to
    )
    val removedToastMessages = mapOf(
        ContentKind.VideosKind to R.string.episode_removed_from,
        ContentKind.ShowsKind to R.string.show_removed_from
    )
    /**
     * Assigned in init before any other use; the safe calls only satisfy the nullable type.
     */
    var binding: IconTextLayoutBinding? = null
    /**
     * Holds only this view's own subscriptions; the login-state subscription goes to
     * viewModel.disposables instead.
     */
    val disposables = CompositeDisposable()
    private val addedToastMsg get() = addedToastMessages[viewModel.favoriteType] ?: TODO()
    private val removedToastMsg get() = removedToastMessages[viewModel.favoriteType] ?: TODO()
    /**
     * Target of retrySubject; it stays null when neither the context nor its activity implements
     * Refreshable, and retries then do nothing.
     */
    var callback: Refreshable? = null

    /**
     * Called once from init; when the attribute is missing, the Color.TRANSPARENT default leaves
     * both icons and the label transparent.
     */
    private fun setColor(@ColorInt color: Int) {
        addIcon?.setTint(color)
        checkedIcon?.setTint(color)
        binding?.label?.setTextColor(color)
    }

    /**
     * Each call inflates a fresh, unparented toast view, so no view is shared between toasts.
     */
    fun showToast(@StringRes messageRes: Int, @LayoutRes toastLayoutRes: Int): View {
        val toast = View.inflate(context, toastLayoutRes, null)
        toast.findViewById<TextView>(ViewIds.message).setText(messageRes)
        makeCustomToast(toast.context, toast)
        return toast
    }

    // MARK: View Lifecycle
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscribe to view model events
        disposables.addAll(
            viewModel.availableSubject
                .map(viewModel::whenAvailable)
                .subscribe { binding?.icon?.setImageDrawable(checkedIcon) },
            viewModel.unavailableSubject
                .map(viewModel::whenAvailable)
                .subscribe { binding?.icon?.setImageDrawable(addIcon) },
            viewModel.removeClicks
                .subscribe { showToast(addedToastMsg, R.layout.toast_my_list_add_remove) },
            viewModel.addClicks
                .subscribe { showToast(removedToastMsg, R.layout.toast_my_list_add_remove) },
            viewModel.playClicks
                .subscribe { showToast(linkProviderTextRes, toastLayoutRes) },
            viewModel.infoClicks
                .subscribe {
                    // The error toast uses the layout's own text; no message is set here.
                    val cont = context
                    val v = View.inflate(cont, R.layout.toast_error, null)
                    makeCustomToast(cont, v)
                },
            viewModel.enableSubject
                .subscribe { t: Unit -> isEnabled = true },
            viewModel.disableSubject
                .subscribe { t: Unit -> isEnabled = false },
            viewModel.retrySubject
                .subscribe { callback?.refresh() }
        )

        // Emit initial isLoggedIn state
        if (viewModel.sessionService.value.lunaSDK.authFeature.userToken.isDenied()) {
            viewModel.unavailableSubject.onNext(true)
        }

        // The login stream is subscribed on the io scheduler and delivered on the main thread, so
        // ShowAvailableConsumer updates the view model where view changes are allowed.
        viewModel.watchService.value.lunaInitializer.authFeature.observeLoginState()
            .filter(ResultPredicate())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowAvailableConsumer(viewModel))
            .addTo(viewModel.disposables)

        // Determine which action button is visible
        viewModel.emitAvailability(viewModel.isFavoriteShown())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() rather than dispose() keeps both composites reusable for the next
        // onAttachedToWindow.
        disposables.clear()
        viewModel.disposables.clear()
    }

    // MARK: FavoriteCallback
    override fun setFavoriteState(
        contentId: String?,
        isFavorite: Boolean,
        favoriteType: ContentKind,
        isModelInit: Boolean,
        callback: SuccessCallback?
    ) {
        // The view model owns the favorite state; this view only reacts to the subjects it emits.
        viewModel.setFavoriteState(contentId, isFavorite, favoriteType, isModelInit, callback)
    }

    init {
        // attachToParent is true, so the layout becomes this frame's child right away.
        binding = IconTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Only index 0 of the styleable is read, as the shared tint color.
        context.obtainStyledAttributes(attrs, AppStyleables.MyListButton, 0, 0).run {
            setColor(getColor(0, Color.TRANSPARENT))
            recycle()
        }
        setOnClickListener(FavoriteClickListener(this))
        // The context wins over its activity; a wrapping context that is not Refreshable falls
        // back to the activity behind it.
        if (context is Refreshable) {
            callback = context
        } else if (context.getActivityFromContext() is Refreshable) {
            callback = context.getActivityFromContext() as? Refreshable
        }
    }

    interface SuccessCallback {
        fun onSuccess()
    }

}
