package com.veltavo.sonicclient.apis

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonObject
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SFavorites
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRealm
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The content API (a JSON:API backend), as a Retrofit interface. Paths are relative to the base
 * URL the client is built with, so that base may carry a path of its own.
 *
 * Common query parameters: `include` names the related resources to embed in `included`
 * ("default" lets the server choose), `decorators` asks for per-user attributes such as
 * `isFavorite`, `viewingHistory` and `playbackAllowed`.
 *
 * Answers are JSON:API documents whose primary data has the `@Type` of the model named here; a
 * failure is a JSON:API errors document with an HTTP error status.
 */
interface SonicAPI {

    // ---- session ----

    /** An anonymous token for the realm; the starting point of every session. */
    @GET("token")
    fun getToken(@Query("realm") realm: String): Single<JSONAPIDocument<SToken>>

    /** Ends the user session; the answer is a fresh anonymous token to carry on with. */
    @POST("logout")
    fun logout(): Single<JSONAPIDocument<SToken>>

    // ---- user ----

    @GET("users/me")
    fun getMe(): Flowable<JSONAPIDocument<SUser>>

    /** [body] is a JSON:API document of type `profile` (see SProfile.toJsonObject). */
    @PATCH("users/me/profiles/{profileId}")
    fun patchProfile(
        @Path("profileId") profileId: String,
        @Body body: JsonObject
    ): Single<JSONAPIDocument<SProfile>>

    /** The player preferences of the first shape, kept under the `player` namespace. */
    @Deprecated("Use the namespaced variant, which carries all preferences")
    @GET("users/me/customAttributes/player")
    fun getUserPlayerAttributes(): Flowable<JSONAPIDocument<SUserPlayerAttributes>>

