/*
 * Keeps an ordered list of media items and a current position, and turns position changes into
 * playback. setItemPosition resets the player, marks and announces the new current item, then
 * resolveCurrentItem hands it to a ContentResolver2 and loads the item that comes back on
 * mediaItemStream. Insertions shift the position so it keeps pointing at the same item. The
 * resolver is fetched lazily from a Koin player session scope and reused for every resolve, and
 * each resolve adds its subscriptions to one CompositeDisposable.
 */
package app.player.playlist

import ad.plugin.obstruction.ObstructionPluginApi
import ad.result.ResultSource
import app.ads.timeline.getKoinScope
import app.ads.timeline.resetPlayback
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.PlaybackControls
import f.a.player.item.MediaItem as MediaItem2
import app.media.core.player.api.AutoPlayTrigger
import app.media.core.player.api.LegacyStartedBy
import app.media.core.player.api.PlaylistController
import io.reactivex.disposables.CompositeDisposable

class PlaylistManager(
    private val playerCore: PlaybackControls,
    private val mediaItemList: MutableList<MediaItem2> = mutableListOf<MediaItem2>(),
    override val koinInstance: org.koin.core.Koin = KoinHolder.koin!!
) : PlaylistController, KoinComponentProvider {
    /**
     * Index into mediaItemList. Only setItemPosition checks it against the list bounds, so
     * currentItem needs a non-empty list.
     */
    override var playlistPosition: Int = 0

    var contentResolveService: ResultSource? = null
    var itemChangeListener: PlaylistItemChangeListener? = null

    var garveVoPlugin: ObstructionPluginApi<*>? = null
    private var lastInitiator: LegacyStartedBy = LegacyStartedBy.USER

    private val disposables = CompositeDisposable()

    override fun getKoin(): org.koin.core.Koin = getKoinScope(this)

    /**
     * Created on first use from the playerSession scope, which is reused if it already exists. The
     * value is cast to ContentResolver2 at each use.
     */
    private val contentResolverLazy: Lazy<Any?> =
        lazy(ContentResolverFactory(getKoinScope(this).getOrCreateScope("playerSession", PlayerScopes.playerScope)))

    var autoAdvance = true
    override var playlistEnabled = true

    override fun insertItem(videoItem: MediaItem2, index: Int) {
        PlayerLog.debug("addItem - $videoItem mediaItemList: $mediaItemList")
        // An index of -1 appends without moving the position. Otherwise an insert at or before the
        // current index shifts it by one: with position 2, inserting at 1 makes it 3. The size
        // check leaves the position at 0 when the list was empty before.
        if (index == -1) {
            mediaItemList.add(videoItem)
        } else {
            mediaItemList.add(index, videoItem)
            if (playlistPosition >= index && mediaItemList.size > 1) {
                playlistPosition++
            }
        }
    }

    override fun playItemAt(index: Int, initiator: LegacyStartedBy) = setItemPosition(index, initiator, AutoPlayTrigger.USER)

    override fun playItem(videoItem: MediaItem2, initiator: LegacyStartedBy) {
        // An item that isn't in the list gives index -1, which setItemPosition ignores.
        val index = mediaItemList.indexOf(videoItem)
        playItemAt(index, initiator)
    }

    override fun requestPlay(initiator: LegacyStartedBy, playbackType: AutoPlayTrigger) {
        // Moves to the next item; past the last one nothing happens.
        setItemPosition(playlistPosition + 1, initiator, playbackType)
    }

    /**
     * Returns null for an empty list but does no other bounds check on the position.
     */
    fun findCurrentItem() = if (mediaItemList.isEmpty()) null else mediaItemList.get(playlistPosition)

    /**
     * The mediaItemStream subscription is made before resolveContent runs, because arguments are
     * evaluated in order and the stream keeps no past items. Only the first emitted item is
     * loaded, and only while no obstruction plugin is set at emission time.
     */
    private fun resolveCurrentItem(playWhenReady : Boolean = false, initiator: LegacyStartedBy = LegacyStartedBy.USER) {
        lastInitiator = initiator
        disposables.addAll(
            (contentResolverLazy.value as ContentResolver2).mediaItemStream
                .filter { garveVoPlugin == null }
                .take(1)
                .subscribe { mediaItem -> playerCore.load(mediaItem, playWhenReady) },
                (contentResolverLazy.value as ContentResolver2).resolveContent(findCurrentItem(), contentResolveService, garveVoPlugin)
        )
    }


    private fun setItemPosition(position: Int, initiator: LegacyStartedBy, playbackType: AutoPlayTrigger) {
        PlayerLog.debug("setItemPosition, pos: $position currentMediaItem: ${findCurrentItem()}")
        // A position out of range is ignored entirely, with no reset and no resolve.
        if (position >= 0 && position < mediaItemList.size) {
            resetPlayback(playerCore)
            playlistPosition = position
            val currentItem = findCurrentItem()
            if (currentItem != null) {
                // The metadata is changed in place on the item held in the list, so these marks
                // stay on it for later plays.
                currentItem.metadata?.playbackType = playbackType
                currentItem.metadata?.extraInformation?.put("PLAYLIST_ITEM_CHANGE", true)
                itemChangeListener?.onItemChanged(currentItem)
            }

            resolveCurrentItem(true, initiator)
        }
    }

    override fun setPlaylist(videoItems: List<MediaItem2>, index: Int) {
        PlayerLog.debug("addAllItems - $videoItems mediaItemList: $mediaItemList")
        if (index == -1) {
            mediaItemList.addAll(videoItems)
        } else {
            mediaItemList.addAll(index, videoItems)
            // Same shift rule as insertItem, by the number of items added: with position 1,
            // inserting three items at 0 makes it 4. The size check skips the shift when the list
            // was empty before.
            if (playlistPosition >= index && mediaItemList.size > videoItems.size) {
                playlistPosition += videoItems.size
            }
        }
    }

    /**
     * Throws on an empty list, unlike findCurrentItem, which returns null.
     */
    override val currentItem: MediaItem2
        get() = mediaItemList[playlistPosition]

    override val playlistSize: Int
        get() = mediaItemList.size

    /**
     * The playlist's items in play order.
     */
    val mediaItems: List<MediaItem2>
        get() = mediaItemList
}
