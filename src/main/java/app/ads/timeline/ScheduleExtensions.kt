package app.ads.timeline

import app.article.model.Channel
import app.article.model.FilterOption
import app.article.model.RouteResult
import app.article.model.StatusBadge
import app.collection.component.ComponentRenderer
import app.content.model.ListVideoModel
import app.format.TimeConstants
import app.subscription.model.Entitlement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Id of the filter group that holds the channel picker of a tabbed schedule.
 */
private const val CHANNEL_FILTER_ID = "channel.id"

/**
 * Text of a schedule entry for which the channel has no programme information.
 */
private const val NO_EPISODE_INFORMATION = "No episode information available."

/**
 * Start time of a schedule entry on a 12-hour clock with a two-digit hour and an AM/PM marker,
 * in the device time zone, e.g. "09:05 PM" or "12:00 AM".
 */
fun TimeConstants.Companion.formatScheduleTimeAmPm(date: Date): String =
    SimpleDateFormat("hh:mm a", Locale.US).format(date)

/**
 * Plain-call form of [formatScheduleTimeAmPm], e.g. `formatScheduleTimeAmPm(TimeConstants, date)`.
 */
@JvmName("formatScheduleTimeAmPmOf")
fun formatScheduleTimeAmPm(constants: TimeConstants.Companion, date: Date): String =
    constants.formatScheduleTimeAmPm(date)

/**
 * Position of the channel filter group in the component's filter groups, which is also the index
 * of the selected channel id in its selected filter ids; -1 when the component has no channel
 * filter.
 */
fun ComponentRenderer.findChannelIdIndex(): Int =
    parent.filterGroups.indexOfFirst { it.id == CHANNEL_FILTER_ID }

/**
 * The option of the channel filter that is currently selected; null when there is no channel
 * filter or its selected id matches none of its options.
 */
fun ComponentRenderer.findSelectedChannel(): FilterOption? {
    val index = findChannelIdIndex()
    val selectedId = parent.selectedFilterIds.getOrNull(index) ?: return null
    return parent.filterGroups[index].options.firstOrNull { it.id == selectedId }
}

/**
 * Fills the holes of a channel's schedule with fallback entries ("No episode information
 * available.", flagged as fallback items), so the list covers the time without gaps:
 * - when the first programme starts after now, an entry from now to that start is put first, so
 *   a schedule that has not begun yet opens with what the channel shows now;
 * - between two programmes, an entry is inserted when the earlier one ends before the later one
 *   starts, covering the time between them;
 * - programmes without a start or end time never get an entry next to that missing side.
 *
 * The programmes keep their order. Fallback entries carry [channel] (or, when it is null, the
 * channel of the programme they precede) so they show its name, logo and entitlement, and the
 * one covering the current time is marked live. An empty list stays empty.
 */
fun List<ListVideoModel>.insertScheduleGaps(channel: Channel?): List<ListVideoModel> {
    if (isEmpty()) return this
    val now = Date()
    val schedule = ArrayList<ListVideoModel>(size * 2)

    val firstStart = first().scheduleStart
    if (firstStart != null && firstStart.after(now)) {
        schedule += scheduleGap(now, firstStart, first(), channel, now)
    }
    forEachIndexed { index, programme ->
        val previousEnd = getOrNull(index - 1)?.scheduleEnd
        val start = programme.scheduleStart
        if (previousEnd != null && start != null && previousEnd.before(start)) {
            schedule += scheduleGap(previousEnd, start, programme, channel, now)
        }
        schedule += programme
    }
    return schedule
}

/**
 * Builds the schedule list from the component renderer alone, for a tabbed schedule that
 * received no programmes: the selected channel of the channel filter becomes one fallback entry
 * ("No episode information available.") with the channel's name and logos, playable when the
 * user's [session] is granted. Without a selected channel the list is empty.
 */
fun ComponentRenderer.buildComponentList(session: Entitlement): List<ListVideoModel> {
    val selected = findSelectedChannel() ?: return emptyList()
    return listOf(
        ListVideoModel(
            collectionId = parent.collectionId,
            type = StatusBadge.LockedBadge,
            id = selected.id,
            template = parent.templateId,
            title = "",
            description = NO_EPISODE_INFORMATION,
            url = null,
            image = (selected.images.findDefaultSelection() ?: selected.firstImage)?.src.orEmpty(),
            networkLogo = selected.images.findLogoOrFirst()?.src.orEmpty(),
            showName = selected.value,
            isLive = true,
            network = selected.value,
            isFavorite = false,
            playbackAllowed = session.isGranted(),
            isFallbackItem = true,
            parentCollectionId = parent.collectionId
        )
    )
}

/**
 * Plain-call form of [buildComponentList], e.g. `buildComponentList(renderer, session)`.
 */
@JvmName("buildComponentListOf")
fun buildComponentList(renderer: ComponentRenderer, session: Entitlement): List<ListVideoModel> =
    renderer.buildComponentList(session)

/**
 * Fallback entry covering [start] to [end], placed before [next].
 */
private fun scheduleGap(
    start: Date,
    end: Date,
    next: ListVideoModel,
    channel: Channel?,
    now: Date
): ListVideoModel {
    val gapChannel = channel ?: next.channel
    val images = gapChannel?.images
    return ListVideoModel(
        collectionId = next.collectionId,
        type = next.type,
        id = "${gapChannel?.channelId.orEmpty()}-gap-${start.time}",
        template = next.template,
        title = "",
        description = NO_EPISODE_INFORMATION,
        url = null,
        image = images.findDefaultSelection()?.src.orEmpty(),
        sectionTitle = next.sectionTitle,
        networkLogo = images.findLogoOrFirst()?.src.orEmpty(),
        scheduleStart = start,
        scheduleEnd = end,
        isLive = !now.before(start) && now.before(end),
        routeUrl = (gapChannel?.route as? RouteResult.ValidRoute)?.url,
        showName = gapChannel?.name,
        channel = gapChannel,
        isFavorite = false,
        playbackAllowed = gapChannel?.playbackAllowed ?: true,
        isFallbackItem = true,
        parentCollectionId = next.parentCollectionId
    )
}
