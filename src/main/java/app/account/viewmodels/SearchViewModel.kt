/*
 * Turns search text into the page request to load, and keeps LiveData for the search screen's
 * query, loading, results and error state. Each value posted to queryLiveData is mapped through
 * getPageRequest, which writes the query into one of two request objects and gives that object to
 * pageRequest observers. Both request properties are lateinit and must be assigned before the
 * first query is mapped, or reading them throws. onCleared disposes compositeDisposable.
 */
package app.account.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.events.SearchTracker
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.image.glide.SingleEventLiveData
import app.links.data.ConfigHolder
import io.reactivex.disposables.CompositeDisposable

public class SearchViewModel : ViewModel {
    public final lateinit var pageResultRequest : PageLoadRequest
    public final lateinit var pageLandingRequest : PageLoadRequest
    public final var hasSearched : Boolean = false
    public final val queryLiveData : SingleEventLiveData<String>
    public final val compositeDisposable : CompositeDisposable
    public final val pageRequestLiveData : SingleEventLiveData<Unit>
    public final val queryText : MutableLiveData<String>
    public final val searchClearVisibility : MutableLiveData<Boolean>
    public final val searchEvent : SingleEventLiveData<Unit>
    public final val pageRequest : LiveData<PageLoadRequest>
    public final val searchLoading : MutableLiveData<Boolean>
    public final val resultsVisible : MutableLiveData<Boolean>
    public final val errorState : MutableLiveData<Throwable>
    public final var currentItems : List<CollectionComponent>
    public final val searchTargetLinkUseCase : ConfigHolder
    public final val searchEventInteractor : SearchTracker

    public constructor(searchTargetLinkUseCase : ConfigHolder, searchEventInteractor : SearchTracker) {
        this.searchTargetLinkUseCase = searchTargetLinkUseCase
        this.searchEventInteractor = searchEventInteractor
        this.queryLiveData = SingleEventLiveData()
        this.compositeDisposable = CompositeDisposable()
        this.pageRequestLiveData = SingleEventLiveData()
        this.queryText = MutableLiveData()
        this.searchClearVisibility = MutableLiveData()
        this.searchEvent = SingleEventLiveData()
        // Transformations.map runs getPageRequest once per query value, and only while pageRequest
        // has an active observer; every later query returns the same request instance, changed in
        // place.
        this.pageRequest = Transformations.map(this.queryLiveData) { query -> this.getPageRequest(query) }
        this.searchLoading = MutableLiveData()
        this.resultsVisible = MutableLiveData()
        this.errorState = MutableLiveData()
        this.currentItems = emptyList()
        // evaluated without using the result
        emptyList<Any>()
    }

    private final fun getPageRequest(query : String) : PageLoadRequest {
        return when {
            // An empty query "" selects the landing request and blanks its contentFilter[query]
            // entry; any query of length one or more, such as "news", is stored under that key in
            // the result request.
            query.length < 1 -> {
                (this.pageLandingRequest.contentFiltersMap as MutableMap<String, String>).put("contentFilter[query]", "")
                this.pageLandingRequest
            }
            else -> {
                (this.pageResultRequest.contentFiltersMap as MutableMap<String, String>).put("contentFilter[query]", query)
                this.pageResultRequest
            }
        }
    }

    protected override fun onCleared() {
        this.compositeDisposable.dispose()
        return
    }

    /**
     * Focused with empty text returns 8; focused with text such as "a" returns 0; unfocused
     * returns 0 whatever the text.
     */
    public final fun getSearchClearVisibility(hasFocus : Boolean, searchText : String) : Int {
        return when {
            hasFocus -> when {
                searchText.length < 1 -> 8
                else -> 0
            }
            else -> 0
        }
    }

    public companion object {
        /**
         * Fixed list of two titles; listOf gives a read-only list.
         */
        val excludedTitles : List<String> = listOf("Popular Shows", "Trending Searches")
    }
}
