package app.account.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.data.FavoriteStateHolder
import app.links.data.ItemUpdatePublisher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Only holds the use case; views reach it through the property.
 */
class FavoriteViewModel(
        val favoriteStateChangeUseCase: FavoriteStateHolder
) : ViewModel(), KoinComponent {

    private val disposables = CompositeDisposable()

    /**
     * The new My List state of the last item put on or taken off My List, from the item updates
     * the pages publish; updates that carry no favourite state are skipped.
     */
    val favoriteState: LiveData<Boolean> = MutableLiveData<Boolean>().also { state ->
        get<ItemUpdatePublisher>().lunaInitializer.contentFeature.updateItemsUseCase.itemUpdates
            .subscribe { updates -> updates.mapNotNull { it.isFavorite }.lastOrNull()?.let(state::postValue) }
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
