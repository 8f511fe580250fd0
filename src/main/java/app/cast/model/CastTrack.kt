/*
 * Holds a track's language code and display name; NONE has empty strings for both.
 */
package app.cast.model

data class CastTrack(
    val languageCode: String,
    val languageName: String
) {
    companion object {
        val NONE: CastTrack = CastTrack(
            languageCode = "",
            languageName = ""
        )
    }
}
