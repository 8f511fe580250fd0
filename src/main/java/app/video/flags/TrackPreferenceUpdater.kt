/*
 * Saves a viewer's audio and caption choices through UserRepository. It checks
 * runtimeConfig.enabled on each call to decide between the per-profile player-attributes update
 * and the plain audio-language update. When that flag is off, caption language and caption
 * visibility are not saved at all. Each setter subscribes to the returned stream at once and adds
 * the subscription to one shared CompositeDisposable, so results arrive only through the success
 * and failure callbacks. The companion's helpers test a TrackChange for a user selection and
 * unwrap its value as an audio track, caption track or boolean.
 */
package app.video.flags

import app.article.model.PlayerUserAttributesUpdate
import app.article.model.TextTrackKind
import app.luna.feature.UserRepository
import app.media.core.player.api.TrackChange
import app.cast.track.Track.AudioTrack
import app.cast.track.Track.CaptionTrack
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

class TrackPreferenceUpdater(
    val userFeature: UserRepository
) {
    /**
     * Collects the subscriptions from all three setters so an owner can dispose of them together.
     */
    val disposables = CompositeDisposable()

    /**
     * Read again on every access, so a change to the runtime config takes effect on the next
     * setter call without rebuilding this object.
     */
    val enableV2UserPreferences: Boolean get() = userFeature.runtimeConfig.enabled

    /**
     * Also read on each access, so each update targets whichever profile is selected at that
     * moment.
     */
    val profileId: String get() = userFeature.getSelectedProfileId()

    /**
     * Saves the language of the selected audio track as the default
     * @param audioTrack the newly selected [AudioTrack]
     */
    fun setDefaultAudioLanguage(audioTrack: AudioTrack) {
        // Both branches are expressions that yield a stream, so the single subscribe call below
        // serves either path.
        if (enableV2UserPreferences) {
            userFeature.updatePlayerUserAttributes(profileId, PlayerUserAttributesUpdate(audio = PlayerUserAttributesUpdate.Audio(language = audioTrack.languageCode)))
        } else {
            userFeature.updateDefaultAudioLanguage(language = audioTrack.languageCode)
        }.subscribe(
            { logAudioLanguageSuccess(audioTrack) },
            { logAudioLanguageFailure(audioTrack, it) }
        ).addTo(disposables)
    }

    /**
     * Saves the caption language only when the flag is on; with the flag off, this call does
     * nothing.
     */
    fun setDefaultCaptionLanguage(captionTrack: CaptionTrack) {
        if (enableV2UserPreferences) {
            // A track with accessibility features is saved as closed captions, and any other track
            // as subtitles. The enum's label string is what goes into the update.
            val defaultCaptionKind = if (captionTrack.hasAccessibilityFeatures) {
                TextTrackKind.CLOSED_CAPTIONS
            } else {
                TextTrackKind.SUBTITLES
            }.label

            val text = PlayerUserAttributesUpdate.Text(language = captionTrack.languageCode, kind = defaultCaptionKind)

            userFeature.updatePlayerUserAttributes(profileId, PlayerUserAttributesUpdate(text = text)).subscribe(
                { logCaptionLanguageSuccess(captionTrack) },
                { logCaptionLanguageFailure(captionTrack, it) }
            ).addTo(disposables)
        }
    }

    /**
     * Saves whether captions are enabled; only done with V2 user preferences
     */
    fun setCaptionsEnabled(enabled: Boolean) {
        if (enableV2UserPreferences) {
            // FlagAction and FlagErrorConsumer are each built with the requested value, so the
            // callbacks know which state was being saved.
            userFeature.updatePlayerUserAttributes(profileId, PlayerUserAttributesUpdate(text = PlayerUserAttributesUpdate.Text(visible = enabled))).subscribe(
                FlagAction(enabled),
                FlagErrorConsumer(enabled)
            ).addTo(disposables)
        }
    }

    companion object {
        @JvmStatic
        fun logAudioLanguageSuccess(audioTrack: AudioTrack) {
            val message = "Default audio language changed to [$audioTrack]"
        }

        @JvmStatic
        fun logAudioLanguageFailure(audioTrack: AudioTrack, error: Throwable) {
            val message = "Failed to update default audio language to [$audioTrack]"
        }

        @JvmStatic
        fun logCaptionLanguageSuccess(captionTrack: CaptionTrack) {
            val message = "Default cc language changed to [$captionTrack]"
        }

        @JvmStatic
        fun logCaptionLanguageFailure(captionTrack: CaptionTrack, error: Throwable) {
            val message = "Failed to update cc audio language to [$captionTrack]"
        }

        /**
         * All three is...Selected helpers test the same isUserSelection flag. They differ only in
         * which to... cast is expected to follow them.
         */
        @JvmStatic
        fun isAudioSelected(change: TrackChange<*>): Boolean = change.isUserSelection

        /**
         * A value of another type throws ClassCastException. The caption and boolean casts below
         * behave the same way.
         */
        @JvmStatic
        fun toAudioTrack(change: TrackChange<*>): AudioTrack = change.value as AudioTrack

        @JvmStatic
        fun isCaptionSelected(change: TrackChange<*>): Boolean = change.isUserSelection

        @JvmStatic
        fun toCaptionTrack(change: TrackChange<*>): CaptionTrack = change.value as CaptionTrack

        @JvmStatic
        fun isBooleanSelected(change: TrackChange<*>): Boolean = change.isUserSelection

        @JvmStatic
        fun toBooleanValue(change: TrackChange<*>): Boolean = change.value as Boolean
    }
}
