package app.deeplink

import androidx.lifecycle.ViewModel
import app.ads.timeline.getTextOrEmpty
import app.ads.timeline.isNotNull
import app.article.model.Video
import app.image.glide.SingleEventLiveData
import app.luna.LunaInitializer
import io.reactivex.rxkotlin.addTo
import app.subscription.model.Entitlement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads titles for deep-linked content through the SDK and publishes them as one-shot events.
 */
class ContentViewModel(private val lunaSDK: LunaInitializer) : ViewModel() {

    val errorEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val invalidIdEvent: SingleEventLiveData<Boolean> = SingleEventLiveData()

    val primaryTitle: SingleEventLiveData<String> = SingleEventLiveData()
    val secondaryTitle: SingleEventLiveData<String> = SingleEventLiveData()
    val fallbackTitle: SingleEventLiveData<String> = SingleEventLiveData()
    val seasonTitle: SingleEventLiveData<String> = SingleEventLiveData()

    private val disposables = CompositeDisposable()

    /**
     * When clearing the view model, also clear any disposables
     *
     */
    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending SDK callbacks from writing to the events of a cleared view
        // model.
        disposables.dispose()
    }

    /**
     * Load the content needed to be displayed when the app receives a deep link
     *
     * @param showId The show id
     */
    fun loadContent(showId: String) {
        // An empty season number requests the show itself; otherwise the search is filtered to
        // that show and season.
        if (DeepLinkState.seasonNumber.isEmpty()) {
            val disposable = lunaSDK.contentFeature.getShow(showId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ShowHandler(this), ShowErrorHandler(this))
            disposable.addTo(disposables)
        } else {
            val seasonNumber = DeepLinkState.seasonNumber
            val filters =
                    mapOf("show.id" to showId,
                            "seasonNumber" to seasonNumber)
            val disposable = lunaSDK.contentFeature.searchVideos(
                    "",
                    listOf(),
                    filters
            ).flatMapIterable(ListPassThrough())
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResultHandler(this), SearchErrorHandler(this))
            disposable.addTo(disposables)
        }
    }

    /**
     * Load the content needed to be displayed when the app receives a deep link
     *
     * @param videoId The video id
     */
    fun loadVideo(videoId: String) {
        // Ids with any non-digit character fail without a request and raise invalidIdEvent. An
        // empty id counts as all digits.
        if (videoId.all { it.isDigit() }) {
            val disposable = lunaSDK.contentFeature.getVideo(videoId)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(VideoResultHandler(this), VideoErrorHandler(this))
            disposable.addTo(disposables)
        } else {
            invalidIdEvent.value = true
        }
    }

    companion object {
        /**
         * This method is used to handle the response of a video object request
         *
         * @param viewModel reference to the viewModel so that any livedata can be manipulated
         */
        fun handleShowResponse(viewModel: ContentViewModel, video: Video) {
            // A video that fails isNotNull raises the error event and sets no title.
            if (!video.isNotNull()) {
                viewModel.errorEvent.value = true
            } else {
                val videoTitle = video.route.getTextOrEmpty()
                // A granted primary entitlement sets the primary title whatever the playback flags
                // say.
                if (viewModel.lunaSDK.lunaConfigurationDataStore.userToken == Entitlement.Granted) {
                    viewModel.primaryTitle.value = videoTitle
                } else {
                    //If the video is a listing, use the playback permission of its channel
                    if ((video.isListing() && video.channel?.playbackAllowed == true) || !video.isListing() && video.playbackAllowed) {
                        viewModel.primaryTitle.value = videoTitle
                    } else {
                        // Content the user may not play gets the fallback title instead.
                        viewModel.fallbackTitle.value = videoTitle
                    }
                }
            }
        }
    }
}
