/*
 * Maps the items of a page component to view models. listItemMapper looks at the item's kind and
 * hands it to one of four private builders: video, show, channel or link. Each builder takes the
 * collection id, template and section label from the ComponentRenderer and its parent, and the
 * caller's index as parentIndex. heroModel and seasonMapper build carousel slides and playlists
 * from the renderer's visible items, and toChannel builds channels from picker options. The object
 * keeps no mutable state, so each result depends only on the arguments. Missing text becomes empty
 * strings, while listVideoMapper, heroContentMapper and imageMapper throw InvalidItemTypeException
 * when the content they need is absent.
 */
package app.hero.mapping

import app.ads.timeline.findDefaultSelection
import app.ads.timeline.findLogoOrFirst
import app.ads.timeline.firstContentRatingCode
import app.ads.timeline.isSingleSeason
import app.article.model.Channel
import app.article.model.CollectionItem
import app.article.model.FilterOption
import app.article.model.Image
import app.article.model.Link
import app.article.model.RouteResult
import app.article.model.Show
import app.article.model.StatusBadge
import app.article.model.Video
import app.collection.component.ComponentRenderer
import app.content.model.HeroContentItemModel
import app.content.model.HeroModel
import app.content.model.ListChannelModel
import app.content.model.ListItem
import app.content.model.ListLinkModel
import app.content.model.ListShowModel
import app.content.model.ListVideoModel
import app.content.model.PlaylistModel
import app.subscription.model.Entitlement
import com.diy.watcher.R
import f.a.player.item.MediaItem

/**
 * Turns the items of a page component into the models its views bind: list cards, hero slides,
 * the show hero, channels built from the channel picker.
 */
object ComponentMapper {

    /**
     * Image kind that heroModel picks for the phone slide image; a slide with no image of this
     * kind uses the default picture instead.
     */
    private const val IMAGE_KIND_ALTERNATE = "alternate"

    /**
     * A video on its own, outside any component: no collection, template or section.
     */
    val videoModelMapper: (Video) -> ListVideoModel = { video ->
        videoModel(video, StatusBadge.LockedBadge, "", "", null, null, null)
    }

    /**
     * The card of one video item of a component, at [index] among the visible items. The item
     * must carry a video.
     */
    fun listVideoMapper(item: CollectionItem, componentRenderer: ComponentRenderer, index: Int): ListVideoModel {
        // Throws rather than degrading to a link card; listItemMapper and itemsFromComponentItems
        // only call this after checking that the video is present.
        val video = item.video ?: throw InvalidItemTypeException(item.kind, "listVideoMapper")
        // The index becomes parentIndex, and the renderer's label becomes sectionTitle;
        // videoModelMapper passes null for both and empty strings for collection and template.
        return videoModel(
            video,
            item.kind,
            componentRenderer.parent.collectionId,
            componentRenderer.parent.templateId,
            componentRenderer.getLabel(),
            index,
            item.parentCollectionId
        )
    }

    /**
     * The card of any item of a component, chosen by the item's kind: video, show, channel, or a
     * link-like card for links, taxonomy nodes and everything else.
     */
    fun listItemMapper(item: CollectionItem, componentRenderer: ComponentRenderer, index: Int): ListItem {
        // Read once because the channel card also needs the parent's componentId, which the other
        // builders do not take.
        val parent = componentRenderer.parent
        val video = item.video
        val show = item.show
        val channel = item.channel
        // If the content that matches the kind is absent, the item becomes a link card instead of
        // failing, so every item yields a card; for example, a LockedBadge item with no video is
        // routed to linkModel.
        return when (item.kind) {
            StatusBadge.LockedBadge -> if (video != null) listVideoMapper(item, componentRenderer, index) else linkModel(item, componentRenderer, index)
            StatusBadge.HiddenBadge -> if (show != null) showModel(item, show, componentRenderer, index) else linkModel(item, componentRenderer, index)
            // Channel cards take the component id instead of the index, so they carry no
            // parentIndex.
            StatusBadge.BlankBadge -> if (channel != null) channelModel(item, channel, parent.componentId, componentRenderer) else linkModel(item, componentRenderer, index)
            else -> linkModel(item, componentRenderer, index)
        }
    }

