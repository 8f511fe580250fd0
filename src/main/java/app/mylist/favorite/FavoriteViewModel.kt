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
import io.reactivex.disposables.CompositeDisposable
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
    private var isFavorite : Boolean? = null
    var contentId:String?=null
    private var favorite = false
    var favoriteType: ContentKind = ContentKind.UnspecifiedKind.instance
    private val favoriteService = lazy { getKoin().get<FavoritesHolder>() }
    private val profileService = lazy { getKoin().get<FavoritesRepoHolder>() }
    private val sessionService = lazy { getKoin().get<LunaSdkHolder>() }
    private val watchService = lazy { getKoin().get<LunaSdkReference>() }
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
    private val addClicks: PublishSubject<Unit> = PublishSubject.create()
    private val removeClicks: PublishSubject<Unit> = PublishSubject.create()
    private val shareClicks: PublishSubject<Unit> = PublishSubject.create()
    private val listClicks: PublishSubject<Unit> = PublishSubject.create()
    private val playClicks: PublishSubject<Unit> = PublishSubject.create()
    private val infoClicks: PublishSubject<Unit> = PublishSubject.create()
    private val retryClicks: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Same instance as retryClicks, not a copy.
     */
    private val retrySubject = retryClicks
    private var enabled = false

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
}
