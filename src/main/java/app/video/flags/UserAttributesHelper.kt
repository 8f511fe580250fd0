package app.video.flags

import app.article.model.PlayerUserAttributes
import app.luna.feature.UserRepository

class UserAttributesHelper(
    val userFeature: UserRepository
) {

    companion object {
        /**
         * Creates [PlayerUserAttributes] that use the same [languages] for audio and text.
         */
        @JvmStatic
        fun buildAttributes(languages: List<String>): PlayerUserAttributes {
            return PlayerUserAttributes(preferredAudioLanguages = languages, preferredTextLanguages = languages)
        }
    }
}
