/*
 * One value per RemoteMediaClient callback forwarded by RemoteMediaClientListener; the objects
 * carry no data beyond which callback fired.
 */
package app.cast.remote

sealed class RemotePlayerStatus {
    object AdBreakStatusUpdated : RemotePlayerStatus()
    object MetadataUpdated : RemotePlayerStatus()
    object PreloadStatusUpdated : RemotePlayerStatus()
    object QueueStatusUpdated : RemotePlayerStatus()
    object SendingRequest : RemotePlayerStatus()
    object StatusUpdated : RemotePlayerStatus()
}
