/*
 * Closed set of player error kinds. Twelve classes each take a name that becomes the base id, so
 * two instances of the same kind can carry different names. Three singletons fix their ids as
 * "network.error", "http.error" and "unexpected", and share one instance each.
 */
package player.error

sealed class PlayerError(id: String) {
    class AudioError(name: String) : PlayerError(name)
    class AuthError(name: String) : PlayerError(name)
    class CacheError(name: String) : PlayerError(name)
    class CodecError(name: String) : PlayerError(name)
    class ConfigError(name: String) : PlayerError(name)
    class DrmError(name: String) : PlayerError(name)
    class ParseError(name: String) : PlayerError(name)
    class RendererError(name: String) : PlayerError(name)
    class SourceError(name: String) : PlayerError(name)
    class SubtitleError(name: String) : PlayerError(name)
    class TimeoutError(name: String) : PlayerError(name)
    class VideoError(name: String) : PlayerError(name)
    object NetworkError : PlayerError("network.error")
    object HttpError : PlayerError("http.error")
    object UnexpectedError : PlayerError("unexpected")
}