    /**
     * Keeps the items that carry a video, in order: the next videos of a playlist.
     */
    fun toItems(items: List<CollectionItem>): List<CollectionItem> = items.filter { it.video != null }

    /**
     * The channel an option of the channel picker stands for. It can be played when the user's
     * session is granted.
     */
    fun toChannel(option: FilterOption, session: Entitlement): Channel = Channel(
        channelId = option.id,
        alternateId = option.id,
        name = option.value,
        description = null,
        hasLiveStream = true,
        images = option.images.orEmpty(),
        contentPackages = emptyList(),
        route = RouteResult.EmptyRoute.EMPTY,
        isFavorite = null,
        playbackAllowed = session.isGranted(),
        contentRatings = emptyList(),
        contentDescriptors = emptyList(),
        channelTags = emptyList(),
        graceNoteId = ""
    )

    /**
     * The hero slides of a carousel component, one per visible item.
     */
    fun componentToModels(componentRenderer: ComponentRenderer): List<HeroModel> =
        componentRenderer.visibleItems.map { heroModel(it, componentRenderer) }

    /**
     * The show hero of an item that carries a show.
     */
    fun heroContentMapper(item: CollectionItem): HeroContentItemModel =
        HeroContentItemModel(item.show ?: throw InvalidItemTypeException(item.kind, "heroContentMapper"))

    /**
     * The picture of an image item. With [asIs] the item's own image is used; otherwise the
     * default picture among its images is preferred.
     */
    fun imageMapper(item: CollectionItem, asIs: Boolean): Image {
        // The elvis binds inside the else branch only: with asIs true a null item.image is not
        // replaced by the default selection, and with asIs false the default selection wins and
        // item.image is the fallback.
        val image = if (asIs) item.image else item.images.findDefaultSelection() ?: item.image
        // Reached only when the chosen sources give no image; the exception names the item's kind
        // and this mapper.
        return image ?: throw InvalidItemTypeException(item.kind, "imageMapper")
    }

    /**
     * The name tracking reports for an item: its own title, else the name of its content.
     */
    fun componentNameOf(item: CollectionItem): String =
        item.title ?: item.video?.name ?: item.show?.name ?: item.channel?.name ?: item.link?.title ?: ""

    /**
     * Shared by videoModelMapper and listVideoMapper. Nullable text such as the id, name and
     * description becomes an empty string, so a video with no id still yields a card with id "".
     * Optional metadata such as the schedule and numbers passes through as it is.
     */
    private fun videoModel(
        video: Video,
        kind: StatusBadge,
        collectionId: String,
        template: String,
        sectionTitle: String?,
        index: Int?,
        parentCollectionId: String?
    ): ListVideoModel {
        // Only a ValidRoute has a URL; any other route gives null, and that same value fills both
        // url and routeUrl.
        val routeUrl = (video.route as? RouteResult.ValidRoute)?.url
        // The image is the default selection, else the first image, else "" when the video has no
        // images. A null isFavorite becomes false, and isSingleSeasonShow is false when the video
        // has no show.
        return ListVideoModel(
            collectionId = collectionId,
            type = kind,
            id = video.id.orEmpty(),
            template = template,
            title = video.name.orEmpty(),
            description = video.description.orEmpty(),
            url = routeUrl,
            image = (video.images.findDefaultSelection() ?: video.images.firstOrNull())?.src.orEmpty(),
            sectionTitle = sectionTitle,
            seasonNumber = video.seasonNumber,
            episodeNumber = video.episodeNumber,
            networkLogo = video.channel?.images.findLogoOrFirst()?.src.orEmpty(),
            videoDuration = video.videoDuration,
            airDate = video.airDate,
            scheduleStart = video.scheduleStart,
            scheduleEnd = video.scheduleEnd,
            parentalRating = video.firstContentRatingCode(),
            isLive = video.isLive,
            routeUrl = routeUrl,
            secondaryTitle = video.secondaryTitle,
            showName = video.show?.name,
            videoType = video.videoType,
            viewingHistory = video.viewingHistory,
            contentPackages = video.contentPackages,
            materialType = video.materialType,
            channel = video.channel,
            show = video.show,
            isNew = video.isNew,
            badges = video.badges,
            isFavorite = video.isFavorite ?: false,
            playbackAllowed = video.playbackAllowed,
            parentIndex = index,
            parentVideo = video.parentVideo,
            network = video.channel?.name,
            longDescription = video.longDescription,
            isSingleSeasonShow = video.show?.isSingleSeason ?: false,
            parentCollectionId = parentCollectionId
        )
    }

