package app.luna.feature

import app.article.model.Link
import app.article.model.Video
import app.language.update.SonicLanguageHolder
import app.luna.feature.browse.BrowseCallbacks
import app.luna.feature.browse.DefaultBrowseCallbacks
import app.playback.CollectionErrorHandler
import app.playback.LinkLoader
import app.playback.PageByUrlRepository
import app.playback.ShowItemMapper
import app.playback.SonicRepositoryConsumer
import app.playback.SonicRepositoryHolder
import app.playback.SonicRepositoryUser
import app.playback.TemplateEngineHolder
import app.playback.VideoLoader
import app.playback.VideoMapper
import app.playback.ItemUpdateSubject
import app.playback.repos.PlaybackRepositoryConsumer
import app.playback.repos.PlaybackRepositoryHolder
import app.playback.repos.PlaybackRepositoryWrapper
import app.ui.errors.ShowActiveVideoUseCase
import app.ui.errors.SonicProfileSyncUseCase
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Completable
import io.reactivex.Flowable
import app.article.model.ContentKind
import io.reactivex.Single
import app.article.model.Show

/**
 * Feature that exposes browse use cases to client.
 */
class BrowseFeature(
    getCollectionUseCase: CollectionErrorHandler,
    searchVideosUseCase: SonicRepositoryHolder,
    searchShowsUseCase: SonicRepositoryConsumer,
    getSupportedLanguagesUseCase: SonicLanguageHolder,
    addFavoriteUseCase: PlaybackRepositoryHolder,
    getFavoritesUseCase: PlaybackRepositoryConsumer,
    removeFavoritesUseCase: PlaybackRepositoryWrapper,
    getNextVideosUseCase: VideoMapper,
    updateItemsUseCase: ItemUpdateSubject,
    getShowUseCase: ShowItemMapper,
    getVideoUseCase: VideoLoader,
    getFirstVideoForShowUseCase: SonicProfileSyncUseCase,
    getShowRouteUrlUseCase: SonicRepositoryUser,
    getLinkUseCase: LinkLoader,
    getPageFromUrlUseCase: PageByUrlRepository,
    getActiveVideoForShowUseCase: ShowActiveVideoUseCase,
    getPageRefreshStrategyUseCase: TemplateEngineHolder,
) : Feature<Unit>() {

    /**
     * A use case to get a collection.
     */
    val collectionUseCase = getCollectionUseCase

    /**
     * A use case to search videos.
     */
    val searchVideosUseCase = searchVideosUseCase

    /**
     * Property : Use case for adding video to your favorites list.
     */
    val addFavoriteUseCase: PlaybackRepositoryHolder = addFavoriteUseCase

    /**
     * Property : Use case for removing favorites.
     */
    val removeFavoritesUseCase: PlaybackRepositoryWrapper = removeFavoritesUseCase

    /**
     * Property : Use case for getting next videos to play
     */
    val getNextVideosUseCase: VideoMapper = getNextVideosUseCase

    /**
     * Property : Use case for updating items.
     */
    val updateItemsUseCase: ItemUpdateSubject = updateItemsUseCase

    /**
     * Property : Use case for getting a show.
     */
    val getShowUseCase: ShowItemMapper = getShowUseCase

    /**
     * Property : Use case for getting the active video.
     */
    val getVideoUseCase: VideoLoader = getVideoUseCase

    /**
     * Property : Use case for getting a link.
     */
    val getLinkUseCase: LinkLoader = getLinkUseCase

    /**
     * The video with the given id, as an app model.
     */
    fun getVideo(videoId: String): Flowable<Video> = getVideoUseCase.loadVideo(videoId).map(::toVideoModel)

    /**
     * Puts the item with the given kind and id on the user's My List.
     */
    fun addFavorite(kind: ContentKind, id: String): Completable =
        with(addFavoriteUseCase.repository) {
            sonicClient.api.addFavorite(kind.key, id).applyCompletableTransformers()
        }

    /**
     * Takes the item with the given kind and id off the user's My List.
     */
    fun removeFavorite(kind: ContentKind, id: String): Completable =
        with(removeFavoritesUseCase.repository) {
            sonicClient.api.removeFavorite(kind.key, id).applyCompletableTransformers()
        }

    /**
     * The show with the given id, as an app model.
     */
    fun getShow(showId: String): Single<Show> =
        getShowUseCase.sonicRepository.let { repository ->
            repository.applySingleTransformers(repository.sonicClient.getShow(showId))
        }.map { show -> ShowItemMapper.mapShow(show) }

    /**
     * Videos matching [query] and [filters] (attribute to value, e.g. "show.id"), ordered by
     * [sort], emitted as one list.
     */
    fun searchVideos(query: String, sort: List<String>, filters: Map<String, String>): Flowable<List<Video>> =
        searchVideosUseCase.sonicRepository.let { repository ->
            repository.applySingleTransformers(repository.sonicClient.searchVideos(query, sort, filters))
        }.map { videos -> videos.map(::toVideoModel) }.toFlowable()

    /**
     * Browse callbacks, replaceable by the client.
     */
    var callbacks: BrowseCallbacks = DefaultBrowseCallbacks()

    /**
     * Initializes itself with Unit on construction because there is no client config; a later
     * initialize call throws IllegalStateException.
     */
    init {
        initialize(Unit)
    }

    /**
     * Stateless mappers from Sonic client models to app models. They need no feature instance, so
     * callers can use them without constructing BrowseFeature or its use cases.
     */
    companion object {
        /**
         * Plain wrapper around Link.fromLink, usable as a function reference when mapping lists of
         * SLink.
         */
        fun toLinkItem(it: SLink): Link = Link.fromLink(it)!!

        /**
         * Gives the same result as toVideoModel; both delegate to Video.fromSonic with no extra
         * mapping.
         */
        fun toVideoItem(it: SVideo): Video = Video.fromSonic(it)

        /**
         * Helper function used to construct a [Video] model from a Sonic [video]
         */
        fun toVideoModel(video: SVideo): Video {
            // Kept separate from toVideoItem only by name; any change to the conversion belongs in
            // Video.fromSonic so both stay equal.
            return Video.fromSonic(video)
        }
    }
}
