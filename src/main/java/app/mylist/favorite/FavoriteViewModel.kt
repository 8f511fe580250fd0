package app.mylist.favorite

import app.ads.timeline.isNotNull
import app.article.model.ContentKind
import app.links.data.FavoriteStateHolder
import app.links.data.FavoritesHolder
import app.links.data.FavoritesRepoHolder
import app.links.data.ItemUpdatePublisher
import app.di2.LunaSdkHolder
import app.links.data.LunaSdkReference
import com.veltavo.tve.ui.components.views.MyListButton
import app.playback.ItemUpdateModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import org.koin.core.KoinComponent

/**
 * Holds favorite state for a single content item. Services are resolved from Koin on first access,
 * not at construction.
 */
class FavoriteViewModel():ViewModel(),FavoriteCallback,KoinComponent{
    private var buttonCallback: MyListButton.SuccessCallback? = null
    var isFavorite : Boolean? = null
        private set
    var contentId:String?=null
    private var favorite = false
    var favoriteType: ContentKind = ContentKind.UnspecifiedKind
    private val favoriteService = lazy { getKoin().get<FavoritesHolder>() }
    private val profileService = lazy { getKoin().get<FavoritesRepoHolder>() }
    val sessionService = lazy { getKoin().get<LunaSdkHolder>() }
    val watchService = lazy { getKoin().get<LunaSdkReference>() }
    private val gatewayService = lazy { getKoin().get<FavoriteStateHolder>() }
    private val preferencesService = lazy { getKoin().get<ItemUpdatePublisher>() }
    val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays its latest value, so a subscriber that attaches late still sees
     * availability.
     */
    val availableSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val unavailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Click subjects deliver only to current subscribers; clicks before subscription are lost.
     */
    val addClicks: PublishSubject<Unit> = PublishSubject.create()
    val removeClicks: PublishSubject<Unit> = PublishSubject.create()
    private val shareClicks: PublishSubject<Unit> = PublishSubject.create()
    private val listClicks: PublishSubject<Unit> = PublishSubject.create()
    val playClicks: PublishSubject<Unit> = PublishSubject.create()
    val infoClicks: PublishSubject<Unit> = PublishSubject.create()
    private val retryClicks: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Same instance as retryClicks, not a copy.
     */
    val retrySubject = retryClicks
    private var enabled = false

    /**
     * The button is disabled while a My List request runs and enabled again when it ends.
     */
    val enableSubject: PublishSubject<Unit> = PublishSubject.create()
    val disableSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun setFavoriteState(contentId: String?,
                                  isFavorite: Boolean,
                                  favoriteType: ContentKind,
                                  enabled: Boolean,
                                  callback: MyListButton.SuccessCallback?) {
        // Enabled flag, content id, type and callback are overwritten on every call, unlike the
        // favorite state below.
        this.enabled = enabled
        this.contentId = contentId
        // The first recorded favorite state takes precedence over later incoming values.
        val isFavoriteState = if (isNotNull(this.isFavorite)) {
            this.isFavorite ?: false
        } else {
            // Once stored, even as false, later isFavorite arguments are ignored for this view
            // model's lifetime.
            this.isFavorite = isFavorite
            isFavorite
        }
        favorite = isFavoriteState
        this.favoriteType = favoriteType
        buttonCallback = callback
    }

    /**
     * Both states emit true, on separate subjects, so subscribers tell them apart by which subject
     * fires.
     */
    fun emitAvailability(available: Boolean) {
        if (available) {
            availableSubject.onNext(true)
        } else {
            unavailableSubject.onNext(true)
        }
    }

    /**
     * Only checks that an availability value arrived; the icon change is the subscriber's.
     */
    fun whenAvailable(available: Boolean) = Unit

    /**
     * The favorite state the button shows: the first one recorded for the item, then the outcome
     * of each change.
     */
    fun isFavoriteShown(): Boolean = favorite

    /**
     * Puts the item on My List, or takes it off when it is there. A signed-out user gets the
     * link-provider prompt (playClicks) instead. After a change the new state is shown and
     * published to the pages, removeClicks (after adding) or addClicks (after removing) fires,
     * the success callback runs and a refreshable host reloads (retrySubject); a failed request
     * fires infoClicks.
     */
    fun toggleFavorite() {
        val id = contentId ?: return
        val lunaSDK = sessionService.value.lunaSDK
        if (lunaSDK.authFeature.userToken.isDenied()) {
            playClicks.onNext(Unit)
            return
        }
        val adding = !favorite
        val request = if (adding) {
            favoriteService.value.sdkHolder.lunaSDK.contentFeature.addFavorite(favoriteType, id)
        } else {
            profileService.value.sdkHolder.lunaSDK.contentFeature.removeFavorite(favoriteType, id)
        }
        disableSubject.onNext(Unit)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    favorite = adding
                    isFavorite = adding
                    emitAvailability(adding)
                    preferencesService.value.lunaInitializer.contentFeature.updateItemsUseCase.itemUpdates
                        .onNext(listOf(ItemUpdateModel(itemId = id, isFavorite = adding)))
                    (if (adding) removeClicks else addClicks).onNext(Unit)
                    enableSubject.onNext(Unit)
                    buttonCallback?.onSuccess()
                    retrySubject.onNext(Unit)
                },
                {
                    infoClicks.onNext(Unit)
                    enableSubject.onNext(Unit)
                }
            )
            .addTo(disposables)
    }
}