    /**
     * The show's own url is preferred over its route's URL. isPersonalized is always false here,
     * and the network logo comes from the primary channel's images, or "" when there is no
     * channel.
     */
    private fun showModel(item: CollectionItem, show: Show, componentRenderer: ComponentRenderer, index: Int): ListShowModel =
        ListShowModel(
            collectionId = componentRenderer.parent.collectionId,
            type = item.kind,
            id = show.id.orEmpty(),
            template = componentRenderer.parent.templateId,
            title = show.name.orEmpty(),
            description = show.description.orEmpty(),
            image = (show.images.findDefaultSelection() ?: show.images.firstOrNull())?.src.orEmpty(),
            showName = show.name,
            url = show.url ?: (show.route as? RouteResult.ValidRoute)?.url,
            isPersonalized = false,
            sectionTitle = componentRenderer.getLabel(),
            networkLogo = show.primaryChannel?.images.findLogoOrFirst()?.src.orEmpty(),
            badges = show.badges,
            primaryChannel = show.primaryChannel,
            isFavorite = show.isFavorite ?: false,
            parentIndex = index,
            hasNewEpisodes = show.hasNewEpisodes,
            alternateItemId = show.alternateId,
            network = show.primaryChannel?.name,
            longDescription = show.longDescription,
            parentCollectionId = item.parentCollectionId
        )

    private fun channelModel(item: CollectionItem, channel: Channel, componentId: String, componentRenderer: ComponentRenderer): ListChannelModel {
        // Computed once and used both as the card image and as heroImage.
        val image = (channel.images.findDefaultSelection() ?: channel.images.firstOrNull())?.src.orEmpty()
        // alias keeps channel.alternateId as it is, while alternateId turns null into "".
        // isPlaying always starts false, and a null hasLiveStream or isFavorite becomes false.
        return ListChannelModel(
            collectionId = componentRenderer.parent.collectionId,
            type = item.kind,
            id = channel.channelId.orEmpty(),
            title = channel.name.orEmpty(),
            template = componentRenderer.parent.templateId,
            description = channel.description.orEmpty(),
            url = (channel.route as? RouteResult.ValidRoute)?.url,
            image = image,
            showName = null,
            isPersonalized = false,
            sectionTitle = componentRenderer.getLabel(),
            alias = channel.alternateId,
            heroImage = image,
            componentId = componentId,
            alternateId = channel.alternateId.orEmpty(),
            images = channel.images,
            contentPackages = channel.contentPackages,
            hasLiveStream = channel.hasLiveStream ?: false,
            isFavorite = channel.isFavorite ?: false,
            route = channel.route,
            isPlaying = false,
            parentCollectionId = item.parentCollectionId
        )
    }

    /**
     * The fallback card for links, taxonomy nodes and any kind without its content. Each field
     * tries the link first, then the taxonomy node, then the item itself.
     */
    private fun linkModel(item: CollectionItem, componentRenderer: ComponentRenderer, index: Int): ListLinkModel {
        val link: Link? = item.link
        val taxonomyNode = item.taxonomyNode
        // Takes the first list that is not null, not the first that is non-empty. For example, an
        // item with no link whose taxonomy node has images uses the node's images, and only a null
        // node falls back to item.images.
        val images = link?.images ?: taxonomyNode?.images ?: item.images
        // Some fallbacks stop early. name is "" when there is no link and no node, without looking
        // at item.title. url and isFavorite stay null when neither a link nor a node is present.
        return ListLinkModel(
            collectionId = componentRenderer.parent.collectionId,
            type = item.kind,
            id = link?.id ?: item.id.orEmpty(),
            template = componentRenderer.parent.templateId,
            title = link?.title ?: taxonomyNode?.name ?: item.title.orEmpty(),
            description = link?.description ?: taxonomyNode?.description ?: item.description.orEmpty(),
            url = link?.getFirstRouteUrl() ?: taxonomyNode?.pageUrl,
            image = (images.findDefaultSelection() ?: images.firstOrNull())?.src.orEmpty(),
            showName = null,
            alias = link?.alias,
            sectionTitle = componentRenderer.getLabel(),
            name = link?.name ?: taxonomyNode?.name.orEmpty(),
            state = link?.state,
            href = link?.href,
            kind = link?.kind ?: taxonomyNode?.kind,
            isFavorite = link?.isFavorite ?: taxonomyNode?.isFavorite,
            images = images,
            meta = item.meta,
            parentIndex = index,
            linkTitle = link?.title,
            parentCollectionId = item.parentCollectionId
        )
    }