    @Deprecated("Use the namespaced variant, which carries all preferences")
    @PUT("users/me/customAttributes/player")
    fun putUserPlayerAttributes(
        @Body attributes: JSONAPIDocument<SUserPlayerAttributes>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributes>>

    /** 404 while the namespace has no attributes yet; they are then created with a PUT. */
    @GET("users/me/customAttributes/{namespace}")
    fun getUserPlayerAttributes(
        @Path("namespace") namespace: String
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    @PUT("users/me/customAttributes/{namespace}")
    fun putUserPlayerAttributes(
        @Path("namespace") namespace: String,
        @Body attributes: JSONAPIDocument<SUserPlayerAttributesV2>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    /** Changes only the audio and text entries the update carries. */
    @PATCH("users/me/customAttributes/{namespace}")
    fun patchUserPlayerAttributes(
        @Path("namespace") namespace: String,
        @Body update: JSONAPIDocument<SUserPlayerAttributesV2Update>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    @GET("users/me/entitlementsSummary")
    fun getUserEntitlementsSummary(): Single<JSONAPIDocument<SUserEntitlementsSummary>>

    /** The partners (TV providers) the signed-in user is linked through. */
    @GET("users/me/partners")
    fun getPartnerAttributes(): Single<JSONAPIDocument<List<SPartnerAttributes>>>

    // ---- favourites (My List) ----

    /** The user's favourites: one `favorites-list` resource whose entries are shows, videos... */
    @GET("users/me/favorites")
    fun getFavorites(
        @Query("include") include: String = "default"
    ): Single<JSONAPIDocument<SFavorites>>

    /** [kind] is the plural resource kind: `shows`, `videos`, `channels`, `taxonomyNodes`. */
    @POST("users/me/favorites/{kind}/{id}")
    fun addFavorite(@Path("kind") kind: String, @Path("id") id: String): Completable

    @DELETE("users/me/favorites/{kind}/{id}")
    fun removeFavorite(@Path("kind") kind: String, @Path("id") id: String): Completable

    // ---- configuration ----

    /** The named app configuration; its `config` attribute is a JSON object. */
    @GET("cms/configs/{name}")
    fun getConfig(@Path("name") name: String): Single<JSONAPIDocument<SConfig>>

    /** The realms this client may use; the recommended one comes first. */
    @GET("realms")
    fun getRealms(): Single<JSONAPIDocument<List<SRealm>>>

    // ---- pages ----

    /**
     * The route of a site URL such as `home` or `show/some-show`, with its target page. [url] is
     * sent as a path (slashes kept); [filters] are passed as query parameters, e.g.
     * `page[items.number]`.
     */
    @GET("cms/routes/{url}")
    fun getRouteByProvidedURL(
        @Path(value = "url", encoded = true) url: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String,
        @QueryMap filters: Map<String, String>
    ): Single<JSONAPIDocument<SRoute>>

    /** A page by its alias (or id). */
    @GET("cms/pages/{alias}")
    fun getPageByAlias(
        @Path("alias") alias: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String
    ): Single<JSONAPIDocument<SPage>>

    /** A link by its alias (or id), with its linked content. */
    @GET("cms/links/{alias}")
    fun getLink(
        @Path("alias") alias: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String
    ): Single<JSONAPIDocument<SLink>>

    /**
     * A collection by id (or alias) with its items. [filters] narrow or page the items, e.g.
     * `filter[seasonNumber]`, `page[items.number]`, `page[items.size]`.
     */
    @GET("cms/collections/{id}")
    fun getCollection(
        @Path("id") id: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String,
        @QueryMap filters: Map<String, String> = emptyMap()
    ): Flowable<JSONAPIDocument<SCollection>>

    // ---- content ----

    @GET("content/videos/{id}")
    fun getVideo(
        @Path("id") id: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String
    ): Flowable<JSONAPIDocument<SVideo>>

    /**
     * Video search: [query] matches names and descriptions; [filters] are `filter[...]` terms
     * keyed by attribute, e.g. `filter[show.id]`, `filter[seasonNumber]`; [sort] is a
     * comma-separated attribute list, `-` for descending.
     */
    @GET("content/videos")
    fun searchVideos(
        @Query("query") query: String?,
        @Query("sort") sort: String?,
        @QueryMap filters: Map<String, String>,
        @Query("decorators") decorators: String,
        @Query("include") include: String = "default"
    ): Single<JSONAPIDocument<List<SVideo>>>

    @GET("content/shows/{id}")
    fun getShow(
        @Path("id") id: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String
    ): Single<JSONAPIDocument<SShow>>

    /** The video to start for a show: the next episode to watch. */
    @GET("content/shows/{showId}/activeVideo")
    fun getActiveVideoForShow(
        @Path("showId") showId: String,
        @Query("include") include: String,
        @Query("decorators") decorators: String
    ): Single<JSONAPIDocument<SVideo>>

    @GET("content/channels/{id}")
    fun getChannel(
        @Path("id") id: String,
        @Query("decorators") decorators: String
    ): Flowable<JSONAPIDocument<SChannel>>

    // ---- playback ----

    @GET("playback/videoPlaybackInfo/{videoId}")
    fun getPlaybackV2(
        @Path("videoId") videoId: String,
        @Query("usePreloadedManifest") preloadManifest: Boolean
    ): Flowable<JSONAPIDocument<SPlayback>>

    @GET("playback/channelPlaybackInfo/{channelId}")
    fun getChannelPlayback(
        @Path("channelId") channelId: String,
        @Query("usePreloadedManifest") preloadManifest: Boolean
    ): Flowable<JSONAPIDocument<SChannelPlayback>>

    /** [playbackInfo] is plain JSON: the video id and the device and player capabilities. */
    @POST("playback/v3/videoPlaybackInfo")
    fun postPlaybackInfoV3(
        @Body playbackInfo: SVideoPlaybackInfo
    ): Flowable<JSONAPIDocument<SVideoPlaybackV3>>

    @POST("playback/v3/channelPlaybackInfo")
    fun postChannelPlaybackInfoV3(
        @Body playbackInfo: SChannelPlaybackInfo
    ): Flowable<JSONAPIDocument<SChannelPlaybackV3>>

    // ---- playback progress ----

    /** The first progress report of a playback; [kind] is "video" or "channel". */
    @POST("playback/report/{kind}/{id}")
    fun postPlaybackProgress(
        @Path("kind") kind: String,
        @Path("id") id: String,
        @Query("position") positionMs: Long
    ): Completable

    /** Every later progress report of the same playback. */
    @PUT("playback/report/{kind}/{id}")
    fun putPlaybackProgress(
        @Path("kind") kind: String,
        @Path("id") id: String,
        @Query("position") positionMs: Long
    ): Completable
}
