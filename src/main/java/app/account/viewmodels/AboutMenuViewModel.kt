/*
 * Loads the about-menu collection as soon as the view model is created and publishes it with a
 * version entry appended, or publishes a PageLoadState on failure. The request runs on the io
 * scheduler and delivers on the main thread. Its subscription is kept in disposables, which
 * onCleared disposes.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.HttpError
import app.image.glide.SingleEventLiveData
import app.links.data.LinkedContentLoader
import app.links.model.DisplayLinkItem
import app.links.model.LinkDraft
import app.links.model.LinkItem
import app.luna.LunaInitializer
import app.pageloader.state.PageLoadState
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AboutMenuViewModel(
    val lunaSDK: LunaInitializer,
    private val linksUseCase: LinkedContentLoader
) : ViewModel() {

    /**
     * Must be assigned before the collection arrives, because the success callback appends a
     * DisplayLinkItem built from it, and reading it unset throws.
     */
    lateinit var versionText: String

    val errorState = MutableLiveData<PageLoadState>()
    val isLoading = SingleEventLiveData<Boolean>()
    val navigationTarget = SingleEventLiveData<LinkDraft>()
    val menuItems = MutableLiveData<List<LinkItem>>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        loadMenuItems()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /*Load Menu Items and add App Version as the last entry*/
    fun loadMenuItems() {
        linksUseCase.getCollectionItems(COLLECTION_TAG_ABOUT_MENU)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val currentList = it.toMutableList()
                currentList.add(DisplayLinkItem(versionText))
                menuItems.postValue(currentList)
            },
                {
                    // An HttpError failure becomes PageLoadState.HttpError; any other throwable is
                    // wrapped in UnknownError.
                    errorState.value =
                        (it as? HttpError)?.let(
                            PageLoadState::HttpError
                        ) ?: PageLoadState.UnknownError(
                            it
                        )
                }
            )
            .addTo(disposables)
    }

    companion object {
        private const val COLLECTION_TAG_ABOUT_MENU = "about-menu-mobile"
    }
}