    /**
     * Content is chosen in the order video, then show, then link, then the item's own fields.
     */
    private fun heroModel(item: CollectionItem, componentRenderer: ComponentRenderer): HeroModel {
        val video = item.video
        // A video's own show stands in when the item carries no show, so a video slide can still
        // use the show's images, route and description.
        val show = item.show ?: video?.show
        // Like linkModel, this takes the first list that is not null, so an empty video image list
        // is kept rather than falling through to the show's images.
        val images = video?.images ?: show?.images ?: item.link?.images ?: item.images
        val defaultImage = (images.findDefaultSelection() ?: images.firstOrNull())?.src.orEmpty()
        // The tablet and TV images always get defaultImage; only the phone image prefers the
        // alternate kind.
        val phoneImage = images.firstOrNull { it.kind == IMAGE_KIND_ALTERNATE }?.src ?: defaultImage
        // This channel supplies the network name and the fallback playbackAllowed; playback
        // defaults to true when there is neither a video nor a channel.
        val channel = video?.channel ?: show?.primaryChannel ?: item.channel
        // The last fallback reads item.channel directly, not the derived channel, so a show's
        // primary channel never supplies the route. A route that is not valid falls back to the
        // link's first route URL, then "".
        val route = video?.route ?: show?.route ?: item.channel?.route
        // The title may stay null when no source has one, while the subtitle and titleLogo end in
        // "". callToAction is always the watch-now string resource.
        return HeroModel(
            id = video?.id ?: show?.id ?: item.link?.id ?: item.id.orEmpty(),
            type = item.kind,
            tabletImage = defaultImage,
            tvImage = defaultImage,
            image = phoneImage,
            images = images,
            titleLogo = images.firstOrNull { it.kind == "logo" }?.src.orEmpty(),
            title = item.title ?: video?.name ?: show?.name ?: item.link?.title,
            subtitle = item.description ?: video?.description ?: show?.description.orEmpty(),
            secondaryTitle = item.secondaryTitle ?: video?.secondaryTitle,
            isLive = video?.isLive ?: false,
            callToAction = R.string.watch_now,
            url = (route as? RouteResult.ValidRoute)?.url ?: item.link?.getFirstRouteUrl().orEmpty(),
            collectionId = componentRenderer.parent.collectionId,
            alias = item.link?.alias,
            sectionTitle = componentRenderer.getLabel(),
            playbackAllowed = video?.playbackAllowed ?: channel?.playbackAllowed ?: true,
            network = channel?.name.orEmpty(),
            parentCollectionId = item.parentCollectionId
        )
    }

    /**
     * The playlist of a component's visible videos, selecting the first one. Each item carries the
     * video id the content resolver loads its stream by, and the labels the player shows.
     */
    fun seasonMapper(componentRenderer: ComponentRenderer): PlaylistModel {
        // Items without a video are dropped, so the positions in the playlist count videos only.
        val videos = componentRenderer.getVisibleItems().mapNotNull { it.video }
        val mediaItems = videos.map { video ->
            val extraInformation = mutableMapOf<String, Any>()
            video.seasonNumber?.let { extraInformation["SEASON_NUMBER"] = it }
            video.episodeNumber?.let { extraInformation["EPISODE_NUMBER"] = it }
            MediaItem(
                mediaId = video.id.orEmpty(),
                metadata = MediaItem.Metadata(
                    title = video.name.orEmpty(),
                    subTitle = video.show?.name.orEmpty(),
                    extraInformation = extraInformation
                )
            )
        }
        // Selects the first video's id; with no videos the playlist is empty and the selected id
        // is "".
        return PlaylistModel(videos.firstOrNull()?.id.orEmpty(), mediaItems)
    }
}
