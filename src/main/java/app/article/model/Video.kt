/*
 * Holds one video's catalogue metadata as an immutable Android Parcelable record. It is built from
 * the client's SVideo through fromSonic, and it is passed between components by writing it to a
 * Parcel and rebuilding it through CREATOR. writeToParcel and createFromParcel must handle the
 * fields in exactly the same order and with the same markers: a 0/1 presence flag before each
 * nullable nested object or number, an int count before each list, and plain strings or serialized
 * dates otherwise. Any field added, removed or reordered on one side must be mirrored on the
 * other, or every later read is shifted. parentVideo nests a whole Video, so both the writer and
 * fromSonic recurse through it, while isListing and isAvailableNow derive a schedule check from
 * videoType and the schedule dates.
 */
package app.article.model

import android.os.Parcel
import android.os.Parcelable
import app.ads.timeline.toTaxonomies
import app.util2.TextHelpers
import com.veltavo.sonicclient.model.SVideo
import java.util.Date

/**
 * createFromParcel passes every value to this constructor positionally, so the parameter order
 * here must stay in step with that call. As a data class, equals and hashCode cover every field,
 * including the nested parentVideo and the assetQuality var, so reassigning assetQuality changes
 * equality and hash.
 */
data class Video(
    val id: String?,
    val name: String?,
    val show: Show?,
    val channel: Channel?,
    val images: List<Image>,
    val publishStart: Date?,
    val publishEnd: Date?,
    val alternateId: String?,
    val videoType: String?,
    val airDate: Date?,
    val description: String?,
    val longDescription: String?,
    val contentPackages: List<Package>,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val videoResolution: Int?,
    val minimumAge: Int?,
    val isFavorite: Boolean?,
    val drmEnabled: Boolean,
    val isNew: Boolean,
    val isNextEpisode: Boolean,
    val clearkeyEnabled: Boolean,
    val viewingHistory: ViewingHistory?,
    val isLive: Boolean,
    val route: RouteResult,
    val broadcastType: String?,
    val materialType: String?,
    val sports: List<TaxonomyNode>,
    val magazines: List<TaxonomyNode>,
    val competitions: List<TaxonomyNode>,
    val events: List<TaxonomyNode>,
    val legs: List<TaxonomyNode>,
    val secondaryTitle: String?,
    val earliestPlayableStart: Date?,
    val availabilityWindows: List<AvailabilityWindow>?,
    val scheduleStart: Date?,
    val scheduleEnd: Date?,
    val contentRatings: List<ContentRating2>,
    val contentDescriptors: List<ContentDescriptor>,
    val badges: List<TaxonomyNode>,
    val genresTaxonomy: List<TaxonomyNode>,
    val playbackAllowed: Boolean,
    val parentVideo: Video?,
    var assetQuality: List<TaxonomyNode>,
    val medalTypeLabel: List<TaxonomyNode>,
    val olympicsSports: List<TaxonomyNode>,
    val ratings: List<ContentRating>,
    val ratingDescriptors: List<DescriptorRating>
) : Parcelable {
  // A null videoType is treated as empty, so only the exact, case-sensitive value LISTING counts.
  fun isListing(): Boolean = (videoType ?: "") == "LISTING"

  // True only for a listing whose schedule window contains the current time, with both bounds
  // inclusive. Example: start 10:00, end 11:00 and now 11:00 gives true; now 11:01 gives false; a
  // LIVE video with the same dates gives false because it is not a listing.
  fun isAvailableNow(): Boolean {
    val s = scheduleStart
    val e = scheduleEnd
    // If either date is missing the window is unknown, so the check returns false rather than
    // treating the video as open.
    if (s == null || e == null || !isListing()) return false
    // Reads the device clock on each call, so the answer for the same object can change between
    // calls.
    val now = Date()
    return now >= s && now <= e
  }
  // Zero means no file descriptors are written into the parcel.
  override fun describeContents(): Int = 0

  // The order of writes here is the parcel layout, and createFromParcel reads each field back in
  // this same sequence.
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
    // A nested nullable object writes 1 followed by the object's own fields, or just 0 when null.
    // The reader checks that flag before calling Show.CREATOR.
    show?.let { s -> out.writeInt(1); s.writeToParcel(out, flags) } ?: out.writeInt(0)
    channel?.let { c -> out.writeInt(1); c.writeToParcel(out, flags) } ?: out.writeInt(0)
    // The reader expects an int count and then that many Image entries in order, rebuilt with
    // Image.CREATOR, so this call and its element writes must produce that shape.
    TextHelpers.writeSizeAndIterate(images, out).forEach { it.writeToParcel(out, flags) }
    // writeSerializable also accepts a null Date, and the reader casts the result back to Date?.
    out.writeSerializable(publishStart)
    out.writeSerializable(publishEnd)
    out.writeString(alternateId)
    out.writeString(videoType)
    out.writeSerializable(airDate)
    out.writeString(description)
    out.writeString(longDescription)
    TextHelpers
        .writeSizeAndIterate(contentPackages, out)
        .forEach { it.writeToParcel(out, flags) }
    // A nullable Int uses a presence flag: seasonNumber 3 writes 1 then 3, while null writes only
    // 0, so the reader must not consume a second int.
    seasonNumber?.let { n -> out.writeInt(1); out.writeInt(n) } ?: out.writeInt(0)
    episodeNumber?.let { n -> out.writeInt(1); out.writeInt(n) } ?: out.writeInt(0)
    videoDuration?.let { n -> out.writeInt(1); out.writeInt(n) } ?: out.writeInt(0)
    videoResolution?.let { n -> out.writeInt(1); out.writeInt(n) } ?: out.writeInt(0)
    minimumAge?.let { n -> out.writeInt(1); out.writeInt(n) } ?: out.writeInt(0)
    // This stores three states in up to two ints: null writes 0, true writes 1 then 1, and false
    // writes 1 then 0.
    isFavorite?.let { b -> out.writeInt(1); out.writeInt(if (b) 1 else 0) } ?: out.writeInt(0)
    // Non-null Booleans need no flag and take one int each, 1 for true and 0 for false.
    out.writeInt(if (drmEnabled) 1 else 0)
    out.writeInt(if (isNew) 1 else 0)
    out.writeInt(if (isNextEpisode) 1 else 0)
    out.writeInt(if (clearkeyEnabled) 1 else 0)
    viewingHistory?.let { vh -> out.writeInt(1); vh.writeToParcel(out, flags) } ?: out.writeInt(0)
    out.writeInt(if (isLive) 1 else 0)
    // Unlike the nested objects above, route goes through writeParcelable, which also records its
    // class, so the reader needs a class loader to rebuild it.
    out.writeParcelable(route, flags)
    out.writeString(broadcastType)
    out.writeString(materialType)
    TextHelpers.writeSizeAndIterate(sports, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(magazines, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(competitions, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(events, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(legs, out).forEach { it.writeToParcel(out, flags) }
    out.writeString(secondaryTitle)
    out.writeSerializable(earliestPlayableStart)
    // A null list and an empty list are kept apart: null writes 0, and an empty list writes 1 then
    // a size of 0. The count is written inline here rather than through TextHelpers.
    availabilityWindows?.let { windows ->
      out.writeInt(1)
      out.writeInt(windows.size)
      windows.forEach { it.writeToParcel(out, flags) }
    } ?: out.writeInt(0)
    out.writeSerializable(scheduleStart)
    out.writeSerializable(scheduleEnd)
    TextHelpers
        .writeSizeAndIterate(contentRatings, out)
        .forEach { it.writeToParcel(out, flags) }
    TextHelpers
        .writeSizeAndIterate(contentDescriptors, out)
        .forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(badges, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers
        .writeSizeAndIterate(genresTaxonomy, out)
        .forEach { it.writeToParcel(out, flags) }
    out.writeInt(if (playbackAllowed) 1 else 0)
    // The parent is written inline with this same layout, so the parcel holds the whole parent
    // chain and the reader recurses through Video.CREATOR.
    parentVideo?.let { pv -> out.writeInt(1); pv.writeToParcel(out, flags) } ?: out.writeInt(0)
    TextHelpers.writeSizeAndIterate(assetQuality, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(medalTypeLabel, out).forEach { it.writeToParcel(out, flags) }
    TextHelpers.writeSizeAndIterate(olympicsSports, out).forEach { it.writeToParcel(out, flags) }
    // ratings and ratingDescriptors are written with writeParcelable, so each element carries its
    // class. The reader uses readParcelable with a class loader for these, unlike the taxonomy
    // lists, which are read through TaxonomyNode.CREATOR.
    TextHelpers.writeSizeAndIterate(ratings, out).forEach { out.writeParcelable(it, flags) }
    TextHelpers.writeSizeAndIterate(ratingDescriptors, out).forEach { out.writeParcelable(it, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Video> =
        object : Parcelable.Creator<Video> {
          // Reads the fields in exactly the order writeToParcel wrote them; each local mirrors one
          // write, and the final constructor call passes them positionally.
          override fun createFromParcel(parcel: Parcel): Video {
            val id = parcel.readString()
            val name = parcel.readString()
            // A 0 flag means null was written and nothing else follows; any other value means the
            // Show's fields come next.
            val show = if (parcel.readInt() == 0) null else Show.CREATOR.createFromParcel(parcel)
            val channel =
                if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel)
            // The count is read before the list elements and also presizes the ArrayList.
            val imageCount = parcel.readInt()
            val images =
                ArrayList<Image>(imageCount).also {
                  var i = 0
                  // TextHelpers.readParcelable returns the next index, and the loop stops only
                  // when that index equals the count. A count of 0 therefore leaves the list empty
                  // and reads nothing more.
                  while (i != imageCount) {
                    i = TextHelpers.readParcelable(Image.CREATOR, parcel, it, i, 1)
                  }
                }
            val publishStart = parcel.readSerializable() as Date?
            val publishEnd = parcel.readSerializable() as Date?
            val alternateId = parcel.readString()
            val videoType = parcel.readString()
            val airDate = parcel.readSerializable() as Date?
            val description = parcel.readString()
            val longDescription = parcel.readString()
            // Uses the same count-then-elements pattern as images, here for the Package list.
            val packageCount = parcel.readInt()
            val contentPackages =
                ArrayList<Package>(packageCount).also {
                  var i = 0
                  while (i != packageCount) {
                    i = TextHelpers.readParcelable(Package.CREATOR, parcel, it, i, 1)
                  }
                }
            // The flag int is read first, and the value int is read only when the flag is nonzero,
            // matching the writer's two-int form.
            val seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val episodeNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val videoDuration = if (parcel.readInt() == 0) null else parcel.readInt()
            val videoResolution = if (parcel.readInt() == 0) null else parcel.readInt()
            val minimumAge = if (parcel.readInt() == 0) null else parcel.readInt()
            // A nonzero second int means true, so 1,1 gives true, 1,0 gives false and a lone 0
            // gives null.
            val isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val drmEnabled = parcel.readInt() != 0
            val isNew = parcel.readInt() != 0
            val isNextEpisode = parcel.readInt() != 0
            val clearkeyEnabled = parcel.readInt() != 0
            val viewingHistory =
                if (parcel.readInt() == 0) null
                else ViewingHistory.CREATOR.createFromParcel(parcel)
            val isLive = parcel.readInt() != 0
            // route is non-null by type and the writer always writes it, so the !! expects a
            // value; a parcel whose route entry is null would throw here.
            val route = parcel.readParcelable<RouteResult>(Video::class.java.classLoader)!!
            val broadcastType = parcel.readString()
            val materialType = parcel.readString()
            // The five taxonomy lists from sports to legs are read in the same order the writer
            // emitted them, each as a count followed by TaxonomyNode entries.
            val sportsCount = parcel.readInt()
            val sports =
                ArrayList<TaxonomyNode>(sportsCount).also {
                  var i = 0
                  while (i != sportsCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val magazinesCount = parcel.readInt()
            val magazines =
                ArrayList<TaxonomyNode>(magazinesCount).also {
                  var i = 0
                  while (i != magazinesCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val competitionsCount = parcel.readInt()
            val competitions =
                ArrayList<TaxonomyNode>(competitionsCount).also {
                  var i = 0
                  while (i != competitionsCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val eventsCount = parcel.readInt()
            val events =
                ArrayList<TaxonomyNode>(eventsCount).also {
                  var i = 0
                  while (i != eventsCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val legsCount = parcel.readInt()
            val legs =
                ArrayList<TaxonomyNode>(legsCount).also {
                  var i = 0
                  while (i != legsCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val secondaryTitle = parcel.readString()
            val earliestPlayableStart = parcel.readSerializable() as Date?
            val availabilityWindows =
                if (parcel.readInt() == 0) null
                else {
                  // The size is read only after a nonzero presence flag, matching the writer's
                  // two-int header for a non-null list.
                  val windowCount = parcel.readInt()
                  ArrayList<AvailabilityWindow>(windowCount).also {
                    var i = 0
                    while (i != windowCount) {
                      i = TextHelpers.readParcelable(AvailabilityWindow.CREATOR, parcel, it, i, 1)
                    }
                  }
                }
            val scheduleStart = parcel.readSerializable() as Date?
            val scheduleEnd = parcel.readSerializable() as Date?
            val contentRatingCount = parcel.readInt()
            val contentRatings =
                ArrayList<ContentRating2>(contentRatingCount).also {
                  var i = 0
                  while (i != contentRatingCount) {
                    i = TextHelpers.readParcelable(ContentRating2.CREATOR, parcel, it, i, 1)
                  }
                }
            val contentDescriptorCount = parcel.readInt()
            val contentDescriptors =
                ArrayList<ContentDescriptor>(contentDescriptorCount).also {
                  var i = 0
                  while (i != contentDescriptorCount) {
                    i = TextHelpers.readParcelable(ContentDescriptor.CREATOR, parcel, it, i, 1)
                  }
                }
            val badgesCount = parcel.readInt()
            val badges =
                ArrayList<TaxonomyNode>(badgesCount).also {
                  var i = 0
                  while (i != badgesCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val genresTaxonomyCount = parcel.readInt()
            val genresTaxonomy =
                ArrayList<TaxonomyNode>(genresTaxonomyCount).also {
                  var i = 0
                  while (i != genresTaxonomyCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val playbackAllowed = parcel.readInt() != 0
            val parentVideo =
                if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
            val assetQualityCount = parcel.readInt()
            val assetQuality =
                ArrayList<TaxonomyNode>(assetQualityCount).also {
                  var i = 0
                  while (i != assetQualityCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val medalTypeLabelCount = parcel.readInt()
            val medalTypeLabel =
                ArrayList<TaxonomyNode>(medalTypeLabelCount).also {
                  var i = 0
                  while (i != medalTypeLabelCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            val olympicsSportsCount = parcel.readInt()
            val olympicsSports =
                ArrayList<TaxonomyNode>(olympicsSportsCount).also {
                  var i = 0
                  while (i != olympicsSportsCount) {
                    i = TextHelpers.readParcelable(TaxonomyNode.CREATOR, parcel, it, i, 1)
                  }
                }
            // These last two lists use repeat with readParcelable instead of the TextHelpers loop,
            // because their elements were written with writeParcelable.
            val ratingsCount = parcel.readInt()
            val ratings =
                ArrayList<ContentRating>(ratingsCount).also { list ->
                  repeat(ratingsCount) {
                    // Each element is read with Video's class loader, and a null element would
                    // throw through !!.
                    list.add(parcel.readParcelable<ContentRating>(Video::class.java.classLoader)!!)
                  }
                }
            val ratingDescriptorsCount = parcel.readInt()
            val ratingDescriptors =
                ArrayList<DescriptorRating>(ratingDescriptorsCount).also { list ->
                  repeat(ratingDescriptorsCount) {
                    list.add(parcel.readParcelable<DescriptorRating>(Video::class.java.classLoader)!!)
                  }
                }
            // The arguments are positional, so their order must match the constructor's parameter
            // order exactly.
            return Video(
                id,
                name,
                show,
                channel,
                images,
                publishStart,
                publishEnd,
                alternateId,
                videoType,
                airDate,
                description,
                longDescription,
                contentPackages,
                seasonNumber,
                episodeNumber,
                videoDuration,
                videoResolution,
                minimumAge,
                isFavorite,
                drmEnabled,
                isNew,
                isNextEpisode,
                clearkeyEnabled,
                viewingHistory,
                isLive,
                route,
                broadcastType,
                materialType,
                sports,
                magazines,
                competitions,
                events,
                legs,
                secondaryTitle,
                earliestPlayableStart,
                availabilityWindows,
                scheduleStart,
                scheduleEnd,
                contentRatings,
                contentDescriptors,
                badges,
                genresTaxonomy,
                playbackAllowed,
                parentVideo,
                assetQuality,
                medalTypeLabel,
                olympicsSports,
                ratings,
                ratingDescriptors)
          }

          // The framework uses this to allocate arrays of this Parcelable, and every entry starts
          // as null.
          override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
        }

    @JvmStatic
    fun fromSonic(sVideo: SVideo): Video =
        Video(
            id = sVideo.id,
            name = sVideo.name,
            show = Show.fromSonicShow(sVideo.show),
            channel = Channel.fromChannel(sVideo.channel),
            images = Image.fromImages(sVideo.images),
            publishStart = sVideo.publishStart,
            publishEnd = sVideo.publishEnd,
            alternateId = sVideo.alternateId,
            videoType = sVideo.videoType,
            airDate = sVideo.airDate,
            description = sVideo.description,
            longDescription = sVideo.longDescription,
            contentPackages =
                (sVideo.contentPackages ?: emptyList()).map {
                  // Only name, alias, labelVisible and color are copied into each Package.
                  Package(
                      it.name,
                      it.alias,
                      it.labelVisible,
                      it.color,
                  )
                },
            seasonNumber = sVideo.seasonNumber,
            episodeNumber = sVideo.episodeNumber,
            videoDuration = sVideo.videoDuration,
            videoResolution = sVideo.videoResolution,
            minimumAge = sVideo.minimumAge,
            isFavorite = sVideo.isFavorite,
            drmEnabled = sVideo.drmEnabled,
            isNew = sVideo.isNew,
            isNextEpisode = sVideo.isNextEpisode,
            clearkeyEnabled = sVideo.clearkeyEnabled,
            viewingHistory =
                sVideo.viewingHistory?.let {
                  // Only the four listed fields are carried over from the source viewing history,
                  // and a null source gives a null viewingHistory.
                  ViewingHistory(
                      it.isViewed,
                      it.isCompleted,
                      it.position,
                      it.lastStartedTimestamp,
                  )
                },
            isLive = sVideo.videoType == "LIVE",
            route = RouteResult.fromRoutes(sVideo.routes),
            broadcastType = sVideo.broadcastType,
            materialType = sVideo.materialType,
            sports = sVideo.sports.toTaxonomies(),
            magazines = sVideo.magazines.toTaxonomies(),
            competitions = sVideo.competitions.toTaxonomies(),
            events = sVideo.events.toTaxonomies(),
            legs = sVideo.legs.toTaxonomies(),
            secondaryTitle = sVideo.secondaryTitle,
            earliestPlayableStart = sVideo.earliestPlayableStart,
            availabilityWindows =
                (sVideo.availabilityWindows ?: emptyList()).map {
                  // A null source list is mapped to an empty one, so fromSonic never sets
                  // availabilityWindows to null; the null branch in the parcel code only applies
                  // to Videos constructed directly with null.
                  AvailabilityWindow(it.packageId, it.playableStart, it.playableEnd)
                },
            scheduleStart = sVideo.scheduleStart,
            scheduleEnd = sVideo.scheduleEnd,
            contentRatings =
                sVideo.contentRatings.map { ContentRating2(it.code ?: "", it.system ?: "") },
            contentDescriptors =
                sVideo.contentDescriptors.map {
                  // A missing code or system becomes an empty string, so each descriptor always
                  // holds non-null values; contentRatings above are mapped the same way.
                  ContentDescriptor(it.code ?: "", it.system ?: "")
                },
            badges = sVideo.badges.toTaxonomies(),
            genresTaxonomy = sVideo.genresTaxonomy.toTaxonomies(),
            assetQuality = sVideo.assetQuality.toTaxonomies(),
            playbackAllowed = sVideo.playbackAllowed ?: false,
            parentVideo = sVideo.parentVideo?.let { fromSonic(it) },
            medalTypeLabel = sVideo.medalTypeLabel.toTaxonomies(),
            olympicsSports = sVideo.olympicsSports.toTaxonomies(),
            ratings = ContentRating.fromRatings(sVideo.ratings),
            ratingDescriptors = DescriptorRating.fromDescriptors(sVideo.ratingDescriptors)
        )
  }
}
