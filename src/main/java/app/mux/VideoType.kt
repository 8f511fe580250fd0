package app.mux

/**
 * Whether the video plays with DRM; its lower-case name is sent as the Mux experiment name.
 */
enum class VideoType {
    DRM_PROTECTED,
    DRM_FREE
}
