package app.media.core.player.api

/**
 * Defines a type of media
 *
 */
enum class MediaType {
    /**
     * OTHER is the mediaType of an InfoEventBuilder until a caller sets it.
     */
    VIDEO, AUDIO, OTHER
}
